/*
 * Holds one constant, DEFAULT_ID, which is set to zero during class initialization.
 */
package app.collect;

import java.util.HashMap;

public final class DefaultsHolder {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new HashMap();
    }
}
