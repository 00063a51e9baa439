/*
 * Shows the list of goods that are short for one order. onCreate loads the layout, binds the
 * views, wires the close button and requests the shortage list. The order id comes from the intent
 * extra "DDID", and CKID comes from a serialized XNCKB stored under "data". On success the
 * returned CKQHQD list is kept in a field, and an adapter that reads that same field by position
 * is attached to listView. An empty or null result shows a toast instead. finish adds a custom
 * exit animation.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.model.DDSHGoodListModel001;
import com.ixrirex.firstgrid.model.tablemodel.CKQHQD;
import com.ixrirex.firstgrid.model.tablemodel.XNCKB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDSH004 extends BaseActivity {
    FGButton btnClose;
    private Context mContext;
    FGTextView tvNumber;
    ListView listView;
    private List<CKQHQD> CKQHQD;
    private DDSHOO4Adaper ddshoo4Adaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh004);
        // initEvent and the request callback use the view fields, so they run only after the
        // layout is set and binding is done.
        ButterKnife.bind(this);
        mContext = DDSH004.this;

        initEvent();
        doHttpClient();
    }

    private void initEvent() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void doHttpClient() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();

        // The launching intent must carry extras with an XNCKB under "data", because the request
        // needs its CKID.
        XNCKB xnckb = (XNCKB) bundle.getSerializable("data");
        Map<String, Object> map = new HashMap<>();
        ArrayList<String> CkKw = new ArrayList<>();
        // The request sends CKKW 0 and an empty KWID list, the same defaults as DDSHshortGoodList.
        map.put("CKKW", 0);
        map.put("KWID", CkKw);

        DDSHNet.shortGoodList(map, getIntent().getStringExtra("DDID"), String.valueOf(xnckb.getCKID()), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                DDSHGoodListModel001 data = (DDSHGoodListModel001) obj;
                // This field is the adapter's only data source, so getCount, getItem and getView
                // all read whatever list the last success stored.
                CKQHQD = data.getCKQHQD();
                // When no adapter is set, the list view stays blank and only the toast appears.
                if (CKQHQD == null || CKQHQD.size() == 0) {
                    ToastUtil.showToast(getString(R.string.ZanWuQueHuoQingDanShuJu));
                } else {
                    ddshoo4Adaper = new DDSHOO4Adaper(mContext);
                    listView.setAdapter(ddshoo4Adaper);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every call to finish, including the close button, so the exit animation is
        // always applied.
        overridePendingTransition(R.anim.anotherselectin, R.anim.anotherselectout);
    }

    /***
     * 缺货信息发送
     */
    public class DDSHshortGoodList {
        /**
         * Both field defaults match the values placed in the request map in doHttpClient.
         */
        private int CKKW = 0;
        private List<String> KWID = null;
    }

    private class DDSHOO4Adaper extends BaseAdapter {

        private LayoutInflater mInflater;

        public DDSHOO4Adaper(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return CKQHQD.size();
        }

        @Override
        public Object getItem(int i) {
            return CKQHQD.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int postion, View view, ViewGroup viewGroup) {
            // A recycled row is reused as is, and only a missing row is inflated, with no parent.
            // The four child lookups still run on every call.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.ddsh004_list_item, null);
            }
            FGTextView tv_wlbh = view.findViewById(R.id.tv_wlbh);
            FGTextView tv_spmc = view.findViewById(R.id.tv_spmc);
            FGTextView tv_spms = view.findViewById(R.id.tv_spms);
            FGTextView tv_dgzs = view.findViewById(R.id.tv_dgzs);
            // The label is the goodsNum2 string followed by SPBH. If SPBH is A1, the row shows
            // that prefix with A1 appended.
            tv_wlbh.setText(getString(R.string.goodsNum2) + CKQHQD.get(postion).getSPBH());
            tv_spmc.setText(CKQHQD.get(postion).getSPMC());
            tv_spms.setText(CKQHQD.get(postion).getSPMS());
            // Appending an empty string turns the shortage quantity into text. If QHSL is an int,
            // setText would otherwise treat it as a string resource id.
            tv_dgzs.setText(CKQHQD.get(postion).getQHSL() + "");
            return view;
        }
    }
}
