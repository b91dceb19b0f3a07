/*
 * Offers one shared RecipeHandler. The class initializer builds a single RecipeNode from a builder
 * with index 1 and immediately hands it, with a fresh HashMap, to RecipeRunner.finish.
 */
package app.collect;

import java.util.HashMap;

import app.builder.RecipeBuilder;
import app.recipe.RecipeContext;
import app.recipe.RecipeHandler;

public final class SingleStageSecondaryHandler implements RecipeHandler {
    public static final SingleStageSecondaryHandler INSTANCE = new SingleStageSecondaryHandler();

    static {
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.index = 1;
        RecipeNode node = builder.build();
        HashMap map = new HashMap();
        // The one node and its map fill both argument pairs, as in the longer chains.
        RecipeRunner.finish(node, map, node, map);
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // Arguments must be a SingleStageSecondaryRecord and a RecipeContext.
        SingleStageSecondaryRecord input = (SingleStageSecondaryRecord) obj;
        RecipeContext ctx = (RecipeContext) obj2;
        throw null;
    }
}
