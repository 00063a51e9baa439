/*
 * Lists ReasonModel rows in a RecyclerView, each showing the reason text and a check icon, and a
 * tap toggles that row's selection. The adapter keeps the list the caller passes in, so toggles
 * change the ReasonModel objects the caller holds. The caller can therefore read the chosen
 * reasons from that same list. Each holder's views are filled by ButterKnife when the holder is
 * created.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class ReasonsAdapter extends RecyclerView.Adapter<ReasonsAdapter.ViewHolder> {
    private List<ReasonModel> objects;
    private LayoutInflater layoutInflater;
    private Context context;

    public ReasonsAdapter(Context context, List<ReasonModel> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = layoutInflater.inflate(R.layout.shys003_shyy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Visibility is reset from the model on every bind, so a recycled holder never keeps the
        // previous row's icon state.
        holder.onBindData(objects.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reaches the model through the position captured when this row was
                // bound.
                final ReasonModel item = objects.get(position);
                item.setSelected(!item.isSelected());
                // The icon is changed directly rather than by notifying the adapter, so only this
                // holder redraws.
                if (item.isSelected()) {
                    holder.iconSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.iconSelected.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSelected;
        FGTextView tvReason;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindData(ReasonModel reason) {
            // The text comes from the entity's BHGYY value through Util.objectTostring. The
            // reasons entity must be set, since it is dereferenced here.
            tvReason.setText(Util.objectTostring(reason.getReasonsEntity().getBHGYY()));
            iconSelected.setVisibility(reason.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
