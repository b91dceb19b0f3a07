/*
 * Records one camera image: its uri, capture time, optional bitmap bytes, camera identifier and
 * device id. equals and hashCode compare the bytes by content. Parcelling writes the five fields
 * in declaration order, and CREATOR reads them back in that same order.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class CameraImageRecord(
    val uri: String,
    val dateTime: Instant,
    val bitmap: ByteArray?,
    val cameraIdentifier: Int,
    val deviceId: String
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CameraImageRecord

        if (uri != other.uri) return false
        if (dateTime != other.dateTime) return false
        // A null bitmap equals only another null bitmap. Two arrays are equal when their bytes
        // match, even if they are different objects.
        if (bitmap != null) {
            if (other.bitmap == null) return false
            if (!bitmap.contentEquals(other.bitmap)) return false
        } else if (other.bitmap != null) return false
        if (cameraIdentifier != other.cameraIdentifier) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + (bitmap?.contentHashCode() ?: 0)
        // An Int is its own hash, so cameraIdentifier is added directly.
        result = 31 * result + cameraIdentifier
        result = 31 * result + deviceId.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        // The Instant goes through Java serialization. The non-null cast in createFromParcel
        // relies on it being present, which holds because dateTime is non-null.
        parcel.writeSerializable(dateTime)
        parcel.writeByteArray(bitmap)
        parcel.writeInt(cameraIdentifier)
        parcel.writeString(deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CameraImageRecord> {
        override fun createFromParcel(parcel: Parcel): CameraImageRecord {
            return CameraImageRecord(
                uri = parcel.readString()!!,
                dateTime = (parcel.readSerializable() as Instant),
                bitmap = parcel.createByteArray(),
                cameraIdentifier = parcel.readInt(),
                deviceId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CameraImageRecord?> {
            return arrayOfNulls(size)
        }
    }
}
