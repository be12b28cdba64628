// Stand-in for the Play services direct executor: runs the work on the calling thread.
package k2;

import java.util.concurrent.Executor;

public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable work) {
        work.run();
    }
}
