/*
 * Exercises the Rehras Sahib screen under Robolectric: the text loaded from assets and the
 * one-time slider hint, and play, pause, repeat and stop with their icons. It also covers the
 * text-size slider and up button tied to scrolling, the script and audio menus, and state restored
 * after a pause. The last test pauses on unplugged headphones and on a call, then checks the full
 * release on destroy. Every player gets a fake 10 s duration, so position and completion are
 * driven by advancing the looper clock.
 */
package com.zalsafen.rehrassahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RehrasSahibGurbaniTest {
    /**
     * Fake track length in milliseconds; idling for DURATION + 100 carries the shadow player past
     * its end.
     */
    private static final int DURATION = 10_000;

    @Before
    public void audioHasADuration() {
        // Gives every data source a 10 000 ms duration and a 0 ms preparation delay, so playback
        // advances with the looper clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    private static RehrasSahibGurbani open() {
        return Robolectric.buildActivity(RehrasSahibGurbani.class).setup().get();
    }

    private static String asset(String name) throws Exception {
        // Reads a whole asset as UTF-8 so it can be compared with the displayed text character for
        // character.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int icon(View button) {
        // Icons are compared by the resource id the background drawable was created from, for
        // example R.drawable.ic_pause while playing.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheGurmukhiTextWithTheSliderHintOnFirstLaunchOnly() throws Exception {
        RehrasSahibGurbani first = open();
        // A fresh launch shows rehraaspa.txt and a text-size hint; the second launch must not
        // create another dialog, so the latest dialog is still the first one.
        assertEquals(asset("rehraaspa.txt"), first.bodyText.getText().toString());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) hint.findViewById(android.R.id.message)).getText().toString().contains("Adjust the text size"));

        open();
        assertSame(hint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void playPauseRepeatStopAndTheEndOfTheAudio() {
        RehrasSahibGurbani activity = open();
        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(activity.playButton));
        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(activity.playButton));

        // Repeat toggles looping, with the red icon when on and the black one when off.
        activity.repeatButton.performClick();
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals(R.drawable.ic_replay_red, icon(activity.repeatButton));
        activity.repeatButton.performClick();
        assertFalse(activity.mediaPlayer.isLooping());
        assertEquals(R.drawable.ic_replay_black, icon(activity.repeatButton));

        activity.playButton.performClick();
        // After 3 s of playback, pausing and then stopping must rewind to 0; stopping straight
        // from playing must do the same and leave the play icon and the red stop icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        activity.playButton.performClick();
        activity.stopButton.performClick();
        idle();
        assertEquals(0, activity.mediaPlayer.getCurrentPosition());

        activity.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        activity.stopButton.performClick();
        idle();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(0, activity.mediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.ic_stop_red, icon(activity.stopButton));
        assertEquals(R.drawable.ic_play, icon(activity.playButton));

        activity.playButton.performClick();
        // Idling 10 100 ms runs past the 10 000 ms end. Without repeat, the player stops at 0 and
        // the icon returns to play; with repeat on, the same wait leaves it playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 100));
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(0, activity.mediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.ic_play, icon(activity.playButton));

        activity.repeatButton.performClick();
        activity.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 100));
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(activity.playButton));
    }

    @Test
    public void sliderTextTapScrollAndUpButton() {
        RehrasSahibGurbani activity = open();
        float before = activity.bodyText.getTextSize();
        SeekBar.OnSeekBarChangeListener slider = shadowOf(activity.textSizeBar).getOnSeekBarChangeListener();
        // Progress 40 and then the end of the touch change the text size and hide the slider;
        // tapping the text brings the slider back.
        slider.onProgressChanged(activity.textSizeBar, 40, true);
        slider.onStopTrackingTouch(activity.textSizeBar);
        assertNotEquals(before, activity.bodyText.getTextSize(), 0.1f);
        assertEquals(View.GONE, activity.textSizeBar.getVisibility());
        activity.bodyText.performClick();
        assertEquals(View.VISIBLE, activity.textSizeBar.getVisibility());

        // 400 copies of a line make the text tall enough to scroll; the decor view is measured and
        // laid out at 480×800 by hand, so the scroll view has a fixed height to scroll within.
        activity.bodyText.setText(new String(new char[400]).replace("\0", "ਵਾਹਿਗੁਰੂ\n"));
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // Scrolling to 500 shows the up button and hides the slider; the up button returns to 0
        // and swaps them back.
        activity.scrollView.scrollTo(0, 500);
        assertEquals(View.VISIBLE, activity.towardsUpButton.getVisibility());
        assertEquals(View.GONE, activity.textSizeBar.getVisibility());

        activity.towardsUpButton.performClick();
        idle();
        assertEquals(0, activity.scrollView.getScrollY());
        assertEquals(View.GONE, activity.towardsUpButton.getVisibility());
        assertEquals(View.VISIBLE, activity.textSizeBar.getVisibility());
    }

    private static ListView menuChoices(RehrasSahibGurbani activity, int item) {
        // Opens a menu item's choice dialog and returns its list, so an option can be picked with
        // performItemClick.
        activity.onOptionsItemSelected(new RoboMenuItem(item));
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void menuSwitchesScriptsAndHidesOrShowsTheAudioControls() throws Exception {
        RehrasSahibGurbani activity = open();
        ListView scripts = menuChoices(activity, R.id.translate);
        assertEquals(3, scripts.getAdapter().getCount());
        String[] files = {"rehraaspa.txt", "rehraashi.txt", "rehraasen.txt"};
        // Going from index 2 down to 0 makes each pick change the text, and the loop ends back on
        // the default file.
        for (int i = 2; i >= 0; i--) {
            menuChoices(activity, R.id.translate).performItemClick(null, i, i);
            assertEquals(asset(files[i]), activity.bodyText.getText().toString());
        }

        activity.playButton.performClick();
        activity.repeatButton.performClick();
        // Audio choice 0 hides the controls, stops playback and looping, and resets the play icon;
        // choice 1 shows the controls again.
        menuChoices(activity, R.id.music).performItemClick(null, 0, 0);
        assertEquals(View.GONE, activity.audioLayout.getVisibility());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertFalse(activity.mediaPlayer.isLooping());
        assertEquals(R.drawable.ic_play, icon(activity.playButton));
        menuChoices(activity, R.id.music).performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, activity.audioLayout.getVisibility());
    }

    @Test
    public void sizeAudioScrollAndTextAreRestoredOnReopening() throws Exception {
        ActivityController<RehrasSahibGurbani> controller = Robolectric.buildActivity(RehrasSahibGurbani.class).setup();
        RehrasSahibGurbani activity = controller.get();
        // Each newline is repeated many times so the English text is tall enough for a 150 px
        // scroll to take effect.
        String longText = asset("rehraasen.txt").replace("\n", "\n\n\n\n\n\n\n\n\n\n\n\n");
        activity.bodyText.setText(longText);
        // Size 33, the text, a paused position of 2500 ms and the scroll offset are all set before
        // pause(); the reopened screen must show all four.
        activity.textSizeBar.setProgress(33);
        activity.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        activity.playButton.performClick();
        idle();
        activity.scrollView.scrollTo(0, 150);
        int scrolled = activity.scrollView.getScrollY();
        controller.pause();

        RehrasSahibGurbani again = open();
        assertEquals(33, again.textSizeBar.getProgress());
        assertEquals(longText, again.bodyText.getText().toString());
        assertEquals(2500, again.mediaPlayer.getCurrentPosition());
        // scrolled > 0 rules out a layout too short to scroll, where the next check would pass
        // with 0 on both sides.
        assertTrue(scrolled > 0);
        assertEquals(scrolled, again.scrollView.getScrollY());
    }

    @Test
    public void unpluggedHeadphonesAndACallPauseTheAudioAndLeavingReleasesAll() {
        // With READ_PHONE_STATE granted, playing registers a call watcher; the noisy broadcast and
        // a ringing call must each pause, leaving playState 0 and the play icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<RehrasSahibGurbani> controller = Robolectric.buildActivity(RehrasSahibGurbani.class).setup();
        RehrasSahibGurbani activity = controller.get();
        activity.playButton.performClick();
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(activity.playButton));

        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(0, activity.playState);
        assertEquals(R.drawable.ic_play, icon(activity.playButton));
        // The first plays leave one watcher; playing under SDK R adds a PhoneStateListener for
        // two, and destroy must then clear both watchers, the receiver and the player.
        assertEquals(1, AppTestSupport.phoneWatchers());

        AppTestSupport.playPausePlayBelowApi31(activity.playButton);
        assertEquals(2, AppTestSupport.phoneWatchers());
        controller.pause().stop().destroy();
        AppTestSupport.assertLeftNothingBehind(activity.mediaPlayer);
    }
}
