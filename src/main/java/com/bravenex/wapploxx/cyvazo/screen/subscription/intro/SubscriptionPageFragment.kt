/*
 * Renders one intro page from the parameter that newInstance stores in the fragment's arguments,
 * and onViewCreated reads it back each time a view is made.
 */
package com.bravenex.wapploxx.cyvazo.screen.subscription.intro

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.bravenex.wapploxx.cyvazo.R
import com.bravenex.wapploxx.cyvazo.databinding.FragmentSubscriptionPageBinding

/**
 * One intro page of the subscription pager: title, message, image and background of its
 * [SubscriptionPagerAdapter.SubscriptionPageParameter].
 */
class SubscriptionPageFragment : Fragment(R.layout.fragment_subscription_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there is no arguments bundle at all. A bundle without the
        // parameter returns early and leaves the layout's own texts and images in place.
        val parameter = BundleCompat.getParcelable(
            requireArguments(), ARG_PARAMETER, SubscriptionPagerAdapter.SubscriptionPageParameter::class.java
        ) ?: return
        with(FragmentSubscriptionPageBinding.bind(view)) {
            pageTitle.setText(parameter.titleRes)
            pageMessage.setText(parameter.messageRes)
            pageImage.setImageResource(parameter.imageRes)
            pageBackground.setImageResource(parameter.backgroundRes)
        }
    }

    companion object {
        private const val ARG_PARAMETER = "page_parameter"

        /**
         * The parameter goes into the arguments, not a field, so it survives when the framework
         * recreates the fragment, which restores arguments but calls the no-argument constructor.
         */
        fun newInstance(parameter: SubscriptionPagerAdapter.SubscriptionPageParameter) =
            SubscriptionPageFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_PARAMETER, parameter) }
            }
    }
}
