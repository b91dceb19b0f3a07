/*
 * A singleton encoding handler for CodeValue values. Its static block chains three descriptor
 * builds with kinds 1, 2 and 3.
 */
package app.barcode;

import java.util.HashMap;

public final class CodeValueEncoder implements encoding.RecipeHandler {
    public static final CodeValueEncoder INSTANCE = new CodeValueEncoder();

    static {
        // This runs once at class initialization, after INSTANCE is assigned. Each descriptor and
        // a fresh HashMap are passed twice to the next factory call, and the factory's builder
        // takes the next kind before build.
        recipe.RecipeBuilder recipeBuilder = new recipe.RecipeBuilder(1);
        recipeBuilder.kind = 1;
        ProtoDescriptor build = recipeBuilder.build();
        HashMap hashMap = new HashMap();
        recipe.RecipeBuilder recipeBuilder2 = FieldBuilderFactory.create(build, hashMap, build, hashMap, 1);
        recipeBuilder2.kind = 2;
        ProtoDescriptor build2 = recipeBuilder2.build();
        HashMap hashMap2 = new HashMap();
        recipe.RecipeBuilder recipeBuilder3 = FieldBuilderFactory.create(build2, hashMap2, build2, hashMap2, 1);
        recipeBuilder3.kind = 3;
        ProtoDescriptor build3 = recipeBuilder3.build();
        HashMap hashMap3 = new HashMap();
        EncoderFactory.create(build3, hashMap3, build3, hashMap3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        CodeValue codeValue = (CodeValue) obj;
        encoding.RecipeContext recipeContext = (encoding.RecipeContext) obj2;
        throw null;
    }
}
