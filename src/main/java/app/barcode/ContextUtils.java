package app.barcode;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.text.SpannableStringBuilder;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import builders.CoroutineHelpers;
import compat.AppOpsHelper;
import coroutinecontext.EmptyExecutionContext;
import coroutinecontext.ExecutionContext;
import kotlinx.coroutines.CoroutineStart;
import lambdas.Callback0;
import lambdas.Callback1;
import lambdas.Callback2;
import mainthread.MainDispatcherSource;
import navigation.NavigationOptions;
import navigation.NavigationOptionsBuilder;
import runtime.NullChecks;
import scopes.CompletableJobHandle;
import scopes.CoroutineScopeProvider;
import scopes.DispatcherBase;
import scopes.DispatcherRegistry;
import scopes.JobHandle;
import scopes.LaunchedJob;
import scopes.MainDispatcherBase;
import spans.ClickSpan;
import strings.TextSearch;
import app.screen.BaseFragment;
import unit.UnitValue;
import app.util.AppUtils;
import util.InstanceCache;

/**
 * Static helpers for permission checks, camera errors, coroutine scopes, navigation options, text
 * spans and a cached logger.
 */
public class ContextUtils {

    public static InstanceCache cache;

    /**
     * Returns 0 when granted, -1 when the permission is denied or no package exists for the uid,
     * and -2 when it is held but its app op is not allowed.
     */
    public static int checkOpPermission(Context context, String str) {
        int pid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(str, pid, myUid);
        if (checkPermission != -1) {
            String permissionToOp = AppOpsManager.permissionToOp(str);
            // A permission with no app op needs only the checkPermission result.
            if (permissionToOp != null) {
                // With no package name, the first package sharing this uid is used.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int uid = android.os.Process.myUid();
                String packageName2 = context.getPackageName();
                // Both uids come from myUid(), so this only tests whether packageName still equals
                // the context's own package.
                boolean sameCaller = uid == myUid && Objects.equals(packageName2, packageName);
                if (sameCaller) {
                    // On API 29 and up, the op is checked for the calling uid first. If that mode
                    // is allowed (0), it is checked again for this app's op package, and any
                    // non-zero mode denies.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager manager = AppOpsHelper.getManager(context);
                        int mode = AppOpsHelper.checkOp(manager, permissionToOp, Binder.getCallingUid(), packageName);
                        if (mode == 0) {
                            mode = AppOpsHelper.checkOp(manager, permissionToOp, myUid, AppOpsHelper.getOpPackageName(context));
                        }
                        if (mode != 0) {
                            return -2;
                        }
                    } else {
                        // noteProxyOpNoThrow records the access as well as checking it, and
                        // returns a mode instead of throwing.
                        AppOpsManager manager2 = context.getSystemService(AppOpsManager.class);
                        int noteProxyOpNoThrow = manager2.noteProxyOpNoThrow(permissionToOp, packageName);
                        if (noteProxyOpNoThrow != 0) {
                            return -2;
                        }
                    }
                } else {
                    AppOpsManager manager2 = context.getSystemService(AppOpsManager.class);
                    int noteProxyOpNoThrow = manager2.noteProxyOpNoThrow(permissionToOp, packageName);
                    if (noteProxyOpNoThrow != 0) {
                        return -2;
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    // Maps the camera access error reason to the unavailable reason code.
    public static CameraUnavailableException toUnavailableException(CameraAccessExceptionCompat compat) {
        int result;
        switch (compat.n) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
            // 10001 is the one reason outside 1 to 5 and takes the next code, 6. Any unlisted
            // reason becomes 0.
            case 10001:
                result = 6;
                break;
            default:
                result = 0;
        }

        return new CameraUnavailableException(result, compat);
    }

    public static final CoroutineScopeProvider getViewModelScope(androidx.lifecycle.d0_2 vm) {
        NullChecks.checkParameter(vm, "$this$viewModelScope");
        // The scope is stored as a tag on the ViewModel under the job key, so repeat calls return
        // the same scope.
        CoroutineScopeProvider scope = (CoroutineScopeProvider) vm.b("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope != null) {
            return scope;
        }

        CompletableJobHandle job = CoroutineHelpers.createJob(null, 1);
        // Reading the field initialises the dispatcher registry.
        DispatcherBase dispatcher = DispatcherRegistry.dispatcher;
        MainDispatcherBase immediate = MainDispatcherSource.dispatcher.getImmediate();
        ExecutionContext scopeContext = ExecutionContext.Element.Defaults.plus((JobHandle) job, immediate);
        // Callers get the object d returns, not necessarily the scope built here.
        Object tagIfAbsent = vm.d("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new androidx.lifecycle.d_2(scopeContext));
        NullChecks.checkExpression(tagIfAbsent, "setTagIfAbsent(\n        …Main.immediate)\n        )");
        return (CoroutineScopeProvider) tagIfAbsent;
    }

    // The passed context and start are not used; the flags choose the defaults or null.
    public static void launchInScope(BaseFragment fragment,
                                     ExecutionContext context, CoroutineStart start,
                                     Callback2 block,
                                     int flags) {
        if ((flags & 1) != 0) {
            context = EmptyExecutionContext.INSTANCE;
        } else {
            context = null;
        }
        if ((flags & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = null;
        }
        // Bit 1 selects the empty context and bit 2 the default start. A clear bit passes null to
        // these checks.
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(start, "start");
        CoroutineHelpers.launch(fragment.scope, context, start, block);
    }

    /**
     * Uses the same flag bits as launchInScope, but launches in the lifecycle scope of the
     * fragment's view owner.
     */
    public static LaunchedJob launchInViewLifecycle(Fragment fragment,
                                                    ExecutionContext context, CoroutineStart start,
                                                    Callback2 block,
                                                    int flags) {
        if ((flags & 1) != 0) {
            context = EmptyExecutionContext.INSTANCE;
        } else {
            context = null;
        }
        if ((flags & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = null;
        }
        NullChecks.checkParameter(fragment, "<this>");
        NullChecks.checkParameter(context, "context");
        NullChecks.checkParameter(start, "start");

        final androidx.fragment.app.h0_2 viewOwner = (androidx.fragment.app.h0_2) fragment.D();

        viewOwner.e();
        final androidx.lifecycle.r_2 lifecycle = viewOwner.q;
        NullChecks.checkExpression(lifecycle, "viewLifecycleOwner.lifecycle");
        return CoroutineHelpers.launch(AppUtils.getLifecycleCoroutineScope(lifecycle),
                context, start, block);
    }

    /**
     * Runs the builder block, then copies its choices. restoreState is always false.
     */
    public static final NavigationOptions buildFromBuilder(Callback1<? super NavigationOptionsBuilder, UnitValue> builder) {
        NavigationOptionsBuilder options = new NavigationOptionsBuilder();
        builder.invoke(options);
        NavigationOptions.Builder optionsBuilder = options.builder;
        optionsBuilder.singleTop = options.launchSingleTop;
        optionsBuilder.restoreState = false;


        // A pop-up route takes precedence over an id. With a route, the id is set to -1 and
        // inclusive to false.
        String route = options.popUpToRoute;
        if (route != null) {
            boolean saveState = options.saveState;
            optionsBuilder.popUpToRoute = route;
            optionsBuilder.popUpToId = -1;
            optionsBuilder.popUpToInclusive = false;
            optionsBuilder.popUpToSaveState = saveState;
        } else {
            optionsBuilder.setPopUpTo(options.popUpToId, false, options.saveState);
        }


        return optionsBuilder.build();
    }

    //span
    public static final void setClickableSpan(SpannableStringBuilder s, String target,
                                              int flag, Callback0<UnitValue> onClick) {

        // Only the first match from index 0 gets a span. No match leaves s unchanged.
        int x = TextSearch.indexOf(s, target, 0, true, 2);
        int x_end = x + target.length();

        if(x != -1) {
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text typed at the start of the span joins
            // it.
            s.setSpan(new ClickSpan(flag, onClick), x, x_end,
                    17);
        }
    }

    /**
     * Returns the logger cached for this key with logging enabled and event type 1. The cache is
     * created on first use.
     */
    public static EventLogger getCachedInstance(String key) {
        synchronized (ContextUtils.class) {
            // enableFirelog and firelogEventType are both set
            byte setFlags = (byte) (1 | 2);
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            boolean enableFirelog = true;
            int firelogEventType = 1;

            EventLogger cachedInstance;
            LoggingOptions loggingOptions = new LoggingOptions(key, enableFirelog, firelogEventType);
            // This is the same monitor as the outer block. Java locks are reentrant, so it does
            // not deadlock.
            synchronized (ContextUtils.class) {
                if (cache == null) {
                     cache = new InstanceCache(1);
                }
                cachedInstance = (EventLogger) cache.get(loggingOptions);
            }
            return cachedInstance;
        }
    }
}
