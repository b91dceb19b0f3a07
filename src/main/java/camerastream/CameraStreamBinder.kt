/*
 * Adapts the generated binding's bind call to a function that maps a fragment view to its binding.
 */
package camerastream

import android.view.View
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraStreamBinding

object CameraStreamBinder : (View) -> FragmentCameraStreamBinding {

    override fun invoke(view: View): FragmentCameraStreamBinding =
        FragmentCameraStreamBinding.bind(view)
}
