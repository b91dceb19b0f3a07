/*
 * Declares the levels of the app's Hilt component graph as abstract classes nested in one holder:
 * singleton, activity-retained, activity, view model and fragment. Each level implements the
 * entry-point interfaces that Hilt's runtime managers cast a component to when they build the next
 * level or fetch view model factories. The singleton level injects App, the activity level injects
 * MainActivity, and the fragment level injects the listed screens. Fragment bases reach their
 * injection in one of two ways. They call an injector interface method that the fragment level
 * implements and that forwards to the matching injectXxx, or they call injectFragment, which finds
 * that method by name at run time.
 */
package app.nav;

import app.control.settings.ControlSettingsInjector;
import app.control.settings.ShareAccessInjector;
import app.details.hilt.DetailsInjector;
import app.fragment.base.AddControlHandler;
import app.fragment.base.AddControlManualHandler;
import app.history.HistoryFragmentInjector;
import app.onboard.AppPinNoteInjector;
import app.onboard.GdprNoteInjector;
import app.onboard.LegalHtmlInjector;
import app.onboard.SetupAppPinInjector;
import app.subscription.plan.SubscriptionPlanInjector;

import camerastream.BottomSheetInjector;
import camerastream.CameraControlInjector;
import camerastream.CameraPresetsFragment;
import camerastream.CameraStreamFragment;
import camerastream.CamerasPagerComponent;
import camerastream.PtzFragment;

import com.bravenex.wapploxx.cyvazo.App;
import com.bravenex.wapploxx.cyvazo.activity.MainActivity;
import com.bravenex.wapploxx.cyvazo.screen.InitFragment;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlFragment;
import com.bravenex.wapploxx.cyvazo.screen.add.AddControlManualFragment;
import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CamerasPagerFragment;
import com.bravenex.wapploxx.cyvazo.screen.cameras.CamerasGridFragment;
import com.bravenex.wapploxx.cyvazo.screen.controls.ControlsFragment;
import com.bravenex.wapploxx.cyvazo.screen.details.ControlDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.details.valsator.ValsatorDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.CameraHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.CameraVideoHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.history.image.CameraImageHistoryFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.LogsFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.export.LogsExportFragment;
import com.bravenex.wapploxx.cyvazo.screen.log.export.pdf.LogsPdfFragment;
import com.bravenex.wapploxx.cyvazo.screen.login.LoginFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.AppPinNoteFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.GdprNoteFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.LegalHtmlFragment;
import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.pin.AskPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.AppSettingsFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.autologin.AutologinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.changepin.ChangeAppPinFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ControlSettingsFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.ShareAccessFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.password.ChangePasswordFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.control.tag.RalriNorFragment;
import com.bravenex.wapploxx.cyvazo.screen.settings.pelnera.PelneRaFragment;
import com.bravenex.wapploxx.cyvazo.screen.subscription.intro.SubscriptionFragment;
import com.bravenex.wapploxx.cyvazo.screen.subscription.plan.SubscriptionPlanFragment;
import com.bravenex.wapploxx.cyvazo.screen.webview.WebViewFragment;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.lang.reflect.InvocationTargetException;

/**
 * The bases of the component levels in CyvazoSingletonComponent: each names the entry points that
 * Hilt's managers look the component up by, and the inject methods the app's bases call.
 */
public final class CyvazoComponents {
    /**
     * Only a holder for the nested classes; it cannot be instantiated from outside.
     */
    private CyvazoComponents() {}

