// Stand-in for Firebase Remote Config's continuations that drop the result they are given.
package w0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import n3.e_2;

public final class b_2 implements SuccessContinuation<e_2, Void> {
    /** After the defaults are stored. */
    public static final b_2 K = new b_2();
    /** After a fetch. */
    public static final b_2 L = new b_2();

    @Override
    public Task<Void> then(e_2 result) {
        return Tasks.forResult(null);
    }
}
