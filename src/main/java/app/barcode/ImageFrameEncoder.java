/*
 * A singleton encoding handler for ImageFrame values. Its static block builds descriptors of kind
 * 1 and kind 2.
 */
package app.barcode;

import java.util.HashMap;

public final class ImageFrameEncoder implements encoding.RecipeHandler {
    public static final ImageFrameEncoder INSTANCE = new ImageFrameEncoder();

    static {
        // This runs once at class initialization. The kind-1 descriptor and its map seed the
        // kind-2 builder, whose result goes to EncoderFactory.
        recipe.RecipeBuilder recipeBuilder = new recipe.RecipeBuilder(1);
        recipeBuilder.kind = 1;
        ProtoDescriptor build = recipeBuilder.build();
        HashMap hashMap = new HashMap();
        recipe.RecipeBuilder recipeBuilder2 = FieldBuilderFactory.create(build, hashMap, build, hashMap, 1);
        recipeBuilder2.kind = 2;
        ProtoDescriptor build2 = recipeBuilder2.build();
        HashMap hashMap2 = new HashMap();
        EncoderFactory.create(build2, hashMap2, build2, hashMap2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        ImageFrame imageFrame = (ImageFrame) obj;
        encoding.RecipeContext recipeContext = (encoding.RecipeContext) obj2;
        throw null;
    }
}
