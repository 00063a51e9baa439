/*
 * Shows the area rows of a SaleReport passed in the fragment arguments as a vertical RecyclerView
 * list of at most five entries. onCreateView reads the report and copies up to five GroupData rows
 * from its area data into the dataMap field. It then gives that list to the inner Adapter, which
 * binds each row's name, formatted amount, percent and a colour bar chosen by position. Both inner
 * adapters read the fragment's dataMap field directly rather than the list passed to their
 * constructors, so dataMap must be filled before the RecyclerView asks for items.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

//区域销售数据列表
public class KshbbAreaFragment001 extends Fragment implements Serializable {

    private RecyclerView recyclerView;
    /**
     * Area rows taken straight from the report; only the first five are copied into dataMap.
     */
    private List<SaleReport.GroupData> departmentData;
    /**
     * Kept between onCreateView calls so a live adapter is only notified instead of rebuilt;
     * onDestroyView sets it back to null.
     */
    private Adapter adapter;
    /**
     * Backing list for whichever adapter is attached; it is created once with the fragment, is
     * never reassigned, and is refilled on each onCreateView.
     */
    private List<SaleReport.GroupData> dataMap = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kshbb_fragment, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The arguments must carry a SaleReport under the key "data"; the cast and the
        // getArea_data call assume both are present.
        Bundle bundle = getArguments();
        SaleReport saleReport = (SaleReport) bundle.getSerializable("data");
        departmentData = saleReport.getArea_data();
        // Fields outlive the view, so the list is emptied first; without this a second
        // onCreateView would append the same rows again and show duplicates.
        if (dataMap != null) {
            dataMap.clear();
        }
        //只有大于5的时候做限制，5个以下直接全添加
        if (departmentData.size() > 5) {
            int i = 0;
            for (SaleReport.GroupData bean :departmentData) {
                // i counts the rows copied; at 5 the loop stops, so the rest of departmentData is
                // skipped and the report's order is kept.
                if (i == 5) {
                    break;
                } else {
                    dataMap.add(bean);
                    i++;
                }
            }
            // If the adapter is still set, it is only notified; after onDestroyView it is null, so
            // a new adapter is built and attached to the freshly inflated RecyclerView.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }

        } else {
            for (SaleReport.GroupData bean : departmentData) {
                dataMap.add(bean);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next onCreateView attach a new one; otherwise that call
        // would only notify the old adapter and the new RecyclerView would have none.
        adapter = null;
    }

    /**
     * A ListView-style adapter over the same dataMap; its list argument is not stored, and it
     * binds rows the same way Adapter does.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {
        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.GroupData> dataMapTmp, Context context) {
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
            // Reuses a recycled row view when one is given, but looks up its children again on
            // every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.kshbb_fragment001item, null);
            }
            FGImageView ivCategory =  convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment =  convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent =  convertView.findViewById(R.id.tv_total_percent);

            tvSaleApartment.setText(dataMap.get(position).getName());

            String amount = String.valueOf(dataMap.get(position).getAmount());

            // Util.getNumWithUnit takes the amount as a string and fills tvTotalMoney itself.
            Util.getNumWithUnit(tvTotalMoney, amount, context);

            tvTotalPercent.setText(dataMap.get(position).getPercent());

            // Colours go by row index 0 to 4; rows past 4 get no colour here, and the five-row cap
            // in onCreateView never produces them.
            if (position == 0) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (position == 1) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (position == 2){
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            } else if (position == 3){
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            } else if (position == 4){
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            }
            return convertView;
        }
    }

    /**
     * RecyclerView adapter attached by onCreateView; its item count and row data come from the
     * fragment's dataMap, and dataMapTmp is not stored.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{
        private LayoutInflater layoutInflater;
        private Context context;

        public Adapter(Context context, List<SaleReport.GroupData> dataMapTmp) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // The null check yields an empty list rather than calling size on null.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row layout params that suit the
            // RecyclerView.
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvSaleApartment.setText(dataMap.get(position).getName());

            String amount = String.valueOf(dataMap.get(position).getAmount());

            Util.getNumWithUnit(holder.tvTotalMoney, amount, context);

            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());

            // Same five-colour scheme by position as the ListView adapter, so row 0 uses
            // R.color.first.
            if (position == 0) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (position == 1) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (position == 2){
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            } else if (position == 3){
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            } else if (position == 4){
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            }
        }

        /**
         * Above 10000 it divides by 10000 and shows two decimals with the wangyuan string;
         * otherwise it appends the yuan string to the input unchanged. For example, "123456"
         * becomes 12.3456 and then "12.35" plus wangyuan, while exactly "10000" keeps the yuan
         * suffix. Text that does not parse falls back to the input plus yuan, and the textView
         * argument is not read.
         */
        public String getNum(TextView textView, String str) {
            try {
                double yuan = Double.parseDouble(str);
                String num;
                if (yuan > 10000) {
                    num = String.format("%.2f", Double.parseDouble(removeLast0(String.valueOf(yuan / 10000)))) + context.getResources().getString(R.string.wangyuan);
                }else {
                    num = str + context.getResources().getString(R.string.yuan);
                }
                return num;
            } catch (Exception e1) {
                return str + context.getResources().getString(R.string.yuan);
            }

        }
        /**
         * Strips trailing zeros and then a trailing dot, e.g. "15.0" to "15." to "15". Null or
         * empty input gives "0"; an all-zero string is emptied by the loop, so the index lookup
         * throws and the catch returns an empty string.
         */
        private String removeLast0(String number) {
            try {
                if (number == null || number.length() == 0) {
                    return "0";
                }

                while (number.charAt(number.length() - 1) == '0') {
                    number = number.substring(0, number.length() - 1);
                }
                if (number.charAt(number.length() - 1) == '.') {
                    number = number.substring(0, number.length() - 1);
                }

                return number;
            } catch (Exception e) {
                return "";
            }

        }
        /**
         * Looks up the four row views once per inflated row so onBindViewHolder does not repeat
         * the lookups.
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
    }


}
