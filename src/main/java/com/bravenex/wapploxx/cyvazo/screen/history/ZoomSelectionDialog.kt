/*
 * Shows a single-choice dialog of minute, hour and day zoom levels over the video history
 * fragment, preselecting `initialIndex`. As a `() -> Unit`, it can be passed wherever a
 * no-argument callback is expected.
 */
package com.bravenex.wapploxx.cyvazo.screen.history

import camerahistory.ZoomClickListener
import com.bravenex.wapploxx.cyvazo.R
import ui.dialog.DialogContext

internal class ZoomSelectionDialog(
    private val fragment: CameraVideoHistoryFragment,
    private val initialIndex: Int
) : () -> Unit {
    override fun invoke() {
        val context = DialogContext(fragment.requireContext())
        // Item order fixes the indices: 0 is minutes, 1 is hours, 2 is days, and `initialIndex`
        // selects by this order.
        context.setSingleChoiceItems(
            arrayOf(
                fragment.getString(R.string.records_zoom_minutes),
                fragment.getString(R.string.records_zoom_hours),
                fragment.getString(R.string.records_zoom_days)
            ),
            initialIndex,
            ZoomClickListener(fragment, 2)
        )
        context.show()
    }
}
