/*
 * Shared click listener for list rows and screens, holding a target, a payload and an integer kind
 * that are all set by whichever constructor built it. onClick switches on the kind and casts
 * target and payload back to the types that constructor accepted, so each instance only runs the
 * branch its constructor chose. Several kinds hand the payload to a callback. Others play a
 * reversed animation, start a coroutine in a view model scope, open the store's subscription page
 * or show a fallback dialog. All three fields are final, so an instance's behaviour never changes
 * after it is built.
 */
package app.fragment.base;

import app.barcode.ContextUtils;
import com.bravenex.wapploxx.cyvazo.databinding.LoginBinding;
import app.details.DelayedClickableAnimationListener;
import app.dialogs.DialogManager;
import app.history.HourItemAdapter;
import app.logs.FilterChangedContinuation;
import app.logs.LogItem;
import app.logs.LogsViewModel;
import app.login.LoginFragmentArgs;
import app.login.LoginLocalSuspendLambdaKt;
import app.login.LoginSuspendLambdaKt;
import app.settings.NotLoggedInDialogListener;
import app.subscription.SubscriptionPlan;
import app.subscription.plan.PlanAdapter;
import autologin.list.AutoLoginCentralAdapter;
import ui.dialog.DialogButton;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.bravenex.wapploxx.cyvazo.R;
import com.bravenex.wapploxx.cyvazo.activity.MainActivityViewModel;
import com.bravenex.wapploxx.cyvazo.dto.ControlWithUser;
import com.bravenex.wapploxx.cyvazo.dto.HourItem;
import com.bravenex.wapploxx.cyvazo.dto.LogEntity;
import com.bravenex.wapploxx.cyvazo.qr.QRDecoderUseCase;
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment;
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment;
import com.bravenex.wapploxx.cyvazo.screen.login.LoginViewModel;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.SkuDetails;
import com.garlenor.cyvazo.dto.LocalScanResult;
import com.garlenor.cyvazo.dto.LogGroup;

