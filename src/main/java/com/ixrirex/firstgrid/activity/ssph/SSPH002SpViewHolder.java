/*
 * Holds the views of one goods row and fills them from a CRKMXB line. The two-argument setData
 * writes raw values only. The three-argument one also prefixes the code and brand with labels.
 * With isFPD set, it shows the batch number and swaps the quantity label and value. The
 * constructor sets the header title from Constants.mContext, so that must be initialized first.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 服务订单详情列表里的商品ViewHolder
 * */
public class SSPH002SpViewHolder {
	// 物料编码
	private FGTextView tvBH;
	// 品牌名称
	private FGTextView tvPPMC;
	private FGTextView tvSPMC;
	private FGTextView tvSPMS;
	// 订购数
	private FGTextView tvDGZS;
	// 已发货数量
	private FGTextView tvYFHSL;
	// 待发货数量
	private FGTextView tvDFHSL;
	// 未拣货数量
	private FGTextView tvWJHSL;
	// 已拣货数量
	private FGTextView tvYJHSL;
	
	// 商品批号
	private FGTextView tvSPPH;
	/**
	 * Label beside tvDGZS; only the isFPD branch rewrites it.
	 */
	private FGTextView tvDGZSWZ;
	private View sectionView;

	public SSPH002SpViewHolder(View convertView) {
		tvBH = (FGTextView) convertView
				.findViewById(R.id.tv_wlbh);
		tvPPMC = (FGTextView) convertView
				.findViewById(R.id.tv_ppmc);
		tvSPMC = (FGTextView) convertView
				.findViewById(R.id.tv_spmc);
		tvSPMS = (FGTextView) convertView
				.findViewById(R.id.tv_spms);
		tvDGZS = (FGTextView) convertView
				.findViewById(R.id.tv_dgzs);
		tvYFHSL = (FGTextView) convertView
				.findViewById(R.id.tv_yfh);
		tvDFHSL = (FGTextView) convertView
				.findViewById(R.id.tv_dfh);
		tvWJHSL = (FGTextView) convertView
				.findViewById(R.id.tv_wjh);
		tvYJHSL = (FGTextView) convertView
				.findViewById(R.id.tv_yjh);
		sectionView = convertView
				.findViewById(R.id.shoushustction);
		tvSPPH = (FGTextView) convertView.findViewById(R.id.tv_spph);
		tvDGZSWZ = (FGTextView) convertView.findViewById(R.id.tv_dgzswz);
		FGTextView  tv = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
		tv.setText(Constants.mContext.getString(R.string.pikingGoodsList));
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
	 * Leaves tvPPMC, tvSPPH and tvDGZSWZ untouched, so on a reused view they keep whatever an
	 * earlier bind wrote.
	 */
	public void setData(CRKMXB crkmxb, boolean isVisible) {
		tvBH.setText(crkmxb.getSPBH());
		tvSPMC.setText(crkmxb.getSPMC());
		tvSPMS.setText(crkmxb.getSPMS());
		tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));
		tvYFHSL.setText(Util.objectTostring(crkmxb.getYFHSL()));
		tvDFHSL.setText(Util.objectTostring(crkmxb.getDFHSL()));
		
		tvWJHSL.setText(Util.objectTostring(crkmxb.getWPHSL()));
		tvYJHSL.setText(Util.objectTostring(crkmxb.getYJHSL()));

		if (isVisible) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 根据crkmxb对象设置view的值
	 * @param crkmxb
	 * @param isVisible
	 */
	public void setData(CRKMXB crkmxb, boolean isVisible, boolean isFPD) {
		// Code and brand get label prefixes here, unlike the two-argument overload; a null getter
		// value is appended as the text null by string concatenation.
		tvBH.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
		tvPPMC.setText(Constants.mContext.getString(R.string.ppwz) + crkmxb.getPPMC());
		tvSPMC.setText(crkmxb.getSPMC());
		tvSPMS.setText(crkmxb.getSPMS());
		// With isFPD false, tvSPPH's visibility and tvDGZSWZ's label are not reset, so a recycled
		// view keeps what an earlier true bind set; the adapter in this package always passes
		// true.
		if (isFPD) {
			tvSPPH.setText(Util.objectTostring(crkmxb.getSPPH()));
			tvSPPH.setVisibility(View.VISIBLE);
			tvDGZSWZ.setText(Constants.mContext.getString(R.string.DispatchedNum));
			// FPSL takes priority when present: FPSL 5 with DGSL 8 shows 5, while a null FPSL
			// shows 8.
			if (crkmxb.getFPSL() != null) {
				tvDGZS.setText(Util.objectTostring(crkmxb.getFPSL()));
			} else {
				tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));
			}
		} else {
			tvDGZS.setText(Util.objectTostring(crkmxb.getDGSL()));
		}
		tvYFHSL.setText(Util.objectTostring(crkmxb.getYFHSL()));
		tvDFHSL.setText(Util.objectTostring(crkmxb.getDFHSL()));
		
		tvWJHSL.setText(Util.objectTostring(crkmxb.getWPHSL()));
		tvYJHSL.setText(Util.objectTostring(crkmxb.getYJHSL()));

		// isVisible only toggles the embedded header; the header title stays as the constructor
		// set it.
		if (isVisible) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}

}
