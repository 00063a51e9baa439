/*
 * A compound header that inflates ddfp_beihuo_ddxq_header into itself and fills its text and icon
 * views from a DDB order record. All four constructors route through initView, so the child-view
 * fields are set whether the view is built in code or from XML. Call setData after construction to
 * fill the fields. setFPDH fills one value row separately, and setData decides whether that row is
 * shown.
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

public class BeiHuoOrderHeadView extends RelativeLayout {
    FGImageView ivOrderIcon;
    FGTextView tvOrderName;
    FGTextView tvDDZTTitle;
    FGTextView tvDDZTValue;
    FGTextView tvDDBHTitle;
    FGTextView tvDDBHValue;
    FGTextView tvFPDHTitle;
    FGTextView tvFPDHValue;
    FGTextView tvDDRQTitle;
    FGTextView tvDDRQValue;
    View vLine;
    FGTextView tvJXSTitle;
    FGTextView tvJXSValue;


    public BeiHuoOrderHeadView(Context context) {
        super(context);
        initView(context);
    }

    public BeiHuoOrderHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BeiHuoOrderHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BeiHuoOrderHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout as children of this view, so the
     * findViewById lookups below only work after this call. The Title views are looked up here but
     * never written, so their text comes from the layout.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ddfp_beihuo_ddxq_header, this);
        ivOrderIcon = findViewById(R.id.iv_order_icon);
        tvOrderName = findViewById(R.id.tv_order_name);
        tvDDZTValue = findViewById(R.id.tv_DDZT_Value);
        tvDDZTTitle = findViewById(R.id.tv_DDZT_Title);
        tvDDBHTitle = findViewById(R.id.tv_DDBH_Title);
        tvDDBHValue = findViewById(R.id.tv_DDBH_Value);
        tvFPDHTitle = findViewById(R.id.tv_FPDH_Title);
        tvFPDHValue = findViewById(R.id.tv_FPDH_Value);
        tvDDRQTitle = findViewById(R.id.tv_DDRQ_Title);
        tvDDRQValue = findViewById(R.id.tv_DDRQ_Value);
        vLine = findViewById(R.id.v_line);
        tvJXSTitle = findViewById(R.id.tv_JXS_Title);
        tvJXSValue = findViewById(R.id.tv_JXS_Value);
    }

    /**
     * A null or empty DDLX becomes "" before it is passed to DDLXTB, DDLXMC and DDLXYS, so those
     * three lookups never receive null.
     */
    public void setData(DDB ddb, String zt, boolean IsFPDH) {
        String menuID;
        if (TextUtils.isEmpty(ddb.getDDLX())) {
            menuID = "";
        } else {
            menuID = ddb.getDDLX();
        }
        ivOrderIcon.setImageResource(ddb.DDLXTB(menuID));
        tvOrderName.setText(ddb.DDLXMC(menuID));
        tvOrderName.setTextColor(ddb.DDLXYS(menuID));
        tvDDZTValue.setText(Util.objectTostring(zt));
        tvDDBHValue.setText(Util.objectTostring(ddb.getGUID()));
        // GONE removes the FPDH title and value from the layout entirely rather than leaving blank
        // space. Their text is filled separately by setFPDH.
        if (IsFPDH) {
            tvFPDHTitle.setVisibility(VISIBLE);
            tvFPDHValue.setVisibility(VISIBLE);
        } else {
            tvFPDHTitle.setVisibility(GONE);
            tvFPDHValue.setVisibility(GONE);
        }
        // The creation time is turned into a string first, then reformatted through Util to the
        // yyyy-MM-dd pattern.
        tvDDRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvJXSValue.setText(Util.objectTostring(ddb.getSHJXSMC()));
    }

    public void setFPDH(String fpdh) {
        tvFPDHValue.setText(Util.objectTostring(fpdh));
    }
}
