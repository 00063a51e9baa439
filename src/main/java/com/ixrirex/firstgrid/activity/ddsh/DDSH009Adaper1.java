/*
 * Renders one record's detail screen as a sectioned list, using the given DDB, a list of CRKMXB
 * rows and an FWHTID string. Section 0 is an editable header whose rows, tagged 1 to 4, forward
 * clicks to the registered OnItemClickListener. Sections 1 and 2 bind the DDB through SSPH002 view
 * holders, section 3 binds CRKMXB entries, and section 4 is a button tagged 5. Section headers and
 * holder section views open SideMenu for a result. The setters only update views that
 * getSectionView(0) has already cached, so they are ignored until that header exists, and
 * setRemark also stores the text for later binds.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DDSH009Adaper1 extends SectionAdapter {

	private Context mContext;
	private ArrayList<KWSPB> arrKWSPB;
	/**
	 * Only the constructors assign this (to false); when true, the goods row index in getView
	 * shifts down one more.
	 */
	private boolean isJianHuo;// 有已经检货商品
	/**
	 * Both constructors assign context before any click can fire; the cast to Activity below means
	 * the adapter must be built with an Activity context.
	 */
	View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(context, SideMenu.class);
			i.putExtra("isFromPag", "HSFH003");
			// 用Bundle携带数据
			Bundle bundle = new Bundle();
			// The cast is only for the call signature, since mData is already an ArrayList;
			// ArrayList is Serializable, so the three section titles travel in the bundle under
			// "values".
			bundle.putSerializable("values", (ArrayList<String>) mData);
			i.putExtras(bundle);
			Activity activity = (Activity) context;
			// Request code 901 is what the hosting Activity's onActivityResult will receive when
			// SideMenu returns.
			activity.startActivityForResult(i,
					901);
			activity.overridePendingTransition(R.anim.sidemenuin,
					R.anim.sidemenuout);
		}
	};
	/**
	 * Holds the same three titles as listSection, in the same order, and is only used as the extra
	 * sent to SideMenu.
	 */
	private ArrayList<String> mData;
	// 头部列表
	private List<String> listSection = new ArrayList<String>();
	/**
	 * Cached from the section 0 header in getSectionView; they stay null until that header is
	 * built, which is why every setter checks them.
	 */
	private TextView tv_date,tv_word,tv_inside,tv_remark;
	private DDB ddb;
	private View shoushustction;
	private FGTextView tv_sssjbs,tv_brcwhbs,tv_zyhbs;
	private List<CRKMXB> crkmxbList;
	private Context context;
	private String remark = "",FWHTID;
	/**
	 * Read only when a section 1 row is first inflated, so setNoOperation must be called before
	 * that row exists to take effect.
	 */
	private boolean isShousu = true;
	// 无操作
	public void setNoOperation() {

		// Rows already inflated keep their visibility; only later inflations hide the four views.
		isShousu = false;
	}

	/**
	 * A null model clears the text instead of leaving the previous name shown.
	 */
	public void setSelectJXS(ZZJGB model) {
		if (model == null) {
			if (tv_inside != null) {
				tv_inside.setText("");
			}
		} else {
			if (tv_inside != null) {
				tv_inside.setText(Util.objectTostring(model.getJGMC()));
			}
		}
	}

	/**
	 * Like setLeaveWord, this writes straight to the cached header view and keeps no copy, so a
	 * rebuilt header starts without this text.
	 */
	public void setAtWho(String waitControl) {
		if (tv_date != null) {
			tv_date.setText(waitControl);
		}
	}

	public void setLeaveWord(String waitControl) {

		if (tv_word != null) {
			tv_word.setText(waitControl);
		}
	}

	/**
	 * Stored even when the header is not built yet, so both getView and getSectionView show it on
	 * their next bind.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
		if (tv_remark != null) {
			tv_remark.setText(Util.objectTostring(remark));
		}
	}

	/**
	 * ddb must not be null, because its DDMS value seeds the remark immediately.
	 */
	public DDSH009Adaper1(Map<Integer, Integer> sectionPositionMap,
			Context context, DDB ddb, List<CRKMXB> crkmxbList,
			String FWHTID) {
		super(sectionPositionMap);
		listSection.add(context.getString(R.string.operationInfo));
		listSection.add(context.getString(R.string.staffInfo));
		listSection.add(context.getString(R.string.goodsList));
		this.ddb = ddb;
		this.FWHTID = FWHTID;
		this.context = context;
		this.crkmxbList = crkmxbList;
		isJianHuo = false;

		mData = new ArrayList<>();
		mData.add(context.getString(R.string.operationInfo));
		mData.add(context.getString(R.string.staffInfo));
		mData.add(context.getString(R.string.goodsList));
		this.mContext = context;
		remark = ddb.getDDMS();
	}
	/**
	 * Same as the other constructor, but also keeps the KWSPB list.
	 */
	public DDSH009Adaper1(Map<Integer, Integer> sectionPositionMap,
			Context context, DDB ddb, List<CRKMXB> crkmxbList,ArrayList<KWSPB> arrkwspb,
			String FWHTID) {
		super(sectionPositionMap);
		listSection.add(context.getString(R.string.operationInfo));
		listSection.add(context.getString(R.string.staffInfo));
		listSection.add(context.getString(R.string.goodsList));
		this.ddb = ddb;
		this.FWHTID = FWHTID;
		this.context = context;
		this.crkmxbList = crkmxbList;
		this.arrKWSPB = arrkwspb;
		isJianHuo = false;

		mData = new ArrayList<>();
		mData.add(context.getString(R.string.operationInfo));
		mData.add(context.getString(R.string.staffInfo));
		mData.add(context.getString(R.string.goodsList));
		this.mContext = context;
		remark = ddb.getDDMS();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids; getItem supplies no item object.
		return position;
	}

	@Override
	protected View getView(int section, int pos, View convertView,
						   ViewGroup parent) {
		// Each case inflates only when convertView is null and tags it with a holder, so recycled
		// rows skip the inflate and are just rebound.
		switch (section) {// 不同的section 加载不用的view
		case 0:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
				TextView tv_who = (TextView) convertView.findViewById(R.id.tv_depot);
				TextView tv_what = (TextView)convertView.findViewById(R.id.tv_who);
				tv_who.setText(context.getString(R.string.chooseDealers));
				tv_what.setText(context.getString(R.string.datashei));

			}
			// Done on every bind, not only on inflate, so a recycled row shows the latest stored
			// remark.
			RelativeLayout rl_remark = (RelativeLayout)convertView.findViewById(R.id.rl_remark);
			rl_remark.setVisibility(View.VISIBLE);
			TextView tv_remark = (TextView)convertView.findViewById(R.id.tv_remark);
			tv_remark.setText(Util.objectTostring(remark));
			break;
		case 1:// 运营信息
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ddsh_ddxq_list_item, null);
				View rl_warehouse = convertView.findViewById(R.id.rl_warehouse);
				rl_warehouse.setVisibility(View.GONE);
				tv_sssjbs = (FGTextView)convertView.findViewById(R.id.tv_sssjbs);
				tv_brcwhbs = (FGTextView)convertView.findViewById(R.id.tv_brcwhbs);
				tv_zyhbs = (FGTextView)convertView.findViewById(R.id.tv_zyhbs);
				shoushustction = convertView.findViewById(R.id.shoushustction);

				// Hides the three FGTextViews and the section view on the freshly inflated row;
				// the fields are overwritten by each new inflation.
				if(!isShousu) {
					tv_sssjbs.setVisibility(View.GONE);
					tv_brcwhbs.setVisibility(View.GONE);
					tv_zyhbs.setVisibility(View.GONE);
					shoushustction.setVisibility(View.GONE);
				}

				SSPH002SsxxViewHolder viewHolder = new SSPH002SsxxViewHolder(convertView);
				viewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
				convertView.setTag(viewHolder);
			}
			// Works for both fresh and recycled rows because the tag was set when the row was
			// inflated.
			SSPH002SsxxViewHolder viewHolder=(SSPH002SsxxViewHolder)convertView.getTag();
			viewHolder.setData(this.ddb, sectionVisible(pos));
			break;
		case 2:// 员额
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ssph_wlfh_ddxq_list_item, null);
				SSPH002RyxxViewHolder ryxxViewHolder = new SSPH002RyxxViewHolder(convertView);
				ryxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
				convertView.setTag(ryxxViewHolder);
			}
			SSPH002RyxxViewHolder ryxxViewHolder = (SSPH002RyxxViewHolder) convertView.getTag();
			ryxxViewHolder.setData(this.ddb, sectionVisible(pos));

			break;
		case 3:// 商品列表
			DDSH002SpViewHolder spViewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
                                             R.layout.ddsh_bhck_ckfh_ddxq_list_item,
						null);
				spViewHolder = new DDSH002SpViewHolder(convertView);
				spViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
				convertView.setTag(spViewHolder);
			} else {
				spViewHolder = (DDSH002SpViewHolder) convertView.getTag();
			}
			// Converts the list position into a crkmxbList index, e.g. pos 5 gives index 2, or 1
			// when isJianHuo is true; the result must stay within the list size.
			int index = pos - 3;
			if(isJianHuo){
				index--;
			}
			spViewHolder.setData(this.crkmxbList.get(index),
					sectionVisible(pos));

			break;
			case 4:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.ddsh009_turn_order, null);
					TextView tv_turn_order = (TextView) convertView.findViewById(R.id.tv_turn_order);
					// Tag 5 routes this button to onItemTurnOrderClick through clickListener.
					tv_turn_order.setTag(5);
					tv_turn_order.setOnClickListener(clickListener);
					// A non-empty FWHTID only recolours the button gray with white text; the click
					// listener above is still attached.
					if (!StringUtils.isEmpty(FWHTID)){
						tv_turn_order.setBackgroundColor(context.getResources().getColor(R.color.gray));
						tv_turn_order.setTextColor(context.getResources().getColor(R.color.white));
					}
				}
				break;
		default:
			// Unknown sections return null instead of a view.
			convertView = null;
			break;
		}

		return convertView;
	}
	@Override
	public View getSectionView(int section) {
		// Builds a fresh view on every call, with no reuse.
		View answer = null;
		switch (section) {
		case 0:
			answer = LayoutInflater.from(context).inflate(
					R.layout.ddsh_turn_data, null);
			TextView tv_who = (TextView) answer.findViewById(R.id.tv_depot);
			TextView tv_what = (TextView)answer.findViewById(R.id.tv_who);
			RelativeLayout rl_remark = (RelativeLayout)answer.findViewById(R.id.rl_remark);
			rl_remark.setVisibility(View.VISIBLE);
			tv_who.setText(context.getString(R.string.chooseDealers));
			tv_what.setText(context.getString(R.string.datashei));
			RelativeLayout rl_depot = (RelativeLayout)answer.findViewById(R.id.rl_depot);
			// Tags 1 to 4 select which OnItemClickListener callback clickListener calls.
			rl_depot.setTag(1);
			rl_depot.setOnClickListener(clickListener);
			RelativeLayout rl_at_who = (RelativeLayout)answer.findViewById(R.id.rl_at_who);
			rl_at_who.setTag(2);
			rl_at_who.setOnClickListener(clickListener);
			RelativeLayout rl_leave_msg = (RelativeLayout)answer.findViewById(R.id.rl_leave_msg);
			rl_leave_msg.setTag(3);
			rl_leave_msg.setOnClickListener(clickListener);
			rl_remark.setTag(4);
			rl_remark.setOnClickListener(clickListener);
			// These fields are replaced on every call for section 0, so the setters always target
			// the latest header.
			tv_word = (TextView)answer.findViewById(R.id.tv_word);
			tv_inside = (TextView)answer.findViewById(R.id.tv_inside);
			// This id comes from com.ixrirex.firstgrid_android.R, unlike the others, which use the
			// imported R.
			tv_date = (TextView)answer.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
			tv_remark = (TextView)answer.findViewById(R.id.tv_remark);
			tv_remark.setText(Util.objectTostring(remark));
			break;
		case 1:
			answer = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
			FGTextView ssdd_ssxx = (FGTextView)answer.findViewById(R.id.ssdd_ssxx);
			// Section numbers map onto listSection shifted by one: 1 gives operationInfo, 2
			// staffInfo, 3 goodsList.
			ssdd_ssxx.setText(listSection.get(section - 1));
			answer.setOnClickListener(gotoAnchorPointActivity);
			break;
		case 2:
			answer = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
			FGTextView ssdd_ryxx = (FGTextView)answer.findViewById(R.id.ssdd_ssxx);
			ssdd_ryxx.setText(listSection.get(section - 1));
			answer.setOnClickListener(gotoAnchorPointActivity);
			break;
		case 3:
		// Placing default here does not shadow the later case 4, which Java still matches
		// directly.
		default:
			answer = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
			FGTextView ssdd_spmx = (FGTextView)answer.findViewById(R.id.ssdd_ssxx);
			ssdd_spmx.setText(listSection.get(section - 1));
			answer.setOnClickListener(gotoAnchorPointActivity);
			break;
			case 4:
				// No listener is attached here; the turn-order click is wired only on the getView
				// row.
				answer = LayoutInflater.from(context).inflate(R.layout.ddsh009_turn_order, null);
				break;
		}
		return answer;
	}
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every view given this listener carries an Integer tag of 1 to 5; any other value
			// falls through with no action, and a missing listener is ignored.
			switch ((Integer) v.getTag()) {
			case 1:
				if (onItemClickListener != null) {
					onItemClickListener.onItemDealerClick();
				}
				break;
			case 2:
				if (onItemClickListener != null) {
					onItemClickListener.onItemWhoClick();
				}
				break;
			case 3:
				if (onItemClickListener != null) {
					onItemClickListener.onItemLeaveWordClick();
				}
				break;
			case 4:
				if (onItemClickListener != null) {
					onItemClickListener.onItemRemarkClick();
				}
				break;
			case 5:
				if (onItemClickListener != null) {
					onItemClickListener.onItemTurnOrderClick();
				}
				break;

			}

		}
	};
	/**
	 * Stays null until setOnItemClickListener is called, in which case header clicks do nothing.
	 */
	private OnItemClickListener onItemClickListener = null;

	/**
	 * Implemented by the host to react to the five tagged controls: dealer, who, leave word,
	 * remark and turn order.
	 */
	public interface OnItemClickListener {

		void onItemDealerClick();

		void onItemWhoClick();

		void onItemLeaveWordClick();

		void onItemRemarkClick();
		void onItemTurnOrderClick();

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
