/*
 * Exposes one shared RecipeHandler. Loading the class builds four RecipeNodes in sequence, setting
 * builder indexes 1 through 4. It then passes the fourth node with a fresh HashMap to
 * RecipeRunner.finish. Stages two to four each start from RecipeChain.append on the node just
 * built.
 */
package app.collect;

import java.util.HashMap;

import app.builder.RecipeBuilder;
import app.recipe.RecipeContext;
import app.recipe.RecipeHandler;

public final class FourStageStepHandler implements RecipeHandler {
    public static final FourStageStepHandler INSTANCE = new FourStageStepHandler();

    static {
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.index = 1;
        RecipeNode first = builder.build();
        HashMap map = new HashMap();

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

        // finish receives the last node and its map twice, mirroring the append calls above.
        RecipeRunner.finish(fourth, map4, fourth, map4);
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // Inputs are expected to be a PlaceholderKey and a RecipeContext; other types fail at
        // these casts.
        PlaceholderKey input = (PlaceholderKey) obj;
        RecipeContext ctx = (RecipeContext) obj2;
        throw null;
    }
}
