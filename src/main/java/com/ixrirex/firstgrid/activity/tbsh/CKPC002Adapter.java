/*
 * Shows one card per CKB or KWB record, both CKB_KWB_Father subtypes, in a RecyclerView, and opens
 * the next screen when a card is tapped. Each bind sets the name, the tags and a background from
 * the record's fields. The click handler then picks the target by record type and by ZJ. Deeper
 * levels reopen CKPC002 for result with request code 111 and pass the parent ids and a copy of
 * sectionList with one more name on it. A KWB with ZJ of 0 opens CKPC001 instead.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ckpc.CKPC001;
import com.ixrirex.firstgrid.activity.ckpc.CKPC002;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.CKB_KWB_Father;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class CKPC002Adapter extends RecyclerView.Adapter<CKPC002Adapter.ViewHolder> {
    /**
     * Must be a CKPC002 activity, because every drill-down click casts it to CKPC002 to call
     * startActivityForResult. Any other Context throws ClassCastException there.
     */
    private Context context;

    private LayoutInflater layoutInflater;

    /**
     * Kept by reference and read by position both at bind and at click time, so changes the caller
     * makes to this list show up in both places.
     */
    private List<? extends CKB_KWB_Father> objects;

    /**
     * Read only when a KWB with nonzero ZJ is tapped, and then sent on unchanged as
     * parentCangKuID. A tapped CKB sends its own GUID instead.
     */
    private String parentCangKuID;

    private boolean isCanEnterService = true;

    /**
     * Each drill-down click sends a new list made of these names plus the tapped record's name, so
     * this list itself never grows.
     */
    private final ArrayList<String> sectionList;


    public void setCanEnterService(boolean canEnterService) {
        isCanEnterService = canEnterService;
    }

    public CKPC002Adapter(Context context, List<? extends CKB_KWB_Father> objects, String parentCangKuID, ArrayList<String> sectionList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.parentCangKuID = parentCangKuID;
        this.sectionList = sectionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ccgk001_item2, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(Util.objectTostring(objects.get(position).getName()));
        holder.tagFws.setVisibility(objects.get(position).isService() ? View.VISIBLE : View.GONE);
        // Background by KWLX: "-1" gives bg_white_no_stroke_small, "4" gives bg_unquality_kw, and
        // any other value gives bg_normal_kw. TextUtils.equals accepts null, so this first test
        // does not throw on a null KWLX.
        if (TextUtils.equals("-1",objects.get(position).getKWLX())){
            holder.rootView.setBackgroundResource(R.drawable.bg_white_no_stroke_small);
        } else if (Util.objectTostring(objects.get(position).getKWLX()).equals("4")){
            holder.rootView.setBackgroundResource(R.mipmap.bg_unquality_kw);
        }else {
            holder.rootView.setBackgroundResource(R.mipmap.bg_normal_kw);
        }
        // tagPc marks the rows whose CKorKW_ZT is "0". The click handler ignores taps on exactly
        // these rows.
        holder.tagPc.setVisibility(Util.objectTostring(objects.get(position).getCKorKW_ZT()).equals("0")?View.VISIBLE:View.GONE);
        // A new listener is attached on every bind. It captures this bind's position and reads the
        // record again from objects when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CKB_KWB_Father vo = objects.get(position);
                // Taps on rows with CKorKW_ZT of "0" return here, before any type check.
                if (Util.objectTostring(vo.getCKorKW_ZT()).equals("0")){
                    return;
                }
                // A record that is neither a CKB nor a KWB falls through both branches, and the
                // tap does nothing.
                if (vo instanceof CKB) {
                    if (vo.isService()) {
                        ToastUtils.showShort("该仓库已委托");
                        return;
                    }
                    if (Util.objectTostring(objects.get(position).getCKorKW_ZT()).equals("0")){
                        ToastUtils.showShort("该仓库已盘存");
                        return;
                    }

                    // For a CKB, ZJ == 0 adds isLoadKuWei=true to the CKPC002 request, and
                    // otherwise that extra is left out. Both paths pass the CKB's own GUID as
                    // parentCangKuID.
                    if (vo.getZJ() == 0) {
                        Intent intent = new Intent(context, CKPC002.class);
                        intent.putExtra("isLoadKuWei", true);
                        intent.putExtra("parentCangKuID", vo.getGUID().toString());
                        Bundle bundle = new Bundle();
                        // Example: sectionList ["A","B"] and a record named "C" send
                        // ["A","B","C"], while the adapter's own list stays ["A","B"].
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(sectionList);
                        list.add(vo.getName());
                        bundle.putStringArrayList("sectionList", list);
                        intent.putExtras(bundle);
                        ((CKPC002) context).startActivityForResult(intent, 111);
                    } else {
                        Intent intent = new Intent(context, CKPC002.class);
                        intent.putExtra("parentCangKuID", vo.getGUID().toString());
                        Bundle bundle = new Bundle();
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(sectionList);
                        list.add(vo.getName());
                        bundle.putStringArrayList("sectionList", list);
                        intent.putExtras(bundle);
                        ((CKPC002) context).startActivityForResult(intent, 111);
                    }
                } else if (vo instanceof KWB) {
                    // A KWB with ZJ == 0 is handed whole to CKPC001 as the "KWB" extra, with no
                    // result expected. Otherwise CKPC002 opens one level deeper, with the
                    // adapter's parentCangKuID and this KWB's GUID as parentKuWeiID.
                    if (vo.getZJ() == 0) {
                        Intent intent = new Intent(context, CKPC001.class);
                        intent.putExtra("KWB", vo);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CKPC002.class);
                        intent.putExtra("isLoadKuWei", true);
                        intent.putExtra("parentCangKuID", parentCangKuID);
                        intent.putExtra("parentKuWeiID", vo.getGUID().toString());
                        Bundle bundle = new Bundle();
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(sectionList);
                        list.add(vo.getName());
                        bundle.putStringArrayList("sectionList", list);
                        intent.putExtras(bundle);
                        ((CKPC002) context).startActivityForResult(intent, 111);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    /**
     * The constructor hides the parts of ccgk001_item2 that this adapter never uses, once per
     * holder. Binds never touch them, so they stay hidden in recycled rows. INVISIBLE keeps their
     * space in the layout, while GONE on tagGx removes its space.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder {
        FGTextView tv_name;
        TextView tagGx;
        TextView tagFws;
        TextView tagPc;
        FontIconView xiandexiahuanxia;
        RelativeLayout layoutTag;
        ImageView imV;
        LinearLayout rootView;
        FrameLayout btnEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name=(FGTextView)itemView.findViewById(R.id.tv_title);
            // rootView is looked up through the firstgrid_android R class, unlike the other ids.
            // It gets the KWLX-based background in onBindViewHolder.
            rootView = (LinearLayout) itemView.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
            tagGx = itemView.findViewById(R.id.tag_gx);
            tagGx.setVisibility(View.GONE);
            tagFws = itemView.findViewById(R.id.tag_fws);
            tagPc = itemView.findViewById(R.id.tag_pc);
            xiandexiahuanxia = itemView.findViewById(R.id.tag_warning);
            xiandexiahuanxia.setVisibility(View.INVISIBLE);
            layoutTag = itemView.findViewById(R.id.layout_tag);
            imV = itemView.findViewById(R.id.btn_select);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnEdit.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.checkbox_use_status).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.tv_use_status).setVisibility(View.INVISIBLE);
        }
    }

}
