/*
 * Shows scan results in a RecyclerView list and sends the tapped entry back through the
 * constructor callback. LocalScanResultDiffCallback decides which entries changed when a new list
 * is submitted.
 */
package app.fragment.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.ItemDiscoveredCentralAvailableBinding
import com.garlenor.cyvazo.dto.LocalScanResult

class DiscoveredCentralAdapter(
    private val onDiscoveredCentralClick: (LocalScanResult) -> Unit
) : ListAdapter<LocalScanResult, DiscoveredCentralAdapter.CentralViewHolder>(LocalScanResultDiffCallback()) {

    init {
        // Stable ids let RecyclerView match rows across updates. Each id is the item's hashCode
        // widened to Long.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onBindViewHolder(holder: CentralViewHolder, position: Int) {
        val item = getItem(position)

        // The listener is set again on every bind, so a recycled holder reports its current item
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(ItemClickListener(onDiscoveredCentralClick, item))

        with(holder.binding) {
            // Falls back to a string resource when the scan result has no name. The device id
            // fills the second text view.
            discoveredControlIdentifier.text = item.name ?: root.context.getString(R.string.defaut_wapploxx)
            discoveredControlName.text = item.deviceId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CentralViewHolder {
        return CentralViewHolder(ItemDiscoveredCentralAvailableBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class CentralViewHolder(val binding: ItemDiscoveredCentralAvailableBinding) : RecyclerView.ViewHolder(binding.root)
}
