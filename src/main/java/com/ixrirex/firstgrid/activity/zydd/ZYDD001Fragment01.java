/*
 * Lists rental orders of one state in a pull-to-refresh ListView inside ZYDD001's pager. The title
 * picks a stateCode for the request parameters built in initData, and onCreate asks for the first
 * load. Each JYDDNet response replaces the whole row list. Pull-down runs refreshData, pull-up
 * raises page and loads again, and an empty response adds a footer that blocks further load-more.
 * The host is reached by casting the context to ZYDD001, for the progress dialog and to clear its
 * reload flag, and row taps start ZYDD003 through that activity with request code 100.
 */
package com.ixrirex.firstgrid.activity.zydd;

import android.content.Context;
import android.content.Intent;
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
import com.ixrirex.firstgrid.api.JYDDNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *  租用订单列表
 *
 */
public class ZYDD001Fragment01 extends android.support.v4.app.Fragment implements Serializable {
    private static final long serialVersionUID = -6470574927973900915L;
    private Map<String, Object> mapParam;//参数表
    /**
     * Request parameters sent by getAPIData: fixed filters plus a stateCode chosen from the title.
     */
    private Map<String,String> pagingParam; // 分页参数
    private ListView lv;
    private FGTextView tv;
    /**
     * Rows shown by MyAdapter; each successful response clears it before adding the new orders, so
     * it only ever holds one response.
     */
    private List<GJModel001.OrderBean> ddbAPIList = new ArrayList<>();
    private String mTitle;
    private Context mContext;
    private MyAdapter mAdapter;
    private PtrFrameLayout ptrFrame;

    /**
     * Starts at 1, goes up by one per load-more and is reset to 1 by refreshData; getAPIData only
     * compares its argument with 3.
     */
    private int page;

    /**
     * Read only by checkCanDoLoadMore, where 0 refuses load-more.
     */
    private int totalData;


    /**
     * The title is kept in a field and in the arguments. It must equal one of the resource
     * strings compared in initData and getView, or no state is matched.
     */
    public static ZYDD001Fragment01 getInstance(String title) {
        ZYDD001Fragment01 sf = new ZYDD001Fragment01();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }


    /**
     * The title is read back from the arguments because the framework can recreate the fragment
     * through its empty constructor, which leaves the field that getInstance set empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        // mContext is the host activity from here on; initData, the adapter and getAPIData all
        // read resources and reach ZYDD001 through it.
        mContext = getActivity();
        page = 1;
        initData();
        getAPIData(page);
    }

    /**
     * The three fixed entries go with every request. stateCode is "0", "1" or "2" for the
     * orderOutCheck_daishenghe, rechecked and returned titles, and is left out when the title
     * matches none of them.
     */
    private void initData(){

        pagingParam = new HashMap<>();

        pagingParam.put("businessId", "10233");
        pagingParam.put("identity","lower");
        pagingParam.put("DDLX","H");



        if (mContext.getResources().getString(R.string.orderOutCheck_daishenghe).equals(mTitle)) {

            pagingParam.put("stateCode","0");
        } else if (mContext.getResources().getString(R.string.rechecked).equals(mTitle)) {

            pagingParam.put("stateCode","1");

        }  else if (mContext.getResources().getString(R.string.returned).equals(mTitle)) {

            pagingParam.put("stateCode","2");
        }


    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bhck001_listview, null);
        lv = (ListView) root.findViewById(R.id.lv_bhck001);

        // A 4 px header takes list position 0, so each data row sits one position after its index
        // in ddbAPIList.
        FGTextView header = new FGTextView(getActivity());
        header.setHeight(4);
        lv.addHeaderView(header);

        // Footer for the all-loaded text; it is built here, added to the list only on an empty
        // response, and removed again by refreshData.
        tv = new FGTextView(getActivity());
        tv.setHeight(120);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv.setTextSize(16);


