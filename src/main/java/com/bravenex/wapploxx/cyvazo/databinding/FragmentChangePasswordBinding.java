/*
 * Holds the toolbar and three password input fields of a change-password layout under a
 * LinearLayout root, so callers reach them as typed final fields instead of repeated lookups. bind
 * takes a tree that is already inflated, looks the four views up in a fixed order and passes them
 * to the constructor, or throws naming the first id it could not find.
 */
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bravenex.wapploxx.cyvazo.R;

/**
 * View binding of layout/fragment_change_password.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar changePasswordToolbar;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField changePasswordCurrentPasswordInput;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField changePasswordNewPasswordInput;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField changePasswordReenterPasswordInput;

    /**
     * Stores the views as given and checks nothing, so a caller other than bind must pass views of
     * one tree itself.
     */
    public FragmentChangePasswordBinding(@NonNull android.widget.LinearLayout rootView, @NonNull de.bravenex.styles.widget.AbusToolbar changePasswordToolbar, @NonNull de.bravenex.styles.widget.AbusInputField changePasswordCurrentPasswordInput, @NonNull de.bravenex.styles.widget.AbusInputField changePasswordNewPasswordInput, @NonNull de.bravenex.styles.widget.AbusInputField changePasswordReenterPasswordInput) {
        this.rootView = rootView;
        this.changePasswordToolbar = changePasswordToolbar;
        this.changePasswordCurrentPasswordInput = changePasswordCurrentPasswordInput;
        this.changePasswordNewPasswordInput = changePasswordNewPasswordInput;
        this.changePasswordReenterPasswordInput = changePasswordReenterPasswordInput;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        // Typed as LinearLayout, which the covariant override allows, so callers need no cast.
        return rootView;
    }

    /** Finds each view by its id; a layout missing one fails here, naming the id. */
    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        // The 0 is never read, because the block's first statement replaces it before any break.
        int id = 0;
        // A failed lookup breaks to the throw after this block, with id still set to the id just
        // tried. Example: the toolbar and current field are found but the new-password field is
        // absent, so id is R.id.changePasswordNewPasswordInput and the re-enter field is never
        // searched.
        missing: {
            id = R.id.changePasswordToolbar;
            // findChildViewById searches only below rootView and returns null when the id is
            // absent. The assignment casts, so a view of another class here throws
            // ClassCastException.
            de.bravenex.styles.widget.AbusToolbar changePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordToolbar == null) break missing;
            id = R.id.changePasswordCurrentPasswordInput;
            de.bravenex.styles.widget.AbusInputField changePasswordCurrentPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordCurrentPasswordInput == null) break missing;
            id = R.id.changePasswordNewPasswordInput;
            de.bravenex.styles.widget.AbusInputField changePasswordNewPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordNewPasswordInput == null) break missing;
            id = R.id.changePasswordReenterPasswordInput;
            de.bravenex.styles.widget.AbusInputField changePasswordReenterPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordReenterPasswordInput == null) break missing;
            // The root cast runs only after all four views are found, so a missing view is
            // reported first.
            return new FragmentChangePasswordBinding((android.widget.LinearLayout) rootView, changePasswordToolbar, changePasswordCurrentPasswordInput, changePasswordNewPasswordInput, changePasswordReenterPasswordInput);
        }
        // getResourceName gives the package:id/name form, so the message names the id that broke
        // out.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
