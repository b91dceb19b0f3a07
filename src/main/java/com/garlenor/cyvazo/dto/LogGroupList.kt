/*
 * Wraps a list of LogGroup values so the whole list travels as one Parcelable, stored as a count
 * followed by each group's own fields.
 */
package com.garlenor.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class LogGroupList(val logGroups: List<LogGroup>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many groups to read; an empty list
        // writes only 0.
        out.writeInt(logGroups.size)
        logGroups.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LogGroupList> {
        override fun createFromParcel(parcel: Parcel): LogGroupList {
            val logGroupCount = parcel.readInt()
            val logGroupList = ArrayList<LogGroup>(logGroupCount)
            // Each element is rebuilt by LogGroup.CREATOR from the int and string that
            // LogGroup.writeToParcel wrote, so list order is kept.
            repeat(logGroupCount) {
                logGroupList.add(LogGroup.CREATOR.createFromParcel(parcel))
            }
            return LogGroupList(logGroupList)
        }

        override fun newArray(size: Int): Array<LogGroupList?> {
            return arrayOfNulls(size)
        }
    }
}
