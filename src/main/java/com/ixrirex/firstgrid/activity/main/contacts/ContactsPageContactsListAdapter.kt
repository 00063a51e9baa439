/*
 * Feeds a RecyclerView one flat list built from a GroupBean: an optional group-chat entry, an
 * optional all-select row, the bean's sub-groups, one spacer, then its contacts. getItemCount,
 * getItemViewType and onBindViewHolder each repeat the same offset arithmetic, driven by
 * showGroupChatItem, contactType and the fragment's search mode, so all three must change
 * together. With START_GROUP_CHAT, rows get checkboxes whose clicks update selection on the beans
 * and post EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP on RxBus. Otherwise clicks open detail screens,
 * and the chosen bean is handed over as a sticky RxBus event. groupBean is read afresh on every
 * call; no copy of its lists is kept.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ixrirex.firstgrid.commontools.event.EVENT_CONTACTS_CONTACT_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONTACTS_GROUP_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.ResourceUtil
import com.orhanobut.logger.Logger
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform

/**
 * Every search-mode test compares frag?.isSearchMode() with false, so a null frag counts as search
 * mode and the all-select row is left out.
 */
class ContactsPageContactsListAdapter(val context: Context,
                                      val groupBean: GroupBean,
                                      val showGroupChatItem: Boolean,
                                      val contactType: ContactType,
                                      val frag: ContactsFragment?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The code comes from getItemViewType. Any code not listed falls through to the contact row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Group-chat and group rows inflate the same layout and differ only in their holder
            // class.
            SECTION_GROUP_CHAT -> {//group chat
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_group, parent, false)
                return GroupChatViewHolder(view)
            }
            SECTION_GROUP -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_group, parent, false)
                return GroupViewHolder(view)
            }
            SECTION_BLOCK -> {
                // The spacer is the only row built in code: a plain View whose height is the dp_10
                // dimension converted to pixels.
                val view = View(context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(R.dimen.dp_10).toInt())
                view.setBackgroundResource(R.color.f3)
                return BlockViewHolder(view)
            }
            SECTION_GROUP_ALL_SELECT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_group_all_select, parent, false)
                return GroupViewAllSelectHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_single_chat, parent, false)
                return SingleChatViewHolder(view)
            }
        }
    }

    /**
     * The count is header rows, then groups, then one spacer, then contacts. Example:
     * showGroupChatItem true, START_GROUP_CHAT, not searching, 3 groups, 5 contacts gives
     * 1+3+1+5+1 = 11 rows.
     */
    override fun getItemCount(): Int {
        val groupCount = groupBean.groupBeans?.size ?: 0
        val contactCount = groupBean.contacts?.size ?: 0
        return if (showGroupChatItem) {
            if (contactType == ContactType.START_GROUP_CHAT
                    && frag?.isSearchMode() == false) {
                1 + groupCount + 1 + contactCount + 1
            } else {
                1 + groupCount + 1 + contactCount
            }
        } else {
            if (contactType == ContactType.START_GROUP_CHAT
                    && frag?.isSearchMode() == false) {
                groupCount + 1 + contactCount + 1
            } else {
                groupCount + 1 + contactCount
            }
        }
    }

    /**
     * The branch follows the holder class that onCreateViewHolder picked for this position's view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupChatViewHolder) {
            holder.mIvIcon.setBackgroundResource(R.mipmap.icon_group_chat)
            holder.itemView.rxClick {
                val intent = Intent(context, GroupChatListActivity::class.java)
                // The extra is keyed by ContactType's simple class name, so the reading screen
                // must use the same key.
                intent.putExtra(ContactType::class.java.simpleName, contactType)
                context.startActivity(intent)
            }

            if (contactType == ContactType.START_GROUP_CHAT)
                holder.mTvGroupName.text = context.getString(R.string.select_one_group)
            else holder.mTvGroupName.text = context.getString(R.string.my_group_chat)
        } else if (holder is GroupViewAllSelectHolder) {
            // Holders are recycled, so any earlier checked-change listener is removed before the
            // state is set below.
            holder.mCBSelect.setOnCheckedChangeListener(null)
            // Three selection states map onto two flags: partial selection is unchecked but
            // selected, and full selection is checked but not selected.
            if (groupBean.isUnSelect()) {
                holder.mCBSelect.setChecked(false)
                holder.mCBSelect.setSelected(false)
            } else if (groupBean.isPartSelect()) {
                holder.mCBSelect.setChecked(false)
                holder.mCBSelect.setSelected(true)
            } else if (groupBean.isAllSelect()) {
                holder.mCBSelect.setChecked(true)
                holder.mCBSelect.setSelected(false)
            }
            // A click listener runs after the box has toggled, so isChecked already holds the new
            // value.
            holder.mCBSelect.setOnClickListener {
                val isCheck = holder.mCBSelect.isChecked
                groupBean.checked(isCheck)
                // Besides updating the bean itself, the new state is also passed upward through
                // upGroup. The posted event then lets subscribers react to the changed selection.
                groupBean.checkedParentState(groupBean.upGroup, isCheck)
                RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP))
            }
        } else if (holder is GroupViewHolder) {
            // A null sub-group list leaves the row unbound. getItemViewType yields no group rows
            // in that case anyway, because groupCount becomes 0.
            val groupBeans = groupBean.groupBeans ?: return
            val group: GroupBean
            if (showGroupChatItem) {
                if (contactType == ContactType.START_GROUP_CHAT
                        && frag?.isSearchMode() == false) {
                    // Only in this case does the row swap its right icon for a "choose
                    // subordinate" text with a left drawable.
                    holder.mRightIcon.setVisibility(View.GONE)
                    holder.mTvRightText.setVisibility(View.VISIBLE)
                    holder.mTvRightText.text = context.getString(R.string.choose_subordinate)
                    val drawable = ResourceUtil.getDrawable(R.mipmap.icon_partment_down)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.mTvRightText.setCompoundDrawables(drawable, null, null, null)
                    // Two header rows come first here (group chat and all-select). So in the
                    // 11-row example, positions 2 to 4 map to groups 0 to 2.
                    group = groupBeans.get(position - 2)
                } else
                    group = groupBeans.get(position - 1)
            } else {
                if (contactType == ContactType.START_GROUP_CHAT
                        && frag?.isSearchMode() == false) {
                    group = groupBeans.get(position - 1)
                } else
                    group = groupBeans.get(position)
            }

            holder.mIvIcon.setBackgroundResource(R.mipmap.icon_department)
            // Shows the name with the child count in brackets, e.g. a group named "Sales" with 12
            // children reads "Sales(12)".
            holder.mTvGroupName.text = String.format("%s(%s)", group.groupName.toString(), group.childCount.toString())
            Logger.e("viewhoder group:${group.groupName.toString()} childCOund:${group.childCount}")
            if (contactType == ContactType.START_GROUP_CHAT) {
                holder.mCBSelect.visibility = View.VISIBLE
                holder.mCBSelect.setOnCheckedChangeListener(null)
                if (group.isUnSelect()) {
                    holder.mCBSelect.setChecked(false)
                    holder.mCBSelect.setSelected(false)
                } else if (group.isPartSelect()) {
                    holder.mCBSelect.setChecked(false)
                    holder.mCBSelect.setSelected(true)
                } else if (group.isAllSelect()) {
                    holder.mCBSelect.setChecked(true)
                    holder.mCBSelect.setSelected(false)
                }
                // Same click flow as the all-select row, but applied to this one sub-group.
                holder.mCBSelect.setOnClickListener {
                    val isCheck = holder.mCBSelect.isChecked
                    group.checked(isCheck)
                    group.checkedParentState(group.upGroup, isCheck)
                    RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP))
                }
                // The group and contactType travel as a sticky Tuple2 posted before the start,
                // since the Intent carries no extras.
                holder.itemView.rxClick {
                    RxBus.getInstance().postSticky(BaseEvent(EVENT_CONTACTS_GROUP_INFO, Tuple2(group, contactType)))
                    val intent = Intent(context, ContactsChildActivity::class.java)
                    context.startActivity(intent)
                }
            } else {
                holder.itemView.rxClick {
                    RxBus.getInstance().postSticky(BaseEvent(EVENT_CONTACTS_GROUP_INFO, Tuple2(group, contactType)))
                    val intent = Intent(context, ContactsChildActivity::class.java)
                    // This branch alone adds FLAG_ACTIVITY_NEW_TASK, which Android needs when the
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        } else if (holder is BlockViewHolder) {
            // spacer row, nothing to bind
        } else if (holder is SingleChatViewHolder) {
            try {
                val contact: ContactsBean
                if (showGroupChatItem) {
                    // Contact index = position minus the header rows, the groups and the spacer.
                    // In the 11-row example, positions 6 to 10 give 6-3-3 = 0 up to 4.
                    if (contactType == ContactType.START_GROUP_CHAT
                            && frag?.isSearchMode() == false) {
                        // A null contacts list or an index out of range throws here, and the catch
                        // below absorbs it.
                        contact = groupBean?.contacts!!
                                .get(position - 3 - (groupBean.groupBeans?.size ?: 0)) ?:
                                return
                    } else
                        contact = groupBean?.contacts!!
                                .get(position - 2 - (groupBean.groupBeans?.size ?: 0)) ?:
                                return
                } else {
                    if (contactType == ContactType.START_GROUP_CHAT
                            && frag?.isSearchMode() == false) {
                        contact = groupBean?.contacts!!
                                .get(position - 2 - (groupBean.groupBeans?.size ?: 0)) ?:
                                return
                    } else
                        contact = groupBean?.contacts!!
                                .get(position - 1 - (groupBean.groupBeans?.size ?: 0)) ?:
                                return
                }
                // With no icon, the row shows text initials on a blue circle instead of an image.
                if (contact.icon == null) {
                    var name = Util.objectTostring(contact.name)
                    // Names longer than two characters keep their last two, e.g. "abcde" shows
                    // "de"; shorter names are shown whole.
                    holder.mTvHeadIcon.text = if (name.length > 2) name.substring(name.length - 2) else name
                    holder.mIvIcon.setBackgroundResource(R.drawable.shape_blue_circle)
                } else {
                    holder.mTvHeadIcon.text = ""
                    val headImage = contact.icon
                    // contact.icon is read into a local so the null check holds for the Glide
                    // call. A failed load falls back to the blue circle.
                    if (headImage != null) {
                        Glide.with(context)
                                .load(headImage)
                                .transform(GlideCircleTransform(context))
                                .error(R.drawable.shape_blue_circle)
                                .into(holder.mIvIcon)
                    }
                }

                holder.mTvName.text = contact.name
                holder.mTvDesc.text = contact.desc
                if (contactType == ContactType.START_GROUP_CHAT) {
                    // Contacts use only the unselected and all-selected states. There is no
                    // partial state here, unlike groups.
                    if (contact.isUnSelect()) {
                        holder.mCBSelect.setChecked(false)
                        holder.mCBSelect.setSelected(false)
                    } else if (contact.isAllSelect()) {
                        holder.mCBSelect.setChecked(true)
                        holder.mCBSelect.setSelected(false)
                    }
                    holder.mCBSelect.setVisibility(View.VISIBLE)
                    // Same flow as group selection: toggle the bean, propagate through upGroup,
                    // then post the change event.
                    holder.mCBSelect.setOnClickListener({
                        val isCheck = holder.mCBSelect.isChecked
                        contact.checked(isCheck)
                        contact.checkedParentState(contact.upGroup, isCheck)
                        RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP))
                    })
                } else {
                    // Outside group-chat selection, tapping a contact posts it as a sticky event,
                    // then opens StaffDetailActivity.
                    holder.itemView.rxClick {
                        val intent = Intent(context, StaffDetailActivity::class.java)
                        RxBus.getInstance().postSticky(BaseEvent(EVENT_CONTACTS_CONTACT_INFO, contact))
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // binding errors leave the row as it is
            }
        }
    }

    /**
     * The checks run in row order, so each later test can assume the earlier rows are ruled out.
     */
    override fun getItemViewType(position: Int): Int {
        if (showGroupChatItem && position == 0) {
            return SECTION_GROUP_CHAT
        } else if (contactType == ContactType.START_GROUP_CHAT && position == (if (showGroupChatItem) 1 else 0) && frag?.isSearchMode() == false)
            return SECTION_GROUP_ALL_SELECT
        // groupItemCount counts the header rows before the first group: 0, 1 or 2, depending on
        // the group-chat row and the all-select row.
        val groupCount = groupBean.groupBeans?.size ?: 0
        //如果有 分组聊天 item， 位置0 是分组聊天， 位置1开始才是群组列表
        val groupItemCount: Int =
                if (!showGroupChatItem) {
                    if (contactType == ContactType.START_GROUP_CHAT) {
                        if (frag?.isSearchMode() == false)
                            1
                        else 0
                    } else 0
                } else if (contactType == ContactType.START_GROUP_CHAT)
                    if (frag?.isSearchMode() == false) 2
                    else 1
                else 1
        // Example with 2 header rows and 3 groups: positions 2 to 4 pass here as groups.
        if (position < groupCount + groupItemCount) {
            return SECTION_GROUP
        }
        val groupCount1 = groupBean.groupBeans?.size ?: 0
        // countCount is the header rows plus the one spacer, so exactly one position passes the
        // check below.
        val countCount: Int =
                if (showGroupChatItem) {
                    if (contactType == ContactType.START_GROUP_CHAT) {
                        if (frag?.isSearchMode() == false) 3
                        else 2
                    } else 2
                } else if (contactType == ContactType.START_GROUP_CHAT) {
                    if (frag?.isSearchMode() == false)
                        2
                    else 1
                } else 1
        // In the same example, only position 5 (3+3-1) is the spacer.
        if (position < groupCount1 + countCount) {
            return SECTION_BLOCK
        }
        // Every position past the spacer is a contact. The bind step maps it back to an index with
        // the same offsets.
        return SECTION_SINGLE_CHAT
    }

    /**
     * Its checkbox is looked up but never bound in onBindViewHolder.
     */
    class GroupChatViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var mTvGroupName: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_group_name)
        var mIvIcon: ImageView = view.findViewById(R.id.iv_icon)
        var mCBSelect: AppCompatCheckBox = view.findViewById(R.id.cb_select)
    }

    /**
     * mRightIcon and mTvRightText are changed only when the all-select row is present, with group
     * chat shown.
     */
    class GroupViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var mTvGroupName: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_group_name)
        var mRightIcon: FGButton = view.findViewById(R.id.imgBtn_tiaozhuanWLGS)
        var mTvRightText: FGTextView = view.findViewById(R.id.tv_right_text)
        var mIvIcon: ImageView = view.findViewById(R.id.iv_icon)
        var mCBSelect: AppCompatCheckBox = view.findViewById(R.id.cb_select)
    }

    /**
     * Holds the code-built spacer view; binding does nothing for it.
     */
    class BlockViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * mTvHeadIcon shows initials when a contact has no icon; otherwise it is blanked and mIvIcon
     * gets the image.
     */
    class SingleChatViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var mIvIcon: ImageView = view.findViewById(R.id.iv_icon)
        var mTvName: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name)
        var mTvDesc: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_desc)
        var mTvHeadIcon: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_head_icon)
        var mCBSelect: AppCompatCheckBox = view.findViewById(R.id.cb_select)
    }

    /**
     * Binds the selection state of the whole groupBean rather than a single child.
     */
    class GroupViewAllSelectHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var mTvName: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name)
        var mCBSelect: AppCompatCheckBox = view.findViewById(R.id.cb_select)
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private companion object {
        const val SECTION_GROUP_CHAT = 0
        const val SECTION_GROUP = 1
        const val SECTION_BLOCK = 2
        const val SECTION_SINGLE_CHAT = 3
        const val SECTION_GROUP_ALL_SELECT = 4
    }
}
