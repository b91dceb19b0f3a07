// Hand-written view binding for res/layout/fragment_add_control_manual.xml (in place of the one AGP would generate).
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenex.wapploxx.cyvazo.R;
import com.google.android.material.button.MaterialButton;

import de.bravenex.styles.widget.AbusInputField;
import de.bravenex.styles.widget.AbusToolbar;

public final class FragmentAddControlManualBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton addLoxxManualContinue;
    @NonNull
    public final AbusInputField idInput;
    @NonNull
    public final AbusToolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private FragmentAddControlManualBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addLoxxManualContinue,
                                            @NonNull AbusInputField idInput, @NonNull AbusToolbar toolbar) {
        this.rootView = rootView;
        this.addLoxxManualContinue = addLoxxManualContinue;
        this.idInput = idInput;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddControlManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent supplies layout params only; whether the root joins the parent is decided
        // just below.
        View root = inflater.inflate(R.layout.fragment_add_control_manual, parent, false);
        if (attachToParent) {
            // Unlike the Kotlin bindings, this call has no null guard, so attachToParent true
            // needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddControlManualBinding bind(@NonNull View rootView) {
        // All three lookups run before any check, so a missing view does not stop the ones after
        // it.
        MaterialButton addLoxxManualContinue = ViewBindings.findChildViewById(rootView, R.id.add_loxx_manual_continue);
        AbusInputField idInput = ViewBindings.findChildViewById(rootView, R.id.id_input);
        AbusToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        // One combined check: the message names the layout but not which of the three views is
        // absent.
        if (addLoxxManualContinue == null || idInput == null || toolbar == null) {
            throw new NullPointerException("Missing required view in fragment_add_control_manual");
        }
        // Reached only with all three views present. A root that is not a LinearLayout throws
        // ClassCastException here.
        return new FragmentAddControlManualBinding((LinearLayout) rootView, addLoxxManualContinue, idInput, toolbar);
    }
}
