// Stand-in for Firebase Remote Config's store of one container (the defaults, the fetched or the
// active values), held in memory.
package n3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCache {
    private volatile e_2 configs;

    /** The stored container, or null, as a task. */
    public Task<e_2> b() {
        return Tasks.forResult(configs);
    }

    /** Stores the container. */
    public Task<e_2> c(e_2 container) {
        configs = container;
        return Tasks.forResult(container);
    }

    e_2 stored() {
        return configs;
    }
}
