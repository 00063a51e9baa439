/*
 * Shows discount orders for the stored organization in a pager of fragments, and lets the user
 * refine the search through ZKCX002. The search icon passes the current order number, payment type
 * and time range to ZKCX002 as request 100. A successful result stores the new values and hands
 * either the time range or the order number to zkcxFragment02. A list-based path builds a DDB
 * filter, fetches orders through ZKCXNet.zkcxList, keeps those whose CJSJ lies in the chosen range
 * and shows them with MyAdapter. Leaving by either back control clears the two fragment caches
 * saved under "zkcx".
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.ZKCXNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.SPUtils;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：展示/赠送折扣 界面
 */

public class ZKCX001 extends BaseActivity {
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.stl_sliding_tab)
    SlidingTabLayout stlSlidingTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private Context mContext;
    private MyPagerAdapter myAdapter;
    /**
     * Pages shown by MyPagerAdapter, in order; initView divides the tab width by its size, so it
     * must not be empty at that point.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    // 声明Fragment子页
    private ZKCXFragment01 zkcxFragment01;
    /**
     * The only fragment added to the pager; onActivityResult hands it the new search criteria.
     */
    private ZKCXFragment02 zkcxFragment02;

    /**
     * Criteria as last returned by ZKCX002; startTime and endTime are millisecond values held as
     * strings and parsed only when filtering.
     */
    private String orderNumber;
    private String payType;
    private String startTime;
    private String endTime;
    /**
     * Payment type as it was when the search screen opened; initNoOrderNumber compares it with the
     * returned payType to decide whether to fetch again.
     */
    private String mediaType;
    private MyAdapter mAdapter;

    private List<com.ixrirex.firstgrid.model.DDB> ddbList = new ArrayList<com.ixrirex.firstgrid.model.DDB>();    //全部订单集合
    /**
     * The adapter and the item click both read this filtered list, so row positions refer to it
     * rather than to ddbList.
     */
    private List<com.ixrirex.firstgrid.model.DDB> ddbAPIList = new ArrayList<com.ixrirex.firstgrid.model.DDB>(); //按时间查询集合

    /**
     * Rebuilt from scratch by initData001 or initData002; getAPIData only updates "Page", so one
     * of those builders must run first.
     */
    private Map<String,String> pagingParam;
    private Map<String,Object> mapParam;
    /**
     * Never assigned in this class, so initData001/002 write its default 0 as "Page" until
     * getAPIData replaces it.
     */
    private int page;
    FGTextView tvFoot;
    private int totalData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zkcx001);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initEvent();
    }

    /**
     * Sets the title, attaches the fragment pager and styles the tab strip, with the tab width
     * computed in dp from the screen width.
     */
    private void initView() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.discountOrderSearch));
        zkcxFragment02 = new ZKCXFragment02();
        fragmentList.add(zkcxFragment02);
        myAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myAdapter);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: 1080 px at density 3.0 gives 360 dp; divided by one fragment, the single tab is
        // 360 dp wide.
        stlSlidingTab.setTabWidth(px2dip(this,dm.widthPixels)/(fragmentList.size()));
        stlSlidingTab.setViewPager(viewPager);
        stlSlidingTab.setTextsize(14);
        stlSlidingTab.setTextUnselectColor(ContextCompat.getColor(this,R.color.colorWenzi3));
        stlSlidingTab.setTextSelectColor(ContextCompat.getColor(this,R.color.colorWenziGaoliang));
        stlSlidingTab.setIndicatorColor(ContextCompat.getColor(this,R.color.colorWenziGaoliang));
        viewPager.setCurrentItem(0);
        stlSlidingTab.setViewPager(viewPager);
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    /**
     * Divides by display density and adds 0.5 before truncating, so the result is rounded: 1080 px
     * at 3.0 gives 360.5, which becomes 360.
     */
    public int px2dip (Context context,float pxValue){
        final float scale =context.getResources().getDisplayMetrics().density;
        return(int)(pxValue/scale+0.5f);
    }

    @OnClick({R.id.iv_search})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            Intent intent=new Intent(this, ZKCX002.class);
            intent.putExtra("orderNumber",orderNumber);
            intent.putExtra("payType",payType);
            intent.putExtra("startTime",startTime);
            intent.putExtra("endTime",endTime);
            // Saved before ZKCX002 can change payType, so mediaType still holds the previous type
            // when the result comes back.
            mediaType=payType;
            startActivityForResult(intent,100);
        }
    }


    private void initEvent(){
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Clears both cached fragment entries before finishing; onKeyDown clears the same
                // two keys for the hardware back key, so the two places must stay in step.
                SPUtils.save(mContext,"zkcx","ZKCXFragment01", (Serializable) null);
                SPUtils.save(mContext,"zkcx","ZKCXFragment02", (Serializable) null);

                ZKCX001.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; on RESULT_OK the data intent is
        // read without a null check.
        if (requestCode== 100&&resultCode==RESULT_OK){
            orderNumber = data.getStringExtra("orderNumber");
            payType=data.getStringExtra("payType");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            // An empty order number means a time-range search, otherwise the order number alone is
            // passed on; in both cases only zkcxFragment02 receives it.
            if (StringUtils.isEmpty(orderNumber)){
                zkcxFragment02.setNumberTime(startTime,endTime);
            }else {
                zkcxFragment02.setOrderNumber(new String(orderNumber));
            }
        }
    }

    /**
     * Shows the list and hides the pager and tabs, builds the request parameters, wires the
     * adapter, and then either fetches from the server or refilters orders already held.
     */
    private void initNoOrderNumber(){
        listView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        stlSlidingTab.setVisibility(View.GONE);
        // Chooses the filter builder by payType "0" or "1"; payType must be non-null, because
        // equals is called on it.
        if(payType.equals("0")){
            initData001();
        }else if(payType.equals("1")){
            initData002();
        }
        // 初始化参数
        initData002();
        noOrderNumberSearch();
        // Fetches page 1 when no previous type exists or the type changed, for example mediaType
        // "0" with payType "1"; with the same type it refilters the data already loaded.
        if(StringUtils.isEmpty(mediaType)|| !mediaType.equals(payType)){
            getAPIData(1);
        }else{
            if(ddbList.size()==0){
                // Refills ddbList from the shown subset when it is empty, because
                // showNumberCountResult clears ddbAPIList before copying matches back into it.
                ddbList.addAll(ddbAPIList);
            }
            showNumberCountResult(ddbList);
        }
    }

    private void noOrderNumberSearch(){
        // Each call creates a new adapter, and that adapter reads ddbAPIList directly.
        mAdapter = new MyAdapter(this);

        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            protected void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(ZKCX001.this, ZKCX003.class);
                // Row position i maps to ddbAPIList entry i-1, so position 0 is not used as data
                // and position 1 opens the first filtered order.
                intent.putExtra("DDID",Util.objectTostring(ddbAPIList.get(i-1).getGUID()));
                String fwhtid = ddbAPIList.get(i-1).getFWHTID();
                // A null FWHTID is sent as an empty string, so ZKCX003 gets a string value for
                // this extra in both cases.
                fwhtid = fwhtid ==null? "":fwhtid;
                intent.putExtra("FWHTID",fwhtid);
                startActivity(intent);
            }
        });
        listView.setAdapter(mAdapter);
    }

    /**
     * The opposite of initNoOrderNumber: it shows the pager and tabs and passes the order number
     * to both fragment fields.
     */
    private void initOrderNumber(){
        listView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        stlSlidingTab.setVisibility(View.VISIBLE);
        zkcxFragment01.setOrderNumber(new String(orderNumber));
        zkcxFragment02.setOrderNumber(new String(orderNumber));
    }


    //有折扣 查询所有数据
    private void initData001(){
        // Uses the current field value here; getAPIData overwrites "Page" later with its own
        // argument.
        String pageStr = String.valueOf(page);


        pagingParam = new HashMap<String,String>();
        // Asks for up to 10000 orders in a single page, sorted descending, before the local time
        // filter narrows them.
        pagingParam.put("PageSize", "10000");
        pagingParam.put("Page", pageStr);
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");

        mapParam = new HashMap<String,Object>();
        DDB ddb =new DDB();
        ddb.setSHJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        // An operator-and-operand pair, [">=", 0]; the same list instance is set on both WSZJE and
        // WKPJE.
        List<Object> filer = new ArrayList<>();
        filer.add(">=");
        filer.add(0);
        ddb.setWSZJE(filer);
        ddb.setWKPJE(filer);
        List<String> typeList = new ArrayList<>();
        typeList.add("1");
        typeList.add("2");
        typeList.add("9");
        typeList.add("C");
        ddb.setDDLX(typeList);

        // Fixed QSSJ value, identical to the one initData002 sends.
        ddb.setQSSJ(BigInteger.valueOf(1535731200000l));
        List<DDB> areaParamlist = new ArrayList<DDB>();
        areaParamlist.add(ddb);
        // The single filter goes inside a one-element list under "DDB", and mapParam is replaced
        // as a whole.
        mapParam.put("DDB", areaParamlist);
    }

    //没折扣 查询所有数据
    private void initData002(){
        // Same request as initData001, except that the [">=", 0] pair goes on ZKJE instead of
        // WSZJE and WKPJE.
        String pageStr = String.valueOf(page);


        pagingParam = new HashMap<String,String>();
        pagingParam.put("PageSize", "10000");
        pagingParam.put("Page", pageStr);
        pagingParam.put("SortBy", "default");
        pagingParam.put("SortOrder", "desc");

        mapParam = new HashMap<String,Object>();
        DDB ddb =new DDB();
        ddb.setSHJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        List<Object> filer = new ArrayList<>();
        filer.add(">=");
        filer.add(0);
        ddb.setZKJE(filer);
        List<String> typeList = new ArrayList<>();
        typeList.add("1");
        typeList.add("2");
        typeList.add("9");
        typeList.add("C");
        ddb.setDDLX(typeList);

        ddb.setQSSJ(BigInteger.valueOf(1535731200000l));
        List<DDB> areaParamlist = new ArrayList<DDB>();
        areaParamlist.add(ddb);
        mapParam.put("DDB", areaParamlist);
    }

    /**
     * 获取服务器列表数据
     *
     */
    private void getAPIData(final int page) {
        //设置请求数据的页码
        pagingParam.put("Page", String.valueOf(page));

        // The true flag is passed to ZKCXNet unchanged; with no onFailure override here, errors go
        // to ABSHttpCallback's own handling.
        ZKCXNet.zkcxList(mapParam, pagingParam, true, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CRKModel004 rukaiDanmodle = (CRKModel004)data;
                // Replaces the ddbList field with the server's list, which initNoOrderNumber
                // reuses later when the payment type has not changed.
                ddbList = rukaiDanmodle.getDDB();
                showNumberCountResult(ddbList);
            }
        });

    }

    //将符合条件的  显示给用户
    private void showNumberCountResult(List<com.ixrirex.firstgrid.model.DDB> ddbList){
        // The parameter shadows the ddbList field; ddbAPIList is emptied first, so the argument
        // must be a different list from ddbAPIList or there would be nothing left to copy.
        ddbAPIList.clear();
        for (com.ixrirex.firstgrid.model.DDB ddb : ddbList) {
            long cjsjTime = Long.valueOf(String.valueOf(ddb.getCJSJ()));
            long start = Long.valueOf(startTime);//毫秒
            long endMillis = Long.valueOf(endTime);
            // Inclusive at both ends: with start 1000 and end 2000, CJSJ 2000 is kept and 2001 is
            // dropped. CJSJ, startTime and endTime must all parse as longs, or Long.valueOf throws
            // NumberFormatException.
            if(start <= cjsjTime && cjsjTime <= endMillis) {
                ddbAPIList.add(ddb);
            }
        }
        // mAdapter must already exist, so noOrderNumberSearch has to run before any filtering.
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Adapter over ddbAPIList; each row shows the order ID, order time, organization name, total
     * amount and two fixed discount labels.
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

        @Override
        public long getItemId(int position) {
            // Row IDs are simply the row positions.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // On first use it inflates the row and caches the view lookups in a holder; recycled
            // rows get that holder back from the view tag.
            if (convertView == null) {
                // Inflating with a null parent means the row root gets no layout parameters from a
                // parent during inflation.
                convertView = mInflater.inflate(R.layout.item_zkcx_fragment, null);
                holder = new ViewHolder();
                holder.tv_money_id = (TextView) convertView.findViewById(R.id.tv_money_id);
                holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
                holder.tv_jgmc = (TextView) convertView.findViewById(R.id.tv_jgmc);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_discount_remark = (TextView) convertView.findViewById(R.id.tv_discount_remark);
                holder.tv_discount_person = (TextView) convertView.findViewById(R.id.tv_discount_person);
                convertView.setTag(holder);
            } else {
                holder =  (ViewHolder)convertView.getTag();
            }
            //订单编号
            String GUID = String.valueOf(ddbAPIList.get(position).getGUID());
            // Each field is written only when its value is non-empty; CJSJ alone has an else
            // branch, which still writes the plain date label.
            if (!StringUtils.isEmpty(GUID)) {
                holder.tv_money_id.setText(GUID);
            }

            //下单时间
            String CJSJ = String.valueOf(ddbAPIList.get(position).getCJSJ());
            if (!StringUtils.isEmpty(CJSJ)) {
                holder.tv_unit.setText(mContext.getResources().getString(R.string.ckfh_xdrq)+Util.dateStringWithFormat(Util.objectTostring(CJSJ),"yyyy-MM-dd HH:mm"));
            }else {
                holder.tv_unit.setText(mContext.getResources().getString(R.string.ckfh_xdrq));
            }

            //机构名址
            String JSJXSMC = String.valueOf(ddbAPIList.get(position).getJSJXSMC());
            if (!StringUtils.isEmpty(JSJXSMC)) {
                holder.tv_jgmc.setText(JSJXSMC);
            }

            //ZJE zong jine
            String ZJE = String.valueOf(ddbAPIList.get(position).getZJE());
            if (!StringUtils.isEmpty(ZJE)) {
                holder.tv_money.setText(Util.fmtMicrometer(ZJE));
            }

            //折扣说明
            holder.tv_discount_remark.setText(mContext.getResources().getString(R.string.discountRemark));

            //折扣收款人
            holder.tv_discount_person.setText(mContext.getResources().getString(R.string.discountPerson));

            return convertView;
        }


    }

    /**
     * Holds the six text views of one row; MyAdapter sets the private fields directly, which the
     * enclosing class is allowed to do.
     */
    public final class ViewHolder {
        private TextView tv_money_id;
        private TextView tv_unit;
        private TextView tv_jgmc;
        private TextView tv_money;
        private TextView tv_discount_remark;
        private TextView tv_discount_person;

        public TextView getTv_money_id() {
            return tv_money_id;
        }

        public void setTv_money_id(TextView tv_money_id) {
            this.tv_money_id = tv_money_id;
        }

        public TextView getTv_unit() {
            return tv_unit;
        }

        public void setTv_unit(TextView tv_unit) {
            this.tv_unit = tv_unit;
        }

        public TextView getTv_jgmc() {
            return tv_jgmc;
        }

        public void setTv_jgmc(TextView tv_jgmc) {
            this.tv_jgmc = tv_jgmc;
        }

        public TextView getTv_money() {
            return tv_money;
        }

        public void setTv_money(TextView tv_money) {
            this.tv_money = tv_money;
        }

        public TextView getTv_discount_remark() {
            return tv_discount_remark;
        }

        public void setTv_discount_remark(TextView tv_discount_remark) {
            this.tv_discount_remark = tv_discount_remark;
        }

        public TextView getTv_discount_person() {
            return tv_discount_person;
        }

        public void setTv_discount_person(TextView tv_discount_person) {
            this.tv_discount_person = tv_discount_person;
        }
    }

    /**
     * Pager over fragmentList; titles are defined only for positions 0 and 1, and any later
     * position gets an empty title.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // fragmentList holds only zkcxFragment02, so its single tab uses the getDiscount
            // title.
            if (position == 0) {
                return getString(R.string.getDiscount);
            } else if (position == 1) {
                return getString(R.string.giveDiscount);
            } else {
                return "";
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the two cached fragment entries, then passes the key on to the base class
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //clear cache data
            SPUtils.save(mContext,"zkcx","ZKCXFragment01", (Serializable) null);
            SPUtils.save(mContext,"zkcx","ZKCXFragment02", (Serializable) null);
        }
        return super.onKeyDown(keyCode,  event);
    }


    /**
     * Request filter sent as a one-element list under "DDB". It is separate from
     * com.ixrirex.firstgrid.model.DDB, which the server returns.
     */
    public class DDB {
        /**
         * 折扣金额
         */
        private List<Object> ZKJE;
        /**
         * Both filter builders fill this from the stored organization ID.
         */
        private BigInteger SHJXSID;
        /**
         * Like ZKJE, these hold an operator and operand such as [">=", 0]; initData001 sets both
         * of them, and initData002 sets neither.
         */
        private List<Object> WSZJE;
        private List<Object> WKPJE;
        /**
         * Holds several order-type codes; both builders send 1, 2, 9 and C.
         */
        private List<String> DDLX;
        private BigInteger QSSJ;

        public List<Object> getZKJE() {
            return ZKJE;
        }

        public void setZKJE(List<Object> ZKJE) {
            this.ZKJE = ZKJE;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public List<Object> getWSZJE() {
            return WSZJE;
        }

        public void setWSZJE(List<Object> WSZJE) {
            this.WSZJE = WSZJE;
        }

        public List<Object> getWKPJE() {
            return WKPJE;
        }

        public void setWKPJE(List<Object> WKPJE) {
            this.WKPJE = WKPJE;
        }

        public List<String> getDDLX() {
            return DDLX;
        }

        public void setDDLX(List<String> DDLX) {
            this.DDLX = DDLX;
        }

        public BigInteger getQSSJ() {
            return QSSJ;
        }

        public void setQSSJ(BigInteger QSSJ) {
            this.QSSJ = QSSJ;
        }
    }

}
