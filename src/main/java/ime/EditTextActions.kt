package ime

import android.widget.EditText

/**
 * Runs action when the IME's go or done key is sent from this field, after hiding the IME and
 * clearing the focus.
 */
fun EditText.doOnEnter(action: () -> Unit) {
	setOnEditorActionListener(DoneActionListener(true, this, action))
}
