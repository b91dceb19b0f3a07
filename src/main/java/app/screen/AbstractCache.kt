package app.screen

import app.animation.keyframe.a_2
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Queue
import v5.k_2
import xg.c0_2
import z4.f_2

/**
 * common functionality for different kinds of caches, selected by [kind]
 */
@Suppress("UNCHECKED_CAST")
abstract class AbstractCache : f_2 {
    /**
     * Only kind 1 prints its values, e.g. [a, b] gives "values=[a, b]". An empty list gives an
     * empty string, not the default text.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val myItems = store as List<*>
                buildString {
                    if (myItems.isNotEmpty())
                        append("values=").append(Arrays.toString(myItems.toTypedArray()))
                }
            }

            else -> super.toString()
        }
    }

    /**
     * Kinds 1 and 0 are meant for the other constructors; any other unlisted kind gets the pool.
     */
    private fun createCache(kind: Int): Any {
        return when (kind) {
            3 -> hashMapOf<Any?, Any?>() // keys with their computed values
            5 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>()) // keys compared by identity
            else -> ArrayDeque<k_2>(MAX_COUNT) // bounded pool of reusable items
        }
    }

    val kind: Int
    val store: Any

    constructor(store: c0_2) {
        this.kind = 0
        this.store = store
    }

    constructor(kind: Int) {
        this.kind = kind
        this.store = createCache(kind)
    }

    // A list of values
    constructor(store: List<*>) {
        this.kind = 1
        this.store = store
    }

    override fun h(): Boolean {
        // Static when there is no value or a single static one
        val values = store as List<*>
        val size = values.size
        return when {
            size == 0 -> true
            size > 1 -> false
            else -> (values[0] as a_2).d()
        }
    }

    override fun f(): List<*> {
        return store as List<*>
    }

    /**
     * An empty pool returns null from poll(), so a fresh item is created instead.
     */
    fun obtain(): k_2 = (store as Queue<k_2>).poll() ?: newPooled()

    fun recycle(item: k_2) {
        val pool = store as Queue<k_2>
        // Limit the maximum number of pooled items
        if (pool.size < MAX_COUNT) {
            // ArrayDeque's capacity argument is only an initial size, so this check is what keeps
            // the pool at MAX_COUNT. Extra items are dropped.
            pool.offer(item)
        }
    }

    fun getOrCompute(key: Any?): Any? {
        val map = store as MutableMap<Any?, Any?>
        synchronized(map) {
            // containsKey is used, so a key stored with a null value is returned as null and not
            // computed again.
            if (key !in map) {
                // create() runs while holding the lock, so other callers wait. If it throws,
                // nothing is stored.
                val computedValue = create(key)
                map[key] = computedValue
                return computedValue
            }
            return map[key]
        }
    }

    // Calls onActivated() when the first key is added and onDeactivated() when the last one is removed
    fun setSubscribed(key: Any?, add: Boolean) {
        // The set compares keys by identity, so equal but distinct objects count as separate
        // subscribers.
        val keys = store as MutableSet<Any?>
        val prevCount = keys.size
        when {
            add -> {
                keys.add(key)
                if (prevCount == 0) {
                    onActivated()
                }
            }

            !add -> {
                // Removing a key that is absent never triggers onDeactivated().
                if (keys.remove(key) && prevCount == 1) onDeactivated()
            }
        }
    }

    abstract fun onActivated();
    abstract fun onDeactivated();
    abstract fun newPooled(): k_2
    abstract fun create(key: Any?): Any?

    companion object {
        private const val MAX_COUNT = 20
    }
}
