// Stand-in for Firebase Remote Config: its executor, defaults cache, fetch handler and getter.
package m3;

import java.util.concurrent.Executor;

import n3.ConfigCache;
import n3.g_2;

public final class d_2 {
    public final Executor b;
    /** The defaults. */
    public final ConfigCache e = new ConfigCache();
    public final com.google.firebase.remoteconfig.internal.b_2 f;
    public final g_2 g;

    d_2(Executor executor) {
        b = executor;
        f = new com.google.firebase.remoteconfig.internal.b_2(new ConfigCache(), executor);
        g = new g_2(executor, new ConfigCache(), e);
    }
}
