/*
 * Shows one camera image full screen: a zoomable view, a blurred cropped copy behind it, and a
 * header with date and time. Glide loads both views from the image bytes, and one shared listener
 * counts finished loads so the shared-element enter transition starts after both. The toolbar's
 * end icon writes the bytes to image.jpg in the app's external pictures folder and shares it
 * through a chooser, first checking READ_EXTERNAL_STORAGE with EasyPermissions. The grant callback
 * runs the same save. Rotating to landscape hides the toolbar and sets the status bar fullscreen,
 * and portrait undoes both.
 */
package com.bravenex.wapploxx.cyvazo.screen.history.image.details

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionSet
import com.bravenex.wapploxx.cyvazo.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.FragmentImageDetailsBinding
import app.imagedetail.ImageDetailsFragmentArgs
import pub.devrel.easypermissions.EasyPermissions
import app.screen.BaseFragment
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File
import java.io.FileOutputStream
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class ImageDetailsFragment : BaseFragment(R.layout.fragment_image_details), EasyPermissions.PermissionCallbacks {
    private val binding: FragmentImageDetailsBinding by viewBinding(FragmentImageDetailsBinding::bind)
    private val viewModel: ImageDetailsFragmentArgs by navArgs()

    /**
     * Shared by both Glide requests. Each completion increments `loadedImageCount`, and returning
     * false leaves Glide to set the result or error on the target as usual.
     */
    private val imageLoadListener = object : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ) = loadedImageCount.inc().also { loadedImageCount = it }.let {
            // Failures count too, so a failed load does not hold back the transition. For example,
            // if the blurred load succeeds (1) and the zoomable load fails (2), the transition
            // still starts.
            if (it == 2) onAllImagesLoaded()
            false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ) = loadedImageCount.inc().also { loadedImageCount = it }.let {
            if (it == 2) onAllImagesLoaded()
            false
        }
    }
    /**
     * This is never reset, so only the second completion in this fragment instance's life calls
     * `onAllImagesLoaded`.
     */
    private var loadedImageCount = 0

    // Both images are in place: the shared element transition may run.
    private fun onAllImagesLoaded() = startPostponedEnterTransition()

    /**
     * With null bytes nothing is written or shared. Because the file name is fixed, each share
     * overwrites the previous file.
     */
    private fun saveAndShareImage(file: File, bitmap: ByteArray?) {
        if (bitmap == null) return
        FileOutputStream(file).use {
            it.write(bitmap)
            Intent().run {
                // The authority must match a FileProvider declared for this app, and the file must
                // lie under a path that provider exposes, or `getUriForFile` throws.
                val shareUri = FileProvider.getUriForFile(requireContext(),
                    "com.bravenex.wapploxx.cyvazo.provider",
                    file)
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, shareUri)
                type = "image/jpeg"
                // Without this grant, the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(this, resources.getText(R.string.logs_preview_export)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same set serves entering and returning, so the image animates its bounds and its
        // scaling matrix in both directions.
        TransitionSet().also {
            it.addTransition(ChangeBounds())
            it.addTransition(ChangeImageTransform())
            sharedElementEnterTransition = it
            sharedElementReturnTransition = it
        }
        // This lets the enter transition start before the previous screen's exit transition
        // finishes.
        allowEnterTransitionOverlap = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cameraImage = viewModel.cameraImage

        // Setup toolbar
        binding.toolbar.setToolbarTitle(viewModel.title)
        binding.toolbar.setOnEndIconListener {
            // If the permission is missing, request code 55 is asked for. The result is forwarded
            // through `onRequestPermissionsResult` to EasyPermissions, which calls
            // `onPermissionsGranted`.
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE))
                saveAndShareImage(
                    File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image.jpg"),
                    viewModel.cameraImage.bitmap
                )
            else
                EasyPermissions.requestPermissions(
                    this@ImageDetailsFragment,
                    getString(R.string.permission_camera),
                    55,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )

        }

        binding.toolbar.setOnBackListener { activity?.onBackPressed() }
        binding.gesture.controller.settings.setMaxZoom(5.0F)
        // This name must equal the one on the tapped list item for the shared element to pair.
        binding.gesture.transitionName = viewModel.transitionName

        // Both loads skip Glide's disk cache and differ only in their transforms: crop-then-blur
        // for the background, fit-centre for the zoomable view. The header date and time are
        // formatted with the system default zone and the device locale.
        val cacheStrategy = DiskCacheStrategy.NONE

        // Load & set blurred background
        Glide.with(binding.blurred)
            .asBitmap()
            .load(cameraImage.bitmap)
            .transform(CenterCrop(), BlurTransformation(25, 4))
            .diskCacheStrategy(cacheStrategy)
            .listener(imageLoadListener)
            .into(binding.blurred)

        // Load & set zoomable image view
        Glide.with(binding.gesture)
            .asBitmap()
            .load(cameraImage.bitmap)
            .transform(FitCenter())
            .diskCacheStrategy(cacheStrategy)
            .listener(imageLoadListener)
            .into(binding.gesture)

        // Set header date
        binding.dateText.text = cameraImage
            .dateTime
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter
                .ofPattern("EEEE, dd MMM yyyy", Locale.getDefault()))

        // Set header time
        binding.timeText.text = cameraImage
            .dateTime
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter
                .ofPattern("HH:mm:ss", Locale.getDefault()))
    }

    /**
     * This repeats the toolbar's save-and-share once the permission is granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        saveAndShareImage(
            File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image.jpg"),
            viewModel.cameraImage.bitmap
        )
    }

    /**
     * On denial nothing happens, and the image is not shared.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    // In landscape the toolbar is hidden and the status bar goes fullscreen
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape sets the fullscreen flag alone, replacing any other system UI flags. Portrait
        // clears only the fullscreen bit, so FULLSCREEN|LAYOUT_STABLE becomes LAYOUT_STABLE.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.toolbar.visibility = View.GONE
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            binding.toolbar.visibility = View.VISIBLE
            activity?.window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
            }
        }
    }

    companion object
}
