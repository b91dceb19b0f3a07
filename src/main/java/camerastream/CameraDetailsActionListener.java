/*
 * Handles clicks for two controls of a presets fragment, chosen by the mode passed in at
 * construction. Mode 0 launches an ArrayDeque2 block built from the fragment's
 * CameraPresetsViewModel. Any other mode launches an ArrayCopy block for the same view model. Both
 * blocks start in the scope that ContextUtils.getViewModelScope returns for that view model, and
 * onClick returns right after the launch call.
 */
package camerastream;

import app.barcode.ContextUtils;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.screen.cameradetails.CameraPresetsViewModel;

import ime.CoroutineBuildersKt;

import java.util.Objects;

public final class CameraDetailsActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: only 0 selects the first; every other value, for example 1 or
     * 7, falls to default.
     */
    public final int mode;
    public final CameraPresetsFragment owner;

    public CameraDetailsActionListener(CameraPresetsFragment label, int i) {
        this.mode = i;
        this.owner = label;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Example: a listener built with mode 0 launches ArrayDeque2; one built with mode 2
        // reaches default and launches ArrayCopy.
        switch (mode) {
            case 0:
                {
                    CameraPresetsFragment fragment = this.owner;
                    CameraPresetsFragment.Companion companion = CameraPresetsFragment.Companion;
                    // Throws NullPointerException if the listener was built with a null fragment.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CameraPresetsViewModel viewModel = fragment.getViewModel();
                    // A null view model fails here with NullPointerException, so nothing is
                    // launched.
                    Objects.requireNonNull(viewModel);
                    CoroutineBuildersKt.launch(ContextUtils.getViewModelScope(viewModel), null, null, new ArrayDeque2(viewModel, null), 3, null);
                    return;
                }
            default:
                {
                    CameraPresetsFragment fragment = this.owner;
                    CameraPresetsFragment.Companion companion = CameraPresetsFragment.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    CameraPresetsViewModel viewModel = fragment.getViewModel();
                    // Same null check as the first branch; only the launched block differs.
                    Objects.requireNonNull(viewModel);
                    CoroutineBuildersKt.launch(ContextUtils.getViewModelScope(viewModel), null, null, new ArrayCopy(viewModel, null), 3, null);
                    return;
                }
        }
    }
}
