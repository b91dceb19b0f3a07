/*
 * RecipeHandler singleton whose class initialization builds five nested recipe levels and runs the
 * outermost one. Each level sets a builder's depth, builds a RecipeNode, and passes that node with
 * a new HashMap to RecipeFactory.create to get the next builder.
 */
package app.collect;

import java.util.HashMap;
import recipe.RecipeBuilder;

public final class TreeBuilderFiveLevelB implements encoding.RecipeHandler {
    static {
        // Depth rises by one per level: 1, 2, 3, 4, 5.
        RecipeBuilder builder = new RecipeBuilder(2);
        builder.depth = 1;
        RecipeNode blueprint = builder.build();
        HashMap keyToHandler = new HashMap();
        // The node and the map are each passed twice, filling both the first and the second pair
        // of arguments.
        RecipeBuilder middle = RecipeFactory.create(blueprint, keyToHandler, blueprint, keyToHandler, 2);
        middle.depth = 2;
        RecipeNode midBlueprint = middle.build();
        HashMap middleKeys = new HashMap();
        RecipeBuilder middle2 = RecipeFactory.create(midBlueprint, middleKeys, midBlueprint, middleKeys, 2);
        middle2.depth = 3;
        RecipeNode midBlueprint2 = middle2.build();
        HashMap middleKeys2 = new HashMap();
        RecipeBuilder middle3 = RecipeFactory.create(midBlueprint2, middleKeys2, midBlueprint2, middleKeys2, 2);
        middle3.depth = 4;
        RecipeNode midBlueprint3 = middle3.build();
        HashMap middleKeys3 = new HashMap();
        RecipeBuilder root = RecipeFactory.create(midBlueprint3, middleKeys3, midBlueprint3, middleKeys3, 2);
        root.depth = 5;
        RecipeNode rootBlueprint = root.build();
        HashMap rootKeys = new HashMap();
        // Only the depth-5 node and its map reach the runner, again as two identical pairs.
        RecipeRunner.run(rootBlueprint, rootKeys, rootBlueprint, rootKeys);
    }

    /**
     * Assigned only after the static block has run, because static initializers execute in textual
     * order.
     */
    public static final TreeBuilderFiveLevelB INSTANCE = new TreeBuilderFiveLevelB();

    @Override
    public final void handle(Object payload, Object probe) {
        // Type-checks both arguments, then always fails.
        FiveLevelPayloadB typedPayload = (FiveLevelPayloadB) payload;
        encoding.RecipeContext ctx = (encoding.RecipeContext) probe;
        throw null;
    }
}
