/*
 * Shows one status group of orders as a list inside a JYDD001 activity. getInstance stores the
 * title, onCreate turns it into fixed request parameters through initData and asks for the first
 * result set, and onCreateView builds the list, a pull frame and the row click handler. Pulling
 * down runs refreshData and pulling up raises page and reloads, each after 1.8 s. Every answer
 * from JYDDNet replaces ddbAPIList, which MyAdapter draws and the click handler reads. Opening a
 * row starts JYDD003 with that order's GUID.
 */
package com.ixrirex.firstgrid.activity.jydd;

import android.annotation.SuppressLint;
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
 * Both the fragment and its inner adapter implement Serializable. Views are inflated with a null
 * parent, which is the case this lint check reports.
 */
@SuppressLint("InflateParams")
public class JYDD001Fragment01 extends Fragment implements Serializable {
    private static final long serialVersionUID = -6470574927973900915L;
    private ListView lv;
    private PtrFrameLayout ptrFrame;
    private MyAdapter mAdapter;
    /**
     * Holds the rows shown by MyAdapter. It is replaced as a whole on each successful answer, and
     * list position n maps to element n - 1 because of the header view.
     */
    private List<GJModel001.OrderBean> ddbAPIList = new ArrayList<>();
    /**
     * Starts at 1 in onCreate. Each load-more adds one, and refreshData sets it back to 1.
     */
    private int page;
    private FGTextView tv;
    /**
     * While this is 0, checkCanDoLoadMore refuses to start a load-more.
     */
    private int totalData; // 总数据量
    private Context mContext;
    /**
     * Built by initData and passed as-is to every request.
     */
    private Map<String, String> pagingParam;
    private String mTitle;
    private Map<String, Object> mapParam;

    /**
     * mTitle is set here and also put in the fragment arguments. initData and the adapter both
     * compare it with string resources.
     */
    public static JYDD001Fragment01 getInstance(String title) {
        JYDD001Fragment01 sf = new JYDD001Fragment01();
        sf.mTitle = title;
        Bundle args = new Bundle();
        // The title goes in the arguments as well as the field so that onCreate can read it back
        // after the framework re-creates the fragment without calling getInstance.
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The arguments take precedence over mTitle, which is unset on a re-created instance.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        // initData has to run before getAPIData, because the request sends pagingParam. The answer
        // also uses mAdapter, tv and lv, which only onCreateView sets.
        page = 1;
        initData();
        getAPIData(page);
    }

