// Stand-in for the Play services Task: a result or a failure that arrives once, and the work and
// listeners that wait for it.
package b2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class i_2<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    /** Whether the task finished with a result. */
    public synchronized boolean l() {
        return complete && exception == null;
    }

    /** Runs the continuation on the executor once this task finishes, either way. */
    public <R> i_2<R> g(Executor executor, Continuation<T, R> continuation) {
        i_2<R> next = new i_2<>();
        whenComplete(() -> executor.execute(() -> next.follow(() -> continuation.a(this))));
        return next;
    }

    /** Runs the continuation on the executor with the result; a failure passes on untouched. */
    public <R> i_2<R> n(Executor executor, SuccessContinuation<? super T, R> continuation) {
        i_2<R> next = new i_2<>();
        whenComplete(() -> {
            if (exception != null) {
                next.finish(null, exception);
            } else {
                executor.execute(() -> next.follow(() -> continuation.a(result)));
            }
        });
        return next;
    }

    /** Calls the listener on the main thread once this task finishes, unless the activity is finishing. */
    public i_2<T> b(Activity activity, d_2<T> listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        whenComplete(() -> mainThread.post(() -> {
            if (!activity.isFinishing()) {
                listener.a(this);
            }
        }));
        return this;
    }

    void finish(T value, Exception failure) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("The task has already finished");
            }
            complete = true;
            result = value;
            exception = failure;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable work : ready) {
            work.run();
        }
    }

    /** Finishes as the task that the work returns finishes, or fails with what the work throws. */
    private void follow(Callable<i_2<T>> work) {
        try {
            i_2<T> source = work.call();
            source.whenComplete(() -> finish(source.result, source.exception));
        } catch (Exception failure) {
            finish(null, failure);
        }
    }

    private void whenComplete(Runnable work) {
        synchronized (this) {
            if (!complete) {
                waiting.add(work);
                return;
            }
        }
        work.run();
    }
}
