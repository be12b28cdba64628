// Stand-in for Firebase Remote Config's activation: the last fetched values become the active ones,
// once. Its result says whether anything was activated.
package m3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import n3.e_2;
import n3.g_2;

public final class b_2 implements SuccessContinuation<Void, Boolean> {
    private final d_2 config;

    public b_2(d_2 config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void ignored) {
        e_2 fetched = g_2.a(config.f.e);
        // Compares containers by identity, where Firebase compares their fetch times.
        if (fetched == null || fetched == g_2.a(config.g.c)) {
            return Tasks.forResult(false);
        }
        config.g.c.c(fetched);
        return Tasks.forResult(true);
    }
}
