/*
 * Binds GroupChatBean rows to a layout with a circular group icon and a name, and decides what
 * tapping a row does from the ContactType given at construction. In START_GROUP_CHAT mode a tap
 * fetches the group's conversation info, broadcasts it over RxBus and closes the hosting activity.
 * In any other mode it fetches the conversation for the group id and opens ConversationActivity on
 * it. Both branches act only in the network success callback and stop on a null result.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.cyvirel.base.MRecyclerBaseAdapter
import com.ixrirex.firstgrid.commontools.event.EVENT_SELECT_GROUP_MEMBER_CREATE_GROUP
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.im.activity.ConversationActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform

import java.math.BigInteger

class GroupChatListAdapter(
    val context: Context,
    list: MutableList<GroupChatBean>,
    val contactType: ContactType
) : MRecyclerBaseAdapter<GroupChatBean, GroupChatListAdapter.GroupChatListViewHolder>(context, list) {

    override fun getItemView(holder: GroupChatListViewHolder, item: GroupChatBean, position: Int) {

        // Every row gets the same bundled group drawable, cropped to a circle; item.icon is not
        // used here.
        Glide.with(mContext).load(R.mipmap.icon_group_chat)
            .transform(GlideCircleTransform(mContext))
            .into(holder.mIvIcon)

        holder.mTvGroupName.text = item.name
    }

    override fun getHolder(convertView: View): GroupChatListViewHolder {
        return GroupChatListViewHolder(convertView)
    }

    override fun onItemClick(holder: GroupChatListViewHolder, item: GroupChatBean, position: Int) {
        super.onItemClick(holder, item, position)

        // mContext is cast to Activity on success, so in this mode the adapter must be built with
        // an Activity context.
        if (contactType == ContactType.START_GROUP_CHAT) {
            IMNet.getConversationInfo(item.id.toString(), null, object : ABSHttpCallback() {
                override fun onSuccess(resultEntity: Any?) {
                    super.onSuccess(resultEntity)
                    if (resultEntity == null) return

                    val readBean = resultEntity as ConversationInfoModel
                    // Listeners of EVENT_SELECT_GROUP_MEMBER_CREATE_GROUP receive the fetched
                    // model before this screen finishes.
                    RxBus.getInstance().post(BaseEvent<ConversationInfoModel>(EVENT_SELECT_GROUP_MEMBER_CREATE_GROUP, readBean))

                    (mContext as Activity).finish()
                }
            })
        } else {
            // The Int id is widened to Long and wrapped as a one-element BigInteger list, so id 42
            // becomes [42].
            val targetIds = BigInteger.valueOf(item.id.toLong())
            IMNet.getConversation(null, null, listOf(targetIds), object : ABSHttpCallback() {
                override fun onSuccess(resultEntity: Any?) {
                    super.onSuccess(resultEntity)
                    if (resultEntity == null) return
                    val readBean = resultEntity as ConversationModel

                    // Only the first returned conversation is opened; an empty list leaves the tap
                    // with no effect.
                    val conversation = readBean.list.firstOrNull()
                    if (conversation != null) {
                        val intent = Intent(mContext, ConversationActivity::class.java)
                        intent.putExtra("Conversation", conversation)
                        // The conversation screen gets the user's own name from preferences and an
                        // empty head URL.
                        intent.putExtra("MyselfName", PreferenceController.getPreferenceYHXM())
                        intent.putExtra("MyselfHeadUrl", "")

                        mContext.startActivity(intent)
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_group_chart_list
    }

    /**
     * Looks up the name and icon views once per inflated row so binding can reuse them.
     */
    class GroupChatListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val mTvGroupName: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_group_name)
        val mIvIcon: ImageView = view.findViewById(R.id.iv_icon)
    }
}
