/*
 * A fragment that lists DDB records in pages of 15 from DBNet.DiaoBoShenHeLieBiao, with pull-down
 * refresh and pull-up load-more. onCreate builds a fixed request filter from the ZZJGID preference
 * and the fragment's TYPE. refreshData and loadMoreData set the page and call getPageData, whose
 * callback merges rows into ddbAPIList; MyAdapter reads that same list instance. The isLoadingData
 * flag drops overlapping requests, and isFragmentAlive stops late callbacks from touching views
 * after onDestroyView. When orderNumber is non-empty, each response narrows the list to rows whose
 * GUID contains every character of it.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.skcx.SKCX002;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SKCXFragment01 extends Fragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptr_classic_framelayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.no_data)
    FGTextView noData;

    /**
     * Chooses the request filter built in onCreate, whether rows show the WSZJE line, and the
     * "state" extra sent on item click.
     */
    private TYPE type;
    private MyAdapter myAdapter;
    /**
     * MyAdapter holds this same list instance, so it is only changed in place (clear, add, addAll)
     * and never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<DDB> ddbAPIList = new ArrayList<>();
    /**
     * Last page requested, starting at 1; an empty or failed load-more rolls it back so it stays
     * on the last page that returned rows.
     */
    private int page = 1;
    /**
     * Sent with every request; after onCreate only "Page" changes, written by getPageData.
     */
    private Map<String, String> pagingParam = new HashMap<>();
    private Map<String, Object> paramMap = new HashMap<>();

    /**
     * True from the start of a request until its callback runs; while set, refreshData and
     * loadMoreData return at once.
     */
    private boolean isLoadingData = false;
    /**
     * Added to the list once a later page comes back empty; while it is attached,
     * checkCanDoLoadMore refuses further load-more.
     */
    FGTextView allLoadedFootView;

    /**
     * Runs the delayed refreshComplete calls; its queue is cleared in onDestroyView.
     */
    private Handler handler = new Handler();
    Unbinder unbinder;

    /**
     * When non-empty, dealData filters each response by the characters of this string.
     */
    private String orderNumber;

    private boolean isFragmentAlive = false;

    public SKCXFragment01() {
    }

    /**
     * type must be set before onCreate, because the request filter is built there from it. It is
     * kept in the arguments, so a recreated fragment builds the same filter.
     */
    public static SKCXFragment01 getInstance(TYPE type) {
        // The type goes both into the field and into the arguments, and onCreate reads it back
        // from the arguments.
        SKCXFragment01 fragment = new SKCXFragment01().setType(type);
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This variant stores no arguments, so type and orderNumber exist only in the fields set by
     * setType.
     */
    public static SKCXFragment01 getInstance(TYPE type, String str) {
        return new SKCXFragment01().setType(type,str);
    }
    public SKCXFragment01 setType(TYPE type, String str) {
        this.type = type;
        orderNumber = str;
        return this;
    }
    public SKCXFragment01 setType(TYPE type) {
        this.type = type;
        return this;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, when present, take precedence over the field set by setType.
        if (getArguments() != null) type = (TYPE) getArguments().getSerializable("type");
        // Page size is 15; "Page" is overwritten before each request.
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", "1");
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");

        List list = new ArrayList<>();
        Map map = new HashMap<>();
        // BigInteger parses the preference's string form and throws NumberFormatException if it is
        // not a decimal integer.
        map.put("SHJXSID", new BigInteger(PreferenceController.getPreferenceZZJGID().toString()));
        // For DB_YQE_SK the condition sets WSZJE to 0 and YSZJE to the list [">", 0]; for any
        // other type, including a null type, WSZJE gets [">", 0].
        if (type == TYPE.DB_YQE_SK) {
            map.put("WSZJE", 0);
            List yeList = new ArrayList<>();
            yeList.add(">");
            yeList.add(0);
            map.put("YSZJE", yeList);
        } else {
            List yeList = new ArrayList<>();
            yeList.add(">");
            yeList.add(0);
            map.put("WSZJE", yeList);
        }
        // DDLX is limited to the four codes "1", "2", "9" and "C".
        List ddlxList = new ArrayList<>();
        ddlxList.add("1");
        ddlxList.add("2");
        ddlxList.add("9");
        ddlxList.add("C");
        map.put("DDLX", ddlxList);
        // DDB holds a list containing this one condition map.
        list.add(map);
        paramMap.put("DDB", list);

        ArrayList joinList = new ArrayList<>();
        // The XSDBMC join supplies the value that the adapter shows through getXSDBMC.
        joinList.add("XSDBMC");
        paramMap.put("JOINS", joinList);
        paramMap.put("GLXSQD", true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tbsh001_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set before refreshData so the first callback is not ignored.
        isFragmentAlive = true;
        initUI();
        refreshData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared and pending delayed calls are removed before unbinding, so neither
        // can reach views that are no longer bound.
        isFragmentAlive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initUI() {
        // BOTH enables pull-down refresh and pull-up load-more on one layout.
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
                // Load-more is blocked when nothing is loaded yet or when the all-loaded footer is
                // attached. The footer is removed only when page 1 returns rows, so a successful
                // refresh unblocks it.
                if (ddbAPIList.size() == 0) {
                    return false;
                }
                if (listView.getFooterViewsCount() > 0) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        myAdapter = new MyAdapter(getContext(), ddbAPIList);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // The position indexes ddbAPIList directly, because the only footer is added as
                // non-selectable and no header is added. The extras are the GUID as DDID, state
                // set to true only for DB_YQE_SK, and FWHTID with null sent as "".
                Intent intent = new Intent(getActivity(), SKCX002.class);
                intent.putExtra("DDID", Util.objectTostring(ddbAPIList.get(position).getGUID()));

                intent.putExtra("state", type==TYPE.DB_YQE_SK);
                String fwhtid=ddbAPIList.get(position).getFWHTID();
                intent.putExtra("FWHTID", fwhtid==null?"":fwhtid);
                startActivity(intent);
            }
        });
        listView.setAdapter(myAdapter);

        // Built once and reused; getPageData attaches it and page-1 results detach it.
        allLoadedFootView = new FGTextView(getActivity());
        // 30 dp is converted to pixels for the current screen density.
        allLoadedFootView.setHeight(DensityUtil.dip2px(getContext(), 30));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));
    }

    /**
     * Each character of orderNumber is applied as a separate filter, so rows must contain every
     * character, in any position. For example, "12" keeps GUID "2301" and drops "345". Rows
     * removed this way stay gone until page 1 is loaded again.
     */
    private void dealData() {
        char[] finds=String.valueOf(orderNumber).toCharArray();
        for(int i=0;i<orderNumber.length();i++){
            refreshADDLIST(String.valueOf(finds[i]));
        }
    }
    /**
     * Copies the list, clears it, then re-adds only the matching rows, so the adapter's list
     * instance stays the same. An empty list returns at once.
     */
    private void refreshADDLIST(String string) {
        List<DDB> newCList=new ArrayList<>();
        if (ddbAPIList == null || ddbAPIList.size() == 0) {
            return;
        }
        for(DDB s:ddbAPIList){
            newCList.add(s);
        }
        ddbAPIList.clear();
        for (DDB ddb : newCList) {
            if(String.valueOf(ddb.getGUID()).contains(string)){
                ddbAPIList.add(ddb);
            }
        }
    }

    /**
     * Restarts from page 1. The delayed refreshComplete closes the pull header after 1500 ms even
     * if the response has not arrived; the callback also closes it.
     */
    public void refreshData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressBar("");
        }
        page = 1;
        getPageData(page);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * The page is incremented before the request, and the callback undoes this on an empty page or
     * a failure.
     */
    private void loadMoreData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressBar("");
        }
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
     * The callback reads and rolls back the field page rather than this parameter, so the rollback
     * carries over to the next loadMoreData.
     */
    private void getPageData(int page) {
        String pageStr = String.valueOf(page);
        pagingParam.put("Page", pageStr);
        DBNet.DiaoBoShenHeLieBiao(paramMap, null, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Once the view is destroyed, the response is dropped without touching views.
                if (!isFragmentAlive) {
                    return;
                }
                List<DDB> ddbList = ((CRKModel004) obj).getDDB();
                // On an empty later page, the page is rolled back and the footer is added. For
                // example, with 20 rows in total, page 2 returns 5 rows and page 3 returns none,
                // so page goes back to 2 and load-more stops. On an empty page 1, the list is
                // cleared and noData is shown.
                if (ddbList == null || ddbList.size() == 0) {
                    if (SKCXFragment01.this.page > 1) {
                        SKCXFragment01.this.page--;
                        listView.addFooterView(allLoadedFootView, null, false);
                    } else {
                        ddbAPIList.clear();
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    noData.setVisibility(View.GONE);
                    if (SKCXFragment01.this.page == 1) {
                        // The list and the footer are reset when page 1 returns rows, so a
                        // pull-to-refresh starts a fresh list.
                        ddbAPIList.clear();
                        listView.removeFooterView(allLoadedFootView);
                    }
                    ddbAPIList.addAll(ddbList);
                }

                // The filter runs over the whole merged list, including rows from earlier pages.
                if(!StringUtils.isEmpty(orderNumber)){
                    dealData();
                }

                // Called once, after every change to the shared list for this response.
                myAdapter.notifyDataSetChanged();
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).closeProgress();
                }
                ptrClassicFrameLayout.refreshComplete();
                isLoadingData = false;
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                if (!isFragmentAlive) {
                    return;
                }
                // After a failed load-more the next pull asks for the same page again; the list is
                // left unchanged.
                if (SKCXFragment01.this.page > 1) {
                    SKCXFragment01.this.page--;
                }
                ptrClassicFrameLayout.refreshComplete();
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).closeProgress();
                }
                isLoadingData = false;
            }
        });
    }

    /**
     * Caches the child views of each recycled row so getView skips repeated findViewById lookups.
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
            ivDDLXIcon = (FGImageView) view.findViewById(R.id.iv_DDLX_Icon);
            tvDDLX = (FGTextView) view.findViewById(R.id.tv_DDLX);
            tvDDBHValue = (FGTextView) view.findViewById(R.id.tv_DDBH_Value);
            tvJXSValue = (FGTextView) view.findViewById(R.id.tv_JXS_Value);
            tvXSDBTitle = (FGTextView) view.findViewById(R.id.tv_XSDB_Title);
            tvXSDBValue = (FGTextView) view.findViewById(R.id.tv_XSDB_Value);
            tvXDRQTitle = (FGTextView) view.findViewById(R.id.tv_XDRQ_Title);
            tvXDRQValue = (FGTextView) view.findViewById(R.id.tv_XDRQ_Value);
            llWsje = (LinearLayout) view.findViewById(R.id.ll_wsje);
            tvWSJETitle = (FGTextView) view.findViewById(R.id.tv_WSJE_Title);
            tvWSJEValue = (FGTextView) view.findViewById(R.id.tv_WSJE_Value);
            tvYSJETitle = (FGTextView) view.findViewById(R.id.tv_YSJE_Title);
            tvYSJEValue = (FGTextView) view.findViewById(R.id.tv_YSJE_Value);
        }
    }

    //数据适配器
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private Context context;
        /**
         * The same instance as ddbAPIList, so changes made in the fragment appear after
         * notifyDataSetChanged.
         */
        private List<DDB> objects;

        public MyAdapter(Context context, List<DDB> objects) {
            this.context = context;
            layoutInflater = LayoutInflater.from(this.context);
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
            ViewHolder vh;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.skcx001_item, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            DDB ddb = objects.get(position);
            // The icon, label and label colour all come from DDB methods keyed on the row's DDLX
            // value.
            vh.ivDDLXIcon.setImageResource(ddb.DDLXTB(ddb.getDDLX()));
            vh.tvDDLX.setText(ddb.DDLXMC(ddb.getDDLX()));
            vh.tvDDLX.setTextColor(ddb.DDLXYS(ddb.getDDLX()));

            vh.tvDDBHValue.setText(Util.objectTostring(ddb.getGUID()));
            vh.tvJXSValue.setText(Util.objectTostring(ddb.getCJJXSMC()));
            vh.tvXSDBValue.setText(Util.objectTostring(ddb.getXSDBMC()));
            vh.tvXDRQValue.setText(Util.dateStringWithFormat(ddb.getCJSJ().toString(),"yyyy-MM-dd"));
            vh.tvYSJEValue.setText(Util.objectTostring(ddb.getJSZJE()));

            // DB_YQE_SK requests only rows whose WSZJE is 0, so that line is hidden. Both branches
            // set visibility because recycled row views keep their last state.
            if (type == TYPE.DB_YQE_SK) {
                vh.llWsje.setVisibility(View.GONE);
            } else {
                vh.llWsje.setVisibility(View.VISIBLE);
                vh.tvWSJEValue.setText(Util.objectTostring(ddb.getWSZJE()));
            }
            return convertView;
        }
    }

    /**
     * Selects the request filter, the visibility of the WSZJE line and the "state" extra passed to
     * SKCX002.
     */
    public enum TYPE {DB_YQE_SK, DB_WQE_SK}

}
