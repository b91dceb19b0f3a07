/*
 * Pairs a WapploxxEntity with its UsageHistoryEntity rows, which Room joins by matching the
 * entity's id to each row's entityId, and makes the pair Parcelable. writeToParcel writes the
 * entity, then the row count, then each row, and CREATOR reads them back in that exact order, so
 * the two must change together.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity
import com.bravenex.wapploxx.cyvazo.database.entity.WapploxxEntity

data class WapploxxUsageHistory(
    @androidx.room.Embedded val entity: WapploxxEntity,
    @androidx.room.Relation(parentColumn = "id", entityColumn = "entityId") val usageHistoryEntity: List<UsageHistoryEntity>
) : Parcelable {

    /**
     * Adds up count across all rows; an empty history gives 0.
     */
    fun totalUsage(): Int = usageHistoryEntity.sumOf { it.count }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        entity.writeToParcel(out, flags)
        // The size prefix tells createFromParcel how many rows to read back.
        out.writeInt(usageHistoryEntity.size)
        usageHistoryEntity.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WapploxxUsageHistory> {
            override fun createFromParcel(source: Parcel) = WapploxxUsageHistory(
                WapploxxEntity.CREATOR.createFromParcel(source),
                (0 until source.readInt()).map { UsageHistoryEntity.CREATOR.createFromParcel(source) },
            )

            override fun newArray(size: Int) = arrayOfNulls<WapploxxUsageHistory>(size)
        }

    }

}
