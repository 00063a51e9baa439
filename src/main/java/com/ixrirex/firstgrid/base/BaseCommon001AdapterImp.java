/*
 * An abstract list adapter that turns records of type T into rows of one shared row layout, plus
 * the callback interface each module uses to describe its rows. getView inflates item_order_list
 * only when the ListView has no row to recycle. It caches that row's child views in a ViewHolder
 * stored as the row's tag, then passes the record and holder to the subclass's bindViewHolder. The
 * controller given at construction is kept in moduleController so subclasses can read module
 * settings while binding. The two enums are the value sets returned by getExtraTopInfoType and
 * getDBInfoType.
 */
package com.ixrirex.firstgrid.base;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;
import java.util.Objects;

/**
 * 所有单据模块，列表样式都是一样的。
 * 前缀为Common001的就是代表该列表样式的fragment。
 */
public abstract class BaseCommon001AdapterImp<T> extends BaseAdapter {


    protected Context context;
    /**
     * Held by reference as passed in; a null list makes getCount report zero rows.
     */
    protected List<T> objects;
    protected LayoutInflater layoutInflater;
    /**
     * The constructor checks it for null; subclasses consult it in bindViewHolder for per-module
     * choices such as status text and colour.
     */
    protected ModuleController moduleController;


    public BaseCommon001AdapterImp(Context context, List<T> objects, ModuleController<T> controller) {
        this.context = context;
        this.objects = objects;
        this.moduleController = controller;
        // Built once from the context and reused by every getView call.
        layoutInflater = LayoutInflater.from(context);



        // The check runs after the fields are assigned, so a null controller throws
        // NullPointerException with the message "forModuleImp null" and the caller never receives
        // the adapter.
        Objects.requireNonNull(controller, "forModuleImp null");
    }


    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, position must lie in 0..size-1 or List.get throws
        // IndexOutOfBoundsException.
        return objects == null ? null : objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an item's id changes when rows are inserted or
        // removed above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        T t = objects.get(position);

        ViewHolder holder = null;

        // A new row is inflated and its children looked up only when no recycled row is offered;
        // otherwise the holder kept in the tag is reused, which avoids repeated findViewById calls
        // while scrolling.
        if (convertView == null) {
            // Inflated without a parent, so layout_* attributes on the row's root element are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.item_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled holders still show the previous item's values, so bindViewHolder must set every
        // view it uses, including visibility, for each item.
        this.bindViewHolder(t, holder);

        return convertView;
    }




    /**
     * Called once per getView with the item at that position and a holder whose views all belong
     * to the same row.
     */
    protected abstract void bindViewHolder(T t, ViewHolder holder);




    /**
     * Per-module settings queried while binding rows; BaseCommon001Fragment implements it, so each
     * list screen answers these questions about itself.
     */
    public interface ModuleController<T> {



        /**
         * 无论是DBModule还是非DBModule，都需要配置该变量
         * @return 左上角额外的信息类型
         */
        ExtraTopInfoType getExtraTopInfoType();


        /**
         * 是否为DBModule
         * @return true or false
         */
        boolean isDBModule();

        /**
         * 如果是DBModule，能否申请库存发生交易
         * @return true or false
         */
        boolean isTransform();

        /**
         * 如果是DBModule，库存详情需要展示仓库入库哪些信息
         * @return 类型
         */

        DBInfoType getDBInfoType();


        /**
         * 停启业务需求
         * @return true or false
         */
        boolean isShowStatus();


        /**
         * 当isShowStatus()返回true的时候才会有效，获得状态字符串
         */
        String getStatus(T t);


        /**
         * 当isShowStatus()返回true的时候才会有效，获得状态色值
         */
        @ColorInt
        int getStatusColor(T t);


        /**
         * 是否需要获得公司名字
         * @return true or false
         */
        boolean isNeedExtraTopInfo();

         /**
          * 公司名字，当isNeedExtraTopInfo()返回true的时候才会有效
          */
        String getCompanyName(T t);


    }



     /**
      * Holds references to the child views of one inflated item_order_list row, looked up once in
      * the constructor.
      */
     static class ViewHolder{

        FGTextView tvOrderId;//订单号
        TextView tvOrderType;//订单类型
        TextView tvServiceTag;//售后单
        TextView tvTransformTag;//申调
        TextView tvSiblingTag;//同机组标签
        TextView tvBoxTag;//箱管标签
        ImageView iconOverdue;//紧急图标
        FGTextView tvExtraTopInfo;
        FGTextView tvCompanyName;//公司名

