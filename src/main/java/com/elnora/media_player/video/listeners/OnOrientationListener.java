package com.elnora.media_player.video.listeners;

/**
 * Hears the screen turning: 0 portrait, 1 landscape, 2 reverse landscape.
 */
public interface OnOrientationListener {
    void onConfigurationChanged(int orientation);
}
