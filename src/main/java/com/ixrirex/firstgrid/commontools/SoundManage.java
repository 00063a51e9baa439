package com.ixrirex.firstgrid.commontools;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short beeps for scan results: one for a plain prompt, one for success, one for failure.
 */
public class SoundManage {

    public enum SoundType {
        DEFAULT, SUCCESS, FAILURE
    }

    private static ToneGenerator toneGenerator;

    private SoundManage() {
    }

    public static synchronized void PlaySound(Context context, SoundType type) {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            }
            switch (type) {
                case SUCCESS:
                    toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 150);
                    break;
                case FAILURE:
                    toneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300);
                    break;
                default:
                    toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                    break;
            }
        } catch (RuntimeException e) {
            // Devices without a free audio channel cannot beep; scanning goes on silently.
            e.printStackTrace();
        }
    }
}
