/*
 * Holds a singleton handler whose static block builds just two descriptors, tags 1 and 2, chaining
 * the second from the builder returned for the first before passing it to EncoderFactory.add;
 * encode takes a ShapeNine and a RecipeContext.
 */
package app.barcode;

import java.util.HashMap;

public final class DeviceInfoEncoder implements encoders.RecipeHandler {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    static {
        support.RecipeBuilder builder = new support.RecipeBuilder(1);
        builder.tag = 1;
        ProtoDescriptor protoDescriptor = builder.build();
        HashMap hashMap = new HashMap();
        support.RecipeBuilder builder2 = FieldBuilderFactory.addAndCreateNext(protoDescriptor, hashMap, protoDescriptor, hashMap, 1);
        builder2.tag = 2;
        ProtoDescriptor protoDescriptor2 = builder2.build();
        HashMap hashMap2 = new HashMap();
        // With only two tags, the tag 2 descriptor already closes the chain.
        EncoderFactory.add(protoDescriptor2, hashMap2, protoDescriptor2, hashMap2);
    }

    @Override
    public final void encode(Object object, Object object2) {
        final ShapeNine shapeNine = (ShapeNine) object;
        final encoders.RecipeContext recipeContext = (encoders.RecipeContext) object2;
        throw null;
    }
}
