/*
 * Shows placeholder rows while logs load. count sets the container's transparency, and animate
 * turns an endless alpha pulse on the row on or off. The holder owns its animator across binds,
 * bind starts it or stops it, and unbind always cancels it so a recycled row starts clean.
 */
package app.logs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemLogSkeletonBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class LogsSkeletonItem(val count: Int, val animate: Boolean) : AbstractFlexibleItem<LogsSkeletonItem.LogsSkeletonHolder>() {

  override fun getLayoutRes(): Int {
    return R.layout.item_log_skeleton
  }

  /**
   * Equality and hashCode use count only, so items that differ only in animate are the same row.
   * shouldNotifyChange also compares animate, so toggling it still triggers a rebind.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as LogsSkeletonItem

    if (count != other.count) return false

    return true
  }

  override fun shouldNotifyChange(other: IFlexible<*>): Boolean {
    return !if (other is LogsSkeletonItem)
      (count == other.count) && (animate == other.animate)
    else
      false
  }

  override fun hashCode(): Int {
    return count.hashCode()
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): LogsSkeletonHolder {
    return LogsSkeletonHolder(view, adapter)
  }

  /**
   * After the pulse is handled, the container alpha is set to 1/count, so a count of 4 gives 0.25.
   * With a count of 0 the division gives infinity.
   */
  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    holder: LogsSkeletonHolder,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    if (animate) {
      // A holder that is already pulsing keeps its running animator instead of stacking a second
      // one.
      if (holder.pulseAnimator != null) return
      // Fades the whole row from 1 to 0.1 over one second and back, so each full pulse lasts two
      // seconds, repeating until cancelled.
      holder.pulseAnimator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 1f, 0.1f).apply {
        duration = 1000L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        start()
      }
    } else {
      // A bind that is not animated stops any pulse left from an earlier animated bind on this
      // holder.
      holder.pulseAnimator?.cancel()
      holder.pulseAnimator = null
    }

    (holder.binding.container as ConstraintLayout).alpha = (1.0 / count).toFloat()
  }

  override fun unbindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    holder: LogsSkeletonHolder,
    position: Int
  ) {
    // A recycled row drops its pulse; the next animated bind starts a fresh one.
    holder.pulseAnimator?.cancel()
    holder.pulseAnimator = null
  }

  class LogsSkeletonHolder(view: View, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter, false) {

    /**
     * Non-null only while a pulse started by bindViewHolder is running on this holder.
     */
    var pulseAnimator: ObjectAnimator? = null

    /**
     * Resolves the five required child views in order, and id tracks the current lookup so the
     * exception names the view that is missing. The root ConstraintLayout fills both the root and
     * container slots.
     */
    val binding: ItemLogSkeletonBinding = run {
      var id = R.id.item_skeleton_avatar
      val avatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
      if (avatar != null) {
        id = R.id.item_skeleton_event
        val event = ViewBindings.findChildViewById<View>(view, id)
        if (event != null) {
          id = R.id.item_skeleton_lock_holder
          val lockHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
          if (lockHolder != null) {
            val root = view as ConstraintLayout
            id = R.id.item_skeleton_time
            val time = ViewBindings.findChildViewById<View>(view, id)
            if (time != null) {
              id = R.id.item_skeleton_username
              val username = ViewBindings.findChildViewById<View>(view, id)
              if (username != null) {
                return@run ItemLogSkeletonBinding(root, avatar, event, lockHolder, root, time, username)
              }
            }
          }
        }
      }
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
  }
}
