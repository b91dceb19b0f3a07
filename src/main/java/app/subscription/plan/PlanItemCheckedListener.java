/*
 * Check-change listener bound to one subscription plan: when its button becomes checked, that plan
 * is passed to the stored callback.
 */
package app.subscription.plan;

import android.widget.CompoundButton;

import app.subscription.SubscriptionPlan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlanItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1<? super SubscriptionPlan, Unit> onItemSelected;
    public final SubscriptionPlan item;

    public PlanItemCheckedListener(Function1<? super SubscriptionPlan, Unit> onItemSelected, SubscriptionPlan item) {
        this.onItemSelected = onItemSelected;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function1<? super SubscriptionPlan, Unit> function1 = this.onItemSelected;
        SubscriptionPlan subscriptionPlan = this.item;
        // Unchecking is ignored, so the callback only sees the plan being selected, never the one
        // being cleared.
        if (isChecked) {
            function1.invoke(subscriptionPlan);
        }
    }
}
