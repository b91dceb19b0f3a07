/*
 * Runs the app settings screen: it wires the PIN, biometrics, name, auto-login and header image
 * controls, and shows subscription details with the next payment date. User actions go one way,
 * into AppSettingsViewModel methods. Display comes the other way, from viewModel.state, which four
 * coroutines tied to the view lifecycle collect, each filtered to the fields it renders. The
 * header photo comes from the camera or the gallery. Each path first passes a runtime permission
 * check through EasyPermissions, then returns through onActivityResult with request code 100 or
 * 200, where the path is handed to the view model.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.fragment.base.ItemClickListener
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.activity.MainActivity
import com.bravenex.wapploxx.cyvazo.databinding.FragmentAppSettingsBinding
import com.bravenex.wapploxx.cyvazo.extension.FragmentViewBindingDelegate
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel.State as AppSettings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bravenex.wapploxx.cyvazo.extension.launchInViewLifecycle
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.screen.BaseFragment
import settings.SettingsClickListener
import app.support.PhotoCapture
import com.bravenex.wapploxx.cyvazo.extension.canUseBiometrics

class AppSettingsFragment : BaseFragment(R.layout.fragment_app_settings) {

    val binding by FragmentViewBindingDelegate(this, FragmentAppSettingsBinding::bind)
    private val imagePicker = PhotoCapture(this, "com.bravenex.wapploxx.cyvazo")
    val viewModel by viewModels<AppSettingsViewModel>()

    /**
     * EasyPermissions calls this method again once the permission with request code 100 is
     * granted, so the same method both asks and acts. The code must match the requestPermissions
     * call below and the check in onActivityResult.
     */
    @AfterPermissionGranted(100)
    private fun requestCameraPermissions() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            // Raised just before control leaves for the external camera. The gallery path does the
            // same.
            MainActivity.suppressLogout = true
            imagePicker.takePhoto()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_camera), 100, Manifest.permission.CAMERA)
        }
    }

    /**
     * Same pattern as the camera flow, under request code 200, for read access to external
     * storage.
     */
    @AfterPermissionGranted(200)
    private fun requestStoragePermissions() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            MainActivity.suppressLogout = true
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            // The gallery result comes back with requestCode 200, which onActivityResult treats
            // like a camera result.
            startActivityForResult(intent, 200)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_storage), 200, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 100 || requestCode == 200) && resultCode == Activity.RESULT_OK) {
            viewModel.savePhoto(imagePicker.photoPath)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            changePinBtn.setOnClickListener(SettingsClickListener(this@AppSettingsFragment, 0))
            skipPinSwitch.setOnCheckedChangeListener { _, isChecked: Boolean -> viewModel.skipPinChanged(isChecked) }
            biometricAuthSwitch.setOnCheckedChangeListener { _, isChecked: Boolean -> viewModel.biometricsChanged(isChecked) }
            // The biometric switch and its divider are hidden together when the activity reports
            // that biometrics cannot be used.
            biometricAuthSwitch.visibility = if (requireActivity().canUseBiometrics()) View.VISIBLE else View.GONE
            biometricAuthDivider.visibility = if (requireActivity().canUseBiometrics()) View.VISIBLE else View.GONE
            usageAndVersionNotes.setOnClickListener(SettingsClickListener(this@AppSettingsFragment, 1))
            autologinContainer.setOnClickListener(SettingsClickListener(this@AppSettingsFragment, 2))
            // The auto-login field only displays a value and can't be edited. Picking a value goes
            // through the container's click listener.
            autologinInput.inputView.isEnabled = false
            autologinInput.inputView.isClickable = false
            autologinInput.inputView.isFocusable = false
            autologinInput.inputView.movementMethod = null
            autologinInput.inputView.keyListener = null
            // Caps the name at 10 characters.
            name.inputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            // The name is sent to the view model only on the keyboard's done action, not on each
            // keystroke.
            name.setOnActionDoneListener { viewModel.newName(name.inputValue) }
            toolbar.onEndIconListener = { activity?.onBackPressed() }
            // Clips the header image to the container's outline shape.
            imageContainer.setClipToOutline(true)
            imageContainer.setOnClickListener(SettingsClickListener(this@AppSettingsFragment, 3))
            launchInViewLifecycle {
                // Reacts only when the header image path changes, so unrelated state updates don't
                // reload the image through Glide. A null path or a file that no longer exists
                // falls back to the bundled drawable, with a tinted foreground and the info hint
                // shown.
                viewModel.state.map { it.headerImage }.distinctUntilChanged().collect { path: String? ->
                    if (path != null && File(path).exists()) {
                        binding.image.foreground = null
                        binding.imageInfo.visibility = View.GONE
                        Glide.with(binding.image).load(path).centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.image)
                    } else {
                        binding.imageInfo.visibility = View.VISIBLE
                        binding.image.foreground = AppCompatResources.getDrawable(requireContext(), R.color.header_image_foreground)
                        Glide.with(binding.image).load(R.drawable.overview).centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.image)
                    }
                }
            }
            launchInViewLifecycle {
                // Runs on every state emission. setCheckedNoListeners keeps these programmatic
                // updates from firing the listeners above and echoing the values back into the
                // view model.
                viewModel.state.collect { appSettings: AppSettings ->
                    binding.skipPinSwitch.setCheckedNoListeners(appSettings.skipPin)
                    binding.biometricAuthSwitch.setCheckedNoListeners(appSettings.biometric)
                    binding.name.setInputValue(appSettings.name, false)
                }
            }
            launchInViewLifecycle {
                // Re-renders only when the auto-login id or the controls list changes. An empty
                // list hides the container, the info and the divider.
                viewModel.state.distinctUntilChangedBy { Pair(it.autoLoginCompositeId, it.controls) }.collect { appSettings: AppSettings ->
                    binding.autologinContainer.visibility = if (appSettings.controls.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.autologinInfo.visibility = if (appSettings.controls.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.autologinDivider.visibility = if (appSettings.controls.isNotEmpty()) View.VISIBLE else View.GONE
                    // Finds the control whose userName equals the auto-login id. If none matches,
                    // the disabled text is shown instead.
                    val label = appSettings.controls.firstOrNull { it.userName == appSettings.autoLoginCompositeId }?.controlEntity?.name
                    binding.autologinInput.setInputValue(label ?: getString(R.string.settings_autologin_disabled), false)
                }
            }
            launchInViewLifecycle {
                // The subscription block is redrawn only when the details or the purchase change.
                // It stays hidden unless both are present.
                viewModel.state.distinctUntilChanged { old, new ->
                    old.subscriptionDetails == new.subscriptionDetails && old.subscriptionPurchase == new.subscriptionPurchase
                }.collect {
                    val details = it.subscriptionDetails
                    val purchase = it.subscriptionPurchase

                    binding.subscriptionInfoHolder.visibility =
                        if (details != null && purchase != null) View.VISIBLE else View.GONE
                    if (details != null && purchase != null) {
                        // Capitalizes the first letter of the period label, for example "month"
                        // becomes "Month".
                        binding.subscriptionPlanInfo.setLabel(
                            periodLabel(details.subscriptionPeriod).replaceFirstChar { char ->
                                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                            }
                        )
                        // Shows the price, then a slash, then the lowercase period label.
                        binding.subscriptionPlanInfo.setInputValue("${details.price} / ${periodLabel(details.subscriptionPeriod)}", false)
                        val isAutoRenewing = purchase.isAutoRenewing
                        if (isAutoRenewing) {
                            binding.nextPayment.setInputValue(
                                try {
                                    // Step the purchase date forward by whole billing periods until it is in the future
                                    val purchaseDate = Date(purchase.purchaseTime).let { Calendar.getInstance().apply { time = it } }
                                    val now = Instant.now()
                                    // For example, a purchase on 10.01 with period P1M, checked on
                                    // 25.03, steps through 10.02 and 10.03 and stops at 10.04. A
                                    // week is added as 168 hours.
                                    while (purchaseDate.toInstant().isBefore(now)) {
                                        when (details.subscriptionPeriod) {
                                            "P1M" -> purchaseDate.add(Calendar.MONTH, 1)
                                            "P3M" -> purchaseDate.add(Calendar.MONTH, 3)
                                            "P6M" -> purchaseDate.add(Calendar.MONTH, 6)
                                            "P1Y" -> purchaseDate.add(Calendar.YEAR, 1)
                                            "P1W" -> purchaseDate.add(Calendar.HOUR, 24 * 7)
                                        }
                                    }
                                    // Any exception while computing the date leaves the field
                                    // empty, and a subscription that doesn't auto-renew shows an
                                    // empty field too.
                                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(purchaseDate.time)
                                } catch (e: Exception) {
                                    ""
                                },
                                false
                            )
                        } else binding.nextPayment.setInputValue("", false)
                        // The listener is rebuilt with the current details on each subscription
                        // update.
                        binding.manageSubscriptionButton.setOnClickListener(
                            ItemClickListener(
                                this@AppSettingsFragment,
                                details
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps ISO 8601 period codes to labels, ignoring case. Any other code, including an empty
     * string, is labelled as lifetime.
     */
    private fun periodLabel(period: String) = when (period.uppercase()) {
        "P1W" -> getString(R.string.price_period_week)
        "P1M" -> getString(R.string.price_period_month)
        "P3M" -> getString(R.string.price_period_months, 3)
        "P6M" -> getString(R.string.price_period_months, 6)
        "P1Y" -> getString(R.string.price_period_year)
        else -> getString(R.string.subscription_plan_lifetime)
    }

    /**
     * Static entry points that let code outside this class start the private permission flows on a
     * given fragment instance.
     */
    companion object {
        @JvmStatic
        fun callRequestCameraPermissions(fragment: AppSettingsFragment) = fragment.requestCameraPermissions()

        @JvmStatic
        fun callRequestStoragePermissions(fragment: AppSettingsFragment) = fragment.requestStoragePermissions()
    }
}
