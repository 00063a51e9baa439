/*
 * Recycler adapter for a grid of picture tiles, each showing either a loaded image or an add
 * button, with all tiles forced to one computed height. The constructor computes that height once
 * from the screen width. onBindViewHolder applies it to each row's root view before delegating to
 * the base class binding. ViewHolder.bindViewHolder then picks image or button from
 * ItemBean.enable. Clicks come back to the adapter itself, which reads the position from the
 * item's tag and forwards it to onItemClickListener.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.image.GlideRoundTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.ArrayList;

public class ComplaintAndReportAdapter extends BaseAdapter<ComplaintAndReportAdapter.ViewHolder, ComplaintAndReportAdapter.ItemBean>
        implements View.OnClickListener {

    /**
     * Tile height in pixels: screen width minus 52dp, divided by 4. If the screen is 1080px and
     * 52dp converts to 156px, the height is (1080 - 156) / 4 = 231px, with any remainder dropped
     * by integer division.
     */
    private int viewHeight = 0;

    public ComplaintAndReportAdapter(Context context, ArrayList<ItemBean> objects) {
        super(context, objects);
        viewHeight = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 52f)) / 4;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The height from the item layout is overwritten on every bind, so recycled rows keep the
        // same tile height.
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        layoutParams.height = viewHeight;
        holder.rootView.setLayoutParams(layoutParams);

        super.onBindViewHolder(holder, position);

        // The tag holds the position from the last bind, and one adapter instance serves as the
        // click listener for every row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer tag set in onBindViewHolder; a view without that tag would
        // throw here.
        int position = (int) v.getTag();

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_complaint_and_report;
    }

    static class ViewHolder extends BaseViewHolder<ItemBean> {

        FrameLayout rootView;
        ImageView ivPicture;
        FontIconView btnAdd;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.root_view);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            btnAdd = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.btn_add);
        }

        @Override
        public void bindViewHolder(ItemBean bean) {
            // Loads pictureFilePath with center crop and GlideRoundTransform (argument 4). A
            // loading image shows while the request runs and a failure image replaces it if the
            // load fails.
            if (bean.isEnable()) {
                btnAdd.setVisibility(View.GONE);
                ivPicture.setVisibility(View.VISIBLE);

                Glide.with(itemView.getContext())
                        .load(bean.pictureFilePath)
                        .centerCrop()
                        .transform(new GlideRoundTransform(itemView.getContext(), 4))
                        .placeholder(R.mipmap.progress_loading_img)
                        .error(R.mipmap.picture_load_failed)
                        .into(ivPicture);
            } else {
                ivPicture.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ItemBean {
        private String pictureFilePath;
        private boolean enable; // 为 true 时显示图片，否则显示添加按钮

        public String getPictureFilePath() {
            return pictureFilePath;
        }

        public void setPictureFilePath(String pictureFilePath) {
            this.pictureFilePath = pictureFilePath;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
