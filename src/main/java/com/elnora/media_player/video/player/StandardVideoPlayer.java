/*
 * Builds its whole control layout in code and drives playback through the shared
 * VideoPlayerManager, registering itself as that manager's listener when it prepares. Clicks move
 * it between states through clickPlay, and the manager's callbacks move it to playing, complete or
 * error. setStateAndUi is the one place that turns a state into icons, overlay visibility and the
 * progress poller. While the video plays, a task on mHandler copies the position into the time
 * text and the 0-100 seek bar. setVideoUrl has to run before prepareVideo, because it picks the
 * url that prepare plays, either direct or through the cache proxy.
 */
package com.elnora.media_player.video.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.elnora.media_player.cache.HttpProxyCacheManager;
import com.elnora.media_player.video.TextureRenderView;
import com.elnora.media_player.video.VideoPlayerManager;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * The standard player view: the video with a play/pause button in the middle, a title bar with
 * a back button on top, and below a play button, the position, a seek bar, the duration and
 * the fullscreen button. Playback states: 0 idle, 1 preparing, 3 playing, 4 paused,
 * 5 completed, 6 error.
 */
public class StandardVideoPlayer extends BaseVideoPlayer {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_ERROR = 6;

    /**
     * Changed only by setStateAndUi and onVideoDestroy; clickPlay and the lifecycle calls branch
     * on it.
     */
    private int currentState = STATE_NORMAL;
    private boolean fullScreenControlEnable = true;
    /**
     * True while the user drags the seek bar, so updateProgress does not move the thumb under the
     * finger.
     */
    private boolean seeking;

    /**
     * Reposts itself every 500 ms only while the state is playing; once any other state is set,
     * the next run returns without posting, which ends the chain.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_PLAYING) {
                updateProgress();
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public StandardVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardVideoPlayer(Context context, VideoPlayerMode videoPlayerMode) {
        super(context, videoPlayerMode);
        init(context);
    }

    @Override
    protected void init(Context context) {
        // Children are added in drawing order: the video container at the back, the cover image
        // over it, then the centre buttons and the bars on top.
        setBackgroundColor(surfaceBackgroundColor);
        mTextureContainer = new FrameLayout(context);
        addView(mTextureContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCoverImageView = new ImageView(context);
        addView(mCoverImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mCenterPlayButton = new ImageView(context);
        mCenterPlayButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mCenterPlayButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mCenterErrorButton = new ImageView(context);
        mCenterErrorButton.setImageResource(android.R.drawable.ic_dialog_alert);
        mCenterErrorButton.setVisibility(GONE);
        addView(mCenterErrorButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLoadingProgressBar = new ProgressBar(context);
        mLoadingProgressBar.setVisibility(GONE);
        addView(mLoadingProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTopContainer.addView(mBackButton);
        mTopContainer.addView(mTitleTextView);
        addView(mTopContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mPlayControlButton = new ImageView(context);
        mPlayControlButton.setImageResource(android.R.drawable.ic_media_play);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setText(formatTime(0));
        mPlayProgressSeekBar = new SeekBar(context);
        mDurationTimeTextView = new TextView(context);
        mDurationTimeTextView.setTextColor(Color.WHITE);
        mDurationTimeTextView.setText(formatTime(0));
        mFullScreenControlButton = new ImageView(context);
        mFullScreenControlButton.setImageResource(android.R.drawable.ic_menu_crop);
        mBottomContainer.addView(mPlayControlButton);
        mBottomContainer.addView(mCurrentTimeTextView);
        // The seek bar has width 0 and weight 1, so it fills whatever space the buttons and time
        // texts leave in the row.
        mBottomContainer.addView(mPlayProgressSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBottomContainer.addView(mDurationTimeTextView);
        mBottomContainer.addView(mFullScreenControlButton);
        addView(mBottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setVisibility(GONE);
        addView(mBottomProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setVisibility(GONE);
        addView(mLockButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));

        // One listener serves the centre button, the bottom play button and the error button, so a
        // click on the error button retries through clickPlay.
        OnClickListener playClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlay();
            }
        };
        mCenterPlayButton.setOnClickListener(playClick);
        mPlayControlButton.setOnClickListener(playClick);
        mCenterErrorButton.setOnClickListener(playClick);
        mFullScreenControlButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves fullscreen when this view is the fullscreen copy or is currently in
                // fullscreen; otherwise, if allowed, it saves the current state in the shared
                // manager and then opens fullscreen.
                if (mVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER || mCurrentVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
                    clearFullscreen();
                } else if (fullScreenControlEnable) {
                    setLastState();
                    startWindowFullscreen(getContext(), mActionBar, mStatusBar);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the fullscreen copy, back leaves fullscreen; inline, it goes to the
                // activity's own back handling when the context is an activity.
                if (mVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
                    clearFullscreen();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        mPlayProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                VideoPlayerManager manager = VideoPlayerManager.instance(getContext());
                // Maps the 0-100 bar to milliseconds, and the long cast keeps duration times
                // progress from overflowing int. Example: a 240000 ms duration at progress 25
                // seeks to 60000 ms.
                manager.seekTo((int) ((long) manager.getDuration() * seekBar.getProgress() / 100));
            }
        });
    }

    /**
     * Whether the fullscreen button may open fullscreen.
     */
    public void setFullScreenControlEnable(boolean enable) {
        this.fullScreenControlEnable = enable;
    }

