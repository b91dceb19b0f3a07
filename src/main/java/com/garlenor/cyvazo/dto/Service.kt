/*
 * Describes a network service by id, type, host, port and stream port; @SerialName maps
 * capitalized keys for kotlinx.serialization, and the Parcelable methods copy the same five fields
 * in one fixed order.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Service(
    @SerialName("Id") val id: String,
    @SerialName("Type") val type: String,
    @SerialName("Host") val host: String,
    @SerialName("Port") val port: Int,
    @SerialName("StreamPort") val streamPort: Long
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(host)
        // port is written as a 32-bit int and streamPort as a 64-bit long, so the read side must
        // call readInt before readLong to match.
        out.writeInt(port)
        out.writeLong(streamPort)
    }

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel): Service {
            // Any of the three strings read as null makes its !! throw.
            return Service(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }
}
