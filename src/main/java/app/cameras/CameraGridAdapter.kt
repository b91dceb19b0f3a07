/*
 * Shows each camera as a grid tile with its name, a preview bitmap, a loading spinner and a retry
 * button. The list is diffed by camera ID and by the displayed fields, and the stable item IDs
 * come from the same camera ID. Each bind clears the holder's previous Glide load before it starts
 * a new one into a CameraPreviewTarget, so a recycled tile does not receive another camera's
 * bitmap. Taps on the tile and on the retry icon go to the two callbacks.
 */
package app.cameras

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCameraBinding
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.CameraGridItem
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * onCameraClick fires for a tap anywhere on a tile, and onRetryClick only for the retry icon; both
 * get the item that was bound when the listener was set.
 */
class CameraGridAdapter(
    private val onCameraClick: (CameraGridItem) -> Unit,
    private val onRetryClick: (CameraGridItem) -> Unit
) : ListAdapter<CameraGridItem, CameraGridAdapter.CameraViewHolder>(CameraDiffCallback) {

    init {
        // Stable IDs, see getItemId
        setHasStableIds(true)
    }

    class CameraViewHolder(
        val binding: ItemCameraBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // The load started by the last bind, cleared when the row is bound again
        var previewTarget: CameraPreviewTarget? = null
    }

    object CameraDiffCallback : DiffUtil.ItemCallback<CameraGridItem>() {
        override fun areItemsTheSame(oldItem: CameraGridItem, newItem: CameraGridItem): Boolean {
            // Same camera when the IDs match
            return oldItem.cameraEntity.id == newItem.cameraEntity.id
        }

        /**
         * imageData is compared byte by byte with contentEquals, because plain array equality
         * compares references; two null arrays count as equal. Entity fields other than the title
         * are not compared, so a change in them alone does not rebind the tile.
         */
        override fun areContentsTheSame(oldItem: CameraGridItem, newItem: CameraGridItem): Boolean {
            // Compare all displayed state
            return oldItem.imageData.contentEquals(newItem.imageData) &&
                oldItem.retry == newItem.retry &&
                oldItem.isLoading == newItem.isLoading &&
                oldItem.cameraEntity.title == newItem.cameraEntity.title
        }
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            // Clips the children, including the preview, to the outline of the root's background.
            root.clipToOutline = true
            root.setOnClickListener { onCameraClick(item) }
            cameraName.text = item.cameraEntity.title

            // Clearing the old target cancels a load that may still be running for an earlier
            // item, and that target's onLoadCleared resets the image.
            holder.previewTarget?.let { Glide.with(cameraPreview).clear(it) }
            if (item.imageData != null) {
                // Each preview is decoded from the in-memory bytes with both Glide caches skipped,
                // so a new snapshot for the same camera is never replaced by a cached bitmap;
                // dontAnimate shows it without a fade.
                val request = Glide.with(cameraPreview)
                    .asBitmap()
                    .load(item.imageData)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                // An extra transformation is applied while a retry is offered
                val transformed = if (item.retry) {
                    // With retry set, the bitmap is blurred after CenterCrop has fitted it to the
                    // tile.
                    request.transform(CenterCrop(), BlurTransformation(25))
                } else {
                    request.transform(CenterCrop())
                }
                // The returned target is kept so the next bind of this holder can clear it.
                holder.previewTarget = transformed.into(CameraPreviewTarget(this))
            } else {
                // With no bytes the view is emptied, so a recycled tile does not keep a previous
                // image.
                cameraPreview.setImageDrawable(null)
            }
            cameraProgress.isVisible = item.isLoading
            cameraRetry.isVisible = item.retry
            cameraRetry.setOnClickListener { onRetryClick(item) }
        }
    }

    /**
     * Binds the layout by hand. Each required child is looked up in turn, and missingId follows
     * the lookup in progress, so the exception names the first child that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera, parent, false)
        // ID of the child view reported when it is missing
        var missingId = R.id.camera_name
        val cameraName = ViewBindings.findChildViewById(view, R.id.camera_name) as AppCompatTextView?
        if (cameraName != null) {
            missingId = R.id.camera_preview
            val cameraPreview = ViewBindings.findChildViewById(view, R.id.camera_preview) as AppCompatImageView?
            if (cameraPreview != null) {
                missingId = R.id.camera_progress
                val cameraProgress = ViewBindings.findChildViewById(view, R.id.camera_progress) as ProgressBar?
                if (cameraProgress != null) {
                    missingId = R.id.camera_retry
                    val cameraRetry = ViewBindings.findChildViewById(view, R.id.camera_retry) as AppCompatImageView?
                    if (cameraRetry != null) {
                        // The root of item_camera must be a FrameLayout, or this cast throws
                        // ClassCastException.
                        val layout = view as FrameLayout
                        return CameraViewHolder(
                            ItemCameraBinding(layout, cameraName, cameraPreview, cameraProgress, cameraRetry, layout)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Camera ID as the stable item ID
    override fun getItemId(position: Int): Long = getItem(position).cameraEntity.id.toLong()
}
