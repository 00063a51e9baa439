/*
 * Shows the orders that can be transferred for the entries handed in by the caller. onCreate
 * copies optional Intent extras into fields and sets up the title bar, then loadAPIData sends the
 * GUIDs of arrCRKDBRK to CRKNet under "CRKDID". It fills the ListView with the DDB list from the
 * CRKModel019 result. Tapping a row opens HSZX003, forwarding the received extras plus the tapped
 * order's GUID as "ddid". arrDDBCK is shared between the network callback and the click handler.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel019;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSZX002 extends BaseActivity{
    private Context context = this;//ctx
    private ListView listview;//lv

    private List<CRKMXB> arrCRKMXBRK;
    private DDB ddbRK;
    private ArrayList<CRKDB> arrCRKDBRK;
    private List<DDB> arrDDBCK;

    /**
     * A constant that is forwarded under the isFromPag key in itemClickEvent and never read from
     * the incoming Intent.
     */
    private String isFromPag = "HSZX002";
    private String isFromHuiZong;

    private ArrayList<YHB> arrSelectData;
    private String strliuYan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hszx002);

        // Every extra is optional. When one is absent its field stays null and is forwarded to
        // HSZX003 as null.
        if(getIntent().hasExtra("ddbRK")) {
            this.ddbRK = (DDB) getIntent().getExtras().getSerializable("ddbRK");
        }

        if(getIntent().hasExtra("arrCRKDBRK")) {
            this.arrCRKDBRK = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("arrCRKDBRK");
        }

        if(getIntent().hasExtra("arrCRKMXBRK")) {
            this.arrCRKMXBRK = (List<CRKMXB>) getIntent().getExtras().getSerializable("arrCRKMXBRK");
        }

        if(getIntent().hasExtra("arrSelectData")) {
            this.arrSelectData = (ArrayList<YHB>) getIntent().getExtras().getSerializable("arrSelectData");
        }

        if(getIntent().hasExtra("isFromHuiZong")) {
            this.isFromHuiZong = getIntent().getStringExtra("isFromHuiZong");
        }

        // This read fills the same field as arrSelectData and runs after it, so when both extras
        // are present the BTZR value wins.
        if(getIntent().hasExtra("BTZR")) {
            this.arrSelectData = (ArrayList<YHB>) getIntent().getExtras().getSerializable("BTZR");
        }

        if(getIntent().hasExtra("TZNR")) {
            this.strliuYan = getIntent().getStringExtra("TZNR");
        }

        initView();

        loadAPIData();


    }


    private void loadAPIData(){
        listview = (ListView) findViewById(R.id.hxzx002_listView);
        List<Object> dataArray = new ArrayList<>();

        // arrCRKDBRK must have arrived as an extra. Each element adds its GUID in list order, so
        // two CRKDB entries send a two-element list under one key.
        for (int i = 0; i < arrCRKDBRK.size(); i++){
            dataArray.add(arrCRKDBRK.get(i).getGUID());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("CRKDID", dataArray);

        // The adapter is created only inside onSuccess. Until then the ListView is empty and
        // arrDDBCK stays null.
        CRKNet.huoqunenggoubeizhuanxudedingdanliebiao(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The result must be a CRKModel019, and its DDB list becomes the data that both
                // the rows and the click handler use.
                arrDDBCK = ((CRKModel019) result).getDDB();
                HSZX002ListViewAdapter myDataApdater = new HSZX002ListViewAdapter(arrDDBCK, context);
                listview.setAdapter(myDataApdater);
            }
        });

        // Attached before any data arrives. Rows exist only after onSuccess, so by the time a
        // click happens arrDDBCK is already set.
        listview.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClickEvent(parent, view, position, id);
            }
        });

    }


    //设置导航栏
    private void initView(){
        final BaseNavigationView uiNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uiNavigationView.setStrTitle(context.getResources().getString(R.string.SelectOrderToBeTransferred));
        uiNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                // Back simply closes this screen; nothing is returned to the caller.
                finish();
            }

        });
    }

    /**
     * position indexes arrDDBCK, the same list the adapter displays, so the order sent as ddid
     * matches the tapped row.
     */
    public void itemClickEvent(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(HSZX002.this, HSZX003.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ddbRK", this.ddbRK);
        bundle.putSerializable("arrCRKDBRK", this.arrCRKDBRK);
        // The cast is needed because putSerializable takes a Serializable and List does not
        // implement it. The value is whatever concrete list arrived in the extra.
        bundle.putSerializable("arrCRKMXBRK", (ArrayList<CRKMXB>)this.arrCRKMXBRK);
        bundle.putSerializable("isFromPag", isFromPag);
        bundle.putSerializable("isFromHuiZong", isFromHuiZong);
        bundle.putSerializable("ddid", Util.objectTostring(arrDDBCK.get(position).getGUID()));
        // These are forwarded under the same BTZR and TZNR keys that onCreate reads, even when the
        // data came in under arrSelectData.
        bundle.putSerializable("BTZR", arrSelectData);
        bundle.putSerializable("TZNR", strliuYan);

        intent.putExtras(bundle);
        startActivity(intent);
    }


}
