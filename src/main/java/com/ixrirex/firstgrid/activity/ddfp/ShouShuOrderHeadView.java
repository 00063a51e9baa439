/*
 * A RelativeLayout that fills itself from an order-detail header layout and offers setters that
 * write text, visibility, color and an image into that layout's children. Every constructor calls
 * initView, which inflates the layout into this view and stores each child view in a field. Later
 * setters use those fields directly. setData fills most fields from one DDB row at once. The
 * narrower setters change one field each, and whichever call runs last decides what that field
 * shows.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class ShouShuOrderHeadView extends RelativeLayout {
    /**
     * Filled by initView through findViewById. The setters assume the inflated layout holds every
     * one of these ids.
     */
    FGImageView imageView6;
    FGTextView tvDdlx;
    FGTextView tvDdzt;
    FGTextView tvDdztbs;
    FGTextView tvYwxbs;
    FGTextView tvYwx;
    FGTextView tvPpbs;
    FGTextView tvPp;
    FGTextView tvSslxps;
    FGTextView tvSslx;
    FGTextView tvSsmbbs;
    FGTextView tvSsmb;
    FGTextView tvSszlbs;
    FGTextView tvSszl;
    View xt;
    FGTextView tvYybs;
    FGTextView tvYy;
    FGTextView tvDdbhbs;
    FGTextView tvDdbh;
    FGTextView tvFpdhbs;
    FGTextView tvFpdh;
    FGTextView tvSj;
    FGTextView tvSsmc;
    FGTextView tvXszl;
    FGTextView tvXsdb;

    public ShouShuOrderHeadView(Context context) {
        super(context);
        initView(context);
    }

    public ShouShuOrderHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShouShuOrderHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ShouShuOrderHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ddfp_shoushu_ddxq_header, this);
        imageView6 = (FGImageView) findViewById(R.id.imageView6);
        tvDdlx = (FGTextView) findViewById(R.id.tv_ddlx);
        tvDdzt = (FGTextView) findViewById(R.id.tv_ddzt);
        tvDdztbs = (FGTextView) findViewById(R.id.tv_ddztbs);
        tvYwxbs = (FGTextView) findViewById(R.id.tv_ywxbs);
        tvYwx = (FGTextView) findViewById(R.id.tv_ywx);
        tvPpbs = (FGTextView) findViewById(R.id.tv_ppbs);
        tvPp = (FGTextView) findViewById(R.id.tv_pp);
        tvSslxps = (FGTextView) findViewById(R.id.tv_sslxps);
        tvSslx = (FGTextView) findViewById(R.id.tv_sslx);
        tvSsmbbs = (FGTextView) findViewById(R.id.tv_ssmbbs);
        tvSsmb = (FGTextView) findViewById(R.id.tv_ssmb);
        tvSszlbs = (FGTextView) findViewById(R.id.tv_sszlbs);
        tvSszl = (FGTextView) findViewById(R.id.tv_sszl);
        xt = findViewById(R.id.xt);
        tvYybs = (FGTextView) findViewById(R.id.tv_yybs);
        tvYy = (FGTextView) findViewById(R.id.tv_yy);
        tvDdbhbs = (FGTextView) findViewById(R.id.tv_ddbhbs);
        tvDdbh = (FGTextView) findViewById(R.id.tv_ddbh);
        tvFpdhbs = (FGTextView) findViewById(R.id.tv_fpdhbs);
        tvFpdh = (FGTextView) findViewById(R.id.tv_fpdh);
        tvSj = (FGTextView) findViewById(R.id.tv_sj);
        tvSsmc = (FGTextView) findViewById(R.id.tv_ssmc);
        tvXszl = (FGTextView) findViewById(R.id.tv_xszl);
        tvXsdb = (FGTextView) findViewById(R.id.tv_xsdb);

    }

    /**
     * Fills the header from one order row. zt, GUID, creation time and the prefixed names go
     * through Util.objectTostring. The business line, brand, type, template and reason names are
     * set as they come.
     */
    public void setData(DDB ddb, String zt, boolean isFpdh) {
        tvDdzt.setText(Util.objectTostring(zt));
        tvDdbh.setText(Util.objectTostring(ddb.getGUID()));

        // isFpdh shows or hides the label and the value together. GONE collapses their space. The
        // value's text is never set here and comes only from setFPDH.
        if (isFpdh) {
            tvFpdhbs.setVisibility(View.VISIBLE);
            tvFpdh.setVisibility(View.VISIBLE);
        } else {
            tvFpdhbs.setVisibility(View.GONE);
            tvFpdh.setVisibility(View.GONE);
        }

        tvYwx.setText(ddb.getYWXMC());
        tvPp.setText(ddb.getPPMC());
        tvSslx.setText(ddb.getSSLXMC());
        tvSsmb.setText(ddb.getSSMBMC());
        tvYy.setText(ddb.getYYMC());

        tvDdbh.setText(Util.objectTostring(ddb.getGUID()));
        // The creation time is turned into a string first, and Util.dateStringWithFormat then
        // formats it with the pattern yyyy-MM-dd.
        tvSj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        // Each of these three lines joins a localized label from the string resources with the
        // row's value into a single text.
        tvSsmc.setText(getContext().getString(R.string.ckfh_ssmc) + Util.objectTostring(ddb.getSSMC()));
        tvXszl.setText(getContext().getString(R.string.ckfh_ssxszl) + Util.objectTostring(ddb.getXSZLMC()));
        tvXsdb.setText(getContext().getString(R.string.ckfh_xsdb) + Util.objectTostring(ddb.getXSDBMC()));
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case shows
        // "-".
        tvSszl.setText(TextUtils.isEmpty(ddb.getSSZL()) ? "-" : ddb.getSSZL());
    }

    /**
     * Replaces the order number that setData took from the row's GUID.
     */
    public void setDDID(String ddid) {
        tvDdbh.setText(Util.objectTostring(ddid));
    }

    public void setDatezZt(String zt) {
        tvDdzt.setText(zt);
    }

    /**
     * Hides both the status label and its value. setDatezZt only changes the text and does not
     * make them visible again.
     */
    public void setHideDatezZt() {
        tvDdzt.setVisibility(View.GONE);
        tvDdztbs.setVisibility(View.GONE);
    }

    public void setDDLX(String lx) {
        tvDdlx.setText(lx);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setImage(int id) {
        imageView6.setImageResource(id);
    }

    /**
     * Expects a resolved color int, not a color resource id.
     */
    public void setDDLXColor(int color) {
        tvDdlx.setTextColor(color);
    }

    public void setFPDH(String fpdh) {
        tvFpdh.setText(Util.objectTostring(fpdh));
    }
}
