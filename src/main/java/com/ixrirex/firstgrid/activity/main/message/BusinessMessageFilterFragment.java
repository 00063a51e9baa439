/*
 * Shows a filter panel for business messages: toggle buttons pick message modules, and a group of
 * mutually exclusive period buttons (today, yesterday, this week, this month, custom) picks a time
 * range, with date pickers for the custom range. Clicks only change the buttons' selected state
 * and two private time strings. When the confirm button is pressed, the host activity is asked to
 * filter, and it can then read the current choice through getFilterCondition. That method turns
 * the selected buttons into module ids and start/end timestamps. refreshText relabels the module
 * buttons from server categories, using the same ids.
 */
package com.ixrirex.firstgrid.activity.main.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel;
import com.ixrirex.firstgrid.im.utils.TimeUtils;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment whose bound views exist only between onCreateView and onDestroyView, so
 * getFilterCondition and refreshText must be called inside that window.
 */
public class BusinessMessageFilterFragment extends Fragment {
    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can release the view references.
     */
    Unbinder unbinder;
    @BindView(R.id.font_start_time)
    FontIconView fontStartTime;
    @BindView(R.id.tv_start_time)
    FGTextView tvStartTime;
    @BindView(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @BindView(R.id.font_end_time)
    FontIconView fontEndTime;
    @BindView(R.id.tv_end_time)
    FGTextView tvEndTime;
    @BindView(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @BindView(R.id.btn_order_management)
    FGTextView btnOrderManagement;
    @BindView(R.id.btn_stock_management)
    FGTextView btnStockManagement;
    @BindView(R.id.btn_return_management)
    FGTextView btnReturnManagement;
    @BindView(R.id.btn_enterprise_quality_management)
    FGTextView btnEnterpriseQualityManagement;
    @BindView(R.id.btn_enterprise_base_info_management)
    FGTextView btnEnterpriseBaseInfoManagement;
    @BindView(R.id.btn_twice_power_manage)
    FGTextView btnTwicePowerManage;
    @BindView(R.id.btn_partner_management)
    FGTextView btnPartnerManagement;
    @BindView(R.id.btn_safety_stock_warn)
    FGTextView btnSafetyStockWarn;
    @BindView(R.id.btn_distributable_order_remind)
    FGTextView btnDistributableOrderRemind;
    @BindView(R.id.btn_overdue_operate_remind)
    FGTextView btnOverdueOperateRemind;
    @BindView(R.id.btn_empty)
    FGTextView btnEmpty;
    @BindView(R.id.btn_today)
    FGTextView btnToday;
    @BindView(R.id.btn_yesterday)
    FGTextView btnYesterday;
    @BindView(R.id.btn_this_week)
    FGTextView btnThisWeek;
    @BindView(R.id.btn_this_month)
    FGTextView btnThisMonth;
    @BindView(R.id.btn_customer_define)
    FGTextView btnCustomerDefine;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.layout_select_date)
    LinearLayout layoutSelectDate;
    /**
     * Start of the custom range as the picker's millisecond value in decimal text; null before any
     * choice and "" after a clear, and TextUtils.isEmpty treats both as "not chosen".
     */
    private String start_time;
    /**
     * End of the custom range, held the same way as start_time and cleared at the same points.
     */
    private String end_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_business_message_filter, container, false);
        // The @BindView fields stay null until this bind runs, so no click handler or public
        // method may touch them earlier.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the references to the old views, so they are
        // not kept past their lifetime.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_empty, R.id.layout_start_time, R.id.layout_end_time, R.id.btn_order_management, R.id.btn_stock_management, R.id.btn_return_management, R.id.btn_enterprise_quality_management, R.id.btn_enterprise_base_info_management, R.id.btn_partner_management, R.id.btn_twice_power_manage, R.id.btn_safety_stock_warn, R.id.btn_distributable_order_remind, R.id.btn_overdue_operate_remind, R.id.btn_today, R.id.btn_yesterday, R.id.btn_this_week, R.id.btn_this_month, R.id.btn_customer_define, R.id.btn_reset, R.id.btn_sure})
    public void onViewClicked(View view) {
        // One handler serves every clickable view listed in @OnClick; a view missing from that
        // list never reaches this switch.
        switch (view.getId()) {
            // The empty-area button is bound but deliberately does nothing, so taps on it are
            // absorbed.
            case R.id.btn_empty:
                break;
            case R.id.layout_start_time: // 开始时间
                // Today's date in the picker's own "yyyy-MM-dd" pattern; it is passed to the
                // picker after the fixed earliest date, and it is the initial selection when no
                // start was chosen.
                String today_start = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date());
                CustomKshbbPicker pickStart = new CustomKshbbPicker(getActivity(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long time, String dateTime) {

                        // The picker may return a date with a time part, so only the text before
                        // the first space is compared and displayed. judeData returns false while
                        // the end date is blank, so a start date can be set before any end date.
                        if (judeData(dateTime.split(" ")[0], tvEndTime.getText().toString())) {
                            ToastUtil.showToast(getString(R.string.startTimeLargeThanEndTime));
                        } else {
                            // The raw millisecond value is stored for the filter, while the label
                            // keeps only the readable date; both change together or not at all.
                            start_time = String.valueOf(time);
                            tvStartTime.setText(dateTime.split(" ")[0]);
                        }

                    }
                }, "2010-01-01 00:00:00", today_start, false);
                pickStart.setTitle(getString(R.string.pleaseChooseStartDate));
                pickStart.showSpecificTime(false); // 不显示时分秒
                pickStart.setIsLoop(true); // 是否循环滚动
                // Reopening the picker starts at the date already shown, so the user adjusts the
                // current choice instead of starting from today again.
                if(TextUtils.isEmpty(start_time)){
                    pickStart.show(today_start);
                }else{
                    pickStart.show(tvStartTime.getText().toString());
                }
                break;
            case R.id.layout_end_time: // 结束时间
                String today_end = (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)).format(new Date());
                CustomKshbbPicker pickEnd = new CustomKshbbPicker(getActivity(), "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long time, String dateTime) {
                        // Same check with the roles swapped: the new end date is rejected if it
                        // falls before the start already shown; a blank start always lets it
                        // through.
                        if (judeData(tvStartTime.getText().toString(), dateTime.split(" ")[0])) {
                            ToastUtil.showToast(getString(R.string.endTimeLittleStartTime));
                        } else {
                            end_time = String.valueOf(time);
                            tvEndTime.setText(dateTime.split(" ")[0]);
                        }
                    }
                }, "2010-01-01 00:00:00", today_end, true);
                pickEnd.showSpecificTime(false); // 不显示时分秒
                pickEnd.setIsLoop(true); // 是否循环滚动
                pickEnd.setTitle(getString(R.string.pleaseChooseEndDate));
                // Same rule as the start picker: open on today until an end date has been chosen.
                if(TextUtils.isEmpty(end_time)){
                    pickEnd.show(today_end);
                }else{
                    pickEnd.show(tvEndTime.getText().toString());
                }
                break;
            // Each module button only toggles its own selected flag; nothing is sent until
            // confirm, and getFilterCondition reads these flags later.
            case R.id.btn_order_management:
                btnOrderManagement.setSelected(!btnOrderManagement.isSelected());
                break;
            case R.id.btn_stock_management:
                btnStockManagement.setSelected(!btnStockManagement.isSelected());
                break;
            case R.id.btn_return_management:
                btnReturnManagement.setSelected(!btnReturnManagement.isSelected());
                break;
            case R.id.btn_enterprise_quality_management:
                btnEnterpriseQualityManagement.setSelected(!btnEnterpriseQualityManagement.isSelected());
                break;
            case R.id.btn_enterprise_base_info_management:
                btnEnterpriseBaseInfoManagement.setSelected(!btnEnterpriseBaseInfoManagement.isSelected());
                break;
            case R.id.btn_partner_management:
                btnPartnerManagement.setSelected(!btnPartnerManagement.isSelected());
                break;
            case R.id.btn_twice_power_manage:
                btnTwicePowerManage.setSelected(!btnTwicePowerManage.isSelected());
                break;
            case R.id.btn_safety_stock_warn:
                btnSafetyStockWarn.setSelected(!btnSafetyStockWarn.isSelected());
                break;
            case R.id.btn_distributable_order_remind:
                btnDistributableOrderRemind.setSelected(!btnDistributableOrderRemind.isSelected());
                break;
            case R.id.btn_overdue_operate_remind:
                btnOverdueOperateRemind.setSelected(!btnOverdueOperateRemind.isSelected());
                break;
            // The five period buttons act as a radio group that may also be empty. Selecting one
            // clears the other four, hides the custom date row and wipes the custom dates.
            // Deselecting it leaves no period at all, so no time range is sent.
            case R.id.btn_today:
                btnToday.setSelected(!btnToday.isSelected());
                if(btnToday.isSelected()){
                    btnYesterday.setSelected(false);
                    btnThisWeek.setSelected(false);
                    btnThisMonth.setSelected(false);
                    btnCustomerDefine.setSelected(false);
                    layoutSelectDate.setVisibility(View.GONE);
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                    start_time = "";
                    end_time = "";
                }
                break;
            case R.id.btn_yesterday:
                btnYesterday.setSelected(!btnYesterday.isSelected());
                if(btnYesterday.isSelected()){
                    btnToday.setSelected(false);
                    btnThisWeek.setSelected(false);
                    btnThisMonth.setSelected(false);
                    btnCustomerDefine.setSelected(false);
                    layoutSelectDate.setVisibility(View.GONE);
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                    start_time = "";
                    end_time = "";
                }
                break;
            case R.id.btn_this_week:
                btnThisWeek.setSelected(!btnThisWeek.isSelected());
                if(btnThisWeek.isSelected()){
                    btnToday.setSelected(false);
                    btnYesterday.setSelected(false);
                    btnThisMonth.setSelected(false);
                    btnCustomerDefine.setSelected(false);
                    layoutSelectDate.setVisibility(View.GONE);
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                    start_time = "";
                    end_time = "";
                }
                break;
            case R.id.btn_this_month:
                btnThisMonth.setSelected(!btnThisMonth.isSelected());
                if(btnThisMonth.isSelected()){
                    btnToday.setSelected(false);
                    btnYesterday.setSelected(false);
                    btnThisWeek.setSelected(false);
                    btnCustomerDefine.setSelected(false);
                    layoutSelectDate.setVisibility(View.GONE);
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                    start_time = "";
                    end_time = "";
                }
                break;
            // Custom differs from the other period buttons: selecting it shows the date row but
            // keeps any dates already picked, and only deselecting it hides the row and clears the
            // dates.
            case R.id.btn_customer_define:
                btnCustomerDefine.setSelected(!btnCustomerDefine.isSelected());
                if(btnCustomerDefine.isSelected()){
                    btnToday.setSelected(false);
                    btnYesterday.setSelected(false);
                    btnThisWeek.setSelected(false);
                    btnThisMonth.setSelected(false);
                    layoutSelectDate.setVisibility(View.VISIBLE);
                }else{
                    layoutSelectDate.setVisibility(View.GONE);
                    tvStartTime.setText("");
                    tvEndTime.setText("");
                    start_time = "";
                    end_time = "";
                }
                break;
            // Reset returns every toggle and the custom range to the state of a new panel. It does
            // not call filter, so the change has an effect only after confirm.
            case R.id.btn_reset:
                btnOrderManagement.setSelected(false);
                btnStockManagement.setSelected(false);
                btnReturnManagement.setSelected(false);
                btnEnterpriseQualityManagement.setSelected(false);
                btnEnterpriseBaseInfoManagement.setSelected(false);
                btnPartnerManagement.setSelected(false);
                btnTwicePowerManage.setSelected(false);
                btnSafetyStockWarn.setSelected(false);
                btnDistributableOrderRemind.setSelected(false);
                btnOverdueOperateRemind.setSelected(false);
                btnToday.setSelected(false);
                btnYesterday.setSelected(false);
                btnThisWeek.setSelected(false);
                btnThisMonth.setSelected(false);
                btnCustomerDefine.setSelected(false);
                layoutSelectDate.setVisibility(View.GONE);
                tvStartTime.setText("");
                tvEndTime.setText("");
                start_time = "";
                end_time = "";
                break;
            case R.id.btn_sure:
                // A custom range must have both ends before confirming, because getFilterCondition
                // sends no times when either end is missing. The start is checked first, so only
                // one message appears at a time.
                if(btnCustomerDefine.isSelected()){
                    if(TextUtils.isEmpty(tvStartTime.getText().toString())){
                        ToastUtil.showToast(getString(R.string.please_choose_start_time));
                        return;
                    }
                    if(TextUtils.isEmpty(tvEndTime.getText().toString())){
                        ToastUtil.showToast(getString(R.string.please_choose_end_time));
                        return;
                    }
                }
                ((BusinessMessageActivity)getActivity()).filter();
                break;
        }
    }

    /**
     * 判断时间大小（日期格式 yyyy-MM-dd），开始日期晚于结束日期时返回 true
     */
    private boolean judeData(String startTime,String endTime) {
        // A blank date on either side counts as "not later", so the pickers accept a date while
        // the other end is still unset.
        if(TextUtils.isEmpty(startTime)){
            return false;
        }
        if(TextUtils.isEmpty(endTime)){
            return false;
        }
        // Compares year, then month, then day as integers taken from the "-"-separated parts. For
        // example, years equal with start month 5 and end month 4 gives true. Equal dates fall
        // through every branch and give false, so a one-day range is allowed.
        int startY = Integer.parseInt(startTime.split("-")[0]);
        int endY = Integer.parseInt(endTime.split("-")[0]);
        if (startY > endY) { // start time year > end time year
            return true;
        } else if (startY < endY) { // start time year < end time year
            return false;
        } else {
            int startM = Integer.parseInt(startTime.split("-")[1]);
            int endM = Integer.parseInt(endTime.split("-")[1]);
            if (startM > endM) { // start time month > end time month
                return true;
            } else if (startM < endM) { // start time month < end time month
                return false;
            } else {
                int startD = Integer.parseInt(startTime.split("-")[2]);
                int endD = Integer.parseInt(endTime.split("-")[2]);
                if (startD > endD) { // start time day > end time day
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Value object passed from this panel to the host: the selected module ids plus the range
     * bounds as millisecond text, with null bounds meaning no time filter.
     */
    public static class FilterCondition {
        private ArrayList<Long> moduleIdList;
        private String startTime;
        private String endTime;

        public ArrayList<Long> getModuleIdList() {
            return moduleIdList;
        }

        public void setModuleIdList(ArrayList<Long> moduleIdList) {
            this.moduleIdList = moduleIdList;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Two conditions are equal when the id lists have the same length and the same ids in the
         * same positions (nulls allowed), and when both bounds match or are both null. Because
         * order counts, the same set of ids added in a different order is not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o == this) {
                return true;
            }
            if (o instanceof FilterCondition) {
                FilterCondition filterCondition = (FilterCondition) o;
                if (moduleIdList != null) {
                    if (filterCondition.getModuleIdList() == null) {
                        return false;
                    } else {
                        if (moduleIdList.size() != filterCondition.getModuleIdList().size()) {
                            return false;
                        } else {
                            for (int i = 0; i < moduleIdList.size(); i++) {
                                Long moduleId = moduleIdList.get(i);
                                Long otherModuleId = filterCondition.getModuleIdList().get(i);
                                // Null-safe element comparison: a null matches only another null,
                                // and anything else uses Long.equals.
                                if (moduleId == null ? otherModuleId != null : !moduleId.equals(otherModuleId)) {
                                    return false;
                                }
                            }
                        }
                    }
                } else {
                    if (filterCondition.getModuleIdList() != null) {
                        return false;
                    }
                }
                // Each bound counts as equal only when both sides are null or both hold equal
                // strings.
                if (startTime != null) {
                    if (filterCondition.getStartTime() == null) {
                        return false;
                    } else {
                        if (!startTime.equals(filterCondition.getStartTime())) {
                            return false;
                        }
                    }
                } else {
                    if (filterCondition.getStartTime() != null) {
                        return false;
                    }
                }
                if (endTime != null) {
                    if (filterCondition.getEndTime() == null) {
                        return false;
                    } else {
                        if (!endTime.equals(filterCondition.getEndTime())) {
                            return false;
                        }
                    }
                } else {
                    if (filterCondition.getEndTime() != null) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a new condition from the current widget state each time it is called. The id list is
     * never null but may be empty, and the ids are added in a fixed order so equals gives a stable
     * result for the same selection.
     */
    public FilterCondition getFilterCondition() {
        FilterCondition result = new FilterCondition();
        result.setModuleIdList(new ArrayList<Long>());
        // These ids match the ones refreshText uses to relabel the same buttons, so a change to
        // one mapping must be made in both methods.
        if (btnOrderManagement.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("10002"));
        }
        if (btnStockManagement.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("10004"));
        }
        if (btnReturnManagement.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("10012"));
        }
        if (btnEnterpriseQualityManagement.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("10011"));
        }
        if (btnEnterpriseBaseInfoManagement.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("10001"));
        }
        if (btnPartnerManagement.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("50001"));
        }
        if (btnTwicePowerManage.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("50000"));
        }
        if (btnSafetyStockWarn.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("50002"));
        }
        if (btnDistributableOrderRemind.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("50003"));
        }
        if (btnOverdueOperateRemind.isSelected()) {
            result.getModuleIdList().add(Long.valueOf("50004"));
        }
        // At most one period branch runs, matching the radio-like buttons; with none selected both
        // bounds stay null.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (btnToday.isSelected()) {
            String time = timeFormat.format(new Date());
            try {
                // TimeUtils converts today's date string into a timestamp. The end is that value
                // plus 86,400,000 − 1,000 ms, which is 23 h 59 min 59 s later, so the range covers
                // the whole day to the last whole second.
                long startTime = TimeUtils.dateToTimestamp("yyyy-MM-dd", time,null);
                result.setStartTime(String.valueOf(startTime));
                long endTime = startTime + 24 * 60 * 60 * 1000 - 1000;
                result.setEndTime(String.valueOf(endTime));
            } catch (ParseException e) {
                // If parsing fails, the exception comes before either setter runs, so both bounds
                // stay null and the filter carries no time range.
                e.printStackTrace();
            }
        } else if (btnYesterday.isSelected()) {
            long now_timestampe = System.currentTimeMillis();
            // Subtracting 86,400,000 ms from now and formatting gives yesterday's date string;
            // that day's range is then built the same way as today's.
            String time = timeFormat.format(new Date(now_timestampe - 24 * 3600 * 1000));
            try {
                long startTime = TimeUtils.dateToTimestamp("yyyy-MM-dd", time,null);
                result.setStartTime(String.valueOf(startTime));
                long endTime = startTime + 24 * 60 * 60 * 1000 - 1000;
                result.setEndTime(String.valueOf(endTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (btnThisWeek.isSelected()) {
            String time = timeFormat.format(new Date());
            // The start is moved back by week whole days from the start of today; for example,
            // week = 3 subtracts 3 × 86,400,000 ms. The 1000L factor makes the product a long.
            int week = TimeUtils.dateToWeek(time);
            try {
                long startTime = TimeUtils.dateToTimestamp("yyyy-MM-dd", time,null);
                result.setStartTime(String.valueOf(startTime - week * 24 * 3600 * 1000L));
                // the range ends at the end of today
                long endTime = startTime + 24 * 60 * 60 * 1000 - 1000;
                result.setEndTime(String.valueOf(endTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (btnThisMonth.isSelected()) {
            String time = timeFormat.format(new Date());
            // The day of the month is read as two-digit text and parsed; day 15 moves the start
            // back 14 days, to the first of the month, and day 1 leaves it at today.
            int day = (new BigInteger(TimeUtils.timestampToDate("dd", System.currentTimeMillis(),null))).intValue();
            try {
                long startTime = TimeUtils.dateToTimestamp("yyyy-MM-dd",time,null);
                result.setStartTime(String.valueOf(startTime - (day - 1) * 24 * 3600 * 1000L));
                // the range ends at the end of today
                long endTime = startTime + 24 * 60 * 60 * 1000 - 1000;
                result.setEndTime(String.valueOf(endTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (btnCustomerDefine.isSelected()) {
            // Custom bounds are the picker's stored values, sent only when both exist; with one
            // missing, both stay null, which is why confirm checks both first.
            if (!TextUtils.isEmpty(start_time)) {
                if (!TextUtils.isEmpty(end_time)) {
                    result.setStartTime(start_time);
                    result.setEndTime(end_time);
                }
            }
        }
        return result;
    }

    /**
     * Relabels the module buttons with category names from the server by matching each category id
     * to a button. Ids with no matching button are ignored, and if an id appears twice the later
     * name wins. A null list would throw here.
     */
    public void refreshText(List<BusinessMessageFilterModel.CategoryBean> categoryBeanList) {
        for (int i = 0; i < categoryBeanList.size(); i++) {
            BusinessMessageFilterModel.CategoryBean category = categoryBeanList.get(i);
            if (category.getId() == Integer.parseInt("10001")) {
                btnEnterpriseBaseInfoManagement.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("10002")) {
                btnOrderManagement.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("10004")) {
                btnStockManagement.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("10011")) {
                btnEnterpriseQualityManagement.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("10012")) {
                btnReturnManagement.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("50000")) {
                btnTwicePowerManage.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("50001")) {
                btnPartnerManagement.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("50002")) {
                btnSafetyStockWarn.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("50003")) {
                btnDistributableOrderRemind.setText(category.getName());
            } else if (category.getId() == Integer.parseInt("50004")) {
                btnOverdueOperateRemind.setText(category.getName());
            }
        }
    }
}
