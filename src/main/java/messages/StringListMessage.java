/*
 * Holds a name and a repeated t1_2 list of items. Its shared default instance is created at class
 * load. n returns that instance, fresh instances, a DefaultInstanceHolder built with 2, or a z2_2
 * descriptor that includes the RecipeNode class.
 */
package messages;

import app.barcode.proto.l1_2;
import app.barcode.proto.q2_2;
import app.barcode.proto.t1_2;
import app.barcode.proto.y2_2;
import app.barcode.proto.z2_2;

public final class StringListMessage extends l1_2
    implements q2_2 {
    private static final StringListMessage DEFAULT_INSTANCE;
    private int bits;
    /**
     * Starts as the static y2_2.q object, shared with every other instance until it is replaced.
     */
    private t1_2 items = y2_2.q;
    private String name = "";

    static {
        StringListMessage defaultInstance = new StringListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        l1_2.k(StringListMessage.class, defaultInstance);
    }

    public static StringListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Runtime operations, selected by a one-based index.
    @Override
    public final Object n(int operation, Object arg1, Object arg2) {
        // For example, operation 4 maps to case 3 and returns a new StringListMessage. Operation 2
        // or 7 maps to default and returns null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", RecipeNode.class};
                return new z2_2(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new StringListMessage();
            case 4:
                return new DefaultInstanceHolder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
