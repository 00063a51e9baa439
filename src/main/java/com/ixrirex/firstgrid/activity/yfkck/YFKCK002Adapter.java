/*
 * Renders YFKCK002's detail rows, reading them straight from the list it was given, so the
 * activity only needs to mutate that list and call notifyDataSetChanged. Each row view is inflated
 * from item_yfkck002 once and reused through a ViewHolder kept in the view's tag. On each bind,
 * SJBH, JE, YHXM, CJSJ and MS are written only when their string form is non-empty. JE is passed
 * through Util.fmtMicrometer, and CJSJ is formatted as yyyy-MM-dd HH:mm behind a label.
 */
package com.ixrirex.firstgrid.activity.yfkck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.YJMXB;

import java.util.ArrayList;
import java.util.List;

public class YFKCK002Adapter  extends BaseAdapter {
    private Context context;
    /**
     * Replaced in the constructor by the caller's list, so the adapter and the activity share one
     * list.
     */
    private List<YJMXB> dataMap = new ArrayList<>();
    public YFKCK002Adapter(List<YJMXB> dataMap, Context context) {
        this.context = context;
        this.dataMap = dataMap;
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
        // Row id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use of a row view, the text views are looked up once and cached in a ViewHolder
        // in the tag; recycled views skip those lookups.
        if (convertView == null) {
            // Inflated without a parent, so the root element's layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yfkck002, null);
            holder = new ViewHolder();
            holder.tv_money_id = (TextView) convertView.findViewById(R.id.tv_money_id);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_money_person = (TextView) convertView.findViewById(R.id.tv_money_person);
            holder.tv_reamrk_work = (TextView) convertView.findViewById(R.id.tv_reamrk_work);
            holder.tv_moeny_date = (TextView) convertView.findViewById(R.id.tv_moeny_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String sjbh = dataMap.get(position).getSJBH();
        if (!StringUtils.isEmpty(sjbh)) {
            holder.tv_money_id.setText(sjbh);
        }
        String je = String.valueOf(dataMap.get(position).getJE());
        if (!StringUtils.isEmpty(je)) {
            // The amount is shown as formatted by Util.fmtMicrometer.
            holder.tv_money.setText(Util.fmtMicrometer(je));
        }
        String yhxm = String.valueOf(dataMap.get(position).getYHXM());
        if(!StringUtils.isEmpty(yhxm)) {
            holder.tv_money_person.setText(yhxm);
        }
        String cjsj = String.valueOf(dataMap.get(position).getCJSJ());
        if (!StringUtils.isEmpty(cjsj)) {
            // CJSJ is reformatted to yyyy-MM-dd HH:mm and shown after the payeeWayDateWithColon
            // label.
            holder.tv_moeny_date.setText(context.getResources().getString(R.string.payeeWayDateWithColon) + Util.dateStringWithFormat(Util.objectTostring(cjsj), "yyyy-MM-dd HH:mm"));

        }
        String ms = String.valueOf(dataMap.get(position).getMS());
        if (!StringUtils.isEmpty(ms)) {
            holder.tv_reamrk_work.setText(ms);
        }

        return convertView;

    }

    /**
     * Caches one row's five text views; getView reads the fields directly and does not use these
     * accessors.
     */
    public final class ViewHolder {
        private TextView tv_money_id;
        private TextView tv_money;
        private TextView tv_money_person;
        private TextView tv_reamrk_work;
        private TextView tv_moeny_date;

        public ViewHolder(){

        }

        public TextView getTv_money_id() {
            return tv_money_id;
        }

        public void setTv_money_id(TextView tv_money_id) {
            this.tv_money_id = tv_money_id;
        }

        public TextView getTv_money() {
            return tv_money;
        }

        public void setTv_money(TextView tv_money) {
            this.tv_money = tv_money;
        }

        public TextView getTv_money_person() {
            return tv_money_person;
        }

        public void setTv_money_person(TextView tv_money_person) {
            this.tv_money_person = tv_money_person;
        }

        public TextView getTv_reamrk_work() {
            return tv_reamrk_work;
        }

        public void setTv_reamrk_work(TextView tv_reamrk_work) {
            this.tv_reamrk_work = tv_reamrk_work;
        }

        public TextView getTv_moeny_date() {
            return tv_moeny_date;
        }

        public void setTv_moeny_date(TextView tv_moeny_date) {
            this.tv_moeny_date = tv_moeny_date;
        }
    }
}
