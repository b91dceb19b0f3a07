/*
 * Handles the rating dialog buttons by type: type 0 runs the cancel callback then dismisses, and
 * any other type does the same and then also runs the dismiss callback.
 */
package app.rating;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final RatingDialogFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                RatingDialogFragment ratingDialogFragment = this.owner;
                RatingDialogFragment.Companion ratingDialogCompanion = RatingDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
                // Order here is the cancel callback first, then dismiss().
                ratingDialogFragment.getOnCancelCallback().invoke();
                ratingDialogFragment.dismiss();
                return;
            default:
                RatingDialogFragment ratingDialogFragment2 = this.owner;
                RatingDialogFragment.Companion ratingDialogCompanion2 = RatingDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(ratingDialogFragment2, "this$0");
                ratingDialogFragment2.getOnCancelCallback().invoke();
                ratingDialogFragment2.dismiss();
                // The dismiss callback runs only in this branch and only after dismiss() has been
                // called, so a type 0 button never triggers it.
                ratingDialogFragment2.getOnDismissCallback().invoke();
                return;
        }
    }

    public ButtonClickListener(RatingDialogFragment ratingDialogFragment, int i) {
        this.type = i;
        this.owner = ratingDialogFragment;
    }
}
