/*
 * Serves four screens with one dialog click listener, picking behaviour from a type code fixed by
 * the constructor used. Type 0 reloads history images whatever button was pressed; types 1 and 2
 * map item 0, 1 and 2 to a camera-permission request, a storage-permission request and a photo
 * reset; type 3 starts tag removal in a coroutine. The target is kept as Object and cast in
 * onClick, so type and target must stay paired as the constructors set them.
 */
package app.history;

import androidx.lifecycle.ViewModelKt;

import android.content.DialogInterface;

import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsViewModel;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.tag.RalriNorFragment;

import app.settings.ClearPhotoCoroutineKt;

import app.control.settings.ControlSettingsViewModel;
import app.control.settings.SetPhotoPathActionKt;

import app.ralrinor.RalriNorViewModel;
import app.ralrinor.RemoveTagClickedContinuation;

import java.util.Objects;


public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 history, 1 app settings, 2 control settings, 3 RalriNorFragment; only the constructors
     * below assign it.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                CameraImageHistoryFragment cameraImageHistoryFragment = (CameraImageHistoryFragment) this.target;
                CameraImageHistoryFragment.Companion companion = CameraImageHistoryFragment.Companion;
                // The pressed index i plays no part in this branch.
                cameraImageHistoryFragment.loadImages();
                return;
            case 1:
                AppSettingsFragment appSettingsFragment = (AppSettingsFragment) this.target;
                // i is the chosen item index: 0 asks for camera permissions, 1 for storage
                // permissions, 2 clears the photo; any other index returns with no effect.
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            AppSettingsViewModel viewModel = appSettingsFragment.getViewModel();
                            // Throws NullPointerException on a null view model before any
                            // coroutine is launched.
                            Objects.requireNonNull(viewModel);
                            // The ClearPhotoCoroutine is built with this view model and handed to
                            // launch in the view model scope.
                            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ClearPhotoCoroutineKt.clearPhotoCoroutine(viewModel, continuation));
                            return;
                        }
                        return;
                    }
                    AppSettingsFragment.callRequestStoragePermissions(appSettingsFragment);
                    return;
                }
                AppSettingsFragment.callRequestCameraPermissions(appSettingsFragment);
                return;
            case 2:
                ControlSettingsFragment controlSettingsFragment = (ControlSettingsFragment) this.target;
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            ControlSettingsViewModel viewModel2 = controlSettingsFragment.getViewModel();
                            Objects.requireNonNull(viewModel2);
                            // Sets the photo path to null directly; unlike type 1, no coroutine is
                            // launched from here.
                            SetPhotoPathActionKt.setPhotoPath(viewModel2, null);
                            return;
                        }
                        return;
                    }
                    ControlSettingsFragment.callRequestStoragePermissions(controlSettingsFragment);
                    return;
                }
                ControlSettingsFragment.callRequestCameraPermissions(controlSettingsFragment);
                return;
            default:
                // This branch is reached for type 3. It ignores i and hands a
                // RemoveTagClickedContinuation for the lost-tag view model to launch.
                RalriNorFragment ralriNorFragment = (RalriNorFragment) this.target;
                RalriNorViewModel viewModel3 = ralriNorFragment.getViewModel();
                Objects.requireNonNull(viewModel3);
                // The coroutine runs in the view model's scope with an empty context and default
                // start, so it is scheduled at once and cancelled when the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RemoveTagClickedContinuation(viewModel3).invoke(continuation));
                return;
        }
    }

    public SettingsDialogClickListener(CameraImageHistoryFragment cameraImageHistoryFragment) {
        this.type = 0;
        this.target = cameraImageHistoryFragment;
    }

    public SettingsDialogClickListener(AppSettingsFragment appSettingsFragment) {
        this.type = 1;
        this.target = appSettingsFragment;
    }

    public SettingsDialogClickListener(ControlSettingsFragment controlSettingsFragment) {
        this.type = 2;
        this.target = controlSettingsFragment;
    }

    public SettingsDialogClickListener(RalriNorFragment ralriNorFragment) {
        this.type = 3;
        this.target = ralriNorFragment;
    }
}
