package com.zalsafen.rehrassahib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import helpers.SimranPhoneListener;

/**
 * Plays the Waheguru simran audio on repeat. The text line is filled only while playing.
 */
public class RehrasWahegrurSimran extends BaseActivity {
    public MediaPlayer mediaPlayer;
    public Button playButton;
    public TextView waheguruText;
    public SimranPhoneListener phoneListener;
    public SimranCallStateCallback phoneCallback;

    public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    public final AudioNoisyReceiver noisyReceiver = new AudioNoisyReceiver();

    // Pauses playback when the audio output is about to become noisy (e.g. headphones unplugged)
    public final class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Looping is cleared as well as playback paused, matching the pause branch of the play
            // button.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (mediaPlayer.isPlaying()) {
                    waheguruText.setText(" ");
                    mediaPlayer.pause();
                    mediaPlayer.setLooping(false);
                    playButton.setBackgroundResource(R.drawable.ic_play);
                }
            }
        }
    }

    // Base for the call state callbacks used on API 31 and above
    public abstract static class PhoneCallbackBase extends TelephonyCallback implements TelephonyCallback.CallStateListener {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rehras_wahegrur_simran);

        Toolbar toolbar = findViewById(R.id.toolBarRehrasWaheguru);
        playButton = findViewById(R.id.playWaheguruRehras);
        waheguruText = findViewById(R.id.waheguruTextRehras);

        // A TextView runs a marquee only while it is selected.
        waheguruText.setSelected(true);
        mediaPlayer = MediaPlayer.create(this, R.raw.wahegurulatest);
        mediaPlayer.setLooping(false);

        setToolbar(toolbar); // Setting this toolbar

        // Play and pause the sound of media player
        playButton.setOnClickListener(view -> {
            boolean isPlaying = mediaPlayer.isPlaying();

            if (isPlaying) {
                // The text is cleared to a single space rather than an empty string while paused.
                waheguruText.setText(" ");
                mediaPlayer.pause();
                mediaPlayer.setLooping(false);
                playButton.setBackgroundResource(R.drawable.ic_play); // changing the drawable image according to the player
                unregisterReceiver(noisyReceiver);
            } else {
                waheguruText.setText("ਸਤਿਨਾਮ ਜੀ ਵਾਹਿਗੁਰੂ ਜੀ - Satnam Ji Waheguru Ji - सतिनाम जी वाहिगुरु जी");
                mediaPlayer.start();
                // Looping is turned on only when playback starts, so the recitation repeats until
                // paused.
                mediaPlayer.setLooping(true);
                playButton.setBackgroundResource(R.drawable.ic_pause);

                // Listen for call state changes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    SimranCallStateCallback callback = new SimranCallStateCallback(this);

                    // The callback is registered only when this result equals PERMISSION_GRANTED.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            // It replaces the callback from an earlier start.
                            if (phoneCallback != null) {
                                tm.unregisterTelephonyCallback(phoneCallback);
                            }
                            phoneCallback = callback;
                            tm.registerTelephonyCallback(getMainExecutor(), callback);
                        }
                    }
                } else {
                    if (phoneListener != null) {
                        // The listener from an earlier start is removed before a new one is attached.
                        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                    }
                    phoneListener=new SimranPhoneListener(this);
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    int events = telephonyManager!= null ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE;
                    telephonyManager.listen(phoneListener, events);
                }
                // Registered on every start; the pause branch above and onDestroy unregister it.
                registerReceiver(noisyReceiver, noisyFilter);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stop the media player if it is currently playing
        if (mediaPlayer.isPlaying()) {
            // Pausing also clears looping and resets the icon, the same as the pause branch.
            mediaPlayer.pause();
            mediaPlayer.setLooping(false);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }
        // What the starts attached is removed, and the player is released.
        releaseAudio(phoneCallback, phoneListener, noisyReceiver, mediaPlayer);
    }

    @Override
    public final void finish() {
        super.finish();
        // Stop the media player if it is currently playing
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.setLooping(false);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }
    }
}
