/*
 * Shows a long text read from a bundled asset in a scroll view, with play, pause, repeat and stop
 * controls for a bundled raw audio track, a text-size slider and a menu to switch between three
 * language assets. onCreate loads the default text and wires the listeners, then reads the "Rehras
 * Sahib Path" preferences, which override the font size, text, audio position and scroll position.
 * savePreferences writes those same four values back. It runs on scroll changes, slider release,
 * language choice, the top button, onPause and finish. Starting playback attaches a call-state
 * listener and the noisy-audio receiver, and onDestroy hands both to releaseAudio with the player.
 */
package com.zalsafen.rehrassahib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import java.io.InputStream;

import helpers.ScrollRestorer;
import helpers.SahibPhoneListener;

/**
 * playState, the button icons and the player's own looping flag are kept in step by hand in each
 * listener. Any new control that pauses or starts the player should update all three in the same
 * way.
 */
public class RehrasSahibGurbani extends BaseActivity {
    public LinearLayout audioLayout;
    public MediaPlayer mediaPlayer;
    // 1 while the audio is playing, 0 otherwise
    public int playState = 0;
    public Button repeatButton, stopButton, playButton, towardsUpButton;
    public String gurbaniText;
    public TextView bodyText;
    public SeekBar textSizeBar;
    public ScrollView scrollView;
    /**
     * textSize only seeds the slider at startup. savedFontSize, audioPosition and scrollPosition
     * are filled from preferences near the end of onCreate. audioPosition also drives the stop
     * button's reset logic.
     */
    public int textSize = 20, savedFontSize = 0, audioPosition = 0, scrollPosition = 0;
    public String savedText;
    /**
     * Only one of these two is set, depending on the API level. It is kept so that a later start
     * can detach the previous one, and so that onDestroy can pass both to releaseAudio.
     */
    public SahibPhoneListener phoneListener;
    public SahibCallStateCallback phoneCallback;

    /**
     * One filter and one receiver exist per activity, and the same receiver instance is registered
     * on each start.
     */
    public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    public final AudioNoisyReceiver noisyReceiver = new AudioNoisyReceiver();

    // Pauses playback when the audio output is about to become noisy (e.g. headphones unplugged)
    public final class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // The broadcast is ignored when the player is already paused, so a paused session
                // is left untouched.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // playState and the play icon are reset so the next tap on the play button
                    // starts playback again.
                    playState = 0;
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
        setContentView(R.layout.activity_rehras_sahib_gurbani);

        SharedPreferences firstTimeUseCheck =getSharedPreferences( "first rehras status",
                MODE_PRIVATE);
        boolean firstUseBoolean = firstTimeUseCheck.getBoolean("first rehras start", true);
        // The default of true means a missing key counts as a first run. The hint dialog appears
        // once, and the flag is then written false.
        if (firstUseBoolean){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("ਆਪਣੀ ਜ਼ਰੂਰਤ ਦੇ ਅਨੁਸਾਰ ਸਲਾਈਡ ਦੀ ਸਹਾਇਤਾ ਨਾਲ ਟੈਕਸਟ ਅਕਾਰ ਨੂੰ ਵਿਵਸਥਤ ਕਰੋ" +
                    "\n\nAdjust the text size with the help of slider as per your requirement" +
                    "\n\nअपनी आवश्यकता के अनुसार स्लाइडर की मदद से टेक्स्ट का आकार समायोजित करें");
            builder.setPositiveButton("OK", new AboutDismissListener());
            builder.show();

            // The flag is written right after show, so the hint is not repeated even if the dialog
            // is never dismissed. apply writes asynchronously.
            SharedPreferences.Editor editor = firstTimeUseCheck.edit();
            editor.putBoolean("first rehras start", false);
            editor.apply();
        }

        // MediaPlayer.create returns an already prepared player, so start and seekTo can be called
        // without a prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.rehraassahib);
        mediaPlayer.setLooping(false);

        Toolbar toolbar = findViewById(R.id.toolBarRehrasGur);
        playButton = findViewById(R.id.playBtnRehrasAudio);
        repeatButton = findViewById(R.id.repeatBtnRehrasAudio);
        stopButton = findViewById(R.id.stopBtnRehrasAudio);
        towardsUpButton = findViewById(R.id.towardsUpTextRehras);
        bodyText = findViewById(R.id.rehrasSahibBodyText);
        textSizeBar = findViewById(R.id.textSizeBarRehras);
        scrollView = findViewById(R.id.rehrasSahibScrollView);
        audioLayout = findViewById(R.id.audio_Layout_Rehras);

