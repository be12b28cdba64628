/*
 * Shared base for the two audio screens: it installs a screen's Toolbar as its action bar and
 * tears playback down. releaseAudio undoes what starting playback registered. It removes the
 * telephony watchers first, then the headphone receiver, and releases the player last, once
 * nothing is left that could call back into it.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the two content screens: each sets its own Toolbar as the action bar, and releases its
 * audio when destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    public final void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Removes the call watchers and noisy receiver that starting playback attached, and releases the player. */
    public final void releaseAudio(TelephonyCallback phoneCallback, PhoneStateListener phoneListener,
                                   BroadcastReceiver noisyReceiver, MediaPlayer mediaPlayer) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Each watcher is checked on its own: either may be null when playback never took that API
        // path, and both can be set at once.
        if (phoneCallback != null) {
            telephonyManager.unregisterTelephonyCallback(phoneCallback);
        }
        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it keeps the player release below reachable.
            unregisterReceiver(noisyReceiver);
        } catch (IllegalArgumentException notRegistered) {
            // Never started, or the pause button already unregistered it
        }
        mediaPlayer.release();
    }
}
