package com.bravenex.wapploxx.cyvazo.screen.history.image

import android.graphics.BitmapFactory
import android.view.View
import androidx.core.view.isVisible
import app.history.HistoryImageClickListener
import app.history.LoggedInGraphArgs
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.HistoryImage
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * One image of the grid under its hour header. The image view's transition name is the image's
 * uri, so the details screen can take it over; a click reports (position, image, image view).
 */
class ImageItem(
    header: ImageHistoryHeader,
    val image: HistoryImage,
    private val onClick: (Int, HistoryImage, View) -> Unit,
) : AbstractSectionableItem<LoggedInGraphArgs.Holder, ImageHistoryHeader>(header) {

    override fun equals(other: Any?): Boolean = other is ImageItem && other.image == image

    override fun hashCode(): Int = image.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_history_image

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): LoggedInGraphArgs.Holder =
        LoggedInGraphArgs.Holder(view)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: LoggedInGraphArgs.Holder, position: Int, payloads: MutableList<Any>) {
        holder.position = position
        val imageView = holder.getOwner()
        imageView.transitionName = image.data.uri
        imageView.setImageBitmap(image.data.bitmap?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        holder.progress.isVisible = image.isLoading
        holder.itemView.setOnClickListener(HistoryImageClickListener(onClick, holder, image))
    }
}
