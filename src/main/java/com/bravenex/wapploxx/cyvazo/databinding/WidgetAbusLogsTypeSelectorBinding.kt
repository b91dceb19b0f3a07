/*
 * Wraps a layout whose only named view is its own LinearLayout root, so binding needs no child
 * lookups.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R

/** View binding of layout widget_abus_logs_type_selector, written by hand in the form the build tools generate. */
class WidgetAbusLogsTypeSelectorBinding(
    private val rootView: LinearLayout,
    @JvmField val logsTypeContainer: LinearLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates without attaching, then adds the root to parent only when attachToParent is
         * true and parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WidgetAbusLogsTypeSelectorBinding {
            val root = inflater.inflate(R.layout.widget_abus_logs_type_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WidgetAbusLogsTypeSelectorBinding {
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            val root = rootView as LinearLayout
            // The same view fills both root and logsTypeContainer.
            return WidgetAbusLogsTypeSelectorBinding(root, root)
        }
    }
}
