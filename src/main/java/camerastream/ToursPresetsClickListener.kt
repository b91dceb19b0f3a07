package camerastream

import android.view.View

/**
 * The filter buttons of the presets sheet: 0 shows the presets, 1 the tours.
 */
class ToursPresetsClickListener(private val fragment: CameraPresetsFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (which == 0) fragment.viewModel.showPresets() else fragment.viewModel.showTours()
    }
}
