/*
 * Shows and updates the floating dialog that accompanies a hold-to-talk recording.
 * showRecordingDialog builds the dialog and caches its views on first use. recording, wantToCancel
 * and tooShort then switch its background, icon and label, and update rewrites the elapsed time.
 * Every update method does nothing unless the dialog exists and is showing, and dismissDialog
 * drops the dialog so that the next show builds a fresh one.
 */
package com.ixrirex.firstgrid.im.audio;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.text.DecimalFormat;

/**
 * 语音录音对话框管理类
 */
public class AudioRecordDialogManager {

	private Dialog dialog;
	private Context context;
	private LinearLayout rootView;
	private FGTextView tvTime;
	private ImageView ivIcon;
	private ImageView ivVoice;
	private FGTextView tvLable;
	/**
	 * The pattern "00" pads each number to at least two digits, so 5 becomes "05".
	 */
	private DecimalFormat df = new DecimalFormat();

	public AudioRecordDialogManager(Context mContext) {
		this.context = mContext;
		this.df.applyPattern("00");
	}
	
	public void showRecordingDialog() {
		// Views are looked up only when a new dialog is built; once dismissDialog nulls the
		// dialog, they are looked up again from the new one.
		if (dialog == null) {
			dialog = new Dialog(context, R.style.AudioRecordDialog);
			dialog.setContentView(R.layout.dialog_audio_recorder);
			
			// The root id comes from the com.ixrirex.firstgrid_android R class, unlike the other
			// ids.
			rootView = (LinearLayout) dialog.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
			tvTime = (FGTextView) dialog.findViewById(R.id.id_recorder_dialog_time);
			ivIcon = (ImageView) dialog.findViewById(R.id.id_recorder_dialog_icon);
			ivVoice = (ImageView) dialog.findViewById(R.id.id_recorder_dialog_voice);
			tvLable = (FGTextView) dialog.findViewById(R.id.id_recorder_dialog_label);
		}
		dialog.show();
	}

	// Tip上滑取消，time继续计时
	public void recording() {
		if (dialog != null && dialog.isShowing()) {
			rootView.setBackgroundResource(R.drawable.bg_gray_deep_4_corner_4dp);
			// Switching to the recording look resets the clock text, and update overwrites it on
			// the next tick.
			tvTime.setText("00:00");
			tvTime.setVisibility(View.VISIBLE);
			ivIcon.setVisibility(View.VISIBLE);
			ivVoice.setVisibility(View.VISIBLE);
			tvLable.setVisibility(View.VISIBLE);
			ivIcon.setImageResource(R.mipmap.icon_voice_ing);
			tvLable.setText(context.getString(R.string.unpress_send_up_move_cancel));
		}
	}

	// Tip显示正在取消，time消失
	public void wantToCancel() {
		if (dialog != null && dialog.isShowing()) {
			rootView.setBackgroundResource(R.drawable.bg_red_4_corner_4dp);
			tvTime.setVisibility(View.GONE);
			ivIcon.setVisibility(View.VISIBLE);
			ivVoice.setVisibility(View.GONE);
			tvLable.setVisibility(View.VISIBLE);
			ivIcon.setImageResource(R.mipmap.icon_withdraw);
			tvLable.setText(context.getString(R.string.unpress_cancel_to_send));
		}
	}

	// Tip显示时间过短，time消失
	public void tooShort() {
		if (dialog != null && dialog.isShowing()) {
			rootView.setBackgroundResource(R.drawable.bg_gray_deep_4_corner_4dp);
			tvTime.setVisibility(View.GONE);
			ivIcon.setVisibility(View.VISIBLE);
			ivVoice.setVisibility(View.GONE);
			tvLable.setVisibility(View.VISIBLE);
			ivIcon.setImageResource(R.mipmap.toast_failed);
			tvLable.setText(context.getString(R.string.record_audio_too_short));
		}
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			// Clearing the reference makes the other methods ignore calls until the dialog is
			// shown again.
			dialog = null;
		}
	}

	/**
	 * time is in whole seconds: 75 gives min 1 and sec 15, shown as "01:15". voiceLevel only goes
	 * to the log, and the view shows time alone.
	 */
	public void update(long time, int voiceLevel) {
		if (dialog != null && dialog.isShowing()) {
			Log.e("updateVoiceLevel()", "VoiceLevel = " + voiceLevel);
			if (time == 0) {
				tvTime.setText("00:00");
			} else {
				long min = time / 60;
				long sec = time % 60;
				tvTime.setText(df.format(min) + ":" + df.format(sec));
			}
		}
	}
}
