/*
 * Holds a camera's keys, title, login, internal and external addresses, and separate HTTP and RTSP
 * ports for each address. It is parcelled by writing all thirteen properties in declaration order,
 * and CREATOR reads them back in that same order.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable class wrapping a subset of CameraEntity data.
 */
data class CameraEntityPartial(
    val id: Int,
    val deviceId: String,
    val controlUser: String,
    val wapploxxId: Int,
    val title: String,
    val username: String,
    val password: String,
    val internalAddress: String,
    val externalAddress: String,
    val internalHttpPort: Int,
    val externalHttpPort: Int,
    val internalRtspPort: Int,
    val externalRtspPort: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every string property is non-null, so each writeString here puts a real value that the !!
     * reads in createFromParcel accept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.deviceId)
        parcel.writeString(this.controlUser)
        parcel.writeInt(this.wapploxxId)
        parcel.writeString(this.title)
        parcel.writeString(this.username)
        parcel.writeString(this.password)
        parcel.writeString(this.internalAddress)
        parcel.writeString(this.externalAddress)
        parcel.writeInt(this.internalHttpPort)
        parcel.writeInt(this.externalHttpPort)
        parcel.writeInt(this.internalRtspPort)
        parcel.writeInt(this.externalRtspPort)
    }

    companion object CREATOR : Parcelable.Creator<CameraEntityPartial> {
        override fun createFromParcel(parcel: Parcel): CameraEntityPartial {
            // The reads must follow the write order exactly. The four ports are all Ints, so
            // swapping two reads, say internalHttpPort and internalRtspPort, would not fail but
            // would silently exchange values such as 80 and 554.
            return CameraEntityPartial(
                id = parcel.readInt(),
                deviceId = parcel.readString()!!,
                controlUser = parcel.readString()!!,
                wapploxxId = parcel.readInt(),
                title = parcel.readString()!!,
                username = parcel.readString()!!,
                password = parcel.readString()!!,
                internalAddress = parcel.readString()!!,
                externalAddress = parcel.readString()!!,
                internalHttpPort = parcel.readInt(),
                externalHttpPort = parcel.readInt(),
                internalRtspPort = parcel.readInt(),
                externalRtspPort = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CameraEntityPartial?> {
            return arrayOfNulls(size)
        }
    }
}
