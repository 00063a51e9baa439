/*
 * Binds a sectioned list of KWSPB records to rows. Each record in mData owns two consecutive
 * sections: sections 2k and 2k+1 both read record k, and that record's detail list holds the even
 * section's rows followed by the odd section's. getView recycles rows through GTYW008ViewHolder,
 * picks which header and footer each row shows, then hands off to setItemData to fill the row from
 * the matching detail. getSectionView builds the same headers as standalone views. The header icon
 * and each row's button start activities through the context cast to GTYW008, so the context must
 * be that activity.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.ixrirex.firstgrid.ui.AnotherSelect;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
    拣货管理的listview适配器
 */
public class GTYW008ListViewAdapter extends SectionAdapter {

    /**
     * Maps a section index to the number of rows in that section. getView and setItemData sum
     * these counts to turn a list-wide position into an index within a section, so every section
     * index that is read must have an entry: a missing key unboxes null and throws.
     */
    private Map<Integer, Integer> mSectionPositionMap;
    /**
     * One KWSPB per pair of sections, where index k serves sections 2k and 2k+1. The side menu
     * click casts this list to ArrayList, so the list passed in must be one.
     */
    private List<KWSPB> mData;
    /**
     * Used for inflation, strings and colors, and cast to GTYW008 to start activities for result.
     */
    private Context mContext;

