/*
 * Drives a sales report screen: it fetches a report for a time range and at most one filter, then
 * fills a header of totals and averages, a line chart of daily, weekly or monthly amounts, a pie
 * chart with one tab per breakdown, and a list of items. A range change from initDateTime or a
 * date picker ends in getData, whose success callback rebuilds the header, then calls
 * setLongChartView and showCircleFragment, which in turn calls setRoundChartViewAgain and
 * initList. The right button fetches an unfiltered report, caches it through SPUtils and opens
 * SideMenu; onActivityResult reads the choice back, indexes into that cached report to set one
 * filter ID, and reloads. saleReport, tagPosition, groupPosition, itemPosition and
 * fragmentPosition are shared state read by the drawing methods, so they must be set before those
 * methods run.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001;
import com.ixrirex.firstgrid.api.SSBTBBNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.SPUtils;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.KshbbAreaFragment001;
import com.ixrirex.firstgrid.fragment.KshbbBrandFragment001;
import com.ixrirex.firstgrid.fragment.KshbbBusinessFragment001;
import com.ixrirex.firstgrid.fragment.KshbbCategoryFragment001;
import com.ixrirex.firstgrid.fragment.KshbbHospitalFragment001;
import com.ixrirex.firstgrid.fragment.KshbbSalerFragment001;
import com.ixrirex.firstgrid.model.KSHBBModel001;
import com.ixrirex.firstgrid.model.tablemodel.KshbbBaseItem;
import com.ixrirex.firstgrid.model.tablemodel.SaleReport;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.activity.kshbb.CategoryAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.CustomKshbbPicker;
import com.ixrirex.firstgrid.ui.customview.CustomSlicePicker;
import com.ixrirex.firstgrid.ui.customview.DetailsMarkerView;
import com.ixrirex.firstgrid.ui.customview.MyLineChart;
import com.ixrirex.firstgrid.ui.customview.PositionMarker;
import com.ixrirex.firstgrid.ui.customview.RoundMarker;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 销售报表
 */
