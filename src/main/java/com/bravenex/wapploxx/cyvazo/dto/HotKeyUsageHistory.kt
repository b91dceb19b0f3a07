/*
 * Pairs a hot key row with its usage-history rows for Room and makes the pair parcelable. The
 * annotations tell Room to fill entity from the query's columns and to gather every
 * UsageHistoryEntity whose entityId matches the entity's id column. Equality covers both the
 * entity and the whole list, compared element by element.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.database.entity.HotKeyEntity
import com.bravenex.wapploxx.cyvazo.database.entity.UsageHistoryEntity

class HotKeyUsageHistory(
    @androidx.room.Embedded val entity: HotKeyEntity,
    @androidx.room.Relation(parentColumn = "id", entityColumn = "entityId") val usageHistoryEntities: MutableList<UsageHistoryEntity>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is HotKeyUsageHistory -> return false
        }

        if (entity != other.entity) return false
        if (usageHistoryEntities != other.usageHistoryEntities) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entity.hashCode()
        result = 31 * result + usageHistoryEntities.hashCode()
        return result
    }

    override fun toString(): String {
        return "HotKeyUsageHistory(entity=$entity, usageHistoryEntity=$usageHistoryEntities)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        entity.writeToParcel(out, i)
        // The count goes first so the reader knows how many entries follow. An empty list writes 0
        // and nothing after it.
        out.writeInt(usageHistoryEntities.size)
        usageHistoryEntities.forEach { it.writeToParcel(out, i) }
    }

    class UsageHistoryCreator : Parcelable.Creator<HotKeyUsageHistory> {

        override fun createFromParcel(parcel: Parcel): HotKeyUsageHistory {
            // The entity has to be read before the count because the writer put it first.
            val entity = HotKeyEntity.CREATOR.createFromParcel(parcel)
            // MutableList(n) calls the creator n times in order, each call consuming one entry
            // from the parcel. For n = 0 the list is empty.
            return HotKeyUsageHistory(
                entity,
                MutableList(parcel.readInt()) { UsageHistoryEntity.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(i: Int): Array<HotKeyUsageHistory?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotKeyUsageHistory> = UsageHistoryCreator()
    }
}
