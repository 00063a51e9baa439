/*
 * Lists recent conversations with a checkbox on each row and tracks which ones the user picks. The
 * selection lives in a list and in a map keyed by conversation id, both passed in and shared by
 * the owner, plus per-type counters the owner can read and overwrite. A checkbox tap updates all
 * of these together and then calls the optional listener. onBindViewHolder handles dividers, the
 * checkbox state and the tap handler. ViewHolder.bindViewHolder fills in the title and the avatar
 * or initials.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class ReplayMessageRecentlyAdapter extends BaseAdapter<ReplayMessageRecentlyAdapter.ViewHolder, ConversationModel.Conversation> {

    /**
     * Ordered selection shared with the owner; each tap adds or removes the item here together
     * with selectedMap.
     */
    private List<ConversationModel.Conversation> selectedList = null;
    /**
     * The same selection keyed by conversation id. A row's checkbox reads its state from here, so
     * a row shows as selected whenever its id is present, even if the stored object is a different
     * instance.
     */
    private Map<String, ConversationModel.Conversation> selectedMap = null;
    //选中的私聊数量
    private int selectedPrivateChartCount = 0;
    //选中的群聊数量
    private int selectedGroupChartCount = 0;
    private OnItemSelectChangedListener onItemSelectChangedListener = null;

    public ReplayMessageRecentlyAdapter(Context context, List<ConversationModel.Conversation> objects, List<ConversationModel.Conversation> selectedList, Map<String, ConversationModel.Conversation> selectedMap) {
        super(context, objects);
        this.selectedList = selectedList;
        this.selectedMap = selectedMap;
    }

    public int getSelectedPrivateChartCount() {
        return selectedPrivateChartCount;
    }

    /**
     * The adapter only counts taps, so the owner uses these setters to reset the counts after it
     * rebuilds the selection itself.
     */
    public void setSelectedPrivateChartCount(int selectedPrivateChartCount) {
        this.selectedPrivateChartCount = selectedPrivateChartCount;
    }

    public int getSelectedGroupChartCount() {
        return selectedGroupChartCount;
    }

    public void setSelectedGroupChartCount(int selectedGroupChartCount) {
        this.selectedGroupChartCount = selectedGroupChartCount;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ConversationModel.Conversation item = objects.get(position);
        // Only the last row hides its divider, and the bottom spacer is hidden on every row.
        if (position == objects.size() -1) {
            holder.vBottomLine.setVisibility(View.GONE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }
        holder.vBottomSpace.setVisibility(View.GONE);

        holder.checkbox.setSelected(selectedMap.get(item.getConversationId()) == null ? false : true);
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the hosting ReplayMessageActivity is sending, a tap only hides the
                // keyboard and leaves the selection unchanged.
                if (context instanceof ReplayMessageActivity) {
                    if (((ReplayMessageActivity) context).isSending()) {
                        ((ReplayMessageActivity) context).hideSoftInputWindow();
                        return;
                    }
                }
                // pre is the state before the toggle. If the row was selected, it is removed from
                // the map, the list and one counter; otherwise it is added to all three.
                boolean pre = v.isSelected();
                v.setSelected(!v.isSelected());

                if (pre) {
                    selectedMap.remove(item.getConversationId());
                    selectedList.remove(item);
                    // Type "1" counts as a private chat; every other type, including "2" and "3",
                    // counts toward the group counter.
                    if (item.getConversationType().equals("1")) {
                        selectedPrivateChartCount--;
                    } else {
                        selectedGroupChartCount--;
                    }
                } else {
                    selectedMap.put(item.getConversationId(), item);
                    selectedList.add(item);
                    if (item.getConversationType().equals("1")) {
                        selectedPrivateChartCount++;
                    } else {
                        selectedGroupChartCount++;
                    }
                }

                if (onItemSelectChangedListener != null) {
                    // position is the one captured when the row was bound, and the listener
                    // receives the new state, !pre.
                    onItemSelectChangedListener.OnItemSelectChanged(position, !pre);
                }
            }
        });
    }

    public void setOnItemSelectChangedListener(OnItemSelectChangedListener onItemSelectChangedListener) {
        this.onItemSelectChangedListener = onItemSelectChangedListener;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_replay_message_recently;
    }


    public interface OnItemSelectChangedListener {
        void OnItemSelectChanged(int position, boolean isSelected);
    }
    /**
     * Holder for one recent-conversation row; the fields are filled by the generated binding
     * called from the constructor.
     */
    static class ViewHolder extends BaseViewHolder<ConversationModel.Conversation> {
        View vLeftSpace;
        ImageView checkbox;
        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        FrameLayout layoutHeadIcon;
        FGTextView tvName;
        View vBottomLine;
        View vBottomSpace;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(ConversationModel.Conversation item) {
            tvName.setText(Util.objectTostring(item.getConversationTitle()));
            // Type "2" shows the group icon and type "3" the order-group icon, after trimming. Any
            // other type shows the sender's portrait, or initials when there is none.
            if (Util.objectTostring(item.getConversationType()).trim().equals("2")) {
                Glide
                        .with(itemView.getContext())
                        .load(R.mipmap.icon_group_chat)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .into(ivHeadIcon);
                // The initials text is hidden and emptied because holders are recycled, and a row
                // used earlier for initials would otherwise keep its old text.
                tvHeadIcon.setVisibility(View.GONE);
                tvHeadIcon.setText("");
            } else if (Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                Glide
                        .with(itemView.getContext())
                        .load(R.mipmap.icon_order_group_chat)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .into(ivHeadIcon);
                tvHeadIcon.setVisibility(View.GONE);
                tvHeadIcon.setText("");
            } else {
                // With no portrait, any pending Glide load is cleared so that it cannot overwrite
                // the blue circle later. The circle then shows the last two characters of the
                // title: "Alice" gives "ce", and a title of two characters or fewer is shown
                // whole.
                if (TextUtils.isEmpty(item.getSenderPortraitUri())) {
                    Glide.with(itemView.getContext()).clear(ivHeadIcon);
                    ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                    String objectTostring = Util.objectTostring(item.getConversationTitle());
                    tvHeadIcon.setText(objectTostring.length() > 2 ? objectTostring.substring(objectTostring.length() - 2) : objectTostring);
                    tvHeadIcon.setVisibility(View.VISIBLE);
                } else {
                    // The portrait URL is built by Util.imageUrlWithWDID. If loading fails, the
                    // blue circle is shown without initials, because the text view stays hidden on
                    // this path.
                    String path = Util.imageUrlWithWDID(Util.objectTostring(item.getSenderPortraitUri()));
                    Glide
                            .with(itemView.getContext())
                            .load(path)
                            .transform(new GlideCircleTransform(itemView.getContext()))
                            .error(R.drawable.shape_blue_circle)
                            .into(ivHeadIcon);
                    tvHeadIcon.setVisibility(View.GONE);
                    tvHeadIcon.setText("");
                }
            }
        }
    }
}
