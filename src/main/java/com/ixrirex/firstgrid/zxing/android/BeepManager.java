package com.ixrirex.firstgrid.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

/**
 * Sounds of a scan screen: a short beep for an accepted code and an error tone for a rejected
 * one. Silent while the phone's ringer is set to silent or vibrate.
 */
public final class BeepManager {

    private static final String TAG = "BeepManager";

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep = true;

    public BeepManager(Activity activity) {
        this.activity = activity;
        updatePrefs();
    }

    /**
     * Reads the ringer mode again; called when the screen resumes.
     */
    public synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        playBeep = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public synchronized void playRightMediaPlayer(Context context) {
        play(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public synchronized void playWrongMediaPlayer(Context context) {
        play(ToneGenerator.TONE_PROP_NACK, 400);
    }

    /**
     * Frees the tone generator; called when the screen pauses. A later sound makes a new one.
     */
    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    private void play(int tone, int durationMs) {
        if (!playBeep) {
            return;
        }
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            // No free audio channel: the scan goes on without sound.
            Log.w(TAG, "Cannot play tone", e);
        }
    }
}
