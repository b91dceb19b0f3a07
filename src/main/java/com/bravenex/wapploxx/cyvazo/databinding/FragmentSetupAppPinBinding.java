/*
 * Holds the root LinearLayout and four child views of the app PIN setup layout: a header, two PIN
 * input fields and a continue button. bind looks the children up by id under the root in the order
 * header, pin, confirmedPin, continueBtn and stops at the first one not found. Only when all four
 * are found does it cast the root and call the constructor, so every public field of a binding
 * built by bind is set.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_setup_app_pin.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentSetupAppPinBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader header;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField pin;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField confirmedPin;

    @NonNull
    public final com.google.android.material.button.MaterialButton continueBtn;

    public FragmentSetupAppPinBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusHeader header, @NonNull de.bravenex.styles.widget.AbusInputField pin, @NonNull de.bravenex.styles.widget.AbusInputField confirmedPin, @NonNull com.google.android.material.button.MaterialButton continueBtn) {
        this.rootView = rootView;
        this.header = header;
        this.pin = pin;
        this.confirmedPin = confirmedPin;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentSetupAppPinBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found.
        int id = 0;
        // Each break leaves this labeled block and falls through to the throw below; only the
        // return inside it produces a binding.
        missing: {
            id = R.id.header;
            de.bravenex.styles.widget.AbusHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) break missing;
            id = R.id.pin;
            de.bravenex.styles.widget.AbusInputField pin = ViewBindings.findChildViewById(rootView, id);
            if (pin == null) break missing;
            id = R.id.confirmedPin;
            de.bravenex.styles.widget.AbusInputField confirmedPin = ViewBindings.findChildViewById(rootView, id);
            if (confirmedPin == null) break missing;
            id = R.id.continueBtn;
            com.google.android.material.button.MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) break missing;
            // The cast comes after every lookup, so a root that is not a LinearLayout throws
            // ClassCastException only once all four children exist.
            return new FragmentSetupAppPinBinding((android.widget.LinearLayout) rootView, header, pin, confirmedPin, continueBtn);
        }
        // Example: if pin is absent, id is R.id.pin and the message ends in its resource name
        // id/pin; continueBtn is never looked up, so a second missing view goes unreported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
