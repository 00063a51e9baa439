/*
 * Shows one tab of a paged order list, where the tab title picks the order state sent to the
 * server, and lets the user tick rows and act on them. onCreate builds the filter and paging maps.
 * onCreateView wires the list, the pull-to-refresh handler and the bottom bar, then loads page 1.
 * getAPIData replaces or extends ddbAPIList, and the adapter draws it. Row boxes and the
 * select-all box share ddbSelectAPIList, while isOpen and isCheck decide how getView sets each
 * row's box. The bottom button sends the selection with the current location, and on success the
 * selection is reset and the list reloads after a delay through refreshData.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.wlps.WLPS002;
import com.ixrirex.firstgrid.api.WLPSNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.LocationModel;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.model.WLPSModel001;
import com.ixrirex.firstgrid.model.tablemodel.WLPSDDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.ToastUtil;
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
 * Built through getInstance, which keeps the title in the arguments bundle so onCreate can restore
 * it.
 */
public class WLPS001Fragment01 extends Fragment implements Serializable {

    private MyAdapter mAdapter;
    /**
     * Rows on screen, in server order. The adapter reads them by position; page 1 replaces the
     * list and later pages append to it.
     */
    private List<WLPSDDB> ddbAPIList = new ArrayList<>();
    /**
     * Rows the user has ticked. It holds the same objects as ddbAPIList, so contains, containsAll
     * and remove compare them with WLPSDDB.equals.
     */
    private List<WLPSDDB> ddbSelectAPIList = new ArrayList<>();
    /**
     * Last page requested, counted from 1. onCreateView and every refresh reset it to 1, and
     * load-more increments it before each request.
     */
    private int page;
    /**
     * Total the server reported in the last response; zero makes checkCanDoLoadMore refuse to load
     * more.
     */
    private int totalData;
    /**
     * Read only while isOpen is true: true sets each row box from the selection, false unticks
     * every row box.
     */
    private boolean isCheck = false;
    /**
     * When true, getView sets row boxes by isCheck instead of straight from the selection.
     */
    private boolean isOpen = false;
    /**
     * Tab title. It is compared with string resources to choose the state filter, the button style
     * and what is hidden.
     */
    private String mTitle;
    private CheckBox ck_select;
    private Button bt_select;
    /**
     * Bottom bar with the select-all box and the action button. It is hidden on the done tab and
     * when no rows are loaded.
     */
    private RelativeLayout rl_bottom;

    private PtrFrameLayout ptrFrame;
    private ListView lv;
    /**
     * Footer that is added after an empty page arrives. Its text also marks the end of the list
     * for checkCanDoLoadMore.
     */
    private FGTextView tv;

    private Context mContext;
    /**
     * Holds PageSize, Page, SortBy and SortOrder. getAPIData rewrites Page before every request.
     */
    private Map<String,String> pagingParam;//分页参数
    /**
     * Filter sent with each list request. Its only key is "state".
     */
    private Map<String, Object> mapParam;
    /**
     * True from the end of onCreateView until onDestroyView; refreshData does nothing while it is
     * false.
     */
    private boolean isAlive = false;

    private static final long serialVersionUID = -6470574927973900915L;
    /**
     * Sets the title in the field and in the arguments. onCreate reads it back from the arguments,
     * so a fragment that the system recreates with the no-argument constructor still knows its
     * tab.
     */
    public static WLPS001Fragment01 getInstance(String title) {
        WLPS001Fragment01 fragment = new WLPS001Fragment01();
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mTitle = getArguments().getString("title");
        // Must be set before initData, which reads string resources through it.
        mContext = getActivity();
        initData();

    }

    @Override
    public void onDestroyView() {
        // Cleared first, so an order callback that finishes after this point calls refreshData and
        // posts nothing to the old views.
        isAlive = false;
        super.onDestroyView();
    }

    private void initData() {
        // page is still 0 here because onCreateView sets it to 1 later; getAPIData overwrites Page
        // before any request, so this value is never sent.
        String pageStr = String.valueOf(page);
        pagingParam = new HashMap<>();
        pagingParam.put("PageSize", "15");
        pagingParam.put("Page", pageStr);
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");

        mapParam = new HashMap<>();

        // Starts as "0", so a title that matches none of the three strings filters like the
        // pending tab. For example, the deliveryProcess title gives "1".
        String state = "0";
        //待接单
        if (mContext.getResources().getString(R.string.pendingOrder).equals(mTitle)) {
            state = "0";
        } else if (mContext.getResources().getString(R.string.deliveryProcess).equals(mTitle)) {//配送中
            state = "1";
        } else if (mContext.getResources().getString(R.string.allDone).equals(mTitle)) {//已完成
            state = "2";
        }

        mapParam.put("state", state);
    }

