// Stand-in for Firebase Remote Config's activation: the last fetched values become the active ones,
// once. Its result says whether anything was activated.
package m3;

import b2.SuccessContinuation;
import b2.i_2;
import b2.l_2;
import n3.e_2;
import n3.g_2;

public final class b_2 implements SuccessContinuation<Object, Boolean> {
    private final d_2 config;

    public b_2(d_2 config) {
        this.config = config;
    }

    @Override
    public i_2<Boolean> a(Object ignored) {
        e_2 fetched = g_2.a(config.f.e);
        if (fetched == null || fetched == g_2.a(config.g.c)) {
            return l_2.e(false);
        }
        config.g.c.c(fetched);
        return l_2.e(true);
    }
}
