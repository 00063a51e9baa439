/*
 * Shows a list of sales staff fetched for the IDs passed in the intent and returns the entry the
 * user taps. onCreate binds the views, reads the intent extras (which also choose the page title),
 * sets up the list adapter, and then sends the request through SSDDNet. On success the XSRY field
 * is replaced and the inner adapter, which reads that field on every call, is refreshed. Tapping a
 * row puts that entry under data, sets RESULT_OK and closes the screen; the back icon closes it
 * without a result.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.AfterBrandChoose;
import com.ixrirex.firstgrid.model.tablemodel.XSRY;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SSDD004 extends BaseActivity {
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.iv_back)
    FGImageView ivBack;
    @BindView(R.id.tv_pagTitle)
    FGTextView tvPagTitle;
    @BindView(R.id.top_View)
    RelativeLayout topView;
    @BindView(R.id.list_View)
    ListView listView;
    /**
     * Staff type from the XSRYLX extra: 0, which is also the default when the extra is absent,
     * gives the assistant title; any other value gives the representative title. It is sent to the
     * server as its decimal string, so 1 becomes "1".
     */
    private int tag = 0;
    /**
     * PPID, YWXID and JXSID must be numeric strings within long range; GLJXSID and DDID may be
     * empty.
     */
    private String PPID;
    private String YWXID;
    private String JXSID;
    private String GLJXSID;
    private String DDID;
    private String hospital_name;
    private Context context;
    /**
     * Starts empty and is replaced wholesale by the server result; the adapter reads rows through
     * this field.
     */
    private List<XSRY> XSRY = new ArrayList<>();
    private SSDD004Adaper ssdd004Adaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd004);
        // Views are bound before initData because it writes the page title, and initView runs
        // before the request because the callback refreshes the adapter it creates.
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
        getSaleAssistant();
    }

    private void initData() {
        tag = getIntent().getIntExtra("XSRYLX", 0);
        JXSID = getIntent().getStringExtra("JXSID");
        GLJXSID = getIntent().getStringExtra("GLJXSID");
        PPID = getIntent().getStringExtra("PPID");
        YWXID = getIntent().getStringExtra("YWXID");
        hospital_name = getIntent().getStringExtra("hospital_name");
        if (tag == 0) {
            tvPagTitle.setText(getString(R.string.saleAssistant));
        } else {
            tvPagTitle.setText(getString(R.string.saleRepresentative));

        }
        DDID = getIntent().getStringExtra("DDID");
    }

    private void initView() {
        ssdd004Adaper = new SSDD004Adaper(context);
        listView.setAdapter(ssdd004Adaper);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes XSRY directly because the list has no header rows; the entry is
                // cast to Serializable so it can travel in the Bundle.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) XSRY.get(position));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Long.valueOf throws NumberFormatException when PPID, YWXID or JXSID is null or not numeric,
     * so the request is never sent in that case.
     */
    private void getSaleAssistant() {
        HashMap mapNet = new HashMap<>();
        JXSXSRYGLB relation = new JXSXSRYGLB();
        relation.setPPID(BigInteger.valueOf(Long.valueOf(PPID)));
        relation.setYWXID(BigInteger.valueOf(Long.valueOf(YWXID)));
        relation.setXSRYLX(String.valueOf(tag));
        // GLJXSID is optional; when it is empty, the relation keeps its null default.
        if (!StringUtils.isEmpty(GLJXSID)) {
            relation.setGLJXSID(BigInteger.valueOf(Long.parseLong(GLJXSID)));
        }
        relation.setJXSID(BigInteger.valueOf(Long.parseLong(JXSID)));
        mapNet.put("JXSXSRYGLB", relation);
        // DDID is parsed straight to BigInteger, so it is not limited to long range.
        if (!TextUtils.isEmpty(DDID)) {
            mapNet.put("DDID", new BigInteger(DDID));
        }
        SSDDNet.afterChooseBrandData(mapNet, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                AfterBrandChoose afterBrandChoose = (AfterBrandChoose) object;
                // A null or empty result leaves the current list as it is and only shows the
                // hospital name from the intent.
                if (afterBrandChoose == null || afterBrandChoose.getXSRY() == null || afterBrandChoose.getXSRY().size() == 0) {
                    tvHospitalName.setText(hospital_name);
                    return;
                }
                tvHospitalName.setText(hospital_name);
                // Replacing the reference is enough because getCount and getView read the field
                // itself; three returned entries give three rows after the refresh.
                XSRY = afterBrandChoose.getXSRY();
                ssdd004Adaper.notifyDataSetChanged();
            }
        });
    }


    /**
     * Request payload sent under the JXSXSRYGLB key, holding PPID, YWXID, JXSID and the optional
     * GLJXSID as BigInteger and XSRYLX as a string.
     */
    public class JXSXSRYGLB {
        private BigInteger PPID;
        private BigInteger YWXID;
        private String XSRYLX;
        private BigInteger JXSID;
        private BigInteger GLJXSID;

        public BigInteger getPPID() {
            return PPID;
        }

        public void setPPID(BigInteger PPID) {
            this.PPID = PPID;
        }

        public BigInteger getYWXID() {
            return YWXID;
        }

        public void setYWXID(BigInteger YWXID) {
            this.YWXID = YWXID;
        }

        public String getXSRYLX() {
            return XSRYLX;
        }

        public void setXSRYLX(String XSRYLX) {
            this.XSRYLX = XSRYLX;
        }

        public BigInteger getJXSID() {
            return JXSID;
        }

        public void setJXSID(BigInteger JXSID) {
            this.JXSID = JXSID;
        }

        public BigInteger getGLJXSID() {
            return GLJXSID;
        }

        public void setGLJXSID(BigInteger GLJXSID) {
            this.GLJXSID = GLJXSID;
        }
    }

    /**
     * Adapter over the outer XSRY field; it keeps no list of its own.
     */
    private class SSDD004Adaper extends BaseAdapter {
        private LayoutInflater mInflater;

        public SSDD004Adaper(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return XSRY.size();
        }

        @Override
        public Object getItem(final int position) {
            return XSRY.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {

            // The row layout is inflated only when no recycled view is given; its child views are
            // looked up again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ssdd_daibiao_zhuli_item, null);
            }
            TextView tvName = (TextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            ImageView ivSex = (ImageView) convertView.findViewById(R.id.iv_sex);
            TextView tvSale = (TextView) convertView.findViewById(R.id.tv_sale);
            TextView tvHospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            // Drawing row 0 overwrites the header with that entry's GLJXSNAME, replacing the
            // hospital_name set in the callback.
            if (postion == 0) {
                tvHospitalName.setText(XSRY.get(postion).getGLJXSNAME());
            }
            tvName.setText(XSRY.get(postion).getXSRYNAME());
            // Any value other than B shows the girl icon.
            if (Util.objectTostring(XSRY.get(postion).getXSRYXB()).equals("B")) {
                ivSex.setImageResource(R.drawable.boy);
            } else {
                ivSex.setImageResource(R.drawable.girl);
            }
            // Sets both the row label and the page title from tag on every row drawn.
            if (tag == 0) {
                tvSale.setText(getString(R.string.saleAssistant));
                tvPagTitle.setText(getString(R.string.saleAssistant));

            } else {
                tvSale.setText(getString(R.string.saleRepresentative));
                tvPagTitle.setText(getString(R.string.saleRepresentative));

            }
            tvHospital.setText(XSRY.get(postion).getGLJXSNAME());
            return convertView;
        }
    }
}
