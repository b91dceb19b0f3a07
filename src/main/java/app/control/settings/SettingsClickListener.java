/*
 * Handles clicks on the control settings screen with one listener class; the action code fixed at
 * construction picks the behaviour. Code 0 shows a dialog tagged AlertDialog, built by
 * ShowImagePickerLambda. Codes 1 to 3 pack the view model's current control and user entities into
 * a ControlWithUser and navigate with ToShareAccessAction, ToRalriNorAction or
 * ToChangePasswordAction. Any other code deletes the control user through the view model.
 */
package app.control.settings;

import android.view.View;

import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;

import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {

    public final ControlSettingsFragment fragment;
    /**
     * 0 to 3 select a dialog or a navigation target; every other value, negative ones included,
     * reaches the delete branch.
     */
    public final int action;

    public SettingsClickListener(ControlSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0:
                ControlSettingsFragment fragment = this.fragment;
                // Throws if the listener was built with a null fragment, before any dialog is
                // shown.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getDialogManager().showDialogWithTag("AlertDialog", new ShowImagePickerLambda(fragment));
                return;
            case 1:
                fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ControlSettingsViewModel viewModel = fragment.getViewModel();

                // The navigation argument carries the control and user entities from the view
                // model's state at the moment of the click.
                ControlWithUser user = new ControlWithUser(
                        ((ControlSettingsViewModel.State) viewModel.getCurrentState()).getControlEntity(),
                        ((ControlSettingsViewModel.State) viewModel.getCurrentState()).getUserEntity()
                );
                AppNavigator appNavigator = viewModel.getAppNavigator();
                                appNavigator.navigate(new ControlSettingsFragmentDirections.ToShareAccessAction(user), null);
                return;
            case 2:
                fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                viewModel = fragment.getViewModel();

                ControlWithUser user2 = new ControlWithUser(
                        ((ControlSettingsViewModel.State) viewModel.getCurrentState()).getControlEntity(),
                        ((ControlSettingsViewModel.State) viewModel.getCurrentState()).getUserEntity()
                );
                AppNavigator appNavigator2 = viewModel.getAppNavigator();
                                appNavigator2.navigate(new ControlSettingsFragmentDirections.ToRalriNorAction(user2), null);
                return;
            case 3:
                fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                viewModel = fragment.getViewModel();

                ControlWithUser user3 = new ControlWithUser(
                        ((ControlSettingsViewModel.State) viewModel.getCurrentState()).getControlEntity(),
                        ((ControlSettingsViewModel.State) viewModel.getCurrentState()).getUserEntity()
                );
                AppNavigator appNavigator3 = viewModel.getAppNavigator();
                                appNavigator3.navigate(new ControlSettingsFragmentDirections.ToChangePasswordAction(user3), null);
                break;
            default:
                fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                viewModel = fragment.getViewModel();

                // Reached for any action outside 0 to 3; for example, action 4 and action -1 both
                // delete the control user.
                DeleteControlUserActionKt.deleteControlUser(viewModel);
                break;
        }
    }
}
