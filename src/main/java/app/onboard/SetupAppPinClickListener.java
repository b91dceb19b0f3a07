/*
 * One dialog button listener class that serves more than one button. The id fixed at construction
 * picks the action, and the dialog's which argument is never read. Id 0 hands off to
 * SetupAppPinCompleteContinuation in a coroutine, while every other id navigates onward at once.
 */
package app.onboard;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bravenex.wapploxx.cyvazo.screen.onboard.SetupAppPinFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SetupAppPinClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final SetupAppPinFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // id 0 launches the completion coroutine, any other id moves on
        switch (this.id) {
            case 0:
                SetupAppPinFragment fragment = this.fragment;
                // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> new SetupAppPinCompleteContinuation(fragment).invoke(continuation));

                return;
            default:
                // No coroutine is started here; navigation runs synchronously on the click.
                SetupAppPinFragment.navigateNext(this.fragment);
                return;
        }
    }

    public SetupAppPinClickListener(SetupAppPinFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
