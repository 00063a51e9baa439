package com.ixrirex.firstgrid.activity.tbsq;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * Transfer request detail opened from TBSQ001 or TBSH001 with "DDID" and the tab title as "type":
 * the request's state, number, date and inbound warehouse, then one row per goods line.
 */
public class TBSQ002 extends BaseCommon002Activity {

    @BindView(com.ixrirex.firstgrid_android.R.id.navigationView)
    BaseTitleBarView navigationView;
    @BindView(R.id.tv_DDZT_Value)
    FGTextView tvDDZTValue;
    @BindView(R.id.tv_TBDH_Value)
    FGTextView tvTBDHValue;
    @BindView(R.id.tv_SQRQ_Value)
    FGTextView tvSQRQValue;
    @BindView(R.id.tv_TRCK_Value)
    FGTextView tvTRCKValue;
    @BindView(R.id.sectionListView)
    SectionListView sectionListView;
    @BindView(R.id.section_container)
    FrameLayout sectionContainer;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.layout_message)
    FrameLayout layoutMessage;

    @Override
    protected int getContentLayout() {
        return R.layout.tbsq002;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        listView = sectionListView;
        navigationView.setTitleText(getTitleText());
        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onExpandClick() {
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.FlittingApply);
    }

    @Override
    protected void showOrder(DDB order) {
        tvDDZTValue.setText(getStateText(getIntent()));
        tvTBDHValue.setText(Util.objectTostring(order.getGUID()));
        tvSQRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(order.getCJSJ()), "yyyy-MM-dd"));
        tvTRCKValue.setText(Util.objectTostring(order.getRKCKMC()));
    }
}
