/*
 * Builds Handlers for a Looper, making them asynchronous when asked, and creates a main-thread
 * dispatcher from one. On API 28 and above, createAsync is called through reflection. Older
 * releases try the three-argument constructor with async set to TRUE, and fall back to a plain
 * Handler when it is missing.
 */
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    if (Build.VERSION.SDK_INT >= 28) {
        // A missing method here is not caught in this function; for the main dispatcher below, the
        // surrounding try turns it into null.
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return method.invoke(null, looper) as Handler
    }

    return try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, java.lang.Boolean.TRUE)
    } catch (e: NoSuchMethodException) {
        // Constructor absent. Fall back to non-async constructor.
        Handler(looper)
    }
}

/**
 * Any Throwable while building the Handler or dispatcher leaves this null rather than failing file
 * initialisation.
 */
private val mainDispatcher: HandlerDispatcher? = try {
    RecipeNode(createHandler(Looper.getMainLooper(), true), null, false)
} catch (e: Throwable) {
    null
}
