/*
 * Lets the user add a control by scanning a QR code with the back camera, by picking one from a
 * list of discovered controls, or by switching to manual hex entry. The camera permission gates
 * the preview. onViewCreated only sets the initial visibility, and showCameraView either binds the
 * camera or asks for the permission. Each analysed frame goes to the ML Kit scanner, and the first
 * decoded raw value is passed to viewModel.onQrCodeScanned. The view model state fills the list
 * and switches between the bottom sheet and the empty-state views. onCreate must run first,
 * because it sets the lateinit provider future and adapter that later calls read.
 */
package com.bravenex.wapploxx.cyvazo.screen.add

import android.Manifest
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bravenex.wapploxx.cyvazo.App
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentAddControlBinding
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.fragment.base.AddControlFragmentArgs
import app.fragment.base.AddControlFragmentDirections
import app.fragment.base.AddControlFragmentBase
import app.screen.BaseFragment
import app.fragment.base.DiscoveredCentralAdapter
import java.util.concurrent.Executors

class AddControlFragment : AddControlFragmentBase(R.layout.fragment_add_control) {

    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentAddControlBinding::bind)

    private val binding by bindingDelegate

    /**
     * args.firstTime decides both the toolbar's end icon and what tapping it does.
     */
    val args: AddControlFragmentArgs by navArgs()

    val viewModel: AddControlViewModel by viewModels()

    /**
     * Frames are analysed on this single background thread, one at a time and off the main thread.
     * It is shut down in onDestroy.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    private val barcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            // QR code format
            .setBarcodeFormats(256)
            .build()
    )

    /**
     * Set in onCreate. showCameraView reads it, so that method must not run before onCreate.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    private lateinit var discoveredControlsAdapter: DiscoveredCentralAdapter

    /**
     * EasyPermissions calls this method again once the request with code 254 is granted, so this
     * code must match the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(254)
    private fun showCameraView() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            binding.permissionNote.isVisible = false
            binding.cameraView.visibility = View.VISIBLE
            // cameraProviderFuture.get() blocks until the provider is ready, so it runs on Default
            // and only the binding moves to the main thread. Using the view lifecycle scope
            // cancels the wait if the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                val cameraProvider = cameraProviderFuture.get()
                withContext(Dispatchers.Main.immediate) {
                    bindCamera(cameraProvider)
                }
            }
        } else {
            binding.permissionNote.isVisible = true
            // INVISIBLE rather than GONE keeps the camera view's space in the layout while the
            // note is shown.
            binding.cameraView.visibility = View.INVISIBLE
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_camera),
                254,
                Manifest.permission.CAMERA
            )
        }
    }

    /**
     * Binding to viewLifecycleOwner makes the camera stop and release when the fragment's view is
     * destroyed.
     */
    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
            .also { it.setSurfaceProvider(binding.cameraView.surfaceProvider) }

        // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed, so the
        // scanner always gets the newest frame instead of a growing backlog.
        val analysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // Each camera frame is scanned for a QR code
        analysis.setAnalyzer(cameraExecutor) { imageProxy ->
            val mediaImage = imageProxy.image
            // An ImageProxy must be closed before CameraX delivers the next frame, so even an
            // empty frame is closed before returning.
            if (mediaImage == null) {
                imageProxy.close()
                return@setAnalyzer
            }
            // The proxy is closed in the complete listener, after success or failure, so the media
            // image stays valid while the scanner reads it.
            barcodeScanner.process(
                InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            )
                .addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull()?.rawValue?.let { viewModel.onQrCodeScanned(it) }
                }
                .addOnCompleteListener { imageProxy.close() }
        }

        cameraProvider.bindToLifecycle(
            viewLifecycleOwner,
            cameraSelector,
            preview,
            analysis
        )
    }

    /**
     * Example: root height 2000, scan container top 300 and height 1000 give scanBottomY 1300.
     * With 30dp equal to 90px, peekHeight is 2000 − 1300 − 90 = 610, and the sheet height is 2000
     * − 300 = 1700, so the expanded sheet reaches the container's top.
     */
    private fun layoutBottomSheet() {
        val params = binding.bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
        val locationOnScreen = intArrayOf(0, 0)
        binding.scanContainer.getLocationOnScreen(locationOnScreen)
        val scanTopY = locationOnScreen[1]
        val scanBottomY = scanTopY + binding.scanContainer.height
        bottomSheetBehavior.peekHeight =
            binding.root.height - scanBottomY - App.dpToPx(30).toInt()
        binding.bottomSheet.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            height = binding.root.height - locationOnScreen[1]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asking for the provider here starts its asynchronous setup before the view exists.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
        // The adapter is created once per fragment and reattached to each new RecyclerView in
        // onViewCreated. Clicks go straight to the view model.
        discoveredControlsAdapter =
            DiscoveredCentralAdapter(viewModel::onDiscoveredCentralClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        // These are created once per fragment instance, so they are released in onDestroy rather
        // than when the view goes away.
        cameraExecutor.shutdown()
        barcodeScanner.close()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = EasyPermissions.onRequestPermissionsResult(
        requestCode,
        permissions,
        grantResults,
        this
    )

    override fun onStart() {
        super.onStart()
        // A new collection starts on every onStart. distinctUntilChanged resubmits the list only
        // when its contents change.
        viewModel.state.map { it.discoveredControls }
            .distinctUntilChanged()
            .onEach { discoveredControlsAdapter.submitList(it) }
            .launchIn(ioScope)
        // Mapping to emptiness means the transition runs only when the list flips between empty
        // and non-empty, not on every list update.
        viewModel.state.map { it.discoveredControls.isEmpty() }
            .distinctUntilChanged()
            .onEach { isDiscoveredControlsEmpty ->
                val slide = Slide(Gravity.BOTTOM)
                    .addTarget(binding.bottomSheet)
                val fade = Fade()
                    .addTarget(binding.lottie)
                    .addTarget(binding.manualBtn)
                    .addTarget(binding.localNetworkInfo)
                    .addTarget(binding.addLoxxDivider)
                    .addTarget(binding.addLoxxOr)
                val transitionSet = TransitionSet()
                    .addTransition(slide)
                    .addTransition(fade)
                // The transition must begin before the visibility changes so it captures them: the
                // sheet slides in from the bottom and the empty-state views fade.
                TransitionManager.beginDelayedTransition(binding.root, transitionSet)
                binding.bottomSheet.isVisible = isDiscoveredControlsEmpty.not()
                binding.lottie.isVisible = isDiscoveredControlsEmpty
                binding.manualBtn.isVisible = isDiscoveredControlsEmpty
                binding.localNetworkInfo.isVisible = isDiscoveredControlsEmpty
                binding.addLoxxDivider.isVisible = isDiscoveredControlsEmpty
                binding.addLoxxOr.isVisible = isDiscoveredControlsEmpty
            }
            .launchIn(ioScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only reflects the current permission. Nothing is requested until the user taps the
        // button.
        val hasCameraPermission = EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.CAMERA
        )
        binding.permissionNote.isVisible = hasCameraPermission.not()
        binding.cameraView.visibility = if (hasCameraPermission) View.VISIBLE else View.INVISIBLE
        binding.requestPermissionBtn.setOnClickListener {
            showCameraView()
        }
        // Clips the camera preview to the container's outline shape.
        binding.scanContainer.clipToOutline = true
        // This sheet button and manualBtn below lead to the same hex entry screen.
        binding.addLoxxBottomSheetManual.setOnClickListener {
            viewModel.appNavigator.navigate(
                AddControlFragmentDirections.actionAddControlFragmentToEnterHexFragment(
                )
            )
        }
        binding.manualBtn.setOnClickListener {
            viewModel.appNavigator.navigate(
                AddControlFragmentDirections.actionAddControlFragmentToEnterHexFragment(
                )
            )
        }
        // On first use the end icon opens settings, because there may be no screen to go back to;
        // otherwise it cancels with back(1).
        binding.toolbar.setEndIcon(
            if (args.firstTime) {
                R.drawable.settings
            } else {
                R.drawable.cancel
            }
        )
        binding.toolbar.setOnEndIconListener {
            if (args.firstTime) {
                viewModel.appNavigator.navigate(
                    AddControlFragmentDirections.actionAddControlFragmentToAppSettingsFragment()
                )
            } else {
                viewModel.appNavigator.back(1)
            }
        }
        binding.addLoxxDiscoveredControls.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.addLoxxDiscoveredControls.adapter = discoveredControlsAdapter
        // A height of 0 means the layout hasn't happened yet, so the calculation waits for
        // pre-draw, when the sizes and screen positions are valid.
        if (binding.scanContainer.height == 0) {
            binding.bottomSheet.doOnPreDraw {
                layoutBottomSheet()
            }
        } else {
            layoutBottomSheet()
        }
        // If the permission was already granted, the camera starts without any prompt.
        if (hasCameraPermission) {
            showCameraView()
        }
    }

    companion object
}
