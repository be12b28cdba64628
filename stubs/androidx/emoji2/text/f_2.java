// Stand-in for the runnable that Firebase Remote Config posts to hand a read key and the active
// values to a listener.
package androidx.emoji2.text;

import n3.e_2;
import q1.b_2;

public final class f_2 implements Runnable {
    private final b_2 listener;
    private final String key;
    private final e_2 configs;

    public f_2(b_2 listener, String key, e_2 configs, int unused) {
        this.listener = listener;
        this.key = key;
        this.configs = configs;
    }

    @Override
    public void run() {
        listener.a(key, configs);
    }
}
