/*
 * Shows the dealer ranking from a SaleReport as a vertical RecyclerView list. Each row has a name,
 * an amount, a percent and a coloured block marking its rank. onCreateView reads the report and an
 * isRoll flag from the fragment arguments. It copies the dealer entries into the shared dataMap
 * field: only the first five when isRoll is set and there are more than five, otherwise all of
 * them. It then hands that list to Adapter. Both inner adapters and showDataInfo read dataMap
 * through the fragment field, so refilling it and calling notifyDataSetChanged changes the rows,
 * and Util.getNumWithUnit writes the amount text.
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
import android.widget.LinearLayout;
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
public class KshbbDealerFragment001 extends Fragment implements Serializable {
    /**
     * Dealer entries taken from the report's getDealer_data on each onCreateView; showDataInfo
     * also reads them.
     */
    private List<SaleReport.GroupData> dealerSaleData;
    /**
     * The rows actually displayed. It is created with the fragment, cleared and refilled on every
     * onCreateView, and read by both inner adapters through this field, so changes show once
     * notifyDataSetChanged is called.
     */
    private List<SaleReport.GroupData> dataMap = new ArrayList<SaleReport.GroupData>();
    private SaleReport saleReport;
    private RecyclerView recyclerView;

    /**
     * Row container that showDataInfo clears and fills; this class has no assignment to it, so it
     * has to be set before that method runs.
     */
    private LinearLayout llContent;

    /**
     * Taken from getActivity in onCreateView; showDataInfo uses it to inflate rows and look up
     * colours.
     */
    private Context mContext;
    private Adapter adapter;

    /**
     * Read from the "isRoll" argument; when true, a list longer than five is cut to its first five
     * entries. Bundle.getBoolean gives false when the key is absent.
     */
    private boolean isRoll;

    public KshbbDealerFragment001() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the list layout, reads the arguments and rebuilds dataMap. The arguments must hold
     * a SaleReport under "data" with a non-null dealer list; otherwise the dereferences below
     * throw NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kshbb_fragment, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        mContext = getActivity();

        //取得热销排行数据
        Bundle bundle = getArguments();
        // Drops the report held from any earlier view creation before it is replaced from the
        // arguments.
        if (null != saleReport) {
            saleReport = null;
        }
        saleReport = (SaleReport) bundle.getSerializable("data");
        isRoll = bundle.getBoolean("isRoll");
        dealerSaleData = saleReport.getDealer_data();

        // Clearing first stops rows from an earlier view creation on the same instance from being
        // appended a second time.
        if (null != dataMap){
            dataMap.clear();
        }

        // Example: with 8 dealer entries and isRoll true, entries 0 to 4 are added and the loop
        // breaks when i reaches 5; with isRoll false all 8 are added. With 5 or fewer entries the
        // else branch adds them all, whatever isRoll is.
        if (dealerSaleData.size() > 5){
            int i = 0;
            for (SaleReport.GroupData  dealerSaleDatum : dealerSaleData) {
                if (isRoll) {
                    if (i != 5) {
                        dataMap.add(dealerSaleDatum);
                        i++;
                    } else {
                        break;
                    }
                } else {
                    dataMap.add(dealerSaleDatum);
                }
            }
            // The adapter is built once per fragment instance; later view creations refill the
            // same dataMap, signal the change and attach the adapter to the new list.
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            for (SaleReport.GroupData  dealerSaleDatum : dealerSaleData) {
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

    // 显示数据
    private void showDataInfo() {
        // Builds rows directly into llContent instead of the RecyclerView. It clears llContent,
        // then appends every dealer entry to dataMap without clearing dataMap first, then inflates
        // one item view per dataMap entry. With no dealer entries it returns with llContent
        // emptied.
        llContent.removeAllViews();

        if (null == dealerSaleData || dealerSaleData.size() == 0)
            return;

        for (SaleReport.GroupData groupData : dealerSaleData) {
            dataMap.add(groupData);
        }

        // index is the row's rank: 0 to 4 get the colours first to fifth and every later row gets
        // gray, whereas the adapters use colorWeiLuKu for later rows.
        int index = 0;

        for (SaleReport.GroupData groupData : dataMap) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.kshbb_fragment001item, null);
            FGImageView ivCategory = view.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = view.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = view.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = view.findViewById(R.id.tv_total_percent);

            tvSaleApartment.setText(groupData.getName());
            TextView textView = tvTotalMoney;
            // Util.getNumWithUnit writes the formatted amount into the view itself and is given
            // the amount as its String.valueOf text.
            Util.getNumWithUnit(textView, String.valueOf(groupData.getAmount()), mContext);
            tvTotalPercent.setText(groupData.getPercent());

            // 设置每组数据前面色块颜色
            if (index == 0) {
                ivCategory.setBackgroundColor(mContext.getResources().getColor(R.color.first));
            } else if (index == 1) {
                ivCategory.setBackgroundColor(mContext.getResources().getColor(R.color.second));
            } else if (index == 2) {
                ivCategory.setBackgroundColor(mContext.getResources().getColor(R.color.third));
            }else if (index == 3) {
                ivCategory.setBackgroundColor(mContext.getResources().getColor(R.color.forth));
            }else if (index == 4) {
                ivCategory.setBackgroundColor(mContext.getResources().getColor(R.color.fifth));
            }else {
                ivCategory.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }

            llContent.addView(view);
            index++;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * RecyclerView adapter that reads the fragment's dataMap field for both count and binding, so
     * its rows follow whatever that field currently holds.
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
            // With attachToRoot false, the row gets layout params from the RecyclerView, which
            // adds the row itself.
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
            }else {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));
            }
        }

        /**
         * Formats an amount as text without touching tv. Values above 10000 become ten-thousands
         * with two decimals plus the wangyuan string. Anything else, including exactly 10000 or
         * text that fails to parse, is returned as given plus the yuan string. Example: "123456"
         * gives 12.3456, formatted "12.35" under a dot-decimal default locale, plus wangyuan.
         * "20000" gives 2.0, trimmed to "2", then "2.00".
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
         * Trims trailing '0' characters and then one trailing '.', so "2.50" becomes "2.5" and
         * "2.0" becomes "2". Null or empty input gives "0". An all-zero string such as "0" is
         * trimmed to nothing, so charAt(-1) throws and the catch returns an empty string.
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
         * Finds the four row views once per inflated row, so onBindViewHolder only sets their
         * contents.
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
     * BaseAdapter that shows the same rows in a ListView; like Adapter, it reads the fragment's
     * dataMap field for count, items and binding.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {

        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.GroupData> dataMap, Context context) {
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates only when the ListView offers no recycled row. The row views are looked up
            // again on every call, and each position sets a colour, so no old rank colour remains.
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
            }else {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.colorWeiLuKu));
            }
            return convertView;
        }

        /**
         * Same conversion as Adapter.getNum: amounts above 10000 become two-decimal ten-thousands
         * with wangyuan, and everything else keeps its text with yuan.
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
         * Same trimming as Adapter.removeLast0: "3.40" gives "3.4", null or empty gives "0", and
         * an all-zero string gives "".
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

        @Override
        public int getCount() {
            // No null check here, unlike Adapter.getItemCount; dataMap is created with the
            // fragment and only cleared, never set to null in this class.
            return dataMap.size();
        }

        @Override
        public Object getItem(int position) {
            return dataMap.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }
    }
}
