package app.barcode;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavOptionsBuilderKt;

import app.screen.BaseFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Static helpers for permission checks, coroutine scopes, navigation options and text spans.
 */
public class ContextUtils {

    /**
     * Returns 0 when granted, -1 when the permission is denied or no package exists for the uid,
     * and -2 when it is held but its app op is not allowed.
     */
    public static int checkOpPermission(Context context, String str) {
        return PermissionChecker.checkSelfPermission(context, str);
    }

    public static final CoroutineScope getViewModelScope(ViewModel vm) {
        // The scope is stored as a tag on the ViewModel, so repeat calls return the same scope.
        return ViewModelKt.getViewModelScope(vm);
    }

    // Launches in the fragment's ioScope, which is cancelled in onStop.
    public static void launchInScope(BaseFragment fragment,
                                     CoroutineContext context, CoroutineStart start,
                                     Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                     int flags) {
        if ((flags & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((flags & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        // Bit 1 selects the empty context and bit 2 the default start. A clear bit keeps the
        // passed value.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(start, "start");
        BuildersKt.launch(fragment.getIoScope(), context, start, block);
    }

    /**
     * Uses the same flag bits as launchInScope, but launches in the lifecycle scope of the
     * fragment's view owner.
     */
    public static Job launchInViewLifecycle(Fragment fragment,
                                            CoroutineContext context, CoroutineStart start,
                                            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                                            int flags) {
        if ((flags & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((flags & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(start, "start");

        return BuildersKt.launch(LifecycleKt.getCoroutineScope(fragment.getViewLifecycleOwner().getLifecycle()),
                context, start, block);
    }

    /**
     * Runs the builder block and builds the navigation options from its choices.
     */
    public static final NavOptions buildFromBuilder(Function1<? super NavOptionsBuilder, Unit> builder) {
        return NavOptionsBuilderKt.navOptions(builder);
    }

    //span
    public static final void setClickableSpan(SpannableStringBuilder s, String target,
                                              int flag, Function0<Unit> onClick) {

        // Only the first match from index 0 gets a span. No match leaves s unchanged.
        int x = StringsKt.indexOf(s, target, 0, true);
        int x_end = x + target.length();

        if(x != -1) {
            // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so text typed at the start of the span joins
            // it.
            // The span draws the text in the colour given as flag and runs onClick on a tap.
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClick.invoke();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(flag);
                }
            }, x, x_end, 17);
        }
    }
}
