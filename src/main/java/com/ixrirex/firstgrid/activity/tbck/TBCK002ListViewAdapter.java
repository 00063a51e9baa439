/*
 * Binds a three-section list on the TBCK002 screen, with the layout and meaning of each section
 * fixed by the isFromOrderPicking flag. In picking mode the sections are picking records, a row
 * for choosing pick persons, and the order's goods lines. Otherwise they are transfer details from
 * a DDB, picking records, and goods lines. getView inflates or reuses a row view for the section,
 * fills it through a private binder that reads dataMap at the given position, and toggles the
 * inline header and footer. Clicks start other screens with startActivityForResult after casting
 * the context to TBCK002, so the adapter must be created with that activity as its context.
 */
package com.ixrirex.firstgrid.activity.tbck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010_1;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TBCK002ListViewAdapter extends SectionAdapter {

    private Context context;
    /**
     * Flat list of mixed rows: DDB, CRKDB and CRKMXB objects plus the current-record label string.
     * Each binder reads it directly at getView's position and chooses what to do by instanceof or
     * a cast.
     */
    private List<Object> dataMap;

    private DDB ddb;
    private boolean isShow;
    /**
     * Localized label for the current picking record, read once in the constructor. It is both the
     * marker item placed in dataMap and the cell text the click listener compares against to
     * choose the destination screen.
     */
    private String TEXT_CHUKUDAN_MINGCHENG;

    /**
     * Set once at construction. It decides which layout and binder each section index gets in both
     * getView and getSectionView.
     */
    private boolean isFromOrderPicking;
    /**
     * Position of the last picking-record row, the only row whose footer is shown.
     */
    private int row;
    private List<CRKMXB> crkmxbList;
    /**
     * Users chosen as pick persons. The same list is shown joined in the pick-person row and sent
     * to the picker screen, and it is created empty on the first click when none was passed in.
     */
    private ArrayList<YHB> arrSelectSJR = null;

    //  序列化数据
    ArrayList<KWSPB> arrKWSPB;

    /**
     * Stays null when the constructor receives an empty list, and in that case null is put into
     * the bundle for the current-record screen.
     */
    private ArrayList<GTYW017ItemDetail> arrAllJHTJDB;

    /**
     * The map must contain key 0, and also key 1 when isFromJianHuo is false, because its values
     * are unboxed. arrKWSPB and arrAllJHTJDB must be non-null, since isEmpty is called on them.
     */
    public TBCK002ListViewAdapter(Map<Integer, Integer> sectionPositionMap, List<Object> dataMap, Context context, DDB ddb, boolean isFromJianHuo, List<CRKMXB> crkmxbList, ArrayList<KWSPB> arrKWSPB, ArrayList<GTYW017ItemDetail> arrAllJHTJDB, boolean isShow, ArrayList<YHB> arrSelectSJR) {
        super(sectionPositionMap);
        this.dataMap = dataMap;
        this.context = context;
        this.ddb = ddb;

        this.isFromOrderPicking = isFromJianHuo;
        this.isShow = isShow;

        // In picking mode the records are section 0, so row is the key-0 value minus one: {0=3}
        // gives row 2. Otherwise the records follow the transfer section, so {0=1, 1=3} gives 1 +
        // 3 - 1 = 3.
        if (isFromJianHuo) {
            row = sectionPositionMap.get(0) - 1;
        } else {
            row = sectionPositionMap.get(0) + sectionPositionMap.get(1) - 1;
        }

        this.crkmxbList = crkmxbList;
        // An empty list is not kept, which leaves the field null.
        if (!arrKWSPB.isEmpty()) {
            this.arrKWSPB = arrKWSPB;
        }

        if (!arrAllJHTJDB.isEmpty()) {
            this.arrAllJHTJDB = arrAllJHTJDB;
        }

        TEXT_CHUKUDAN_MINGCHENG = context.getResources().getString(R.string.thisPickingRecord);

        this.arrSelectSJR = arrSelectSJR;
    }

    @Override
    public Object getItem(int i) {
        // The position is used as a direct index with no bounds check, so an out-of-range position
        // throws IndexOutOfBoundsException.
        return dataMap.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The position indexes dataMap directly, so it counts across all sections, not within one. A
     * non-null convertView is not re-inflated, so the lookups below expect it to come from the
     * layout this section index inflates.
     */
    @Override
    public View getView(int sectionIndex, int position, View convertView, ViewGroup parent) {

        if (isFromOrderPicking) {

            if (null == convertView) {
                if (sectionIndex == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_item, null);
                } else if (1 == sectionIndex) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.gtyw_liuyan, null);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
            }

            if (sectionIndex == 0) {

                View sectionView = convertView.findViewById(R.id.bhck_jhjl_section);
                View footView = convertView.findViewById(R.id.bhck_jhjl_foot);
                jianHuoXinXi(convertView, position);
                // The inline header is shown only where the inherited sectionVisible returns true
                // for this position.
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
                // The footer closes the records block, so it appears only on the row computed in
                // the constructor.
                if (position == row) {
                    footView.setVisibility(View.VISIBLE);
                } else {
                    footView.setVisibility(View.GONE);
                }

            } else if (1 == sectionIndex) {
                // The pick-person row reuses the operator header layout inline, with its icon
                // hidden and both header and footer always visible. This mirrors the header built
                // in getSectionView for the same section.
                View sectionView = convertView.findViewById(R.id.shoushustction);
                sectionView.findViewById(R.id.imageView8).setVisibility(View.GONE);
                View footView = convertView.findViewById(R.id.bhck_jhjl_foot);
                ((FGTextView) sectionView.findViewById(R.id.ssdd_ssxx)).setText(context.getString(R.string.operate_person));
                sectionView.setVisibility(View.VISIBLE);
                footView.setVisibility(View.VISIBLE);

                FGTextView txs = (FGTextView) convertView.findViewById(R.id.tv_txs);
                FGTextView name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                txs.setText(context.getString(R.string.pick_person));


                StringBuilder sb = new StringBuilder();
                // Names are joined with ", " and no trailing separator, so users A and B give "A,
                // B". A null or empty list leaves the text empty.
                if (null != arrSelectSJR && !arrSelectSJR.isEmpty()) {
                    for (int i = 0; i < arrSelectSJR.size(); i++) {
                        sb.append(arrSelectSJR.get(i).getYHXM());
                        if (i != arrSelectSJR.size() - 1) {
                            sb.append(", ");
                        }
                    }
                }

                name.setText(sb.toString());

                // The listener reads arrSelectSJR when it is clicked, not when it is bound, so it
                // sends whatever list the field holds at that moment.
                convertView.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens GTYW002 for multi-selection (isOneSelect is false) with the
                        // current choices preloaded. Request code 101 differs from the 1001 used
                        // by the record cells.
                        Intent intent = new Intent().setClass(context, GTYW002.class);
                        intent.putExtra("isOnlyBengongsi", true);
                        intent.putExtra("isOneSelect", false);
                        intent.putExtra("strGongyingShang", "这是一个测试数据");
                        intent.putExtra("strJigou", context.getString(R.string.pick_person));

                        // Created here so the extra is never null. The new list is also kept in
                        // the field, so later binds and clicks share it.
                        if(null == arrSelectSJR){
                            arrSelectSJR = new ArrayList<>();
                        }
                        intent.putExtra("arrSelectData", arrSelectSJR);

                        intent.putExtra("strTitleValue", context.getString(R.string.pick_person));
                        ((TBCK002) context).startActivityForResult(intent, 101);
                    }
                });

            } else {

                // Goods lines: only CRKMXB items get filled, and the header shows where
                // sectionVisible returns true.
                View sectionView = convertView.findViewById(R.id.bhck_phsphz_section);
                peiHuoShangPingXinXi(convertView, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }

            }

        } else {

            // Transfer mode shifts the sections by one: the transfer details take index 0 and the
            // picking records move to index 1.
            if (null == convertView) {
                if (sectionIndex == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.tbxx_tb_item, null);
                } else if (1 == sectionIndex) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_item, null);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
                }
            }

            if (sectionIndex == 0) {

                // tiaoBoXinXi casts the item to DDB, so the item at a section-0 position must be a
                // DDB.
                tiaoBoXinXi(convertView, position);
                View sectionViewTB004 = convertView.findViewById(R.id.tbsh002_xxtb_section);
                if (sectionVisible(position)) {
                    sectionViewTB004.setVisibility(View.VISIBLE);
                } else {
                    sectionViewTB004.setVisibility(View.GONE);
                }

            } else if (1 == sectionIndex) {
                View sectionView = convertView.findViewById(R.id.bhck_jhjl_section);
                View footView = convertView.findViewById(R.id.bhck_jhjl_foot);
                jianHuoXinXi(convertView, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
                // Same footer rule as in picking mode, using the row value computed with the
                // transfer section's offset.
                if (position == row) {
                    footView.setVisibility(View.VISIBLE);
                } else {
                    footView.setVisibility(View.GONE);
                }

            } else {

                View sectionView = convertView.findViewById(R.id.bhck_phsphz_section);
                peiHuoShangPingXinXi(convertView, position);
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }

            }
        }


        return convertView;
    }


    /**
     * Builds the pinned header for a section index and returns null for any index other than 0, 1
     * or 2. Each call inflates a new view; nothing is reused.
     */
    @Override
    public View getSectionView(int sectionIndex) {

        if (isFromOrderPicking) {
            if (sectionIndex == 0) {
                View sectionViewOpinion = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_section, null);
                return sectionViewOpinion;
            } else if (1 == sectionIndex) {
                // Same label and hidden icon as the inline header in getView, so both headers for
                // section 1 look alike.
                View sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                ((FGTextView) sectionView.findViewById(R.id.ssdd_ssxx)).setText(context.getString(R.string.operate_person));
                sectionView.findViewById(R.id.imageView8).setVisibility(View.GONE);
                return sectionView;
            } else if (2 == sectionIndex) {
                View commonDetailAuditView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
                return commonDetailAuditView;
            } else {
                return null;
            }

        } else {
            if (sectionIndex == 0) {
                View sectionViewTB004 = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
                return sectionViewTB004;
            } else if (1 == sectionIndex) {
                View sectionViewOpinion = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_section, null);
                return sectionViewOpinion;
            } else if (2 == sectionIndex) {
                View commonDetailAuditView = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
                return commonDetailAuditView;
            } else {
                return null;
            }
        }
    }

    /**
     * 调拨信息
     */
    private void tiaoBoXinXi(View convertView, int position) {
        // An item here that is not a DDB throws ClassCastException.
        DDB tbmodel = (DDB) getItem(position);
        FGTextView tv_SQR_Value = (FGTextView) convertView.findViewById(R.id.tv_SQR_Value);
        FGTextView tv_YQSDRQ_Value = (FGTextView) convertView.findViewById(R.id.tv_YQSDRQ_Value);
        FGTextView tv_SHRQ_Value = (FGTextView) convertView.findViewById(R.id.tv_SHRQ_Value);
        FGTextView tv_Remark_Value = (FGTextView) convertView.findViewById(R.id.tv_Remark_Value);
        FGTextView tv_TCCK_Value = (FGTextView) convertView.findViewById(R.id.tv_TCCK_Value);
        tv_SQR_Value.setText(Util.objectTostring(tbmodel.getCGLXRXM()));
        // Both dates go through objectTostring first and are then reformatted to year-month-day.
        tv_YQSDRQ_Value.setText(Util.dateStringWithFormat(Util.objectTostring(tbmodel.getDHRQ()), "yyyy-MM-dd"));
        tv_SHRQ_Value.setText(Util.dateStringWithFormat(Util.objectTostring(tbmodel.getCJSJ()), "yyyy-MM-dd"));
        tv_Remark_Value.setText(Util.objectTostring(tbmodel.getDDMS()));
        tv_TCCK_Value.setText(tbmodel.getCKCKMC());
    }

    /**
     * 收货信息
     */
    private void shouHuoXinXi(View convertView, int position) {
        DDB bkdbmodel = (DDB) getItem(position);
        FGTextView tv_shr = (FGTextView) convertView.findViewById(R.id.tv_shr);
        tv_shr.setText(bkdbmodel.getSHLXR());
        FGTextView tv_sjh = (FGTextView) convertView.findViewById(R.id.tv_sjh);
        tv_sjh.setText(bkdbmodel.getSHLXRDH());
        FGTextView tv_shdz = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tv_shdz.setText(bkdbmodel.CKDZMC(bkdbmodel.getSHDZ()));
        FGTextView tv_shdzxx = (FGTextView) convertView.findViewById(R.id.tv_shdzxx);
        tv_shdzxx.setText(bkdbmodel.SHDZMC(bkdbmodel.getSHDZ()));
        FGTextView tv_shsj = (FGTextView) convertView.findViewById(R.id.tv_shsj);
        tv_shsj.setText(Util.dateStringWithFormat(Util.objectTostring(bkdbmodel.getDHRQ()), "yyyy-MM-dd"));
        View viewJianGe = convertView.findViewById(R.id.viewJianGe);
        if (isShow) {
            viewJianGe.setVisibility(View.VISIBLE);
        } else {
            viewJianGe.setVisibility(View.GONE);
        }
    }

    /**
     * 拣货信息
     */
    private void jianHuoXinXi(View convertView, int position) {
        // Fills one picking-record row from either a CRKDB or the current-record label string. The
        // record cell is the only view that gets the shared click listener.
        FGTextView tv_jhjl = (FGTextView) convertView.findViewById(R.id.tv_jhjl);
        FGTextView tv_ckczr = (FGTextView) convertView.findViewById(R.id.tv_ckczr);
        FGTextView tv_jhr = (FGTextView) convertView.findViewById(R.id.tv_jhr);
        FGTextView tv_zt = (FGTextView) convertView.findViewById(R.id.tv_zt);

        tv_jhjl.setOnClickListener(clickJianHuoJiLu);

        // Each getItem call reads the same dataMap entry, so the instanceof check and the cast
        // agree.
        if (getItem(position) instanceof CRKDB) {
            CRKDB crkdb = (CRKDB) getItem(position);
            tv_jhjl.setText(Util.objectTostring(crkdb.getGUID()));
            tv_ckczr.setText(crkdb.getYHXM());

            // A null or empty picker name shows "-", because TextUtils.isEmpty treats null as
            // empty.
            if (TextUtils.isEmpty(crkdb.getJHR())) {
                tv_jhr.setText("-");
            } else {
                tv_jhr.setText(crkdb.getJHR());
            }

            tv_zt.setText(crkdb.CRKZTMC(crkdb.getSHZT(), context));

            // The status code picks one background colour for all four cells: "1", "2" and "0"
            // each map to their own colour resource. Any other value, null included, falls to the
            // Other colour. Putting the literal on the left of equals avoids a
            // NullPointerException on a null status.
            if ("1".equals(crkdb.getSHZT())) {
                tv_jhjl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
                tv_ckczr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
                tv_jhr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
                tv_zt.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            } else if ("2".equals(crkdb.getSHZT())) {
                tv_jhjl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
                tv_ckczr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
                tv_jhr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
                tv_zt.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
            } else if ("0".equals(crkdb.getSHZT())) {
                tv_jhjl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
                tv_ckczr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
                tv_jhr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
                tv_zt.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
            } else {
                tv_jhjl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
                tv_ckczr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
                tv_jhr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
                tv_zt.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
            }
        }

        // 本次拣货记录 特殊处理
        if (TEXT_CHUKUDAN_MINGCHENG.equals(getItem(position))) {
            // The marker string is not a CRKDB, so only this branch fills its row. It shows the
            // current user's name from preferences and placeholder dashes, using the same colour
            // as status "1". The record cell shows the label, which is the text the click listener
            // matches.
            tv_jhjl.setText(TEXT_CHUKUDAN_MINGCHENG);
            tv_ckczr.setText(PreferenceController.getPreferenceYHXM());
            tv_jhr.setText("-");
            tv_zt.setText("－");
            tv_jhjl.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            tv_ckczr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            tv_jhr.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
            tv_zt.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
        }
    }

    /**
     * 配货商品信息
     */
    private void peiHuoShangPingXinXi(View convertView, int position) {

        // Code and brand values appear after their localized label prefixes. The quantity fields
        // pass through objectTostring before display.
        if (getItem(position) instanceof CRKMXB) {
            CRKMXB crkmxb = (CRKMXB) getItem(position);

            FGTextView tv_wlbh = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
            tv_wlbh.setText(context.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());

            FGTextView tv_brand = (FGTextView) convertView.findViewById(R.id.tv_brand);
            tv_brand.setText(context.getString(R.string.ppwz) + crkmxb.getPPMC());

            FGTextView tv_spmc = (FGTextView) convertView.findViewById(R.id.tv_spmc);
            tv_spmc.setText(crkmxb.getSPMC());

            FGTextView tv_spms = (FGTextView) convertView.findViewById(R.id.tv_spms);
            tv_spms.setText(crkmxb.getSPMS());

            FGTextView tv_spph = (FGTextView) convertView.findViewById(R.id.tv_spph);
            tv_spph.setText(Util.objectTostring(crkmxb.getSPPH()));
            tv_spph.setVisibility(View.VISIBLE);

            FGTextView tv_dgzswz = (FGTextView) convertView.findViewById(R.id.tv_dgzswz);
            tv_dgzswz.setText(Constants.mContext.getString(R.string.DispatchedNum));
            FGTextView tv_dgzs = (FGTextView) convertView.findViewById(R.id.tv_dgzs);
            // The dispatched count prefers FPSL and falls back to DGSL only when FPSL is null.
            if (crkmxb.getFPSL() != null) {
                tv_dgzs.setText(Util.objectTostring(crkmxb.getFPSL()));
            } else {
                tv_dgzs.setText(Util.objectTostring(crkmxb.getDGSL()));
            }
            FGTextView tv_yfh = (FGTextView) convertView.findViewById(R.id.tv_yfh);
            tv_yfh.setText(Util.objectTostring(crkmxb.getYFHSL()));

            FGTextView tv_dfh = (FGTextView) convertView.findViewById(R.id.tv_dfh);
            tv_dfh.setText(Util.objectTostring(crkmxb.getDFHSL()));

            FGTextView tv_wjh = (FGTextView) convertView.findViewById(R.id.tv_wjh);
            tv_wjh.setText(Util.objectTostring(crkmxb.getWPHSL()));

            FGTextView tv_yjh = (FGTextView) convertView.findViewById(R.id.tv_yjh);
            tv_yjh.setText(Util.objectTostring(crkmxb.getYJHSL()));
        }
    }

    /**
     * 点击查看 @拣货记录@ 跳转逻辑处理
     */
    View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {
        // Attached only to the record cell, so v is always that FGTextView and the cast holds.
        @Override
        public void onClick(View v) {
            FGTextView tv = (FGTextView) v;
            // Routing depends on the cell text. The current-record label opens GTYW010_1 with the
            // order, its goods lines and the summary list. Any other text is taken as a record id
            // and opens GTYW012 for that order. Both use request code 1001.
            if (TEXT_CHUKUDAN_MINGCHENG.equals(Util.objectTostring(tv.getText()))) {
                Intent intent = new Intent(context, GTYW010_1.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ddborderDeatilModel", ddb);
                // The cast requires crkmxbList to be an ArrayList instance; any other List type
                // throws ClassCastException.
                bundle.putSerializable("arrChuKuDanHuiZongList", (ArrayList<CRKMXB>) crkmxbList);
                bundle.putSerializable("arrAllJHTJDB", arrAllJHTJDB);
                intent.putExtras(bundle);
                ((TBCK002) TBCK002ListViewAdapter.this.context).startActivityForResult(intent, 1001);
            } else {
                Intent it = new Intent(context, GTYW012.class);
                it.putExtra("DDID", ddb.getGUID());

                Bundle bundle = new Bundle();
                bundle.putSerializable("DDB", ddb);

                // CKDH is the record's GUID exactly as jianHuoXinXi wrote it into the cell.
                // Changing how that cell formats its text would change the id sent here.
                it.putExtra("CKDH", Util.objectTostring(tv.getText()));
                it.putExtras(bundle);
                ((TBCK002) TBCK002ListViewAdapter.this.context).startActivityForResult(it, 1001);
            }

        }
    };

}
