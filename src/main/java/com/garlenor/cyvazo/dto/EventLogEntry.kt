/*
 * Holds one event log record and makes it both kotlinx-serializable and Parcelable. The datetime
 * field is marked Contextual, so JSON handling needs a serializer for OffsetDateTime supplied at
 * runtime. In parcels it is written as a Java Serializable object instead. writeToParcel and
 * ParcelCreator must handle the nine fields in the same order, and any added field has to go into
 * both at the same position.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class EventLogEntry(
    val id: Int,

    @Contextual
    val datetime: OffsetDateTime,

    val message: String,

    val groupId: Int,

    val userId: Int,

    val wapploxxId: Int,

    val cameraId: Int,

    val repeaterId: Int,

    val slaveId: Int
) : Parcelable {
    //region parcelable
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // OffsetDateTime implements Serializable, so it can go into the parcel as one object, and
        // createFromParcel casts it back.
        out.writeSerializable(datetime)
        out.writeString(message)
        out.writeInt(groupId)
        out.writeInt(userId)
        out.writeInt(wapploxxId)
        out.writeInt(cameraId)
        out.writeInt(repeaterId)
        out.writeInt(slaveId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventLogEntry> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<EventLogEntry> {
            override fun createFromParcel(parcel: Parcel) = EventLogEntry(
                parcel.readInt(),
                parcel.readSerializable() as OffsetDateTime,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<EventLogEntry>(size)
        }
    }
    //endregion
}
