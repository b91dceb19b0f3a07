/*
 * Groups one TrackerConfig and one FilterConfig into a single message. As with the other message
 * classes here, a registered default instance backs newBuilder and dynamicMethod. The two static
 * setters fill the nested fields and mark them in bitField0_.
 */
package app.config;

import app.barcode.proto.GeneratedMessage;
import app.barcode.proto.MessageLiteOrBuilder;
import app.barcode.proto.RawMessageInfo;

import java.util.Objects;

public final class Settings extends GeneratedMessage<Settings, SettingsBuilder> implements MessageLiteOrBuilder {
    private static final Settings DEFAULT_INSTANCE = new Settings();
    /**
     * Bit 1 marks tracker_ and bit 2 marks filter_; with both set the value is 3.
     */
    private int bitField0_;
    /**
     * Stays null until setTracker is called; filter_ likewise stays null until setFilter is
     * called.
     */
    private TrackerConfig tracker_;
    private FilterConfig filter_;

    public static SettingsBuilder newBuilder() {
        return ((SettingsBuilder)Settings.DEFAULT_INSTANCE.createBuilder());
    }

    @Override  // app.barcode.proto.GeneratedMessage
    public final Object dynamicMethod(int method, Object firstArg, Object secondArg) {
        // Dispatch on the runtime's method code.
        switch(method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = new Object[]{"", "", ""};
                return new RawMessageInfo(Settings.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new Settings();
            }
            case 5: {
                return new SettingsBuilder(null);
            }
            case 6: {
                return Settings.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static Settings getDefaultInstance() {
        return Settings.DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(Settings.class, Settings.DEFAULT_INSTANCE);
    }

    /**
     * The null check comes first, so a null filter throws before the field or the bit changes.
     */
    public static void setFilter(Settings settings, FilterConfig filter) {
        Objects.requireNonNull(filter);
        settings.filter_ = filter;
        settings.bitField0_ |= 2;
    }

    public static void setTracker(Settings settings, TrackerConfig tracker) {
        Objects.requireNonNull(tracker);
        settings.tracker_ = tracker;
        settings.bitField0_ |= 1;
    }
}
