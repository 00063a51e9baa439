/*
 * Plays one video from details passed in the launching intent. beforeSetContentView sets a
 * transparent status bar and reads the extras, onActivityCreate configures videoPlayer and gives
 * it the URL, and the first onResume prepares playback. After that the player is paused on every
 * onPause and destroyed in onDestroy, and back presses go to the player first.
 */
package com.ixrirex.firstgrid.im.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.elnora.media_player.video.player.BaseVideoPlayer;
import com.elnora.media_player.video.player.StandardVideoPlayer;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.BaseActivity;

public class SmallVideoPlayActivity extends BaseActivity {
    @BindView(R.id.videoPlayer)
    StandardVideoPlayer videoPlayer;

    private String videoUrl;
    private String videoTitle;
    private long videoSize;
    private long videoDuration;
    private String senderName;
    private long sendTimestamp;

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(getWindow(), false);

        // Extras are read before the content view is set, so they are ready by onActivityCreate.
        // Missing string extras stay null, size and duration default to 0, and the send time
        // defaults to the current time.
        videoUrl = getIntent().getStringExtra("VideoUrl");
        videoTitle = getIntent().getStringExtra("VideoTitle");
        videoSize = getIntent().getLongExtra("VideoSize", 0);
        videoDuration = getIntent().getLongExtra("VideoDuration", 0);
        senderName = getIntent().getStringExtra("SenderName");
        sendTimestamp = getIntent().getLongExtra("SendTimestamp", System.currentTimeMillis());
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_small_video_player;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        /**设置视频播放参数*/
        // 是否使用MediaCodec解码(不能保证所有机型兼容)
        videoPlayer.enableMediaCodec(true);
        // The colour is ARGB with alpha ff, so the surface behind the video is fully opaque.
        videoPlayer.setSurfaceBackgroundColor(0xff333333);
        // 全屏后是否显示标题
        videoPlayer.setFullScreenActivity(true);
        // 全屏后是否显示控制栏
        videoPlayer.setFullScreenControlEnable(false);
        // 全屏后是否自动旋转屏幕
        videoPlayer.setRotateViewAuto(false);
        // 绑定屏幕方向及全屏旋转控制
        videoPlayer.setOrientationUtils();

        /**设置视频地址源*/
        // 设置是否直播视频
        videoPlayer.setLive(false);
        /**
         * 窗口比例 EQUAL_PROPORTION_FIT_PARENT: 保持原有比例，适应父窗口
         * */
        videoPlayer.setSurfaceAspectRatioMode(BaseVideoPlayer.SurfaceAspectRatioMode.EQUAL_PROPORTION_FIT_PARENT);
        // The URL and title from the intent are handed over here, and playback waits for
        // prepareVideo in onResume.
        videoPlayer.setVideoUrl(videoUrl, true, videoTitle);
        // 设置是否循环播放
        videoPlayer.setLooping(false);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open;
        // otherwise the press goes on to the normal activity handling.
        if (videoPlayer.onBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Makes onResume prepare the video only the first time, so returning from another screen does
     * not prepare it again.
     */
    private boolean init = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!init) {
            init = true;
            // 首次进入时准备播放
            videoPlayer.prepareVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one before onDestroy.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy runs.
        videoPlayer.onVideoDestroy();
        super.onDestroy();
    }
}
