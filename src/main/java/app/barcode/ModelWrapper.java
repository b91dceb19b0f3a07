/*
 * Wraps the list taken from a ListHolder and gives the wrapper value equality and hashing based on
 * that single field.
 */
package app.barcode;

import java.util.Arrays;

import com.google.android.gms.internal.mlkit_vision_barcode.d_2;

import common.Equality;
import support.ListHolder;

public final class ModelWrapper {
    public final d_2 model;

    public ModelWrapper(ListHolder holder) {
        // This throws ClassCastException if the holder's list is not a d_2.
        model = (d_2) holder.list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelWrapper)) {
            return false;
        }
        return Equality.equal(this.model, ((ModelWrapper) obj).model);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the model's hash, or 31 when model is null.
        return Arrays.hashCode(new Object[]{this.model});
    }
}
