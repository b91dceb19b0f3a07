/*
 * Shows a bottom sheet that lists one camera's presets or tours and acts on a tap. The view model
 * comes from the parent fragment and is keyed by the camera id. A tap runs its repository calls in
 * the view model's scope, and the sheet is dismissed at once. A preset tap first stops any tour
 * held in `viewModel.tour` and then moves to the preset. A tour tap starts a tour or stops the one
 * already running. The list is rebuilt from each emission of the view model's state flow.
 */
package camerastream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravenex.ipcamapi.data.ICPreset
import com.bravenex.ipcamapi.data.ICTour
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.database.entity.CameraEntity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraToursPresetsBinding
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CameraPresetsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import com.bravenex.wapploxx.cyvazo.dto.PresetEntity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

@AndroidEntryPoint
class CameraPresetsFragment : HiltBottomSheetFragment() {

    // ------------------------------------------------------------------------
    // Properties, public
    // ------------------------------------------------------------------------

    companion object

    @Inject
    lateinit var viewModelFactory: CameraPresetsViewModel.CameraPresetsViewModelFactory

    // Kept by the pager, one per camera, so that a tap's work and the running tour outlive the sheet.
    val viewModel: CameraPresetsViewModel by lazy {
        // The "cameraEntity" argument must be set before first access, because `!!` throws when it
        // is missing.
        val cameraEntity = requireArguments().getParcelable<CameraEntity>("cameraEntity")!!
        // The key is "presets_" plus the camera id, so camera 7 gets "presets_7". The factory runs
        // only when the parent has no model under that key yet.
        ViewModelProvider(requireParentFragment(), viewModelFactory { initializer {
            this@CameraPresetsFragment.viewModelFactory.create(cameraEntity)
        } })["presets_" + cameraEntity.id, CameraPresetsViewModel::class.java]
    }

    // ------------------------------------------------------------------------
    // Properties, private
    // ------------------------------------------------------------------------

    private val binding by viewBinding(FragmentCameraToursPresetsBinding::bind)

    /**
     * The launch and `dismiss()` run on the click itself, so the sheet closes while the repository
     * calls are still pending.
     */
    private val presetAdapter = PresetAdapter { entity ->

        viewModel.viewModelScope.launch {

            if (!entity.isTour)
            {

                // A running tour is stopped before moving to a preset.
                if (viewModel.tour != null)
                {
                    try {

                        viewModel.presetRepository.stopTour(ICTour(viewModel.tour!!.identifier, viewModel.tour!!.title))

                        // `tour` is cleared whether the stop succeeds or throws.
                        viewModel.tour = null

                    } catch (error: Throwable) {
                        viewModel.tour = null
                    }
                }

                try {

                    // A failed move is ignored and leaves no trace in `tour`.
                    viewModel.presetRepository.goToPreset(
                        ICPreset(entity.identifier, entity.title)
                    )

                } catch (error: Throwable) {
                }
            } else {

                // A tour tap toggles: with no tour running it starts the tapped one, and otherwise
                // it stops the running one, whichever tour was tapped.
                if (viewModel.tour == null)
                {
                    // `tour` is set before `startTour` suspends, and a failure sets it back to
                    // null.
                    viewModel.tour = ICTour(entity.identifier, entity.title)

                    try {

                        viewModel.presetRepository.startTour(ICTour(entity.identifier, entity.title))

                    } catch (error: Throwable) {
                        viewModel.tour = null
                    }
                } else {
                    try {

                        // The stop request is built from the stored tour, not from the tapped
                        // entity.
                        viewModel.presetRepository.stopTour(ICTour(viewModel.tour!!.identifier, viewModel.tour!!.title))

                    } catch (error: Throwable) {
                    }

                    viewModel.tour = null
                }
            }
        }

        dismiss()
    }

    // ------------------------------------------------------------------------
    // Methods, lifecycle
    // ------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation only; `binding` binds to this view when it is first used in `onViewCreated`.
        return inflater.inflate(R.layout.fragment_camera_tours_presets, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // Both filter buttons use the same listener class and differ only by the index, 0 or
            // 1.
            presetsToursShowPresets.setOnClickListener(ToursPresetsClickListener(this@CameraPresetsFragment, 0))
            presetsToursShowTours.setOnClickListener(ToursPresetsClickListener(this@CameraPresetsFragment, 1))

            presetTourListToursPresets.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = presetAdapter
            }
        }
        // The list shows the presets or the tours, as the filter buttons choose.
        launchInViewLifecycle {
            // With the Presets filter, only entities whose `isTour` is false are kept. Items that
            // are not `PresetEntity` are dropped.
            viewModel.state.collect { state ->
                presetAdapter.submitList(state.toursPresets.filterIsInstance<PresetEntity>()
                    .filter { it.isTour == (state.filter == CameraPresetsViewModel.Filter.Tours) })
            }
        }
    }
}
