/*
 * Shows a SaleReport's business-line rows as a vertical list. onCreateView reads the report and an
 * isRoll flag from the fragment arguments, copies the rows into the shared dataMap list, and hands
 * that list to a RecyclerView through the inner Adapter. Both inner adapters ignore the list
 * passed to their constructors and read the fragment's dataMap field directly, so refilling
 * dataMap is what changes what they show. Each row shows a name, an amount passed through
 * Util.getNumWithUnit, a percent, and a color swatch chosen by position.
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

public class KshbbBusinessFragment001 extends Fragment implements Serializable {
    /**
     * Every row from the report's business-line data, while dataMap holds only the rows actually
     * shown.
     */
    private List<SaleReport.GroupData> businessData;
    /**
     * When true, at most five rows are shown; it is read again from the "isRoll" argument on every
     * onCreateView.
     */
    private boolean isRoll;
    private RecyclerView recyclerView;
    /**
     * Backing list for both inner adapters. It is cleared and refilled in place and never
     * reassigned, so an adapter created earlier still sees the current rows.
     */
    private List<SaleReport.GroupData> dataMap = new ArrayList<>();
    /**
     * Created in onCreateView when absent and dropped again in onDestroyView.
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
        // line or the getBusiness_line_data call throw.
        Bundle bundle = getArguments();
        SaleReport saleReport = (SaleReport) bundle.getSerializable("data");
        isRoll = bundle.getBoolean("isRoll");
        businessData = saleReport.getBusiness_line_data();
        // Clearing first stops rows from an earlier view being appended a second time when the
        // view is rebuilt.
        if (dataMap != null) {
            dataMap.clear();
        }
        // Only lists longer than five rows can be cut. With isRoll the loop stops once five rows
        // are copied, so eight rows give dataMap rows 0 to 4. Without isRoll all eight are copied,
        // and rows 5 to 7 get the fallback color in onBindViewHolder.
        if (businessData.size() > 5) {
            List<SaleReport.GroupData> groupDataList = new ArrayList<>();
            int i = 0;

            for (SaleReport.GroupData assign : businessData) {
                if (isRoll && i == 5) {
                    break;
                }
                dataMap.add(assign);
                i += 1;
            }
            // An adapter that already exists reads dataMap, so a notify is enough. Otherwise a new
            // Adapter is built and attached to the RecyclerView inflated above.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // Lists of five rows or fewer are copied whole, whatever isRoll says.
            for (SaleReport.GroupData assign : businessData) {
                dataMap.add(assign);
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
        // Nulling the adapter makes the next onCreateView take the branch that builds a new
        // Adapter and attaches it to the new RecyclerView.
        adapter = null;
    }

    /**
     * RecyclerView adapter over the fragment's dataMap. The mapData argument is not stored;
     * context is kept for inflating rows and for looking up colors and strings.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context context;
        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<SaleReport.GroupData> mapData) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Reports the size of dataMap at the moment of the call, so any change to dataMap
            // needs a notify before the list reflects it.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Each row is read from dataMap by position. The amount is turned into text with
            // String.valueOf before Util.getNumWithUnit receives it together with the money
            // TextView.
            holder.tvSaleApartment.setText(dataMap.get(position).getName());
            String amount = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(holder.tvTotalMoney, amount, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());
            // Rows 0 to 4 each get their own color, first through fifth, and every later row
            // shares colorWeiLuKu. Such later rows exist only when isRoll is false and there are
            // more than five rows.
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
         * 获取带单位的数字描述
         */
        public String getNum(TextView tvTotalMoney, String amount) {
            // Amounts above 10000 are divided by 10000, printed with two decimals and given the
            // wangyuan suffix. For example, 123456 becomes 12.3456 and then "12.35" plus wangyuan,
            // while 20000 becomes 2.0, is trimmed to "2", and prints as "2.00". Smaller amounts
            // keep their raw text plus the yuan suffix, and text that fails to parse lands in the
            // catch, which appends yuan as well. String.format follows the default locale, so the
            // decimal separator can vary.
            try {
                Double amounts = Double.parseDouble(amount);
                if (amounts > 10000) {
                    // Trimming trailing zeros and reparsing leaves the value unchanged; the
                    // two-decimal format below decides which digits are shown.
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
            // Null or empty input returns "0" before any character is read.
            if (s == null || s.length() == 0) {
                return "0";
            }

            try {
                // Trailing zeros are removed first, then a single trailing dot, so "2.0" becomes
                // "2." and then "2", and "12.50" becomes "12.5".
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
         * Holds the four row views, looked up once when an item is inflated, so binding does not
         * repeat findViewById.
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
     * BaseAdapter variant for a ListView over the same dataMap. Like Adapter it keeps only the
     * context, and getItemId returns the position itself.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {

        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.GroupData> mapData, Context context) {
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

            // A row is inflated only when no recycled view is given. The four child lookups below
            // still run on every call because no holder is kept.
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
            // Uses the same color rule as Adapter.onBindViewHolder: positions 0 to 4 get first
            // through fifth, and later positions get colorWeiLuKu.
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

        /**
         * 获取带单位的数字描述
         */
        public String getNum(TextView tvTotalMoney, String amount) {
            // Uses the same unit rule as Adapter.getNum: above 10000 the value is shown in units
            // of 10000 with two decimals and the wangyuan suffix, and otherwise or on a parse
            // failure the yuan suffix is appended.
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
            // "" when only zeros remain.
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
