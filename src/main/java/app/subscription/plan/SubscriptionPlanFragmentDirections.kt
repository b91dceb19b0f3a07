/*
 * Navigation action from the subscription plan screen to the legal HTML screen, carrying a title
 * and a link.
 */
package app.subscription.plan

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.bravenex.wapploxx.cyvazo.R

public class SubscriptionPlanFragmentDirections private constructor() {
  public data class ActionSubscriptionPlanFragmentToLegalHtmlFragment(
    public val title: String,
    public val link: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_subscriptionPlanFragment_to_legalHtmlFragment

    public override val arguments: Bundle
      @CheckResult
      get() {
        // A new Bundle is built on every read of arguments, holding both values under the keys
        // "title" and "link".
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("link", this.link)
        return result
      }
  }

  public companion object
}
