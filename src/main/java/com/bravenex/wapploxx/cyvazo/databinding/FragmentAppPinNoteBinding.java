package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_app_pin_note.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentAppPinNoteBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;

    @NonNull
    public final com.google.android.material.button.MaterialButton continueBtn;

    public FragmentAppPinNoteBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull de.bravenex.styles.widget.AbusHeader header, @NonNull androidx.appcompat.widget.AppCompatTextView text, @NonNull com.google.android.material.button.MaterialButton continueBtn) {
        this.rootView = rootView;
        this.header = header;
        this.text = text;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
