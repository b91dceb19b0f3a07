/*
 * Pairs an alarm system's id and name with its AlarmStatus and parcels the three fields in order,
 * sending the status as its constant name.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.garlenor.cyvazo.api.alarmsystem.AlarmStatus

data class AlarmSystemStatus(
    val id: Int,
    val alarmSystem: String,
    val status: AlarmStatus
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(alarmSystem)
        // AlarmStatus.valueOf turns this name back into a constant on the reading side, so an
        // unknown or renamed constant makes createFromParcel throw IllegalArgumentException.
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlarmSystemStatus> {
        override fun createFromParcel(parcel: Parcel): AlarmSystemStatus {
            return AlarmSystemStatus(
                id = parcel.readInt(),
                alarmSystem = parcel.readString()!!,
                status = AlarmStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AlarmSystemStatus?> {
            return arrayOfNulls(size)
        }
    }
}
