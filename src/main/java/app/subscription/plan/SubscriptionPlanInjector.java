/*
 * SubscriptionPlanFragmentBase casts its generated component to this interface to inject the
 * fragment.
 */
package app.subscription.plan;

import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment;

public interface SubscriptionPlanInjector {
    void inject(SubscriptionPlanFragment p0);
}