    /**
     * Leaves fullscreen if this player (or its copy) is in it; true when the back key was used so.
     */
    public boolean onBackPressed() {
        // Returns false when not in fullscreen, leaving the back key to the caller.
        if (mCurrentVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
            clearFullscreen();
            return true;
        }
        return false;
    }

    private void clickPlay() {
        VideoPlayerManager manager = VideoPlayerManager.instance(getContext());
        // Playing pauses and paused resumes; idle, complete and error start a fresh prepare. A
        // click while preparing is ignored, so the load is not restarted.
        if (currentState == STATE_PLAYING) {
            manager.pause();
            setStateAndUi(STATE_PAUSE);
        } else if (currentState == STATE_PAUSE) {
            manager.start();
            setStateAndUi(STATE_PLAYING);
        } else if (currentState != STATE_PREPARING) {
            prepareVideo();
        }
    }

    @Override
    protected void addTextureView() {
        // A new texture view is made on every prepare, so the old one is removed first and the
        // container holds only one.
        if (mTextureContainer.getChildCount() > 0) {
            mTextureContainer.removeAllViews();
        }
        mTextureRenderView = new TextureRenderView(getContext());
        mTextureRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The surface exists only once the texture is ready, so it reaches the shared
                // manager here, possibly after prepare has already started.
                mSurface = new Surface(surface);
                VideoPlayerManager.instance(getContext()).setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the texture view release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mTextureContainer.addView(mTextureRenderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    protected void setStateAndUi(int state) {
        currentState = state;
        // Exactly one of the spinner, the error button and the centre play button shows: the
        // spinner while preparing, the error button on error, and the play button otherwise.
        mLoadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        mCenterErrorButton.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        mCenterPlayButton.setVisibility(state == STATE_PREPARING || state == STATE_ERROR ? GONE : VISIBLE);
        // Both play buttons show pause only while playing, matching the click that clickPlay turns
        // into a pause.
        int icon = state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
        mCenterPlayButton.setImageResource(icon);
        mPlayControlButton.setImageResource(icon);
        // The cover hides only while playing or paused, so it comes back on completion or error.
        mCoverImageView.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        if (state == STATE_PLAYING) {
            // Removing the task before posting keeps a single polling chain when playing is set
            // twice in a row.
            mHandler.removeCallbacks(progressTask);
            mHandler.post(progressTask);
        }
    }

    @Override
    protected void setLastState() {
        // The shared manager keeps this integer for the other player view, and its release clears
        // it to 0.
        VideoPlayerManager.instance(getContext()).setLastState(currentState);
    }

    @Override
    public boolean setVideoUrl(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, Object... objects) {
        mOriginUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mObjects = objects;
        // Only urls starting with http, which includes https, go through the cache proxy. The
        // proxy url is what gets played, and isCacheFile records whether the proxy already holds
        // the media.
        if (cacheWithPlay && url != null && url.startsWith("http")) {
            HttpProxyCacheServer proxy = HttpProxyCacheManager.getInstance().getProxy(getContext().getApplicationContext());
            mUrl = proxy.getProxyUrl(url);
            isCacheFile = proxy.isCached(url);
        } else {
            mUrl = url;
        }
        // The first extra object, when present, becomes the title through toString.
        if (objects != null && objects.length > 0 && objects[0] != null) {
            mTitleTextView.setText(objects[0].toString());
        }
        return true;
    }

    @Override
    public boolean setVideoUrl(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        // The shorter overloads pass null headers to the full form, and the shortest one also
        // passes a null cache path.
        return setVideoUrl(url, cacheWithPlay, cachePath, null, objects);
    }

    @Override
    public boolean setVideoUrl(String url, boolean cacheWithPlay, Object... objects) {
        return setVideoUrl(url, cacheWithPlay, null, null, objects);
    }

    @Override
    public void prepareVideo() {
        VideoPlayerManager manager = VideoPlayerManager.instance(getContext());
        // The listener is registered before prepare, so the new player's callbacks reach this view
        // and no longer reach an earlier one.
        manager.setOnMediaPlayerListener(this);
        addTextureView();
        setStateAndUi(STATE_PREPARING);
        // prepare discards any earlier platform player and plays the url chosen by setVideoUrl,
        // with this view's looping and speed settings.
        manager.prepare(mUrl, mMapHeadData, mLooping, mSpeed);
    }

    @Override
    public void onVideoPause() {
        // In any state but playing nothing changes, so a paused video stays paused and a preparing
        // one keeps loading.
        if (currentState == STATE_PLAYING) {
            VideoPlayerManager.instance(getContext()).pause();
            setStateAndUi(STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        VideoPlayerManager manager = VideoPlayerManager.instance(getContext());
        // A paused or playing video plays on; idle, preparing, complete and error are left alone.
        if (currentState == STATE_PAUSE || currentState == STATE_PLAYING) {
            manager.start();
            setStateAndUi(STATE_PLAYING);
        }
    }

    @Override
    public void onVideoDestroy() {
        super.onVideoDestroy();
        mHandler.removeCallbacks(progressTask);
        // The listener is cleared before release, so this view gets no further events; release
        // also resets lastState.
        VideoPlayerManager.instance(getContext()).setOnMediaPlayerListener(null);
        VideoPlayerManager.instance(getContext()).release();
        currentState = STATE_NORMAL;
    }

    @Override
    public void onPrepared() {
        VideoPlayerManager manager = VideoPlayerManager.instance(getContext());
        // Playback starts as soon as preparation ends, with no extra click.
        manager.start();
        mDurationTimeTextView.setText(formatTime(manager.getDuration()));
        setStateAndUi(STATE_PLAYING);
    }

    @Override
    public void onCompletion() {
        mHandler.removeCallbacks(progressTask);
        // The bar is pinned at 100 because the last poll may have stopped short of the end.
        mPlayProgressSeekBar.setProgress(100);
        setStateAndUi(STATE_COMPLETE);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // The buffered percent goes straight into the secondary progress, on the same 0-100 scale
        // as the bar.
        mPlayProgressSeekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onError(int what, int extra) {
        mHandler.removeCallbacks(progressTask);
        setStateAndUi(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (mTextureRenderView != null) {
            // The render view keeps the size and measures again to keep the video's aspect.
            mTextureRenderView.setVideoSize(width, height);
        }
    }

    private void updateProgress() {
        VideoPlayerManager manager = VideoPlayerManager.instance(getContext());
        int duration = manager.getDuration();
        int position = manager.getCurrentPosition();
        mCurrentTimeTextView.setText(formatTime(position));
        if (duration > 0 && !seeking) {
            // Example: position 30000 ms of 120000 ms gives 25, and the long cast stops position
            // times 100 from overflowing. A zero duration, as before preparation, leaves the bar
            // where it is.
            mPlayProgressSeekBar.setProgress((int) ((long) position * 100 / duration));
        }
    }

    private static String formatTime(int millis) {
        // Whole seconds are shown as mm:ss, so 125000 ms gives 02:05. Minutes are not capped at
        // 59, so 6000 s shows as 100:00. Locale.US keeps Western digits whatever the device
        // language.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
