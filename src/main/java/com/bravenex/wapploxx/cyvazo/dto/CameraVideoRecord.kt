/*
 * Carries one video clip's details between Android components through a Parcel. The CREATOR reads
 * fields back in the same order writeToParcel writes them: two strings, two Instants as
 * Serializable, the event by name, an int and a final string.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

import com.bravenex.ipcamapi.data.ICEvent

import java.time.Instant

data class CameraVideoRecord(
    val title: String,
    val uri: String,
    val startTime: Instant,
    val endTime: Instant,
    val event: ICEvent,
    val cameraIdentifier: Int,
    val deviceId: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CameraVideoRecord> {
        override fun createFromParcel(parcel: Parcel): CameraVideoRecord {
            // Reads must mirror writeToParcel, since a mismatch shifts every later read, and each
            // !! throws if a string comes back null.
            return CameraVideoRecord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Instant,
                parcel.readSerializable() as Instant,
                ICEvent.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CameraVideoRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(uri)
        out.writeSerializable(startTime)
        out.writeSerializable(endTime)
        // Stored by name, so ICEvent.valueOf must find that same name when the parcel is read.
        out.writeString(event.name)
        out.writeInt(cameraIdentifier)
        out.writeString(deviceId)
    }
}
