/*
 * Shows an order's detail. It reads the order id and a status title from the launching intent,
 * requests the order with a loading indicator, and fills the header text views from the returned
 * order. onCreate fixes the order: layout and binding first, then reading the intent, then the
 * navigation callbacks, then the request that uses the parsed id. A nested adapter renders product
 * rows from ddbAPIList through a ViewHolder, and isThrough picks one of two row layouts.
 */
package com.ixrirex.firstgrid.activity.jydd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel002;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class JYDD003 extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so each id must exist in jydd_003 with a
     * matching view type.
     */
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    @BindView(R.id.tv_ddzt_wz)
    FGTextView tvDdztwz;
    @BindView(R.id.tv_ddh_wz)
    FGTextView tvDdhwz;
    @BindView(R.id.tv_xdrq_wz)
    FGTextView tvXdrqwz;
    @BindView(R.id.tv_ddh)
    FGTextView tvDdh;
    @BindView(R.id.tv_xdrq)
    FGTextView tvXdrq;
    @BindView(R.id.tv_ddlx)
    FGTextView tvDdlx;
    @BindView(R.id.tv_ddzt)
    FGTextView tvDdzt;
    @BindView(R.id.tv_business_line)
    FGTextView tvBusinessLine;
    @BindView(R.id.tv_line_value)
    FGTextView tvLineValue;
    @BindView(R.id.tv_product_type)
    FGTextView tvProductType;
    @BindView(R.id.tv_product_value)
    FGTextView tvProductValue;
    @BindView(R.id.tv_brand)
    FGTextView tvBrand;
    @BindView(R.id.tv_brand_value)
    FGTextView tvBrandValue;
    @BindView(R.id.tv_operation_type)
    FGTextView tvOperationType;
    @BindView(R.id.tv_operation_value)
    FGTextView tvOperationValue;
    @BindView(R.id.tv_suit_value)
    FGTextView tvSuitValue;
    @BindView(R.id.tv_cgs)
    FGTextView tvCgs;
    @BindView(R.id.tv_cgswz)
    FGTextView tvCgswz;
    @BindView(R.id.tv_address_tag)
    FGTextView tvAddressTag;
    @BindView(R.id.tv_address)
    FGTextView tvAddress;
    @BindView(R.id.tv_address_below)
    FGTextView tvAddressBelow;
    @BindView(R.id.tv_name_tag)
    FGTextView tvNameTag;
    @BindView(R.id.tv_name)
    FGTextView tvName;
    @BindView(R.id.tv_phone)
    FGTextView tvPhone;
    @BindView(R.id.tv_deliver_time_tag)
    FGTextView tvDeliverTimeTag;
    @BindView(R.id.tv_deliver_time)
    FGTextView tvDeliverTime;
    @BindView(R.id.tv_reamrk)
    FGTextView tvReamrk;
    @BindView(R.id.tv_remark_msg)
    FGTextView tvRemarkMsg;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.ll_orderDetail)
    LinearLayout llOrderDetail;
    @BindView(R.id.xt)
    View xt;
    @BindView(R.id.imageView6)
    FGImageView imageView6;
    /**
     * Set to this activity in onCreate and used to reach string resources.
     */
    private Context mContext;
    /**
     * The order id, parsed from the "DDID" extra and sent as the "ID" request parameter.
     */
    private BigInteger element;
    /**
     * Shown as the status text in the header instead of a value from the response.
     */
    private String title;
    /**
     * The adapter reads this list live by position, so rows reflect whatever it holds at render
     * time.
     */
    private List<DDSPGLB> ddbAPIList= new ArrayList<>();//商品信息列表
    /**
     * Chooses both the row layout and which holder fields are filled. It must not change while
     * rows exist, because a reused row inflated under the other value lacks the text views the
     * current value needs.
     */
    private boolean isThrough;//是否通货

    private MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jydd_003);
        // Binding needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);

        mContext = this;
        initView();
        initEvent();
        // Runs last because the request needs the id that initView parsed.
        initData();
    }

    private void initView() {
        // new BigInteger throws if the extra is missing or is not a decimal integer string, such
        // as "1024".
        element = new BigInteger(getIntent().getStringExtra("DDID"));
        title = getIntent().getStringExtra("title");

        // The navigation bar always shows the fixed order-detail string; the intent's title goes
        // to the status field instead.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.orderDetail));
    }

    private void initEvent() {
        // Back finishes the activity; the right button does nothing here.
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initData() {

        //请求网络 显示加载。。。。。
        setProgressBar("");

        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("ID", element);
        GJDDNet.GetToolsOrderDetail(null, requestParamMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                // The response is expected to be a GJModel002; any other type throws a
                // ClassCastException here.
                GJModel002 model002 = (GJModel002) response;
                // The progress bar is closed whether or not an order is present; only an order
                // fills the header.
                closeProgress();
                if (model002 != null && model002.getOrder() != null) {
                    showHeadView(model002.getOrder());
                }
            }

            @Override
            public void onFailure(long error, String message) {
                super.onFailure(error, message);
                //关闭加载。。。。。。
                closeProgress();
                // On failure, the message passed to the callback is shown as a toast.
                ToastUtil.showToast(message);
            }
        });
    }

    //顶部显示
    private void showHeadView(GJModel001.OrderBean ddb) {
        tvDdzt.setText(title);
        tvDdh.setText(String.valueOf(ddb.getGUID()));
        // The creation time is turned into a string and then reformatted as yyyy-MM-dd.
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvLineValue.setText(ddb.getYWXMC());
        tvProductValue.setText(ddb.getSSLXMC());
        tvBrandValue.setText(ddb.getPPMC());
        tvOperationValue.setText(ddb.getSSMC());

        //套装数量
        if (!StringUtils.isEmpty(String.valueOf(ddb.getTZSL()))) {
            tvSuitValue.setText(String.valueOf(ddb.getTZSL()));
        }

        //产供商
        tvCgs.setText(ddb.getSHJXSMC());

        //姓名
        tvName.setText(ddb.getSHLXR());
        //电话
        if (ddb.getSHLXRDH() != null) {
            // A null phone leaves the text the layout already holds.
            tvPhone.setText(ddb.getSHLXRDH());
        }
        //地址
        if (!StringUtils.isEmpty(ddb.getSHDZ())) {
            // The address is split on newlines. The first piece goes to tvAddress and the second
            // to tvAddressBelow; the counter starts at -1 and is raised before each test. For
            // "Road 1\nBuilding 2\nRoom 3", the views show "Road 1" and "Building 2", and "Room 3"
            // is not shown.
            String[] temp = ddb.getSHDZ().split("\n");
            int i = -1;
            for (String letter : temp) {
                i++;
                if (i == 0) {
                    tvAddress.setText(letter);
                } else if (i == 1) {
                    tvAddressBelow.setText(letter);
                }
            }
        }

        tvRemarkMsg.setText(ddb.getDDMS()); // 订单描述

        //送货日期
        if (ddb.getDHRQ()!=null) {//送货日期
            // The delivery date is formatted only when present; otherwise the layout's text stays.
            tvDeliverTime.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd"));
        }
    }

    //内部类
    public final class ViewHolder {
        private FGTextView tv_wlbh;//物料编号
        private FGTextView tv_spmc;//商品名称
        private FGTextView tv_spms;//商品描述
        private FGTextView tv_fhsl;//发货数量
        private FGTextView tv_ylk;//已拉卡
        private FGTextView tv_number;//数量

        public FGTextView getTv_wlbh() {
            return tv_wlbh;
        }

        public void setTv_wlbh(FGTextView tv_wlbh) {
            this.tv_wlbh = tv_wlbh;
        }

        public FGTextView getTv_spmc() {
            return tv_spmc;
        }

        public void setTv_spmc(FGTextView tv_spmc) {
            this.tv_spmc = tv_spmc;
        }

        public FGTextView getTv_spms() {
            return tv_spms;
        }

        public void setTv_spms(FGTextView tv_spms) {
            this.tv_spms = tv_spms;
        }

        public FGTextView getTv_fhsl() {
            return tv_fhsl;
        }

        public void setTv_fhsl(FGTextView tv_fhsl) {
            this.tv_fhsl = tv_fhsl;
        }

        public FGTextView getTv_ylk() {
            return tv_ylk;
        }

        public void setTv_ylk(FGTextView tv_ylk) {
            this.tv_ylk = tv_ylk;
        }

        public FGTextView getTv_number() {
            return tv_number;
        }

        public void setTv_number(FGTextView tv_number) {
            this.tv_number = tv_number;
        }
    }

    //内部类  适配器
    private class MyAdapter extends BaseAdapter implements Serializable {

        private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局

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
            // Uses the row's position as its id, so ids are not stable across list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                if (isThrough) {
                    //通货的显示
                    convertView = mInflater.inflate(R.layout.bhcg_through_item, null);
                } else {
                    convertView = mInflater.inflate(R.layout.bhcg_detail_item, null);
                }
                holder = new ViewHolder();

                /**得到控件*/
                holder.tv_wlbh = (FGTextView) convertView.findViewById(R.id.tv_wlbh);//物料编号
                holder.tv_spmc = (FGTextView) convertView.findViewById(R.id.tv_spmc);//商品名称
                holder.tv_spms = (FGTextView) convertView.findViewById(R.id.tv_spms);//商品描述
                if (isThrough) {
                    holder.tv_fhsl = (FGTextView) convertView.findViewById(R.id.tv_fhsl);//发货数量
                    holder.tv_ylk = (FGTextView) convertView.findViewById(R.id.tv_ylk);//已拉卡
                } else {
                    holder.tv_number = (FGTextView) convertView.findViewById(R.id.tv_number);//数量
                }
                convertView.setTag(holder);

            } else {
                // A reused row already carries the holder that was stored with setTag when it was
                // inflated.
                holder = (ViewHolder) convertView.getTag();
            }

            if (isThrough) {
                //通货
                holder.tv_wlbh.setText(ddbAPIList.get(position).getSPBH());//物料编号
                // The shipped count is the quantity minus the carded count, each parsed from its
                // string form. With SL 10 and JSZSL 3, it shows 7 shipped and 3 carded. A null
                // value becomes "null" and parseInt throws a NumberFormatException.
                int i = Integer.parseInt(String.valueOf(ddbAPIList.get(position).getSL()));
                int i2 = Integer.parseInt(String.valueOf(ddbAPIList.get(position).getJSZSL()));
                holder.tv_fhsl.setText(String.valueOf(i - i2));//发货数量
                holder.tv_ylk.setText(String.valueOf(ddbAPIList.get(position).getJSZSL()));//已拉卡

            } else {
                // Normal rows prefix the goods-number label to the item code and show the quantity
                // as "x" plus SL, so SL 5 shows "x5".
                holder.tv_wlbh.setText(mContext.getResources().getString(R.string.goodsNum) + ddbAPIList.get(position).getSPBH());//物料编号
                holder.tv_number.setText("x" + ddbAPIList.get(position).getSL());//数量
            }
            // Name and description are set for both layouts, since both holders bind these views.
            holder.tv_spmc.setText(ddbAPIList.get(position).getSPMC());//商品名称
            holder.tv_spms.setText(ddbAPIList.get(position).getSPMS());//商品描述

            return convertView;
        }
    }
}
