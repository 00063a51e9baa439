/*
 * Builds the order header as a custom RelativeLayout that inflates its own layout and fills it
 * from a DDB record. Every constructor funnels into initView, which inflates the layout into this
 * view and caches its children in fields. Because of that, setData and setJZSJ can be called at
 * any time after construction. setData writes the order-type icon, name and colour plus the value
 * views. JZSJ arrives through the separate setJZSJ, so the two setters may run in either order.
 */
package com.ixrirex.firstgrid.activity.wlps;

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

public class ShouShuOrderTopView extends RelativeLayout {
    FGImageView ivOrderIcon;

    FGTextView tvOrderName;
    FGTextView tvDDZTTitle;
    FGTextView tvDDZTValue;

    FGTextView tvDDBHTitle;
    FGTextView tvDDBHValue;
    FGTextView tvXDRQTitle;
    FGTextView tvXDRQValue;

    FGTextView tvYWXTitle;
    FGTextView tvYWXValue;
    FGTextView tvSSMBTitle;
    FGTextView tvSSMBValue;

    FGTextView tvPPTitle;
    FGTextView tvPPValue;
    FGTextView tvSSMCTitle;
    FGTextView tvSSMCValue;

    FGTextView tvCPLXTitle;
    FGTextView tvCPLXValue;
    FGTextView tvSSZLTitle;
    FGTextView tvSSZLValue;

    View vLine;

    FGTextView tvJXSTitle;
    FGTextView tvJXSValue;
    FGTextView tvYYTitle;
    FGTextView tvYYValue;
    FGTextView tvJZSJTitle;
    FGTextView tvJZSJValue;


    /**
     * The four constructors mirror the platform View signatures, so the view can be created in
     * code or from XML. Each calls initView after super, so the children exist before construction
     * returns.
     */
    public ShouShuOrderTopView(Context context) {
        super(context);
        initView(context);
    }

    public ShouShuOrderTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShouShuOrderTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ShouShuOrderTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        // A non-null root with no attachToRoot argument attaches the inflated views as children of
        // this view. That is why the findViewById calls below can find them by searching this
        // view.
        LayoutInflater.from(context).inflate(R.layout.wlps_top_view_shoushu, this);
        ivOrderIcon = (FGImageView)findViewById(R.id.iv_order_icon);
        tvOrderName = (FGTextView)findViewById(R.id.tv_order_name);
        tvDDZTValue = (FGTextView)findViewById(R.id.tv_DDZT_Value);

        tvDDZTTitle = (FGTextView)findViewById(R.id.tv_DDZT_Title);
        tvDDBHTitle = (FGTextView)findViewById(R.id.tv_DDBH_Title);
        tvDDBHValue = (FGTextView)findViewById(R.id.tv_DDBH_Value);

        tvXDRQTitle = (FGTextView)findViewById(R.id.tv_XDRQ_Title);
        tvXDRQValue = (FGTextView)findViewById(R.id.tv_XDRQ_Value);

        tvYWXTitle = (FGTextView)findViewById(R.id.tv_YWX_Title);
        tvYWXValue= (FGTextView)findViewById(R.id.tv_YWX_Value);
        tvSSMBTitle = (FGTextView)findViewById(R.id.tv_SSMB_Title);
        tvSSMBValue = (FGTextView)findViewById(R.id.tv_SSMB_Value);

        tvPPTitle = (FGTextView)findViewById(R.id.tv_PP_Title);
        tvPPValue = (FGTextView)findViewById(R.id.tv_PP_Value);
        tvSSMCTitle = (FGTextView)findViewById(R.id.tv_SSMC_Title);
        tvSSMCValue = (FGTextView)findViewById(R.id.tv_SSMC_Value);

        tvCPLXTitle = (FGTextView)findViewById(R.id.tv_CPLX_Title);
        tvCPLXValue = (FGTextView)findViewById(R.id.tv_CPLX_Value);
        tvSSZLTitle = (FGTextView)findViewById(R.id.tv_SSZL_Title);
        tvSSZLValue = (FGTextView)findViewById(R.id.tv_SSZL_Value);

        vLine = findViewById(R.id.v_line);

        tvJXSTitle = (FGTextView)findViewById(R.id.tv_JXS_Title);
        tvJXSValue = (FGTextView)findViewById(R.id.tv_JXS_Value);
        tvYYTitle = (FGTextView)findViewById(R.id.tv_YY_Title);
        tvYYValue = (FGTextView)findViewById(R.id.tv_YY_Value);

        tvJZSJTitle = (FGTextView)findViewById(R.id.tv_JZSJ_Title);
        tvJZSJValue = (FGTextView)findViewById(R.id.tv_JZSJ_Value);


    }
    /**
     * ddb must be non-null because its getters are called on it directly. DDZT comes from the
     * caller, not from ddb. Only value views are written here; title views keep whatever text the
     * layout gives them.
     */
    public void setData(DDB ddb,String DDZT){
        // A null or empty type is normalised to "", so the three lookups below all receive the
        // same non-null key.
        String DDLXGUID = TextUtils.isEmpty(ddb.getDDLX())?"":ddb.getDDLX();
        // The icon, the name and the name colour all come from the same key, so they always
        // describe the same order type.
        ivOrderIcon.setImageResource(ddb.DDLXTB(DDLXGUID));
        tvOrderName.setText(ddb.DDLXMC(DDLXGUID));
        tvOrderName.setTextColor(ddb.DDLXYS(DDLXGUID));
        tvDDZTValue.setText(Util.objectTostring(DDZT));
        tvDDBHValue.setText(Util.objectTostring(ddb.getGUID()));
        // The creation time is first turned into text and then reformatted with a pattern that has
        // only date fields, so no time of day is shown.
        tvXDRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));

        tvYWXValue.setText(Util.objectTostring(ddb.getYWXMC()));
        tvSSMBValue.setText(Util.objectTostring(ddb.getSSMBMC()));
        tvPPValue.setText(Util.objectTostring(ddb.getPPMC()));
        tvSSMCValue.setText(Util.objectTostring(ddb.getSSMC()));
        tvCPLXValue.setText(Util.objectTostring(ddb.getSSLXMC()));
        tvSSZLValue.setText(Util.objectTostring(ddb.getSSZL()));
        tvJXSValue.setText(Util.objectTostring(ddb.getSHJXSMC()));
        tvYYValue.setText(Util.objectTostring(ddb.getYYMC()));

    }

    public void setJZSJ(String JZSJ){
        // Unlike the date in setData, this pattern keeps hours and minutes. The value is set only
        // here, so a later setData call leaves it unchanged.
        tvJZSJValue.setText(Util.dateStringWithFormat(Util.objectTostring(JZSJ),"yyyy-MM-dd HH:mm"));
    }
}
