package app.history

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bravenex.wapploxx.cyvazo.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

object LoggedInGraphArgs {
    /**
     * Holder of one history image: the image view (the click's shared element) and the adapter
     * position it was last bound at.
     */
    class Holder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        @JvmField var position: Int = -1
        val progress: ProgressBar = view.findViewById(R.id.item_history_image_progress)
        private val image: ImageView = view.findViewById(R.id.item_history_image_view)

        fun getOwner(): ImageView = image
    }
}
