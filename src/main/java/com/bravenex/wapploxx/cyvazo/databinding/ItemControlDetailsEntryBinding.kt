package com.bravenex.wapploxx.cyvazo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.button.MaterialButton

/** View binding of layout item_control_details_entry, written by hand in the form the build tools generate. */
class ItemControlDetailsEntryBinding(
    private val rootView: LinearLayout,
    @JvmField val entryName: TextView,
    @JvmField val entryOpen: MaterialButton,
    @JvmField val entryFavourite: ImageButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemControlDetailsEntryBinding {
            val root = inflater.inflate(R.layout.item_control_details_entry, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemControlDetailsEntryBinding {
            val entryName = ViewBindings.findChildViewById<TextView>(rootView, R.id.entry_name)
                ?: return missing(rootView, R.id.entry_name)
            val entryOpen = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.entry_open)
                ?: return missing(rootView, R.id.entry_open)
            val entryFavourite = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.entry_favourite)
                ?: return missing(rootView, R.id.entry_favourite)
            return ItemControlDetailsEntryBinding(rootView as LinearLayout, entryName, entryOpen, entryFavourite)
        }

        private fun missing(rootView: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
