// Stand-in for Firebase Remote Config's task that applies new settings: stores the minimum fetch
// interval with the fetch handler.
package m3;

import java.util.concurrent.Callable;

public final class c implements Callable<Void> {
    private final d_2 config;
    private final i_2 settings;

    public c(d_2 config, i_2 settings, int unused) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.g.a.putLong("minimum_fetch_interval_in_seconds", settings.a);
        return null;
    }
}
