package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceType : Parcelable {
    @SerialName("cylinder")
    Cylinder,
    @SerialName("valsator")
    ValsaTor,

    @SerialName("unknown")
    Unknown;

    override fun describeContents() = 0

    /**
     * Parcels the constant name, such as ValsaTor, not the serial name "valsator".
     * createFromParcel hands it to valueOf, which throws on any other string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceType> = DeviceTypeCreator()
    }
}

private class DeviceTypeCreator : Parcelable.Creator<DeviceType> {
    override fun createFromParcel(parcel: Parcel) =
        DeviceType.valueOf(parcel.readString()!!)

    override fun newArray(i: Int) = arrayOfNulls<DeviceType>(i)
}
