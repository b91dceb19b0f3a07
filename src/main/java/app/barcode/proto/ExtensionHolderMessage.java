/*
 * A lite message holding a title, three repeated fields, a child, a parent of its own type and an
 * options message. Its class setup also defines an extension that links this type to
 * OptionsMessage. dispatch returns the default instance, a builder, a fresh instance or schema
 * info, and it either reads or records the flag in memoizedIsInitialized. Class loading creates
 * the default instance first, then registers it and builds the extension from it.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h_2;

public final class ExtensionHolderMessage extends LiteMessage
        implements MessageView {
    private int bitField0;
    private String title_ = "";
    private ProtoList values_;
    private ProtoList choices_;
    private ProtoList extras_;
    private ChildMessage child_;
    private ExtensionHolderMessage parent_;
    private OptionsMessage options_;
    private byte memoizedIsInitialized;
    private static final ExtensionHolderMessage DEFAULT_INSTANCE;
    public static final ExtensionField extension;

    public ExtensionHolderMessage() {
        // Starts at 2, a value distinct from the 0 and 1 that dispatch stores, until code 2 writes
        // the flag.
        this.memoizedIsInitialized = 2;
        // All three repeated fields share the one EMPTY constant instead of allocating three
        // lists.
        ArrayProtoList emptyList = ArrayProtoList.EMPTY;
        this.values_ = emptyList;
        this.choices_ = emptyList;
        this.extras_ = emptyList;
    }

    public static ExtensionHolderMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, Object argument, Object secondArgument) {
        memoized : {
            schema : {
                // Codes are shifted down by one: 6 gives the default instance, 5 a builder, 4 a
                // new instance, 3 breaks to the schema block and 1 breaks to return the flag. Code
                // 2, like any unmatched code, drops out of the switch. It then records 1 for a
                // non-null argument or 0 for null.
                switch (method - 1) {
                    case 5: {
                        return DEFAULT_INSTANCE;
                    }
                    case 4: {
                        return new MessageBuilder(4);
                    }
                    case 3: {
                        return new ExtensionHolderMessage();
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
            Object[] objects = new Object[]{"", "", ValueMessage.class, "", ValueMessage.class, "", BarcodeConfigMessage.class, "", "", "", ""};
            return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }

    static {
        // This must be assigned first, because the registration and the extension on the next two
        // lines both take it as an argument.
        DEFAULT_INSTANCE = new ExtensionHolderMessage();
        LiteMessage.registerDefaultInstance(ExtensionHolderMessage.class, DEFAULT_INSTANCE);
        // OptionsMessage's default instance is fetched during this class's initialization, so that
        // class must be loadable at this point.
        extension = LiteMessage.newExtension(OptionsMessage.getDefaultInstance(), DEFAULT_INSTANCE, DEFAULT_INSTANCE, null, 12208774, h_2.MESSAGE, ExtensionHolderMessage.class);
    }
}
