/*
 * Adds to BasicQueue a lookup that maps an int to an index.
 */
package queue;

public interface IndexedQueue<T> extends BasicQueue<T> {
	public int findIndex(int arg1);
}
