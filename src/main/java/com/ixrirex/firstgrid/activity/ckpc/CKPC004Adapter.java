/*
 * Lists the counted detail rows, grouped visually by storage location. Each row shows the item
 * number, batch, stored quantity and counted quantity. A location header is shown only when a
 * row's KWID differs from that of the row above it. The divider footer is hidden on the last row.
 * The list is kept as the same reference passed in by CKPC004.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SPPCModel002;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class CKPC004Adapter extends RecyclerView.Adapter<CKPC004Adapter.ViewHolder> {

  private Context context;
  private List<SPPCModel002.KCPDMXBBean> objects;
  private LayoutInflater layoutInflater;

  public CKPC004Adapter(Context context, List<SPPCModel002.KCPDMXBBean> objects) {
    this.context = context;
    layoutInflater = LayoutInflater.from(context);
    this.objects = objects;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
    return objects == null ? 0 : objects.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = layoutInflater.inflate(R.layout.ckpc004_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, int position) {
    SPPCModel002.KCPDMXBBean bean = objects.get(position);
    // The row above is needed only for the grouping test; row 0 has none, so it always shows its
    // header.
    SPPCModel002.KCPDMXBBean previousBean = position != 0 ? objects.get(position - 1) : null;

    final SPPCModel002.KCPDMXBBean finalBean = bean;
    // 与上一项库位相同时不再重复显示库位标题
    if (previousBean == null || !Util.objectTostring(finalBean.getKWID()).equals(Util.objectTostring(previousBean.getKWID()))) {
      viewHolder.layoutKuwei.setVisibility(View.VISIBLE);
      viewHolder.tvKuWei.setText(Util.objectTostring(bean.getKWLJ()));
    } else {
      viewHolder.layoutKuwei.setVisibility(View.GONE);
    }

    viewHolder.tvSPBH.setText(context.getString(R.string.GoodsCodeNum) + Util.objectTostring(bean.getSPBH()));
    // A null batch is shown as "-".
    viewHolder.tvSPPH.setText(context.getString(R.string.phwz) + (bean.getSPPH() == null ? "-" : bean.getSPPH()));
    viewHolder.tvYSSL.setText(context.getString(R.string.StoreInReserveCount2) + bean.getSL());
    viewHolder.tvPCSL.setText(context.getString(R.string.take_inventory_count) + bean.getPCSL());
    // With 3 rows, positions 0 and 1 show the footer and position 2 hides it.
    viewHolder.viewFooter.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);

  }

  /**
   * The fields are filled by CKPC004Adapter$ViewHolder_ViewBinding through the ButterKnife.bind
   * call in the constructor.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    View vTag;
    TextView tvKuWei;
    RelativeLayout layoutKuwei;
    FGTextView tvSPBH;
    FGTextView tvSPPH;
    FGTextView tvYSSL;
    FGTextView tvPCSL;
    View viewFooter;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }
}
