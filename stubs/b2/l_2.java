// Stand-in for the Play services Tasks helpers.
package b2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l_2 {

    /** A task that runs the callable on the executor. */
    public static <T> i_2<T> c(Executor executor, Callable<T> callable) {
        i_2<T> task = new i_2<>();
        executor.execute(() -> {
            T value;
            try {
                value = callable.call();
            } catch (Exception failure) {
                task.finish(null, failure);
                return;
            }
            task.finish(value, null);
        });
        return task;
    }

    /** A task that has already finished with the value. */
    public static <T> i_2<T> e(T value) {
        i_2<T> task = new i_2<>();
        task.finish(value, null);
        return task;
    }
}
