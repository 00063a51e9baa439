/*
 * Lists CRKMXB records in a landscape RecyclerView and groups consecutive records that share a
 * KWID under one anchor header. For each position, onBindViewHolder compares the record with its
 * neighbours. The first record of a run shows the header with its KWLJ text and the title row,
 * later records hide them, and the last record of a run shows the bottom divider. marqueePosition
 * is shared by binding and the header click handler and marks the one header that is selected and
 * scrolls its text. Tapping another header moves the selection there; tapping the selected header
 * opens the activity's right menu.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class HSFH005LandscapeAdapter extends RecyclerView.Adapter<HSFH005LandscapeAdapter.ViewHolder> {
	/**
	 * Fixed at construction. When true, each row also shows the SFYPT and YPTBCSL columns.
	 */
	private boolean isAutoReplenish;
	/**
	 * Position of the selected header. It starts at 0, the first row, which always opens a group
	 * when the list is not empty.
	 */
	private int     marqueePosition = 0;

	public int getMarqueePosition() {
		return marqueePosition;
	}

	/**
	 * Only stores the value; the caller must notify the affected rows for the change to appear on
	 * screen.
	 */
	public void setMarqueePosition(int marqueePosition) {
		this.marqueePosition = marqueePosition;
	}

	private Context               context;
	private LayoutInflater        layoutInflater;
	private List<CRKMXB>          objects;

	public HSFH005LandscapeAdapter(Context context, List<CRKMXB> objects, boolean isAutoReplenish) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.objects = objects;
		this.isAutoReplenish = isAutoReplenish;
	}


	@Override
	public int getItemCount() {
		return objects == null ? 0 : objects.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = layoutInflater.inflate(R.layout.hsfh005_item_landscape, parent, false);
		return new ViewHolder(view);
	}

	@Override public void onBindViewHolder(ViewHolder holder, final int position) {

		final CRKMXB itemObject = objects.get(position);
		CRKMXB   previousItem;
		CRKMXB   nextItem;
		// The neighbours are null at the ends of the list, so position 0 always starts a group and
		// the last position always ends one.
		if (position != 0) {
			previousItem = objects.get(position - 1);
		} else {
			previousItem = null;
		}
		if (position != objects.size() - 1) {
			nextItem = objects.get(position + 1);
		} else {
			nextItem = null;
		}

		// A header is drawn when there is no previous record or the previous KWID differs. For
		// example, KWIDs A, A, B give headers at positions 0 and 2 only. getKWID must not return
		// null here.
		if (null == previousItem || (null != previousItem && !itemObject.getKWID().equals(previousItem.getKWID()))) {
			holder.layoutAnchor.setVisibility(View.VISIBLE);
			holder.layoutTitles.setVisibility(View.VISIBLE);
			holder.tvAnchor.setText(itemObject.getKWLJ());
			// The selected header gets the selected state, the marquee style and focus; every
			// other header drops all three.
			if (marqueePosition == position) {
				holder.layoutAnchor.setSelected(true);
				holder.tvAnchor.setSelected(true);
				holder.fontIcon.setSelected(true);
				holder.tvAnchor.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
				holder.tvAnchor.requestFocus();
			} else {
				holder.layoutAnchor.setSelected(false);
				holder.tvAnchor.setSelected(false);
				holder.fontIcon.setSelected(false);
				holder.tvAnchor.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
				holder.tvAnchor.clearFocus();
			}

			holder.layoutAnchor.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {

					if (marqueePosition == position) {
						((HSFH005) context).showRightMenu(position);
					} else {
						// Both the old and the new positions are refreshed, so the old header
						// loses its marquee and the tapped one gains it. For example, moving from
						// 0 to 3 rebinds rows 0 and 3.
						int temp = marqueePosition;
						marqueePosition = position;
						notifyItemChanged(temp);
						notifyItemChanged(position);
					}

				}
			});

			holder.fontIcon.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					((HSFH005) context).showRightMenu(position);
				}
			});
		} else {
			// A recycled holder may have been a header before, so the marquee style, focus and
			// both click listeners are reset here.
			holder.tvAnchor.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
			holder.tvAnchor.clearFocus();
			holder.layoutAnchor.setVisibility(View.GONE);
			holder.layoutTitles.setVisibility(View.GONE);
			holder.layoutAnchor.setOnClickListener(null);
			holder.fontIcon.setOnClickListener(null);
		}

		// The divider is hidden only when the next record shares this KWID, so it appears once at
		// the end of each group.
		if (null != nextItem && itemObject.getKWID().equals(nextItem.getKWID())) {
			holder.vBottomDivider.setVisibility(View.GONE);
		} else {
			holder.vBottomDivider.setVisibility(View.VISIBLE);
		}

		holder.tvSPBHValue.setText(itemObject.getSPBH());
		holder.tvPPMCValue.setText(itemObject.getPPMC());
		holder.tvSPPHValue.setText(itemObject.getSPPH());
		holder.tvGGXHValue.setText(itemObject.getSPMS());
		holder.tvSPMCValue.setText(itemObject.getSPMC());
		holder.tvBCRKSLValue.setText(itemObject.getSL() + "");
		if (isAutoReplenish) {
			holder.tvSFYPTTitle.setVisibility(View.VISIBLE);
			holder.tvSFYPTValue.setVisibility(View.VISIBLE);
			holder.tvYPTBCSLTitle.setVisibility(View.VISIBLE);
			holder.tvYPTBCSLValue.setVisibility(View.VISIBLE);
			// Shows yes only when the string form of KWLX is exactly "1"; any other value shows
			// no.
			holder.tvSFYPTValue.setText(Util.objectTostring(itemObject.getKWLX()).equals("1") ? context.getString(R.string.yes) : context.getString(R.string.no));
			holder.tvYPTBCSLValue.setText(itemObject.getTrans_qty() + "");
		} else {
			holder.tvSFYPTTitle.setVisibility(View.GONE);
			holder.tvSFYPTValue.setVisibility(View.GONE);
			holder.tvYPTBCSLTitle.setVisibility(View.GONE);
			holder.tvYPTBCSLValue.setVisibility(View.GONE);
			holder.tvSFYPTValue.setText("");
			holder.tvYPTBCSLValue.setText("");
		}
	}


	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_anchor) FGTextView    tvAnchor;
		@BindView(R.id.font_icon) FontIconView  fontIcon;
		@BindView(R.id.layout_anchor) RelativeLayout layoutAnchor;
		@BindView(R.id.tv_SPBH_Title) TextView        tvSPBHTitle;
		@BindView(R.id.tv_PPMC_Title) TextView        tvPPMCTitle;
		@BindView(R.id.tv_SPPH_Title) TextView        tvSPPHTitle;
		@BindView(R.id.tv_GGXH_Title) TextView        tvGGXHTitle;
		@BindView(R.id.tv_SPMC_Title) TextView        tvSPMCTitle;
		@BindView(R.id.tv_SFYPT_Title) TextView       tvSFYPTTitle;
		@BindView(R.id.tv_BCRKSL_Title) TextView      tvBCRKSLTitle;
		@BindView(R.id.tv_YPTBCSL_Title) TextView     tvYPTBCSLTitle;
		@BindView(R.id.layout_titles) LinearLayout    layoutTitles;
		@BindView(R.id.tv_SPBH_Value) TextView        tvSPBHValue;
		@BindView(R.id.tv_PPMC_Value) TextView        tvPPMCValue;
		@BindView(R.id.tv_SPPH_Value) TextView        tvSPPHValue;
		@BindView(R.id.tv_GGXH_Value) TextView        tvGGXHValue;
		@BindView(R.id.tv_SPMC_Value) TextView        tvSPMCValue;
		@BindView(R.id.tv_SFYPT_Value) TextView       tvSFYPTValue;
		@BindView(R.id.tv_BCRKSL_Value) TextView      tvBCRKSLValue;
		@BindView(R.id.tv_YPTBCSL_Value) TextView     tvYPTBCSLValue;
		@BindView(R.id.layout_values) LinearLayout    layoutValues;
		@BindView(R.id.v_bottom_divider) View         vBottomDivider;


		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
