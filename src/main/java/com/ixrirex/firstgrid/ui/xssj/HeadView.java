/*
 * A header view for a sales report: a title bar with back and menu buttons, a clickable time-slice
 * label, a total amount and three comparison figures with selectable indicator icons. Button taps
 * are forwarded to OnCallbackListener, and tapping the time-slice label opens a slice picker whose
 * choice is stored in timeSlice and reported through onTimeChanged. The host fills the figures
 * with setData, which picks the day, week or month averages from a SaleReport.CountData by tag
 * position and formats each amount through Util.getNum. The year list and timeSlice persist across
 * picker openings, with the current choice moved to the front each time.
 */
package com.ixrirex.firstgrid.ui.xssj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SaleReport;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HeadView extends LinearLayout implements View.OnClickListener{


	View vStatusBar;
	FGButton btnLeft;
	FGTextView tvTitle;
	FGButton btnRight;
	TextView tvTotalDate;
	TextView tvTotal;
	TextView tvTotalUnit;
	TextView tvAverageMoney;
	ImageView ivTag;
	TextView tvIncrease;
	LinearLayout layoutIncrease;
	TextView tvAverageUnit;
	ImageView ivDown;
	TextView tvDown;
	LinearLayout rootView;

	private OnCallbackListener onCallbackListener = null;
	/**
	 * Recreated on every tap of the date label; the field only holds the most recent instance.
	 */
	private CustomSlicePicker customSlicePicker;
	/**
	 * Slice labels offered by the picker, five preset entries filled in init; onClick reorders it
	 * in place so the current slice comes first.
	 */
	private ArrayList<String> year = new ArrayList<>();
	/**
	 * Last non-empty slice picked, starting as the one-month label; it is what onTimeChanged
	 * reports and what the picker is preset to.
	 */
	private String timeSlice = "";

	public HeadView(Context context) {
		super(context);
		init(context);
	}
	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	public HeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.xssj_head_view,this);
		// The status bar, side buttons and root view are looked up through the
		// com.ixrirex.firstgrid_android resource class, the other views through this module's R.
		vStatusBar = (View)findViewById(com.ixrirex.firstgrid_android.R.id.v_status_bar);
		btnLeft = (FGButton)findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
		tvTitle = (FGTextView) findViewById(R.id.tv_title);
		btnRight = (FGButton)findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);
		tvTotalDate = (TextView)findViewById(R.id.tv_total_date);
		tvTotal = (TextView)findViewById(R.id.tv_total);
		tvTotalUnit = (TextView)findViewById(R.id.tv_total_unit);
		tvAverageMoney = (TextView)findViewById(R.id.tv_average_money);
		ivTag = (ImageView)findViewById(R.id.iv_tag);
		tvIncrease = (TextView)findViewById(R.id.tv_increase);
		layoutIncrease = (LinearLayout)findViewById(R.id.layout_increase);
		tvAverageUnit = (TextView)findViewById(R.id.tv_average_unit);
		ivDown = (ImageView)findViewById(R.id.iv_down);
		tvDown = (TextView)findViewById(R.id.tv_down);
		rootView = (LinearLayout)findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		tvTotalDate.setOnClickListener(this);

		year.add(context.getString(R.string.nearlyOneMonth));
		year.add(context.getString(R.string.nearlyTwoMonth));
		year.add(context.getString(R.string.nearlyHalfYear));
		year.add(context.getString(R.string.nearlyOneYear));
		year.add(context.getString(R.string.nearlyTwoYears));

		timeSlice = context.getString(R.string.nearlyOneMonth);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == com.ixrirex.firstgrid_android.R.id.btn_left){
			if(onCallbackListener != null){
				onCallbackListener.onExitClick();
			}
		}else if(viewId == com.ixrirex.firstgrid_android.R.id.btn_right){
			if(onCallbackListener != null){
				onCallbackListener.onMenuClick();
			}
		}else if(viewId == R.id.tv_total_date){
			String now = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
			customSlicePicker = new CustomSlicePicker(getContext(), new CustomSlicePicker.ResultHandler() {
				@Override
				public void handle(String timeSlice) {
					// An empty result keeps the previous slice, but the label below still shows
					// the empty result while the callback receives the kept one.
					if(!StringUtils.isEmpty(timeSlice)){
						HeadView.this.timeSlice = timeSlice;
					}
					tvTotalDate.setText(timeSlice);
					if(onCallbackListener != null){
						onCallbackListener.onTimeChanged(HeadView.this.timeSlice);
					}
				}
			},"2010-01-01 00:00:00", now);
			customSlicePicker.showSpecificTime(false);
			customSlicePicker.setIsLoop(false);
			customSlicePicker.setTimeSlice(timeSlice);
			// Moves the current slice to index 0 so the picker lists it first; e.g. with half a
			// year current, [one month, two months, half year, one year, two years] becomes [half
			// year, one month, two months, one year, two years]. Only a slice found in the list is
			// moved.
			String oldY = null;
			for(String y : year){
				if(y.equals(timeSlice)){
					oldY = y;
					break;
				}
			}
			if(!StringUtils.isEmpty(oldY)){
				year.remove(oldY);
				year.add(0, timeSlice);
			}
			customSlicePicker.setTimeSliceYear(year);
			// now has no space, so the split keeps the whole date string.
			customSlicePicker.show(now.split(" ")[0]);
		}
	}

	/**
	 * Also sizes the bar to the status bar height from DensityUtil, whatever visibility is passed;
	 * returns this for chaining.
	 */
	public HeadView setStatusBarVisibility(int visibility){
		vStatusBar.setVisibility(visibility);
		ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
		params.height = DensityUtil.getStatusHeight(getContext());
		vStatusBar.setLayoutParams(params);
		return this;
	}
	public HeadView setTitleColor(int color){
		tvTitle.setTextColor(color);
		return this;
	}
	public HeadView setTitleSize(float size){
		tvTitle.setTextSize(size);
		return this;
	}
	public HeadView setTitle(String title){
		tvTitle.setText(Util.objectTostring(title));
		return this;
	}
	public HeadView setTotalDate(String date){
		tvTotalDate.setText(Util.objectTostring(date));
		return this;
	}
	/**
	 * Null data or a null amount sets the total, both comparison texts and the average to the
	 * NoData string and deselects all three indicators. Null data stops there; otherwise the
	 * averages are still filled when only the amount was null, which may replace those NoData
	 * texts. tagPosition 0 uses daily, 1 weekly and 2 monthly averages; any other value leaves the
	 * comparison fields untouched.
	 */
	public void setData(SaleReport.CountData data, int tagPosition){
		if(data == null || data.getAmount() == null){
			tvTotal.setText(getContext().getString(R.string.NoData));

			tvIncrease.setText(getContext().getString(R.string.NoData));

			tvDown.setText(getContext().getString(R.string.NoData));

			tvAverageMoney.setText(getContext().getString(R.string.NoData));

			ivTag.setSelected(false);
			layoutIncrease.setSelected(false);
			ivDown.setSelected(false);
		}else {
			String format = String.valueOf(data.getAmount());
			// Util.getNum receives the unit view along with the amount text, and its result is
			// what the total shows.
			String num = Util.getNum(tvTotalUnit,format, getContext());
			tvTotal.setText(num);
		}
		if(data == null){
			return;
		}

		if(tagPosition == 0){
			showAveragePeriodAmount(tagPosition, data.getCompare_amount(), data.getDaliy_average_amount(),  data.getDaliy_compare_average_amount());
		}else if(tagPosition == 1){
			showAveragePeriodAmount(tagPosition, data.getCompare_amount(), data.getWeek_average_amount(),  data.getWeek_compare_average_amount());
		}else if(tagPosition == 2){
			showAveragePeriodAmount(tagPosition, data.getCompare_amount(), data.getMonth_average_amount(),  data.getMonth_compare_average_amount());
		}
	}
	/**
	 * increase_amount drives tvIncrease with ivTag and layoutIncrease, average_amount drives
	 * tvAverageMoney, and all_increase_amount drives tvDown with ivDown; a null value shows NoData
	 * and deselects its indicators.
	 */
	private void showAveragePeriodAmount(int tagPosition, BigDecimal increase_amount, BigDecimal average_amount, BigDecimal all_increase_amount){
		if(increase_amount != null){
			// Formatted to two decimals, then the sign is read from the text: a negative value
			// gets its minus re-added in front of the Util.getNum result and deselects the
			// indicators, a non-negative one selects them. For -12.3 the text is "-12.30",
			// stripped to "12.30" before getNum.
			String formatIncrease = String.format("%.2f", increase_amount);
			if(formatIncrease.contains("-")){
				formatIncrease = formatIncrease.replace("-", "");
				String increase = Util.getNum(null,formatIncrease, getContext()).trim();
				ivTag.setSelected(false);
				layoutIncrease.setSelected(false);
				// If getNum returns the text unchanged the yuan string is appended, otherwise the
				// wangyuan string.
				if(increase.equals(formatIncrease)){
					tvIncrease.setText("-" + increase + getContext().getString(R.string.yuan));
				}else{
					tvIncrease.setText("-" + increase + getContext().getString(R.string.wangyuan));
				}
			}else {
				// Unlike the negative branch, this result is not trimmed before the comparison.
				String increase = Util.getNum(null,formatIncrease, getContext());
				ivTag.setSelected(true);
				layoutIncrease.setSelected(true);
				if(increase.equals(formatIncrease)){
					tvIncrease.setText(increase + getContext().getString(R.string.yuan));
				}else{
					tvIncrease.setText(increase + getContext().getString(R.string.wangyuan));
				}
			}
		}else {
			tvIncrease.setText(getContext().getString(R.string.NoData));
			ivTag.setSelected(false);
			layoutIncrease.setSelected(false);
		}

		if(average_amount != null){
			// BigDecimal's toString gives the text; getNum gets tvAverageUnit here, and the prefix
			// is the day label for tag 0, week for 1 and month for any other position.
			String average = String.valueOf(average_amount);
			String averageNum = Util.getNum(tvAverageUnit, average, getContext());
			if(averageNum.contains(".")){
				if(tagPosition == 0){
					tvAverageMoney.setText(getContext().getString(R.string.dayAverageSaleAmount) + averageNum);
				}else if(tagPosition == 1){
					tvAverageMoney.setText(getContext().getString(R.string.weekAverageSaleAmount) + averageNum);
				}else {
					tvAverageMoney.setText(getContext().getString(R.string.monthAverageSaleAmount) + averageNum);
				}
			}else {
				if(tagPosition == 0){
					tvAverageMoney.setText(getContext().getString(R.string.dayAverageSaleAmount) + averageNum);
				}else if(tagPosition == 1){
					tvAverageMoney.setText(getContext().getString(R.string.weekAverageSaleAmount) + averageNum);
				}else {
					tvAverageMoney.setText(getContext().getString(R.string.monthAverageSaleAmount) + averageNum);
				}
			}
		}else {
			tvAverageMoney.setText(getContext().getString(R.string.NoData));
		}

		if(all_increase_amount != null){
			// Same sign handling as the increase above, driving tvDown and only the ivDown
			// indicator.
			String all_increase = String.format("%.2f", all_increase_amount);
			if(all_increase.contains("-")){
				all_increase = all_increase.replace("-", "");
				String allIncrease = Util.getNum(null,all_increase, getContext()).trim();
				ivDown.setSelected(false);
				if(allIncrease.equals(all_increase)){
					tvDown.setText("-" +allIncrease + getContext().getString(R.string.yuan));
				}else{
					tvDown.setText("-" +allIncrease + getContext().getString(R.string.wangyuan));
				}
			}else {
				String allIncrease = Util.getNum(null,all_increase, getContext());
				ivDown.setSelected(true);
				if(allIncrease.equals(all_increase)){
					tvDown.setText(allIncrease + getContext().getString(R.string.yuan));
				}else{
					tvDown.setText(allIncrease + getContext().getString(R.string.wangyuan));
				}
			}
		}else {
			tvDown.setText(getContext().getString(R.string.NoData));
			ivDown.setSelected(false);
		}
	}

	/**
	 * Sets the text without going through Util.getNum, so the unit view is left as it was.
	 */
	public void setTotal(String total){
		tvTotal.setText(Util.objectTostring(total));
	}

	/**
	 * Returns the same text placed in tvTotal, so the caller can reuse the formatted value.
	 */
	public String setTotalToAmount(String total){
		String num_total = Util.getNum(tvTotalUnit,total, getContext());
		tvTotal.setText(num_total);
		return num_total;
	}
	/**
	 * Reads the unit view that setData and setTotalToAmount pass to Util.getNum.
	 */
	public String getTotalUnit(){
		return tvTotalUnit.getText().toString();
	}

	public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
		this.onCallbackListener = onCallbackListener;
	}

	/**
	 * onExitClick and onMenuClick come from the left and right buttons; onTimeChanged carries the
	 * stored slice after each picker result.
	 */
	public interface OnCallbackListener{
		void onTimeChanged(String timeSlice);
		void onMenuClick();
		void onExitClick();
	}
}
