/*
 * Supplies set equality and hashing for read-only sets, plus a list view that is created on first
 * request and cached on the instance.
 */
package app.barcode;

import java.util.Set;

import common.CollectionSupport;

public abstract class ImmutableSetBase extends com.google.android.gms.internal.mlkit_vision_barcode.a_2 implements Set {
    /**
     * Filled by getCollectionView on its first call and returned as is afterwards.
     */
    public transient com.google.android.gms.internal.mlkit_vision_barcode.d_2 setViewCache;

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof Set) {
                Set set = (Set) object;
                try {
                    // Equal sizes plus containsAll means both sets hold the same elements; {a,b}
                    // and {a,c} pass the size test but fail containsAll.
                    if (size() == set.size()) {
                        if (containsAll(set)) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e2) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return CollectionSupport.setHashCode(this);
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode.d_2 getCollectionView() {
        com.google.android.gms.internal.mlkit_vision_barcode.d_2 view = this.setViewCache;
        if (view == null) {
            view = new SetListView((com.google.android.gms.internal.mlkit_vision_barcode.f_2) this);
            this.setViewCache = view;
        }
        return view;
    }
}
