package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_gdpr.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentGdprBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton gdprContinue;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader gdprHeader;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gdprText;

    public FragmentGdprBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton gdprContinue, @NonNull de.bravenex.styles.widget.AbusHeader gdprHeader, @NonNull androidx.appcompat.widget.AppCompatTextView gdprText) {
        this.rootView = rootView;
        this.gdprContinue = gdprContinue;
        this.gdprHeader = gdprHeader;
        this.gdprText = gdprText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
