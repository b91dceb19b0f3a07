/*
 * Binds the usage-notes layout by hand. It looks up each required child view by id and fails with
 * a named error if any is missing. The fragment uses it as the factory for its view-binding
 * delegate, so the views must exist before the binding is first read. The order of the lookups
 * only affects which missing view is reported first, but the constructor arguments must match the
 * binding's parameter order exactly.
 */
package com.bravenex.wapploxx.cyvazo.screen.settings.pelnera

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import databinding.FragmentUsageNotesBinding
import de.bravenex.styles.widget.AbusHeader
import de.bravenex.styles.widget.AbusInputField
import de.bravenex.styles.widget.AbusSwitch
import de.bravenex.styles.widget.AbusToolbar
import androidx.viewbinding.ViewBindings

internal object ViewBinder : (View) -> FragmentUsageNotesBinding {
    /**
     * Returns a complete binding or throws; a partial binding is never returned.
     */
    override fun invoke(view: View): FragmentUsageNotesBinding {
        // id of the last looked-up view, reported when that view is missing
        var id = R.id.app_metrics_switch
        // run yields null as soon as one lookup fails, and the elvis below turns that null into
        // the exception.
        return view.run {
            id = R.id.app_metrics_switch
            // id is set before each lookup, so on an early null it still holds the id of the view
            // that was missing, and the message names that resource.
            val appMetricsSwitch = ViewBindings.findChildViewById<AbusSwitch>(view, id) ?: return@run null
            id = R.id.app_pin_note_header
            val appPinNoteHeader = ViewBindings.findChildViewById<AbusHeader>(view, id) ?: return@run null
            id = R.id.camera_database_last_updated
            val cameraDatabaseLastUpdated = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.camera_database_version
            val cameraDatabaseVersion = ViewBindings.findChildViewById<AbusInputField>(view, id) ?: return@run null
            id = R.id.crash_switch
            val crashSwitch = ViewBindings.findChildViewById<AbusSwitch>(view, id) ?: return@run null
            id = R.id.debug_purchase_reset_button
            val debugPurchaseResetButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run null
            id = R.id.cyvazo_core_version
            val cyvazoCoreVersion = ViewBindings.findChildViewById<AbusInputField>(view, id) ?: return@run null
            id = R.id.cyvazo_version
            val cyvazoVersion = ViewBindings.findChildViewById<AbusInputField>(view, id) ?: return@run null
            id = R.id.ip_cam_version
            val ipCamVersion = ViewBindings.findChildViewById<AbusInputField>(view, id) ?: return@run null
            id = R.id.legal_notes
            val legalNotes = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run null
            id = R.id.privacy_policy
            val privacyPolicy = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run null
            // The root is cast rather than looked up by id. A layout whose root is not a
            // NestedScrollView fails here with a ClassCastException instead of the missing-view
            // message.
            val root = this as NestedScrollView
            id = R.id.search_camera_updates
            val searchCameraUpdates = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run null
            id = R.id.terms_of_use
            val termsOfUse = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run null
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<AbusToolbar>(view, id) ?: return@run null
            // root appears twice because the constructor takes the same NestedScrollView in two
            // positions. The arguments are positional, so reordering them would bind views to the
            // wrong fields.
            FragmentUsageNotesBinding(
                root,
                appMetricsSwitch,
                appPinNoteHeader,
                cameraDatabaseLastUpdated,
                cameraDatabaseVersion,
                crashSwitch,
                debugPurchaseResetButton,
                cyvazoCoreVersion,
                cyvazoVersion,
                ipCamVersion,
                legalNotes,
                privacyPolicy,
                root,
                searchCameraUpdates,
                termsOfUse,
                toolbar
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
