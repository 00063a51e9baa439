/*
 * Turns a text view into a hold-to-talk button that records a voice message and reports the
 * finished file. A long press marks the button ready and asks the shared AudioRecordManager to
 * start. The prepared callback shows the dialog and starts a thread that ticks every 100 ms,
 * posting messages to a Handler that refreshes the dialog and enforces the time limit. Finger
 * moves switch between the recording and want-to-cancel states. Lifting the finger cancels,
 * rejects a clip that is too short, or releases the recorder and passes the duration, path and
 * name to the finish listener. mReady, isRecording and mTime are shared between the UI thread and
 * the ticking thread, and reset returns all of them to idle.
 */
package com.ixrirex.firstgrid.im.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 长按说话的录音按钮
 */
public class AudioRecorderButton extends FGTextView {

	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_WANT_TO_CANCEL = 3;
	/**
	 * This is the button's visual state, and changeState redraws only when it changes.
	 */
	private int mCurrentState = STATE_NORMAL;

	/**
	 * This is how many pixels the finger may stray above or below the button before a move counts
	 * as cancel.
	 */
	private static final int DISTANCE_Y_CANCEL = 50;
	private AudioRecordDialogManager mDialogManager;
	private AudioRecordManager mAudioManager;

	private Context mContext;
	// 正在录音中
	private boolean isRecording = false;

	/**
	 * Elapsed seconds, advanced in 0.1 steps by the ticking thread and read on the UI thread.
	 */
	private float mTime;
	// 最大设置到60秒就停止录音
	public static float MAX_VOICE_TIME = 60;

	/**
	 * Set by the long press and cleared by reset, it lets ACTION_UP tell a real recording from a
	 * short tap.
	 */
	private boolean mReady;

	/**
	 * Set when the time limit fires, so the following ACTION_UP only resets instead of finishing a
	 * second time.
	 */
	private boolean mTimeOut = false;
	/**
	 * This string literal serves only as the lock shared by the prepared callback, the prepared
	 * message and ACTION_UP.
	 */
	private static String AUDIO_PREPARE = "audio_prepare";
	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOICE_CHANGED 	= 0x111;
	private static final int MSG_AUDIO_TIMEOUT	= 0x112;

	// 用作录音文件名的前缀
	private String GUID = "";

