/*
 * Holds an identifier and an animate flag, compares instances by both, and parcels them as two
 * ints in that order.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class LockSkeletonItem(val identifier: Int, val animate: Boolean) : Parcelable {

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Requires the exact class. A null other also lands here, since null?.javaClass is
            // null.
            other?.javaClass != LockSkeletonItem::class.java -> return false
        }

        other as LockSkeletonItem

        if (identifier != other.identifier) return false
        if (animate != other.animate) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from identifier itself, because an Int's hash is its own value.
        var result = identifier
        result = 31 * result + animate.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "LockSkeletonItem(id=$identifier, animate=$animate)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(identifier)
        // animate becomes 1 or 0, and the reader takes any non-zero value as true.
        out.writeInt(if (animate) 1 else 0)
    }

    class LockSkeletonItemCreator : Parcelable.Creator<LockSkeletonItem> {

        override fun createFromParcel(parcel: Parcel): LockSkeletonItem {
            // Arguments are evaluated left to right, so the first int read is identifier and the
            // second is animate.
            return LockSkeletonItem(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<LockSkeletonItem?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LockSkeletonItem> = LockSkeletonItemCreator()
    }
}
