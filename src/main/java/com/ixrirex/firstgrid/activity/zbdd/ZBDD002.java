/*
 * Shows the detail of one order. It reads state and DDID from the launching Intent, requests
 * GetToolsOrderDetail for that ID, fills the header views from the returned order, and passes the
 * order, templates and tools to a ZBDD002Adapter shown in a SectionListView. sectionPositionMap
 * holds the row count of each of the three sections, and onActivityResult reuses it to jump to a
 * section. isActivityAlive keeps the network callbacks from touching a destroyed activity.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBDD002 extends BaseActivity {

    FGImageView ivOrderIcon;
    FGTextView tvOrderType;
    FGTextView tvOrderStatus;
    FGTextView tvDdbh;
    FGTextView tvDdbhTag;
    FGTextView tvXdrq;
    FGTextView tvXdrqTag;
    FGTextView tvGhs;
    FGTextView tvGhsTag;
    SectionListView sectionListView;
    FrameLayout sectionContainer;
    BaseNavigationView navigationView;
    /**
     * Copied unchanged from the Intent extra and shown as the status text; null if the extra is
     * absent.
     */
    private String state;
    private String DDID;
    private GJModel001.OrderBean order;
    private List<GJModel002.TemplatesEntity> templatesList;
    private List<GJModel002.ToolsEntity> toolsList;
    private ZBDD002Adapter adapter;
    /**
     * Maps section index to row count: 0 is the single order row, 1 the templates and 2 the tools.
     * It is filled only after a successful load.
     */
    private Map<Integer,Integer> sectionPositionMap = new HashMap<>();

    /**
     * Set before the request starts and cleared in onDestroy, so a callback that arrives late
     * returns without touching any view.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbdd002);
        ButterKnife.bind(this);
        isActivityAlive = true;
        // The extras must be read before loadData, which sends DDID as the request's ID.
        getIntentValues(getIntent());
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void getIntentValues(Intent intent) {
        state = intent.getStringExtra("state");
        DDID = intent.getStringExtra("DDID");
    }


    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }


    private void loadData() {
        // Every path through both callbacks closes this progress indicator, except when the
        // activity is already gone.
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        params.put("ID",DDID);
        GJDDNet.GetToolsOrderDetail(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive){
                    return;
                }
                GJModel002 gjModel = (GJModel002) data;
                // A response without an order only closes the progress indicator, which leaves the
                // header empty and no adapter set.
                if (gjModel != null && gjModel.getOrder() != null) {
                    order = gjModel.getOrder();
                    templatesList = gjModel.getTemplates();
                    toolsList = gjModel.getTools();
                    // order is assigned first because initViews reads every header value from it.
                    initViews();
                    sectionPositionMap.put(0,1);
                    // A null list counts as zero rows so the section offsets still add up. For
                    // example, null templates and 3 tools give {0:1, 1:0, 2:3}.
                    sectionPositionMap.put(1, templatesList == null ? 0 : templatesList.size());
                    sectionPositionMap.put(2, toolsList == null ? 0 : toolsList.size());
                    adapter = new ZBDD002Adapter(sectionPositionMap,ZBDD002.this,order,templatesList,toolsList);
                    sectionListView.setAdapter(adapter,sectionContainer);
                    closeProgress();
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive){
                    return;
                }
                closeProgress();
                // The failure message is shown to the user as it was received.
                ToastUtil.showToast(msg);
            }
        });
    }

    private void initViews() {
        //订单特征
        ivOrderIcon.setImageResource(order.DDLXTB(order.getDDLX()));
        tvOrderType.setText(order.DDLXMC(order.getDDLX()));
        tvOrderType.setTextColor(order.DDLXYS(order.getDDLX()));
        tvOrderStatus.setText(state);

        //订单编号
        tvDdbh.setText(Util.objectTostring(order.getGUID()));
        //下单日期
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(order.getCJSJ()),"yyyy-MM-dd HH:mm"));
        //供货商
        tvGhs.setText(Util.objectTostring(order.getSHJXSMC()));
    }

    /**
     * 回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list moves only for request code 1 with RESULT_OK and a "result" extra; any other
        // result is ignored.
        if (requestCode == 1){
            if (resultCode == RESULT_OK ){
                if (data != null && data.hasExtra("result")){
                    Bundle bundle = data.getExtras();
                    int result = bundle.getInt("result");
                    // Targets are row indexes in the section list. Result 0 skips the single order
                    // row and lands on index 1. Result 1 also skips the templates, so with 4
                    // templates the target is 1 + 4 = 5. Any other value stays at 0, the top.
                    int targetPosition = 0;
                    if (result == 0) {//标准
                        targetPosition = sectionPositionMap.get(0);
                    } else if (result == 1){//工具
                        int orderSize = sectionPositionMap.get(0);
                        int templateSize = sectionPositionMap.get(1);
                        targetPosition = orderSize + templateSize;
                    }
                    sectionListView.setSelectionFromTop(targetPosition,1);
                }
            }
        }
    }
}
