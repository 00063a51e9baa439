/*
 * Holds the child views of one goods row so that each is looked up once with findViewById. The
 * constructor resolves every view from the row layout and gives text fields an empty default and
 * count fields "0". It then uses intQFBS to lock one of the three quantity inputs, each an edit
 * box with minus and plus buttons, while the other two stay editable. The fields have package
 * access, so classes in this package read and set them directly.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class SHHS004ViewHolder {
	FGTextView txtSPBH; // 商品编码（必填）
	FGTextView txtPPMC;// 品牌名称
	LinearLayout mItemContainer;
	
	FGTextView txtSPMC;// 商品名称（必填）
	FGTextView txtSPMS;// 商品描述
	FGTextView btnMJ;
	FGTextView txtSPPH;// 商品批号（必填）
	FGTextView txtDGZS;// 单轨张数
	FGEditText edtWHSSL;// 未回收数量
	FGTextView btnWHSSLSub;
	FGTextView btnWHSSLPlus;
	FGTextView txtLCHS;// 累次回收
	FGTextView txtLCSY;// 累次使用
	FGEditText edtBCHS;// 本次回收
	FGTextView btnBCHSSub;
	FGTextView btnBCHSPlus;
	FGEditText edtBCSY;// 本次使用
	FGTextView btnBCSYSub;
	FGTextView btnBCSYPlus;
	FGTextView txtZMQS;// 张码区数
	
	View shhs004itemsectionheader001; // 商品行Cell，表头部分
	
	/**
	 * convertView must be inflated from a layout that holds every id used here, because each
	 * lookup is cast and used at once; a missing id gives null and the next setText or setEnabled
	 * call throws.
	 */
	public SHHS004ViewHolder(View convertView, int intQFBS) {
		txtSPBH = (FGTextView) convertView
				.findViewById(R.id.txt_spbh);
		// Text fields are cleared and count fields are set to "0" right after lookup, so a new row
		// starts blank with zero counts.
		txtSPBH.setText("");
		txtPPMC = (FGTextView) convertView
				.findViewById(R.id.txt_ppmc);
		txtPPMC.setText("");
		mItemContainer = (LinearLayout) convertView
				.findViewById(R.id.item_container);
		txtSPMC = (FGTextView) convertView
				.findViewById(R.id.txt_spmc);
		txtSPMC.setText("");
		txtSPMS = (FGTextView) convertView
				.findViewById(R.id.txt_spms);
		txtSPMS.setText("");
		btnMJ = (FGTextView) convertView
				.findViewById(R.id.btn_MJ);
		txtSPPH = (FGTextView) convertView
				.findViewById(R.id.txt_spph);
		txtSPPH.setText("");
		txtDGZS = (FGTextView) convertView
				.findViewById(R.id.txt_dgzs);
		txtDGZS.setText("0");
		edtWHSSL = (FGEditText) convertView
				.findViewById(R.id.edt_whssl);
		edtWHSSL.setText("0");
		btnWHSSLSub = (FGTextView) convertView.findViewById(R.id.btn_whssub);
		btnWHSSLPlus = (FGTextView) convertView.findViewById(R.id.btn_whsplus);
		txtLCHS = (FGTextView) convertView
				.findViewById(R.id.txt_lchs);
		txtLCHS.setText("0");
		txtLCSY = (FGTextView) convertView
				.findViewById(R.id.txt_lcsy);
		txtLCSY.setText("0");
		edtBCHS = (FGEditText) convertView
				.findViewById(R.id.edt_bchs);
		edtBCHS.setText("0");
		btnBCHSSub = (FGTextView) convertView.findViewById(R.id.btn_bchssub);
		btnBCHSPlus = (FGTextView) convertView.findViewById(R.id.btn_bchsplus);
		edtBCSY = (FGEditText) convertView
				.findViewById(R.id.edt_bcsy);
		edtBCSY.setText("0");
		btnBCSYSub = (FGTextView) convertView.findViewById(R.id.btn_bcsysub);
		btnBCSYPlus = (FGTextView) convertView.findViewById(R.id.btn_bcsyplus);
		
		// 根据企方必填回收回收页面控件启用状态
		if(intQFBS == 0) // 0 本次回收不可编辑，1 本次使用不可编辑，2 未回收数量不可编辑
		{
			// 本次回收
			edtBCHS.setEnabled(false);
			// INVISIBLE rather than GONE hides the minus and plus buttons but keeps their space,
			// so the row does not shift between modes; the disabled edit box itself stays visible.
			btnBCHSSub.setVisibility(View.INVISIBLE);
			btnBCHSPlus.setVisibility(View.INVISIBLE);
			
			// 本次使用
			edtBCSY.setEnabled(true);
			btnBCSYSub.setVisibility(View.VISIBLE);
			btnBCSYPlus.setVisibility(View.VISIBLE);
			
			// 未回收数量
			edtWHSSL.setEnabled(true);
			btnWHSSLSub.setVisibility(View.VISIBLE);
			btnWHSSLPlus.setVisibility(View.VISIBLE);
		}
		else if(intQFBS == 1)
		{
			// 本次回收
			edtBCHS.setEnabled(true);
			btnBCHSSub.setVisibility(View.VISIBLE);
			btnBCHSPlus.setVisibility(View.VISIBLE);
			
			// 本次使用
			edtBCSY.setEnabled(false);
			btnBCSYSub.setVisibility(View.INVISIBLE);
			btnBCSYPlus.setVisibility(View.INVISIBLE);
			
			// 未回收数量
			edtWHSSL.setEnabled(true);
			btnWHSSLSub.setVisibility(View.VISIBLE);
			btnWHSSLPlus.setVisibility(View.VISIBLE);
		}
		else if(intQFBS == 2)
		{
			// 本次回收
			edtBCHS.setEnabled(true);
			btnBCHSSub.setVisibility(View.VISIBLE);
			btnBCHSPlus.setVisibility(View.VISIBLE);
			
			// 本次使用
			edtBCSY.setEnabled(true);
			btnBCSYSub.setVisibility(View.VISIBLE);
			btnBCSYPlus.setVisibility(View.VISIBLE);
			
			// 未回收数量
			edtWHSSL.setEnabled(false);
			// Value 2 locks the un-recycled quantity and opens the other two. A value other than
			// 0, 1 or 2 matches no branch and leaves all three inputs as the layout defines them.
			btnWHSSLSub.setVisibility(View.INVISIBLE);
			btnWHSSLPlus.setVisibility(View.INVISIBLE);
		}
		
		txtZMQS = (FGTextView) convertView
				.findViewById(R.id.txt_zmqs);
		txtZMQS.setText("0");
		
		shhs004itemsectionheader001 = convertView.findViewById(R.id.shhs004itemsectionheader001);
	}	
}
