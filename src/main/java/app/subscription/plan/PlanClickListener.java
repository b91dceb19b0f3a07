package app.subscription.plan;

import android.view.View;

import app.subscription.SubscriptionPlan;
import app.subscription.info.InfoDialogFragment;

import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.PlanViewModel;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment;
import com.android.billingclient.api.SkuDetails;

import de.bravenex.styles.dialog.DialogMessage;

import ui.dialog.DialogButton;

import java.util.Iterator;
import java.util.Objects;

/**
 * One listener class serves three buttons, chosen by action: 0 subscribes to the checked plan, 1
 * opens the info dialog, and any other value opens the terms page.
 */
public final class PlanClickListener implements View.OnClickListener {
    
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
                ug.h_2[] kProperties = SubscriptionPlanFragment.properties;
                v.b_2.e(fragment, "this$0");
                PlanViewModel viewModel = fragment.getViewModel();
                // Takes the first plan whose isChecked is set; this stays null when no plan is
                // checked.
                Iterator<SubscriptionPlan> it2 = ((PlanViewModel.State) viewModel.getState()).subscriptionPlans.iterator();
                Object next;
                while (true) {
                    if (!it2.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it2.next();
                    if (((SubscriptionPlan) next).isChecked) {
                        break;
                    }
                }
                SubscriptionPlan subscriptionPlan = (SubscriptionPlan) next;
                Iterator<SkuDetails> it3 = ((PlanViewModel.State) viewModel.getState()).skuDetails.iterator();
                Object next2;
                while (true) {
                    if (!it3.hasNext()) {
                        next2 = null;
                        break;
                    }
                    next2 = it3.next();
                    // Each SKU's a() is compared with the checked plan's price, or with null when
                    // no plan is checked.
                    if (v.b_2.a(((SkuDetails) next2).a(), subscriptionPlan == null ? null : subscriptionPlan.price)) {
                        break;
                    }
                }
                SkuDetails skuDetails = (SkuDetails) next2;
                // A missing checked plan and a missing matching SKU both end in the same not-found
                // dialog.
                if (skuDetails != null && subscriptionPlan != null) {
                    int i2 = viewModel.billingClient.subscribe(viewModel.dialogManager.getActivity(), skuDetails);
                    // Only -1 leads to the error dialog; any other result from subscribe shows
                    // nothing here.
                    if (i2 == -1) {
                        zj.a_2.a.c("CyvazoBillingClient Error code " + i2 + " from subscribe");
                        DialogManager dialogManager = viewModel.dialogManager;
                        DialogMessage.Resources resources = new DialogMessage.Resources(R.string.subscription_connection_lost_message, null, 2);
                        DialogButton dialogButton = new DialogButton(R.string.common_cancel, null, 2);
                        // Retry hands the same view model to SelectedPlanLambda; cancel has no
                        // action.
                        DialogButton dialogButton2 = new DialogButton(R.string.common_retry, new SelectedPlanLambda(viewModel));
                        Objects.requireNonNull(MainActivityViewModel.Companion);
                        // This dialog and the not-found dialog share the tag "subscribe_again".
                        DialogManager.showDialogWithButtons(dialogManager, resources, dialogButton, dialogButton2, null, "subscribe_again", 8);
                    }
                } else {
                    DialogManager dialogManager2 = viewModel.dialogManager;
                    DialogMessage.Resources resources2 = new DialogMessage.Resources(R.string.subscription_not_found_dialog_message, null, 2);
                    DialogButton dialogButton3 = new DialogButton(R.string.common_ok, null, 2);
                    Objects.requireNonNull(MainActivityViewModel.Companion);
                    dialogManager2.showMessageDialog(null, resources2, dialogButton3, "subscribe_again");
                }
                return;
            }
            case 1: {
                SubscriptionPlanFragment fragment2 = this.fragment;
                ug.h_2[] kProperties2 = SubscriptionPlanFragment.properties;
                v.b_2.e(fragment2, "this$0");
                DialogManager dialogManager2 = fragment2.getViewModel().dialogManager;
                Objects.requireNonNull(InfoDialogFragment.Companion);
                // The dialog is tagged with the class's simple name.
                dialogManager2.showFragmentDialog(new InfoDialogFragment(), InfoDialogFragment.class.getSimpleName());
                return;
            }
            default: {
                SubscriptionPlanFragment fragment3 = this.fragment;
                ug.h_2[] kProperties3 = SubscriptionPlanFragment.properties;
                v.b_2.e(fragment3, "this$0");
                PlanViewModel viewModel2 = fragment3.getViewModel();
                AppNavigator appNavigator = viewModel2.appNavigator;
                SubscriptionPlanFragmentDirections.Companion companion = SubscriptionPlanFragmentDirections.Companion;
                // The page title is read from string resources at click time; the document address
                // is fixed.
                String string = viewModel2.androidStringManager.getString(R.string.notes_terms);
                Objects.requireNonNull(companion);
                AppNavigator.navigate$default(appNavigator, new SubscriptionPlanFragmentDirections.ActionToLegalHtmlFragment(string, "https://drive.google.com/viewerng/viewer?embedded=true&url=https://info.vendor.example/app/nutzungsbedingungen.pdf"), null, 2);
                return;
            }
        }
    }
}
