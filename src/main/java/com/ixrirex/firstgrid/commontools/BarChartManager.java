/*
 * Drives an MPAndroidChart BarChart that shows one series of float values with string x labels.
 * Each showBarChart call first re-applies the chart styling. It then pads the values to at least
 * 20 bars, rounds the left axis maximum up past the next multiple of 20, and zooms so that about
 * 20 bars fill the width. On the first call it builds the BarDataSet kept in set1; later calls
 * refill that same set. Two inner formatters hide the value labels of padding bars and map x
 * positions to entries of the label list.
 */
package com.ixrirex.firstgrid.commontools;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixrirex.firstgrid.R;

import java.util.ArrayList;
import java.util.List;

public class BarChartManager {
    private BarChart mBarChart;
    private YAxis leftAxis;         //左边Y轴
    private YAxis rightAxis;        //右边Y轴
    private XAxis xAxis;            //X轴
    private Context context;
    /**
     * Created on the first showBarChart call. The update branch of later calls refills this same
     * instance.
     */
    private BarDataSet set1;



    public BarChartManager(BarChart barChart, Context context) {
        this.mBarChart = barChart;
        leftAxis = barChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
        this.context = context;
    }


    private ArrayList<String> mlist = new ArrayList<>();
    /**
     * Runs at the start of every showBarChart call, so each refresh also restarts the 1200 ms X
     * and Y animation.
     */
    private void initBarchat() {
        /***图表设置***/
        mBarChart.setDrawBarShadow(true);  //绘制柱子背后的阴影
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setScaleEnabled(false); //禁止缩放

        mBarChart.setDragEnabled(true);
        mBarChart.setHighlightPerDragEnabled(true);

        mBarChart.setDrawGridBackground(false);
        mBarChart.setAutoScaleMinMaxEnabled(false);

        // Both Y axes are hidden from view. The left axis range set in showBarChart still controls
        // the bar scaling.
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisLeft().setEnabled(false);

        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(7f);
        l.setXEntrySpace(4f);

        mBarChart.setDragDecelerationEnabled(true);
        mBarChart.animateXY(1200, 1200);
    }

    public  void showBarChart(List<Float> yVals1, List<String> xVals1,  int year) {
        initBarchat();

        XAxis xAxis1 = mBarChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setLabelRotationAngle(0);

        xAxis1.setDrawLabels(true);
        xAxis1.setDrawGridLines(false);
        // The font is loaded from the app assets on every call. Typeface.createFromAsset throws if
        // the file is absent.
        xAxis1.setTypeface(Typeface.createFromAsset(context.getAssets(),"OpenSans-Light.ttf"));
        xAxis1.setGranularity(1f); // only intervals of 1
        xAxis1.setCenterAxisLabels(true);
        xAxis1.setTextSize(4f);

        YAxis leftAxis;
        leftAxis = mBarChart.getAxisLeft();

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setStartAtZero(false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.colorPrimaryDark));

        // 不足20个时补0，保证至少20根柱子
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        // Pads to 20 bars. For example, 5 values become entries x=0..4 with the real values and
        // x=5..19 with 0.
        if (yVals1.size() < 20) {
            for(int i = 0; i < 20; i ++) {
                if (i < yVals1.size()) {
                    yVals.add(new BarEntry(i, yVals1.get(i)));
                }else {
                    yVals.add(new BarEntry(i, 0));
                }
            }
        }else {
            for(int i = 0; i < yVals1.size(); i ++) {
                yVals.add(new BarEntry(i, yVals1.get(i)));
            }
        }
        // The maximum is taken over the padded list. Padding adds only zeros, so negative inputs
        // still give maxY = 0.
        float maxY = 0.0f;
        for (BarEntry barEntry : yVals) {
            if (barEntry.getY() > maxY) {
                maxY = barEntry.getY();
            }
        }
        leftAxis.setLabelCount(20);
        // Rounds up past the next multiple of 20. For example, maxY 37 gives 37+20-17 = 40, an
        // exact 40 gives 60, and 0 gives 20.
        leftAxis.setAxisMaxValue(maxY + 20.0f - maxY % 20);

        // With 30 bars the scale is 1.5, so about 20 bars are visible and the rest are reached by
        // dragging. fitScreen first resets any earlier zoom, so the zoom does not compound across
        // calls.
        float xScale = yVals.size() / 20.0f;
        mBarChart.fitScreen();
        mBarChart.zoom(xScale,1f,0,0);
        xAxis1.setLabelCount(21, true);
        MyXAxisValueFormatter formatter = new MyXAxisValueFormatter(xVals1);
        mBarChart.getXAxis().setValueFormatter(formatter);

        /**已有数据时更新，否则新建数据集*/
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            // This update path refills set1 in place, then notifies both the data and the chart so
            // they recompute their bounds.
            set1.clear();
            set1.setValues(yVals);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals, context.getResources().getString(R.string.unitTenThousand));
            set1.setBarBorderWidth(0.8f);
            set1.setDrawIcons(false);
            set1.setBarShadowColor(context.getResources().getColor(R.color.white));
            set1.setBarBorderColor(context.getResources().getColor(R.color.white));
            int startColor = context.getResources().getColor(R.color.second);
            int[] colors = new int[]{startColor};
            set1.setColors(colors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(5f);
            // A width of 1 matches the x spacing of 1 between entries, so adjacent bars touch.
            data.setBarWidth(1f);   //设置柱子宽度

            mBarChart.setData(data);
        }


        // Uses the original count, not the padded size, so only the real bars get value labels.
        mBarChart.getBarData().setValueFormatter(new YIValueFormatter(yVals1.size()));
    }

    class YIValueFormatter implements IValueFormatter {
        private int indexS;

        public YIValueFormatter(int indexS) {
            this.indexS = indexS;
        }

        /**
         * This method is called for each value that is going to be drawn.
         * Values of the padding bars (index at or beyond indexS) are hidden.
         *
         * @param value                the value as it is calculated from the data
         *                             source
         * @param entry                the entry the value belongs to
         * @param dataSetIndex         the index of the DataSet the drawn Entry
         *                             belongs to
         * @param viewPortHandler      provides information about the current
         *                             chart state (scale, translation, ...)
         * @return the formatted value, or an empty string for padding bars
         */
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Adding 0.2 before truncating keeps an x that is slightly below its integer from
            // dropping one index. For example, 2.9999 becomes 3.
            int x = (int)(entry.getX() + 0.2f);
            // With indexS = 5, bars at x = 5..19 are padding and return an empty label.
            if (x >= indexS) {
                return "";
            }
            // Two decimals, formatted with the default locale.
            return String.format("%.2f", value);
        }
    }

    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private List<String> mValues;

        public MyXAxisValueFormatter(List<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Shifts the position by one and truncates toward zero. For example, 2.5 becomes index
            // 3, and -0.5 becomes 0.5, which truncates to index 0.
            int x = (int)(value + 1.0f);
            // With 20 or more labels, positions outside the list clamp to the first or last label.
            if (mValues.size() >= 20) {
                if (x < 0) {
                    return mValues.get(0);
                }
                if (x >= mValues.size()) {
                    return mValues.get(mValues.size()-1);
                }
                return mValues.get(x);
            }else {
                if (x >= mValues.size()) {
                    return "";
                }
                return mValues.get(x);
            }
        }
    }
}
