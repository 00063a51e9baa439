/*
 * Shows sub-warehouse records as square cells in a RecyclerView, each with a name, an enabled or
 * disabled look and three tap targets. onCreateViewHolder sizes each cell from the screen width,
 * which is read once in the constructor. onBindViewHolder fills the cell through the holder's
 * onBindData and sends its taps to a single listener set by the owning screen. The adapter holds
 * the caller's list reference itself, so changes the caller makes to that list and then signals
 * with notify calls appear on the next bind.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

/*
* 仓储概况 -->CCGK001
* 仓库列表的适配器
* */

public class CCGK001CKAdapter extends RecyclerView.Adapter<CCGK001CKAdapter.ViewHolder> {
    private Context context;
    private List<CKB> objects;
    private LayoutInflater layoutInflater;
    /**
     * Read once at construction and used for every cell's size.
     */
    private int screenWidth = 0;            //屏幕宽度

    public CCGK001CKAdapter(Context context, List<CKB> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        screenWidth = DensityUtil.getScreenW(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ccgk001_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Sizes scale with screen width. For a 1080 px screen, the cell is 540×540 to match the
        // two-column grid, the background image is 432×432, and the bottom area is 1080*12/110 =
        // 117.8, which the int cast truncates to 117.
        ViewGroup.LayoutParams params = viewHolder.layoutItemContent.getLayoutParams();
        params.width =  screenWidth / 2;
        params.height =  screenWidth / 2;
        viewHolder.layoutItemContent.setLayoutParams(params);

        ViewGroup.LayoutParams params_iv = viewHolder.ivBackgroud.getLayoutParams();
        params_iv.width = (int)(screenWidth * 4f / 10f);
        params_iv.height = (int)(screenWidth * 4f / 10f);
        viewHolder.ivBackgroud.setLayoutParams(params_iv);

        ViewGroup.LayoutParams params_bottom = viewHolder.rlBottom.getLayoutParams();
        params_bottom.width = (int)(screenWidth * 12f / 110f);
        params_bottom.height = (int)(screenWidth * 12f / 110f);
        viewHolder.rlBottom.setLayoutParams(params_bottom);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null holder is skipped rather than bound.
        if(holder == null) {
            return;
        }
        holder.onBindData(objects.get(position));

        // Taps report the adapter position captured at bind time, which the screen uses as an
        // index into its own list.
        holder.ivPan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClickListener != null) {
                    onItemViewClickListener.onEditClick(position);
                }
            }
        });

        // The check-on icon is visible while the item is enabled, so tapping it asks to disable
        // (false); the check-off icon below does the reverse.
        holder.ivCheckOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClickListener != null) {
                    onItemViewClickListener.onUseEnable(position, false);
                }
            }
        });

        holder.ivCheckOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClickListener != null) {
                    onItemViewClickListener.onUseEnable(position, true);
                }
            }
        });

        // Tapping the background image reports an item click, which CCGK001 turns into a
        // drill-down.
        holder.ivBackgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClickListener != null) {
                    onItemViewClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return objects == null ? 0 : objects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_backgroud)
        ImageView ivBackgroud;
        @BindView(R.id.iv_pan)
        ImageView ivPan;
        @BindView(R.id.iv_check_on)
        ImageView ivCheckOn;
        @BindView(R.id.tv_check_on)
        FGTextView tvCheckOn;
        @BindView(R.id.rl_check_on)
        RelativeLayout rlCheckOn;
        @BindView(R.id.iv_check_off)
        ImageView ivCheckOff;
        @BindView(R.id.tv_check_off)
        FGTextView tvCheckOff;
        @BindView(R.id.rl_check_off)
        RelativeLayout rlCheckOff;
        @BindView(com.ixrirex.firstgrid_android.R.id.rl_bottom)
        RelativeLayout rlBottom;
        @BindView(com.ixrirex.firstgrid_android.R.id.tv_name)
        FGTextView tvName;
        @BindView(R.id.layout_item_content)
        FrameLayout layoutItemContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindData(CKB itemData) {
            tvName.setText(Util.objectTostring(itemData.getCKMC()));
            // Only a status of D, in either case, shows the disabled image and the check-off
            // control; any other status shows the enabled state.
            if(Util.objectTostring(itemData.getZTBS()).toUpperCase().equals("D")) {
                ivBackgroud.setImageResource(R.drawable.btn_ccgk_ck3x_off);
                rlCheckOn.setVisibility(View.GONE);
                rlCheckOff.setVisibility(View.VISIBLE);
            } else {
                ivBackgroud.setImageResource(R.drawable.btn_ccgk_ck3x);
                rlCheckOn.setVisibility(View.VISIBLE);
                rlCheckOff.setVisibility(View.GONE);
            }
        }
    }

    //region Item Click Listener
    public interface OnItemViewClickListener {
        void onEditClick(int wzmc);
        void onUseEnable(int wzmc, boolean useEnable);
        void onItemClick(int wzmc);
    }
    /**
     * Stays null until set; while it is null, taps are ignored.
     */
    private OnItemViewClickListener onItemViewClickListener = null;
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
    //endregion
}
