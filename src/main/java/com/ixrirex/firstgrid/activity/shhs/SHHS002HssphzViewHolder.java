/*
 * Fills one material-summary row from a CRKMXB. The row shows the code and brand with label
 * prefixes, then the name, description and batch number, and four quantities converted to text.
 * The row contains its own header view, whose title is set once at construction, and setData shows
 * or hides it on each bind.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Context;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 手术复合物料汇总
 *
 */
public class SHHS002HssphzViewHolder {
	/** 商品编号 **/
	private FGTextView tvBH;
	/** 品牌名称 **/
	private FGTextView tvPPMC;
	/** 商品名称 **/
	private FGTextView tvSPMC;
	/** 商品描述 **/
	private FGTextView tvSPMS;
	/** 批号 **/
	private FGTextView tvPh;
	/** 订购总数 **/
	private FGTextView tvDGZS;
	/** 已使用数量 **/
	private FGTextView tvYsysl;
	/** 已回收数量 **/
	private FGTextView tvYhssl;
	/** 未回收数量 **/
	private FGTextView tvWhssl;
	/**section视图*/
	private View sectionView;

	/**
	 * context is used only to set the embedded header's title; binds read their label strings from
	 * Constants.mContext instead.
	 */
	public SHHS002HssphzViewHolder(View view,Context context) {
		tvBH = (FGTextView) view.findViewById(R.id.tv_wlbh);
		tvPPMC = (FGTextView) view.findViewById(R.id.tv_brand);
		tvSPMC = (FGTextView) view.findViewById(R.id.tv_spmc);
		tvSPMS = (FGTextView) view.findViewById(R.id.tv_spms);
		tvPh = (FGTextView) view.findViewById(R.id.tv_ph);
		tvDGZS = (FGTextView) view.findViewById(R.id.tv_dgzs);
		tvYsysl = (FGTextView) view.findViewById(R.id.tv_ysysl);
		tvYhssl = (FGTextView) view.findViewById(R.id.tv_yhssl);
		tvWhssl = (FGTextView) view.findViewById(R.id.tv_whssl);
		sectionView = view.findViewById(R.id.shoushustction);
		FGTextView textconten = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
		// The title is set only here, and recycled rows keep this text.
		textconten.setText(context.getResources().getString(R.string.receiveGoodsList));
	}

	public FGTextView getTvBH() {
		return tvBH;
	}

	public FGTextView getTvPPMC() {
		return tvPPMC;
	}

	public FGTextView getTvSPMC() {
		return tvSPMC;
	}

	public FGTextView getTvSPMS() {
		return tvSPMS;
	}

	public FGTextView getTvPh() {
		return tvPh;
	}

	public FGTextView getTvDGZS() {
		return tvDGZS;
	}

	public FGTextView getTvYsysl() {
		return tvYsysl;
	}

	public FGTextView getTvYhssl() {
		return tvYhssl;
	}

	public FGTextView getTvWhssl() {
		return tvWhssl;
	}

	public View getSectionView() {
		return sectionView;
	}

	public void setData(CRKMXB crkmxb, boolean section) {
		// Code and brand are joined to their label strings; by Java string concatenation, a null
		// value appears as the text "null".
		tvBH.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
		tvPPMC.setText(Constants.mContext.getString(R.string.ppwz) + crkmxb.getPPMC());
		tvSPMC.setText(crkmxb.getSPMC());
		tvSPMS.setText(crkmxb.getSPMS());
		tvPh.setText(crkmxb.getSPPH());
		// The four quantities go through Util.objectTostring before display, the same conversion
		// the adapter uses for IDs.
		tvDGZS.setText(Util.objectTostring(crkmxb.getSL()));
		tvYsysl.setText(Util.objectTostring(crkmxb.getLCSY()));
		tvYhssl.setText(Util.objectTostring(crkmxb.getLCHS()));
		tvWhssl.setText(Util.objectTostring(crkmxb.getWHS()));

		// The header is set VISIBLE or GONE on every bind so a recycled row never keeps the
		// previous row's state.
		if (section) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}
}
