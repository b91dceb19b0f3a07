/*
 * Keeps a list of u_2 entries and applies each usable one to a given path, walking the list from
 * last to first.
 */
package v4;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<u_2> a;

    public b_2(int i) {
        // Both branches create an empty list, so the argument has no effect on the result.
        if (i != 1) {
            this.a = new ArrayList<>();
        } else {
            this.a = new ArrayList<>();
        }
    }

    public void a(Path path) {
        for (int i = this.a.size() - 1; i >= 0; i--) {
            u_2 trimPath = this.a.get(i);
            ThreadLocal<PathMeasure> threadLocal = f5.g_2.a;
            // Null entries and those with a set flag are skipped; the three values are divided by
            // 100, 100 and 360 before the f5.g_2.a call.
            if (trimPath != null && !trimPath.a) {
                f5.g_2.a(path, ((w4.e_2) trimPath.d).k() / 100.0f, ((w4.e_2) trimPath.e).k() / 100.0f, ((w4.e_2) trimPath.f).k() / 360.0f);
            }
        }
    }
}
