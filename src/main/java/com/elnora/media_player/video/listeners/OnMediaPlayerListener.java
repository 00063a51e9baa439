package com.elnora.media_player.video.listeners;

/**
 * Hears what the shared video player does.
 */
public interface OnMediaPlayerListener {
    void onPrepared();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onVideoSizeChanged(int width, int height);
}
