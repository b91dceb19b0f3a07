/*
 * Provides one shared RecipeHandler. Loading the class builds five RecipeNodes in turn, with
 * builder indexes 1 through 5, and hands the fifth to RecipeRunner.finish with a fresh HashMap.
 * Each stage after the first comes from RecipeChain.append on the node just built, so the blocks
 * depend on running in this order.
 */
package app.collect;

import java.util.HashMap;

import app.builder.RecipeBuilder;
import app.recipe.RecipeContext;
import app.recipe.RecipeHandler;

public final class FiveStageStepHandler implements RecipeHandler {
    /**
     * Created before the static block runs, because static initializers execute in textual order.
     */
    public static final FiveStageStepHandler INSTANCE = new FiveStageStepHandler();

    static {
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.index = 1;
        RecipeNode first = builder.build();
        HashMap map = new HashMap();

        // append gets the previous node and its map in both argument pairs, plus the same 2 that
        // every builder here uses.
        RecipeBuilder builder2 = RecipeChain.append(first, map, first, map, 2);
        builder2.index = 2;
        RecipeNode second = builder2.build();
        HashMap map2 = new HashMap();

        RecipeBuilder builder3 = RecipeChain.append(second, map2, second, map2, 2);
        builder3.index = 3;
        RecipeNode third = builder3.build();
        HashMap map3 = new HashMap();

        RecipeBuilder builder4 = RecipeChain.append(third, map3, third, map3, 2);
        builder4.index = 4;
        RecipeNode fourth = builder4.build();
        HashMap map4 = new HashMap();

        RecipeBuilder builder5 = RecipeChain.append(fourth, map4, fourth, map4, 2);
        builder5.index = 5;
        RecipeNode fifth = builder5.build();
        HashMap map5 = new HashMap();

        RecipeRunner.finish(fifth, map5, fifth, map5);
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // The first argument must be a FiveStageStepRecord and the second a RecipeContext, or
        // these casts throw ClassCastException.
        FiveStageStepRecord input = (FiveStageStepRecord) obj;
        RecipeContext ctx = (RecipeContext) obj2;
        throw null;
    }
}
