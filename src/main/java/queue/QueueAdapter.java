/*
 * Combines IndexedQueue with tj's c_2 and declares no members of its own.
 */
package queue;

import tj.c_2;

public interface QueueAdapter<T> extends IndexedQueue<T>, c_2 {
}
