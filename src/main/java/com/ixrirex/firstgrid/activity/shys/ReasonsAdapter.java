/*
 * Backs a RecyclerView list of reasons with selection marks. Each row shows the entity's BHGYY
 * text and a tick icon whose visibility follows the model's flag. Tapping a row flips that flag on
 * the shared ReasonModel list and updates the icon in place.
 */
package com.ixrirex.firstgrid.activity.shys;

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

/***
 * 不合格原因
 */
public class ReasonsAdapter extends RecyclerView.Adapter<ReasonsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list reference from the constructor is kept as is, so a caller that refills it must call
     * notifyDataSetChanged for the rows to match.
     */
    private List<ReasonModel> objects;

    public ReasonsAdapter(Context context, List<ReasonModel> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ReasonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.shys003_shyy_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ReasonsAdapter.ViewHolder holder, final int position) {
        holder.onBindData(objects.get(position));

        // The tap changes the model and sets the icon of this holder directly, without notifying
        // the adapter, so only this row is redrawn.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReasonModel model = objects.get(position);
                model.setSelected(!model.isSelected());

                holder.iconSelected.setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconSelected;
        FGTextView tvReason;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindData(ReasonModel reasonModel) {

            // BHGYY
            tvReason.setText(Util.objectTostring(reasonModel.getReasonsEntity().getBHGYY()));
            // INVISIBLE keeps the icon's space in the layout, so the reason text does not shift
            // when the row is ticked or unticked.
            iconSelected.setVisibility(reasonModel.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
