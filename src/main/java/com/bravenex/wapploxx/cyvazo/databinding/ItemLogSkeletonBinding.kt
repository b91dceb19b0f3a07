/*
 * Holds a ConstraintLayout root and six child views passed in by the caller. event, time and
 * username are typed only as View, so any kind of view fits them.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout item_log_skeleton (a placeholder row); LogsSkeletonItem looks them up. */
class ItemLogSkeletonBinding(
    private val rootView: ConstraintLayout,
    @JvmField val avatar: AppCompatImageView,
    @JvmField val event: View,
    @JvmField val lockHolder: LinearLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val time: View,
    @JvmField val username: View
) : ViewBinding {
    /**
     * Typed as View, not ConstraintLayout.
     */
    override fun getRoot(): View = rootView
}
