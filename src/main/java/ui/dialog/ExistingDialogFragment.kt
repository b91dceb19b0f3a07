/*
 * Wraps a Dialog that is already built in a DialogFragment so the fragment manager shows and
 * retains it. The no-argument constructor serves framework recreation; such an instance has no
 * dialog and dismisses itself.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

class ExistingDialogFragment : DialogFragment {
    private lateinit var dialog: Dialog

    constructor() : super()

    constructor(dialog: Dialog) : super() {
        this.dialog = dialog
        // If the private field cannot be read, the fragment falls back to not cancelable.
        val cancelable = try {
            // Reflection hack to get cancelable value
            Dialog::class.java.getDeclaredField("mCancelable")
                .apply { isAccessible = true }
                .getBoolean(dialog)
        } catch (error: Exception) {
            false
        }

        isCancelable = cancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // retainInstance keeps this object across configuration changes, so the dialog field
        // survives them; an instance recreated without one has nothing to show.
        if (!::dialog.isInitialized) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (::dialog.isInitialized) {
            dialog
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }
}
