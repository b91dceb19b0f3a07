package com.bravenex.wapploxx.cyvazo.screen.subscription.intro

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.fragment.base.MultiClickListener
import app.screen.BaseFragment
import base.PageTransformer
import com.bravenex.wapploxx.cyvazo.R
import com.google.android.material.tabs.TabLayoutMediator
import databinding.SubscriptionBinding
import com.bravenex.wapploxx.cyvazo.extension.viewBinding

class SubscriptionFragment : BaseFragment(R.layout.fragment_subscription) {

    val viewModel: SubscriptionViewModel by viewModels()
    private val binding by viewBinding(SubscriptionBinding::bind)

    /**
     * This screen hides the bottom navigation while it is shown.
     */
    override val shouldShowBottomNavigation = false

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both init calls read binding, which is bound from the view passed here, so they run only
        // after the view exists.
        initPager()
        initSubscribeButton()
    }

    /**
     * Initialize TabLayout and ViewPager
     */
    private fun initPager() = with(binding) {

        // initialize adapter
        val pagerAdapter = SubscriptionPagerAdapter(this@SubscriptionFragment)

        // disable child clipping on the pager's inner view
        val child = viewPager.getChildAt(0) as ViewGroup
        // Child 0 is the pager's internal RecyclerView. Without turning off clipping, pages
        // shifted by the transformer would be cut off at its bounds.
        child.clipChildren = false
        child.clipToPadding = false

        // apply adapter
        viewPager.adapter = pagerAdapter

        // add a transformer manually
        viewPager.setPageTransformer(PageTransformer())

        // link the fragment adapter with the TabLayout
        TabLayoutMediator(viewPagerTabs, viewPager) { _, _ -> }.attach()
    }

    /**
     * Add click listener to the "Subscribe" button
     */
    private fun initSubscribeButton() = with(binding) {
        subscribeButton.setOnClickListener(MultiClickListener(this@SubscriptionFragment))
    }
}
