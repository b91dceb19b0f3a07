/*
 * Shows a dialog with a message, one text field and positive and negative buttons, and passes the
 * typed text to a callback. The caller must set message, hint and listeners before the view is
 * created, because onViewCreated reads all three; isPassword is optional. onViewCreated connects
 * an optional validator that keeps the positive button enabled only for accepted text. Both the
 * positive button and the keyboard enter action go through that enabled state, then the texts are
 * filled in and focus moves to the field. The dialog closes itself whenever the fragment pauses.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import app.ui.FocusOnLayoutListener
import app.ui.FocusOnWindowListener
import app.ui.FocusRequestRunnable
import com.bravenex.wapploxx.cyvazo.extension.viewBinding
import ime.doOnEnter
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.DialogInputBinding
import com.google.android.material.textfield.TextInputLayout
import de.bravenex.styles.dialog.DialogMessage

class InputDialogFragment : DialogFragment() {

    /**
     * Pairs the submit callback, which receives the field's text, with an optional validator; a
     * null validator leaves the positive button enabled for any text.
     */
    data class InputDialogListeners(
        val onPositiveClick: (String) -> Unit,
        val validator: ((String) -> Boolean)?,
    )

    lateinit var message: DialogMessage
    lateinit var hint: DialogMessage
    /**
     * When true, onViewCreated switches the field to masked password input with a visibility
     * toggle.
     */
    var isPassword = false
    lateinit var listeners: InputDialogListeners

    /**
     * Reads the field's text at the moment of submission, not a value captured earlier.
     */
    private fun submitInput() {
        listeners.onPositiveClick(binding.inputDialogTextInput.text.toString())
    }

    private val binding by viewBinding(DialogInputBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val validator = listeners.validator

        if (validator != null) {
            binding.inputDialogTextInput.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no-op
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs the validator again after every edit; for example, a validator that
                    // requires non-empty text disables the button once the last character is
                    // deleted.
                    binding.inputDialogPositive.isEnabled = validator(s.toString())
                }
            })
            // Applies the validator once to the starting text, because the watcher only fires on
            // later edits; without this, rejected starting text could leave the button enabled.
            binding.inputDialogPositive.isEnabled = validator(binding.inputDialogTextInput.text.toString())
        }
        binding.inputDialogNegative.setOnClickListener { dismiss() }
        binding.inputDialogPositive.setOnClickListener {
            with(binding) {
                // Checks the enabled state again so the callback only runs for text the validator
                // accepted.
                if (inputDialogPositive.isEnabled) {
                    submitInput()
                    dismiss()
                }
            }
        }

        // The enter key follows the same rule as the positive button: nothing happens while the
        // current text is rejected.
        binding.inputDialogTextInput.doOnEnter {
            if (binding.inputDialogPositive.isEnabled) {
                dismiss()
                submitInput()
            }
        }

        // DialogMessage is either literal text or a string resource, and both the message and the
        // hint handle each case.
        when (val msg = message) {
            is DialogMessage.String -> binding.inputDialogMessage.text = msg.text
            is DialogMessage.Resources -> binding.inputDialogMessage.setText(msg.resId)
        }

        when (val msg = hint) {
            is DialogMessage.String -> binding.inputDialogTextInputLayout.hint = msg.text
            is DialogMessage.Resources -> binding.inputDialogTextInputLayout.hint = getString(msg.resId)
        }

        if (isPassword) {
            // The password variation and the transformation method together mask the characters,
            // and the end icon lets the user reveal them.
            binding.inputDialogTextInput.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
            binding.inputDialogTextInput.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.inputDialogTextInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }

        // focus the input once it is laid out and its window has focus
        val input: View = binding.inputDialogTextInput
        // Focus is requested at once only when the field has finished layout; otherwise a layout
        // listener takes over.
        if (ViewCompat.isLaidOut(input) && !input.isLayoutRequested) {
            input.requestFocus()
            // With window focus and the field focused, a runnable is posted to the view's queue;
            // without window focus, a window focus listener waits for it.
            if (input.hasWindowFocus()) {
                if (input.isFocused) {
                    input.post(FocusRequestRunnable(input))
                }
            } else {
                input.viewTreeObserver.addOnWindowFocusChangeListener(FocusOnWindowListener(input))
            }
        } else {
            input.addOnLayoutChangeListener(FocusOnLayoutListener(input))
        }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as the app going to the background, closes the dialog without calling
        // the callback.
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then; the dialog spans the full
        // width and its height follows the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    companion object
}