        LinearLayout layoutNormal;//常规单信息的整个布局
        FGTextView tvBuyer;//采购单位
        FGTextView tvHospitalName;//医院名
        FGTextView tvDoctorName;
        FGTextView tvOperationDate;//手术 下单
        FGTextView tvNeedArriveTimeOperation;//手术 下单到货时间
        FGTextView tvProductType;//产品类型
        FGTextView tvOperationName;//手术名

        LinearLayout layoutOperation;//手术信息区整个布局

        ImageView iconAlloctIn;
        FGTextView tvAlloctIn;
        LinearLayout layoutAlloctIn;//调拨信息整个布局

        ImageView iconAlloctOut;
        FGTextView tvAlloctOut;
        LinearLayout layoutAlloctOut;//调拨信息整个布局
        LinearLayout layoutWarehoouse;//入库信息

        FGTextView tvNeedArriveTimeAllocation;//调拨单据下单到货时间
        LinearLayout layoutAllocation;//调拨信息区整个布局


        FGTextView tvCreateTime;//创建时间

        FGTextView tvStatus;//停启用状态




        /**
         * Each cast assumes the id maps to a view of that type; a mismatch throws
         * ClassCastException when the row is first inflated.
         */
        ViewHolder(View view){
            tvOrderId = (FGTextView) view.findViewById(R.id.tv_order_id);
            tvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
            tvServiceTag = (TextView) view.findViewById(R.id.tv_service_tag);
            tvTransformTag = (TextView) view.findViewById(R.id.tv_transform_tag);
            tvSiblingTag = (TextView) view.findViewById(R.id.tv_tongji_tag);
            tvBoxTag = (TextView) view.findViewById(R.id.tv_box_tag);
            iconOverdue = (ImageView) view.findViewById(R.id.icon_overdue);
            tvExtraTopInfo = (FGTextView) view.findViewById(R.id.tv_extra_top_info);
            // This id and the one for tvStatus come from the com.ixrirex.firstgrid_android R class,
            // not com.ixrirex.firstgrid.R. findViewById returns null when an id is not in
            // item_order_list.
            tvCompanyName = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_company_name);

            layoutNormal = (LinearLayout) view.findViewById(R.id.layout_normal);
            tvBuyer = (FGTextView) view.findViewById(R.id.tv_buyer);
            tvHospitalName = (FGTextView) view.findViewById(R.id.tv_hospital_name);
            tvDoctorName = (FGTextView) view.findViewById(R.id.tv_doctor_name);
            tvOperationDate = (FGTextView) view.findViewById(R.id.tv_operation_date);
            tvNeedArriveTimeOperation = (FGTextView) view.findViewById(R.id.tv_need_arrive_time_operation);
            tvProductType = (FGTextView) view.findViewById(R.id.tv_product_type);
            tvOperationName = (FGTextView) view.findViewById(R.id.tv_operation_name);


            layoutOperation = (LinearLayout) view.findViewById(R.id.layout_operation);


            iconAlloctIn = (ImageView) view.findViewById(R.id.icon_alloct_in);
            tvAlloctIn = (FGTextView) view.findViewById(R.id.tv_alloct_in);
            layoutAlloctIn = (LinearLayout) view.findViewById(R.id.layout_alloct_in);


            iconAlloctOut = (ImageView) view.findViewById(R.id.icon_alloct_out);
            tvAlloctOut = (FGTextView) view.findViewById(R.id.tv_alloct_out);
            layoutAlloctOut = (LinearLayout) view.findViewById(R.id.layout_alloct_out);
            layoutWarehoouse = (LinearLayout) view.findViewById(R.id.layout_warehoouse);


            tvNeedArriveTimeAllocation = (FGTextView) view.findViewById(R.id.tv_need_arrive_time_allocation);
            layoutAllocation = (LinearLayout) view.findViewById(R.id.layout_allocation);


            tvCreateTime = (FGTextView) view.findViewById(R.id.tv_create_time);

            tvStatus = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_status);


        }
    }




    /**
     * The kinds of extra information shown at the top left of a row, returned by
     * getExtraTopInfoType.
     */
    public enum ExtraTopInfoType{
        WLDH,//物流单号
        FPDID//发票DID
    }

    /**
     * Which warehouse movement details an inventory module shows, returned by getDBInfoType.
     */
    public enum DBInfoType{
        ALL,
        IN,
        OUT
    }

}
