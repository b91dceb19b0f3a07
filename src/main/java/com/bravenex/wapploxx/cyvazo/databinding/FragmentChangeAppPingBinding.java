/*
 * Gives typed access to the root, a toolbar and three input fields of layout
 * fragment_change_app_ping. The static bind method takes an already inflated tree, finds each
 * child by id in a fixed order, and passes them to the constructor. A missing child stops bind
 * with an exception naming its id, so no binding is built with a null field.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_change_app_ping.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentChangeAppPingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar toolbar;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField currentPin;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField newPin;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField newPinConfirmed;

    /**
     * Stores the references unchecked. The three input fields share one type, so passing them in
     * the wrong order compiles and binds the wrong views.
     */
    public FragmentChangeAppPingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusToolbar toolbar, @NonNull de.bravenex.styles.widget.AbusInputField currentPin, @NonNull de.bravenex.styles.widget.AbusInputField newPin, @NonNull de.bravenex.styles.widget.AbusInputField newPinConfirmed) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.currentPin = currentPin;
        this.newPin = newPin;
        this.newPinConfirmed = newPinConfirmed;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentChangeAppPingBinding bind(@NonNull View rootView) {
        // The initial 0 never appears in the message, because each break below follows a fresh
        // assignment of id.
        int id = 0;
        // Each failed lookup breaks out of this labeled block to the throw, with id still naming
        // that lookup. If currentPin and newPin were both absent, the message would name
        // currentPin, since it is checked first.
        missing: {
            id = R.id.toolbar;
            de.bravenex.styles.widget.AbusToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missing;
            id = R.id.currentPin;
            de.bravenex.styles.widget.AbusInputField currentPin = ViewBindings.findChildViewById(rootView, id);
            if (currentPin == null) break missing;
            id = R.id.newPin;
            de.bravenex.styles.widget.AbusInputField newPin = ViewBindings.findChildViewById(rootView, id);
            if (newPin == null) break missing;
            id = R.id.newPinConfirmed;
            de.bravenex.styles.widget.AbusInputField newPinConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (newPinConfirmed == null) break missing;
            // The cast to LinearLayout comes after all four children are found. A different root
            // type throws ClassCastException instead.
            return new FragmentChangeAppPingBinding((android.widget.LinearLayout) rootView, toolbar, currentPin, newPin, newPinConfirmed);
        }
        // Reached only on a miss. getResourceName gives the package:type/entry form, so a missing
        // newPinConfirmed yields a message ending in "id/newPinConfirmed".
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
