/*
 * A singleton encoding handler for ScanStats values. Its static block chains eight descriptor
 * builds, with kinds 1 through 8 in order. Each step builds a descriptor, creates a fresh empty
 * HashMap for it, and passes the pair to the next factory call. Only the last descriptor reaches
 * EncoderFactory.
 */
package app.barcode;

import java.util.HashMap;

public final class ScanStatsEncoder implements encoding.RecipeHandler {
    public static final ScanStatsEncoder INSTANCE = new ScanStatsEncoder();

    static {
        // This runs once at class initialization, after INSTANCE is assigned, because static
        // initializers run in textual order. Each builder must have its kind set before build is
        // called, since the built descriptor is what the next step receives. Adding a kind means
        // inserting another build-and-map step before the final EncoderFactory call.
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
        recipe.RecipeBuilder recipeBuilder4 = FieldBuilderFactory.create(build3, hashMap3, build3, hashMap3, 1);
        recipeBuilder4.kind = 4;
        ProtoDescriptor build4 = recipeBuilder4.build();
        HashMap hashMap4 = new HashMap();
        recipe.RecipeBuilder recipeBuilder5 = FieldBuilderFactory.create(build4, hashMap4, build4, hashMap4, 1);
        recipeBuilder5.kind = 5;
        ProtoDescriptor build5 = recipeBuilder5.build();
        HashMap hashMap5 = new HashMap();
        recipe.RecipeBuilder recipeBuilder6 = FieldBuilderFactory.create(build5, hashMap5, build5, hashMap5, 1);
        recipeBuilder6.kind = 6;
        ProtoDescriptor build6 = recipeBuilder6.build();
        HashMap hashMap6 = new HashMap();
        recipe.RecipeBuilder recipeBuilder7 = FieldBuilderFactory.create(build6, hashMap6, build6, hashMap6, 1);
        recipeBuilder7.kind = 7;
        ProtoDescriptor build7 = recipeBuilder7.build();
        HashMap hashMap7 = new HashMap();
        recipe.RecipeBuilder recipeBuilder8 = FieldBuilderFactory.create(build7, hashMap7, build7, hashMap7, 1);
        recipeBuilder8.kind = 8;
        ProtoDescriptor build8 = recipeBuilder8.build();
        HashMap hashMap8 = new HashMap();
        EncoderFactory.create(build8, hashMap8, build8, hashMap8);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        ScanStats scanStats = (ScanStats) obj;
        encoding.RecipeContext recipeContext = (encoding.RecipeContext) obj2;
        throw null;
    }
}
