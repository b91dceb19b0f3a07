/*
 * Exposes a d_2 source typed by the same element type T.
 */
package queue;

import df.d_2;

public interface SourceProvider<T> {
	public d_2<T> getSource();
}
