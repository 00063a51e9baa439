/*
 * Wraps the platform MediaPlayer so its current playback state is always recorded in one field.
 * Each overridden control call sets the state after the platform call returns. The prepared,
 * completion and error callbacks pass through wrappers that set the state before handing the event
 * to the caller's listener. The constructor installs those wrappers with no listener, so events
 * are tracked from the start, and getState lets callers check before making a call that state
 * would reject.
 */
package com.elnora.media_player.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * MediaPlayer that keeps track of its own state, so callers can ask whether it is playing,
 * paused or still getting ready before they call something the current state does not allow.
 * A data source set leaves it INITIALIZED until preparation ends.
 */
public class MediaPlayerManager extends MediaPlayer {

    public enum Status {
        IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, ERROR, END
    }

    /**
     * Starts at IDLE, as a fresh platform player does; reset returns it there and release moves it
     * to END.
     */
    private Status state = Status.IDLE;

    public MediaPlayerManager() {
        super();
        // The wrapping listeners keep the state even when no caller listens.
        setOnPreparedListener(null);
        setOnCompletionListener(null);
        setOnErrorListener(null);
    }

    public Status getState() {
        return state;
    }

    @Override
    public void reset() {
        super.reset();
        state = Status.IDLE;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        // The state is set only after the platform call returns, so a source that throws leaves
        // the earlier state in place.
        state = Status.INITIALIZED;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        super.setDataSource(context, uri);
        state = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        state = Status.STARTED;
    }

    @Override
    public void pause() {
        super.pause();
        state = Status.PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        state = Status.STOPPED;
    }

    @Override
    public void release() {
        super.release();
        state = Status.END;
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The state changes before the caller's listener runs, so that listener already
                // reads PREPARED.
                state = Status.PREPARED;
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = Status.COMPLETED;
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = Status.ERROR;
                // With no listener the result is false, and the platform then also calls the
                // completion listener, which moves the state on to COMPLETED.
                return listener != null && listener.onError(mp, what, extra);
            }
        });
    }
}
