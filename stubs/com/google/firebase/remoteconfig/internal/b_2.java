// Stand-in for Firebase Remote Config's fetch handler: the fetched values, its stored settings,
// the extra request headers and the executor that fetches.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import n3.ConfigCache;

public final class b_2 {
    /** The default minimum fetch interval in seconds: 12 hours. */
    public static final long i = 43200L;

    public final ConfigCache e;
    public final Executor c_3;
    public final Metadata g = new Metadata();
    public final Map<String, String> h = new HashMap<>();

    public b_2(ConfigCache fetched, Executor executor) {
        e = fetched;
        c_3 = executor;
    }

    /** The stored settings, in memory. */
    public static final class Metadata {
        public final Settings a = new Settings();
    }

    public static final class Settings {
        private final Map<String, Long> values = new ConcurrentHashMap<>();

        public long getLong(String key, long defaultValue) {
            return values.getOrDefault(key, defaultValue);
        }

        public void putLong(String key, long value) {
            values.put(key, value);
        }
    }
}
