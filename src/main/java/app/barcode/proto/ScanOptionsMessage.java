/*
 * A lite message with an enabled flag that defaults to true, name and value strings, numeric and
 * primitive lists, and an options message. dispatch serves the same numbered requests as the other
 * messages here and uses a MessageBuilder of kind 15 as its builder. A field initializer creates
 * the default instance, and the static block after it registers that instance.
 */
package app.barcode.proto;

public final class ScanOptionsMessage extends LiteMessage
        implements MessageView {
    private int bitField0;
    /**
     * Every new instance, the default one included, starts with enabled_ true.
     */
    private boolean enabled_ = true;
    private String name_ = "";
    private NumericList rules_ = NumericArrayList.EMPTY;
    private OptionsMessage options_;
    private PrimitiveList modes_ = PrimitiveArrayList.EMPTY;
    private String value_ = "";
    /**
     * Holds 2 until dispatch code 2 stores 0 for a null argument or 1 otherwise.
     */
    private byte memoizedIsInitialized = (byte)2;
    /**
     * Static initializers run in source order, so this instance is built before the static block
     * below registers it.
     */
    private static final ScanOptionsMessage DEFAULT_INSTANCE = new ScanOptionsMessage();

    public static ScanOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, Object argument, Object secondArgument) {
        memoized : {
            schema : {
                switch (method - 1) {
                    case 5: {
                        return DEFAULT_INSTANCE;
                    }
                    case 4: {
                        return new MessageBuilder(15);
                    }
                    case 3: {
                        return new ScanOptionsMessage();
                    }
                    case 2: {
                        break schema;
                    }
                    case 0: {
                        break memoized;
                    }
                }
                this.memoizedIsInitialized = argument == null ? (byte)0 : (byte)1;
                return null;
            }
            Object[] objects = new Object[]{"", "", "", "", "", "", ""};
            return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }

    static {
        LiteMessage.registerDefaultInstance(ScanOptionsMessage.class, DEFAULT_INSTANCE);
    }
}
