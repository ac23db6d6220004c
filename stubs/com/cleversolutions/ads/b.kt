// Stand-in for the CAS network list (AdNetwork): the names of the networks the app carries adapters for.
package com.cleversolutions.ads

import com.cleversolutions.internal.p_2

object b {
    /** A new list of the registered network names, in registration order (the demo waterfall). */
    @JvmStatic
    fun a(): MutableList<String> {
        if (p_2.a.isEmpty()) p_2.b()
        return p_2.a.keys.toMutableList()
    }
}
