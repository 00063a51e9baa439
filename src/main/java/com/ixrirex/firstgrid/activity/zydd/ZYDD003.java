/*
 * Shows one record fetched by the ID in the launching Intent. onCreate binds the views through
 * ButterKnife. initView then reads the "DDID" and "title" extras and wires the navigation bar, and
 * initData sends the request through GJDDNet.GetToolsOrderDetail while a progress indicator is
 * shown. On success, the result's getOrder() object first fills the header text views
 * (showHeadView) and then feeds a ZYDD003Adaper built over a two-section map (dataDidLoad).
 * Tapping a section header opens a side menu for result with request code 1, and onActivityResult
 * turns the chosen index into a list position from the per-section item counts and scrolls there.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class ZYDD003 extends BaseActivity {
    BaseNavigationView uinavigationView;
    FGImageView imageView6;
    FGTextView tvDdlx;
    FGTextView tvDdzt;
    FGTextView tvDdztwz;
    FGTextView tvDdhwz;
    FGTextView tvDdh;
    FGTextView tvXdrqwz;
    FGTextView tvXdrq;
    FGTextView tvBusinessLine;
    FGTextView tvLineValue;
    FGTextView tvProductValue;
    FGTextView tvProductType;
    FGTextView tvBrand;
    FGTextView tvBrandValue;
    FGTextView tvOperationValue;
    FGTextView tvOperationType;
    View xt;
    FGTextView tvCgswz;
    FGTextView tvCgs;
    FGTextView tvHospital;
    FGTextView tvHospitalValue;
    LinearLayout llContent;
    SectionListView slvSsph002;
    FrameLayout sectionContainer;

    /**
     * Record ID parsed from the "DDID" extra and sent unchanged as the "ID" request parameter.
     */
    private BigInteger element;
    private String title;
    /**
     * Created only in dataDidLoad, so it stays null until a load succeeds with a non-null
     * getOrder().
     */
    private Map<Integer, Integer> sectionPositionMap;//保存每个分区下的item数量
    private ZYDD003Adaper myAdapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zydd003);
        // Binding has to come after setContentView and before initView, because initView calls
        // methods on uinavigationView, which ButterKnife fills here.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {

        // The extra must be a decimal integer string: new BigInteger throws NumberFormatException
        // for other text and NullPointerException when the extra is absent.
        element = new BigInteger(getIntent().getStringExtra("DDID"));
        title = getIntent().getStringExtra("title");
        // The bar shows the fixed resource string; the "title" extra goes into tvDdzt in
        // showHeadView instead.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.orderDetail));
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    private void initData() {
        // Every callback path below closes this indicator: success with data, success with a null
        // result or order, and failure.
        setProgressBar("");
        Map<String, Object> param = new HashMap<>();
        param.put("ID", element);
        Map<String, Object> headers = new HashMap<>();
        headers.put("businessId", "10233");
        GJDDNet.GetToolsOrderDetail(headers, param, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object values) {
                super.onSuccess(values);
                GJModel002 result = (GJModel002) values;
                // A null result or a null getOrder() only closes the progress indicator, so the
                // header and the list stay empty.
                if (result != null && result.getOrder() != null) {
                    showHeadView(result.getOrder());
                    dataDidLoad(result.getOrder());
                    closeProgress();
                } else {
                    closeProgress();
                }
            }

            @Override
            public void onFailure(long errorCode, String err) {
                super.onFailure(errorCode, err);
                closeProgress();
                // The server's error text is shown as a toast; nothing is retried.
                ToastUtil.showToast(err);
            }
        });
    }

    private void showHeadView(GJModel001.OrderBean ddb) {
        tvDdzt.setText(title);
        // Appending "" turns the GUID into a string whatever its declared type.
        tvDdh.setText(ddb.getGUID() + "");
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvLineValue.setText(ddb.getYWXMC());
        tvProductValue.setText(ddb.getSSLXMC());
        tvBrandValue.setText(ddb.getPPMC());
        tvOperationValue.setText(ddb.getSSMC());
        tvCgs.setText(ddb.getSHJXSMC());
        tvHospitalValue.setText(ddb.getYYMC());
    }

    private void dataDidLoad(GJModel001.OrderBean ddb) {
        // Rebuilt on each load. Sections 0 and 1 get one row each, which matches the two titles
        // the adapter creates, and the last two adapter arguments are null.
        sectionPositionMap = new HashMap<Integer, Integer>();
        sectionPositionMap.put(0, 1);//0代表分区位置，1代表item选项，即每个分区下有一个item
        sectionPositionMap.put(1, 1);

        myAdapter = new ZYDD003Adaper(sectionPositionMap, this, ddb, null, null);
        slvSsph002.setAdapter(myAdapter, sectionContainer);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the one used by the adapter's header listener when it starts the side
        // menu.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.hasExtra("result")) {
                    int i = intent.getExtras().getInt("result");
                    int k = 0;
                    // With the map from dataDidLoad, i == 0 gives k = 1, and i == 1 gives k = 1 +
                    // 1 = 2.
                    if (i == 0) {
                        //跳转到第一个分区
                        k = sectionPositionMap.get(0);

                    } else if (i == 1) {
                        //跳转到第二个分区
                        k = sectionPositionMap.get(0) + sectionPositionMap.get(1);

                    } else if (i == 2) {
                        //跳转到第三个分区
                        k = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);

                    } else {
                        int length = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2)
                                + sectionPositionMap.get(3);
                        k = length + 1;

                    }
                    // The same k goes to all three calls in order: first a jump, then a placement
                    // with offset argument 1, then an animated scroll.
                    slvSsph002.setSelection(k);
                    slvSsph002.setSelectionFromTop(k, 1);
                    slvSsph002.smoothScrollToPosition(k);

                }
            }
        }

    }


}
