package com.zalsafen.rehrassahib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;

/** What the tests and the start share: waiting for the app's background work, finding views, a fresh rate prompt. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Waits (up to 10 s) for the activity to start another one, as the splash does from its thread. */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No activity was started");
    }

    /** The first view of that type in the tree, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** android-rate keeps one instance per process, holding the context of the test that made it. */
    static void resetRatePrompt() throws ReflectiveOperationException {
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
