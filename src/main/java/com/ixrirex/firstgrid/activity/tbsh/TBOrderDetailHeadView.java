/*
 * Header view for an order detail screen. It inflates tbxq_top_view into itself and fills four
 * value fields from a DDB record. Every constructor ends in initView, so the child fields are set
 * as soon as the view exists. setData only writes text, so calling it again refreshes the header
 * in place.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBOrderDetailHeadView extends RelativeLayout {

    FGImageView ivOrderIcon;
    FGTextView tvOrderName;
    FGTextView tvDDZTValue;
    FGTextView tvDDZTTitle;
    FGTextView tvTBDHTitle;
    FGTextView tvTBDHValue;
    FGTextView tvSQRQTitle;
    FGTextView tvSQRQValue;
    View vLine;
    FGTextView tvTRCKTitle;
    FGTextView tvTRCKValue;


    public TBOrderDetailHeadView(Context context) {
        super(context);
        initView(context);
    }

    public TBOrderDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TBOrderDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TBOrderDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children directly to this RelativeLayout,
        // so the findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.tbxq_top_view, this);
        ivOrderIcon = (FGImageView) findViewById(R.id.iv_order_icon);
        tvOrderName = (FGTextView) findViewById(R.id.tv_order_name);
        tvDDZTValue = (FGTextView) findViewById(R.id.tv_DDZT_Value);
        tvDDZTTitle = (FGTextView) findViewById(R.id.tv_DDZT_Title);
        tvTBDHTitle = (FGTextView) findViewById(R.id.tv_TBDH_Title);
        tvTBDHValue = (FGTextView) findViewById(R.id.tv_TBDH_Value);
        tvSQRQTitle = (FGTextView) findViewById(R.id.tv_SQRQ_Title);
        tvSQRQValue = (FGTextView) findViewById(R.id.tv_SQRQ_Value);
        vLine = findViewById(R.id.v_line);
        tvTRCKTitle = (FGTextView) findViewById(R.id.tv_TRCK_Title);
        tvTRCKValue = (FGTextView) findViewById(R.id.tv_TRCK_Value);
    }

    /**
     * ZT is shown exactly as passed in. ddb must be non-null because its getters are called
     * directly. The title labels, icon, order name and vLine keep what the layout gives them.
     */
    public void setData(DDB ddb, String ZT) {
        tvDDZTValue.setText(ZT);
        tvTBDHValue.setText(Util.objectTostring(ddb.getGUID()));
        // CJSJ is first turned into a string and then reformatted by Util.dateStringWithFormat
        // with the pattern yyyy-MM-dd.
        tvSQRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvTRCKValue.setText(Util.objectTostring(ddb.getRKCKMC()));
    }
}
