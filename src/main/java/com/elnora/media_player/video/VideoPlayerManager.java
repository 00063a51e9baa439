/*
 * Owns one MediaPlayerManager at a time for the whole app and forwards its events to a single
 * registered OnMediaPlayerListener. prepare discards any earlier player, builds a new one and
 * starts asynchronous preparation. The surface given through setSurface is kept, so a player built
 * later still gets it. Control and query methods check for a missing player and use the tracked
 * state, doing nothing or returning 0 rather than calling the platform player in the wrong state.
 */
package com.elnora.media_player.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import com.elnora.media_player.audio.MediaPlayerManager;
import com.elnora.media_player.video.listeners.OnMediaPlayerListener;

import java.io.IOException;
import java.util.Map;

/**
 * The one video player of the app. Whichever player view is on screen (the inline one or its
 * fullscreen copy) registers as the listener and hands over its surface; the last playback
 * state is kept here so the views can hand playback to each other.
 */
public class VideoPlayerManager {
    private static VideoPlayerManager instance;

    private final Context context;
    private MediaPlayerManager mediaPlayer;
    private OnMediaPlayerListener listener;
    private Surface surface;
    /**
     * A plain integer slot that a player view writes through setLastState before handing playback
     * to another view; release sets it back to 0.
     */
    private int lastState;
    private boolean mediaCodec;

    private VideoPlayerManager(Context context) {
        // Only the application context is kept, so the shared instance does not hold on to the
        // activity that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoPlayerManager instance(Context context) {
        if (instance == null) {
            instance = new VideoPlayerManager(context);
        }
        return instance;
    }

    /**
     * Hardware decoding is all the platform player offers, so this is only remembered.
     */
    public void enableMediaCodec(boolean enable) {
        this.mediaCodec = enable;
    }

    public void setOnMediaPlayerListener(OnMediaPlayerListener listener) {
        this.listener = listener;
    }

    public int getLastState() {
        return lastState;
    }

    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    /**
     * Starts getting the url ready; the listener hears onPrepared or onError.
     */
    public void prepare(String url, Map<String, String> headers, boolean looping, float speed) {
        // Releasing first keeps at most one platform player alive; this also clears lastState.
        release();
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(looping);
        // Each wrapper reads the listener field when the event arrives, so the view that
        // registered last gets it, and nothing is called once the field is cleared.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) listener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) listener.onError(what, extra);
                // Returning true marks the error as handled, so the platform does not also call
                // the completion listener.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null) listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (listener != null) listener.onVideoSizeChanged(width, height);
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), headers);
            // A surface that arrived before this player existed is applied now; one that arrives
            // later goes through setSurface.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // PlaybackParams needs API 23; on older systems, or at speed 1, the default rate is
            // kept.
            if (speed != 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A url that cannot be parsed or opened is reported like a platform error, with what
            // -1 and extra 0.
            if (listener != null) listener.onError(-1, 0);
        }
    }

    public void setSurface(Surface surface) {
        // The surface is stored even when there is no player, so the next prepare can apply it.
        this.surface = surface;
        if (mediaPlayer != null && mediaPlayer.getState() != MediaPlayerManager.Status.END) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        // Only a started player is paused, so pausing twice, or before start, does nothing.
        if (mediaPlayer != null && mediaPlayer.getState() == MediaPlayerManager.Status.STARTED) mediaPlayer.pause();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) mediaPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        // Uses the tracked state, so a player that is prepared but not yet started counts as not
        // playing.
        return mediaPlayer != null && mediaPlayer.getState() == MediaPlayerManager.Status.STARTED;
    }

    public int getCurrentPosition() {
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    /**
     * True in the states where the platform player can report position and duration; in any other
     * state the two getters return 0.
     */
    private boolean isPrepared() {
        if (mediaPlayer == null) return false;
        MediaPlayerManager.Status s = mediaPlayer.getState();
        return s == MediaPlayerManager.Status.PREPARED || s == MediaPlayerManager.Status.STARTED
                || s == MediaPlayerManager.Status.PAUSED || s == MediaPlayerManager.Status.COMPLETED;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        lastState = 0;
    }
}
