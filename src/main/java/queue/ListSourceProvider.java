/*
 * Exposes an l_2 list source typed by the same element T.
 */
package queue;

import df.l_2;

public interface ListSourceProvider<T> {
	public l_2<T> getListSource();
}
