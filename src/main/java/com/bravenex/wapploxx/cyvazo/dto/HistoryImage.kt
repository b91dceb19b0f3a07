/*
 * Wraps a CameraImageRecord with a loading flag and passes both through a Parcel: the flag as an
 * int, then the record's own parcel data.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

data class HistoryImage(
    val isLoading: Boolean,
    val data: CameraImageRecord
):Parcelable{
    companion object CREATOR : Parcelable.Creator<HistoryImage> {
        override fun createFromParcel(parcel: Parcel): HistoryImage {
            // The flag is read before the record, matching writeToParcel, and reversing either
            // side misreads both.
            return HistoryImage(
            parcel.readInt() != 0,
            CameraImageRecord.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<HistoryImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(isLoading) 1 else 0)
        data.writeToParcel(out,flags)
    }

}
