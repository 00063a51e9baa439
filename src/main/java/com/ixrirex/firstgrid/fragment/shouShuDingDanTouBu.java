/*
 * Inflates an order-detail header layout into this RelativeLayout and offers setters that fill or
 * toggle its text and image views. Every constructor ends in initView, so the child views exist
 * before any setter runs. Each setter looks its views up by id when it is called and keeps no
 * references. setDate fills most fields from one DDB record. The other setters adjust the status
 * area, the type label, the picture, the order number and the tv_jxsbs/tv_jxsmc pair one at a
 * time, and may run after setDate to override what it wrote.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class shouShuDingDanTouBu extends RelativeLayout {

    public shouShuDingDanTouBu(Context context) {
        super(context);
        initView(context);
    }

    public shouShuDingDanTouBu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public shouShuDingDanTouBu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public shouShuDingDanTouBu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Passing this as the root attaches the inflated views as children of this layout, which is
     * why findViewById on this finds them in every setter.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_header, this);
    }

    /**
     * datum must be non-null, and every id looked up here must exist in ssph_ddxq_header; a
     * missing one makes findViewById return null and the setText below throw a
     * NullPointerException.
     */
    public void setDate(DDB datum){
        FGTextView tv_ywx=(FGTextView)findViewById(R.id.tv_ywx);
        FGTextView tv_pp=(FGTextView)findViewById(R.id.tv_pp);
        FGTextView tv_sslx=(FGTextView)findViewById(R.id.tv_sslx);
        FGTextView tv_ssmb=(FGTextView)findViewById(R.id.tv_ssmb);
        FGTextView tv_sszl=(FGTextView) findViewById(R.id.tv_sszl);
        FGTextView tv_jxsbs=(FGTextView)findViewById(R.id.tv_jxsbs);
        FGTextView tv_jxsmc=(FGTextView)findViewById(R.id.tv_jxsmc);

        FGTextView tv_yy=(FGTextView)findViewById(R.id.tv_yy);

        FGTextView tv_ddbh=(FGTextView) findViewById(R.id.tv_ddbh);
        FGTextView tv_sj=(FGTextView) findViewById(R.id.tv_sj);
        FGTextView tv_ssmc=(FGTextView) findViewById(R.id.tv_ssmc);
        FGTextView tv_xszl=(FGTextView) findViewById(R.id.tv_xszl);
        FGTextView tv_xsdb=(FGTextView) findViewById(R.id.tv_xsdb);
        FGTextView tv_relation_order = findViewById(R.id.tv_relation_order);

        tv_ywx.setText(datum.getYWXMC());
        tv_pp.setText(datum.getPPMC());
        tv_sslx.setText(datum.getSSLXMC());
        tv_ssmb.setText(datum.getSSMBMC());
        tv_yy.setText(datum.getYYMC());
        tv_ddbh.setText(Util.objectTostring(datum.getGUID()));
        // The creation value is converted to text first, then reformatted by
        // Util.dateStringWithFormat with the pattern yyyy-MM-dd.
        tv_sj.setText(Util.dateStringWithFormat(Util.objectTostring(datum.getCJSJ()),"yyyy-MM-dd"));
        // These three fields put a label from string resources in front of the value in the same
        // TextView, rather than in a separate label view.
        tv_ssmc.setText(getContext().getString(R.string.ckfh_ssmc) + Util.objectTostring(datum.getSSMC()));
        tv_xszl.setText(getContext().getString(R.string.ckfh_ssxszl) + Util.objectTostring(datum.getXSZLMC()));
        tv_xsdb.setText(getContext().getString(R.string.ckfh_xsdb) + Util.objectTostring(datum.getXSDBMC()));
        // TextUtils.isEmpty covers both null and "", so an absent or empty XDGLDH or SSZL shows
        // "-" instead of a blank cell.
        tv_relation_order.setText(TextUtils.isEmpty(datum.getXDGLDH()) ? "-" : datum.getXDGLDH());
        tv_sszl.setText(!TextUtils.isEmpty(datum.getSSZL()) ? datum.getSSZL() : "-");

    }
    /**
     * Only the text changes, not the visibility, so after setyingqangZt has hidden tv_ddzt the new
     * status stays hidden.
     */
    public void setDatezZt(String zt){
        FGTextView tv_ddzt=(FGTextView)findViewById(R.id.tv_ddzt);
        tv_ddzt.setText(zt);
    }

    /**
     * GONE also removes the layout space of both views, unlike the INVISIBLE that showPickCode
     * uses for tv_ddzt.
     */
    public void setyingqangZt(){
        FGTextView tv_ddzt=(FGTextView)findViewById(R.id.tv_ddzt);
        FGTextView tv_ddztbs=(FGTextView) findViewById(R.id.tv_ddztbs);
        tv_ddzt.setVisibility(View.GONE);
        tv_ddztbs.setVisibility(View.GONE);
    }

    /**
     * Turns the status area into a pick-code link. tv_ddzt is blanked and made INVISIBLE, so it
     * keeps its space. tv_ddztbs gets the pick-code text at 14sp and the caller's listener. Its
     * visibility is not reset here, so after setyingqangZt it remains GONE.
     */
    public void showPickCode(View.OnClickListener onClickListener) {
        FGTextView tv_ddzt = (FGTextView) findViewById(R.id.tv_ddzt);
        FGTextView tv_ddztbs = (FGTextView) findViewById(R.id.tv_ddztbs);
        tv_ddzt.setText("");
        tv_ddzt.setVisibility(View.INVISIBLE);
        tv_ddztbs.setText(getContext().getString(R.string.show_pick_code));
        tv_ddztbs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_ddztbs.setOnClickListener(onClickListener);
    }

    public void setDDLX(String ddlx){
        FGTextView tv_ddlx=(FGTextView) findViewById(R.id.tv_ddlx);
        tv_ddlx.setText(ddlx);
    }

    /**
     * imageid is passed straight to setImageResource, so it must be a drawable resource id.
     */
    public void setImage(int imageid){
        FGImageView imageView=(FGImageView) findViewById(R.id.imageView6);
        imageView.setImageResource(imageid);
    }

    public void setDDLXColor(int color){
        FGTextView tv_ddlx=(FGTextView)findViewById(R.id.tv_ddlx);
        tv_ddlx.setTextColor(color);
    }

    /**
     * Writes the same tv_ddbh view that setDate fills from getGUID, so whichever of the two runs
     * last decides the order number shown.
     */
    public void setDDID(String ddid){
        FGTextView tv_ddid=(FGTextView)findViewById(R.id.tv_ddbh);
        tv_ddid.setText(Util.objectTostring(ddid));
    }

    /**
     * yes=true shows both views and sets the text; false hides both with GONE and leaves the
     * earlier text in tv_jxsmc unchanged.
     */
    public void setJxs(String jxs,boolean yes){
        FGTextView tv_jxsbs=(FGTextView)findViewById(R.id.tv_jxsbs);
        FGTextView tv_jxsmc=(FGTextView)findViewById(R.id.tv_jxsmc);
        if(yes) {
            tv_jxsbs.setVisibility(VISIBLE);
            tv_jxsmc.setVisibility(VISIBLE);
            tv_jxsmc.setText(Util.objectTostring(jxs));
        }else {
            tv_jxsbs.setVisibility(GONE);
            tv_jxsmc.setVisibility(GONE);
        }
    }
}
