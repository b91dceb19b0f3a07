package com.bravenex.wapploxx.cyvazo.screen.subscription.intro

import androidx.lifecycle.ViewModel
import app.dialogs.AppNavigator

/**
 * Takes an AppNavigator, kept as a private constructor property.
 */
class SubscriptionViewModel(
    private val appNavigator: AppNavigator
) : ViewModel() {

}
