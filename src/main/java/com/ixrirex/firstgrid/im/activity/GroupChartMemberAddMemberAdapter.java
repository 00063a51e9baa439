/*
 * Shows a mixed list of departments and members for picking people. The row layout is chosen by
 * the type of each item's data: a ZZJGYHBModel.YHBBean gives a member row, and anything else gives
 * a department row. convert fills a row's text, avatar and checkbox icon; a checkbox tap toggles
 * the item's selectType in place and reports it, while a tap elsewhere on the row reports the
 * item. onBindViewHolder then sets each row's bottom line and bottom space from the current and
 * next item. Both checkbox handlers first ask the host activity whether it is busy, and drop the
 * tap if it is.
 */
package com.ixrirex.firstgrid.im.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.ZZJGBMBModel;
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;

import java.util.List;

public class GroupChartMemberAddMemberAdapter extends BaseQuickAdapter<GroupChartMemberAddMemberAdapter.ItemModel, BaseViewHolder> {
    /**
     * These view-type keys go to the multi-type delegate, and the constructor pairs each one with
     * its layout.
     */
    private static final int DEPARTMENT = 0;
    private static final int MEMBER = 1;

    /**
     * Receives row taps and selection changes; it stays null until setOnItemClickListener is
     * called, and every callback checks for null.
     */
    private OnItemClickListener onItemClickListener = null;

