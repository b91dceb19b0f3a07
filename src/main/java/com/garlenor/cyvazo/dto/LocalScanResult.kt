/*
 * Records one device found by a local scan, with product id, device id and an optional name, and
 * passes it between Android components as a Parcelable.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

data class LocalScanResult(
    val productId: String,
    val deviceId: String,
    val name: String?
) : Parcelable {
    //region parcelable
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(deviceId)
        // name may be null; writeString accepts null and readString gives it back, so a missing
        // name stays null after the round trip.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalScanResult> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<LocalScanResult> {
            override fun createFromParcel(parcel: Parcel) = LocalScanResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocalScanResult>(size)
        }
    }
    //endregion
}
