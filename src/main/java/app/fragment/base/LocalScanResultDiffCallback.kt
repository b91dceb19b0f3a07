/*
 * Lets RecyclerView diffing treat scan results with equal device ids as the same item, rebinding
 * it when == reports a change.
 */
package app.fragment.base

import androidx.recyclerview.widget.DiffUtil
import com.garlenor.cyvazo.dto.LocalScanResult

class LocalScanResultDiffCallback : DiffUtil.ItemCallback<LocalScanResult>() {
    override fun areItemsTheSame(oldItem: LocalScanResult, newItem: LocalScanResult) =
        oldItem.deviceId == newItem.deviceId

    override fun areContentsTheSame(oldItem: LocalScanResult, newItem: LocalScanResult) =
        oldItem == newItem
}
