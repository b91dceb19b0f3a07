/*
 * RecipeHandler singleton whose class initialization builds three nested recipe levels, each fed
 * with a new HashMap to RecipeFactory.create, and runs the outermost one.
 */
package app.collect;

import java.util.HashMap;
import recipe.RecipeBuilder;

public final class TreeBuilderThreeLevelE implements encoding.RecipeHandler {
    static {
        // Depth rises by one per level: 1, 2, 3.
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.depth = 1;
        RecipeNode blueprint = builder.build();
        HashMap keyToHandler = new HashMap();
        // The node and the map are each passed twice, filling both argument pairs.
        RecipeBuilder middle = RecipeFactory.create(blueprint, keyToHandler, blueprint, keyToHandler, 2);
        middle.depth = 2;
        RecipeNode midBlueprint = middle.build();
        HashMap middleKeys = new HashMap();
        RecipeBuilder root = RecipeFactory.create(midBlueprint, middleKeys, midBlueprint, middleKeys, 2);
        root.depth = 3;
        RecipeNode rootBlueprint = root.build();
        HashMap rootKeys = new HashMap();
        // Only the depth-3 node reaches the runner.
        RecipeRunner.run(rootBlueprint, rootKeys, rootBlueprint, rootKeys);
    }

    /**
     * Assigned after the static block, because static initializers run in textual order.
     */
    public static final TreeBuilderThreeLevelE INSTANCE = new TreeBuilderThreeLevelE();

    @Override
    public final void handle(Object payload, Object probe) {
        // Type-checks both arguments, then always fails.
        ThreeLevelPayloadE typedPayload = (ThreeLevelPayloadE) payload;
        encoding.RecipeContext ctx = (encoding.RecipeContext) probe;
        throw null;
    }
}
