/*
 * Shows a note screen whose text holds two clickable link spans. Each span navigates to
 * LegalHtmlFragment, passing a title from the string provider and one of the companion links.
 * System back closes the activity, and the continue button gets a MultiClickListener. The
 * ViewModel is created lazily in this fragment's store and supplies the navigator and the string
 * provider that the spans use.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import app.fragment.base.MultiClickListener
import app.onboard.GdprNoteFragmentBase
import app.onboard.GdprNoteFragmentDirections
import app.barcode.ContextUtils as AppUtils
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

class GdprNoteFragment : GdprNoteFragmentBase(R.layout.fragment_gdpr) {
    private val binding by viewBinding(GdprBindFunction)
    private val ownerProvider = GdprFragmentOwnerProvider(this)
    val viewModel: GdprNoteViewModel by createViewModelLazy(
        GdprNoteViewModel::class,
        GdprViewModelStoreProvider(ownerProvider),
        factoryProducer = GdprViewModelFactoryProvider(ownerProvider, this)
    )

    // Back on this screen closes the app instead of going back.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle. It is removed when the view is destroyed and
        // added again on the next onViewCreated, so copies never pile up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Without this movement method, the clickable spans would not receive taps.
        binding.gdprText.movementMethod = LinkMovementMethod.getInstance()
        // This must come after the movement method, because setting one makes the TextView
        // focusable again.
        binding.gdprText.isFocusable = false
        val termsText = getString(R.string.card_terms_link_text)
        val privacyText = getString(R.string.card_privacy_link_text)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.card_terms_line_1))
        // Both link calls run after the first line is in the builder and before the blank line and
        // the second line are appended. The click action reads viewModel only when a link is
        // tapped.
        AppUtils.setClickableSpan(builder, termsText, requireContext().getColor(com.bravenex.wapploxx.cyvazo.R.color.abus_light_blue)) {
            viewModel.let {
                it.appNavigator.navigate(
                    GdprNoteFragmentDirections.actionGdprNoteFragmentToLegalHtmlFragment(
                        it.androidStringManager.getString(R.string.notes_terms),
                        link = URL_TERMS
                    )
                )
            }
        }
        AppUtils.setClickableSpan(builder, privacyText, requireContext().getColor(com.bravenex.wapploxx.cyvazo.R.color.abus_light_blue)) {
            viewModel.let {
                it.appNavigator.navigate(
                    GdprNoteFragmentDirections.actionGdprNoteFragmentToLegalHtmlFragment(
                        it.androidStringManager.getString(R.string.notes_privacy),
                        link = URL_PRIVACY
                    )
                )
            }
        }
        builder.append("\n")
        builder.append("\n")
        builder.append(getString(R.string.card_terms_line_2))
        // SpannedString copies the text and spans, so later changes to the builder never reach the
        // view.
        binding.gdprText.text = SpannedString(builder)
        binding.gdprContinue.setOnClickListener(MultiClickListener(this))
    }

    companion object {
        /**
         * These values are passed as the destination's link argument and loaded by
         * LegalHtmlFragment's web view.
         */
        private const val URL_TERMS = "https://drive.google.com/viewerng/viewer?embedded=true&url=https://docs.vendor.example/app/nutzungsbedingungen.pdf"
        private const val URL_PRIVACY = "https://drive.google.com/viewerng/viewer?embedded=true&url=https://docs.vendor.example/app/dsgvo.pdf"
    }
}
