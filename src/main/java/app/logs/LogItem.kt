/*
 * Renders one LogEntity as a sectionable FlexibleAdapter row under a LogHeaderItem. Identity and
 * hashing rest on the entity alone, while shouldNotifyChange decides whether a row with equal
 * identity still needs a rebind. The holder resolves its child views into an ItemLogBinding once,
 * when it is created. On each bind it picks an avatar style, fills in the event, user, entity name
 * and time, and sets the click handler. Because holders are recycled, every branch of bind sets or
 * clears each view property it touches.
 */
package app.logs

import android.content.res.ColorStateList
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.avatar.AvatarDrawable
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemLogBinding
import com.bravenex.wapploxx.cyvazo.dto.LogEntity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class LogItem(
  private val entity: LogEntity,
  header: LogHeaderItem,
  private val onClick: ((LogEntity) -> Unit)
) : AbstractSectionableItem<LogItem.LogItemHolder, LogHeaderItem>(header){

  override fun getLayoutRes(): Int {
    return R.layout.item_log
  }

  /**
   * Only the entity is compared, so two items with equal entities are equal even when their header
   * or onClick differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as LogItem

    if (entity != other.entity) return false

    return true
  }

  /**
   * Returns true, meaning rebind, unless the other item is a LogItem whose camera, date, deviceId,
   * wapploxx, event and username all match. repeater and slaveControl are not part of this
   * comparison.
   */
  override fun shouldNotifyChange(other: IFlexible<*>): Boolean {
    return !if (other is LogItem) {
      entity.camera == other.entity.camera &&
          entity.date == other.entity.date &&
          entity.deviceId == other.entity.deviceId &&
          entity.wapploxx == other.entity.wapploxx &&
          entity.event == other.entity.event &&
          entity.username == other.entity.username
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    return entity.hashCode()
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): LogItemHolder {
    return LogItemHolder(view, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    viewHolder: LogItemHolder,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    viewHolder.bind(entity, onClick)
  }

  /**
   * The true argument marks this holder as a sticky-header holder for FlexibleViewHolder.
   */
  class LogItemHolder(view: View, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter, true) {

    /**
     * Looks up the child views one at a time and updates id before each lookup, so the exception
     * below names the first view that is missing. The root ConstraintLayout fills two constructor
     * slots of ItemLogBinding.
     */
    private val binding: ItemLogBinding = run {
      var id = R.id.item_log_avatar
      val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
      if (avatar != null) {
        id = R.id.item_log_entity_holder
        val entityHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (entityHolder != null) {
          id = R.id.item_log_entityName
          val entityName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
          if (entityName != null) {
            id = R.id.item_log_event
            val event = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (event != null) {
              val root = view as ConstraintLayout
              id = R.id.item_log_time
              val time = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
              if (time != null) {
                id = R.id.item_log_username
                val username = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (username != null) {
                  return@run ItemLogBinding(root, avatar, entityHolder, entityName, event, root, time, username)
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null, and id then holds the ID of that lookup.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Chooses one of three avatar styles, with alarm first, then a user-only entry, then a device
     * icon. It then fills in the shared text fields and sets the click behaviour.
     */
    fun bind(entity: LogEntity, onClick: ((LogEntity) -> Unit)) {
      val context = this.itemView.context
      val colorWhite = ContextCompat.getColorStateList(context, R.color.abus_white)
      val colorGray = ContextCompat.getColor(context, R.color.abus_gray)
      val colorDarkGray = ContextCompat.getColor(context, R.color.abus_deep_gray)
      val colorRed = ContextCompat.getColor(context, R.color.abus_red)

      val username: String? = entity.username

      when {
        // The match ignores case, so "ALARM" and "alarm" also take this red styling, whatever the
        // other fields hold.
        entity.event.equals("Alarm", true) -> {
          with(binding.avatar) {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.alarm_logs))
            imageTintList = colorWhite
            backgroundTintList = ColorStateList.valueOf(colorRed)
          }
          binding.event.setTextColor(colorRed)
          binding.username.setTextColor(colorRed)
        }
        // A user-only entry has a non-blank username and no camera, repeater, slaveControl or
        // wapploxx, and it gets a drawn initials avatar.
        !username.isNullOrBlank() && entity.camera == null && entity.repeater == null && entity.slaveControl == null && entity.wapploxx == null -> {
          with(username.indexOf(" ")) {
            val initial =
              when {
                // With a space at index 0, no space, or a trailing space, the first character
                // after trimming is used, so "ab " gives "a". Otherwise the first letter is joined
                // to the letter after the first space, so "ab cd" gives index 2 and "ac".
                this <= 0 || this + 1 >= username.length -> username.trim().first().toString()
                else -> "" + username.first() + username[this + 1]
              }

            binding.avatar.setImageDrawable(
              AvatarDrawable(AvatarDrawable.AvatarDrawableBuilder().apply {
                backgroundColor = colorGray
                typeface = ResourcesCompat.getFont(context, R.font.abus_pro_bold)
                // The text size is 20 dp converted to pixels, so a density of 3 gives 60.
                bold().textSize = (20 * App.density).toInt()
                withBorder()
                shape = OvalShape()
                resId = android.R.color.transparent
                text = initial
              })
            )
            binding.event.setTextColor(colorDarkGray)
            binding.username.setTextColor(colorGray)
            // Clears the tints and padding that the other branches may have left on a recycled
            // holder.
            binding.avatar.backgroundTintList = null
            binding.avatar.imageTintList = ContextCompat.getColorStateList(context, android.R.color.transparent)
            binding.avatar.setPadding(0, 0, 0, 0)
          }
        }
        else -> {
          with(binding.avatar) {
            // The icon comes from the first non-null field in the order camera, repeater,
            // slaveControl, and falls back to the generic icon.
            val icon = when {
              entity.camera != null -> R.drawable.ic_camera
              entity.repeater != null -> R.drawable.ic_wlx_repeater
              entity.slaveControl != null -> R.drawable.ic_devices
              else -> R.drawable.wapploxx
            }
            setImageDrawable(ContextCompat.getDrawable(context, icon))
            imageTintList = ColorStateList.valueOf(colorGray)
            backgroundTintList = null
          }
          binding.event.setTextColor(colorDarkGray)
          binding.username.setTextColor(colorGray)
        }
      }

      binding.event.text = entity.event

      // A null or blank username clears the text, so a recycled row does not keep the name from
      // its previous entity.
      if (!username.isNullOrBlank())
        binding.username.text = username.trim()
      else
        binding.username.text = null

      // The name shown is the first non-null of camera, repeater, slaveControl and wapploxx.
      // INVISIBLE rather than GONE keeps the holder's space in the layout.
      with(entity.camera ?: entity.repeater ?: entity.slaveControl ?: entity.wapploxx) {
        if (this != null) {
          binding.entityHolder.visibility = View.VISIBLE
          binding.entityName.text = this
        } else {
          binding.entityName.text = null
          binding.entityHolder.visibility = View.INVISIBLE
        }
      }

      // Formats the date in the device's time zone as 24-hour hours and minutes, for example
      // 14:05.
      val instant = entity.date.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))

      binding.time.text = instant

      // Only rows with a non-blank camera react to clicks. The listener is removed otherwise so
      // that a reused holder does not invoke a stale entity.
      if (entity.camera.isNullOrBlank()) {
        itemView.setOnClickListener(null)
        itemView.isClickable = false
      } else {
        itemView.setOnClickListener { onClick.invoke(entity) }
        itemView.isClickable = true
      }
    }

    companion object {
      const val ZERO = 0
    }
  }
}
