/*
 * Shows a vertical list of seller sales rows from a SaleReport passed in the fragment arguments,
 * keeping only the first five rows when the "isRoll" flag is set and there are more than five
 * sellers. onCreateView copies the chosen rows into the shared dataMap list and then hooks up the
 * RecyclerView adapter. Both inner adapters read that dataMap field directly and bind the same
 * item layout: name, amount (formatted by Util.getNumWithUnit), percent, and a marker color picked
 * by row position. Positions 0–4 get five fixed colors and every later row gets one default color.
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

public class KshbbSalerFragment001 extends Fragment implements Serializable {
    /**
     * Full seller list from the report, before any trimming to five rows.
     */
    private List<SaleReport.SalerData> typeData;
    private RecyclerView recyclerView;
    private Adapter adapter;
    /**
     * Rows actually displayed. The fragment instance keeps this list across view recreations, and
     * both adapters read it directly, so it is cleared and refilled in place rather than replaced.
     */
    private List<SaleReport.SalerData> dataMap = new ArrayList<>();
    /**
     * When true and the report has more than five sellers, only the first five are kept.
     */
    private boolean isRoll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.kshbb_fragment, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        int n = 0;
        // Requires arguments holding a SaleReport under "data"; "isRoll" defaults to false when
        // absent.
        Bundle arguments = getArguments();
        SaleReport bean = (SaleReport) arguments.getSerializable("data");
        isRoll = arguments.getBoolean("isRoll");
        typeData = bean.getSaler_data();
        // Clearing first stops rows from piling up when onCreateView runs again on the same
        // fragment instance.
        if (dataMap != null)
            dataMap.clear();
        // Example: 8 sellers with isRoll true: n runs 0..4 adding rows, and at n == 5 the loop
        // breaks, leaving 5 rows. With isRoll false, all 8 are added. With 5 or fewer sellers, the
        // else branch copies them all.
        if (typeData.size() > 5) {
            for (SaleReport.SalerData sale : typeData) {//滚动时只显示前5个
                if (!isRoll || n != 5) {
                    dataMap.add(sale);
                } else
                    break;
                n++;
            }
            // An adapter surviving from an earlier view is reused; it is notified of the refilled
            // list and attached to the newly inflated RecyclerView.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            for (SaleReport.SalerData sale : typeData) {
                dataMap.add(sale);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //报表列表适配器
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {

        private Context context;

        /**
         * Only the context is stored; the rows always come from the enclosing fragment's dataMap.
         */
        public Kshbb001FramentListViewAdapter(List<SaleReport.SalerData> dataMap, Context context) {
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as is, but its child views are looked up again on
            // every call because no holder is cached.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.kshbb_fragment001item, null);
            FGImageView ivCategory = convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = convertView.findViewById(R.id.tv_total_percent);
            tvSaleApartment.setText(dataMap.get(position).getName());
            String amount = String.valueOf(dataMap.get(position).getAmount());
            // The amount is turned into a string and passed to Util.getNumWithUnit, which fills
            // tvTotalMoney.
            Util.getNumWithUnit(tvTotalMoney, amount, context);
            tvTotalPercent.setText(dataMap.get(position).getPercent());
            // Marker color depends only on position, so rows keep the same colors whatever their
            // data.
            if (position == 0)
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            else if (position == 1)
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            else if (position == 2)
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            else if (position == 3)
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            else if (position == 4)
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            else
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));

            return convertView;
        }

        /*保留两位小数，万元、元*/
        public String getNum(TextView tv, String strJin) {
            String stringJine = "0";
            try {
                double moneyDou = Double.parseDouble(strJin);
                // Amounts above 10000 are shown in units of ten thousand. Example: "123456" gives
                // 12.3456, which stays "12.3456" after trailing-zero removal and is formatted to
                // "12.35" plus the wangyuan string. Exactly 10000 takes the else branch and
                // returns "10000" plus the yuan string.
                if (moneyDou > 10000) {
                    stringJine = removeLast0(String.valueOf(moneyDou / 10000));
                    stringJine = String.format("%.2f", Double.parseDouble(stringJine));
                    stringJine += context.getResources().getString(R.string.wangyuan);
                } else {
                    stringJine = strJin + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                return strJin + context.getResources().getString(R.string.yuan);
            }
            return stringJine;
        }

        /**
         * 去掉末尾的0，如果是.尾数的话也去掉
         */
        private String removeLast0(String s) {
            if (s == null || s.length() == 0)
                return "0";
            try {
                // Example: "12.50" becomes "12.5", and "3.0" becomes "3." and then "3" after the
                // dot check. If the string is all zeros, stripping empties it, charAt throws, and
                // the catch returns an empty string.
                while (s.charAt(s.length() - 1) == '0') {
                    s = s.substring(0, s.length() - 1);
                }
                if (s.charAt(s.length() - 1) == '.') {
                    s = s.substring(0, s.length() - 1);
                }
                return s;
            } catch (Exception e) {
                return "";
            }
        }

    }

    //报表列表适配器
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private Context context;
        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<SaleReport.SalerData> dataMap) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false gives the item RecyclerView layout
            // params without adding it to the parent; RecyclerView attaches it itself.
            View itemView = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Same binding as the list-view adapter, but the views come from the holder instead of
            // being looked up each time.
            viewHolder.tvSaleApartment.setText(dataMap.get(position).getName());
            String amount = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(viewHolder.tvTotalMoney, amount, context);
            viewHolder.tvTotalPercent.setText(dataMap.get(position).getPercent());
            // Positions 0–4 each have their own color; position 5 and beyond share colorWeiLuKu.
            if (position == 0)
                viewHolder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.first));
            else if (position == 1)
                viewHolder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.second));
            else if (position == 2)
                viewHolder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.third));
            else if (position == 3)
                viewHolder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.forth));
            else if (position == 4)
                viewHolder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.fifth));
            else
                viewHolder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));
        }

        /*保留两位小数，万元、元*/
        public String getNum(TextView tv, String strJin) {
            // Same conversion as the list-view adapter's getNum: above 10000 it divides, trims and
            // formats to two decimals with the wangyuan string; otherwise, or on a parse error, it
            // appends the yuan string to the input.
            String stringJine = "0";
            try {
                double moneyDou = Double.parseDouble(strJin);
                if (moneyDou > 10000) {
                    stringJine = removeLast0(String.valueOf(moneyDou / 10000));
                    stringJine = String.format("%.2f", Double.parseDouble(stringJine));
                    stringJine += context.getResources().getString(R.string.wangyuan);
                } else {
                    stringJine = strJin + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                return strJin + context.getResources().getString(R.string.yuan);
            }
            return stringJine;
        }

        /**
         * 去掉末尾的0，如果是.尾数的话也去掉
         */
        private String removeLast0(String s) {
            // Same trimming as the list-view adapter: trailing zeros, then a trailing dot; an
            // empty input gives "0", and a string that strips to nothing gives "".
            if (s == null || s.length() == 0)
                return "0";
            try {
                while (s.charAt(s.length() - 1) == '0') {
                    s = s.substring(0, s.length() - 1);
                }
                if (s.charAt(s.length() - 1) == '.') {
                    s = s.substring(0, s.length() - 1);
                }
                return s;
            } catch (Exception e) {
                return "";
            }
        }


        /**
         * Looks up the four item views once per inflated item, so onBindViewHolder only sets their
         * contents.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            FGImageView ivCategory;
            FGTextView tvSaleApartment;
            FGTextView tvTotalMoney;
            FGTextView tvTotalPercent;

            ViewHolder(View view) {
                super(view);
                ivCategory = view.findViewById(R.id.iv_category);
                tvSaleApartment = view.findViewById(R.id.tv_sale_apartment);
                tvTotalMoney = view.findViewById(R.id.tv_total_money);
                tvTotalPercent = view.findViewById(R.id.tv_total_percent);
            }
        }


    }


}
