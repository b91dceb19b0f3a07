/*
 * Describes a document by an identifier and a description, with an optional path and an optional
 * url, and parcels them in that order. No equals or hashCode is defined, so instances compare by
 * identity.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

open class PdfItem(
    val identifier: Long,
    val description: String,
    val path: String?,
    val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(identifier)
        out.writeString(description)
        // path and url may be null, and the creator reads them without !!.
        out.writeString(path)
        out.writeString(url)
    }

    class PdfItemCreator : Parcelable.Creator<PdfItem> {

        /**
         * Always builds a plain PdfItem from the four values, whatever subclass wrote the parcel.
         */
        override fun createFromParcel(parcel: Parcel): PdfItem {
            return PdfItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<PdfItem?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PdfItem> = PdfItemCreator()
    }
}
