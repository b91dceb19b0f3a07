/*
 * RecipeHandler singleton whose class initialization wraps a depth-1 RecipeNode once through
 * RecipeFactory.create and runs the resulting depth-2 node.
 */
package app.collect;

import java.util.HashMap;
import recipe.RecipeBuilder;

public final class TreeBuilderTwoLevelA implements encoding.RecipeHandler {
    static {
        // Depth is 1 here and 2 for the root builder.
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.depth = 1;
        RecipeNode blueprint = builder.build();
        HashMap keyToHandler = new HashMap();
        // The node and the new map are each passed twice, filling both argument pairs.
        RecipeBuilder root = RecipeFactory.create(blueprint, keyToHandler, blueprint, keyToHandler, 2);
        root.depth = 2;
        RecipeNode rootBlueprint = root.build();
        HashMap rootKeys = new HashMap();
        RecipeRunner.run(rootBlueprint, rootKeys, rootBlueprint, rootKeys);
    }

    /**
     * Assigned after the static block, because static initializers run in textual order.
     */
    public static final TreeBuilderTwoLevelA INSTANCE = new TreeBuilderTwoLevelA();

    @Override
    public final void handle(Object payload, Object probe) {
        // Type-checks both arguments, then always fails.
        TwoLevelPayloadA typedPayload = (TwoLevelPayloadA) payload;
        encoding.RecipeContext ctx = (encoding.RecipeContext) probe;
        throw null;
    }
}