    public GroupChartMemberAddMemberAdapter(List<ItemModel> data) {
        super(data);
        // Any data that is not a member bean falls to DEPARTMENT, and the department branch of
        // convert casts it to ZZJGBMBModel.ZZJGBMBBean.
        setMultiTypeDelegate(new MultiTypeDelegate<ItemModel>() {
            @Override
            protected int getItemType(ItemModel itemModel) {
                if (itemModel.data instanceof ZZJGYHBModel.YHBBean) {
                    return MEMBER;
                } else {
                    return DEPARTMENT;
                }
            }
        });
        getMultiTypeDelegate().registerItemType(DEPARTMENT, R.layout.item_group_chart_member_add_department)
                .registerItemType(MEMBER, R.layout.item_group_chart_member_add_member);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int positionReturn) {
        // super fills the row through convert first, so the visibility set below overrides
        // whatever the layout starts with.
        super.onBindViewHolder(holder, positionReturn);
        // Subtracting the header count maps the adapter position to an index in the data list.
        final ItemModel currentBean = getItem(positionReturn - getHeaderLayoutCount());
        ItemModel nextBean = null;
        if (positionReturn != mData.size() - 1) {
            nextBean = getItem(positionReturn - getHeaderLayoutCount() + 1);
        }
        // Divider rules: the last row hides both views; a department followed by a member shows
        // the space instead of the line; every other row shows only the line. Example with no
        // headers: [dept A, dept B, member C] gives A a line, B the space and C neither.
        if (positionReturn == mData.size() - 1) {
            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
            holder.getView(R.id.v_bottom_space).setVisibility(View.GONE);
        } else {
            if (currentBean.data instanceof ZZJGBMBModel.ZZJGBMBBean) {
                if (nextBean != null && (nextBean.data instanceof ZZJGYHBModel.YHBBean)) {
                    holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
                    holder.getView(R.id.v_bottom_space).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.v_bottom_space).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                holder.getView(R.id.v_bottom_space).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final ItemModel item) {
        // Rows are recycled, so listeners from an earlier item are cleared before new ones are
        // attached.
        helper.itemView.setOnClickListener(null);
        switch (helper.getItemViewType()) {
            case DEPARTMENT:
                final ZZJGBMBModel.ZZJGBMBBean departmentBean = (ZZJGBMBModel.ZZJGBMBBean) item.data;
                final ImageView checkboxDepartment = (ImageView) helper.getView(R.id.checkbox);

                checkboxDepartment.setOnClickListener(null);
                // The label is the department name followed by getZSL() in parentheses, e.g.
                // "Sales" with 12 gives "Sales(12)".
                helper.setText(R.id.tv_department, Util.objectTostring(departmentBean.getBMMC()) + "(" + departmentBean.getZSL() + ")");
                // This is a three-state icon, but the taps in this adapter only ever set ALL or
                // NONE; PART is only displayed here.
                if (item.selectType == SelectType.ALL) {
                    checkboxDepartment.setImageResource(R.mipmap.icon_selected1);
                } else if (item.selectType == SelectType.PART) {
                    checkboxDepartment.setImageResource(R.mipmap.icon_selected_part);
                } else {
                    checkboxDepartment.setImageResource(R.mipmap.icon_unselect1);
                }

                checkboxDepartment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the host activity reports an upload or send in progress, a tap
                        // only hides the soft keyboard and leaves the selection unchanged; other
                        // contexts skip this check.
                        if (mContext instanceof GroupChartMemberAddMemberActivity) {
                            if (((GroupChartMemberAddMemberActivity) mContext).isUploading()) {
                                ((GroupChartMemberAddMemberActivity) mContext).hideSoftInputWindow();
                                return;
                            }
                        }else if( mContext instanceof ReplayMessageActivity){
                            if (((ReplayMessageActivity) mContext).isSending()) {
                                ((ReplayMessageActivity) mContext).hideSoftInputWindow();
                                return;
                            }
                        }
                        // NONE becomes ALL, while both ALL and PART become NONE. The item is
                        // changed in place and the icon updated directly, without rebinding the
                        // row.
                        if (item.selectType == SelectType.NONE) {
                            item.selectType = SelectType.ALL;
                            checkboxDepartment.setImageResource(R.mipmap.icon_selected1);
                        } else {
                            item.selectType = SelectType.NONE;
                            checkboxDepartment.setImageResource(R.mipmap.icon_unselect1);
                        }
                        // The listener gets the state that the item now holds.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemSelectStateChanged(item, item.selectType);
                        }
                    }
                });
                // Taps on the row body go to onItemClick with the item; the checkbox has its own
                // listener.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, item);
                        }
                    }
                });
                break;
            case MEMBER:
                final ZZJGYHBModel.YHBBean bean = (ZZJGYHBModel.YHBBean) item.data;
                final ImageView checkboxMember = (ImageView) helper.getView(R.id.checkbox);
                // The avatar and name ids come from the com.ixrirex.firstgrid_android R class, so
                // the member layout has to contain them.
                ImageView ivHeadIcon = (ImageView) helper.getView(com.ixrirex.firstgrid_android.R.id.iv_head_icon);
                TextView tvHeadIcon = (TextView) helper.getView(com.ixrirex.firstgrid_android.R.id.tv_head_icon);
                checkboxMember.setOnClickListener(null);
                helper.setText(com.ixrirex.firstgrid_android.R.id.tv_name, Util.objectTostring(bean.getYHXM()));
                // Without a WDID the row shows a blue circle with the last two characters of the
                // name, e.g. a three-character name shows its last two, and a name of two or fewer
                // shows in full. Glide's request on the view is cleared first so that an earlier
                // load on this recycled row cannot replace the circle.
                if (Util.isNullAndEmptyWithString(Util.objectTostring(bean.getWDID()))) {
                    Glide.with(mContext).clear(ivHeadIcon);
                    ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                    String writerName = Util.objectTostring(bean.getYHXM());
                    tvHeadIcon.setText(writerName.length() > 2 ? writerName.substring(writerName.length() - 2) : writerName);
                    tvHeadIcon.setVisibility(View.VISIBLE);
                } else {
                    // With a WDID, the avatar URL is built from it and loaded as a circle, and the
                    // initials are hidden and emptied so a recycled row shows no stale text.
                    String imagePath = Util.imageUrlWithWDID(Util.objectTostring(bean.getWDID()));
                    Glide.with(mContext).load(imagePath)
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.drawable.shape_blue_circle)
                            .error(R.drawable.shape_blue_circle)
                            .into(ivHeadIcon);
                    tvHeadIcon.setVisibility(View.GONE);
                    tvHeadIcon.setText("");
                }

                // Members show only two states, so any value other than NONE, PART included, shows
                // as selected.
                if (item.selectType == SelectType.NONE) {
                    checkboxMember.setImageResource(R.mipmap.icon_unselect1);
                } else {
                    checkboxMember.setImageResource(R.mipmap.icon_selected1);
                }

                checkboxMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mContext instanceof GroupChartMemberAddMemberActivity) {
                            if (((GroupChartMemberAddMemberActivity) mContext).isUploading()) {
                                ((GroupChartMemberAddMemberActivity) mContext).hideSoftInputWindow();
                                return;
                            }
                        }else if( mContext instanceof ReplayMessageActivity){
                            if (((ReplayMessageActivity) mContext).isSending()) {
                                ((ReplayMessageActivity) mContext).hideSoftInputWindow();
                                return;
                            }
                        }
                        // This is the same toggle as for departments: NONE becomes ALL, and any
                        // other state becomes NONE.
                        if (item.selectType == SelectType.NONE) {
                            item.selectType = SelectType.ALL;
                            checkboxMember.setImageResource(R.mipmap.icon_selected1);
                        } else {
                            item.selectType = SelectType.NONE;
                            checkboxMember.setImageResource(R.mipmap.icon_unselect1);
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemSelectStateChanged(item, item.selectType);
                        }
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, item);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * PART is only displayed for departments in this adapter; member rows treat it as selected.
     */
    public enum SelectType {
        NONE, PART, ALL
    }

    /**
     * Wraps one row's data with its selection state. The state starts as NONE and the checkbox
     * taps change it in place; childList is stored here but this adapter never reads it.
     */
    public static class ItemModel<T> {
        private T data;
        private List<ItemModel> childList;
        private SelectType selectType = SelectType.NONE;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public List<ItemModel> getChildList() {
            return childList;
        }

        public void setChildList(List<ItemModel> childList) {
            this.childList = childList;
        }

        public SelectType getSelectType() {
            return selectType;
        }

        public void setSelectType(SelectType selectType) {
            this.selectType = selectType;
        }
    }

    /**
     * Callbacks for row taps and checkbox toggles.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ItemModel itemModel);

        void onItemSelectStateChanged(ItemModel itemModel, SelectType selectType);
    }
}
