/*
 * Binds the export screen's button, seek bar, toolbar and log type selector under a LinearLayout
 * root. bind finds each view by id and throws naming the first absent one.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.widget.AbusLogsTypeSelector
import com.bravenex.wapploxx.cyvazo.widget.AbusSeekBar
import com.google.android.material.button.MaterialButton
import de.bravenex.styles.widget.AbusToolbar

/** The views of layout fragment_export (the log export screen). */
class FragmentExportBinding(
    private val rootView: LinearLayout,
    @JvmField val exportButton: MaterialButton,
    @JvmField val exportSeekbar: AbusSeekBar,
    @JvmField val exportToolbar: AbusToolbar,
    @JvmField val exportTypeSelector: AbusLogsTypeSelector
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentExportBinding {
            // T is inferred from each constructor parameter, so one helper serves all four types.
            // findViewById also matches rootView itself.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments run left to right, so the root cast comes before any lookup.
            return FragmentExportBinding(
                rootView as LinearLayout,
                find(R.id.export_button),
                find(R.id.export_seekbar),
                find(R.id.export_toolbar),
                find(R.id.export_type_selector)
            )
        }
    }
}
