/*
 * Shows a grid of picture cells, each backed by a WLPS003AdapterItemModel. getItemViewType sorts
 * each item into one of three kinds, and that number then picks both the layout in getLayout and
 * the holder class in getViewHolder, so these three methods must stay in step. Each holder sizes
 * its cell to a third of the screen width, and the two picture holders load their image with
 * Glide. Confirming the delete dialog on a picture removes it from the list and, if it already has
 * a file id, records it in delList, which callers read back through getWlps003List.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obtano.mark.common.utils.AlertDialogHelper;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.image.GlideRoundTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.ArrayList;

public class WLPS003Adapter extends BaseAdapter<BaseViewHolder<WLPS003AdapterItemModel>, WLPS003AdapterItemModel> {

    /**
     * Receives the position of a tapped cell; it must be set before any cell is tapped, because
     * the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public WLPS003Adapter(Context context, ArrayList<WLPS003AdapterItemModel> data) {
        super(context, data);
    }

    @Override
    public int getLayout(int viewType) {
        if (viewType == 0) {
            return R.layout.item_wlps003_0;
        } else if (viewType == 1) {
            return R.layout.item_wlps003_1;
        } else {
            return R.layout.item_wlps003_2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an uploadable item with neither a file id nor a local path, an empty slot.
        // Type 1 is an uploadable item holding a file and gets a delete button. Type 2 is any item
        // whose isUpload is false. An item with only a local path, or only a file id, still counts
        // as type 1.
        WLPS003AdapterItemModel w = objects.get(position);
        if (w.isUpload()) {
            if (w.getFileId() == null && TextUtils.isEmpty(w.getLocalFilePath()))
                return 0;
            else
                return 1;
        } else
            return 2;
    }

    @Override
    public BaseViewHolder getViewHolder(int viewType, View view) {
        if (viewType == 0)
            return new ViewHolder0(view);
        else if (viewType == 1)
            return new ViewHolder1(view);
        else
            return new ViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The position captured here is the one at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClicked(position);
            }
        });

        final WLPS003AdapterItemModel w = objects.get(position);
        // Only type 1 cells carry the delete button, so only they get the confirmation dialog.
        if (holder instanceof ViewHolder1) {
            ((ViewHolder1) holder).btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The first button of the confirmation dialog does nothing and leaves the list
                    // as it is; the second performs the removal.
                    AlertDialogHelper.showDefaultAlertDialog(v.getContext(), "", "确认删除图片?", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            WLPS003AdapterItemModel temp = w;
                            // The item is looked up again rather than using the bound position,
                            // because earlier deletions may have shifted it;
                            // WLPS003AdapterItemModel does not override equals, so indexOf matches
                            // this exact object.
                            int index = objects.indexOf(temp);
                            // Returns when the item is already gone, for example when a second
                            // dialog opened for the same cell is confirmed.
                            if (index < 0) {
                                return;
                            }
                            objects.remove(index);
                            // With five items and index 1 removed, four remain, and the range
                            // change covers positions 1 to 3 (count 4 - 1 = 3).
                            WLPS003Adapter.this.notifyItemRemoved(index);
                            // The cells after it are bound again, so their clicks report their new positions.
                            WLPS003Adapter.this.notifyItemRangeChanged(index, objects.size() - index);
                            // Only items that already have a file id go to delList; a picture with
                            // just a local path is simply dropped. The contains check keeps an
                            // item from being listed twice.
                            if (temp.getFileId() != null && !delList.contains(temp)) {
                                delList.add(temp);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Collects removed items that had a file id; it only grows here and is never cleared by this
     * class.
     */
    private ArrayList<WLPS003AdapterItemModel> delList = new ArrayList<>();

    /**
     * Returns the adapter's own list, so deletions made later also show up in a list the caller
     * already holds.
     */
    public ArrayList<WLPS003AdapterItemModel> getWlps003List() {
        return this.delList;
    }

    /**
     * Cell for an empty slot (type 0); binding only resizes it and shows no picture.
     */
    static class ViewHolder0 extends BaseViewHolder<WLPS003AdapterItemModel> {

        FrameLayout root_view;

        public ViewHolder0(View itemView) {
            super(itemView);
            root_view = (FrameLayout) itemView.findViewById(R.id.root_view);
        }

        @Override
        public void bindViewHolder(WLPS003AdapterItemModel data) {
            ViewGroup.LayoutParams layoutParams = root_view.getLayoutParams();
            // Cell height is a third of the screen width after 40 dp, minus 10 dp, using integer
            // division: on a 1080 px screen where dip2px turns 40 and 10 into 120 and 30, it is
            // (1080 - 120) / 3 - 30 = 290 px.
            layoutParams.height = (DensityUtil.getScreenW(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 40)) / 3 - DensityUtil.dip2px(itemView.getContext(), 10);
            root_view.setLayoutParams(layoutParams);
        }
    }

    static class ViewHolder1 extends BaseViewHolder<WLPS003AdapterItemModel> {

        FrameLayout root_view;
        ImageView iv_picture;
        FontIconView btn_delete;

        public ViewHolder1(View itemView) {
            super(itemView);
            root_view = (FrameLayout) itemView.findViewById(R.id.root_view);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            btn_delete = (FontIconView) itemView.findViewById(R.id.btn_delete);
        }

        @Override
        public void bindViewHolder(WLPS003AdapterItemModel data) {
            ViewGroup.LayoutParams layoutParams = root_view.getLayoutParams();
            layoutParams.height = (DensityUtil.getScreenW(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 40)) / 3 - DensityUtil.dip2px(itemView.getContext(), 10);
            root_view.setLayoutParams(layoutParams);
            String imagePath;
            // A url wins over the local path when both are set, so the local file is shown only
            // while url is null.
            if (data.getUrl() != null) {
                imagePath = data.getUrl();
            } else {
                imagePath = data.getLocalFilePath();
            }
            // Corners are rounded by GlideRoundTransform with 4, and picture_load_failed is shown
            // when loading fails.
            Glide.with(itemView.getContext())
                    .load(imagePath)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(itemView.getContext(), 4)})
                    .error(R.mipmap.picture_load_failed)
                    .into(iv_picture);
        }
    }

    /**
     * Cell for items whose isUpload is false: the same picture as type 1 but with no delete
     * button, so it cannot be removed from the grid.
     */
    static class ViewHolder2 extends BaseViewHolder<WLPS003AdapterItemModel> {

        FrameLayout root_view;
        ImageView iv_picture;

        public ViewHolder2(View itemView) {
            super(itemView);
            root_view = (FrameLayout) itemView.findViewById(R.id.root_view);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
        }

        @Override
        public void bindViewHolder(WLPS003AdapterItemModel data) {
            ViewGroup.LayoutParams layoutParams = root_view.getLayoutParams();
            layoutParams.height = (DensityUtil.getScreenW(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 40)) / 3 - DensityUtil.dip2px(itemView.getContext(), 10);
            root_view.setLayoutParams(layoutParams);
            String imagePath;
            if (data.getUrl() != null) {
                imagePath = data.getUrl();
            } else {
                imagePath = data.getLocalFilePath();
            }
            Glide.with(itemView.getContext())
                    .load(imagePath)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(itemView.getContext(), 4)})
                    .error(R.mipmap.picture_load_failed)
                    .into(iv_picture);
        }
    }
}