        setToolbar(toolbar); // To set the toolbar instead of action bar

        // The whole asset is read into a buffer sized by available(). It is decoded with the
        // platform default charset, which is UTF-8 on Android. If the read fails, gurbaniText
        // keeps its previous value.
        try {
            InputStream is = getAssets().open("rehraaspa.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            gurbaniText = new String(buffer);
        }
        catch (Exception e) {
            Log.i ("Punjabi_File_Read", "fileCannotRead : " + e.getMessage());
        }

        // This text is only shown until the end of onCreate, where the saved text from preferences
        // replaces it.
        bodyText.setText(this.gurbaniText);

        playButton.setOnClickListener(v -> {
            boolean isPlaying = mediaPlayer.isPlaying();

            // Pausing unregisters the noisy receiver that the start branch registered, so each
            // start is paired with one pause.
            if (isPlaying) {
                mediaPlayer.pause();
                playState = 0;
                playButton.setBackgroundResource(R.drawable.ic_play);
                unregisterReceiver(noisyReceiver);
            } else {
                mediaPlayer.start();
                playState = 1;
                playButton.setBackgroundResource(R.drawable.ic_pause);
                // A red stop icon marks a stopped state, so starting playback turns it back to
                // black.
                stopButton.setBackgroundResource(R.drawable.ic_stop_black);

                // Listen for call state changes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    SahibCallStateCallback callback = new SahibCallStateCallback(this);

                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            // The main executor delivers call state changes on the UI thread, so
                            // the callback can touch views.
                            // It replaces the callback from an earlier start.
                            if (phoneCallback != null) {
                                tm.unregisterTelephonyCallback(phoneCallback);
                            }
                            phoneCallback = callback;
                            tm.registerTelephonyCallback(getMainExecutor(), callback);
                        }
                    }
                } else {
                    // Below API 31 the legacy PhoneStateListener is used. The old listener is
                    // detached with LISTEN_NONE first, so repeated starts do not stack listeners.
                    if (phoneListener != null) {
                        // The listener from an earlier start is removed before a new one is attached.
                        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                    }
                    phoneListener = new SahibPhoneListener(this);
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    int events = telephonyManager!= null ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE;
                    telephonyManager.listen(phoneListener, events);
                }
                // Registered on every start. The pause branch of this button and onDestroy unregister it.
                registerReceiver(noisyReceiver, noisyFilter);
            }
        });

        // Repeat toggles the player's looping flag, and the red icon shows that looping is on.
        // Turning looping on also clears the red stop state.
        repeatButton.setOnClickListener(view -> {
            if (mediaPlayer.isLooping()) {
                mediaPlayer.setLooping(false);
                repeatButton.setBackgroundResource(R.drawable.ic_replay_black);
            }
            else {
                mediaPlayer.setLooping(true);
                repeatButton.setBackgroundResource(R.drawable.ic_replay_red);
                stopButton.setBackgroundResource(R.drawable.ic_stop_black);
            }
        });

        // There are three cases. While playing, looping is turned off and the player pauses and
        // rewinds. When paused with a restored audioPosition above zero, that position is cleared
        // and the player rewinds. Otherwise it only rewinds. Looping is cleared in every case.
        stopButton.setOnClickListener(view -> {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.setLooping(false);
                    repeatButton.setBackgroundResource(R.drawable.ic_replay_black);
                }
                mediaPlayer.pause();
                playState = 0;
                mediaPlayer.seekTo(0);
                playButton.setBackgroundResource(R.drawable.ic_play);
            } else if (audioPosition > 0){
                audioPosition = 0;
                mediaPlayer.seekTo(audioPosition);
                playButton.setBackgroundResource(R.drawable.ic_play);
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.setLooping(false);
                    repeatButton.setBackgroundResource(R.drawable.ic_replay_black);
                }
            } else {
                mediaPlayer.seekTo(0);
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.setLooping(false);
                    repeatButton.setBackgroundResource(R.drawable.ic_replay_black);
                }
            }
            // Example: with 5000 restored and the player playing, the first branch rewinds, then
            // the check below sees 5000, clears it and seeks to 0 again. When paused with 5000,
            // the middle branch already cleared it, so the check below is skipped.
            stopButton.setBackgroundResource(R.drawable.ic_stop_red);
            if (audioPosition > 0) {
                audioPosition = 0;
                mediaPlayer.seekTo(audioPosition);
                playButton.setBackgroundResource(R.drawable.ic_play);
            }
        });

        // The up button starts hidden because the view opens at the top. The scroll listener shows
        // it once the view leaves the top.
        towardsUpButton.setVisibility(View.GONE);

        towardsUpButton.setOnClickListener(view -> {
            // The scroll is posted to run after the current click handling, so savePreferences
            // below still records the old offset. The scroll listener then saves again with 0.
            scrollView.post(() -> scrollView.scrollTo(0, 0));
            savePreferences();
        });

        // Tapping the text brings back the slider that is hidden when a drag ends.
        bodyText.setOnClickListener(view -> textSizeBar.setVisibility(View.VISIBLE));

        textSizeBar.setProgress(textSize);
        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user resize the text. The setProgress calls during onCreate
                // report fromUser false, so the text size is also set directly there.
                if (fromUser) {
                    textSizeBar.setProgress(progress);
                    bodyText.setTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textSize = 0;
                // The slider progress is what savePreferences stores as the font size, so the size
                // chosen here survives a restart.
                savePreferences();
                textSizeBar.setVisibility(View.GONE);
                // The toast tells the user to tap the text, since the slider has just been hidden
                // and that tap shows it again.
                Toast.makeText(RehrasSahibGurbani.this, "Click Text", Toast.LENGTH_SHORT).show();
            }
        });

        scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // At offset 0 the slider is shown and the up button hidden, and anywhere else the
            // reverse. Each scroll event also writes all four preference values.
            if (scrollView.getScrollY() == 0) {
                towardsUpButton.setVisibility(View.GONE);
                textSizeBar.setVisibility(View.VISIBLE);
            } else {
                towardsUpButton.setVisibility(View.VISIBLE);
                textSizeBar.setVisibility(View.GONE);
            }
            savePreferences();
        });

        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            // When looping, playback is started again from the top and the pause icon is kept.
            if (RehrasSahibGurbani.this.mediaPlayer.isLooping()) {
                RehrasSahibGurbani.this.mediaPlayer.start();
                playButton.setBackgroundResource(R.drawable.ic_pause);
            }
            else {
                // When not looping, the player is rewound and the play icon restored, so the next
                // tap on play starts from the beginning.
                RehrasSahibGurbani.this.mediaPlayer.pause();
                RehrasSahibGurbani.this.mediaPlayer.seekTo(0);
                playState = 0;
                playButton.setBackgroundResource(R.drawable.ic_play);
            }
        });

        // This is the same file and the same keys that savePreferences writes. The defaults are 20
        // for the font, 0 for audio and scroll, and the asset text already shown for the text.
        SharedPreferences getPref = getSharedPreferences("Rehras Sahib Path", MODE_PRIVATE);
        savedFontSize = getPref.getInt("textFontSize", 20);
        audioPosition = getPref.getInt("rehrasSahibAudioPosition", 0);
        scrollPosition = getPref.getInt("ScrollViewPositionRehras", 0);
        savedText = getPref.getString("Gurbani Text", bodyText.getText().toString());

        // This setProgress reports fromUser false, so the listener does not resize the text, which
        // is why the size is applied on the next line.
        textSizeBar.setProgress(savedFontSize);
        bodyText.setTextSize(savedFontSize);
        // The player is moved to the saved millisecond position, so play resumes where the last
        // session left off.
        mediaPlayer.seekTo(audioPosition);

        // Restore scroll position
        scrollView.post(new ScrollRestorer(this));

        // The saved text, in whichever language was chosen last, replaces the asset text. The
        // posted restorer runs only after onCreate returns, so it runs with this text already in
        // place.
        bodyText.setText(savedText);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gurbani_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder builder;
        switch (item.getItemId()) {
            case R.id.translate:
                builder = new AlertDialog.Builder(this);
                String[] languages = {"ਗੁਰਮੁਖੀ", "देवनागरी", "Romanised"};
                builder.setTitle("ਭਾਸ਼ਾ ਚੁਣੋ | भाषा चुनें | Choose Language");
                // Indexes 0, 1 and 2 map to three asset files, each read the same way as in
                // onCreate. If a read fails, gurbaniText keeps its previous value and is shown
                // again.
                builder.setItems(languages, (dialogInterface, i) -> {
                    switch (i) {
                        case 0:
                            try {
                                InputStream is = getAssets().open("rehraaspa.txt");
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                gurbaniText = new String(buffer);
                            }
                            catch (Exception e) {
                                Log.i("Punjabi_File_Read", "fileCannotRead : " + e.getMessage());
                            }
                            break;

                        case 1:
                            try {
                                InputStream is = getAssets().open("rehraashi.txt");
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                gurbaniText = new String(buffer);
                            }
                            catch (Exception e) {
                                Log.i("Hindi_File_Read", "hiFileCannotRead : " + e.getMessage());
                            }
                            break;

                        case 2:
                            try {
                                InputStream is = getAssets().open("rehraasen.txt");
                                int size = is.available();
                                byte[] buffer = new byte[size];
                                is.read(buffer);
                                is.close();
                                gurbaniText = new String(buffer);
                            }
                            catch (Exception e) {
                                Log.i("English_File_Read", "enFileCannotRead : " + e.getMessage());
                            }
                            break;

                        default:
                            dialogInterface.dismiss();
                            return;
                    }
                    // The chosen text is shown and then saved under "Gurbani Text", so the
                    // language choice is restored on the next launch.
                    bodyText.setText(gurbaniText);
                    savePreferences();
                    dialogInterface.dismiss();
                });
                builder.setCancelable(true);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;

            case R.id.music:
                builder = new AlertDialog.Builder(this);
                String[] menus = {"Hide Audio Layout", "Show Audio Layout"};

                builder.setTitle("Choose Audio layout Visibility");
                builder.setItems(menus, (dialogInterface, i) -> {
                    switch (i) {
                        // Hiding the audio layout also pauses playback and clears looping, so the
                        // audio stops along with its controls. When nothing is playing, only
                        // looping is cleared and the stop icon is reset.
                        case 0:
                            audioLayout.setVisibility(View.GONE);
                            if (mediaPlayer.isPlaying()) {
                                if (mediaPlayer.isLooping()) {
                                    mediaPlayer.setLooping(false);
                                    repeatButton.setBackgroundResource(R.drawable.ic_replay_black);
                                }

                                mediaPlayer.pause();
                                playState = 0;
                                playButton.setBackgroundResource(R.drawable.ic_play);
                            } else {
                                if (mediaPlayer.isLooping()) {
                                    mediaPlayer.setLooping(false);
                                    repeatButton.setBackgroundResource(R.drawable.ic_replay_black);
                                }
                                stopButton.setBackgroundResource(R.drawable.ic_stop_black);
                            }
                            break;

                        case 1:
                            // Showing the layout only changes its visibility. It does not resume
                            // playback.
                            audioLayout.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                    dialogInterface.dismiss();
                });
                builder.setCancelable(true);
                alertDialog = builder.create();
                alertDialog.show();
                break;

            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is paused and the UI reset before releaseAudio receives the player.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 0;
            playButton.setBackgroundResource(R.drawable.ic_play);
        }
        // What the starts attached is removed, and the player is released.
        releaseAudio(phoneCallback, phoneListener, noisyReceiver, mediaPlayer);
    }

    @Override
    public final void onPause() {
        // The state is saved whenever the activity leaves the foreground, so the last position
        // survives the process being killed.
        super.onPause();
        savePreferences();
    }

    @Override
    public final void finish() {
        super.finish();
        // The player is paused before saving, so the stored audio position is where playback
        // stopped.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 0;
            playButton.setBackgroundResource(R.drawable.ic_play);
        }
        savePreferences();
    }

    /**
     * Reads the slider progress, the player position in milliseconds, the scroll offset in pixels
     * and the full text shown, and writes them under the keys onCreate reads back. It reads the
     * player, so it has to run before the player is released. apply writes asynchronously.
     */
    public final void savePreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences("Rehras Sahib Path",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("textFontSize", textSizeBar.getProgress());
        editor.putInt("rehrasSahibAudioPosition", mediaPlayer.getCurrentPosition());
        editor.putInt("ScrollViewPositionRehras", scrollView.getScrollY());
        editor.putString("Gurbani Text", bodyText.getText().toString());
        editor.apply();
    }
}
