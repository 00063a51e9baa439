/*
 * Shows the header block of an order: a type icon and name, status, number, order date, dealer and
 * a deadline. All four constructors call initView, which inflates one layout into this view and
 * caches its children, so the fields are set before any setter can run. setData fills every header
 * value except the deadline from a DDB record plus a separately supplied status string. setJZSJ
 * writes only the deadline, so callers invoke the two setters independently.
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

public class BeiHuoOrderTopView extends RelativeLayout{

    FGImageView ivOrderIcon;    //订单类型图标
    FGTextView tvOrderName;     //订单类型名称
    FGTextView tvDDZTValue;     //订单状态
    FGTextView tvDDZTTitle;     //订单状态标题
    FGTextView tvDDBHTitle;     //订单编号标题
    FGTextView tvDDBHValue;     //订单编号值
    FGTextView tvXDRQTitle;     //下单日期标题
    FGTextView tvXDRQValue;     //下单日期值
    View vLine;

    FGTextView tvJXSTitle;      //经销商标题
    FGTextView tvJXSValue;      //经销商值

    FGTextView tvJZSJTitle;     //截止时间标题
    FGTextView tvJZSJValue;     //截止时间值

    public BeiHuoOrderTopView(Context context) {
        super(context);
        initView(context);
    }

    public BeiHuoOrderTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BeiHuoOrderTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This four-argument super constructor exists on the platform only from API level 21.
     */
    public BeiHuoOrderTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below search the new content.
        LayoutInflater.from(context).inflate(R.layout.wlps_top_view_beihuo,this);
        ivOrderIcon = (FGImageView) findViewById(R.id.iv_order_icon);
        tvOrderName = (FGTextView) findViewById(R.id.tv_order_name);
        tvDDZTValue = (FGTextView) findViewById(R.id.tv_DDZT_Value);
        tvDDZTTitle = (FGTextView) findViewById(R.id.tv_DDZT_Title);
        tvDDBHTitle = (FGTextView) findViewById(R.id.tv_DDBH_Title);
        tvDDBHValue = (FGTextView) findViewById(R.id.tv_DDBH_Value);
        tvXDRQTitle = (FGTextView) findViewById(R.id.tv_XDRQ_Title);
        tvXDRQValue = (FGTextView) findViewById(R.id.tv_XDRQ_Value);
        vLine = findViewById(R.id.v_line);

        tvJXSTitle = (FGTextView) findViewById(R.id.tv_JXS_Title);
        tvJXSValue = (FGTextView) findViewById(R.id.tv_JXS_Value);
        tvJZSJTitle = (FGTextView) findViewById(R.id.tv_JZSJ_Title);
        tvJZSJValue = (FGTextView) findViewById(R.id.tv_JZSJ_Value);

    }

    /**
     * ddb must be non-null, since it is dereferenced at once. The status comes from the caller
     * rather than from ddb. Title views are not touched here, so they keep whatever the layout
     * sets.
     */
    public void setData(DDB ddb, String ddzt){
        // A null or empty type becomes "", so the icon, name and colour lookups below all receive
        // the same non-null key.
        String ddlx = TextUtils.isEmpty(ddb.getDDLX())?"":ddb.getDDLX();
        ivOrderIcon.setImageResource(ddb.DDLXTB(ddlx));
        tvOrderName.setText(ddb.DDLXMC(ddlx));
        tvOrderName.setTextColor(ddb.DDLXYS(ddlx));
        tvDDZTValue.setText(Util.objectTostring(ddzt));
        tvDDBHValue.setText(Util.objectTostring(ddb.getGUID()));
        // The creation time is cut down to a date only, for example to the yyyy-MM-dd form, while
        // the deadline below keeps hours and minutes.
        tvXDRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()),"yyyy-MM-dd"));

        tvJXSValue.setText(Util.objectTostring(ddb.getSHJXSMC()));
    }

    public void setJZSJ(String jzsj){
        // Uses the same helper as the order date, but with minute precision.
        tvJZSJValue.setText(Util.dateStringWithFormat(Util.objectTostring(jzsj),"yyyy-MM-dd HH:mm"));


    }
}
