/*
 * A lite message with a label string and an item list, both starting empty. Its dispatch method
 * answers numbered requests for the default instance, a builder, a new instance or schema info.
 * The class builds one default instance when it loads and registers it with LiteMessage.
 */
package app.barcode.proto;

public final class BarcodeConfigMessage extends LiteMessage
        implements MessageView {
    private int bitField0;
    private String label_ = "";
    private ProtoList items_ = ArrayProtoList.EMPTY;
    private static final BarcodeConfigMessage DEFAULT_INSTANCE;

    @Override
    public final Object dispatch(int method, Object argument, Object secondArgument) {
        // Codes are shifted down by one, so code 6 gives the default instance. Code 1 leaves the
        // switch and returns 1, since this type stores no flag. Code 2 and unknown codes return
        // null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(14);
            }
            case 3: {
                return new BarcodeConfigMessage();
            }
            case 2: {
                Object[] objects = {"", "", ""};
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 0: 
        }
        return (byte)1;
    }

    public static BarcodeConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        BarcodeConfigMessage barcodeConfigMessage = new BarcodeConfigMessage();
        DEFAULT_INSTANCE = barcodeConfigMessage;
        LiteMessage.registerDefaultInstance(BarcodeConfigMessage.class, barcodeConfigMessage);
    }
}
