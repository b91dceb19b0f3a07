/*
 * Copies the o, p and q fields of an a_2, each cast to its declared type.
 */
package app.collect;

import androidx.navigation.a_2;

public final class RouteBundle {
	public final RouteHandle handle;
	public final RouteArgs args;
	public final RecordHolder options;

	public RouteBundle(a_2 asv) {
		this.handle = (RouteHandle) asv.o;
		this.args = (RouteArgs) asv.p;
		this.options = (RecordHolder) asv.q;
	}
}
