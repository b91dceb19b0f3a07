/*
 * Holds views of one log row that were already found, under a ConstraintLayout root. It does no
 * lookup or inflation itself, so whoever calls the constructor decides which view fills each
 * field.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout item_log (one log row); LogItem.LogItemHolder looks them up. */
class ItemLogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val avatar: AppCompatImageView,
    @JvmField val entityHolder: LinearLayout,
    @JvmField val entityName: AppCompatTextView,
    @JvmField val event: AppCompatTextView,
    @JvmField val root: ConstraintLayout,
    @JvmField val time: AppCompatTextView,
    @JvmField val username: AppCompatTextView
) : ViewBinding {
    /**
     * Declared to return View, so a caller that needs a ConstraintLayout reads the root property
     * or casts.
     */
    override fun getRoot(): View = rootView
}
