/*
 * Turns the inflated fragment_app_pin_note root into a FragmentAppPinNoteBinding. It looks up the
 * header, then the text, then the button by id, and the first one not found stops binding with a
 * NullPointerException that carries that id's resource name.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentAppPinNoteBinding
import com.google.android.material.button.MaterialButton
import de.bravenex.styles.widget.AbusHeader

// Binds the views of fragment_app_pin_note, failing on the first missing one.
object BindFunction : (View) -> FragmentAppPinNoteBinding {
    override fun invoke(p1: View): FragmentAppPinNoteBinding {
        val id = R.id.app_pin_note_header
        val headerView = p1.findViewById<AbusHeader?>(id)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id))
        val id2 = R.id.app_pin_note_text
        val textView = p1.findViewById<AppCompatTextView?>(id2)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id2))
        val id3 = R.id.continue_btn
        val button = p1.findViewById<MaterialButton?>(id3)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id3))
        // The root itself must be a ConstraintLayout, or the cast throws ClassCastException.
        // Arguments are positional, so their order must match the binding's constructor.
        return FragmentAppPinNoteBinding(p1 as ConstraintLayout, headerView, textView, button)
    }
}
