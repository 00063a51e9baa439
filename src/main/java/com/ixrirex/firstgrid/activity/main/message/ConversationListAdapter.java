package com.ixrirex.firstgrid.activity.main.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.RongClientManager;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.message.GroupNoticeMessageContent;
import com.ixrirex.firstgrid.im.message.OrderDeleteOperateMessageContent;
import com.ixrirex.firstgrid.im.message.OrderOperateMessageContent;
import com.ixrirex.firstgrid.im.message.PlatformMarketingMessageContent;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.utils.TimeUtils;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.swipe.FrontRelativeLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

public class ConversationListAdapter  extends BaseQuickAdapter<ConversationModel.Conversation, BaseViewHolder> {
    /**
     * This holds the current user's ID as a string. It is read once in the constructor, so a later
     * change of user is not seen by this adapter.
     */
    private String currentYHID = "0";
    /**
     * This maps a target ID to a portrait URL, or to "" when the user has no portrait.
     */
    private HashMap<String, String> targetHeadUrlMap = new HashMap<>();
    /**
     * This holds the swipe rows that are open or opening. Its size is what blocks taps from
     * opening a conversation.
     */
    private HashSet<SwipeRelativeLayout> unclosedLayouts = new HashSet<>();
    public ConversationListAdapter(List<ConversationModel.Conversation> data) {
        super(R.layout.item_conversation_list, data);
        currentYHID = PreferenceController.getPreferenceYHID()+"";
    }

