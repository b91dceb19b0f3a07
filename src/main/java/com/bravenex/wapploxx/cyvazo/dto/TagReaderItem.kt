/*
 * Wraps a WapploxxUsageHistory with cached and loading flags and three click callbacks for a list
 * row, and can be parcelled. Equality and hashing look only at the two flags and the history's
 * entity, so callbacks and usage counts do not affect whether two items compare equal. Callbacks
 * that are not java.io.Serializable are written as null and come back as no-op lambdas.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class TagReaderItem(
    val cached: Boolean,
    val loading: Boolean,
    tagReaderEntity: WapploxxUsageHistory,
    val itemClickListener: () -> Unit,
    val longClickListener: () -> Unit,
    val iconClickListener: () -> Unit
) : Parcelable {
    /**
     * Exposes the constructor argument as usageHistory; equals, hashCode, sortKey and
     * writeToParcel all read it.
     */
    val usageHistory = tagReaderEntity

    // Favorites get a large offset so they sort ahead of the usage count
    val sortKey: Long get() = (if (usageHistory.entity.isFavored) 1L else 0L) * 1000000L + usageHistory.totalUsage()

    override fun toString(): String {
        return "TagReaderItem(isCached=$cached, isLoading=$loading, tagReaderEntity=$usageHistory, itemClickListener=$itemClickListener, longClickListener=$longClickListener, iconClickListener=$iconClickListener)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (TagReaderItem::class.java != other?.javaClass) return false

        other as TagReaderItem

        if (cached != other.cached) return false
        if (loading != other.loading) return false
        // Only the entity is compared, so two items with different usage totals but the same
        // entity and flags are equal.
        if (usageHistory.entity != other.usageHistory.entity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cached.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + usageHistory.entity.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (cached) 1 else 0)
        parcel.writeInt(if (loading) 1 else 0)
        usageHistory.writeToParcel(parcel, flags)
        // The as? cast writes null for a callback that is not serializable instead of throwing;
        // createFromParcel replaces that null with an empty lambda.
        parcel.writeSerializable(itemClickListener as? java.io.Serializable)
        parcel.writeSerializable(longClickListener as? java.io.Serializable)
        parcel.writeSerializable(iconClickListener as? java.io.Serializable)
    }

    companion object CREATOR : Parcelable.Creator<TagReaderItem?> {
        override fun createFromParcel(parcel: Parcel): TagReaderItem? {
            return TagReaderItem(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                WapploxxUsageHistory.CREATOR.createFromParcel(parcel)!!,
                (parcel.readSerializable() as? () -> Unit) ?: {},
                (parcel.readSerializable() as? () -> Unit) ?: {},
                (parcel.readSerializable() as? () -> Unit) ?: {}
            )
        }

        override fun newArray(size: Int): Array<TagReaderItem?> {
            return arrayOfNulls(size)
        }
    }
}
