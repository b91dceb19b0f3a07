package app.nav

import ch.q_2
import fg.f_2
import ime.c_2
import xg.g0_2

object AppCoroutineScope : g0_2 {
    /**
     * Evaluated on every call, so each call builds a new combined value.
     */
    override fun o(): f_2 = q_2.a.j().plus(c_2.b(null, 1))
}
