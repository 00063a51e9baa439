/*
 * Shows a SaleReport's product-type breakdown as a vertical list of rows, each with a name, a
 * formatted amount, a percentage and a colour swatch. onCreateView reads the report and a roll
 * flag from the fragment arguments, refills the shared dataMap list from the product-type entries,
 * and hands that list to a RecyclerView through the inner Adapter. When rolling and the source
 * holds more than five entries, only five are copied. Both inner adapters read dataMap from the
 * enclosing fragment, so the list must be refilled before an adapter is notified. Swatch colours
 * depend only on a row's position.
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

public class KshbbProductFragment001 extends Fragment implements Serializable {

    /**
     * Both inner adapters read this field of the enclosing fragment directly, so it is cleared and
     * refilled in place rather than replaced, which keeps an existing adapter pointed at the
     * current rows.
     */
    private List<SaleReport.GroupData> dataMap = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Kept across view recreation; onCreateView reuses it instead of building a new one once it is
     * set.
     */
    private Adapter adapter;
    /**
     * Copied from the "isRoll" argument on every onCreateView; true caps the list at five rows
     * when the source has more than five.
     */
    private boolean isRoll;
    private SaleReport saleReport;
    /**
     * Product-type entries of the current saleReport, the source that is copied into dataMap.
     */
    private List<SaleReport.GroupData> productTypeData;


    public KshbbProductFragment001() {
    }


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
        // The arguments must hold a SaleReport under "data"; "isRoll" reads as false when absent.
        // With no arguments set, getArguments returns null and the getSerializable call below
        // throws.
        Bundle bundle = getArguments();
        if (saleReport != null) {
            saleReport = null;
        }
        saleReport = (SaleReport) bundle.getSerializable("data");
        isRoll = bundle.getBoolean("isRoll");
        // A null product-type list would throw on size() below; an empty one yields an empty list.
        productTypeData = saleReport.getProduct_type_data();
        if (dataMap != null) {
            // onCreateView runs again each time the view is recreated while the fragment and
            // dataMap live on, so without this clear the rows would be appended a second time.
            dataMap.clear();
        }
        int count = 0;
        // Example: with 8 entries and isRoll true, entries 0 to 4 are copied and the loop stops
        // when count reaches 5; with isRoll false all 8 are copied.
        if (productTypeData.size() > 5) {
            // When rolling, only the first five entries are shown
            for (SaleReport.GroupData q : productTypeData) {
                if (isRoll && count == 5) {
                    break;
                } else {
                    dataMap.add(q);
                    count++;
                }
            }

            // An existing adapter already reads dataMap, so it is refreshed and attached to the
            // new view. Otherwise an adapter is created and attached.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new Adapter(getContext(), dataMap);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // Five or fewer entries: the roll flag has no effect and every entry is copied.
            for (SaleReport.GroupData p : productTypeData) {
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
     * ListView-style adapter that binds rows exactly as Adapter.onBindViewHolder does; its rows
     * come from the fragment's dataMap field.
     */
    public class Kshbb001FramentListViewAdapter extends BaseAdapter {
        private Context context;

        public Kshbb001FramentListViewAdapter(List<SaleReport.GroupData> dataMap, Context context) {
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
                // A new row is inflated only when no recycled view is supplied; the findViewById
                // lookups below still run on every call because nothing is cached on the view.
                convertView = LayoutInflater.from(context).inflate(R.layout.kshbb_fragment001item, null);
            }
            FGImageView ivCategory = (FGImageView) convertView.findViewById(R.id.iv_category);
            FGTextView tvSaleApartment = (FGTextView) convertView.findViewById(R.id.tv_sale_apartment);
            FGTextView tvTotalMoney = (FGTextView) convertView.findViewById(R.id.tv_total_money);
            FGTextView tvTotalPercent = (FGTextView) convertView.findViewById(R.id.tv_total_percent);


            tvSaleApartment.setText(dataMap.get(position).getName());
            String aa = String.valueOf(dataMap.get(position).getAmount());
            // Util.getNumWithUnit writes the formatted amount into tvTotalMoney itself, taking the
            // amount as its String.valueOf text.
            Util.getNumWithUnit(tvTotalMoney, aa, context);
            tvTotalPercent.setText(dataMap.get(position).getPercent());

            // Rows 0 to 4 get first, second, third, forth and fifth; every later row gets
            // colorWeiLuKu.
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
         * Values above 10000 are divided by 10000 and shown with two decimals and the wangyuan
         * suffix; others come back unchanged with the yuan suffix. Example: "25000" gives 2.5,
         * removeLast0 keeps "2.5", and "%.2f" yields "2.50" in the default locale. "10000" or a
         * non-numeric string return as given plus the yuan suffix. The textView argument is not
         * touched.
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
            // Example: "3.0" loses its trailing zero to become "3." and then its dot to become
            // "3".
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

                // Reached when stripping leaves an empty string, as with "0" or "0.0", because
                // charAt(-1) then throws. getNum then fails to parse "" and falls back to the yuan
                // branch.
                return "";
            }
        }
    }

    /**
     * RecyclerView adapter used by this fragment; it reads rows from the fragment's dataMap field,
     * so notifyDataSetChanged after refilling that list is enough to refresh it.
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
            // A null list gives zero rows.
            return dataMap == null ? 0 : dataMap.size();
        }

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the item's layout params are
            // resolved for the RecyclerView.
            View view = layoutInflater.inflate(R.layout.kshbb_fragment001item, parent, false);
            Adapter.ViewHolder viewHolder = new Adapter.ViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
            holder.tvSaleApartment.setText(dataMap.get(position).getName());
            String aa = String.valueOf(dataMap.get(position).getAmount());
            Util.getNumWithUnit(holder.tvTotalMoney, aa, context);
            holder.tvTotalPercent.setText(dataMap.get(position).getPercent());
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
         * Looks up the four item views once per inflated row, so binding does not search the view
         * tree again.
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
         * Same conversion as the list-view adapter's getNum, using this adapter's context for the
         * suffix strings.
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

                return "";
            }
        }
    }
}
