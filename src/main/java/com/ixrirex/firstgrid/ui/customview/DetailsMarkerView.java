/*
 * Shows the y value of the highlighted entry as text in a marker view inflated from a layout.
 */
package com.ixrirex.firstgrid.ui.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixrirex.firstgrid.R;

/**
 * Box above the highlighted value showing that value.
 */
public class DetailsMarkerView extends MarkerView {

    private final TextView tvContent;

    public DetailsMarkerView(Context context) {
        super(context, R.layout.markerview_details);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super, which measures and lays out the marker, so the box fits
        // the new text; a y of 12.5 shows "12.5".
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
