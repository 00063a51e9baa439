/*
 * An abstract FrameLayout video player view that holds playback settings and moves the same media
 * between an inline view and a full-screen copy of itself. Entering full screen, by a call or by
 * an orientation callback, builds a fresh instance of the concrete subclass by reflection. It
 * wraps that instance in a FrameLayout on the activity's content view under FULLSCREEN_ID, copies
 * settings, URL and the paused cover bitmap to it, and makes it the shared VideoPlayerManager's
 * listener. Leaving full screen finds the copy by id, hands its cover bitmap back, removes its
 * wrapper, restores the system bars and re-attaches the inline player linked through
 * mLastVideoPlayer. One OrientationUtils instance is passed between the two players, and
 * subclasses supply the texture view, state UI and URL handling.
 */
package com.elnora.media_player.video.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnora.media_player.utils.CommonUtil;
import com.elnora.media_player.video.TextureRenderView;
import com.elnora.media_player.video.VideoPlayerManager;
import com.elnora.media_player.video.listeners.OnMediaPlayerListener;
import com.elnora.media_player.video.listeners.OnOrientationListener;
import com.elnora.media_player.video.utils.OrientationUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Implements both listener interfaces so that the manager and the orientation helper can be
 * pointed at whichever instance, inline or full-screen copy, is currently in charge.
 */
public abstract class BaseVideoPlayer extends FrameLayout implements OnMediaPlayerListener, OnOrientationListener {
    private static final String TAG = "BaseVideoPlayer";
    /**
     * 全屏ID
     */
    public static final int FULLSCREEN_ID = 85597;
    /**
     * 小窗口ID
     */
    public static final int SMALL_ID = 84778;
    /**
     * 播放器模式
     */
    public enum VideoPlayerMode {
        /**
         * 正常模式
         */
        NORMAL_VIDEO_PALYER,
        /**
         * 全屏模式
         */
        FULLSCREEN_VIDEO_PLAYER,
        /**
         * 小屏模式
         */
        SMALL_VIDEO_PLAYER
    }
    /**
     * VideoView的比例模式。
     * 等比例填充父控件。
     * 填充父控件铺满屏幕
     * 填充宽高，完全填充
     * 16:9比例
     * 4:3比例
     */
    public enum SurfaceAspectRatioMode {
        EQUAL_PROPORTION_FIT_PARENT, EQUAL_PROPORTION_FILL_PARENT, MATCH_PARENT, AR_16_9_FIT_PARENT, AR_4_3_FIT_PARENT
    }
    /**
     * 播放器模式，默认是普通播放器。
     */
    protected VideoPlayerMode mVideoPlayerMode = VideoPlayerMode.NORMAL_VIDEO_PALYER;
    /**
     * 当前的视频播放器模式,默认是普通播放器。
     */
    protected VideoPlayerMode mCurrentVideoPlayerMode = VideoPlayerMode.NORMAL_VIDEO_PALYER;
    /**
     * SurfaceView的比例模式,默认是等间距填充父控件
     */
    protected SurfaceAspectRatioMode mSurfaceAspectRatioMode = SurfaceAspectRatioMode.EQUAL_PROPORTION_FIT_PARENT;

    /**
     * On a full-screen copy, the inline player that created it; resolveNormalVideoShow reads it to
     * restore that player and then sets it to null.
     */
    protected BaseVideoPlayer mLastVideoPlayer = null;
    /**
     * 视频显示区域根布局。
     */
    protected ViewGroup mTextureContainer;
    /**
     * 视频显示的View。
     */
    protected TextureRenderView mTextureRenderView;
    /**
     * 视频播放封面。
     */
    protected ImageView mCoverImageView;
    /**
     * 中间播放按钮。
     */
    protected ImageView mCenterPlayButton;
    /**
     * 中间暂停按钮。
     */
    protected ImageView mCenterPauseButton;
    /**
     * 播放错误中间按钮。
     */
    protected ImageView mCenterErrorButton;
    /**
     * 视频布局的顶部容器。
     */
    protected LinearLayout mTopContainer;
    /**
     * 顶部返回按钮。
     */
    protected ImageView mBackButton;
    /**
     * 视频题目。
     */
    protected TextView mTitleTextView;
    /**
     * 底部的容器
     */
    protected LinearLayout mBottomContainer;
    /**
     * 负责播放的控制按钮。
     */
    protected ImageView mPlayControlButton;
    /**
     * 切换全屏按钮。
     */
    protected ImageView mFullScreenControlButton;
    /**
     * 主要在全屏模式，锁屏不能旋转。
     */
    protected ImageView mLockButton;
    /**
     * 小窗口关闭按钮。
     */
    protected ImageView mSmallCloseButton;
    /**
     * 视频任务进度
     */
    protected SeekBar mPlayProgressSeekBar;
    /**
     * 底部进度
     */
    protected ProgressBar mBottomProgressBar;
    /**
     * 当前播放进度时间。
     */
    protected TextView mCurrentTimeTextView;
    /**
     * 持续时间。
     */
    protected TextView mDurationTimeTextView;
    /**
     * 加载进度
     */
    protected ProgressBar mLoadingProgressBar;

