/*
 * Always hands back the fragment it was built with, so the ViewModel store and factory come from
 * it.
 */
package com.bravenex.wapploxx.cyvazo.screen.onboard

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
