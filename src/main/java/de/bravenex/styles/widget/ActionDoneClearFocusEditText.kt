package de.bravenex.styles.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Edit text that hides the keyboard and gives up its focus when the IME's done action is sent.
 */
class ActionDoneClearFocusEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())
            clearFocus()
        }
    }
}
