/*
 * Shows a paged, pull-to-refresh list of JXSYJB records fetched with YFKCKNet.getPaymentList, and
 * opens YJGL002 for a tapped record. The filter in params is set once in onCreate, while the Page
 * entry of pagingParam is rewritten for each request from the page field. refreshData and
 * loadMoreData both go through getPageData, and the isLoadingData flag, set before the request and
 * cleared only in its callback, lets one request run at a time. The callback either replaces (page
 * 1) or appends to the list shared with the nested Adapter. A footer added after an empty later
 * page blocks further load-more until a refresh succeeds.
 */
package com.ixrirex.firstgrid.activity.yjgl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YFKCKNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.YFKCKModel001;
import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YJGL001 extends BaseActivity {

    /**
     * These four views are assigned by YJGL001_ViewBinding during ButterKnife.bind and are null
     * before that call.
     */
    BaseNavigationView navigationView;
    ListView listView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    FGTextView noData;

    private Adapter adapter;
    /**
     * The same list object is handed to Adapter and is only cleared and appended in place, so the
     * adapter always sees the current rows.
     */
    private List<JXSYJB> jxsyjbList = new ArrayList<>();
    /**
     * Request body shape: {"JXSYJB": {"YJLX": "1", "SJXSID": value from PreferenceController}}.
     */
    private Map<String, Object> params = new HashMap<>();
    private Map<String, String> pagingParam = new HashMap<>();
    /**
     * 1-based number of the page last requested; it is stepped back when a later page fails or
     * comes back empty, so it names the last page actually loaded.
     */
    private int page = 1;
    /**
     * While this footer is attached to the list, all pages are taken as loaded and load-more is
     * refused.
     */
    FGTextView allLoadedFootView;
    /**
     * True from the start of a request until its success or failure callback finishes.
     */
    private boolean isLoadingData = false;
    /**
     * Turns false in onDestroy so callbacks that arrive late leave the views alone.
     */
    private boolean isActivityAlive = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yjgl001);
        ButterKnife.bind(this);
        // Set before the first request so that request's callback is not skipped.
        isActivityAlive = true;

        //设置请求条件
        Map<String, Object> map = new HashMap<>();
        map.put("YJLX", "1");
        map.put("SJXSID", PreferenceController.getPreferenceZZJGID());
        params.put("JXSYJB", map);

        // 15 rows per page; the Page value here is overwritten in getPageData before each request.
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", "1");
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");

        // Must run after ButterKnife.bind and before refreshData, because the request callback
        // uses the adapter, list view and refresh layout set up here.
        initUI();
        //加载网络数据
        refreshData();
        //修改状态栏的颜色
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        // Drops the pending refreshComplete runnables posted by refreshData and loadMoreData.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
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
        // BOTH enables pull-down to refresh and pull-up to load more.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // An empty list has nothing to continue from, so pull-up load-more is refused.
                if (jxsyjbList.size() == 0) {
                    return false;
                }
                // The only footer is allLoadedFootView, added once the end is reached; a page-1
                // refresh that returns rows removes it again.
                if (listView.getFooterViewsCount() > 0) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });
        adapter = new Adapter(this, jxsyjbList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(YJGL001.this, YJGL002.class);
                // Positions map straight onto jxsyjbList because there is no header view and the
                // footer is not selectable; the cast requires JXSYJB to be Serializable.
                i.putExtra("JXSYJB", (Serializable) jxsyjbList.get(position));
                startActivity(i);
            }
        });

        // Built once and reused; getPageData adds it to the list or removes it.
        allLoadedFootView = new FGTextView(this);
        allLoadedFootView.setHeight(DensityUtil.dip2px(this, 30));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));
    }

    private void refreshData() {
        // Ignored while a request is running, so page is not reset underneath it.
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        setProgressBar("");
        page = 1;
        getPageData(page);
        // Stops the refresh indicator after 1.5 s even if no callback arrives; the callback also
        // calls refreshComplete.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void loadMoreData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        setProgressBar("");
        // Incremented before the request and undone by the callback on failure or an empty result;
        // for example, with page 2 loaded, an empty page 3 sets page back to 2 and adds the end
        // footer.
        page++;
        getPageData(page);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void getPageData(int page) {
        // Mutates the shared pagingParam map, so the Page value sent is the one from the latest
        // call.
        pagingParam.put("Page", String.valueOf(page));
        YFKCKNet.getPaymentList(params, pagingParam,true, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // Nothing is touched once the activity is destroyed.
                if (!isActivityAlive) {
                    return;
                }
                List<JXSYJB> jxsyjbCurrList = null;
                // A null response is handled the same as an empty page.
                if (response != null) {
                    jxsyjbCurrList = ((YFKCKModel001) response).getJXSYJB();
                }
                if (jxsyjbCurrList != null && jxsyjbCurrList.size() != 0) {
                    noData.setVisibility(View.GONE);
                    // Reads the field page, which refreshData or loadMoreData set before the
                    // request.
                    if (YJGL001.this.page == 1) {
                        // A first page replaces the whole list and removes the end footer, so
                        // load-more works again.
                        jxsyjbList.clear();
                        listView.removeFooterView(allLoadedFootView);
                    }
                    jxsyjbList.addAll(jxsyjbCurrList);
                } else {
                    // An empty later page steps page back and marks the end with a footer that
                    // carries no data and cannot be selected.
                    if (YJGL001.this.page > 1) {
                        YJGL001.this.page--;
                        listView.addFooterView(allLoadedFootView, null, false);
                    } else {
                        // An empty first page drops any old rows and shows the noData view
                        // instead.
                        jxsyjbList.clear();
                        noData.setVisibility(View.VISIBLE);
                    }
                }
                // Every branch ends by notifying the adapter and closing the indicators; the flag
                // is cleared last so a new request can start.
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                closeProgress();
                isLoadingData = false;
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isActivityAlive) {
                    return;
                }
                // A failed load-more steps page back so the next pull retries the same page; the
                // list and footer stay as they were.
                if (YJGL001.this.page > 1) {
                    YJGL001.this.page--;
                }
                ptrClassicFrameLayout.refreshComplete();
                closeProgress();
                isLoadingData = false;
            }
        });
    }

    /**
     * Reads the activity's list object directly, so it holds no copy of the rows.
     */
    static class Adapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<JXSYJB> objects;

        public Adapter(Context context, List<JXSYJB> objects) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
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
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.yjgl001_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            JXSYJB jxsyjb = objects.get(position);

            //设置付款方名称
            holder.tvFKFValue.setText(Util.objectTostring(jxsyjb.getJGMC()));
            // A null JE shows "0" and leaves the text size as the recycled row had it.
            if (jxsyjb.getJE() == null) {
                holder.tvMoney.setText("0");
            } else {
                // ",###.##" groups by thousands and keeps at most two decimals, dropping trailing
                // zeros: 1234567.5 gives "1,234,567.5" and 1000 gives "1,000".
                DecimalFormat moneyFormat = new DecimalFormat(",###.##");
                String strMoney = moneyFormat.format(jxsyjb.getJE());
                holder.tvMoney.setText(moneyFormat.format(jxsyjb.getJE()));

                // Long amounts get a smaller text size; for example, 1234567890123.45 formats to
                // "1,234,567,890,123.45" (20 characters) and gets 18, while 12345.6 gets 25.
                if (strMoney.length() > 15) {
                    holder.tvMoney.setTextSize(18);
                } else {
                    holder.tvMoney.setTextSize(25);
                }
            }

            //设置已收金额
            if (jxsyjb.getLJSKJE() == null) {
                // A null LJSKJE shows "0"; otherwise it uses the same format as JE.
                holder.tvRecieve.setText("0");
            } else {
                DecimalFormat moneyFormat = new DecimalFormat(",###.##");
                holder.tvRecieve.setText(moneyFormat.format(jxsyjb.getLJSKJE()));
            }

            //设置退回金额
            if (jxsyjb.getLJTKJE() == null) {
                // A null LJTKJE shows "0"; otherwise it uses the same format as JE.
                holder.tvBack.setText("0");
            } else {
                DecimalFormat moneyFormat = new DecimalFormat(",###.##");
                holder.tvBack.setText(moneyFormat.format(jxsyjb.getLJTKJE()));
            }
            return convertView;
        }

        /**
         * Looks up the four text views once for each inflated row.
         */
        private class ViewHolder {
            private FGTextView tvFKFValue;
            private FGTextView tvMoney;
            private FGTextView tvRecieve;
            private FGTextView tvBack;

            public ViewHolder(View view) {
                tvFKFValue = (FGTextView) view.findViewById(R.id.tv_FKF_Value);
                tvMoney = (FGTextView) view.findViewById(R.id.tv_money);
                tvRecieve = (FGTextView) view.findViewById(R.id.tv_recieve);
                tvBack = (FGTextView) view.findViewById(R.id.tv_back);
            }
        }
    }
}
