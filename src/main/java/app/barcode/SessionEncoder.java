/*
 * Holds a singleton handler whose static block builds seven descriptors, tags 1 to 7, one after
 * another: each is built, paired with a new HashMap and passed to
 * FieldBuilderFactory.addAndCreateNext, which returns the builder for the next tag, while the tag
 * 7 descriptor goes to EncoderFactory.add instead. encode takes a ShapeFour and a RecipeContext.
 */
package app.barcode;

import java.util.HashMap;

public final class SessionEncoder implements encoders.RecipeHandler {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        // Only the first builder is created with new; every later builder comes from the previous
        // addAndCreateNext call.
        support.RecipeBuilder builder = new support.RecipeBuilder(1);
        builder.tag = 1;
        ProtoDescriptor protoDescriptor = builder.build();
        HashMap hashMap = new HashMap();
        // The descriptor and its map are each passed twice, the same pattern every tag in this
        // block follows.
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
        support.RecipeBuilder builder5 = FieldBuilderFactory.addAndCreateNext(protoDescriptor4, hashMap4, protoDescriptor4, hashMap4, 1);
        builder5.tag = 5;
        ProtoDescriptor protoDescriptor5 = builder5.build();
        HashMap hashMap5 = new HashMap();
        support.RecipeBuilder builder6 = FieldBuilderFactory.addAndCreateNext(protoDescriptor5, hashMap5, protoDescriptor5, hashMap5, 1);
        builder6.tag = 6;
        ProtoDescriptor protoDescriptor6 = builder6.build();
        HashMap hashMap6 = new HashMap();
        support.RecipeBuilder builder7 = FieldBuilderFactory.addAndCreateNext(protoDescriptor6, hashMap6, protoDescriptor6, hashMap6, 1);
        builder7.tag = 7;
        ProtoDescriptor protoDescriptor7 = builder7.build();
        HashMap hashMap7 = new HashMap();
        // Only the last tag skips addAndCreateNext, so adding an eighth tag means turning this
        // call into another addAndCreateNext and appending the new tag after it.
        EncoderFactory.add(protoDescriptor7, hashMap7, protoDescriptor7, hashMap7);
    }

    @Override
    public final void encode(Object object, Object object2) {
        final ShapeFour shapeFour = (ShapeFour) object;
        final encoders.RecipeContext recipeContext = (encoders.RecipeContext) object2;
        throw null;
    }
}
