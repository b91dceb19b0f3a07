/*
 * Carries one log line for a PDF as a PdfItem plus an optional reference, and sends it through
 * Android parcels: writeToParcel writes the five fields in a fixed order, and CREATOR reads them
 * back in the same order.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class AbusPdfLogItem(
    val logId: Long,
    val description2: String,
    val category: String?,
    val location: String?,
    val reference: String?
) : PdfItem(logId, description2, category, location) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(logId)
        dest.writeString(description2)
        dest.writeString(category)
        dest.writeString(location)
        dest.writeString(reference)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AbusPdfLogItem> {
            // Only description2 must be present, because a null there fails at the !!; the other
            // three strings round-trip as null.
            override fun createFromParcel(parcel: Parcel) = AbusPdfLogItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<AbusPdfLogItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
