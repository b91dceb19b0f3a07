/*
 * Extends g_2 with a boolean test applied to single values of T.
 */
package queue;

import df.g_2;

public interface FilterableCollection<T> extends g_2<T> {
	public boolean test(T arg1);
}
