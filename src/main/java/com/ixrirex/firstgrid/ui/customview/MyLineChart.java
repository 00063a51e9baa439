/*
 * Replaces the chart's marker drawing with up to three markers per highlighted value. Each marker
 * is set on its own and may be null. drawMarkers goes through the chart's highlights, finds the
 * entry for each one, and lets every marker that is set refresh and draw itself at that
 * highlight's drawing point.
 */
package com.ixrirex.firstgrid.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Line chart that marks a highlighted value three ways: a vertical position line, a round dot on
 * the value and a details box above it.
 */
public class MyLineChart extends LineChart {

    private DetailsMarkerView detailsMarkerView;
    private PositionMarker positionMarker;
    private RoundMarker roundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        this.detailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        this.positionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        this.roundMarker = roundMarker;
    }

    /** True until the markers are set (or again after they are dropped). */
    public boolean isMarkerAllNull() {
        return detailsMarkerView == null && positionMarker == null && roundMarker == null;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // Nothing is drawn when no marker is set or nothing is highlighted.
        if (isMarkerAllNull() || !valuesToHighlight()) return;
        for (Highlight h : getHighlighted()) {
            Entry e = getData().getEntryForHighlight(h);
            // A highlight with no matching entry in the data is skipped.
            if (e == null) continue;
            // The call order sets the layering: the line first, then the dot over it, then the
            // details box on top.
            draw(positionMarker, canvas, e, h);
            draw(roundMarker, canvas, e, h);
            draw(detailsMarkerView, canvas, e, h);
        }
    }

    private void draw(IMarker marker, Canvas canvas, Entry e, Highlight h) {
        if (marker == null) return;
        marker.refreshContent(e, h);
        // Each marker gets the on-screen pixel position recorded for the highlight.
        marker.draw(canvas, h.getDrawX(), h.getDrawY());
    }
}
