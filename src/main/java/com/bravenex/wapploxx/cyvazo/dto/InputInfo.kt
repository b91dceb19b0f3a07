/*
 * Holds an entered text value together with its InputState. Parceling writes the value as a
 * string, followed by the enum's own parcel form. The no-argument constructor starts with an empty
 * value in the DEFAULT state.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

class InputInfo(
    val value: String,
    val inputState: InputState
) : Parcelable {

    constructor() : this("", InputState.DEFAULT)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is InputInfo -> return false
        }

        if (value != other.value) return false
        return inputState == other.inputState
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + inputState.hashCode()
        return result
    }

    override fun toString(): String {
        return "InputInfo(value=$value, inputState=$inputState)"
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(value)
        // The enum writes itself, so InputState.CREATOR must read it back at this same position.
        inputState.writeToParcel(out, i)
    }

    class InputInfoCreator : Parcelable.Creator<InputInfo> {

        override fun createFromParcel(parcel: Parcel): InputInfo {
            // value is read first because it was written first. A null string in that slot throws
            // through !!.
            return InputInfo(parcel.readString()!!, InputState.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(i: Int): Array<InputInfo?> {
            return arrayOfNulls(i)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InputInfo> = InputInfoCreator()
    }
}
