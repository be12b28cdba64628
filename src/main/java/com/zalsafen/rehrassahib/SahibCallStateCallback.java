/*
 * Pauses the Rehras Sahib screen's audio from a TelephonyCallback when a call rings or is taken.
 * It does this by handing the screen's own noisyReceiver the intent that unplugged headphones
 * produce, so calls and headphones share one pause path.
 */
package com.zalsafen.rehrassahib;

import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

/**
 * From API 31: a ringing or off-hook call pauses the audio as unplugged headphones do.
 */
public final class SahibCallStateCallback extends RehrasSahibGurbani.PhoneCallbackBase {
    private final RehrasSahibGurbani activity;

    public SahibCallStateCallback(RehrasSahibGurbani activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state) {
        // CALL_STATE_IDLE, reported when a call ends, falls through, so this callback never
        // resumes playback.
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            activity.noisyReceiver.onReceive(activity, new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        }
    }
}
