/*
 * Shows pan, tilt and zoom buttons for one camera and hides the ones the camera cannot use.
 * onCreate reads the camera entity from the fragment arguments. The view model is built lazily
 * through the injected assisted factory from that entity, so it must not be touched before
 * onCreate. Button taps become move or zoom calls on the view model. Each state the view model
 * emits sets the visibility of the direction and zoom groups.
 */
package camerastream

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bravenex.ipcamapi.data.ICMovement
import com.bravenex.ipcamapi.data.ICZoom
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentPtzBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import javax.inject.Inject

class PtzFragment : HiltCameraControlFragment(R.layout.fragment_ptz) {

    private val binding: FragmentPtzBinding by viewBinding(FragmentPtzBinding::bind)
    /**
     * Set in onCreate; reading it earlier, including by creating the view model, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraEntity: CameraEntity

    @Inject lateinit var viewModelFactory: PtzViewModel.Factory
    val viewModel: PtzViewModel by viewModels {
        // Builds the view model through the assisted factory
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.create(cameraEntity) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getParcelable returns null when the "cameraEntity" argument is absent, and the !! then
        // throws, so the fragment cannot be created without it.
        cameraEntity = requireArguments().getParcelable("cameraEntity")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click listeners for each PTZ button
        binding.apply {
            ptzImgMoveRightArrow.setOnClickListener { viewModel.move(ICMovement.Right) }
            ptzImgMoveLeftArrow.setOnClickListener { viewModel.move(ICMovement.Left) }
            ptzImgMoveUpArrow.setOnClickListener { viewModel.move(ICMovement.Up) }
            ptzImgMoveDownArrow.setOnClickListener { viewModel.move(ICMovement.Down) }
            ptzImgZoomInIcon.setOnClickListener { viewModel.zoom(ICZoom.In) }
            ptzImgZoomOutIcon.setOnClickListener { viewModel.zoom(ICZoom.Out) }
        }

        // Conditionally show PTZ controls based on camera capabilities
        launchInViewLifecycle {
            // Collection runs only while the view exists, so binding is not touched after the view
            // is destroyed.
            viewModel.state.collect {
                binding.apply {
                    // A null cameraModel, as in the initial State before the controller reports
                    // one, counts as no capability, so those controls stay hidden.
                    val canMove = it.cameraModel?.movement ?: false
                    val canZoom = it.cameraModel?.zooming ?: false
                    // GONE rather than INVISIBLE also removes the hidden controls from layout.
                    val directionVisibility = if (canMove) View.VISIBLE else View.GONE
                    val zoomVisibility = if (canZoom) View.VISIBLE else View.GONE
                    // Each clickable view has a matching Graphic view; both get the same
                    // visibility, so the image and its tap target appear and disappear together.
                    ptzImgMoveRightArrow.visibility = directionVisibility
                    ptzImgMoveRightArrowGraphic.visibility = directionVisibility
                    ptzImgMoveLeftArrow.visibility = directionVisibility
                    ptzImgMoveLeftArrowGraphic.visibility = directionVisibility
                    ptzImgMoveUpArrow.visibility = directionVisibility
                    ptzImgMoveUpArrowGraphic.visibility = directionVisibility
                    ptzImgMoveDownArrow.visibility = directionVisibility
                    ptzImgMoveDownArrowGraphic.visibility = directionVisibility
                    ptzImgZoomInIcon.visibility = zoomVisibility
                    ptzImgZoomInIconGraphic.visibility = zoomVisibility
                    ptzImgZoomOutIcon.visibility = zoomVisibility
                    ptzImgZoomOutIconGraphic.visibility = zoomVisibility
                }
            }
        }
    }

    override val backAllowed = false

    companion object

}
