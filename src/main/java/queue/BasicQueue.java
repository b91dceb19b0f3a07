/*
 * Declares a minimal queue contract for adding, removing and clearing items.
 */
package queue;

public interface BasicQueue<T> {
	public void clear();
	public boolean isEmpty();
	public boolean offer(T item);
	public T poll();
}
