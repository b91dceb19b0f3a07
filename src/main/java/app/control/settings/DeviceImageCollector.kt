/*
 * Shows the device photo on the control settings screen when it is given a path to an existing
 * file. Otherwise it hides the image and shows the no-image text.
 */
package app.control.settings

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * Method for observing changes to state on control settings fragment
 */
class DeviceImageCollector(private val fragment: ControlSettingsFragment) : FlowCollector<String?>{
    override suspend fun emit(value: String?) {
        // A null path and a path whose file no longer exists are handled the same way, so a stale
        // path falls back to the placeholder text.
        if (value != null && File(value).exists()) {
            fragment.binding.deviceSettingsImage.apply {
                isVisible = true
                Glide.with(this).load(File(value)).centerCrop().transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(this)
            }

            fragment.binding.deviceSettingsNoImageText.isGone = true
        } else {
            fragment.binding.deviceSettingsNoImageText.isVisible = true
            fragment.binding.deviceSettingsImage.isGone = true
        }
    }
}
