/*
 * Turns the inflated fragment_gdpr root into a FragmentGdprBinding. It looks up the continue
 * button, then the header, then the text by id, and the first one not found stops binding with a
 * NullPointerException that carries that id's resource name.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentGdprBinding
import com.google.android.material.button.MaterialButton
import de.bravenex.styles.widget.AbusHeader

// Binds the views of fragment_gdpr, failing on the first missing one.
object GdprBindFunction : (View) -> FragmentGdprBinding {
    override fun invoke(p1: View): FragmentGdprBinding {
        val id1 = R.id.gdpr_continue
        val button = p1.findViewById<MaterialButton?>(id1)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id1))
        val id2 = R.id.gdpr_header
        val header = p1.findViewById<AbusHeader?>(id2)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id2))
        val id3 = R.id.gdpr_text
        val textView = p1.findViewById<AppCompatTextView?>(id3)
            ?: throw NullPointerException("Missing required view with ID: " + p1.resources.getResourceName(id3))
        // The root must be a ConstraintLayout, or the cast throws ClassCastException. Arguments
        // are positional and must follow the binding constructor's order.
        return FragmentGdprBinding(p1 as ConstraintLayout, button, header, textView)
    }
}