    protected View vStatusBar;
    /**
     * 进入全屏前的系统UI可见性。
     */
    private int mSystemUiVisibility;
    /**
     * 可以显示actionBar。
     */
    protected boolean mActionBar = true;
    /**
     * 可以显示statusBar。
     */
    protected boolean mStatusBar = true;

    /**
     * When true, navigation keys are hidden on entering full screen and restored from
     * mSystemUiVisibility on exit.
     */
    protected boolean mHideKey = true;
    /**
     * 是否显示全屏动画。
     */
    private boolean mShowFullAnimation = false;

    /**
     * One instance is shared: resolveFullVideoShow hands it to the copy and redirects its
     * listener, and resolveNormalVideoShow points it back to the inline player.
     */
    protected OrientationUtils mOrientationUtils;

    protected Surface mSurface;

    /**
     * Snapshot of the video frame shown as cover while paused; it travels to the copy on entry and
     * back to the inline player on exit.
     */
    protected Bitmap mFullPauseBitmap = null;

    protected int mRotation = 0;

    protected boolean mRotateViewAuto = false;
    /**
     * 锁屏，不允许横屏幕。
     */
    protected boolean mLockLand = false;

    /**
     * This flag and the speed, looping, live and full-screen-activity fields are stored here and
     * copied to the full-screen copy by startWindowFullscreen.
     */
    protected boolean isCacheFile = false;

    protected float mSpeed = 1;

    protected boolean mLooping = false;

    protected boolean isLive = false;

    protected boolean isFullScreenActivity = false;

    /**
     * Passed, together with the cache flag, cache path, headers and extra objects, to the copy's
     * setVideoUrl.
     */
    protected String mOriginUrl;

    protected String mUrl;

    protected boolean mCacheWithPlay;

    protected File mCachePath;

    protected Map<String, String> mMapHeadData;

    protected Object[] mObjects;

    /**
     * On-screen x and y of the inline view, with y reduced by bar heights; a new array is made on
     * each entry and the same array is shared with the copy, so both players read one position.
     */
    protected int[] mListItemRect;

    /**
     * Width and height of the inline view at entry, used to shrink the copy back when the exit is
     * animated.
     */
    protected int[] mListItemSize;

    /**
     * Bound to the looper of the thread that constructs the view, and runs the delayed transition
     * and exit steps.
     */
    protected Handler mHandler = new Handler();
    /**
     * 初始化封面的尺寸
     */
    protected boolean isInitCoverImageViewSize = false;
    /**
     * 视频区域的背景颜色，为了是非16:9。
     */
    protected int surfaceBackgroundColor;

    public BaseVideoPlayer(Context context) {
        super(context);
        // Each constructor sets a black video background, which colours the full-screen wrapper.
        surfaceBackgroundColor = Color.BLACK;
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceBackgroundColor = Color.BLACK;
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceBackgroundColor = Color.BLACK;
    }

    /**
     * Picked by reflection in startWindowFullscreen when the subclass declares a public
     * constructor with this signature; both mode fields start at the given mode.
     */
    public BaseVideoPlayer(Context context, VideoPlayerMode videoPlayerMode) {
        super(context);
        this.surfaceBackgroundColor = Color.BLACK;
        this.mVideoPlayerMode = videoPlayerMode;
        this.mCurrentVideoPlayerMode = videoPlayerMode;
    }
    /**
     * 设置视频类型为正常或者全屏或者小视频
     *
     * @param videoPlayerMode 播放器模式。
     * @return this
     */
    public BaseVideoPlayer setVideoPlayerMode(VideoPlayerMode videoPlayerMode) {
        // Expects mLockButton to be set up already; the full-screen mode shows the lock button,
        // while other modes leave its visibility unchanged.
        this.mVideoPlayerMode = videoPlayerMode;
        if (videoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
            mLockButton.setVisibility(VISIBLE);
        }
        return this;
    }

