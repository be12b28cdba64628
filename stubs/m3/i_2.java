// Stand-in for Firebase Remote Config's settings and their builder.
package m3;

public final class i_2 {
    /** The minimum fetch interval in seconds. */
    final long a;

    public i_2(a_2 builder) {
        a = builder.a;
    }

    public static final class a_2 {
        public long a = com.google.firebase.remoteconfig.internal.b_2.i;
    }
}
