/*
 * Supplies one shared RecipeHandler. Class loading creates three RecipeNodes in sequence at
 * indexes 1 to 3, linking each to the previous one through RecipeChain.append with a fresh
 * HashMap. The third node then goes to RecipeRunner.finish.
 */
package app.collect;

import java.util.HashMap;

import app.builder.RecipeBuilder;
import app.recipe.RecipeContext;
import app.recipe.RecipeHandler;

public final class ThreeStageSecondaryHandler implements RecipeHandler {
    public static final ThreeStageSecondaryHandler INSTANCE = new ThreeStageSecondaryHandler();

    static {
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.index = 1;
        RecipeNode first = builder.build();
        HashMap map = new HashMap();

        // append is given the first node and map in both argument pairs, plus the 2 used by every
        // builder here.
        RecipeBuilder builder2 = RecipeChain.append(first, map, first, map, 2);
        builder2.index = 2;
        RecipeNode second = builder2.build();
        HashMap map2 = new HashMap();

        RecipeBuilder builder3 = RecipeChain.append(second, map2, second, map2, 2);
        builder3.index = 3;
        RecipeNode third = builder3.build();
        HashMap map3 = new HashMap();

        RecipeRunner.finish(third, map3, third, map3);
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // Expects a ThreeStageSecondaryRecord and a RecipeContext; other types fail at the cast.
        ThreeStageSecondaryRecord input = (ThreeStageSecondaryRecord) obj;
        RecipeContext ctx = (RecipeContext) obj2;
        throw null;
    }
}
