/*
 * Shared click listener for many screens and widgets, holding one target object and an integer
 * kind, both set by the constructor used. onClick switches on kind, casts target back to the type
 * that constructor accepted and runs that screen's action. The actions include navigating through
 * a view model's navigator, launching coroutines in a view model or view lifecycle scope, writing
 * or sharing the exported log PDF, confirming through a dialog, dismissing a dialog, or forwarding
 * to an optional widget callback. Kinds 0 to 19 have their own cases, and the constructor taking a
 * View callback uses kind 20, which falls through to the default branch.
 */
package app.fragment.base;

import app.controls.ControlsFragmentDirections;
import com.bravenex.wapploxx.cyvazo.databinding.FragmentCameraHistoryVideoBinding;
import app.dialogs.AppNavigator;
import app.dialogs.DialogManager;
import app.history.SettingsDialogClickListener;
import app.logexport.ExportLogsCoroutine;
import app.logexport.LogsExportViewModel;
import app.logs.LogsFragmentDirections;
import app.logs.LogsViewModel;
import app.onboard.OnContinueClickedContinuation;
import app.onboard.SetupAppPinSubmitContinuation;
import app.valsator.ValsatorDetailViewModel;
import ui.dialog.DialogContext;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import camerastream.CameraStreamFragment;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.activity.MainActivity;
import com.bravenex.wapploxx.cyvazo.dto.TutorialItem;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualFragment;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualViewModel;
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment;
import com.bravenex.wapploxx.cyvazo.screen.details.valsator.ValsatorDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.CameraVideoHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.export.LogsExportFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.export.pdf.LogsPdfFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteViewModel;
import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteViewModel;
import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutoLoginViewModel;
import com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutologinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.tag.RalriNorFragment;
import com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionFragment;
import com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionViewModel;
import com.bravenex.wapploxx.cyvazo.widget.AbusVideoTimeline;
import com.bravenex.wapploxx.cyvazo.widget.DeviceStatusView;
import com.garlenor.cyvazo.dto.LogGroupList;

