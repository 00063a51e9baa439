/*
 * Shows a list of SPCCB stock records, each row with a collapsible section listing its KCXX
 * location entries. getView fills a recycled row through KCCK001ViewHolder. A click on a row's
 * rlKwdj area calls clickEvent, which rewrites the ISZK flags and refreshes the list so getView
 * redraws the rows open or closed. The adapter keeps and changes the list it was given, and
 * location entry clicks go to the constructor's listener.
 */
package com.ixrirex.firstgrid.activity.kcck;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.KCXX;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;

import java.util.List;

public class KCCK001ListViewAdapter extends BaseAdapter {

    private Context context;
    private List<SPCCB> dataAPIList;
    /**
     * Set on every location entry view; each entry's tag is its KCXX, which this listener receives
     * on the clicked view.
     */
    private NoDoubleClickListener kuWeikuan;

    public KCCK001ListViewAdapter(Context context, List<SPCCB> dataAPIList, NoDoubleClickListener kuWeikuan) {
        this.context = context;
        this.dataAPIList = dataAPIList;
        this.kuWeikuan = kuWeikuan;
    }


    @Override
    public int getCount() {//有多少条目
        return dataAPIList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataAPIList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    //把listview得到的条目服装出来***************************************************
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        KCCK001ViewHolder viewHolder = null;
        //如果convertView==null，那么就去填充布局，并且初始化控件，findviewByid，否则就不初始化控件了

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kcck001_item, null);
            viewHolder = new KCCK001ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KCCK001ViewHolder) convertView.getTag();
        }
        SPCCB spccb = dataAPIList.get(position);
        viewHolder.getTvWlbh().setText(spccb.getSPBH());
        // The expiry date is used when it is non-empty and not "0". Otherwise the
        // makeDateWithColon label with SCRQ is shown; for example, YXQZ "0" with SCRQ set falls
        // through to it. With neither, the text is cleared so a recycled row drops the old date.
        if ((!Util.isNullAndEmptyWithString(Util.objectTostring(spccb.getYXQZ()))) && (!"0".equals(Util.objectTostring(spccb.getYXQZ())))) {
            String dateStr = Util.dateStringWithFormat(Util.objectTostring(spccb.getYXQZ()), "yyyy/MM/dd");
            String yxqText = context.getResources().getString(R.string.yxqwz) + dateStr;
            viewHolder.getTvYxq().setText(yxqText);
        } else {
            if (!Util.isNullAndEmptyWithString(Util.objectTostring(spccb.getSCRQ()))) {
                String dateStr = Util.dateStringWithFormat(Util.objectTostring(spccb.getSCRQ()), "yyyy/MM/dd");
                String yxqText = context.getResources().getString(R.string.makeDateWithColon) + dateStr;
                viewHolder.getTvYxq().setText(yxqText);
            } else {
                viewHolder.getTvYxq().setText("");
            }
        }
        // The quantity's string form gets an x prefix, the same format each location count uses
        // below.
        String slzText = "x" + Util.objectTostring(spccb.getSL());
        viewHolder.getTvSl().setText(slzText);
        viewHolder.getTvSpmc().setText(spccb.getSPMC());
        viewHolder.getTvSpms().setText(spccb.getSPMS());
        viewHolder.getTvPh().setText(spccb.getSPPH());
        // clickEvent reads this tag back as an int to find the record to toggle. It is rewritten
        // on every bind because a recycled row can come back at another position.
        viewHolder.getRlKwdj().setTag(position);
        viewHolder.getRlKwdj().setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        });
        // The recall tag shows only when Recall's string form is exactly "1".
        viewHolder.getTvRecallTag().setVisibility(Util.objectTostring(spccb.getRecall()).equals("1") ? View.VISIBLE : View.GONE);


        //扩展部分是否显示
        if (dataAPIList.get(position).getISZK()) {
            viewHolder.getLlKwzk().setVisibility(View.VISIBLE);
            viewHolder.getIvCkkwxx().setImageResource(R.drawable.btn_lssjt);
        } else {
            viewHolder.getLlKwzk().setVisibility(View.GONE);
            viewHolder.getIvCkkwxx().setImageResource(R.drawable.btn_lsxjt);
        }

        //显示扩展信息
        if (spccb.getKCXX().size() == 0) viewHolder.getLlKwxx().removeAllViews();
        // Old entry views are removed when the record has no KCXX, or at i == 0 inside the loop.
        // Because that removal comes after the first lookup, the first entry can reuse a view from
        // the previous bind, while later lookups see only the views added in this pass.
        for (int i = 0; i < spccb.getKCXX().size(); i++) {
            KCXX kcxx = (KCXX) spccb.getKCXX().get(i);
            View view = null;
            if (viewHolder.getLlKwxx().findViewWithTag(kcxx) != null) {
                view = viewHolder.getLlKwxx().findViewWithTag(kcxx);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.kcck001_item_kw, null);
            }
            if (i == 0) viewHolder.getLlKwxx().removeAllViews();
            TextView tvKw = (TextView) view.findViewById(R.id.tv_kw);
            TextView tvKwzsl = (TextView) view.findViewById(R.id.tv_kwzsl);
            RelativeLayout rlKw = (RelativeLayout) view.findViewById(R.id.rl_kw);
            // Alternating backgrounds: entries 0, 2 and 4 get colorDise; entries 1, 3 and 5 get
            // colorBaise.
            if (i % 2 == 0) {
                rlKw.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDise));
            } else {
                rlKw.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBaise));
            }
            tvKw.setText(kcxx.getKWLJ());
            tvKwzsl.setText(Util.objectTostring("x" + Util.objectTostring(kcxx.getSL())));
            view.setOnClickListener(kuWeikuan);
            viewHolder.getLlKwxx().addView(view);
            // Tagged after adding, so the next bind of this row can find the view by its KCXX.
            view.setTag(kcxx);
        }
        return convertView;
    }

    /**
     * 头部单击事件
     *
     * @param view
     */
    public void clickEvent(View view) {
        //是把其他位置的其他为false,将点击的值取反
        for (int i = 0; i < dataAPIList.size(); i++) {
            // The tapped record's flag is inverted and every other record's flag is cleared, so at
            // most one row is open. With row 2 open, tapping row 4 opens 4 and closes 2, and
            // tapping row 2 again closes everything.
            if ((int) view.getTag() == i) {
                dataAPIList.get(i).setISZK(!dataAPIList.get(i).getISZK());
            } else {
                dataAPIList.get(i).setISZK(false);
            }
        }
        // Redraws the visible rows so getView applies the new flags.
        notifyDataSetChanged();
    }

}
