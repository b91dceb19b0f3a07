/*
 * Lists three input states and parcels each one by its constant name.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

enum class InputState : Parcelable {
    DEFAULT, VALID, INVALID;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Storing the name instead of the ordinal keeps parcels readable if the constants are
        // reordered, but renaming a constant breaks reading.
        out.writeString(name)
    }

    class InputStateCreator : Parcelable.Creator<InputState> {

        override fun createFromParcel(parcel: Parcel): InputState {
            // valueOf throws IllegalArgumentException when the string matches no constant.
            return InputState.valueOf(parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<InputState?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InputState> = InputStateCreator()
    }
}
