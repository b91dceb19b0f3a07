/*
 * Shows each ControlWithUser as a list row with a user photo, the control name and either an admin
 * label or the username. A photo is loaded with Glide when its file exists; otherwise a bundled
 * illustration is shown. Lists are handed in through ListAdapter.submitList and diffed by the
 * private ItemCallback at the end. Taps on the row and on the edit button go to the two callbacks
 * passed to the constructor. Stable ids are switched on in init and come from each item's
 * hashCode.
 */
package app.controls

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemControlBinding
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File

class ControlsAdapter(
    val clickListener: (ControlWithUser) -> Unit,
    val settingsClickListener: (ControlWithUser) -> Unit,
) :
    ListAdapter<ControlWithUser, ControlsAdapter.ControlViewHolder>(diffUtil) {

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onBindViewHolder(holder: ControlViewHolder, position: Int) {
        val control = getItem(position)

        holder.binding.apply {
            val photoPath = control.userEntity.photoPath
            // The file check lets a row fall back to the illustration when a stored path points to
            // a file that no longer exists.
            if (photoPath != null && File(photoPath).exists()) {
                Glide.with(imageUser).load(photoPath).centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageUser)
                // The edit button is tinted white over a photo and gray over the illustration.
                editBtn.imageTintList = ContextCompat.getColorStateList(root.context, R.color.abus_white)
            } else {
                // Clearing cancels any Glide request left from an earlier bind of this recycled
                // view, so a late photo cannot replace the fallback image.
                Glide.with(imageUser).clear(imageUser)
                imageUser.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageUser.setImageResource(R.drawable.ic_wlx_pro_plus_control_illu)
                editBtn.imageTintList = ContextCompat.getColorStateList(root.context, R.color.abus_gray)
            }
            deviceName.text = control.controlEntity.name
            // Admin rows show a localized label in place of the stored username.
            username.text = when (control.userEntity.admin) {
                true -> root.context.getString(R.string.centrals_admin_label)
                false -> control.userEntity.username
            }
            usernameIcon.setImageResource(when (control.userEntity.admin) {
                true -> R.drawable.admin
                false -> R.drawable.user
            })
            // Listeners are set again on every bind, so a recycled view reports the item it
            // currently shows.
            root.setOnClickListener {
                clickListener?.invoke(control)
            }
            editBtn.setOnClickListener {
                settingsClickListener?.invoke(control)
            }
        }
    }

    /**
     * Equal items get equal ids, and a change to any field that hashCode covers gives the row a
     * new id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControlViewHolder =
        ControlViewHolder(ItemControlBinding.inflate(LayoutInflater.from(parent.context)))

    class ControlViewHolder(
        val binding: ItemControlBinding,
    ) :
        RecyclerView.ViewHolder(binding.root)

    init {
        setHasStableIds(true)
    }
}

private val diffUtil = object : DiffUtil.ItemCallback<ControlWithUser>() {
    // Two items count as the same row only when the whole objects are equal.
    override fun areItemsTheSame(oldItem: ControlWithUser, newItem: ControlWithUser): Boolean =
        oldItem == newItem

    // Contents are judged only by the user's username and device id, so a change to any other
    // field alone does not rebind the row.
    override fun areContentsTheSame(oldItem: ControlWithUser, newItem: ControlWithUser): Boolean =
        oldItem.userEntity.username == newItem.userEntity.username &&
                oldItem.userEntity.deviceId == newItem.userEntity.deviceId

}
