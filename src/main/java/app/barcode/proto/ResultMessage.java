/*
 * A lite message with a numeric level, an extension-holder extra and an item list. getLevel turns
 * the stored number into a level code, and dispatch serves the runtime's numbered requests. Its
 * builder is a DefaultInstanceHolder of kind 2, which resolves to this class's own default
 * instance.
 */
package app.barcode.proto;

import java.util.List;

public final class ResultMessage extends LiteMessage
        implements MessageView {
    private int bitField0;
    private int levelNumber;
    private ExtensionHolderMessage extra_;
    private ProtoList items_;
    private byte memoizedIsInitialized;
    private static final ResultMessage DEFAULT_INSTANCE;

    public ResultMessage() {
        // Holds 2 until dispatch code 2 records 0 for a null argument or 1 otherwise; code 1
        // returns it.
        this.memoizedIsInitialized = 2;
        this.items_ = ArrayProtoList.EMPTY;
    }

    public static ResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getLevel() {
        // When LevelCodes.fromNumber returns 0, the method substitutes 1, so getLevel never
        // returns 0. Any other result passes through unchanged.
        int level = LevelCodes.fromNumber(this.levelNumber);
        int fallback = 1;
        if (level == 0) {
            level = fallback;
        }
        return level;
    }

    public final List getItemsList() {
        // Returns the field itself, so callers get the same list object the message holds.
        return this.items_;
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
                        // Kind 2 maps to ResultMessage.getDefaultInstance() in
                        // DefaultInstanceHolder. Changing either number breaks that pairing.
                        return new DefaultInstanceHolder(2);
                    }
                    case 3: {
                        return new ResultMessage();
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
            Object[] objects = new Object[]{"", "", LevelVerifier.INSTANCE, "", ""};
            return new RawSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }

    static {
        ResultMessage resultMessage;
        DEFAULT_INSTANCE = resultMessage = new ResultMessage();
        LiteMessage.registerDefaultInstance(ResultMessage.class, resultMessage);
    }
}
