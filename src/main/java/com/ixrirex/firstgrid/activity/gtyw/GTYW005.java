/*
 * Activity that lists the logistics addresses of the current organization and returns the one the
 * user taps. onCreate sets the layout, wires the back button, then requests the list. The success
 * callback keeps the data, builds GTYW005ListViewAdapter over it and only then attaches the item
 * click listener. A tap returns the chosen ZZJGWLDZB with result code 7 and closes the screen.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.WLModel009;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择物流地址
 */
public class GTYW005 extends BaseActivity {

    private ListView listView;
    private GTYW005ListViewAdapter myAdapter;
    /**
     * Set only in the success callback; itemClickEvent reads it, and clicks cannot reach it
     * earlier because the listener is attached in that same callback.
     */
    List<ZZJGWLDZB> dataAPIList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw005);
        listView = (ListView) findViewById(R.id.lv_gtyw005);

        initView();

        dataDidLoad();
    }

    private void dataDidLoad() {
        Map<String, Object> param = new HashMap<>();
        // JXSID comes from the organization id kept in preferences, and SFLX is sent as a list
        // holding the single value "1".
        param.put("JXSID", PreferenceController.getPreferenceZZJGID());
        List<String> SFLX = new ArrayList<>();
        SFLX.add("1");
        param.put("SFLX", SFLX);
        WLNet.chaXunWuLiuDiZhiLieBiaoByZZJGWithParams(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                WLModel009 dataBack = (WLModel009) obj;
                dataAPIList = dataBack.getZZJGWLDZB();
                // Until the response arrives the ListView has no adapter, so the screen stays
                // empty and taps do nothing.
                myAdapter = new GTYW005ListViewAdapter(GTYW005.this, dataAPIList);
                listView.setAdapter(myAdapter);
                listView.setOnItemClickListener(new NoDoubleItemClickListener() {
                    @Override
                    protected void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemClickEvent(parent, view, position, id);
                    }
                });
            }
        });
    }

    public void itemClickEvent(AdapterView<?> parent, View view, int position, long id) {
        // Indexes dataAPIList directly, which matches the adapter because it draws row n from the
        // same list.
        ZZJGWLDZB model = dataAPIList.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ZZJGWLDZB", model);
        intent.putExtras(bundle);
        // The caller receives result code 7, with the address as a Serializable under the key
        // "ZZJGWLDZB".
        setResult(7, intent);
        finish();
    }

    private void initView() {
        BaseNavigationView uinavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                GTYW005.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
