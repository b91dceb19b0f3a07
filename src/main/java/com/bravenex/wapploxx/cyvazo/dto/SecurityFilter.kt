/*
 * Holds a set of filter criteria as a value that can be compared, hashed and sent through an
 * Android Parcel. The criteria are the favorite lock and hotkey caches, a set of UnlockMethod
 * values, search text and an optional logged-in flag. Equality and hashing cover all five fields.
 * writeToParcel and CREATOR.createFromParcel must visit the fields in the same order, because a
 * Parcel is read back by position.
 */
package com.bravenex.wapploxx.cyvazo.dto

import android.os.Parcel
import android.os.Parcelable
import com.bravenex.wapploxx.cyvazo.widget.UnlockMethod

class SecurityFilter(
    val locks: FavoriteLockCache,
    val hotkeys: FavoriteHotkeyCache,
    val filterValues: Set<UnlockMethod>,
    val searchText: String,
    val loggedIn: Boolean?
) : Parcelable {
    override fun toString(): String {
        return "SecurityFilter(locks=$locks, hotkeys=$hotkeys, filterValues=$filterValues, searchText=$searchText, isLoggedIn=$loggedIn)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityFilter) return false

        if (locks != other.locks) return false
        if (hotkeys != other.hotkeys) return false
        if (filterValues != other.filterValues) return false
        if (searchText != other.searchText) return false
        if (loggedIn != other.loggedIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = locks.hashCode()
        result = 31 * result + hotkeys.hashCode()
        result = 31 * result + filterValues.hashCode()
        result = 31 * result + searchText.hashCode()
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // field order changes the result; a null flag adds 0.
        result = 31 * result + (loggedIn?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is locks, hotkeys, the count of filter values, each value's name, the search
     * text, then the nullable flag; createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        locks.writeToParcel(parcel, flags)
        hotkeys.writeToParcel(parcel, flags)
        // The count comes first so the reader knows how many names to consume; an empty set writes
        // only 0.
        parcel.writeInt(filterValues.size)
        filterValues.forEach { parcel.writeString(it.name) }
        parcel.writeString(searchText)
        // Nullable flag: a presence marker first, then the value itself
        if (loggedIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (loggedIn) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityFilter?> {
        override fun createFromParcel(parcel: Parcel): SecurityFilter? {
            val locks = FavoriteLockCache.CREATOR.createFromParcel(parcel)!!
            val hotkeys = FavoriteHotkeyCache.CREATOR.createFromParcel(parcel)!!
            val count = parcel.readInt()
            // Each stored name is turned back into an UnlockMethod with valueOf, which throws
            // IllegalArgumentException for a name that matches no constant.
            val filterValues = (0 until count).mapTo(mutableSetOf()) {
                UnlockMethod.valueOf(parcel.readString()!!)
            }
            val searchText = parcel.readString()!!
            // The value is read only when the marker is non-zero: 0 gives null, 1 then 1 gives
            // true, and 1 then 0 gives false.
            val loggedIn = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return SecurityFilter(locks, hotkeys, filterValues, searchText, loggedIn)
        }

        override fun newArray(size: Int): Array<SecurityFilter?> = arrayOfNulls(size)
    }
}
