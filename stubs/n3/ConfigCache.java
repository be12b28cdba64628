// Stand-in for Firebase Remote Config's store of one container (the defaults, the fetched or the
// active values), held in memory.
package n3;

import b2.i_2;
import b2.l_2;

public final class ConfigCache {
    private volatile e_2 configs;

    /** The stored container, or null, as a task. */
    public i_2<e_2> b() {
        return l_2.e(configs);
    }

    /** Stores the container. */
    public i_2<e_2> c(e_2 container) {
        configs = container;
        return l_2.e(container);
    }

    e_2 stored() {
        return configs;
    }
}
