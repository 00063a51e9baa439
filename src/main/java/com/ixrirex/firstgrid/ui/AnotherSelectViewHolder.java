/*
 * Caches the child views of one list row, so the adapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package com.ixrirex.firstgrid.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 推荐库位画面holder
 */

class AnotherSelectViewHolder {

	View anotherselectsectionheader001;// 头view
	View anotherselectsectionfooter001;// 尾view
	RelativeLayout lyCenter;//中心内容
	FGTextView txtSpph;// 商品批号
	FGTextView txtDate;// 日期
	FGTextView txtSl;// 数量
	FGImageView imgPj;// 拼接单

	/**
	 * Each id is looked up inside the row layout itself, including the embedded header and footer
	 * that the adapter shows or hides.
	 */
	public AnotherSelectViewHolder(View view){
		anotherselectsectionheader001 = view.findViewById(R.id.anotherselectsectionheader001);
		anotherselectsectionfooter001 = view
				.findViewById(R.id.anotherselectsectionfooter001);
		lyCenter = (RelativeLayout) view.findViewById(R.id.ly_center);
		txtSpph = (FGTextView) view.findViewById(R.id.txt_spph);
		txtDate = (FGTextView) view.findViewById(R.id.txt_date);
		txtSl = (FGTextView) view.findViewById(R.id.txt_sl);
		imgPj = (FGImageView) view.findViewById(R.id.img_pj);
	}

}
