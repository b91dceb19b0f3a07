package com.bravenex.wapploxx.cyvazo.screen.subscription.intro

import androidx.lifecycle.ViewModel
import app.dialogs.AppNavigator

/**
 * Takes an AppNavigator, read by the Subscribe button's click listener.
 */
class SubscriptionViewModel(
    val appNavigator: AppNavigator
) : ViewModel() {

}
