/*
 * Keeps a growing list of Thresholds messages. The list starts as the shared empty list. The first
 * call to addThresholds swaps it for a modifiable copy, and later adds go into that copy. The
 * default instance, builder and dynamicMethod follow the same pattern as the other message classes
 * here.
 */
package app.config;

import app.barcode.proto.EmptyProtoList;
import app.barcode.proto.GeneratedMessage;
import app.barcode.proto.MessageLiteOrBuilder;
import app.barcode.proto.ProtoList;
import app.barcode.proto.RawMessageInfo;

public final class ThresholdList extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final ThresholdList DEFAULT_INSTANCE = new ThresholdList();
    /**
     * Starts as the shared EmptyProtoList.EMPTY, so addThresholds must copy it before the first
     * add.
     */
    private ProtoList thresholds_ = EmptyProtoList.EMPTY;

    public static ThresholdListBuilder newBuilder() {
        return ((ThresholdListBuilder)ThresholdList.DEFAULT_INSTANCE.createBuilder());
    }

    @Override  // app.barcode.proto.GeneratedMessage
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Dispatch on the runtime's method code.
        switch(method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = new Object[]{"", Thresholds.class};
                return new RawMessageInfo(ThresholdList.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new ThresholdList();
            }
            case 5: {
                return new ThresholdListBuilder(null);
            }
            case 6: {
                return ThresholdList.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static ThresholdList getDefaultInstance() {
        return ThresholdList.DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(ThresholdList.class, ThresholdList.DEFAULT_INSTANCE);
    }

    public static void addThresholds(ThresholdList thresholdList, Thresholds thresholds) {
        ProtoList list = thresholdList.thresholds_;
        // An unmodifiable list is never added to; it is replaced by a copy that can grow.
        if(!list.isModifiable()) {
            int capacity = list.size();
            // Growth rule: an empty list gets room for 10, and any other list doubles its size, so
            // a list of 3 items becomes a copy with capacity 6.
            if(capacity == 0) {
                capacity = 10;
            }
            else {
                capacity *= 2;
            }

            thresholdList.thresholds_ = list.mutableCopyWithCapacity(capacity);
        }

        thresholdList.thresholds_.add(thresholds);
    }
}
