/*
 * Implements HandlerRegistry with a class-to-handler map, a singleton map and DefaultHandler as
 * the default factory. bind records a handler for a class, drops that class's singleton entry and
 * returns this so calls can chain.
 */
package app.collect;

import java.util.HashMap;
import java.util.Map;

import app.recipe.RecipeHandler;
import app.registry.HandlerRegistry;

public final class ServiceRegistry implements HandlerRegistry {
    public static final int MODE;
    public final Map bindings = new HashMap();
    public final Map singletons = new HashMap();
    public final RecipeHandler defaultFactory = DefaultHandler.INSTANCE;

    static {
        MODE = 0;
    }

    @Override
    public final HandlerRegistry bind(Class cls, RecipeHandler recipeHandler) {
        this.bindings.put(cls, recipeHandler);
        // Clears any singleton stored for the class so the map no longer holds one after
        // rebinding.
        this.singletons.remove(cls);
        return this;
    }
}