    /**
     * The parameter hides the field: load-more passes the field after incrementing it, and refresh
     * and refreshData pass 1. The result is merged into ddbAPIList in the callback.
     */
    private void getAPIData(final int page) {
        pagingParam.put("Page",String.valueOf(page));
        WLPSNet.wlpsNeedPageItem(mapParam,null,pagingParam,true,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object targetModel) {
                super.onSuccess(targetModel);
                WLPSModel001 model = (WLPSModel001)targetModel;
                List<WLPSDDB> ddbList = model.getDDB();
                totalData = model.getTotal();
                // A null list from the server is treated as an empty page.
                if (ddbList == null) {
                    ddbList = new ArrayList<>();
                }

                // An empty page while the total is non-zero means the last page has passed. The
                // footer then shows the completion text, which stops checkCanDoLoadMore. An empty
                // page with total 0 goes to the other branch, which clears the list on page 1 and
                // hides the bar.
                if(ddbList.isEmpty() && totalData != 0){
                    WLPS001Fragment01.this.tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                    WLPS001Fragment01.this.tv.getGravity();
                    lv.addFooterView(WLPS001Fragment01.this.tv, null, false);

                }else{
                    // Page 1 starts a new list so a refresh drops old rows. For example, page 1
                    // with 15 rows and then page 2 with 15 rows leaves 30 rows.
                    if (page == 1) {
                        ddbAPIList = new ArrayList<>();
                    }
                    // When the list is empty, the response's own list becomes the backing list,
                    // and later pages are appended to that same object.
                    if(ddbAPIList.isEmpty()){
                        ddbAPIList = ddbList;
                    }else{
                        ddbAPIList.addAll(ddbList);
                    }

                    // With isOpen false, getView sets row checkboxes from the selection on each
                    // bind. Only the select-all box or a finished order action turns forcing on.
                    isOpen = false;

                    // The bar ends up visible only on the pending and delivery tabs, and only when
                    // at least one row is loaded.
                    if(ddbAPIList.size()==0 ||  mContext.getResources().getString(R.string.allDone).equals(mTitle)){
                        rl_bottom.setVisibility(View.GONE);
                    }else{
                        if (!mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
                            rl_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter reads ddbAPIList directly, so it must be told after every
                    // replacement or append.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wlps001_listview, null);
        lv = (ListView) view.findViewById(R.id.lv_bhck001);
        // Reset here so that both the first load and a recreated view start from page 1.
        page = 1;
        // Thin spacer header. ListView header positions are kept separate from the adapter, so
        // getView still receives positions into ddbAPIList.
        FGTextView tv_flaf = new FGTextView(getActivity());
        tv_flaf.setHeight(4);
        lv.addHeaderView(tv_flaf);

        // Created here but attached only when the end of the list is reached.
        tv = new FGTextView(getActivity()); //底部加载完成
        tv.setHeight(120);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#808080"));
        tv.setTextSize(16);
        ptrFrame = (PtrFrameLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);

        //暂时使用控件隐藏遮罩
        Constants.mainChain.get(Constants.mainChain.size() - 1).setProgressBarBeHide();
        // One handler covers pull-down refresh, pull-up load-more, and the check that decides
        // whether load-more may start.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

                                   @Override
                                   public void onLoadMoreBegin(PtrFrameLayout frame) {
                                       //加载更多
                                       frame.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               ptrFrame.refreshComplete();
                                               // The pre-increment means that after the first load
                                               // of page 1, the first load-more asks for page 2,
                                               // then 3, and so on.
                                               getAPIData(++page);
                                           }
                                       }, 1800);
                                   }

                                   @Override
                                   public void onRefreshBegin(PtrFrameLayout frame) {
                                       frame.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               // Refresh loads page 1 again. It clears the footer
                                               // text and removes the footer so that load-more is
                                               // allowed again.
                                               ptrFrame.refreshComplete();
                                               //刷新数据
                                               getAPIData(1);
                                               tv.setText("");
                                               lv.removeFooterView(tv);
                                               page = 1;
                                           }
                                       }, 1800);
                                   }

                                   @Override
                                   public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                                       // Nothing loaded or an empty result: pulling up does
                                       // nothing.
                                       if(totalData == 0)return false;
                                       // Once the footer carries the completion text, pulling up
                                       // stops asking for more pages.
                                       if (mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tv.getText())) {
                                           return false;
                                       }
                                       return super.checkCanDoLoadMore(frame, content, footer);
                                   }
                               }
        );
        // The adapter is in place before the first getAPIData call, so the callback's notify has a
        // target.
        mAdapter = new MyAdapter(getActivity());
        lv.setAdapter(mAdapter);

        rl_bottom = (RelativeLayout)view.findViewById(com.ixrirex.firstgrid_android.R.id.rl_bottom);
        ck_select = (CheckBox)view.findViewById(R.id.ck_select);
        bt_select = (Button)view.findViewById(R.id.bt_select);

        // Button text and colour follow the tab. The done tab has no actions, so its bar is
        // hidden.
        if(mContext.getResources().getString(R.string.pendingOrder).equals(mTitle))
        {
            bt_select.setBackground(mContext.getDrawable(R.drawable.roundbuttonshapeblue));
            bt_select.setText(mContext.getResources().getString(R.string.pickOrder));
        } else if(mContext.getResources().getString(R.string.deliveryProcess).equals(mTitle)){
            bt_select.setBackground(mContext.getDrawable(R.drawable.roundbuttonshapegreen));
            bt_select.setText(mContext.getResources().getString(R.string.Served));
        } else if (mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
            rl_bottom.setVisibility(View.GONE);
        }

        // Setting isOpen makes getView force every bound row box. Ticking copies every loaded row
        // into the selection, and unticking empties it. A row listener can tick or untick this
        // box, which runs this listener again.
        ck_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isOpen = true;
                if (isChecked) {
                    ddbSelectAPIList.clear();

                    for (WLPSDDB ddb : ddbAPIList) {
                        ddbSelectAPIList.add(ddb);
                    }

                    isCheck = true;
                    mAdapter.notifyDataSetChanged();
                } else {
                    ddbSelectAPIList.clear();
                    isCheck = false;
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        // Acts only on the pending and delivery tabs; an empty selection shows a toast and sends
        // nothing.
        bt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext.getResources().getString(R.string.pendingOrder).equals(mTitle)) {
                    if (ddbSelectAPIList.size() != 0) {
                        getOrder();
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseCancelOrder));
                    }
                } else if (mContext.getResources().getString(R.string.deliveryProcess).equals(mTitle)) {
                    if (ddbSelectAPIList.size() != 0) {
                        sendOrder();
                    } else {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseServedOrder));
                    }
                }
            }
        });
        // Set before the first request so that refreshData works from here on.
        isAlive = true;
        getAPIData(page);
        return view;
    }

    /**
     * Sends the selected orders together with the current location. The selection list itself goes
     * into the map under "orderList".
     */
    private void getOrder() {
        LocationModel locationModel = PrivateLocationManager.getInstance().getLocation();
        // Returns without any message when either coordinate is below 0.00001. This covers a
        // missing fix at 0,0 and also any negative longitude or latitude.
        if (locationModel.getLongitude() < 0.00001 || locationModel.getLatitude() < 0.00001)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("orderList", ddbSelectAPIList);
        map.put("location", locationModel);
        //order
        WLPSNet.wlpsGetOrder(map,null,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object targetModel) {
                super.onSuccess(targetModel);
                // isOpen true with isCheck false makes getView untick every row. Unticking
                // select-all runs its listener, which also clears the selection, and the explicit
                // clear covers the case where the box was already unticked. The list then reloads
                // from page 1 after 1800 ms.
                isOpen = true;
                isCheck = false;
                mAdapter.notifyDataSetChanged();
                ck_select.setChecked(false);
                ddbSelectAPIList.clear();
                refreshData();
            }
        });
    }

    /**
     * Same steps as getOrder, but the request goes through wlpsSendOrder for the delivery tab.
     */
    private void sendOrder() {
        LocationModel locationModel = PrivateLocationManager.getInstance().getLocation();
        // The same coordinate rule applies: a coordinate below 0.00001, including a negative one,
        // stops the send with no message.
        if (locationModel.getLongitude() < 0.00001 || locationModel.getLatitude() < 0.00001)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("orderList", ddbSelectAPIList);
        map.put("location", locationModel);
        //send
        WLPSNet.wlpsSendOrder(map,null,new ABSHttpCallback(){

            @Override
            public void onSuccess(Object targetModel) {
                super.onSuccess(targetModel);
                // Resets the boxes, the selection and the list in the same order as getOrder's
                // success path.
                isOpen = true;
                isCheck = false;
                mAdapter.notifyDataSetChanged();
                ck_select.setChecked(false);
                ddbSelectAPIList.clear();
                refreshData();
            }
        });
    }

    /**
     * @Mark Description:刷新数据
     */
    public void refreshData() {
        // A callback that arrives after the view is destroyed stops here; otherwise it repeats the
        // pull-refresh steps after 1800 ms.
        if (!isAlive) return;
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.refreshComplete();
                //刷新数据
                getAPIData(1);
                tv.setText("");
                lv.removeFooterView(tv);
                page = 1;
            }
        }, 1800);
    }

    /**
     * 定义适配器
     */
    private class MyAdapter extends BaseAdapter implements Serializable {

        private LayoutInflater mInflater;
        /**
         * Inflates rows with the activity's inflater.
         */
        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);

        }
        public int getCount() {

            // The count follows ddbAPIList, so it changes only when the list is replaced or
            // appended and notify is called.
            return ddbAPIList.size();//返回数组的长度
        }

        public Object getItem(int position) {
            return ddbAPIList.get(position);
        }

        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        /**
         * Uses the usual holder pattern: views are looked up once per inflated row and found again
         * through the tag when the row is recycled.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.wlps_main_item,null);
                holder = new ViewHolder();
                holder.iv_hospital = (ImageView)convertView.findViewById(R.id.iv_hospital);
                holder.tv_tag_name = (TextView)convertView.findViewById(R.id.tv_tag_name);
                holder.tv_description = (TextView)convertView.findViewById(R.id.tv_description);
                holder.tv_hospital = (TextView)convertView.findViewById(R.id.tv_hospital);
                holder.tv_order_time = (TextView)convertView.findViewById(R.id.tv_order_time);
                holder.tv_company_below = (TextView)convertView.findViewById(R.id.tv_company_below);
                holder.tv_delevier_time = (TextView)convertView.findViewById(R.id.tv_delevier_time);
                holder.tv_sh_time = (TextView)convertView.findViewById(R.id.tv_sh_time);
                holder.tv_product_type = (TextView)convertView.findViewById(R.id.tv_product_type);
                holder.tv_sh_name = (TextView)convertView.findViewById(R.id.tv_sh_name);
                holder.tv_state = (TextView)convertView.findViewById(R.id.tv_state);
                holder.tv_state_up = (TextView)convertView.findViewById(R.id.tv_state_up);
                holder.ll_content  = (LinearLayout)convertView.findViewById(R.id.ll_content);
                holder.rl_relative  = (RelativeLayout)convertView.findViewById(R.id.rl_relative);
                holder.ck_select_item = (CheckBox)convertView.findViewById(R.id.ck_select_item);


                holder.rl_relative = (RelativeLayout) convertView.findViewById(R.id.rl_relative);
                holder.ck_select_item = (CheckBox) convertView.findViewById(R.id.ck_select_item);
                holder.ll_time =(LinearLayout) convertView.findViewById(R.id.ll_time);
                holder.tv_delevier_time_up = (TextView) convertView.findViewById(R.id.tv_delevier_time_up);

                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Icon, label and label colour all come from the DDLX code through the three lookup
            // methods at the end of the class.
            if (!StringUtils.isEmpty(ddbAPIList.get(position).getDDLX())) {
                holder.iv_hospital.setImageResource(DDLXTB(ddbAPIList.get(position).getDDLX()));
                holder.tv_tag_name.setText(DDLXText(ddbAPIList.get(position).getDDLX()));
                holder.tv_tag_name.setTextColor(DDLXColor(ddbAPIList.get(position).getDDLX()));
            }

            // The layout choice compares the type's label with the ssddwz string, not the code
            // itself. Labels that differ from it get the top state label and the time row, with
            // margins set in code.
            if (!DDLXText(ddbAPIList.get(position).getDDLX()).equals(getString(R.string.ssddwz))) {
                holder.tv_state_up = (TextView)convertView.findViewById(R.id.tv_state_up);
                holder.ll_content  = (LinearLayout)convertView.findViewById(R.id.ll_content);
                holder.tv_state_up.setVisibility(View.VISIBLE);
                holder.ll_content.setVisibility(View.GONE);
                //tv_hpspital距离顶部距离
                LinearLayout.LayoutParams params_tv_hospital = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Converts dp to pixels, so the margin keeps the same physical size on every
                // screen. For example, 3 dp at density 2.0 gives 6 px.
                params_tv_hospital.setMargins(0,dip2px(mContext,3),0,0);
                holder.tv_hospital.setLayoutParams(params_tv_hospital);

                //rl_relative距离其他的距离
                LinearLayout.LayoutParams params_rl_relative = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params_rl_relative.setMargins(0,dip2px(mContext,5),0,dip2px(mContext,5));
                holder.rl_relative.setLayoutParams(params_rl_relative);
                holder.ll_time.setVisibility(View.VISIBLE);

            }else{
                // Rows whose label equals ssddwz show the state inside the content block instead.
                holder.tv_state_up.setVisibility(View.GONE);
                holder.ll_content.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.VISIBLE);
            }

            holder.tv_hospital.setText(Util.objectTostring(ddbAPIList.get(position).getSHJXSMC()));
            // The order number shown is the row's GUID.
            holder.tv_description.setText(getString(R.string.dh)+" "+Util.objectTostring(ddbAPIList.get(position).getGUID()));
            // CJSJ is reformatted by Util to yyyy/MM/dd after being turned into a string.
            holder.tv_order_time.setText(getString(R.string.ShipDate)+" "+Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getCJSJ()),"yyyy/MM/dd"));
            holder.tv_company_below.setText(Util.objectTostring(ddbAPIList.get(position).getYYMC()));
            // Both delivery-time views get JZSJ followed by the hour unit string.
            holder.tv_delevier_time_up.setText(ddbAPIList.get(position).getJZSJ()+mContext.getResources().getString(R.string.hourTime));
            holder.tv_delevier_time.setText(ddbAPIList.get(position).getJZSJ()+mContext.getResources().getString(R.string.hourTime));
            holder.tv_sh_time.setText(Util.dateStringWithFormat(Util.objectTostring(ddbAPIList.get(position).getSSRQ()),"yyyy/MM/dd"));
            holder.tv_product_type.setText(Util.objectTostring(ddbAPIList.get(position).getSSLXMC()));
            holder.tv_sh_name.setText(Util.objectTostring(ddbAPIList.get(position).getSSMC()));

            if(!DDLXText(ddbAPIList.get(position).getDDLX()).equals(getString(R.string.ssddwz))) {
                // The tab title serves as each row's state text, in whichever state view the
                // layout uses.
                holder.tv_state_up.setText(mTitle);
            }else{
                holder.tv_state.setText(mTitle);
            }

            // The tag lets the listener look up its row. Both the tag and the listener are
            // replaced on every bind, because the box may be reused for another row.
            holder.ck_select_item.setTag(position);

            // Set before the setChecked calls below. When forcing changes a recycled box's state,
            // this row's own listener runs and updates the selection for the current position.
            holder.ck_select_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int tag = (int) buttonView.getTag();
                    if (isChecked) {
                        // Adds the row only if it is missing, so the selection never holds the
                        // same row twice.
                        if (ddbSelectAPIList != null && ddbSelectAPIList.size() != 0) {
                            if (!ddbSelectAPIList.contains(ddbAPIList.get(tag))) {
                                ddbSelectAPIList.add(ddbAPIList.get(tag));
                            }
                        } else {
                            ddbSelectAPIList.add(ddbAPIList.get(tag));
                        }

                        // All rows count as ticked only when the two lists contain each other.
                        // Ticking select-all then runs its listener, which copies the whole list
                        // and forces every row on.
                        boolean isAllChecked = ddbSelectAPIList.containsAll(ddbAPIList)&&ddbAPIList.containsAll(ddbSelectAPIList);
                        if (isAllChecked) {
                            ck_select.setChecked(true);
                        }
                    } else {
                        // Removing the last selected row unticks select-all, whose listener leaves
                        // the selection empty and makes getView untick all rows.
                        if (ddbSelectAPIList != null && ddbSelectAPIList.size() != 0) {
                            if (ddbSelectAPIList.contains(ddbAPIList.get(tag))) {
                                ddbSelectAPIList.remove(ddbAPIList.get(tag));
                            }

                            if (ddbSelectAPIList == null || ddbSelectAPIList.size() == 0) {
                                ck_select.setChecked(false);
                            }
                        }
                    }
                }
            });

            // Boxes follow the selection unless isOpen is true and isCheck is false; only in that
            // case are they all unticked.
            if (isOpen) {
                if (isCheck) {
                    holder.ck_select_item.setChecked(ddbSelectAPIList.contains(ddbAPIList.get(position)));
                } else {

                    holder.ck_select_item.setChecked(false);
                }
            } else {
                holder.ck_select_item.setChecked(ddbSelectAPIList.contains(ddbAPIList.get(position)));
            }

            // The done tab has no actions, so its row boxes are hidden.
            if (mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
                holder.ck_select_item.setVisibility(View.GONE);
            }

            // Opens WLPS002 for the row captured at bind time. An empty PSDID is sent as "0". GUID
            // and DHRQ are turned into strings directly, so both must be non-null for a click.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WLPS002.class);
                    intent.putExtra("ddid",ddbAPIList.get(position).getGUID().toString());
                    intent.putExtra("crkid",ddbAPIList.get(position).getCRKID());
                    String psdid = Util.objectTostring(ddbAPIList.get(position).getPSDID());
                    psdid = TextUtils.isEmpty(psdid) ? "0" : psdid;
                    intent.putExtra("psdid",psdid);
                    intent.putExtra("wldh",Util.objectTostring(ddbAPIList.get(position).getWLDH()));
                    intent.putExtra("state",mTitle);
                    intent.putExtra("dhsj",ddbAPIList.get(position).getDHRQ().toString());
                    intent.putExtra("cph",Util.objectTostring(ddbAPIList.get(position).getCPH()));
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    //列表类
    public final class ViewHolder{
        /**
         * Each field holds a view looked up once when the row is inflated, and getView reuses them
         * through the row's tag.
         */
        private ImageView iv_hospital;
        private TextView tv_tag_name;
        private TextView tv_description;
        private TextView tv_hospital;
        private TextView tv_order_time;
        private TextView tv_company_below;
        private TextView tv_delevier_time;
        private TextView tv_sh_time;
        private TextView tv_product_type;
        private TextView tv_sh_name;
        private TextView tv_state;
        private TextView tv_state_up;
        private LinearLayout ll_content;
        private RelativeLayout rl_relative;
        private CheckBox ck_select_item;
        private LinearLayout ll_time;
        private TextView tv_delevier_time_up;

        public TextView getTv_delevier_time_up() {
            return tv_delevier_time_up;
        }

        public void setTv_delevier_time_up(TextView tv_delevier_time_up) {
            this.tv_delevier_time_up = tv_delevier_time_up;
        }

        public LinearLayout getLl_time() {
            return ll_time;
        }

        public void setLl_time(LinearLayout ll_time) {
            this.ll_time = ll_time;
        }

        public CheckBox getCk_select_item() {
            return ck_select_item;
        }

        public void setCk_select_item(CheckBox ck_select_item) {
            this.ck_select_item = ck_select_item;
        }

        public RelativeLayout getRl_relative() { return rl_relative; }

        public void setRl_relative(RelativeLayout rl_relative) {
            this.rl_relative = rl_relative;
        }

        public TextView getTv_state_up() {
            return tv_state_up;
        }

        public void setTv_state_up(TextView tv_state_up) {
            this.tv_state_up = tv_state_up;
        }

        public LinearLayout getLl_content() {
            return ll_content;
        }

        public void setLl_content(LinearLayout ll_content) {
            this.ll_content = ll_content;
        }

        public ImageView getIv_hospital() {
            return iv_hospital;
        }

        public void setIv_hospital(ImageView iv_hospital) {
            this.iv_hospital = iv_hospital;
        }

        public TextView getTv_tag_name() {
            return tv_tag_name;
        }

        public void setTv_tag_name(TextView tv_tag_name) {
            this.tv_tag_name = tv_tag_name;
        }

        public TextView getTv_description() {
            return tv_description;
        }

        public void setTv_description(TextView tv_description) {
            this.tv_description = tv_description;
        }

        public TextView getTv_hospital() {
            return tv_hospital;
        }

        public void setTv_hospital(TextView tv_hospital) {
            this.tv_hospital = tv_hospital;
        }

        public TextView getTv_order_time() {
            return tv_order_time;
        }

        public void setTv_order_time(TextView tv_order_time) {
            this.tv_order_time = tv_order_time;
        }

        public TextView getTv_company_below() {
            return tv_company_below;
        }

        public void setTv_company_below(TextView tv_company_below) {
            this.tv_company_below = tv_company_below;
        }

        public TextView getTv_delevier_time() {
            return tv_delevier_time;
        }

        public void setTv_delevier_time(TextView tv_delevier_time) {
            this.tv_delevier_time = tv_delevier_time;
        }

        public TextView getTv_sh_time() {
            return tv_sh_time;
        }

        public void setTv_sh_time(TextView tv_sh_time) {
            this.tv_sh_time = tv_sh_time;
        }

        public TextView getTv_product_type() {
            return tv_product_type;
        }

        public void setTv_product_type(TextView tv_product_type) {
            this.tv_product_type = tv_product_type;
        }

        public TextView getTv_sh_name() {
            return tv_sh_name;
        }

        public void setTv_sh_name(TextView tv_sh_name) {
            this.tv_sh_name = tv_sh_name;
        }

        public TextView getTv_state() {
            return tv_state;
        }

        public void setTv_state(TextView tv_state) {
            this.tv_state = tv_state;
        }
    }

    /**
     * Plain data holder: private order fields with matching getters and setters and no other
     * logic.
     */
    public class DDB {
        private BigInteger CJJXSID;
        private List<String> DDLX;
        private String DDZT;
        private BigInteger SHJXSID;

        private String SHZT;
        private String WBSHZT;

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

        public String getWBSHZT() {
            return WBSHZT;
        }

        public void setWBSHZT(String WBSHZT) {
            this.WBSHZT = WBSHZT;
        }

        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }
    }

    //获取订单类型颜色
    public int DDLXColor ( String text){
        // Codes "0", "2", "3", "5", "7" and "8" each pick a colour, with 7 and 8 sharing one. Any
        // other value, including null, gets the forth colour, because the constant's equals
        // returns false for null. The colour is resolved through getActivity, so the fragment must
        // be attached.
        if ("0".equals(text)) {
            return getActivity().getResources().getColor(R.color.second);
        } else if ("2".equals(text)) {
            return getActivity().getResources().getColor(R.color.colorTuiHuiBtn);
        } else if ("3".equals(text)) {
            return getActivity().getResources().getColor(R.color.purple);
        } else if ("5".equals(text)) {
            return getActivity().getResources().getColor(R.color.consignment);
        } else if ("7".equals(text) || "8".equals(text)) {
            return getActivity().getResources().getColor(R.color.colorDiaoBoDingDan);
        } else {
            return getActivity().getResources().getColor(R.color.forth);
        }
    }

    //获取订单类型图标
    public int DDLXTB (String text){
        // Uses the same codes as DDLXColor but returns a drawable resource id. Unknown or null
        // codes fall back to icon_wlfh_bh.
        if ("0".equals(text)) {
            return R.drawable.icon_wlfh_ph;
        } else if ("2".equals(text)) {
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(text)) {
            return R.drawable.icon_wlfh_jh;
        }else if ("5".equals(text)) {
            return R.drawable.icon_jscg_dd;
        }else if ("7".equals(text)|| "8".equals(text)){//7.8 调剥型订单
            return R.drawable.tbdd_icon;
        } else {
            return R.drawable.icon_wlfh_bh;
        }
    }

    //获取订单类型文字
    public String DDLXText(String text) {
        // Uses the same codes as the two methods above. Unknown or null codes give the ckfh_bhdd
        // label, and getString requires the fragment to be attached.
        if ("0".equals(text)) {
            return getString(R.string.phdd);
        } else if ("2".equals(text)) {
            return getString(R.string.ckfh_ssdd);
        } else if ("3".equals(text)) {

            return getString(R.string.jhdd);
        }else if ("5".equals(text)) {
            return getString(R.string.jsdd);
        }else if ("7".equals(text) || "8".equals(text)) {
            return getString(R.string.FlittingOrder);
        } else {
            return getString(R.string.ckfh_bhdd);

        }
    }

    public int dip2px(Context context, float dipValue){
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // results to the nearest pixel. For example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, so
        // 8 px, and 3 dp at density 2.625 gives 8.375, so 8 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
