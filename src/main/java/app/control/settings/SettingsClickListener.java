package app.control.settings;

import app.barcode.la_2;

import android.view.View;

import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;

import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;

import java.util.Objects;

/**
 * One listener type serves several settings buttons. The action code picks the behaviour, and any
 * code other than 0 to 3 runs the default branch.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final ControlSettingsFragment fragment;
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
                ug.h_2[] $$delegatedProperties = ControlSettingsFragment.z0;
                v.b_2.e(fragment, "this$0");
                DialogManager.showDialogWithTag(fragment.getDialogManager(), null, new ShowImagePickerLambda(fragment), 1);
                return;
            case 1:
                fragment = this.fragment;
                $$delegatedProperties = ControlSettingsFragment.z0;
                v.b_2.e(fragment, "this$0");
                ControlSettingsViewModel viewModel = fragment.getViewModel();

                // Control and user are read from the view model state at the moment of the click,
                // so the share screen gets the values current when tapped.
                ControlWithUser user = new ControlWithUser(
                        ((ControlSettingsViewModel.State) viewModel.getState()).controlEntity,
                        ((ControlSettingsViewModel.State) viewModel.getState()).userEntity
                );
                AppNavigator appNavigator = viewModel.appNavigator;
                Objects.requireNonNull(ControlSettingsFragmentDirections.Companion);
                AppNavigator.navigate(appNavigator, new ControlSettingsFragmentDirections.ToShareAccessAction(user), null, 2);
                return;
            case 2:
                fragment = this.fragment;
                $$delegatedProperties = ControlSettingsFragment.z0;
                v.b_2.e(fragment, "this$0");
                viewModel = fragment.getViewModel();

                // As in case 1, the entities are read from the state at click time and passed to
                // the lost-tag screen.
                ControlWithUser user2 = new ControlWithUser(
                        ((ControlSettingsViewModel.State) viewModel.getState()).controlEntity,
                        ((ControlSettingsViewModel.State) viewModel.getState()).userEntity
                );
                AppNavigator appNavigator2 = viewModel.appNavigator;
                Objects.requireNonNull(ControlSettingsFragmentDirections.Companion);
                AppNavigator.navigate(appNavigator2, new ControlSettingsFragmentDirections.ToRalriNorAction(user2), null, 2);
                return;
            case 3:
                fragment = this.fragment;
                $$delegatedProperties = ControlSettingsFragment.z0;
                v.b_2.e(fragment, "this$0");
                viewModel = fragment.getViewModel();

                // As in case 1, the entities are read from the state at click time and passed to
                // the change-password screen.
                ControlWithUser user3 = new ControlWithUser(
                        ((ControlSettingsViewModel.State) viewModel.getState()).controlEntity,
                        ((ControlSettingsViewModel.State) viewModel.getState()).userEntity
                );
                AppNavigator appNavigator3 = viewModel.appNavigator;
                Objects.requireNonNull(ControlSettingsFragmentDirections.Companion);
                AppNavigator.navigate(appNavigator3, new ControlSettingsFragmentDirections.ToChangePasswordAction(user3), null, 2);
                break;
            // Every action code outside 0 to 3 ends here, so a code passed to the constructor that
            // matches no button still starts DeleteControlUserAction.
            default:
                fragment = this.fragment;
                $$delegatedProperties = ControlSettingsFragment.z0;
                v.b_2.e(fragment, "this$0");
                viewModel = fragment.getViewModel();

                ke.c_2.C(
                        la_2.c(viewModel),
                        null,
                        null,
                        new DeleteControlUserAction(viewModel, null),
                        3,
                        null
                );
                break;
        }
    }
}
