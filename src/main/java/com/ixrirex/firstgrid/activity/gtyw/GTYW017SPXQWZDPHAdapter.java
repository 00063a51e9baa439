/*
 * Shows the GTYW017ItemModel rows of one group in a RecyclerView, each built from the item's
 * JHTJDB record and its counts. onBindViewHolder fills the texts and decides the minus button's
 * click. Enabled, it posts EVENT_REDUCE_YJSL through RxBus; otherwise it only shows a toast. It
 * also previews up to 20 unique codes and shows btnMJ when haveMJPHQX is set and the record's
 * is_sterilization flag is "1". A btnMJ click starts GTYW019 for request code 1024 from the
 * hosting GTYW017 activity. Unique-code taps go to the optional OnItemClickListener with the bound
 * position.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.system.ContextUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_REDUCE_YJSL;

public class GTYW017SPXQWZDPHAdapter extends RecyclerView.Adapter<GTYW017SPXQWZDPHAdapter.ViewHolder> {

    /**
     * Must be a GTYW017 instance, because the btnMJ click casts it to call startActivityForResult.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept as the caller's list, not a copy; null is allowed and shows zero rows.
     */
    private List<GTYW017ItemModel> objects;
    private int parentPosition;

    /**
     * Read only for its DDLX value, passed as an extra to GTYW019.
     */
    private DDB ddb;
    /**
     * Together with the record's is_sterilization flag, decides whether btnMJ is shown.
     */
    private boolean haveMJPHQX;
    /**
     * Stays null until setOnItemClickListener is called; unique-code taps are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener = null;

    public GTYW017SPXQWZDPHAdapter(Context context, List<GTYW017ItemModel> objects, int parentPosition, DDB ddb, boolean haveMJPHQX) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.parentPosition = parentPosition;
        this.ddb = ddb;
        this.haveMJPHQX = haveMJPHQX;
    }

    /**
     * Returns the same list the adapter reads, as a raw List.
     */
    public List getItemObjects() {
        return objects;
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public GTYW017SPXQWZDPHAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent does not supply layout params for the
        // row's root view.
        View view = layoutInflater.inflate(R.layout.gtyw017_item_spxq_item_wzdph, null);
        return new GTYW017SPXQWZDPHAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GTYW017SPXQWZDPHAdapter.ViewHolder holder, final int position) {
        final GTYW017ItemModel itemModel = objects.get(position);
        // Only the first row shows the SPBH block, so the code heads the group once.
        holder.layoutSPBH.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.tvSPBH.setText(context.getString(R.string.GoodsCodeNum)+Util.objectTostring(itemModel.getJHTJDB().getSPBH()));
        holder.tvWJSL.setText(context.getString(R.string.not_picked_count)+itemModel.getWJSL());
        holder.tvSPPP.setText(context.getString(R.string.ppwz)+Util.objectTostring(itemModel.getJHTJDB().getPPMC()));
        holder.tvSPPH.setText(context.getString(R.string.phwz)+Util.objectTostring(itemModel.getJHTJDB().getSPPH()));
        holder.tvSCRQ.setText(context.getString(R.string.makeDate2)+Util.dateStringWithFormat(Util.objectTostring(itemModel.getJHTJDB().getSCRQ()),"y.M.d"));
        holder.tvKCSL.setText(Util.objectTostring(itemModel.getJHTJDB().getSL()));
        holder.tvKJSL.setText(String.valueOf(itemModel.getKJSL()));
        holder.tvYJSL.setText(String.valueOf(itemModel.getYJSL()));

        holder.mBtnMinus.setVisibility(View.VISIBLE);
        // The same test is used for the enabled state, the clickable state and the listener
        // choice. For example, YJSL 3 with no unique codes allows reducing, while YJSL 0 or any
        // unique code blocks it.
        holder.mBtnMinus.setEnabled(!(itemModel.getYJSL() <= 0 || itemModel.hasUniqueCode()));
        holder.mBtnMinus.setClickable(!(itemModel.getYJSL() <= 0 || itemModel.hasUniqueCode()));
        // A listener is set on every bind because holders are reused. The adapter never changes
        // YJSL itself; it only posts the row's model with EVENT_REDUCE_YJSL.
        holder.mBtnMinus.setOnClickListener(!(itemModel.getYJSL() <= 0 || itemModel.hasUniqueCode()) ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.getInstance().post(new BaseEvent(EVENT_REDUCE_YJSL, itemModel));

            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort(ContextUtil.context, "不能减少哦");
            }
        });


        // 唯一码
        if (itemModel.hasUniqueCode()) {
            holder.layoutUniqueCode.setVisibility(View.VISIBLE);
            holder.vBottomSpace1.setVisibility(View.GONE);
            holder.vBottomSpace2.setVisibility(View.VISIBLE);

            StringBuffer stringBuffer = new StringBuffer();
            // Joins at most 20 codes with ", " and no trailing separator. With 25 codes only the
            // first 20 appear, so the full list is reached through the click callback. Each entry
            // is cast to KWSPGLB.UniqueCodeBean.
            for (int i = 0; i < 20 && i < itemModel.getUniqueCodeList().size(); i++) {
                if (i != 0) {
                    stringBuffer.append(", ");
                }
                KWSPGLB.UniqueCodeBean uniqueCodeBean = (KWSPGLB.UniqueCodeBean) itemModel.getUniqueCodeList().get(i);
                stringBuffer.append(uniqueCodeBean.getCode());
            }
            holder.tvUniqueCode.setText(stringBuffer.toString());

            holder.tvUniqueCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // position is the value captured when this row was bound.
                        onItemClickListener.onItemUniqueCodeClick(position);
                    }
                }
            });
        } else {
            holder.layoutUniqueCode.setVisibility(View.GONE);
            holder.vBottomSpace1.setVisibility(View.VISIBLE);
            holder.vBottomSpace2.setVisibility(View.GONE);
            // Text and listener are cleared so a reused holder does not keep another row's codes
            // or tap handling.
            holder.tvUniqueCode.setText("");
            holder.tvUniqueCode.setOnClickListener(null);
        }

        // equals is called on the flag itself, so it must be non-null whenever haveMJPHQX is true.
        if (haveMJPHQX && itemModel.getJHTJDB().getIs_sterilization().equals("1")) {
            holder.btnMJ.setVisibility(View.VISIBLE);//灭菌按钮是否显示
            List<SterilizationNumber> sterilizationNumberList = itemModel.getJHTJDB().getSterilization_number_wzdph();
            // A null or empty list leaves the sum at 0, which matches only when YJSL is 0.
            long num = 0;
            if (sterilizationNumberList != null && sterilizationNumberList.size() > 0) {
                for (SterilizationNumber sterilizationNumber : sterilizationNumberList) {
                    num += (long) sterilizationNumber.getQty();
                }
            }
            // For example, quantities 2 and 3 sum to 5: YJSL 5 gives the green background and YJSL
            // 4 the red one.
            boolean enough = num == itemModel.getYJSL();
            holder.btnMJ.setBackgroundResource(enough ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
            holder.btnMJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With nothing picked yet, only a toast is shown and GTYW019 is not opened.
                    if (itemModel.getYJSL() == 0) {
                        ToastUtil.showToast("请先对该商品拣货");
                        return;
                    }

                    Intent intent = new Intent(context, GTYW019.class);
                    intent.putExtra("DDLX", ddb.getDDLX());
                    intent.putExtra("CKID", itemModel.getJHTJDB().getCKID().toString());
                    intent.putExtra("KWID", itemModel.getJHTJDB().getKWID().toString());
                    intent.putExtra("SPID", itemModel.getJHTJDB().getSPID().toString());
                    intent.putExtra("SPBH", itemModel.getJHTJDB().getSPBH());
                    intent.putExtra("SPPHID", itemModel.getJHTJDB().getSPPHID().toString());
                    intent.putExtra("SPPH", itemModel.getJHTJDB().getSPPH());
                    // ZDPH is always false from this adapter.
                    intent.putExtra("ZDPH", false);
                    intent.putExtra("YJSL", itemModel.getYJSL());
                    // The cast lets the list travel as a Serializable extra; it fails if the
                    // record holds another List type.
                    intent.putExtra("sterilization", (ArrayList<SterilizationNumber>) itemModel.getJHTJDB().getSterilization_number_wzdph());
                    ((GTYW017) context).startActivityForResult(intent, 1024);

                }
            });

        } else {
            // INVISIBLE keeps the button's space in the row layout, unlike GONE.
            holder.btnMJ.setVisibility(View.INVISIBLE);
        }

        // Hides the divider under the last row only.
        holder.vBottomLine.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * Fields are package-private so the ButterKnife binding class can assign them when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_SPBH)
        FGTextView tvSPBH;
        @BindView(R.id.tv_WJSL)
        FGTextView tvWJSL;
        @BindView(R.id.layout_SPBH)
        LinearLayout layoutSPBH;
        @BindView(R.id.tv_SPPP)
        FGTextView tvSPPP;
        @BindView(R.id.tv_SPPH)
        FGTextView tvSPPH;
        @BindView(R.id.tv_SCRQ)
        FGTextView tvSCRQ;
        @BindView(R.id.btn_MJ)
        FGTextView btnMJ;
        @BindView(R.id.layout_SPPH)
        LinearLayout layoutSPPH;
        @BindView(R.id.tv_KCSL)
        FGTextView tvKCSL;
        @BindView(R.id.tv_KJSL)
        FGTextView tvKJSL;
        @BindView(R.id.tv_YJSL)
        FGTextView tvYJSL;
        @BindView(R.id.layout_SL)
        LinearLayout layoutSL;
        @BindView(R.id.tv_unique_code)
        FGTextView tvUniqueCode;
        @BindView(R.id.layout_unique_code)
        LinearLayout layoutUniqueCode;
        @BindView(R.id.v_bottom_space1)
        View vBottomSpace1;
        @BindView(R.id.v_bottom_space2)
        View vBottomSpace2;
        @BindView(R.id.v_bottom_line)
        View vBottomLine;
        @BindView(R.id.btn_minus)
        ImageView mBtnMinus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnItemClickListener {
        void onItemUniqueCodeClick(int position);
    }

    /**
     * Passing null stops unique-code taps from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
