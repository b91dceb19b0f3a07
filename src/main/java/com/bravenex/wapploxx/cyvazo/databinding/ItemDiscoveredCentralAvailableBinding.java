// Hand-written view binding for res/layout/item_discovered_central_available.xml (in place of the one AGP would generate).
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenex.wapploxx.cyvazo.R;

/**
 * Binding of layout item_discovered_central_available: a LinearLayout root with an identifier
 * TextView and a name TextView; the private constructor leaves inflate and bind as the only ways
 * to build one.
 */
public final class ItemDiscoveredCentralAvailableBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView discoveredControlIdentifier;
    @NonNull
    public final TextView discoveredControlName;

    private ItemDiscoveredCentralAvailableBinding(@NonNull LinearLayout rootView, @NonNull TextView discoveredControlIdentifier,
                                                  @NonNull TextView discoveredControlName) {
        this.rootView = rootView;
        this.discoveredControlIdentifier = discoveredControlIdentifier;
        this.discoveredControlName = discoveredControlName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscoveredCentralAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Returns the item's own root because attachToRoot is false; parent only lends layout
        // params.
        View root = inflater.inflate(R.layout.item_discovered_central_available, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscoveredCentralAvailableBinding bind(@NonNull View rootView) {
        // Both lookups run before any check, unlike the one-at-a-time lookups of the other
        // bindings.
        TextView identifier = ViewBindings.findChildViewById(rootView, R.id.discovered_control_identifier);
        TextView name = ViewBindings.findChildViewById(rootView, R.id.discovered_control_name);
        // One message covers both cases, so the exception does not say which of the two ids was
        // absent.
        if (identifier == null || name == null) {
            throw new NullPointerException("Missing required view in item_discovered_central_available");
        }
        // A root that is not a LinearLayout fails here with ClassCastException, and only after
        // both views have been found.
        return new ItemDiscoveredCentralAvailableBinding((LinearLayout) rootView, identifier, name);
    }
}
