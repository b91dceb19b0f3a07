package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R

/** The views of layout widget_abus_seekbar (AbusSeekBar: the bar and its five step labels). */
class WidgetAbusSeekbarBinding(
    private val rootView: LinearLayout,
    @JvmField val seekBar: AppCompatSeekBar,
    @JvmField val zeroLabel: AppCompatTextView,
    @JvmField val quarterLabel: AppCompatTextView,
    @JvmField val halfLabel: AppCompatTextView,
    @JvmField val threeQuarterLabel: AppCompatTextView,
    @JvmField val fullLabel: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetAbusSeekbarBinding {
            val root = inflater.inflate(R.layout.widget_abus_seekbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetAbusSeekbarBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return WidgetAbusSeekbarBinding(
                rootView as LinearLayout,
                find(R.id.abus_seekbar),
                find(R.id.abus_seekbar_zero),
                find(R.id.abus_seekbar_quarter),
                find(R.id.abus_seekbar_half),
                find(R.id.abus_seekbar_three_quarter),
                find(R.id.abus_seekbar_full)
            )
        }
    }
}
