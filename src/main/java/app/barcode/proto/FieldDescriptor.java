/*
 * Describes one field to the message runtime: its number, type information, repetition and
 * packing. It also gives two hooks that merge values into a target message or builder. It extends
 * raw Comparable, so descriptors can be ordered.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i_2;

public interface FieldDescriptor
        extends Comparable {
    public int getNumber();

    public h_2 getLiteType();

    public i_2 getLiteJavaType();

    public boolean isRepeated();

    public boolean isPacked();

    public MutableMessage mergeValues(MutableMessage target, MutableMessage source);

    public BuilderBase mergeFieldValue(BuilderBase builder, MessageBase message);
}
