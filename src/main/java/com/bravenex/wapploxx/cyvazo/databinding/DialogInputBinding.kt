/*
 * Holds the views of the dialog_input layout: a message text, negative and positive buttons, and a
 * text field with its surrounding layout. inflate builds the layout and passes the root to bind.
 * bind finds the five children in order and throws through missing at the first one that is
 * absent, so a binding always has every view set.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** View binding of layout dialog_input, written by hand in the form the build tools generate. */
class DialogInputBinding(
    private val rootView: LinearLayout,
    @JvmField val inputDialogMessage: AppCompatTextView,
    @JvmField val inputDialogNegative: MaterialButton,
    @JvmField val inputDialogPositive: MaterialButton,
    @JvmField val inputDialogTextInput: TextInputEditText,
    @JvmField val inputDialogTextInputLayout: TextInputLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogInputBinding {
            // The parent is used only for layout params; the root is added afterwards, and only
            // when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.dialog_input, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogInputBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(rootView: View): DialogInputBinding {
            // The lookups run in constructor order. The first null result returns through missing,
            // and the views after it are never looked up.
            val inputDialogMessage = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.input_dialog_message)
                ?: return missing(rootView, R.id.input_dialog_message)
            val inputDialogNegative = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.input_dialog_negative)
                ?: return missing(rootView, R.id.input_dialog_negative)
            val inputDialogPositive = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.input_dialog_positive)
                ?: return missing(rootView, R.id.input_dialog_positive)
            val inputDialogTextInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.input_dialog_text_input)
                ?: return missing(rootView, R.id.input_dialog_text_input)
            val inputDialogTextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.input_dialog_text_input_layout)
                ?: return missing(rootView, R.id.input_dialog_text_input_layout)
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return DialogInputBinding(rootView as LinearLayout, inputDialogMessage, inputDialogNegative, inputDialogPositive, inputDialogTextInput, inputDialogTextInputLayout)
        }

        /**
         * Always throws, and the message gives the resource name of the missing id.
         */
        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
