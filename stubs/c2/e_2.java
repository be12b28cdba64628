// Stand-in for Firebase's app object (no Firebase package is served here): one default app whose
// components hand out the remote config stand-in.
package c2;

import m3.l_2;

public final class e_2 {
    private static e_2 defaultApp;

    public final Components d = new Components();

    public static synchronized e_2 b() {
        if (defaultApp == null) {
            // Creates the default app on first use, whereas Firebase's default app must be
            // initialized first.
            defaultApp = new e_2();
        }
        return defaultApp;
    }

    /** The liveness check: this stand-in's app is never deleted, so it always passes. */
    public void a() {
    }

    /** The app's components, looked up by type. */
    public static final class Components {
        private final l_2 remoteConfigComponent = new l_2();

        public Object a(Class<?> type) {
            if (type == l_2.class) {
                return remoteConfigComponent;
            }
            throw new IllegalArgumentException("No component of type " + type.getName());
        }
    }
}
