/*
 * Shows one transfer request without letting it be changed. It fetches the request by its id,
 * fills the header with the state text passed in and the request's GUID, creation date and inbound
 * warehouse name, then fetches the goods lines and builds the sectioned list. The two requests run
 * one after the other and share one parameter map. The progress bar opened before the first
 * request stays up until the second one finishes or either one fails. Every callback first checks
 * the alive flag, so no view is touched after onDestroy.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfer request detail opened from TBSQ001 or TBSH001 with "DDID" and the tab title as "type":
 * the request's state, number, date and inbound warehouse in the header, then TBSQ002Adapter's
 * order section and one row per goods line.
 */
public class TBSQ002 extends BaseActivity {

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

    private String DDID;
    private String type;
    private DDB ddb;
    /**
     * Starts empty, so the list can still be built with a zero-row goods section when the goods
     * reply has no lines.
     */
    private List<DDSPGLB> DDSPGLBList = new ArrayList<>();
    private TBSQ002Adapter tbsq002Adapter;
    /**
     * Network callbacks do nothing once the screen is destroyed.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbsq002);
        ButterKnife.bind(this);
        // Set before any request is made, so no callback can see false while the screen is still
        // open.
        isActivityAlive = true;

        DDID = getIntent().getStringExtra("DDID");
        type = getIntent().getStringExtra("type");
        // A missing tab title becomes an empty string, so the state text view and the adapter
        // always get a non-null value.
        if (type == null) {
            type = "";
        }
        navigationView.setTitleText(getString(R.string.FlittingApply));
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
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void loadData() {
        // Final so the nested goods callback can reuse it; both requests are sent with the same
        // DDID entry.
        final Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("DDID", DDID);

        setProgressBar("");
        DDNet.chaXunDingDanXiangQingWithParams(null, objectMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                DDModel006 model = (DDModel006) object;
                ddb = model == null ? null : model.getDDB();
                // Without a request body nothing else is shown and no toast appears; the screen
                // keeps an empty header and list.
                if (ddb == null) {
                    closeProgress();
                    return;
                }
                tvDDZTValue.setText(type);
                tvTBDHValue.setText(Util.objectTostring(ddb.getGUID()));
                // CJSJ is turned into a string and reformatted to year-month-day for the request
                // date.
                tvSQRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
                tvTRCKValue.setText(Util.objectTostring(ddb.getRKCKMC()));

                // Goods are fetched only after the header is filled, so the adapter is always
                // given a non-null ddb.
                BHCGNet.orderDetailGood(null, objectMap, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        if (!isActivityAlive) {
                            return;
                        }
                        BHCGorderMode001 goods = (BHCGorderMode001) object;
                        if (goods != null && goods.getDDSPGLB() != null) {
                            // When the reply or its lines are null, the earlier list is kept, and
                            // on the first load that list is empty.
                            DDSPGLBList = goods.getDDSPGLB();
                        }
                        // The order section, then one row per goods line; the request is only
                        // viewed here, so the pass/refuse section is left out.
                        Map<Integer, Integer> sectionPositionMap = new HashMap<>();
                        sectionPositionMap.put(0, 1);
                        // Example: three goods lines give section 0 with one row and section 1
                        // with three rows; no lines give a goods section of zero rows.
                        sectionPositionMap.put(1, DDSPGLBList.size());
                        tbsq002Adapter = new TBSQ002Adapter(TBSQ002.this, ddb, DDSPGLBList, sectionPositionMap, type);
                        sectionListView.setAdapter(tbsq002Adapter, sectionContainer);
                        // Closed here only after the adapter is set, or in one of the failure
                        // branches.
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        super.onFailure(code, message);
                        if (!isActivityAlive) {
                            return;
                        }
                        closeProgress();
                        ToastUtil.showToast(message);
                    }
                });
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(message);
            }
        });
    }
}
