package app.cameras

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import databinding.ItemCameraBinding
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CameraPreviewTarget(
    private val binding: ItemCameraBinding
) : SimpleTarget<Bitmap>() {
    /**
     * Puts the loaded bitmap into this row's preview view, bound when the target was created.
     */
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        binding.cameraPreview.setImageBitmap(resource)
    }

    // A cleared load's bitmap goes back to Glide, so the view lets go of it.
    override fun onLoadCleared(placeholder: Drawable?) {
        binding.cameraPreview.setImageDrawable(placeholder)
    }
}
