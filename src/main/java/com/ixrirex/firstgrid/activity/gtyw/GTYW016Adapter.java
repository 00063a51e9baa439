/*
 * Shows JHTJDB records as a sectioned list, with section sizes taken from the map passed in; rows
 * are contiguous by section. Each row layout carries its own header and footer, and these are
 * shown only on a section's first and last rows. bolType decides whether headers use the youxiaoqi
 * or shengchanrqi string and whether rows show YXQZ or SCRQ. Tapping a row's centre returns that
 * record to the host GTYW016 activity as RESULT_OK and finishes it. One shared listener decides
 * which header title scrolls as a marquee.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class GTYW016Adapter extends SectionAdapter {

	private List<JHTJDB> mData;
	private Context mContext;
	private Map<Integer, Integer> mSectionPositionMap;
	private boolean bolType;
	
	/**
	 * sectionPositionMap keys are section indexes starting at 0, and its values are row counts.
	 * Every index up to the last section must be present, because getView unboxes each value.
	 */
	public GTYW016Adapter(Map<Integer, Integer> sectionPositionMap, List<JHTJDB> jhtjdbList, Context context, boolean bolType) {
		super(sectionPositionMap);
		mSectionPositionMap = sectionPositionMap;
		mData = jhtjdbList;
		mContext = context;
		this.bolType = bolType;
	}

	@Override
	public long getItemId(int position) {
		// The id is the list position, so ids change whenever the list does.
		return position;
	}

	@Override
	protected View getView(int section, int position, View convertView,
			ViewGroup parent) {
		AnotherSelectViewHolder viewHolder;
		// Recycled rows reuse the holder stored in the tag, so findViewById runs only when a row
		// is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.anotherselectcontentitem001, null);
			viewHolder = new AnotherSelectViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (AnotherSelectViewHolder) convertView.getTag();
		}
		View anotherselectsectionheader001 = viewHolder.anotherselectsectionheader001;
		View anotherselectsectionfooter001 = viewHolder.anotherselectsectionfooter001;
		if(bolType) {
			FGTextView txt_titleDate = (FGTextView) anotherselectsectionheader001.findViewById(R.id.txt_titleDate);
			txt_titleDate.setText(R.string.youxiaoqi);
		}
		else {
			FGTextView txt_titleDate = (FGTextView) anotherselectsectionheader001.findViewById(R.id.txt_titleDate);
			txt_titleDate.setText(R.string.shengchanrqi);
		}
		// 本分组最后一项之后的位置
		int sectionEnd = 0;
		// Adds the counts of sections 0..section to get the position just past this section. For
		// example, with counts {0:3, 1:2} and section 1, sectionEnd is 5, so only position 4 shows
		// the footer.
		for (int i = 0; i <= section; i++) {
			sectionEnd += mSectionPositionMap.get(i);
		}
		if (position == sectionEnd - 1) {
			anotherselectsectionfooter001.setVisibility(View.VISIBLE);
		}
		else {
			anotherselectsectionfooter001.setVisibility(View.GONE);
		}
		// Whether a row shows its header depends entirely on SectionAdapter.sectionVisible for
		// that position.
		if (sectionVisible(position)) {
			anotherselectsectionheader001.setVisibility(View.VISIBLE);
		}
		else {
			anotherselectsectionheader001.setVisibility(View.GONE);
		}
		setItemData(viewHolder, anotherselectsectionheader001, section, position);
		return convertView;
	}

	@Override
	public View getSectionView(int section) {
		// A new header is inflated on every call. Its title is the KWMC of the section's first
		// row, while inline headers show CKMC and KWMC together.
		View viewHeader = LayoutInflater.from(mContext).inflate(
				R.layout.anotherselectsectionheader001, null);
		FGTextView txt_kwTitle = (FGTextView) viewHeader.findViewById(R.id.txt_kwTitle);
		if(txt_kwTitle != null) {
			JHTJDB jhtjdb = (JHTJDB) getItem(getPositionForSection(section));
			txt_kwTitle.setText(jhtjdb.getKWMC());
			txt_kwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
			txt_kwTitle.setOnClickListener(kwTitleClickListener);
		}
		if(bolType) {
			FGTextView txt_titleDate = (FGTextView) viewHeader.findViewById(R.id.txt_titleDate);
			txt_titleDate.setText(R.string.youxiaoqi);
		}
		else {
			FGTextView txt_titleDate = (FGTextView) viewHeader.findViewById(R.id.txt_titleDate);
			txt_titleDate.setText(R.string.shengchanrqi);
		}
		return viewHeader;
	}
	
	private FGTextView txtKwTitle = null;
	/**
	 * Tapping an unscrolled title starts its marquee. Tapping the scrolling title again reverts it
	 * to an END ellipsis and clears txtKwTitle. Tapping a different title reverts the old one only
	 * if it is still attached, then the new title scrolls.
	 */
	private View.OnClickListener kwTitleClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(txtKwTitle == null) {
				txtKwTitle = (FGTextView) v;
				txtKwTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
			}
			else if(txtKwTitle == v) {
				txtKwTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				txtKwTitle = null;
			}
			else {
				if(txtKwTitle.isAttachedToWindow()) {
					txtKwTitle.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				}
				txtKwTitle = (FGTextView) v;
				txtKwTitle.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
			}
		}
	};
	
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}
	
	static class AnotherSelectViewHolder{
		View anotherselectsectionheader001;
		View anotherselectsectionfooter001;
		RelativeLayout lyCenter;
		FGTextView txtSpph;
		FGTextView txtDate;
		FGTextView txtSl;
		FGImageView imgPj;

		public AnotherSelectViewHolder(View view){
			anotherselectsectionheader001 = view.findViewById(R.id.anotherselectsectionheader001);
			anotherselectsectionfooter001 = view.findViewById(R.id.anotherselectsectionfooter001);
			lyCenter = (RelativeLayout) view.findViewById(R.id.ly_center);
			txtSpph = (FGTextView) view.findViewById(R.id.txt_spph);
			txtDate = (FGTextView) view.findViewById(R.id.txt_date);
			txtSl = (FGTextView) view.findViewById(R.id.txt_sl);
			imgPj = (FGImageView) view.findViewById(R.id.img_pj);
		}
	}

	private void setItemData(AnotherSelectViewHolder viewHolder, View anotherselectsectionheader001, int section, final int position) {
		FGTextView txtSpph = viewHolder.txtSpph;
		FGTextView txtDate = viewHolder.txtDate;
		FGTextView txtSl = viewHolder.txtSl;
		FGImageView imgPj = viewHolder.imgPj;
		// Resets every field first, because a recycled row still holds the previous record's
		// values.
		txtSpph.setText("");
		imgPj.setVisibility(View.GONE);
		txtDate.setText("");
		txtSl.setText("0");
		
		JHTJDB jhtjdb = (JHTJDB) getItem(position);
		FGTextView txt_kwTitle = (FGTextView) anotherselectsectionheader001.findViewById(R.id.txt_kwTitle);
		if(txt_kwTitle != null) {
			txt_kwTitle.setText(jhtjdb.getCKMC() + " - " + jhtjdb.getKWMC());
			txt_kwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
			txt_kwTitle.setOnClickListener(kwTitleClickListener);
		}
		//批号
		txtSpph.setText(Util.objectTostring(jhtjdb.getSPPH()));
		//判断批号左侧图标显示，以下情况不显示，否则显示：
//		1、所有人为0；
//		2、所有人为空；
//		3、所有人为当前登录公司
		if (jhtjdb.getShow_owner_id() == null ||
				jhtjdb.getShow_owner_id().compareTo(BigInteger.ZERO) == 0 ||
				Util.objectTostring(UserInfoManager.getInstance().zzjgId()).equals(Util.objectTostring(jhtjdb.getShow_owner_id()))) {
			// The owner ids are compared as strings, so an owner equal to the logged-in zzjgId
			// hides the icon in the same way as a null or zero owner.
			imgPj.setVisibility(View.GONE);
		}
		else {
			imgPj.setVisibility(View.VISIBLE);
		}
		//时间
		if(bolType) {
			// The pattern yy.M.d gives a two-digit year, with month and day written without
			// leading zeros.
			txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(jhtjdb.getYXQZ()), "yy.M.d"));
		}
		else {
			txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(jhtjdb.getSCRQ()), "yy.M.d"));
		}
		//数量
		txtSl.setText(Util.objectTostring(jhtjdb.getSL()));
		// A fresh listener is set on every bind so that recycled rows report their current
		// position rather than the one they were first bound to.
		viewHolder.lyCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAnotherSelect(position);
			}
		});
	}

	/**
	 * mContext must be a GTYW016, since the casts fail otherwise. The position extra is added only
	 * when the activity reports a non-negative position.
	 */
	private void getAnotherSelect(int position){
		JHTJDB jhtjdb = mData.get(position);

		Intent intent = new Intent();
		intent.putExtra("JHTJDB", jhtjdb);
		if(((GTYW016) mContext).getPosition() >= 0){
			intent.putExtra("position", ((GTYW016) mContext).getPosition());
		}
		((GTYW016) mContext).setResult(Activity.RESULT_OK, intent);
		((GTYW016) mContext).finish();
	}
}
