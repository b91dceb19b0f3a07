package app.history;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.dto.HistoryImage;

import ng.Function3;

import v.Intrinsics;

public final class HistoryImageClickListener implements View.OnClickListener {
    public final Function3 callback;
    public final LoggedInGraphArgs.Holder owner;
    public final HistoryImage image;

    @Override
    public final void onClick(View view) {
        Function3 function3 = this.callback;
        LoggedInGraphArgs.Holder holder = this.owner;
        HistoryImage historyImage = this.image;
        Intrinsics.e(function3, "$onClick");
        Intrinsics.e(holder, "this$0");
        Intrinsics.e(historyImage, "$image");
        // holder.position is read when the click happens, so the callback receives the position at
        // that moment, not at bind time.
        function3.invoke(holder.getOwner(), historyImage, holder.position);
    }

    public HistoryImageClickListener(Function3 function3, LoggedInGraphArgs.Holder holder, HistoryImage historyImage) {
        this.callback = function3;
        this.owner = holder;
        this.image = historyImage;
    }
}
