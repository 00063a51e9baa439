/*
 * Shows one check order in three sections. Section 0 is a single summary row for the order at
 * positionTag, section 1 lists the bad details, and section 2 lists the all-details entries. Rows
 * come from the three lists given to the constructor. Positions in sections 1 and 2 are shifted
 * past the summary row, and section 2 also subtracts the map value for section 1. Tapping a list
 * header opens SideMenu for a result, offering the bad-piece anchor only when bad details exist;
 * the context must be an Activity for that.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shys.BadListViewHolder;
import com.ixrirex.firstgrid.activity.shys.ToolListViewHolder;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSSQ002Adapter04 extends SectionAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * These lists back the summary row and sections 1 and 2. bad_detailsEntityList may be null,
     * which the status text and the anchor listener treat as having no bad details.
     */
    private List<GJModel005.All_detailsEntity> all_detailsEntityList;
    private List<GJModel005.Bad_detailsEntity> bad_detailsEntityList;
    private List<GJModel005.CheckOrdersEntity> checkOrdersEntityList;

    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Side-menu titles, bad-piece list first and tool list second, sent only when bad details
     * exist.
     */
    private List<String> anchorList;

    /**
     * Index into checkOrdersEntityList of the order shown in the summary row.
     */
    private int positionTag;
    public HSSQ002Adapter04(Context context, Map<Integer, Integer> sectionPositionMap, int positionTag,
                            List<GJModel005.All_detailsEntity> all_detailsEntityList,
                            List<GJModel005.Bad_detailsEntity> bad_detailsEntityList, List<GJModel005.CheckOrdersEntity> checkOrdersEntityList) {
        super(sectionPositionMap);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.positionTag = positionTag;
        this.all_detailsEntityList = all_detailsEntityList;
        this.bad_detailsEntityList = bad_detailsEntityList;
        this.checkOrdersEntityList = checkOrdersEntityList;

        anchorList = new ArrayList<>();
        anchorList.add(context.getString(R.string.BadPieceList));
        anchorList.add(context.getString(R.string.ToolList));
    }

    /**
     * Binds a row of section 0, 1 or 2. Any other section number returns convertView unchanged.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        switch (section) {
            case 0:
                // The summary row keeps no view holder, so its text views are looked up again on
                // every bind.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_recycle_apply,null);
                }

                TextView tv_time = (TextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_time);
                String hssj = String.valueOf(checkOrdersEntityList.get(positionTag).getHSSJ());
                // Time, address and remarks are each written only when their string is non-empty;
                // otherwise the view keeps the text it already had.
                if (!StringUtils.isEmpty(hssj)){
                    tv_time.setText(Util.dateStringWithFormat(Util.objectTostring(hssj), "yyyy-MM-dd HH:mm"));
                }

                TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                String hsdz = checkOrdersEntityList.get(positionTag).getHSDZ();
                if (!StringUtils.isEmpty(hsdz)){
                    tv_address.setText(hsdz);
                }

                TextView tv_broken = (TextView) convertView.findViewById(R.id.tv_broken);
                // The status reads the adapter's bad-details list, not the order's own, and null
                // or empty means all well.
                if (bad_detailsEntityList == null||bad_detailsEntityList.size() == 0){
                    tv_broken.setText(context.getResources().getString(R.string.allWell));
                }else {
                    tv_broken.setText(context.getResources().getString(R.string.tobeDoubleBroken));
                }

                TextView tv_message = (TextView) convertView.findViewById(R.id.tv_message);
                String bz = checkOrdersEntityList.get(positionTag).getBZ();
                if (!StringUtils.isEmpty(bz)){
                    tv_message.setText(bz);
                }
                break;
            case 1:
                BadListViewHolder badListViewHolder;

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_hjqd, null);
                    badListViewHolder = new BadListViewHolder(convertView);
                    convertView.setTag(badListViewHolder);
                } else {
                    badListViewHolder = (BadListViewHolder) convertView.getTag();
                }

				/*
				 *链接到故障清单
				 */
                badListViewHolder.getLayoutSection().setOnClickListener(anchorClickListener);

                // Section 0 always holds one row, so position 1 is the first bad detail.
                int sectionPosition = position - 1;
                GJModel005.Bad_detailsEntity bad_detail = bad_detailsEntityList.get(sectionPosition);
                // The section header shows only on the first bad row. On the last row the footer
                // is hidden and the bottom layout shown instead. E.g. with 3 bad details,
                // positions 1 to 3 map to indices 0 to 2, and only index 2 shows the bottom.
                boolean isFirstUnhandle = sectionPosition == 0;
                badListViewHolder.getLayoutSection().setVisibility(isFirstUnhandle ? View.VISIBLE : View.GONE);
                boolean isLast = sectionPosition == bad_detailsEntityList.size() - 1;
                badListViewHolder.getLayoutFooter().setVisibility(isLast ? View.GONE : View.VISIBLE);
                badListViewHolder.getLayoutBottom().setVisibility(isLast ? View.VISIBLE : View.GONE);

                // 处理数据
                badListViewHolder.getTvGJBHValue().setText(Util.objectTostring(bad_detail.getGJBH()));
                badListViewHolder.getTvSPMC().setText(Util.objectTostring(bad_detail.getGJMC()));
                badListViewHolder.getTvQJSLValue().setText(Util.objectTostring(bad_detail.getQJSL()));
                badListViewHolder.getTvSHSLValue().setText(Util.objectTostring(bad_detail.getBHGSL()));
                badListViewHolder.getTvSHYYValue().setText(Util.objectTostring(bad_detail.getBHGYY()));
                break;
            case 2:
                ToolListViewHolder toolListViewHolder;

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_gjqd, null);
                    toolListViewHolder = new ToolListViewHolder(convertView);
                    convertView.setTag(toolListViewHolder);
                } else {
                    toolListViewHolder = (ToolListViewHolder) convertView.getTag();
                }

				/*
				 *链接到工具清单
				 */
                toolListViewHolder.getLayoutSection().setOnClickListener(anchorClickListener);

                // Skips the summary row and the count stored for section 1; e.g. with 2 stored
                // there, position 4 gives tool index 1.
                sectionPosition = position - 1 - sectionPositionMap.get(1);
                GJModel005.All_detailsEntity tool = all_detailsEntityList.get(sectionPosition);
                // Header on the first tool only and footer hidden on the last, the same rule as
                // the bad-detail rows but with no bottom layout.
                isFirstUnhandle = sectionPosition == 0;
                toolListViewHolder.getLayoutSection().setVisibility(isFirstUnhandle ? View.VISIBLE : View.GONE);
                isLast = sectionPosition == all_detailsEntityList.size() - 1;
                toolListViewHolder.getLayoutFooter().setVisibility(isLast ? View.GONE : View.VISIBLE);

                // Tool rows are read-only here: the swipe layout is hidden and the plain layout
                // shown.
                toolListViewHolder.getLayoutSwipe().setVisibility(View.GONE);
                toolListViewHolder.getLayoutNotSwipe().setVisibility(View.VISIBLE);

                toolListViewHolder.getTvGJBHValue0().setText(Util.objectTostring(tool.getGJBH()));
                toolListViewHolder.getTvSPMC0().setText(Util.objectTostring(tool.getGJMC()));
                toolListViewHolder.getTvSL0().setText("X " + Util.objectTostring(tool.getDHSL()));

                break;
        }

        return convertView;
    }

    /**
     * Inflates a new header per call. Sections 1 and 2 open the side menu on tap, while section 0
     * and unknown sections give null.
     */
    @Override
    public View getSectionView(int section) {
        View sectionView = null;
        switch (section) {
            case 0:
                // the header section has no section view
                layoutInflater.inflate(R.layout.shys002_hjqd_section, null);
                break;

            case 1:
                sectionView = layoutInflater.inflate(R.layout.shys002_hjqd_section, null);
                sectionView.setOnClickListener(anchorClickListener);
                break;
            case 2:
                sectionView = layoutInflater.inflate(R.layout.shys002_gjqd_section, null);
                sectionView.setOnClickListener(anchorClickListener);
                break;
        }
        return sectionView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Starts SideMenu with request code 1000 and the slide animation. With null or empty bad
     * details, only the tool-list title is sent, so the menu offers no bad-piece anchor. The cast
     * fails unless context is an Activity.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle mBundle = new Bundle();

            if (bad_detailsEntityList == null || bad_detailsEntityList.size() == 0) {
                List<String> tempList = new ArrayList<>();
                tempList.add(context.getString(R.string.ToolList));
                mBundle.putSerializable("values", (ArrayList<String>) tempList);
            } else {
                mBundle.putSerializable("values", (ArrayList<String>) anchorList);
            }
            intent.putExtras(mBundle);

            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1000);
            //添加动画
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };
}
