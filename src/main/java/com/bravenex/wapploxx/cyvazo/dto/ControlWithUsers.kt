/*
 * Holds a control entity with all its users as loaded by Room: the control is embedded and users
 * are matched where their deviceId equals the control's. For parcelling it writes the control,
 * then a user count, then each user, and the CREATOR reads them back in that order.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

import com.bravenex.wapploxx.cyvazo.database.entity.ControlUserEntity
import com.bravenex.wapploxx.cyvazo.database.entity.DravarenControlEntity

data class ControlWithUsers(
    @androidx.room.Embedded val controlEntity:DravarenControlEntity,
    @androidx.room.Relation(parentColumn = "deviceId", entityColumn = "deviceId") val userEntities:List<ControlUserEntity>
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ControlWithUsers> {
        override fun createFromParcel(parcel: Parcel): ControlWithUsers {
            return ControlWithUsers(
                DravarenControlEntity.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size -> ArrayList<ControlUserEntity>(size).apply { repeat(size){
                    add(ControlUserEntity.CREATOR.createFromParcel(parcel))
                } } }
            )
        }

        override fun newArray(size: Int): Array<ControlWithUsers?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        controlEntity.writeToParcel(out, flags)
        out.writeInt(userEntities.size)
        userEntities.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
