/*
 * Holds a singleton handler whose static block builds a single tag 1 descriptor and passes it
 * straight to EncoderFactory.add without any chaining; encode takes a SubList and a RecipeContext.
 */
package app.barcode;

import java.util.HashMap;

public final class UserInfoEncoder implements encoders.RecipeHandler {
    public static final UserInfoEncoder INSTANCE = new UserInfoEncoder();

    static {
        support.RecipeBuilder builder = new support.RecipeBuilder(1);
        builder.tag = 1;
        ProtoDescriptor protoDescriptor = builder.build();
        HashMap hashMap = new HashMap();
        EncoderFactory.add(protoDescriptor, hashMap, protoDescriptor, hashMap);
    }

    @Override
    public final void encode(Object object, Object object2) {
        final SubList subList = (SubList) object;
        final encoders.RecipeContext recipeContext = (encoders.RecipeContext) object2;
        throw null;
    }
}
