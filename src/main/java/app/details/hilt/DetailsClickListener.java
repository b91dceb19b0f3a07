/*
 * Each instance handles one button of the details fragment, chosen by kind. Kind 0 opens the lock
 * through a suspend call, and any other kind closes it directly.
 */
package app.details.hilt;

import androidx.lifecycle.ViewModelKt;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.screen.details.wapploxx.WapploxxDetailsFragment;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the open path. 1 and every other value fall through to close.
     */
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
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared. The click returns before the open finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OpenLockCoroutineKt.openLock(viewModel, continuation));
                break;
            }
            case  1:
            default:
            {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                WapploxxDetailViewModel viewModel = fragment.getLockModel();
                // Called straight from the click with no coroutine, unlike the open path.
                viewModel.closeLock();
                break;
            }
        }
    }
}