import de.bravenex.styles.dialog.DialogMessage;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Receiver of the click: a callback, fragment, animation view or adapter, depending on kind.
     */
    public final Object target;
    /**
     * Value handed to or used alongside the target; its type is likewise fixed by kind.
     */
    public final Object payload;
    /**
     * Branch selector from 0 to 8; each value is assigned by exactly one constructor.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // The casts in each case rely on the kind-to-type pairing set in the constructors, which
        // is the only way the fields get values.
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function1<LocalScanResult, kotlin.Unit> function1 = (kotlin.jvm.functions.Function1<LocalScanResult, kotlin.Unit>) this.target;
                LocalScanResult localScanResult = (LocalScanResult) this.payload;
                // The Kotlin intrinsic checks throw before the callback runs if either captured
                // value is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$onDiscoveredCentralClick");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localScanResult, "$localScanResult");
                function1.invoke(localScanResult);
                return;
            case 1:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.target;
                ControlDetailsFragment controlDetailsFragment = (ControlDetailsFragment) this.payload;
                // Clicking is switched off before playback starts, so taps made while the
                // animation runs are not delivered as clicks here.
                lottieAnimationView.setClickable(false);
                // Limiting playback to frames 0 through 7 at speed -1 plays that segment
                // backwards, from frame 7 down to frame 0.
                lottieAnimationView.setMinAndMaxFrame(0, 7);
                lottieAnimationView.setSpeed(-1.0f);
                lottieAnimationView.playAnimation();
                // The listener is built with the fragment and the animation view and is attached
                // after playback has been requested.
                DelayedClickableAnimationListener animationListener = new DelayedClickableAnimationListener(controlDetailsFragment, lottieAnimationView);
                lottieAnimationView.addAnimatorListener(animationListener);
                return;
            case 2:
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) this.target;
                HourItem hourItem = (HourItem) this.payload;
                int hourViewType = HourItemAdapter.HourViewHolder.VIEW_TYPE_HOUR;
                // The hour callback is invoked without a null check and receives the tapped hour
                // item.
                function12.invoke(hourItem);
                return;
            case 3:
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.target;
                LogEntity logEntity = (LogEntity) this.payload;
                // A missing log callback turns the click into a no-op instead of failing.
                if (function13 != null) {
                    function13.invoke(logEntity);
                    return;
                }
                return;
            case 4:
                LogsFragment logsFragment = (LogsFragment) this.target;
                LogGroup logGroup = (LogGroup) this.payload;
                // Starts the filter-change coroutine for the chosen group in the log view model's
                // scope. launch returns without waiting, so the popup below is dismissed before
                // the filter is applied.
                LogsViewModel logViewModel = logsFragment.getLogViewModel();
                Objects.requireNonNull(logViewModel);
                kotlinx.coroutines.BuildersKt.launch(ContextUtils.getViewModelScope(logViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FilterChangedContinuation(logViewModel, logGroup, null));
                // popupWindow follows the Kotlin lateinit pattern: if it was never assigned, the
                // click throws UninitializedPropertyAccessException, and by then the filter
                // coroutine has already been started.
                PopupWindow popupWindow = logsFragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                    throw null;
                }
            case 5:
                LoginFragment loginFragment = (LoginFragment) this.target;
                LoginBinding loginBinding = (LoginBinding) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginBinding, "$this_apply");
                // The navigation argument decides the login path. A Local argument logs in with
                // its scan result, a Remote argument logs in with its connection details, and any
                // other argument does nothing.
                LoginFragment.Arguments arguments = loginFragment.getArgs().getArg();
                if (arguments instanceof LoginFragment.Arguments.Local) {
                    LoginViewModel loginViewModel = loginFragment.getViewModel();
                    LocalScanResult scanResult = ((LoginFragment.Arguments.Local) arguments).getLocalScanResult();
                    // The remember-password switch is read at click time and passed on as the
                    // auto-login flag. Toggling it after the tap does not affect a login that is
                    // already running.
                    boolean autoLogin = loginBinding.rememberPasswordSwitch.isChecked();
                    Objects.requireNonNull(loginViewModel);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanResult, "localScanResult");
                    // The login runs in the view model's scope, so it is tied to the view model's
                    // lifetime rather than to this click.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoginLocalSuspendLambdaKt.loginWithScan(loginViewModel, scanResult, autoLogin, continuation));
                } else if (arguments instanceof LoginFragment.Arguments.Remote) {
                    LoginViewModel loginViewModel = loginFragment.getViewModel();
                    QRDecoderUseCase.DeviceConnectionDetails details = ((LoginFragment.Arguments.Remote) arguments).getDetails();
                    boolean autoLogin = loginBinding.rememberPasswordSwitch.isChecked();
                    Objects.requireNonNull(loginViewModel);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(details, "details");
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoginSuspendLambdaKt.loginWithDetails(loginViewModel, details, autoLogin, continuation));
                }
                return;
            case 6:
                AppSettingsFragment appSettingsFragment = (AppSettingsFragment) this.target;
                SkuDetails skuDetails = (SkuDetails) this.payload;
                // Builds a VIEW intent for the store's subscription management page, carrying this
                // product's SKU and the app's package.
                String sku = skuDetails.getSku();
                try {
                    appSettingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=com.bravenex.wapploxx.cyvazo")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    timber.log.Timber.e("Google playstore is unavailable");
                    DialogManager dialogManager = appSettingsFragment.getDialogManager();
                    DialogMessage.Resources resources = new DialogMessage.Resources(R.string.subscription_not_logged_in_dialog_message);
                    DialogButton okButton = new DialogButton(R.string.common_ok, new NotLoggedInDialogListener(appSettingsFragment));
                    DialogButton cancelButton = new DialogButton(R.string.common_cancel);
                    Objects.requireNonNull(MainActivityViewModel.Companion);
                    dialogManager.showDialogWithButtons(resources, okButton, cancelButton, null, "subscription_product_unavailable");
                    return;
                }
            case 7:
                AutoLoginCentralAdapter autoLoginCentralAdapter = (AutoLoginCentralAdapter) this.target;
                ControlWithUser controlWithUser = (ControlWithUser) this.payload;
                // The adapter's onClick callback is fetched on every click, so a callback replaced
                // on the adapter also applies to rows that are already bound.
                kotlin.jvm.functions.Function1<ControlWithUser, kotlin.Unit> function14 = autoLoginCentralAdapter.getOnClick();
                function14.invoke(controlWithUser);
                return;
            default:
                // Reached by every kind without its own case, which through the constructors means
                // only kind 8. The chosen subscription plan is passed to the selection callback.
                kotlin.jvm.functions.Function1 function15 = (kotlin.jvm.functions.Function1) this.target;
                SubscriptionPlan subscriptionPlan = (SubscriptionPlan) this.payload;
                int planHolderValue = PlanAdapter.PlanViewHolder.DEFAULT_ID;
                function15.invoke(subscriptionPlan);
                return;
        }
    }

    /**
     * The kind set in each constructor must match the case in onClick that casts target and
     * payload to that constructor's parameter types.
     */
    public ItemClickListener(LogsFragment logsFragment, LogGroup logGroup) {
        kind = 4;
        this.target = logsFragment;
        payload = logGroup;
    }

    public ItemClickListener(LoginFragment loginFragment, LoginBinding loginBinding) {
        kind = 5;
        this.target = loginFragment;
        payload = loginBinding;
    }

    public ItemClickListener(AppSettingsFragment appSettingsFragment, SkuDetails skuDetails) {
        kind = 6;
        this.target = appSettingsFragment;
        payload = skuDetails;
    }

    public ItemClickListener(LottieAnimationView lottieAnimationView, ControlDetailsFragment controlDetailsFragment) {
        kind = 1;
        this.target = lottieAnimationView;
        payload = controlDetailsFragment;
    }

    public ItemClickListener(AutoLoginCentralAdapter autoLoginCentralAdapter, ControlWithUser controlWithUser) {
        kind = 7;
        this.target = autoLoginCentralAdapter;
        payload = controlWithUser;
    }

    public ItemClickListener(kotlin.jvm.functions.Function1 onHourClick, HourItem hourItem) {
        kind = 2;
        this.target = onHourClick;
        payload = hourItem;
    }

    public ItemClickListener(kotlin.jvm.functions.Function1 onLogClick, LogEntity logEntity) {
        kind = 3;
        this.target = onLogClick;
        payload = logEntity;
    }

    public ItemClickListener(kotlin.jvm.functions.Function1<LocalScanResult, kotlin.Unit> onDiscoveredCentralClick, LocalScanResult localScanResult) {
        kind = 0;
        this.target = onDiscoveredCentralClick;
        payload = localScanResult;
    }

    /**
     * Kind 8 has no case of its own and is served by the default branch.
     */
    public ItemClickListener(kotlin.jvm.functions.Function1 onItemSelected, SubscriptionPlan subscriptionPlan) {
        kind = 8;
        this.target = onItemSelected;
        payload = subscriptionPlan;
    }
}
