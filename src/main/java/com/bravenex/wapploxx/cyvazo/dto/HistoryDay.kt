/*
 * Describes one calendar day with three flags and a date, passes through a Parcel, and picks a
 * color resource from its flags. The flags travel as ints 1 or 0 ahead of the date, which is
 * stored as Serializable.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

import com.bravenex.wapploxx.cyvazo.R

import java.time.LocalDate

data class HistoryDay(
    val hasdata:Boolean,
    val isSelected:Boolean,
    val wasSelected:Boolean,
    val date:LocalDate
):Parcelable {
    companion object CREATOR : Parcelable.Creator<HistoryDay> {
        override fun createFromParcel(parcel: Parcel): HistoryDay {
            return HistoryDay(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as LocalDate,
            )
        }

        override fun newArray(size: Int): Array<HistoryDay?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (hasdata) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (wasSelected) 1 else 0)
        out.writeSerializable(date)
    }

    fun getColorRes(): Int{
        // First match wins: isSelected beats hasdata, which beats wasSelected, so a selected day
        // with data shows abus_light_blue, and a day with no flags set gets abus_mid_gray.
        return when{
            isSelected -> R.color.abus_light_blue
            hasdata -> R.color.abus_deep_gray
            wasSelected -> R.color.abus_gray
            else -> R.color.abus_mid_gray
        }
    }
}
