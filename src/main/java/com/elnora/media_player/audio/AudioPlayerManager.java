/*
 * Plays audio through one shared MediaPlayerManager, from local file paths, from remote URLs
 * routed through an HTTP caching proxy, or from Uris. Each play call builds the player and proxy
 * on first use and ignores the request while the status is INITIALIZED. Otherwise it resets the
 * player, sets the new source and prepares it asynchronously, and onPrepared then starts playback.
 * Player callbacks are passed on to at most one OnAudioPlayerListener. release() clears the
 * player, proxy, listener and GUID, so the next play call rebuilds them and the listener has to be
 * registered again.
 */
package com.elnora.media_player.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.elnora.media_player.audio.MediaPlayerManager.Status;
import com.elnora.media_player.cache.HttpProxyCacheManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AudioPlayerManager implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    private static final String ENCODE = "UTF-8";
    private static final String TAG = "AudioPlayer";
    private MediaPlayerManager mMediaPlayer;
    private OnAudioPlayerListener onAudioPlayerListener = null;
    /**
     * Caller-supplied id of the source most recently accepted by a play call; stop and release
     * reset it to an empty string.
     */
    private String currentGUID = "";

    /**
     * Set together with mMediaPlayer in init and cleared with it in release, so the null check on
     * mMediaPlayer also guarantees that the proxy exists before playUrlSource(String) uses it.
     */
    private HttpProxyCacheServer proxy;

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialization creates
     * the single instance exactly once.
     */
    private static class SingletonHolder {
        private static AudioPlayerManager instance = new AudioPlayerManager();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.e(TAG, "MediaPlayer onPrepared()");
        // Playback starts here automatically, so callers never start it themselves; the listener
        // is told only after start has been issued.
        start();
        if (onAudioPlayerListener != null) {
            onAudioPlayerListener.onPrepared();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.e(TAG, "MediaPlayer onBufferingUpdate(): " + percent);
        if (onAudioPlayerListener != null) {
            onAudioPlayerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e(TAG, "MediaPlayer onError(): " + what + ", " + extra);
        if (onAudioPlayerListener != null) {
            onAudioPlayerListener.onError(what, extra);
        }
        // release also sets the listener to null, so after this error the listener hears nothing
        // more until it is set again.
        release();
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.e(TAG, "MediaPlayer onCompleted()");
        if (onAudioPlayerListener != null) {
            onAudioPlayerListener.onCompleted();
        }
    }

    /**
     * Registers this object for all four player callbacks; the proxy is obtained with the
     * application context.
     */
    private void init(Context context) {
        mMediaPlayer = new MediaPlayerManager();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(this);//完成监听
        mMediaPlayer.setOnPreparedListener(this);//准备监听
        mMediaPlayer.setOnBufferingUpdateListener(this);//缓存监听
        mMediaPlayer.setOnErrorListener(this);

        proxy = HttpProxyCacheManager.getInstance().getProxy(context.getApplicationContext());
    }

    public void playFilePathSource(Context context, String filePathSource, String guid) {
        if (TextUtils.isEmpty(filePathSource)) {
            Log.e(TAG, "没有可用资源");
            if (onAudioPlayerListener != null) {
                // The extra code tells the cases apart: 110 means an empty path and 111 (below)
                // means the file is missing.
                onAudioPlayerListener.onError(-111, 110);
            }
            return;
        }

        File file = new File(filePathSource);
        if (!file.exists()) {
            Log.e(TAG, "没有可用资源");
            if (onAudioPlayerListener != null) {
                onAudioPlayerListener.onError(-111, 111);
            }
            return;
        }

        if (null == mMediaPlayer) {
            init(context);
        }

        // A request made while the status is INITIALIZED is dropped with no listener call, and
        // currentGUID keeps the earlier source.
        Status status = getStatus();
        if (status == Status.INITIALIZED) {
            Log.e(TAG, "正在准备资源，请稍候");
            return;
        }
        this.currentGUID = guid;
        // reset returns the player to the idle state, which MediaPlayer requires before
        // setDataSource can accept a new source.
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(filePathSource);//设置播放文件路径
            mMediaPlayer.prepareAsync();//异步准备
        } catch (IOException e) {
            e.printStackTrace();
            if (onAudioPlayerListener != null) {
                // The listener is notified before release, because release sets the listener to
                // null.
                onAudioPlayerListener.onError(-1, -11111);
            }
            release();
            Log.e(TAG, "该资源无法播放");
        }
    }

    public void playUrlSource(Context context, String urlSource, String guid) {
        // Unlike playFilePathSource, an empty URL returns without notifying the listener.
        if (TextUtils.isEmpty(urlSource)) {
            Log.e(TAG, "没有可用资源");
            return;
        }

        if (null == mMediaPlayer) {
            init(context);
        }

        Status status = getStatus();
        if (status == Status.INITIALIZED) {
            Log.e(TAG, "正在准备资源，请稍候");
            return;
        }
        this.currentGUID = guid;
        mMediaPlayer.reset();
        // Playback uses the local URL returned by the caching proxy instead of the remote address.
        String proxyUrl = proxy.getProxyUrl(urlSource);
        try {
            mMediaPlayer.setDataSource(proxyUrl);//设置播放文件路径
            mMediaPlayer.prepareAsync();//异步准备
        } catch (IOException e) {
            e.printStackTrace();
            if (onAudioPlayerListener != null) {
                onAudioPlayerListener.onError(-1, -11111);
            }
            release();
            Log.e(TAG, "该资源无法播放");
        }
    }

    public void playUrlSource(Context context, Uri urlSource, String guid) {
        if (null == urlSource) {
            Log.e(TAG, "没有可用资源");
            return;
        }

        if (null == mMediaPlayer) {
            init(context);
        }

        Status status = getStatus();
        if (status == Status.INITIALIZED) {
            Log.e(TAG, "正在准备资源，请稍候");
            return;
        }

        this.currentGUID = guid;
        mMediaPlayer.reset();
        try {
            // This variant resolves the Uri through the context and does not go through the
            // caching proxy.
            mMediaPlayer.setDataSource(context, urlSource);//设置播放文件路径
            mMediaPlayer.prepareAsync();//异步准备
        } catch (IOException e) {
            e.printStackTrace();
            if (onAudioPlayerListener != null) {
                onAudioPlayerListener.onError(-1, -11111);
            }
            release();
            Log.e(TAG, "该资源无法播放");
        }
    }

    /**
     * Called only from onPrepared and resume; public callers start playback through a play call.
     */
    private void start() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.start();
    }

    public void pause() {
        if (getStatus() == Status.STARTED) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        if (getStatus() == Status.PAUSED) {
            start();
        }
    }

    /**
     * The player is kept after stopping, and the next play call resets it. In any other status the
     * call does nothing and currentGUID stays unchanged.
     */
    public void stop() {
        if (getStatus() == Status.STARTED
                || getStatus() == Status.PAUSED
                || getStatus() == Status.COMPLETED) {
            mMediaPlayer.stop();
            currentGUID = "";
        }
    }

    public void release() {
        if (null == mMediaPlayer) {
            return;
        }
        Log.d(TAG, "release");
        mMediaPlayer.release();
        mMediaPlayer = null;
        proxy = null;
        onAudioPlayerListener = null;
        currentGUID = "";
    }

    public void seekTo(int msec) {
        if (getStatus() == Status.STARTED
                || getStatus() == Status.PAUSED
                || getStatus() == Status.COMPLETED) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes, two characters per byte, for example byte 0x0A gives
     * "0a" and byte -1 gives "ff". If the digest fails, the result is an empty string.
     */
    public String md5(String param) {
        byte[] md5Bytes = new byte[0];
        try {
            md5Bytes = MessageDigest.getInstance("MD5").digest(param.getBytes(ENCODE));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder hexValue = new StringBuilder(2 * md5Bytes.length);
        for (final byte md5Byte : md5Bytes) {
            // Masking turns a negative byte into 0..255, so -1 becomes 255 instead of a
            // sign-extended int.
            int val = ((int) md5Byte) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    public String getCurrentGUID() {
        return currentGUID;
    }

    /**
     * Returns 0 whenever the status is neither STARTED nor PAUSED, which includes COMPLETED and
     * the state after release.
     */
    public int getCurrentPosition() {
        if (getStatus() == Status.STARTED || getStatus() == Status.PAUSED) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getDuration() {
        if (getStatus() == Status.STARTED || getStatus() == Status.PAUSED) {
            return mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * IDLE is reported when no player exists, so every status-gated method does nothing after
     * release.
     */
    public Status getStatus() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getState();
        }
        return Status.IDLE;
    }

    /**
     * May return null before the first play call or after release.
     */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void setOnAudioPlayerListener(OnAudioPlayerListener onAudioPlayerListener) {
        this.onAudioPlayerListener = onAudioPlayerListener;
    }

    public OnAudioPlayerListener getOnAudioPlayerListener() {
        return onAudioPlayerListener;
    }

    /**
     * Callbacks run on whatever thread MediaPlayer uses to deliver its events. onError also
     * carries this class's own codes: -111 with 110 or 111 for a bad file path, and -1 with -11111
     * when the source cannot be set.
     */
    public interface OnAudioPlayerListener {
        void onBufferingUpdate(int percent);
        void onCompleted();
        void onPrepared();
        void onError(int what, int extra);
    }
}
