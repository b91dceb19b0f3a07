/*
 * Describes one camera, with its credentials, its internal address and HTTP, RTSP and recording
 * ports, its external hostname and HTTP and RTSP ports, its connection status and a disabled flag,
 * and it can be decoded by kotlinx.serialization or passed through an Android Parcel.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Camera(
    val id: Int,
    val name: String,
    val username: String,
    val password: String,
    val internalIpAddr: String,
    val internalHttpPort: Int,
    val internalRtspPort: Int,
    val internalRecordingPort: Int,
    val hostname: String,
    val externalHttpPort: Int,
    val externalRtspPort: Int,
    val connectionStatus: String,
    val wapploxxId: Int,
    val disabled: Boolean
) : Parcelable {
    /**
     * The order of writes here is the parcel layout, and CameraCreator reads the same fourteen
     * values in this sequence, so adding or reordering a property means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(username)
        out.writeString(password)
        out.writeString(internalIpAddr)
        out.writeInt(internalHttpPort)
        out.writeInt(internalRtspPort)
        out.writeInt(internalRecordingPort)
        out.writeString(hostname)
        out.writeInt(externalHttpPort)
        out.writeInt(externalRtspPort)
        out.writeString(connectionStatus)
        out.writeInt(wapploxxId)
        // The boolean is sent as 1 for true and 0 for false.
        out.writeInt(if (disabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Camera> = CameraCreator()
    }
}

private class CameraCreator : Parcelable.Creator<Camera> {
    /**
     * Every string read uses !!, so a null string in the parcel makes this throw a
     * NullPointerException.
     */
    override fun createFromParcel(parcel: Parcel) =
        Camera(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0
        )

    /**
     * Sized for Parcelable array creation, with every slot starting as null.
     */
    override fun newArray(i: Int) = arrayOfNulls<Camera>(i)
}
