/*
 * Shows the item_log_loading layout as a FlexibleAdapter row and binds no data to it.
 */
package app.logs

import android.view.View
import com.bravenex.wapploxx.cyvazo.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class LoadingItem : AbstractFlexibleItem<LoadingItem.LoadingItemHolder>() {

  override fun getLayoutRes(): Int {
    return R.layout.item_log_loading
  }

  /**
   * Any LoadingItem equals any other, and hashCode uses the class hash to match, so the adapter
   * treats two loading rows as the same row.
   */
  override fun equals(other: Any?): Boolean {
    return other is LoadingItem
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): LoadingItemHolder {
    return LoadingItemHolder(view, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<*>>?,
    viewHolder: LoadingItemHolder,
    position: Int,
    payloads: MutableList<Any>?
  ) {
  }

  /**
   * The false argument tells FlexibleViewHolder this row is not a sticky header.
   */
  class LoadingItemHolder(view: View, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter, false)
}
