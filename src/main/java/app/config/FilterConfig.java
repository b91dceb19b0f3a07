/*
 * Holds a message with a label, two byte fields, a text field, four floats and an index, each
 * starting from a preset default. A single default instance is built when the class loads and is
 * then registered. newBuilder, getDefaultInstance and dynamicMethod either build from it or return
 * it. The static setters write into whatever instance they are given and mark each write in
 * bitField0_.
 */
package app.config;

import app.barcode.proto.ByteString;
import app.barcode.proto.GeneratedMessage;
import app.barcode.proto.MessageLiteOrBuilder;
import app.barcode.proto.RawMessageInfo;

import java.util.Objects;

public final class FilterConfig extends GeneratedMessage implements MessageLiteOrBuilder {
    private static final FilterConfig DEFAULT_INSTANCE = new FilterConfig();
    /**
     * setFirstData sets bit 2 and setSecondData sets bit 8, so after both calls the value is 10;
     * repeating a call leaves the bits unchanged.
     */
    private int bitField0_;
    private String label_;
    private ByteString firstData_;
    private ByteString secondData_;
    private String text_;
    private float scaleX_;
    private float scaleY_;
    private float offsetX_;
    private float offsetY_;
    private int index_;

    public static FilterConfigBuilder newBuilder() {
        return ((FilterConfigBuilder)FilterConfig.DEFAULT_INSTANCE.createBuilder());
    }

    /**
     * Returns a result by code: 1 gives the byte 1, 3 gives field info over the default instance,
     * 4 a new message, 5 a new builder and 6 the shared default; any other code gives null.
     */
    @Override  // app.barcode.proto.GeneratedMessage
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Dispatch on the runtime's method code.
        switch(method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                return new RawMessageInfo(FilterConfig.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new FilterConfig();
            }
            case 5: {
                return new FilterConfigBuilder(null);
            }
            case 6: {
                return FilterConfig.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static FilterConfig getDefaultInstance() {
        return FilterConfig.DEFAULT_INSTANCE;
    }

    public FilterConfig() {
        this.label_ = "";
        this.firstData_ = ByteString.EMPTY;
        this.secondData_ = ByteString.EMPTY;
        this.text_ = "";
        this.scaleX_ = 0.25f;
        this.scaleY_ = 0.25f;
        this.offsetX_ = 0.5f;
        this.offsetY_ = 0.85f;
        this.index_ = 1;
    }

    static {
        // Static code runs in source order, so DEFAULT_INSTANCE is already built when it is
        // registered here.
        GeneratedMessage.registerDefaultInstance(FilterConfig.class, FilterConfig.DEFAULT_INSTANCE);
    }

    public static void setFirstData(FilterConfig config, ByteString data) {
        Objects.requireNonNull(data);
        config.bitField0_ |= 2;
        config.firstData_ = data;
    }

    public static void setSecondData(FilterConfig config, ByteString data) {
        Objects.requireNonNull(data);
        config.bitField0_ |= 8;
        config.secondData_ = data;
    }
}
