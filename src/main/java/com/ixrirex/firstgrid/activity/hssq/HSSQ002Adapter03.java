/*
 * Fills a sectioned list from one GJModel005 detail. Section 0 shows one row per check order, with
 * its time, creator and a status chosen by whether that order has bad details. Section 1 lists
 * every entry of the detail's all-details list. Tapping a check-order row opens HSSQ004 with that
 * order's lists, and tapping a tool-list header opens SideMenu for a result. Both listeners read
 * the context and detail fields only when clicked, and the side-menu path needs the context to be
 * an Activity.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shys.ToolListViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSSQ002Adapter03 extends SectionAdapter {

    private GJModel001.OrderBean order;

    private Context context;

    private LayoutInflater layoutInflater;

    private View.OnClickListener onClickListener;

    /**
     * Values handed to the base class. In section 1 the value for key 0 is subtracted from the row
     * position to get an index into the all-details list.
     */
    private Map<Integer, Integer> sectionPositionMap;

    /**
     * Backs both sections and the data sent by the click listeners. getView indexes its lists
     * directly, so they must hold an entry for every row the base class asks for.
     */
    private GJModel005 detail;

    /**
     * Titles sent to SideMenu when the detail has bad details; here it holds only the tool-list
     * title.
     */
    private List<String> anchorList;

    public HSSQ002Adapter03(Context context, Map<Integer, Integer> sectionPositionMap, GJModel001.OrderBean order, GJModel005 detail) {
        super(sectionPositionMap);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.order = order;
        this.detail = detail;

        this.anchorList = new ArrayList<>();
        anchorList.add(context.getString(R.string.ToolList));
    }

    /**
     * Binds one row of section 0 or 1, reusing convertView through the holder stored in its tag.
     * Any other section returns convertView unchanged.
     */
    @Override
    protected View getView(int section, int position, View convertView, final ViewGroup parent) {
        switch (section) {
            case 0:
                if (convertView == null) {

                    convertView = layoutInflater.inflate(R.layout.hssq002_section, null);
                    convertView.setTag(new RecycleListViewHolder(convertView));
                }
                RecycleListViewHolder viewHolder = (RecycleListViewHolder) convertView.getTag();
                // The column header inside the row is shown only above the first check order.
                if (position == 0) {
                    viewHolder.getLl_content_head().setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getLl_content_head().setVisibility(View.GONE);
                }
                GJModel005.CheckOrdersEntity checkOrdersEntity = detail.getCheckOrders().get(position);
                viewHolder.getTv_number().setText((position + 1) + "");
                viewHolder.getTv_number().setTextColor(context.getResources().getColor(R.color.colorWenziGaoliang));
                viewHolder.getTv_jhjlwz().setText(Util.dateStringWithFormat(Util.objectTostring(checkOrdersEntity.getHSSJ()), "yyyy-MM-dd HH:mm"));
                viewHolder.getTv_ckczrwz().setText(checkOrdersEntity.getCJRXM());
                // An order counts as broken only when its bad-detail list is non-null and
                // non-empty; otherwise it shows the all-well text.
                if (checkOrdersEntity.getBad_details() != null &&
                        checkOrdersEntity.getBad_details().size() != 0) {
                    viewHolder.getTv_ztwz().setText(context.getResources().getString(R.string.tobeDoubleBroken));
                } else {
                    viewHolder.getTv_ztwz().setText(context.getResources().getString(R.string.allWell));
                }
                // The row position goes into the tag so the one shared click listener can tell
                // which check order was tapped.
                viewHolder.getLl_content().setTag(position);
                viewHolder.getLl_content().setOnClickListener(onClickListener);

                break;
            case 1:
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

                // Subtracting the value stored for section 0 turns the position into a tool index;
                // e.g. with 3 stored there, position 4 reads tool index 1.
                int sectionPosition = position - sectionPositionMap.get(0);
                final GJModel005.All_detailsEntity tool = detail.getAll_details().get(sectionPosition);
                // The section header is shown only on the first tool, and the footer divider is
                // hidden only on the last, so a one-tool list shows the header and no footer.
                boolean isFirstUnhandle = sectionPosition == 0;
                toolListViewHolder.getLayoutSection().setVisibility(isFirstUnhandle ? View.VISIBLE : View.GONE);
                boolean isLast = sectionPosition == detail.getAll_details().size() - 1;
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
     * Starts SideMenu with request code 1000 and the slide animation. With no bad details it sends
     * a new list holding only the tool-list title. The cast fails unless context is an Activity.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle mBundle = new Bundle();

            if (detail.getBad_details() == null || detail.getBad_details().size() == 0) {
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

    /**
     * Inflates a new header view on each call. Only the tool section's header opens the side menu,
     * and an unknown section gives null.
     */
    @Override
    public View getSectionView(int section) {
        View sectionView = null;
        switch (section) {
            case 0:
                sectionView = layoutInflater.inflate(R.layout.hssq002_section, null);
                break;
            case 1:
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

    {
        // An instance initializer runs before the constructor body assigns context and detail.
        // This works because both are read only inside onClick.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The tag is the position set in getView, so it indexes the check-order list
                // directly.
                int positionTag = (int) view.getTag();
                Intent intent = new Intent(context, HSSQ004.class);
                Bundle bundle = new Bundle();
                // Sends the whole check-order list plus the tapped order's all-details and
                // bad-details lists. Each must be Serializable at runtime, or the cast throws.
                bundle.putSerializable("CheckOrdersEntity", (Serializable) detail.getCheckOrders());
                bundle.putSerializable("All_detailsEntity", (Serializable) detail.getCheckOrders().get(positionTag).getAll_details());
                bundle.putSerializable("Bad_detailsEntity", (Serializable) detail.getCheckOrders().get(positionTag).getBad_details());
                intent.putExtra("bundle", bundle);
                intent.putExtra("position", positionTag);
                context.startActivity(intent);
            }
        };
    }
}
