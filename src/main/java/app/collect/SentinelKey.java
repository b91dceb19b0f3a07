/*
 * Calling equals or hashCode on an instance throws NullPointerException.
 */
package app.collect;

public final class SentinelKey {

	@Override
	public final boolean equals(Object o) {
		throw null;
	}

	@Override
	public final int hashCode() {
		throw null;
	}
}
