package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

import java.util.List;

/**
 * Breadcrumb of the warehouse / location drill-down: one crumb per level, in a horizontal list.
 * The list is read by reference, so screens change it and call notifyDataSetChanged. A tapped
 * crumb is reported by its position.
 */
public class CCGK001PathAdapter extends RecyclerView.Adapter<CCGK001PathAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> sectionList;
    private OnItemClickListener onItemClickListener;

    public CCGK001PathAdapter(Context context, List<String> sectionList) {
        this.context = context;
        this.sectionList = sectionList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ccgk001_path_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvPath.setText(sectionList.get(position));
        // The last crumb is the level on screen: no arrow after it.
        holder.tvArrow.setVisibility(position == sectionList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sectionList == null ? 0 : sectionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPath;
        final TextView tvArrow;

        ViewHolder(View itemView) {
            super(itemView);
            tvPath = (TextView) itemView.findViewById(R.id.tv_path);
            tvArrow = (TextView) itemView.findViewById(R.id.tv_arrow);
        }
    }
}
