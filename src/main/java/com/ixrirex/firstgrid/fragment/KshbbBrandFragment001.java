/*
 * Shows the brand rows of a SaleReport from the fragment arguments as a vertical RecyclerView
 * list. An isRoll flag in the same arguments decides the length: with isRoll set, lists of more
 * than five rows are cut to the first five, and without it every row is shown. onCreateView
 * refills the fragment's dataMap field from the report and attaches the inner Adapter. Like the
 * ListView-style adapter, that Adapter reads dataMap directly and binds each row's name, formatted
 * amount, percent and a colour chosen by position. Rows past the fifth get a single shared colour.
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

/*品牌销售数据列表*/
public class KshbbBrandFragment001 extends Fragment implements Serializable {
    private RecyclerView recyclerView;
    /**
     * Brand rows straight from the report; how many reach dataMap depends on isRoll.
     */
    private List<SaleReport.GroupData> brandData;
    /**
     * Kept across view recreation; onDestroyView does not clear it, so a second onCreateView
     * reuses this instance and attaches it again.
     */
    private Adapter adapter;
    /**
     * Backing list read by both adapters; it is created once, never reassigned, and cleared and
     * refilled on each onCreateView.
     */
    private List<SaleReport.GroupData> dataMap = new ArrayList<>();
    /**
     * Holds the report from the latest arguments; it is replaced on every onCreateView.
     */
    private SaleReport saleReport;
    /**
     * Read from the "isRoll" argument; a missing key reads as false, which shows all rows.
     */
    private boolean isRoll;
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
        // The arguments must carry a SaleReport under "data"; the cast and getBrand_data assume it
        // is there.
        Bundle bundle = getArguments();
        if (saleReport != null) {
            saleReport = null;
        }
        saleReport = (SaleReport) bundle.getSerializable("data");
        isRoll = bundle.getBoolean("isRoll");
        brandData = saleReport.getBrand_data();
        // Emptied first because fields outlive the view; otherwise recreating the view would
        // append the brand rows a second time.
        if (dataMap != null) {
            dataMap.clear();
        }
        //只有大于5的时候做限制，5个以下直接全添加
        if (brandData.size() > 5) {
            int i = 0;
            for (SaleReport.GroupData bean : brandData) {
                // 是否需要滚动
                if (isRoll) {
                    // i counts rows copied while isRoll holds; at 5 the loop breaks and the
                    // remaining brands are skipped in report order.
                    if (i == 5) {
                        break;
                    } else {
                        dataMap.add(bean);
                        i++;
                    }
                } else {
                    dataMap.add(bean);
                }
            }
            // When the adapter survives from an earlier view, setAdapter attaches it to the newly
            // inflated RecyclerView; notifying alone would leave that view empty.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }

        } else {
            for (SaleReport.GroupData bean : brandData) {
                dataMap.add(bean);
            }
            if (adapter != null) {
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
     * A ListView-style adapter over dataMap; the list argument is not stored, and binding matches
     * Adapter, including the fallback colour.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {
        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.GroupData> dataMapTmp, Context context) {
            this.context = context;

        }

        @Override
        public int getCount() {
            // The count is the size of dataMap at call time, so it reflects the latest refill in
            // onCreateView.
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

        /**
         * Values above 10000 are divided by 10000 and shown to two decimals with the wangyuan
         * string; others keep the input text plus the yuan string. For example, "250000" gives
         * 25.0, trimmed to "25", shown as "25.00" plus wangyuan. Text that does not parse returns
         * the input plus yuan, and textView is not read.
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
            } catch (Exception e) {
                return str + context.getResources().getString(R.string.yuan);
            }

        }

        /**
         * Drops trailing zeros and then a dot, e.g. "3.50" to "3.5" and "25.0" to "25". Null or
         * empty input gives "0"; an all-zero string empties, throws at the index lookup, and
         * returns an empty string from the catch.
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
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a row only when no recycled view is given; the children are looked up
                // on every call.
                convertView = LayoutInflater.from(context).inflate(R.layout.kshbb_fragment001item, null);
            }
            FGImageView ivCategory =  convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment =  convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent =  convertView.findViewById(R.id.tv_total_percent);

            tvSaleApartment.setText(dataMap.get(position).getName());

            Util.getNumWithUnit(tvTotalMoney, String.valueOf(dataMap.get(position).getAmount()), context);

            tvTotalPercent.setText(dataMap.get(position).getPercent());

            // Rows 0 to 4 get distinct colours and every later row gets colorWeiLuKu, so a reused
            // row view never keeps an earlier row's colour.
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
            } else {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));
            }
            return convertView;
        }
    }

    /**
     * RecyclerView adapter attached in onCreateView; it takes its items from the fragment's
     * dataMap, and dataMapTmp is not kept.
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
            // The null check yields zero items rather than calling size on null.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with parent but without attaching gives the row layout params from the
            // RecyclerView.
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvSaleApartment.setText(dataMap.get(position).getName());

            String str = String.valueOf(dataMap.get(position).getAmount());


            // The amount is passed as a string, and Util.getNumWithUnit writes the formatted text
            // into tvTotalMoney.
            Util.getNumWithUnit(holder.tvTotalMoney, str, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());

            // When isRoll is off, more than five rows can appear, so the else branch gives each of
            // them colorWeiLuKu and resets holders recycled from the first five.
            if (position == 0) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            } else if (position == 1) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            } else if (position == 2){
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
         * Same formatting as the ListView adapter's getNum: e.g. "8000" stays "8000" plus yuan
         * because only values strictly above 10000 switch to wangyuan.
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
            } catch (Exception e) {
                return str + context.getResources().getString(R.string.yuan);
            }

        }
        /**
         * Trims trailing zeros and then a trailing dot, so "12.0" becomes "12". Null or empty
         * gives "0"; an all-zero input ends in the catch and returns "".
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
         * Looks up the four row views once per inflated row so each bind only sets text and
         * colour.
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
