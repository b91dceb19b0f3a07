/*
 * Builds, but does not show, a non-cancelable dialog that offers three image actions and a cancel
 * button. Item taps go to a SettingsDialogClickListener bound to the fragment.
 */
package app.control.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.history.SettingsDialogClickListener
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment
import ui.dialog.DialogContext

/**
 * Lambda to show image picker dialog.
 */
class ShowImagePickerLambda(
    private val fragment: ControlSettingsFragment
) : (Context) -> AlertDialog {

    /**
     * Invoke method for image picker dialogs
     * @param context
     */
    override fun invoke(context: Context): AlertDialog {

        // The dialog is built on the fragment's activity, not on the context passed in. The
        // fragment must therefore be attached when this runs, or requireActivity throws.
        val alertDialog = DialogContext(fragment.requireActivity())

        alertDialog.apply {
            setCancelable(false)
        }

        alertDialog.setNegativeButton(R.string.common_cancel, null)
        alertDialog.chooseImageDialogItems(SettingsDialogClickListener(fragment))

        return alertDialog.create()
    }

    /**
     * Adds choose image dialog items.
     */
    private fun DialogContext.chooseImageDialogItems(
        listener: SettingsDialogClickListener
    ): DialogContext {
        apply {
            // Array order sets each item's position in the list: camera first, then library, then
            // remove.
            val mItems = arrayOf<CharSequence>(
                fragment.getString(R.string.image_picker_action_camera),
                fragment.getString(R.string.image_picker_action_library),
                fragment.getString(R.string.image_picker_action_remove)
            )
            setItems(mItems, listener)
        }
        return this
    }
}