    public GTYW008ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<KWSPB> mData, Context context) {
        super(sectionPositionMap);
        this.mSectionPositionMap = sectionPositionMap;
        this.mData = mData;
        this.mContext = context;
    }

    /**
     * The position passed in is list-wide, not per section. The row closes its section when
     * position equals the row count of sections 0 through section, minus one.
     */
    @Override
    protected View getView(final int section, final int position, View convertView, ViewGroup parent) {
        GTYW008ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.orderpickingcontentitem001, null);
            viewHolder = new GTYW008ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GTYW008ViewHolder) convertView.getTag();
        }
        //初始化删除按钮
        viewHolder.lyItem.scrollTo(0, 0);
        // Recycled rows may come back slid open, so the scroll reset above and these hidden
        // buttons return the row to its closed state.
        viewHolder.lySlideButtons.setVisibility(View.INVISIBLE);
        //判断是不是本分区的最后一个item，是就显示Footer
        View sectionHeader = null;
        boolean sectionFooterFlag = false;
        View orderpickingsectionfooter001 = viewHolder.orderpickingsectionfooter001;
        int sectionCount = 0;
        // Counts rows in sections 0 through section, inclusive. For example, counts {0:2, 1:3}
        // give 5 for section 1, so position 4 is its last row and shows the footer.
        for (int i = 0; i <= section; i++) {
            sectionCount += mSectionPositionMap.get(i);
        }
        int footer = position;
        if (footer == sectionCount - 1) {
            orderpickingsectionfooter001.setVisibility(View.VISIBLE);
            sectionFooterFlag = true;

        } else {
            orderpickingsectionfooter001.setVisibility(View.GONE);
            sectionFooterFlag = false;

        }
        View orderpickingsectionheader001 = viewHolder.orderpickingsectionheader001;
        // Both header variants start hidden so a recycled row never keeps the header set for its
        // previous section.
        orderpickingsectionheader001.setVisibility(View.GONE);
        viewHolder.orderpickingsectionheader002.setVisibility(View.GONE);
        // Even sections always use header002 titled with the youxiaoqi string; odd sections choose
        // their header in the else branch.
        if (section % 2 == 0) {
            View orderpickingsectionheader002 = viewHolder.orderpickingsectionheader002;
            FGImageView imgAnchorPoint = (FGImageView) orderpickingsectionheader002.findViewById(R.id.img_anchorPoint);
            imgAnchorPoint.setOnClickListener(gotoAnchorPointActivity);
            FGTextView txtDate = (FGTextView) orderpickingsectionheader002.findViewById(R.id.txt_titleDate);
            txtDate.setText(R.string.youxiaoqi);

            // Whether the in-row header appears is decided by the base class's sectionVisible.
            if (sectionVisible(position)) {
                orderpickingsectionheader002.setVisibility(View.VISIBLE);
            } else {
                orderpickingsectionheader002.setVisibility(View.GONE);
            }
            if (sectionFooterFlag) {
                // On the last row of an even section, the footer background is colorDise when the
                // paired odd section is empty and colorBaise when it has rows. This needs an entry
                // for section + 1.
                if (mSectionPositionMap.get(section + 1) == 0) {
                    orderpickingsectionfooter001.findViewById(R.id.view_background)
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorDise));
                } else {
                    orderpickingsectionfooter001.findViewById(R.id.view_background)
                            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBaise));
                }

            }
            sectionHeader = orderpickingsectionheader002;
        } else {
            // An odd section gets header002 titled shengchanrqi only when its paired even section
            // has no rows; otherwise it gets the header001 layout.
            if (mSectionPositionMap.get(section - 1) == 0) {
                View orderpickingsectionheader002 = viewHolder.orderpickingsectionheader002;
                FGImageView imgAnchorPoint = (FGImageView) orderpickingsectionheader002.findViewById(R.id.img_anchorPoint);
                imgAnchorPoint.setOnClickListener(gotoAnchorPointActivity);
                FGTextView txtDate = (FGTextView) orderpickingsectionheader002.findViewById(R.id.txt_titleDate);
                txtDate.setText(R.string.shengchanrqi);
                sectionHeader = orderpickingsectionheader002;
            } else {
                sectionHeader = orderpickingsectionheader001;
            }
            if (sectionVisible(position)) {
                sectionHeader.setVisibility(View.VISIBLE);
            } else {
                sectionHeader.setVisibility(View.GONE);
            }
            if (sectionFooterFlag) {
                // Odd sections close the pair, so their footer always uses colorDise.
                orderpickingsectionfooter001.findViewById(R.id.view_background)
                        .setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorDise));
            }
        }
        // sectionHeader is the header chosen above; setItemData writes the record's KWLJ title
        // into it.
        setItemData(viewHolder, sectionHeader, section, position);
        return convertView;
    }

    @Override
    public View getSectionView(int section) {

        // Mirrors the header choice in getView, but inflates a fresh view on each call and sets
        // the KWLJ title of record section / 2.
        if (section % 2 == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.orderpickingsectionheader002, null);
            FGImageView imgAnchorPoint = (FGImageView) view.findViewById(R.id.img_anchorPoint);
            imgAnchorPoint.setOnClickListener(gotoAnchorPointActivity);
            FGTextView txtkwTitle = (FGTextView) view.findViewById(R.id.txt_kwTitle);
            // The title is set only if the inflated layout contains txt_kwTitle.
            if (txtkwTitle != null) {
                txtkwTitle.setText(((KWSPB) getItem(section / 2)).getKWLJ());
                txtkwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
            }
            FGTextView txtDate = (FGTextView) view.findViewById(R.id.txt_titleDate);
            txtDate.setText(R.string.youxiaoqi);
            return view;
        } else {
            // For section 1 with an empty section 0, this returns header002 titled shengchanrqi;
            // with a non-empty section 0 it returns header001 with no title set.
            if (mSectionPositionMap.get(section - 1) == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.orderpickingsectionheader002, null);
                FGImageView imgAnchorPoint = (FGImageView) view.findViewById(R.id.img_anchorPoint);
                imgAnchorPoint.setOnClickListener(gotoAnchorPointActivity);
                FGTextView txtkwTitle = (FGTextView) view.findViewById(R.id.txt_kwTitle);
                if (txtkwTitle != null) {
                    txtkwTitle.setText(((KWSPB) getItem(section / 2)).getKWLJ());
                    txtkwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
                }
                FGTextView txtDate = (FGTextView) view.findViewById(R.id.txt_titleDate);
                txtDate.setText(R.string.shengchanrqi);
                return view;
            } else {
                return LayoutInflater.from(mContext).inflate(R.layout.orderpickingsectionheader001, null);
            }
        }
    }

    /**
     * Shared by every header icon. It opens SideMenu with the whole mData list under "values",
     * using request code 1, which is distinct from the 2 used by the row button, and plays the
     * side menu slide animations.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(mContext,SideMenu.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", (ArrayList<KWSPB>) mData);
            intent.putExtras(bundle);
            ((GTYW008)mContext).startActivityForResult(intent, 1);
            ((GTYW008)mContext).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    @Override
    public Object getItem(int position) {
        // Indexed by record, not by row: callers pass section / 2.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id.
        return position;
    }

    /**
     * Clears every field first, so a recycled row shows blanks and a count of 0 where the record
     * lacks data. It then maps the row to its detail entry.
     */
    private void setItemData(GTYW008ViewHolder viewHolder, View sectionHeader, final int section, int position) {
        FGTextView txtSpbh = viewHolder.txtSpbh;
        FGTextView txtSpph = viewHolder.txtSpph;
        FGImageView imgPj = viewHolder.imgPj;
        FGTextView txtDate = viewHolder.txtDate;
        FGTextView txtSl = viewHolder.txtSl;
        FGTextView btnAnotherSelect = viewHolder.btnAnotherSelect;
        txtSpbh.setText("");
        txtSpph.setText("");
        imgPj.setVisibility(View.GONE);
        txtDate.setText("");
        txtSl.setText("0");
        int sectionCount = 0;
        // Unlike getView, this sums only the sections before section, giving the offset where this
        // section's rows begin.
        for (int i = 0; i < section; i++) {
            sectionCount += mSectionPositionMap.get(i);
        }

        final KWSPB kwspb = (KWSPB) getItem(section / 2);
        int headerPosition = 0;
        // Odd-section rows follow the even section's rows in the same detail list, so the even
        // section's count is added. For example, counts {0:2, 1:3} with position 3 in section 1
        // give 3 - 2 + 2 = 3, the second odd row.
        if (section % 2 != 0) {
            headerPosition = mSectionPositionMap.get(section - 1);
        }
        final KWSPDetail kwspDetail = kwspb.getKWSPDetail().get(position - sectionCount + headerPosition);
        // Only the first property entry is read, so each detail needs at least one.
        KWSPDetailProperty kwspDetailProperty = kwspDetail.getKWSPDetailProperty().get(0);
        View kwTitleWidget = sectionHeader;
        FGTextView txtKwTitle = (FGTextView) kwTitleWidget.findViewById(R.id.txt_kwTitle);
        if (txtKwTitle != null) {
            txtKwTitle.setText(kwspb.getKWLJ());
            txtKwTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
        }
        txtSpbh.setText(Util.objectTostring(kwspDetail.getSPBH()));
        txtSpbh.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
        // The SPPH text stays blank when it equals the qingxuanzepihao string resource.
        if (!mContext.getString(R.string.qingxuanzepihao).equals(kwspDetailProperty.getSPPH())) {
            txtSpph.setText(Util.objectTostring(kwspDetailProperty.getSPPH()));
        }
        // imgPj shows only for a non-null, non-zero show_owner_id that differs, compared as
        // strings, from the current user's zzjgId.
        if (kwspDetailProperty.getShow_owner_id() != null && kwspDetailProperty.getShow_owner_id().compareTo(BigInteger.ZERO) != 0
                && !Util.objectTostring(UserInfoManager.getInstance().zzjgId()).equals(Util.objectTostring(kwspDetailProperty.getShow_owner_id()))) {
            imgPj.setVisibility(View.VISIBLE);
        } else {
            imgPj.setVisibility(View.GONE);
        }
        // YXQZ takes precedence over SCRQ. A value of null, "0" or "-1" counts as absent, and if
        // both are absent the cleared empty date stays.
        if (null != kwspDetailProperty.getYXQZ() && !"0".equals(Util.objectTostring(kwspDetailProperty.getYXQZ()))
                && !"-1".equals(Util.objectTostring(kwspDetailProperty.getYXQZ()))) {
            // The raw value is passed to Util.dateStringWithFormat with the pattern yy.M.d.
            txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(kwspDetailProperty.getYXQZ()), "yy.M.d"));
        } else if (null != kwspDetailProperty.getSCRQ() && !"0".equals(Util.objectTostring(kwspDetailProperty.getSCRQ()))
                && !"-1".equals(Util.objectTostring(kwspDetailProperty.getSCRQ()))) {
            txtDate.setText(Util.dateStringWithFormat(Util.objectTostring(kwspDetailProperty.getSCRQ()), "yy.M.d"));
        }
        txtSl.setText(Util.objectTostring(kwspDetailProperty.getKCSL()));
        btnAnotherSelect.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
        // A new listener on each bind captures this row's kwspb, kwspDetail and section.
        btnAnotherSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, AnotherSelect.class);
                intent.putExtra("SPID", Util.objectTostring(kwspDetail.getSPID()));
                intent.putExtra("CKCK", Util.objectTostring(kwspb.getCKCK()));
                intent.putExtra("SXSL", kwspDetail.getSXSL().intValue());
                // When yWMKID is "10013", only this record's KWID is sent; otherwise the host
                // activity's KWID list is sent, plus the GUID from getDdb as DDID.
                if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
                    intent.putExtra("KWID", Util.objectTostring(kwspb.getKWID()));
                } else {
                    intent.putExtra("KWID", (ArrayList) ((GTYW008) mContext).getArrKWID());
                    intent.putExtra("DDID", Util.objectTostring(((GTYW008) mContext).getDdb().getGUID()));
                }
                // Type tells AnotherSelect whether the row came from an even (true) or odd (false)
                // section.
                if (section % 2 == 0) {
                    intent.putExtra("Type", true);
                } else {
                    intent.putExtra("Type", false);

                }
                ((GTYW008) mContext).startActivityForResult(intent, 2);
                ((GTYW008) mContext).overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
            }
        });

    }
}
