/*
 * Pauses the Rehras Sahib screen's audio through a PhoneStateListener, the path used below API 31,
 * when a call rings or is taken. It passes the headphone-unplugged intent to the screen's
 * noisyReceiver so that both events pause the same way.
 */
package helpers;

import android.content.Intent;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zalsafen.rehrassahib.RehrasSahibGurbani;

/**
 * Below API 31: a ringing or off-hook call pauses the audio as unplugged headphones do.
 */
public final class SahibPhoneListener extends PhoneStateListener {
    private final RehrasSahibGurbani activity;

    public SahibPhoneListener(RehrasSahibGurbani activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // The phone number is ignored and only the state decides; an idle state after the call
        // leaves playback untouched.
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            activity.noisyReceiver.onReceive(activity, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }
    }
}
