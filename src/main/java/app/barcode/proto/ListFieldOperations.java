/*
 * Field operations for repeated fields whose value is a ProtoList stored at an offset in the
 * message.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g_2;
import java.util.List;

public final class ListFieldOperations extends FieldOperations {
    @Override
    public final void clearField(Object message, long offset) {
        // Clearing only freezes the list with makeImmutable; its elements stay in place.
        ProtoList list = (ProtoList) g_2.j(message, offset);
        list.makeImmutable();
    }

    @Override
    public final void mergeField(Object message, Object other, long offset) {
        ProtoList mergedList = (ProtoList) g_2.j(message, offset);
        List otherList = (ProtoList) g_2.j(other, offset);
        int size = mergedList.size();
        int otherSize = otherList.size();
        // Appends only when both lists hold elements. A non-modifiable target is first copied with
        // room for both: sizes 2 and 3 give a copy of capacity 5, ending with 5 items.
        if (size > 0 && otherSize > 0) {
            boolean modifiable = mergedList.isModifiable();
            if (!modifiable) {
                mergedList = mergedList.mutableCopyWithCapacity(otherSize + size);
            }
            mergedList.addAll(otherList);
        }
        // If the target list was empty, the other message's list is what gets written back. When
        // both are empty, the other empty list is written.
        if (size > 0) {
            otherList = mergedList;
        }
        g_2.c.F(message, offset, otherList);
    }
}
