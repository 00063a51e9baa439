/*
 * Feeds a sectioned list for one order's detail, built from a GJModel001.OrderBean and a
 * GJModel005 detail. Section 0 shows a remark, section 1 the broken-tool result, section 2 one row
 * per bad item and section 3 one row per tool. getView maps a section and a position to row
 * content, and getSectionView builds each section's header view. Rows and headers of sections 1 to
 * 3 share one click listener, which opens SideMenu with the anchor titles of the sections that
 * have content and starts it for a result from the hosting Activity.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shys.BadListViewHolder;
import com.ixrirex.firstgrid.activity.shys.ToolListViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HSSQ002Adapter02 extends SectionAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The entry for section 2 is used as that section's row count when section 3 rows are offset.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private GJModel001.OrderBean order;
    private GJModel005 detail;
    /**
     * Anchor titles in section order: broken-section result, bad piece list, tool list.
     */
    private List<String> anchorList;

    public HSSQ002Adapter02(Context context, Map<Integer, Integer> sectionPositionMap, GJModel001.OrderBean order, GJModel005 detail) {
        super(sectionPositionMap);

        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.order = order;
        this.detail = detail;

        anchorList = new ArrayList<>();
        anchorList.add(context.getString(R.string.ToolBrokeSection));
        anchorList.add(context.getString(R.string.BadPieceList));
        anchorList.add(context.getString(R.string.ToolList));
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent it = new Intent();
            it.setClass(context, SideMenu.class);
            it.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            // With no bad items the bad piece list anchor is left out, so the menu offers only
            // sections that show rows.
            if (detail.getBad_details() == null || detail.getBad_details().size() == 0) {
                List<String> values = new ArrayList<>();
                values.add(context.getString(R.string.ToolBrokeSection));
                values.add(context.getString(R.string.ToolList));
                // The cast holds because values is created as an ArrayList, which putSerializable
                // accepts as Serializable.
                bundle.putSerializable("values", (ArrayList<String>) values);
            } else {
                bundle.putSerializable("values", (ArrayList<String>) anchorList);
            }
            it.putExtras(bundle);
            // context must be an Activity here; the menu's choice comes back to its
            // onActivityResult under request code 1000.
            Activity activity = (Activity) context;
            activity.startActivityForResult(it, 1000);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };


    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        switch (section) {
            case 0:
                if (convertView == null) {
                    // Rows of sections 0 and 1 keep no holder and look up their views on every
                    // call.
                    convertView = layoutInflater.inflate(R.layout.shys002_remark, null);
                }
                convertView.findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);

                TextView tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
                String tmp = Util.objectTostring(order.getDDMS());
                // When any check order exists, the first check order's BZ remark is shown;
                // otherwise the order's own DDMS text is shown.
                tv_remark.setText(detail.getCheckOrders() == null || detail.getCheckOrders().size() <= 0
                        ? tmp : Util.objectTostring(detail.getCheckOrders().get(0).getBZ()));
                break;
            case 1:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_ysjg, null);
                }
                convertView.findViewById(R.id.layout_foot).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.layout_section).setOnClickListener(anchorClickListener);

                // Both choice rows are hidden, and only the read-only result row is shown.
                convertView.findViewById(R.id.ll_AllSentAndIntact).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_DamagedOrMissingSend).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_result).setVisibility(View.VISIBLE);

                FGTextView ssdd_ssxx = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
                FGTextView tv_AllSentAndIntact = (FGTextView) convertView.findViewById(R.id.tv_AllSentAndIntact);
                FGTextView tv_DamagedOrMissingSend = (FGTextView) convertView.findViewById(R.id.tv_DamagedOrMissingSend);

                ssdd_ssxx.setText(context.getString(R.string.ToolBrokeSection));
                tv_AllSentAndIntact.setText(context.getString(R.string.allWell));
                tv_DamagedOrMissingSend.setText(context.getString(R.string.tobeDoubleBroken));

                ImageView icon_result = (ImageView) convertView.findViewById(R.id.icon_result);
                FGTextView tv_result = (FGTextView) convertView.findViewById(R.id.tv_result);
                // No bad items gives the all-well icon and text; one or more gives the broken
                // result.
                if (detail.getBad_details() == null || detail.getBad_details().size() == 0) {
                    icon_result.setImageResource(R.mipmap.icon_yslx_ok);
                    tv_result.setText(context.getString(R.string.allWell));
                } else {
                    icon_result.setImageResource(R.mipmap.icon_yslx_not_ok);
                    tv_result.setText(context.getString(R.string.tobeDoubleBroken));
                }

                break;
            case 2:
                BadListViewHolder smrViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_hjqd, null);
                    smrViewHolder = new BadListViewHolder(convertView);
                    convertView.setTag(smrViewHolder);
                } else {
                    smrViewHolder = (BadListViewHolder) convertView.getTag();
                }

                smrViewHolder.getLayoutSection().setOnClickListener(anchorClickListener);

                // position counts across the whole list, with two rows ahead of section 2; for
                // example, position 2 is bad item 0 and position 4 is bad item 2.
                int k = position - 0 - 2;
                GJModel005.Bad_detailsEntity badDetailEntity = detail.getBad_details().get(k);

                // Only the first item shows the section header, and only the last hides the footer
                // divider and shows the bottom block; with three items, k 0 shows header and
                // footer, k 1 shows the footer only and k 2 shows the bottom only.
                smrViewHolder.getLayoutSection().setVisibility(k == 0 ? View.VISIBLE : View.GONE);
                smrViewHolder.getLayoutFooter().setVisibility(k == detail.getBad_details().size() - 1 ? View.GONE : View.VISIBLE);
                smrViewHolder.getLayoutBottom().setVisibility(k == detail.getBad_details().size() - 1 ? View.VISIBLE : View.GONE);

                smrViewHolder.getTvGJBHValue().setText(Util.objectTostring(badDetailEntity.getGJBH()));
                smrViewHolder.getTvSPMC().setText(Util.objectTostring(badDetailEntity.getGJMC()));

                smrViewHolder.getTvQJSLValue().setText(Util.objectTostring(badDetailEntity.getQJSL()));
                smrViewHolder.getTvSHSLValue().setText(Util.objectTostring(badDetailEntity.getBHGSL()));
                smrViewHolder.getTvSHYYValue().setText(Util.objectTostring(badDetailEntity.getBHGYY()));
                break;
            case 3:
                ToolListViewHolder notSwipeViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_gjqd, null);
                    notSwipeViewHolder = new ToolListViewHolder(convertView);
                    convertView.setTag(notSwipeViewHolder);
                } else {
                    notSwipeViewHolder = (ToolListViewHolder) convertView.getTag();
                }

                notSwipeViewHolder.getLayoutSection().setOnClickListener(anchorClickListener);

                // Skips the two leading rows and all bad-item rows; with sectionPositionMap.get(2)
                // equal to 3, position 5 is tool 0. The map must hold an entry for key 2 whenever
                // a tool row is drawn.
                int i = position - 0 - 2 - sectionPositionMap.get(2);
                GJModel005.All_detailsEntity allDetailsEntity = detail.getAll_details().get(i);

                notSwipeViewHolder.getLayoutSection().setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                notSwipeViewHolder.getLayoutFooter().setVisibility(i == detail.getAll_details().size() - 1 ? View.GONE : View.VISIBLE);

                // Tool rows are read-only here, so the swipe layout is hidden and the plain one is
                // shown.
                notSwipeViewHolder.getLayoutSwipe().setVisibility(View.GONE);
                notSwipeViewHolder.getLayoutNotSwipe().setVisibility(View.VISIBLE);

                notSwipeViewHolder.getTvGJBHValue0().setText(Util.objectTostring(allDetailsEntity.getGJBH()));
                notSwipeViewHolder.getTvSPMC0().setText(Util.objectTostring(allDetailsEntity.getGJMC()));
                // The quantity is shown as "X " followed by DHSL, so a DHSL of 4 reads "X 4".
                notSwipeViewHolder.getTvSL0().setText("X " + Util.objectTostring(allDetailsEntity.getDHSL()));
                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * Builds a new header view on every call instead of reusing one, and returns null for any
     * section other than 0 to 3. The section 0 header repeats the row's remark text, and only
     * headers 1 to 3 open the anchor menu.
     */
    @Override
    public View getSectionView(int section) {
        View v = null;
        switch (section) {
            case 0: {
                v = layoutInflater.inflate(R.layout.shys002_remark, null);

                TextView tv_remark = (TextView) v.findViewById(R.id.tv_remark);
                String tmp = Util.objectTostring(order.getDDMS());
                tv_remark.setText(detail.getCheckOrders() == null || detail.getCheckOrders().size() <= 0
                        ? tmp : Util.objectTostring(detail.getCheckOrders().get(0).getBZ()));
                break;
            }
            case 1: {
                v = layoutInflater.inflate(R.layout.shoushustction_two, null);

                FGTextView ssdd_ssxx = (FGTextView) v.findViewById(R.id.ssdd_ssxx);
                ssdd_ssxx.setText(context.getString(R.string.ToolBrokeSection));
                v.setOnClickListener(anchorClickListener);
                break;
            }
            case 2: {
                v = layoutInflater.inflate(R.layout.shys002_hjqd_section, null);
                v.setOnClickListener(anchorClickListener);
                break;
            }
            case 3: {
                v = layoutInflater.inflate(R.layout.shys002_gjqd_section, null);
                v.setOnClickListener(anchorClickListener);
                break;
            }
        }
        return v;
    }
}
