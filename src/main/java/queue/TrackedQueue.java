/*
 * Combines IndexedQueue with ff's b_2 and declares no members of its own.
 */
package queue;

import ff.b_2;

public interface TrackedQueue<T> extends IndexedQueue<T>, b_2 {
}
