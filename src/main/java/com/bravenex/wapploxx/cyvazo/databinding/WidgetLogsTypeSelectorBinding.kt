package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R

/** The views of layout widget_logs_type_selector (AbusLogsTypeSelector: the list of log groups). */
class WidgetLogsTypeSelectorBinding(
    private val rootView: LinearLayout,
    @JvmField val logsTypeContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetLogsTypeSelectorBinding {
            val root = inflater.inflate(R.layout.widget_logs_type_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetLogsTypeSelectorBinding =
            WidgetLogsTypeSelectorBinding(rootView as LinearLayout, rootView)
    }
}
