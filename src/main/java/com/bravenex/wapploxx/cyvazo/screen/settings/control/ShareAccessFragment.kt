/*
 * Shows a screen for sharing access to a control, with its name in the header, a QR code and a
 * button that copies the matching code to the clipboard. Navigation arguments supply the control.
 * Once the image view has its size, an injected use case builds the QR image and code off the main
 * thread. The copy button is wired only after that succeeds, and any other failure leaves the
 * screen through back navigation.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.getSystemService
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import databinding.ShareAccessBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.control.settings.ShareAccessFragmentArgs
import app.control.settings.ShareAccessFragmentBase

@AndroidEntryPoint
class ShareAccessFragment : ShareAccessFragmentBase(R.layout.fragment_share_access) {
    /**
     * Field-injected by Hilt when the fragment attaches, so it is ready by the time the coroutine
     * reads it.
     */
    @Inject
    lateinit var qrDecoderUseCase: QRDecoderUseCase

    /**
     * Navigation arguments, read lazily; controlWithUser.controlEntity supplies both the displayed
     * name and the entity encoded into the QR code.
     */
    private val viewModel by navArgs<ShareAccessFragmentArgs>()
    private val binding: ShareAccessBinding by viewBinding(ShareAccessBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into a local so the lambdas below capture this binding instead of going back to
        // the delegate.
        val binding = binding

        // The toolbar's end icon acts as back, closing the screen through the activity's back
        // handling.
        binding.shareAccessToolbar.onEndIconListener = { activity?.onBackPressed() }

        // A name longer than 20 characters is shown as its first 20 followed by "...", so a
        // 25-character name loses its last 5.
        val controlName = viewModel.controlWithUser.controlEntity.name.let {
            if (it.length > 20) {
                it.substring(0, 20).padEnd(23, '.')
            } else it
        }

        binding.shareAccessHeader.setAccentText(controlName)

        // The QR code is sized to the image view, so wait until it has been laid out.
        binding.shareAccessImage.doOnPreDraw { imageView ->
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val useCase = qrDecoderUseCase
                    val entity = viewModel.controlWithUser.controlEntity
                    // Dimensions are read here, on the main thread and after layout, before
                    // switching dispatchers.
                    val width = imageView.width
                    val height = imageView.height
                    // Runs on the use case's own dispatcher; the first part of the returned pair
                    // is loaded as the image, and the second is the text that gets copied.
                    val (qr, code) = withContext(useCase.dispatcher) {
                        useCase.createQrCode(width, height, entity)
                    }

                    // Set only once a code exists, so tapping before generation finishes does
                    // nothing.
                    binding.shareAccessCopyBtn.setOnClickListener {
                        (requireContext().getSystemService<ClipboardManager>()!!).setPrimaryClip(ClipData.newPlainText(viewModel.controlWithUser.controlEntity.name, code))

                        // Animates the swap to the copied label; INVISIBLE keeps the button's
                        // space, so the layout does not shift.
                        TransitionManager.beginDelayedTransition(binding.root as android.view.ViewGroup, AutoTransition())
                        binding.shareAccessCopyBtn.visibility = View.INVISIBLE
                        binding.shareAccessCopied.visibility = View.VISIBLE
                    }

                    // Loads the generated QR into the image with a cross-fade, and
                    // DiskCacheStrategy.ALL lets Glide cache both the source and the transformed
                    // result.
                    Glide
                        .with(binding.shareAccessImage)
                        .load(qr)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.shareAccessImage)

                } catch (e: CancellationException) {
                    // Rethrown so that leaving the view ends the coroutine normally instead of
                    // reaching the generic handler.
                    throw e
                } catch (e: Exception) {
                    // Any generation or loading failure closes the screen rather than leaving an
                    // empty image.
                    activity?.onBackPressed()
                }
            }
        }
    }
}
