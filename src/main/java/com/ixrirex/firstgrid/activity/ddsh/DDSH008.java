/*
 * Lets the user pick one goods batch from a list. onCreate reads the warehouse id, section, goods
 * record and two batch lists from the intent, and initBatchList keeps only the batches not yet
 * chosen. A plain two-line list shows each batch as its number over its quantity. A tap goes to
 * selectBatch, which builds the result row, sets it as the activity result and closes the screen.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch picker opened by DDSH007Adapter ("add batch"). It lists the batches of one goods item in
 * one warehouse ("allList", the SPCCB detail) less the batches already chosen in that section
 * ("selectList"). Tapping a batch returns RESULT_OK with the same "section" and a new ZD_FPDMXB row
 * of quantity 0 as "selectSPPH".
 */
public class DDSH008 extends BaseActivity {

    /**
     * Null when the cangKuID extra is missing or empty, and copied into the result row's CKID as
     * it is.
     */
    private BigInteger cangKuID;
    private int section;
    private SPCCB spccb;
    private final List<SPCCB.DetailBean> batchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh008);

        Intent intent = getIntent();
        String ckid = intent.getStringExtra("cangKuID");
        // new BigInteger throws NumberFormatException if the extra is non-empty but not a decimal
        // number, for example "12a".
        cangKuID = TextUtils.isEmpty(ckid) ? null : new BigInteger(ckid);
        // Defaults to -1 when the caller passed no section; the value is only echoed back in the
        // result.
        section = intent.getIntExtra("section", -1);
        spccb = (SPCCB) intent.getSerializableExtra("SPCCB");
        // The lists are read raw and their elements are cast one by one in initBatchList, so a
        // list holding another element type fails there with ClassCastException.
        ArrayList allList = (ArrayList) intent.getSerializableExtra("allList");
        ArrayList selectList = (ArrayList) intent.getSerializableExtra("selectList");
        initBatchList(allList, selectList);

        BaseNavigationView navigationView = (BaseNavigationView) findViewById(R.id.uinavigationView);
        navigationView.setStrTitle(getString(R.string.pihao));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        ListView listView = (ListView) findViewById(R.id.list_View);
        TextView tvNoData = (TextView) findViewById(R.id.tv_noData);
        // The empty text is decided once, after filtering: with no allList, or with every batch
        // already chosen, only the text shows.
        tvNoData.setVisibility(batchList.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<SPCCB.DetailBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, batchList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The superclass inflates simple_list_item_2 and writes the item's toString into
                // text1; both lines are overwritten right after with the batch number and
                // quantity.
                View view = super.getView(position, convertView, parent);
                SPCCB.DetailBean detail = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(Util.objectTostring(detail.getSPPH()));
                ((TextView) view.findViewById(android.R.id.text2)).setText(String.valueOf(detail.getSL()));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes batchList directly, because the adapter was built on that same
                // list and nothing changes it afterwards.
                selectBatch(batchList.get(position));
            }
        });
    }

    /**
     * Keeps the batches whose SPPHID is not on a row of selectList.
     */
    private void initBatchList(ArrayList allList, ArrayList selectList) {
        // Without allList nothing is shown; a null selectList keeps every batch.
        if (allList == null) {
            return;
        }
        for (Object o : allList) {
            SPCCB.DetailBean detail = (SPCCB.DetailBean) o;
            boolean chosen = false;
            // A batch with a null SPPHID is never matched, so it always stays in the list.
            if (selectList != null && detail.getSPPHID() != null) {
                for (Object s : selectList) {
                    FPDMXB fpdmxb = ((ZD_FPDMXB) s).getFpdmxb();
                    // A batch is dropped if any chosen row has an equal SPPHID; for example,
                    // batches 5 and 7 with one chosen row of SPPHID 7 leave only 5. Chosen rows
                    // without an fpdmxb are skipped.
                    if (fpdmxb != null && detail.getSPPHID().equals(fpdmxb.getSPPHID())) {
                        chosen = true;
                        break;
                    }
                }
            }
            if (!chosen) {
                batchList.add(detail);
            }
        }
    }

    private void selectBatch(SPCCB.DetailBean detail) {
        // The new row starts at quantity 0 and carries the warehouse, goods id and code, and the
        // batch id and number; the wrapper's KCSL takes the batch's listed quantity SL.
        FPDMXB fpdmxb = new FPDMXB();
        fpdmxb.setCKID(cangKuID);
        // With no SPCCB extra, SPID and SPBH are left unset on the row.
        if (spccb != null) {
            fpdmxb.setSPID(spccb.getSPID());
            fpdmxb.setSPBH(spccb.getSPBH());
        }
        fpdmxb.setSPPHID(detail.getSPPHID());
        fpdmxb.setSPPH(detail.getSPPH());
        fpdmxb.setSL(0L);
        ZD_FPDMXB zd_fpdmxb = new ZD_FPDMXB();
        zd_fpdmxb.setKCSL(detail.getSL());
        zd_fpdmxb.setFpdmxb(fpdmxb);

        Intent intent = new Intent();
        // section goes back unchanged, so the result can be matched to the section that asked for
        // it.
        intent.putExtra("section", section);
        intent.putExtra("selectSPPH", zd_fpdmxb);
        setResult(RESULT_OK, intent);
        finish();
    }
}
