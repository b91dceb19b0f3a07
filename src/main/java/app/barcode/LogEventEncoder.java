/*
 * Holds a singleton handler whose static block builds descriptors for tags 1 through 4, each made
 * from the builder returned when the previous one was added with a fresh HashMap, and ends with
 * EncoderFactory.add on the tag 4 descriptor. encode casts its arguments to OpaqueKey and
 * RecipeContext.
 */
package app.barcode;

import java.util.HashMap;

public final class LogEventEncoder implements encoders.RecipeHandler {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        support.RecipeBuilder builder = new support.RecipeBuilder(1);
        builder.tag = 1;
        ProtoDescriptor protoDescriptor = builder.build();
        HashMap hashMap = new HashMap();
        // Each addAndCreateNext call gets the just-built descriptor and its map twice, plus 1, and
        // returns the builder for the next tag.
        support.RecipeBuilder builder2 = FieldBuilderFactory.addAndCreateNext(protoDescriptor, hashMap, protoDescriptor, hashMap, 1);
        builder2.tag = 2;
        ProtoDescriptor protoDescriptor2 = builder2.build();
        HashMap hashMap2 = new HashMap();
        support.RecipeBuilder builder3 = FieldBuilderFactory.addAndCreateNext(protoDescriptor2, hashMap2, protoDescriptor2, hashMap2, 1);
        builder3.tag = 3;
        ProtoDescriptor protoDescriptor3 = builder3.build();
        HashMap hashMap3 = new HashMap();
        support.RecipeBuilder builder4 = FieldBuilderFactory.addAndCreateNext(protoDescriptor3, hashMap3, protoDescriptor3, hashMap3, 1);
        builder4.tag = 4;
        ProtoDescriptor protoDescriptor4 = builder4.build();
        HashMap hashMap4 = new HashMap();
        // Tag 4 is the last descriptor, so it is added without asking for another builder.
        EncoderFactory.add(protoDescriptor4, hashMap4, protoDescriptor4, hashMap4);
    }

    @Override
    public final void encode(Object object, Object object2) {
        final OpaqueKey opaqueKey = (OpaqueKey) object;
        final encoders.RecipeContext recipeContext = (encoders.RecipeContext) object2;
        throw null;
    }
}
