package app.ui.anim;

import android.view.View;

import com.bravenex.wapploxx.cyvazo.widget.AbusLogsTypeSelector;
import com.google.android.material.textview.MaterialTextView;
import com.garlenor.cyvazo.dto.LogGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for one entry of the log type selector. It marks its label as selected, then
 * reports its log group to the supplied callback.
 */
public final class LogTypeClickListener implements View.OnClickListener{
    
    public final AbusLogsTypeSelector selector;
    public final MaterialTextView label;
    public final Function1 listener;
    public final LogGroup filterType;

    public LogTypeClickListener(AbusLogsTypeSelector selector, MaterialTextView label, Function1 listener,
                                LogGroup filterType) {

        this.selector = selector;
        this.label = label;
        this.listener = listener;
        this.filterType = filterType;
    }

    @Override
    public final void onClick(View view) {
        // All four captured values must be non-null; a null one makes the click throw before the
        // selection changes.
        Intrinsics.checkNotNullParameter(selector, "this$0");
        Intrinsics.checkNotNullParameter(label, "$this_apply");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(filterType, "$filterType");
        // The selection changes before the callback runs, so the label stays highlighted even if
        // the callback throws.
        selector.updateSelection(label);
        listener.invoke(filterType);
    }
}