import de.bravenex.styles.widget.AbusHeader;
import de.bravenex.styles.widget.AbusSwitch;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Object acted on; its real type is implied by kind and recovered by a cast in onClick.
     */
    public final Object target;
    /**
     * Branch selector from 0 to 20; each value is set by exactly one constructor.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddControlManualFragment addControlManualFragment = (AddControlManualFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addControlManualFragment, "this$0");
                AddControlManualViewModel addControlViewModel = addControlManualFragment.getViewModel();
                Objects.requireNonNull(addControlViewModel);
                // Runs the add job as a coroutine in the manual add-control view model's scope.
                // The click returns before the control has been added.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(addControlViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AddControlManualAddJob(addControlViewModel).addControl(continuation));
                return;
            case 1:
                CameraStreamFragment cameraStreamFragment = (CameraStreamFragment) this.target;
                CameraStreamFragment.Companion companion = CameraStreamFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraStreamFragment, "this$0");
                // Asks the stream view model to load the stream each time the button is pressed.
                cameraStreamFragment.getViewModel().loadStream();
                return;
            case 2:
                ControlsFragment controlsFragment = (ControlsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controlsFragment, "this$0");
                AppNavigator controlsNavigator = controlsFragment.getViewModel().getAppNavigator();
                // Opens the add-control screen through the controls view model's navigator,
                // passing false as the action's only argument.
                controlsNavigator.navigate(new ControlsFragmentDirections.ActionControlsFragmentToAddControlFragment(false), null);
                return;
            case 3:
                TutorialItem tutorialItem = (TutorialItem) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tutorialItem, "$tutorialItem");
                // Runs the no-argument click action carried by the tutorial item, so each item
                // brings its own behaviour.
                tutorialItem.getClickListener().invoke();
                return;
            case 4:
                ValsatorDetailsFragment valsatorDetailsFragment = (ValsatorDetailsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valsatorDetailsFragment, "this$0");
                // Opening is delegated to the view model obtained from getValsatorViewModel.
                ValsatorDetailViewModel valsatorViewModel = valsatorDetailsFragment.getValsatorViewModel();
                Objects.requireNonNull(valsatorViewModel);
                valsatorViewModel.openValsator();
                return;
            case 5:
                FragmentCameraHistoryVideoBinding historyBinding = (FragmentCameraHistoryVideoBinding) this.target;
                CameraVideoHistoryFragment.Companion companion2 = CameraVideoHistoryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyBinding, "$this_apply");
                historyBinding.cameraHistoryVideoTimeline.getRecordOnCurrentPosition();
                return;
            case 6:
                LogsFragment logsFragment = (LogsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logsFragment, "this$0");
                LogsViewModel logViewModel = logsFragment.getLogViewModel();
                AppNavigator logsNavigator = logViewModel.getAppNavigator();
                LogsFragmentDirections.Companion companion3 = LogsFragmentDirections.Companion;
                // The filter list is read from the state's current value at click time and wrapped
                // as the export destination's argument.
                LogGroupList allFilters = new LogGroupList(logViewModel.getState().getValue().getAllFilters());
                Objects.requireNonNull(companion3);
                logsNavigator.navigate(companion3.actionLogsFragmentToExportFragment(allFilters), null);
                return;
            case 7:
                LogsExportFragment logsExportFragment = (LogsExportFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logsExportFragment, "this$0");
                try {
                    // Prepares log.pdf in the app's private files directory and creates it when
                    // missing. Opening the FileOutputStream truncates any earlier export.
                    File file = new File(logsExportFragment.requireContext().getApplicationContext().getFilesDir(), "log.pdf");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    LogsExportViewModel logsExportViewModel = logsExportFragment.getSelectorViewModel();
                    // The seekbar value is read at click time and passed to the export coroutine
                    // together with the open stream.
                    int seekbarValue = logsExportFragment.getBinding().exportSeekbar.getSeekbarValue();
                    FileOutputStream stream = new FileOutputStream(file);
                    Objects.requireNonNull(logsExportViewModel);
                    // launch returns at once, so only failures while preparing the file reach the
                    // catch below. Errors inside the export coroutine happen later, outside this
                    // try.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(logsExportViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExportLogsCoroutine(logsExportViewModel, seekbarValue, stream, null));
                    return;
                } catch (Exception e) {
                    // Any exception while creating or opening the file shows the PDF-failure info
                    // dialog instead of starting the export.
                    logsExportFragment.getDialogManager().showInfoDialogResource(R.string.logs_export_err_pdffail, null);
                    return;
                }
            case 8:
                Fragment logsPdfFragment = (LogsPdfFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logsPdfFragment, "this$0");
                Objects.requireNonNull(MainActivity.Companion);
                // MainActivity's companion flag is raised before the share chooser starts; this
                // branch never resets it.
                MainActivity.Companion.setSuppressLogout(true);
                // Shares the same log.pdf that kind 7 writes, as a content URI obtained from the
                // FileProvider authority.
                File file2 = new File(logsPdfFragment.requireContext().getFilesDir(), "log.pdf");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                // app read the shared content URI.
                intent.addFlags(1);
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(logsPdfFragment.requireContext(), "com.bravenex.wapploxx.cyvazo.provider", file2));
                intent.setType("application/pdf");
                // The chooser lets the user pick the target app, titled with the export preview
                // string.
                logsPdfFragment.startActivity(Intent.createChooser(intent, logsPdfFragment.getResources().getText(R.string.logs_preview_export)));
                return;
            case 9:
                AppPinNoteFragment appPinNoteFragment = (AppPinNoteFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPinNoteFragment, "this$0");
                AppNavigator pinNavigator = appPinNoteFragment.getViewModel().getAppNavigator();
                // Uses a global navigation action to reach the PIN setup destination from this
                // note screen.
                pinNavigator.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_global_setupAppPinFragment), null);
                return;
            case 10:
                GdprNoteFragment gdprNoteFragment = (GdprNoteFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gdprNoteFragment, "this$0");
                GdprNoteViewModel gdprViewModel = gdprNoteFragment.getViewModel();
                Objects.requireNonNull(gdprViewModel);
                // Runs the continue step as a coroutine in the GDPR view model's scope.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(gdprViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new OnContinueClickedContinuation(gdprViewModel).invoke(continuation));
                return;
            case 11:
                SetupAppPinFragment setupAppPinFragment = (SetupAppPinFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupAppPinFragment, "this$0");
                // Unlike most branches, this submit is launched through the fragment's
                // launchInViewLifecycle helper rather than a view model scope.
                com.bravenex.wapploxx.cyvazo.extension.FragmentExtensionsKt.launchInViewLifecycle(setupAppPinFragment, (scope, continuation) -> new SetupAppPinSubmitContinuation(setupAppPinFragment).invoke(continuation));
                return;
            case 12:
                AutologinFragment autologinFragment = (AutologinFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autologinFragment, "this$0");
                AutoLoginViewModel viewModel = autologinFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Passes null to setAutoLoginForCentral on the auto-login view model.
                viewModel.setAutoLoginForCentral(null);
                return;
            case 13:
                RalriNorFragment ralriNorFragment = (RalriNorFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ralriNorFragment, "this$0");
                // Asks for confirmation first. Only the positive button runs the settings listener
                // built with the fragment; the negative button just closes the dialog with no
                // listener.
                DialogContext dialogBuilder = new DialogContext(ralriNorFragment.requireContext());
                dialogBuilder.setMessage(R.string.action_tag_confirmation);
                dialogBuilder.setPositiveButton(R.string.action_tag_action, new SettingsDialogClickListener(ralriNorFragment));
                dialogBuilder.setNegativeButton(R.string.common_cancel, null);
                dialogBuilder.show();
                return;
            case 14:
                com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheetFragment = (com.google.android.material.bottomsheet.BottomSheetDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetFragment, "this$0");
                // Closes the target bottom sheet.
                bottomSheetFragment.dismiss();
                return;
            case 15:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // Closes the target dialog fragment.
                dialogFragment.dismiss();
                return;
            case 16:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                AppNavigator subscriptionNavigator = subscriptionFragment.getViewModel().getAppNavigator();
                // Moves from the subscription intro to the plan selection destination.
                subscriptionNavigator.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_subscriptionFragment_to_subscriptionPlanFragment), null);
                return;
            case 17:
                AbusVideoTimeline abusVideoTimeline = (AbusVideoTimeline) this.target;
                int timelineValue = AbusVideoTimeline.defaultOffset;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abusVideoTimeline, "this$0");
                // The zoom callback is optional; when it is null the click does nothing.
                kotlin.jvm.functions.Function0<kotlin.Unit> timelineClick = abusVideoTimeline.getOnZoomClicked();
                if (timelineClick != null) {
                    timelineClick.invoke();
                }
                return;
            case 18:
                DeviceStatusView deviceStatusView = (DeviceStatusView) this.target;
                DeviceStatusView.Companion companion6 = DeviceStatusView.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceStatusView, "this$0");
                // The status callback is optional and, when set, is invoked with a null status
                // argument.
                kotlin.jvm.functions.Function1<com.bravenex.wapploxx.cyvazo.dto.AlarmSystemStatus, kotlin.Unit> statusClick = deviceStatusView.getOnDeviceStatusClicked();
                if (statusClick != null) {
                    statusClick.invoke(null);
                }
                return;
            case 19:
                AbusHeader abusHeader = (AbusHeader) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abusHeader, "this$0");
                // The header icon callback is optional; when it is null the click is ignored.
                kotlin.jvm.functions.Function0<kotlin.Unit> headerClick = abusHeader.getOnIconClick();
                if (headerClick != null) {
                    headerClick.invoke();
                }
                return;
            default:
                // Reached only by kind 20. The clicked view is forwarded to the switch callback,
                // which is invoked without a null check.
                kotlin.jvm.functions.Function1<View, kotlin.Unit> switchListener = (kotlin.jvm.functions.Function1<View, kotlin.Unit>) this.target;
                int switchValue = AbusSwitch.DEFAULT_FLAGS;
                switchListener.invoke(view);
                return;
        }
    }

    public MultiClickListener(FragmentCameraHistoryVideoBinding historyBinding) {
        kind = 5;
        this.target = historyBinding;
    }

    public MultiClickListener(TutorialItem tutorialItem) {
        kind = 3;
        this.target = tutorialItem;
    }

    public MultiClickListener(AddControlManualFragment addControlManualFragment) {
        kind = 0;
        this.target = addControlManualFragment;
    }

    public MultiClickListener(ControlsFragment controlsFragment) {
        kind = 2;
        this.target = controlsFragment;
    }

    public MultiClickListener(ValsatorDetailsFragment valsatorDetailsFragment) {
        kind = 4;
        this.target = valsatorDetailsFragment;
    }

    public MultiClickListener(LogsFragment logsFragment) {
        kind = 6;
        this.target = logsFragment;
    }

    public MultiClickListener(LogsExportFragment logsExportFragment) {
        kind = 7;
        this.target = logsExportFragment;
    }

    public MultiClickListener(LogsPdfFragment logsPdfFragment) {
        kind = 8;
        this.target = logsPdfFragment;
    }

    public MultiClickListener(AppPinNoteFragment appPinNoteFragment) {
        kind = 9;
        this.target = appPinNoteFragment;
    }

    public MultiClickListener(GdprNoteFragment gdprNoteFragment) {
        kind = 10;
        this.target = gdprNoteFragment;
    }

    public MultiClickListener(SetupAppPinFragment setupAppPinFragment) {
        kind = 11;
        this.target = setupAppPinFragment;
    }

    public MultiClickListener(AutologinFragment autologinFragment) {
        kind = 12;
        this.target = autologinFragment;
    }

    public MultiClickListener(RalriNorFragment ralriNorFragment) {
        kind = 13;
        this.target = ralriNorFragment;
    }

    public MultiClickListener(SubscriptionFragment subscriptionFragment) {
        kind = 16;
        this.target = subscriptionFragment;
    }

    public MultiClickListener(AbusVideoTimeline abusVideoTimeline) {
        kind = 17;
        this.target = abusVideoTimeline;
    }

    public MultiClickListener(DeviceStatusView deviceStatusView) {
        kind = 18;
        this.target = deviceStatusView;
    }

    public MultiClickListener(AbusHeader abusHeader) {
        kind = 19;
        this.target = abusHeader;
    }

    /**
     * Java picks the most specific overload at compile time. An argument declared as
     * BottomSheetDialogFragment gets kind 14, while the same sheet declared as DialogFragment gets
     * kind 15. Both branches only call dismiss, so the result is the same either way.
     */
    public MultiClickListener(com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheetFragment) {
        kind = 14;
        this.target = bottomSheetFragment;
    }

    public MultiClickListener(androidx.fragment.app.DialogFragment dialogFragment) {
        kind = 15;
        this.target = dialogFragment;
    }

    public MultiClickListener(CameraStreamFragment cameraStreamFragment) {
        kind = 1;
        this.target = cameraStreamFragment;
    }

    /**
     * Kind 20 has no case of its own and is handled by the default branch.
     */
    public MultiClickListener(kotlin.jvm.functions.Function1<View, kotlin.Unit> switchListener) {
        kind = 20;
        this.target = switchListener;
    }
}
