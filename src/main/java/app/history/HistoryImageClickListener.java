/*
 * Forwards a click on a history image to a three-argument callback with the holder's position, the
 * image bound at construction and the holder's owner.
 */
package app.history;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.dto.HistoryImage;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryImageClickListener implements View.OnClickListener {
    public final Function3 callback;
    public final LoggedInGraphArgs.Holder owner;
    public final HistoryImage image;

    @Override
    public final void onClick(View view) {
        Function3 function3 = this.callback;
        LoggedInGraphArgs.Holder holder = this.owner;
        HistoryImage historyImage = this.image;
        // Each captured value must be non-null; Intrinsics throws before the callback runs if any
        // is null.
        Intrinsics.checkNotNullParameter(function3, "$onClick");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(historyImage, "$image");
        // Position and owner are read from the holder when the click happens, while the image
        // stays the one captured by the constructor.
        function3.invoke(holder.position, historyImage, holder.getOwner());
    }

    public HistoryImageClickListener(Function3 function3, LoggedInGraphArgs.Holder holder, HistoryImage historyImage) {
        this.callback = function3;
        this.owner = holder;
        this.image = historyImage;
    }
}
