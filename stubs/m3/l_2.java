// Stand-in for Firebase Remote Config's component: makes the default remote config once, with one
// background thread for its work.
package m3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l_2 {
    private d_2 defaultConfig;

    public synchronized d_2 c() {
        if (defaultConfig == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(work -> {
                Thread thread = new Thread(work, "remote-config");
                thread.setDaemon(true);
                return thread;
            });
            defaultConfig = new d_2(executor);
        }
        return defaultConfig;
    }
}
