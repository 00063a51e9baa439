/*
 * Adapter for a sectioned list whose section 0 has two fixed rows: a header where the user types
 * an order number from another system beside the name ckdzmc, and a row for picking people and a
 * leave-word message. Every other section shows one row per CRKMXB item. The typed order number,
 * the message and the picked people are all held in adapter fields. GTYW004 reads them back
 * through the getters and pushes results from child screens in through setStrLiuYan and
 * setArrSelectData, and each of those setters redraws the list. clickEvent casts the context to
 * GTYW004 to start GTYW003 or GTYW002 for a result, so the adapter must be built with a GTYW004 as
 * its context.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GTYW004ListViewAdapter extends SectionAdapter {
    private Context context;

    private String ckdzmc;
    private String liuYan;
    /**
     * Starts as "" so the header shows an empty field and getOtherSystemOrder returns text even
     * before the user types.
     */
    private String otherSystemOrder = "";
    private List<CRKMXB> crkmxbs;
    private DDB ddb;
    /**
     * Created empty so the name-joining loop in getView works before anything is picked; any list
     * passed to setArrSelectData must also be non-null, since getView calls size() on it.
     */
    private ArrayList<YHB> arrSelectData;

    public GTYW004ListViewAdapter(Map<Integer, Integer> sectionPositionMap, Context context, String ckdzmc, List<CRKMXB> crkmxbs, DDB ddb) {
        super(sectionPositionMap);
        this.context = context;
        this.ckdzmc = ckdzmc;
        this.crkmxbs = crkmxbs;
        this.ddb = ddb;
        arrSelectData = new ArrayList<>();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values because getView builds each row from section
        // and position, not through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getOtherSystemOrder() {
        return otherSystemOrder;
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        if (section == 0) {
            if (position == 0) {
                // Header rows always inflate a new view and ignore convertView, so each redraw
                // attaches its TextWatcher to a fresh EditText; setText runs before the watcher is
                // added, so restoring the value does not fire it.
                convertView = LayoutInflater.from(context).inflate(R.layout.gtyw004cell, null);
                FGTextView tvCK = (FGTextView) convertView.findViewById(R.id.tv_ck);
                EditText tvPrsonOrder = (EditText) convertView.findViewById(R.id.tv_out_input_order_value);
                tvPrsonOrder.setText(otherSystemOrder);
                tvPrsonOrder.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("afterTextChanged:", s.toString());
                        // Each edit is stored, so getOtherSystemOrder returns it and the next
                        // redraw puts it back into the field.
                        otherSystemOrder = s.toString();
                    }
                });
                tvCK.setText(ckdzmc);
            } else if (position == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ckfh_bhrk_wlfh_at_list_item, null);
                FGTextView tvValueWho = (FGTextView) convertView.findViewById(R.id.tvWho_value);
                FGTextView tvValueLiuYan = (FGTextView) convertView.findViewById(R.id.tvLiuYan_value);
                FGTextView xt1 = (FGTextView) convertView.findViewById(R.id.xt1);
                FGTextView xt2 = (FGTextView) convertView.findViewById(R.id.xt2);

                LinearLayout llWho = (LinearLayout) convertView.findViewById(R.id.ll_who);
                LinearLayout llLiuyan = (LinearLayout) convertView.findViewById(R.id.ll_liuyan);
                NoDoubleClickListener clickListener = new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        clickEvent(v);
                    }
                };
                llWho.setOnClickListener(clickListener);
                llLiuyan.setOnClickListener(clickListener);

                xt1.setVisibility(View.GONE);
                xt2.setVisibility(View.VISIBLE);
                // A non-empty message is shown in colorWenzi1; a null or empty one shows the
                // canInputLeaveWords prompt in colorWenzi3 instead.
                if (!Util.isNullAndEmptyWithString(liuYan)) {
                    tvValueLiuYan.setText(liuYan);
                    tvValueLiuYan.setTextColor(ContextCompat.getColor(context, R.color.colorWenzi1));
                } else {
                    tvValueLiuYan.setText(context.getString(R.string.canInputLeaveWords));
                    tvValueLiuYan.setTextColor(ContextCompat.getColor(context, R.color.colorWenzi3));
                }
                // Each picked user's YHXM is followed by two spaces, e.g. users A and B give "A  B
                // "; an empty selection gives empty text.
                StringBuilder strBufPerson = new StringBuilder();
                for (int i = 0; i < arrSelectData.size(); i++) {
                    strBufPerson.append(arrSelectData.get(i).getYHXM()).append("  ");
                }
                tvValueWho.setText(strBufPerson.toString());
            }
        } else {
            // Item rows reuse a recycled view and keep its GTYW004SpViewHolder in the view tag, so
            // findViewById runs only when the view is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.bhrk_qrrkd_list_item, null);
                GTYW004SpViewHolder spViewHolder_item = new GTYW004SpViewHolder(convertView);
                convertView.setTag(spViewHolder_item);
            }
            GTYW004SpViewHolder spViewHolder = (GTYW004SpViewHolder) convertView.getTag();
            // Subtracts the two fixed rows, so position 2 reads crkmxbs.get(0) and position 5
            // reads crkmxbs.get(3).
            CRKMXB crkmxb = crkmxbs.get(position - 2);
            // sectionVisible, from SectionAdapter, decides whether this row shows its
            // storage-location header.
            spViewHolder.setData(crkmxb, sectionVisible(position));
            // KWLX is turned into text before the comparison, so only a value that prints as "4"
            // gets grzx_quit_color; every other row gets colorWenziGaoliang, and both cases are
            // set because the view is recycled.
            if (Util.objectTostring(crkmxb.getKWLX()).equals("4")) {
                convertView.findViewById(R.id.gtyw012_sp_section).setBackgroundResource(R.color.grzx_quit_color);
            } else {
                convertView.findViewById(R.id.gtyw012_sp_section).setBackgroundResource(R.color.colorWenziGaoliang);
            }
        }
        return convertView;
    }

    @Override
    public View getSectionView(int section) {return null;}

    /**
     * ll_liuyan sends the current message to GTYW003, and ll_who sends the current selection, the
     * dealer name and id, the order GUID and the group flags read from GTYW004 to GTYW002; both
     * use request code 2, and any other view id starts nothing.
     */
    public void clickEvent(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //给留言的点击事件
            case R.id.ll_liuyan:
                intent = new Intent().setClass(context, GTYW003.class);
                intent.putExtra("dataLiuYan", liuYan);
                ((GTYW004) context).startActivityForResult(intent, 2);
                break;
            case R.id.ll_who:
                intent = new Intent().setClass(context, GTYW002.class);
                intent.putExtra("isOnlyBengongsi", false);
                intent.putExtra("isOneSelect", false);
                intent.putExtra("strGongyingShang", ddb.getSHJXSMC());
                intent.putExtra("numJingxiaoshangID", Util.objectTostring(ddb.getSHJXSID()));
                intent.putExtra("strJigou", context.getString(R.string.gyswz));
                intent.putExtra("arrSelectData", arrSelectData);//已经选择的数据
                intent.putExtra("ChartGroup", true);
                // Needs ddb and its GUID to be non-null, since toString is called on the GUID
                // directly.
                intent.putExtra("OrderId", ddb.getGUID().toString());
                intent.putExtra("isCreateChartGroup", ((GTYW004) context).isCreateChartGroup());//true为创建群组，false为不创建群组
                intent.putExtra("isAddMembersToGroup", ((GTYW004) context).isAddMembersToGroup());//true可以添加成员，false不可以添加成员
                ((GTYW004) context).startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Stores the message and redraws, so the row at position 1 shows it in place of the prompt.
     */
    public void setStrLiuYan(String liuYan) {
        this.liuYan = liuYan;
        notifyDataSetChanged();
    }

    public String getLiuYan() {
        return liuYan;
    }

    /**
     * Keeps the list passed in as the adapter's own list and redraws, so the row at position 1
     * lists the new names.
     */
    public void setArrSelectData(ArrayList<YHB> arrSelectData) {
        this.arrSelectData = arrSelectData;

        notifyDataSetChanged();
    }

    public ArrayList<YHB> getArrSelectData() {
        return arrSelectData;
    }
}
