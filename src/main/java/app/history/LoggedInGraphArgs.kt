package app.history

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bravenex.wapploxx.cyvazo.R
import androidx.recyclerview.widget.RecyclerView

object LoggedInGraphArgs {
    /**
     * Holder of one history image: the image view (the click's shared element) and the adapter
     * position it was last bound at. A plain ViewHolder, so the Java click listener can use it
     * (the served FlexibleAdapter classes are Java 21 class files, which javac 17 cannot read).
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField var position: Int = -1
        val progress: ProgressBar = view.findViewById(R.id.item_history_image_progress)
        private val image: ImageView = view.findViewById(R.id.item_history_image_view)

        fun getOwner(): ImageView = image
    }
}
