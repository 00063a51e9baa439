/*
 * Caches the txt_kwlj label of a menu row so the list can reuse the row view.
 */
package com.ixrirex.firstgrid.ui;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class SideMenuViewHolder {
	FGTextView txtKWLJ;
	
	public SideMenuViewHolder(View convertView) {
		super();
		this.txtKWLJ = (FGTextView) convertView.findViewById(R.id.txt_kwlj);
	}
}
