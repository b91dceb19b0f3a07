/*
 * Groups grid images under an hour heading for FlexibleAdapter, drawing each header as the whole
 * hour and marking its holder as a sticky header.
 */
package com.bravenex.wapploxx.cyvazo.screen.history.image

import android.view.View
import android.widget.TextView
import com.bravenex.wapploxx.cyvazo.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.time.LocalDateTime

/**
 * The sticky hour header of the image grid; images of one hour share one header (equal by hour).
 */
class ImageHistoryHeader(dateTime: LocalDateTime) : AbstractHeaderItem<ImageHistoryHeader.ViewHolder>() {
    /**
     * Only the hour is kept, so 09:15 and 09:50 on any day give equal headers and fall under one
     * "09:00" row.
     */
    val hour: Int = dateTime.hour

    override fun equals(other: Any?): Boolean = other is ImageHistoryHeader && other.hour == hour

    override fun hashCode(): Int = hour

    override fun getLayoutRes(): Int = R.layout.item_history_image_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The hour is zero-padded, so hour 7 reads "07:00".
        holder.text.text = String.format("%02d:00", hour)
    }

    /**
     * The true argument marks this holder as a sticky header holder for FlexibleAdapter.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, true) {
        val text: TextView = view.findViewById(R.id.item_history_image_header_text)
    }
}
