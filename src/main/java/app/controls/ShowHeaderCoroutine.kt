/*
 * Sets the header image. Settings are read on the IO dispatcher, and the view is then updated on
 * the main thread, either with the stored header file through Glide or with a bundled drawable.
 */
package app.controls

import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun ControlsFragment.showHeader(){
    withContext(Dispatchers.IO) {
        // first reads only the current settings value, so a later change does not update the
        // header.
        val settings = cyvazoSettings.getData().first()
        val headerPath = settings.headerImage
        if (headerPath != null && File(headerPath).exists()) {
            withContext(Dispatchers.Main.immediate) {
                Glide.with(requireContext()).load(File(headerPath)).centerCrop()
                    .into(binding.headerImage)
            }
        } else {
            withContext(Dispatchers.Main) {
                binding.headerImage.setImageResource(R.drawable.overview)
            }
        }

    }
}
