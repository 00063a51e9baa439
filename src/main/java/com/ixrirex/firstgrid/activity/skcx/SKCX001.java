/*
 * Collection query screen with two display modes. At startup a ViewPager shows two SKCXFragment01
 * tabs (DB_YQE_SK and DB_WQE_SK). The right button opens SKCX003 with the current filters. When
 * SKCX003 returns RESULT_OK, the returned orderNumber, startTime, endTime and payType pick the
 * mode. Without an order number, the pager is hidden and a ListView is filled by
 * DBNet.DiaoBoShenHeLieBiao, then filtered locally by CJSJ. With an order number, every tab
 * fragment gets it and refreshes. paramMap, pagingParam and ddbAPIList are shared across these
 * calls.
 */
package com.ixrirex.firstgrid.activity.skcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.SKCXFragment01;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SKCX001 extends BaseActivity {
    /**
     * Matches the SKCX003 result in onActivityResult.
     */
    private static final int REQUESTCODE = 1;

    SlidingTabLayout slidingTabLayout;
    ViewPager viewPage;
    /**
     * The four filters are null until SKCX003 first returns RESULT_OK. They are sent to SKCX003 on
     * each search and replaced by what it returns.
     */
    private String startTime;
    private String endTime;
    private String orderNumber;
    private String payType;
    /**
     * Index of the selected tab, kept up to date by onPageChangeListener.
     */
    private int currentFragmentPosition = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    FGTextView tvTitle;
    RelativeLayout btnLeft;
    RelativeLayout btnRight;
    ListView listView;
    private MyAdapter myAdapter;

    /**
     * Request body filled by initParams. Repeated calls put the same keys, so entries are
     * replaced, not accumulated.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    private Map<String, String> pagingParam = new HashMap<>();

    /**
     * MyAdapter holds this same list instance. Clearing it, adding rows and calling
     * notifyDataSetChanged updates the ListView, so the list must be changed in place, never
     * reassigned.
     */
    private List<DDB> ddbAPIList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skcx001);
        // Binding must come after setContentView so the views exist, and before initUI, which uses
        // them.
        ButterKnife.bind(this);
        initUI();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    /**
     * The left button closes the screen; the right button opens the search screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                finish();
                break;
            case com.ixrirex.firstgrid_android.R.id.btn_right:
                goSearch();
                break;
        }
    }

    private void goSearch() {
        Intent intent = new Intent(SKCX001.this, SKCX003.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("payType", payType);
        // Started for a result, so that onActivityResult receives the chosen filters.
        startActivityForResult(intent, REQUESTCODE);

    }

    private void initUI() {
        // Clearing first keeps a repeated call from doubling the tabs.
        fragments.clear();
        fragments.add(SKCXFragment01.getInstance(SKCXFragment01.TYPE.DB_YQE_SK));
        fragments.add(SKCXFragment01.getInstance(SKCXFragment01.TYPE.DB_WQE_SK));
        viewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Titles exist only for positions 0 and 1; any other position gets an empty title.
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return getString(R.string.YiQuanErShouKuan);
                } else if (position == 1) {
                    return getString(R.string.WeiQuanErShouKuan);
                }
                return "";
            }
        });
        viewPage.addOnPageChangeListener(onPageChangeListener);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width is passed through DensityUtil.px2dip and divided by the tab count, so
        // the tabs split the width evenly. For example, a result of 360 gives two tabs of 180.
        slidingTabLayout.setTabWidth(DensityUtil.px2dip(SKCX001.this, metrics.widthPixels) / fragments.size());
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        slidingTabLayout.setViewPager(viewPage);
        viewPage.setCurrentItem(0);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentFragmentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a different request code leaves the filters and the visible mode
        // unchanged.
        if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
            orderNumber = data.getStringExtra("orderNumber");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            payType = data.getStringExtra("payType");
            // An empty order number selects list mode; otherwise tab mode.
            if (StringUtils.isEmpty(orderNumber)) {
                initNoOrderNumber();
            } else {
                initOrderNumber();
            }
        }
    }

    private void initNoOrderNumber() {
        listView.setVisibility(View.VISIBLE);
        viewPage.setVisibility(View.GONE);
        slidingTabLayout.setVisibility(View.GONE);
        // The order matters. getPageData's callback calls myAdapter.notifyDataSetChanged, so the
        // adapter must exist first. The request also needs the parameters that initParams builds.
        initParams();
        noOrderNumberSearch();
        getPageData(1);
    }

    private void initParams() {
        // Asks for up to 10000 rows in one page, so the local time filter in getPageData sees them
        // all in one response.
        pagingParam.put("PageSize", "10000");
        pagingParam.put("Page", "1");
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");
        List<Map<String, Object>> DDB = new ArrayList<>();
        Map<String, Object> DDB_PROPERTY = new HashMap<>();
        // The preference value's string form is turned into a BigInteger. A non-numeric value
        // throws NumberFormatException.
        DDB_PROPERTY.put("SHJXSID", new BigInteger(PreferenceController.getPreferenceZZJGID().toString()));
        // When payType is "0", WSZJE is sent as 0 and YSZJE as the list [">", 0]. Otherwise only
        // WSZJE is sent, as [">", 0].
        if (payType.equals("0")) {
            DDB_PROPERTY.put("WSZJE", 0);
            List<Object> valueList = new ArrayList<>();
            valueList.add(">");
            valueList.add(0);
            DDB_PROPERTY.put("YSZJE", valueList);
        } else {
            List<Object> valueList = new ArrayList<>();
            valueList.add(">");
            valueList.add(0);
            DDB_PROPERTY.put("WSZJE", valueList);
        }
        // Limits DDLX to the four codes listed.
        List<Object> valueList = new ArrayList<>();
        valueList.add("1");
        valueList.add("2");
        valueList.add("9");
        valueList.add("C");
        DDB_PROPERTY.put("DDLX", valueList);
        DDB.add(DDB_PROPERTY);
        paramMap.put("DDB", DDB);
        List<String> joins = new ArrayList<>();
        joins.add("XSDBMC");
        paramMap.put("JOINS", joins);
        paramMap.put("GLXSQD", true);
    }

    // 不按照订单号搜索
    private void noOrderNumberSearch() {
        // A new adapter is made on each list-mode search, always backed by the shared ddbAPIList.
        myAdapter = new MyAdapter(this, ddbAPIList);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SKCX001.this, SKCX002.class);
                // The row's GUID, a boolean that is true when payType is "0", and FWHTID (an empty
                // string when null) are passed to SKCX002.
                intent.putExtra("DDID", Util.objectTostring(ddbAPIList.get(position).getGUID()));
                intent.putExtra("state", payType.equals("0"));
                String fwhtid = ddbAPIList.get(position).getFWHTID();
                intent.putExtra("FWHTID", fwhtid == null ? "" : fwhtid);
                startActivity(intent);
            }
        });
        listView.setAdapter(myAdapter);
    }

    /**
     * Reloads page 1 with the current paramMap, so it relies on initNoOrderNumber having run.
     */
    public void refreshData() {
        getPageData(1);
    }

    private void getPageData(final int page) {
        String pageStr = String.valueOf(page);
        pagingParam.put("Page", pageStr);
        DBNet.DiaoBoShenHeLieBiao(paramMap, null, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CRKModel004 model = (CRKModel004) data;
                // Page 1 replaces the list; any other page would append to it.
                if (page == 1) ddbAPIList.clear();
                for (DDB ddb : model.getDDB()) {
                    // CJSJ is converted through its string form to a long and kept only if it lies
                    // within startTime..endTime, both ends included. With startTime "100" and
                    // endTime "200", a CJSJ of 100 is kept and 201 is dropped.
                    long time = Long.valueOf(String.valueOf(ddb.getCJSJ()));
                    if (Long.valueOf(startTime) <= time && time <= Long.valueOf(endTime)) {
                        ddbAPIList.add(ddb);
                    }
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(long code, String failureMsg) {
                // On failure the list keeps its previous rows.
                super.onFailure(code, failureMsg);
            }
        });
    }


    private void initOrderNumber() {
        listView.setVisibility(View.GONE);
        viewPage.setVisibility(View.VISIBLE);
        slidingTabLayout.setVisibility(View.VISIBLE);
        // The cast relies on initUI putting only SKCXFragment01 instances in fragments. Each
        // fragment gets its own String copy and reloads.
        for (int i = 0; i < fragments.size(); i++) {
            SKCXFragment01 fragment = (SKCXFragment01) fragments.get(i);
            fragment.setOrderNumber(new String(orderNumber));
            fragment.refreshData();
        }
    }

    /**
     * Caches the child views of one skcx001_item row, so recycled rows skip the findViewById
     * calls.
     */
    private static class ViewHolder {
        FGImageView ivDDLXIcon;
        FGTextView tvDDLX;
        FGTextView tvDDBHValue;
        FGTextView tvJXSValue;
        FGTextView tvXSDBTitle;
        FGTextView tvXSDBValue;
        FGTextView tvXDRQTitle;
        FGTextView tvXDRQValue;
        LinearLayout llWsje;
        FGTextView tvWSJETitle;
        FGTextView tvWSJEValue;
        FGTextView tvYSJETitle;
        FGTextView tvYSJEValue;

        public ViewHolder(View view) {
            ivDDLXIcon = view.findViewById(R.id.iv_DDLX_Icon);
            tvDDLX = view.findViewById(R.id.tv_DDLX);
            tvDDBHValue = view.findViewById(R.id.tv_DDBH_Value);
            tvJXSValue = view.findViewById(R.id.tv_JXS_Value);
            tvXSDBTitle = view.findViewById(R.id.tv_XSDB_Title);
            tvXSDBValue = view.findViewById(R.id.tv_XSDB_Value);
            tvXDRQTitle = view.findViewById(R.id.tv_XDRQ_Title);
            tvXDRQValue = view.findViewById(R.id.tv_XDRQ_Value);
            llWsje = view.findViewById(R.id.ll_wsje);
            tvWSJETitle = view.findViewById(R.id.tv_WSJE_Title);
            tvWSJEValue = view.findViewById(R.id.tv_WSJE_Value);
            tvYSJETitle = view.findViewById(R.id.tv_YSJE_Title);
            tvYSJEValue = view.findViewById(R.id.tv_YSJE_Value);
        }
    }

    private class MyAdapter extends BaseAdapter {
        private Context context;
        private List<DDB> objects;
        private LayoutInflater layoutInflater;

        public MyAdapter(Context context, List<DDB> objects) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
            // A null backing list shows as empty rather than throwing.
            return objects == null ? 0 : objects.size();
        }

        @Override
        public Object getItem(int position) {
            return objects == null ? null : objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered, and its holder is stored in
            // the tag for reuse. With a null parent, the row root's layout_* attributes are not
            // applied.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx001_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DDB ddb = objects.get(position);
            holder.ivDDLXIcon.setImageResource(ddb.DDLXTB(ddb.getDDLX()));
            holder.tvDDLX.setText(ddb.DDLXMC(ddb.getDDLX()));
            holder.tvDDLX.setTextColor(ddb.DDLXYS(ddb.getDDLX()));
            holder.tvDDBHValue.setText(Util.objectTostring(ddb.getGUID()));
            holder.tvJXSValue.setText(Util.objectTostring(ddb.getCJJXSMC()));
            holder.tvXSDBValue.setText(Util.objectTostring(ddb.getXSDBMC()));
            // CJSJ's string form is shown as a yyyy-MM-dd date.
            holder.tvXDRQValue.setText(Util.dateStringWithFormat(ddb.getCJSJ().toString(), "yyyy-MM-dd"));
            holder.tvYSJEValue.setText(Util.objectTostring(ddb.getYSZJE()));
            // Both branches set the visibility, so a recycled row never keeps the previous row's
            // WSJE state.
            if (payType.equals("0")) {
                holder.llWsje.setVisibility(View.GONE);
            } else {
                holder.llWsje.setVisibility(View.VISIBLE);
                holder.tvWSJEValue.setText(Util.objectTostring(ddb.getWSZJE()));
            }
            return convertView;
        }
    }
}
