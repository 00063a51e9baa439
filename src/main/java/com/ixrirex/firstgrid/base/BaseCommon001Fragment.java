/*
 * An abstract paged list screen: it loads records of type T, shows them through the adapter from
 * makeAdapter, and supports pull-to-refresh, load-more and search by order string. Subclasses send
 * requests in getData and getSearchData and report back through onGetDataSuccess/onGetDataFailure
 * or onSearchSuccess/onSearchFailure. Those callbacks update ddbList, totalData, page and the "all
 * loaded" footer, then notify the adapter. isLoadingData allows one request at a time. A search
 * asked for mid-request is parked in lastSearchOrder, a refresh after clearing a search is parked
 * in isRefreshPending, and startPendingWork launches either once the request ends; callbacks
 * arriving after onDestroyView do nothing.
 */
package com.ixrirex.firstgrid.base;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有单据模块，列表样式都是一样的。
 * 进入方式都是列表，原理都是一致的，把重复的代码抽象出来，方便重用。
 * 使用方法：
 * 继承BaseCommon001Fragment，实现抽象方法，即可进入列表，实现搜索功能
 * 注意getInstance的时候需要传入class
 */
public abstract class BaseCommon001Fragment<T> extends Fragment implements BaseCommon001AdapterImp.ModuleController<T> {


    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView.
     */
    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.ptrFrame)
    protected PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Created by makeAdapter in initUI; clicks are mapped through ddbList by position, so rows and
     * clicks match only if the adapter shows ddbList in the same order.
     */
    protected BaseCommon001AdapterImp adapter;

    /**
     * One text view reused as the "all loaded" footer; every callback removes it before adding it
     * again, so the list never holds it twice.
     */
    private FGTextView footerItemView;

    /**
     * 请求参数Map
     */
    protected Map<String, Object> mapParam=new
            HashMap<String, Object>();

    /**
     * 搜索参数map
     */
    protected Map<String, String> pageParam=new
            HashMap<String, String>();

    /**
     * 列表总条目数
     */
    protected int totalData =0;
    /**
     * 默认请求第一页开始
     */
    protected int page =1;

    /**
     * 列表对象
     */
    protected List<T> ddbList =new ArrayList<>();




    /**
     * 是否正在刷新
     */
    protected boolean isLoadingData = false;


    /**
     * fragment是否还在界面显示中   onDestroyView的时候为false
     */
    protected boolean isFragmentAlive = false;
    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     */
    private Unbinder unbinder;




    /**
     * Runs the delayed refreshComplete calls; its queue is cleared in onDestroyView so none run
     * after the views are unbound.
     */
    protected Handler handler = new Handler();


    /**
     * 待搜索的单据，数据拉取完成后继续搜索
     */
    protected String lastSearchOrder;


    protected String title;



    /**
     * 搜索字符串，如果有值就表示是有搜索
     */
    protected String searchOrder;
    /**
     * Parsed from UserInfoManager in onCreate; stays 0 if that value is missing or not a number.
     */
    protected int i_yWMKID = 0;



    /**
     * When true, refreshSearchOrder reloads even for an unchanged search string;
     * refreshSearchOrder resets it to false whenever it proceeds.
     */
    protected boolean isNeedRefresh = false;

    /**
     * 清空搜索时正在加载，当前请求结束后重新刷新列表
     */
    private boolean isRefreshPending = false;




    /**
     * Creates the subclass by reflection, so clazz needs an accessible no-argument constructor.
     * Instantiation or access failures return null, and a class that is not a
     * BaseCommon001Fragment throws ClassCastException.
     */
    public static BaseCommon001Fragment getInstance(String title, Class<? extends Fragment> clazz){


        try {
            BaseCommon001Fragment fragment = (BaseCommon001Fragment) clazz.newInstance();
            return fragment.setTitle(title);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;



    }





    /**
     * The title also goes into the arguments Bundle, so onCreate can read it back when the system
     * recreates the fragment.
     */
    protected BaseCommon001Fragment setTitle(String title) {

        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) title = getArguments().getString("title");

        try {
            this.i_yWMKID = Integer.parseInt(UserInfoManager.getInstance().yWMKID());
        }
        catch (Exception e){
        }


        // Runs once per onCreate, before any view exists; resetParams is the counterpart used when
        // a search is cleared.
        initParams();

        
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_base_common, null);

        unbinder = ButterKnife.bind(this, view);


        // Set before the first load so its callbacks are not discarded.
        isFragmentAlive = true;

        // Must run before refreshData, because the callbacks use the adapter and footer that
        // initUI creates.
        initUI();

        // Every new view starts again from page 1.
        refreshData();


        return view;
    }

    @Override
    public void onDestroyView() {


        isFragmentAlive = false;
        // Drops pending refreshComplete runnables before the bound views are released below.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        unbinder.unbind();

    }

    protected void initUI() {

        footerItemView = new FGTextView(getActivity());
        footerItemView.setHeight(120);
        footerItemView.setGravity(Gravity.CENTER);//设置居中显示
        footerItemView.setTextColor(Color.parseColor("#808080"));
        footerItemView.setTextSize(16);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2(){//刷新以及load more加载数据


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                loadMoreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            // Load-more is blocked when nothing has been loaded or the footer is present. The
            // footer means all rows are loaded: with totalData 45 and 45 rows shown, the footer is
            // added and this returns false.
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {

                if (totalData == 0){
                    return false;
                }
                if (listView.getFooterViewsCount() > 0){
                    return false;
                }

                return super.checkCanDoLoadMore(frame,
                        content, footer);
            }
        });

        adapter = makeAdapter();


        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position ddbList.size(), so this check keeps it from reaching
                // onItemClicked.
                if (position < ddbList.size())
                    onItemClicked(ddbList.get(position));
            }
        });

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // A second refresh while any request runs is dropped; refreshSearchOrder sets
        // isRefreshPending so that a refresh dropped this way is retried later.
        if (isLoadingData) {//是否正在刷新，防止多次刷新
            return;
        }
        isLoadingData = true;
        // This refresh fulfils any parked refresh, so the flag is cleared before the request
        // starts.
        isRefreshPending = false;
        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).setProgressBar("");//界面加载等待条
        }
        page = 1;
        getData(1);

        // Closes the pull header after 1.5 s whatever the response; the callbacks also close it
        // when they finish.
        handler.postDelayed(new Runnable() {//延时关闭刷新头

            @Override
            public void run() {

                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);

    }

    /**
     * 获取数据
     * @param page 页码
     */
    protected abstract void getData(final int page);

    /**
     * 加载数据
     */
    private void loadMoreData() {


        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).setProgressBar("");
        }
        // page is advanced before the request; the callbacks step it back on an empty or failed
        // result. For example, page 2 requests 3, the request fails, and page returns to 2.
        getData(++page);//上拉加载的时候该页码自增1

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    protected void onGetDataSuccess(List<T> ddbs, int totalCount) {


        if (! isFragmentAlive){
            return;
        }

        totalData = totalCount;



        if (ddbs == null || ddbs.size() ==0){
            // An empty later page undoes the increment and shows the footer, keeping the rows
            // already listed.
            if (this.page > 1){
                this.page -= 1;

                listView.removeFooterView(footerItemView);
                footerItemView.setText(getString(R.string.All_load_has_been_completed));
                footerItemView.getGravity();
                listView.addFooterView(footerItemView, null, false);


            } else {
                //当前页无数据，清空列表
                ddbList.clear();
                listView.removeFooterView(footerItemView);//保证在最后一行加载更多


                footerItemView.setText(getString(R.string.All_load_has_been_completed));
                footerItemView.getGravity();
                listView.addFooterView(footerItemView, null, false);


                //没有更多数据了，加入footer提示
            }
        }
        else {
            listView.removeFooterView(footerItemView);//移除addFooter，保证在最后一行加载更多
            // For example, page 1 brings 20 of totalCount 45 and gives 20 rows with no footer;
            // pages 2 and 3 append 20 and 5, and only then does 45 equal totalData and the footer
            // appear.
            if (this.page == 1) {//是第一页刷新那么先清空数据则避免重复刷新同样的数据
                ddbList.clear();
            }
             ddbList.addAll(ddbs);

         if (ddbList.size() == totalData) {



            footerItemView.setText(getString(R.string.All_load_has_been_completed));
            footerItemView.getGravity();
            listView.addFooterView(footerItemView, null, false);


        }
        }

        adapter.notifyDataSetChanged();

        
        
        /*保证在拉取下来以后，要是有待搜索的单据，继续搜索*/

        if (lastSearchOrder != null){
            // A search requested while this load ran starts now; the progress bar stays open
            // until the search callback closes it.
            isLoadingData = false;
            // Returns before closeProgress and refreshComplete; the parked search's own callback
            // closes them instead.
            search(lastSearchOrder);
            return;
        }
        
        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).closeProgress();
        }

        ptrClassicFrameLayout.refreshComplete();
        // The flag is cleared before startPendingWork, because search and refreshData do nothing
        // while isLoadingData is true.
        isLoadingData = false;
        startPendingWork();

    }


    protected void onGetDataFailure() {


        if (!isFragmentAlive){
            return;
        }
        // A parked search replaces handling the failed load, so page is not rolled back on this
        // path.
        if (lastSearchOrder != null){
            isLoadingData = false;
            search(lastSearchOrder);
            return;
        }

        if (this.page > 1){
            this.page -= 1;
        }


        ptrClassicFrameLayout.refreshComplete();//关闭刷新头
        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).closeProgress();
        }
        isLoadingData = false;
        startPendingWork();
    }

    public void setNeedRefresh(boolean needRefresh){
        isNeedRefresh = needRefresh;
    }

    /**
     * Unless forced or isNeedRefresh is set, nothing happens when the string is unchanged; null
     * and "" count as equal, so passing "" when searchOrder is null returns at once.
     */
    public void refreshSearchOrder(String s, boolean isForceRefresh) {

        if (!isForceRefresh && !isNeedRefresh) {
            if ((StringUtils.isEmpty(searchOrder) && StringUtils.isEmpty(s))
                    || (!StringUtils.isEmpty(searchOrder) && !StringUtils.isEmpty(s) && searchOrder.equals(s))){
                return;
            }
        }

        isNeedRefresh = false;
        searchOrder = s;

        // Parked before calling search: if a request is running, search returns early and the
        // finishing callback runs this string; otherwise search clears it immediately.
        lastSearchOrder = s;
        if (s != null && !StringUtils.isEmpty(s)){
            isRefreshPending = false;
            search(s);
        }
        else {

            lastSearchOrder = null;
            searchOrder = null;
            resetParams();
            // If a request is running, the refreshData below returns early, and this flag makes
            // startPendingWork run it once that request finishes.
            isRefreshPending = isLoadingData;
            refreshData();
        }
    }

    protected void search(String s) {
        // No page number is involved; page is fixed at 1 and the whole result comes from
        // getSearchData.
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        // Cleared only once the search really starts, so an early return above leaves the string
        // parked.
        lastSearchOrder = null;//搜索已开始，清空待搜索单据

        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).setProgressBar("");
        }
        page = 1;
        getSearchData(s);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }


    protected abstract void getSearchData(String s);


    /**
     * Follows the same footer and paging rules as onGetDataSuccess; a search parked meanwhile is
     * started by startPendingWork after the progress bar closes.
     */
    protected void onSearchSuccess(List<T> ddbs, int totalCount) {



        if (!isFragmentAlive){
            return;
        }


        totalData = totalCount;



        if (ddbs == null || ddbs.size() ==0){
            if (this.page > 1){
                this.page -= 1;

                listView.removeFooterView(footerItemView);
                footerItemView.setText(getString(R.string.All_load_has_been_completed));
                footerItemView.getGravity();
                listView.addFooterView(footerItemView, null, false);


            } else {
                //当前页无数据，清空列表
                ddbList.clear();
                listView.removeFooterView(footerItemView);//保证在最后一行加载更多


                footerItemView.setText(getString(R.string.All_load_has_been_completed));
                footerItemView.getGravity();
                listView.addFooterView(footerItemView, null, false);


                //没有更多数据了，加入footer提示
            }
        }
        else {
            listView.removeFooterView(footerItemView);//移除addFooter，保证在最后一行加载更多
            if (this.page == 1) {//是第一页刷新那么先清空数据则避免重复刷新同样的数据
                ddbList.clear();
            }
            ddbList.addAll(ddbs);

            if (ddbList.size() == totalData) {



                footerItemView.setText(getString(R.string.All_load_has_been_completed));
                footerItemView.getGravity();
                listView.addFooterView(footerItemView, null, false);


            }
        }

        adapter.notifyDataSetChanged();


        if (getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).closeProgress();
        }

        ptrClassicFrameLayout.refreshComplete();
        isLoadingData = false;
        startPendingWork();

    }




    /**
     * page is left as is, because search always sets it to 1.
     */
    protected void onSearchFailure() {

        if (!isFragmentAlive){
            return;
        }

        ptrClassicFrameLayout.refreshComplete();//关闭刷新头
        if(getActivity() instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).closeProgress();
        }
        isLoadingData = false;
        startPendingWork();
    }




    /**
     * Starts what was asked for while a load or search ran: a newer search first, else the refresh
     * of a search that was cleared meanwhile.
     */
    private void startPendingWork() {
        // A newer search takes priority over a parked refresh; each call starts at most one
        // request, since isLoadingData is false here.
        if (lastSearchOrder != null){
            search(lastSearchOrder);
        } else if (isRefreshPending){
            refreshData();
        }
    }

    /**
     * Called once per initUI; the adapter's controller argument is normally this fragment, since
     * it implements ModuleController.
     */
    protected abstract BaseCommon001AdapterImp makeAdapter();

    protected abstract void onItemClicked(T t);


    /**
     * Called from onCreate to fill the request maps before the first getData.
     */
    protected abstract void initParams();

    /**
     * Called when a search is cleared, just before the refresh that reloads the unfiltered list.
     */
    protected abstract void resetParams();

}