public class SSBTBB001 extends BaseActivity {
    ImageView ivDown;
    ImageView ivTag;
    ImageView ivUpDown;
    LinearLayout llContentRight;
    ListView lvKsh;
    RelativeLayout rlDateColumn;
    TextView tvAverageMoney;
    TextView tvAverageUnit;
    TextView tvDown;
    TextView tvEndTime;
    TextView tvIncrease;
    TextView tvStartTime;
    TextView tvTotal;
    TextView tvTotalDate;
    TextView tvTotalUnit;
    FGTextView tvTitle;
    FGButton btnLeft;
    FGButton btnRight;
    private View viewHeader;//listview header view
    /**
     * Child of viewHeader that getData attaches to lvKsh as its header. It is the same view object
     * on every load, so getData removes it before adding it again.
     */
    private LinearLayout headLinearLayout;
    private SlidingTabLayout tab_layout;
    private ViewPager viewpager;
    private FrameLayout flBarchat;
    private Context mContext;
    /**
     * Created once by initList over newSaleData; later calls only refill that list and notify, so
     * the adapter is never rebuilt.
     */
    private SSBTBB001ListViewAdapter kshbb001ListViewAdapter;
    /**
     * Range bounds as epoch milliseconds in decimal text. getData and getTimePeriodData parse them
     * with Long.parseLong before sending, and doBtnRight passes them to SideMenu as strings.
     */
    private String start_time, end_time;
    // 筛选条件ID
    private Object PPID, YWXID, QYID, SSLXID, YYID, XSRYID;
    // 业务线
    private String YWXMC;
    /**
     * Header label for the number of named pie slices; setRoundChartData writes it, and getData
     * resets it to TOP 0 when the report has no type data.
     */
    private TextView tv_tag;
    /**
     * Dimension of the active single filter as set in onActivityResult, 0 area, 1 brand, 2
     * business line, 3 type, 4 hospital, 5 saler, or -1 for none. showCircleFragment reads it to
     * drop tabs that make no sense under that filter.
     */
    private int itemPosition = -1;//用来记录点击条目的position
    /**
     * Last page chosen in the ViewPager. It survives reloads and is passed to
     * setRoundChartViewAgain, which pulls it back to the last tab if fewer tabs exist now.
     */
    private int fragmentPosition = 0;//用来记录fragment
    /**
     * 0 day, 1 week, 2 month. It selects the series in setLongChartView and showLongChart and the
     * averages in showHeadViewByTagpositon, and getData never resets it, so a reload keeps the
     * period the user chose.
     */
    private int tagPosition = 2;//默认是月 用来便签选择
    /**
     * CategoryAdapter is built on this exact list instance, so showCircleFragment clears and
     * refills it in place instead of assigning a new list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Name returned by SideMenu. When it equals the qbwz string, setRoundChartViewAgain shows the
     * item list and hides the line chart.
     */
    private String name = "";
    /**
     * Tab titles kept index for index with fragmentList; setRoundChartViewAgain reads the title at
     * the selected page to decide which dimension to draw.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Current report. Each getData or getTimePeriodData success replaces it, and onActivityResult
     * may replace it with the copy cached by doBtnRight.
     */
    private SaleReport saleReport;
    private MyLineChart mLineChart;
    private PieChart mRoundChart;
    private CategoryAdapter categoryAdapter;//viewpager adapter
    /**
     * Typeface for pie value labels, loaded from assets in initListHeadView and applied in
     * setRoundChartData.
     */
    private Typeface tf;
    /**
     * Last fragment of each kind built by showCircleFragment; the itemPosition switch there
     * removes tabs by these references.
     */
    private KshbbAreaFragment001 kshbbAreaFragment001;
    private KshbbBrandFragment001 kshbbBrandFragment001;
    private KshbbBusinessFragment001 kshbbBusinessFragment001;
    private KshbbCategoryFragment001 kshbbCategoryFragment001;
    private KshbbSalerFragment001 kshbbSalerFragment001;
    private KshbbHospitalFragment001 kshbbHospitalFragment001;
    private CustomSlicePicker customSlicePicker;
    private CustomKshbbPicker CustomKshbbPicker1;
    /**
     * Label of the active range preset. initDateTime compares it with the nearly strings to shift
     * months, and the preset picker opens on it.
     */
    private String timeSlice = "";
    /**
     * Dimension whose all entry was picked in SideMenu, 0 to 5, or -1. When it is 0 to 5,
     * showCircleFragment builds a single tab for that dimension.
     */
    private int groupPosition = -1;//用来记录点击条目的position
    /**
     * Option lists built by doBtnRight and sent to SideMenu together as values_array, in the order
     * these fields are declared.
     */
    private String[] saleTotal;
    private String[] areaSale;
    private String[] brandSale;
    private String[] businessLineSale;
    private String[] productTypeSale;
    private String[] hospitalSale;
    private String[] salerSale;
    /**
     * Range presets offered by CustomSlicePicker; onClick moves the current one to the front
     * before the picker opens.
     */
    private ArrayList<String> year = new ArrayList<>();
    /**
     * Backing list of the list adapter; initList clears and refills it.
     */
    private List<KshbbBaseItem> newSaleData = new ArrayList<>();
    /**
     * Screen titles: index 0 for the whole report and index i + 1 for the all choice of SideMenu
     * group i, as onActivityResult reads them.
     */
    private String[] BOOKS = new String[8];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssbtbb001);
        ButterKnife.bind(this);
        // mContext must be set before initListHeadView and initDateTime, which both read resources
        // through it.
        mContext = this;

        // Views and charts are built first because initDateTime ends in getData, whose callbacks
        // draw into the charts, tabs and header created here.
        initListHeadView();
        // Opens on the nearlyOneMonth preset, which covers the current calendar month from its
        // first day to its last.
        initDateTime(getResources().getString(R.string.nearlyOneMonth));
        // Keeps the field in step with the preset just applied, so the preset picker later opens
        // on it.
        timeSlice = getResources().getString(R.string.nearlyOneMonth);

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.ssbt_title_color), false);
    }

    /**
     * 初始化时间
     */
    private void initDateTime(String timeSlice) {
        // End is the last day of the current month at 23:59:59 and start is the first day of a
        // month chosen by the preset at 00:00:00. Both become epoch millisecond strings, the date
        // parts go to the two labels, and getData reloads with them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // Jumps to the last day of this month before formatting, so the end label shows that day
        // rather than today.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String sTime = sdf.format(calendar.getTime());
        tvEndTime.setText(sTime.split(" ")[0]);
        // Hours, minutes and seconds are raised after the label is written, so end_time includes
        // the whole last day.
        calendar.set(calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        sdf.format(calendar.getTime());
        end_time = String.valueOf(calendar.getTime().getTime());
        // Month shifts count the current month: with June as the current month, nearlyOneMonth
        // starts on the first of June, nearlyTwoMonth on the first of May, nearlyHalfYear on the
        // first of January, nearlyOneYear on the first of July a year earlier and nearlyTwoYears
        // on the first of July two years earlier. Text matching no preset leaves the current
        // month.
        if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyOneMonth))) {
            calendar.add(Calendar.MONTH, -0);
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
        // After the month shift the day is moved to the first, so the start always falls on the
        // first day of a month whatever day the shift landed on.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        String sTime1 = sdf.format(calendar.getTime());
        tvStartTime.setText(sTime1.split(" ")[0]);
        // Time of day goes to 00:00:00 so start_time is the beginning of that first day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        sdf.format(calendar.getTime());
        start_time = String.valueOf(calendar.getTime().getTime());
        // Every range change ends here, so the screen reloads with the current filter and the new
        // range.
        getData();
    }

    /**
     * 初始化view
     */
    private void initListHeadView() {

        // Preset labels for CustomSlicePicker, in this order until onClick reorders them.
        year.add(mContext.getResources().getString(R.string.nearlyOneMonth));
        year.add(mContext.getResources().getString(R.string.nearlyTwoMonth));
        year.add(mContext.getResources().getString(R.string.nearlyHalfYear));
        year.add(mContext.getResources().getString(R.string.nearlyOneYear));
        year.add(mContext.getResources().getString(R.string.nearlyTwoYears));
        // Clears the cached report so onActivityResult does not read a report left by an earlier
        // visit to this screen.
        SPUtils.save(mContext, "saleReport", "SSBTBB001", (Serializable) null);
        // Inflated without a parent; getData later attaches its ll_head_view child to lvKsh as the
        // list header.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.kshbb_main_head, null);
        tv_tag = (TextView) viewHeader.findViewById(R.id.tv_tag);
        mRoundChart = (PieChart) viewHeader.findViewById(R.id.pie);//环形图
        // The line chart is created in code and placed in fl_barchat; showLongChart removes and
        // replaces it the same way each time it draws a series.
        mLineChart = new MyLineChart(this);
        FrameLayout.LayoutParams mChartLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLineChart.setLayoutParams(mChartLP);
        flBarchat = (FrameLayout) viewHeader.findViewById(R.id.fl_barchat);
        flBarchat.addView(mLineChart);
        tab_layout = (SlidingTabLayout) viewHeader.findViewById(com.ixrirex.firstgrid_android.R.id.tab_layout);
        viewpager = (ViewPager) viewHeader.findViewById(com.ixrirex.firstgrid_android.R.id.viewpager);
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        // Legend placement is set and then the legend is disabled, here and again a few lines
        // below, so no legend appears on the pie.
        Legend legend = mRoundChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);

        mRoundChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        // In percent mode the chart draws each slice value as its share of the slice sum, which
        // PercentFormatterTwoNumber then prints with two decimals.
        mRoundChart.setUsePercentValues(true);
        mRoundChart.setDragDecelerationFrictionCoef(0.95f);
        mRoundChart.setDrawHoleEnabled(true);
        mRoundChart.setHoleColor(Color.WHITE);
        mRoundChart.setTransparentCircleColor(Color.WHITE);
        mRoundChart.setTransparentCircleAlpha(110);

        // A hole at 45 and a translucent ring at 47 percent of the radius leave a thin band around
        // the center text written by showHeadInfomation and showTotalData.
        mRoundChart.setHoleRadius(45f);
        mRoundChart.setTransparentCircleRadius(47f);

        mRoundChart.setDrawCenterText(true);

        mRoundChart.setRotationAngle(0);

        mRoundChart.setRotationEnabled(true);
        mRoundChart.setHighlightPerTapEnabled(true);
        mRoundChart.getLegend().setEnabled(false);
        mRoundChart.setCenterTextSize(6f);
        mRoundChart.setEntryLabelTextSize(8f);
        mRoundChart.setDescription(null);

        // Titles for the screen, read by onActivityResult as BOOKS[0] for the full report and
        // BOOKS[i + 1] after the all entry of group i.
        BOOKS[0] = mContext.getResources().getString(R.string.saleTotalCondition);
        BOOKS[1] = mContext.getResources().getString(R.string.areaSalePandectBilling);
        BOOKS[2] = mContext.getResources().getString(R.string.brandsSaleBilling);
        BOOKS[3] = mContext.getResources().getString(R.string.businessLineSaleBilling);
        BOOKS[4] = mContext.getResources().getString(R.string.productTypeSaleBilling);
        BOOKS[5] = mContext.getResources().getString(R.string.hospitalSaleBilling);
        BOOKS[6] = mContext.getResources().getString(R.string.saleManAchievementBilling);
        BOOKS[7] = mContext.getResources().getString(R.string.ReportDetail);
    }

    public int px2dip(Context context, float pxValue) {
        // Converts pixels to density-independent pixels rounded to nearest: 300 px at density 2
        // gives 150 plus the 0.5, truncated to 150.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取数据
     */
    private void getTimePeriodData() {
        // Disabled until the request finishes so repeated taps do not open several menus; each
        // callback path turns it back on, directly or at the end of doBtnRight.
        btnRight.setClickable(false);
        // Only the time range is sent, with no filter IDs, so the report that feeds the menu lists
        // is not narrowed by the current filter.
        Map<String, Object> map = new HashMap<>();
        Long start = Long.parseLong(start_time);
        if (!StringUtils.isEmpty(start_time)) {
            map.put("start_time", start);
        }
        Long end = Long.parseLong(end_time);
        if (!StringUtils.isEmpty(end_time)) {
            map.put("end_time", end);
        }

        SSBTBBNet.kshChaXunWithParams(map, null, new ABSHttpCallback() {
            /**
             * 返回成功
             */
            @Override
            public void onSuccess(Object res) {
                super.onSuccess(res);
                // Stored in the shared field before doBtnRight, which builds the menu from it and
                // caches it for onActivityResult; a null report only re-enables the button.
                saleReport = ((KSHBBModel001) res).getBt_report();
                if (saleReport != null)
                    doBtnRight();
                else
                    btnRight.setClickable(true);
            }

            @Override
            public void onFailure(long statusCode, String error) {
                btnRight.setClickable(true);
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                btnRight.setClickable(true);
            }

        });
    }

    /**
     * 跳转条件选择页面
     */
    private void doBtnRight() {
        // Builds the SideMenu request: the range and the current filter IDs as strings, then one
        // option array per dimension taken from saleReport.
        Intent intent = new Intent();
        intent.setClass(mContext, SideMenu.class);
        intent.putExtra("isFromPag", "SSBTBB001");
        intent.putExtra("startTime", start_time);
        intent.putExtra("endTime", end_time);
        // String.valueOf turns a null ID into the text null, so SideMenu receives a string for
        // each key.
        intent.putExtra("PPID", String.valueOf(PPID));
        intent.putExtra("YWXMC", String.valueOf(YWXMC));
        intent.putExtra("YWXID", String.valueOf(YWXID));
        intent.putExtra("SSLXID", String.valueOf(SSLXID));
        intent.putExtra("QYID", String.valueOf(QYID));
        intent.putExtra("YYID", String.valueOf(YYID));
        intent.putExtra("XSRYID", String.valueOf(XSRYID));

        Bundle bundle = new Bundle();
        List<SaleReport.GroupData> area_data = null, brand_data = null, business_line_data = null,
                hospital_data = null;
        List<SaleReport.SalerData> saler_data = null;
        List<SaleReport.TypeData> type_data = null;
        if (saleReport != null) {
            area_data = saleReport.getArea_data();
            brand_data = saleReport.getBrand_data();
            business_line_data = saleReport.getBusiness_line_data();
            type_data = saleReport.getType_data();
            hospital_data = saleReport.getHospital_data();
            saler_data = saleReport.getSaler_data();
        }

        // The toast is shown but the menu still opens, with only the fixed leading entries in each
        // list.
        if (area_data == null && brand_data == null
                && business_line_data == null && type_data == null
                && hospital_data == null && saler_data == null) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
        }

        // The total group carries one empty option.
        saleTotal = new String[]{""};
        //地区
        if (area_data != null && area_data.size() != 0) {
            areaSale = new String[area_data.size() + 1];
            areaSale[0] = mContext.getResources().getString(R.string.qbwz);
            for (int i = 0; i < area_data.size(); i++) {
                areaSale[i + 1] = area_data.get(i).getName() == null ? "" : area_data.get(i).getName();
            }
        } else {
            areaSale = new String[1];
            areaSale[0] = mContext.getResources().getString(R.string.qbwz);//地区
        }

        //品牌
        if (brand_data != null && brand_data.size() != 0) {
            brandSale = new String[brand_data.size() + 1];
            brandSale[0] = mContext.getResources().getString(R.string.qbwz);
            for (int i = 0; i < brand_data.size(); i++) {
                brandSale[i + 1] = brand_data.get(i).getName() == null ? "" : brand_data.get(i).getName();
            }
        } else {
            brandSale = new String[1];
            brandSale[0] = mContext.getResources().getString(R.string.qbwz);
        }

        //业务线
        if (business_line_data != null && business_line_data.size() != 0) {
            businessLineSale = new String[business_line_data.size() + 1];
            businessLineSale[0] = mContext.getResources().getString(R.string.qbwz);
            for (int i = 0; i < business_line_data.size(); i++) {
                businessLineSale[i + 1] = business_line_data.get(i).getName() == null ? "" : business_line_data.get(i).getName();
            }
        } else {
            businessLineSale = new String[1];
            businessLineSale[0] = mContext.getResources().getString(R.string.qbwz);
        }

        //销售类型
        if (type_data != null && type_data.size() != 0) {
            productTypeSale = new String[type_data.size() + 1];
            productTypeSale[0] = mContext.getResources().getString(R.string.qbwz);
            for (int i = 0; i < type_data.size(); i++) {
                productTypeSale[i + 1] = type_data.get(i).getName() == null ? "" : type_data.get(i).getName();
            }
        } else {
            productTypeSale = new String[1];
            productTypeSale[0] = mContext.getResources().getString(R.string.qbwz);
        }


        //医院
        if (hospital_data != null && hospital_data.size() != 0) {
            hospitalSale = new String[hospital_data.size() + 2];
            hospitalSale[0] = mContext.getResources().getString(R.string.chooseSearch);
            hospitalSale[1] = mContext.getResources().getString(R.string.qbwz);
            for (int i = 0; i < hospital_data.size(); i++) {
                hospitalSale[i + 2] = hospital_data.get(i).getName() == null ? "" : hospital_data.get(i).getName();
            }
        } else {
            hospitalSale = new String[2];
            hospitalSale[0] = mContext.getResources().getString(R.string.chooseSearch);
            hospitalSale[1] = mContext.getResources().getString(R.string.qbwz);
        }


        if (saler_data != null && saler_data.size() != 0) {
            salerSale = new String[saler_data.size() + 1];
            salerSale[0] = mContext.getResources().getString(R.string.qbwz);
            for (int i = 0; i < saler_data.size(); i++) {
                salerSale[i + 1] = saler_data.get(i).getName() == null ? "" : saler_data.get(i).getName();
            }
        } else {
            salerSale = new String[1];
            salerSale[0] = mContext.getResources().getString(R.string.qbwz);
        }
        // Sent as one two-dimensional array in the order total, area, brand, business line, type,
        // hospital, saler.
        bundle.putSerializable("values_array", new String[][]{saleTotal, areaSale, brandSale, businessLineSale, productTypeSale, hospitalSale, salerSale});
        intent.putExtras(bundle);

        Activity activity = (Activity) mContext;
        // Request code 1 is the only one onActivityResult accepts.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        btnRight.setClickable(true);
        // Caches the report that built these lists, so onActivityResult indexes the same data the
        // menu showed even if saleReport is replaced while the menu is open.
        SPUtils.save(mContext, "saleReport", "SSBTBB001", saleReport);
    }

    /**
     * Handles the two header buttons, both date labels, the year icon and the range preset label;
     * each date path ends in getData, directly or through initDateTime.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                // Clears the cached report before leaving, as onKeyDown does for the back key.
                SPUtils.save(mContext, "saleReport", "SSBTBB001", (Serializable) null);
                finish();
                break;

            case com.ixrirex.firstgrid_android.R.id.btn_right:
                // Fetches an unfiltered report first; the menu opens only from that request's
                // success path.
                getTimePeriodData();
                break;

            case R.id.tv_start_time:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String currentTime = format.format(new Date());
                // The picker runs from a fixed earliest day up to today. A start after the end
                // label is refused with a toast; an equal day passes because judeMentData returns
                // false for equal dates.
                CustomKshbbPicker1 = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String time) {
                        if (judeMentData(time.split(" ")[0], tvEndTime.getText().toString())) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        } else {
                            // start_time takes the picker timestamp as given, and the label gets
                            // only the date part of the returned text.
                            start_time = String.valueOf(timestamp);
                            tvStartTime.setText(time.split(" ")[0]);
                            getData();
                            // The total label shows the new start, a dash, the end label and the
                            // salePosition text.
                            tvTotalDate.setText(time.split(" ")[0] + " - " + tvEndTime.getText().toString() + mContext.getResources().getString(R.string.salePosition));
                        }
                    }
                }, "2010-01-01 00:00:00", currentTime, false);
                CustomKshbbPicker1.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));
                CustomKshbbPicker1.showSpecificTime(false);
                CustomKshbbPicker1.setIsLoop(true);
                CustomKshbbPicker1.show(tvStartTime.getText().toString());
                break;

            case R.id.tv_end_time:
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String currentTime1 = format1.format(new Date());
                // Same flow as the start picker, but the new end is checked against the start
                // label and written to end_time and tvEndTime.
                CustomKshbbPicker1 = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String time) {
                        if (judeMentData(tvStartTime.getText().toString(), time.split(" ")[0])) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        } else {
                            end_time = String.valueOf(timestamp);
                            tvEndTime.setText(time.split(" ")[0]);
                            getData();
                            tvTotalDate.setText(tvStartTime.getText().toString() + " - " + time.split(" ")[0] + mContext.getResources().getString(R.string.salePosition));
                        }
                    }
                }, "2010-01-01 00:00:00", currentTime1, true);
                CustomKshbbPicker1.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
                CustomKshbbPicker1.showSpecificTime(false);
                CustomKshbbPicker1.setIsLoop(true);
                CustomKshbbPicker1.show(tvEndTime.getText().toString());
                break;
            // This path sets the end date text and end_time to the end of today. It then opens a start
            // date picker whose check uses that new end text.
            case R.id.iv_up_down://选择年份的图片
                SimpleDateFormat format11 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String currentTime11 = format11.format(new Date());
                tvEndTime.setText(currentTime11.split(" ")[0]);
                Calendar endCal = Calendar.getInstance();
                endCal.set(Calendar.HOUR_OF_DAY, endCal.getActualMaximum(Calendar.HOUR_OF_DAY));
                endCal.set(Calendar.MINUTE, endCal.getActualMaximum(Calendar.MINUTE));
                endCal.set(Calendar.SECOND, endCal.getActualMaximum(Calendar.SECOND));
                end_time = String.valueOf(endCal.getTime().getTime());
                // The start picker opens on the end label's day, and unlike tv_start_time this
                // path does not rewrite tvTotalDate.
                CustomKshbbPicker1 = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long timestamp, String time) {
                        if (judeMentData(time.split(" ")[0], tvEndTime.getText().toString())) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        } else {
                            start_time = String.valueOf(timestamp);
                            tvStartTime.setText(time.split(" ")[0]);
                            getData();
                        }
                    }
                }, "2010-01-01 00:00:00", currentTime11, false);
                CustomKshbbPicker1.showSpecificTime(false);
                CustomKshbbPicker1.setIsLoop(true);
                CustomKshbbPicker1.show(tvEndTime.getText().toString());
                break;
            case R.id.tv_total_date://选择年份的TextView
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String currentTime2 = format2.format(new Date());
                // The end label is set to today here, but the handler's initDateTime call rewrites
                // both labels and both times from the chosen preset.
                tvEndTime.setText(currentTime2.split(" ")[0]);
                customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {

                    @Override
                    public void handle(String time) {
                        // An empty result keeps the previous preset; the range is still recomputed
                        // and reloaded, and the label shows the result text.
                        if (!StringUtils.isEmpty(time)) {
                            timeSlice = time;
                        }
                        initDateTime(timeSlice);
                        tvTotalDate.setText(time);
                    }
                }, "2010-01-01 00:00:00", currentTime2);
                customSlicePicker.showSpecificTime(false);
                customSlicePicker.setIsLoop(false);
                customSlicePicker.setTimeSlice(timeSlice);
                // Moves the current preset to the front of the list; from the initial order with
                // nearlyHalfYear current, the list becomes half year, one month, two months, one
                // year, two years.
                String s = null;
                for (String year1 : year) {
                    if (year1.equals(timeSlice)) {
                        s = year1;
                        break;
                    }
                }
                if (!StringUtils.isEmpty(s)) {
                    year.remove(s);
                    year.add(0, timeSlice);
                }
                customSlicePicker.setTimeSliceYear(year);
                customSlicePicker.show(currentTime2.split(" ")[0]);
                break;
        }
    }

    /**
     * 判断起始时间与结束时间的大小 如果起始时间大于结束时间返回true
     *
     * @param start
     * @param end
     * @return
     */
    private boolean judeMentData(String start, String end) {
        // Compares yyyy-MM-dd strings numerically by year, then month, then day, returning at the
        // first difference. With equal years and months 3 against 2 it returns true; equal dates
        // return false.
        if (Integer.parseInt(start.split("-")[0]) > Integer.parseInt(end.split("-")[0])) {
            return true;
        } else if (Integer.parseInt(start.split("-")[0]) < Integer.parseInt(end.split("-")[0])) {
            return false;
        }
        if (Integer.parseInt(start.split("-")[1]) > Integer.parseInt(end.split("-")[1])) {
            return true;
        } else if (Integer.parseInt(start.split("-")[1]) < Integer.parseInt(end.split("-")[1])) {
            return false;
        }
        if (Integer.parseInt(start.split("-")[2]) > Integer.parseInt(end.split("-")[2])) {
            return true;
        }
        return false;
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Shows the progress indicator; the success, failure and error callbacks each close it.
        setProgressBar();
        Map<String, Object> map = new HashMap<>();

        // At most one filter is sent. The checks run in the order PPID, YWXID, QYID, SSLXID, YYID,
        // XSRYID; the first non-null ID goes into the map and sets all the others to null, so
        // later checks find nothing. With QYID and XSRYID both set, only QYID is sent and XSRYID
        // is cleared.
        if (PPID != null) {
            map.put("PPID", PPID);
            YWXID = null;
            QYID = null;
            SSLXID = null;
            YYID = null;
            XSRYID = null;
        }
        if (YWXID != null) {
            map.put("YWXID", YWXID);
            PPID = null;
            QYID = null;
            SSLXID = null;
            XSRYID = null;
            YYID = null;
        }
        if (QYID != null) {
            map.put("QYID", QYID);
            PPID = null;
            YWXID = null;
            SSLXID = null;
            YYID = null;
            XSRYID = null;
        }
        if (SSLXID != null) {
            map.put("SSLXID", SSLXID);
            PPID = null;
            YWXID = null;
            QYID = null;
            YYID = null;
            XSRYID = null;
        }
        if (YYID != null) {
            map.put("YYID", YYID);
            PPID = null;
            YWXID = null;
            QYID = null;
            SSLXID = null;
            XSRYID = null;
        }
        if (XSRYID != null) {
            map.put("XSRYID", XSRYID);
            PPID = null;
            YWXID = null;
            QYID = null;
            SSLXID = null;
            YYID = null;
        }
        // The range bounds go into the map as Long milliseconds under start_time and end_time.
        Long start = Long.parseLong(start_time);
        if (!StringUtils.isEmpty(start_time)) {
            map.put("start_time", start);
        }
        Long end = Long.parseLong(end_time);
        if (!StringUtils.isEmpty(end_time)) {
            map.put("end_time", end);
        }

        SSBTBBNet.kshChaXunWithParams(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object res) {
                super.onSuccess(res);
                // saleReport is replaced before any drawing, so the day, week and month taps and
                // page changes read the new report.
                saleReport = ((KSHBBModel001) res).getBt_report();
                // A missing report or an empty type breakdown counts as no data: both charts, the
                // tabs and the pager hide, the list empties, the header shows NoData and the tag
                // reads TOP 0.
                if (saleReport == null || saleReport.getType_data() == null || saleReport.getType_data().size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    mLineChart.setNoDataText(mContext.getResources().getString(R.string.NoData));
                    mRoundChart.setNoDataText(mContext.getResources().getString(R.string.NoData));
                    mLineChart.setVisibility(View.GONE);
                    mRoundChart.setVisibility(View.GONE);
                    initList(null);
                    tab_layout.setVisibility(View.GONE);
                    viewpager.setVisibility(View.GONE);
                    showHeadInfomation(null);
                    tv_tag.setText("TOP 0");
                    closeProgress();
                    return;
                }
                // Undoes any hiding done by an earlier empty load.
                tab_layout.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.VISIBLE);
                mLineChart.setVisibility(View.VISIBLE);
                mRoundChart.setVisibility(View.VISIBLE);
                // Header figures come from count_data, with the averages chosen by tagPosition.
                SaleReport.CountData count_data = saleReport.getCount_data();
                showHeadInfomation(count_data);
                // The header is removed before being added again, so reloads do not stack copies
                // of the same view.
                if (lvKsh.getHeaderViewsCount() != 0) {
                    lvKsh.removeHeaderView(headLinearLayout);
                }
                headLinearLayout = (LinearLayout) viewHeader.findViewById(R.id.ll_head_view);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                // List headers need AbsListView layout parameters; full width and content height.
                headLinearLayout.setLayoutParams(params);
                lvKsh.addHeaderView(headLinearLayout);
                TextView tvDay = (TextView) headLinearLayout.findViewById(R.id.tv_day);
                TextView tvWeek = (TextView) headLinearLayout.findViewById(R.id.tv_week);
                TextView tvMonth = (TextView) headLinearLayout.findViewById(R.id.tv_month);
                // Day, week and month labels are colored from tagPosition; the listeners below
                // change it and redraw.
                tvDay.setTextColor(mContext.getResources().getColor(tagPosition == 0 ? R.color.first : R.color.gray));
                tvWeek.setTextColor(mContext.getResources().getColor(tagPosition == 1 ? R.color.first : R.color.gray));
                // The highlight on each load follows tagPosition, which is not reset here, so it
                // matches the series shown after a reload.
                tvMonth.setTextColor(mContext.getResources().getColor(tagPosition == 2 ? R.color.first : R.color.gray));
                //点击天
                tvDay.setOnClickListener(new View.OnClickListener() {
                    // Tapping day sets tagPosition to 0 and recolors before checking data, so on
                    // an empty daily series the toast appears while the chart keeps its previous
                    // series. Otherwise the line chart is redrawn with daily data and the header
                    // averages switch to daily values.
                    @Override
                    public void onClick(View v) {
                        tagPosition = 0;
                        tvDay.setTextColor(mContext.getResources().getColor(R.color.first));
                        tvWeek.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvMonth.setTextColor(mContext.getResources().getColor(R.color.gray));
                        if (saleReport == null ||
                                saleReport.getDaliy_data() == null ||
                                saleReport.getDaliy_data().size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.noDayData));
                            return;
                        } else {
                            List<SaleReport.Data> daliy_data = saleReport.getDaliy_data();
                            showLongChart(daliy_data);

                            showHeadViewByTagpositon(saleReport.getCount_data());
                        }

                    }
                });
                //点击周
                tvWeek.setOnClickListener(new View.OnClickListener() {
                    // Week follows the same steps with tagPosition 1 and week_data.
                    @Override
                    public void onClick(View v) {
                        tagPosition = 1;
                        tvWeek.setTextColor(mContext.getResources().getColor(R.color.first));
                        tvDay.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvMonth.setTextColor(mContext.getResources().getColor(R.color.gray));
                        if (saleReport == null ||
                                saleReport.getWeek_data() == null ||
                                saleReport.getWeek_data().size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.noWeekData));
                            return;
                        } else {
                            List<SaleReport.Data> week_data = saleReport.getWeek_data();
                            showLongChart(week_data);
                            showHeadViewByTagpositon(saleReport.getCount_data());
                        }
                    }
                });
                //点击月
                tvMonth.setOnClickListener(new View.OnClickListener() {
                    // Month follows the same steps with tagPosition 2 and month_data, the series
                    // shown by default.
                    @Override
                    public void onClick(View v) {
                        tagPosition = 2;
                        tvDay.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvWeek.setTextColor(mContext.getResources().getColor(R.color.gray));
                        tvMonth.setTextColor(mContext.getResources().getColor(R.color.first));
                        if (saleReport == null ||
                                saleReport.getMonth_data() == null ||
                                saleReport.getMonth_data().size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.noMonthData));
                            return;
                        } else {
                            List<SaleReport.Data> month_data = saleReport.getMonth_data();
                            showLongChart(month_data);

                            showHeadViewByTagpositon(saleReport.getCount_data());
                        }
                    }
                });

                // Line chart first, then tabs and pie; showCircleFragment also refills or empties
                // the item list through setRoundChartViewAgain.
                setLongChartView();
                showCircleFragment();
                closeProgress();
            }

            @Override
            public void onFailure(long statusCode, String error) {
                closeProgress();

                // Status -700 makes the last activity in Constants.mainChain pop back to ZCDL001
                // and shows the TheCurrentLoginStateHasFailedPleaseLogInAgain text; any other
                // failure shows the server message when it is not empty.
                if (statusCode == -700) {
                    Constants.mainChain.get(Constants.mainChain.size() - 1).pop2SpecialActivity(ZCDL001.class);
                    ToastUtil.showToast(Constants.mainChain.get(Constants.mainChain.size() - 1).getResources().getString(R.string.TheCurrentLoginStateHasFailedPleaseLogInAgain));
                } else if (error != null && error.length() > 0) {
                    ToastUtil.showToast(error);
                }
            }

            @Override
            public void onError(String s) {
                // An error only closes the progress indicator and leaves the previous content on
                // screen.
                closeProgress();
            }
        });
    }

    /**
     * 头部view信息
     *
     * @param count_data
     */
    private void showHeadInfomation(SaleReport.CountData count_data) {
        // A missing count or amount writes NoData to the total, change, compare and average
        // labels.
        if (count_data == null || count_data.getAmount() == null) {
            tvTotal.setText(mContext.getResources().getString(R.string.NoData));
            tvIncrease.setText(mContext.getResources().getString(R.string.NoData));
            tvDown.setText(mContext.getResources().getString(R.string.NoData));
            tvAverageMoney.setText(mContext.getResources().getString(R.string.NoData));
        } else {

            String ss = String.valueOf(count_data.getAmount());
            // Util.getNum receives tvTotalUnit along with the amount; the pie center text is built
            // after it from the formatted number and the text tvTotalUnit holds at that point.
            String numWanBBCC = Util.getNum(tvTotalUnit, ss, mContext);
            tvTotal.setText("\uffe5" + numWanBBCC);

            mRoundChart.setCenterText(generateCenterSpannableText(numWanBBCC, tvTotalUnit.getText().toString()));

            // The change and average labels follow the current day, week or month choice.
            showHeadViewByTagpositon(count_data);
        }
    }

    private void showHeadViewByTagpositon(SaleReport.CountData count_data) {
        // All three periods use the same compare_amount; only the average and its comparison
        // change with tagPosition, and a value outside 0 to 2 writes nothing.
        if (count_data == null)
            return;
        if (tagPosition == 0) {
            showAveragePeriodAmount(count_data.getCompare_amount(), count_data.getDaliy_average_amount(), count_data.getDaliy_compare_average_amount());
        } else if (tagPosition == 1) {
            showAveragePeriodAmount(count_data.getCompare_amount(), count_data.getWeek_average_amount(), count_data.getWeek_compare_average_amount());
        } else if (tagPosition == 2) {
            showAveragePeriodAmount(count_data.getCompare_amount(), count_data.getMonth_average_amount(), count_data.getMonth_compare_average_amount());
        }
    }

    /**
     * //日平均 周 月 等显示
     *
     * @param compare_amount         比较 销售金额
     * @param average_amount         日平均/周平均/月平均 销售金额
     * @param compare_average_amount 比较 平均销售金额
     */
    private void showAveragePeriodAmount(BigDecimal compare_amount, BigDecimal average_amount, BigDecimal compare_average_amount) {
        // The sign is read from the BigDecimal's text: a minus sign picks the minus icon and
        // background, is stripped before formatting and is written back in front of the result.
        if (compare_amount != null) {
            String ss = String.valueOf(compare_amount);
            if (ss.contains("-")) {
                String s = ss.replace("-", "");
                String numWan = Util.getNum(null, s, mContext).trim();
                ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.minus_white));
                // The unit depends on whether Util.getNum changed the digits: unchanged text gets
                // the yuan string, changed text the wangyuan string.
                if (numWan.equals(s)) {
                    tvIncrease.setText("-" + numWan + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvIncrease.setText("-" + numWan + mContext.getResources().getString(R.string.wangyuan));
                }
                llContentRight.setBackground(mContext.getDrawable(R.drawable.btbb_minus));
            } else {
                String numWan = Util.getNum(null, ss, mContext);
                ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.plus_white));
                if (numWan.equals(ss)) {
                    tvIncrease.setText(numWan + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvIncrease.setText(numWan + mContext.getResources().getString(R.string.wangyuan));
                }
                llContentRight.setBackground(mContext.getDrawable(R.drawable.btbb_plus));
            }
        } else {
            tvIncrease.setText(mContext.getResources().getString(R.string.NoData));
        }

        if (average_amount != null) {
            // The average uses tvAverageUnit as its unit view, and the prefix follows tagPosition:
            // 0 day, 1 week, any other value month.
            String ss = String.valueOf(average_amount);
            String numWanBBBC = Util.getNum(tvAverageUnit, ss, mContext);
            if (numWanBBBC.contains(".")) {
                if (tagPosition == 0) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.dayAverageSaleAmount) + "\uffe5" + numWanBBBC);
                } else if (tagPosition == 1) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.weekAverageSaleAmount) + "\uffe5" + numWanBBBC);

                } else {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.monthAverageSaleAmount) + "\uffe5" + numWanBBBC);

                }
            } else {
                if (tagPosition == 0) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.dayAverageSaleAmount) + "\uffe5" + numWanBBBC);
                } else if (tagPosition == 1) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.weekAverageSaleAmount) + "\uffe5" + numWanBBBC);

                } else {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.monthAverageSaleAmount) + "\uffe5" + numWanBBBC);

                }
            }
        } else {
            tvAverageMoney.setText(mContext.getResources().getString(R.string.NoData));
        }

        // The compare average follows the same sign and unit rules as compare_amount, but sets
        // ivDown with the mipmap icons and leaves the background as it is.
        if (compare_average_amount != null) {
            String ss = String.valueOf(compare_average_amount);
            if (ss.contains("-")) {
                String s = ss.replace("-", "");
                String numWanBBBD = Util.getNum(null, s, mContext).trim();
                ivDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.minus_ssbtbb));
                if (numWanBBBD.equals(s)) {
                    tvDown.setText("-" + numWanBBBD + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvDown.setText("-" + numWanBBBD + mContext.getResources().getString(R.string.wangyuan));
                }
            } else {
                String numWanBBBD = Util.getNum(null, ss, mContext);
                ivDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.plus_ssbtbb));
                if (numWanBBBD.equals(ss)) {
                    tvDown.setText(numWanBBBD + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvDown.setText(numWanBBBD + mContext.getResources().getString(R.string.wangyuan));
                }
            }
        } else {
            tvDown.setText(mContext.getResources().getString(R.string.NoData));
        }
    }

    /**
     * 处理日 周 月的折线图显示
     */
    private void setLongChartView() {

        // Picks the series named by tagPosition and draws it; an empty series shows a toast and
        // leaves the chart on screen unchanged. Called only from getData's success path after
        // saleReport passed its null check.
        List<SaleReport.Data> daliy_data = null;
        if (tagPosition == 0) {
            if (saleReport.getDaliy_data() == null ||
                    saleReport.getDaliy_data().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.daySaleDataEmpty));
                return;
            } else {
                daliy_data = saleReport.getDaliy_data();
            }
        }
        if (tagPosition == 1) {
            if (saleReport.getWeek_data() == null ||
                    saleReport.getWeek_data().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.weekSaleDataEmpty));
                return;
            } else {
                daliy_data = saleReport.getWeek_data();
            }
        }
        if (tagPosition == 2) {
            if (saleReport.getMonth_data() == null ||
                    saleReport.getMonth_data().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.monthSaleDataEmpty));
                return;
            } else {
                daliy_data = saleReport.getMonth_data();
            }
        }
        showLongChart(daliy_data);
    }

    /**
     * 设置饼状图
     *
     * @param count     数量
     * @param mult      值
     * @param mParties  key
     */
    private void setRoundChartData(int count, ArrayList<Float> mult, ArrayList<String> mParties) {
        // Builds one slice per label, with mult holding each slice's fraction in the same order.
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Six base colors by slice index. A label containing the minus_ratio text gets colorWenzi3
        // at its index instead, marking a negative share.
        colors.add(mContext.getResources().getColor(R.color.first));
        colors.add(mContext.getResources().getColor(R.color.second));
        colors.add(mContext.getResources().getColor(R.color.third));
        colors.add(mContext.getResources().getColor(R.color.forth));
        colors.add(mContext.getResources().getColor(R.color.fifth));
        colors.add(mContext.getResources().getColor(R.color.colorWeiLuKu));
        // At most six labels arrive from setRoundChartViewAgain, five named and one other, so
        // index i always has a base color to replace.
        for (int i = 0; i < mParties.size(); i++) {
            yVals1.add(new PieEntry(mult.get(i), mParties.get(i)));
            if (!StringUtils.isEmpty(mParties.get(i)) && mParties.get(i).contains(mContext.getResources().getString(R.string.minus_ratio))) {
                colors.remove(i);
                colors.add(i, mContext.getResources().getColor(R.color.colorWenzi3));
            }
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Holo blue is appended after the six base colors.
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(50.f);//这里设置折线的位置
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside their slices on leader lines whose lengths are set just above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatterTwoNumber());
        data.setValueTextSize(5f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        mRoundChart.setData(data);
        // Clears any earlier highlight before redrawing with the new data.
        mRoundChart.highlightValues(null);
        mRoundChart.invalidate();
        // Counts named slices capped at five: six labels read TOP5, three read TOP3.
        tv_tag.setText("TOP" + (mParties.size() > 5 ? "5" : mParties.size()));
    }

    /**
     * Prints a value with two decimals, thousands grouping and a trailing space and percent sign,
     * so 7.5 becomes 7.50 % where the default locale uses a point; it serves both slice values and
     * axis labels.
     */
    public class PercentFormatterTwoNumber implements IValueFormatter, IAxisValueFormatter {
        protected DecimalFormat mFormat;

        public PercentFormatterTwoNumber() {
            // Pattern used when setRoundChartData creates the formatter.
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

    /**
     * 设置中间显示
     *
     * @return
     */
    private SpannableString generateCenterSpannableText(String ss, String sss) {
        // Number on the first line, unit on the second.
        return new SpannableString(ss + "\n" + sss);
    }

    /**
     * viewpager 添加fragment
     */
    private void showCircleFragment() {
        // Every tab fragment gets the whole report in its arguments under the key data.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", saleReport);
        // Cleared in place rather than replaced, because CategoryAdapter keeps the fragmentList
        // instance it was first built with and arrayList must stay aligned with it.
        if (fragmentList == null) {
            this.fragmentList = new ArrayList<>();
        } else {
            this.fragmentList.clear();
        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }

        // No all group chosen: up to four tabs, area, brand, business line and saler, each only
        // when its data is non-empty; type and hospital tabs are not built on this path.
        if (groupPosition == -1) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> area_data = saleReport.getArea_data();
            if (area_data != null && area_data.size() != 0) {
                kshbbAreaFragment001 = new KshbbAreaFragment001();
                kshbbAreaFragment001.setArguments(bundle);
                fragmentList.add(kshbbAreaFragment001);
                arrayList.add(mContext.getResources().getString(R.string.area));
            }

            List<SaleReport.GroupData> brand_data = saleReport.getBrand_data();
            if (brand_data != null && brand_data.size() != 0) {
                kshbbBrandFragment001 = new KshbbBrandFragment001();
                kshbbBrandFragment001.setArguments(bundle);
                fragmentList.add(kshbbBrandFragment001);
                arrayList.add(mContext.getResources().getString(R.string.brand));
            }

            List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
            if (business_line_data != null && business_line_data.size() != 0) {
                kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                kshbbBusinessFragment001.setArguments(bundle);
                fragmentList.add(kshbbBusinessFragment001);
                arrayList.add(mContext.getResources().getString(R.string.kcckywxwz));
            }

            List<SaleReport.SalerData> saler_data = saleReport.getSaler_data();
            if (saler_data != null && saler_data.size() != 0) {
                kshbbSalerFragment001 = new KshbbSalerFragment001();
                kshbbSalerFragment001.setArguments(bundle);
                fragmentList.add(kshbbSalerFragment001);
                arrayList.add(mContext.getResources().getString(R.string.saleMan));
            }
            // With a single filter active, itemPosition drops tabs: 0 removes brand and area, 1
            // brand and saler, 2 brand and business line, 3 brand, business line and saler, 4 and
            // 5 area and saler. Removing a fragment or title that is not in the list does nothing.
            switch (itemPosition) {
                case 0:
                    fragmentList.remove(kshbbBrandFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.brand));
                    fragmentList.remove(kshbbAreaFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.area));
                    break;
                case 1:
                    fragmentList.remove(kshbbBrandFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.brand));
                    fragmentList.remove(kshbbSalerFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.saleMan));
                    break;
                case 2:
                    fragmentList.remove(kshbbBrandFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.brand));
                    fragmentList.remove(kshbbBusinessFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.kcckywxwz));

                    break;
                case 3:
                    fragmentList.remove(kshbbBrandFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.brand));
                    fragmentList.remove(kshbbBusinessFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.kcckywxwz));

                    fragmentList.remove(kshbbSalerFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.saleMan));
                    break;
                case 4:
                    fragmentList.remove(kshbbAreaFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.area));

                    fragmentList.remove(kshbbSalerFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.saleMan));
                    break;
                case 5:
                    fragmentList.remove(kshbbAreaFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.area));

                    fragmentList.remove(kshbbSalerFragment001);
                    arrayList.remove(mContext.getResources().getString(R.string.saleMan));
                    break;
            }
            // Draws the pie for the remembered page; setRoundChartViewAgain pulls it back to the
            // last tab if the list is now shorter.
            setRoundChartViewAgain(fragmentPosition);
        }


        // An all entry chosen in SideMenu: one tab for that dimension, drawn from page 0, and no
        // request is made.
        if (groupPosition == 0) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> area_data = saleReport.getArea_data();
            if (area_data != null && area_data.size() != 0) {
                kshbbAreaFragment001 = new KshbbAreaFragment001();
                kshbbAreaFragment001.setArguments(bundle);
                fragmentList.add(kshbbAreaFragment001);
                arrayList.add(mContext.getResources().getString(R.string.area));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 1) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> brand_data = saleReport.getBrand_data();
            if (brand_data != null && brand_data.size() != 0) {
                kshbbBrandFragment001 = new KshbbBrandFragment001();
                kshbbBrandFragment001.setArguments(bundle);
                fragmentList.add(kshbbBrandFragment001);
                arrayList.add(mContext.getResources().getString(R.string.brand));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 2) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
            if (business_line_data != null && business_line_data.size() != 0) {
                kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                kshbbBusinessFragment001.setArguments(bundle);
                fragmentList.add(kshbbBusinessFragment001);
                arrayList.add(mContext.getResources().getString(R.string.businessLine));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 3) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.TypeData> type_data = saleReport.getType_data();
            if (type_data != null && type_data.size() != 0) {
                kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                kshbbCategoryFragment001.setArguments(bundle);
                fragmentList.add(kshbbCategoryFragment001);
                arrayList.add(mContext.getResources().getString(R.string.type));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 4) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> hospital_data = saleReport.getHospital_data();
            if (hospital_data != null && hospital_data.size() != 0) {
                kshbbHospitalFragment001 = new KshbbHospitalFragment001();
                kshbbHospitalFragment001.setArguments(bundle);
                fragmentList.add(kshbbHospitalFragment001);
                arrayList.add(getString(R.string.hospital));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 5) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.SalerData> saler_data = saleReport.getSaler_data();
            if (saler_data != null && saler_data.size() != 0) {
                kshbbSalerFragment001 = new KshbbSalerFragment001();
                kshbbSalerFragment001.setArguments(bundle);
                fragmentList.add(kshbbSalerFragment001);
                arrayList.add(getString(R.string.saleMan));
            }
            setRoundChartViewAgain(0);
        }
        // Titles go to the tab strip as an array in fragment order.
        String[] titleS = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            titleS[i] = arrayList.get(i);
        }
        DisplayMetrics dm = new DisplayMetrics();//获取Actvity大小
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // With no tabs the strip and pager keep their last setup and no page listener is set.
        if (fragmentList.size() == 0) {
            return;
        }
        // Six elevenths of the screen width, converted to dp, is shared among the tabs: 1080 px at
        // density 3 gives 589 px, 196 dp, so four tabs get 49 each.
        tab_layout.setTabWidth(px2dip(this, dm.widthPixels * 6 / 11) / fragmentList.size());//设置width
        tab_layout.setTextsize(10f);
        // Adapter and offscreen limit are set once; later builds only notify, so the limit stays
        // at the first tab count.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(getSupportFragmentManager(), fragmentList);
            viewpager.setOffscreenPageLimit(fragmentList.size());
            viewpager.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.notifyDataSetChanged();
        }
        tab_layout.setTabPadding(6);
        tab_layout.setViewPager(viewpager, titleS);
        // Only group 0 restores the remembered page; every other value opens the first tab.
        if (groupPosition == 0) {
            viewpager.setCurrentItem(fragmentPosition);
        } else {
            viewpager.setCurrentItem(0);
        }
        // Each rebuild sets a new listener that replaces the last one; a page change records the
        // index and redraws the pie and list for that tab.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentPosition = position;
                setRoundChartViewAgain(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * page选择改变时候设置 circlechart
     *
     * @param position
     */
    private void setRoundChartViewAgain(int position) {
        // Turns the data behind the selected tab into pie fractions and list items. The dimension
        // is chosen by comparing the tab title with the area, brand, businessLine, type, saleMan
        // and hospital strings; a title equal to none leaves both lists empty and the pie gets no
        // entries. Only the first five entries become their own slices; the rest add into one
        // other slice.
        ArrayList<Float> listEntry = new ArrayList<>();
        ArrayList<String> listmParties = new ArrayList<>();
        listmParties.clear();
        listEntry.clear();
        // With no tabs only the empty text is set; the pie keeps whatever data it had.
        if (arrayList.size() == 0) {//占位符
            mRoundChart.setNoDataText(mContext.getResources().getString(R.string.NoData));
            return;
        }
        String tag = "";
        // A page index at or past the tab count happens when the tab list shrinks after a page was
        // chosen, because fragmentPosition is kept across reloads. In that case the last tab is
        // used, and position is pulled back to it as well.
        if (position >= arrayList.size()) {
            tag = arrayList.get(arrayList.size() - 1);
            position = arrayList.size() - 1;
        } else {
            tag = arrayList.get(position);
        }

        // Collects every entry of the dimension, not only the first five, for the list that
        // initList shows.
        List<KshbbBaseItem> newDss = new ArrayList<>();//设置listview

        // An empty area list returns early and leaves the pie and list as they were.
        if (tag.equals(mContext.getResources().getString(R.string.area))) {
            List<SaleReport.GroupData> area_data = saleReport.getArea_data();
            if (area_data == null || area_data.size() == 0) {
                return;
            } else {
                // Counting signs also sets each item's minus flag, which the all-negative case
                // reads when labeling slices.
                int positive = 0;//正数的数量
                int negative = 0;//负数的数量
                for (int i = 0; i < area_data.size(); i++) {
                    Double frequency = Double.valueOf(Double.parseDouble(String.valueOf(area_data.get(i).getAmount())));
                    if (frequency >= 0) {
                        positive++;
                        area_data.get(i).setMinus(false);
                    } else {
                        negative++;
                        area_data.get(i).setMinus(true);
                    }
                }

                // Here every amount is below zero. Server percents are not used; each share is
                // recomputed from absolute values. For amounts -30 and -10, the total is 40 and
                // the shares are "75%" and "25%". NumberFormat's percent instance rounds to whole
                // percents, written as in the US whatever the device language.
                if (positive == 0) {//都为负值
                    double jageDouble = 0.000;
                    double total = 0.000;
                    for (int i = 0; i < area_data.size(); i++) {
                        // Zero minus a negative amount gives its size, so total is the sum of
                        // absolute values: -30 adds 30.
                        if (jageDouble > Double.parseDouble(String.valueOf(area_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            total += jageDouble - Double.parseDouble(String.valueOf(area_data.get(i).getAmount()));
                        } else {
                            total += Double.parseDouble(String.valueOf(area_data.get(i).getAmount()));
                        }
                    }

                    for (int i = 0; i < area_data.size(); i++) {
                        double data = 0.0d;
                        if (jageDouble > Double.parseDouble(String.valueOf(area_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            data = jageDouble - Double.parseDouble(String.valueOf(area_data.get(i).getAmount()));
                            area_data.get(i).setMinus(true);
                        } else {
                            data = Double.parseDouble(String.valueOf(area_data.get(i).getAmount()));
                        }
                        area_data.get(i).setPercent(NumberFormat.getPercentInstance(Locale.US).format(data / total));
                    }
                    float two = 0.0f;
                    // Items 0 to 4 become named slices; from index 5 on, fractions add into two,
                    // which is emitted as a single other slice when the loop reaches the last
                    // item. With seven items at 30, 20, 15, 10, 10, 8 and 7 percent, the other
                    // slice is 0.08 plus 0.07, or 0.15.
                    for (int i = 0; i < area_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(area_data.get(i).getPercent().substring(0, area_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == area_data.size() - 1) {
                                // The other slice carries the minus_ratio suffix in this case, so
                                // setRoundChartData colors it as negative too.
                                listmParties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                                listEntry.add((float) two);
                            }
                        } else {
                            // Negative items get the minus_ratio suffix, the mark
                            // setRoundChartData looks for when picking colors.
                            if (area_data.get(i).isMinus()) {
                                listmParties.add(area_data.get(i).getName() + mContext.getResources().getString(R.string.minus_ratio));
                            } else {
                                listmParties.add(area_data.get(i).getName());
                            }
                            // The percent text is cut at the percent sign and divided by 100: 25%
                            // becomes 0.25.
                            listEntry.add(new Float(area_data.get(i).getPercent().substring(0, area_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(area_data.get(i).getAmount());
                        newD.setPercent(area_data.get(i).getPercent());
                        newD.setName(area_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else if (negative == 0) {
                    float two = 0.0f;
                    for (int i = 0; i < area_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(area_data.get(i).getPercent().substring(0, area_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == area_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(area_data.get(i).getName());
                            listEntry.add(new Float(area_data.get(i).getPercent().substring(0, area_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(area_data.get(i).getAmount());
                        newD.setPercent(area_data.get(i).getPercent());
                        newD.setName(area_data.get(i).getName());
                        newDss.add(newD);
                    }


                } else {//正负数都有 直接通过占比相加 即可
                    // With mixed signs the server percents are also used unchanged, and negative
                    // items are not marked in their labels.
                    float two = 0.0f;
                    for (int i = 0; i < area_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(area_data.get(i).getPercent().substring(0, area_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == area_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(area_data.get(i).getName());
                            listEntry.add(new Float(area_data.get(i).getPercent().substring(0, area_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(area_data.get(i).getAmount());
                        newD.setPercent(area_data.get(i).getPercent());
                        newD.setName(area_data.get(i).getName());
                        newDss.add(newD);
                    }
                }
            }
        } else if (tag.equals(mContext.getResources().getString(R.string.brand))) {
            // Brand repeats the area steps on brand_data, including the three sign cases and the
            // five-plus-other split.
            List<SaleReport.GroupData> brand_data = saleReport.getBrand_data();
            if (brand_data == null || brand_data.size() == 0) {
                return;
            } else {
                int positive = 0;//正数的数量
                int negative = 0;//负数的数量
                for (int i = 0; i < brand_data.size(); i++) {
                    Double frequency = Double.valueOf(Double.parseDouble(String.valueOf(brand_data.get(i).getAmount())));
                    if (frequency >= 0) {
                        positive++;
                        brand_data.get(i).setMinus(false);
                    } else {
                        negative++;
                        brand_data.get(i).setMinus(true);
                    }
                }

                if (positive == 0) {//都为负值
                    double jageDouble = 0.000;
                    double total = 0.000;
                    for (int i = 0; i < brand_data.size(); i++) {
                        if (jageDouble > Double.parseDouble(String.valueOf(brand_data.get(i).getAmount()))) {
                            total += jageDouble - Double.parseDouble(String.valueOf(brand_data.get(i).getAmount()));
                        } else {
                            total += Double.parseDouble(String.valueOf(brand_data.get(i).getAmount()));
                        }
                    }

                    for (int i = 0; i < brand_data.size(); i++) {
                        double data = 0;
                        if (jageDouble > Double.parseDouble(String.valueOf(brand_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            data = jageDouble - Double.parseDouble(String.valueOf(brand_data.get(i).getAmount()));
                            brand_data.get(i).setMinus(true);
                        } else {
                            data = Double.parseDouble(String.valueOf(brand_data.get(i).getAmount()));
                        }
                        brand_data.get(i).setPercent(NumberFormat.getPercentInstance(Locale.US).format(data / total));
                    }
                    float two = 0.0f;
                    for (int i = 0; i < brand_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(brand_data.get(i).getPercent().substring(0, brand_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == brand_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                                listEntry.add((float) two);
                            }
                        } else {
                            if (brand_data.get(i).isMinus()) {
                                listmParties.add(brand_data.get(i).getName() + mContext.getResources().getString(R.string.minus_ratio));
                            } else {
                                listmParties.add(brand_data.get(i).getName());
                            }
                            listEntry.add(new Float(brand_data.get(i).getPercent().substring(0, brand_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(brand_data.get(i).getAmount());
                        newD.setPercent(brand_data.get(i).getPercent());
                        newD.setName(brand_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else if (negative == 0) {
                    float two = 0.0f;
                    for (int i = 0; i < brand_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(brand_data.get(i).getPercent().substring(0, brand_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == brand_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(brand_data.get(i).getName());
                            listEntry.add(new Float(brand_data.get(i).getPercent().substring(0, brand_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(brand_data.get(i).getAmount());
                        newD.setPercent(brand_data.get(i).getPercent());
                        newD.setName(brand_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else {//正负数都有 直接通过占比相加 即可
                    float two = 0.0f;
                    for (int i = 0; i < brand_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(brand_data.get(i).getPercent().substring(0, brand_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == brand_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(brand_data.get(i).getName());
                            listEntry.add(new Float(brand_data.get(i).getPercent().substring(0, brand_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(brand_data.get(i).getAmount());
                        newD.setPercent(brand_data.get(i).getPercent());
                        newD.setName(brand_data.get(i).getName());
                        newDss.add(newD);
                    }
                }
            }
        } else if (tag.equals(mContext.getResources().getString(R.string.businessLine))) {
            // Business line repeats the same steps on business_line_data.
            List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
            if (business_line_data == null || business_line_data.size() == 0) {
                return;
            } else {
                int positive = 0;//正数的数量
                int negative = 0;//负数的数量
                for (int i = 0; i < business_line_data.size(); i++) {
                    Double frequency = Double.valueOf(Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount())));
                    if (frequency >= 0) {
                        positive++;
                        business_line_data.get(i).setMinus(false);
                    } else {
                        negative++;
                        business_line_data.get(i).setMinus(true);
                    }
                }

                if (positive == 0) {//都为负值
                    double jageDouble = 0.000;
                    double total = 0.000;
                    for (int i = 0; i < business_line_data.size(); i++) {
                        if (jageDouble > Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount()))) {
                            total += jageDouble - Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount()));
                        } else {
                            total += Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount()));
                        }
                    }

                    for (int i = 0; i < business_line_data.size(); i++) {
                        double data = 0;
                        if (jageDouble > Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            data = jageDouble - Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount()));
                            business_line_data.get(i).setMinus(true);
                        } else {
                            data = Double.parseDouble(String.valueOf(business_line_data.get(i).getAmount()));
                        }
                        business_line_data.get(i).setPercent(NumberFormat.getPercentInstance(Locale.US).format(data / total));
                    }
                    float two = 0.0f;
                    for (int i = 0; i < business_line_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(business_line_data.get(i).getPercent().substring(0, business_line_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == business_line_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                                listEntry.add((float) two);
                            }
                        } else {

                            if (business_line_data.get(i).isMinus()) {
                                listmParties.add(business_line_data.get(i).getName() + mContext.getResources().getString(R.string.minus_ratio));
                            } else {
                                listmParties.add(business_line_data.get(i).getName());
                            }
                            listEntry.add(new Float(business_line_data.get(i).getPercent().substring(0, business_line_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(business_line_data.get(i).getAmount());
                        newD.setPercent(business_line_data.get(i).getPercent());
                        newD.setName(business_line_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else if (negative == 0) {
                    float two = 0.0f;
                    for (int i = 0; i < business_line_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(business_line_data.get(i).getPercent().substring(0, business_line_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == business_line_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(business_line_data.get(i).getName());
                            listEntry.add(new Float(business_line_data.get(i).getPercent().substring(0, business_line_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(business_line_data.get(i).getAmount());
                        newD.setPercent(business_line_data.get(i).getPercent());
                        newD.setName(business_line_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else {//正负数都有 直接通过占比相加 即可
                    float two = 0.0f;
                    for (int i = 0; i < business_line_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(business_line_data.get(i).getPercent().substring(0, business_line_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == business_line_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(business_line_data.get(i).getName());
                            listEntry.add(new Float(business_line_data.get(i).getPercent().substring(0, business_line_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(business_line_data.get(i).getAmount());
                        newD.setPercent(business_line_data.get(i).getPercent());
                        newD.setName(business_line_data.get(i).getName());
                        newDss.add(newD);
                    }
                }
            }
        } else if (tag.equals(mContext.getResources().getString(R.string.type))) {
            // Type repeats the same steps on type_data.
            List<SaleReport.TypeData> type_data = saleReport.getType_data();
            if (type_data == null || type_data.size() == 0) {
                return;
            } else {
                int positive = 0;//正数的数量
                int negative = 0;//负数的数量
                for (int i = 0; i < type_data.size(); i++) {
                    Double frequency = Double.valueOf(Double.parseDouble(String.valueOf(type_data.get(i).getAmount())));
                    if (frequency >= 0) {
                        positive++;
                        type_data.get(i).setMinus(false);
                    } else {
                        negative++;
                        type_data.get(i).setMinus(true);
                    }
                }

                if (positive == 0) {//都为负值
                    double jageDouble = 0.000;
                    double total = 0.000;
                    for (int i = 0; i < type_data.size(); i++) {
                        if (jageDouble > Double.parseDouble(String.valueOf(type_data.get(i).getAmount()))) {
                            total += jageDouble - Double.parseDouble(String.valueOf(type_data.get(i).getAmount()));
                        } else {
                            total += Double.parseDouble(String.valueOf(type_data.get(i).getAmount()));
                        }
                    }

                    for (int i = 0; i < type_data.size(); i++) {
                        double data = 0;
                        if (jageDouble > Double.parseDouble(String.valueOf(type_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            data = jageDouble - Double.parseDouble(String.valueOf(type_data.get(i).getAmount()));
                            type_data.get(i).setMinus(true);
                        } else {
                            data = Double.parseDouble(String.valueOf(type_data.get(i).getAmount()));
                        }
                        type_data.get(i).setPercent(NumberFormat.getPercentInstance(Locale.US).format(data / total));
                    }
                    float two = 0.0f;
                    for (int i = 0; i < type_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(type_data.get(i).getPercent().substring(0, type_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == type_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                                listEntry.add((float) two);
                            }
                        } else {
                            if (type_data.get(i).isMinus()) {
                                listmParties.add(type_data.get(i).getName() + mContext.getResources().getString(R.string.minus_ratio));
                            } else {
                                listmParties.add(type_data.get(i).getName());
                            }
                            listEntry.add(new Float(type_data.get(i).getPercent().substring(0, type_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(type_data.get(i).getAmount());
                        newD.setPercent(type_data.get(i).getPercent());
                        newD.setName(type_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else if (negative == 0) {
                    float two = 0.0f;
                    for (int i = 0; i < type_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(type_data.get(i).getPercent().substring(0, type_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == type_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(type_data.get(i).getName());
                            listEntry.add(new Float(type_data.get(i).getPercent().substring(0, type_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(type_data.get(i).getAmount());
                        newD.setPercent(type_data.get(i).getPercent());
                        newD.setName(type_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else {//正负数都有 直接通过占比相加 即可
                    float two = 0.0f;
                    for (int i = 0; i < type_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(type_data.get(i).getPercent().substring(0, type_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == type_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(type_data.get(i).getName());
                            listEntry.add(new Float(type_data.get(i).getPercent().substring(0, type_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(type_data.get(i).getAmount());
                        newD.setPercent(type_data.get(i).getPercent());
                        newD.setName(type_data.get(i).getName());
                        newDss.add(newD);
                    }
                }
            }
        } else if (tag.equals(mContext.getResources().getString(R.string.saleMan))) {
            // Saler repeats the same steps on saler_data.
            List<SaleReport.SalerData> saler_data = saleReport.getSaler_data();
            if (saler_data == null || saler_data.size() == 0) {
                return;
            } else {
                int positive = 0;//正数的数量
                int negative = 0;//负数的数量
                for (int i = 0; i < saler_data.size(); i++) {
                    Double frequency = Double.valueOf(Double.parseDouble(String.valueOf(saler_data.get(i).getAmount())));
                    if (frequency >= 0) {
                        positive++;
                        saler_data.get(i).setMinus(false);
                    } else {
                        negative++;
                        saler_data.get(i).setMinus(true);
                    }
                }

                if (positive == 0) {//都为负值
                    double jageDouble = 0.000;
                    double total = 0.000;
                    for (int i = 0; i < saler_data.size(); i++) {
                        if (jageDouble > Double.parseDouble(String.valueOf(saler_data.get(i).getAmount()))) {
                            total += jageDouble - Double.parseDouble(String.valueOf(saler_data.get(i).getAmount()));
                        } else {
                            total += Double.parseDouble(String.valueOf(saler_data.get(i).getAmount()));
                        }
                    }


                    for (int i = 0; i < saler_data.size(); i++) {
                        double data = 0;
                        if (jageDouble > Double.parseDouble(String.valueOf(saler_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            data = jageDouble - Double.parseDouble(String.valueOf(saler_data.get(i).getAmount()));
                            saler_data.get(i).setMinus(true);
                        } else {
                            data = Double.parseDouble(String.valueOf(saler_data.get(i).getAmount()));
                        }
                        saler_data.get(i).setPercent(NumberFormat.getPercentInstance(Locale.US).format(data / total));
                    }
                    float two = 0.0f;
                    for (int i = 0; i < saler_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(saler_data.get(i).getPercent().substring(0, saler_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == saler_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                                listEntry.add((float) two);
                            }
                        } else {
                            if (saler_data.get(i).isMinus()) {
                                listmParties.add(saler_data.get(i).getName() + mContext.getResources().getString(R.string.minus_ratio));
                            } else {
                                listmParties.add(saler_data.get(i).getName());
                            }
                            listEntry.add(new Float(saler_data.get(i).getPercent().substring(0, saler_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(saler_data.get(i).getAmount());
                        newD.setPercent(saler_data.get(i).getPercent());
                        newD.setName(saler_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else if (negative == 0) {
                    float two = 0.0f;
                    for (int i = 0; i < saler_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(saler_data.get(i).getPercent().substring(0, saler_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == saler_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(saler_data.get(i).getName());
                            listEntry.add(new Float(saler_data.get(i).getPercent().substring(0, saler_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(saler_data.get(i).getAmount());
                        newD.setPercent(saler_data.get(i).getPercent());
                        newD.setName(saler_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else {//正负数都有 直接通过占比相加 即可
                    float two = 0.0f;
                    for (int i = 0; i < saler_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(saler_data.get(i).getPercent().substring(0, saler_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == saler_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(saler_data.get(i).getName());
                            listEntry.add(new Float(saler_data.get(i).getPercent().substring(0, saler_data.get(i).getPercent().indexOf("%"))) / 100);
                        }

                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(saler_data.get(i).getAmount());
                        newD.setPercent(saler_data.get(i).getPercent());
                        newD.setName(saler_data.get(i).getName());
                        newDss.add(newD);
                    }
                }
            }
        } else if (tag.equals(mContext.getResources().getString(R.string.hospital))) {
            // Hospital repeats the same steps on hospital_data.
            List<SaleReport.GroupData> hospital_data = saleReport.getHospital_data();
            if (hospital_data == null || hospital_data.size() == 0) {
                return;
            } else {
                int positive = 0;//正数的数量
                int negative = 0;//负数的数量
                for (int i = 0; i < hospital_data.size(); i++) {
                    Double frequency = Double.valueOf(Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount())));
                    if (frequency >= 0) {
                        positive++;
                        hospital_data.get(i).setMinus(false);
                    } else {
                        negative++;
                        hospital_data.get(i).setMinus(true);
                    }
                }

                if (positive == 0) {//都为负值
                    double jageDouble = 0.000;
                    double total = 0.000;
                    for (int i = 0; i < hospital_data.size(); i++) {
                        if (jageDouble > Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount()))) {
                            total += jageDouble - Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount()));
                        } else {
                            total += Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount()));
                        }
                    }

                    for (int i = 0; i < hospital_data.size(); i++) {
                        double data = 0;
                        if (jageDouble > Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount()))) {
                            //负数的话转化为本身
                            data = jageDouble - Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount()));
                            hospital_data.get(i).setMinus(true);
                        } else {
                            data = Double.parseDouble(String.valueOf(hospital_data.get(i).getAmount()));
                        }
                        hospital_data.get(i).setPercent(NumberFormat.getPercentInstance(Locale.US).format(data / total));
                    }
                    float two = 0.0f;
                    for (int i = 0; i < hospital_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(hospital_data.get(i).getPercent().substring(0, hospital_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == hospital_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                                listEntry.add((float) two);
                            }
                        } else {
                            if (hospital_data.get(i).isMinus()) {
                                listmParties.add(hospital_data.get(i).getName() + mContext.getResources().getString(R.string.minus_ratio));
                            } else {
                                listmParties.add(hospital_data.get(i).getName());
                            }
                            listEntry.add(new Float(hospital_data.get(i).getPercent().substring(0, hospital_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(hospital_data.get(i).getAmount());
                        newD.setPercent(hospital_data.get(i).getPercent());
                        newD.setName(hospital_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else if (negative == 0) {
                    float two = 0.0f;
                    for (int i = 0; i < hospital_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(hospital_data.get(i).getPercent().substring(0, hospital_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == hospital_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(hospital_data.get(i).getName());
                            listEntry.add(new Float(hospital_data.get(i).getPercent().substring(0, hospital_data.get(i).getPercent().indexOf("%"))) / 100);
                        }

                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(hospital_data.get(i).getAmount());
                        newD.setPercent(hospital_data.get(i).getPercent());
                        newD.setName(hospital_data.get(i).getName());
                        newDss.add(newD);
                    }
                } else {//正负数都有 直接通过占比相加 即可
                    float two = 0.0f;
                    for (int i = 0; i < hospital_data.size(); i++) {
                        if (i >= 5) {
                            two += new Float(hospital_data.get(i).getPercent().substring(0, hospital_data.get(i).getPercent().indexOf("%"))) / 100;
                            if (i == hospital_data.size() - 1) {
                                listmParties.add(mContext.getResources().getString(R.string.other));
                                listEntry.add((float) two);
                            }
                        } else {
                            listmParties.add(hospital_data.get(i).getName());
                            listEntry.add(new Float(hospital_data.get(i).getPercent().substring(0, hospital_data.get(i).getPercent().indexOf("%"))) / 100);
                        }


                        KshbbBaseItem newD = new KshbbBaseItem();
                        newD.setAmount(hospital_data.get(i).getAmount());
                        newD.setPercent(hospital_data.get(i).getPercent());
                        newD.setName(hospital_data.get(i).getName());
                        newDss.add(newD);
                    }
                }
            }
        }
        // listEntry and listmParties have the same length, six at most.
        setRoundChartData(listEntry.size(), listEntry, listmParties);
        mRoundChart.animateY(1200, Easing.EasingOption.EaseInOutQuad);
        // When SideMenu returned the qbwz name, the list shows every item of the tab and the line
        // chart hides; otherwise the line chart shows and the list empties. The date row is
        // visible either way.
        if (name.equals(mContext.getResources().getString(R.string.qbwz))) {

            rlDateColumn.setVisibility(View.VISIBLE);
            flBarchat.setVisibility(View.GONE);
            initList(newDss);

        } else {
            rlDateColumn.setVisibility(View.VISIBLE);
            flBarchat.setVisibility(View.VISIBLE);
            initList(null);

        }
    }

    /**
     * 设置listview 被选中的
     */
    private void initList(List<KshbbBaseItem> newDss) {
        // newSaleData is the list the adapter was built on, so clearing, refilling and notifying
        // updates the view; the adapter is created on first use.
        newSaleData.clear();
        // Null or empty input leaves the list empty.
        if (newDss == null || newDss.size() == 0) {
            if (kshbb001ListViewAdapter != null) {
                kshbb001ListViewAdapter.notifyDataSetChanged();
            } else {
                kshbb001ListViewAdapter = new SSBTBB001ListViewAdapter(newSaleData, mContext);
                lvKsh.setAdapter(kshbb001ListViewAdapter);
            }
        } else {
            // Both branches copy every item, so lists of any size show in full.
            if (newDss.size() > 5) {
                for (KshbbBaseItem newD : newDss) {
                    newSaleData.add(newD);
                }
            } else {
                for (KshbbBaseItem newD : newDss) {
                    newSaleData.add(newD);
                }
            }
            if (kshbb001ListViewAdapter != null) {
                kshbb001ListViewAdapter.notifyDataSetChanged();
            } else {
                kshbb001ListViewAdapter = new SSBTBB001ListViewAdapter(newSaleData, mContext);
                lvKsh.setAdapter(kshbb001ListViewAdapter);
            }
        }
    }

    /**
     * Divides by ten thousand and formats with two decimals, written with a point whatever the
     * device language, so parseFloat can read it. If parsing fails, the input is returned
     * unchanged.
     */
    public String getNumWang(String num) {
        try {
            double aa = Double.parseDouble(num);
            // Scales to ten-thousand units: 1234567 becomes 123.4567 before Util.removeLast and
            // the two-place format.
            double chushu = 10000d;
            double ret = aa / chushu;
            double ss = Double.parseDouble(Util.removeLast(String.valueOf(ret)));
            return String.format(Locale.US, "%.2f", ss);
        } catch (Exception e) {
            return num;
        }
    }

    private void showLongChart(List<SaleReport.Data> data) {

        // Empty data only sets the empty text; the chart already on screen is not cleared.
        if (data == null || data.size() == 0) {
            mLineChart.setNoDataText(mContext.getResources().getString(R.string.NoData));
        } else {

            // Amounts are scaled through getNumWang, matching the unitTenThousand dataset label
            // set in showLineChart.
            List<Float> yAxisValues = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String ss = getNumWang(String.valueOf(data.get(i).getAmount()));
                yAxisValues.add(Float.parseFloat(ss));
            }
            List<String> xAxisValues = new ArrayList<>();
            int year = 0;
            String startTime = "", endTime = "";
            int sMonth = 0, sDay = 0, eMonth = 0, eDay = 0;
            // Timestamps become yyyy-MM-dd text in the device time zone, and labels are cut from
            // it: day and week use month-day of the start, month uses the last two digits of the
            // start year, a dash and the month. parseInt drops leading zeros, so a year ending in
            // 19 with month 3 gives 19-3.
            for (int i = 0; i < data.size(); i++) {
                startTime = stampToDate(String.valueOf(data.get(i).getStart_time()));
                endTime = stampToDate(String.valueOf(data.get(i).getEnd_time()));
                year = Integer.parseInt(startTime.split("-")[0]);
                sMonth = Integer.parseInt(startTime.split("-")[1]);
                sDay = Integer.parseInt(startTime.split("-")[2]);
                eMonth = Integer.parseInt(endTime.split("-")[1]);
                eDay = Integer.parseInt(endTime.split("-")[2]);
                if (tagPosition == 0) {//天
                    xAxisValues.add(sMonth + "-" + sDay);
                } else if (tagPosition == 1) {//周
                    xAxisValues.add(sMonth + "-" + sDay);
                } else if (tagPosition == 2) {
                    xAxisValues.add(String.valueOf(year).substring(2, 4) + "-" + sMonth);//11-06
                }

            }
            // A fresh chart replaces the old one so limit lines, zoom and markers from the
            // previous series do not carry over; the field then points at the new chart, which
            // showLineChart and createMakerView use.
            flBarchat.removeAllViews();
            mLineChart = new MyLineChart(this);
            FrameLayout.LayoutParams mChartLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mLineChart.setLayoutParams(mChartLP);
            flBarchat.addView(mLineChart);
            // year holds the start year of the last entry.
            showLineChart(yAxisValues, xAxisValues, year);
        }
    }

    /**
     * 设置Line chart
     *
     * @param yAxisValues
     * @param xAxisValues
     * @param year
     */
    private void showLineChart(List<Float> yAxisValues, List<String> xAxisValues, int year) {
        List<Entry> entries = new ArrayList<>();
        boolean isLessZero = false;
        // Entries sit at x = 0, 1, 2 so they line up with the labels of IndexAxisValueFormatter;
        // the loop also records whether any value is below zero.
        for (int i = 0; i < yAxisValues.size(); i++) {
            entries.add(new Entry(i, yAxisValues.get(i)));
            if (!isLessZero) {
                if (yAxisValues.get(i) < 0) {
                    isLessZero = true;
                }
            }
        }
        LineDataSet set1;
        // The dataset label is the unitTenThousand string; further down the legend form is set to
        // none and its text to white.
        set1 = new LineDataSet(entries, mContext.getResources().getString(R.string.unitTenThousand));
        set1.setDrawCircles(true);
        set1.setCircleColor(mContext.getResources().getColor(R.color.first));//first
        set1.setColor(mContext.getResources().getColor(R.color.second));
        set1.setLineWidth(1f);
        mLineChart.getDescription().setEnabled(false);
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);
        // Axis and grid lines are turned on and then off again below; the later calls take effect.
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.colorWenzi2));
        xAxis.setTextSize(8f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indexes.
        xAxis.setGranularity(1f);

        YAxis axisLeft = mLineChart.getAxisLeft();
        // A dashed zero line and the left axis are only shown when some value is below zero. The
        // top of the axis is twice the largest value's size: if the largest point is 12.5, the axis ends
        // at 25.
        if (isLessZero) {
            axisLeft.setEnabled(true);

            axisRight.setAxisMaximum(Math.abs(set1.getYMax()) * 2);
            axisLeft.setAxisMaximum(Math.abs(set1.getYMax()) * 2);

            LimitLine limitLine = new LimitLine(0f, "");
            limitLine.setLineWidth(1f);
            limitLine.enableDashedLine(10f, 10f, 0f);//float lineLength, float spaceLength, float phase
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            limitLine.setTextSize(10f);
            limitLine.setLineColor(mContext.getResources().getColor(R.color.red));
            axisLeft.addLimitLine(limitLine);
            axisLeft.setDrawLimitLinesBehindData(true);

        } else {
            axisLeft.setEnabled(false);
        }
        // At most ten x labels: 31 points get 10, 6 points get 6.
        if (xAxisValues.size() >= 10) {
            xAxis.setLabelCount(10);
        } else {
            xAxis.setLabelCount(xAxisValues.size());
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        // If MyLineChart reports all its markers as null, they are rebuilt and the tapped point is
        // highlighted again.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChart.isMarkerAllNull()) {
                    createMakerView();
                    mLineChart.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Markers are attached to the new chart before its data is set.
        createMakerView();
        LineData data = new LineData(set1);
        data.setDrawValues(true);
        mLineChart.setData(data);
        //禁止缩放
        mLineChart.setScaleEnabled(false);
        // Horizontal zoom is the point count over 20, so about 20 points fit the width: 40 points
        // give 2, half the series visible at once. Scaling by the user is turned off just above.
        float ratio = (xAxisValues.size() / (float) 20);
        mLineChart.zoom(ratio, 1f, 0, 0);
        ((LineData) mLineChart.getData()).setValueFormatter(new YIValueFormatter(yAxisValues.size()));
        // The value formatter is given the point count, and the fill line is placed at the left
        // axis minimum.
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return mLineChart.getAxisLeft().getAxisMinimum();
            }
        });

        // Both axes animate over 680 ms with the same easing.
        mLineChart.animateXY(680, 680, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
        mLineChart.invalidate();
    }

    /**
     * Prints each point's value with two decimals in the default locale, and prints nothing for an
     * x index at or past the point count given at construction.
     */
    class YIValueFormatter implements IValueFormatter {

        private int indexS = 0;

        public YIValueFormatter(int size) {
            indexS = size;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Adds 0.2 before truncating so an x stored slightly below a whole number still counts
            // as that index: 2.9 becomes 3.
            if ((int) (entry.getX() + 0.2f) >= indexS) {
                return "";
            }
            return String.format("%.2f", value);
        }


    }

    /**
     * 设置 marker view
     */
    public void createMakerView() {
        // Attaches a details marker, a position marker and a round marker to whatever chart
        // mLineChart holds now, so it must run after showLongChart swaps the chart.
        DetailsMarkerView mv = new DetailsMarkerView(this);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setDetailsMarkerView(mv);
        mLineChart.setPositionMarker(new PositionMarker(this));
        mLineChart.setRoundMarker(new RoundMarker(this));
    }

    public static String stampToDate(String timeStamp) {
        String res;
        // Parses decimal epoch milliseconds and formats them as yyyy-MM-dd in the default locale
        // and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(timeStamp);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    private void paramsBeNull() {
        // Clears all six filter IDs, so the next getData sends only the time range.
        PPID = null;
        YWXID = null;
        QYID = null;
        SSLXID = null;
        YYID = null;
        XSRYID = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1 with RESULT_OK are used; data carries name, groupPosition and
        // childPosition.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            name = data.getStringExtra("name");
            // Picking the full report clears filters and both positions, sets the first title and
            // reloads.
            if (name.equals(mContext.getResources().getString(R.string.saleTotalCondition))) {
                paramsBeNull();
                groupPosition = -1;
                itemPosition = -1;
                tvTitle.setText(BOOKS[0]);
                getData();
                return;
            }

            int i = data.getIntExtra("groupPosition", 0);
            int j = data.getIntExtra("childPosition", 0);
            // Reads back the report doBtnRight cached, so j indexes the same lists that built the
            // menu options.
            SaleReport saveData = (SaleReport) SPUtils.get(mContext, "saleReport", "SSBTBB001");
            if (saveData != null) {
                saleReport = saveData;
            }

            if (i == 0) {
                // The qbwz entry means all of group 0: no request, one tab for the dimension drawn
                // from the current report, and the header total becomes the sum of its amounts.
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    paramsBeNull();
                    groupPosition = 0;
                    showCircleFragment();
                    showTotalData(groupPosition);
                    tvTitle.setText(BOOKS[i + 1]);
                    return;
                }
                // Child j counts the leading qbwz option, so the report index is j - 1: the second
                // option selects the first area.
                QYID = saleReport.getArea_data().get(j - 1).getId();
                PPID = null;
                YWXID = null;
                YWXMC = null;
                SSLXID = null;
                YYID = null;
                XSRYID = null;
                tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                groupPosition = -1;
                // itemPosition records the filtered dimension so showCircleFragment can drop tabs
                // after the reload.
                itemPosition = 0;
            } else if (i == 1) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    paramsBeNull();
                    groupPosition = 1;
                    showCircleFragment();
                    showTotalData(groupPosition);
                    tvTitle.setText(BOOKS[i + 1]);
                    return;
                }
                PPID = saleReport.getBrand_data().get(j - 1).getId();
                QYID = null;
                YWXID = null;
                YWXMC = null;
                SSLXID = null;
                YYID = null;
                XSRYID = null;
                tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                groupPosition = -1;
                itemPosition = 1;
            } else if (i == 2) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    paramsBeNull();
                    groupPosition = 2;
                    showCircleFragment();
                    showTotalData(groupPosition);
                    tvTitle.setText(BOOKS[i + 1]);
                    return;
                }
                YWXID = saleReport.getBusiness_line_data().get(j - 1).getId();
                QYID = null;
                PPID = null;
                SSLXID = null;
                YWXMC = null;
                YYID = null;
                XSRYID = null;
                tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                groupPosition = -1;
                itemPosition = 2;
            } else if (i == 3) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    paramsBeNull();
                    groupPosition = 3;
                    showCircleFragment();
                    showTotalData(groupPosition);
                    tvTitle.setText(BOOKS[i + 1]);
                    return;
                }
                SSLXID = saleReport.getType_data().get(j - 1).getId();
                QYID = null;
                PPID = null;
                YWXID = null;
                YYID = null;
                YWXMC = null;
                XSRYID = null;
                tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                groupPosition = -1;
                itemPosition = 3;
            } else if (i == 4) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    paramsBeNull();
                    groupPosition = 4;
                    showCircleFragment();
                    showTotalData(groupPosition);
                    tvTitle.setText(BOOKS[i + 1]);
                    return;
                }
                // Hospital options start with two fixed entries, so the report index is j - 2.
                YYID = saleReport.getHospital_data().get(j - 2).getId();
                QYID = null;
                PPID = null;
                SSLXID = null;
                YWXID = null;
                YWXMC = null;
                XSRYID = null;
                tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                groupPosition = -1;
                itemPosition = 4;
            } else if (i == 5) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    paramsBeNull();
                    groupPosition = 5;
                    showCircleFragment();
                    showTotalData(groupPosition);
                    tvTitle.setText(BOOKS[i + 1]);
                    return;
                }
                XSRYID = saleReport.getSaler_data().get(j - 1).getId();
                PPID = null;
                YWXID = null;
                YWXMC = null;
                SSLXID = null;
                QYID = null;
                YYID = null;
                tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                groupPosition = -1;
                itemPosition = 5;
            }
            // Reached after a specific item is chosen; getData sends the one ID just set, or the
            // current filters if the group matched no branch.
            getData();
        }
    }

    /**
     * 设置总的显示 这个是sidemenu选择显示的
     */
    private void showTotalData(int groupPosition) {
        // Sums one dimension's amounts as doubles and writes the total and pie center the way
        // showHeadInfomation does; an empty dimension writes NoData and leaves the center text.
        // Negative amounts lower the sum: 50 and -20 total 30.
        int i = groupPosition;
        double total = 0;
        if (i == 0) {
            List<SaleReport.GroupData> area_data = saleReport.getArea_data();
            if (area_data == null || area_data.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData groupData : area_data) {
                total += Double.parseDouble(String.valueOf(groupData.getAmount()));
            }
        } else if (i == 1) {
            List<SaleReport.GroupData> brand_data = saleReport.getBrand_data();
            if (brand_data == null || brand_data.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData groupData : brand_data) {
                total += Double.parseDouble(String.valueOf(groupData.getAmount()));
            }
        } else if (i == 2) {
            List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
            if (business_line_data == null || business_line_data.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData groupData : business_line_data) {
                total += Double.parseDouble(String.valueOf(groupData.getAmount()));
            }
        } else if (i == 3) {
            List<SaleReport.TypeData> type_data = saleReport.getType_data();
            if (type_data == null || type_data.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.TypeData groupData : type_data) {
                total += Double.parseDouble(String.valueOf(groupData.getAmount()));
            }
        } else if (i == 4) {
            List<SaleReport.GroupData> hospitald = saleReport.getHospital_data();
            if (hospitald == null || hospitald.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData groupData : hospitald) {
                total += Double.parseDouble(String.valueOf(groupData.getAmount()));
            }
        } else if (i == 5) {
            List<SaleReport.SalerData> saler_data = saleReport.getSaler_data();
            if (saler_data == null || saler_data.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.SalerData groupData : saler_data) {
                total += Double.parseDouble(String.valueOf(groupData.getAmount()));
            }
        }

        String ss = String.valueOf(total);
        String numWanBBCC = Util.getNum(tvTotalUnit, ss, mContext);
        tvTotal.setText("\uffe5" + numWanBBCC);

        mRoundChart.setCenterText(generateCenterSpannableText(numWanBBCC, tvTotalUnit.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter ID fields listed here go back to null when the screen is destroyed.
        PPID = null;
        YWXID = null;
        QYID = null;
        SSLXID = null;
        YYID = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the cached report before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPUtils.save(mContext, "saleReport", "SSBTBB001", (Serializable) null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
