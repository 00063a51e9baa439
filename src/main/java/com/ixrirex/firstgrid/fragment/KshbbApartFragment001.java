/*
 * Shows the department rows of a SaleReport in a vertical RecyclerView. onCreateView reads the
 * report and an isRoll flag from the arguments and refills dataMap with the department entries.
 * When isRoll is set and there are more than five entries, only five are kept. It then binds the
 * retained Adapter. Both adapter classes read the enclosing dataMap field directly, so refilling
 * dataMap and notifying is what changes their rows. Row colors depend on position.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SaleReport;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门销售内容
 */
public class KshbbApartFragment001 extends Fragment implements Serializable {

    private List<SaleReport.DepartmentData> departmentData; // 需要展示的数据集合
    /**
     * Rows actually shown. This list is created once and never reassigned, so both adapters always
     * see this same instance.
     */
    private List<SaleReport.DepartmentData> dataMap = new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean isRoll;// 是否只展示前五个item
    /**
     * Kept as a field across view destruction, so a recreated view reuses it.
     */
    private Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from the XML are not applied.
        View mInflate = inflater.inflate(R.layout.kshbb_fragment, null);

        recyclerView = mInflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        //获取数据
        Bundle bundle = this.getArguments();
        // Requires arguments holding a SaleReport under the key data, with a non-null department
        // list; otherwise a NullPointerException is thrown here or just below.
        SaleReport saleReport = (SaleReport) bundle.getSerializable("data");

        isRoll = bundle.getBoolean("isRoll"); // true表示超过五个item时只展示前五个
        departmentData = saleReport.getDepartment_data();

        // Cleared first so a recreated view does not append a second copy of the rows.
        if (dataMap != null) {
            dataMap.clear();
        }
        //集合大小
        if(departmentData.size() > 5){
            int count = 0;
            for (SaleReport.DepartmentData dd : departmentData) {

                if(isRoll && count == 5){
                    break;
                }
                dataMap.add(dd);
                count++;
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
                // 视图重建后新的RecyclerView也需要绑定适配器
                recyclerView.setAdapter(adapter);
            }else{
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }

        }else{
            for (SaleReport.DepartmentData departmentData1 : departmentData) {
                dataMap.add(departmentData1);
            }
            if(adapter != null){
                adapter.notifyDataSetChanged();
                // 视图重建后新的RecyclerView也需要绑定适配器
                recyclerView.setAdapter(adapter);
            }else{
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        }

        return mInflate;
    }



    /**
     * adapter and dataMap stay alive, and the next onCreateView refreshes them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * getItemCount and onBindViewHolder read the enclosing dataMap, so the row count follows its
     * current size.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        private LayoutInflater layoutInflater;
        private Context context;

        public Adapter(Context context, List<SaleReport.DepartmentData> departmentData){
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }
        @Override
        public int getItemCount() {
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvSaleApartment.setText(dataMap.get(position).getName());
            String money = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(holder.tvTotalMoney, money, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());

            // Positions 0 to 4 get the first to fifth colors, and later rows get colorWeiLuKu.
            // That last color appears only when isRoll is false and there are more than five
            // departments.
            if (position == 0) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (position == 1) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (position == 2) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            } else if (position == 3) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            } else if (position == 4) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            } else {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));
            }
        }

        /**
         * Looks up the four row views once per inflated row, so rebinding a recycled row skips
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            FGImageView ivCategory;
            FGTextView tvSaleApartment;
            FGTextView tvTotalMoney;
            FGTextView tvTotalPercent;

            ViewHolder(View itemView) {
                super(itemView);
                ivCategory = itemView.findViewById(R.id.iv_category);
                tvSaleApartment = itemView.findViewById(R.id.tv_sale_apartment);
                tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
                tvTotalPercent = itemView.findViewById(R.id.tv_total_percent);
            }
        }

        /**
         * Amounts above 10000 are divided by 10000, trimmed, formatted to two decimals and
         * suffixed with the wangyuan string. Other amounts, and unparsable text, keep the original
         * text plus the yuan string. Example: 123456 becomes 12.3456 and is shown as 12.35 plus
         * wangyuan; exactly 10000 stays 10000 plus yuan.
         */
        public String getNum(TextView textView, String money) {
            try {
                double doubleInt = Double.parseDouble(money);// 原始数据转为double
                if (doubleInt > 10000) {
                    return String.format("%.2f", Double.parseDouble(removeLast0(String.valueOf(doubleInt / 10000))))
                            + context.getResources().getString(R.string.wangyuan);
                } else {
                    return money + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                return money + context.getResources().getString(R.string.yuan);
            }
        }

        // 除去double类型小数点后多余的0
        private String removeLast0(String num) {
            try {
                // Example: 3.0 loses its trailing 0, giving 3., then its dot, giving 3. A string
                // made only of zeros empties, and the catch then returns an empty string.
                if (num == null || num.length() == 0) {
                    return "0";
                }
                while (num.charAt(num.length() - 1) == '0') {
                    num = num.substring(0, num.length() - 1);
                }
                if (num.charAt(num.length() - 1) == '.') {
                    num = num.substring(0, num.length() - 1);
                }
                return num;
            } catch (Exception e) {
                return "";
            }
        }


    }

    /**
     * ListView form of the same row binding, also reading the enclosing dataMap.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {

        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.DepartmentData> dataMap, Context context){
            this.context = context;
        }

        @Override
        public int getCount() {
            return dataMap.size();
        }

        @Override
        public Object getItem(int position) {
            return dataMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // 实例化视图
            if (convertView == null) {
                // Inflated only when there is no convertView to recycle. The four views are looked
                // up on every call because no holder is kept.
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.kshbb_fragment001item, null);
            }

            FGImageView ivCategory = convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = convertView.findViewById(R.id.tv_total_percent);

            tvSaleApartment.setText(dataMap.get(position).getName());

            String money = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(tvTotalMoney, money, context);
            tvTotalPercent.setText(dataMap.get(position).getPercent());

            // Same position-based coloring as Adapter.onBindViewHolder.
            if (position == 0) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (position == 1) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (position == 2) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            } else if (position == 3) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            } else if (position == 4) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            } else {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));
            }

            return convertView;
        }

    }
}
