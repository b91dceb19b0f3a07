/*
 * Describes a tracker's setup: a name, a byte payload, a nested ThresholdList, a map of extras, a
 * weight list and several numeric limits with preset defaults. Like the other message classes
 * here, it registers one default instance that newBuilder and dynamicMethod draw on. Its two
 * static setters change a message in place and record each change in bitField0_.
 */
package app.config;

import app.barcode.proto.ByteString;
import app.barcode.proto.FloatArrayList;
import app.barcode.proto.FloatList;
import app.barcode.proto.GeneratedMessage;
import app.barcode.proto.MapFieldLite;
import app.barcode.proto.MessageLiteOrBuilder;
import app.barcode.proto.RawMessageInfo;

import java.util.Objects;

public final class TrackerConfig extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final TrackerConfig DEFAULT_INSTANCE = new TrackerConfig();
    private int bitField0_;
    /**
     * thresholds_ and extras_ both start null, and only setThresholds fills thresholds_.
     */
    private ThresholdList thresholds_;
    private MapFieldLite extras_;
    private String name_ = "";
    private ByteString data_ = ByteString.EMPTY;
    /**
     * Each new message, and therefore the default instance, begins with these preset values
     * instead of zero.
     */
    private int maxItems_ = 10;
    private float scoreThreshold_ = 0.5f;
    private float minScore_ = 0.05f;
    private FloatList weights_ = FloatArrayList.EMPTY;
    private int mode_ = 1;
    private int width_ = 320;
    private int depth_ = 4;
    private int level_ = 2;

    public static TrackerConfigBuilder newBuilder() {
        return ((TrackerConfigBuilder)TrackerConfig.DEFAULT_INSTANCE.createBuilder());
    }

    @Override  // app.barcode.proto.GeneratedMessage
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Dispatch on the runtime's method code.
        switch(method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                return new RawMessageInfo(TrackerConfig.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new TrackerConfig();
            }
            case 5: {
                return new TrackerConfigBuilder(null);
            }
            case 6: {
                return TrackerConfig.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static TrackerConfig getDefaultInstance() {
        return TrackerConfig.DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(TrackerConfig.class, TrackerConfig.DEFAULT_INSTANCE);
    }

    public static void setData(TrackerConfig config, ByteString data) {
        Objects.requireNonNull(data);
        // Bit 2 marks data_, and setThresholds uses bit 32, so after both calls bitField0_ is 34.
        config.bitField0_ |= 2;
        config.data_ = data;
    }

    public static void setThresholds(TrackerConfig config, ThresholdList thresholds) {
        // Unlike setData, this setter accepts a null list and still sets bit 32.
        config.thresholds_ = thresholds;
        config.bitField0_ |= 32;
    }
}
