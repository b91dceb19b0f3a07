package app.logs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.holders.ItemViewHolder
import app.items.AbstractLayoutItem
import com.bravenex.wapploxx.cyvazo.R

/**
 * Placeholder row for more logs loading. All instances are equal and share one hash, so any two
 * count as the same item.
 */
class LoadingItem : AbstractLayoutItem() {

  override fun getLayoutId(): Int {
    return R.layout.item_log_loading
  }

  override fun equals(other: Any?): Boolean {
    return other is LoadingItem
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  override fun createViewHolder(view: View, adapter: ItemAdapter<*>): RecyclerView.ViewHolder {
    return LoadingItemHolder(view, adapter)
  }

  /**
   * Nothing to bind because the layout is static.
   */
  override fun bindViewHolder(
    adapter: ItemAdapter<*>,
    viewHolder: RecyclerView.ViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
  }

  class LoadingItemHolder(view: View, adapter: ItemAdapter<*>) : ItemViewHolder(view, adapter, false)
}
