/*
 * Gives typed access to the root and five child views of layout fragment_auto_login. Callers
 * inflate the layout themselves and pass its root to bind, which looks each required child up by
 * id in a fixed order and builds the binding through the constructor. The first child it cannot
 * find stops the lookup with an exception naming that id, so a binding never exists with a null
 * field. After construction the object is read-only.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_auto_login.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentAutoLoginBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar autoLoginToolbar;

    @NonNull
    public final androidx.core.widget.NestedScrollView autoLoginScroll;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader autoLoginHeader;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView autoLoginSystems;

    @NonNull
    public final com.google.android.material.button.MaterialButton autoLoginDisableAutoLogin;

    /**
     * Assigns the references without checking them. Code that builds the binding directly, rather
     * than through bind, gets no guarantee that the views belong to the same layout.
     */
    public FragmentAutoLoginBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusToolbar autoLoginToolbar, @NonNull androidx.core.widget.NestedScrollView autoLoginScroll, @NonNull de.bravenex.styles.widget.AbusHeader autoLoginHeader, @NonNull androidx.recyclerview.widget.RecyclerView autoLoginSystems, @NonNull com.google.android.material.button.MaterialButton autoLoginDisableAutoLogin) {
        this.rootView = rootView;
        this.autoLoginToolbar = autoLoginToolbar;
        this.autoLoginScroll = autoLoginScroll;
        this.autoLoginHeader = autoLoginHeader;
        this.autoLoginSystems = autoLoginSystems;
        this.autoLoginDisableAutoLogin = autoLoginDisableAutoLogin;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Returns the same LinearLayout on every call. Because this narrows the return type
        // declared by ViewBinding, callers need no cast.
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentAutoLoginBinding bind(@NonNull View rootView) {
        // The 0 is overwritten before any lookup. Each break below follows an assignment, so the
        // thrown message always names a real id.
        int id = 0;
        // ViewBindings.findChildViewById searches among the descendants of rootView, not rootView
        // itself. A root carrying one of these ids does not satisfy the lookup. Failing any lookup
        // breaks to the throw after the block.
        missing: {
            id = R.id.autoLoginToolbar;
            de.bravenex.styles.widget.AbusToolbar autoLoginToolbar = ViewBindings.findChildViewById(rootView, id);
            if (autoLoginToolbar == null) break missing;
            id = R.id.autoLoginScroll;
            androidx.core.widget.NestedScrollView autoLoginScroll = ViewBindings.findChildViewById(rootView, id);
            if (autoLoginScroll == null) break missing;
            id = R.id.autoLoginHeader;
            de.bravenex.styles.widget.AbusHeader autoLoginHeader = ViewBindings.findChildViewById(rootView, id);
            if (autoLoginHeader == null) break missing;
            id = R.id.autoLoginSystems;
            androidx.recyclerview.widget.RecyclerView autoLoginSystems = ViewBindings.findChildViewById(rootView, id);
            if (autoLoginSystems == null) break missing;
            id = R.id.autoLoginDisableAutoLogin;
            com.google.android.material.button.MaterialButton autoLoginDisableAutoLogin = ViewBindings.findChildViewById(rootView, id);
            if (autoLoginDisableAutoLogin == null) break missing;
            // All five lookups have succeeded at this point. The cast to LinearLayout is the last
            // check, and it throws ClassCastException if the layout's root element has a different
            // type.
            return new FragmentAutoLoginBinding((android.widget.LinearLayout) rootView, autoLoginToolbar, autoLoginScroll, autoLoginHeader, autoLoginSystems, autoLoginDisableAutoLogin);
        }
        // Reached only through a break, with id holding the lookup that failed. For example, a
        // missing autoLoginSystems gives a message ending in "id/autoLoginSystems".
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
