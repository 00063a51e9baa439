/*
 * Shows a sales report for a date range and at most one category filter. getData asks KSHNet for
 * the report, and its success callback fills the header totals, a line chart of net sales against
 * refunds, a top-five pie chart and either a tabbed pager or an item table. The flow runs onCreate
 * → initDateTime → getData. On success it stores saleReport and calls showHeadInfomation,
 * setLongChartView and showCircleFragment, which in turn drives setRoundChartViewAgain and
 * initList. The right button loads an unfiltered report, builds SideMenu options from it and saves
 * it with SPUtils, and onActivityResult reads that saved report back to turn the chosen row into a
 * filter id or a category-wide view. The fields tagPosition, groupPosition, itemPosition,
 * fragmentPosition and name, plus the filter fields, are the shared state that decides what each
 * redraw shows.
 */
package com.ixrirex.firstgrid.activity.kshbb;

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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.KSHNet;
import com.ixrirex.firstgrid.commontools.SPUtils;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.KshbbApartFragment001;
import com.ixrirex.firstgrid.fragment.KshbbBrandFragment001;
import com.ixrirex.firstgrid.fragment.KshbbBusinessFragment001;
import com.ixrirex.firstgrid.fragment.KshbbCategoryFragment001;
import com.ixrirex.firstgrid.fragment.KshbbDealerFragment001;
import com.ixrirex.firstgrid.fragment.KshbbProductFragment001;
import com.ixrirex.firstgrid.fragment.KshbbReturnFragment001;
import com.ixrirex.firstgrid.fragment.KshbbSalerFragment001;
import com.ixrirex.firstgrid.model.KSHBBModel001;
import com.ixrirex.firstgrid.model.tablemodel.KshbbBaseItem;
import com.ixrirex.firstgrid.model.tablemodel.SaleReport;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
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
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class KSHBB001 extends BaseActivity {
    /**
     * Set to this activity in onCreate before any helper runs. Every resource lookup and view
     * constructor in the class goes through it, so it must be assigned before initListHeadView and
     * initDateTime are called.
     */
    private Context mContext;
    /**
     * Holds the date picker built most recently. Each date-field click replaces it with a new
     * instance whose callback checks the choice, writes start_time or end_time and reloads the
     * report.
     */
    private CustomKshbbPicker CustomKshbbPicker1;
    private CustomSlicePicker customSlicePicker;
    private SlidingTabLayout tab_layout;
    private View v_color_dateset1, v_color_dateset2;
    private TextView tv_dataset1, tv_dataset2, tv_tag;
    private ViewPager viewpager;
    private Typeface tf;
    private View viewHeader;
    /**
     * Tab titles for the pager, kept index-aligned with fragmentList. setRoundChartViewAgain reads
     * the title at a page index and picks its data branch by comparing it with string resources,
     * so titles and fragments must always be added and removed in pairs.
     */
    private ArrayList<String> arrayList;
    private RelativeLayout rl_date_column;
    /**
     * The last report from getData, or one restored from SPUtils in onActivityResult. It becomes
     * null after a successful call that returned no report. Most drawing methods read it directly,
     * so getTimePeriodData swaps it only for the duration of doBtnRight.
     */
    private SaleReport saleReport;
    /**
     * Index of the page last chosen by a swipe or a tab tap. It is reapplied only when
     * groupPosition is 0, and ViewPager clamps it if the rebuilt tab list is shorter than before.
     */
    private int fragmentPosition = 0;
    /**
     * Fragments behind the pager. showCircleFragment clears and refills this same list object on
     * every call, because categoryAdapter is built once from it and is afterwards only notified.
     */
    private List<Fragment> fragmentList;
    /**
     * 0 means the combined view, which may be narrowed by one filter id. 1 to 7 mean a
     * category-wide view picked in the side menu; these values match the indexes of BOOKS and of
     * the values_array sent to SideMenu.
     */
    private int groupPosition;
    /**
     * Starts at 0 and then keeps the category (1 to 7) that the last single-item filter came from.
     * In the combined view showCircleFragment uses it to drop a fixed set of tabs.
     */
    private int itemPosition;
    /**
     * Created by the first showCircleFragment call that has at least one fragment. After that it
     * is only notified.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Each field keeps the fragment most recently created for its tab, so that showCircleFragment
     * can later remove that same instance from fragmentList by reference.
     */
    private KshbbApartFragment001 kshbbApartFragment001;
    private KshbbBrandFragment001 kshbbBrandFragment001;
    private KshbbCategoryFragment001 kshbbCategoryFragment001;
    private KshbbBusinessFragment001 kshbbBusinessFragment001;
    private KshbbReturnFragment001 kshbbReturnFragment001;
    private KshbbSalerFragment001 kshbbSalerFragment001;
    /**
     * kshbbDealerMemberFragment001 is the dealer tab of the combined view (group 0), and
     * kshbbDealerFragment001 is the one created for the dealer-wide view (group 7). Keeping them
     * apart lets the group-0 removal rules reach only the first one.
     */
    private KshbbDealerFragment001 kshbbDealerMemberFragment001;
    private KshbbDealerFragment001 kshbbDealerFragment001;
    private KshbbProductFragment001 kshbbProductFragment001;

    /**
     * Line-chart granularity: 0 is day, 1 is week, 2 is month. It starts at 2 to match tvMonth
     * being highlighted in initListHeadView. It picks both the series drawn by setLongChartView
     * and the averages shown by showHeadViewByTagpositon.
     */
    private int tagPosition = 2;
    /**
     * Value of the "name" extra from the last SideMenu result. setRoundChartViewAgain shows the
     * item table instead of the line chart only when it equals the qbwz string.
     */
    private String name = "";
    TextView tvDay, tvWeek, tvMonth;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_end_time) TextView tvEndTime;
    /**
     * Label of the current preset range. onCreate assigns it after the first initDateTime call,
     * and after that only a non-empty result from the slice picker replaces it.
     */
    private String timeSlice = "";
    /**
     * Preset range labels offered by the slice picker. They are filled once in initListHeadView
     * and reordered before each showing so the current preset comes first.
     */
    ArrayList<String> year = new ArrayList<>();
    /**
     * Option arrays sent to SideMenu. Each holds the chooseSearch entry at index 0 and the qbwz
     * entry at index 1 before the names, so menu row n stands for list item n - 2.
     */
    private String[] dealerType, salerPerformance, productType, typeCategory, businessLine;

    /**
     * Screen titles indexed by category number 0 to 7. onActivityResult shows BOOKS[group] when a
     * category-wide view is chosen, and BOOKS[0] for the total choice.
     */
    private String[] BOOKS = new String[8];
    /**
     * Department filter: the id list of one department row. getData sends at most one filter. The
     * first non-null field in the order PPID, YWXID, BMID, DDLX, YHID, CPLXID, CJJXSID wins, and
     * every field after it is set to null.
     */
    private List<BigInteger> BMID;
    /**
     * Each is set from a single row's id in onActivityResult. YWXID goes to the server under the
     * key YWXZFL.
     */
    private Object PPID,YHID,YWXID,CPLXID,CJJXSID;
    /**
     * DDLX holds an order-type id and is sent under its own name. YWXMC is only ever cleared and
     * forwarded to SideMenu; getData never sends it.
     */
    private String  YWXMC,DDLX;
    private String[] deparment, breand;
    /**
     * Range bounds as decimal epoch-millisecond strings. getData and getTimePeriodData read them
     * with Long.parseLong, so both must hold digits before the first request; initDateTime fills
     * them in onCreate.
     */
    private String start_time, end_time;

    @BindView(R.id.rl_date_column) RelativeLayout rlDateColumn;
    private LinearLayout headLinearLayout;
    private FrameLayout flBarchat;

    /**
     * Replaced by a new MyLineChart every time showLongChart draws, so code must read this field
     * again each time rather than keep an older reference.
     */
    private MyLineChart mLineChart;
    /**
     * Pie chart from the inflated header. It is configured once in initListHeadView and refilled
     * by setRoundChartData.
     */
    private PieChart mRoundChart;

    @BindView(R.id.tv_total) TextView tvTotal;
    @BindView(R.id.tv_increase) TextView tvIncrease;
    @BindView(R.id.tv_down) TextView tvDown;
    @BindView(R.id.tv_average_money) TextView tvAverageMoney;

    @BindView(R.id.iv_up_down) ImageView ivUpDown;
    @BindView(R.id.tv_total_date) TextView tvTotalDate;
    @BindView(R.id.tv_average_unit) TextView tvAverageUnit;
    @BindView(R.id.tv_total_unit) TextView tvTotalUnit;

    @BindView(R.id.iv_down) ImageView ivDown;
    @BindView(R.id.iv_tag) ImageView ivTag;
    /**
     * These ids, like the status-bar spacer, tab layout and pager ids, come from the
     * firstgrid_android R class, not the local one.
     */
    @BindView(com.ixrirex.firstgrid_android.R.id.btn_left) FGButton btnLeft;
    @BindView(com.ixrirex.firstgrid_android.R.id.btn_right) FGButton btnRight;

    /**
     * The one list that carries the whole header (charts, tabs and pager) as a header view,
     * followed by the item rows of kshbb001ListViewAdapter.
     */
    @BindView(R.id.lv_ksh) RollListView lvKsh;
    @BindView(R.id.tv_title) FGTextView tvTitle;

    /**
     * Built once in initList around newSaleData. Later refreshes change newSaleData in place and
     * notify this adapter.
     */
    private Kshbb001ListViewAdapter kshbb001ListViewAdapter;
    /**
     * Backing list handed to the adapter. initList clears and refills this same object, so
     * reassigning it would cut the adapter off from later updates.
     */
    private List<KshbbBaseItem> newSaleData = new ArrayList<>();

    /**
     * ButterKnife.bind must run right after setContentView, because initDateTime, called later in
     * this method, writes the bound date fields. The header and charts are built before
     * initDateTime, which ends in getData, so the request callback always finds them in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kshbb001);
        ButterKnife.bind(this);

        // Makes the status bar transparent with dark content. The spacer sized below then pushes
        // the layout down so nothing is drawn under the bar.
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));

        final View v_status_bar = findViewById(com.ixrirex.firstgrid_android.R.id.v_status_bar);
        v_status_bar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        // DensityUtil.getStatusHeight sets the spacer to the status bar's height, so the title row
        // starts just under the transparent bar.
        params.height = DensityUtil.getStatusHeight(this);
        v_status_bar.setLayoutParams(params);

        // Must come before initListHeadView and initDateTime, which both read resources through
        // mContext.
        mContext = this;

        initListHeadView();
        /** 初始化进来给服务器传上 一个月、以及最后时间是最后一天 **/
        initDateTime(mContext.getResources().getString(R.string.nearlyOneMonth));
        // Stored after the first load so that the slice picker later shows the one-month preset as
        // the current one.
        timeSlice=mContext.getResources().getString(R.string.nearlyOneMonth);
    }

    /**
     * Turns a preset label into start and end bounds. It writes them to the two date fields and to
     * both timestamp strings, then reloads with getData. The end is always the last day of the
     * current month. The start is day 1 of a month counted back from now, so each preset covers
     * whole calendar months including the current one.
     */
    private void initDateTime(String timeSlice) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendarEnd = Calendar.getInstance();
        // Adding one month and then setting day 0 rolls the lenient Calendar back to the last day
        // of the current month. For any day in a 30-day month, the result is day 30 of that month.
        calendarEnd.add(Calendar.MONTH, 1);
        calendarEnd.set(Calendar.DAY_OF_MONTH, 0);

        // The end field shows the day only; the bound sent to the server is built in the next
        // step.
        tvEndTime.setText(simpleDateFormat.format(calendarEnd.getTime()));
        long timestemp = calendarEnd.getTime().getTime();

       try {
            // Re-parses the formatted day to drop the time of day, then adds 86,399,000 ms, one
            // second short of a full day, so the bound sits at the last second of that day. If
            // parsing fails, the raw millis of calendarEnd, which still carry the current clock
            // time, are kept.
            timestemp = Util.dateToTimestamp("yyyy-MM-dd",simpleDateFormat.format(calendarEnd.getTime()),Locale.CHINA)+ 86399000L;
    } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stored as text; getData turns it back into a Long for the request.
        end_time = String.valueOf(timestemp);
        Calendar calendarStart = Calendar.getInstance();
        // Month offsets count the current month. One month starts on day 1 of this month and two
        // months on day 1 of last month. Half a year goes back 5 months, 6 months in all. One year
        // goes back a year and then forward one month, 12 months in all, and two years likewise
        // covers 24. A label matching none of these leaves the start at today.
        if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyOneMonth))) {
            calendarStart.add(Calendar.MONTH, 0);
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        }else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyTwoMonth))){
            calendarStart.add(Calendar.MONTH, -1);
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        }else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyHalfYear))){
            calendarStart.add(Calendar.MONTH, -5);
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        }else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyOneYear))){
            calendarStart.add(Calendar.YEAR, -1);
            calendarStart.add(Calendar.MONTH, +1);
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        }else if (timeSlice.equals(mContext.getResources().getString(R.string.nearlyTwoYears))){
            calendarStart.add(Calendar.YEAR, -2);
            calendarStart.add(Calendar.MONTH, +1);
            calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        }
        // The start field shows the computed day. The date pickers and judeMentData later compare
        // this text against the end text.
        tvStartTime.setText(simpleDateFormat.format(calendarStart.getTime()));
        long startTime=calendarStart.getTime().getTime();
        try {
            // Parsed from the day text so the start bound is the beginning of that day rather than
            // the current clock time. On a parse failure the raw millis stay.
            startTime = Util.dateToTimestamp("yyyy-MM-dd",simpleDateFormat.format(calendarStart.getTime()),Locale.CHINA);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        start_time = String.valueOf(startTime);
        // Every call reloads, so choosing a preset always sends a new request with the current
        // filter fields.
        getData();
    }

    /**
     * Builds the list header once. It inflates the header layout, puts a MyLineChart made in code
     * into the fl_barchat frame, styles the pie chart and the legend swatches, fills BOOKS and
     * hooks up the day, week and month toggles. It must run before the first getData, whose
     * callback shows and hides these views.
     */
    private void initListHeadView() {
        // This order is the one the slice picker lists the presets in, until the tv_total_date
        // handler moves the current preset to the front.
        year.add(mContext.getResources().getString(R.string.nearlyOneMonth));
        year.add(mContext.getResources().getString(R.string.nearlyTwoMonth));
        year.add(mContext.getResources().getString(R.string.nearlyHalfYear));
        year.add(mContext.getResources().getString(R.string.nearlyOneYear));
        year.add(mContext.getResources().getString(R.string.nearlyTwoYears));
        // Clears any report stored under the "saleReport"/"KSHBB001" key, so a later
        // onActivityResult cannot pick up one left from an earlier visit.
        SPUtils.save(mContext, "saleReport", "KSHBB001", (Serializable) null);
        // Inflated with a null parent. getData later attaches its ll_head_view child to lvKsh as a
        // list header.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.kshbb_main_head,null);

        tv_tag = (TextView) viewHeader.findViewById(R.id.tv_tag);
        mRoundChart = (PieChart) viewHeader.findViewById(R.id.pie);
        // This first line chart only fills the frame until the first draw. showLongChart removes
        // it and adds a new chart each time it draws.
        mLineChart = new MyLineChart(this);
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                ,FrameLayout.LayoutParams.MATCH_PARENT);
        mLineChart.setLayoutParams(lp);
        flBarchat = (FrameLayout) viewHeader.findViewById(R.id.fl_barchat);
        flBarchat.addView(mLineChart);

        tab_layout = (SlidingTabLayout) viewHeader.findViewById(com.ixrirex.firstgrid_android.R.id.tab_layout);
        viewpager = (ViewPager) viewHeader.findViewById(com.ixrirex.firstgrid_android.R.id.viewpager);

        rl_date_column = (RelativeLayout) viewHeader.findViewById(R.id.rl_date_column);
        v_color_dateset1 = (View) viewHeader.findViewById(R.id.v_color_dateset1);
        tv_dataset1 = (TextView) viewHeader.findViewById(R.id.tv_dataset1);
        v_color_dateset2 = (View) viewHeader.findViewById(R.id.v_color_dateset2);
        tv_dataset2 = (TextView) viewHeader.findViewById(R.id.tv_dataset2);

        // The swatches use the same colour resources as the chart. gray matches the refund line in
        // showLineChart, and first matches the net-sales circles.
        v_color_dateset1.setBackgroundColor(getResources().getColor(R.color.first));
        tv_dataset1.setTextColor(getResources().getColor(R.color.first));
        tv_dataset1.setText(getString(R.string.AmountOfNetSales));
        v_color_dateset2.setBackgroundColor(getResources().getColor(R.color.gray));
        tv_dataset2.setTextColor(getResources().getColor(R.color.gray));
        tv_dataset2.setText(getString(R.string.AmountOfRefund));

        // Typeface loaded from assets and later applied to the pie's value labels in
        // setRoundChartData.
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Legend l = mRoundChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The pie legend is turned off here and again below, so slice names come only from the
        // entry labels drawn on the chart.
        l.setEnabled(false);
        mRoundChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        // With percent values on, MPAndroidChart divides each slice by the sum of all slices and
        // passes that ratio times 100 to the value formatter. Labels therefore show each slice's
        // share of what is drawn. Example: slices 0.5, 0.3 and 0.2 are labelled 50.00 %, 30.00 %
        // and 20.00 %.
        mRoundChart.setUsePercentValues(true);
        mRoundChart.setDragDecelerationFrictionCoef(0.95f);
        mRoundChart.setDrawHoleEnabled(true);
        mRoundChart.setHoleColor(Color.WHITE);
        mRoundChart.setTransparentCircleColor(Color.WHITE);
        mRoundChart.setTransparentCircleAlpha(110);
        // The hole covers 45% of the radius, with a translucent ring out to 47%.
        // showHeadInfomation and showTotalData write the formatted total and unit into the centre
        // text.
        mRoundChart.setHoleRadius(45f);
        mRoundChart.setTransparentCircleRadius(47f);
        mRoundChart.setDrawCenterText(true);
        mRoundChart.setRotationAngle(0);
        mRoundChart.setRotationEnabled(true);
        mRoundChart.setHighlightPerTapEnabled(true);
        mRoundChart.getLegend().setEnabled(false);

        // Small text sizes so the centre text and up to six slice labels fit inside the header's
        // pie area.
        mRoundChart.setCenterTextSize(6f);
        mRoundChart.setEntryLabelTextSize(8f);
        mRoundChart.setDescription(null);

        // Indexes 0 to 7 are the same category numbers used by groupPosition, the SideMenu
        // values_array and the branches of onActivityResult.
        BOOKS[0] = mContext.getResources().getString(R.string.salePandect);
        BOOKS[1] = mContext.getResources().getString(R.string.areaSalePandect);
        BOOKS[2] = mContext.getResources().getString(R.string.brandsSalePandect);
        BOOKS[3]= mContext.getResources().getString(R.string.orderSalePandect);
        BOOKS[4] = mContext.getResources().getString(R.string.businessLineSalePandect);
        BOOKS[5] = mContext.getResources().getString(R.string.personSalePandect);
        BOOKS[6] = mContext.getResources().getString(R.string.productTypeSalePandect);
        BOOKS[7] = mContext.getResources().getString(R.string.dealerSalePandect);

        /** 头布局拿到 时间 段**/
        tvDay = (TextView) viewHeader.findViewById(R.id.tv_day);
        tvWeek = (TextView) viewHeader.findViewById(R.id.tv_week);
        tvMonth = (TextView) viewHeader.findViewById(R.id.tv_month);

        // Month starts highlighted to agree with the default tagPosition of 2.
        tvDay.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvWeek.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvMonth.setTextColor(mContext.getResources().getColor(R.color.first));

        // All three toggles share onClickListener, which switches on the view id.
        tvDay.setOnClickListener(onClickListener);
        tvWeek.setOnClickListener(onClickListener);
        tvMonth.setOnClickListener(onClickListener);
    }

    /**
     * Converts pixels to dp by dividing by the display density and rounding half up, via +0.5
     * followed by truncation. Example: 651 px at density 2.0 gives 325.5 + 0.5 = 326.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Fetches a report for the current date range with no filter keys, so the side menu lists
     * every item of every category rather than only what a filter leaves. The response is never
     * drawn; it is used only to build the menu.
     */
    private void getTimePeriodData() {
        // Blocked while the request runs so repeated taps cannot start several menu loads. Each
        // exit path turns it back on: a failure, an empty report, or the end of doBtnRight.
        btnRight.setClickable(false);

        Map<String, Object> data = new HashMap<>();

        Long start_time_int = Long.parseLong(start_time);
        if (!StringUtils.isEmpty(start_time)) {
            // The range goes as Long values under start_time and end_time, in the same form
            // getData uses.
            data.put("start_time", start_time_int);
        }
        Long end_time_int = Long.parseLong(end_time);
        if (!StringUtils.isEmpty(end_time)) {
            data.put("end_time", end_time_int);
        }

        KSHNet.kshChaXunWithParams(data, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object ob) {
                super.onSuccess(ob);

                // doBtnRight reads the saleReport field, so the unfiltered report is placed there
                // for the call and the displayed report is put back afterwards. doBtnRight also
                // saves this unfiltered report with SPUtils, and onActivityResult later indexes
                // into that saved copy.
                SaleReport menuReport = ((KSHBBModel001) ob).getSale_report();
                if (menuReport != null) {
                    SaleReport shownReport = saleReport;
                    saleReport = menuReport;
                    doBtnRight();
                    saleReport = shownReport;
                } else {
                    // An empty response opens no menu and gives no message; the button is simply
                    // enabled again.
                    btnRight.setClickable(true);
                }
            }

            @Override
            public void onFailure(long statusCode, String msg) {
                btnRight.setClickable(true);
            }
        });


    }

    /**
     * Opens SideMenu for a result, passing the date range, the current filter values and an option
     * array for each category built from saleReport. It then saves saleReport with SPUtils so
     * onActivityResult can map the chosen row back to the same list the menu was built from.
     */
    private void doBtnRight() {
        Intent intent = new Intent();
        intent.setClass(mContext, SideMenu.class);
        // The isFromPag tag names this screen as the caller; SideMenu is given the same text that
        // is used as the SPUtils key.
        intent.putExtra("isFromPag", "KSHBB001");
        intent.putExtra("startTime", start_time);
        intent.putExtra("endTime", end_time);
        // String.valueOf on an unset field yields the text "null", so SideMenu gets "null" instead
        // of a missing extra for each filter that is not active.
        intent.putExtra("PPID", String.valueOf(PPID));
        intent.putExtra("YWXMC", String.valueOf(YWXMC));
        intent.putExtra("DDLX", String.valueOf(DDLX));
        intent.putExtra("YHID", String.valueOf(YHID));
        intent.putExtra("YWXID", String.valueOf(String.valueOf(YWXID)));
        // BMID is also sent below in the bundle as a serializable list. This extra carries only
        // its text form.
        intent.putExtra("BMID", String.valueOf(BMID));


        Bundle bundle = new Bundle();
        List<SaleReport.DepartmentData> departmentDataList = null;
        List<SaleReport.GroupData> brandDataList = null;
        List<SaleReport.GroupData> businessLineDataList = null;
        List<SaleReport.TypeData> typeDataList = null;
        List<SaleReport.SalerData> salerDataList = null;
        List<SaleReport.GroupData> productTypeDataList = null;
        List<SaleReport.GroupData> dealerDataList = null;
        // With no report every list stays null, and each option array falls back to the two fixed
        // entries.
        if (saleReport != null) {
            departmentDataList = saleReport.getDepartment_data();
            brandDataList = saleReport.getBrand_data();
            businessLineDataList = saleReport.getBusiness_line_data();
            typeDataList = saleReport.getType_data();
            salerDataList = saleReport.getSaler_data();
            productTypeDataList = saleReport.getProduct_type_data();
            dealerDataList = saleReport.getDealer_data();
        }

        // The toast warns that there is no data, but the menu still opens, using the fallback
        // arrays.
        if(departmentDataList == null && brandDataList == null && businessLineDataList == null && typeDataList == null
                && salerDataList == null && productTypeDataList == null && dealerDataList == null){
            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
        }
        // Names are stored from index 2 on, and null names become empty strings. Example:
        // departments A and B give [chooseSearch, qbwz, A, B]. A list that is present but empty
        // leaves the array as it was; the null check further down supplies the two-entry default
        // only if the array is still null.
        if (departmentDataList != null) {
            if (departmentDataList.size() != 0) {
                deparment = new String[departmentDataList.size() + 2];
                deparment[0] = mContext.getResources().getString(R.string.chooseSearch);
                deparment[1] = mContext.getResources().getString(R.string.qbwz);
                String s = "";
                for (int i = 0; i < departmentDataList.size(); i++) {
                    s = (departmentDataList.get(i).getName() == null ? "" : departmentDataList.get(i).getName());
                    deparment[i + 2] = s;
                }
            }
        } else {
            deparment = new String[2];
            deparment[0] = mContext.getResources().getString(R.string.chooseSearch);
            deparment[1] = mContext.getResources().getString(R.string.qbwz);
        }

        // The brand, business line, type, saler, product type and dealer arrays are built exactly
        // like the department array above.
        if (brandDataList != null) {
            if (brandDataList.size() != 0) {
                breand = new String[brandDataList.size() + 2];
                breand[0] = mContext.getResources().getString(R.string.chooseSearch);
                breand[1] = mContext.getResources().getString(R.string.qbwz);
                String s = "";
                for (int i = 0; i < brandDataList.size(); i++) {
                    s = (brandDataList.get(i).getName() == null ? "" : brandDataList.get(i).getName());
                    breand[i + 2] = s;
                }
            }
        } else {
            breand = new String[2];
            breand[0] = mContext.getResources().getString(R.string.chooseSearch);
            breand[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (businessLineDataList != null) {
            if (businessLineDataList.size() != 0) {
                businessLine = new String[businessLineDataList.size() + 2];
                businessLine[0] = mContext.getResources().getString(R.string.chooseSearch);
                businessLine[1] = mContext.getResources().getString(R.string.qbwz);
                String s = "";
                for (int i = 0; i < businessLineDataList.size(); i++) {
                    s = (businessLineDataList.get(i).getName() == null ? "" : businessLineDataList.get(i).getName());
                    businessLine[i + 2] = s;
                }
            }
        } else {
            businessLine = new String[2];
            businessLine[0] = mContext.getResources().getString(R.string.chooseSearch);
            businessLine[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (typeDataList != null) {
            if (typeDataList.size() != 0) {
                typeCategory = new String[typeDataList.size() + 2];
                typeCategory[0] = mContext.getResources().getString(R.string.chooseSearch);
                typeCategory[1] = mContext.getResources().getString(R.string.qbwz);

                String s = "";
                for (int i = 0; i < typeDataList.size(); i++) {
                    s = (typeDataList.get(i).getName() == null ? "" : typeDataList.get(i).getName());
                    typeCategory[i + 2] = s;
                }
            }
        } else {
            typeCategory = new String[2];
            typeCategory[0] = mContext.getResources().getString(R.string.chooseSearch);
            typeCategory[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (salerDataList != null) {
            if (salerDataList.size() != 0) {
                salerPerformance = new String[salerDataList.size() + 2];
                salerPerformance[0] = mContext.getResources().getString(R.string.chooseSearch);
                salerPerformance[1] = mContext.getResources().getString(R.string.qbwz);
                String s = "";
                for (int i = 0; i < salerDataList.size(); i++) {
                    s = (salerDataList.get(i).getName() == null ? "" : salerDataList.get(i).getName());
                    salerPerformance[i + 2] = s;
                }
            }
        } else {
            salerPerformance = new String[2];
            salerPerformance[0] = mContext.getResources().getString(R.string.chooseSearch);
            salerPerformance[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (productTypeDataList != null) {
            if (productTypeDataList.size() != 0) {
                productType = new String[productTypeDataList.size() + 2];
                productType[0] = mContext.getResources().getString(R.string.chooseSearch);
                productType[1] = mContext.getResources().getString(R.string.qbwz);
                String s = "";
                for (int i = 0; i < productTypeDataList.size(); i++) {
                    s = (productTypeDataList.get(i).getName() == null ? "" : productTypeDataList.get(i).getName());
                    productType[i + 2] = s;
                }
            }
        } else {
            productType = new String[2];
            productType[0] = mContext.getResources().getString(R.string.chooseSearch);
            productType[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (dealerDataList != null) {
            if (dealerDataList.size() != 0) {
                dealerType = new String[dealerDataList.size() + 2];
                dealerType[0] = mContext.getResources().getString(R.string.chooseSearch);
                dealerType[1] = mContext.getResources().getString(R.string.qbwz);
                String s = "";
                for (int i = 0; i < dealerDataList.size(); i++) {
                    s = (dealerDataList.get(i).getName() == null ? "" : dealerDataList.get(i).getName());
                    dealerType[i + 2] = s;
                }
            }
        } else {
            dealerType = new String[2];
            dealerType[0] = mContext.getResources().getString(R.string.chooseSearch);
            dealerType[1] = mContext.getResources().getString(R.string.qbwz);
        }

        // A one-element array holding an empty string. It is used as both the first and the last
        // entry of values_array.
        final String[] orderStatus = {""};
        // Final guard: any array still null, for instance one whose list was empty on the very
        // first call, gets the two fixed entries, so SideMenu never receives a null row.
        if (deparment == null||deparment.length==0) {
            deparment = new String[2];
            deparment[0] = mContext.getResources().getString(R.string.chooseSearch);
            deparment[1] = mContext.getResources().getString(R.string.qbwz);
        }
        if (breand == null||breand.length==0) {
            breand = new String[2];
            breand[0] = mContext.getResources().getString(R.string.chooseSearch);
            breand[1] = mContext.getResources().getString(R.string.qbwz);
        }
        if (typeCategory == null||typeCategory.length==0) {
            typeCategory = new String[2];
            typeCategory[0] = mContext.getResources().getString(R.string.chooseSearch);
            typeCategory[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (businessLine == null||businessLine.length==0) {
            businessLine = new String[2];
            businessLine[0] = mContext.getResources().getString(R.string.chooseSearch);
            businessLine[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (salerPerformance == null||salerPerformance.length==0) {
            salerPerformance = new String[2];
            salerPerformance[0] = mContext.getResources().getString(R.string.chooseSearch);
            salerPerformance[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (productType == null||productType.length==0) {
            productType = new String[2];
            productType[0] = mContext.getResources().getString(R.string.chooseSearch);
            productType[1] = mContext.getResources().getString(R.string.qbwz);
        }

        if (dealerType == null||dealerType.length==0) {
            dealerType = new String[2];
            dealerType[0] = mContext.getResources().getString(R.string.chooseSearch);
            dealerType[1] = mContext.getResources().getString(R.string.qbwz);
        }


        // Outer indexes 1 to 7 follow the same category order as BOOKS and the branches in
        // onActivityResult: department, brand, type, business line, saler, product type, dealer.
        bundle.putSerializable("values_array", new String[][]{
                orderStatus, deparment, breand, typeCategory, businessLine, salerPerformance, productType, dealerType, orderStatus
        });

        // The active department filter goes as a serializable list; when no department filter is
        // set, the bundle holds null under this key.
        bundle.putSerializable("BMID", (Serializable) BMID);

        // Flattens the id lists of all department rows into one list. The key is left out entirely
        // when no row has ids.
        if (departmentDataList != null && departmentDataList.size() > 0) {
            ArrayList<BigInteger> ids = new ArrayList<>();
            for (SaleReport.DepartmentData data : departmentDataList) {
                if (data.getId() != null) {
                    ids.addAll(data.getId());
                }
            }

            if (ids.size() > 0) {
                bundle.putSerializable("department_id", ids);
            }
        }
        // Request code 1 is the value onActivityResult checks. The sidemenuin and sidemenuout
        // animations replace the default activity transition.
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 1);
        ((Activity) mContext).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        // Re-enables the button on the success path of getTimePeriodData once the menu has been
        // launched.
        btnRight.setClickable(true);

        // Saved after the menu starts. onActivityResult reads this report back so that
        // childPosition - 2 indexes the same list the options came from.
        SPUtils.save(mContext,"saleReport", "KSHBB001", saleReport);
    }

    /**
     * Handles the ButterKnife-bound controls. The left button clears the stored report and closes
     * the screen. The right button loads the menu. The date fields and the range label open
     * pickers whose callbacks check the choice and reload.
     */
    @OnClick({com.ixrirex.firstgrid_android.R.id.btn_left, com.ixrirex.firstgrid_android.R.id.btn_right, R.id.iv_up_down, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_total_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                // Clears the saved report before leaving, as the back key does in onKeyDown.
                SPUtils.save(mContext, "saleReport", "KSHBB001", (Serializable) null);
                finish();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_right:
                getTimePeriodData();
                break;
            // The up/down icon writes today into the end field, then opens a start-date picker
            // whose result is checked against that text.
            case R.id.iv_up_down:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date = simpleDateFormat.format(new Date());
                // The pattern has no space, so split(" ")[0] is the whole formatted date.
                tvEndTime.setText(date.split(" ")[0]);
                CustomKshbbPicker1 = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long time, String result) {
                        // judeMentData returns true when its first date is later than its second.
                        // A start after the end is therefore refused with a toast and nothing
                        // changes, while equal dates are accepted.
                        if (judeMentData(result.split(" ")[0], tvEndTime.getText().toString())) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        } else {
                            // time is the picker's timestamp for the chosen date. It replaces
                            // start_time directly, and the reload uses it together with the
                            // current end_time.
                            start_time = String.valueOf(time);
                            tvStartTime.setText(result.split(" ")[0]);
                            getData();

                        }
                    }
                }, "2010-01-01 00:00:00", date, false);
                // Only the date wheels are shown; the picker opens on the end text.
                CustomKshbbPicker1.showSpecificTime(false); // 不显示时和分
                CustomKshbbPicker1.setIsLoop(true);
                CustomKshbbPicker1.show(tvEndTime.getText().toString());
                break;
            case R.id.tv_end_time:
                // End-date picker. The choice is refused if the current start text is later than
                // it. Otherwise end_time, the end field and the range label are updated and the
                // data is reloaded.
                SimpleDateFormat simpleDateFor = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date1 = simpleDateFor.format(new Date());

                CustomKshbbPicker1 = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long time, String result) {
                        if (judeMentData(tvStartTime.getText().toString(), result.split(" ")[0])) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.endTimeLittleStartTime));
                        } else {
                            end_time = String.valueOf(time);
                            tvEndTime.setText(result.split(" ")[0]);
                            getData();
                            // The label is the start text, " - ", the new end, then the
                            // salePosition suffix.
                            tvTotalDate.setText(tvStartTime.getText().toString()+" - "+result.split(" ")[0] + mContext.getResources().getString(R.string.salePosition));
                        }
                    }
                }, "2010-01-01 00:00:00", date1, true);
                CustomKshbbPicker1.showSpecificTime(false); // 不显示时和分
                CustomKshbbPicker1.setIsLoop(true);
                CustomKshbbPicker1.setTitle(mContext.getResources().getString(R.string.pleaseChooseEndDate));
                // Opens the picker on the current end text so the wheels start at the bound being
                // edited.
                CustomKshbbPicker1.show(tvEndTime.getText().toString());
                break;
            case R.id.tv_start_time:
                // Start-date picker, the mirror of the end-date case and opened on the current
                // start text. A valid choice updates start_time, the start field and the range
                // label, then reloads.
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date3 = simpleDateFormat3.format(new Date());

                CustomKshbbPicker1 = new CustomKshbbPicker(this, "yyyy-MM-dd", new CustomKshbbPicker.ResultHandler() {
                    @Override
                    public void handle(long time, String result) {
                        if (judeMentData(result.split(" ")[0], tvEndTime.getText().toString())) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.startTimeLargeThanEndTime));
                        } else {
                            start_time = String.valueOf(time);
                            tvStartTime.setText(result.split(" ")[0]);
                            getData();
                            tvTotalDate.setText(result.split(" ")[0] + " - " + tvEndTime.getText().toString() + mContext.getResources().getString(R.string.salePosition));
                        }
                    }
                }, "2010-01-01 00:00:00", date3, false);
                CustomKshbbPicker1.setTitle(mContext.getResources().getString(R.string.pleaseChooseStartDate));


                CustomKshbbPicker1.showSpecificTime(false); // 不显示时和分
                CustomKshbbPicker1.setIsLoop(true);
                CustomKshbbPicker1.show(tvStartTime.getText().toString());
                break;
            case R.id.tv_total_date:
                // Range preset picker. It writes today into the end field before showing, but the
                // chosen preset then recomputes both fields in initDateTime.
                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String date4 = simpleDateFormat4.format(new Date());
                tvEndTime.setText(date4.split(" ")[0]);
                customSlicePicker = new CustomSlicePicker(this, new CustomSlicePicker.ResultHandler() {
                    @Override
                    public void handle(String result) {
                        // An empty result keeps the previous preset. initDateTime runs either way,
                        // recomputing the range and reloading.
                        if(!StringUtils.isEmpty(result)) {
                            timeSlice = result;
                        }
                        initDateTime(timeSlice);
                        // The label shows the raw result, which stays empty when the picker
                        // returned nothing.
                        tvTotalDate.setText(result);
                    }
                }, "2010-01-01 00:00:00", date4);

                customSlicePicker.showSpecificTime(false); // 不显示时和分
                customSlicePicker.setIsLoop(false); // 不允许循环滚动
                // The picker is told the current preset, and below it gets the list with that
                // preset moved to the front.
                customSlicePicker.setTimeSlice(timeSlice);
                // Moves the current preset to the front of year; if timeSlice is not among the
                // presets, the order is left alone. Example: with two months current, the list
                // becomes two months, one month, half year, one year, two years.
                String overlapString = null;
                for(String time : year) {
                    if(time.equals(timeSlice)) {
                        overlapString = time;
                        break;
                    }
                }

                if(!StringUtils.isEmpty(overlapString)) {
                    year.remove(overlapString);
                    year.add(0, timeSlice);
                }

                customSlicePicker.setTimeSliceYear(year);
                // The picker opens on today's date text.
                customSlicePicker.show(date4.split(" ")[0]);
                break;
        }
    }

    /**
     * Compares two yyyy-MM-dd strings field by field as integers and returns true only when the
     * first is strictly later. Example: with equal years, months 05 and 04 give true at the month
     * step without looking at days, while identical dates reach the day step and give false. A
     * string without three dash-separated numbers throws.
     */
    private boolean judeMentData(String strDate1, String strDate2) {
        int startY = Integer.parseInt(strDate1.split("-")[0]);
        int endY = Integer.parseInt(strDate2.split("-")[0]);

        if (startY > endY) {
            return true;
        } else if (startY < endY) {
            return false;
        } else {
            int startM = Integer.parseInt(strDate1.split("-")[1]);
            int endM = Integer.parseInt(strDate2.split("-")[1]);
            if (startM > endM) {
                return true;
            } else if (startM < endM) {
                return false;
            } else {
                int startD = Integer.parseInt(strDate1.split("-")[2]);
                int endD = Integer.parseInt(strDate2.split("-")[2]);
                if (startD > endD)
                    return true;
                else
                    return false;
            }
        }
    }

    /**
     * Builds the request from the single active filter and the date range, shows a progress bar
     * and, on success, redraws the whole screen from the returned report. The filter checks run in
     * a fixed order, and each one that fires nulls all the others, so only the first non-null of
     * PPID, YWXID, BMID, DDLX, YHID, CPLXID, CJJXSID is sent and the rest stay cleared for later
     * calls.
     */
    private void getData() {
        Map<String, Object> data = new HashMap<>();
        if(PPID != null) {
            data.put("PPID", PPID);
            BMID = null;
            DDLX = null;
            YHID = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }
        // YWXID is sent under the key YWXZFL, not under its own name.
        if(YWXID != null) {
            data.put("YWXZFL", YWXID);
            BMID = null;
            DDLX = null;
            YHID = null;
            PPID = null;
            CPLXID = null;
            CJJXSID = null;
        }

        if(BMID != null) {
            data.put("BMID", BMID);
            PPID = null;
            DDLX = null;
            YHID = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }

        if(DDLX != null) {
            data.put("DDLX", DDLX);
            PPID = null;
            BMID = null;
            YHID = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }

        if(YHID != null) {
            data.put("YHID", YHID);
            PPID = null;
            BMID = null;
            DDLX = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }

        if(CPLXID != null) {
            data.put("CPLXID", CPLXID);
            PPID = null;
            BMID = null;
            DDLX = null;
            YWXID = null;
            CJJXSID = null;
            YHID = null;
        }

        if(CJJXSID != null) {
            data.put("CJJXSID", CJJXSID);
            PPID = null;
            BMID = null;
            DDLX = null;
            YWXID = null;
            CPLXID = null;
            YHID = null;
        }
        // Times go as Long values, not strings, matching getTimePeriodData.
        Long start_time_int = Long.parseLong(start_time);
        if (!StringUtils.isEmpty(start_time)) {
            data.put("start_time", start_time_int);
        }
        Long end_time_int = Long.parseLong(end_time);
        if (!StringUtils.isEmpty(end_time)) {
            data.put("end_time", end_time_int);
        }

        // closeProgress is called in both branches of onSuccess. This callback overrides no
        // failure method, so the failure path is left to ABSHttpCallback.
        setProgressBar("");
        KSHNet.kshChaXunWithParams(data, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object ob) {
                super.onSuccess(ob);

                // The previous report is replaced even when the response has none, so later taps
                // see null and show their no-data toasts.
                saleReport = ((KSHBBModel001) ob).getSale_report();
                // No report: the charts and pager are hidden, the table is emptied and every
                // header figure shows NoData. The header view itself stays attached to the list.
                if (saleReport == null) {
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
                } else {
                    // A report arrived: the views hidden by an earlier empty response are shown
                    // again before they are refilled.
                    tab_layout.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.VISIBLE);
                    mLineChart.setVisibility(View.VISIBLE);
                    mRoundChart.setVisibility(View.VISIBLE);
                    SaleReport.CountData countData = saleReport.getCount_data();
                    showHeadInfomation(countData);
                    /** 头**/
                    if(lvKsh.getHeaderViewsCount()!=0){
                        lvKsh.removeHeaderView(headLinearLayout);
                    }
                    headLinearLayout = (LinearLayout) viewHeader.findViewById(R.id.ll_head_view);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    headLinearLayout.setLayoutParams(layoutParams);
                    lvKsh.addHeaderView(headLinearLayout);
                    // The line chart is drawn for the current tagPosition before the pager is
                    // built. setRoundChartViewAgain, called from the pager code, then decides
                    // whether the line chart frame stays visible.
                    setLongChartView();
                    /** 填fragment 第一次填充Dealer */
                    showCircleFragment(false);

                    closeProgress();
                }
            }
        });
    }

    /**
     * Fills the header total and, through showHeadViewByTagpositon, the change and average lines.
     * If countData or its amount is null, all four figures show NoData and the pie centre keeps
     * its old text.
     */
    private void showHeadInfomation(SaleReport.CountData countData) {
        /** 设置总金额 */
        if(countData!=null&&countData.getAmount()!=null){
            String numTotal = String.valueOf(countData.getAmount());
            // Util.getNum is given tvTotalUnit, and that view's text is read right after, so the
            // pie centre shows the same number and unit as the header.
            String k = Util.getNum(tvTotalUnit, numTotal, mContext);
            tvTotal.setText(k);
            mRoundChart.setCenterText(generateCenterSpannableText(k, tvTotalUnit.getText().toString()));
            /** 再赋值 周，月 日 平均值 */
            showHeadViewByTagpositon(countData);
        }else {
            tvTotal.setText(mContext.getResources().getString(R.string.NoData));
            tvIncrease.setText(mContext.getResources().getString(R.string.NoData));
            tvDown.setText(mContext.getResources().getString(R.string.NoData));
            tvAverageMoney.setText(mContext.getResources().getString(R.string.NoData));
        }

    }

    /**
     * 根据时间赋值
     *
     * @param countData
     */
    private void showHeadViewByTagpositon(SaleReport.CountData countData) {
        // Picks the day, week or month average pair for the current tagPosition; the overall
        // compare_amount is the same in all three cases. Any other tagPosition leaves the figures
        // as they were.
        if(countData==null)return;
        if (tagPosition == 0) {
            showAveragePeriodAmount(countData.getCompare_amount(), countData.getDaliy_average_amount(), countData.getDaliy_compare_average_amount());
        } else if (tagPosition == 1) {
            showAveragePeriodAmount(countData.getCompare_amount(), countData.getWeek_average_amount(), countData.getWeek_compare_average_amount());
        } else if (tagPosition == 2) {
            showAveragePeriodAmount(countData.getCompare_amount(), countData.getMonth_average_amount(), countData.getMonth_compare_average_amount());
        }
    }

    /**
     * Writes three header figures: the change amount with an up or down icon, the period average
     * with its label, and the change in average with its own icon. Each null input shows NoData
     * instead.
     */
    private void showAveragePeriodAmount(BigDecimal compare_amount, BigDecimal average_amount, BigDecimal compare_average_amount) {
        if(compare_amount != null) {
            // Formatting to two decimals first turns the sign test into a text check. Zero formats
            // as 0.00 and gets the increase icon.
            String increaseStr = String.format("%.2f", compare_amount);
            if (increaseStr.contains("-")) {
                // The sign is stripped before Util.getNum and added back by hand. The unit depends
                // on whether getNum changed the text: unchanged text gets the yuan suffix,
                // anything else gets wangyuan. Example: for -1234.50 the magnitude 1234.50 goes to
                // getNum, and if it comes back unchanged the label reads -1234.50 followed by the
                // yuan string.
                String increase = increaseStr.replace("-", "");
                increase = Util.getNum(null, increase, mContext);
                increase = increase.trim();
                ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_down));
                if (increase.equals(increaseStr.replace("-", ""))) {
                    tvIncrease.setText("-" + increase + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvIncrease.setText("-" + increase + mContext.getResources().getString(R.string.wangyuan));
                }
            } else {
                // A non-negative change uses the same test: yuan when getNum returned the text
                // unchanged, wangyuan otherwise.
                String increase = Util.getNum(null, increaseStr, mContext);
                ivTag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_increase));
                if (increase.equals(increaseStr)) {
                    tvIncrease.setText(increase + mContext.getResources().getString(R.string.yuan));
                }else {
                    tvIncrease.setText(increase + mContext.getResources().getString(R.string.wangyuan));
                }
            }
        }else {
            tvIncrease.setText(mContext.getResources().getString(R.string.NoData));
        }

        // Both sides of the decimal-point test build the same text: the label for the current
        // period (day, week, or month for any other value) followed by the getNum result. getNum
        // is given tvAverageUnit, just as the total uses tvTotalUnit.
        if(average_amount != null) {
            String average = String.valueOf(average_amount);
            average = Util.getNum(tvAverageUnit, average, mContext);
            if (average.contains(".")) {
                if (tagPosition == 0) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.dayAverageSaleAmount) + average);
                } else if (tagPosition == 1) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.weekAverageSaleAmount) + average);
                } else {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.monthAverageSaleAmount) + average);
                }
            } else {
                if (tagPosition == 0) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.dayAverageSaleAmount) + average);
                } else if (tagPosition == 1) {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.weekAverageSaleAmount) + average);
                } else {
                    tvAverageMoney.setText(mContext.getResources().getString(R.string.monthAverageSaleAmount) + average);
                }
            }
        }else {
            tvAverageMoney.setText(mContext.getResources().getString(R.string.NoData));
        }

        // Same sign handling as the change amount, with ivDown for the icon and tvDown for the
        // text.
        if(compare_average_amount != null) {
            String compare_average_str = String.format("%.2f", compare_average_amount);
            if (compare_average_str.contains("-")) {
                String down = compare_average_str.replace("-", "");
                down = Util.getNum(null, down, mContext);
                down = down.trim();
                ivDown.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_down));
                if (down.equals(compare_average_str.replace("-", ""))) {
                    tvDown.setText("-" + down + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvDown.setText("-" + down + mContext.getResources().getString(R.string.wangyuan));
                }
            } else {
                String down = Util.getNum(null, compare_average_str, mContext);
                ivDown.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_increase));
                if (down.equals(compare_average_str)) {
                    tvDown.setText(down + mContext.getResources().getString(R.string.yuan));
                } else {
                    tvDown.setText(down + mContext.getResources().getString(R.string.wangyuan));
                }
            }
        }else {
            tvDown.setText(mContext.getResources().getString(R.string.NoData));
        }

    }

    /**
     * 设置折线图
     */
    private void setLongChartView() {
        // Picks the day, week or month series from saleReport by tagPosition and passes it to
        // showLongChart. A missing or empty series shows a toast and leaves the previous chart in
        // place. saleReport must be non-null; getData calls this only in its non-null branch.
        List<SaleReport.Data> dataList = null;
        if (tagPosition == 0) {
            if (saleReport.getDaliy_data() == null || saleReport.getDaliy_data().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.daySaleDataEmpty));
                return;
            }
            dataList = saleReport.getDaliy_data();
        }
        if (tagPosition == 1) {
            if (saleReport.getWeek_data() == null || saleReport.getWeek_data().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.weekSaleDataEmpty));
                return;
            }
            dataList = saleReport.getWeek_data();
        }
        if (tagPosition == 2) {
            if (saleReport.getMonth_data() == null || saleReport.getMonth_data().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.monthSaleDataEmpty));
                return;
            }
            dataList = saleReport.getMonth_data();
        }
        /** 折线图 */
        showLongChart(dataList);
    }

    /**
     * Builds one PieEntry per value and label, colours them from a fixed palette and installs the
     * result in mRoundChart. count is the number of pairs to use and must not exceed the size of
     * either list.
     */
    private void setRoundChartData(int count, ArrayList<Float> range, ArrayList<String> parties) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Six palette colours for up to six slices. setRoundChartViewAgain produces at most five
        // named slices plus one "other" slice, so index i always exists in colors.
        colors.add(mContext.getResources().getColor(R.color.first));
        colors.add(mContext.getResources().getColor(R.color.second));
        colors.add(mContext.getResources().getColor(R.color.third));
        colors.add(mContext.getResources().getColor(R.color.forth));
        colors.add(mContext.getResources().getColor(R.color.fifth));
        colors.add(mContext.getResources().getColor(R.color.colorWeiLuKu));
        // 饼状图中一条
        for (int i = 0; i < count; i++) {
            // Each value becomes a slice whose label is drawn from parties at the same index.
            entries.add(new PieEntry(range.get(i), parties.get(i)));
            // A label containing the minus_ratio text marks a slice from the all-negative case.
            // Its palette colour is swapped for colorWenzi3 by removing index i and inserting at
            // i, which keeps the other colours in place.
            if (parties.get(i).contains(mContext.getResources().getString(R.string.minus_ratio))) {
                colors.remove(i);
                colors.add(i, mContext.getResources().getColor(R.color.colorWenzi3));
            }
        }

        // The dataset label is never shown, because the pie legend is turned off in
        // initListHeadView.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Added as a seventh colour after the loop. MPAndroidChart picks colours by index modulo
        // the list size.
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors); // 饼图颜色
        dataSet.setValueLinePart1OffsetPercentage(50.f); //折线长度
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//外体显示

        PieData data = new PieData(dataSet);
        // Together with setUsePercentValues, each label is the slice's share of the drawn sum,
        // printed with two decimals and a percent sign.
        data.setValueFormatter(new PercentFormatterTwoNumber()); // 文字显示
        data.setValueTextSize(5.f); // 文字的大小
        data.setValueTextColor(Color.BLACK); // 文字的颜色
        data.setValueTypeface(tf); // 文字的字体
        // Installing the data replaces whatever the pie showed before. The animation that follows
        // is started by setRoundChartViewAgain.
        mRoundChart.setData(data);

        // Clears any highlighted slice left from the previous dataset before redrawing.
        mRoundChart.highlightValues(null);
        mRoundChart.invalidate();
        // TOP shows the number of labels capped at 5; with a sixth "other" slice it still reads
        // TOP5.
        tv_tag.setText("TOP"+(parties.size()>5?"5":parties.size()));

    }

    /**
     * Puts the amount above its unit on two lines for the pie centre.
     */
    private SpannableString generateCenterSpannableText(String text, String unit) {
        return new SpannableString(text + "\n" + unit);
    }

    /**
     * 新增加的页面填充
     *
     * @param isRoll
     */
    private void showCircleFragment(boolean isRoll) {
        // Rebuilds the tabs and pager for the current groupPosition and draws the pie for the
        // first or the remembered page. Group 0 gets one tab per non-empty category (dealer, area,
        // brand, type, business line, returns) minus those dropped by itemPosition. Groups 1 to 7
        // get the single tab for their category. Every fragment receives the same bundle holding
        // the report and isRoll.
        lvKsh.setRoll(isRoll);
        Bundle bundle = new Bundle();
        // Each fragment below gets this same bundle object as its arguments.
        bundle.putSerializable("data", saleReport);
        bundle.putBoolean("isRoll", isRoll);

        // Cleared rather than replaced, because categoryAdapter was built with this same list
        // object and is later only notified.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList.clear();
        }
        /** 全部 **/
        if (groupPosition == 0) {
            // No report: return before the pager is touched, so the previous tabs stay as they
            // were.
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> dealerDataList = saleReport.getDealer_data();
            if (dealerDataList != null && dealerDataList.size() != 0) {
                kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                kshbbDealerMemberFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbDealerMemberFragment001);
                arrayList.add(mContext.getResources().getString(R.string.saleOrg2));
            }
            List<SaleReport.DepartmentData> cm_dealerDataList = saleReport.getDepartment_data();
            if (cm_dealerDataList != null && cm_dealerDataList.size() != 0) {
                kshbbApartFragment001 = new KshbbApartFragment001();
                kshbbApartFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbApartFragment001);
                arrayList.add(mContext.getResources().getString(R.string.area));
            }

            List<SaleReport.GroupData> dealerData = saleReport.getBrand_data();
            if (dealerData != null && dealerData.size() != 0) {
                kshbbBrandFragment001 = new KshbbBrandFragment001();
                kshbbBrandFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbBrandFragment001);
                arrayList.add(mContext.getResources().getString(R.string.brand));
            }
            List<SaleReport.TypeData> typeDataList = saleReport.getType_data();
            if (typeDataList != null && typeDataList.size() != 0) {
                kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                kshbbCategoryFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbCategoryFragment001);
                arrayList.add(mContext.getResources().getString(R.string.type));
            }
            List<SaleReport.GroupData> businessLineDataList = saleReport.getBusiness_line_data();
            if (businessLineDataList != null && businessLineDataList.size() != 0) {
                kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                kshbbBusinessFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbBusinessFragment001);
                arrayList.add(mContext.getResources().getString(R.string.kcckywxwz));
            }
            List<SaleReport.TypeData> returnDataList = saleReport.getReturn_data();
            if (returnDataList != null && returnDataList.size() != 0) {
                kshbbReturnFragment001 = new KshbbReturnFragment001();
                kshbbReturnFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbReturnFragment001);
                arrayList.add(mContext.getResources().getString(R.string.return_goods_type));
            }

            /** 单页面固定个数 */
            if (itemPosition == 0) {
                // With no item filter yet (0), the dealer and return tabs are dropped. Each branch
                // removes stored fragment instances by reference and titles by first match. A
                // fragment field that is not in the list, such as kshbbSalerFragment001, which
                // only group 5 creates, is simply not found.
                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
            } else if (itemPosition == 1) {
                fragmentList.remove(kshbbApartFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.area));
                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
            } else if (itemPosition == 2) {
                fragmentList.remove(kshbbBrandFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.brand));
                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
            } else if (itemPosition == 3) {
                // Type filter: unlike the other branches, the returns tab is kept.
                fragmentList.remove(kshbbCategoryFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.type));
                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
            } else if (itemPosition == 4) {
                fragmentList.remove(kshbbBusinessFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.kcckywxwz));
                fragmentList.remove(kshbbDealerMemberFragment001);
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
            } else if (itemPosition == 5) {
                // Here only the area and returns tabs are actually present to remove, since no
                // saler tab is added in group 0.
                fragmentList.remove(kshbbSalerFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleMember));
                fragmentList.remove(kshbbApartFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.area));
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
            } else if (itemPosition == 6) {
                fragmentList.remove(kshbbBrandFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.brand));
                fragmentList.remove(kshbbSalerFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleMember));
                fragmentList.remove(kshbbBusinessFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.kcckywxwz));
                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
            } else if (itemPosition == 7) {
                fragmentList.remove(kshbbApartFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.area));
                fragmentList.remove(kshbbSalerFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleMember));
                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.saleOrg2));
                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(mContext.getResources().getString(R.string.return_goods_type));
            }


            /** 周月日 第一次显示分销商  */
            setRoundChartViewAgain(0);

        } else if (groupPosition == 1) {
            if (saleReport == null) {
                return;
            }
            // Groups 1 to 7 each add at most one tab for their category. If that list is empty, no
            // tab is added: setRoundChartViewAgain finds no titles and only sets the pie's no-data
            // text, and the code below returns before touching the pager.
            List<SaleReport.DepartmentData> cm_dealerDataList = saleReport.getDepartment_data();
            if (cm_dealerDataList != null && cm_dealerDataList.size() != 0) {
                kshbbApartFragment001 = new KshbbApartFragment001();
                kshbbApartFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbApartFragment001);
                arrayList.add(mContext.getResources().getString(R.string.area));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 2) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> dataList = saleReport.getBrand_data();
            if (dataList != null && dataList.size() != 0) {
                kshbbBrandFragment001 = new KshbbBrandFragment001();
                kshbbBrandFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbBrandFragment001);
                arrayList.add(mContext.getResources().getString(R.string.brand));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 3) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.TypeData> dataList = saleReport.getType_data();
            if (dataList != null && dataList.size() != 0) {
                kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                kshbbCategoryFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbCategoryFragment001);
                arrayList.add(mContext.getResources().getString(R.string.type));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 4) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> dataList = saleReport.getBusiness_line_data();
            if (dataList != null && dataList.size() != 0) {
                kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                kshbbBusinessFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbBusinessFragment001);
                arrayList.add(mContext.getResources().getString(R.string.businessLine));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 5) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.SalerData> dataList = saleReport.getSaler_data();
            if (dataList != null && dataList.size() != 0) {
                kshbbSalerFragment001 = new KshbbSalerFragment001();
                kshbbSalerFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbSalerFragment001);
                arrayList.add(getString(R.string.saleMember));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 6) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> dataList = saleReport.getProduct_type_data();
            if (dataList != null && dataList.size() != 0) {
                kshbbProductFragment001 = new KshbbProductFragment001();
                kshbbProductFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbProductFragment001);
                arrayList.add(getString(R.string.cplx));
            }
            setRoundChartViewAgain(0);
        } else if (groupPosition == 7) {
            if (saleReport == null) {
                return;
            }
            List<SaleReport.GroupData> dataList = saleReport.getDealer_data();
            if (dataList != null && dataList.size() != 0) {
                kshbbDealerFragment001 = new KshbbDealerFragment001();
                kshbbDealerFragment001.setArguments(bundle);// 传参
                fragmentList.add(kshbbDealerFragment001);
                arrayList.add(getString(R.string.saleOrg2));
            }
            setRoundChartViewAgain(0);
        }

        // Tab titles copied into an array for SlidingTabLayout.setViewPager.
        String[] strings = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            strings[i] = arrayList.get(i);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The tabs share six elevenths of the screen width, converted to dp. Example: 1080 px wide
        // at density 3.0 gives 589 px, which is 196 dp, so four tabs get 49 dp each.
        int screenWidth = dm.widthPixels * 6 / 11;
        // With no fragments the old pager and tabs stay as they were, and the division below never
        // sees a zero count.
        if (fragmentList.size() == 0) {
            return;
        }
        tab_layout.setTabWidth(px2dip(this, screenWidth) / (fragmentList.size()));
        tab_layout.setTextsize(10);

        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(getSupportFragmentManager(), fragmentList);
            // The offscreen limit is the fragment count when the adapter is first created, so
            // every page stays alive; later rebuilds keep that first limit.
            viewpager.setOffscreenPageLimit(fragmentList.size());
            viewpager.setAdapter(categoryAdapter);
        } else {
            // Later rebuilds only notify, because the adapter already holds fragmentList, which
            // was refilled above.
            categoryAdapter.notifyDataSetChanged();
        }

        tab_layout.setTabPadding(6);
        // Binds the tab strip to the pager with the freshly built titles, so tab order matches
        // fragmentList order.
        tab_layout.setViewPager(viewpager, strings);

        // Group 0 restores the last chosen page. ViewPager clamps an index past the end, and the
        // pie is redrawn for the page actually shown. Other groups always open on page 0, whose
        // pie was already drawn above.
        if (groupPosition == 0) {
            viewpager.setCurrentItem(fragmentPosition);
            setRoundChartViewAgain(viewpager.getCurrentItem());
        } else {
            viewpager.setCurrentItem(0);
        }

        // Swipes and tab taps both record the page and redraw the pie for it. The listeners are
        // set again on each rebuild, and setOnPageChangeListener replaces any earlier listener.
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

        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentPosition = position;
                setRoundChartViewAgain(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * 再次设置 区域 品牌 品类
     */
    private void setRoundChartViewAgain(int position) {
        // Redraws the pie and the item table for the tab at position. The tab title chooses which
        // list of saleReport to use. Items whose amount is not above zero are flagged minus. The
        // first five items become slices and the rest are summed into one "other" slice, while
        // every item goes into the table list.
        ArrayList<Float> data = new ArrayList<>();
        ArrayList<String> parties = new ArrayList<>();
        parties.clear();
        data.clear();

        // No tabs: the pie keeps its data and only its no-data text is set.
        if (arrayList.size() == 0) {
            mRoundChart.setNoDataText(mContext.getResources().getString(R.string.NoData));
            return;
        }

        // position must be a valid index into arrayList. A title matching none of the branches
        // below leaves the lists empty and draws an empty pie.
        String temp = arrayList.get(position);
        List<KshbbBaseItem> salerData = new ArrayList<>();
        if (temp.equals(mContext.getResources().getString(R.string.area))) {

            List<SaleReport.DepartmentData> departmentDataList = saleReport.getDepartment_data();
            // An empty category returns before the pie or table is touched, so both keep what they
            // showed before.
            if (departmentDataList == null || departmentDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            // Zero counts as minus here, so a list of all zeros goes through the all-minus branch.
            // Each amount must be non-null and numeric, since its text is parsed as a double.
            for (SaleReport.DepartmentData pp : departmentDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }
            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.DepartmentData pp : departmentDataList) {
                    // tempAmount is the absolute value: -a when that is positive, otherwise a
                    // itself, so zero stays zero. Example: amounts -300 and -100 give a base of
                    // 400.
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.DepartmentData pp : departmentDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    // All-zero amounts give a base of zero, and each item is set to "0%" instead
                    // of being divided.
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        // NumberFormat.getPercentInstance uses the default locale with no decimals
                        // and rounds half-even. Example: -300 and -100 over a base of 400 become
                        // "75%" and "25%", and a ratio of 0.375 would become "38%".
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float DepartmentPercent = 0;
                int x = 0;
                for (SaleReport.DepartmentData departmentData : departmentDataList) {
                    // Items 0 to 4 become their own slices. From index 5 on, percents are summed
                    // and added as a single "other" slice only when the last item is reached.
                    // Example: seven items at 40, 20, 10, 10, 8, 7 and 5 percent give five slices
                    // plus an "other" slice of 0.12. Each percent string must contain "%", because
                    // the text before it is parsed as a float and divided by 100.
                    if (x >= 5) {
                        DepartmentPercent += +(new Float(departmentData.getPercent().substring(0, departmentData.getPercent().indexOf("%")))) / 100;
                        if (x == departmentDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(DepartmentPercent);
                        }
                    } else {
                        // Every item in this branch is flagged minus, so each named slice and the
                        // "other" slice get the minus_ratio suffix, which setRoundChartData turns
                        // into the grey slice colour.
                        if (departmentData.isMinus()) {
                            parties.add(departmentData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(departmentData.getName());
                        }
                        data.add((float) ((new Float((departmentData.getPercent().substring(0, departmentData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    // Table rows take the amount, percent and name of every item, including those
                    // folded into "other".
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(departmentData.getAmount());
                    item.setPercent(departmentData.getPercent());
                    item.setName(departmentData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float DepartmentPercent = 0;
                int x = 0;
                for (SaleReport.DepartmentData departmentData : departmentDataList) {
                    if (x >= 5) {
                        DepartmentPercent += +(new Float(departmentData.getPercent().substring(0, departmentData.getPercent().indexOf("%")))) / 100;
                        if (x == departmentDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(DepartmentPercent);
                        }
                    } else {
                        parties.add(departmentData.getName());
                        data.add((float) ((new Float((departmentData.getPercent().substring(0, departmentData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(departmentData.getAmount());
                    item.setPercent(departmentData.getPercent());
                    item.setName(departmentData.getName());
                    salerData.add(item);
                }
            } else {
                // Mixed signs: the existing percent strings are used too, and no label gets the
                // minus suffix even though minus flags were set above.
                float DepartmentPercent = 0;
                int x = 0;
                for (SaleReport.DepartmentData departmentData : departmentDataList) {
                    if (x >= 5) {
                        DepartmentPercent += +(new Float(departmentData.getPercent().substring(0, departmentData.getPercent().indexOf("%")))) / 100;
                        if (x == departmentDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(DepartmentPercent);
                        }
                    } else {
                        parties.add(departmentData.getName());
                        data.add((float) ((new Float((departmentData.getPercent().substring(0, departmentData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(departmentData.getAmount());
                    item.setPercent(departmentData.getPercent());
                    item.setName(departmentData.getName());
                    salerData.add(item);
                }
            }



        } else if (temp.equals(mContext.getResources().getString(R.string.brand))) {
            // Brand branch: the same three cases and the same top-five folding as the area branch,
            // applied to getBrand_data.
            List<SaleReport.GroupData> brandDataList = saleReport.getBrand_data();
            if (brandDataList == null || brandDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.GroupData pp : brandDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }
            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.GroupData pp : brandDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.GroupData pp : brandDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float BrandPercent = 0;
                int x = 0;
                for (SaleReport.GroupData brandData : brandDataList) {
                    if (x >= 5) {
                        BrandPercent += +(new Float(brandData.getPercent().substring(0, brandData.getPercent().indexOf("%")))) / 100;
                        if (x == brandDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(BrandPercent);
                        }
                    } else {
                        if (brandData.isMinus()) {
                            parties.add(brandData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(brandData.getName());
                        }
                        data.add((float) ((new Float((brandData.getPercent().substring(0, brandData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(brandData.getAmount());
                    item.setPercent(brandData.getPercent());
                    item.setName(brandData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float BrandPercent = 0;
                int x = 0;
                for (SaleReport.GroupData brandData : brandDataList) {
                    if (x >= 5) {
                        BrandPercent += +(new Float(brandData.getPercent().substring(0, brandData.getPercent().indexOf("%")))) / 100;
                        if (x == brandDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(BrandPercent);
                        }
                    } else {
                        parties.add(brandData.getName());
                        data.add((float) ((new Float((brandData.getPercent().substring(0, brandData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(brandData.getAmount());
                    item.setPercent(brandData.getPercent());
                    item.setName(brandData.getName());
                    salerData.add(item);
                }
            } else {
                float BrandPercent = 0;
                int x = 0;
                for (SaleReport.GroupData brandData : brandDataList) {
                    if (x >= 5) {
                        BrandPercent += +(new Float(brandData.getPercent().substring(0, brandData.getPercent().indexOf("%")))) / 100;
                        if (x == brandDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(BrandPercent);
                        }
                    } else {
                        parties.add(brandData.getName());
                        data.add((float) ((new Float((brandData.getPercent().substring(0, brandData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(brandData.getAmount());
                    item.setPercent(brandData.getPercent());
                    item.setName(brandData.getName());
                    salerData.add(item);
                }
            }


        } else if (temp.equals(mContext.getResources().getString(R.string.businessLine))) {
            // Business-line branch, chosen by the businessLine title: the same steps applied to
            // getBusiness_line_data.
            List<SaleReport.GroupData> businessLineDataList = saleReport.getBusiness_line_data();
            if (businessLineDataList == null || businessLineDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.GroupData pp : businessLineDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }

            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.GroupData pp : businessLineDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.GroupData pp : businessLineDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float businessLinePercent = 0;
                int x = 0;
                for (SaleReport.GroupData businessLineData : businessLineDataList) {
                    if (x >= 5) {
                        businessLinePercent += +(new Float(businessLineData.getPercent().substring(0, businessLineData.getPercent().indexOf("%")))) / 100;
                        if (x == businessLineDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(businessLinePercent);
                        }
                    } else {
                        if (businessLineData.isMinus()) {
                            parties.add(businessLineData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(businessLineData.getName());
                        }
                        data.add((float) ((new Float((businessLineData.getPercent().substring(0, businessLineData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(businessLineData.getAmount());
                    item.setPercent(businessLineData.getPercent());
                    item.setName(businessLineData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float businessLinePercent = 0;
                int x = 0;
                for (SaleReport.GroupData businessLineData : businessLineDataList) {
                    if (x >= 5) {
                        businessLinePercent += +(new Float(businessLineData.getPercent().substring(0, businessLineData.getPercent().indexOf("%")))) / 100;
                        if (x == businessLineDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(businessLinePercent);
                        }
                    } else {
                        parties.add(businessLineData.getName());
                        data.add((float) ((new Float((businessLineData.getPercent().substring(0, businessLineData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(businessLineData.getAmount());
                    item.setPercent(businessLineData.getPercent());
                    item.setName(businessLineData.getName());
                    salerData.add(item);
                }
            } else {
                float businessLinePercent = 0;
                int x = 0;
                for (SaleReport.GroupData businessLineData : businessLineDataList) {
                    if (x >= 5) {
                        businessLinePercent += +(new Float(businessLineData.getPercent().substring(0, businessLineData.getPercent().indexOf("%")))) / 100;
                        if (x == businessLineDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(businessLinePercent);
                        }
                    } else {
                        parties.add(businessLineData.getName());
                        data.add((float) ((new Float((businessLineData.getPercent().substring(0, businessLineData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(businessLineData.getAmount());
                    item.setPercent(businessLineData.getPercent());
                    item.setName(businessLineData.getName());
                    salerData.add(item);
                }
            }


        } else if (temp.equals(mContext.getResources().getString(R.string.type))) {
            // Type branch: the same steps applied to getType_data.
            List<SaleReport.TypeData> typeDataList = saleReport.getType_data();
            if (typeDataList == null || typeDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.TypeData pp : typeDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }

            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.TypeData pp : typeDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.TypeData pp : typeDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float typePercent = 0;
                int x = 0;
                for (SaleReport.TypeData typeData : typeDataList) {
                    if (x >= 5) {
                        typePercent += +(new Float(typeData.getPercent().substring(0, typeData.getPercent().indexOf("%")))) / 100;
                        if (x == typeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(typePercent);
                        }
                    } else {
                        if (typeData.isMinus()) {
                            parties.add(typeData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(typeData.getName());
                        }
                        data.add((float) ((new Float((typeData.getPercent().substring(0, typeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(typeData.getAmount());
                    item.setPercent(typeData.getPercent());
                    item.setName(typeData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float typePercent = 0;
                int x = 0;
                for (SaleReport.TypeData typeData : typeDataList) {
                    if (x >= 5) {
                        typePercent += +(new Float(typeData.getPercent().substring(0, typeData.getPercent().indexOf("%")))) / 100;
                        if (x == typeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(typePercent);
                        }
                    } else {
                        parties.add(typeData.getName());
                        data.add((float) ((new Float((typeData.getPercent().substring(0, typeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(typeData.getAmount());
                    item.setPercent(typeData.getPercent());
                    item.setName(typeData.getName());
                    salerData.add(item);
                }
            } else {
                float typePercent = 0;
                int x = 0;
                for (SaleReport.TypeData typeData : typeDataList) {
                    if (x >= 5) {
                        typePercent += +(new Float(typeData.getPercent().substring(0, typeData.getPercent().indexOf("%")))) / 100;
                        if (x == typeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(typePercent);
                        }
                    } else {
                        parties.add(typeData.getName());
                        data.add((float) ((new Float((typeData.getPercent().substring(0, typeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(typeData.getAmount());
                    item.setPercent(typeData.getPercent());
                    item.setName(typeData.getName());
                    salerData.add(item);
                }
            }



        } else if (temp.equals(mContext.getResources().getString(R.string.saleMember))) {
            // Saler branch, chosen by the saleMember title: the same steps applied to
            // getSaler_data.
            List<SaleReport.SalerData> salerDataList = saleReport.getSaler_data();
            if (salerDataList == null || salerDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.SalerData pp : salerDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }

            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.SalerData pp : salerDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.SalerData pp : salerDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float salerPercent = 0;
                int x = 0;
                for (SaleReport.SalerData saler : salerDataList) {
                    if (x >= 5) {
                        salerPercent += +(new Float(saler.getPercent().substring(0, saler.getPercent().indexOf("%")))) / 100;
                        if (x == salerDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(salerPercent);
                        }
                    } else {
                        if (saler.isMinus()) {
                            parties.add(saler.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(saler.getName());
                        }
                        data.add((float) ((new Float((saler.getPercent().substring(0, saler.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(saler.getAmount());
                    item.setPercent(saler.getPercent());
                    item.setName(saler.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float salerPercent = 0;
                int x = 0;
                for (SaleReport.SalerData saler : salerDataList) {
                    if (x >= 5) {
                        salerPercent += +(new Float(saler.getPercent().substring(0, saler.getPercent().indexOf("%")))) / 100;
                        if (x == salerDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(salerPercent);
                        }
                    } else {
                        parties.add(saler.getName());
                        data.add((float) ((new Float((saler.getPercent().substring(0, saler.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(saler.getAmount());
                    item.setPercent(saler.getPercent());
                    item.setName(saler.getName());
                    salerData.add(item);
                }
            } else {
                float salerPercent = 0;
                int x = 0;
                for (SaleReport.SalerData saler : salerDataList) {
                    if (x >= 5) {
                        salerPercent += +(new Float(saler.getPercent().substring(0, saler.getPercent().indexOf("%")))) / 100;
                        if (x == salerDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(salerPercent);
                        }
                    } else {
                        parties.add(saler.getName());
                        data.add((float) ((new Float((saler.getPercent().substring(0, saler.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(saler.getAmount());
                    item.setPercent(saler.getPercent());
                    item.setName(saler.getName());
                    salerData.add(item);
                }
            }


        } else if (temp.equals(mContext.getResources().getString(R.string.cplx))) {
            // Product-type branch, chosen by the cplx title: the same steps applied to
            // getProduct_type_data.
            List<SaleReport.GroupData> productTypeDataList = saleReport.getProduct_type_data();
            if (productTypeDataList == null || productTypeDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.GroupData pp : productTypeDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }

            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.GroupData pp : productTypeDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.GroupData pp : productTypeDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float productTypePercent = 0;
                int x = 0;
                for (SaleReport.GroupData productTypeData : productTypeDataList) {
                    if (x >= 5) {
                        productTypePercent += +(new Float(productTypeData.getPercent().substring(0, productTypeData.getPercent().indexOf("%")))) / 100;
                        if (x == productTypeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(productTypePercent);
                        }
                    } else {
                        if (productTypeData.isMinus()) {
                            parties.add(productTypeData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(productTypeData.getName());
                        }
                        data.add((float) ((new Float((productTypeData.getPercent().substring(0, productTypeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(productTypeData.getAmount());
                    item.setPercent(productTypeData.getPercent());
                    item.setName(productTypeData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float productTypePercent = 0;
                int x = 0;
                for (SaleReport.GroupData productTypeData : productTypeDataList) {
                    if (x >= 5) {
                        productTypePercent += +(new Float(productTypeData.getPercent().substring(0, productTypeData.getPercent().indexOf("%")))) / 100;
                        if (x == productTypeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(productTypePercent);
                        }
                    } else {
                        parties.add(productTypeData.getName());
                        data.add((float) ((new Float((productTypeData.getPercent().substring(0, productTypeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(productTypeData.getAmount());
                    item.setPercent(productTypeData.getPercent());
                    item.setName(productTypeData.getName());
                    salerData.add(item);
                }
            } else {
                float productTypePercent = 0;
                int x = 0;
                for (SaleReport.GroupData productTypeData : productTypeDataList) {
                    if (x >= 5) {
                        productTypePercent += +(new Float(productTypeData.getPercent().substring(0, productTypeData.getPercent().indexOf("%")))) / 100;
                        if (x == productTypeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(productTypePercent);
                        }
                    } else {
                        parties.add(productTypeData.getName());
                        data.add((float) ((new Float((productTypeData.getPercent().substring(0, productTypeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(productTypeData.getAmount());
                    item.setPercent(productTypeData.getPercent());
                    item.setName(productTypeData.getName());
                    salerData.add(item);
                }
            }


        } else if (temp.equals(mContext.getResources().getString(R.string.saleOrg2))) {
            // Dealer branch, chosen by the saleOrg2 title, which both dealer fragments use: the
            // same steps applied to getDealer_data.
            List<SaleReport.GroupData> dealerDataList = saleReport.getDealer_data();
            if (dealerDataList == null || dealerDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.GroupData pp : dealerDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }

            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.GroupData pp : dealerDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.GroupData pp : dealerDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float dealerPercent = 0;
                int x = 0;
                for (SaleReport.GroupData dealerData : dealerDataList) {
                    if (x >= 5) {
                        dealerPercent += +(new Float(dealerData.getPercent().substring(0, dealerData.getPercent().indexOf("%")))) / 100;
                        if (x == dealerDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(dealerPercent);
                        }
                    } else {
                        if (dealerData.isMinus()) {
                            parties.add(dealerData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(dealerData.getName());
                        }
                        data.add((float) ((new Float((dealerData.getPercent().substring(0, dealerData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(dealerData.getAmount());
                    item.setPercent(dealerData.getPercent());
                    item.setName(dealerData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float dealerPercent = 0;
                int x = 0;
                for (SaleReport.GroupData dealerData : dealerDataList) {
                    if (x >= 5) {
                        dealerPercent += +(new Float(dealerData.getPercent().substring(0, dealerData.getPercent().indexOf("%")))) / 100;
                        if (x == dealerDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(dealerPercent);
                        }
                    } else {
                        parties.add(dealerData.getName());
                        data.add((float) ((new Float((dealerData.getPercent().substring(0, dealerData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(dealerData.getAmount());
                    item.setPercent(dealerData.getPercent());
                    item.setName(dealerData.getName());
                    salerData.add(item);
                }
            } else {
                float dealerPercent = 0;
                int x = 0;
                for (SaleReport.GroupData dealerData : dealerDataList) {
                    if (x >= 5) {
                        dealerPercent += +(new Float(dealerData.getPercent().substring(0, dealerData.getPercent().indexOf("%")))) / 100;
                        if (x == dealerDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(dealerPercent);
                        }
                    } else {
                        parties.add(dealerData.getName());
                        data.add((float) ((new Float((dealerData.getPercent().substring(0, dealerData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(dealerData.getAmount());
                    item.setPercent(dealerData.getPercent());
                    item.setName(dealerData.getName());
                    salerData.add(item);
                }
            }

        } else if (temp.equals(mContext.getResources().getString(R.string.return_goods_type))) {
            // Returns branch: the same steps applied to getReturn_data.
            List<SaleReport.TypeData> typeDataList = saleReport.getReturn_data();
            if (typeDataList == null || typeDataList.size() == 0) {
                return;
            }
            int positiveCounts = 0;
            int minusCounts = 0;
            for (SaleReport.TypeData pp : typeDataList) {
                Double s = Double.valueOf(Double.parseDouble(String.valueOf(pp.getAmount())));
                if (s > 0) {
                    positiveCounts++;
                    pp.setMinus(false);
                } else {
                    minusCounts++;
                    pp.setMinus(true);
                }
            }

            if (positiveCounts == 0) {//负数加总再算比率
                //计算分母，必须要绝对值
                double ratioBase = 0;
                for (SaleReport.TypeData pp : typeDataList) {
                    double tempAmount = ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) > 0 ?
                            ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount())))) : Double.parseDouble(String.valueOf(pp.getAmount()));
                    ratioBase += tempAmount;
                }
                for (SaleReport.TypeData pp : typeDataList) {
                    double tempAmount = 0;
                    if ((double) (0 - Double.parseDouble(String.valueOf(pp.getAmount()))) > 0) {
                        tempAmount = 0 - Double.parseDouble(String.valueOf(pp.getAmount()));
                        pp.setMinus(true);
                    } else {
                        tempAmount = Double.parseDouble(String.valueOf(pp.getAmount()));
                    }
                    if (Math.abs(ratioBase) < 0.0000001) {
                        pp.setPercent("0%");
                    } else {
                        pp.setPercent(NumberFormat.getPercentInstance().format(tempAmount / ratioBase));
                    }
                }
                float typePercent = 0;
                int x = 0;
                for (SaleReport.TypeData typeData : typeDataList) {
                    if (x >= 5) {
                        typePercent += +(new Float(typeData.getPercent().substring(0, typeData.getPercent().indexOf("%")))) / 100;
                        if (x == typeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other) + mContext.getResources().getString(R.string.minus_ratio));
                            data.add(typePercent);
                        }
                        // x is advanced here and again in the else side, which keeps the same
                        // count as the other branches.
                        x++;
                    } else {
                        if (typeData.isMinus()) {
                            parties.add(typeData.getName() + mContext.getResources().getString(R.string.minus_ratio));
                        } else {
                            parties.add(typeData.getName());
                        }
                        data.add((float) ((new Float((typeData.getPercent().substring(0, typeData.getPercent().indexOf("%"))))) / 100));
                        x++;

                    }
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(typeData.getAmount());
                    item.setPercent(typeData.getPercent());
                    item.setName(typeData.getName());
                    salerData.add(item);
                }
            } else if (minusCounts == 0) {
                float typePercent = 0;
                int x = 0;
                for (SaleReport.TypeData typeData : typeDataList) {
                    if (x >= 5) {
                        typePercent += +(new Float(typeData.getPercent().substring(0, typeData.getPercent().indexOf("%")))) / 100;
                        if (x == typeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(typePercent);
                        }
                    } else {
                        parties.add(typeData.getName());
                        data.add((float) ((new Float((typeData.getPercent().substring(0, typeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(typeData.getAmount());
                    item.setPercent(typeData.getPercent());
                    item.setName(typeData.getName());
                    salerData.add(item);
                }
            } else {
                float typePercent = 0;
                int x = 0;
                for (SaleReport.TypeData typeData : typeDataList) {
                    if (x >= 5) {
                        typePercent += +(new Float(typeData.getPercent().substring(0, typeData.getPercent().indexOf("%")))) / 100;
                        if (x == typeDataList.size() - 1) {
                            parties.add(mContext.getResources().getString(R.string.other));
                            data.add(typePercent);
                        }
                    } else {
                        parties.add(typeData.getName());
                        data.add((float) ((new Float((typeData.getPercent().substring(0, typeData.getPercent().indexOf("%"))))) / 100));
                    }
                    x++;

                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(typeData.getAmount());
                    item.setPercent(typeData.getPercent());
                    item.setName(typeData.getName());
                    salerData.add(item);
                }
            }


        }

        // data.size() is at most six, which fits the palette in setRoundChartData.
        setRoundChartData(data.size(), data, parties);
        mRoundChart.animateY(1200, Easing.EasingOption.EaseInOutQuad);

        // Only the category-wide "all" choice from the side menu (name equal to qbwz) shows the
        // item table and hides the line chart. Every other state shows the line chart and empties
        // the table.
        if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
            /** 填表格 */
            rlDateColumn.setVisibility(View.VISIBLE);
            flBarchat.setVisibility(View.GONE);
            initList(salerData);
        } else {
            rlDateColumn.setVisibility(View.VISIBLE);
            flBarchat.setVisibility(View.VISIBLE);
            initList(null);
        }
    }

    /**
     * 设置listview
     *
     * @param salerData
     */
    private void initList(List<KshbbBaseItem> salerData) {
        // Replaces the table contents. Both size branches copy every item, so lists of any length
        // are shown in full, and a null or empty list leaves the table empty.
        newSaleData.clear();
        if (salerData == null || salerData.size() == 0) {

        } else if (salerData.size() > 5) {
            for (KshbbBaseItem skuItem : salerData) {
                newSaleData.add(skuItem);
            }
        } else {
            for (KshbbBaseItem skuItem : salerData) {
                newSaleData.add(skuItem);
            }
        }
        // The adapter is built once around newSaleData; later calls only notify it, which works
        // because newSaleData stays the same object.
        if (kshbb001ListViewAdapter != null) {
            kshbb001ListViewAdapter.notifyDataSetChanged();
        } else {
            kshbb001ListViewAdapter = new Kshbb001ListViewAdapter(newSaleData, mContext);
            lvKsh.setAdapter(kshbb001ListViewAdapter);
        }
    }

    /**
     * Day, week and month toggles: each sets tagPosition and the highlight, then redraws the line
     * chart and the averages from the matching series. If that series is missing a toast appears,
     * but tagPosition and the highlight still change, so later reloads use the new granularity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_day:
                    tagPosition = 0;

                    tvDay.setTextColor(mContext.getResources().getColor(R.color.first));
                    tvWeek.setTextColor(mContext.getResources().getColor(R.color.gray));
                    tvMonth.setTextColor(mContext.getResources().getColor(R.color.gray));
                    // A null report is checked first, so the toggles are safe to tap before any
                    // load has finished.
                    if (saleReport == null || saleReport.getDaliy_data() == null || saleReport.getDaliy_data().size() == 0) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.noDayData));
                    } else {
                        List<SaleReport.Data> dataList = saleReport.getDaliy_data();
                        showLongChart(dataList);
                        showHeadViewByTagpositon(saleReport.getCount_data());
                    }
                    break;
                case R.id.tv_week:
                    tagPosition = 1;

                    tvWeek.setTextColor(mContext.getResources().getColor(R.color.first));
                    tvDay.setTextColor(mContext.getResources().getColor(R.color.gray));
                    tvMonth.setTextColor(mContext.getResources().getColor(R.color.gray));
                    if (saleReport == null || saleReport.getWeek_data() == null || saleReport.getWeek_data().size() == 0) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.noWeekData));
                    } else {
                        List<SaleReport.Data> dataList = saleReport.getWeek_data();
                        showLongChart(dataList);
                        showHeadViewByTagpositon(saleReport.getCount_data());
                    }
                    break;
                case R.id.tv_month:
                    tagPosition = 2;

                    tvDay.setTextColor(mContext.getResources().getColor(R.color.gray));
                    tvWeek.setTextColor(mContext.getResources().getColor(R.color.gray));
                    tvMonth.setTextColor(mContext.getResources().getColor(R.color.first));
                    if (saleReport == null || saleReport.getMonth_data() == null || saleReport.getMonth_data().size() == 0) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.noMonthData));
                    } else {
                        List<SaleReport.Data> dataList = saleReport.getMonth_data();
                        showLongChart(dataList);
                        showHeadViewByTagpositon(saleReport.getCount_data());
                    }
                    break;
            }
        }
    };

    /**
     * Scales an amount to units of ten thousand for the line chart and formats it with two
     * decimals. Example: "123456" is divided to 12.3456 before Util.removeLast, and that result is
     * formatted with %.2f. Any exception, such as one from non-numeric text, returns the input
     * unchanged.
     */
    public String getNumWang(String numTotal) {
        String numWang = numTotal;
        try {
            String total = String.valueOf(Double.parseDouble(numTotal) / 10000);
            total = Util.removeLast(total);
            total = String.format("%.2f", Double.parseDouble(total));
            numWang = total;
        } catch (Exception e) {

        }
        return numWang;
    }

    /**
     * 折线图 x y值设置 Y 轴为 = 销售额 负退款设置虚线红色画线部分为0值
     *
     * @param dataList
     */
    private void showLongChart(List<SaleReport.Data> dataList) {
        // Turns a period series into two value lists and one label list, swaps in a new
        // MyLineChart and hands everything to showLineChart. An empty series only sets no-data
        // text on the current chart.
        if (dataList == null || dataList.size() == 0) {
            mLineChart.setNoDataText(mContext.getResources().getString(R.string.NoData));
            return;
        }

        List<Float> vlaue = new ArrayList<>();
        List<Float> vlaueReturn = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Net sales per period, in ten-thousands via getNumWang. The text is parsed with
            // Float.parseFloat, so getNumWang's output must be a plain number.
            Float total = Float.valueOf(Float.parseFloat(getNumWang(String.valueOf(dataList.get(i).getAmount()))));
            vlaue.add(total);
            // Only a negative return amount is plotted, as its absolute value in ten-thousands; a
            // null, zero or positive amount plots as 0. Example: -25000 becomes 2.5.
            if (dataList.get(i).getReturn_amount() != null && dataList.get(i).getReturn_amount().compareTo(BigDecimal.ZERO) < 0) {
                Float totalReturn = Float.valueOf(Float.parseFloat(getNumWang(String.valueOf(dataList.get(i).getReturn_amount().abs()))));
                vlaueReturn.add(totalReturn);
            } else {
                vlaueReturn.add(Float.valueOf(0f));
            }
        }

        List<String> listStr = new ArrayList<>();
        // Keeps the year of the last period in the series; it is passed to showLineChart.
        int year = 0;
        for (int i = 0; i < dataList.size(); i++) {
            String start_time = stampToDate(String.valueOf(dataList.get(i).getStart_time()));
            String end_time = stampToDate(String.valueOf(dataList.get(i).getEnd_time()));
            year = Integer.parseInt(start_time.split("-")[0]);
            int month1 = Integer.parseInt(start_time.split("-")[1]);
            int day1 = Integer.parseInt(start_time.split("-")[2]);
            int month2 = Integer.parseInt(end_time.split("-")[1]);
            int day2 = Integer.parseInt(end_time.split("-")[2]);
            // Day and week labels are month-day without zero padding, so month 3 day 7 gives
            // "3-7". Month labels are the last two digits of the year, a dash and the month.
            if (tagPosition == 0) {
                listStr.add(month1 + "-" + day1 + "");
            } else if (tagPosition == 1) {
                listStr.add(month1 + "-" + day1 + "");
            } else if (tagPosition == 2) {
                listStr.add(String.valueOf(year).substring(2,4)+"-"+month1+"");
            }
        }
        // A new chart each time keeps limit lines, listeners and markers from piling up, since
        // showLineChart adds a limit line on every call.
        flBarchat.removeAllViews();
        mLineChart = new MyLineChart(this);
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                ,FrameLayout.LayoutParams.MATCH_PARENT);
        mLineChart.setLayoutParams(lp);
        flBarchat.addView(mLineChart);
        // Both value lists have one entry per period, in the same order as the labels.
        showLineChart(vlaue, vlaueReturn, listStr, year);
    }

    /**
     * Builds two line datasets from index-based entries, refunds at dataset index 0 and net sales
     * at index 1. It then sets up the axes, the markers and a dashed zero line, and zooms so
     * twenty points fill the width when the series is longer than that.
     */
    private void showLineChart(List<Float> yAxisValues, List<Float> yAxisValuesAppend, List<String> xAxisValues, int year) {


        List<ILineDataSet> ilineList = new ArrayList<>();
        // Entries use the list index as x, so the IndexAxisValueFormatter labels line up by
        // position.
        List<Entry> entries3 = new ArrayList<Entry>();
        boolean isMinus = false;
        for (int i = 0; i < yAxisValuesAppend.size(); i++) {
            entries3.add(new Entry(i, yAxisValuesAppend.get(i)));
            // isMinus records whether any plotted value is below zero. showLongChart never passes
            // negative refund values, so the net-sales loop is what can set it.
            if (!isMinus && yAxisValuesAppend.get(i) < 0) {
                isMinus = true;
            }
        }
        LineDataSet lineSet3 = new LineDataSet(entries3, "");
        /** 画圆点 */
        lineSet3.setDrawCircles(true);
        // Refunds are drawn in gray with gray value text, matching the legend swatch set in
        // initListHeadView.
        lineSet3.setCircleColor(mContext.getResources().getColor(R.color.gray));
        lineSet3.setColor(mContext.getResources().getColor(R.color.gray));
        lineSet3.setValueTextColor(getResources().getColor(R.color.gray));
        lineSet3.setLineWidth(1f);
        ilineList.add(lineSet3);

        List<Entry> entries1 = new ArrayList<Entry>();
        for (int i = 0; i < yAxisValues.size(); i++) {
            entries1.add(new Entry(i, yAxisValues.get(i)));
            if (!isMinus && yAxisValues.get(i) < 0) {
                isMinus = true;
            }
        }

        // Net-sales line: circles in the first colour and the line itself in the second colour.
        LineDataSet lineSet1 = new LineDataSet(entries1, "");
        lineSet1.setDrawCircles(true);
        lineSet1.setCircleColor(mContext.getResources().getColor(R.color.first));
        lineSet1.setColor(mContext.getResources().getColor(R.color.second));
        lineSet1.setLineWidth(1f);

        ilineList.add(lineSet1);

        mLineChart.getDescription().setEnabled(false);  //描述设置

        /** 右侧隐藏 */
        YAxis rightAxis = mLineChart.getAxisRight();
        // The right axis is hidden, so all values are read against the left axis.
        rightAxis.setEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.colorWenzi2));
        xAxis.setTextSize(8f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);   //设置 X 轴虚实线
        // The axis line and grid are switched off again after the dashed grid was set, so only
        // labels show on the x-axis; granularity 1 keeps at most one label per index.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置 X 轴在底部
        xAxis.setGranularity(1f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        if (isMinus) {//有负数
            leftAxis.setEnabled(true);
            // With a negative value present, the top of the axis is the larger-magnitude YMax of
            // the two datasets plus 0.05. Example: a refund max of 1.2 and a net max of -0.5 give
            // 1.25. The bottom of the axis is left to the chart.
            float left = (Math.abs(ilineList.get(0).getYMax()) < Math.abs(ilineList.get(1).getYMax())) ?ilineList.get(1).getYMax() : ilineList.get(0).getYMax();
            float leftYmax = 0.05f+left;

            rightAxis.setAxisMaximum(leftYmax);//设置 右侧最大值
            leftAxis.setAxisMaximum(leftYmax);//设置 左侧最大值
            // A dashed red line at y = 0 is added in both branches and drawn behind the data.
            LimitLine ll = new LimitLine(0, "");
            ll.setLineWidth(1f);//LimitLine 线的宽度  这里数值越大，线越宽，越丑
            ll.enableDashedLine(10f, 10f, 0f);  //设置 LimitLine 虚实线
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM); //设置 LimitLine 被实线包裹的文字
            ll.setTextSize(10f);
            ll.setLineColor(mContext.getResources().getColor(R.color.red));

            leftAxis.addLimitLine(ll);
            leftAxis.setDrawLimitLinesBehindData(true);
        } else {
            leftAxis.setEnabled(true);
            LimitLine ll = new LimitLine(0, ""); //画一根线，线上的值在数据表上显示为 0 ，并设置 label 文字
            ll.setLineWidth(1f);//LimitLine 线的宽度  这里数值越大，线越宽，越丑
            ll.enableDashedLine(10f, 10f, 0f);  //设置 LimitLine 虚实线

            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM); //设置 LimitLine 被实线包裹的文字
            ll.setTextSize(10f);
            ll.setLineColor(mContext.getResources().getColor(R.color.red));

            leftAxis.addLimitLine(ll);
            leftAxis.setDrawLimitLinesBehindData(true);
        }
        /** 设置大小 */
        if (xAxisValues.size() >= 10) {
            // At most ten x-axis labels; shorter series get one label per point.
            xAxis.setLabelCount(10);// 设置10个数
        } else {
            xAxis.setLabelCount(xAxisValues.size());
        }
        // Maps each integer x to the label at the same index in xAxisValues.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));

        Legend l = mLineChart.getLegend();
        // The legend shows no shape and white text, since both dataset labels are empty.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // A tap rebuilds the markers when MyLineChart reports them all null, then highlights the
        // tapped value again.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if(mLineChart.isMarkerAllNull()){
                    createMakerView();
                    mLineChart.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        }); 
        // Markers are attached before the data is set, so the first tap on a new chart already has
        // them.
        createMakerView();
        LineData data = new LineData(ilineList);
        data.setDrawValues(true);//折线上的数字

        mLineChart.setData(data);
        // User scaling is off; the chart is still zoomed in code below.
        mLineChart.setScaleEnabled(false); // 是否可以缩放
        /** 设置缩放比例 */
        float zoomRatio = (float) (xAxisValues.size() / 20f);
        // Horizontal zoom of size/20: 40 points give 2x, so twenty points fill the width and the
        // rest are reached by dragging. Under twenty points the ratio is below 1, and the
        // viewport's minimum scale of 1 keeps the full series in view.
        mLineChart.zoom(zoomRatio, 1f, 0f, 0f);

        /** 超出净销售额个数的点不显示数值 */
        LineData lineData = ((LineData) mLineChart.getData());
        // Value labels are drawn only for x indexes below the net-sales count, each with two
        // decimals.
        lineData.setValueFormatter(new YIValueFormatter(yAxisValues.size()));

        // If the net-sales line is drawn filled, the fill reaches down to the left-axis minimum
        // rather than to zero.
        lineSet1.setFillFormatter(new IFillFormatter() {

            @Override
            public float getFillLinePosition(ILineDataSet paramILineDataSet, LineDataProvider paramLineDataProvider) {
                return mLineChart.getAxisLeft().getAxisMinimum();
            }
        });

        //加入动画
        mLineChart.animateXY(680, 680, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
        mLineChart.invalidate();
    }


    /**
     * Gives the current mLineChart new details, position and round markers. It runs after every
     * chart swap in showLineChart, and again when a tap finds the markers cleared.
     */
    public void createMakerView(){
        DetailsMarkerView mv = new DetailsMarkerView(this);
        // The details marker gets the chart so it can keep itself within the chart's bounds.
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setDetailsMarkerView(mv);
        
        PositionMarker mvPosition = new PositionMarker(this);
        mLineChart.setPositionMarker(mvPosition);
        
        RoundMarker roundMarker = new RoundMarker(this);
        mLineChart.setRoundMarker(roundMarker);
    }

    /**
     * Value formatter that leaves labels blank at or beyond a given x index and prints the others
     * with two decimals.
     */
    class YIValueFormatter implements IValueFormatter {
        private int indexS;

        public YIValueFormatter(int indexS) {
            this.indexS = indexS;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Adding 0.2 before truncation turns an x such as 2.9999 into 3, so float error in the
            // stored x cannot push the index down by one.
            int index = (int) (entry.getX() + 0.2f);
            if (index >= indexS) {
                return "";
            }
            return String.format("%.2f", value);
        }
    }

    /**
     * Formats epoch milliseconds given as text into yyyy-MM-dd in the device's default time zone
     * and locale. Non-numeric text makes new Long throw NumberFormatException.
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Applies the SideMenu choice. The total-condition row clears every filter and reloads the
     * combined view. An "all" row (qbwz) shows that category's full list from the stored report
     * without a request. Any other row becomes a single filter id and reloads the combined view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one doBtnRight uses; cancelled or other results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The "name" extra must be present; it is compared with resource strings right away
            // and later decides table versus line chart.
            name = data.getStringExtra("name");


            if (name.equals(mContext.getResources().getString(R.string.saleTotalCondition))) {
                // Clears every filter, including YWXMC, so getData sends only the date range.
                BMID = null;
                PPID = null;
                DDLX = null;
                YWXID = null;
                YHID = null;
                YWXMC = null;
                CPLXID = null;
                CJJXSID = null;

                groupPosition = 0;
                tvTitle.setText(BOOKS[0]);
                rl_date_column.setVisibility(View.VISIBLE);
                getData();
                return;
            }

            // This local groupPosition hides the field. It is the category the menu row belongs
            // to, while each branch below sets the field explicitly.
            int groupPosition = data.getIntExtra("groupPosition", 0);
            int childPosition = data.getIntExtra("childPosition", 0);

            // The report saved by doBtnRight is the one the menu options were built from, so
            // indexing into it keeps childPosition and the list in step.
            SaleReport temp = (SaleReport) SPUtils.get(mContext,"saleReport", "KSHBB001");
            if (temp != null) {
                saleReport = temp;
            }
            if (groupPosition == 1) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    // Category-wide view: no request is made. The stored report drives the pager
                    // (isRoll true), the summed total and the title, and the date column is
                    // hidden.
                    this.groupPosition = 1;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);

                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);
                    // Rows 0 and 1 of the menu are the chooseSearch and qbwz entries, so
                    // childPosition 2 selects list item 0. The chosen id becomes the only filter,
                    // and all others are cleared.
                    BMID = saleReport.getDepartment_data().get(childPosition  - 2).getId();
                    PPID = null;
                    DDLX = null;
                    YWXID = null;
                    YHID = null;
                    YWXMC = null;
                    CPLXID = null;
                    CJJXSID = null;

                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    // A single-item filter returns to the combined view (group 0), and
                    // itemPosition records its category so showCircleFragment drops the matching
                    // tabs.
                    this.groupPosition = 0;
                    itemPosition = 1;
                }
            } else if (groupPosition == 2) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    this.groupPosition = 2;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);

                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);
                    PPID = saleReport.getBrand_data().get(childPosition - 2).getId();
                    BMID = null;
                    DDLX = null;
                    YWXID = null;
                    YHID = null;
                    YWXMC = null;
                    CPLXID = null;
                    CJJXSID = null;
                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    this.groupPosition = 0;
                    itemPosition = 2;

                }
            } else if (groupPosition == 3) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    this.groupPosition = 3;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);

                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);

                    // For order types the row id goes into DDLX.
                    DDLX = saleReport.getType_data().get(childPosition  - 2).getId();
                    BMID = null;
                    PPID =null;
                    YWXID = null;
                    YHID = null;
                    YWXMC = null;
                    CPLXID = null;
                    CJJXSID = null;
                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    this.groupPosition = 0;
                    itemPosition = 3;
                }
            } else if (groupPosition == 4) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    this.groupPosition = 4;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);

                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);

                    // For business lines the row id goes into YWXID, which getData sends as
                    // YWXZFL.
                    YWXID = saleReport.getBusiness_line_data().get(childPosition - 2).getId();
                    BMID = null;
                    PPID = null;
                    DDLX = null;
                    YHID = null;
                    CPLXID = null;
                    CJJXSID = null;
                    YWXMC = null;

                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    this.groupPosition = 0;
                    itemPosition = 4;
                }
            } else if (groupPosition == 5) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    this.groupPosition = 5;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);

                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);

                    YHID = saleReport.getSaler_data().get(childPosition - 2).getId();
                    BMID = null;
                    PPID = null;
                    DDLX = null;
                    YWXID = null;
                    YWXMC = null;
                    CPLXID = null;
                    CJJXSID = null;
                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    this.groupPosition = 0;
                    itemPosition = 5;
                }
            } else if (groupPosition == 6) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    this.groupPosition = 6;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);
                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);

                    CPLXID = saleReport.getProduct_type_data().get(childPosition - 2).getId();
                    BMID = null;
                    PPID = null;
                    DDLX = null;
                    YWXID = null;
                    YWXMC = null;
                    YHID = null;
                    CJJXSID = null;
                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    this.groupPosition = 0;
                    itemPosition = 6;
                }
            } else if (groupPosition == 7) {
                if (name.equals(mContext.getResources().getString(R.string.qbwz))) {
                    this.groupPosition = 7;

                    rl_date_column.setVisibility(View.GONE);
                    showCircleFragment(true);
                    showTotalData(this.groupPosition);
                    tvTitle.setText(BOOKS[groupPosition]);
                    return;
                } else {
                    rl_date_column.setVisibility(View.VISIBLE);
                    CJJXSID = saleReport.getDealer_data().get(childPosition - 2).getId();
                    BMID = null;
                    PPID = null;
                    DDLX = null;
                    YWXID = null;
                    YWXMC = null;
                    YHID = null;
                    CPLXID = null;
                    tvTitle.setText(name + mContext.getResources().getString(R.string.salePandect));
                    this.groupPosition = 0;
                    itemPosition = 7;

                }
            }
            // Reached only after a single-item choice; the reload applies the new filter with the
            // current date range.
            getData();
        }
    }

    /** 计算合计 **/
    private void showTotalData(int groupPosition) {
        // Sums the amounts of one category list of saleReport and shows the result as the total
        // and as the pie centre text. Example: amounts 100 and -20 give 80.0, passed to
        // Util.getNum as the string "80.0". An empty list sets NoData on the total only. Group 0
        // or any other value leaves the total at 0.0.
        double total = 0;
        if (groupPosition == 1) {//区域
            List<SaleReport.DepartmentData> departmentDataList = saleReport.getDepartment_data();
            if (departmentDataList == null || departmentDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.DepartmentData pp : departmentDataList) {
                // Each amount must be non-null and numeric, since its text is parsed as a double.
                total += Double.parseDouble(String.valueOf(pp.getAmount()));
            }

        } else if (groupPosition == 2) {

            List<SaleReport.GroupData> brandDataList = saleReport.getBrand_data();
            if (brandDataList == null || brandDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData pp : brandDataList) {
                total += Double.parseDouble(String.valueOf(pp.getAmount()));
            }

        } else if (groupPosition == 3) {
            List<SaleReport.TypeData> typeDataList = saleReport.getType_data();
            if (typeDataList == null || typeDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.TypeData pp : typeDataList) {
                total += Double.parseDouble(String.valueOf(pp.getAmount()));
            }

        } else if (groupPosition == 4) {

            List<SaleReport.GroupData> businessDataList = saleReport.getBusiness_line_data();
            if (businessDataList == null || businessDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData cp : businessDataList) {
                total += Double.parseDouble(String.valueOf(cp.getAmount()));
            }

        } else if (groupPosition == 5) {

            List<SaleReport.SalerData> salerDataList = saleReport.getSaler_data();
            if (salerDataList == null || salerDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.SalerData yh : salerDataList) {
                total += Double.parseDouble(String.valueOf(yh.getAmount()));
            }

        } else if (groupPosition == 6) {
            List<SaleReport.GroupData> productTypeDataList = saleReport.getProduct_type_data();
            if (productTypeDataList == null || productTypeDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData cp_lx : productTypeDataList) {
                total += Double.parseDouble(String.valueOf(cp_lx.getAmount()));
            }

        } else if (groupPosition == 7) {
            List<SaleReport.GroupData> dealerDataList = saleReport.getDealer_data();
            if (dealerDataList == null || dealerDataList.size() == 0) {
                tvTotal.setText(mContext.getResources().getString(R.string.NoData));
                return;
            }
            for (SaleReport.GroupData cjjex : dealerDataList) {
                total += Double.parseDouble(String.valueOf(cjjex.getAmount()));
            }
        }
        String num = String.valueOf(total);
        String k = Util.getNum(tvTotalUnit, num, mContext);
        tvTotal.setText(k);
        // The pie centre repeats the header total with the unit text that getNum wrote to
        // tvTotalUnit.
        mRoundChart.setCenterText(generateCenterSpannableText(k, tvTotalUnit.getText().toString()));
    }

    /**
     * Puts the rows of the current groupPosition's category into the table and sets the matching
     * title; each row copies an item's amount, percent and name. Group 0 instead shows the line
     * chart with an empty table.
     */
    private void refreshListItem() {
        List<KshbbBaseItem> salerData = new ArrayList<>();
        if (groupPosition == 0) { //分销商
            rlDateColumn.setVisibility(View.VISIBLE);
            flBarchat.setVisibility(View.VISIBLE);
            initList(null);
            return;
        } else {
            rlDateColumn.setVisibility(View.VISIBLE);
            flBarchat.setVisibility(View.GONE);
        }
        if (groupPosition == 1) { //区域销售总览
            tvTitle.setText(mContext.getResources().getString(R.string.partmentSalePandect));
            List<SaleReport.DepartmentData> departmentDataList = null;
            if (saleReport != null) {
                departmentDataList = saleReport.getDepartment_data();
            }
            if (departmentDataList == null || departmentDataList.size() == 0) {
                initList(null);
                return;
            }
            if (departmentDataList.size() != 0) {
                for (SaleReport.DepartmentData pp : departmentDataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        } else if (groupPosition == 2) {   //品牌销售总览
            tvTitle.setText(mContext.getResources().getString(R.string.brandSalePandect));
            List<SaleReport.GroupData> dataList = null;
            if (saleReport != null) {
                dataList = saleReport.getBrand_data();
            }
            if (dataList == null || dataList.size() == 0) {
                initList(null);
                return;
            }

            if (dataList.size() != 0) {
                for (SaleReport.GroupData pp : dataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        } else if (groupPosition == 3) {   //订单类型总览
            tvTitle.setText(mContext.getResources().getString(R.string.orderTypeSalePandect));
            List<SaleReport.TypeData> dataList = null;
            if (saleReport != null) {
                dataList = saleReport.getType_data();
            }
            // Only null is checked here; an empty list reaches initList as empty and gives the
            // same empty table.
            if (dataList == null) {
                initList(null);
                return;
            }
            if (dataList.size() != 0) {
                for (SaleReport.TypeData pp : dataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        } else if (groupPosition == 4) {   //经销项总览
            tvTitle.setText(mContext.getResources().getString(R.string.businessLineSalesOverview));
            List<SaleReport.GroupData> dataList = null;
            if (saleReport != null) {
                dataList = saleReport.getBusiness_line_data();
            }
            if (dataList == null || dataList.size() == 0) {
                initList(null);
                return;
            }
            if (dataList.size() != 0) {
                for (SaleReport.GroupData pp : dataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        } else if (groupPosition == 5 || groupPosition == 0) {   //销售员绩效总览
            if (groupPosition == 5) {
                tvTitle.setText(mContext.getResources().getString(R.string.salePerformancePandect));
            }
            List<SaleReport.SalerData> dataList = null;
            if (saleReport != null) {
                dataList = saleReport.getSaler_data();
            }
            if (dataList == null) {
                initList(null);
                return;
            }
            if (dataList.size() != 0) {
                for (SaleReport.SalerData pp : dataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        } else if (groupPosition == 6) {   //产品线总览
            tvTitle.setText(mContext.getResources().getString(R.string.ProductTypeSalePandect));
            List<SaleReport.GroupData> dataList = null;
            if (saleReport != null) {
                dataList = saleReport.getProduct_type_data();
            }
            if (dataList == null || dataList.size() == 0) {
                initList(null);
                return;
            }

            if (dataList.size() != 0) {
                for (SaleReport.GroupData pp : dataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        } else if (groupPosition == 7) {   //创建经销项总览
            tvTitle.setText(mContext.getResources().getString(R.string.DealerSalePandect));

            List<SaleReport.GroupData> dataList = null;
            if (saleReport != null) {
                dataList = saleReport.getDealer_data();
            }
            if (dataList == null || dataList.size() == 0) {
                initList(null);
                return;
            }
            if (dataList.size() != 0) {
                for (SaleReport.GroupData pp : dataList) {
                    KshbbBaseItem item = new KshbbBaseItem();
                    item.setAmount(pp.getAmount());
                    item.setPercent(pp.getPercent());
                    item.setName(pp.getName());
                    salerData.add(item);
                }
            }
            initList(salerData);
        }
    }

    /**
     * Clears the filter ids when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        YHID = null;
        BMID = null;
        YWXID = null;
        PPID = null;
        DDLX = null;
        CPLXID = null;
        CJJXSID = null;
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. The saved report is cleared, as the left button does,
     * before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==4){
            SPUtils.save(mContext, "saleReport","KSHBB001", (Serializable) null);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Formats pie values as percentages with a space before the sign. With usePercentValues on,
     * the value already arrives in percent. It serves both value labels and axis labels.
     */
    public class PercentFormatterTwoNumber implements IValueFormatter, IAxisValueFormatter
    {

        protected DecimalFormat mFormat;

        /**
         * Allow a custom decimalformat
         *
         * @param format
         */
        public PercentFormatterTwoNumber(DecimalFormat format) {
            this.mFormat = format;
        }

        public PercentFormatterTwoNumber() {
            // The pattern groups thousands and always shows two decimals, using the default
            // locale's symbols: 1234.5 gives "1,234.50" and 0.5 gives "0.50".
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        // IValueFormatter
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The value is used as given, with no multiplication, so it must already be a
                // percentage.
                return mFormat.format(value) + " %";
        }

        // IAxisValueFormatter

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value) + " %";

        }

        /**
         * this allows us to specify a number of decimal digits
         *
         * @return
         */
        public int getDecimalDigits() {
            return 1;
        }
    }





}
