/*
 * Builds a ShareAccessBinding from an inflated share-access layout by looking up each required
 * child view by its resource ID. Each lookup either yields the typed view or throws a
 * NullPointerException that names the missing resource, so a binding exists only when all nine
 * children are present. As a function object of type (View) -> ShareAccessBinding, it can be
 * passed wherever such a function is expected, as the fragment does with viewBinding.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.control

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import databinding.ShareAccessBinding
import de.bravenex.styles.widget.AbusDivider
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusToolbar

/**
 * Stateless singleton implementing the function type, so callers invoke it like a lambda with the
 * root view.
 */
object ShareAccessBinder : (View) -> ShareAccessBinding {
    override fun invoke(view: View): ShareAccessBinding {
        // Lookups run in field order and stop at the first absent ID, so the exception reports
        // only that one.
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.share_access_container)
            ?: throw missingView(view, R.id.share_access_container)
        val copied = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.share_access_copied)
            ?: throw missingView(view, R.id.share_access_copied)
        val copyButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.share_access_copy_btn)
            ?: throw missingView(view, R.id.share_access_copy_btn)
        val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.share_access_description)
            ?: throw missingView(view, R.id.share_access_description)
        val header = ViewBindings.findChildViewById<AbusHeader>(view, R.id.share_access_header)
            ?: throw missingView(view, R.id.share_access_header)
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.share_access_image)
            ?: throw missingView(view, R.id.share_access_image)
        val or = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.share_access_or)
            ?: throw missingView(view, R.id.share_access_or)
        val orDivider = ViewBindings.findChildViewById<AbusDivider>(view, R.id.share_access_or_divider)
            ?: throw missingView(view, R.id.share_access_or_divider)
        val toolbar = ViewBindings.findChildViewById<AbusToolbar>(view, R.id.share_access_toolbar)
            ?: throw missingView(view, R.id.share_access_toolbar)
        // The root view comes first, then the children in the constructor's order; copied,
        // description and or are all AppCompatTextView, so swapping them would still compile.
        return ShareAccessBinding(
            view,
            container,
            copied,
            copyButton,
            description,
            header,
            image,
            or,
            orDivider,
            toolbar
        )
    }

    /**
     * Returns rather than throws, so each lookup can throw it inline after ?:; getResourceName
     * turns the numeric ID into its readable package:id/entry name for the message.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
