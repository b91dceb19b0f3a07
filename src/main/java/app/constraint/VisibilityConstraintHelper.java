/*
 * Lets a ConstraintLayout helper push its own visibility and elevation onto other views in its
 * parent. The override of l reads layout attributes and sets the two flags. When the helper is
 * attached to a window, it takes the first o entries of n as ids and passes each to the parent
 * layout's f; every non-null view returned gets the helper's visibility, its elevation, or both.
 * Later changes to visibility or elevation, and calls to i, all hand the parent layout to h.
 */
package app.constraint;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityConstraintHelper extends ConstraintHelper {
    protected VisibilityConstraintHelper() {
        super(null);
    }

    /**
     * Set only by l, when the matching attribute is present; it stays false otherwise, so
     * onAttachedToWindow leaves view visibility alone.
     */
    public boolean applyVisibility;
    /**
     * Set only by l; when true, onAttachedToWindow raises each view's translationZ by the helper's
     * elevation.
     */
    public boolean applyElevation;

    @Override
    public void l(AttributeSet attrs) {
        super.l(attrs);
        // A null attribute set skips reading attributes, so both flags keep their false defaults.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ConstraintHelperAttrs.styleable);
            int N = array.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = array.getIndex(i);
                // attribute indices that switch on visibility and elevation propagation
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            // The TypedArray is recycled once the loop ends, after the last getIndex call.
            array.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With neither flag set, the parent is never looked up and no view is touched.
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            // Any parent that is not a ConstraintLayout, including none, leaves every view
            // unchanged.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < o; i++) {
                    int id = n[i];
                    View container = layout.f(id);
                    // Ids for which f returns null are skipped.
                    if (container != null) {
                        if (applyVisibility) {
                            container.setVisibility(visibility);
                        }
                        // The elevation is added, not assigned, and values of zero or less are
                        // ignored; a view at translationZ 2 under a helper with elevation 4 ends
                        // at 6.
                        if (applyElevation && elevation > 0) {
                            container.setTranslationZ(container.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void i(ConstraintLayout container) {
        h(container);
    }

    @Override
    public void setElevation(float v) {
        super.setElevation(v);
        ViewParent parent = getParent();
        // A helper with no ConstraintLayout parent only updates its own elevation.
        if (parent != null && parent instanceof ConstraintLayout) {
            h((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // Same rule as in setElevation: h runs only when the parent is a ConstraintLayout.
        if (parent != null && parent instanceof ConstraintLayout) {
            h((ConstraintLayout) parent);
        }
    }
}
