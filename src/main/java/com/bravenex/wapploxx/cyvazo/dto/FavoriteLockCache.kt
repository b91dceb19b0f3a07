/*
 * Bundles a flag with a list of WapploxxUsageHistory entries and moves both through a Parcel: the
 * flag as an int, the list as a count followed by each entry's own data.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

data class FavoriteLockCache(
    val isCached:Boolean,
    val wapploxxList:List<WapploxxUsageHistory>
):Parcelable {
    companion object CREATOR : Parcelable.Creator<FavoriteLockCache> {
        override fun createFromParcel(parcel: Parcel): FavoriteLockCache {
            return FavoriteLockCache(
                parcel.readInt()!=0,
                    parcel.readInt().let { size ->
                        ArrayList<WapploxxUsageHistory>(size).apply {
                            repeat(size){
                                this.add(WapploxxUsageHistory.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<FavoriteLockCache?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(isCached) 1 else 0)
        // The count must come before the entries: two entries write 2, then two records, telling
        // the reader how many to consume.
        out.writeInt(wapploxxList.size)
        wapploxxList.forEach {
            it.writeToParcel(out,flags)
        }
    }

}
