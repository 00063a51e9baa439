/*
 * Holds the views of one patient-and-doctors row and fills them from either a DDB order or a
 * GJModel001.OrderBean. Both setData overloads write BRXM, the BRXB value passed through
 * Util.getSex, ZYH, CWH and up to four doctor names. They hide each secondary doctor row whose
 * name is blank. The header title is set once in the constructor from Constants.mContext, which
 * must already be set; setData only toggles the header's visibility.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 服务订单详情里的受诊人信息ViewHolder
 */
public class SSPH002RyxxViewHolder {
	private FGTextView tvSsys1;
	private FGTextView tvSsys2;
	private FGTextView tvSsys3;
	private FGTextView tvSsys4;
	private FGTextView tvBrxm;
	private FGTextView tvXb;
	private FGTextView tvZyh;
	private FGTextView tvBrcwh;
	/**
	 * Rows for the three secondary doctors; the first doctor's text has no row handle here and is
	 * never hidden.
	 */
	private RelativeLayout rlYs2;
	private RelativeLayout rlYs3;
	private RelativeLayout rlYs4;
	/**
	 * Embedded header inside the row, shown or hidden by setData's isVisible.
	 */
	private View sectionView;
	private RelativeLayout layout_editPatientInfo;
	public SSPH002RyxxViewHolder(View convertView) {
		tvSsys1 = (FGTextView) convertView
				.findViewById(R.id.tv_ssys1);
		tvSsys2 = (FGTextView) convertView
				.findViewById(R.id.tv_ssys2);
		tvSsys3 = (FGTextView) convertView
				.findViewById(R.id.tv_ssys3);
		tvSsys4 = (FGTextView) convertView
				.findViewById(R.id.tv_ssys4);
		
		tvBrxm = (FGTextView) convertView
				.findViewById(R.id.tv_brxm);
		tvXb = (FGTextView) convertView
				.findViewById(R.id.tv_xb);
		tvZyh = (FGTextView) convertView
				.findViewById(R.id.tv_zyh);
		tvBrcwh = (FGTextView) convertView
				.findViewById(R.id.tv_brcwh);
		rlYs2 = (RelativeLayout) convertView
				.findViewById(R.id.rl_ys2);
		rlYs3 = (RelativeLayout) convertView
				.findViewById(R.id.rl_ys3);
		rlYs4 = (RelativeLayout) convertView
				.findViewById(R.id.rl_ys4);
		// The header title is written only here, not in setData, so a recycled view keeps it
		// across binds.
		sectionView = convertView.findViewById(R.id.shoushustction);
		TextView  tv = (TextView) convertView.findViewById(R.id.ssdd_ssxx);
		tv.setText(Constants.mContext.getString(R.string.staffInfo));
		layout_editPatientInfo = (RelativeLayout) convertView.findViewById(R.id.layout_editPatientInfo);
	}

	public FGTextView getTvSsys1() {
		return tvSsys1;
	}

	public FGTextView getTvSsys2() {
		return tvSsys2;
	}
	
	public FGTextView getTvSsys3() {
		return tvSsys3;
	}
	
	public FGTextView getTvSsys4() {
		return tvSsys4;
	}

	public FGTextView getTvBrxm() {
		return tvBrxm;
	}

	public FGTextView getTvXb() {
		return tvXb;
	}

	public FGTextView getTvZyh() {
		return tvZyh;
	}
	
	public FGTextView getTvBrcwh() {
		return tvBrcwh;
	}
	
	public RelativeLayout getRlYs2() {
		return rlYs2;
	}
	public RelativeLayout getRlYs3() {
		return rlYs3;
	}
	
	public RelativeLayout getRlYs4() {
		return rlYs4;
	}

	public View getSectionView() {
		return sectionView;
	}
	
	public RelativeLayout getLayoutEditPatientInfo() {
		return layout_editPatientInfo;
	}
	
	/**
	 * 用服务订单表的model设置view的值
	 * @param ddb
	 * @param isVisible
	 */
	public void setData(DDB ddb, boolean isVisible) {
		tvBrxm.setText(ddb.getBRXM());
		tvXb.setText(Util.getSex(ddb.getBRXB()));
		tvZyh.setText(ddb.getZYH());


		tvBrcwh.setText(ddb.getCWH());

		// 接诊医生
		tvSsys1.setText(ddb.getYSMC());
		// 副接诊医生1
		tvSsys2.setText(ddb.getFSYSMC1());
		// 副接诊医生2
		tvSsys3.setText(ddb.getFSYSMC2());
		// 副接诊医生3
		tvSsys4.setText(ddb.getFSYSMC3());

		// Each secondary row is set visible or gone on every bind, so a reused view never carries
		// the previous order's state; a row hides when Util.isNullAndEmptyWithString is true for
		// its name.
		if (Util.isNullAndEmptyWithString(ddb.getFSYSMC1())) {
			rlYs2.setVisibility(View.GONE);
		} else {
			rlYs2.setVisibility(View.VISIBLE);
		}
		if (Util.isNullAndEmptyWithString(ddb.getFSYSMC2())) {
			rlYs3.setVisibility(View.GONE);
		} else {
			rlYs3.setVisibility(View.VISIBLE);
		}

		if (Util.isNullAndEmptyWithString(ddb.getFSYSMC3())) {
			rlYs4.setVisibility(View.GONE);
		} else {
			rlYs4.setVisibility(View.VISIBLE);
		}

		// In the adapter in this package, isVisible is the sectionVisible result for the row's
		// position.
		if (isVisible) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}

	/**
	 * 用OrderBean设置view的值
	 * @param ddb
	 * @param isVisible
     */
	public void setData(GJModel001.OrderBean ddb, boolean isVisible) {
		// Same rules as the DDB overload; only the doctor names come from the YSXM getters instead
		// of YSMC.
		tvBrxm.setText(ddb.getBRXM());
		tvXb.setText(Util.getSex(ddb.getBRXB()));
		tvZyh.setText(ddb.getZYH());


		tvBrcwh.setText(ddb.getCWH());

		// 接诊医生
		tvSsys1.setText(ddb.getYSXM());
		// 副接诊医生1
		tvSsys2.setText(ddb.getFSYSXM1());
		// 副接诊医生2
		tvSsys3.setText(ddb.getFSYSXM2());
		// 副接诊医生3
		tvSsys4.setText(ddb.getFSYSXM3());

		if (Util.isNullAndEmptyWithString(ddb.getFSYSXM1())) {
			rlYs2.setVisibility(View.GONE);
		} else {
			rlYs2.setVisibility(View.VISIBLE);
		}
		if (Util.isNullAndEmptyWithString(ddb.getFSYSXM2())) {
			rlYs3.setVisibility(View.GONE);
		} else {
			rlYs3.setVisibility(View.VISIBLE);
		}

		if (Util.isNullAndEmptyWithString(ddb.getFSYSXM3())) {
			rlYs4.setVisibility(View.GONE);
		} else {
			rlYs4.setVisibility(View.VISIBLE);
		}

		if (isVisible) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}
}
