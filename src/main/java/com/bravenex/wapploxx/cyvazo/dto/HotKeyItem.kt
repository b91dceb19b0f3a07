/*
 * Wraps a hot key's stored record and usage history together with two display flags and two click
 * callbacks, and can rank itself through getScore. Equality and hashing look only at the flags and
 * the embedded entity, so the callbacks and the usage list play no part in them. Parceling writes
 * the flags, hands the nested HotKeyUsageHistory to its own writer, then writes each callback only
 * when it is Serializable.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class HotKeyItem(
    val isCached: Boolean,
    val isLoading: Boolean,
    val hotkeyEntity: HotKeyUsageHistory,
    val itemClickListener: () -> Unit,
    val iconClickListener: () -> Unit
) : Parcelable {

    // The flag outweighs any usage count; the summed usage counts rank the rest.
    fun getScore(): Long {
        // For example, a favored key with usage counts 3 and 4 scores 1000007, while an unfavored
        // key with 12 uses scores 12.
        return (if (hotkeyEntity.entity.isFavored) 1000000L else 0L) +
                hotkeyEntity.usageHistoryEntities.sumOf { it.count }
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Requires the exact class. A null other also fails here, because null?.javaClass is
            // null.
            other?.javaClass != HotKeyItem::class.java -> return false
        }

        other as HotKeyItem

        if (isCached != other.isCached) return false
        if (isLoading != other.isLoading) return false
        // Only entity is compared, not usageHistoryEntities, so two items whose usage counts
        // differ can still be equal, and hashCode matches this.
        if (hotkeyEntity.entity != other.hotkeyEntity.entity) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isCached.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + hotkeyEntity.entity.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "HotKeyItem(isCached=$isCached, isLoading=$isLoading, hotkeyEntity=$hotkeyEntity, " +
                "itemClickListener=$itemClickListener, iconClickListener=$iconClickListener)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(if (isCached) 1 else 0)
        out.writeInt(if (isLoading) 1 else 0)
        hotkeyEntity.writeToParcel(out, i)
        // A lambda that is not Serializable is written as null, and the reader then substitutes an
        // empty callback.
        out.writeSerializable(itemClickListener as? Serializable)
        out.writeSerializable(iconClickListener as? Serializable)
    }

    class HotKeyItemCreator : Parcelable.Creator<HotKeyItem> {

        override fun createFromParcel(parcel: Parcel): HotKeyItem {
            // The nested history is read by HotKeyUsageHistory's creator at the current parcel
            // position, so the field order must match writeToParcel. A callback slot holding null
            // becomes a no-op lambda.
            return HotKeyItem(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                HotKeyUsageHistory.CREATOR.createFromParcel(parcel),
                (parcel.readSerializable() as? () -> Unit) ?: {},
                (parcel.readSerializable() as? () -> Unit) ?: {}
            )
        }

        override fun newArray(i: Int): Array<HotKeyItem?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotKeyItem> = HotKeyItemCreator()
    }
}
