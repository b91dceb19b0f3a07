package app.details.hilt;

import app.barcode.ContextUtils;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment;

import ime.CoroutineBuildersKt;

import intrinsics.Intrinsics;

/**
 * One listener class serves two buttons. kind 0 opens the lock, and every other value closes it.
 */
public final class DetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final WapploxxDetailsFragment fragment;

    public DetailsClickListener(WapploxxDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WapploxxDetailViewModel viewModel = fragment.getLockModel();
                // Each tap launches a new coroutine, so quick repeated taps can start overlapping
                // requests.
                CoroutineBuildersKt.launch(ContextUtils.getViewModelScope(viewModel), null, null,
                        new OpenLockCoroutine(viewModel, null), 3, null);
                break;
            }
            // An unknown kind falls through to close rather than open.
            case  1:
            default:
            {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WapploxxDetailViewModel viewModel = fragment.getLockModel();
                CoroutineBuildersKt.launch(ContextUtils.getViewModelScope(viewModel), null, null,
                        new CloseLockCoroutine(viewModel, null), 3, null);
                break;
            }
        }
    }
}
