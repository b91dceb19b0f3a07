/*
 * Describes one logged event for a device: a device id, an Instant, an event string, and five
 * optional related names. Parceling writes the fields in declaration order, with the three
 * required ones always non-null, and the creator reads them back in the same order. Equality and
 * hashing cover every field, and a null field hashes to 0.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

class LogEntity(
    val deviceId: String,
    val date: Instant,
    val event: String,
    val username: String?,
    val camera: String?,
    val wapploxx: String?,
    val repeater: String?,
    val slaveControl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is LogEntity -> return false
        }

        if (deviceId != other.deviceId) return false
        if (date != other.date) return false
        if (event != other.event) return false
        if (username != other.username) return false
        if (camera != other.camera) return false
        if (wapploxx != other.wapploxx) return false
        if (repeater != other.repeater) return false
        if (slaveControl != other.slaveControl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + event.hashCode()
        // A null optional field adds 0, so null and a value whose hash is 0 weigh the same in the
        // hash, while equals still tells them apart.
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (camera?.hashCode() ?: 0)
        result = 31 * result + (wapploxx?.hashCode() ?: 0)
        result = 31 * result + (repeater?.hashCode() ?: 0)
        result = 31 * result + (slaveControl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LogEntity(" +
                "deviceId=$deviceId, " +
                "date=$date, " +
                "event=$event, " +
                "username=$username, " +
                "camera=$camera, " +
                "wapploxx=$wapploxx, " +
                "repeater=$repeater, " +
                "slaveControl=$slaveControl" +
                ")"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(deviceId)
        // The Instant is stored through Java serialization rather than as numbers, so the reader
        // must cast readSerializable back to Instant.
        out.writeSerializable(date)
        out.writeString(event)
        // These nullable strings may be written as null, and the creator reads them without !!, so
        // null survives the round trip.
        out.writeString(username)
        out.writeString(camera)
        out.writeString(wapploxx)
        out.writeString(repeater)
        out.writeString(slaveControl)
    }

    class LogEntityCreator : Parcelable.Creator<LogEntity> {

        override fun createFromParcel(parcel: Parcel): LogEntity {
            // deviceId and event use !! because they were non-null when written. The Instant cast
            // fails if that slot holds anything else.
            return LogEntity(
                parcel.readString()!!,
                parcel.readSerializable() as Instant,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<LogEntity?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LogEntity> = LogEntityCreator()
    }
}
