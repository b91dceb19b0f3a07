package app.cameras

import android.graphics.Bitmap
import databinding.ItemCameraBinding

class CameraPreviewTarget(
    private val binding: ItemCameraBinding
) : l6.g_2<Bitmap>() {
    /**
     * Puts the loaded bitmap into this row's preview view, bound when the target was created.
     */
    override fun n(
        resource: Bitmap,
        transition: m6.f_2<in Bitmap>?
    ) {
        binding.cameraPreview.setImageBitmap(resource)
    }
}
