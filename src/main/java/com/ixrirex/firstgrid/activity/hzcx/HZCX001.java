/*
 * Shows a paged, pull-to-refresh list of records fetched with HZCXNet.GetHuaiZhangPingZhengList
 * and opens HZCX002 for a tapped row. onCreate fixes the request parameters, builds the views and
 * starts the first refresh. Pulling down calls refreshData and pulling up calls loadMoreData; both
 * move the shared page counter before getPageData sends the request. Its callback replaces or
 * extends xshzbList, which the Adapter reads directly, then clears isLoadingData so the next
 * request may start. An empty later page adds a footer that blocks further load-more.
 */
package com.ixrirex.firstgrid.activity.hzcx;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.HZCXNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.HZCXModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HZCX001 extends BaseActivity {
    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.noData)
    FGTextView noData;

    /**
     * The same list instance is handed to the Adapter, so the callbacks change it in place and
     * only need notifyDataSetChanged to redraw.
     */
    private List<HZCXModel001.XSHZBEntity> xshzbList = new ArrayList<>();
    private Map<String, String> urlParams = new HashMap<String, String>();//模型参数
    /**
     * Sent with every request; only "Page" changes after onCreate, and getPageData rewrites it.
     */
    private Map<String, String> pagingParam = new HashMap<String, String>();

    /**
     * Page last requested, 1-based; a load-more raises it first and a failed or empty response
     * moves it back.
     */
    private int page = 1;
    /**
     * Page reached before the latest refresh, which onFailure restores when a refresh fails.
     */
    private int pageBeforeRefresh = 1;
    /**
     * Set when a refresh or load-more starts and cleared only in the network callbacks, so
     * overlapping pulls are ignored until the response arrives.
     */
    private boolean isLoadingData = false;
    /**
     * Lets late network callbacks return without touching views once onDestroy has run.
     */
    private boolean isActivityAlive = false;
    private Adapter adapter;
    private Handler handler = new Handler();
    private FGTextView allLoadedFootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzcx001);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(HZCX001.this.getWindow(), getResources().getColor(R.color.colorZhuse), false);
        isActivityAlive = true ;
        // The "" concatenation turns the stored ID into the string value the parameter map needs.
        urlParams.put("ID", PreferenceController.getPreferenceZZJGID() + "");
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", "1");
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");
        initUI();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        // Drops pending delayed refreshComplete calls so none run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 初始化UI
     */
    private void initUI() {

        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                HZCX001.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // BOTH enables pull-down refresh and pull-up load-more on the same frame.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                HZCX001.this.loadMoreData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // With nothing loaded there is no later page to ask for, so pull-up is refused.
                if (xshzbList.size() == 0) {
                    return false;
                }
                // The only footer ever added is allLoadedFootView, so any footer means the last
                // page was already reached.
                if (listView.getFooterViewsCount() > 0) { //已经没有数据，不会在进行上拉刷新。所以也不用在界面上再去提示了。
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        adapter = new HZCX001.Adapter(this, xshzbList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HZCX001.this, HZCX002.class);
                // The tapped row's XSHZID is passed as a string. Positions line up with xshzbList
                // because the list has no header views.
                intent.putExtra("HZPZID", xshzbList.get(position).getXSHZID().toString());
                startActivity(intent);
            }
        });


        // Built once and reused; getPageData adds it when a later page comes back empty and
        // removes it when page 1 is reloaded.
        allLoadedFootView = new FGTextView(this);
        allLoadedFootView.setHeight(DensityUtil.dip2px(this,30));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        setProgressBar("");
        // Saves the current page so a failed refresh can go back to it instead of staying at 1.
        pageBeforeRefresh = page;
        page = 1;
        getPageData(page);

        // Fallback that ends the pull animation after 1.5 s even if no callback has arrived yet;
        // the callbacks also call refreshComplete.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        setProgressBar("");
        // Advances before the request. For example, with pages 1 and 2 shown, page becomes 3; if
        // page 3 is empty or fails, the callback sets it back to 2, so the next pull asks for page
        // 3 again.
        page++;
        getPageData(page);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * 获取分页数据
     *
     * @param size 页码
     */
    private void getPageData(int size) {
        // The argument is the page number, written into the shared paging map just before the
        // request.
        pagingParam.put("Page", String.valueOf(size));
        HZCXNet.GetHuaiZhangPingZhengList(null, urlParams, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // A null response is handled like an empty page.
                List<HZCXModel001.XSHZBEntity> xshzbList2 = data != null ? ((HZCXModel001) data).getXSHZB() : null;
                if (xshzbList2 != null && xshzbList2.size() != 0) {
                    noData.setVisibility(View.GONE);
                    // Page 1 means a refresh, so old rows and the end marker are discarded before
                    // the new rows are added.
                    if (page == 1) {
                        xshzbList.clear();
                        listView.removeFooterView(allLoadedFootView);
                    }
                    xshzbList.addAll(xshzbList2);
                } else {
                    // An empty later page marks the end of the data. The page is undone, and the
                    // footer (not selectable) stops further load-more through checkCanDoLoadMore.
                    if (page > 1) {
                        page--;
                        listView.addFooterView(allLoadedFootView,null,false);
                    } else {
                        // An empty first page empties the list and shows the noData text.
                        xshzbList.clear();
                        noData.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                closeProgress();
                // Cleared last, after the list and views are updated, so a new pull cannot start
                // while this response is half applied.
                isLoadingData = false;
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
                if (!isActivityAlive) {
                    return;
                }
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (page > 1) {
                    page--;
                } else {
                    page = pageBeforeRefresh;
                }
                ptrClassicFrameLayout.refreshComplete();
                closeProgress();
                isLoadingData = false;
            }
        });
    }

    /**
     * Row adapter over the activity's list; it reads the list at draw time and keeps no copy.
     */
    static class Adapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<HZCXModel001.XSHZBEntity> objects = null;

        public Adapter(Context context, List<HZCXModel001.XSHZBEntity> objects) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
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
            ViewHolder viewHolder;
            // Inflates a row and looks up its views only when no recycled view is given; reused
            // rows get their holder back from the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.hzcx001_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            HZCXModel001.XSHZBEntity model = objects.get(position);
            viewHolder.tvDDBHTitle.setText(context.getString(R.string.BadDebtVoucherNum));
            viewHolder.tvDDBHValue.setText(Util.objectTostring(model.getXSHZID()));
            viewHolder.tvCJRQTitle.setText(context.getString(R.string.RegisterDate));
            viewHolder.tvCJRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(model.getCJSJ()),"yyyy-MM-dd"));
            viewHolder.tvHZJETitle.setText(context.getString(R.string.BadDebtTotalAccount));
            // A missing total is shown as "0" rather than being passed to the formatter.
            if(model.getHZZJE() == null)
                viewHolder.tvHZJEValue.setText("0");
            else{
                // Groups thousands and keeps at most two decimals with no trailing zeros; for
                // example 1234567.891 shows as "1,234,567.89" and 1234.5 as "1,234.5".
                DecimalFormat df1 = new DecimalFormat(",###.##");
                viewHolder.tvHZJEValue.setText(df1.format(model.getHZZJE()));
            }

            return convertView;
        }


        /**
         * Caches the row's view lookups so getView does not repeat findViewById for recycled rows.
         */
        private class ViewHolder {
            private FGTextView tvDDBHTitle;
            private FGTextView tvDDBHValue;
            private FGTextView tvCJRQTitle;
            private FGTextView tvCJRQValue;
            private FGTextView tvDDMC;
            private FGTextView tvHZJETitle;
            private FGTextView tvHZJEValue;

            public ViewHolder(View view) {
                tvDDBHTitle = (FGTextView) view.findViewById(R.id.tv_DDBH_Title);
                tvDDBHValue = (FGTextView) view.findViewById(R.id.tv_DDBH_Value);
                tvCJRQTitle = (FGTextView) view.findViewById(R.id.tv_CJRQ_Title);
                tvCJRQValue = (FGTextView) view.findViewById(R.id.tv_CJRQ_Value);
                tvDDMC = (FGTextView) view.findViewById(R.id.tv_DDMC);
                tvHZJETitle = (FGTextView) view.findViewById(R.id.tv_HZJE_Title);
                tvHZJEValue = (FGTextView) view.findViewById(R.id.tv_HZJE_Value);
            }
        }
    }
}