	public AudioRecorderButton(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	/**
	 * 长按时准备录音，AudioManager准备好后开始录音，同时开启一个计时线程，
	 * 通过handler不断更新录音时长
	 */
	private void init() {
		mDialogManager = new AudioRecordDialogManager(mContext);
		mAudioManager = AudioRecordManager.getInstance();
		// The manager is a singleton with one listener slot, so this registration replaces any
		// other button's listener.
		mAudioManager.setOnAudioStateListener(mAudioStateListener);
		
		setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// 设置状态为准备就绪
				mReady = true;
				// A null GUID becomes an empty prefix for the file name.
				mAudioManager.prepareAudio((GUID == null) ? "" : GUID);
				return false;
			}
		});
	}
	public void setGUID(String GUID) {
		this.GUID = GUID;
	}
	/**
	 * Re-registers this button's listener after another user of the shared manager has replaced
	 * it.
	 */
	public void resume() {
        if (mAudioManager != null) {
            mAudioManager.setOnAudioStateListener(mAudioStateListener);
        }
    }
	/**
	 * Detaches the listener and deletes any file in progress.
	 */
	public void release() {
        if (mAudioManager != null) {
            mAudioManager.setOnAudioStateListener(null);
            mAudioManager.cancel();
        }
    }

	private AudioRecordManager.OnAudioStateListener mAudioStateListener = new AudioRecordManager.OnAudioStateListener() {
		@Override
		public void wellPrepared() {
			// mReady is checked under the lock shared with ACTION_UP, so a gesture already reset
			// does not start the dialog or the ticker.
			synchronized (AUDIO_PREPARE) {
				if (mReady) {
					isRecording = true;
					mDialogManager.showRecordingDialog();

					new Thread(mGetVoiceLevelRunnable).start();
				}
			}
		}
	};

	/**
	 * 计时并获取音量大小的Runnable
	 */
	private Runnable mGetVoiceLevelRunnable = new Runnable() {
		@Override
		public void run() {
			mTime = 0;
			// The loop ends when reset clears isRecording. Each pass sleeps 100 ms, so ten passes
			// add about one second.
			while (isRecording) {
				try {
					Thread.sleep(100);
					mTime += 0.1f;
					mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
					// Once mTime passes MAX_VOICE_TIME, a timeout message is posted on each tick
					// until the handler's reset clears isRecording.
					if (mTime > MAX_VOICE_TIME) {
						mHandler.sendEmptyMessage(MSG_AUDIO_TIMEOUT);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Built with the no-argument constructor, the Handler runs its messages on the looper of the
	 * thread that constructs the view.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AUDIO_PREPARED:
				synchronized (AUDIO_PREPARE) {
					if (mReady) {
						isRecording = true;
						// 显示应该在audio end prepared以后
						mDialogManager.showRecordingDialog();
						new Thread(mGetVoiceLevelRunnable).start();
					}
				}
				break;

			case MSG_VOICE_CHANGED:
				// The elapsed seconds are truncated for the clock, so 12.7 shows as 00:12.
				mDialogManager.update((long) mTime, mAudioManager.getVoiceLevel(7));
				break;

				// 超过录音的最大秒数
			case MSG_AUDIO_TIMEOUT:
				mTimeOut = true;
				// Reaching the limit while recording finishes the clip as a normal release on lift
				// would; in the cancel state the file is deleted instead.
				if (mCurrentState == STATE_RECORDING) {
					mDialogManager.dismissDialog();
					// release -> getCurrentPath(文件路径) -> listener -> finish
					mAudioManager.release();
					if (audioRecorderFinishListener != null) {
						// Adding 0.3 before truncating rounds fractions of 0.7 or more up: 4.8
						// reports 5, while 4.6 reports 4.
						audioRecorderFinishListener.onFinish((int) (mTime + 0.3f), mAudioManager.getCurrentFilePath(), mAudioManager.getCurrentFileName());
					}
				} else if (mCurrentState == STATE_WANT_TO_CANCEL) {
					mDialogManager.dismissDialog();
					mAudioManager.cancel();
				}
				reset();
				break;

			}
			super.handleMessage(msg);
		}
	};

	// 处理按下、滑动、抬起和取消
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 用户手指触摸到屏幕
			mTimeOut = false;
			changeState(STATE_RECORDING);
			break;
		case MotionEvent.ACTION_MOVE:
			// 用户在屏幕上滑动
			// 当手指滑动到按钮范围外
			if (isRecording) {
				// Moves change state only after recording has really started.
				if (wantToCancel(x, y)) {
					changeState(STATE_WANT_TO_CANCEL);
				} else {
					changeState(STATE_RECORDING);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// 如果还没prepared手指就脱离屏幕,
			// 那么他现在还在recording
			synchronized (AUDIO_PREPARE) {
				// just reset
				if (mTimeOut) {
					// After a timeout the clip has already been handled, so lifting the finger
					// only resets.
					mTimeOut = false;
					reset();
					return super.onTouchEvent(event);
				}
				
				// 如果现在录音还没有准备就绪
				if (!mReady) {
					// No long press happened, so the touch was a short tap, and the user is told
					// to hold the button.
					showWarnToast("按住 说话");
					reset();
					return super.onTouchEvent(event);
				} else if (mCurrentState == STATE_WANT_TO_CANCEL){
					// 准备就绪了，如果是手指上移，则dismiss
					mDialogManager.dismissDialog();
					mAudioManager.cancel();
				} else if (!isRecording || (mTime < 1.f)) {
					// 录音已经结束或摁的时间小于1秒
					mDialogManager.dismissDialog();
					// If recording never started or lasted under one second, the file is
					// discarded.
					mAudioManager.cancel();
					showWarnToast("录音时间过短");
				} else if (mCurrentState == STATE_RECORDING) {
					// 上移不在取消范围内，结束录音并回调文件
					mDialogManager.dismissDialog();
					// release -> getCurrentPath -> listener -> finish
					mAudioManager.release();
					// release keeps the path and name, so the listener can still read them, while
					// cancel would have cleared them.
					if (audioRecorderFinishListener != null) {
						audioRecorderFinishListener.onFinish((int) (mTime + 0.3f), mAudioManager.getCurrentFilePath(), mAudioManager.getCurrentFileName());
					}
				} else {
					mDialogManager.dismissDialog();
					mAudioManager.cancel();
				}
				// Every branch that reaches here returns the button to idle.
				reset();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// 意外情况对话走到cancel
			mDialogManager.dismissDialog();
			// A cancelled gesture discards the recording.
			mAudioManager.cancel();
			reset();
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 统一显示提示信息
	 */
	private void showWarnToast(String toastText) {
		Toast warnToast = new Toast(mContext);
		View warnToastView = LayoutInflater.from(mContext).inflate(R.layout.toast_voice_too_short, null);
		((TextView) warnToastView.findViewById(R.id.tv_toast_short_voice)).setText(toastText);
		warnToast.setView(warnToastView);
		warnToast.setGravity(Gravity.CENTER, 0, 0);
		warnToast.setDuration(Toast.LENGTH_SHORT);
		warnToast.show();
	}

	/**
	 * 恢复状态及标志位
	 */
	private void reset() {
		isRecording = false;
		mTime = 0;
		mReady = false;
		changeState(STATE_NORMAL);
	}

	private boolean wantToCancel(int x, int y) {
		// With a height of 100, y = -60 or y = 151 counts as cancel and y = -40 does not; any x
		// outside the width cancels.
		if (x < 0 || x > getWidth()) {
			return true;
		}
		// 超过按钮的y方向50像素
		if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
			return true;
		}
		return false;
	}

	private void changeState(int state) {
		// A call for the current state does nothing, so repeated ACTION_MOVE events do not redraw.
		if (mCurrentState != state) {
			mCurrentState = state;
			switch (state) {
			case STATE_NORMAL:
				setBackgroundResource(R.drawable.bg_white_4_corner_20dp);
				setText(R.string.hold_down_to_talk);
				break;

			case STATE_RECORDING:
				setBackgroundResource(R.drawable.bg_graye2_4side_20dp);
				setText(R.string.up_to_over);
				// At ACTION_DOWN recording has not started, so the dialog is left alone; a later
				// move back into range restores its recording look.
				if (isRecording) {
					mDialogManager.recording();
				}
				break;

			case STATE_WANT_TO_CANCEL:
				setBackgroundResource(R.drawable.bg_graye2_4side_20dp);
				setText(R.string.unpress_cancel_to_send);
				mDialogManager.wantToCancel();
				break;
			}
		}
	}
	
	public interface OnAudioRecorderFinishListener {
		public void onFinish(int mTime, String filePath, String fileName);
	}
	private OnAudioRecorderFinishListener audioRecorderFinishListener;
	public void setOnAudioRecorderFinishListener(OnAudioRecorderFinishListener listener) {
		audioRecorderFinishListener = listener;
	}
}
