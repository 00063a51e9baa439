/*
 * Fills one review-record row from a CRKDB with its code, operator, recovery checker and status
 * name, and tints all four cells by the review status SHZT. The adapter calls setData on every
 * bind, passing whether the row's section header and foot view should show. Status text and colors
 * are resolved through the shared Constants.mContext instead of a context held by the holder.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 手术复合记录
 * 
 */
public class SHHS002HsjlViewHolder {
	/** 检货记录条形码 **/
	private FGTextView tvJHJL;
	/** 出库操作人 **/
	private FGTextView tvCKCZR;
	/** 回收清点人 **/
	private FGTextView tvHSQDR;
	/** 状态 **/
	private FGTextView tvZT;
	/** 底部视图 **/
	private View footView;
	/*section视图*/
	private View sectionView;

	/**
	 * Looks up the row's child views once so later binds skip findViewById; the layout must
	 * contain all six ids.
	 */
	public SHHS002HsjlViewHolder(View view) {
		tvJHJL = (FGTextView) view.findViewById(R.id.tv_jhjl);
		tvCKCZR = (FGTextView) view.findViewById(R.id.tv_ckczr);
		tvHSQDR = (FGTextView) view.findViewById(R.id.tv_hsqdr);
		tvZT = (FGTextView) view.findViewById(R.id.tv_zt);
		footView = view.findViewById(R.id.bhck_jhjl_foot);
		sectionView = view.findViewById(R.id.shhs002_hsjl_section);
	}

	public View getFootView() {
		return footView;
	}

	public View getSectionView() {
		return sectionView;
	}

	public FGTextView getTvJHJL() {
		return tvJHJL;
	}

	public FGTextView getTvCKCZR() {
		return tvCKCZR;
	}

	public FGTextView getTvZT() {
		return tvZT;
	}

	public void setData(CRKDB crkdb, boolean section, boolean isFoot) {
		// Constants.mContext must be set before any bind, because the status name and every
		// background color are resolved with it.
		Context mContext = Constants.mContext;
		tvJHJL.setText(Util.objectTostring(crkdb.getGUID()));
		tvCKCZR.setText(crkdb.getYHXM());
		// An empty or missing checker shows "-" instead of a blank cell.
		tvHSQDR.setText(TextUtils.isEmpty(Util.objectTostring(crkdb.getHSQDR()))? "-":Util.objectTostring(crkdb.getHSQDR()));
		tvZT.setText(crkdb.CRKZTMC(crkdb.getSHZT(), mContext));
		//按审核状态设置背景色
		if ("1".equals(crkdb.getSHZT())) {
			tvJHJL.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTongGuo));
			tvCKCZR.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorJianHuoJiLuTongGuo));
			tvHSQDR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTongGuo));
			tvZT.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTongGuo));
		} else if ("2".equals(crkdb.getSHZT())) {
			tvJHJL.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTuiHui));
			tvCKCZR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTuiHui));
			tvHSQDR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTuiHui));
			tvZT.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuTuiHui));
		} else if ("0".equals(crkdb.getSHZT())) {
			tvJHJL.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuDaiFuHe));
			tvCKCZR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuDaiFuHe));
			tvHSQDR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuDaiFuHe));
			tvZT.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuDaiFuHe));
		} else {
			// Any other SHZT, including null, gets this fallback color, because each check calls
			// equals on the constant string.
			tvJHJL.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuOther));
			tvCKCZR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuOther));
			tvHSQDR.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuOther));
			tvZT.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorJianHuoJiLuOther));
		}
		// Both toggles set VISIBLE or GONE explicitly, because a recycled row would otherwise keep
		// the previous row's visibility.
		if (section) {
			sectionView.setVisibility(View.VISIBLE);
		} else {
			sectionView.setVisibility(View.GONE);
		}

		if (isFoot) {
			footView.setVisibility(View.VISIBLE);
		} else {
			footView.setVisibility(View.GONE);
		}
	}
}
