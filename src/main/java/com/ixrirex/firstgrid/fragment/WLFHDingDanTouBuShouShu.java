/*
 * A LinearLayout header for a second order view: setDate inflates wlfh_topview_shoushu into this
 * view and fills its icon, type name and color, GUID, two name fields, creation date, status and
 * SSZL text from one DDB record. setVisibility is overridden to inflate the same layout and then
 * apply the visibility to the wlfh002_toubu container inside it.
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

public class WLFHDingDanTouBuShouShu extends LinearLayout {

    public WLFHDingDanTouBuShouShu(Context context) {
        super(context);
    }

    public WLFHDingDanTouBuShouShu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WLFHDingDanTouBuShouShu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WLFHDingDanTouBuShouShu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Type-dependent values all come from getDDLX, and the creation time is reformatted to
     * yyyy/MM/dd. A null or empty SSZL is shown as "-" so the cell is never blank.
     */
    public void setDate(DDB ddb) {

        LayoutInflater.from(Constants.mContext).inflate(R.layout.wlfh_topview_shoushu, this);
        ((FGImageView) findViewById(R.id.img_pt)).setImageResource(ddb.DDLXTB(ddb.getDDLX()));
        FGTextView textView001 = (FGTextView) findViewById(R.id.tv_ddlx);
        textView001.setText(ddb.DDLXMC(ddb.getDDLX()));
        textView001.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
        ((FGTextView) findViewById(R.id.tv_ddbh)).setText(Util.objectTostring(ddb.getGUID()));
        ((FGTextView) findViewById(R.id.tv_xsdb)).setText(ddb.getXSDBMC());
        ((FGTextView) findViewById(R.id.tv_xszl)).setText(ddb.getXSZLMC());
        ((FGTextView) findViewById(R.id.tv_xdsj)).setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy/MM/dd"));
        ((FGTextView) findViewById(R.id.tv_ddzt)).setText(ddb.DDFHZT());
        ((FGTextView) findViewById(R.id.tv_sszl)).setText(TextUtils.isEmpty(ddb.getSSZL()) ? "-" : ddb.getSSZL());
    }

    /**
     * The layout is inflated before the lookup, so the call finds wlfh002_toubu even if setDate
     * has not run yet. Because super.setVisibility is not called, the visibility of this
     * LinearLayout itself stays as it was and only the inner container changes.
     */
    @Override
    public void setVisibility(int visibility) {

        LayoutInflater.from(Constants.mContext).inflate(R.layout.wlfh_topview_shoushu, this);
        ((LinearLayout) findViewById(R.id.wlfh002_toubu)).setVisibility(visibility);

    }
}
