/*
 * Shows the settings screen for one control and its user, wiring its buttons, photo picker and
 * password controls to a ControlSettingsViewModel built from the navigation argument. Photo
 * selection asks for camera or storage permission through EasyPermissions, launches the camera or
 * gallery, and then passes the resulting path to the view model in onActivityResult. The password
 * switch and the password field both save through setRememberPassword in the view model's scope.
 * State observation and update subscription run in the view lifecycle scope.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.control.settings.ControlSettingsFragmentArgs
import app.control.settings.ControlSettingsFragmentBase
import app.control.settings.ControlSettingsViewModel
import app.control.settings.SettingsClickListener
import app.control.settings.observeState
import app.control.settings.setPhotoPath
import app.control.settings.setRememberPassword
import app.control.settings.subscribeToUpdates
import app.support.PhotoCapture
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentDeviceSettingsBinding
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import app.ui.assistedViewModels as assistedViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

private const val REQ_CODE_CAMERA_PICTURE = 100
private const val REQ_CODE_STORAGE_PICTURE = 200

class ControlSettingsFragment :
    ControlSettingsFragmentBase(R.layout.fragment_device_settings) {

    val binding by FragmentViewBindingDelegate(this, FragmentDeviceSettingsBinding::bind)

    val args: ControlSettingsFragmentArgs by navArgs()

    private val photoCapture = PhotoCapture(this, "com.bravenex.wapploxx.cyvazo")

    @Inject
    lateinit var viewModelFactory: ControlSettingsViewModel.Factory
    /**
     * The view model is created lazily with args.controlWithUser, so viewModelFactory must be
     * injected before the first access.
     */
    val viewModel: ControlSettingsViewModel by assistedViewModel { viewModelFactory.create(args.controlWithUser) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to photoCapture before photoPath is read, so the path is read only
        // after photoCapture has handled the result.
        photoCapture.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the two photo codes count. For example, code 200 with
        // RESULT_CANCELED sets nothing, and a null path is also ignored.
        if (resultCode == Activity.RESULT_OK &&
            (requestCode == REQ_CODE_CAMERA_PICTURE || requestCode == REQ_CODE_STORAGE_PICTURE)
        ) {
            val path = photoCapture.photoPath
            if (path != null) {
                viewModel.setPhotoPath(path)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarding the result lets EasyPermissions call the matching @AfterPermissionGranted
        // method once access is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are cancelled when the view is destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch { observeState() }
        viewLifecycleOwner.lifecycleScope.launch { subscribeToUpdates() }
        binding.run {
            // Each view gets its own SettingsClickListener, told apart only by the integer passed
            // with the fragment.
            controlShareBtn.setOnClickListener(SettingsClickListener(this@ControlSettingsFragment, 1))
            controlDeleteTagBtn.setOnClickListener(SettingsClickListener(this@ControlSettingsFragment, 2))
            controlChangePasswordBtn.setOnClickListener(SettingsClickListener(this@ControlSettingsFragment, 3))
            deleteControlBtn.setOnClickListener(SettingsClickListener(this@ControlSettingsFragment, 4))
            controlImageContainer.clipToOutline = true
            // The picker's camera and library items come back through callRequest*Permissions.
            controlImageContainer.setOnClickListener(SettingsClickListener(this@ControlSettingsFragment, 0))
            // The initial state is set before the change listener is attached, so this call does
            // not trigger a save.
            controlPasswordSwitch.setChecked(viewModel.state.value.userEntity.password != null)
            controlPasswordSwitch.setOnCheckedChangeListener { _, isChecked ->
                // A blank password input is passed on as no password
                val password = controlPassword.inputValue.takeIf { it.isNotBlank() }
                // The save runs in viewModelScope, so it is not cancelled if the view goes away.
                viewModel.viewModelScope.launch {
                    viewModel.setRememberPassword(isChecked, password)
                }
            }
            // Pressing done saves the typed password with the switch's current state, using the
            // same blank-to-null rule as the switch.
            controlPassword.setOnActionDoneListener {
                val isChecked = controlPasswordSwitch.isChecked
                val password = controlPassword.inputValue.takeIf { it.isNotBlank() }
                viewModel.viewModelScope.launch {
                    viewModel.setRememberPassword(
                        isChecked,
                        password
                    )
                }
            }
            deviceSettingsToolbar.onEndIconListener = { activity?.onBackPressed() }
        }
    }

    /**
     * If the permission is already held, this takes the photo. Otherwise it asks for the
     * permission, and EasyPermissions calls this method again after the permission is granted
     * because of the shared code.
     */
    @AfterPermissionGranted(REQ_CODE_CAMERA_PICTURE)
    private fun requestCameraPermissions() = if (EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.CAMERA
        )
    ) {
        MainActivity.suppressLogout = true
        photoCapture.takePhoto()
    } else EasyPermissions.requestPermissions(
        this,
        getString(R.string.permission_camera),
        REQ_CODE_CAMERA_PICTURE,
        Manifest.permission.CAMERA
    )

    @AfterPermissionGranted(REQ_CODE_STORAGE_PICTURE)
    private fun requestStoragePermissions() = if (EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    ) {
        MainActivity.suppressLogout = true
        // Opens the external image collection for picking. The result comes back to
        // onActivityResult under REQ_CODE_STORAGE_PICTURE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, REQ_CODE_STORAGE_PICTURE)
    } else EasyPermissions.requestPermissions(
        this,
        getString(R.string.permission_storage),
        REQ_CODE_STORAGE_PICTURE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Static entry points that let code holding only the fragment reach its private permission
     * methods.
     */
    companion object {
        @JvmStatic
        fun callRequestCameraPermissions(fragment: ControlSettingsFragment) = fragment.requestCameraPermissions()

        @JvmStatic
        fun callRequestStoragePermissions(fragment: ControlSettingsFragment) = fragment.requestStoragePermissions()
    }
}
