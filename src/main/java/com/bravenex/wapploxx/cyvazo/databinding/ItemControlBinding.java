// Hand-written view binding for res/layout/item_control.xml (in place of the one AGP would generate).
package com.bravenex.wapploxx.cyvazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravenex.wapploxx.cyvazo.R;

/**
 * Binding of layout item_control: a ConstraintLayout root with two TextViews and three ImageViews;
 * the constructor is private, so instances come only from bind.
 */
public final class ItemControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView deviceName;
    @NonNull
    public final ImageView editBtn;
    @NonNull
    public final ImageView imageUser;
    @NonNull
    public final TextView username;
    @NonNull
    public final ImageView usernameIcon;

    /**
     * Private, so inflate and bind are the only ways to get an instance and every field holds a
     * view that was found.
     */
    private ItemControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
                               @NonNull ImageView editBtn, @NonNull ImageView imageUser,
                               @NonNull TextView username, @NonNull ImageView usernameIcon) {
        this.rootView = rootView;
        this.deviceName = deviceName;
        this.editBtn = editBtn;
        this.imageUser = imageUser;
        this.username = username;
        this.usernameIcon = usernameIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot false makes inflate return the item's own root; parent, if given, only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.item_control, parent, false);
        if (attachToParent) {
            // Runs only when asked; with a null parent this line throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemControlBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it holds the id that
        // was not found.
        int id = R.id.device_name;
        TextView deviceName = ViewBindings.findChildViewById(rootView, id);
        if (deviceName != null) {
            id = R.id.edit_btn;
            ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
            if (editBtn != null) {
                id = R.id.image_user;
                ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
                if (imageUser != null) {
                    id = R.id.username;
                    TextView username = ViewBindings.findChildViewById(rootView, id);
                    if (username != null) {
                        id = R.id.username_icon;
                        ImageView usernameIcon = ViewBindings.findChildViewById(rootView, id);
                        if (usernameIcon != null) {
                            // Reached only when all five lookups succeed; the cast to
                            // ConstraintLayout is the last check.
                            return new ItemControlBinding((ConstraintLayout) rootView, deviceName, editBtn,
                                    imageUser, username, usernameIcon);
                        }
                    }
                }
            }
        }
        // Example: if edit_btn is absent, id is R.id.edit_btn and the message carries its resource
        // name; the views after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
