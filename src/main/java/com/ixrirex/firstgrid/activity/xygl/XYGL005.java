/*
 * Shows a form for a credit amount and a start and end date, then submits a credit record through
 * XYGLNet.addCredit. onCreate binds the views, reads the intent extras in initData and sets up the
 * title bar. The two date pickers keep millisecond time values in startTime and endTime and show
 * yyyy-MM-dd text in the date views. On confirm, showCredit checks the inputs and then either
 * builds a JXSXYMXB and submits it at once, or, when the intent set isAddTempByVerifyCode, opens
 * VerifyCodeActivity first and submits from onActivityResult. A successful submit returns
 * RESULT_OK with "isScuess" set to true and finishes the screen.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.XYGLNet;
import com.ixrirex.firstgrid.commontools.ExtraCode;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * @ClassName: XYGL005
 * @Description: 新建信用
 */
public class XYGL005 extends BaseActivity {

    /**
     * These view fields are package-private and non-final because XYGL005_ViewBinding assigns them
     * from outside; they stay null until ButterKnife.bind runs in onCreate.
     */
    BaseNavigationView navigationView;
    ImageView ivCreditTag;
    TextView tvCreditTagWord;
    ImageView ivCalendarTag;
    TextView tvCalendarTagWord;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvSure;
    EditText etCreditAccount;