        ptrFrame = (PtrFrameLayout) root.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);


        // Hides the progress bar of the last entry in Constants.mainChain, so that chain must not
        // be empty when the view is created.
        Constants.mainChain.get(Constants.mainChain.size()-1).setProgressBarBeHide();

        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Waits 1800 ms, ends the pull animation, then requests with the next page number.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                            page = page + 1;
                            getAPIData(page);
                    }
                }, 1800);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is refused while totalData is 0 or while the footer shows the
                // all-loaded text; otherwise the library's default check decides.
                if (totalData == 0) {
                    return false;
                }
                if (mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tv.getText())) {
                    return false;
                }

                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        mAdapter = new ZYDD001Fragment01.MyAdapter(getActivity());
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so it is ignored, and row n maps to ddbAPIList index n
                // - 1.
                if(position>0){
                    //跳转
                    //将头部占位符自动加的-1
                    Intent intent = new Intent(Constants.mContext,ZYDD003.class);
                    intent.putExtra("DDID", ddbAPIList.get(position - 1).getGUID().toString());
                    intent.putExtra("title", mTitle);

                    // Started through the activity, so the result goes to ZYDD001.onActivityResult
                    // under code 100, not to this fragment.
                    ZYDD001Fragment01.this.getActivity().startActivityForResult(intent,100);
                }
            }
        });

        return root;
    }

    /**
     * After 1800 ms it ends the pull animation and requests with 3, the value that makes a success
     * clear the activity's isScuess. It then removes the footer and sets page to 1. These run
     * before the asynchronous response arrives. It uses ptrFrame, tv and lv, so it must run after
     * onCreateView.
     */
    public void refreshData() {
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.refreshComplete();

                getAPIData(3);
                tv.setText("");
                lv.removeFooterView(tv);
                page =1;

            }
        }, 1800);
    }



    /**
     * mContext must be a ZYDD001, because the progress dialog and the reload flag are reached
     * through that cast. The dialog opened here is closed in onSuccess and onFailure.
     */
    private void getAPIData(final int page) {

        //加载等待框
        ((ZYDD001) mContext).setProgressBar("");


        JYDDNet.jyddNeedPageItem(pagingParam, null, new ABSHttpCallback(){

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);


                List<GJModel001.OrderBean> listMoreData = ((GJModel001) obj).getOrders();


                // A missing order list is treated as an empty one, so it also shows the all-loaded
                // footer.
                if (listMoreData == null) {
                    listMoreData = new ArrayList<GJModel001.OrderBean>();
                }

                // On an empty response the list is emptied and the "all loaded" footer is added.
                // On a non-empty response the rows are replaced, not appended.
                if (listMoreData.isEmpty()) {
                    ddbAPIList.clear();
                    mAdapter.notifyDataSetChanged();
                    tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                    tv.getGravity();
                    // Added with no data and as not selectable, so the footer cannot be tapped as
                    // a row.
                    lv.addFooterView(tv, null, false);
                } else {
                    ddbAPIList.clear();
                    ddbAPIList.addAll(listMoreData);
                    mAdapter.notifyDataSetChanged();
                }
                //关闭等待框
                ((ZYDD001) mContext).closeProgress();

                // 3 is what refreshData passes, so a refresh success clears ZYDD001's reload flag;
                // a load-more that reaches page 3 matches too.
                if (page == 3) {

                    ((ZYDD001) mContext).setScuess(false);

                }




            }

            // On failure the rows and footer stay as they were; only the progress dialog is
            // closed.
            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                //关闭等待框
                ((ZYDD001) mContext).closeProgress();
            }

        });
    }



    /**
     * Caches the seven row views so getView looks them up once per inflated row and reuses them
     * through the view's tag.
     */
    public final class ViewHolder {
        private FGTextView tv_DH_value;//单号
        private FGTextView tv_YYName;//营运公司
        private FGTextView tv_operation_date;//操作时间
        private FGTextView tv_dealer;//经销商
        private FGTextView tv_product_type;//产品类型
        private FGTextView tv_operation_value;//操作内容
        private FGTextView tv_FHZT2;//发货状态

        public FGTextView getTv_DH_value() {
            return tv_DH_value;
        }

        public void setTv_DH_value(FGTextView tv_DH_value) {
            this.tv_DH_value = tv_DH_value;
        }

        public FGTextView getTv_YYName() {
            return tv_YYName;
        }

        public void setTv_YYName(FGTextView tv_YYName) {
            this.tv_YYName = tv_YYName;
        }

        public FGTextView getTv_operation_date() {
            return tv_operation_date;
        }

        public void setTv_operation_date(FGTextView tv_operation_date) {
            this.tv_operation_date = tv_operation_date;
        }

        public FGTextView getTv_dealer() {
            return tv_dealer;
        }

        public void setTv_dealer(FGTextView tv_dealer) {
            this.tv_dealer = tv_dealer;
        }

        public FGTextView getTv_product_type() {
            return tv_product_type;
        }

        public void setTv_product_type(FGTextView tv_product_type) {
            this.tv_product_type = tv_product_type;
        }

        public FGTextView getTv_operation_value() {
            return tv_operation_value;
        }

        public void setTv_operation_value(FGTextView tv_operation_value) {
            this.tv_operation_value = tv_operation_value;
        }

        public FGTextView getTv_FHZT2() {
            return tv_FHZT2;
        }

        public void setTv_FHZT2(FGTextView tv_FHZT2) {
            this.tv_FHZT2 = tv_FHZT2;
        }
    }

    /**
     * Adapts ddbAPIList to list rows; the item id is the position itself.
     */
    private class MyAdapter extends BaseAdapter implements java.io.Serializable {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ddbAPIList.size();
        }

        @Override
        public Object getItem(int position) {
            return ddbAPIList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A row is inflated only when no recycled view is passed in; otherwise the holder kept
            // in its tag is reused.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.fragment_zydd_main_item, null);
                holder = new ViewHolder();
                holder.tv_DH_value = (FGTextView) convertView.findViewById(R.id.tv_DH_value);
                holder.tv_YYName = (FGTextView) convertView.findViewById(R.id.tv_YYName);
                holder.tv_operation_date = (FGTextView) convertView.findViewById(R.id.tv_operation_date);
                holder.tv_dealer = (FGTextView) convertView.findViewById(R.id.tv_dealer);
                holder.tv_product_type = (FGTextView) convertView.findViewById(R.id.tv_product_type);
                holder.tv_operation_value = (FGTextView) convertView.findViewById(R.id.tv_operation_value);
                holder.tv_FHZT2 = (FGTextView) convertView.findViewById(R.id.tv_FHZT2);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // The status label comes from the fragment's title, not from the order, so every row
            // in one tab shows the same status.
            if (mContext.getResources().getString(R.string.orderOutCheck_daishenghe).equals(mTitle)) {
                holder.tv_FHZT2.setText(mContext.getResources().getString(R.string.orderOutCheck_daishenghe));
            } else if (mContext.getResources().getString(R.string.rechecked).equals(mTitle)) {
                holder.tv_FHZT2.setText(mContext.getResources().getString(R.string.rechecked));
            } else if (mContext.getResources().getString(R.string.returned).equals(mTitle)) {
                holder.tv_FHZT2.setText(mContext.getResources().getString(R.string.returned));
            }

            // Each field is set in both branches, with empty text when the value is missing, so a
            // recycled row never shows the previous order's value.
            if (!StringUtils.isEmpty(ddbAPIList.get(position).getSHJXSMC())) {
                holder.tv_YYName.setText(ddbAPIList.get(position).getSHJXSMC());
            } else {
                holder.tv_YYName.setText("");
            }
            if (ddbAPIList.get(position).getGUID() != null) {
                holder.tv_DH_value.setText(ddbAPIList.get(position).getGUID().toString());
            } else {
                holder.tv_DH_value.setText("");
            }
            if (ddbAPIList.get(position).getSSRQ() != null) {
                // The SSRQ value's string form is reformatted to year/month/day hours:minutes and
                // put after the operation-date label.
                holder.tv_operation_date.setText(mContext.getResources().getString(R.string.OperationDateWithColon) + Util.dateStringWithFormat(ddbAPIList.get(position).getSSRQ().toString(), "yyyy/MM/dd HH:mm"));
            } else {
                holder.tv_operation_date.setText("");
            }
            if (!StringUtils.isEmpty(ddbAPIList.get(position).getCJJXSMC())) {
                holder.tv_dealer.setText(mContext.getResources().getString(R.string.ckfh_jxs) + ddbAPIList.get(position).getCJJXSMC());
            } else {
                holder.tv_dealer.setText("");
            }
            if (!StringUtils.isEmpty(ddbAPIList.get(position).getSSLXMC())) {
                holder.tv_product_type.setText(mContext.getResources().getString(R.string.productionType3) + ddbAPIList.get(position).getSSLXMC());
            } else {
                holder.tv_product_type.setText("");
            }
            if (!StringUtils.isEmpty(ddbAPIList.get(position).getSSMC())) {
                holder.tv_operation_value.setText(ddbAPIList.get(position).getSSMC());
            } else {
                holder.tv_operation_value.setText("");
            }

            return convertView;
        }

    }


    /**
     * Plain holder of five order fields with their getters and setters.
     */
    public class DDB {
        private String SHZT;//审核状态
        private String SFXD;//是否续订
        private BigInteger CJJXSID;//经销商id
        private List<String> DDLX;//订单类型
        private String DDZT;//处理状态

        public String getSFXD() {
            return SFXD;
        }

        public void setSFXD(String SFXD) {
            this.SFXD = SFXD;
        }

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public List<String> getDDLX() {
            return DDLX;
        }

        public void setDDLX(List<String> DDLX) {
            this.DDLX = DDLX;
        }

        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }
    }

}
