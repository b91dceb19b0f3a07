/*
 * Shows a swipeable pager of a control's camera streams, with tabs, a toolbar and a bottom sheet
 * of camera control buttons. The camera list comes from a flow from GetCamerasUseCase and can be
 * narrowed to one wapploxxId; each emission replaces the contents of the adapter built in
 * onCreate. Two collectors of viewModel.state then drive the buttons: the camera model decides
 * which buttons show, and the controller state decides which are highlighted. Saving a snapshot
 * needs the storage permission, which EasyPermissions requests and then re-runs the click handler
 * once it is granted. Landscape mode hides the toolbar and bottom sheet, switches the system UI to
 * fullscreen and blocks back navigation.
 */
package com.bravenex.wapploxx.cyvazo.screen.cameradetails

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import camerastream.CamerasPagerAdapter
import camerastream.CamerasPagerClickListener
import camerastream.CamerasPagerFragmentArgs
import camerastream.HiltCamerasPagerFragment
import com.bravenex.ipcamapi.data.ICState
import com.bravenex.ipcamapi.data.ICVideoQuality
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.CamerasPagerFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.details.ControlDetailsFragmentArgs
import app.details.LoggedInViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.cameras.GetCamerasUseCase
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

@AndroidEntryPoint
class CamerasPagerFragment : HiltCamerasPagerFragment(R.layout.cameras_pager_fragment) {

    private val binding by viewBinding(CamerasPagerFragmentBinding::bind)

    val viewModel by viewModels<CamerasPagerViewModel>()
    val navArgs by navArgs<CamerasPagerFragmentArgs>()
    /**
     * Reads the arguments of the loggedInGraph back stack entry rather than this fragment's own,
     * so this fragment must be shown inside that graph for the lookup to succeed.
     */
    private val graphArgs by NavArgsLazy(ControlDetailsFragmentArgs::class) { findNavController().getBackStackEntry(R.id.loggedInGraph).arguments!! }
    /**
     * Scoped to the loggedInGraph, so every fragment in that graph gets the same instance, built
     * once by the injected assisted factory from graphArgs.
     */
    private val graphViewModel by navGraphViewModels<LoggedInViewModel>(R.id.loggedInGraph) {
        viewModelFactory { initializer { loggedInViewModelFactory.create(graphArgs.controlWithUser, graphArgs.uuid) } }
    }

    @Inject
    lateinit var getCamerasUseCase: GetCamerasUseCase
    private lateinit var adapter: CamerasPagerAdapter
    @Inject
    lateinit var loggedInViewModelFactory: LoggedInViewModel.LoggedInViewModelFactory

    /**
     * Makes the pager jump to navArgs.selectedCameraId only on the first camera list, so later
     * emissions don't pull the user off the page they swiped to. It lives on the fragment, not the
     * view, so it stays true when the view is recreated.
     */
    private var hasSetInitialCamera = false