    /**
     * Rows whose isShow() is false are collapsed after the normal bind. The payload overload runs
     * for every bind, not only partial updates.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position,
                                 List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ConversationModel.Conversation conversation = getData().get(position);
        setVisibility(holder.itemView, conversation.isShow());
    }

    public void setVisibility(View itemView, boolean isVisiable) {
        // Visibility GONE is paired with a zero size so a hidden row leaves no gap. A shown row
        // gets full width and wrap height back, because rows can switch between the two states.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisiable) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
    @Override
    protected void convert(BaseViewHolder helper, ConversationModel.Conversation item) {
        // Hidden rows skip all binding; onBindViewHolder collapses them.
        if (!item.isShow()){
            return;
        }
        // Rows are never recycled, so the avatar request started below can only write into the row
        // it was made for, and swipe state stays with its row. Without this, a late reply could
        // draw one user's avatar on another conversation.
        helper.setIsRecyclable(false);
        SwipeRelativeLayout layout = helper.getView(R.id.swipeLayout);
        layout.setSwipeListener(swipeListener);
        ImageView iv_head_icon = helper.getView(com.ixrirex.firstgrid_android.R.id.iv_head_icon);
        TextView tv_head_icon = helper.getView(com.ixrirex.firstgrid_android.R.id.tv_head_icon);
        // Conversation types are compared as trimmed strings. "2" and "3" get the two group icons,
        // "7" gets the marketing icon, and "1" gets the other user's portrait. Any other type
        // falls through to initials.
        if (Util.objectTostring(item.getConversationType()).trim().equals("2")) {
            Glide.with(mContext).load(R.mipmap.icon_group_chat).transform(new GlideCircleTransform(mContext)).into(iv_head_icon);
            tv_head_icon.setVisibility(View.GONE);
            tv_head_icon.setText("");
        } else if (Util.objectTostring(item.getConversationType()).trim().equals("3")) {
            Glide.with(mContext).load(R.mipmap.icon_order_group_chat).transform(new GlideCircleTransform(mContext)).into(iv_head_icon);
            tv_head_icon.setVisibility(View.GONE);
            tv_head_icon.setText("");
        } else if (Util.objectTostring(item.getConversationType()).trim().equals("7")) {
            Glide.with(mContext).load(R.mipmap.icon_marketing).transform(new GlideCircleTransform(mContext)).into(iv_head_icon);
            tv_head_icon.setVisibility(View.GONE);
            tv_head_icon.setText("");
        } else if (Util.objectTostring(item.getConversationType()).trim().equals("1")) {
            if (!TextUtils.isEmpty(item.getSenderPortraitUri())) {
                String url =  Util.imageUrlWithWDID(Util.objectTostring(item.getSenderPortraitUri()));
                Glide.with(mContext).load(url).transform(new GlideCircleTransform(mContext)).error(R.drawable.shape_blue_circle).into(iv_head_icon);
                tv_head_icon.setVisibility(View.GONE);
                tv_head_icon.setText("");
            } else {
                //获取用户信息
                String headUrl = targetHeadUrlMap.get(item.getTargetId());
                // The cache has three states. A null entry has never been resolved, so the user is
                // looked up. An empty string means the user has no portrait (or the lookup failed
                // with -600), so initials show without another request. Any other value is the
                // portrait URL. Other failures are not cached, so the next bind asks again.
                if (headUrl == null) {
                    Map<String, Object> params = new HashMap<>();
                    String targetId = Util.objectTostring(item.getTargetId());
                    // A target ID that is not all digits has its first character dropped before
                    // parsing, e.g. "x42" becomes 42. What is left must be decimal digits, or
                    // BigInteger throws.
                    if (TextUtils.isDigitsOnly(targetId)){
                        params.put("ID", new BigInteger(targetId));
                    } else {
                        params.put("ID", new BigInteger(targetId.substring(1)));
                    }
                    YHNet.yongHuChaXunWithParams(null, params, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            super.onSuccess(model);
                            if (model == null) {
                                iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                String targetName = Util.objectTostring(item.getConversationTitle());
                                // The initials are the last two characters of the title, e.g.
                                // "Zhang Wei" gives "ei". Titles of two characters or fewer are
                                // shown whole.
                                tv_head_icon.setText(targetName.length() > 2 ? targetName.substring(targetName.length() - 2) : targetName);
                                tv_head_icon.setVisibility(View.VISIBLE);
                                return;
                            }
                            YHB modelData = ((YHModel003) model).getYHB();
                            if (modelData == null) {
                                iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                String targetName = Util.objectTostring(item.getConversationTitle());
                                tv_head_icon.setText(targetName.length() > 2 ? targetName.substring(targetName.length() - 2) : targetName);
                                tv_head_icon.setVisibility(View.VISIBLE);
                                return;
                            }
                            // A user without a WDID is cached as "" so the list stops querying for
                            // them.
                            if (Util.isNullAndEmptyWithString(Util.objectTostring(modelData.getWDID()))) {
                                targetHeadUrlMap.put(item.getTargetId(), "");
                                iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                String targetName = Util.objectTostring(item.getConversationTitle());
                                tv_head_icon.setText(targetName.length() > 2 ? targetName.substring(targetName.length() - 2) : targetName);
                                tv_head_icon.setVisibility(View.VISIBLE);
                                return;
                            }
                            String httpUrl = Util.imageUrlWithWDID(Util.objectTostring(modelData.getWDID()));
                            targetHeadUrlMap.put(item.getTargetId(),httpUrl);
                            Glide.with(mContext).load(httpUrl).transform(new GlideCircleTransform(mContext)).error(R.drawable.shape_blue_circle).into(iv_head_icon);
                            tv_head_icon.setVisibility(View.GONE);
                            tv_head_icon.setText("");
                        }

                        @Override
                        public void onFailure(long errorCode, String failureMessage) {
                            // Only error code -600 is cached as "no portrait". Any other failure
                            // shows initials for now and retries on the next bind.
                            if (errorCode == -600L) {
                                targetHeadUrlMap.put(item.getTargetId(), "");
                            }
                            iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                            String targetName = Util.objectTostring(item.getConversationTitle());
                            tv_head_icon.setText(targetName.length() > 2 ? targetName.substring(targetName.length() - 2) : targetName);
                            tv_head_icon.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(headUrl)) {
                        Glide.with(mContext).load(headUrl).transform(new GlideCircleTransform(mContext)).error(R.drawable.shape_blue_circle).into(iv_head_icon);
                        tv_head_icon.setVisibility(View.GONE);
                        tv_head_icon.setText("");
                    } else {
                        iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                        String targetName = Util.objectTostring(item.getConversationTitle());
                        tv_head_icon.setText(targetName.length() > 2 ? targetName.substring(targetName.length() - 2) : targetName);
                        tv_head_icon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
            String targetName = Util.objectTostring(item.getConversationTitle());
            // Titles longer than two characters keep their last three characters here, e.g.
            // "Alice" gives "ice".
            tv_head_icon.setText(targetName.length() > 2 ? targetName.substring(targetName.length() - 3) : targetName);
            tv_head_icon.setVisibility(View.VISIBLE);
        }
        if (Util.objectTostring(item.getConversationType()).trim().equals("7")) {
            // Type "7" takes its name from a string resource, not from the conversation title.
            helper.setText(com.ixrirex.firstgrid_android.R.id.tv_name, mContext.getString(R.string.PlatformMarketingMessage));
        } else{
            helper.setText(com.ixrirex.firstgrid_android.R.id.tv_name, Util.objectTostring(item.getConversationTitle()));
        }
        try {
            // If the timestamp cannot be parsed, the time text is left as it was.
            helper.setText(R.id.tv_timestamp, Util.objectTostring( TimeUtils.timestampToChartDate(
                    item.getSentTime(),
                    null,
                    false)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The preview starts empty, so a null latest message, or a known type whose branch sets
        // nothing, shows no text.
        CharSequence description="";
        if(item.getLatestMessage()!=null){
            if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("0")) {//文本消息
                // In group types "2" and "3", messages from other users are prefixed with the
                // sender's name and "：". The current user's own messages show the bare content.
                // Other types never get a prefix.
                if (!Util.objectTostring(item.getConversationType()).trim().equals("2") && !Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                    description = Util.objectTostring(item.getLatestMessage().getContent());
                } else {
                    // Sender IDs lose a leading non-digit character so they can be compared with
                    // currentYHID, which holds digits only.
                    String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                    if (!TextUtils.isDigitsOnly(senderId)){
                        senderId = senderId.substring(1);
                    }
                    if (senderId.equals(currentYHID)) {
                        description = Util.objectTostring(item.getLatestMessage().getContent());
                    } else {
                        description = Util.objectTostring(item.getLatestMessage().getSenderUserName()) + "：" + Util.objectTostring(item.getLatestMessage().getContent());
                    }
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("1")) {//图片消息
                if (Util.objectTostring(item.getConversationType()).trim().equals("2") || Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                    String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                    if (!TextUtils.isDigitsOnly(senderId)){
                        senderId = senderId.substring(1);
                    }
                    if (!senderId.equals(currentYHID)) {
                        description = Util.objectTostring(item.getLatestMessage().getSenderUserName()) + "：[图片]";
                    } else {
                        description = "[图片]";
                    }
                } else {
                    description = "[图片]";
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("2")) {//语音消息
                if (Util.objectTostring(item.getConversationType()).trim().equals("2") || Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                    String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                    if (!TextUtils.isDigitsOnly(senderId)){
                        senderId = senderId.substring(1);
                    }
                    if (!senderId.equals(currentYHID)) {
                        description = Util.objectTostring(item.getLatestMessage().getSenderUserName()) + "：[语音]";
                    } else {
                        description = "[语音]";
                    }
                } else {
                    description = "[语音]";
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("3")) {//视频消息
                if (Util.objectTostring(item.getConversationType()).trim().equals("2") || Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                    String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                    if (!TextUtils.isDigitsOnly(senderId)){
                        senderId = senderId.substring(1);
                    }
                    if (!senderId.equals(currentYHID)) {
                        description = Util.objectTostring(item.getLatestMessage().getSenderUserName()) + "：[视频]";
                    } else {
                        description = "[视频]";
                    }
                } else {
                    description = "[视频]";
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("4")) {//位置消息
                if (Util.objectTostring(item.getConversationType()).trim().equals("2") || Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                    String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                    if (!TextUtils.isDigitsOnly(senderId)){
                        senderId = senderId.substring(1);
                    }
                    if (!senderId.equals(currentYHID)) {
                        description = Util.objectTostring(item.getLatestMessage().getSenderUserName()) + "：[位置]";
                    } else {
                        description = "[位置]";
                    }
                } else {
                    description = "[位置]";
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("5")) {//附件消息
                if (Util.objectTostring(item.getConversationType()).trim().equals("2") || Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                    String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                    if (!TextUtils.isDigitsOnly(senderId)){
                        senderId = senderId.substring(1);
                    }
                    if (!senderId.equals(currentYHID)) {
                        description = Util.objectTostring(item.getLatestMessage().getSenderUserName()) + "：[文件]";
                    } else {
                        description = "[文件]";
                    }
                } else {
                    description = "[文件]";
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("8")) {//撤回消息
                String senderId = Util.objectTostring(item.getLatestMessage().getSenderUserId()).trim();
                if (!TextUtils.isDigitsOnly(senderId)){
                    senderId = senderId.substring(1);
                }
                // A recall by the current user reads the same in every conversation type. A recall
                // by someone else depends on the type: private, group (with the sender's name
                // coloured), or generic.
                if (senderId.equals(currentYHID)) {
                    description = "[撤回了一条消息]";
                } else {
                    if (Util.objectTostring(item.getConversationType()).trim().equals("1")) {
                        description = "[对方撤回了一条消息]";
                    } else if (Util.objectTostring(item.getConversationType()).trim().equals("2") || Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                        description = Html.fromHtml(String.format("[\"<font color='#15B3FD'>%s</font>\"撤回了一条消息]", Util.objectTostring(item.getLatestMessage().getSenderUserName())));
                    } else {
                        description = "[撤回了一条消息]";
                    }
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().toUpperCase().equals("A")) {//GroupNoticeMessage
                // If Gson returns null, or notifyType is not "0", "1" or "2", the preview stays
                // empty.
                GroupNoticeMessageContent messageContent = new Gson().fromJson(Util.objectTostring(item.getLatestMessage().getContent()), new TypeToken<GroupNoticeMessageContent>() {
                }.getType());
                if (messageContent != null) {
                    if (Util.objectTostring(messageContent.getNotifyType()).equals("0")) {
                        // Type "0" is a rename. When the current user did it, the actor's name is
                        // left out.
                        String targetYHID = Util.objectTostring(messageContent.getNotifyUserId());
                        if (!TextUtils.isDigitsOnly(targetYHID)){
                            targetYHID = targetYHID.substring(1);
                        }
                        if (currentYHID.equals(targetYHID)) {
                            description = Html.fromHtml(String.format("修改群名为\"<font color='#15B3FD'>%s</font>\"", Util.objectTostring(messageContent.getNewConversationName())));
                        } else {
                            description = Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"修改群名为\"<font color='#15B3FD'>%s</font>\"", Util.objectTostring(messageContent.getNotifyUser()), Util.objectTostring(messageContent.getNewConversationName())));
                        }
                    } else if (Util.objectTostring(messageContent.getNotifyType()).equals("1")) {
                        // Type "1" needs at least one name in the list; with an empty or null list
                        // the preview stays empty.
                        if (messageContent.getGetNotifyUserName() != null && messageContent.getGetNotifyUserName().size() > 0) {
                            // The names are joined with ", " and each is wrapped in a colour tag,
                            // e.g. ["A","B"] gives "<font…>A</font>, <font…>B</font>".
                            StringBuffer userNames = new StringBuffer();
                            for (int i = 0; i < messageContent.getGetNotifyUserName().size(); i++) {
                                if (i != 0) {
                                    userNames.append(", ");
                                }
                                userNames.append(String.format("<font color='#15B3FD'>%s</font>", messageContent.getGetNotifyUserName().get(i)));
                            }
                            String targetYHID = Util.objectTostring(messageContent.getNotifyUserId());
                            if (!TextUtils.isDigitsOnly(targetYHID)){
                                targetYHID = targetYHID.substring(1);
                            }
                            if (currentYHID.equals(targetYHID)) {
                                description = Html.fromHtml(String.format("邀请\"%s\"加入了群聊", userNames.toString()));
                            } else {
                                description = Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"邀请\"%s\"加入了群聊", Util.objectTostring(messageContent.getNotifyUser()), userNames.toString()));
                            }
                        }
                    } else if (Util.objectTostring(messageContent.getNotifyType()).equals("2")) {
                        String targetYHID = Util.objectTostring(messageContent.getNotifyUserId());
                        if (!TextUtils.isDigitsOnly(targetYHID)){
                            targetYHID = targetYHID.substring(1);
                        }
                        // With a non-empty name list, type "2" reads as those users being removed
                        // from the group. With no names, it reads as the notifying user leaving.
                        if (messageContent.getGetNotifyUserName() != null && messageContent.getGetNotifyUserName().size() > 0) {
                            StringBuffer userNames = new StringBuffer();
                            for (int i = 0; i < messageContent.getGetNotifyUserName().size(); i++) {
                                if (i != 0) {
                                    userNames.append(", ");
                                }
                                userNames.append(String.format("<font color='#15B3FD'>%s</font>", messageContent.getGetNotifyUserName().get(i)));
                            }
                            if (currentYHID.equals(targetYHID)) {
                                description = Html.fromHtml(String.format("\"%s\"被踢出了群聊", userNames.toString()));
                            } else {
                                description = Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"将\"%s\"踢出了群聊", Util.objectTostring(messageContent.getNotifyUser()), userNames.toString()));
                            }
                        } else {
                            if (currentYHID.equals(targetYHID)) {
                                description = "退出了群聊";
                            } else {
                                description = Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"退出了群聊", Util.objectTostring(messageContent.getNotifyUser())));
                            }
                        }
                    }
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals("9")) {
                OrderOperateMessageContent messageContent = new Gson().fromJson(Util.objectTostring(item.getLatestMessage().getContent()), new TypeToken<OrderOperateMessageContent>() {
                }.getType());
                // Unparseable order content gets a fixed placeholder, not an empty preview.
                if (messageContent == null) {
                    description = "[订单操作消息]";
                } else {
                    String yhID = Util.objectTostring(messageContent.getOperateUserId()).trim();
                    if (!TextUtils.isDigitsOnly(yhID)){
                        yhID = yhID.substring(1);
                    }
                    // When the operator is the current user, the text is "你" plus the action, with
                    // no coloured name.
                    if (yhID.equals(currentYHID)) {
                        description = "你" + Util.objectTostring(messageContent.getAction());
                    } else {
                        description = Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"%s", Util.objectTostring(messageContent.getOperateName()), Util.objectTostring(messageContent.getAction())));
                    }

                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals(ConversationModel.MessageType.ORDER_GROUP_DELETE_OPERATE_MESSAGE.getType())) {
                //订单删除文件群消息
                OrderDeleteOperateMessageContent messageContent = new Gson().fromJson(Util.objectTostring(item.getLatestMessage().getContent()), new TypeToken<OrderDeleteOperateMessageContent>() {
                }.getType());
                if (messageContent != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String file : messageContent.getFileNames()) {
                        stringBuilder.append(file);
                        stringBuilder.append(",");
                    }
                    String fileNames = "";
                    // The trailing comma is stripped, e.g. "a.doc,b.doc," becomes "a.doc,b.doc".
                    // An empty file list leaves fileNames as "".
                    if (stringBuilder.toString().endsWith(",")) {
                        fileNames = stringBuilder.toString().substring(0, stringBuilder.toString().lastIndexOf(","));
                    }
                    // Names are capped at 100 characters plus "..", so 130 characters become 102.
                    if (fileNames.length() > 100) {
                        fileNames = fileNames.substring(0, 100) + "..";
                    }
                    description = Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"%s", Util.objectTostring(messageContent.getOperateName()), "删除了" + fileNames));
                }
            } else if (Util.objectTostring(item.getLatestMessage().getMessageType()).trim().equals(ConversationModel.MessageType.MARKETING_MESSAGE.getType())) {
                PlatformMarketingMessageContent messageContent = new Gson().fromJson(Util.objectTostring(item.getLatestMessage().getContent()), new TypeToken<PlatformMarketingMessageContent>() {
                }.getType());
                if (messageContent != null) {
                    // The preview prefers the title, then the subtitle, then a fixed placeholder.
                    // Null content leaves it empty.
                    if (!TextUtils.isEmpty(messageContent.getTitle())) {
                        description = messageContent.getTitle();
                    } else if (!TextUtils.isEmpty(messageContent.getSubtitle())) {
                        description = messageContent.getSubtitle();
                    } else {
                        description = "[平台营销消息]";
                    }
                }
            } else {//未知消息
                if (TextUtils.isEmpty(description)){
                    description = "[未知消息]";
                }
            }
        }

        helper.setText(R.id.tv_message,description);

        // Status "0" shows only a red dot when something is unread. Any other status shows the
        // count, capped at "99+". A zero count is INVISIBLE, so the space stays reserved.
        if (Util.objectTostring(item.getNotificationStatus()).equals("0")) {
            helper.getView(R.id.tv_unread_count).setVisibility(View.GONE);
            helper.getView(R.id.layout_notification_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_red_point).setVisibility(item.getUnreadMessageCount() == 0 ? View.GONE : View.VISIBLE);
        } else {
            helper.getView(R.id.tv_unread_count).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_notification_status).setVisibility(View.GONE);
            helper.getView(R.id.tv_unread_count).setVisibility(item.getUnreadMessageCount() == 0 ? View.INVISIBLE : View.VISIBLE);
            helper.setText(R.id.tv_unread_count, item.getUnreadMessageCount() > 99 ? "99+" : String.valueOf(item.getUnreadMessageCount()));
        }

        TextView topTextView = helper.getView(R.id.btn_is_top);
        TextView readButton = (TextView) helper.getView(R.id.btn_is_read);
        ImageView topImageView = helper.getView(R.id.iv_top_tag);
        // isTop "1" drives three things together: the pin tag, the button label and the button
        // colour. Any other value counts as not pinned.
        topImageView.setVisibility(Util.objectTostring(item.getIsTop()).trim().equals("1") ? View.VISIBLE : View.GONE);
        topTextView.setText(Util.objectTostring(item.getIsTop()).trim().equals("1") ? mContext.getString(R.string.cancel_top) : mContext.getString(R.string.set_top));
        topTextView.setBackgroundResource(Util.objectTostring(item.getIsTop()).trim().equals("1") ? R.color.colorWenzi4 : R.color.return_color);
        // The mark-read action is only offered while there are unread messages.
        readButton.setVisibility(item.getUnreadMessageCount() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is looked up after subtracting header rows. The listeners are rebuilt on every
        // bind, capturing this item and position.
        final ConversationModel.Conversation item = getItem(position - getHeaderLayoutCount());

        FrontRelativeLayout frontLayout = (FrontRelativeLayout) holder.itemView.findViewById(R.id.frontLayout);
        TextView topButton = (TextView) holder.itemView.findViewById(R.id.btn_is_top);
        TextView readButton = (TextView) holder.itemView.findViewById(R.id.btn_is_read);
        TextView deleteButton = (TextView) holder.itemView.findViewById(R.id.btn_delete);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) mContext).hideSoftInputWindow();
                switch (v.getId()) {
                    case R.id.frontLayout:
                        // A tap while any row is swiped open only closes the open rows; it does
                        // not open the conversation.
                        if (getUnClosedCount() == 0) {
                            if (Util.objectTostring(item.getConversationType()).trim().equals("7")) {
                                Intent intent = new Intent(mContext, PlatformMarketingMessageActivity.class);
                                intent.putExtra("Conversation", item);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, ConversationActivity.class);
                                intent.putExtra("Conversation", item);
                                mContext.startActivity(intent);
                            }
                        }
                        closeAllSwipeLayout();

                        break;
                    case R.id.btn_is_top:
                        closeAllSwipeLayout();
                        setTop(item, position);
                        break;
                    case R.id.btn_is_read:
                        ((BaseActivity) mContext).hideSoftInputWindow();
                        closeAllSwipeLayout();
                        setRead(item, position);
                        break;
                    case R.id.btn_delete:
                        closeAllSwipeLayout();
                        deleteSession(item, position);
                        break;
                }
            }
        };
        frontLayout.setOnClickListener(clickListener);
        readButton.setOnClickListener(clickListener);
        topButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
    }

    private void setTop(final ConversationModel.Conversation conversation, final int position) {
        // The new flag is worked out from the current value: "0" sends "1", and anything else
        // sends "0". The local flag is flipped only after the server succeeds, so a failed request
        // leaves the row unchanged.
        IMNet.updateConversationInfo(conversation.getConversationId(), TextUtils.equals(conversation.getIsTop(), "0") ? "1" : "0", null, null, null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                conversation.setIsTop(TextUtils.equals(conversation.getIsTop(), "0") ? "1" : "0");

                // The Rong pin state follows the new local flag, so it matches the server.
                RongClientManager.getInstance().setConversationToTop(conversation.getRongYunConversationType(), conversation.getTargetId(), TextUtils.equals(conversation.getIsTop(), "1") ? true : false, null);
                RefreshConversationEvent removeEvent = new RefreshConversationEvent();
                removeEvent.setConversationId(conversation.getConversationId());
                removeEvent.setConversationType(conversation.getConversationType());
                // Pin, delete and mark-read all post code 14 with the same
                // RefreshConversationEvent fields.
                RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, removeEvent));
            }
        });
    }

    private void deleteSession(final ConversationModel.Conversation conversation, final int position) {
        // The server is updated first. The Rong conversation is removed only on success, so a
        // failure changes neither.
        IMNet.updateConversationInfo(conversation.getConversationId(), null, null, "0", null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                RongClientManager.getInstance().removeConversation(conversation.getRongYunConversationType(), conversation.getTargetId(), null);

                RefreshConversationEvent removeEvent = new RefreshConversationEvent();
                removeEvent.setConversationId(conversation.getConversationId());
                removeEvent.setConversationType(conversation.getConversationType());
                RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, removeEvent));
            }
        });
    }

    private void setRead(final ConversationModel.Conversation conversation, final int position) {
        // Types "2" and "3" clear unread as GROUP; every other type clears as PRIVATE.
        Conversation.ConversationType conversationType = !Util.objectTostring(conversation.getConversationType()).trim().equals("2") && !Util.objectTostring(conversation.getConversationType()).trim().equals("3") ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.GROUP;
        // The steps run in a chain. The Rong unread flag is cleared, then the server count, then
        // the refresh event is posted, then this conversation is fetched again. If the Rong step
        // fails, nothing further runs.
        RongClientManager.getInstance().clearMessagesUnreadStatus(conversationType, conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                IMNet.clearUnreadMessageCount(conversation.getConversationId(), new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        RefreshConversationEvent removeEvent = new RefreshConversationEvent();
                        removeEvent.setConversationId(conversation.getConversationId());
                        removeEvent.setConversationType(conversation.getConversationType());
                        RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO, removeEvent));
                        ArrayList<BigInteger> conversationIDs = new ArrayList<>();
                        // conversationId must be a decimal string, or BigInteger throws inside the
                        // callback.
                        conversationIDs.add(new BigInteger(conversation.getConversationId()));
                        IMNet.getConversation(null, null, conversationIDs, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                if (data != null) {
                                    ConversationModel model = ((ConversationModel) data);

                                    // The fresh data is applied only when the server returns
                                    // exactly one conversation. Any other result leaves the row as
                                    // it was.
                                    if (model.getList() != null && model.getList().size() == 1) {
                                        conversation.refresh((ConversationModel.Conversation) model.getList().get(0));
                                        notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(long errorCode, String failureMessage) {
                                super.onFailure(errorCode, failureMessage);
                            }
                        });
                    }

                    @Override
                    public void onFailure(long errorCode, String failureMessage) {
                        super.onFailure(errorCode, failureMessage);
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    SwipeRelativeLayout.SwipeListener swipeListener = new SwipeRelativeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            unclosedLayouts.add(swipeLayout);
        }

        // Other rows are closed before this one is added, so at most one row is open at a time.
        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            closeAllSwipeLayout();
            unclosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            unclosedLayouts.remove(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {
        }
    };

    public int getUnClosedCount() {
        return unclosedLayouts.size();
    }

    /**
     * This closes every tracked row, then clears the set whether or not onClose fires for each
     * one.
     */
    public void closeAllSwipeLayout() {
        if (unclosedLayouts.size() == 0) {
            return;
        }
        for (SwipeRelativeLayout swipeLayout : unclosedLayouts) {
            swipeLayout.close(true, false);
        }
        unclosedLayouts.clear();
    }

}
