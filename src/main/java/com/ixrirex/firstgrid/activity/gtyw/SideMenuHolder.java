/*
 * Holds the one text view of a list row, found by id once when the holder is created for that row.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * General item in the list
 *
 */
class SideMenuHolder {
    FGTextView txtKWLJ;

    public SideMenuHolder(View convertView) {
        txtKWLJ = (FGTextView) convertView.findViewById(R.id.txt_kwlj);
    }
}
