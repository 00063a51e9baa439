/*
 * Presents a sales report as a pie chart of one breakdown, a tab strip over a ViewPager of
 * breakdown fragments, a line chart of net sales and refunds over time, and a list of breakdown
 * rows. setData or showCircleChartAndFragment stores the SaleReport with a group and child
 * position, and those two numbers decide which fragment tabs exist. The title of the selected tab
 * picks the list that feeds the pie through setRoundChartViewAgain. The day, week and month
 * buttons set tagPosition, which picks the series and the label style for the line chart and is
 * reported through OnCallbackListener. The ViewPager adapter is built once from whatever
 * FragmentManager is set at that moment and is reused afterwards.
 */
package com.ixrirex.firstgrid.ui.xssj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.grxssj.GRXSSJ001Adapter;
import com.ixrirex.firstgrid.activity.kshbb.CategoryAdapter;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.KshbbApartFragment001;
import com.ixrirex.firstgrid.fragment.KshbbBrandFragment001;
import com.ixrirex.firstgrid.fragment.KshbbBusinessFragment001;
import com.ixrirex.firstgrid.fragment.KshbbCategoryFragment001;
import com.ixrirex.firstgrid.fragment.KshbbDealerFragment001;
import com.ixrirex.firstgrid.fragment.KshbbProductFragment001;
import com.ixrirex.firstgrid.fragment.KshbbReturnFragment001;
import com.ixrirex.firstgrid.fragment.KshbbSalerFragment001;
import com.ixrirex.firstgrid.model.tablemodel.KshbbBaseItem;
import com.ixrirex.firstgrid.model.tablemodel.SaleReport;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.customview.DetailsMarkerView;
import com.ixrirex.firstgrid.ui.customview.MyLineChart;
import com.ixrirex.firstgrid.ui.customview.PositionMarker;
import com.ixrirex.firstgrid.ui.customview.RoundMarker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 饼状图的自定义包括折线图
 */

public class ChartContentView extends NestedScrollView implements View.OnClickListener {
    /**
     * The views from here to nestedScrollView are bound in init from the inflated layout, and each
     * is null until init has run.
     */
    TextView tvSale;
    TextView tvTag;
    PieChart pie;
    RelativeLayout rlPie;
    SlidingTabLayout tabLayout;
    ViewPager viewpager;
    TextView tvDay;
    TextView tvWeek;
    TextView tvMonth;
    RelativeLayout rlDateColumn1;
    View vColorDateset1;
    TextView tvDataset1;
    View vColorDateset2;
    TextView tvDataset2;
    LinearLayout rlDateColumn;
    FrameLayout flLineChart;
    RecyclerView recyclerView;
    NestedScrollView nestedScrollView;
    /**
     * init creates this chart, and each call to showLineChart(List) replaces it with a new
     * instance. Code that captured the chart, such as the fill formatter and the value listener,
     * reads this field when it runs, so it always reaches the current chart.
     */
    private MyLineChart lineChart = null;
    /**
     * Created on the first tab build that has at least one page, then only notified on later
     * builds. This works because fragmentList keeps the same list instance and is cleared and
     * refilled in place, never reassigned.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Pages for the ViewPager. Its indexes line up with the titles in arrayList, so every add and
     * remove is paired with the same step on arrayList.
     */
    private List<Fragment> fragmentList;
    /**
     * Backing list of grxssj001Adapter. initList clears and refills it in place so the adapter
     * keeps seeing the same instance.
     */
    private List<KshbbBaseItem> newSaleData;
    private GRXSSJ001Adapter grxssj001Adapter;
    /**
     * OpenSans-Regular loaded once in init. setRoundChartData applies it to the pie's value
     * labels.
     */
    private Typeface typeface;
    /**
     * These fields keep the last fragment instance built for each breakdown. List.remove with an
     * instance that is not in the current list, or with null, leaves the list unchanged.
     */
    private KshbbApartFragment001 kshbbApartFragment001;
    private KshbbBrandFragment001 kshbbBrandFragment001;
    private KshbbCategoryFragment001 kshbbCategoryFragment001;
    private KshbbBusinessFragment001 kshbbBusinessFragment001;
    private KshbbDealerFragment001 kshbbDealerFragment001;
    private KshbbProductFragment001 kshbbProductFragment001;
    private KshbbSalerFragment001 kshbbSalerFragment001;
    private KshbbReturnFragment001 kshbbReturnFragment001;
    /**
     * Passed to CategoryAdapter the first time a non-empty tab set is built. Setting it afterwards
     * does not change the existing adapter.
     */
    private FragmentManager fragmentManager = null;
    /**
     * Index of the tab most recently selected. Every tab rebuild resets it to 0.
     */
    private int fragmentPosition = 0;
    /**
     * Selects the tab set in setCircleChartAndFragment. Only values 0 to 5 build tabs. Any other
     * value leaves the lists empty and the pie shows its no-data text.
     */
    private int groupPosition = 0;
    /**
     * A value of 1 means a single tab, with the list shown and the line chart hidden. Above 1
     * means several tabs. For group positions 1 to 5, 0 or the default -1 builds no tabs.
     */
    private int childPosition = -1;
    /**
     * Dealer page used in the multi-tab branches. Group 5 with child 1 uses kshbbDealerFragment001
     * instead.
     */
    private KshbbDealerFragment001 kshbbDealerMemberFragment001;
    /**
     * Tab titles, parallel to fragmentList. setRoundChartViewAgain compares the title at the
     * selected index with resource strings to choose which list of the report feeds the pie.
     */
    private ArrayList<String> arrayList;
    /**
     * Stored by setData and showCircleChartAndFragment. Both chart paths read it, and the button
     * handlers check it for null before use.
     */
    private SaleReport saleReport = null;
    /**
     * 0 is day, 1 is week and 2 is month. It starts at 2 to match init, which colours the month
     * button as selected.
     */
    private int tagPosition = 2;
    /**
     * Notified with the unit code after a button successfully redraws the line chart.
     */
    private OnCallbackListener onCallbackListener = null;

    /**
     * All three constructors call init, so the view works whether it is built from code or
     * inflated from XML.
     */
    public ChartContentView(Context context) {
        super(context);
        init(context);
    }

