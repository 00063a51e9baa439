/*
 * Shows a SaleReport's type rows as a vertical list. onCreateView reads the report and an isRoll
 * flag from the fragment arguments and copies the rows into the shared dataMap list. The inner
 * RecyclerView Adapter, and the BaseAdapter variant for a ListView, both read dataMap directly
 * rather than the list given to their constructors, so refilling it in place is what they render.
 * Each row shows a name, an amount passed through Util.getNumWithUnit, and a percent. Its swatch
 * is gray for rows whose id reads "B" and otherwise follows the row position.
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

public class KshbbCategoryFragment001 extends Fragment implements Serializable {
    /**
     * Every type row from the report, while dataMap holds only the rows actually shown.
     */
    private List<SaleReport.TypeData> typeData;
    /**
     * Read from the "isRoll" argument; when true, at most five rows are shown.
     */
    private boolean isRoll;
    private RecyclerView recyclerView;
    /**
     * Filled in place and never reassigned, so the kept adapter keeps reading the current rows.
     */
    private List<SaleReport.TypeData> dataMap = new ArrayList<>();
    /**
     * Built on the first onCreateView and kept afterwards, because onDestroyView leaves it set.
     */
    private Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kshbb_fragment, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The arguments must hold a SaleReport under "data"; a missing bundle or entry makes this
        // line or the getType_data call throw.
        Bundle bundle = getArguments();
        SaleReport saleReport = (SaleReport) bundle.getSerializable("data");
        isRoll = bundle.getBoolean("isRoll");
        typeData = saleReport.getType_data();
        // Cleared before refilling so that a rebuilt view does not stack rows from the previous
        // one.
        if (dataMap != null) {
            dataMap.clear();
        }
        // The list is cut only when isRoll is true and there are more than five rows. Seven rows
        // with isRoll give five shown rows, and without isRoll all seven are shown.
        if (typeData.size() > 5) {
            int i = 0;
            for (SaleReport.TypeData assign : typeData) {
                if (isRoll && i == 5) {
                    break;
                }
                dataMap.add(assign);
                i += 1;
            }
            // A kept adapter is notified of the refilled list and then set on the RecyclerView,
            // because the view inflated above starts without an adapter. The first time through, a
            // new Adapter is built and set instead.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // Lists of five rows or fewer are copied whole, whatever isRoll says.
            for (SaleReport.TypeData assign : typeData) {
                dataMap.add(assign);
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
        // The adapter is kept here, so the context it captured on its first creation stays in use
        // after the view is rebuilt.
        super.onDestroyView();
    }

    /**
     * RecyclerView adapter over the fragment's dataMap. The mapData argument is not stored;
     * context is kept for inflating rows and for looking up colors and strings.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context context;
        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<SaleReport.TypeData> mapData) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Counts whatever dataMap holds when asked, which is why the refill in onCreateView is
            // followed by a notify.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The row at position supplies the name and percent directly, while the amount goes to
            // Util.getNumWithUnit as text built by String.valueOf.
            holder.tvSaleApartment.setText(dataMap.get(position).getName());
            String amount = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(holder.tvTotalMoney, amount, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());
            // The id check runs first, so a row whose id reads "B" is gray at any position; for
            // example, a "B" row at position 0 is gray rather than first. Other rows get first
            // through fifth for positions 0 to 4 and colorWeiLuKu from position 5 onward, which
            // happens only when isRoll is false.
            if (Util.objectTostring(dataMap.get(position).getId()).equals("B")) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else if (position == 0) {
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
         * 获取带单位的数字描述
         */
        public String getNum(TextView tvTotalMoney, String amount) {
            // An amount above 10000 is shown in units of 10000 with two decimals and the wangyuan
            // suffix: 56780 becomes 5.678 and then "5.68" plus wangyuan. Exactly 10000 is not
            // above the limit, so its raw text gets the yuan suffix. Unparseable text falls into
            // the catch, which also appends yuan, and the two-decimal output uses the default
            // locale's separator.
            try {
                Double amounts = Double.parseDouble(amount);
                if (amounts > 10000) {
                    // Removing trailing zeros and parsing again keeps the same number; only the
                    // format call below limits the digits.
                    amounts = Double.parseDouble(removeLast0(String.valueOf(amounts / 10000)));
                    amount = String.format("%.2f", amounts) + context.getResources().getString(R.string.wangyuan);
                } else {
                    amount = amount + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                amount = amount + context.getResources().getString(R.string.yuan);
            }
            return amount;
        }

        /**
         * Strips trailing zeros and a trailing decimal point.
         */
        private String removeLast0(String s) {
            // Null or empty input returns "0" before any character is inspected.
            if (s == null || s.length() == 0) {
                return "0";
            }

            try {
                // Trailing zeros are cut first, then at most one dot, so "3.50" becomes "3.5", and
                // "7.0" becomes "7." and then "7".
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
         * Keeps the swatch and the three text views of one inflated row, so binding reuses them
         * instead of searching the item again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            FGImageView ivCategory;

            FGTextView tvSaleApartment;

            FGTextView tvTotalMoney;

            FGTextView tvTotalPercent;

            ViewHolder(View itemView) {
                super(itemView);
                ivCategory = (FGImageView) itemView.findViewById(R.id.iv_category);
                tvSaleApartment = (FGTextView) itemView.findViewById(R.id.tv_sale_apartment);
                tvTotalMoney = (FGTextView) itemView.findViewById(R.id.tv_total_money);
                tvTotalPercent = (FGTextView) itemView.findViewById(R.id.tv_total_percent);
            }
        }
    }

    /**
     * ListView counterpart of Adapter over the same dataMap. It stores only the context, and its
     * item id is simply the position.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {

        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.TypeData> mapData, Context context) {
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

            // Inflation happens only without a recycled view. The child lookups after it repeat on
            // every call since nothing caches them.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.kshbb_fragment001item, null);
            }

            FGImageView ivCategory = (FGImageView) convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = (FGTextView) convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = (FGTextView) convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = (FGTextView) convertView.findViewById(R.id.tv_total_percent);
            tvSaleApartment.setText(dataMap.get(position).getName());
            String amount = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(tvTotalMoney, amount, context);
            tvTotalPercent.setText(dataMap.get(position).getPercent());
            // Follows the same rule as Adapter.onBindViewHolder: an id of "B" gives gray first,
            // then positions 0 to 4 take first through fifth, and the rest take colorWeiLuKu.
            if (Util.objectTostring(dataMap.get(position).getId()).equals("B")) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else if (position == 0) {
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

        /**
         * 获取带单位的数字描述
         */
        public String getNum(TextView tvTotalMoney, String amount) {
            // Follows the same rule as Adapter.getNum: above 10000 the value is divided by 10000
            // and shown with two decimals and wangyuan, and otherwise, or on a parse failure, the
            // raw text gets yuan.
            try {
                Double amounts = Double.parseDouble(amount);
                if (amounts > 10000) {
                    amounts = Double.parseDouble(removeLast0(String.valueOf(amounts / 10000)));
                    amount = String.format("%.2f", amounts) + context.getResources().getString(R.string.wangyuan);
                } else {
                    amount = amount + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                amount = amount + context.getResources().getString(R.string.yuan);
            }
            return amount;
        }

        /**
         * Strips trailing zeros and a trailing decimal point.
         */
        private String removeLast0(String s) {
            // Trims the same way as Adapter.removeLast0, returning "0" for null or empty input and
            // "" once only zeros were present.
            if (s == null || s.length() == 0) {
                return "0";
            }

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
    }

}
