/*
 * Exposes an h_2 item source typed by the same element T.
 */
package queue;

import df.h_2;

public interface ItemSourceProvider<T> {
	public h_2<T> getItemSource();
}
