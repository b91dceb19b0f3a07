/*
 * Keeps a shared handler instance; its static block builds descriptors for tags 1, 2 and 3,
 * getting each next builder from FieldBuilderFactory.addAndCreateNext and closing with
 * EncoderFactory.add on tag 3. encode takes a ShapeSeven and a RecipeContext.
 */
package app.barcode;

import java.util.HashMap;

public final class OsInfoEncoder implements encoders.RecipeHandler {
    public static final OsInfoEncoder INSTANCE = new OsInfoEncoder();

    static {
        support.RecipeBuilder builder = new support.RecipeBuilder(1);
        builder.tag = 1;
        ProtoDescriptor protoDescriptor = builder.build();
        HashMap hashMap = new HashMap();
        // The builder returned here is the one tag 2 is set on and built from, not a new one.
        support.RecipeBuilder builder2 = FieldBuilderFactory.addAndCreateNext(protoDescriptor, hashMap, protoDescriptor, hashMap, 1);
        builder2.tag = 2;
        ProtoDescriptor protoDescriptor2 = builder2.build();
        HashMap hashMap2 = new HashMap();
        support.RecipeBuilder builder3 = FieldBuilderFactory.addAndCreateNext(protoDescriptor2, hashMap2, protoDescriptor2, hashMap2, 1);
        builder3.tag = 3;
        ProtoDescriptor protoDescriptor3 = builder3.build();
        HashMap hashMap3 = new HashMap();
        // Tag 3 ends the chain, so no further builder is requested.
        EncoderFactory.add(protoDescriptor3, hashMap3, protoDescriptor3, hashMap3);
    }

    @Override
    public final void encode(Object object, Object object2) {
        final ShapeSeven shapeSeven = (ShapeSeven) object;
        final encoders.RecipeContext recipeContext = (encoders.RecipeContext) object2;
        throw null;
    }
}
