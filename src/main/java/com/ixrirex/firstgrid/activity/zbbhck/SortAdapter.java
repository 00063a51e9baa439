package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

import java.util.List;

/**
 * Rows of the A-Z picker: the name of each entry, with its index letter shown above the first
 * entry of every letter group. The list is read by reference, so the screen may refill it and
 * call notifyDataSetChanged.
 */
public class SortAdapter extends BaseAdapter {

    protected final Context mContext;
    protected final List<User> list;
    protected final SideBar sideBar;

    public SortAdapter(Context context, List<User> list, SideBar sideBar) {
        this.mContext = context;
        this.list = list;
        this.sideBar = sideBar;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zbbhck002_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = list.get(position);
        // The letter heads the first row of its group only.
        if (position == getPositionForLetter(user.getFirstLetter())) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(user.getFirstLetter());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(user.getName());
        bindExtra(holder, position);
        return convertView;
    }

    /**
     * Fills the second line of a row; plain rows have none.
     */
    protected void bindExtra(ViewHolder holder, int position) {
        holder.tvDesc.setVisibility(View.GONE);
    }

    /**
     * First row whose index letter is the given one, -1 if none.
     */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getFirstLetter().equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    protected static class ViewHolder {
        final TextView tvLetter;
        final TextView tvName;
        final TextView tvDesc;

        ViewHolder(View view) {
            tvLetter = (TextView) view.findViewById(R.id.catalog);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        }
    }
}
