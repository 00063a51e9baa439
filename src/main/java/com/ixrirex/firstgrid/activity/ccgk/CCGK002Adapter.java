/*
 * Feeds a RecyclerView with SPCCB rows: each holder inflates ccgk002_item, binds its views with
 * ButterKnife, and is filled from the record at its position. The adapter keeps the caller's list
 * object rather than a copy, so the owner changes that list in place and then calls
 * notifyDataSetChanged. A null list counts as zero items.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class CCGK002Adapter extends RecyclerView.Adapter<CCGK002Adapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SPCCB> objects;

    public CCGK002Adapter(Context context, List<SPCCB> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view, which the RecyclerView does itself.
        View view = layoutInflater.inflate(R.layout.ccgk002_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from the RecyclerView and must be within getItemCount(), so the list
        // and the count stay in step only if changes are followed by a notify call.
        holder.onBindData(objects.get(position));
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_SPBH_Value)
        FGTextView tvSPBHValue;
        @BindView(R.id.tv_SPPH_Value)
        FGTextView tvSPPHValue;
        @BindView(R.id.tv_recall_tag)
        TextView tvRecallTag;
        @BindView(R.id.tv_SPMC_Value)
        FGTextView tvSPMCValue;
        @BindView(R.id.tv_SL)
        FGTextView tvSL;
        @BindView(R.id.tv_SPMS_Value)
        FGTextView tvSPMSValue;
        @BindView(R.id.tv_SCRQ_Title)
        FGTextView tvSCRQTitle;
        @BindView(R.id.tv_SCRQ_Value)
        FGTextView tvSCRQValue;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Label strings are read from Constants.mContext rather than from the item view's context,
         * so that static must be set before any row binds.
         */
        public void onBindData(SPCCB data) {
            tvSPBHValue.setText(Constants.mContext.getString(R.string.GoodsCodeNum) +Util.objectTostring(data.getSPBH()));
            // A null or empty batch value shows "-" after the label instead of nothing.
            tvSPPHValue.setText(Constants.mContext.getString(R.string.phwz) + (TextUtils.isEmpty(data.getSPPH()) ? "-" : data.getSPPH()));
            // The recall tag shows only when getRecall converts to exactly "1"; any other value,
            // such as 0, hides it with GONE so it takes no space.
            int isRecall = Util.objectTostring(data.getRecall()).equals("1") ? View.VISIBLE : View.GONE;
            tvRecallTag.setVisibility(isRecall);
            tvSCRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(data.getSCRQ()), "yyyy/MM/dd"));
            tvSPMCValue.setText(Util.objectTostring(data.getSPMC()));
            tvSPMSValue.setText(Util.objectTostring(data.getSPMS()));
            // The quantity reads "X " followed by the value, so an SL of 12 shows "X 12".
            tvSL.setText("X " + Util.objectTostring(data.getSL()));
        }
    }
}