    private void initData() {
        pagingParam = new HashMap<>();
        pagingParam.put("businessId", "10234");
        pagingParam.put("identity", "lower");
        //订单类型
        pagingParam.put("DDLX", "I");
        // The title picks the status code. For example, a title equal to the
        // orderOutCheck_daishenghe string sends stateCode "0". A title that matches none of the
        // three strings sends no stateCode at all.
        if (mContext.getResources().getString(R.string.orderOutCheck_daishenghe).equals(mTitle)) {
            pagingParam.put("stateCode", "0");
        } else if (mContext.getResources().getString(R.string.rechecked).equals(mTitle)) {
            pagingParam.put("stateCode", "1");
        } else if (mContext.getResources().getString(R.string.returned).equals(mTitle)) {
            pagingParam.put("stateCode", "2");
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhck001_listview, null);
        lv = (ListView) view.findViewById(R.id.lv_bhck001);

        // A 4-pixel header spacer. Because it is a header, item positions in click events are
        // shifted by one.
        FGTextView xbTV = new FGTextView(this.getActivity());
        xbTV.setHeight(4);
        lv.addHeaderView(xbTV);
        // This view is not attached here. It is later added as the footer that shows the
        // all-loaded message.
        tv = new FGTextView(this.getActivity());
        tv.setHeight(120);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv.setTextSize(16);


        // The frame id comes from the R class of a different package from the one the layout uses.
        ptrFrame = (PtrFrameLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
        // Hides the progress bar of the last entry in Constants.mainChain, so the chain must not
        // be empty when the view is built.
        Constants.mainChain.get(Constants.mainChain.size() - 1).setProgressBarBeHide();
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Waits 1800 ms, ends the pull animation, moves to the next page and requests
                // again.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        page++;
                        getAPIData(page);
                    }
                }, 1800);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is allowed only when totalData is non-zero and the footer is not
                // showing the all-loaded text. Both must hold before the library's own check runs.
                if (totalData == 0) {
                    return false;
                }
                if (mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tv.getText())) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });
        mAdapter = new MyAdapter(getActivity());
        lv.setAdapter(mAdapter);

        lv.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header spacer and is ignored. For example, tapping position 3
                // opens the order at index 2.
                if (position > 0) {
                    Intent intent = new Intent(Constants.mContext, JYDD003.class);
                    intent.putExtra("DDID", ddbAPIList.get(position - 1).getGUID().toString());
                    intent.putExtra("title", mTitle);
                    // The request is started through the host activity with code 100, so the
                    // result goes back to the activity rather than to this fragment.
                    getActivity().startActivityForResult(intent, 100);
                }
            }
        });
        return view;
    }


    /**
     * 下拉刷新
     */
    public void refreshData() {
        // After 1800 ms the refresh request goes out with 3 as its marker. The footer is then
        // cleared and removed, and paging restarts at 1.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.refreshComplete();
                getAPIData(3);
                tv.setText("");
                // Clearing the text and removing the footer lets checkCanDoLoadMore allow
                // load-more again.
                lv.removeFooterView(tv);
                page = 1;
            }
        }, 1800);
    }

    /**
     * Shows the progress bar, loads one result set and closes the bar when it answers. The host
     * activity must be a JYDD001, because mContext is cast to it. The page argument is only
     * compared with 3, which refreshData passes to mark a refresh.
     */
    private void getAPIData(final int page) {
        //设置正在加载中....
        ((JYDD001) mContext).setProgressBar("");
        JYDDNet.jyddNeedPageItem(pagingParam, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Assumes the callback always hands back a GJModel001. A null order list is
                // treated as empty.
                List<GJModel001.OrderBean> ddbList = ((GJModel001) data).getOrders();
                if (ddbList == null) {
                    ddbList = new ArrayList<>();
                }
                // An empty batch empties the list (the answer is the whole list) and adds the "all
                // loaded" footer. Passing false makes the footer unselectable, and
                // checkCanDoLoadMore reads its text to stop further loads.
                if (ddbList.isEmpty()) {
                    ddbAPIList.clear();
                    mAdapter.notifyDataSetChanged();
                    tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                    tv.getGravity();
                    lv.addFooterView(tv, null, false);
                } else {
                    ddbAPIList.clear();
                    ddbAPIList.addAll(ddbList);
                    mAdapter.notifyDataSetChanged();
                }
                //关掉进度条
                ((JYDD001) mContext).closeProgress();
                // Only a refresh, marked by 3, reports setScuess(false) to the activity. Ordinary
                // loads do not.
                if (page == 3) {
                    ((JYDD001) mContext).setScuess(false);
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                // On failure the list keeps its previous rows, and only the progress bar is
                // closed.
                super.onFailure(errCode, errMsg);
                //关掉进度条
                ((JYDD001) mContext).closeProgress();
            }
        });
    }

    /**
     * Caches the five text views of one row so that recycled rows skip findViewById. MyAdapter
     * assigns the fields directly, which the enclosing class is allowed to do.
     */
    public final class ViewHolder {
        private FGTextView tv_DDName, tv_DH_value, tv_YYName, tv_XDTime_value, tv_FHZT2;

        public FGTextView getTv_DDName() {
            return tv_DDName;
        }

        public void setTv_DDName(FGTextView tv_DDName) {
            this.tv_DDName = tv_DDName;
        }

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

        public FGTextView getTv_XDTime_value() {
            return tv_XDTime_value;
        }

        public void setTv_XDTime_value(FGTextView tv_XDTime_value) {
            this.tv_XDTime_value = tv_XDTime_value;
        }

        public FGTextView getTv_FHZT2() {
            return tv_FHZT2;
        }

        public void setTv_FHZT2(FGTextView tv_FHZT2) {
            this.tv_FHZT2 = tv_FHZT2;
        }
    }

    /**
     * Reads ddbAPIList from the fragment directly, so notifyDataSetChanged after any change to
     * that list is enough to redraw. The count does not include the header or footer.
     */
    private class MyAdapter extends BaseAdapter implements Serializable {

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

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and tagged with its holder. A recycled row gets its holder
            // back from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.fragment_jydd_main_item, null);
                holder = new ViewHolder();
                holder.tv_DDName = (FGTextView) convertView.findViewById(R.id.tv_DDName);
                holder.tv_DH_value = (FGTextView) convertView.findViewById(R.id.tv_DH_value);
                holder.tv_YYName = (FGTextView) convertView.findViewById(R.id.tv_YYName);
                holder.tv_XDTime_value = (FGTextView) convertView.findViewById(R.id.tv_XDTime_value);
                holder.tv_FHZT2 = (FGTextView) convertView.findViewById(R.id.tv_FHZT2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The status label is the same for every row and is chosen by the fragment title, in
            // the same way as initData.
            if (mContext.getResources().getString(R.string.orderOutCheck_daishenghe).equals(mTitle)) {
                holder.tv_FHZT2.setText(mContext.getResources().getString(R.string.orderOutCheck_daishenghe));
            } else if (mContext.getResources().getString(R.string.rechecked).equals(mTitle)) {
                holder.tv_FHZT2.setText(mContext.getResources().getString(R.string.rechecked));
            } else if (mContext.getResources().getString(R.string.returned).equals(mTitle)) {
                holder.tv_FHZT2.setText(mContext.getResources().getString(R.string.returned));
            }
            // Each field is written only when it has a value. A recycled row therefore keeps its
            // earlier text wherever the new order has no value.
            String SHJXSMC = ddbAPIList.get(position).getSHJXSMC();
            if (!StringUtils.isEmpty(SHJXSMC)) {
                holder.tv_YYName.setText(SHJXSMC);
            }
            if (ddbAPIList.get(position).getGUID() != null ) {
                holder.tv_DH_value.setText(ddbAPIList.get(position).getGUID().toString());
            }
            if (ddbAPIList.get(position).getCJSJ() != null ) {
                // The creation time's string form is reformatted by Util to the pattern
                // year/month/day hours:minutes.
                String dateString = Util.dateStringWithFormat(ddbAPIList.get(position).getCJSJ().toString(),"yyyy/MM/dd HH:mm");
                holder.tv_XDTime_value.setText(dateString);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position in ddbAPIList.
            return position;
        }

    }

    /**
     * A bean of five order fields, each with a getter and a setter.
     */
    public class DDB {
        private BigInteger CJJXSID;
        private List<String> DDLX;
        private String SHZT;
        private String SFXD;
        private String DDZT;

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
