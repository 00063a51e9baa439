/*
 * Looks up the player view and stores it in the activity's videoPlayer field. unbind nulls that
 * field and drops the target, and a second call fails.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.media_player.video.player.StandardVideoPlayer;
import com.ixrirex.firstgrid.R;

/**
 * Fills SmallVideoPlayActivity's player field from the window and clears it on unbind.
 */
public class SmallVideoPlayActivity_ViewBinding implements Unbinder {
  private SmallVideoPlayActivity target;

  public SmallVideoPlayActivity_ViewBinding(SmallVideoPlayActivity target) {
    // Searches the whole window from the decor view, so the id only needs to exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoPlayActivity_ViewBinding(SmallVideoPlayActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not a
    // StandardVideoPlayer.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", StandardVideoPlayer.class);
  }

  @Override
  public void unbind() {
    SmallVideoPlayActivity target = this.target;
    // The target is cleared on the first unbind, so any repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
