/*
 * Lets the user build and reorder a list of KWB entries, then hands their GUIDs in list order to
 * GTYW017. onCreate reads the warehouse id and name, the DDB, an FPFPDID string and two lists from
 * the launching intent. viewDidLoad then wires the buttons and the drag list. Tapping add starts
 * SSPH00301 for a result. Each returned KWB is appended and reveals the submit button. Dragging
 * reorders dataList in place, and submit forwards the received extras plus the chosen GUIDs before
 * finishing.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.DragListAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGDragListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

public class SSPH003 extends BaseActivity {
    private Context context = this;
    /**
     * mAdapter shares this list by reference, so changes made in place show up only after
     * notifyDataSetChanged.
     */
    private ArrayList<KWB> dataList;
    private FGButton btnTiJiao;
    private DragListAdapter mAdapter;
    private BigInteger cangKuID;
    private DDB ddb;
    private ArrayList crkmxbList;
    private ArrayList crkdbList;

    private String FPFPDID;

    private String cangKuName;
    private ArrayList<GTYW017ItemModel> pickedSPList;

    public FGButton getBtnTiJiao() {
        return btnTiJiao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssph003_listview);
        dataList = new ArrayList<KWB>();
        // cangKuID stays null when the extra is absent. When present, the extra must be a decimal
        // integer string, or the BigInteger constructor throws NumberFormatException.
        if (getIntent().hasExtra("cangKuID")) {
            cangKuID = new BigInteger(getIntent().getStringExtra("cangKuID"));
        }
        cangKuName = getIntent().getStringExtra("cangKuName");
        // The launching intent must carry extras, since getExtras() is dereferenced directly. The
        // two raw lists are passed on to GTYW017 without being read.
        ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
        crkmxbList = (ArrayList) getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
        crkdbList = (ArrayList) getIntent().getExtras().getSerializable("ChuKuDanList");
        FPFPDID = getIntent().getStringExtra("FPFPDID");
        viewDidLoad();
    }

    private void viewDidLoad() {
        FGButton btnClose = (FGButton) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnTiJiao = (FGButton) findViewById(R.id.btn_tijiao);

        btnTiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GUIDs are collected in current list order, so any drag reordering is carried
                // into the locations GTYW017 reads as choose_kw.
                ArrayList arrKWID = new ArrayList();
                for (KWB kwb : dataList) {
                    arrKWID.add(kwb.getGUID());
                }
                Intent intent;
                intent = new Intent(SSPH003.this, GTYW017.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DDB", ddb);
                // The value received as FPFPDID is forwarded under the key FPDID.
                bundle.putString("FPDID", FPFPDID);
                bundle.putBoolean("ypt_flag", false);
                bundle.putSerializable("ChuKuDanHuiZongList", crkmxbList);
                bundle.putSerializable("ChuKuDanList", crkdbList);
                bundle.putSerializable("choose_kw", arrKWID);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish() removes this screen from the back stack once GTYW017 has been started.
                finish();
            }
        });
        FGDragListView mListView = (FGDragListView) findViewById(R.id.list_View);
        mListView.setOnChangeListener(new FGDragListView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                // Moves the item at from to position to by adjacent swaps, shifting the items in
                // between by one. From 0 to 2 on [A,B,C], the swaps at (0,1) and (1,2) give
                // [B,C,A]. When from equals to, only the refresh runs.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(dataList, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        Collections.swap(dataList, i, i - 1);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        FGTextView tvAdd = (FGTextView) findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SSPH003.this, SSPH00301.class);
                intent.putExtra("cangKuID", Util.objectTostring(cangKuID));
                intent.putExtra("cangKuName", cangKuName);
                Bundle bundle = new Bundle();
                // The current list goes to SSPH00301 under kuWeiArray. A picked entry comes back
                // only through onActivityResult with request code 1001.
                bundle.putSerializable("kuWeiArray", dataList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
            }
        });

        mAdapter = new DragListAdapter(context, dataList);
        mListView.setAdapter(mAdapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK appends, so a cancelled pick changes nothing. The
        // returned KWB is added at the end. The submit button becomes visible because the list now
        // holds at least one entry.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                dataList.add((KWB) data.getSerializableExtra("KWB"));
                btnTiJiao.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


}
