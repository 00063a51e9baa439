/*
 * Holds the child views of one list row so callers can reach them through getters instead of
 * repeating findViewById. All lookups run once, in the constructor, against the row passed in. The
 * getters only return the stored references and never look anything up again.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

class GTYW012Holder {

	/**
	 * The label and value pair, looked up from tv_name and tv_value.
	 */
	private FGTextView tvName;
	private FGTextView tvValue;
	/**
	 * No assignment to these six fields appears in this class, so their getters return whatever
	 * the fields hold.
	 */
	private FGTextView tvCKCKWZ;
	private FGTextView tvCKCK;
	private FGTextView tvCKRQWZ;
	private FGTextView tvCKRQ;
	private FGTextView tvCZRWZ;
	private FGTextView tvCZR;

	/**
	 * The product row fields, looked up from tv_wlbh, tv_brand, tv_spmc, tv_spms, tv_ph and tv_sl.
	 */
	private FGTextView tvWLBH;
	private FGTextView tvBrand;
	private FGTextView tvSPMC;
	private FGTextView tvSPMS;
	private FGTextView tvPH;
	private FGTextView tvSL;

	/**
	 * Looked up from img_biaoji and ly_click respectively, both through com.ixrirex.firstgrid.R.
	 */
	private FGImageView imgBiaoJi;
	private RelativeLayout relativeLayout;

	public FGTextView getTvName() {
		return tvName;
	}

	public FGTextView getTvValue() {
		return tvValue;
	}

	public FGTextView getTvCKCKWZ() {
		return tvCKCKWZ;
	}

	public FGTextView getTvCKCK() {
		return tvCKCK;
	}

	public FGTextView getTvCKRQWZ() {
		return tvCKRQWZ;
	}

	public FGTextView getTvCKRQ() {
		return tvCKRQ;
	}

	public FGTextView getTvCZRWZ() {
		return tvCZRWZ;
	}

	public FGTextView getTvCZR() {
		return tvCZR;
	}

	public FGTextView getTvWLBH() {
		return tvWLBH;
	}

	public FGTextView getTvBrand() {
		return tvBrand;
	}

	public FGTextView getTvSPMC() {
		return tvSPMC;
	}

	public FGTextView getTvSPMS() {
		return tvSPMS;
	}

	public FGTextView getTvPH() {
		return tvPH;
	}

	public FGTextView getTvSL() {
		return tvSL;
	}

	/**
	 * Any id absent from convertView's layout leaves its field null. tv_name is resolved through
	 * the imported com.ixrirex.firstgrid_android.R and the other ids through com.ixrirex.firstgrid.R.
	 * Each id must exist in the class it is read from.
	 */
	public GTYW012Holder(View convertView) {
		tvName = (FGTextView) convertView.findViewById(R.id.tv_name);
		tvValue = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_value);

		tvWLBH = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_wlbh);
		tvBrand = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_brand);
		tvSPMC = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_spmc);
		tvSPMS = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_spms);
		tvPH = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_ph);
		tvSL = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid.R.id.tv_sl);

		imgBiaoJi = (FGImageView) convertView.findViewById(com.ixrirex.firstgrid.R.id.img_biaoji);
		relativeLayout = (RelativeLayout) convertView.findViewById(com.ixrirex.firstgrid.R.id.ly_click);
	}

	public FGImageView getImgBiaoJi() {
		return imgBiaoJi;
	}

	public RelativeLayout getRelativeLayout() {
		return relativeLayout;
	}

}
