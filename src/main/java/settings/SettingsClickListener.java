package settings;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.settings.PhotoSourceDialog;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment;

/**
 * The app settings rows: 0 changes the app PIN, 1 opens the usage and version notes, 2 picks the
 * auto-login central, any other kind asks for the header photo's source.
 */
public final class SettingsClickListener implements View.OnClickListener {
    private final AppSettingsFragment fragment;
    private final int kind;

    public SettingsClickListener(AppSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                navigate(R.id.changeAppPinFragment);
                return;
            case 1:
                navigate(R.id.pelneRaFragment);
                return;
            case 2:
                navigate(R.id.autologinFragment);
                return;
            default:
                fragment.getDialogManager().showDialogWithTag("AlertDialog", new PhotoSourceDialog(fragment));
        }
    }

    private void navigate(int destination) {
        fragment.getViewModel().getAppNavigator().navigate(new ActionOnlyNavDirections(destination), null);
    }
}
