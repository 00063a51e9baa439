/*
 * Builds a four-section list screen for one order. The sections are review records from crkdbList,
 * one operation-info row and one staff-info row taken from an order record, then one row per
 * material line in crkmxbList. getView gets a single running position across all sections, so
 * goods rows are found by subtracting the record count plus the two single rows. Section headers,
 * and the header views inside rows, open a side menu listing the section titles. Tapping a
 * record's code opens its picking record, and the staff row's edit button opens an edit screen.
 * Every launch casts the context to SHHS002 and starts the screen for a result, so the adapter
 * must be built with that activity.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW014;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SHHS002Adaper extends SectionAdapter {
    private Context context;

    /**
     * Header titles for sections 1 to 3, read with pos - 1 in getSectionView; section 0 has its
     * own header layout and no entry here.
     */
    private List<String> listSection=new ArrayList<>();

    /**
     * 订单信息
     */
    private DDB ddb;
    /**
     * 合同ID
     */
    private String FWHTID;
    /**
     * 满足条件时替代ddb显示的订单信息
     */
    private DDB ddbFX;

    /**
     * 绑定物料明细
     */
    private List<CRKMXB> crkmxbList;

    /**
     * 绑定复核记录数据
     */
    private List<CRKDB> crkdbList;

    /**
     * Holds the same three titles as listSection and is passed to the side menu as its entries; it
     * is created as an ArrayList, which the cast in gotoAnchorPointActivity relies on.
     */
    private List<String> mData;

    /**
     * Returns null for every index, so row data cannot be fetched through the adapter; rows are
     * bound directly from the lists held here.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    /**
     * sectionPositionMap goes to SectionAdapter unchanged. ddb must be non-null because sections 1
     * and 2 and the record click all read it. ddbFX is read only when ddb has DDLX "2" and ZXFX
     * "0".
     */
    public SHHS002Adaper(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb, List<CRKMXB> crkmxbList, List<CRKDB> crkdbList, DDB ddbFX, String FWHTID) {
        super(sectionPositionMap);
        //列表顺序：复核记录、手术信息、员工信息、物料
        listSection.add(context.getResources().getString(R.string.operationInfo));
        listSection.add(context.getResources().getString(R.string.staffInfo));
        listSection.add(context.getResources().getString(R.string.goodsList));
        this.ddb=ddb;
        this.FWHTID = FWHTID;
        this.ddbFX = ddbFX;
        this.context = context;
        this.crkmxbList = crkmxbList;
        this.crkdbList = crkdbList;
        mData = new ArrayList<>();

        mData.add(context.getResources().getString(R.string.operationInfo));
        mData.add(context.getResources().getString(R.string.staffInfo));
        mData.add(context.getResources().getString(R.string.goodsList));

    }

    @Override
    public View getSectionView(int pos){
        View view;
        // Section 0 (review records) uses its own header layout with no title set; the other
        // sections share one header layout titled from listSection.
        if (pos==0){
            view = LayoutInflater.from(context).inflate(R.layout.shhs002_hsjl_section, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
            TextView tvTitie = (TextView) view.findViewById(R.id.ssdd_ssxx);
            // pos 1 maps to listSection index 0 (operation info), and pos 3 maps to index 2 (goods
            // list).
            tvTitie.setText(listSection.get(pos-1));
            view.setOnClickListener(gotoAnchorPointActivity);
        }

        return view;
    }

    @Override
    protected View getView(int section, int position, View convertView,
                           ViewGroup parent) {

        // position counts rows across all sections: with 3 records, rows 0 to 2 are records, 3 is
        // operation info, 4 is staff info and 5 onward are goods.
        switch (section) {

            case 0:
                //复核记录
                SHHS002HsjlViewHolder holderHsjl;
                // A recycled convertView is assumed to come from this same section, because its
                // tag is cast to this section's holder type.
                if (convertView==null){
                    convertView= LayoutInflater.from(context).inflate(R.layout.shhs002_hsjl_items,null);
                    holderHsjl = new SHHS002HsjlViewHolder(convertView);
                    convertView.setTag(holderHsjl);
                } else {
                    holderHsjl = (SHHS002HsjlViewHolder) convertView.getTag();
                }
                // position indexes crkdbList directly because the records come first.
                CRKDB crkdb = crkdbList.get(position);
                boolean isFoot = false;
                int last = crkdbList.size() - 1;
                // Only the last record row shows the holder's foot view.
                if (position == last) {
                    isFoot = true;
                }
                // The record is stored as the code cell's tag so clickJianHuoJiLu can read its
                // recovery fields.
                holderHsjl.getTvJHJL().setTag(crkdb);
                holderHsjl.getTvJHJL().setOnClickListener(clickJianHuoJiLu);
                holderHsjl.setData(crkdb, sectionVisible(position), isFoot);
                break;
            case 1:
                //手术信息
                SSPH002SsxxViewHolder holderSsxx;

                if (convertView==null){
                    convertView=LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item,null);
                    holderSsxx = new SSPH002SsxxViewHolder(convertView);
                    // The header listener is attached only when the row is first created; recycled
                    // rows keep it.
                    holderSsxx.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(holderSsxx);
                } else {
                    holderSsxx = (SSPH002SsxxViewHolder) convertView.getTag();
                }

                //订单类型为"2"且ZXFX为"0"时使用ddbFX
                if("2".equals(ddb.getDDLX()) && "0".equals(Util.objectTostring(ddb.getZXFX()))){
                    holderSsxx.setDataShhs(ddbFX, sectionVisible(position));
                }else{
                    holderSsxx.setDataShhs(ddb, sectionVisible(position));
                }
                break;
            case 2:
                //员工信息
                SSPH002RyxxViewHolder holderRyxx;

                if (convertView==null){
                    convertView=LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                    holderRyxx = new SSPH002RyxxViewHolder(convertView);
                    holderRyxx.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(holderRyxx);
                } else {
                    holderRyxx = (SSPH002RyxxViewHolder) convertView.getTag();
                }

                //订单类型为"2"且ZXFX为"0"时使用ddbFX
                if("2".equals(ddb.getDDLX()) && "0".equals(Util.objectTostring(ddb.getZXFX()))){
                    holderRyxx.setData(ddbFX, sectionVisible(position));
                }else{
                    holderRyxx.setData(ddb, sectionVisible(position));
                }

                //显示“编辑”按钮
                holderRyxx.getLayoutEditPatientInfo().setVisibility(View.VISIBLE);
                // A new listener is attached on every bind, and it reads ddb when clicked rather
                // than when bound.
                holderRyxx.getLayoutEditPatientInfo().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, GTYW014.class);
                        intent.putExtra("isFromSHHS003", false);
                        Bundle mBundle = new Bundle();
                        // The substitute order is also sent under ddbFX only in the DDLX "2" and
                        // ZXFX "0" case; DDB always carries the original order.
                        if ("2".equals(ddb.getDDLX()) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {
                            mBundle.putSerializable("DDB", ddb);
                            mBundle.putSerializable("ddbFX", ddbFX);
                        } else {
                            mBundle.putSerializable("DDB", ddb);
                        }
                        intent.putExtras(mBundle);
                        ((SHHS002) context).startActivityForResult(intent, 522);
                    }
                });

                break;
            case 3:
                //物料汇总
                SHHS002HssphzViewHolder holderHssphz;
                // With 3 records, the first goods row arrives as position 5 and reads crkmxbList
                // index 5 - 3 - 2 = 0.
                if (convertView==null){
                    convertView=LayoutInflater.from(context).inflate(R.layout.shhs002_hssphz_item,null);
                    holderHssphz = new SHHS002HssphzViewHolder(convertView, context);
                    holderHssphz.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(holderHssphz);
                } else {
                    holderHssphz = (SHHS002HssphzViewHolder) convertView.getTag();
                }
                //position包含复核记录及前两个分区的行，需减去
                holderHssphz.setData(crkmxbList.get(position - crkdbList.size() - 2), sectionVisible(position));
                break;
        }


        // A section number outside 0 to 3 skips every case and returns convertView unchanged,
        // which may be null.
        return convertView;
    }

    /**
     * 开启侧边面板
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            // The side menu is told its caller is HSFH003 and gets the section titles; it is
            // started with request code 1 and the slide animations.
            intent.putExtra("isFromPag", "HSFH003");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("values", (ArrayList<String>)mData);
            intent.putExtras(mBundle);
            ((SHHS002) context).startActivityForResult(intent, 1);
            ((SHHS002) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * 打开检货记录
     */
    View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            //跳转到检货记录
            Intent intentShhs005 = new Intent(context, SHHS005.class);
            // DDID is the order GUID, and CKDH is the clicked cell's text, which
            // SHHS002HsjlViewHolder fills with the record GUID.
            intentShhs005.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
            intentShhs005.putExtra("CKDH", Util.objectTostring(((TextView)view).getText()));
            // A click without a CRKDB tag still opens the screen, just without the extra title and
            // content lists.
            if (view.getTag()!=null&& view.getTag() instanceof CRKDB){
                CRKDB crkdb = (CRKDB) view.getTag();
                // The two lists are parallel, so the title at index i labels the content at index
                // i (HSQDR, QHR, QHSJ in turn). They are added only when the record has a
                // non-empty HSQDR.
                if (!TextUtils.isEmpty(crkdb.getHSQDR())){
                    ArrayList<String> listTitle = new ArrayList<>();
                    listTitle.add(context.getString(R.string.recycle_checker));
                    listTitle.add(context.getString(R.string.pick_up_goods_person));
                    listTitle.add(context.getString(R.string.pick_up_goods_driver));

                    ArrayList<String> listContent = new ArrayList<>();
                    listContent.add(crkdb.getHSQDR());
                    listContent.add(crkdb.getQHR());
                    listContent.add(crkdb.getQHSJ());

                    intentShhs005.putStringArrayListExtra("titleList", listTitle);
                    intentShhs005.putStringArrayListExtra("contentList", listContent);
                }
            }


            ((SHHS002) context).startActivityForResult(intentShhs005, 1001);
        }
    };

}
