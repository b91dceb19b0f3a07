package camerastream

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment
import kotlinx.coroutines.launch

/**
 * The pager's bottom-bar buttons by index: 0 quality, 2 alarm output, 3 PTZ overlay, 4 presets and
 * tours sheet, 5 night vision, 6 history, 7 sound, 8 help. The snapshot button (1) is handled by
 * the fragment itself.
 */
class CamerasPagerClickListener(private val fragment: CamerasPagerFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        val camera = viewModel.currentState.selectedCamera
        when (index) {
            0 -> viewModel.viewModelScope.launch { viewModel.toggleQuality() }
            2 -> viewModel.viewModelScope.launch { viewModel.toggleAlarm() }
            3 -> viewModel.updateState { copy(ptzActive = !ptzActive) }
            4 -> if (camera != null) CameraPresetsFragment().apply {
                arguments = bundleOf("cameraEntity" to camera)
            }.show(fragment.childFragmentManager, "presets")
            5 -> viewModel.viewModelScope.launch { viewModel.toggleNightVision() }
            6 -> if (camera != null) viewModel.appNavigator.navigate(
                CamerasPagerFragmentDirections.ActionCamerasPagerFragmentToCameraHistoryFragment(camera)
            )
            7 -> viewModel.viewModelScope.launch { viewModel.toggleSound() }
            8 -> viewModel.showHelp()
        }
    }
}