    private Context mContext;
    /**
     * Formats today's date as the picker's first selection; the locale is fixed so the output does
     * not depend on the device locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Holds the picker's time value as a decimal string; null or empty means no date has been
     * chosen yet, which both showCredit and the other picker's order check test for.
     */
    private String startTime; //时间戳
    private String endTime; //时间戳
    /**
     * Read from the intent and parsed with Long.parseLong only at submit time, so a missing or
     * non-numeric extra fails there, not here.
     */
    private String BSQJXSID;
    /**
     * When true, submission first goes through VerifyCodeActivity, and jgmc and ywlxid are read
     * from the intent for it.
     */
    boolean isAddTempByVerifyCode;
    private String jgmc;//机构名称
    private String ywlxid;//业务类型ID


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xygl005);
        // Must run before initEvent, which uses navigationView; before binding that field is null.
        ButterKnife.bind(this);
        mContext = this;
        initData();
        initEvent();
    }

    private void initData() {
        BSQJXSID = getIntent().getStringExtra("BSQJXSID");
        // Defaults to false, so a caller that leaves out the extra gets direct submission.
        isAddTempByVerifyCode = getIntent().getBooleanExtra("isAddTempByVerifyCode", false);
        if (isAddTempByVerifyCode) {
            jgmc = getIntent().getStringExtra("jgmc");
            ywlxid = getIntent().getStringExtra("ywlxid");
        }
    }

    private void initEvent() {

        navigationView.setStrTitle(mContext.getResources().getString(R.string.impowerCredit));
        // Back finishes without setResult, so the caller receives RESULT_CANCELED.
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Called by the click listeners that XYGL005_ViewBinding installs on the three views; any
     * other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                chooseStartTime();
                break;
            case R.id.tv_end_time:
                chooseEndTime();
                break;
            case R.id.tv_sure:
                showCredit();
                break;
        }
    }

    private CustomKshbbPicker CustomKshbbPickerStart;
    private CustomKshbbPicker CustomKshbbPickerEnd;

    private void chooseStartTime() {
        // Today's date is the initial selection; the picker is limited to the range 2010-01-01 to
        // 2099-01-01 given below.
        final String now = sdf.format(new Date());
        CustomKshbbPickerStart = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String Format) {
                // The order check runs only once an end date exists. With end 2024-03-10, choosing
                // 2024-03-11 shows a toast and keeps the old start; choosing 2024-03-10 is
                // accepted because judeMentData returns false for equal dates.
                if (!StringUtils.isEmpty(endTime)) {
                    if (judeMentData(Format.split(" ")[0], tvEndTime.getText().toString())) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        return;
                    }
                }
                // Only the date part before any space is shown, while the full time value is
                // stored for the request.
                startTime = time + "";
                tvStartTime.setText(Format.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", false);
        CustomKshbbPickerStart.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
        CustomKshbbPickerStart.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerStart.setIsLoop(true);
        CustomKshbbPickerStart.show(now.split(" ")[0]);
    }

    private void chooseEndTime() {
        final String data = sdf.format(new Date());
        CustomKshbbPickerEnd = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
            @Override
            public void handle(long time, String Format) {
                if (!StringUtils.isEmpty(startTime)) {
                    // Compares the shown start text with the newly picked end and rejects the end
                    // when the start is later.
                    if (judeMentData(tvStartTime.getText().toString(), Format.split(" ")[0])) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        return;
                    }
                }
                endTime = time + "";
                tvEndTime.setText(Format.split(" ")[0]);
            }
        }, "2010-01-01 00:00:00", "2099-01-01 00:00:00", true);
        CustomKshbbPickerEnd.showSpecificTime(false); // 不显示时和分
        CustomKshbbPickerEnd.setIsLoop(true);
        CustomKshbbPickerEnd.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
        CustomKshbbPickerEnd.show(data.split(" ")[0]);
    }

    //判断第一个日期(yyyy-MM-dd)是否晚于第二个日期
    private boolean judeMentData(String time, String timeDay) {
        // Compares year, then month, then day as integers, so "2024-3-5" and "2024-03-05" count as
        // equal, and returns true only when the first date is strictly later. Example:
        // ("2024-05-01", "2024-04-30") has equal years and 5 > 4, so it returns true. Each input
        // needs three dash-separated integer parts, or parseInt or the array access throws.
        int year1 = Integer.parseInt(time.split("-")[0]);
        int year2 = Integer.parseInt(timeDay.split("-")[0]);
        if (year1 > year2) {
            // 时间比较
            return true;
        } else if (year1 < year2) {
            return false;
        } else {
            int month1 = Integer.parseInt(time.split("-")[1]);
            int month2 = Integer.parseInt(timeDay.split("-")[1]);
            if (month1 > month2) {
                // 时间比较
                return true;
            } else if (month1 < month2) {
                return false;
            } else {
                int day1 = Integer.parseInt(time.split("-")[2]);
                int day2 = Integer.parseInt(timeDay.split("-")[2]);
                if (day1 > day2) {
                    // 时间比较
                    return true;
                }
            }
        }
        // Reached when year and month match and day1 <= day2, including equal dates.
        return false;
    }

    private void showCredit() {
        // Checks run in order: amount, then start, then end; the first failure shows its toast and
        // stops.
        String creditAccount = etCreditAccount.getText().toString().trim();

        if (StringUtils.isEmpty(creditAccount)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseInputCreditAccount));
            return;
        }
        if (StringUtils.isEmpty(startTime)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseStartDate));
            return;
        }
        if (StringUtils.isEmpty(endTime)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseEndDate));
            return;
        }
        if (isAddTempByVerifyCode) {

            long currentTime = System.currentTimeMillis();
            // The id is built by joining text, not by adding: current millis, the hash code of a
            // new Random, then a 0–999 value from a Random seeded with the same millis.
            String objectId = currentTime + "" + (long)(new Random()).hashCode() + new Random(currentTime).nextInt(1000);

            Intent intent = new Intent(this, VerifyCodeActivity.class);
            intent.putExtra("objectId", objectId);
            intent.putExtra(ExtraCode.Companion.getYWLXID(), ywlxid);

            // The summary travels to VerifyCodeActivity as the "SMS_msg" extra; a HashMap can be
            // sent as a Serializable extra.
            HashMap<String, String> map = new HashMap<>();
            map.put("partnerName", jgmc);
            map.put("operateType", "\u65b0\u589e\u4e34\u65f6\u4fe1\u7528\u64cd\u4f5c");
            map.put("creditAmount", creditAccount);
            // The validity is the two shown date strings joined by "~", e.g.
            // "2024-03-01~2024-03-31".
            map.put("creditValidity", tvStartTime.getText().toString() + "~" + tvEndTime.getText().toString());
            intent.putExtra("SMS_msg", map);

            // onActivityResult matches request code 1012. The return stops the direct submission
            // below from also running.
            startActivityForResult(intent, 1012);
            return;
        }

        // Direct path. XYED and YXED both get the entered amount, and an amount that is not a
        // whole number within long range makes Long.parseLong throw NumberFormatException.
        JXSXYMXB jxsxymxb = new JXSXYMXB();
        jxsxymxb.setXYED(BigInteger.valueOf(Long.parseLong(creditAccount)));
        jxsxymxb.setYXED(BigInteger.valueOf(Long.parseLong(creditAccount)));
        jxsxymxb.setYXQS(BigInteger.valueOf(Long.parseLong(startTime)));
        jxsxymxb.setYXQZ(BigInteger.valueOf(Long.parseLong(endTime)));
        // The granting side's id comes from PreferenceController; the granted side's id is
        // BSQJXSID from the intent.
        jxsxymxb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        jxsxymxb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));
        jxsxymxb.setEDLX("0");
        doCredit(jxsxymxb);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the verification request with RESULT_OK submits. The amount is read from the
        // EditText again and re-checked, so the record uses whatever the fields hold when the
        // result arrives.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            String creditAccount = etCreditAccount.getText().toString().trim();

            if (StringUtils.isEmpty(creditAccount)) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseInputCreditAccount));
                return;
            }
            if (StringUtils.isEmpty(startTime)) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseStartDate));
                return;
            }
            if (StringUtils.isEmpty(endTime)) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseEndDate));
                return;
            }
            JXSXYMXB jxsxymxb = new JXSXYMXB();
            jxsxymxb.setXYED(BigInteger.valueOf(Long.parseLong(creditAccount)));
            jxsxymxb.setYXED(BigInteger.valueOf(Long.parseLong(creditAccount)));
            jxsxymxb.setYXQS(BigInteger.valueOf(Long.parseLong(startTime)));
            jxsxymxb.setYXQZ(BigInteger.valueOf(Long.parseLong(endTime)));
            jxsxymxb.setSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
            jxsxymxb.setBSQJXSID(BigInteger.valueOf(Long.parseLong(BSQJXSID)));
            jxsxymxb.setEDLX("0");
            doCredit(jxsxymxb);
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Puts the record under the key "JXSXYMXB", shows progress and posts it; only onSuccess is
     * overridden here.
     */
    private void doCredit(JXSXYMXB jxsxymxb) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("JXSXYMXB", jxsxymxb);
        // mContext is this activity, set in onCreate, and XYGL005 extends BaseActivity, so this
        // check passes.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setProgressBar();
        }
        XYGLNet.addCredit(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).closeProgress();
                }
                Intent intent = new Intent();
                // Callers must read this exact key spelling to see the success flag.
                intent.putExtra("isScuess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 新建信用
     */
    public class JXSXYMXB {

        /**
         * Request body built by showCredit and onActivityResult. It is a non-static inner class,
         * so each instance holds a reference to the activity.
         */
        private BigInteger XYED;
        private BigInteger YXED;
        /**
         * YXQS and YXQZ carry the picker time values parsed from startTime and endTime.
         */
        private BigInteger YXQS;// 时间戳
        private BigInteger YXQZ;// 时间戳
        private BigInteger SQJXSID;
        private BigInteger BSQJXSID;
        /**
         * Both submit paths set this to "0".
         */
        private String EDLX;// 0

        public BigInteger getXYED() {
            return XYED;
        }

        public void setXYED(BigInteger XYED) {
            this.XYED = XYED;
        }

        public BigInteger getYXED() {
            return YXED;
        }

        public void setYXED(BigInteger YXED) {
            this.YXED = YXED;
        }

        public BigInteger getYXQS() {
            return YXQS;
        }

        public void setYXQS(BigInteger YXQS) {
            this.YXQS = YXQS;
        }

        public BigInteger getYXQZ() {
            return YXQZ;
        }

        public void setYXQZ(BigInteger YXQZ) {
            this.YXQZ = YXQZ;
        }

        public BigInteger getSQJXSID() {
            return SQJXSID;
        }

        public void setSQJXSID(BigInteger SQJXSID) {
            this.SQJXSID = SQJXSID;
        }

        public BigInteger getBSQJXSID() {
            return BSQJXSID;
        }

        public void setBSQJXSID(BigInteger BSQJXSID) {
            this.BSQJXSID = BSQJXSID;
        }

        public String getEDLX() {
            return EDLX;
        }

        public void setEDLX(String EDLX) {
            this.EDLX = EDLX;
        }
    }
}
