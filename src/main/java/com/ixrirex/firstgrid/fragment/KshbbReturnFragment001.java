/*
 * Lists a SaleReport's return entries in a vertical RecyclerView, one row per entry with a name, a
 * formatted amount, a percentage and a colour swatch. onCreateView reads the report and a roll
 * flag from the fragment arguments and refills the shared dataMap list from getReturn_data. When
 * rolling and more than five entries exist, the list is capped at five rows. It then attaches the
 * inner Adapter, which reads dataMap from the enclosing fragment. Swatches follow row position,
 * except that an entry whose id converts to "B" is drawn gray.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

public class KshbbReturnFragment001 extends Fragment implements Serializable {

    /**
     * Both inner adapters read this field directly, so it is cleared and refilled in place, never
     * replaced; a kept adapter then sees the new rows after notifyDataSetChanged.
     */
    private List<SaleReport.TypeData> dataMap=new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Survives view recreation; when it is already set, onCreateView only notifies it and attaches
     * it to the new RecyclerView.
     */
    private Adapter adapter;
    /**
     * Re-read from the "isRoll" argument on every onCreateView.
     */
    private boolean isRoll;
    /**
     * Return entries of the report, copied into dataMap below.
     */
    private List<SaleReport.TypeData> typeData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.kshbb_fragment, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        // The arguments must carry a SaleReport under "data"; without arguments the bundle is null
        // and the next line throws. A missing "isRoll" reads as false.
        Bundle bundle = getArguments();
        // The report is held only locally; only its return list outlives this call, in typeData.
        SaleReport saleReport = (SaleReport) bundle.getSerializable("data");
        isRoll = bundle.getBoolean("isRoll");
        // A null return list would throw on size() below; an empty one shows no rows.
        typeData = saleReport.getReturn_data();

        if (dataMap != null) {
            // Each view recreation runs this method again on the same dataMap, so clearing first
            // keeps entries from being added twice.
            dataMap.clear();
        }


        int count = 0;
        // Example: 7 return entries with isRoll true copy entries 0 to 4 and break when count hits
        // 5; with isRoll false all 7 are copied.
        if (typeData.size() > 5) {

            // When rolling, only the first five entries are shown
            for (SaleReport.TypeData q : typeData) {

                if (isRoll && count == 5) {
                    break;
                } else {
                    dataMap.add(q);
                    count++;
                }
            }


            // A reused adapter already points at dataMap, so it is notified and set on the new
            // list. The first time through, an adapter is built and set on the list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // Five or fewer entries are all copied, whatever the roll flag.
            for (SaleReport.TypeData p : typeData) {
                dataMap.add(p);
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
     * ListView-style adapter that binds rows like Adapter.onBindViewHolder, including the "B" gray
     * rule; rows come from the fragment's dataMap field.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {
        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.TypeData> dataMap, Context context) {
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
            // Ids are the positions themselves.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Inflated only when no recycled view is passed in; the view lookups after it
                // repeat on each call.
                convertView = LayoutInflater.from(context).inflate(R.layout.kshbb_fragment001item, null);
            }
            FGImageView ivCategory = (FGImageView) convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = (FGTextView) convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = (FGTextView) convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = (FGTextView) convertView.findViewById(R.id.tv_total_percent);
            tvSaleApartment.setText(dataMap.get(position).getName());
            String aa = String.valueOf(dataMap.get(position).getAmount());
            // Util.getNumWithUnit sets tvTotalMoney's text from the amount's String.valueOf form.
            Util.getNumWithUnit(tvTotalMoney, aa, context);
            tvTotalPercent.setText(dataMap.get(position).getPercent());

            // The "B" check runs before the position check, so a "B" entry at position 0 is gray
            // rather than the first colour.
            if (Util.objectTostring(dataMap.get(position).getId()).equals("B")) {
                ivCategory.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
                // Other rows use position: 0 to 4 map to first, second, third, forth and fifth,
                // and position 5 onward to colorWeiLuKu.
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
            }

            return convertView;
        }



        /**
         * Amounts above 10000 are divided by 10000 and given two decimals and the wangyuan suffix;
         * anything else, including unparsable text, is returned as given with the yuan suffix.
         * Example: "150000" gives 15.0, removeLast0 turns "15.0" into "15", and "%.2f" gives
         * "15.00". The textView argument is not used.
         */
        public String getNum(TextView textView, String str) {
            try {
                double aa = Double.parseDouble(str);
                if (aa > 10000) {
                    String bb = removeLast0(String.valueOf((aa / 10000)));
                    double cc = Double.parseDouble(bb);
                    String dd = String.format("%.2f", cc);
                    return dd + context.getResources().getString(R.string.wangyuan);
                } else {
                    return str + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                return str + context.getResources().getString(R.string.yuan);
            }

        }

        /*
         * 去掉数字类型字符串后面无用的0，以及整数点
         * */
        private String removeLast0(String old) {
            // Example: "2.50" strips to "2.5"; "4.0" strips to "4." and then drops the dot to give
            // "4".
            if (old == null || old.length() == 0) {
                return "0";
            }
            try {

                while (old.charAt(old.length() - 1) == '0') {
                    old = old.substring(0, old.length() - 1);
                }
                if (old.charAt(old.length() - 1) == '.') {
                    old = old.substring(0, old.length() - 1);
                }

                return old;
            } catch (Exception e) {

                // Reached when stripping empties the string, as with "0.0", because charAt(-1)
                // then throws; the "" result makes getNum's parse fail and return the yuan text.
                return "";
            }
        }
    }

    /**
     * RecyclerView adapter attached by onCreateView; it reads rows from the fragment's dataMap, so
     * refilling that list and calling notifyDataSetChanged refreshes it.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private Context context;
        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<SaleReport.TypeData> dataMap) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so layout params fit the
            // RecyclerView.
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvSaleApartment.setText(dataMap.get(position).getName());
            String aa = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(holder.tvTotalMoney, aa, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());
            // A "B" id wins over position, so such a row is gray in any slot; every other row
            // takes its colour from position as in the list-view adapter.
            if (Util.objectTostring(dataMap.get(position).getId()).equals("B")) {
                holder.ivCategory.setBackgroundColor(context.getResources().getColor(R.color.gray));
            } else {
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
        }

        /**
         * Looks up the four item views once per inflated row, so onBindViewHolder sets them
         * without searching the tree.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            FGImageView ivCategory;
            FGTextView tvSaleApartment;
            FGTextView tvTotalMoney;
            FGTextView tvTotalPercent;

            ViewHolder(View view) {
                super(view);
                ivCategory = (FGImageView) view.findViewById(R.id.iv_category);
                tvSaleApartment = (FGTextView) view.findViewById(R.id.tv_sale_apartment);
                tvTotalMoney = (FGTextView) view.findViewById(R.id.tv_total_money);
                tvTotalPercent = (FGTextView) view.findViewById(R.id.tv_total_percent);

            }
        }



        /**
         * Same conversion as the list-view adapter's getNum, with suffix strings taken from this
         * adapter's context.
         */
        public String getNum(TextView textView, String str) {
            try {
                double aa = Double.parseDouble(str);
                if (aa > 10000) {
                    String bb = removeLast0(String.valueOf((aa / 10000)));
                    double cc = Double.parseDouble(bb);
                    String dd = String.format("%.2f", cc);
                    return dd + context.getResources().getString(R.string.wangyuan);
                } else {
                    return str + context.getResources().getString(R.string.yuan);
                }
            } catch (Exception e) {
                return str + context.getResources().getString(R.string.yuan);
            }

        }

        /*
         * 去掉数字类型字符串后面无用的0，以及整数点
         * */
        private String removeLast0(String old) {
            // Strips trailing zeros and then one trailing dot; null or empty input gives "0".
            if (old == null || old.length() == 0) {
                return "0";
            }
            try {

                while (old.charAt(old.length() - 1) == '0') {
                    old = old.substring(0, old.length() - 1);
                }
                if (old.charAt(old.length() - 1) == '.') {
                    old = old.substring(0, old.length() - 1);
                }

                return old;
            } catch (Exception e) {

                // An input of only zeros, such as "0", empties the string and makes charAt(-1)
                // throw, giving "".
                return "";
            }
        }
    }
}
