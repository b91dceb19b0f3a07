/*
 * RecipeHandler singleton whose class initialization builds a single depth-1 RecipeNode and runs
 * it at once, with no RecipeFactory step.
 */
package app.collect;

import java.util.HashMap;
import recipe.RecipeBuilder;

public final class TreeBuilderOneLevel implements encoding.RecipeHandler {
    static {
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.depth = 1;
        RecipeNode blueprint = builder.build();
        HashMap empty = new HashMap();
        // The node and the new map are each passed twice, filling both argument pairs.
        RecipeRunner.run(blueprint, empty, blueprint, empty);
    }

    public static final TreeBuilderOneLevel INSTANCE = new TreeBuilderOneLevel();

    @Override
    public final void handle(Object payload, Object probe) {
        // Type-checks both arguments, then always fails.
        OneLevelPayload typedPayload = (OneLevelPayload) payload;
        encoding.RecipeContext ctx = (encoding.RecipeContext) probe;
        throw null;
    }
}
