/*
 * Binds one CRKMXB record to a row view. The constructor looks up eight text views and a section
 * view by id in the given convertView. It also sets the header label inside that view once, from a
 * string resource. setData is then called for each record. It overwrites all eight texts and shows
 * or hides the section view. The getters expose the same views to callers that need them directly.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ZYDD002SpViewHolder {
	private FGTextView tvBH;
	private FGTextView tvSPMC;
	private FGTextView tvSPMS;
	private FGTextView tvDGZS;
	private FGTextView tvYFHSL;
	private FGTextView tvDFHSL;
	private FGTextView tvWJHSL;
	private FGTextView tvYJHSL;
	private View sectionView;

	/**
	 * convertView must hold every id looked up here, or later setText calls fail.
	 * Constants.mContext must be set before construction.
	 */
	public ZYDD002SpViewHolder(View convertView) {
		tvBH = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
		tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_spmc);
		tvSPMS = (FGTextView) convertView.findViewById(R.id.tv_spms);
		tvDGZS = (FGTextView) convertView.findViewById(R.id.tv_dgzs);
		tvYFHSL = (FGTextView) convertView.findViewById(R.id.tv_yfh);
		tvDFHSL = (FGTextView) convertView.findViewById(R.id.tv_dfh);
		tvWJHSL = (FGTextView) convertView.findViewById(R.id.tv_wjh);
		tvYJHSL = (FGTextView) convertView.findViewById(R.id.tv_yjh);
		sectionView = convertView.findViewById(R.id.shoushustction);
		FGTextView ssddView = (FGTextView) convertView
				.findViewById(R.id.ssdd_ssxx);
		// The label is written only here, so it stays fixed for the holder's lifetime and setData
		// never changes it.
		ssddView.setText(Constants.mContext.getString(R.string.goodsList));
	}

	public FGTextView getTvBH() {
		return tvBH;
	}

	public FGTextView getTvSPMC() {
		return tvSPMC;
	}

	public FGTextView getTvSPMS() {
		return tvSPMS;
	}

	public FGTextView getTvDGZS() {
		return tvDGZS;
	}

	public FGTextView getTvYFHSL() {
		return tvYFHSL;
	}

	public FGTextView getTvDFHSL() {
		return tvDFHSL;
	}

	public FGTextView getTvWJHSL() {
		return tvWJHSL;
	}

	public FGTextView getTvYJHSL() {
		return tvYJHSL;
	}

	public View getSectionView() {
		return sectionView;
	}

	/**
	 * Every bound view is rewritten on each call, so a reused row keeps nothing from the previous
	 * record. Quantity getters go through Util.objectTostring before display.
	 */
	public void setData(CRKMXB crkmxb, boolean showSection) {
		tvBH.setText(crkmxb.getSPBH());
		tvSPMC.setText(crkmxb.getSPMC());
		tvSPMS.setText(crkmxb.getSPMS());
		tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));
		tvYFHSL.setText(Util.objectTostring(crkmxb.getYFHSL()));
		tvDFHSL.setText(Util.objectTostring(crkmxb.getDFHSL()));
		tvWJHSL.setText(Util.objectTostring(crkmxb.getWPHSL()));
		tvYJHSL.setText(Util.objectTostring(crkmxb.getYJHSL()));
		if (showSection) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			// GONE drops the section's layout space, so rows without a header take up no room for
			// it.
			sectionView.setVisibility(View.GONE);
		}
	}
}
