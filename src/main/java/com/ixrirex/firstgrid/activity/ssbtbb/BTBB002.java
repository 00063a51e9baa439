/*
 * Filter screen for a report search: it shows a date range and six single-value selections, then
 * returns them all to the calling screen. onCreate first fills a default range with the current
 * month's last day as the end and the first day of a chosen month as the start. It then overrides
 * that range with any values passed in the Intent. Each selection row opens ZBBHCK002 with its
 * option list and a tag naming the row. onActivityResult uses that tag to write the chosen name
 * into the matching row. The confirm button sends every displayed value back under the same extra
 * keys that initView reads.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BTBB002 extends BaseActivity {
	@Nullable
	@BindView(R.id.layNav)
	LinearLayout layNav;
	@Nullable
	@BindView(R.id.tv_title)
	FGTextView tvTitle;
	@Nullable
	@BindView(R.id.rlBaseLeft)
	RelativeLayout rlBaseLeft;
	@BindView(R.id.btn_left)
	FGButton btnLeft;
	@Nullable
	@BindView(R.id.btnSide)
	FGButton btnSide;
	@Nullable
	@BindView(R.id.btnRight)
	FGButton btnRight;
	@Nullable
	@BindView(R.id.rl_root)
	LinearLayout rlRoot;
	private Context mContext;
	/**
	 * Shared by initEndTime and initStartTime: the start date is computed by moving the
	 * end-of-month value this calendar already holds.
	 */
	private Calendar calendar;
	private boolean isStart = false;
	private boolean isEnd = false;
	private String start_time;
	private String end_time;
	private CustomKshbbPicker CustomKshbbPickerStart;
	private CustomKshbbPicker CustomKshbbPickerEnd;

	private String startTime;// 开始时间
	private String endTime;// 结束时间

	/**
	 * Empty until initView replaces each list with the Intent extra of the same name; each list is
	 * then sent unchanged to the picker screen.
	 */
	private ArrayList<String> ssbtbbDealer = new ArrayList<>();
	private ArrayList<String> ssbtbbHospital = new ArrayList<>();
	private ArrayList<String> ssbtbbBusinessLine = new ArrayList<>();
	private ArrayList<String> ssbtbbBrand = new ArrayList<>();
	private ArrayList<String> ssbtbbProductType = new ArrayList<>();
	private ArrayList<String> ssbtbbOperationName = new ArrayList<>();
	@Nullable
	@BindView(R.id.tv_start_time)
	TextView tvStartTime;
	@Nullable
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@Nullable
	@BindView(R.id.rl_order_type)
	RelativeLayout rlOrderType;
	@Nullable
	@BindView(R.id.tv_order_type)
	TextView tvOrderType;
	@Nullable
	@BindView(R.id.rl_dealer_choose)
	RelativeLayout rlDealerChoose;
	@Nullable
	@BindView(R.id.tv_dealer_choose)
	TextView tvDealerChoose;
	@Nullable
	@BindView(R.id.rl_business_line)
	RelativeLayout rlBusinessLine;
	@Nullable
	@BindView(R.id.tv_business_line)
	TextView tvBusinessLine;
	@Nullable
	@BindView(R.id.rl_brand)
	RelativeLayout rlBrand;
	@Nullable
	@BindView(R.id.tv_brand)
	TextView tvBrand;
	@Nullable
	@BindView(R.id.rl_product_type)
	RelativeLayout rlProductType;
	@Nullable
	@BindView(R.id.tv_product_type)
	TextView tvProductType;
	@Nullable
	@BindView(R.id.rl_operation_name)
	RelativeLayout rlOperationName;
	@Nullable
	@BindView(R.id.tv_operation_name)
	TextView tvOperationName;

	/**
	 * These values come from the Intent, are updated by picker results, and are shown in the
	 * matching text views.
	 */
	private String startTimeTag;// 搜索时使用的开始时间
	private String endTimeTag;// 搜索时使用的结束时间
	private String shjxsmcTag;// 搜索时使用的订单类型
	private String hospitalTag;// 经销商选择
	private String businessLineTag;// 业务选择
	private String brandTag;// 品牌选择
	private String productTypeTag;// 产品选择
	private String operationNameTag;// 操作人选择
	private CustomSlicePicker customSlicePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssbtbb002);
		ButterKnife.bind(this);
		mContext = this;
		// Must run before initStartTime, which works on the calendar this call creates.
		initEndTime();
		// 默认近一个月
		initStartTime(mContext.getResources().getString(R.string.nearlyOneMonth));
		initView();
		initEvent();
	}

	private void initEndTime() {
		// Runs during onCreate before initView reads the Intent, so endTimeTag is still unset
		// here.
		if(!StringUtils.isEmpty(endTimeTag)){
			return;
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

		calendar = Calendar.getInstance();
		// Moves to the last day of the current month; only the "yyyy-MM-dd" part of the formatted
		// string is shown.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
		String endDay = simpleDateFormat.format(calendar.getTime());

		tvEndTime.setText(endDay.split(" ")[0]);

		// 设置结束时间
		calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
	}

	/**
	 * 选择开始时间
	 */
	private void initStartTime(String timeSlice) {
		if(!StringUtils.isEmpty(startTimeTag)){
			return;
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		// The start is always the first day of a month, counted back from the end month. For
		// example, with a March end, one month gives March 1, two months gives February 1, and one
		// year gives April 1 of the previous year. An unmatched slice leaves the month unchanged.
		if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyOneMonth))) {
			calendar.add(Calendar.MONTH, 0);
		} else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyTwoMonth))) {
			calendar.add(Calendar.MONTH, -1);
		} else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyHalfYear))) {
			calendar.add(Calendar.MONTH, -5);
		} else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyOneYear))) {
			calendar.add(Calendar.YEAR, -1);
			calendar.add(Calendar.MONTH, 1);
		} else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyTwoYears))) {
			calendar.add(Calendar.YEAR, -2);
			calendar.add(Calendar.MONTH, 1);
		}
		// Setting the day after the month shift matters: moving back from the 31st can clamp to a
		// shorter month's last day, and this then resets it to day 1.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DATE));
		String endDay = simpleDateFormat.format(calendar.getTime());
		tvStartTime.setText(endDay.split(" ")[0]);
		// 设置开始时间

		calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
	}

	private void initView() {
		startTime = getIntent().getStringExtra("startTime");
		endTime = getIntent().getStringExtra("endTime");
		startTimeTag = getIntent().getStringExtra("startTimeTag");
		endTimeTag = getIntent().getStringExtra("endTimeTag");
		shjxsmcTag = getIntent().getStringExtra("shjxsmcTag");
		hospitalTag = getIntent().getStringExtra("hospitalTag");
		businessLineTag = getIntent().getStringExtra("businessLineTag");
		brandTag = getIntent().getStringExtra("brandTag");
		productTypeTag = getIntent().getStringExtra("productTypeTag");
		operationNameTag = getIntent().getStringExtra("operationNameTag");

		// Always true on the first call because the fields start as empty lists.
		if (ssbtbbDealer.size() == 0) {
			ssbtbbDealer = (ArrayList<String>) getIntent().getSerializableExtra("ssbtbbDealer");
		}
		if (ssbtbbHospital.size() == 0) {
			ssbtbbHospital = (ArrayList<String>) getIntent().getSerializableExtra("ssbtbbHospital");
		}
		if (ssbtbbBusinessLine.size() == 0) {
			ssbtbbBusinessLine = (ArrayList<String>) getIntent().getSerializableExtra("ssbtbbBusinessLine");
		}
		if (ssbtbbBrand.size() == 0) {
			ssbtbbBrand = (ArrayList<String>) getIntent().getSerializableExtra("ssbtbbBrand");
		}
		if (ssbtbbProductType.size() == 0) {
			ssbtbbProductType = (ArrayList<String>) getIntent().getSerializableExtra("ssbtbbProductType");
		}
		if (ssbtbbOperationName.size() == 0) {
			ssbtbbOperationName = (ArrayList<String>) getIntent().getSerializableExtra("ssbtbbOperationName");
		}

		// Explicit tag values are applied after startTime/endTime, so startTimeTag and endTimeTag
		// win when both are present.
		if (!StringUtils.isEmpty(startTime)) {
			tvStartTime.setText(Util.dateStringWithFormat(Util.objectTostring(startTime), "yyyy-MM-dd"));
		}
		if (!StringUtils.isEmpty(endTime)) {
			tvEndTime.setText(Util.dateStringWithFormat(Util.objectTostring(endTime), "yyyy-MM-dd"));
		}
		if(!StringUtils.isEmpty(this.startTimeTag)){
			tvStartTime.setText(startTimeTag);
		}
		if(!StringUtils.isEmpty(this.endTimeTag)){
			tvEndTime.setText(endTimeTag);
		}
		// Missing extras make these getStringExtra calls return null, which leaves the text views
		// empty.
		tvOrderType.setText(shjxsmcTag);
		tvDealerChoose.setText(hospitalTag);
		tvBusinessLine.setText(businessLineTag);
		tvBrand.setText(brandTag);
		tvProductType.setText(productTypeTag);
		tvOperationName.setText(operationNameTag);
	}

	private void initEvent() {
		rlBaseLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The side button resets the selections and the right button confirms; the listener fields
		// are set before onCreate runs, so they are not null here.
		btnSide.setOnClickListener(onLeftClickListener);
		btnRight.setOnClickListener(onRightClickListener);
	}

	@OnClick({R.id.rl_dealer_choose,R.id.rl_order_type, R.id.tv_start_time, R.id.tv_end_time, R.id.rl_business_line,
			R.id.rl_brand, R.id.rl_product_type,
			R.id.rl_operation_name })
	public void onClick(View view) {
		// Any click id not listed in the annotation falls through to the default case and does
		// nothing.
		switch (view.getId()) {
			case R.id.rl_order_type:// 订单类型选择
				doOrderType();
				break;
			case R.id.rl_dealer_choose:// 经销商选择
				dealerChoose();
				break;
			case R.id.rl_business_line:// 获取业务类型的选择
				doBusinessLine();
				break;
			case R.id.rl_brand:// 获取品牌的选择
				doBrand();
				break;
			case R.id.rl_product_type:// 获取产品类型的选择
				doProductType();
				break;
			case R.id.rl_operation_name:// 获取操作人的选择
				doRlOperationName();
				break;
			case R.id.tv_start_time:// 搜索开始时间
				chooseStartTime();
				break;
			case R.id.tv_end_time:// 搜索结束得时间
				chooseEndTime();
				break;
			default:
				break;
		}
	}

	// 开始时间点击选择事件
	private void chooseStartTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// The start picker cannot go past today.
		String endTime = format.format(new Date());

		CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd",
				new CustomKshbbPicker.ResultHandler() {
					@Override
					public void handle(long time, String string) {
						// A start later than the shown end is rejected with a toast and nothing
						// changes; an equal day is accepted.
						if (judeMentData(string.split(" ")[0], tvEndTime.getText().toString())) {
							ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
						} else {
							isStart = true;
							start_time = String.valueOf(time);
							tvStartTime.setText(string.split(" ")[0]);
						}
					}
				}, "2010-01-01 00:00:00", endTime, false);
		CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
		CustomKshbbPickerStart.showSpecificTime(false);// 是否显示时和分
		CustomKshbbPickerStart.setIsLoop(true);// 循环是否滚动
		// Opens positioned on the currently shown start date.
		CustomKshbbPickerStart.show(tvStartTime.getText().toString());
	}

	// 结束时间点击选择事件
	private void chooseEndTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Calendar monthEnd = Calendar.getInstance();
		// The default upper bound is the last day of the current month.
		monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DATE));
		String maxTime = format.format(monthEnd.getTime());
		// If the shown end date is already later than the month end, it becomes the bound, so the
		// picker can still show it.
		if (judeMentData(tvEndTime.getText().toString(), maxTime)) {
			maxTime = tvEndTime.getText().toString();
		}
		CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd",
				new CustomKshbbPicker.ResultHandler() {
					@Override
					public void handle(long time, String string) {
						// Rejects an end earlier than the shown start; the same day is allowed.
						if (judeMentData(tvStartTime.getText().toString(), string.split(" ")[0])) {
							ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
						} else {
							isEnd = true;
							end_time = String.valueOf(time);
							tvEndTime.setText(string.split(" ")[0]);

						}
					}
				}, "2010-01-01 00:00:00", maxTime, true);

		CustomKshbbPickerEnd.showSpecificTime(false);// 不显示时和分
		CustomKshbbPickerEnd.setIsLoop(true); // 允许循环滚动
		CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
		CustomKshbbPickerEnd.show(tvEndTime.getText().toString());

	}

	/**
	 * 比较两个时间的 年 月 日大小的问题
	 * 
	 * @return 结束时间大于开始时间则返回false ,结束时间小于开始时间则返回true
	 */
	private boolean judeMentData(String startTime, String endTime) {

		// Compares year, then month, then day as integers, so both strings need at least three
		// numeric parts separated by '-'. Otherwise parseInt or the array index throws. For
		// example, "2023-05-10" against "2023-05-09" ties on year and month, and day 10 > 9
		// returns true.
		String st[] = startTime.split("-");
		String et[] = endTime.split("-");
		int stYear = Integer.parseInt(st[0]);
		int etYear = Integer.parseInt(et[0]);
		if (stYear > etYear) { // 开始时间的年大于结束时间的年
			return true;
		} else if (stYear < etYear) { // 开始时间的年 小于 结束时间的年
			return false;
		} else {// 开始时间的年 等于 结束时间的年
			if (Integer.parseInt(st[1]) > Integer.parseInt(et[1])) {
				return true;
			} else if (Integer.parseInt(st[1]) < Integer.parseInt(et[1])) {
				return false;
			} else {
				// Equal dates reach here and return false, so a one-day range counts as valid.
				if (Integer.parseInt(st[2]) > Integer.parseInt(et[2])) {
					return true;
				}
				return false;
			}
		}
	}
	// 订单类型选择
	private void doOrderType() {
		// Each selection launcher uses request code 1; onActivityResult tells them apart by the
		// returned tag, not the code.
		Intent intent = new Intent();
		intent.setClass(mContext, ZBBHCK002.class);
		// The "ssbtbbDealer" tag and list feed the order-type row; onActivityResult maps this tag
		// back to tvOrderType.
		intent.putExtra("tag", "ssbtbbDealer");// 页面标识

		Activity appActivity = (Activity) mContext;
		Bundle budle = new Bundle();
		budle.putSerializable("ssbtbbData", ssbtbbDealer);// 向弹框体传值
		intent.putExtras(budle);
		appActivity.startActivityForResult(intent, 1);
	}
	// 经销商选择
	private void dealerChoose() {
		Intent intent = new Intent();
		intent.setClass(mContext, ZBBHCK002.class);
		intent.putExtra("tag", "ssbtbbHospital");// 页面标识

		Activity appActivity = (Activity) mContext;
		Bundle budle = new Bundle();
		budle.putSerializable("ssbtbbData", ssbtbbHospital);// 向弹框体传值
		intent.putExtras(budle);
		appActivity.startActivityForResult(intent, 1);	}

	// 业务类型选择
	private void doBusinessLine() {
		Intent intent = new Intent();
		intent.setClass(mContext, ZBBHCK002.class);
		intent.putExtra("tag", "ssbtbbBusinessLine");// 页面标识

		Activity appActivity = (Activity) mContext;
		Bundle budle = new Bundle();
		budle.putSerializable("ssbtbbData", ssbtbbBusinessLine);// 向弹框体传值
		intent.putExtras(budle);
		appActivity.startActivityForResult(intent, 1);
	}
	// 品牌选择
	private void doBrand() {
		Intent intent = new Intent();
		intent.setClass(mContext, ZBBHCK002.class);
		intent.putExtra("tag", "ssbtbbBrand");// 页面标识

		Activity appActivity = (Activity) mContext;
		Bundle budle = new Bundle();
		budle.putSerializable("ssbtbbData", ssbtbbBrand);// 向弹框体传值
		intent.putExtras(budle);
		appActivity.startActivityForResult(intent, 1);
	}
	// 产品类型选择
	private void doProductType() {
		Intent intent = new Intent();
		intent.setClass(mContext, ZBBHCK002.class);
		intent.putExtra("tag", "ssbtbbProductType");// 页面标识

		Activity appActivity = (Activity) mContext;
		Bundle budle = new Bundle();
		budle.putSerializable("ssbtbbData", ssbtbbProductType);// 向弹框体传值
		intent.putExtras(budle);
		appActivity.startActivityForResult(intent, 1);
	}
	// 操作人选择
	private void doRlOperationName() {
		Intent intent = new Intent();
		intent.setClass(mContext, ZBBHCK002.class);
		intent.putExtra("tag", "ssbtbbOperationName");// 页面标识

		Activity appActivity = (Activity) mContext;
		Bundle budle = new Bundle();
		budle.putSerializable("ssbtbbData", ssbtbbOperationName);// 向弹框体传值
		intent.putExtras(budle);
		appActivity.startActivityForResult(intent, 1);
	}

	// 重置按钮
	private View.OnClickListener onLeftClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the six selection texts are cleared. The dates and the *Tag fields keep their
			// values, but confirm reads the text views, so the cleared values are what is
			// returned.
			tvOrderType.setText("");
			tvDealerChoose.setText("");
			tvBusinessLine.setText("");
			tvBrand.setText("");
			tvProductType.setText("");
			tvOperationName.setText("");
		}
	};
	// 确定按钮
	private View.OnClickListener onRightClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The extra keys match those read in initView, so the caller can pass this result back
			// in to restore the screen.
			Intent intent = new Intent();
			intent.putExtra("startTimeTag", tvStartTime.getText().toString());// 开始时间
			intent.putExtra("endTimeTag", tvEndTime.getText().toString());// 结束时间
			intent.putExtra("shjxsmcTag", tvOrderType.getText().toString());// 订单类型
			intent.putExtra("hospitalTag", tvDealerChoose.getText().toString());// 经销商选择
			intent.putExtra("businessLineTag", tvBusinessLine.getText().toString());// 业务类型
			intent.putExtra("brandTag", tvBrand.getText().toString());// 品牌
			intent.putExtra("productTypeTag", tvProductType.getText().toString());// 产品类型
			intent.putExtra("operationNameTag", tvOperationName.getText().toString());// 操作人

			setResult(RESULT_OK, intent);
			finish();
		}
	};

	/**
	 * 从弹窗中返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or other results leave every selection unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			String tag = data.getStringExtra("tag");
			// Stores the chosen name in both the tag field and the row's text; the returned id is
			// read but not used.
			if (tag.equals("ssbtbbDealer")) { // 订单类型点击取值
				shjxsmcTag = name;
				tvOrderType.setText(name);
			} else if (tag.equals("ssbtbbHospital")) { // 经销商点击取值
				hospitalTag = name;
				tvDealerChoose.setText(name);
			} else if (tag.equals("ssbtbbBusinessLine")) { // 业务类型点击取值
				businessLineTag = name;
				tvBusinessLine.setText(name);
			} else if (tag.equals("ssbtbbBrand")) {// 品牌点击取值
				brandTag = name;
				tvBrand.setText(name);
			} else if (tag.equals("ssbtbbProductType")) {// 产品类型点击取值
				productTypeTag = name;
				tvProductType.setText(name);
			} else if (tag.equals("ssbtbbOperationName")) {// 操作人点击取值
				operationNameTag = name;
				tvOperationName.setText(name);
			}
		}
	}
}
