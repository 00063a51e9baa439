/*
 * Shows the hospital ranking from a SaleReport as a vertical RecyclerView list of at most five
 * rows. Each row has a name, an amount, a percent and a rank colour. onCreateView reads the report
 * from the fragment arguments. It refills the shared dataMap field with the first five hospital
 * entries, or with all of them when there are five or fewer, and gives that list to Adapter. The
 * inner adapters read dataMap through the fragment, so refilling it and calling
 * notifyDataSetChanged changes what they show.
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

//科室火爆榜
public class KshbbHospitalFragment001 extends Fragment implements Serializable {
    /**
     * Hospital entries from getHospital_data, reloaded on every onCreateView.
     */
    private List<SaleReport.GroupData> departmentData;
    /**
     * The displayed rows, never more than five. It is cleared and refilled on each onCreateView
     * and read by both inner adapters through this field.
     */
    private List<SaleReport.GroupData> dataMap = new ArrayList<SaleReport.GroupData>();
    private RecyclerView recyclerView;

    /**
     * Kept across view creations, so a recreated view reuses the same adapter.
     */
    private Adapter adapter;

    public KshbbHospitalFragment001() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires arguments holding a SaleReport under "data" with a non-null hospital list; if
     * either is missing, the dereferences below throw NullPointerException. There is no isRoll
     * flag here, so the cap of five always applies.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kshbb_fragment, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        //取得热销排行数据
        Bundle bundle = getArguments();
        SaleReport saleReport = (SaleReport) bundle.getSerializable("data");
        departmentData = saleReport.getHospital_data();

        // Clearing keeps rows from a previous view creation from being appended again.
        if (null != dataMap){
            dataMap.clear();
        }

        // Example: 9 entries add indices 0 to 4 and the loop breaks when i reaches 5; 3 entries go
        // through the else branch and all 3 are added.
        if (departmentData.size() > 5){
            int i = 0;
            for (SaleReport.GroupData  dealerSaleDatum : departmentData) {
                if (i != 5) {
                    dataMap.add(dealerSaleDatum);
                    i++;
                } else {
                    break;
                }
            }
            // Reuses the adapter from an earlier view creation, signals the refilled list and attaches it to the new view.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            for (SaleReport.GroupData  dealerSaleDatum : departmentData) {
                dataMap.add(dealerSaleDatum);
            }
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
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
    }

    /**
     * RecyclerView adapter that reads the fragment's dataMap field for its count and row contents.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private Context context;
        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<SaleReport.GroupData> dataMap) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Gives zero rows when dataMap is null.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false, the RecyclerView adds the row itself.
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvSaleApartment.setText(dataMap.get(position).getName());
            String num = String.valueOf(dataMap.get(position).getAmount());
            TextView textView = holder.tvTotalMoney;
            Util.getNumWithUnit(textView, num, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());
            // 设置每组数据前面色块颜色
            if (0 == position) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (1 == position) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (2 == position) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            }else if (3 == position) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            }else if (4 == position) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            }
        }

        /**
         * Turns an amount's text into display text. Above 10000 it is divided by 10000, trimmed by
         * removeLast0, printed with two decimals and followed by the wangyuan string. At or below
         * 10000, or when parsing fails, the text is kept and the yuan string appended. Example:
         * "50000" gives 5.0, then "5", then "5.00" plus wangyuan.
         */
        public String getNum(TextView tv, String totalMoney) {
            double total = 0;
            try {
                total = Double.parseDouble(totalMoney);
                if (total > 10000) {
                    double dbh = total / 10000f;
                    String first = removeLast0(String.valueOf(dbh));
                    double conversion = Double.parseDouble(first);
                    String last = String.format("%.2f", conversion)+context.getResources().getString(R.string.wangyuan);
                    return last;
                } else {
                    return totalMoney+context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                return totalMoney+context.getResources().getString(R.string.yuan);
            }
        }

        /**
         * Removes trailing '0' characters and then one trailing '.', e.g. "5.0" to "5" and "1.230"
         * to "1.23". Null or empty gives "0"; an all-zero string empties out, so charAt(-1) throws
         * and "" is returned.
         */
        private String removeLast0(String big) {
            if (big == null || big.length() == 0) {
                return "0";
            } else {
                try {
                    while (big.charAt(big.length() - 1) == '0') {
                        big = big.substring(0, big.length() - 1);
                    }
                    if (big.charAt(big.length() - 1) == '.') {
                        return big.substring(0, big.length() - 1);
                    }
                    return big;
                } catch (Exception e) {
                    return "";
                }
            }
        }


        /**
         * Holds the four row views, found once when the row is inflated.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            FGImageView ivCategory;
            FGTextView tvSaleApartment;
            FGTextView tvTotalMoney;
            FGTextView tvTotalPercent;

            public ViewHolder(View itemView) {
                super(itemView);
                ivCategory = itemView.findViewById(R.id.iv_category);
                tvSaleApartment = itemView.findViewById(R.id.tv_sale_apartment);
                tvTotalMoney = itemView.findViewById(R.id.tv_total_money);
                tvTotalPercent = itemView.findViewById(R.id.tv_total_percent);
            }
        }
    }

    /**
     * ListView counterpart of Adapter over the same dataMap field; it looks the row views up again
     * on every getView call.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {

        private Context context;
        public Kshbb001FramentListViewAdapter(List<SaleReport.GroupData> dataMap, Context context) {
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView passes one; otherwise inflates a new one.
            if (null == convertView){
                convertView = LayoutInflater.from(context).inflate(R.layout.kshbb_fragment001item, null);
            }

            FGImageView ivCategory = convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = convertView.findViewById(R.id.tv_total_percent);

            tvSaleApartment.setText(dataMap.get(position).getName());
            TextView textView = tvTotalMoney;
            Util.getNumWithUnit(textView, String.valueOf(dataMap.get(position).getAmount()), context);
            tvTotalPercent.setText(dataMap.get(position).getPercent());
            // 设置每组数据前面色块颜色
            if (0 == position) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (1 == position) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (2 == position) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            }else if (3 == position) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            }else if (4 == position) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // No null check: dataMap is created with the fragment and never reassigned in this
            // class.
            return dataMap.size();
        }

        @Override
        public Object getItem(int position) {
            return dataMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }
    }

}
