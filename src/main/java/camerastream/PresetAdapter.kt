/*
 * Shows PresetEntity items as title rows in a RecyclerView, matching rows across list updates by
 * identifier and then checking full equality to see if a row changed. A row's click reads the
 * row's current position and hands it, with this adapter, to a CameraItemClickListener.
 */
package camerastream

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.dto.PresetEntity

class PresetAdapter(val onPresetClick: (PresetEntity) -> Unit) :
  ListAdapter<PresetEntity, PresetAdapter.PresetViewHolder>(PresetDiffCallback) {

  init {
    setHasStableIds(true)
  }

  /**
   * Stable ids come from the entity identifier, so identifiers need to be unique within a list for
   * RecyclerView to keep track of rows.
   */
  override fun getItemId(position: Int): Long {
    return (getItem(position) as PresetEntity).identifier.toLong()
  }

  override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
    val entity = (getItem(position) as PresetEntity)
    holder.title.text = entity.title
    holder.itemView.setOnClickListener { view ->
      val current = holder.adapterPosition
      if (current != RecyclerView.NO_POSITION) {
        CameraItemClickListener(
          this,
          current
        ).onClick(view)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
    LayoutInflater.from(parent.context)
      .inflate(R.layout.item_preset, parent, false)
      .let(::PresetViewHolder)
      .let { return it }
  }

  class PresetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title = view.findViewById(R.id.item_preset_title) as TextView
  }

  object PresetDiffCallback : DiffUtil.ItemCallback<PresetEntity>() {

    override fun areItemsTheSame(oldItem: PresetEntity, newItem: PresetEntity): Boolean {
      return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(oldItem: PresetEntity, newItem: PresetEntity): Boolean {
      return oldItem == newItem
    }
  }
}