    // 425 is the request code of the storage permission request
    @AfterPermissionGranted(425)
    private fun onSnapshotClick() {
        // Runs both from a click and, through @AfterPermissionGranted(425), again after the user
        // grants the request below.
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            launchInViewLifecycle {
                dialogManager.showProgressDialog(R.string.traits_hud_snapshot_loading)
                // The finally block dismisses the progress dialog even if saveSnapshot throws; the
                // exception still propagates out of the coroutine.
                val success = try { viewModel.saveSnapshot() } finally { dialogManager.dismissProgressDialog() }
                when (success) {
                    true -> {
                        dialogManager.showInfoDialogResource(R.string.traits_hud_snapshot_saved)
                    }
                    else -> {
                        // Anything other than true, including false, shows the failure message.
                        dialogManager.showInfoDialogResource(R.string.traits_hud_snapshot_failed)
                    }
                }
            }
        } else {
            // Uses the same request code 425 as the annotation, so a grant calls onSnapshotClick
            // again and the save goes ahead without a second tap.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_camera),
                425,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate, not onViewCreated, so the same adapter and its camera list survive
        // view recreation and are simply reattached to the new pager.
        adapter = CamerasPagerAdapter(childFragmentManager, navArgs.hideControls)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding is required for EasyPermissions to match request code 425 and invoke the
        // annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.camerasPager.adapter = adapter
        binding.camerasPagerTabs.setupWithViewPager(binding.camerasPager)
        binding.camerasPagerBottomSheet.isVisible = !navArgs.hideControls

        binding.toolbar.isVisible = !navArgs.hideControls
        // The pager's bottom margin normally leaves room for the bottom sheet; with controls
        // hidden it is set to 0 so the pager fills that space.
        if (navArgs.hideControls) {
            val params = binding.camerasPager.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            binding.camerasPager.layoutParams = params
        }
        binding.toolbar.setOnBackListener { activity?.onBackPressed() }

        // Control buttons are handled by the shared click listener, selected by index
        binding.camerasPagerQuality.setOnClickListener(CamerasPagerClickListener(this, 0))
        // Snapshot is handled here rather than by the shared listener, so index 1 is never passed
        // to CamerasPagerClickListener.
        binding.camerasPagerSnapshot.setOnClickListener { onSnapshotClick() }
        binding.camerasPagerAlarm.setOnClickListener(CamerasPagerClickListener(this, 2))
        binding.camerasPagerPtz.setOnClickListener(CamerasPagerClickListener(this, 3))
        binding.camerasPagerTour.setOnClickListener(CamerasPagerClickListener(this, 4))
        binding.camerasPagerNightvision.setOnClickListener(CamerasPagerClickListener(this, 5))
        binding.camerasPagerRecords.setOnClickListener(CamerasPagerClickListener(this, 6))
        binding.camerasPagerSound.setOnClickListener(CamerasPagerClickListener(this, 7))
        binding.camerasPagerHelp.setOnClickListener(CamerasPagerClickListener(this, 8))

        launchInViewLifecycle {
            getCamerasUseCase.getCameras(graphArgs.controlWithUser.controlEntity.deviceId, graphArgs.controlWithUser.userEntity.username)
                .map { cameras ->
                    if (navArgs.wapploxxId != -1) {
                        cameras.filter { it.wapploxxId == navArgs.wapploxxId }
                    } else {
                        cameras
                    }
                }.distinctUntilChanged().collect { cameras ->
                    adapter.cameras.clear()
                    adapter.cameras.addAll(cameras)
                    // The whole list is replaced, so a full refresh is used instead of item-level
                    // notifications.
                    adapter.notifyDataSetChanged()

                    // With a single camera there is nothing to switch between, so tabs appear only
                    // for two or more cameras.
                    binding.camerasPagerTabs.isVisible = cameras.size >= 2

                    if (!hasSetInitialCamera) {
                        hasSetInitialCamera = true
                        val index = cameras.indexOfFirst { it.id == navArgs.selectedCameraId }
                        binding.camerasPager.setCurrentItem(index, false)
                    }
                }
        }

        launchInViewLifecycle {
            // A null model, meaning no controller state or no model yet, hides every button; for
            // example zooming=true with movement=false still shows PTZ.
            viewModel.state.map { it.controllerState?.cameraModel }.distinctUntilChanged().collect { cameraModel ->
                TransitionManager.beginDelayedTransition(binding.camerasPagerBottomSheet, AutoTransition())

                binding.camerasPagerHelp.isVisible = cameraModel != null
                binding.camerasPagerSnapshot.isVisible = cameraModel != null
                binding.camerasPagerQuality.isVisible = cameraModel != null
                binding.camerasPagerPtz.isVisible = cameraModel?.zooming == true || cameraModel?.movement == true
                binding.camerasPagerTour.isVisible = cameraModel?.tours == true || cameraModel?.presets == true
                binding.camerasPagerSound.isVisible = cameraModel?.audio == true
                binding.camerasPagerRecords.isVisible = cameraModel?.records == true || cameraModel?.images == true
                binding.camerasPagerAlarm.isVisible = cameraModel?.output == true
                binding.camerasPagerNightvision.isVisible = cameraModel?.nightVision == true
            }
        }
        launchInViewLifecycle {
            // Compares only ptzActive and controllerState, so changes to any other state field
            // don't rerun this collector.
            viewModel.state.distinctUntilChanged { old, new -> old.ptzActive == new.ptzActive && old.controllerState == new.controllerState }
                .collect { state ->
                    binding.camerasPagerPtz.isActivated = state.ptzActive
                    // Without controller state only the PTZ highlight is updated, and the other
                    // buttons keep their previous activation.
                    state.controllerState?.let { controllerState ->
                        binding.camerasPagerQuality.isActivated = controllerState.quality == ICVideoQuality.High
                        binding.camerasPagerAlarm.isActivated = controllerState.alarmState == ICState.On
                        binding.camerasPagerSound.isActivated = controllerState.sound
                        // Undefined and Off share the plain icon, On uses the tinted one, and Auto
                        // shows the day/auto icon.
                        binding.camerasPagerNightvision.setImageResource(when (controllerState.nightVisionState) {
                            ICState.Undefined, ICState.Off -> R.drawable.nightvision
                            ICState.On -> R.drawable.nightvision_tinted
                            ICState.Auto -> R.drawable.day_auto
                        })
                    }
                }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        binding.toolbar.isVisible = !isLandscape && !navArgs.hideControls
        binding.camerasPagerBottomSheet.isVisible = !isLandscape && !navArgs.hideControls

        // Portrait with controls uses the cameras_pager_bottom_margin dimension; landscape or
        // hidden controls give 0, matching the hidden bottom sheet.
        val margin = if (isLandscape || navArgs.hideControls) {
            0
        } else {
            resources.getDimensionPixelSize(R.dimen.cameras_pager_bottom_margin)
        }
        val param = binding.camerasPager.layoutParams as LinearLayout.LayoutParams
        param.bottomMargin = margin
        binding.camerasPager.layoutParams = param

        if (isLandscape) {
            // In landscape only the top padding is zeroed and the other sides keep their values;
            // the portrait branch leaves padding untouched.
            view?.setPadding(
                view!!.paddingLeft,
                0,
                view!!.paddingRight,
                view!!.paddingBottom
            )

            // Hides the status bar so the stream uses the whole screen.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            // Lets the content draw under the status bar with stable insets and dark status bar
            // icons.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        }
    }

    /**
     * Back is blocked in landscape and whenever controls are hidden, which matches the cases where
     * the toolbar with its back button is not shown.
     */
    override val backAllowed: Boolean get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !navArgs.hideControls
}
