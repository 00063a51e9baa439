/*
 * Caches the views of one kcck001_item row for KCCK001ListViewAdapter, which creates the holder
 * when inflating a row and stores it as the row's tag. Each view is found by id once here and then
 * returned unchanged by the getters, so rebinding a recycled row needs no lookups.
 */
package com.ixrirex.firstgrid.activity.kcck;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * ViewHolder
 */
class KCCK001ViewHolder {

    private FGTextView tvWlbh;//物料编号
    private FGTextView tvYxq;//有效期
    private FGTextView tvSl;//数量
    private TextView tvRecallTag;//召回标签
    private FGTextView tvSpmc;//商品名称
    private FGTextView tvSpms;//商品描述
    private FGTextView tvPh;//批号
    private RelativeLayout rlKwdj;//库位点击
    private LinearLayout llKwzk;//库位展开
    private LinearLayout llKwxx;//库位xx
    private FGImageView ivCkkwxx;//查看库位信息

    /**
     * Each cast needs the layout's view to be an instance of the class named here, or construction
     * throws ClassCastException; tv_recall_tag only has to be a TextView. A missing id leaves its
     * field null.
     */
    public KCCK001ViewHolder(View convertView) {
        this.tvWlbh = (FGTextView) convertView.findViewById(R.id.tv_wlbh);
        this.tvYxq = (FGTextView) convertView.findViewById(R.id.tv_yxq);
        this.tvSl = (FGTextView) convertView.findViewById(R.id.tv_sl);
        this.tvRecallTag = (TextView) convertView.findViewById(R.id.tv_recall_tag);
        this.tvSpmc = (FGTextView) convertView.findViewById(R.id.tv_spmc);
        this.tvSpms = (FGTextView) convertView.findViewById(R.id.tv_spms);
        this.tvPh = (FGTextView) convertView.findViewById(R.id.tv_ph);
        this.rlKwdj = (RelativeLayout) convertView.findViewById(R.id.rl_kwdj);
        // llKwzk is the section the adapter shows or hides from ISZK, and llKwxx is the container
        // it clears and refills with location entries on each bind.
        this.llKwzk = (LinearLayout) convertView.findViewById(R.id.ll_kwzk);
        this.llKwxx = (LinearLayout) convertView.findViewById(R.id.ll_kwxx);
        this.ivCkkwxx = (FGImageView) convertView.findViewById(R.id.iv_ckkwxx);
    }

    public FGTextView getTvWlbh() {
        return tvWlbh;
    }

    public FGTextView getTvYxq() {
        return tvYxq;
    }

    public FGTextView getTvSl() {
        return tvSl;
    }

    public TextView getTvRecallTag() {
        return tvRecallTag;
    }

    public FGTextView getTvSpmc() {
        return tvSpmc;
    }

    public FGTextView getTvSpms() {
        return tvSpms;
    }

    public FGTextView getTvPh() {
        return tvPh;
    }

    public RelativeLayout getRlKwdj() {
        return rlKwdj;
    }

    public LinearLayout getLlKwzk() {
        return llKwzk;
    }

    public LinearLayout getLlKwxx() {
        return llKwxx;
    }

    public FGImageView getIvCkkwxx() {
        return ivCkkwxx;
    }
}
