package app.nav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R

object Destinations {
    /** Where a user without a subscription starts: the subscription pages. */
    fun loginDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_global_subscriptionFragment)
}
