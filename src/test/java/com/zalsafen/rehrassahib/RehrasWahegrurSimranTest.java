/*
 * Covers the Simran screen. Play starts the track looping and shows its line, and a second press
 * pauses it and blanks the line. Headphones, a ringing call or finishing the screen each pause it,
 * after which destroy must unregister every watcher and release the player.
 */
package com.zalsafen.rehrassahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RehrasWahegrurSimranTest {

    @Before
    public void audioHasADuration() {
        // Every source gets a 5 000 ms duration and no preparation delay, so the shadow player can
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
    }

    private static RehrasWahegrurSimran open() {
        return Robolectric.buildActivity(RehrasWahegrurSimran.class).setup().get();
    }

    private static void assertPaused(RehrasWahegrurSimran activity) {
        // Idles first so that pause work posted to the main looper has run; a paused screen is
        // neither playing nor looping and shows the play icon.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.mediaPlayer.isLooping());
        assertEquals(R.drawable.ic_play, shadowOf(activity.playButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void playLoopsTheSimranAndShowsItsLinePressingAgainPauses() {
        RehrasWahegrurSimran activity = open();
        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertTrue(activity.waheguruText.getText().toString().contains("Satnam Ji Waheguru Ji"));
        assertEquals(R.drawable.ic_pause, shadowOf(activity.playButton.getBackground()).getCreatedFromResId());

        activity.playButton.performClick();
        assertPaused(activity);
        // While paused the line holds a single space, not an empty string.
        assertEquals(" ", activity.waheguruText.getText().toString());
    }

    @Test
    public void headphonesACallAndLeavingPauseTheSimranAndLeavingReleasesAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<RehrasWahegrurSimran> controller = Robolectric.buildActivity(RehrasWahegrurSimran.class).setup();
        RehrasWahegrurSimran activity = controller.get();
        activity.playButton.performClick();
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertPaused(activity);

        activity.playButton.performClick();
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertPaused(activity);

        // The first plays leave one watcher; playing under SDK R adds the listener for two.
        assertEquals(1, AppTestSupport.phoneWatchers());

        AppTestSupport.playPausePlayBelowApi31(activity.playButton);
        assertEquals(2, AppTestSupport.phoneWatchers());
        // finish() alone, before any further lifecycle step, must already pause the audio.
        activity.finish();
        assertPaused(activity);
        controller.pause().stop().destroy();
        AppTestSupport.assertLeftNothingBehind(activity.mediaPlayer);
    }
}
