/*
 * Gives a builder base the default instance of one message type, chosen by an integer kind. The
 * constructor passes that instance to LiteBuilder, so the kind decides which type the builder
 * starts from. ResultMessage, for example, asks for kind 2 and gets back its own default instance.
 */
package app.barcode.proto;

import messages.ActionMessage;
import messages.BoundsMessage;
import messages.LayoutMessage;
import messages.StatusMessage;
import messages.TargetMessage;
import messages.ViewMessage;
import messages.ZoneMessage;

public final class DefaultInstanceHolder extends LiteBuilder {
    public DefaultInstanceHolder(int kind) {
        // The lookup is a static helper because nothing on this object can be used until the
        // superclass constructor returns.
        super(defaultInstanceFor(kind));
    }

    // Default instance of the message type selected by kind.
    private static LiteMessage defaultInstanceFor(int kind) {
        // Kinds 1 through 22 each name one type. Any other value, such as 0, -5 or 23, reaches the
        // default branch and returns PrimaryMessage's instance instead of throwing. Adding a type
        // means giving it an unused kind here and passing the same kind from its dispatch.
        switch (kind) {
            case 1:
                return HeaderMessage.getDefaultInstance();
            case 2:
                return ResultMessage.getDefaultInstance();
            case 3:
                return SummaryMessage.getDefaultInstance();
            case 4:
                return ValueMessage.getDefaultInstance();
            case 5:
                return EntryMessage.getDefaultInstance();
            case 6:
                return RecordMessage.getDefaultInstance();
            case 7:
                return SettingMessage.getDefaultInstance();
            case 8:
                return PropertyMessage.getDefaultInstance();
            case 9:
                return AttributeMessage.getDefaultInstance();
            case 10:
                return ElementMessage.getDefaultInstance();
            case 11:
                return SectionMessage.getDefaultInstance();
            case 12:
                return SegmentMessage.getDefaultInstance();
            case 13:
                return RangeMessage.getDefaultInstance();
            case 14:
                return LocationMessage.getDefaultInstance();
            case 15:
                return ChildMessage.getDefaultInstance();
            case 16:
                return StatusMessage.getDefaultInstance();
            case 17:
                return LayoutMessage.getDefaultInstance();
            case 18:
                return ActionMessage.getDefaultInstance();
            case 19:
                return TargetMessage.getDefaultInstance();
            case 20:
                return ViewMessage.getDefaultInstance();
            case 21:
                return ZoneMessage.getDefaultInstance();
            case 22:
                return BoundsMessage.getDefaultInstance();
            default:
                return PrimaryMessage.getDefaultInstance();
        }
    }
}
