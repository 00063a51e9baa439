/*
 * Binds the location sections built by AnotherSelect to the section list and turns a tapped row
 * into the activity's result. Row positions run across all sections, so getView, setItemData and
 * getAnotherSelect sum the counts in mSectionPositionMap to find where a section starts or ends.
 * Each row shows the single batch entry of one KWSPDetail: batch number, a date picked by bolType,
 * stock quantity and a splice icon. getItem is indexed by section, not by row.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class AnotherSelectAdapter extends SectionAdapter {

	private Map<Integer, Integer> mSectionPositionMap;
	private List<KWSPB> mData;
	private Context mContext;
	private boolean bolType;

	/**
	 * mContext must be an AnotherSelect, since getAnotherSelect casts it to read the quantity, set
	 * the result and finish.
	 */
	public AnotherSelectAdapter(Map<Integer, Integer> sectionPositionMap, List<KWSPB> mData, Context mContext, boolean bolType) {
		super(sectionPositionMap);
		this.mSectionPositionMap = sectionPositionMap;
		this.mData = mData;
		this.mContext = mContext;
		this.bolType = bolType;
	}

	@Override
	protected View getView(int section, final int position, View convertView, ViewGroup parent) {

		final AnotherSelectViewHolder anotherSelectViewHolder;
		if (convertView == null) {
			// A row is inflated once, and its child views are cached in a holder kept in the tag
			// for reuse when recycled.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.anotherselectcontentitem001, null);
			anotherSelectViewHolder = new AnotherSelectViewHolder(convertView);
			convertView.setTag(anotherSelectViewHolder);
		} else {
			anotherSelectViewHolder = (AnotherSelectViewHolder) convertView.getTag();
		}

		View anotherselectsectionheader001 = anotherSelectViewHolder.anotherselectsectionheader001;// 头view
		View anotherselectsectionfooter001 = anotherSelectViewHolder.anotherselectsectionfooter001;// 尾view

		if (bolType) {
			FGTextView txtDate = (FGTextView) anotherselectsectionheader001.findViewById(R.id.txt_titleDate);// 日期显示
			txtDate.setText(R.string.youxiaoqi);
		} else {
			FGTextView txtDate = (FGTextView) anotherselectsectionheader001.findViewById(R.id.txt_titleDate);// 日期显示
			txtDate.setText(R.string.shengchanrqi);
		}

		// A section's last global position is the sum of counts up to and including it, minus one;
		// with {0:2, 1:1} section 0 ends at 1 and section 1 at 2, and only that row shows the
		// footer.
		int intCountTmp = 0;
		for (int i = 0; i <= section; i++) {
			intCountTmp += mSectionPositionMap.get(i);
		}
		intCountTmp--;
		if (position == intCountTmp) {
			anotherselectsectionfooter001.setVisibility(View.VISIBLE);
		} else {
			anotherselectsectionfooter001.setVisibility(View.GONE);
		}

		if (sectionVisible(position)) {
			anotherselectsectionheader001.setVisibility(View.VISIBLE);
		} else {
			anotherselectsectionheader001.setVisibility(View.GONE);
		}

		setItemData(anotherSelectViewHolder, anotherselectsectionheader001, section, position);

		return convertView;
	}

	/**
	 * Inflates a fresh header on each call, filling the location path and the same date label used
	 * inside rows.
	 */
	@Override
	public View getSectionView(int section) {

		View convertView = LayoutInflater.from(mContext).inflate(R.layout.anotherselectsectionheader001, null);

		// 库位路径标签
		FGTextView fGTextView = (FGTextView) convertView.findViewById(R.id.txt_kwTitle);

		// 库位路径赋值
		if (fGTextView != null) {
			fGTextView.setText(((KWSPB) getItem(section)).getKWLJ());
			fGTextView.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);// 滚动缩放
		}

		if (bolType) {
			FGTextView txtDate = (FGTextView) convertView.findViewById(R.id.txt_titleDate);// 日期显示
			txtDate.setText(R.string.youxiaoqi);
		} else {
			FGTextView txtDate = (FGTextView) convertView.findViewById(R.id.txt_titleDate);// 日期显示
			txtDate.setText(R.string.shengchanrqi);
		}

		return convertView;
	}

	/**
	 * Called with a section index and returns that section's KWSPB.
	 */
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 设定Item数据
	private void setItemData(AnotherSelectViewHolder anotherSelectViewHolder, View sectionView, int section, final int position) {

		FGTextView txtSpph = anotherSelectViewHolder.txtSpph;// 商品批号
		FGTextView txtDate = anotherSelectViewHolder.txtDate;// 日期
		FGTextView txtSl = anotherSelectViewHolder.txtSl;// 数量
		FGImageView imgPj = anotherSelectViewHolder.imgPj;// 拼接单

		// Cleared first because a recycled view still holds the previous row's values.
		txtSpph.setText("");
		imgPj.setVisibility(View.GONE);
		txtDate.setText("");
		txtSl.setText("0");

		// Sums the counts of earlier sections to get this section's first position; position 2 in
		// section 1 with {0:2, 1:1} gives offset 2 and row 0.
		int intCountTmp = 0;
		for (int i = 0; i < section; i++) {
			intCountTmp += mSectionPositionMap.get(i);
		}
		KWSPB tmpKWSPB = (KWSPB) getItem(section);
		// Index 0 suffices because iniData gives every KWSPDetail exactly one property.
		KWSPDetailProperty tmpKWSPDetailProperty = (KWSPDetailProperty) ((KWSPDetail) tmpKWSPB.getKWSPDetail().get(position - intCountTmp)).getKWSPDetailProperty().get(0);// 0:只有一条

		FGTextView fGTextView = (FGTextView) sectionView.findViewById(R.id.txt_kwTitle);

		// 库位路径赋值
		if (fGTextView != null) {
			fGTextView.setText(tmpKWSPB.getKWLJ());
			fGTextView.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);// 滚动缩放
		}

		txtSpph.setText(tmpKWSPDetailProperty.getSPPH());

		// 拼接单
		if ((tmpKWSPDetailProperty.getShow_owner_id() != null) && !BigInteger.ZERO.equals(tmpKWSPDetailProperty.getShow_owner_id())) {
			// Reached only for a set, non-zero owner id; the icon shows when, as text, it differs
			// from the user's organisation id.
			if (!Util.objectTostring(UserInfoManager.getInstance().zzjgId()).equals(Util.objectTostring(tmpKWSPDetailProperty.getShow_owner_id()))) {
				imgPj.setVisibility(View.VISIBLE);
			} else {
				imgPj.setVisibility(View.GONE);
			}
		} else {
			imgPj.setVisibility(View.GONE);
		}

		if (bolType) {
			txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(tmpKWSPDetailProperty.getYXQZ()), "yy.M.d"));
		} else {
			txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(tmpKWSPDetailProperty.getSCRQ()), "yy.M.d"));
		}
		txtSl.setText(Util.objectTostring(tmpKWSPDetailProperty.getKCSL()));

		// Set on every bind so a recycled row reports its current position.
		anotherSelectViewHolder.lyCenter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				getAnotherSelect(position);
			}
		});
	}

	/**
	 * Adds up counts in intCount until position falls inside a section; intCount then holds that
	 * section's start. Example: {0:2, 1:1}, position 2 skips section 0, lands in section 1 with
	 * intCount 2, row 0.
	 */
	private void getAnotherSelect(int position) {
		// 查找选中项所在的段
		int sectionTmp = 0;
		int intCount = 0;
		for (int i = 0; i < mSectionPositionMap.size(); i++) {
			if ((position >= intCount) && (position < (intCount + mSectionPositionMap.get(i)))) {
				sectionTmp = i;
				break;
			}
			intCount += mSectionPositionMap.get(i);
		}

		KWSPB tmpKWSPB = mData.get(sectionTmp);
		KWSPDetail tmpKWSPDetail = (KWSPDetail) tmpKWSPB.getKWSPDetail().get(position - intCount);
		// The returned detail carries the activity's current remaining quantity.
		tmpKWSPDetail.setSXSL(((AnotherSelect) mContext).getIntSXSL());// 剩余需要入库数量
		// 准备返回的页面参数
		Intent it = new Intent();

		Bundle b = new Bundle();
		b.putSerializable("KWSPB", tmpKWSPB);
		b.putSerializable("KWSPDetail", tmpKWSPDetail);

		// setResult with RESULT_OK before finish is what delivers both extras to the caller.
		it.putExtras(b);

		((AnotherSelect) mContext).setResult(Activity.RESULT_OK, it);

		((AnotherSelect) mContext).finish();
	}
}
