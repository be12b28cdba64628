/*
 * Helpers shared by the Robolectric tests and the start runner. awaitStartedActivity polls while
 * draining the main looper, so work posted from a background thread can land. resetRatePrompt
 * clears the rate library's static instance between tests. The audio helpers switch SDK_INT to
 * exercise the listener path used below API 31, and count watchers through the telephony shadow's
 * internal registries. They also check that a destroyed screen unregistered and released
 * everything.
 */
package com.zalsafen.rehrassahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** What the tests and the start share: waiting for the app's background work, finding views, a fresh rate prompt. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Waits (up to 10 s) for the activity to start another one, as the splash does from its thread. */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit; each round idles the main looper first, so a
        // start posted there from the splash's thread has run before the check.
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
        // Depth-first with the parent checked before its children, so the first match along the
        // earliest branch wins; null means no view of that type anywhere in the tree.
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
        // Nulling the static field makes the next AppRate use build a new instance bound to the
        // current test's context, with no prompt state carried over.
        singleton.set(null, null);
    }

    /** Plays, pauses and plays again as on a device below API 31, where the screens listen with a PhoneStateListener. */
    static void playPausePlayBelowApi31(View playButton) {
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT set to R (API 30) the clicks take the below-31 branch; the finally restores
        // the real value even if a click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            // Play, pause, play ends in the playing state, so the listener registered by a play is
            // still attached when the caller counts watchers.
            playButton.performClick();
            playButton.performClick();
            playButton.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The call callbacks (API 31+) and phone listeners (below) registered with the telephony service. */
    static int phoneWatchers() {
        Object phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        // Reads the shadow's private registries by field name; one API 31 callback plus one
        // listener gives 1 + 1 = 2.
        return ReflectionHelpers.<Collection<?>>getField(phone, "telephonyCallbackRegistrations").size()
                + ReflectionHelpers.<Map<?, ?>>getField(phone, "phoneStateRegistrations").size();
    }

    /** A destroyed audio screen leaves no phone watcher or noisy receiver behind, and its player is released. */
    static void assertLeftNothingBehind(MediaPlayer player) {
        assertEquals(0, phoneWatchers());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));
        // END is the state a MediaPlayer enters once release() has been called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
