/*
 * A compound view that shows a start date and an end date as text and lets the user change either
 * one by tapping it, which opens a day-only picker given 2010-01-01 00:00:00 and today's date. A
 * picked date is kept only if the start stays on or before the end, checked by judeMentData;
 * otherwise a toast is shown and both texts stay as they were. Accepted picks update the text and,
 * if a listener is set, report the picker's timestamp and a joined range label. The range check
 * expects both texts in yyyy-MM-dd form, so setStartTime and setEndTime should fill them that way
 * first.
 */
package com.ixrirex.firstgrid.ui.xssj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateRangeView extends LinearLayout implements View.OnClickListener{


	TextView tvStartTime;
	TextView tvEndTime;
	ImageView ivEdit;

	/**
	 * Optional; when null, accepted picks still update the text but nothing is reported.
	 */
	private OnCallbackListener onCallbackListener = null;

	public DateRangeView(Context context) {
		super(context);
		init(context);
	}
	public DateRangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public DateRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	public DateRangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	/**
	 * Inflates the layout into this view itself and wires only the two date texts to onClick, so
	 * every constructor leaves the view ready to use.
	 */
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.xssj_date_range_view,this);
		tvStartTime = (TextView)findViewById(R.id.tv_start_time);
		tvEndTime = (TextView)findViewById(R.id.tv_end_time);
		ivEdit = (ImageView)findViewById(R.id.iv_edit);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.tv_start_time){
			String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
			CustomKshbbPicker picker = new CustomKshbbPicker(getContext(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
				@Override
				public void handle(long timestamp, String date) {
					// Only the part before the first space is used, so a picker result that
					// carries a time still compares and displays as a plain date.
					if(judeMentData(date.split(" ")[0], tvEndTime.getText().toString())){
						ToastUtil.showToast(getContext().getString(R.string.startTimeLargeThanEndTime));
						return;
					}
					tvStartTime.setText(date.split(" ")[0]);
					// The label joins the new start, the current end and the salePosition string,
					// e.g. "2023-01-01 - 2023-03-31" followed by that string.
					if(onCallbackListener != null){
						onCallbackListener.onStartTimeChanged(String.valueOf(timestamp), date.split(" ")[0] + " - " + tvEndTime.getText().toString() + getContext().getString(R.string.salePosition));
					}
				}
			}, "2010-01-01 00:00:00", now, false);
			picker.setTitle(getContext().getString(R.string.pleaseChooseStartDate));
			picker.showSpecificTime(false);
			picker.setIsLoop(true);
			// Opens the picker at the currently shown start date.
			picker.show(tvStartTime.getText().toString());
		}else if(viewId == R.id.tv_end_time){
			String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
			CustomKshbbPicker picker = new CustomKshbbPicker(getContext(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
				@Override
				public void handle(long timestamp, String date) {
					// Same check with the roles swapped: the picked date is the end, so an end
					// earlier than the current start is refused.
					if(judeMentData(tvStartTime.getText().toString(), date.split(" ")[0])){
						ToastUtil.showToast(getContext().getString(R.string.endTimeLittleStartTime));
						return;
					}
					tvEndTime.setText(date.split(" ")[0]);
					if(onCallbackListener != null){
						onCallbackListener.onEndTimeChanged(String.valueOf(timestamp), tvStartTime.getText().toString() + " - " + date.split(" ")[0] + getContext().getString(R.string.salePosition));
					}
				}
			}, "2010-01-01 00:00:00", now, true);
			picker.showSpecificTime(false);
			picker.setIsLoop(true);
			picker.setTitle(getContext().getString(R.string.pleaseChooseEndDate));
			picker.show(tvEndTime.getText().toString());
		}
	}

	/**
	 * Returns true only when start falls strictly after end, comparing year, then month, then day
	 * as integers; equal dates return false. Example: "2023-05-10" against "2023-05-09" ties on
	 * year and month, then 10 > 9 gives true. Both strings need dash-separated numbers for every
	 * part the comparison reaches, otherwise parseInt or the array index throws.
	 */
	private boolean judeMentData(String startStr, String endStr){
		int start_year = Integer.parseInt(startStr.split("-")[0]);
		int end_year = Integer.parseInt(endStr.split("-")[0]);
		if(start_year > end_year){
			return true;
		}else if(start_year < end_year){
			return false;
		}else {
			int start_month = Integer.parseInt(startStr.split("-")[1]);
			int end_month = Integer.parseInt(endStr.split("-")[1]);
			if(start_month > end_month){
				return true;
			}else if(start_month < end_month){
				return false;
			}else {
				int start_day = Integer.parseInt(startStr.split("-")[2]);
				int end_day = Integer.parseInt(endStr.split("-")[2]);
				if(start_day > end_day){
					return true;
				}else {
					return false;
				}
			}
		}
	}

	/**
	 * Returns this for chaining; the text set here is what the picker opens on and what
	 * judeMentData compares against.
	 */
	public DateRangeView setStartTime(String startTime){
		tvStartTime.setText(Util.objectTostring(startTime));
		return this;
	}
	public DateRangeView setEndTime(String endTime){
		tvEndTime.setText(Util.objectTostring(endTime));
		return this;
	}

	public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
		this.onCallbackListener = onCallbackListener;
	}

	public interface OnCallbackListener{
		void onStartTimeChanged(String startTimestamp, String date);
		void onEndTimeChanged(String endTimestamp, String date);
	}
}
