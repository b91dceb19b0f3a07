/*
 * Holds the views of the share-access screen so callers reach them as fields instead of looking
 * them up by id. Unlike the Kotlin bindings here, it has no inflate or bind. Whoever builds it
 * must find the views and pass each one, in the constructor's order, along with the root. The
 * fields are final and public, so a binding always refers to the views it was constructed with.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_share_access.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class ShareAccessBinding implements ViewBinding {
    /**
     * Typed as plain View, so getRoot promises no particular layout class and any root can be
     * passed.
     */
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final android.widget.FrameLayout shareAccessContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shareAccessCopied;

    @NonNull
    public final com.google.android.material.button.MaterialButton shareAccessCopyBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shareAccessDescription;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader shareAccessHeader;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView shareAccessImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView shareAccessOr;

    @NonNull
    public final de.bravenex.styles.widget.AbusDivider shareAccessOrDivider;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar shareAccessToolbar;

    public ShareAccessBinding(@NonNull android.view.View rootView, @NonNull android.widget.FrameLayout shareAccessContainer, @NonNull androidx.appcompat.widget.AppCompatTextView shareAccessCopied, @NonNull com.google.android.material.button.MaterialButton shareAccessCopyBtn, @NonNull androidx.appcompat.widget.AppCompatTextView shareAccessDescription, @NonNull de.bravenex.styles.widget.AbusHeader shareAccessHeader, @NonNull androidx.appcompat.widget.AppCompatImageView shareAccessImage, @NonNull androidx.appcompat.widget.AppCompatTextView shareAccessOr, @NonNull de.bravenex.styles.widget.AbusDivider shareAccessOrDivider, @NonNull de.bravenex.styles.widget.AbusToolbar shareAccessToolbar) {
        this.rootView = rootView;
        this.shareAccessContainer = shareAccessContainer;
        this.shareAccessCopied = shareAccessCopied;
        this.shareAccessCopyBtn = shareAccessCopyBtn;
        this.shareAccessDescription = shareAccessDescription;
        this.shareAccessHeader = shareAccessHeader;
        this.shareAccessImage = shareAccessImage;
        this.shareAccessOr = shareAccessOr;
        this.shareAccessOrDivider = shareAccessOrDivider;
        this.shareAccessToolbar = shareAccessToolbar;
    }

    /**
     * Returns the same root given to the constructor, as ViewBinding requires for attaching the
     * screen.
     */
    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }
}
