/*
 * Carries an hour value and a selected flag, parcelled as two ints in that order and compared by
 * both.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class HourItem(val hour: Int, val selected: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is HourItem -> return false
        }

        if (hour != other.hour) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = hour.hashCode()
        result = 31 * result + if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "HourItem(hour=$hour, selected=$selected)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(hour)
        // selected is written as 1 or 0, and createFromParcel reads any non-zero value back as
        // true.
        out.writeInt(if (selected) 1 else 0)
    }

    class HourItemCreator : Parcelable.Creator<HourItem> {

        override fun createFromParcel(parcel: Parcel): HourItem {
            // Kotlin evaluates arguments left to right, so the first readInt supplies hour and the
            // second supplies selected.
            return HourItem(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<HourItem?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HourItem> = HourItemCreator()
    }
}