    public VideoPlayerMode getVideoPlayerMode() {
        return mVideoPlayerMode;
    }

    public BaseVideoPlayer setSurfaceAspectRatioMode(SurfaceAspectRatioMode surfaceAspectRatioMode) {
        this.mSurfaceAspectRatioMode = surfaceAspectRatioMode;
        return this;
    }

    public BaseVideoPlayer enableMediaCodec(boolean enable) {
        // Applies to the shared manager instance, so every player using that manager is affected,
        // not only this view.
        VideoPlayerManager.instance(getContext()).enableMediaCodec(enable);
        return this;
    }

    public BaseVideoPlayer setLive(boolean d) {
        this.isLive = d;
        return this;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }
    /**
     * 背景颜色
     *
     * @param color 背景颜色
     */
    public void setSurfaceBackgroundColor(int color) {
        this.surfaceBackgroundColor = color;
    }


    public void setActionBar(boolean b) {
        this.mActionBar = b;
    }

    public void setStatusBar(boolean b) {
        this.mStatusBar = b;
    }

    public void setHideKey(boolean b) {
        this.mHideKey = b;
    }

    public boolean isRotateViewAuto() {
        return this.mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean b) {
        this.mRotateViewAuto = b;
        // Before setOrientationUtils has run, only the flag is stored; setOrientationUtils applies
        // it later.
        if (mOrientationUtils != null)
            mOrientationUtils.setEnable(b);
    }

    public boolean isLockLand() {
        return this.mLockLand;
    }

    public void setLockLand(boolean b) {
        this.mLockLand = b;
        // Enables the sensor as the inverse of the lock, so whichever of setLockLand and
        // setRotateViewAuto runs last decides whether OrientationUtils is enabled.
        if (mOrientationUtils != null)
            mOrientationUtils.setEnable(!b);
    }

    public boolean isFullScreenActivity() {
        return isFullScreenActivity;
    }

    public void setFullScreenActivity(boolean fullScreenActivity) {
        isFullScreenActivity = fullScreenActivity;
    }

    public void setTextureRotation(int rotation) {
        this.mRotation = rotation;
    }

    public void setCurrentVideoPlayerMode(VideoPlayerMode currentVideoPlayerMode) {
        // Selecting full screen also marks the full-screen button as selected; other modes leave
        // the button's selected state as it is.
        this.mCurrentVideoPlayerMode = currentVideoPlayerMode;
        if (currentVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
            mFullScreenControlButton.setSelected(true);
        }
    }

    public VideoPlayerMode getCurrentVideoPlayerMode() {
        return mCurrentVideoPlayerMode;
    }

    public void setLastVideoPlayer(BaseVideoPlayer lastVideoPlayer) {
        this.mLastVideoPlayer = lastVideoPlayer;
    }

    public void setOrientationUtils() {
        // The context must be an Activity, or this cast throws ClassCastException; this view
        // becomes the listener and the sensor follows mRotateViewAuto.
        this.mOrientationUtils = new OrientationUtils((Activity) getContext());
        mOrientationUtils.setEnable(mRotateViewAuto);
        mOrientationUtils.setOrientationListener(this);
    }

