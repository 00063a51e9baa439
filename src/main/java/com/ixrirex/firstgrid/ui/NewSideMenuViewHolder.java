/*
 * Keeps the FGTextView with id txt_kwlj, looked up once in the view given to the constructor.
 */
package com.ixrirex.firstgrid.ui;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class NewSideMenuViewHolder {
    FGTextView txtKWLJ;

    public NewSideMenuViewHolder(View view) {
        txtKWLJ = (FGTextView) view.findViewById(R.id.txt_kwlj);
    }
}
