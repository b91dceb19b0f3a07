/*
 * Base for layout states that collect keys, parse attributes from an AttributeSet and apply
 * themselves to named AttributeCurve maps; subclasses supply these and clone, while copyFrom
 * carries over the shared fields.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

import constraint.CustomAttribute;
import curves.AttributeCurve;

public abstract class LayoutState {
    public int kind;
    public HashMap<String, CustomAttribute> customAttributes;
    /**
     * Both ids stay -1 until set or copied in.
     */
    public int startId = -1;
    public int endId = -1;
    public String tag = null;

    public abstract void addKeys(HashSet<String> hashSet);

    public void addValues(HashMap<String, Integer> hashMap) {
    }

    public abstract void applyTo(HashMap<String, AttributeCurve> hashMap);

    @Override
    public abstract LayoutState clone();

    public abstract void parseAttributes(Context context, AttributeSet attributeSet);

    public LayoutState copyFrom(LayoutState other) {
        this.startId = other.startId;
        this.endId = other.endId;
        this.tag = other.tag;
        this.kind = other.kind;
        // The map is shared rather than copied, so later changes to custom attributes show in both
        // states.
        this.customAttributes = other.customAttributes;
        return this;
    }
}
