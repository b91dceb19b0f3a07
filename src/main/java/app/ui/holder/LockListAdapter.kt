/*
 * Shows lock rows and hotkey rows in one RecyclerView and picks the holder type from the item's
 * class. Both lock kinds bind through bindLock. While a lock is open, bindLock returns an animator
 * that the holder keeps, so the next binding can cancel it. Hotkey rows bind inline. Items are
 * diffed by equality alone.
 */
package app.ui.holder

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintItemBinding
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.HotKeyItem
import com.bravenex.wapploxx.cyvazo.dto.TagReaderItem
import com.bravenex.wapploxx.cyvazo.dto.WapploxxItem
import com.bravenex.wapploxx.cyvazo.dto.WapploxxUsageHistory
import databinding.LockBinding

/**
 * The adapter of the lock list: its rows (cylinders as [WapploxxItem], valsators as
 * [TagReaderItem], hotkeys as [HotKeyItem]) are held in [currentList], which [LockListDecoration]
 * reads to space them. A lock row's tap, long tap and icon run the item's three callbacks; a
 * hotkey row's tap and star its two.
 */
class LockListAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(Diff) {

    /**
     * Any class other than the two lock kinds maps to the hotkey view type.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is WapploxxItem -> WAPPLOXX
        is TagReaderItem -> TAG_READER
        else -> HOTKEY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both lock kinds share the LockBinding layout but use different holder classes, so
            // the view types keep their recycled holders apart.
            WAPPLOXX -> WapploxxViewHolder(LockBinding.inflate(inflater, parent, false))
            TAG_READER -> TagReaderViewHolder(LockBinding.inflate(inflater, parent, false))
            else -> ConstraintItemViewHolder(ConstraintItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is WapploxxItem -> (holder as WapploxxViewHolder).run {
                // Cancels the animator from the holder's previous binding first, so a recycled row
                // does not keep filling a bar for an item it no longer shows.
                progressAnimator?.cancel()
                // For an open lock, the new animator gets the holder's update handler and a
                // listener tied to this item before it starts. For a closed lock it is null, and
                // nothing runs.
                progressAnimator = bindLock(binding, item.wapploxxEntity, item.loading, item.itemClickListener, item.longClickListener, item.iconClickListener)
                    ?.apply { addUpdateListener(AnimatorUpdateHandler(this@run)); addListener(WapploxxAnimListener(this@run, item)); start() }
                if (!item.loading) applyTint(item)
            }
            is TagReaderItem -> (holder as TagReaderViewHolder).run {
                progressAnimator?.cancel()
                progressAnimator = bindLock(binding, item.usageHistory, item.loading, item.itemClickListener, item.longClickListener, item.iconClickListener)
                    ?.apply { addUpdateListener(AnimatorUpdateHandler(this@run)); addListener(TagReaderAnimListener(this@run, item)); start() }
                if (!item.loading) applyTint(item)
            }
            is HotKeyItem -> (holder as ConstraintItemViewHolder).binding.run {
                itemName.text = item.hotkeyEntity.entity.name
                itemIcon.setImageResource(if (item.hotkeyEntity.entity.isFavored) R.drawable.details_favourite_on else R.drawable.details_favourite_off)
                root.setOnClickListener { item.itemClickListener() }
                itemIcon.setOnClickListener { item.iconClickListener() }
            }
        }
    }

    /**
     * Binds a lock row's name and callbacks; while the lock is loading (open) it shows the progress
     * bar and returns the animator that fills it over the rest of the unlock time.
     */
    private fun bindLock(
        binding: LockBinding,
        history: WapploxxUsageHistory,
        loading: Boolean,
        onItem: () -> Unit,
        onLong: () -> Unit,
        onIcon: () -> Unit,
    ): ValueAnimator? {
        binding.lockName.text = history.entity.name
        binding.root.setOnClickListener { onItem() }
        binding.root.setOnLongClickListener { onLong(); true }
        binding.lockIcon.setOnClickListener { onIcon() }
        binding.lockProgressbar.visibility = if (loading) View.VISIBLE else View.GONE
        if (!loading) return null
        // Example: an unlock time of 5000 ms with 2000 ms left sets max to 5000 and animates from
        // 3000 to 5000 over 2000 ms. The bar thus shows elapsed time and fills as the time runs
        // out.
        val total = history.entity.resolveUnlockDuration().toMillis().toInt()
        val left = history.entity.remainingUnlockDuration().toMillis().toInt()
        binding.lockProgressbar.max = total
        return ValueAnimator.ofInt(total - left, total).setDuration(left.toLong())
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity is plain equality, so an item whose fields change counts as a removed row plus
         * an inserted one, not as an updated row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private companion object {
        const val WAPPLOXX = 0
        const val TAG_READER = 1
        const val HOTKEY = 2
    }
}
