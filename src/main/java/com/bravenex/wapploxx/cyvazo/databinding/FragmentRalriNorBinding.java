/*
 * Binds a LinearLayout screen holding a toolbar, a header, a message text, username and password
 * input fields and a continue button. bind looks the six views up in constructor order, under
 * short ids such as toolbar, message and password, and throws naming the first one absent.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_lost_tag.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentRalriNorBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar toolbar;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader headline;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView message;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField username;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField password;

    @NonNull
    public final com.google.android.material.button.MaterialButton continueBtn;

    /**
     * Stores the views as given and checks nothing, so callers other than bind must supply views
     * of one tree.
     */
    public FragmentRalriNorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusToolbar toolbar, @NonNull de.bravenex.styles.widget.AbusHeader headline, @NonNull androidx.appcompat.widget.AppCompatTextView message, @NonNull de.bravenex.styles.widget.AbusInputField username, @NonNull de.bravenex.styles.widget.AbusInputField password, @NonNull com.google.android.material.button.MaterialButton continueBtn) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.headline = headline;
        this.message = message;
        this.username = username;
        this.password = password;
        this.continueBtn = continueBtn;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Typed as LinearLayout, which the covariant override allows.
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentRalriNorBinding bind(@NonNull View rootView) {
        // Never read, because the block's first statement replaces the 0 before any break.
        int id = 0;
        // A failed lookup breaks to the throw after this block with id still set. Example:
        // toolbar, headline and message are found but username is absent, so id is R.id.username
        // and password and continueBtn are never searched.
        missing: {
            id = R.id.toolbar;
            // R.id.toolbar is an id name other bindings use too, but findChildViewById searches
            // only below rootView, so a toolbar outside this tree is never taken.
            de.bravenex.styles.widget.AbusToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missing;
            id = R.id.headline;
            de.bravenex.styles.widget.AbusHeader headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) break missing;
            id = R.id.message;
            androidx.appcompat.widget.AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) break missing;
            id = R.id.username;
            de.bravenex.styles.widget.AbusInputField username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) break missing;
            id = R.id.password;
            de.bravenex.styles.widget.AbusInputField password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) break missing;
            id = R.id.continueBtn;
            com.google.android.material.button.MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) break missing;
            // The root cast runs only after all six views are found.
            return new FragmentRalriNorBinding((android.widget.LinearLayout) rootView, toolbar, headline, message, username, password, continueBtn);
        }
        // getResourceName gives the package:id/name form of the id that broke out.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