    public void onVideoDestroy() {
        // Releases the orientation helper and drops the reference, after which setRotateViewAuto
        // and setLockLand only store flags.
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
            mOrientationUtils.setOrientationListener(null);
            mOrientationUtils = null;
        }
    }

    @Override
    public void onConfigurationChanged(int orientation) {
        // Orientation callbacks are ignored unless auto rotation is on.
        if (!isRotateViewAuto()) {
            return;
        }

        // For values 1 and 2, a full-screen player only asks OrientationUtils to turn, and only
        // when unlocked, while any other player records state and enters full screen. For example,
        // value 2 on an inline player calls startWindowFullscreen with 2, and resolveFullVideoShow
        // later turns to 2.
        if (orientation == 1) {
            if (mVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
                if (!isLockLand()) {
                    if (mOrientationUtils != null) {
                        mOrientationUtils.changeOrientationTo(1);
                    }
                }
            } else {
                setLastState();
                startWindowFullscreen(getContext(), mActionBar, mStatusBar);
            }
        } else if (orientation == 2) {
            if (mVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
                if (!isLockLand()) {
                    if (mOrientationUtils != null) {
                        mOrientationUtils.changeOrientationTo(2);
                    }
                }
            } else {
                setLastState();
                startWindowFullscreen(getContext(), mActionBar, mStatusBar, 2);
            }
        } else {
            // Any other value makes an unlocked full-screen player record its state and leave full
            // screen; inline players ignore it.
            if (mVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
                if (!isLockLand()) {
                    setLastState();
                    clearFullscreen();
                }
            }
        }
    }

    private ViewGroup getViewGroup() {
        // The activity's content root, found by scanning the context chain; the full-screen
        // wrapper is added to and removed from this group.
        return (ViewGroup) CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
    }
    /**
     * 去除视频
     *
     * @param vp 根据父控件
     * @param id 视频控件的id
     */
    private void removeVideo(ViewGroup vp, int id) {
        // The player sits inside a wrapper FrameLayout, so the wrapper (its parent) is what gets
        // removed from the content view.
        View videoView = vp.findViewById(id);
        if (videoView != null && videoView.getParent() != null) {
            vp.removeView((ViewGroup) videoView.getParent());
        }
    }
    /**
     * 保存的状态
     *
     * @param context
     * @param actionBar 是否隐藏actionBar
     * @param statusBar 是否隐藏statusBar
     */
    private void saveLocationStatus(Context context, boolean statusBar, boolean actionBar) {
        // getLocationOnScreen gives absolute coordinates; each enabled bar's height is subtracted
        // from y. Example: y 600, status bar 72, action bar 168, both flags true, gives 360.
        getLocationOnScreen(mListItemRect);
        int statusBarH = CommonUtil.getStatusBarHeight(context);
        int actionBarH = CommonUtil.getActionBarHeight((Activity) context);
        if (statusBar) {
            mListItemRect[1] = mListItemRect[1] - statusBarH;
        }
        if (actionBar) {
            mListItemRect[1] = mListItemRect[1] - actionBarH;
        }
        mListItemSize[0] = getWidth();
        mListItemSize[1] = getHeight();
    }
    /**
     * 启动全屏窗口模式。
     *
     * @param context   上下文
     * @param actionBar 是否隐藏actionBar
     * @param statusBar 是否隐藏statusBar
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Enters full screen with orientation value 1.
        startWindowFullscreen(context, actionBar, statusBar, 1);
    }
    /**
     * 启动全屏窗口模式。
     *
     * @param context   上下文
     * @param actionBar 是否隐藏actionBar
     * @param statusBar 是否隐藏statusBar
     */
    private void startWindowFullscreen(final Context context, final boolean actionBar, final boolean statusBar,
                                       final int screenChanged) {
        // Captured before any bar is hidden so that exit can restore the earlier UI flags.
        mSystemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        if (mHideKey) {
            CommonUtil.hideNavKey(context);
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;

        // Fresh arrays on every entry; the copy receives these same references further down.
        mListItemRect = new int[2];
        mListItemSize = new int[2];
        final ViewGroup vp = getViewGroup();
        removeVideo(vp, FULLSCREEN_ID);
        // Snapshots the current frame as cover before the inline texture view is removed.
        pauseFullCoverLogic();
        // The inline container is emptied; the copy builds its own view through addTextureView
        // below, and the inline player calls addTextureView again when full screen ends.
        if (mTextureContainer.getChildCount() > 0) {
            mTextureContainer.removeAllViews();
        }
        saveLocationStatus(context, statusBar, actionBar);

        try {
            // 子类是否提供了带播放器模式的构造方法
            boolean hasSmall = false;
            // getConstructor finds only public constructors; any failure leaves hasSmall false and
            // falls back to a public Context-only constructor.
            try {
                getClass().getConstructor(Context.class, VideoPlayerMode.class);
                hasSmall = true;
            } catch (Exception e) {

            }
            Constructor<BaseVideoPlayer> constructor;
            if (!hasSmall) {
                constructor = (Constructor<BaseVideoPlayer>) getClass().getConstructor(Context.class);
            } else {
                constructor = (Constructor<BaseVideoPlayer>) getClass().getConstructor(Context.class, VideoPlayerMode.class);
            }

            final BaseVideoPlayer videoPlayer;
            if (!hasSmall) {
                videoPlayer = constructor.newInstance(getContext());
            } else {
                videoPlayer = constructor.newInstance(getContext(), VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER);
            }
            // The id lets removeVideo and backToNormal find this copy in the content view later.
            videoPlayer.setId(FULLSCREEN_ID);
            videoPlayer.setVideoPlayerMode(VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER);
            videoPlayer.setCurrentVideoPlayerMode(VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER);
            videoPlayer.setSurfaceAspectRatioMode(mSurfaceAspectRatioMode);

            videoPlayer.setLooping(mLooping);
            videoPlayer.setSpeed(mSpeed);
            videoPlayer.setLive(isLive);
            videoPlayer.setRotateViewAuto(mRotateViewAuto);
            // The copy always starts unlocked, whatever the inline player's lock state is.
            videoPlayer.setLockLand(false);
            videoPlayer.mFullScreenControlButton.setSelected(true);
            videoPlayer.setFullScreenActivity(isFullScreenActivity);
            // The wrapper fills the content view, and its background shows around video that does
            // not fill it.
            final FrameLayout.LayoutParams flLayoutParams =
                    new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            final FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(surfaceBackgroundColor);
            // Animated path: the copy starts at the inline size and position inside the wrapper,
            // and after 300 ms a transition grows it to full size through resolveFullVideoShow.
            if (mShowFullAnimation) {
                FrameLayout.LayoutParams frameLayoutParams =
                        new FrameLayout.LayoutParams(getWidth(), getHeight());
                frameLayoutParams.setMargins(mListItemRect[0], mListItemRect[1], 0, 0);
                frameLayoutParams.gravity = Gravity.CENTER;
                frameLayout.addView(videoPlayer, frameLayoutParams);
                vp.addView(frameLayout, flLayoutParams);
                final BaseVideoPlayer videoPlayer1 = videoPlayer;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TransitionManager.beginDelayedTransition(vp);
                        resolveFullVideoShow(context, videoPlayer1, frameLayout, screenChanged);
                    }
                }, 300);
            } else {
                FrameLayout.LayoutParams frameLayoutParams =
                        new FrameLayout.LayoutParams(getWidth(), getHeight());
                frameLayoutParams.gravity = Gravity.CENTER;
                frameLayout.addView(videoPlayer, frameLayoutParams);
                vp.addView(frameLayout, flLayoutParams);

                // Non-animated path: copy and wrapper stay invisible while resolveFullVideoShow
                // resizes them at once, so the inline-sized frame is never drawn.
                videoPlayer.setVisibility(View.INVISIBLE);
                frameLayout.setVisibility(View.INVISIBLE);
                resolveFullVideoShow(context, videoPlayer, frameLayout, screenChanged);
            }
            videoPlayer.isCacheFile = this.isCacheFile;
            videoPlayer.mFullPauseBitmap = mFullPauseBitmap;
            videoPlayer.mListItemRect = mListItemRect;
            videoPlayer.mListItemSize = mListItemSize;
            // Uses the original URL rather than mUrl, and passes the same cache and header
            // settings.
            videoPlayer.setVideoUrl(mOriginUrl, mCacheWithPlay, mCachePath, mMapHeadData, mObjects);

            videoPlayer.addTextureView();
            // The copy takes over the manager's last state and becomes the manager's listener, so
            // playback callbacks now reach the copy instead of this view.
            videoPlayer.setStateAndUi(VideoPlayerManager.instance(getContext()).getLastState());
            videoPlayer.setLastVideoPlayer(this);
            videoPlayer.mFullScreenControlButton.setSelected(true);
            VideoPlayerManager.instance(getContext()).setOnMediaPlayerListener(videoPlayer);
            // Resume is called on the copy only when the manager's last recorded state is 3.
            if (VideoPlayerManager.instance(getContext()).getLastState() == 3) {
                videoPlayer.onVideoResume();
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void pauseFullCoverLogic() {
        // Captures a frame only when the manager's last state calls for a cover and no usable
        // bitmap exists; a failed capture leaves the field null.
        if (isNeedCoverImage() && mTextureRenderView != null && (mFullPauseBitmap == null || mFullPauseBitmap.isRecycled())) {
            try {
                mFullPauseBitmap = mTextureRenderView.getBitmap(mTextureRenderView.getSizeW(), mTextureRenderView.getSizeH());
            } catch (Exception e) {
                e.printStackTrace();
                mFullPauseBitmap = null;
            }
        }
    }

    protected boolean isNeedCoverImage() {
        // True only when the manager's last recorded state is 4 or 5.
        return (VideoPlayerManager.instance(getContext()).getLastState() == 4
                || VideoPlayerManager.instance(getContext()).getLastState() == 5);
    }

    private void resolveFullVideoShow(Context context, final BaseVideoPlayer videoPlayer, final FrameLayout frameLayout, final int screenChanged) {
        // The copy was added to the wrapper with FrameLayout params, so this cast holds; margins
        // are cleared and it is stretched to fill the wrapper.
        FrameLayout.LayoutParams flLayoutParams = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        flLayoutParams.setMargins(0, 0, 0, 0);
        flLayoutParams.height = LayoutParams.MATCH_PARENT;
        flLayoutParams.width = LayoutParams.MATCH_PARENT;
        flLayoutParams.gravity = Gravity.CENTER;
        videoPlayer.setLayoutParams(flLayoutParams);

        videoPlayer.setVideoPlayerMode(VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER);
        videoPlayer.setCurrentVideoPlayerMode(VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER);
        // An existing helper is redirected to the copy, otherwise one is created here; either way
        // both players end up holding the same instance.
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(videoPlayer.isRotateViewAuto());
            mOrientationUtils.setOrientationListener(videoPlayer);
            videoPlayer.mOrientationUtils = mOrientationUtils;
        } else {
            mOrientationUtils = new OrientationUtils((Activity) context);
            mOrientationUtils.setEnable(videoPlayer.isRotateViewAuto());
            mOrientationUtils.setOrientationListener(videoPlayer);
            videoPlayer.mOrientationUtils = mOrientationUtils;
        }
        final BaseVideoPlayer videoPlayer2 = videoPlayer;
        if (mShowFullAnimation) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 300 ms later, together with the animated resize, before copy and
                    // wrapper are shown.
                    mOrientationUtils.changeOrientationTo(screenChanged);//转向
                    videoPlayer2.setVisibility(VISIBLE);
                    frameLayout.setVisibility(VISIBLE);
                }
            }, 300);
        } else {
            // The turn is requested only when getIsLand() reports a value other than 1.
            if (mOrientationUtils != null && mOrientationUtils.getIsLand() != 1) {//转向
                mOrientationUtils.changeOrientationTo(screenChanged);
            }
            videoPlayer2.setVisibility(VISIBLE);
            frameLayout.setVisibility(VISIBLE);
        }
        // Marks the inline player as being in full screen, even though the visible player is the
        // copy.
        mCurrentVideoPlayerMode = VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER;
        videoPlayer.mFullScreenControlButton.setSelected(true);
    }

    //退出全屏，主要用于返回前回收全屏画面
    public void clearFullscreen() {
        // Turns the sensor off and requests orientation 0 before the view swap; the 500 ms delay
        // applies only when animation is on and a helper exists.
        mCurrentVideoPlayerMode = VideoPlayerMode.NORMAL_VIDEO_PALYER;
        int delay = 0;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(false);
            mOrientationUtils.setOrientationListener(null);
            mOrientationUtils.changeOrientationTo(0);
            delay = 500;
        }
        if (mShowFullAnimation) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        } else {
            // Without animation, backToNormal runs on the next pass of the handler's message loop
            // instead of inside this call.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            });
        }
    }

    private void backToNormal() {
        final ViewGroup vp = getViewGroup();
        // Works when called on either player, since the copy is looked up by id in the content
        // view.
        final View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF != null) {
            final BaseVideoPlayer gsyVideoPlayer = (BaseVideoPlayer) oldF;
            // The cover bitmap goes back to the inline player: the copy's linked player when this
            // is the copy, otherwise this view itself.
            if (mVideoPlayerMode == VideoPlayerMode.FULLSCREEN_VIDEO_PLAYER) {
                if (gsyVideoPlayer.mLastVideoPlayer != null) {
                    gsyVideoPlayer.mLastVideoPlayer.pauseFullBackCoverLogic(gsyVideoPlayer);
                }
            } else {
                pauseFullBackCoverLogic(gsyVideoPlayer);
            }
            if (mShowFullAnimation) {
                TransitionManager.beginDelayedTransition(vp);
                FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
                // mListItemRect and mListItemSize are shared with the copy, so the copy shrinks
                // back to the inline view's saved place and size before removal 400 ms later.
                flParams.setMargins(mListItemRect[0], mListItemRect[1], 0, 0);
                flParams.width = mListItemSize[0];
                flParams.height = mListItemSize[1];
                flParams.gravity = Gravity.NO_GRAVITY;
                gsyVideoPlayer.setLayoutParams(flParams);
                final BaseVideoPlayer gsyVideoPlayer1 = gsyVideoPlayer;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolveNormalVideoShow(oldF, vp, gsyVideoPlayer1);
                    }
                }, 400);
            } else {
                resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
            }
        } else {
            // With no copy present, bars and nav keys are still restored from this view's saved
            // state.
            resolveNormalVideoShow(null, vp, null);
        }
    }

    private void pauseFullBackCoverLogic(BaseVideoPlayer gsyVideoPlayer) {
        if (isNeedCoverImage() && gsyVideoPlayer != null && gsyVideoPlayer.mTextureRenderView != null) {
            // Reuses the copy's bitmap when it is still valid, otherwise snapshots the copy's
            // texture view; both steps run only when a cover is needed.
            if (gsyVideoPlayer.mFullPauseBitmap != null && !gsyVideoPlayer.mFullPauseBitmap.isRecycled()) {
                mFullPauseBitmap = gsyVideoPlayer.mFullPauseBitmap;
            } else {
                try {
                    mFullPauseBitmap = gsyVideoPlayer.mTextureRenderView.getBitmap(gsyVideoPlayer.mTextureRenderView.getSizeW(), gsyVideoPlayer.mTextureRenderView.getSizeH());
                } catch (Exception e) {
                    e.printStackTrace();
                    mFullPauseBitmap = null;
                }
            }
        }

    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, BaseVideoPlayer gsyVideoPlayer) {
        // The link is read before it is cleared below, because it is still needed to restore the
        // inline player.
        BaseVideoPlayer last = gsyVideoPlayer == null ? null : gsyVideoPlayer.mLastVideoPlayer;
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView((ViewGroup) oldF.getParent());
            if (gsyVideoPlayer != null)
                gsyVideoPlayer.mLastVideoPlayer = null;
        }
        mCurrentVideoPlayerMode = VideoPlayerMode.NORMAL_VIDEO_PALYER;
        // startWindowFullscreen stored the UI flags and bar settings on the inline player, so its
        // values are used whenever the link exists.
        BaseVideoPlayer source = last != null ? last : this;
        if (source.mHideKey) {
            CommonUtil.showNavKey(getContext(), source.mSystemUiVisibility);
        }
        CommonUtil.showSupportActionBar(getContext(), source.mActionBar, source.mStatusBar);
        if (last != null) {
            last.setCurrentVideoPlayerMode(VideoPlayerMode.NORMAL_VIDEO_PALYER);
            // The inline player rebuilds its texture view, takes the manager's last state, takes
            // back orientation callbacks and becomes the manager listener again, resuming only
            // when that state is 3.
            last.addTextureView();
            last.setStateAndUi(VideoPlayerManager.instance(getContext()).getLastState());
            if (last.mOrientationUtils != null) {
                last.mOrientationUtils.setOrientationListener(last);
                last.mOrientationUtils.setEnable(last.isRotateViewAuto());
            }
            VideoPlayerManager.instance(getContext()).setOnMediaPlayerListener(last);
            if (VideoPlayerManager.instance(getContext()).getLastState() == 3) {
                last.onVideoResume();
            }
        }
    }

    /**
     * 初始化操作
     */
    protected void init(Context context) {

    }

    /**
     * 构建视频的View
     */
    protected abstract void addTextureView();
    /**
     * 设置状态和UI
     *
     * @param state VideoPlayerManager。
     */
    protected abstract void setStateAndUi(int state);
    /**
     * 记录上一次状态
     */
    protected abstract void setLastState();
    /**
     * 视频的暂停
     */
    public void onVideoPause(){}
    /**
     * 视频的重新开始播放
     */
    public void onVideoResume(){}

    /**
     * The full-screen copy is configured through this overload with the inline player's URL and
     * settings.
     */
    public abstract boolean setVideoUrl(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, Object... objects);

    public abstract boolean setVideoUrl(String url, boolean cacheWithPlay, File cachePath, Object... objects);


    public abstract boolean setVideoUrl(String url, boolean cacheWithPlay, Object... objects);

    /**
     * 准备播放
     */
    public abstract void prepareVideo() ;

}
