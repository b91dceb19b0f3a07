/*
 * Pairs a control entity with one user entity and passes both through a Parcel by chaining each
 * entity's own parcel code. Nothing marks where one entity ends, so each entity's reader must
 * consume exactly what its writer wrote.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity

data class ControlWithUser(
    val controlEntity:DravarenControlEntity,
    val userEntity:ControlUserEntity
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ControlWithUser> {
        /**
         * Control first, then user, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ControlWithUser {
            return ControlWithUser(
                DravarenControlEntity.CREATOR.createFromParcel(parcel),
                ControlUserEntity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ControlWithUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        controlEntity.writeToParcel(out, flags)
        userEntity.writeToParcel(out, flags)
    }
    /**
     * Derived from the user entity on each read and not written to the parcel separately.
     */
    val userName: String
        get() = userEntity.deviceUserKey
}
