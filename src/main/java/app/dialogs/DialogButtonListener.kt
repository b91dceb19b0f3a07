package app.dialogs

import android.content.DialogInterface
import ui.dialog.DialogButton

/**
 * Click listener of a dialog button: runs the button's action, if it has one.
 */
class DialogButtonListener(private val button: DialogButton) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        button.action?.invoke()
    }
}
