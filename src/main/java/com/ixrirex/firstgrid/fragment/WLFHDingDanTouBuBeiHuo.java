/*
 * A LinearLayout header that stays empty until setDate runs; each setDate call inflates
 * wlfh_topview_other into this view and then fills its icon and text views from one DDB record.
 * Both overloads write the same views in the same way, and the two-argument one can also replace
 * the text of the tv_ghswz label. The constructors only pass their arguments through to
 * LinearLayout.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class WLFHDingDanTouBuBeiHuo extends LinearLayout {

    public WLFHDingDanTouBuBeiHuo(Context context) {
        super(context);
    }

    public WLFHDingDanTouBuBeiHuo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WLFHDingDanTouBuBeiHuo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WLFHDingDanTouBuBeiHuo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The order type from getDDLX drives three lookups on the record: the icon resource, the type
     * name and that name's text color. The GUID is shown through Util.objectTostring, and the
     * creation time is turned into a string and then reformatted to the yyyy/MM/dd pattern.
     */
    public void setDate(DDB ddb) {

        LayoutInflater.from(Constants.mContext).inflate(R.layout.wlfh_topview_other, this);
        ((FGImageView) findViewById(R.id.img_pt)).setImageResource(ddb.DDLXTB(ddb.getDDLX()));
        FGTextView textView001 = (FGTextView) findViewById(R.id.tv_ddlx);
        textView001.setText(ddb.DDLXMC(ddb.getDDLX()));
        textView001.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
        ((FGTextView) findViewById(R.id.tv_ddbh)).setText(Util.objectTostring(ddb.getGUID()));
        ((FGTextView) findViewById(R.id.tv_xdsj)).setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy/MM/dd"));
        ((FGTextView) findViewById(R.id.tv_ddzt)).setText(ddb.DDFHZT());
        ((FGTextView) findViewById(R.id.tv_ghs)).setText(ddb.getCJJXSMC());
    }

    /**
     * The fields are filled in the same way as in the one-argument setDate; ghsTitle only changes
     * the tv_ghswz label.
     */
    public void setDate(DDB ddb, String ghsTitle) {

        LayoutInflater.from(Constants.mContext).inflate(R.layout.wlfh_topview_other, this);
        ((FGImageView) findViewById(R.id.img_pt)).setImageResource(ddb.DDLXTB(ddb.getDDLX()));
        FGTextView textView001 = (FGTextView) findViewById(R.id.tv_ddlx);
        textView001.setText(ddb.DDLXMC(ddb.getDDLX()));
        textView001.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
        ((FGTextView) findViewById(R.id.tv_ddbh)).setText(Util.objectTostring(ddb.getGUID()));
        ((FGTextView) findViewById(R.id.tv_xdsj)).setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy/MM/dd"));
        ((FGTextView) findViewById(R.id.tv_ddzt)).setText(ddb.DDFHZT());
        FGTextView textView = (FGTextView) findViewById(R.id.tv_ghswz);
        // A null or empty title leaves the label with whatever text the layout gives it.
        if (!TextUtils.isEmpty(ghsTitle)) {
            textView.setText(ghsTitle);
        }

        ((FGTextView) findViewById(R.id.tv_ghs)).setText(ddb.getCJJXSMC());
    }
}