    public ChartContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as the parent, binds the child views, configures the pie
     * once, colours the legend row and buttons, adds a first line chart and prepares the list.
     * Everything that depends on data is left to setData.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.xssj_chart_content_view, this);
        newSaleData = new ArrayList<>();

        tvSale = findViewById(R.id.tv_sale);
        tvTag = findViewById(R.id.tv_tag);
        pie = findViewById(R.id.pie);
        rlPie = findViewById(R.id.rl_pie);
        // These two ids come from the com.ixrirex.firstgrid_android R class, not this module's R.
        tabLayout = findViewById(com.ixrirex.firstgrid_android.R.id.tab_layout);
        viewpager = findViewById(com.ixrirex.firstgrid_android.R.id.viewpager);
        tvDay = findViewById(R.id.tv_day);
        tvWeek = findViewById(R.id.tv_week);
        tvMonth = findViewById(R.id.tv_month);
        rlDateColumn1 = findViewById(R.id.rl_date_column1);
        vColorDateset1 = findViewById(R.id.v_color_dateset1);
        tvDataset1 = findViewById(R.id.tv_dataset1);
        vColorDateset2 = findViewById(R.id.v_color_dateset2);
        tvDataset2 = findViewById(R.id.tv_dataset2);
        rlDateColumn = findViewById(R.id.rl_date_column);
        flLineChart = findViewById(R.id.fl_line_chart);
        recyclerView = findViewById(R.id.recyclerView);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // Typeface.createFromAsset fails at runtime if the asset is missing, so the font file must
        // ship in assets.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        // The legend is positioned and then disabled here and again below, so no legend is drawn
        // for the pie.
        Legend l = pie.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        pie.setCenterTextTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));

        // With percent values on, MPAndroidChart turns each slice value into its share of the
        // total before formatting. Slices of 0.3 and 0.7 are passed to PercentFormatterTwoNumber
        // as 30 and 70.
        pie.setUsePercentValues(true);
        // Friction close to 1 makes a flung pie keep rotating for a long time before it stops.
        pie.setDragDecelerationFrictionCoef(0.95f);
        pie.setDrawHoleEnabled(true);
        pie.setHoleColor(Color.WHITE);
        pie.setTransparentCircleColor(Color.WHITE);
        pie.setTransparentCircleAlpha(110);
        // The hole takes 45 percent of the radius and the translucent ring reaches 47 percent,
        // leaving a thin white band around the centre text.
        pie.setHoleRadius(45f);
        pie.setTransparentCircleRadius(47f);
        pie.setDrawCenterText(true);
        // Rotation starts at angle 0 and the user can spin the pie by dragging, because rotation
        // is enabled.
        pie.setRotationAngle(0);
        pie.setRotationEnabled(true);
        pie.setHighlightPerTapEnabled(true);
        pie.getLegend().setEnabled(false);
        // Centre text size 6 and label size 8 keep the two-line centre text and the slice names
        // small inside the hole and on the slices.
        pie.setCenterTextSize(6f);
        pie.setEntryLabelTextSize(8f);
        // Passing null removes the chart's description label.
        pie.setDescription(null);

        // Legend row colours match the line chart: dataset 1 uses the first colour, like the net
        // sales points, and dataset 2 uses grey, like the refund line.
        vColorDateset1.setBackgroundColor(getResources().getColor(R.color.first));
        tvDataset1.setTextColor(getResources().getColor(R.color.first));
        tvDataset1.setText(context.getString(R.string.AmountOfNetSales));
        vColorDateset2.setBackgroundColor(getResources().getColor(R.color.gray));
        tvDataset2.setTextColor(getResources().getColor(R.color.gray));
        tvDataset2.setText(context.getString(R.string.AmountOfRefund));
        // Month starts highlighted and day and week grey, matching the initial tagPosition of 2.
        tvDay.setTextColor(getResources().getColor(R.color.gray));
        tvWeek.setTextColor(getResources().getColor(R.color.gray));
        tvMonth.setTextColor(getResources().getColor(R.color.first));

        // A placeholder chart so that lineChart is never null before data arrives. setData sets
        // its no-data text when the report is empty.
        lineChart = new MyLineChart(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);
        flLineChart.addView(lineChart);

        // Vertical list with no reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole content
        // and the list does not scroll on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // This view handles the clicks itself, in onClick, which switches on the view id.
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
    }

    /**
     * Returns this so it can be chained.
     */
    public ChartContentView setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Two lines on the pie's centre text: the money value, then the unit.
     */
    public void setCircleChartCenterText(String centerTextMoney, String centerTextUnit) {
        pie.setCenterText(generateCenterSpannableText(centerTextMoney, centerTextUnit));
    }

    /**
     * Shows or hides the row of day, week and month buttons.
     */
    public void setDateColumnVisibility(int visibility) {
        rlDateColumn.setVisibility(visibility);
    }

    /**
     * Each case first moves the highlight to the tapped button and sets tagPosition, then checks
     * the data. When the series is missing or empty, only a toast appears, and the old line chart
     * stays while the button and tagPosition already show the new unit. The listener is told only
     * when a series was drawn.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                tagPosition = 0;
                tvDay.setTextColor(getResources().getColor(R.color.first));
                tvWeek.setTextColor(getResources().getColor(R.color.gray));
                tvMonth.setTextColor(getResources().getColor(R.color.gray));
                // A null report or a null daily list goes to the else branch. An empty list hits
                // the inner check. Both show the same toast and return.
                if (saleReport != null && saleReport.getDaliy_data() != null) {
                    if (saleReport.getDaliy_data().size() == 0) {
                        ToastUtil.showToast(getContext().getString(R.string.noDayData));
                        return;
                    }
                } else {
                    ToastUtil.showToast(getContext().getString(R.string.noDayData));
                    return;
                }

                // tagPosition is already 0, so showLineChart labels the points as month-day.
                showLineChart(saleReport.getDaliy_data());

                if (onCallbackListener != null) {
                    onCallbackListener.onTimeUnitChange(0);
                }
                break;
            case R.id.tv_week:
                // Same flow as the day case, with the week list and unit code 1.
                tagPosition = 1;
                tvDay.setTextColor(getResources().getColor(R.color.gray));
                tvWeek.setTextColor(getResources().getColor(R.color.first));
                tvMonth.setTextColor(getResources().getColor(R.color.gray));
                if (saleReport != null && saleReport.getWeek_data() != null) {
                    if (saleReport.getWeek_data().size() == 0) {
                        ToastUtil.showToast(getContext().getString(R.string.noWeekData));
                        return;
                    }
                } else {
                    ToastUtil.showToast(getContext().getString(R.string.noWeekData));
                    return;
                }

                // Week labels use the same month-day format as day labels.
                showLineChart(saleReport.getWeek_data());

                if (onCallbackListener != null) {
                    onCallbackListener.onTimeUnitChange(1);
                }
                break;
            case R.id.tv_month:
                // Same outcome as the other two cases. Here the draw and the callback sit inside
                // the non-null branch, and the else branch returns.
                tagPosition = 2;
                tvDay.setTextColor(getResources().getColor(R.color.gray));
                tvWeek.setTextColor(getResources().getColor(R.color.gray));
                tvMonth.setTextColor(getResources().getColor(R.color.first));
                if (saleReport != null && saleReport.getMonth_data() != null) {
                    if (saleReport.getMonth_data().size() == 0) {
                        ToastUtil.showToast(getContext().getString(R.string.noMonthData));
                        return;
                    }

                    // Month labels are the two-digit year and the month, as built in
                    // showLineChart.
                    showLineChart(saleReport.getMonth_data());

                    if (onCallbackListener != null) {
                        onCallbackListener.onTimeUnitChange(2);
                    }
                } else {
                    ToastUtil.showToast(getContext().getString(R.string.noMonthData));
                    return;
                }
                break;
        }
    }

    /**
     * Stores the positions and the report, then either hides every chart and the tabs or shows
     * them and rebuilds the line chart, tabs and pie. isRoll is only passed into the fragments'
     * arguments.
     */
    public void setData(int groupPosition, int childPosition, SaleReport data, boolean isRoll) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.saleReport = data;

        // The report counts as empty only when both its department list and its type list are
        // empty. The other lists are not consulted here, and both of these getters must return
        // non-null lists.
        if (saleReport == null || (saleReport.getDepartment_data().size() == 0
                && saleReport.getType_data().size() == 0)) {
            lineChart.setNoDataText(getResources().getString(R.string.NoData));
            pie.setNoDataText(getResources().getString(R.string.NoData));
            lineChart.setVisibility(GONE);
            pie.setVisibility(GONE);
            tabLayout.setVisibility(GONE);
            viewpager.setVisibility(GONE);
            // With no data the tag reads "TOP 0". Otherwise setRoundChartData sets it.
            tvTag.setText("TOP 0");
        } else {
            tabLayout.setVisibility(VISIBLE);
            viewpager.setVisibility(VISIBLE);
            lineChart.setVisibility(VISIBLE);
            pie.setVisibility(VISIBLE);
            // Draws the series for the current tagPosition before the tabs and pie are rebuilt. If
            // that series is empty, a toast shows and the previous line chart stays.
            setLingChartView();
            setCircleChartAndFragment(isRoll);
        }
    }

    /**
     * Updates the same state as setData but only rebuilds the tabs and pie. It does not change
     * visibility and does not redraw the line chart.
     */
    public void showCircleChartAndFragment(int groupPosition, int childPosition, SaleReport data, boolean isRoll) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.saleReport = data;
        setCircleChartAndFragment(isRoll);
    }

    /**
     * Builds the tab pages and titles for the current group and child positions, draws the pie for
     * the first tab, then binds the titles to the pager and installs the selection listeners. Each
     * fragment gets the same Bundle holding the whole report and the isRoll flag, so each page
     * picks its own part from the full report.
     */
    private void setCircleChartAndFragment(boolean isRoll) {
        // One Bundle is shared by every fragment created in this call.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", saleReport);
        bundle.putBoolean("isRoll", isRoll);

        /**填充饼图*/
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

        // Group 0 ignores childPosition. It adds dealer, brand, type and business-line pages for
        // the lists that are non-empty, then drops the dealer page. The result is brand, type and
        // kcckywxwz, as available.
        if (groupPosition == 0) {
            if (saleReport == null) {
                return;
            }

            // The variable name says brand, but it holds getDealer_data. Each block adds a page
            // only when its list is non-null and non-empty.
            List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
            if (!(brand_data == null || brand_data.size() == 0)) {
                kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                kshbbDealerMemberFragment001.setArguments(bundle);
                fragmentList.add(kshbbDealerMemberFragment001);
                arrayList.add(getContext().getString(R.string.saleOrg2));
            }

            List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
            if (!(department_data == null || department_data.size() == 0)) {
                kshbbBrandFragment001 = new KshbbBrandFragment001();
                kshbbBrandFragment001.setArguments(bundle);
                fragmentList.add(kshbbBrandFragment001);
                arrayList.add(getContext().getString(R.string.brand));
            }

            List<SaleReport.TypeData> type_data = saleReport.getType_data();
            if (!(type_data == null || type_data.size() == 0)) {
                kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                kshbbCategoryFragment001.setArguments(bundle);
                fragmentList.add(kshbbCategoryFragment001);
                arrayList.add(getContext().getString(R.string.type));
            }

            List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
            if (!(business_line_data == null || business_line_data.size() == 0)) {
                kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                kshbbBusinessFragment001.setArguments(bundle);
                fragmentList.add(kshbbBusinessFragment001);
                arrayList.add(getContext().getString(R.string.kcckywxwz));
            }

            // Removes the page and then its title, so both lists stay aligned.
            // ArrayList.remove(Object) removes the first equal string, and each title was added at
            // most once in this call.
            fragmentList.remove(kshbbDealerMemberFragment001);
            arrayList.remove(getContext().getString(R.string.saleOrg2));

            // No return page is added in group 0, so these calls find nothing to remove.
            fragmentList.remove(kshbbReturnFragment001);
            arrayList.remove(getContext().getString(R.string.return_goods_type));
            // Draws the pie for index 0 before the tabs exist. If no titles were added,
            // setRoundChartViewAgain only sets the no-data text.
            setRoundChartViewAgain(0);
        } else if (groupPosition == 1) {
            if (saleReport == null) {
                return;
            }

            // The brand page is the only page in this branch, so setRoundChartViewAgain(0) draws
            // the brand pie and, since childPosition is 1, fills the list.
            if (childPosition == 1) {
                List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
                if (!(department_data == null || department_data.size() == 0)) {
                    kshbbBrandFragment001 = new KshbbBrandFragment001();
                    kshbbBrandFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBrandFragment001);
                    arrayList.add(getContext().getString(R.string.brand));
                }

                setRoundChartViewAgain(0);
            } else if (childPosition > 1) {
                List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
                if (!(brand_data == null || brand_data.size() == 0)) {
                    kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                    kshbbDealerMemberFragment001.setArguments(bundle);
                    fragmentList.add(kshbbDealerMemberFragment001);
                    arrayList.add(getContext().getString(R.string.saleOrg2));
                }

                List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
                if (!(department_data == null || department_data.size() == 0)) {
                    kshbbBrandFragment001 = new KshbbBrandFragment001();
                    kshbbBrandFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBrandFragment001);
                    arrayList.add(getContext().getString(R.string.brand));
                }

                List<SaleReport.TypeData> type_data = saleReport.getType_data();
                if (!(type_data == null || type_data.size() == 0)) {
                    kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                    kshbbCategoryFragment001.setArguments(bundle);
                    fragmentList.add(kshbbCategoryFragment001);
                    arrayList.add(getContext().getString(R.string.type));
                }

                List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
                if (!(business_line_data == null || business_line_data.size() == 0)) {
                    kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                    kshbbBusinessFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBusinessFragment001);
                    arrayList.add(getContext().getString(R.string.kcckywxwz));
                }

                // The brand and dealer pages are removed by instance, then their titles by string.
                // Any of these not added in this call leaves the lists unchanged.
                fragmentList.remove(kshbbBrandFragment001);
                arrayList.remove(getContext().getString(R.string.brand));

                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(getContext().getString(R.string.saleOrg2));

                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(getContext().getString(R.string.return_goods_type));
                setRoundChartViewAgain(0);
            }
        } else if (groupPosition == 2) {
            if (saleReport == null) {
                return;
            }

            if (childPosition == 1) {
                List<SaleReport.TypeData> type_data = saleReport.getType_data();
                if (!(type_data == null || type_data.size() == 0)) {
                    kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                    kshbbCategoryFragment001.setArguments(bundle);
                    fragmentList.add(kshbbCategoryFragment001);
                    arrayList.add(getContext().getString(R.string.type));
                }
                setRoundChartViewAgain(0);
            } else if (childPosition > 1) {
                List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
                if (!(brand_data == null || brand_data.size() == 0)) {
                    kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                    kshbbDealerMemberFragment001.setArguments(bundle);
                    fragmentList.add(kshbbDealerMemberFragment001);
                    arrayList.add(getContext().getString(R.string.saleOrg2));
                }

                List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
                if (!(department_data == null || department_data.size() == 0)) {
                    kshbbBrandFragment001 = new KshbbBrandFragment001();
                    kshbbBrandFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBrandFragment001);
                    arrayList.add(getContext().getString(R.string.brand));
                }

                List<SaleReport.TypeData> type_data = saleReport.getType_data();
                if (!(type_data == null || type_data.size() == 0)) {
                    kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                    kshbbCategoryFragment001.setArguments(bundle);
                    fragmentList.add(kshbbCategoryFragment001);
                    arrayList.add(getContext().getString(R.string.type));
                }

                List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
                if (!(business_line_data == null || business_line_data.size() == 0)) {
                    kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                    kshbbBusinessFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBusinessFragment001);
                    arrayList.add(getContext().getString(R.string.kcckywxwz));
                }

                // Group 2 is the only group that adds a return page. Its data is a TypeData list,
                // as is the type list.
                List<SaleReport.TypeData> return_data = saleReport.getReturn_data();
                if (!(return_data == null || return_data.size() == 0)) {
                    kshbbReturnFragment001 = new KshbbReturnFragment001();
                    kshbbReturnFragment001.setArguments(bundle);
                    fragmentList.add(kshbbReturnFragment001);
                    arrayList.add(getContext().getString(R.string.return_goods_type));
                }

                // After these removals the page order is brand, business line, return type, for
                // the lists that were non-empty.
                fragmentList.remove(kshbbCategoryFragment001);
                arrayList.remove(getContext().getString(R.string.type));

                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(getContext().getString(R.string.saleOrg2));

                setRoundChartViewAgain(0);
            }
        } else if (groupPosition == 3) {
            if (saleReport == null) {
                return;
            }

            if (childPosition == 1) {
                List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
                if (!(business_line_data == null || business_line_data.size() == 0)) {
                    kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                    kshbbBusinessFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBusinessFragment001);
                    // This title is businessLine, while the multi-tab branches title the same
                    // fragment kcckywxwz. setRoundChartViewAgain compares titles with
                    // businessLine, so this single tab's title matches that branch there.
                    arrayList.add(getContext().getString(R.string.businessLine));
                }
                setRoundChartViewAgain(0);
            } else if (childPosition > 1) {
                List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
                if (!(brand_data == null || brand_data.size() == 0)) {
                    kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                    kshbbDealerMemberFragment001.setArguments(bundle);
                    fragmentList.add(kshbbDealerMemberFragment001);
                    arrayList.add(getContext().getString(R.string.saleOrg2));
                }

                List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
                if (!(department_data == null || department_data.size() == 0)) {
                    kshbbBrandFragment001 = new KshbbBrandFragment001();
                    kshbbBrandFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBrandFragment001);
                    arrayList.add(getContext().getString(R.string.brand));
                }

                List<SaleReport.TypeData> type_data = saleReport.getType_data();
                if (!(type_data == null || type_data.size() == 0)) {
                    kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                    kshbbCategoryFragment001.setArguments(bundle);
                    fragmentList.add(kshbbCategoryFragment001);
                    arrayList.add(getContext().getString(R.string.type));
                }

                List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
                if (!(business_line_data == null || business_line_data.size() == 0)) {
                    kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                    kshbbBusinessFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBusinessFragment001);
                    arrayList.add(getContext().getString(R.string.kcckywxwz));
                }

                fragmentList.remove(kshbbBusinessFragment001);
                arrayList.remove(getContext().getString(R.string.kcckywxwz));

                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(getContext().getString(R.string.saleOrg2));

                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(getContext().getString(R.string.return_goods_type));
                setRoundChartViewAgain(0);
            }
        } else if (groupPosition == 4) {
            if (saleReport == null) {
                return;
            }

            if (childPosition == 1) {
                // getProduct_type_data is read only in this branch and in the cplx branch of
                // setRoundChartViewAgain.
                List<SaleReport.GroupData> product_type_data = saleReport.getProduct_type_data();
                if (!(product_type_data == null || product_type_data.size() == 0)) {
                    kshbbProductFragment001 = new KshbbProductFragment001();
                    kshbbProductFragment001.setArguments(bundle);
                    fragmentList.add(kshbbProductFragment001);
                    arrayList.add(getContext().getString(R.string.cplx));
                }

                setRoundChartViewAgain(0);
            } else if (childPosition > 1) {
                List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
                if (!(brand_data == null || brand_data.size() == 0)) {
                    kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                    kshbbDealerMemberFragment001.setArguments(bundle);
                    fragmentList.add(kshbbDealerMemberFragment001);
                    arrayList.add(getContext().getString(R.string.saleOrg2));
                }

                List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
                if (!(department_data == null || department_data.size() == 0)) {
                    kshbbBrandFragment001 = new KshbbBrandFragment001();
                    kshbbBrandFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBrandFragment001);
                    arrayList.add(getContext().getString(R.string.brand));
                }

                List<SaleReport.TypeData> type_data = saleReport.getType_data();
                if (!(type_data == null || type_data.size() == 0)) {
                    kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                    kshbbCategoryFragment001.setArguments(bundle);
                    fragmentList.add(kshbbCategoryFragment001);
                    arrayList.add(getContext().getString(R.string.type));
                }

                List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
                if (!(business_line_data == null || business_line_data.size() == 0)) {
                    kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                    kshbbBusinessFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBusinessFragment001);
                    arrayList.add(getContext().getString(R.string.kcckywxwz));
                }

                fragmentList.remove(kshbbBrandFragment001);
                arrayList.remove(getContext().getString(R.string.brand));

                fragmentList.remove(kshbbBusinessFragment001);
                arrayList.remove(getContext().getString(R.string.kcckywxwz));

                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(getContext().getString(R.string.saleOrg2));

                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(getContext().getString(R.string.return_goods_type));
                setRoundChartViewAgain(0);
            }
        } else if (groupPosition == 5) {
            if (saleReport == null) {
                return;
            }

            if (childPosition == 1) {
                List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
                if (!(brand_data == null || brand_data.size() == 0)) {
                    // This single-tab branch is the only place kshbbDealerFragment001 is assigned.
                    // Its title saleOrg2 selects the dealer branch in setRoundChartViewAgain.
                    kshbbDealerFragment001 = new KshbbDealerFragment001();
                    kshbbDealerFragment001.setArguments(bundle);
                    fragmentList.add(kshbbDealerFragment001);
                    arrayList.add(getContext().getString(R.string.saleOrg2));
                }

                setRoundChartViewAgain(0);
            } else if (childPosition > 1) {
                List<SaleReport.GroupData> brand_data = saleReport.getDealer_data();
                if (!(brand_data == null || brand_data.size() == 0)) {
                    kshbbDealerMemberFragment001 = new KshbbDealerFragment001();
                    kshbbDealerMemberFragment001.setArguments(bundle);
                    fragmentList.add(kshbbDealerMemberFragment001);
                    arrayList.add(getContext().getString(R.string.saleOrg2));
                }

                List<SaleReport.GroupData> department_data = saleReport.getBrand_data();
                if (!(department_data == null || department_data.size() == 0)) {
                    kshbbBrandFragment001 = new KshbbBrandFragment001();
                    kshbbBrandFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBrandFragment001);
                    arrayList.add(getContext().getString(R.string.brand));
                }

                List<SaleReport.TypeData> type_data = saleReport.getType_data();
                if (!(type_data == null || type_data.size() == 0)) {
                    kshbbCategoryFragment001 = new KshbbCategoryFragment001();
                    kshbbCategoryFragment001.setArguments(bundle);
                    fragmentList.add(kshbbCategoryFragment001);
                    arrayList.add(getContext().getString(R.string.type));
                }

                List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
                if (!(business_line_data == null || business_line_data.size() == 0)) {
                    kshbbBusinessFragment001 = new KshbbBusinessFragment001();
                    kshbbBusinessFragment001.setArguments(bundle);
                    fragmentList.add(kshbbBusinessFragment001);
                    arrayList.add(getContext().getString(R.string.kcckywxwz));
                }

                fragmentList.remove(kshbbDealerMemberFragment001);
                arrayList.remove(getContext().getString(R.string.saleOrg2));

                fragmentList.remove(kshbbReturnFragment001);
                arrayList.remove(getContext().getString(R.string.return_goods_type));
                setRoundChartViewAgain(0);
            }
        }

        // SlidingTabLayout.setViewPager takes the titles as an array, in the same order as the
        // pages.
        String[] arrayString = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            arrayString[i] = arrayList.get(i);
        }

        // With no pages, the method stops before touching tab width, the adapter or the listeners.
        // The pie was already handled by the setRoundChartViewAgain call above.
        if (fragmentList.size() == 0) {
            return;
        }

        // The tab strip is given 6/11 of the screen width, converted by DensityUtil.px2dip and
        // split evenly between the pages. With a width of 1080 px the product is 6480, and integer
        // division by 11 gives 589 px before conversion. This assumes at least one page, which the
        // check above guarantees.
        tabLayout.setTabWidth(DensityUtil.px2dip(getContext(), DensityUtil.getScreenW(getContext()) * 6 / 11) / fragmentList.size());
        tabLayout.setTextsize(10);

        // The offscreen limit is set only when the adapter is first created, so it reflects the
        // page count of that first build.
        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(fragmentManager, fragmentList);
            viewpager.setOffscreenPageLimit(fragmentList.size());
            viewpager.setAdapter(categoryAdapter);
        } else {
            // The adapter holds the same fragmentList instance, so notifying it is enough to pick
            // up the cleared and refilled pages.
            categoryAdapter.notifyDataSetChanged();
        }

        tabLayout.setTabPadding(6);
        tabLayout.setViewPager(viewpager, arrayString);

        // Both branches select page 0, matching the pie that was drawn for index 0 above.
        fragmentPosition = 0;
        if (this.groupPosition == 0) {
            viewpager.setCurrentItem(0);
        } else {
            viewpager.setCurrentItem(0);
        }

        // setOnPageChangeListener replaces the pager's previous listener, so repeated rebuilds
        // leave a single active page listener on the pager.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page records its index and redraws the pie and the list for that
                // page's title.
                fragmentPosition = position;
                setRoundChartViewAgain(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab does the same as selecting a page: it stores the index and redraws the pie
        // for that title.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
     * Turns the breakdown named by the title at position into pie slices. mult holds the fractions
     * and mParties the labels. The first five items each get a slice, and from the sixth item on
     * the values are summed into one other slice, added when the last item is reached. Every item
     * also becomes a list row. It changes the report's items in place, setting each item's minus
     * flag and, when every amount is at most zero, its percent.
     */
    private void setRoundChartViewAgain(int position) {
        ArrayList<Float> mult = new ArrayList<>();
        ArrayList<String> mParties = new ArrayList<>();
        mParties.clear();
        mult.clear();
        // No titles means nothing to draw. The pie only gets its no-data text, and the earlier pie
        // data and list stay.
        if (arrayList.size() == 0) {
            pie.setNoDataText(getContext().getString(R.string.NoData));
            return;
        }

        // position must be below arrayList.size(). The callers pass 0 or a page or tab index,
        // which stay in range while the two lists are aligned.
        String title = arrayList.get(position);
        // Holds every item of the chosen breakdown, not only the first five. It reaches the list
        // only when childPosition is 1.
        List<KshbbBaseItem> salerData = new ArrayList<>();
        if (title.equals(getContext().getString(R.string.brand))) {
            List<SaleReport.GroupData> brand_data = saleReport.getBrand_data();
            if (brand_data == null || brand_data.size() == 0) {
                return;
            }

            // Counts the signs of the brand amounts. Only values above zero count as positive, so
            // a zero counts as negative. Amounts of 5 and 0 give one of each and take the mixed
            // branch.
            int positiveNum = 0;
            int nagativeNum = 0;

            //统计数据正负的多少
            for (SaleReport.GroupData groupData : brand_data) {
                // The amount goes through its string form before parsing, so whatever getAmount
                // returns must print as a plain number.
                if (Double.valueOf(Double.parseDouble(String.valueOf(groupData.getAmount()))) > 0) {
                    positiveNum++;
                    groupData.setMinus(false);
                } else {
                    nagativeNum++;
                    groupData.setMinus(true);
                }
            }

            // When every amount is zero or below, the percents are worked out again here from
            // absolute values. The all-positive and mixed branches use the percent strings already
            // on the items.
            if (positiveNum == 0) {
                //全负数
                double amountNum = 0;
                for (SaleReport.GroupData groupData : brand_data) {
                    // The ternary chooses -x whenever -x > x, that is when x is negative, so the
                    // sum is of absolute values. Amounts of -300 and -100 give a total of 400.
                    amountNum += (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount())) ?
                            (0 - Double.parseDouble(String.valueOf(groupData.getAmount())))
                            : Double.parseDouble(String.valueOf(groupData.getAmount())));
                }

                for (SaleReport.GroupData groupData : brand_data) {
                    double amount = 0;
                    // Same test as above. Negative amounts become positive and are flagged minus
                    // again, and a zero amount stays 0.
                    if (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount()))) {
                        amount = 0 - Double.parseDouble(String.valueOf(groupData.getAmount()));
                        groupData.setMinus(true);
                    } else {
                        amount = Double.parseDouble(String.valueOf(groupData.getAmount()));
                    }

                    // When the total is effectively zero, which happens when every amount is 0,
                    // each item gets "0%" instead of being divided by zero.
                    if (Math.abs(amountNum) < 1e-7) {
                        groupData.setPercent("0%");
                    } else {
                        // Percent format with no fraction digits, written as in the US whatever the
                        // device language: -300 out of 400 gives "75%". The parsing below expects the
                        // number to come right before the '%' sign.
                        groupData.setPercent(NumberFormat.getPercentInstance(Locale.US).format(amount / amountNum));
                    }
                }

                // i counts the items seen. With seven items at 40, 20, 10, 10, 8, 7 and 5 percent,
                // items 0 to 4 get their own slices, item 5 adds 0.07 to count, and item 6, the
                // last, adds 0.05 and appends an other slice of 0.12, for six slices. With exactly
                // six items, the sixth forms the other slice alone. With five or fewer there is no
                // other slice.
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : brand_data) {
                    if (i >= 5) {
                        // The text before the first '%' is read as a float and divided by 100, so
                        // "12%" adds 0.12.
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == brand_data.size() - 1) {
                            // In this all-negative branch the other slice also carries the
                            // minus_ratio suffix, which makes setRoundChartData give it the
                            // colorWenzi3 colour.
                            mParties.add(getContext().getString(R.string.other) + getContext().getString(R.string.minus_ratio));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        // Every item here has its minus flag set except amounts that were exactly
                        // zero. Flagged items get the minus_ratio suffix, which setRoundChartData
                        // looks for when colouring.
                        if (data.isMinus()) {
                            mParties.add(data.getName() + getContext().getString(R.string.minus_ratio));
                        } else {
                            mParties.add(data.getName());
                        }

                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    // The row copies amount, percent and name from the item. For the all-negative
                    // case, that percent is the one recomputed above.
                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else if (nagativeNum == 0) {
                //全正数
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : brand_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == brand_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else {
                //有正也有负

                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : brand_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == brand_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            }
        } else if (title.equals(getContext().getString(R.string.businessLine))) {
            List<SaleReport.GroupData> business_line_data = saleReport.getBusiness_line_data();
            if (business_line_data == null || business_line_data.size() == 0) {
                return;
            }

            //统计数据正负的多少

            int positiveNum = 0;
            int nagativeNum = 0;

            // The sign counting here also writes the minus flag onto each business-line item,
            // which later decides the label suffix in the all-negative case.
            for (SaleReport.GroupData groupData : business_line_data) {
                if (Double.valueOf(Double.parseDouble(String.valueOf(groupData.getAmount()))) > 0) {
                    positiveNum++;
                    groupData.setMinus(false);
                } else {
                    nagativeNum++;
                    groupData.setMinus(true);
                }
            }

            if (positiveNum == 0) {
                //全负数
                double amountNum = 0;
                // Absolute sum of the business-line amounts, computed the same way as for brands:
                // -50 and -150 give 200.
                for (SaleReport.GroupData groupData : business_line_data) {
                    amountNum += (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount())) ?
                            (0 - Double.parseDouble(String.valueOf(groupData.getAmount())))
                            : Double.parseDouble(String.valueOf(groupData.getAmount())));
                }

                for (SaleReport.GroupData groupData : business_line_data) {
                    double amount = 0;
                    if (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount()))) {
                        amount = 0 - Double.parseDouble(String.valueOf(groupData.getAmount()));
                        groupData.setMinus(true);
                    } else {
                        amount = Double.parseDouble(String.valueOf(groupData.getAmount()));
                    }

                    // A zero total gives every business-line item "0%".
                    if (Math.abs(amountNum) < 1e-7) {
                        groupData.setPercent("0%");
                    } else {
                        groupData.setPercent(NumberFormat.getPercentInstance(Locale.US).format(amount / amountNum));
                    }
                }

                // Same top-five grouping: items past index 4 are summed and emitted as one other
                // slice when the last item is reached.
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : business_line_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == business_line_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other) + getContext().getString(R.string.minus_ratio));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        if (data.isMinus()) {
                            mParties.add(data.getName() + getContext().getString(R.string.minus_ratio));
                        } else {
                            mParties.add(data.getName());
                        }

                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else if (nagativeNum == 0) {
                //全正数
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : business_line_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == business_line_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else {
                //有正也有负
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : business_line_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == business_line_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            }
        } else if (title.equals(getContext().getString(R.string.type))) {
            List<SaleReport.TypeData> type_data = saleReport.getType_data();
            if (type_data == null || type_data.size() == 0) {
                return;
            }

            //统计数据正负的多少
            int positiveNum = 0;
            int nagativeNum = 0;

            // A zero type amount is counted and flagged as negative, as in the other branches.
            for (SaleReport.TypeData groupData : type_data) {
                if (Double.valueOf(Double.parseDouble(String.valueOf(groupData.getAmount()))) > 0) {
                    positiveNum++;
                    groupData.setMinus(false);
                } else {
                    nagativeNum++;
                    groupData.setMinus(true);
                }
            }

            if (positiveNum == 0) {
                //全负数
                double amountNum = 0;
                // Absolute sum of the type amounts. It is the denominator for each type's
                // recomputed percent, so -30 out of a total of 120 becomes "25%".
                for (SaleReport.TypeData groupData : type_data) {
                    amountNum += (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount())) ?
                            (0 - Double.parseDouble(String.valueOf(groupData.getAmount())))
                            : Double.parseDouble(String.valueOf(groupData.getAmount())));
                }

                for (SaleReport.TypeData groupData : type_data) {
                    double amount = 0;
                    if (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount()))) {
                        amount = 0 - Double.parseDouble(String.valueOf(groupData.getAmount()));
                        groupData.setMinus(true);
                    } else {
                        amount = Double.parseDouble(String.valueOf(groupData.getAmount()));
                    }

                    if (Math.abs(amountNum) < 1e-7) {
                        groupData.setPercent("0%");
                    } else {
                        groupData.setPercent(NumberFormat.getPercentInstance(Locale.US).format(amount / amountNum));
                    }
                }

                // Grouping for the all-negative types. Labels of flagged items and the other slice
                // get the minus_ratio suffix.
                int i = 0;
                float count = 0;
                for (SaleReport.TypeData data : type_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == type_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other) + getContext().getString(R.string.minus_ratio));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        if (data.isMinus()) {
                            mParties.add(data.getName() + getContext().getString(R.string.minus_ratio));
                        } else {
                            mParties.add(data.getName());
                        }

                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else if (nagativeNum == 0) {
                //全正数
                int i = 0;
                float count = 0;
                for (SaleReport.TypeData data : type_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == type_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else {
                //有正也有负
                int i = 0;
                float count = 0;
                for (SaleReport.TypeData data : type_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == type_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            }
        } else if (title.equals(getContext().getString(R.string.cplx))) {
            List<SaleReport.GroupData> product_type_data = saleReport.getProduct_type_data();
            if (product_type_data == null || product_type_data.size() == 0) {
                return;
            }

            //统计数据正负的多少
            int positiveNum = 0;
            int nagativeNum = 0;

            // Marks each product type as minus or not, with zero counted as minus.
            for (SaleReport.GroupData groupData : product_type_data) {
                if (Double.valueOf(Double.parseDouble(String.valueOf(groupData.getAmount()))) > 0) {
                    positiveNum++;
                    groupData.setMinus(false);
                } else {
                    nagativeNum++;
                    groupData.setMinus(true);
                }
            }

            if (positiveNum == 0) {
                //全负数
                double amountNum = 0;
                // Absolute sum over the product types, for recomputing their percents.
                for (SaleReport.GroupData groupData : product_type_data) {
                    amountNum += (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount())) ?
                            (0 - Double.parseDouble(String.valueOf(groupData.getAmount())))
                            : Double.parseDouble(String.valueOf(groupData.getAmount())));
                }

                for (SaleReport.GroupData groupData : product_type_data) {
                    double amount = 0;
                    if (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount()))) {
                        amount = 0 - Double.parseDouble(String.valueOf(groupData.getAmount()));
                        groupData.setMinus(true);
                    } else {
                        amount = Double.parseDouble(String.valueOf(groupData.getAmount()));
                    }

                    if (Math.abs(amountNum) < 1e-7) {
                        groupData.setPercent("0%");
                    } else {
                        groupData.setPercent(NumberFormat.getPercentInstance(Locale.US).format(amount / amountNum));
                    }
                }

                // Top five product types each get a slice, and the rest are merged into one other
                // slice.
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : product_type_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == product_type_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other) + getContext().getString(R.string.minus_ratio));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        if (data.isMinus()) {
                            mParties.add(data.getName() + getContext().getString(R.string.minus_ratio));
                        } else {
                            mParties.add(data.getName());
                        }

                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else if (nagativeNum == 0) {
                //全正数
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : product_type_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == product_type_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else {
                //有正也有负
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : product_type_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == product_type_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            }
        } else if (title.equals(getContext().getString(R.string.saleOrg2))) {
            List<SaleReport.GroupData> dealer_data = saleReport.getDealer_data();
            if (dealer_data == null || dealer_data.size() == 0) {
                return;
            }

            //统计数据正负的多少
            int positiveNum = 0;
            int nagativeNum = 0;

            // Marks each dealer item as minus or not, with zero counted as minus.
            for (SaleReport.GroupData groupData : dealer_data) {
                if (Double.valueOf(Double.parseDouble(String.valueOf(groupData.getAmount()))) > 0) {
                    positiveNum++;
                    groupData.setMinus(false);
                } else {
                    nagativeNum++;
                    groupData.setMinus(true);
                }
            }

            if (positiveNum == 0) {
                //全负数
                double amountNum = 0;
                // Absolute sum of the dealer amounts, used when every dealer amount is zero or
                // below.
                for (SaleReport.GroupData groupData : dealer_data) {
                    amountNum += (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount())) ?
                            (0 - Double.parseDouble(String.valueOf(groupData.getAmount())))
                            : Double.parseDouble(String.valueOf(groupData.getAmount())));
                }

                for (SaleReport.GroupData groupData : dealer_data) {
                    double amount = 0;
                    if (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount()))) {
                        amount = 0 - Double.parseDouble(String.valueOf(groupData.getAmount()));
                        groupData.setMinus(true);
                    } else {
                        amount = Double.parseDouble(String.valueOf(groupData.getAmount()));
                    }

                    if (Math.abs(amountNum) < 1e-7) {
                        groupData.setPercent("0%");
                    } else {
                        groupData.setPercent(NumberFormat.getPercentInstance(Locale.US).format(amount / amountNum));
                    }
                }

                // Groups the dealers: the first five are shown by name, and those from the sixth
                // on are summed into one suffixed other slice.
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : dealer_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == dealer_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other) + getContext().getString(R.string.minus_ratio));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        if (data.isMinus()) {
                            mParties.add(data.getName() + getContext().getString(R.string.minus_ratio));
                        } else {
                            mParties.add(data.getName());
                        }

                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else if (nagativeNum == 0) {
                //全正数
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : dealer_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == dealer_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else {
                //有正也有负
                int i = 0;
                float count = 0;
                for (SaleReport.GroupData data : dealer_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == dealer_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            }
        } else if (title.equals(getContext().getString(R.string.return_goods_type))) {
            List<SaleReport.TypeData> return_data = saleReport.getReturn_data();
            if (return_data == null || return_data.size() == 0) {
                return;
            }

            //统计数据正负的多少
            int positiveNum = 0;
            int nagativeNum = 0;

            // Marks each return item as minus or not, with zero counted as minus.
            for (SaleReport.TypeData groupData : return_data) {
                if (Double.valueOf(Double.parseDouble(String.valueOf(groupData.getAmount()))) > 0) {
                    positiveNum++;
                    groupData.setMinus(false);
                } else {
                    nagativeNum++;
                    groupData.setMinus(true);
                }
            }

            if (positiveNum == 0) {
                //全负数
                double amountNum = 0;
                // Absolute sum of the return amounts: -20 and -80 give 100, so the items become
                // "20%" and "80%".
                for (SaleReport.TypeData groupData : return_data) {
                    amountNum += (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount())) ?
                            (0 - Double.parseDouble(String.valueOf(groupData.getAmount())))
                            : Double.parseDouble(String.valueOf(groupData.getAmount())));
                }

                for (SaleReport.TypeData groupData : return_data) {
                    double amount = 0;
                    if (0 - Double.parseDouble(String.valueOf(groupData.getAmount())) > Double.parseDouble(String.valueOf(groupData.getAmount()))) {
                        amount = 0 - Double.parseDouble(String.valueOf(groupData.getAmount()));
                        groupData.setMinus(true);
                    } else {
                        amount = Double.parseDouble(String.valueOf(groupData.getAmount()));
                    }

                    if (Math.abs(amountNum) < 1e-7) {
                        groupData.setPercent("0%");
                    } else {
                        groupData.setPercent(NumberFormat.getPercentInstance(Locale.US).format(amount / amountNum));
                    }
                }

                // Top five return types get named slices, and any further ones form one other
                // slice.
                int i = 0;
                float count = 0;
                for (SaleReport.TypeData data : return_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == return_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other) + getContext().getString(R.string.minus_ratio));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        if (data.isMinus()) {
                            mParties.add(data.getName() + getContext().getString(R.string.minus_ratio));
                        } else {
                            mParties.add(data.getName());
                        }

                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else if (nagativeNum == 0) {
                //全正数
                int i = 0;
                float count = 0;
                for (SaleReport.TypeData data : return_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == return_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            } else {
                //有正也有负
                int i = 0;
                float count = 0;
                for (SaleReport.TypeData data : return_data) {
                    if (i >= 5) {
                        count += new Float(data.getPercent().substring(0, data.getPercent().indexOf("%"))) / 100f;
                        if (i == return_data.size() - 1) {
                            mParties.add(getContext().getString(R.string.other));
                            mult.add(count);
                            i++;
                            break;
                        }
                        i++;
                    } else {
                        mParties.add(data.getName());
                        Float aFloat = new Float(data.getPercent().substring(0, data.getPercent().indexOf("%")));
                        mult.add(aFloat / 100);
                        i++;
                    }

                    KshbbBaseItem saleReportpredata = new KshbbBaseItem();
                    saleReportpredata.setAmount(data.getAmount());
                    saleReportpredata.setPercent(data.getPercent());
                    saleReportpredata.setName(data.getName());
                    salerData.add(saleReportpredata);
                }
            }
        }

        // Passing mult.size() as the count keeps the entries one-to-one with the labels. If the
        // title matched no branch, both lists are empty and the pie gets empty data.
        setRoundChartData(mult.size(), mult, mParties);
        // Replays the pie's growth along Y over 1200 ms on every redraw, including tab switches.
        pie.animateY(1200, Easing.EasingOption.EaseInOutQuad);

        // With a single tab, the breakdown rows replace the date buttons and the line chart.
        // Otherwise the rows are cleared and the line chart is shown.
        if (childPosition == 1) {
            rlDateColumn.setVisibility(GONE);
            flLineChart.setVisibility(GONE);
            initList(salerData);
        } else {
            rlDateColumn.setVisibility(VISIBLE);
            flLineChart.setVisibility(VISIBLE);
            initList(null);
        }
    }

    /**
     * Builds the pie data from the fractions and labels, colouring slices by index. The value
     * labels drawn outside the slices are percents because the pie uses percent values.
     */
    private void setRoundChartData(int count, ArrayList<Float> mult, ArrayList<String> mParties) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Six base colours, one for each possible slice: five named items plus the other slice.
        colors.add(getContext().getResources().getColor(R.color.first));
        colors.add(getContext().getResources().getColor(R.color.second));
        colors.add(getContext().getResources().getColor(R.color.third));
        colors.add(getContext().getResources().getColor(R.color.forth));
        colors.add(getContext().getResources().getColor(R.color.fifth));
        colors.add(getContext().getResources().getColor(R.color.colorWeiLuKu));

        for (int i = 0; i < count; i++) {
            entries.add(new PieEntry(mult.get(i), mParties.get(i)));

            // A slice whose label contains the minus_ratio text gets colorWenzi3 at its index. If
            // slice 2 is minus, colour 2 is swapped and the rest keep their places.
            if (mParties.get(i).contains(getContext().getString(R.string.minus_ratio))) {
                // At most six slices are made, so i stays below the six colours here and remove
                // and add keep the list length.
                colors.remove(i);
                colors.add(i, getContext().getResources().getColor(R.color.colorWenzi3));
            }
        }

        // The label given to the data set is not shown, because the pie's legend is disabled.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // Holo blue becomes the seventh colour. MPAndroidChart picks slice colours by index modulo
        // the list size, so each of up to six slices keeps its own colour.
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        // Value lines start at the slice's mid radius, and the two segments of 0.2 and 0.4 lead
        // out to the labels outside the slice.
        dataSet.setValueLinePart1OffsetPercentage(50.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // The formatter receives percents such as 30 and prints "30.00 %".
        data.setValueFormatter(new PercentFormatterTwoNumber());
        data.setValueTextSize(5f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(typeface);
        pie.setData(data);
        // Clears any selected slice left over from the previous data.
        pie.highlightValues(null);
        pie.invalidate();
        // The count is capped at 5. Five named slices plus other still read "TOP5", and three
        // slices read "TOP3".
        tvTag.setText("TOP" + (mParties.size() > 5 ? "5" : mParties.size()));
    }

    /**
     * Money on the first line, unit on the second.
     */
    private SpannableString generateCenterSpannableText(String money, String unit) {
        return new SpannableString(money + "\n" + unit);
    }

    /**
     * Replaces the list rows with data. Null or empty data leaves no rows. Both size branches copy
     * every item, so more than five rows can appear.
     */
    private void initList(List<KshbbBaseItem> data) {
        newSaleData.clear();

        if (data == null || data.size() == 0) {

        } else if (data.size() > 5) {
            for (KshbbBaseItem datum : data) {
                newSaleData.add(datum);
            }
        } else {
            for (KshbbBaseItem datum : data) {
                newSaleData.add(datum);
            }
        }

        // The first call creates the adapter on newSaleData. Later calls only notify it, because
        // the same list instance was refilled.
        if (grxssj001Adapter != null) {
            grxssj001Adapter.notifyDataSetChanged();
        } else {
            grxssj001Adapter = new GRXSSJ001Adapter(getContext(), newSaleData);
            recyclerView.setAdapter(grxssj001Adapter);
        }
    }

    /***********
     * 折线图
     ********/
    private void setLingChartView() {
        // Picks the series for the current tagPosition. An empty or null series shows a toast and
        // keeps the chart already shown. saleReport must be non-null; setData calls this only
        // after its null check.
        List<SaleReport.Data> listData = null;

        if (tagPosition == 0) {
            if (saleReport.getDaliy_data() == null || saleReport.getDaliy_data().size() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.daySaleDataEmpty));
                return;
            } else {
                listData = saleReport.getDaliy_data();
            }
        }

        if (tagPosition == 1) {
            if (saleReport.getWeek_data() == null || saleReport.getWeek_data().size() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.weekSaleDataEmpty));
                return;
            } else {
                listData = saleReport.getWeek_data();
            }
        }

        if (tagPosition == 2) {
            if (saleReport.getMonth_data() == null || saleReport.getMonth_data().size() == 0) {
                ToastUtil.showToast(getResources().getString(R.string.monthSaleDataEmpty));
                return;
            } else {
                listData = saleReport.getMonth_data();
            }
        }

        showLineChart(listData);
    }

    /**
     * Prepares the two series and the x labels from the report periods, then puts a new chart in
     * the frame and draws it. An empty list only sets the no-data text on the current chart.
     */
    private void showLineChart(List<SaleReport.Data> listData) {
        if (listData == null || listData.size() == 0) {
            lineChart.setNoDataText(getContext().getString(R.string.NoData));
            return;
        }

        List<Float> returnData = new ArrayList<>();
        List<Float> dataList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            // Each amount is scaled by getNumWang and parsed. If getNumWang fails it returns the
            // raw text, and parseFloat then throws on anything that is not a number.
            dataList.add(Float.parseFloat(getNumWang(String.valueOf(listData.get(i).getAmount()))));

            // Only negative return amounts are plotted, as their absolute value. Null, zero or
            // positive return amounts give 0, so this series never goes below zero.
            if (listData.get(i).getReturn_amount() != null && listData.get(i).getReturn_amount().compareTo(BigDecimal.ZERO) < 0) {
                returnData.add(Float.parseFloat(getNumWang(String.valueOf(listData.get(i).getReturn_amount().abs()))));
            } else {
                returnData.add(0f);
            }
        }

        List<String> lableList = new ArrayList<>();

        int year = 0;
        for (int i = 0; i < listData.size(); i++) {
            // stampToDate gives yyyy-MM-dd, and splitting on '-' gives year, month and day.
            // parseInt drops leading zeros, so a month part of 07 becomes 7.
            String startTime = stampToDate(String.valueOf(listData.get(i).getStart_time()));
            String endTime = stampToDate(String.valueOf(listData.get(i).getEnd_time()));
            int startMonth = 0;
            int startDay = 0;
            int endMonth = 0;
            int endDay = 0;

            year = Integer.parseInt(startTime.split("-")[0]);
            startMonth = Integer.parseInt(startTime.split("-")[1]);
            startDay = Integer.parseInt(startTime.split("-")[2]);
            endMonth = Integer.parseInt(endTime.split("-")[1]);
            endDay = Integer.parseInt(endTime.split("-")[2]);

            // Day and week points are labelled month-day without padding. Month points use
            // characters 2 and 3 of a four-digit year, then the month.
            if (tagPosition == 0) {
                lableList.add(startMonth + "-" + startDay);
            } else if (tagPosition == 1) {
                lableList.add(startMonth + "-" + startDay);
            } else if (tagPosition == 2) {
                lableList.add((year + "").substring(2, 4) + "-" + startMonth);
            }
        }

        // A new chart starts with no limit lines, markers or listeners from an earlier series.
        // Reusing the old one would add another zero line to its left axis on every draw.
        flLineChart.removeAllViews();

        lineChart = new MyLineChart(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lineChart.setLayoutParams(params);
        flLineChart.addView(lineChart);

        // Hands the net sales, refunds, labels and the year of the last period to the drawing
        // overload.
        showLineChart(dataList, returnData, lableList, year);
    }

    /**
     * Draws the refunds as data set 0 in grey and the net sales as data set 1. Later steps look up
     * the net sales set by index 1, so this order must stay.
     */
    private void showLineChart(List<Float> dataList, List<Float> returnData, List<String> lableList, int year) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The caller passes only absolute values or 0 for refunds, so in practice only a negative
        // net sales value turns this flag on.
        boolean isNegative = false;

        ArrayList<Entry> entriesReturn = new ArrayList<>();
        for (int i = 0; i < returnData.size(); i++) {
            entriesReturn.add(new Entry(i, returnData.get(i)));
            if (!isNegative && returnData.get(i) < 0) {
                isNegative = true;
            }
        }

        LineDataSet returnLineDataSet = new LineDataSet(entriesReturn, "");
        returnLineDataSet.setDrawCircles(true);
        returnLineDataSet.setCircleColor(getResources().getColor(R.color.gray));
        returnLineDataSet.setColor(getResources().getColor(R.color.gray));
        returnLineDataSet.setValueTextColor(getResources().getColor(R.color.gray));
        returnLineDataSet.setLineWidth(1f);

        dataSets.add(returnLineDataSet);

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            entries.add(new Entry(i, dataList.get(i)));
            if (!isNegative && dataList.get(i) < 0) {
                isNegative = true;
            }
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(getResources().getColor(R.color.first));
        lineDataSet.setColor(getResources().getColor(R.color.second));
        lineDataSet.setLineWidth(1f);

        dataSets.add(lineDataSet);

        // The description and the right axis are off, so only the left axis labels the values.
        lineChart.getDescription().setEnabled(false);

        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);

        XAxis axisXBottom = lineChart.getXAxis();
        axisXBottom.setEnabled(true);
        axisXBottom.setDrawAxisLine(true);
        axisXBottom.setDrawGridLines(true);
        axisXBottom.setDrawLabels(true);
        axisXBottom.setTextColor(getResources().getColor(R.color.colorWenzi2));
        axisXBottom.setTextSize(8f);
        // The dashed grid set here is turned off again a few lines below, so the X axis shows
        // labels only.
        axisXBottom.enableGridDashedLine(10f, 10f, 0f);
        axisXBottom.setAvoidFirstLastClipping(true);
        axisXBottom.setDrawAxisLine(false);
        axisXBottom.setDrawGridLines(false);
        axisXBottom.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps X labels on whole indexes, which IndexAxisValueFormatter needs to
        // map each one to a label.
        axisXBottom.setGranularity(1f);

        YAxis axisLeft = lineChart.getAxisLeft();
        if (isNegative) {
            axisLeft.setEnabled(true);

            // Takes the larger of the two maxima by absolute size and adds 0.05 as headroom.
            // Refund max 1.2 and sales max 3.4 give an axis top of 3.45.
            float maximum0 = Math.abs(dataSets.get(0).getYMax()) < Math.abs(dataSets.get(1).getYMax()) ?
                    dataSets.get(1).getYMax() : dataSets.get(0).getYMax();
            axisRight.setAxisMaximum(maximum0 + 0.05f);
            axisLeft.setAxisMaximum(maximum0 + 0.05f);

            // A dashed red line at zero, drawn behind the data, separates gains from losses.
            LimitLine zeroLine = new LimitLine(0f, "");
            zeroLine.setLineWidth(1f);
            zeroLine.enableDashedLine(10f, 10f, 0f);
            zeroLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            zeroLine.setTextSize(10f);
            zeroLine.setLineColor(getResources().getColor(R.color.red));

            axisLeft.addLimitLine(zeroLine);
            axisLeft.setDrawLimitLinesBehindData(true);
        } else {
            // With no negative values the axis range is left to the chart and only the zero line
            // is added.
            axisLeft.setEnabled(true);
            LimitLine zeroLine = new LimitLine(0f, "");
            zeroLine.setLineWidth(1f);
            zeroLine.enableDashedLine(10f, 10f, 0f);
            zeroLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            zeroLine.setTextSize(10f);
            zeroLine.setLineColor(getResources().getColor(R.color.red));

            axisLeft.addLimitLine(zeroLine);
            axisLeft.setDrawLimitLinesBehindData(true);
        }

        // At most ten X labels. With four periods, four labels are requested.
        if (lableList.size() >= 10) {
            axisXBottom.setLabelCount(10);
        } else {
            axisXBottom.setLabelCount(lableList.size());
        }
        /**
         * 设置文字
         */
        axisXBottom.setValueFormatter(new IndexAxisValueFormatter(lableList));

        Legend legend = lineChart.getLegend();
        // The legend has no colour boxes and white text. The dataset names are empty strings, so
        // no legend text is drawn.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        // When a point is tapped and isMarkerAllNull reports true, the markers are rebuilt and the
        // same point is highlighted again so the markers show.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (lineChart.isMarkerAllNull()) {
                    createMakerView();
                    lineChart.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Attaches the markers before the data so that the first tap can show them.
        createMakerView();

        LineData lineData = new LineData(dataSets);
        lineData.setDrawValues(true);
        lineChart.setData(lineData);
        lineChart.setScaleEnabled(false);
        // The horizontal zoom is the label count divided by 20 from the left edge. Forty periods
        // give a factor of 2, and fewer than 20 give a factor below 1. Scaling is turned off just
        // above, so the user cannot change it.
        float w = lableList.size() / 20f;
        lineChart.zoom(w, 1f, 0f, 0f);
        ((LineData) lineChart.getData()).setValueFormatter(new YIValueFormatter(dataList.size()));

        ((LineDataSet) dataSets.get(1)).setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The net sales fill reaches down to the left axis minimum, read from the current
                // chart when the fill is drawn.
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });

        // Points grow in along both axes over 680 ms with a sine ease.
        lineChart.animateXY(680, 680, Easing.EasingOption.EaseInSine, Easing.EasingOption.EaseInSine);
        lineChart.invalidate();
    }

    /**
     * Attaches three markers to the current lineChart. The details marker is tied to that chart,
     * so this must run after any chart swap.
     */
    private void createMakerView() {
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(getContext());
        detailsMarkerView.setChartView(lineChart);
        lineChart.setDetailsMarkerView(detailsMarkerView);
        lineChart.setPositionMarker(new PositionMarker(getContext()));
        lineChart.setRoundMarker(new RoundMarker(getContext()));
    }

    /**
     * Divides by 10000, passes the text through Util.removeLast and formats two decimals with a
     * point whatever the device language, so parseFloat can read it. Any exception returns the
     * input unchanged and unscaled, so the caller's parseFloat sees the raw value or throws on
     * non-numeric text.
     */
    private String getNumWang(String num) {
        try {
            // A value of -25000 becomes -2.5 before Util.removeLast, and what removeLast returns
            // is parsed again and printed with two decimals using a point.
            num = String.format(Locale.US, "%.2f", Double.parseDouble(Util.removeLast(String.valueOf(Double.parseDouble(num) / 10000))));
        } catch (Exception e) {
        }

        return num;
    }

    /**
     * Reads s as milliseconds since the epoch and formats it in the device's default time zone. A
     * null time prints as "null", and the Long constructor then throws NumberFormatException.
     */
    private String stampToDate(String s) {
        long lt = new Long(s);
        Date date = new Date(lt);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * A null listener is allowed; onClick checks for it before calling.
     */
    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    /**
     * Called from onClick only after the new series has been drawn. The unit value equals
     * tagPosition.
     */
    public interface OnCallbackListener {
        /**
         * 时间单位发生变化
         *
         * @param unit 0:day  1:week  2:month
         */
        void onTimeUnitChange(int unit);
    }

    /****折线图竖向数据*/
    class YIValueFormatter implements IValueFormatter {
        /**
         * Number of net sales points. Entries whose X index reaches it get no value label.
         */
        private int indexS;

        public YIValueFormatter(int indexS) {
            this.indexS = indexS;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // Adding 0.2 before truncation turns an X slightly below a whole number into that
            // whole number, so 4.9 counts as index 5. With indexS at 5, indexes 0 to 4 are
            // labelled.
            if ((int) (entry.getX() + 0.2f) >= indexS) {
                return "";
            } else {
                // String.format without a locale uses the device default, so the decimal separator
                // may be a comma in some languages.
                return String.format("%.2f", value);
            }
        }
    }

    /**
     * Formats pie values and axis values as numbers with grouping and two decimals plus " %", so
     * 1234.5 prints as "1,234.50 %" in a US locale.
     */
    public class PercentFormatterTwoNumber implements IValueFormatter, IAxisValueFormatter {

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
            // The pattern always shows two decimals and groups digits in threes. It uses the
            // default locale's separators.
            mFormat = new DecimalFormat("###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // The value is already a percent, because the pie uses percent values, so it is
            // printed without multiplying by 100.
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
