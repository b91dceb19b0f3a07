/*
 * Holds the root and fifteen views of the usage notes screen as final fields, each set once by the
 * constructor and read directly by the screen. The class has only a constructor, so whoever builds
 * it must find every view first and pass them in the order the parameters list.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_usage_notes.xml, written by hand (no build-time view binding here): the
 * views its screen uses, in the order its constructor takes them.
 */
public final class FragmentUsageNotesBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot, which returns the NestedScrollView type rather
     * than a plain View.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    /**
     * The public fields are final, so a screen can change a view's state but can never swap in
     * another view.
     */
    @NonNull
    public final de.bravenex.styles.widget.AbusSwitch appMetricsSwitch;

    @NonNull
    public final de.bravenex.styles.widget.AbusHeader appPinNoteHeader;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cameraDatabaseLastUpdated;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField cameraDatabaseVersion;

    @NonNull
    public final de.bravenex.styles.widget.AbusSwitch crashSwitch;

    @NonNull
    public final com.google.android.material.button.MaterialButton debugPurchaseResetButton;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField cyvazoCoreVersion;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField cyvazoVersion;

    @NonNull
    public final de.bravenex.styles.widget.AbusInputField ipCamVersion;

    @NonNull
    public final com.google.android.material.button.MaterialButton legalNotes;

    @NonNull
    public final com.google.android.material.button.MaterialButton privacyPolicy;

    /**
     * This is a field separate from rootView; the constructor does not require the two to be
     * different views.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView usageNotesScroll;

    @NonNull
    public final com.google.android.material.button.MaterialButton searchCameraUpdates;

    @NonNull
    public final com.google.android.material.button.MaterialButton termsOfUse;

    @NonNull
    public final de.bravenex.styles.widget.AbusToolbar toolbar;

    public FragmentUsageNotesBinding(@NonNull androidx.core.widget.NestedScrollView rootView, @NonNull de.bravenex.styles.widget.AbusSwitch appMetricsSwitch, @NonNull de.bravenex.styles.widget.AbusHeader appPinNoteHeader, @NonNull androidx.appcompat.widget.AppCompatTextView cameraDatabaseLastUpdated, @NonNull de.bravenex.styles.widget.AbusInputField cameraDatabaseVersion, @NonNull de.bravenex.styles.widget.AbusSwitch crashSwitch, @NonNull com.google.android.material.button.MaterialButton debugPurchaseResetButton, @NonNull de.bravenex.styles.widget.AbusInputField cyvazoCoreVersion, @NonNull de.bravenex.styles.widget.AbusInputField cyvazoVersion, @NonNull de.bravenex.styles.widget.AbusInputField ipCamVersion, @NonNull com.google.android.material.button.MaterialButton legalNotes, @NonNull com.google.android.material.button.MaterialButton privacyPolicy, @NonNull androidx.core.widget.NestedScrollView usageNotesScroll, @NonNull com.google.android.material.button.MaterialButton searchCameraUpdates, @NonNull com.google.android.material.button.MaterialButton termsOfUse, @NonNull de.bravenex.styles.widget.AbusToolbar toolbar) {
        this.rootView = rootView;
        this.appMetricsSwitch = appMetricsSwitch;
        this.appPinNoteHeader = appPinNoteHeader;
        this.cameraDatabaseLastUpdated = cameraDatabaseLastUpdated;
        this.cameraDatabaseVersion = cameraDatabaseVersion;
        this.crashSwitch = crashSwitch;
        this.debugPurchaseResetButton = debugPurchaseResetButton;
        this.cyvazoCoreVersion = cyvazoCoreVersion;
        this.cyvazoVersion = cyvazoVersion;
        this.ipCamVersion = ipCamVersion;
        this.legalNotes = legalNotes;
        this.privacyPolicy = privacyPolicy;
        this.usageNotesScroll = usageNotesScroll;
        this.searchCameraUpdates = searchCameraUpdates;
        this.termsOfUse = termsOfUse;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        // The covariant return type lets callers use the NestedScrollView without a cast.
        return rootView;
    }
}
