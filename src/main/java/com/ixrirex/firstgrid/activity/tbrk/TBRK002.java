/*
 * Loads a transfer inbound in two steps. First it fetches the logistics document named by the
 * "numDDID" extra through WLNet. It then hands the order id carried by that document to the base
 * class's loadOrder. initViews binds the views itself and points the base class's listView at the
 * section list. A missing id, a reply without an order id, and a failed request each end in the
 * empty view.
 */
package com.ixrirex.firstgrid.activity.tbrk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.tbsh.TBOrderDetailHeadView;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.WLModel002;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Transfer inbound detail. It is opened with the logistics document id as "numDDID" (plus "wldh"
 * and the list tab as "selectState"); the document gives the transfer order, which is shown in the
 * header with its goods below.
 */
public class TBRK002 extends BaseCommon002Activity {

    @BindView(com.ixrirex.firstgrid_android.R.id.navigationView)
    BaseTitleBarView navigationView;
    @BindView(R.id.top_View)
    TBOrderDetailHeadView topView;
    @BindView(R.id.section_ListView)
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
        return R.layout.tbrk002;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Rows are set through listView, so it must refer to the bound SectionListView before any
        // data loads.
        listView = sectionListView;
        navigationView.setTitleText(getTitleText());
        // Only a shipment waiting to be received can be put into stock.
        navigationView.setRightText(getString(R.string.stockIn));
        // The "selectState" extra must equal this localized string exactly; when the extra is
        // missing, equals gets null, returns false and the button stays hidden.
        navigationView.setBtnRightVisibility(getString(R.string.stockIn_waitingStockIn).equals(getIntent().getStringExtra("selectState"))
                ? View.VISIBLE : View.GONE);
        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                openStockIn("TBRK002");
            }

            @Override
            public void onExpandClick() {
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.FlittingStockIn);
    }

    @Override
    protected String getCKRK() {
        return "1";
    }

    /**
     * "numDDID" is the logistics document (WLDB); its DDID is the transfer order to load.
     */
    @Override
    protected void loadData(Intent intent) {
        String wldbId = intent.getStringExtra("numDDID");
        if (TextUtils.isEmpty(wldbId)) {
            showEmpty();
            return;
        }
        // On success the progress stays up and carries into loadOrder; only the empty and failure
        // paths below close it here.
        setProgressBar("");
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("GUID", wldbId);
        WLNet.danGeWuLiuDanDataWithParam(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The reply can arrive after the screen has finished, and returning then keeps the
                // callback away from views that are gone.
                if (!isActivityAlive) {
                    return;
                }
                WLModel002 model = (WLModel002) data;
                // The reply counts as empty if any link in the chain (model, its WLDB, or that
                // WLDB's DDID) is null, because no order can be loaded without it.
                if (model == null || model.getWLDB() == null || model.getWLDB().getDDID() == null) {
                    closeProgress();
                    showEmpty();
                    return;
                }
                // The order id is turned into text here because loadOrder takes it as a string.
                loadOrder(model.getWLDB().getDDID().toString());
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(message);
                showEmpty();
            }
        });
    }

    @Override
    protected void showOrder(DDB order) {
        // The header gets the state text that getStateText reads from this screen's intent, made
        // into a string by Util.objectTostring.
        topView.setData(order, Util.objectTostring(getStateText(getIntent())));
    }
}