    /**
     * Root level. BaseApplication casts its generated component to this class and calls injectApp
     * from onCreate. The retained-builder entry point lets Hilt's retained manager create the
     * activity-retained level, and Hilt reads the FragmentGetContextFix entry point when it wraps
     * fragment contexts.
     */
    public abstract static class SingletonC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * Must run before any injected member of App is read, which is why BaseApplication calls
         * it ahead of super.onCreate.
         */
        public abstract void injectApp(App app);
    }

    /**
     * Outlives configuration changes of one activity. It builds the activity level through
     * ActivityComponentBuilderEntryPoint and exposes the retained lifecycle that Hilt's retained
     * manager uses when it clears the level.
     */
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    }

    /**
     * Per-activity level: DefaultViewModelFactories reads the activity's view model factory setup
     * from it, and FragmentComponentManager builds the fragment level through it.
     */
    public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        /**
         * MainActivity is the only activity with an inject method on this level.
         */
        public abstract void injectMainActivity(MainActivity activity);
    }

    /**
     * Supplies the map of Hilt view model factories that HiltViewModelFactory reads through this
     * entry point whenever a Hilt view model is created.
     */
    public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }

    /**
     * The fragment bases cast the component to their injector interfaces; each inject below hands
     * on to the component's injectXxx for that fragment.
     */
    public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, SubscriptionPlanInjector, HistoryFragmentInjector,
            ControlSettingsInjector, ShareAccessInjector, SetupAppPinInjector, GdprNoteInjector, AppPinNoteInjector,
            LegalHtmlInjector, DetailsInjector, CameraControlInjector, camerastream.LayoutFragmentInjector,
            BottomSheetInjector, CamerasPagerComponent, AddControlHandler, AddControlManualHandler {
        /**
         * injectFragment finds these methods by the name "inject" plus the fragment's simple class
         * name, with that exact class as the parameter. Renaming a fragment, renaming one of these
         * methods, or changing a parameter type therefore stops that fragment's injection through
         * injectFragment without any error.
         */
        public abstract void injectAppPinNoteFragment(AppPinNoteFragment fragment);
        public abstract void injectAskPinFragment(AskPinFragment fragment);
        public abstract void injectGdprNoteFragment(GdprNoteFragment fragment);
        public abstract void injectLoginFragment(LoginFragment fragment);
        public abstract void injectSetupAppPinFragment(SetupAppPinFragment fragment);
        public abstract void injectWebViewFragment(WebViewFragment fragment);
        public abstract void injectCameraPresetsFragment(CameraPresetsFragment fragment);
        public abstract void injectWapploxxDetailsFragment(WapploxxDetailsFragment fragment);
        public abstract void injectCameraStreamFragment(CameraStreamFragment fragment);
        public abstract void injectShareAccessFragment(ShareAccessFragment fragment);
        public abstract void injectControlsFragment(ControlsFragment fragment);
        public abstract void injectControlSettingsFragment(ControlSettingsFragment fragment);
        public abstract void injectAddControlManualFragment(AddControlManualFragment fragment);
        public abstract void injectAutologinFragment(AutologinFragment fragment);
        public abstract void injectCameraImageHistoryFragment(CameraImageHistoryFragment fragment);
        public abstract void injectSubscriptionPlanFragment(SubscriptionPlanFragment fragment);
        public abstract void injectRalriNorFragment(RalriNorFragment fragment);
        public abstract void injectCamerasGridFragment(CamerasGridFragment fragment);
        public abstract void injectCameraVideoHistoryFragment(CameraVideoHistoryFragment fragment);
        public abstract void injectValsatorDetailsFragment(ValsatorDetailsFragment fragment);
        public abstract void injectLogsExportFragment(LogsExportFragment fragment);
        public abstract void injectPtzFragment(PtzFragment fragment);
        public abstract void injectAddControlFragment(AddControlFragment fragment);
        public abstract void injectChangePasswordFragment(ChangePasswordFragment fragment);
        public abstract void injectInitFragment(InitFragment fragment);
        public abstract void injectAppSettingsFragment(AppSettingsFragment fragment);
        public abstract void injectCamerasPagerFragment(CamerasPagerFragment fragment);
        public abstract void injectControlDetailsFragment(ControlDetailsFragment fragment);
        public abstract void injectChangeAppPinFragment(ChangeAppPinFragment fragment);
        public abstract void injectPelneRaFragment(PelneRaFragment fragment);
        public abstract void injectLogsPdfFragment(LogsPdfFragment fragment);
        public abstract void injectLegalHtmlFragment(LegalHtmlFragment fragment);
        public abstract void injectLogsFragment(LogsFragment fragment);
        public abstract void injectSubscriptionFragment(SubscriptionFragment fragment);
        public abstract void injectCameraHistoryFragment(CameraHistoryFragment fragment);

        /** Injects a fragment without a Hilt base of its own through its injectXxx above, if any. */
        public void injectFragment(Fragment fragment) {
            // Looks up a public method named after the runtime class that takes exactly that
            // class; for LoginFragment that is injectLoginFragment(LoginFragment). A subclass of a
            // listed fragment has its own simple name and class, so no method is found for it and
            // it is left uninjected.
            try {
                // invoke calls the method on this component, so the abstract declaration
                // dispatches to the concrete component's implementation.
                FragmentC.class.getMethod("inject" + fragment.getClass().getSimpleName(), fragment.getClass()).invoke(this, fragment);
            } catch (NoSuchMethodException e) {
                // Not an entry point: nothing to inject.
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown by the inject method itself and rethrows it
                // unchecked, so the failure shows its real cause rather than the reflection
                // wrapper.
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                // getMethod only returns public members of this public class, so this is not
                // expected; it is still rethrown unchecked instead of being ignored.
                throw new IllegalStateException(e);
            }
        }

        /**
         * These overrides are what a fragment base reaches when it holds the component as one of
         * the injector interfaces. For example, inject(SubscriptionPlanFragment) lands in
         * injectSubscriptionPlanFragment, so both paths inject the same members.
         */
        @Override public void inject(SubscriptionPlanFragment fragment) { injectSubscriptionPlanFragment(fragment); }
        @Override public void inject(CameraImageHistoryFragment fragment) { injectCameraImageHistoryFragment(fragment); }
        @Override public void inject(ControlSettingsFragment fragment) { injectControlSettingsFragment(fragment); }
        @Override public void inject(ShareAccessFragment fragment) { injectShareAccessFragment(fragment); }
        @Override public void inject(WapploxxDetailsFragment fragment) { injectWapploxxDetailsFragment(fragment); }
        @Override public void inject(PtzFragment fragment) { injectPtzFragment(fragment); }
        @Override public void inject(CameraStreamFragment fragment) { injectCameraStreamFragment(fragment); }
        @Override public void inject(CameraPresetsFragment fragment) { injectCameraPresetsFragment(fragment); }
        @Override public void inject(CamerasPagerFragment fragment) { injectCamerasPagerFragment(fragment); }
        /**
         * The two add-control handlers name their methods handle… rather than inject, but they
         * also only inject the fragment.
         */
        @Override public void handleAddControl(AddControlFragment fragment) { injectAddControlFragment(fragment); }
        @Override public void handleManualAddControl(AddControlManualFragment fragment) { injectAddControlManualFragment(fragment); }
    }
}
