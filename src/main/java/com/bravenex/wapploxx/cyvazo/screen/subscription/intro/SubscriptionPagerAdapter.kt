/*
 * Supplies a ViewPager2 with one page fragment for each entry of a fixed list of resource-id sets.
 * Each set holds a title, message, image and background id, and it is Parcelable so it can be
 * handed to SubscriptionPageFragment.newInstance. Binding a page first turns off clipping on its
 * container and then falls back to the adapter's standard binding.
 */
package com.bravenex.wapploxx.cyvazo.screen.subscription.intro

import android.view.ViewGroup
import com.bravenex.wapploxx.cyvazo.R

/**
 * @see pageParameters
 */
class SubscriptionPagerAdapter(
    fragment: androidx.fragment.app.Fragment
) : androidx.viewpager2.adapter.FragmentStateAdapter(
    fragment
) {
    /**
     * List order is page order: getItemCount and createFragment both read this list, so a new
     * entry adds a page in that position.
     */
    companion object {
        /**
         * List of parameters for initializing the pager fragments
         */
        private val pageParameters: List<SubscriptionPageParameter> = listOf(
            SubscriptionPageParameter(
                R.string.subscription_pager_title_1,
                R.string.subscription_pager_message_1,
                R.drawable.wlx_pro_plus_monetization_access2,
                R.drawable.wlx_pro_plus_monetization_bg1
            ),

            SubscriptionPageParameter(
                R.string.subscription_pager_title_2,
                R.string.subscription_pager_message_2,
                R.drawable.wlx_pro_plus_monetization_remote2,
                R.drawable.wlx_pro_plus_monetization_bg2
            ),

            SubscriptionPageParameter(
                R.string.subscription_pager_title_3,
                R.string.subscription_pager_message_3,
                R.drawable.wlx_pro_plus_monetization_video2,
                R.drawable.wlx_pro_plus_monetization_bg3
            ),

            SubscriptionPageParameter(
                R.string.subscription_pager_title_4,
                R.string.subscription_pager_message_4,
                R.drawable.wlx_pro_plus_monetization_alarm2,
                R.drawable.wlx_pro_plus_monetization_bg4
            ),
        )
    }

    /**
     * Four pages with the list as it stands.
     */
    override fun getItemCount() = pageParameters.size

    override fun onBindViewHolder(
        holder: androidx.viewpager2.adapter.FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // disable child clipping on the page container
        val child = holder.itemView as ViewGroup
        // With clipping off, page content may draw past the container's bounds and padding.
        child.clipChildren = false
        child.clipToPadding = false

        // Passing on to the two-argument overload keeps FragmentStateAdapter's own binding, which
        // places the page fragment into the holder.
        onBindViewHolder(
            holder,
            position
        )
    }

    /**
     * Position runs from 0 to getItemCount() - 1, so position 2 builds the third page.
     */
    override fun createFragment(
        position: Int
    ) = SubscriptionPageFragment.newInstance(
        pageParameters[position]
    )

    class SubscriptionPageParameter(
        @androidx.annotation.StringRes
        val titleRes: Int,
        @androidx.annotation.StringRes
        val messageRes: Int,
        @androidx.annotation.DrawableRes
        val imageRes: Int,
        @androidx.annotation.DrawableRes
        val backgroundRes: Int
    ) : android.os.Parcelable {

        override fun describeContents() = 0

        // Writes four ints: title, message, image, background.
        override fun writeToParcel(
            dest: android.os.Parcel,
            flags: Int
        ) = with(dest) {
            writeInt(titleRes)
            writeInt(messageRes)
            writeInt(imageRes)
            writeInt(backgroundRes)
        }

        private class ParameterCreator : android.os.Parcelable.Creator<SubscriptionPageParameter> {
            override fun createFromParcel(
                parcel: android.os.Parcel
            ) = with(parcel) {
                // Reads the ints in the same order writeToParcel wrote them, so each id lands back
                // in its own field.
                SubscriptionPageParameter(
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt()
                )
            }

            override fun newArray(
                size: Int
            ) = arrayOfNulls<SubscriptionPageParameter>(size)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: android.os.Parcelable.Creator<SubscriptionPageParameter> =
                SubscriptionPageParameter.ParameterCreator()
        }
    }
}
