/*
 * Handles one of three click actions on the subscription plan screen, chosen by the action code
 * given at construction. Action 0 starts a purchase: it finds the checked plan in the view model's
 * current state, matches it to a SKU by price, and then either launches the billing flow or shows
 * a not-found dialog. Action 1 opens the info dialog. Every other code navigates to the legal HTML
 * screen.
 */
package app.subscription.plan;

import android.view.View;

import app.subscription.SubscriptionPlan;
import app.subscription.info.InfoDialogFragment;

import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment;
import com.android.billingclient.api.SkuDetails;

import de.bravenex.styles.dialog.DialogMessage;

import ui.dialog.DialogButton;

import java.util.Iterator;

public final class PlanClickListener implements View.OnClickListener {
    
    /**
     * 0 subscribes and 1 shows info; any other value, such as 2, falls through to the default
     * branch and navigates.
     */
    public final int action;

    public final SubscriptionPlanFragment fragment;
    
    public PlanClickListener(SubscriptionPlanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SubscriptionPlanFragment fragment = this.fragment;
                PlanViewModel viewModel = fragment.getViewModel();
                // Takes the first checked plan in list order, so later checked plans are ignored;
                // if none is checked, next ends as null.
                Iterator<SubscriptionPlan> it2 = viewModel.getCurrentState().getSubscriptionPlans().iterator();
                Object next;
                while (true) {
                    if (!it2.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it2.next();
                    if (((SubscriptionPlan) next).isChecked()) {
                        break;
                    }
                }
                SubscriptionPlan subscriptionPlan = (SubscriptionPlan) next;
                // SKUs are matched by price string alone, so if two SKUs share the plan's price,
                // the first one in the list wins.
                Iterator<SkuDetails> it3 = viewModel.getCurrentState().getSkuDetails().iterator();
                Object next2;
                while (true) {
                    if (!it3.hasNext()) {
                        next2 = null;
                        break;
                    }
                    next2 = it3.next();
                    // Each SKU's price is compared with the checked plan's price, or with null when
                    // no plan is checked.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((SkuDetails) next2).getPrice(), subscriptionPlan == null ? null : subscriptionPlan.getPrice())) {
                        break;
                    }
                }
                SkuDetails skuDetails = (SkuDetails) next2;
                // A missing SKU or a missing checked plan both lead to the not-found dialog; for
                // example, with no plan checked, a SKU with a null price can still match above but
                // is discarded here.
                if (skuDetails != null && subscriptionPlan != null) {
                    int i2 = viewModel.getBillingClient().launchBillingFlow(viewModel.getDialogManager().getActivity(), skuDetails);
                    // Only -1 leads to the error dialog; any other result from launchBillingFlow shows
                    // nothing here.
                    if (i2 == -1) {
                        // The logged code is always -1 at this point.
                        timber.log.Timber.e("CyvazoBillingClient Error code " + i2 + " from subscribe");
                        DialogManager dialogManager = viewModel.getDialogManager();
                        DialogMessage.Resources resources = new DialogMessage.Resources(R.string.subscription_connection_lost_message, new Object[0]);
                        DialogButton dialogButton = new DialogButton(R.string.common_cancel, null);
                        // Cancel has no action attached; retry runs SelectedPlanLambda with this
                        // same view model.
                        DialogButton dialogButton2 = new DialogButton(R.string.common_retry, new SelectedPlanLambda(viewModel));
                        // The error dialog and the not-found dialog both use the tag
                        // subscribe_again.
                        dialogManager.showMessageDialogWithButtons(resources, dialogButton, dialogButton2, null, "subscribe_again");
                    }
                } else {
                    DialogManager dialogManager2 = viewModel.getDialogManager();
                    DialogMessage.Resources resources2 = new DialogMessage.Resources(R.string.subscription_not_found_dialog_message, new Object[0]);
                    DialogButton dialogButton3 = new DialogButton(R.string.common_ok, null);
                    dialogManager2.showMessageDialog(null, resources2, dialogButton3, "subscribe_again");
                }
                return;
            }
            case 1: {
                SubscriptionPlanFragment fragment2 = this.fragment;
                DialogManager dialogManager2 = fragment2.getViewModel().getDialogManager();
                // The dialog is tagged with its class's simple name.
                dialogManager2.showFragmentDialog(new InfoDialogFragment(), InfoDialogFragment.class.getSimpleName());
                return;
            }
            default: {
                SubscriptionPlanFragment fragment3 = this.fragment;
                PlanViewModel viewModel2 = fragment3.getViewModel();
                AppNavigator appNavigator = viewModel2.getAppNavigator();
                // The notes_terms string is looked up through the string manager and passed, with
                // a fixed document address, as arguments of the navigation action.
                String string = viewModel2.getAndroidStringManager().getString(R.string.notes_terms);
                appNavigator.navigate(new SubscriptionPlanFragmentDirections.ActionSubscriptionPlanFragmentToLegalHtmlFragment(string, "https://drive.google.com/viewerng/viewer?embedded=true&url=https://info.vendor.example/app/nutzungsbedingungen.pdf"), null);
                return;
            }
        }
    }
}
