// Stand-in for Firebase Remote Config's continuations that drop the result they are given.
package w0;

import b2.SuccessContinuation;
import b2.i_2;
import b2.l_2;

public final class b_2 implements SuccessContinuation<Object, Void> {
    /** After the defaults are stored. */
    public static final b_2 K = new b_2();
    /** After a fetch. */
    public static final b_2 L = new b_2();

    @Override
    public i_2<Void> a(Object result) {
        return l_2.e(null);
    }
}
