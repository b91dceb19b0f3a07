/*
 * Builds the login binding from its inflated root by finding the continue button, password field,
 * remember-password switch, toolbar and username field, in that order. The lookups are nested, so
 * a later view is searched only once every earlier one was found. missingId is updated just before
 * each lookup. If all five are found, they are passed to LoginBinding with the root, which must be
 * a FrameLayout.
 */
package com.bravenex.wapploxx.cyvazo.screen.login

import android.view.View
import android.widget.FrameLayout
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton
import com.bravenex.wapploxx.cyvazo.databinding.LoginBinding
import de.bravenex.styles.widget.AbusInputField
import de.bravenex.styles.widget.AbusSwitch
import de.bravenex.styles.widget.AbusToolbar
import androidx.viewbinding.ViewBindings

object LoginBindingFactory : (View) -> LoginBinding {
    override fun invoke(rootView: View): LoginBinding {
        // Id of the first view that could not be found
        var missingId = R.id.continue_btn
        // Each view is found as a plain View and cast to its nullable widget type. A missing view
        // stays null, while a view of another type throws a ClassCastException.
        val continueBtn = ViewBindings.findChildViewById<View>(rootView, R.id.continue_btn) as MaterialButton?
        if (continueBtn != null) {
            missingId = R.id.password
            val password = ViewBindings.findChildViewById<View>(rootView, R.id.password) as AbusInputField?
            if (password != null) {
                missingId = R.id.remember_password_switch
                val rememberPasswordSwitch =
                    ViewBindings.findChildViewById<View>(rootView, R.id.remember_password_switch) as AbusSwitch?
                if (rememberPasswordSwitch != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as AbusToolbar?
                    if (toolbar != null) {
                        missingId = R.id.username
                        val username = ViewBindings.findChildViewById<View>(rootView, R.id.username) as AbusInputField?
                        if (username != null) {
                            return LoginBinding(
                                rootView as FrameLayout,
                                continueBtn,
                                password,
                                rememberPasswordSwitch,
                                toolbar,
                                username,
                            )
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null. If, say, the switch is missing, missingId is
        // still R.id.remember_password_switch, and its resource name goes into the message.
        val res = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $res")
    }
}
