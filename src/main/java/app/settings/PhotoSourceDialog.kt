/*
 * Produces an AlertDialog as a function of a context, filling a three-item list from the
 * fragment's string resources and sending item clicks to a listener that also holds the fragment.
 */
package app.settings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.history.SettingsDialogClickListener
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment
import ui.dialog.DialogContext

/** Builds the non-cancelable dialog for choosing the profile photo source. */
class PhotoSourceDialog(private val fragment: AppSettingsFragment) : (Context) -> AlertDialog {

    override fun invoke(context: Context): AlertDialog {
        // The passed context is ignored, and requireContext throws if the fragment is not
        // attached, so call this only while it is.
        return DialogContext(fragment.requireContext()).apply {
            setCancelable(false)
            setNegativeButton(R.string.common_cancel, null)
            val mItems = arrayOf<CharSequence>(
                fragment.getString(R.string.image_picker_action_camera),
                fragment.getString(R.string.image_picker_action_library),
                fragment.getString(R.string.image_picker_action_remove)
            )
            setItems(mItems, SettingsDialogClickListener(fragment))
        }.create()
    }
}
