/*
 * Gives typed access to a seek bar and five text labels in a LinearLayout root, all found by id
 * once. inflate builds the tree and defers to bind, which resolves each child in turn and fails on
 * the first one missing; the cast to LinearLayout follows only after all six are found.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout widget_abus_seek_bar, written by hand in the form the build tools generate. */
class WidgetAbusSeekBarBinding(
    private val rootView: LinearLayout,
    @JvmField val fullLabel: AppCompatTextView,
    @JvmField val halfLabel: AppCompatTextView,
    @JvmField val quarterLabel: AppCompatTextView,
    @JvmField val seekBar: AppCompatSeekBar,
    @JvmField val threeQuarterLabel: AppCompatTextView,
    @JvmField val zeroLabel: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * There is no single-argument overload here; passing a null parent gives the same effect,
         * with no layout params from a parent and the root added nowhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetAbusSeekBarBinding {
            val root = inflater.inflate(R.layout.widget_abus_seek_bar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetAbusSeekBarBinding {
            // Five of the six children share the AppCompatTextView type, so a mistyped id among
            // them compiles and binds the wrong label silently.
            val fullLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.full_label)
                ?: return missing(rootView, R.id.full_label)
            val halfLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.half_label)
                ?: return missing(rootView, R.id.half_label)
            val quarterLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.quarter_label)
                ?: return missing(rootView, R.id.quarter_label)
            val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(rootView, R.id.seek_bar)
                ?: return missing(rootView, R.id.seek_bar)
            val threeQuarterLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.three_quarter_label)
                ?: return missing(rootView, R.id.three_quarter_label)
            val zeroLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.zero_label)
                ?: return missing(rootView, R.id.zero_label)
            // Labels are passed positionally, and matching types mean a swap between any two of
            // them would not be caught by the compiler.
            return WidgetAbusSeekBarBinding(rootView as LinearLayout, fullLabel, halfLabel, quarterLabel, seekBar, threeQuarterLabel, zeroLabel)
        }

        /**
         * For a missing seek_bar the message ends in :id/seek_bar, the package:type/entry form
         * getResourceName returns.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
