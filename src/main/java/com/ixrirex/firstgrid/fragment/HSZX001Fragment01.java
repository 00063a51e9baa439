/*
 * Shows one tab of a paged order list: onCreate builds fixed request filters and picks the SHZT
 * status value by the tab title, and onCreateView wires a pull-to-refresh frame and then requests
 * page 1. getAPIData fetches each page through CRKNet and either replaces the shared ddbAPIList
 * (page 1) or appends to it. MyAdapter reads that field on every call, so the list redraws after
 * notifyDataSetChanged. A footer text view doubles as the end-of-data marker: checkCanDoLoadMore
 * tests its text to stop further paging, and a pull-down refresh clears it. Tapping a row opens
 * HSFH002 with that row's GUID.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.hsfh.HSFH002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel012;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货损中心页面fragment
 */
public class HSZX001Fragment01 extends Fragment implements Serializable {
    private static final long serialVersionUID = -6472574927973900935L;
    private Context mContext;
    /**
     * 列表控件
     */
    private ListView lv;
    /**
     * 适配器对象
     */
    private MyAdapter mAdapter;
    /**
     * 第几页
     */
    private int page;
    /**
     * 加载更多TextView
     */
    private FGTextView tv;
    /**
     * Pull-to-refresh container whose handler drives both the page reset and the page increment.
     */
    private PtrFrameLayout ptrFrame;
    /**
     * 接口返回数据
     */
    private List<DDB> ddbAPIList = new ArrayList<>();
    /**
     * 总计数
     */
    private int totalData;
    /**
     * 传参
     */
    private Map<String, String> pagingParam= new HashMap<>();
    /**
     * Request body wrapper; onCreate stores the filter map under the CRKDB key, and that map is
     * sent unchanged with every page.
     */
    private Map<String,Object> mapParam=new HashMap<>();
    /**
     * Tab title, compared in onCreate against string resources to pick the status filter; any
     * other value, null included, leaves out the SHZT filter.
     */
    private String mTitle;
    /**
     * Sets the title both on the field and in the arguments Bundle, so onCreate can restore it
     * from the arguments when the system recreates the fragment through its no-argument
     * constructor and the field is null.
     */
    public static HSZX001Fragment01 getInstance(String title){
        HSZX001Fragment01 fragment = new HSZX001Fragment01();
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
    return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=getActivity();
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        // Paging starts at page 1 with 15 rows per page; getAPIData later overwrites only the Page
        // entry.
        pagingParam.put("PageSize","15");
        pagingParam.put("Page","1");
        pagingParam.put("SortBy","default");
        pagingParam.put("SortOrder","desc");
        page = 1;

        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("CKRK", "1");
        stringMap.put("DDLX", new ArrayList<>(
                Arrays.asList("2"))
        );
        // Only the two matching titles add an SHZT list; any other title sends CKRK and DDLX
        // alone.
        if (mContext.getResources().getString(R.string.CanBeContinued).equals(mTitle)) {
            stringMap.put("SHZT", new ArrayList<>(
                    Arrays.asList("0"))
            );
        } else if (mContext.getResources().getString(R.string.HasBeenResumed).equals(mTitle)) {
            stringMap.put("SHZT", new ArrayList<>(
                    Arrays.asList("3"))
            );
        }
        mapParam.put("CRKDB",stringMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hszx001_listview, null);
        lv = view.findViewById(R.id.list);
        //列表头部
        FGTextView footer=new FGTextView(getActivity());
        footer.setHeight(4);
        // A 4-pixel unselectable header takes position 0, which is why the item click handler
        // subtracts one from the position.
        lv.addHeaderView(footer, null, false);
        //加载更多TextView初始化
        tv=new FGTextView(getActivity());
        tv.setHeight(120);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#808080"));
        tv.setTextSize(16);
        ptrFrame=  view.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
        /**隐藏当前界面的进度条*/
        Constants.mainChain.get(Constants.mainChain.size()-1).setProgressBarBeHide();
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            //上拉加载更多
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        // The page number advances before the request, so page holds the page just
                        // asked for.
                        page++;
                        getAPIData(page);
                    }
                }, 1800);
            }
            //下拉进行刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        // Refresh resets to page 1, and getAPIData then swaps in a fresh list;
                        // clearing the footer text lets checkCanDoLoadMore allow paging again.
                        page = 1;
                        getAPIData(page);
                        tv.setText("");
                        lv.removeFooterView(tv);
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is blocked while the last reply reported a zero total and once the
                // footer shows the all-loaded text; otherwise the library's default check decides.
                if(totalData==0){
                    return false;
                }else if(mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tv.getText())){
                    return false;
                }else {
                    return super.checkCanDoLoadMore(frame, content, footer);
                }
            }
        });
        //初始化适配器
        mAdapter = new MyAdapter(getActivity());
        lv.setAdapter(mAdapter);
        //添加列表点击监听器
        lv.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //跳过列表头部
                if(position>0){
                    //定义intent对象
                    Intent mIntent = new Intent(Constants.mContext, HSFH002.class);
                    // position counts the header as 0, so row position 1 maps to ddbAPIList index
                    // 0.
                    mIntent.putExtra("DDID", Util.objectTostring(ddbAPIList.get(position-1).getGUID()));
                    mIntent.putExtra("isFromPag", "HSZX001");
                    //打开HSFH002页面
                    startActivityForResult(mIntent,54110);
                }
            }
        });
        page=1;
        getAPIData(page);
        return view;
    }


    /**
     * Writes page1 into the Page entry and requests that page with the fixed filters; in the
     * callback, page1 decides whether the list is replaced or extended.
     */
    private void getAPIData(final int page1){
        String s = String.valueOf(page1);
        pagingParam.put("Page",s);
        CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(mapParam, null, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CRKModel012 model012 = (CRKModel012) data;
                List<DDB> ddb = model012.getDDB();
                totalData=model012.getTotal();
                // A null DDB list is treated as empty so the checks below do not throw.
                if (null == ddb) {
                    ddb = new ArrayList<>();
                }
                // An empty page with a nonzero total means paging ran past the end. Example: with
                // 15 per page and a total of 40, if pages 1 to 3 return 15, 15 and 10 rows and
                // page 4 returns none, the all-loaded footer appears and the list is left as it
                // was. With a zero total and no rows the else branch runs instead, leaving an
                // empty list and no footer.
                if(ddb.isEmpty() && totalData!=0){
                    tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                    tv.getGravity();
                    lv.addFooterView(tv, null, false);
                }else {
                    if (page1 == 1) {
                        // Page 1 starts a new list, so a refresh drops the earlier rows instead of
                        // appending to them.
                        ddbAPIList = new ArrayList<>();
                    }
                    if (ddbAPIList.isEmpty()) {
                        // An empty list is replaced by the reply's list object itself, and later
                        // pages are appended into that same object.
                        ddbAPIList = ddb;
                    } else {
                        ddbAPIList.addAll(ddb);
                    }
                }
                // Runs on every reply, an empty one included, so the adapter re-reads ddbAPIList.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**列表适配器*/
    private class MyAdapter extends BaseAdapter implements Serializable{
        //布局填充器
        private LayoutInflater mInflater;

        /**
         * Adapter over the outer ddbAPIList field, read on each call, so a field replaced in
         * getAPIData is picked up without setting a new adapter.
         */
        public MyAdapter(Context context){
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            // Counts data rows only; the ListView places its header and footer around them.
            return ddbAPIList.size();
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;

            // Inflates a row and looks up its six text views only when no recycled view is given;
            // reused rows get them back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.shhshz_hsfhhz_list_item, null);
                holder = new ViewHolder();
                holder.setTvYYMC((FGTextView)convertView.findViewById(R.id.tvYYMC));
                holder.setTvCPLX((FGTextView)convertView.findViewById(R.id.tvCPLX));
                holder.setTvSSMC((FGTextView)convertView.findViewById(R.id.tvSSMC));
                holder.setTvDH((FGTextView)convertView.findViewById(R.id.tvDH));
                holder.setTvZT((FGTextView)convertView.findViewById(R.id.tvZT));
                holder.setTvXDSJ((FGTextView)convertView.findViewById(R.id.tvXDSJ));
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            holder.getTvYYMC().setText(ddbAPIList.get(position).getYYMC());
            holder.getTvCPLX().setText(ddbAPIList.get(position).getSSLXMC());
            // The time view is hidden for every row of this list.
            holder.getTvXDSJ().setVisibility(View.GONE);
            holder.getTvDH().setText(String.valueOf(ddbAPIList.get(position).getGUID()));
            holder.getTvSSMC().setText(ddbAPIList.get(position).getSSMC());
            holder.getTvZT().setText(ddbAPIList.get(position).DDSHHSZT(mContext));

            return convertView;
        }
    }

    /**viewholder工具类*/
    public final class ViewHolder{
        /**依次是运营名称控件、资产类型控件、所属名称控件、单号控件,状态控件,订单时间 */
        private FGTextView tvYYMC;
        private FGTextView tvCPLX;
        private FGTextView tvSSMC;
        private FGTextView tvDH;
        private FGTextView tvZT;
        private FGTextView tvXDSJ;

        public FGTextView getTvYYMC() {
            return tvYYMC;
        }

        public void setTvYYMC(FGTextView tvYYMC) {
            this.tvYYMC = tvYYMC;
        }

        public FGTextView getTvCPLX() {
            return tvCPLX;
        }

        public void setTvCPLX(FGTextView tvCPLX) {
            this.tvCPLX = tvCPLX;
        }

        public FGTextView getTvSSMC() {
            return tvSSMC;
        }

        public void setTvSSMC(FGTextView tvSSMC) {
            this.tvSSMC = tvSSMC;
        }

        public FGTextView getTvDH() {
            return tvDH;
        }

        public void setTvDH(FGTextView tvDH) {
            this.tvDH = tvDH;
        }

        public FGTextView getTvZT() {
            return tvZT;
        }

        public void setTvZT(FGTextView tvZT) {
            this.tvZT = tvZT;
        }

        public FGTextView getTvXDSJ() {
            return tvXDSJ;
        }

        public void setTvXDSJ(FGTextView tvXDSJ) {
            this.tvXDSJ = tvXDSJ;
        }
    }
}
