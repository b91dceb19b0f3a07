/*
 * Provides one shared RecipeHandler. Its static block creates a node at builder index 1 and chains
 * a second at index 2 through RecipeChain.append. The second node is then handed, with a fresh
 * map, to RecipeRunner.finish.
 */
package app.collect;

import java.util.HashMap;

import app.builder.RecipeBuilder;
import app.recipe.RecipeContext;
import app.recipe.RecipeHandler;

public final class TwoStageTertiaryHandler implements RecipeHandler {
    public static final TwoStageTertiaryHandler INSTANCE = new TwoStageTertiaryHandler();

    static {
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.index = 1;
        RecipeNode first = builder.build();
        HashMap map = new HashMap();

        // The second stage consumes the first node and map created just above, so it must follow
        // them.
        RecipeBuilder builder2 = RecipeChain.append(first, map, first, map, 2);
        builder2.index = 2;
        RecipeNode second = builder2.build();
        HashMap map2 = new HashMap();

        RecipeRunner.finish(second, map2, second, map2);
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        // Expects a TwoStageTertiaryRecord and a RecipeContext; other types fail at the cast.
        TwoStageTertiaryRecord input = (TwoStageTertiaryRecord) obj;
        RecipeContext ctx = (RecipeContext) obj2;
        throw null;
    }
}
