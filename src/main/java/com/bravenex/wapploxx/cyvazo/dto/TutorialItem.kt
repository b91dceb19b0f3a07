/*
 * Carries one click callback for a tutorial entry and parcels it by serializing that callback.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class TutorialItem(
    val clickListener: () -> Unit
) : Parcelable {
    /**
     * Any two TutorialItem instances are equal whatever their callbacks, which agrees with
     * hashCode depending only on the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (TutorialItem::class.java != other?.javaClass) return false

        other as TutorialItem

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TutorialItem(clickListener=$clickListener)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The callback must implement java.io.Serializable, or this cast throws
        // ClassCastException.
        parcel.writeSerializable(clickListener as java.io.Serializable)
    }

    companion object CREATOR : Parcelable.Creator<TutorialItem?> {
        override fun createFromParcel(parcel: Parcel): TutorialItem? {
            return TutorialItem(
                parcel.readSerializable() as () -> Unit
            )
        }

        override fun newArray(size: Int): Array<TutorialItem?> {
            return arrayOfNulls(size)
        }
    }
}
