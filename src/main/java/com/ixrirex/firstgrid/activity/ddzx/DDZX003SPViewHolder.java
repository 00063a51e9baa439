/*
 * Caches the child views of one goods row in an order-detail list and fills them from a DDSPGLB
 * record. The constructor looks each view up once by id, so later binds skip findViewById. A list
 * adapter keeps the holder as the row's tag and calls a bind method each time the row is shown.
 * bindData fills the product labels, the ordered quantity and the wfhs, yfhs and qxs counts.
 * bindDataSS fills the same and also the ysy, yhs and whs counts. The getters hand the cached
 * views to callers for any further changes.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class DDZX003SPViewHolder {


    /**
     * Section header text. It is set in the constructor and again by each bind, so a recycled row
     * always reads the goods-list title.
     */
    private FGTextView ssddSsxx;
    private FGImageView imageView8;
    private FGTextView tvSpbh;
    private FGTextView tvSpph;
    private FGTextView tvPpmc;
    private FGTextView tvSpmc;
    private FGTextView tvSpms;
    private FGTextView tvSL;
    /**
     * The title views are only looked up here. Neither bind method writes them, so their text
     * comes from the layout unless a caller changes it through the getters.
     */
    private FGTextView tvWfhsTitle;
    private FGTextView tvYfhsTitle;
    private FGTextView tvQxsTitle;
    private FGTextView tvWfhsValue;
    private FGTextView tvYfhsValue;
    private FGTextView tvQxsValue;
    private FGTextView tvYsyTitle;
    private FGTextView tvYhsTitle;
    private FGTextView tvWhsTitle;
    private FGTextView tvYsyValue;
    private FGTextView tvYhsValue;
    private FGTextView tvWhsValue;
    private LinearLayout llContent;
    private View footView;

    /**
     * convertView must hold every id below. findViewById returns null for a missing id, and the
     * first setText on that field then throws a NullPointerException.
     */
    public DDZX003SPViewHolder(View convertView){
        ssddSsxx = convertView.findViewById(R.id.ssdd_ssxx);
        imageView8 = convertView.findViewById(R.id.imageView8);
        tvSpbh = convertView.findViewById(R.id.tv_spbh);
        tvSpph = convertView.findViewById(R.id.tv_spph);
        tvPpmc = convertView.findViewById(R.id.tv_ppmc);
        tvSpmc = convertView.findViewById(R.id.tv_spmc);
        tvSpms = convertView.findViewById(R.id.tv_spms);
        tvSL = convertView.findViewById(R.id.tv_SL);
        tvWfhsTitle = convertView.findViewById(R.id.tv_wfhs_title);
        tvYfhsTitle = convertView.findViewById(R.id.tv_yfhs_title);
        tvQxsTitle = convertView.findViewById(R.id.tv_qxs_title);
        tvWfhsValue = convertView.findViewById(R.id.tv_wfhs_value);
        tvYfhsValue = convertView.findViewById(R.id.tv_yfhs_value);
        tvQxsValue = convertView.findViewById(R.id.tv_qxs_value);
        tvYsyTitle = convertView.findViewById(R.id.tv_ysy_title);
        tvYhsTitle = convertView.findViewById(R.id.tv_yhs_title);
        tvWhsTitle = convertView.findViewById(R.id.tv_whs_title);
        tvYsyValue = convertView.findViewById(R.id.tv_ysy_value);
        tvYhsValue = convertView.findViewById(R.id.tv_yhs_value);
        tvWhsValue = convertView.findViewById(R.id.tv_whs_value);
        llContent = convertView.findViewById(R.id.ll_content);
        footView = convertView.findViewById(R.id.footView);
        // Setting the header here means a freshly inflated row shows its title even before a bind
        // call.
        ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));
    }

    /**
     * Binds the plain goods row. It leaves the ysy, yhs and whs value views untouched, so a holder
     * last filled by bindDataSS keeps their old text.
     */
    public void bindData(DDSPGLB ddspglb) {

        ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));
        // Each label is a string resource with the value appended directly. No separator is added,
        // so any spacing has to be part of the resource text.
        tvSpbh.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(ddspglb.getSPBH()));
        tvSpph.setText(Constants.mContext.getString(R.string.phwz) +Util.objectTostring( ddspglb.getSPPH()));
        tvPpmc.setText(Constants.mContext.getString(R.string.ppwz) + Util.objectTostring(ddspglb.getPPMC()));
        tvSpmc.setText(Util.objectTostring(ddspglb.getSPMC()));//商品名
        tvSpms.setText(Util.objectTostring(ddspglb.getSPMS()));//规格
        // The quantity is prefixed with a literal X, so a DGSL whose string form is 5 shows as X5.
        tvSL.setText("X"+Util.objectTostring(ddspglb.getDGSL()));//订购数量
        tvWfhsValue.setText(Util.objectTostring(ddspglb.getWFHSL()));//未发货数量
        tvYfhsValue.setText(Util.objectTostring(ddspglb.getYFHSL()));//已发货数量
        tvQxsValue.setText(Util.objectTostring(ddspglb.getTHSL()));//已拒签数量

    }

    /**
     * Superset of bindData for the layout that also carries the ysy, yhs and whs counts.
     * DDZX003ShouShuAdapter calls this one for every goods row.
     */
    public void bindDataSS(DDSPGLB ddspglb) {
        ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));
        tvSpbh.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(ddspglb.getSPBH()));
        tvSpph.setText(Constants.mContext.getString(R.string.phwz) + Util.objectTostring(ddspglb.getSPPH()));
        tvPpmc.setText(Constants.mContext.getString(R.string.ppwz) + Util.objectTostring(ddspglb.getPPMC()));
        tvSpmc.setText(Util.objectTostring(ddspglb.getSPMC()));//商品名
        tvSpms.setText(Util.objectTostring(ddspglb.getSPMS()));//规格
        tvSL.setText("X"+Util.objectTostring(ddspglb.getDGSL()));//订购数量
        tvWfhsValue.setText(Util.objectTostring(ddspglb.getWFHSL()));//未发货数量
        tvYfhsValue.setText(Util.objectTostring(ddspglb.getYFHSL()));//已发货数量
        tvQxsValue.setText(Util.objectTostring(ddspglb.getTHSL()));//已拒签数量
        tvYsyValue.setText( Util.objectTostring(ddspglb.getYSY()));//验收中数量
        tvYhsValue.setText( Util.objectTostring(ddspglb.getYHS()));//已回收数量
        tvWhsValue.setText(Util.objectTostring(ddspglb.getWHS()));//未回收数量
    }

    /**
     * The getters return the cached view instances themselves. Changes made through them stay on
     * the row until a later bind overwrites the same property.
     */
    public FGTextView getSsddSsxx() {
        return ssddSsxx;
    }

    public FGImageView getImageView8() {
        return imageView8;
    }

    public FGTextView getTvSpbh() {
        return tvSpbh;
    }

    public FGTextView getTvSpph() {
        return tvSpph;
    }

    public FGTextView getTvPpmc() {
        return tvPpmc;
    }

    public FGTextView getTvSpmc() {
        return tvSpmc;
    }

    public FGTextView getTvSpms() {
        return tvSpms;
    }

    public FGTextView getTvSL() {
        return tvSL;
    }

    public FGTextView getTvWfhsTitle() {
        return tvWfhsTitle;
    }

    public FGTextView getTvYfhsTitle() {
        return tvYfhsTitle;
    }

    public FGTextView getTvQxsTitle() {
        return tvQxsTitle;
    }

    public FGTextView getTvWfhsValue() {
        return tvWfhsValue;
    }

    public FGTextView getTvYfhsValue() {
        return tvYfhsValue;
    }

    public FGTextView getTvQxsValue() {
        return tvQxsValue;
    }

    public FGTextView getTvYsyTitle() {
        return tvYsyTitle;
    }

    public FGTextView getTvYhsTitle() {
        return tvYhsTitle;
    }

    public FGTextView getTvWhsTitle() {
        return tvWhsTitle;
    }

    public FGTextView getTvYsyValue() {
        return tvYsyValue;
    }

    public FGTextView getTvYhsValue() {
        return tvYhsValue;
    }

    public FGTextView getTvWhsValue() {
        return tvWhsValue;
    }

    public LinearLayout getLlContent() {
        return llContent;
    }

    public View getFootView() {
        return footView;
    }
}
