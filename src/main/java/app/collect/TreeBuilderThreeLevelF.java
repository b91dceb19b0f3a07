/*
 * RecipeHandler singleton whose class initialization builds three nested recipe levels, each fed
 * with a new HashMap to RecipeFactory.create, and runs the outermost one.
 */
package app.collect;

import java.util.HashMap;
import recipe.RecipeBuilder;

public final class TreeBuilderThreeLevelF implements encoding.RecipeHandler {
    static {
        // Unlike the other three-level builders, depth starts at 3 here and rises to 4 and then 5.
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.depth = 3;
        RecipeNode blueprint = builder.build();
        HashMap keyToHandler = new HashMap();
        // The node and the map are each passed twice, filling both argument pairs.
        RecipeBuilder middle = RecipeFactory.create(blueprint, keyToHandler, blueprint, keyToHandler, 2);
        middle.depth = 4;
        RecipeNode midBlueprint = middle.build();
        HashMap middleKeys = new HashMap();
        RecipeBuilder root = RecipeFactory.create(midBlueprint, middleKeys, midBlueprint, middleKeys, 2);
        root.depth = 5;
        RecipeNode rootBlueprint = root.build();
        HashMap rootKeys = new HashMap();
        // Only the depth-5 node reaches the runner.
        RecipeRunner.run(rootBlueprint, rootKeys, rootBlueprint, rootKeys);
    }

    /**
     * Assigned after the static block, because static initializers run in textual order.
     */
    public static final TreeBuilderThreeLevelF INSTANCE = new TreeBuilderThreeLevelF();

    @Override
    public final void handle(Object payload, Object probe) {
        // Type-checks both arguments, then always fails.
        ThreeLevelPayloadF typedPayload = (ThreeLevelPayloadF) payload;
        encoding.RecipeContext ctx = (encoding.RecipeContext) probe;
        throw null;
    }
}
