/*
 * Shows one page of a ViewPager: a ring chart and labels for the credit figures of the given
 * SQJXSID, plus the validity periods of its GD and LS amounts. onCreateView binds the views,
 * builds the request map, wires the arrow buttons, styles the chart, sets the arrows for this page
 * and then starts loading. Loading runs as a chain. checkDealCredit fetches or reuses
 * xygl002Model, initDealCreditData fills the amount labels and the chart, and only then does
 * checkDealCreditIndate fetch or reuse xygl003Model for the date labels. Both models stay in
 * fields, so a recreated view is redrawn without new requests.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.XYGLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.XYGL002Model;
import com.ixrirex.firstgrid.model.XYGL003Model;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @instructions 结构商客户圆饼图查询
 */

public class XYGL002Fragment extends Fragment {

    /**
     * This page's index in viewPager. Together with size, the page count, it sets the arrow state
     * in refreshView and the page each arrow click jumps to.
     */
    private int position;
    /**
     * Sent as SQJXSID in both the credit request and the credit-detail request. BSQJXSID is taken
     * from the stored ZZJGID preference.
     */
    private BigInteger SQJXSID;
    private String JGMC;
    private ViewPager viewPager;
    private int size;
    private Unbinder unbinder;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.pie)
    PieChart mRoundChart;
    @BindView(R.id.rl_center_content)
    FrameLayout rlCenterContent;
    @BindView(R.id.tv_used_percent)
    TextView tvUsedPercent;
    @BindView(R.id.tv_used_count)
    TextView tvUsedCount;
    @BindView(R.id.tv_use_percent)
    TextView tvUsePercent;
    @BindView(R.id.tv_use_account)
    TextView tvUseAccount;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.tv_long_account)
    TextView tvLongAccount;
    @BindView(R.id.tv_credit_left)
    TextView tvCreditLeft;
    @BindView(R.id.tv_temp_account)
    TextView tvTempAccount;
    @BindView(R.id.tv_credit_right)
    TextView tvCreditRight;
    @BindView(R.id.tv_total_data)
    TextView tvTotalData;
    private Context mContext;
    private Typeface typeface;
    /**
     * Request parameters shared by both network calls. The credit call reads the JXSXYB entry, and
     * the detail call clears the map first so that it carries only JXSXYMXB.
     */
    private Map<String, Object> mapParam = new HashMap<>();
    private JXSXYMXB jxsxymxb;
    private JXSXYB jxsxyb;
    /**
     * Cached responses. Because they are fields, they outlive onDestroyView, and the next
     * onCreateView draws from them instead of requesting again.
     */
    private XYGL002Model xygl002Model;
    private XYGL003Model xygl003Model;
    private int tag;

    public XYGL002Fragment() {

    }

    /**
     * Stores its arguments straight into fields. The no-argument constructor leaves them unset, so
     * this factory is the way to build a usable page.
     */
    public static XYGL002Fragment getInstance(String JGMC, BigInteger SQJXSID, ViewPager viewPager, int size, int position) {
        XYGL002Fragment s = new XYGL002Fragment();
        s.JGMC = JGMC;
        s.SQJXSID = SQJXSID;
        s.size = size;
        s.viewPager = viewPager;
        s.position = position;
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xygl002_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initEvent();
        initPieChat();
        refreshView();
        checkDealCredit();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        tvTitle.setText(JGMC);
    }


    /**
     * The credit request sends SQJXSID, with the stored organisation id as BSQJXSID.
     */
    private void initData() {
        jxsxyb = new JXSXYB();
        jxsxyb.setSQJXSID(SQJXSID);
        jxsxyb.setBSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        mapParam.put("JXSXYB", jxsxyb);
    }


    /**
     * setOnClickListener makes a view clickable, so refreshView has to come after this call for
     * its setClickable(false) at the first or last page to last.
     */
    private void initEvent() {
        ivLeft.setOnClickListener(leftClickListener);
        ivRight.setOnClickListener(rightClickListener);
    }


    /**
     * On the first page this button is made unclickable by refreshView, so position - 1 is only
     * requested when position > 0. The right button works the same way at the last page.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position - 1);
        }
    };

    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position + 1);
        }
    };

    /**
     * 圆饼图表初始化和样式设置
     */
    private void initPieChat() {
        // Kept in a field because setRoundChartData applies it to the value text. This is why the
        // chart must be styled before any data arrives.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
        Legend l = mRoundChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        // An 85% hole leaves a thin ring. The hole and the background share one color, so only the
        // ring stands out.
        mRoundChart.setHoleRadius(85f);
        mRoundChart.setTransparentCircleRadius(12f);
        mRoundChart.setCenterTextTypeface(Typeface.createFromAsset(
                mContext.getAssets(), "OpenSans-Light.ttf"));
        // With percent values on, the chart passes each slice's share as 0 to 100 to
        // PercentFormatterTwoNumber rather than the raw fraction.
        mRoundChart.setUsePercentValues(true);
        mRoundChart.setDragDecelerationFrictionCoef(0.95f);
        mRoundChart.setDrawHoleEnabled(true);
        mRoundChart.setHoleColor(mContext.getResources().getColor(R.color.color2C4669));
        mRoundChart.setTransparentCircleColor(Color.WHITE);
        mRoundChart.setTransparentCircleAlpha(110);
        mRoundChart.setDrawCenterText(true);
        mRoundChart.setRotationAngle(0f);
        mRoundChart.setRotationEnabled(true);
        mRoundChart.setHighlightPerTapEnabled(true);
        mRoundChart.getLegend().setEnabled(false);
        mRoundChart.setEntryLabelTextSize(8f);
        mRoundChart.setDescription(null);
        mRoundChart.setBackgroundColor(mContext.getResources().getColor(R.color.color2C4669));
    }

    /**
     * Builds the ring from parallel lists: mult holds slice values and mParties holds slice
     * labels, and the first size items of each are read. When isEmpty is true, both lists are
     * ignored and may be null, as clearRoundData passes them.
     */
    private void setRoundChartData(int size, ArrayList<Float> mult, ArrayList<String> mParties, boolean isEmpty) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // A single zero-valued gray entry draws a neutral ring when there are no credit figures.
        if (isEmpty) {
            entries.add(new PieEntry(0f, ""));
            colors.add(mContext.getResources().getColor(R.color.gray));
        } else {
            // Colors are applied to slices in order: the first slice, the unused share, gets
            // xygl_roll, and the second, the used share, gets pop_credit_right. The holo-blue
            // color added after the loop is used only if a third entry exists.
            colors.add(mContext.getResources().getColor(R.color.xygl_roll));
            colors.add(mContext.getResources().getColor(R.color.pop_credit_right));
            for (int i = 0; i < size; i++)
                entries.add(new PieEntry(mult.get(i), mParties.get(i)));
            colors.add(ColorTemplate.getHoloBlue());
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        dataSet.setValueLinePart1Length(0f);
        dataSet.setValueLinePart2Length(0f);
        // The value lines and the value text are both set to the transparent color, so the
        // percentages are computed but never visible on the ring.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);  //引出线上方的文字的位置
        dataSet.setValueLineColor(mContext.getResources().getColor(R.color.transparent));
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatterTwoNumber());
        data.setValueTextSize(5f);
        data.setValueTextColor(mContext.getResources().getColor(R.color.transparent));
        data.setValueTypeface(typeface);
        mRoundChart.setData(data);
        // Clears any slice left highlighted from earlier data.
        mRoundChart.highlightValues(null);
        // Requires xygl002Model to be non-null. This line overwrites the tvTotalData text set just
        // before the call, using XYED instead of the parsed total.
        tvTotalData.setText("￥" + Util.fmtMicrometer(String.valueOf(xygl002Model.getJXSXYB().getXYED())));
        mRoundChart.invalidate();
    }


    /**
     * 刷新页面，控制左右箭头
     */
    private void refreshView() {
        // Example with size 3: at position 0 the left arrow is unclickable and the right is
        // clickable, and at position 2 it is the other way round. A single page hides both arrows.
        if (size == 1) {
            ivRight.setVisibility(View.GONE);
            ivLeft.setVisibility(View.GONE);
        } else {
            if (position > 0) {
                ivLeft.setImageResource(R.drawable.icon_xygl_un_left);
                ivLeft.setClickable(true);
            } else {
                ivLeft.setImageResource(R.drawable.icon_xygl_left);
                ivLeft.setClickable(false);
            }

            if (position == (size - 1)) {
                ivRight.setImageResource(R.drawable.icon_xygl_right);
                ivRight.setClickable(false);
            } else {
                ivRight.setImageResource(R.drawable.icon_xygl_un_right);
                ivRight.setClickable(true);
            }
        }
    }


    /**
     * @desc 交易信用数据接口调用
     */
    private void checkDealCredit() {
        // Reuses the cached model when the view is recreated. Otherwise it requests and caches the
        // result.
        if (xygl002Model != null) initDealCreditData();
        else XYGLNet.checkCredit(mapParam, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                xygl002Model = (XYGL002Model) object;
                // The response may arrive after onDestroyView has nulled the bound views.
                // getView() being null marks that case, and the drawing is skipped.
                if (xygl002Model == null || getView() == null) return;
                initDealCreditData();
            }
        });
    }


    /**
     * @desc 交易信用数据初始化以及圆饼图数据的更新
     */
    private void initDealCreditData() {
        // Fills the XYED, YXED, GDED and LSED labels when each is present. XYED and YXED then
        // drive the ring. totalData stays empty when XYED is null, and usedData stays empty when
        // YXED is null.
        String totalData = "";
        String usedData = "";
        if (xygl002Model.getJXSXYB().getXYED() != null) {
            tvTotalAccount.setText(mContext.getResources().getString(R.string.fullAmountWithColon) + Util.fmtMicrometer(String.valueOf(xygl002Model.getJXSXYB().getXYED())));
            totalData = Util.fmtMicrometer(String.valueOf(xygl002Model.getJXSXYB().getXYED()));
        }
        if (xygl002Model.getJXSXYB().getYXED() != null) {
            tvUseAccount.setText("￥" + Util.fmtMicrometer(String.valueOf(xygl002Model.getJXSXYB().getYXED())));
            usedData = String.valueOf(xygl002Model.getJXSXYB().getYXED());
        }
        if (xygl002Model.getJXSXYB().getGDED() != null) {
            tvLongAccount.setText("￥" + Util.fmtMicrometer(String.valueOf(xygl002Model.getJXSXYB().getGDED())));
        }
        if (xygl002Model.getJXSXYB().getLSED() != null) {
            tvTempAccount.setText("￥" + Util.fmtMicrometer(String.valueOf(xygl002Model.getJXSXYB().getLSED())));
        }

        // A missing figure or a total of exactly "0" shows the zero state, so the division below
        // does not happen for those cases.
        if (StringUtils.isEmpty(totalData) || StringUtils.isEmpty(usedData) || totalData.equals("0")) {
            clearRoundData();
        } else {
            // Drops the fraction first and then the grouping commas. For example, a totalData of
            // "10,000.00" becomes "10" and then "10000", and a usedData of "2500.5" becomes
            // "2500".
            if (totalData.contains("."))
                totalData = totalData.substring(0, totalData.indexOf("."));
            if (usedData.contains("."))
                usedData = usedData.substring(0, usedData.indexOf("."));
            if (totalData.contains(","))
                totalData = totalData.replaceAll(",", "");
            if (usedData.contains(","))
                usedData.replace(",", "");
            long totalDATA = Long.valueOf(totalData);
            long usedDATA = Long.valueOf(usedData);

            // Continuing the example, unusedData = 10000 - 2500 = 7500. uniuseData holds
            // unused/total (0.75), and unused holds used/total (0.25).
            long unusedData = totalDATA - usedDATA;
            tvUsedCount.setText("￥" + Util.fmtMicrometer(String.valueOf(unusedData)));
            tvUseAccount.setText("￥" + Util.fmtMicrometer(String.valueOf(usedDATA)));
            float uniuseData = (float) unusedData / (float) totalDATA;
            float unused = (float) usedDATA / (float) totalDATA;
            // Rounds each share to four decimals before percent formatting. For example, 0.33333
            // becomes 0.3333, which shows as 33.33%.
            DecimalFormat df_four = new DecimalFormat("0.0000");
            double unuse_function = Double.parseDouble(df_four.format(uniuseData));
            double use_function = Double.parseDouble(df_four.format(unused));
            NumberFormat nt_percent = NumberFormat.getPercentInstance();
            nt_percent.setMinimumFractionDigits(2);

            // Percent strings shorter than 7 characters, such as "75.00%", fit at size 20. A
            // string like "100.00%" drops both labels to size 15 so that they stay alike.
            if (nt_percent.format(unuse_function).length() < 7 && nt_percent.format(use_function).length() < 7) {
                tvUsedPercent.setTextSize(20);
                tvUsePercent.setTextSize(20);
            } else {
                tvUsedPercent.setTextSize(15);
                tvUsePercent.setTextSize(15);
            }

            tvUsedPercent.setText(nt_percent.format(unuse_function));

            tvUsePercent.setText(nt_percent.format(use_function));
            // Slice order is unused share first, then used share, which matches the color order in
            // setRoundChartData. The labels are blank.
            ArrayList<Float> mult = new ArrayList<>();
            mult.add(uniuseData);
            mult.add(unused);
            ArrayList<String> mParties = new ArrayList<>();
            mParties.add("");
            mParties.add("");
            tvTotalData.setText("￥" + Util.fmtMicrometer(String.valueOf(totalDATA)));
            setRoundChartData(mult.size(), mult, mParties, false);

        }
        // The detail request starts only after the credit data has been handled. Since it clears
        // mapParam, it must not run before the credit request has been sent.
        checkDealCreditIndate();
    }


    /**
     * 交易信用为空时，刷新界面控件
     */
    private void clearRoundData() {
        // The chart is reset first because setRoundChartData writes tvTotalData. The "￥0" set
        // afterwards is the text that remains.
        setRoundChartData(1, null, null, true);
        tvTotalData.setText("￥0");
        tvUsedPercent.setText("0%");
        tvUsePercent.setText("0%");
        tvUsedCount.setText("￥0");
        tvUseAccount.setText("￥0");
    }


    /**
     * Same caching as checkDealCredit. The request carries only the JXSXYMXB entry with the same
     * two ids as the credit request.
     */
    private void checkDealCreditIndate() {
        if (xygl003Model != null) initDealCreditIndate();
        else {
            mapParam.clear();
            JXSXYMXB jxsxymxb = new JXSXYMXB();
            jxsxymxb.setSQJXSID(SQJXSID);
            jxsxymxb.setBSQJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
            mapParam.put("JXSXYMXB", jxsxymxb);
            XYGLNet.checkCreditDetail(mapParam, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    xygl003Model = (XYGL003Model) object;
                    if (xygl003Model == null) return;
                    initDealCreditIndate();
                }
            });
        }
    }


    /**
     * Fills the two period labels, GD on the left and LS on the right, as "start" + R.string.to +
     * "end". A label whose two dates are both 1970/01/01 is hidden instead.
     */
    private void initDealCreditIndate() {
        String start = String.valueOf(xygl003Model.getJXSXYMXB().getGD_YXQS());
        String end = String.valueOf(xygl003Model.getJXSXYMXB().getGD_YXQZ());
        if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
            String startTime = Util.dateStringWithFormat(start, "yyyy/MM/dd");
            String endTime = Util.dateStringWithFormat(end, "yyyy/MM/dd");
            // "yyyy/MM/dd" yields 10 characters, so the length test only passes when both dates
            // were fully formatted. Otherwise the left label is left unchanged.
            if (startTime.length() > 9 && endTime.length() > 9)
                if (startTime.equals("1970/01/01") && endTime.equals("1970/01/01")) tvCreditLeft.setVisibility(View.INVISIBLE);
                else {
                    tvCreditLeft.setVisibility(View.VISIBLE);
                    tvCreditLeft.setText(startTime + mContext.getResources().getString(R.string.to) + endTime);
                }
        }

        start = String.valueOf(xygl003Model.getJXSXYMXB().getLS_YXQS());
        end = String.valueOf(xygl003Model.getJXSXYMXB().getLS_YXQZ());
        // The length test here is applied to the raw values before formatting, unlike the GD
        // block, which tests the formatted strings.
        if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end) && start.length() > 9 && end.length() > 9) {
            String startTime = Util.dateStringWithFormat(start, "yyyy/MM/dd");
            String endTime = Util.dateStringWithFormat(end, "yyyy/MM/dd");
            if (startTime.equals("1970/01/01") && endTime.equals("1970/01/01")) tvCreditRight.setVisibility(View.INVISIBLE);
            else {
                tvCreditRight.setVisibility(View.VISIBLE);
                tvCreditRight.setText(startTime + mContext.getResources().getString(R.string.to) + endTime);
            }
        }
    }


    /**
     * Formats a slice value as a number with two decimals followed by " %". For example, 75f
     * becomes "75.00 %" and 1234.5f becomes "1,234.50 %".
     */
    public class PercentFormatterTwoNumber implements IValueFormatter,
            IAxisValueFormatter {

        protected DecimalFormat mFormat;

        public PercentFormatterTwoNumber() {
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        public PercentFormatterTwoNumber(DecimalFormat format) {
            this.mFormat = format;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(value) + " %";
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + " %";
        }

        public int getDecimalDigits() {
            return 1;
        }
    }
}
