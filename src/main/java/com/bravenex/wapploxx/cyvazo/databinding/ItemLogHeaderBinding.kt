/*
 * Binds the log header layout: a FrameLayout root with one MaterialTextView. inflate creates the
 * layout from R.layout.item_log_header, and bind looks up the text view.
 */
package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.textview.MaterialTextView

/** The views of layout item_log_header (the day header of the log list). */
class ItemLogHeaderBinding(
    private val rootView: FrameLayout,
    @JvmField val itemLogHeaderText: MaterialTextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLogHeaderBinding {
            // attachToRoot false returns the header's own root; parent only supplies layout
            // params.
            val root = inflater.inflate(R.layout.item_log_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemLogHeaderBinding {
            // Plain findViewById also checks rootView itself, so a root carrying this id would be
            // returned; a null result throws with the id's resource name.
            val text = rootView.findViewById<MaterialTextView>(R.id.item_log_header_text)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.item_log_header_text))
            return ItemLogHeaderBinding(rootView as FrameLayout, text)
        }
    }
}
