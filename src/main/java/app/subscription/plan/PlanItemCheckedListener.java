package app.subscription.plan;

import android.widget.CompoundButton;

import app.subscription.SubscriptionPlan;

import ng.l_2;

/**
 * Reports a plan only when its button becomes checked; unchecking reports nothing, so each
 * selection calls onItemSelected once.
 */
public final class PlanItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final l_2 onItemSelected;
    public final SubscriptionPlan item;

    public PlanItemCheckedListener(l_2 onItemSelected, SubscriptionPlan item) {
        this.onItemSelected = onItemSelected;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        l_2 function1 = this.onItemSelected;
        SubscriptionPlan subscriptionPlan = this.item;
        v.b_2.e(function1, "$onItemSelected");
        v.b_2.e(subscriptionPlan, "$item");
        if (isChecked) {
            function1.v(subscriptionPlan);
        }
    }
}
