/*
 * Feeds a four-section list for the check-and-accept detail: section 0 shows a remark, section 1
 * shows whether any damaged or missing pieces were reported, section 2 lists those bad pieces, and
 * section 3 lists each entry of the all-details list. getView builds the rows and getSectionView
 * builds the section headers. Both read the order, detail and section position map passed in at
 * construction. Headers and first-row title strips share one click listener that opens the side
 * menu with anchors for the sections, leaving out the bad-piece anchor when there are no bad
 * pieces.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel005;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SHYS002Adapter02 extends SectionAdapter {

    private Context context;
    /**
     * Maps a section index to its starting position and is also handed to the superclass; here
     * only the entry for section 2 is read, to offset the tool rows.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private GJModel001.OrderBean order;
    private GJModel005 detail;
    /**
     * Anchor titles in display order for sections 1 to 3; the side menu gets this list as it
     * stands only when bad pieces exist.
     */
    private List<String> anchorList;
    private LayoutInflater layoutInflater;

    public SHYS002Adapter02(Context context, Map<Integer, Integer> sectionPositionMap, GJModel001.OrderBean order, GJModel005 detail) {
        super(sectionPositionMap);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.order = order;
        this.detail = detail;
        anchorList = new ArrayList<>();
        anchorList.add(context.getString(R.string.CheckAcceptResult));
        anchorList.add(context.getString(R.string.BadPieceList));
        anchorList.add(context.getString(R.string.ToolList));
    }

    /**
     * Binds one row of the given section. The position is the overall list position, which
     * sections 2 and 3 turn into an index into the bad-piece or tool list. For a section outside 0
     * to 3, the incoming convertView is returned unchanged.
     */
    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {

        View result = convertView;
        switch (section) {
            case 0: {

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_remark, null);
                }
                convertView.findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);
                TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
                // The order's description is the fallback. Whenever the check-order list is
                // non-empty, the first check order's BZ replaces it, even if that BZ converts to
                // empty text.
                String remarks = Util.objectTostring(order.getDDMS());
                if (detail.getCheckOrders() != null && detail.getCheckOrders().size() > 0) {
                    remarks = Util.objectTostring(detail.getCheckOrders().get(0).getBZ());
                }
                tvRemark.setText(remarks);
                result = convertView;
            }
            break;

            case 1: {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_ysjg, null);
                }
                convertView.findViewById(R.id.layout_foot).setVisibility(View.VISIBLE);
                View layoutSection = convertView.findViewById(R.id.layout_section);
                layoutSection.setOnClickListener(anchorClickListener);
                FGTextView tvTitle = (FGTextView) layoutSection.findViewById(R.id.ssdd_ssxx);
                tvTitle.setText(context.getString(R.string.CheckAcceptResult));


                // Both alternative result rows are hidden so only the single result row shows. The
                // icon and text below choose ok or not-ok from whether bad_details holds any
                // entry.
                convertView.findViewById(R.id.ll_AllSentAndIntact).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_DamagedOrMissingSend).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_result).setVisibility(View.VISIBLE);

                ImageView iconResult = (ImageView) convertView.findViewById(R.id.icon_result);
                FGTextView tvResult = (FGTextView) convertView.findViewById(R.id.tv_result);
                //判断是否有损伤信息
                if (detail.getBad_details() == null || detail.getBad_details().size() == 0) {
                    iconResult.setImageResource(R.mipmap.icon_yslx_ok);
                    tvResult.setText(context.getString(R.string.AllSentAndIntact));
                } else {
                    iconResult.setImageResource(R.mipmap.icon_yslx_not_ok);
                    tvResult.setText(context.getString(R.string.HasDamagedOrMissingSend));
                }
                result = convertView;
            }
            break;

            case 2: {
                // Rows in this section keep a view holder in their tag, so a recycled view skips
                // the findViewById lookups.
                BadListViewHolder badListViewHolder = null;

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_hjqd, null);
                    badListViewHolder = new BadListViewHolder(convertView);
                    convertView.setTag(badListViewHolder);
                } else {
                    badListViewHolder = (BadListViewHolder) convertView.getTag();
                }

                LinearLayout layoutSection = badListViewHolder.getLayoutSection();
                layoutSection.setOnClickListener(anchorClickListener);

                View layoutBottom = badListViewHolder.getLayoutBottom();

                // Two rows come before the bad-piece rows, so position 2 maps to index 0, position
                // 3 to index 1, and so on.
                int index = position - 2;
                View layoutFooter = badListViewHolder.getLayoutFooter();

                int sizeOfItems = detail.getBad_details().size();

                GJModel005.Bad_detailsEntity detailsEntity = detail.getBad_details().get(index);

                // Only the first item shows the section title strip. The last item hides the
                // separating footer and shows the bottom block instead. With three items, index 0
                // gets title and footer, index 1 gets the footer only, and index 2 gets the bottom
                // block only.
                layoutSection.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                layoutFooter.setVisibility(index == sizeOfItems - 1 ? View.GONE : View.VISIBLE);
                layoutBottom.setVisibility(index == sizeOfItems - 1 ? View.VISIBLE : View.GONE);

                badListViewHolder.getTvGJBHValue().setText(Util.objectTostring(detailsEntity.getGJBH()));
                badListViewHolder.getTvSPMC().setText(Util.objectTostring(detailsEntity.getGJMC()));
                badListViewHolder.getTvQJSLValue().setText(Util.objectTostring(detailsEntity.getQJSL()));
                badListViewHolder.getTvSHSLValue().setText(Util.objectTostring(detailsEntity.getBHGSL()));
                badListViewHolder.getTvSHYYValue().setText(Util.objectTostring(detailsEntity.getBHGYY()));

                result = convertView;
            }
            break;

            case 3: {
                ToolListViewHolder toolListViewHolder = null;

                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_gjqd, null);
                    toolListViewHolder = new ToolListViewHolder(convertView);
                    convertView.setTag(toolListViewHolder);
                } else {
                    toolListViewHolder = (ToolListViewHolder) convertView.getTag();
                }

                LinearLayout layoutSection = toolListViewHolder.getLayoutSection();
                layoutSection.setOnClickListener(anchorClickListener);

                // Tool rows follow the bad-piece rows, so their index also subtracts the value
                // mapped to section 2; with that value 3, position 5 gives index 0. The map must
                // hold a key for section 2, or unboxing the null result throws.
                int startPosition = sectionPositionMap.get(2);
                int index = position - 2 - startPosition;

                GJModel005.All_detailsEntity detailsEntity = detail.getAll_details().get(index);
                View layoutFooter = toolListViewHolder.getLayoutFooter();
                RelativeLayout layoutNotSwipe = toolListViewHolder.getLayoutNotSwipe();

                layoutSection.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                layoutFooter.setVisibility(index == detail.getAll_details().size() - 1 ? View.GONE : View.VISIBLE);

                // The swipe layout is always hidden here, so only the non-swipe layout is filled
                // and shown.
                toolListViewHolder.getLayoutSwipe().setVisibility(View.GONE);
                layoutNotSwipe.setVisibility(View.VISIBLE);
                toolListViewHolder.getTvGJBHValue0().setText(Util.objectTostring(detailsEntity.getGJBH()));
                toolListViewHolder.getTvSPMC0().setText(Util.objectTostring(detailsEntity.getGJMC()));
                // The quantity is shown with an "X " prefix, so a DHSL of 4 reads "X 4".
                toolListViewHolder.getTvSL0().setText("X " + Util.objectTostring(detailsEntity.getDHSL()));
                result = convertView;
            }
            break;
        }
        return result;
    }

    /**
     * Builds a fresh header view on every call, with no reuse. Sections 1 to 3 get a header whose
     * click opens the anchor menu. Section 0 repeats the remark logic from getView, and any other
     * section yields null.
     */
    @Override
    public View getSectionView(int section) {
        View result = null;
        View convertView;

        switch (section) {
            case 0:
                convertView = layoutInflater.inflate(R.layout.shys002_remark, null);
                TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
                String remarks = Util.objectTostring(order.getDDMS());
                if (detail.getCheckOrders() != null && detail.getCheckOrders().size() > 0) {
                    remarks = Util.objectTostring(detail.getCheckOrders().get(0).getBZ());
                }
                tvRemark.setText(remarks);
                result = convertView;
                break;

            case 1:
                convertView = layoutInflater.inflate(R.layout.shoushustction_two, null);
                FGTextView tvTitle = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
                tvTitle.setText(context.getString(R.string.CheckAcceptResult));
                convertView.setOnClickListener(anchorClickListener);
                result = convertView;
                break;

            case 2:
                convertView = layoutInflater.inflate(R.layout.shys002_hjqd_section, null);
                convertView.setOnClickListener(anchorClickListener);
                result = convertView;
                break;

            case 3:
                convertView = layoutInflater.inflate(R.layout.shys002_gjqd_section, null);
                convertView.setOnClickListener(anchorClickListener);
                result = convertView;
                break;
        }
        return result;
    }

    /**
     * No item objects are exposed: every position gives null here and id 0 below.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Shared by the headers and the first-row title strips. It opens SideMenu for a result with
     * request code 1000, so the hosting activity's onActivityResult receives whatever SideMenu
     * returns.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");

            Bundle bundle = new Bundle();
            // Without bad pieces the bad-piece anchor is left out, leaving two entries; otherwise
            // all three from anchorList are sent. The cast succeeds because anchorList was created
            // as an ArrayList.
            if (detail.getBad_details() == null || detail.getBad_details().size() == 0) {
                List<String> list = new ArrayList<>();
                list.add(context.getString(R.string.CheckAcceptResult));
                list.add(context.getString(R.string.ToolList));
                bundle.putSerializable("values", (ArrayList<String>) list);
            } else {
                bundle.putSerializable("values", (ArrayList<String>) anchorList);
            }
            intent.putExtras(bundle);

            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1000);
            // The animation pair applies to the transition just started, so this call has to
            // follow startActivityForResult.
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };
}
