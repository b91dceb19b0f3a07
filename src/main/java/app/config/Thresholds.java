/*
 * Holds four int settings and two lists of floats for one threshold entry. The float lists start
 * as FloatArrayList.EMPTY. Each is copied into a modifiable list on its first add, after which
 * each add appends in place. The int setters store a value and mark it in bitField0_, and
 * ThresholdList collects these messages.
 */
package app.config;

import app.barcode.proto.AbstractProtoList;
import app.barcode.proto.FloatArrayList;
import app.barcode.proto.FloatList;
import app.barcode.proto.GeneratedMessage;
import app.barcode.proto.MessageLiteOrBuilder;
import app.barcode.proto.RawMessageInfo;

public final class Thresholds extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final Thresholds DEFAULT_INSTANCE = new Thresholds();
    /**
     * setMinCount sets bit 1 and setMaxCount sets bit 2, so calling both gives 3.
     */
    private int bitField0_;
    private int minCount_;
    private int maxCount_;
    private int sizeHint_;
    private int limit_;
    private FloatList firstValues_ = FloatArrayList.EMPTY;
    private FloatList secondValues_ = FloatArrayList.EMPTY;

    public static ThresholdsBuilder newBuilder() {
        return ((ThresholdsBuilder)Thresholds.DEFAULT_INSTANCE.createBuilder());
    }

    @Override  // app.barcode.proto.GeneratedMessage
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Dispatch on the runtime's method code.
        switch(method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return new RawMessageInfo(Thresholds.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new Thresholds();
            }
            case 5: {
                return new ThresholdsBuilder(null);
            }
            case 6: {
                return Thresholds.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static Thresholds getDefaultInstance() {
        return Thresholds.DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(Thresholds.class, Thresholds.DEFAULT_INSTANCE);
    }

    /**
     * Appends the value to firstValues_ in call order, so calls with 0.1f and then 0.2f leave the
     * list as [0.1, 0.2].
     */
    public static void addFirstValue(Thresholds thresholds, float value) {
        FloatList list = thresholds.firstValues_;
        // Reads the modifiable flag through AbstractProtoList; only an unmodifiable list, such as
        // the initial EMPTY, is swapped for a copy.
        if(!((AbstractProtoList)list).modifiable) {
            thresholds.firstValues_ = GeneratedMessage.mutableCopy(list);
        }

        ((FloatArrayList)thresholds.firstValues_).addFloat(value);
    }

    public static void addSecondValue(Thresholds thresholds, float value) {
        FloatList list = thresholds.secondValues_;
        // Applies the same copy-on-first-add rule as addFirstValue, separately to secondValues_.
        if(!((AbstractProtoList)list).modifiable) {
            thresholds.secondValues_ = GeneratedMessage.mutableCopy(list);
        }

        ((FloatArrayList)thresholds.secondValues_).addFloat(value);
    }

    /**
     * No range check is made: any int, including zero or a negative value, is stored and the bit
     * is set.
     */
    public static void setMaxCount(Thresholds thresholds, int maxCount) {
        thresholds.bitField0_ |= 2;
        thresholds.maxCount_ = maxCount;
    }

    public static void setMinCount(Thresholds thresholds, int minCount) {
        thresholds.bitField0_ |= 1;
        thresholds.minCount_ = minCount;
    }
}
