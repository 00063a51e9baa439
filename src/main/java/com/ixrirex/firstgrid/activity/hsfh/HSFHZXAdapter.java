/*
 * Lists DDB records as rows and lets at most one row be selected, tracked by its position.
 * onCreateViewHolder inflates hsfhzx_item, and the ViewHolder gets its views through ButterKnife.
 * onBindViewHolder copies one record into the row and sets a tap handler on the checkbox area that
 * toggles the shared selectedPosition. Callers read the choice through getSelectedPosition, which
 * returns -1 when no row is selected.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class HSFHZXAdapter extends RecyclerView.Adapter<HSFHZXAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<DDB> objects;
    /**
     * -1 means no row is selected; any other value is an index into objects.
     */
    private int selectedPosition = -1;


    //创建适配器
    public HSFHZXAdapter(Context context, List<DDB> objects){
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The list reference is kept as given, so changes made by the caller show only after the
        // adapter is notified.
        this.objects = objects;
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return (null == objects) ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout's size parameters resolve, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        View convertView = mLayoutInflater.inflate(R.layout.hsfhzx_item, parent, false);
        return new ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DDB ddb = objects.get(position);
        // Selection is applied again on every bind so a recycled holder does not keep the checkbox
        // state of the row it showed before.
        boolean selected = selectedPosition == position;
        holder.bindViewHolder(ddb, selected);

        // A new listener replaces the old one on each bind, so a tap uses the position of the
        // latest bind.
        holder.rlCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = selectedPosition == position;
                int oldSelectedPosition;
                // Tapping the row that is already selected clears the selection; only this row
                // changes, so it is updated directly.
                if(selected){
                    selectedPosition = -1;
                    holder.checkBox.setSelected(false);
                }else{
                    // Example: row 2 is selected and row 5 is tapped, so old is 2 and
                    // selectedPosition becomes 5. Row 5 is checked at once, and
                    // notifyItemChanged(2) rebinds row 2 unchecked. If no row was selected, old is
                    // -1 and no other row is refreshed.
                    oldSelectedPosition = selectedPosition;
                    selectedPosition = position;
                    holder.checkBox.setSelected(true);
                    if(oldSelectedPosition >= 0) notifyItemChanged(oldSelectedPosition);
                }
            }
        });
    }

    /**
     * Fields stay non-private because the binding class assigns them directly during
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //控件池
        FGImageView checkBox;
        RelativeLayout rlCheckbox;
        FGTextView tvDDBHValue;
        FGTextView tvDDBHTitle;
        FGTextView tvGHFTitle;
        FGTextView tvGHFValue;
        FGTextView tvYYMCTitle;
        FGTextView tvYYMCValue;
        FGTextView tvPPTitle;
        FGTextView tvPPValue;
        FGTextView tvCPLXTitle;
        FGTextView tvCPLXValue;
        FGTextView tvSSMCTitle;
        FGTextView tvSSMCValue;
        FGTextView tvSSMBTitle;
        FGTextView tvSSMBValue;
        FGTextView tvSSRQTitle;
        FGTextView tvSSRQValue;
        FGTextView tvXDSJTitle;
        FGTextView tvXDSJValue;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewHolder(DDB model, boolean selected) {

            // Only the value views are filled; the title views keep whatever the layout gives
            // them.
            checkBox.setSelected(selected);
            tvDDBHValue.setText(Util.objectTostring(model.getGUID()));
            tvGHFValue.setText(Util.objectTostring(model.getCJJXSMC()));
            tvYYMCValue.setText(Util.objectTostring(model.getYYMC()));
            tvPPValue.setText(Util.objectTostring(model.getPPMC()));
            tvCPLXValue.setText(Util.objectTostring(model.getSSLXMC()));
            tvSSMCValue.setText(Util.objectTostring(model.getSSMC()));
            tvSSMBValue.setText(Util.objectTostring(model.getSSMBMC()));
            // SSRQ is shown as a date only, while CJSJ below also shows hours and minutes.
            tvSSRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(model.getSSRQ()),"yyyy-MM-dd"));
            tvXDSJValue.setText(Util.dateStringWithFormat(Util.objectTostring(model.getCJSJ()),"yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Returns -1 when nothing is selected, so callers must check for it before using the value as
     * an index.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
