// Stand-in for Firebase Remote Config's getter: the active values, the defaults and the listeners
// told of each read.
package n3;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class g_2 {
    public final Set<q1.b_2> a = new HashSet<>();
    public final Executor b;
    /** The active values. */
    public final ConfigCache c;
    /** The defaults. */
    public final ConfigCache d;

    public g_2(Executor executor, ConfigCache active, ConfigCache defaults) {
        b = executor;
        c = active;
        d = defaults;
    }

    /** The cache's container, or null when it holds none. */
    public static e_2 a(ConfigCache cache) {
        return cache.stored();
    }
}
