/*
 * Bundles a flag with a list of HotKeyUsageHistory entries and moves both through a Parcel: the
 * flag as an int, the list as a count followed by each entry's own data.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable

data class FavoriteHotkeyCache(
    val isCached:Boolean,
    val hotkeyList:List<HotKeyUsageHistory>
):Parcelable {
    companion object CREATOR : Parcelable.Creator<FavoriteHotkeyCache> {
        override fun createFromParcel(parcel: Parcel): FavoriteHotkeyCache {
            return FavoriteHotkeyCache(
                parcel.readInt()!=0,
                parcel.readInt().let { size ->
                    ArrayList<HotKeyUsageHistory>(size).apply {
                        repeat(size){
                            this.add(HotKeyUsageHistory.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FavoriteHotkeyCache?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(isCached) 1 else 0)
        // The count must come before the entries: three entries write 3, then three records,
        // telling the reader how many to consume.
        out.writeInt(hotkeyList.size)
        hotkeyList.forEach {
            it.writeToParcel(out,flags)
        }
    }

}
