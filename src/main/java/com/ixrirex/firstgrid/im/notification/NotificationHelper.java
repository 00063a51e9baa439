/*
 * Turns incoming IM messages into Android system notifications, picks the screen a tap opens, and
 * keeps two in-memory caches so later messages in a known conversation need no network lookup.
 * show is the entry point. It stops when the user is logged out or the app is in the foreground,
 * and sends platform and business messages to showOtherNotification. For chat messages it either
 * builds the text from cached conversation data or fetches conversation info through IMNet and
 * builds it in the callback. Chat notifications go through showChartNotification, which posts
 * under a tag and numeric id taken from the target id; clearNotification cancels by that id, and
 * clear and removeConversationCache empty the caches.
 */
package com.ixrirex.firstgrid.im.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.obtano.mark.common.utils.JsonUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.WelcomeActivity;
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageHelper;
import com.ixrirex.firstgrid.activity.main.message.PlatformMarketingMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.PlatformMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.ServiceMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.BaseMessageEvent;
import com.ixrirex.firstgrid.im.message.GroupNoticeMessage;
import com.ixrirex.firstgrid.im.message.GroupNoticeMessageContent;
import com.ixrirex.firstgrid.im.message.OrderDeleteOperateMessage;
import com.ixrirex.firstgrid.im.message.OrderDeleteOperateMessageContent;
import com.ixrirex.firstgrid.im.message.OrderOperateMessage;
import com.ixrirex.firstgrid.im.message.OrderOperateMessageContent;
import com.ixrirex.firstgrid.im.model.ConversationInfoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ContextUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every member is static, so both caches and the channel settings are shared by the whole process
 * rather than held per instance.
 */
public class NotificationHelper {

    /**
     * One channel ID serves every notification posted here on Android O and later. showHomeBadge,
     * showChartNotification and showOtherNotification all create a channel under this ID.
     */
    private static final String CHANNEL_ID = "1314";
    private static final String CHANEL_NAME = "first_grid";
    /**
     * Conversation objects keyed by message target id. Only the network callback in show adds
     * entries, so a conversation appears here only after one notification for it has been fetched.
     * ConcurrentHashMap allows reads and writes from different threads without outside locking.
     */
    private static ConcurrentHashMap<String, ConversationModel.Conversation> conversationMap = new ConcurrentHashMap<>();
    /**
     * Sender display names keyed by sender user id. An entry is added when the server's member
     * list contains the sender. A missing or empty entry makes show fetch conversation info again,
     * even when the conversation itself is cached.
     */
    private static ConcurrentHashMap<String, String> sendUserNameMap = new ConcurrentHashMap<>(64);

    /**
     * Removes whatever is stored under the given id from both maps, so the next message with that
     * target id is fetched fresh. Because the name map is keyed by sender id, a name entry goes
     * only when a sender id equals this id. Null or empty ids are ignored.
     */
    public static void removeConversationCache(String conversationId) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        conversationMap.remove(conversationId);
        sendUserNameMap.remove(conversationId);
    }

    /**
     * Refreshes an already cached conversation in place; it never adds one, and null info or info
     * without getInfo is ignored. The map holds the object itself, so later notifications see the
     * new title, type, pin state and remind status without re-inserting it.
     */
    public static void updateConversationCache(String conversationId, ConversationInfoModel conversationInfoModel) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        if (conversationInfoModel == null) {
            return;
        }

        if (conversationInfoModel.getInfo() == null) {
            return;
        }

        ConversationModel.Conversation conversation = conversationMap.get(conversationId);
        if (conversation == null) {
            return;
        }

        conversation.setConversationId(conversationInfoModel.getInfo().getId().toString());
        conversation.setConversationTitle(conversationInfoModel.getInfo().getTitle());
        conversation.setConversationType(conversationInfoModel.getInfo().getType());
        conversation.setIsTop(conversationInfoModel.getInfo().getTop());
        conversation.setNotificationStatus(conversationInfoModel.getInfo().getRemind());
        // For type "1" the first member's portrait becomes the sender portrait. A null or empty
        // member list keeps the old portrait.
        if (conversationInfoModel.getInfo().getType().equals("1")) {
            if (conversationInfoModel.getMemberList() != null && conversationInfoModel.getMemberList().size() > 0) {
                ConversationInfoModel.MemberListBean bean = conversationInfoModel.getMemberList().get(0);
                conversation.setSenderPortraitUri(bean.getPortrait());
            }
        }
    }

    /**
     * On Android O and later this creates the shared channel at default importance, with lights
     * set by isShow. The badge is turned off whatever isShow is. Below O nothing happens.
     */
    public static void showHomeBadge(boolean isShow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    CHANEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(isShow);
            //指示灯颜色
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(false);
            ((NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
        }
    }

    /**
     * Called once per received message. isRecall marks a withdrawn message and replaces the body
     * with a recall notice. For chat messages the notification may be posted later from the
     * network callback rather than during this call.
     */
    public static void show(Message msg, boolean isRecall) {
        // Logged-out users get nothing. The callback checks this again because logout can happen
        // while the request is pending.
        if (!PreferenceController.getPreference(Context.MODE_PRIVATE, "isLogin", false)) {
            return;
        }
        // While the app is in the foreground nothing is posted; VibrateUtil is only asked to
        // vibrate with 800.
        if (ContextUtil.isForeground) {
            VibrateUtil.vibrate(Constants.mContext, 800);
            return;
        }

        //业务消息-------------------------------------------
        if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_BUSINESS.getTypeName())) {
            String content = BusinessMessageHelper.getNotifyMsgContent(msg);
            String newMessage = BusinessMessageHelper.getNotifyMsgTicker(msg);
            // Only the business branch drops empty content. The other platform branches post
            // whatever getNotifyMsgContent returns.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            NotificationHelper.showOtherNotification("10011", "业务消息", content, newMessage, BaseMessageEvent.ObjectNameType.MSG_BUSINESS);
            return;
        }

        //平台运营消息-------------------------------------------
        if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_SYSTEM.getTypeName())) {
            String content = BusinessMessageHelper.getNotifyMsgContent(msg);

            NotificationHelper.showOtherNotification("10012", "平台运营消息", content, "您有一条运营消息，请点击查看", BaseMessageEvent.ObjectNameType.MSG_SYSTEM);

            return;
        }

        //平台服务消息-------------------------------------------
        if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_SYSTEM_SERVICE.getTypeName())) {
            String content = BusinessMessageHelper.getNotifyMsgContent(msg);

            NotificationHelper.showOtherNotification("10013", "平台服务消息", content, "您有一条服务消息，请点击查看", BaseMessageEvent.ObjectNameType.MSG_SYSTEM_SERVICE);
            return;
        }

        //操作消息-------------------------------------------
        if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_OPERATE.getTypeName())) {
            return;
        }

        //平台营销消息-------------------------------------------
        if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_PLATFORM_MARKETING.getTypeName())) {
            String content = BusinessMessageHelper.getNotifyMsgContent(msg);

            NotificationHelper.showOtherNotification("10014", "平台营销消息", content, "您有一条营销消息，请点击查看", BaseMessageEvent.ObjectNameType.MSG_PLATFORM_MARKETING);
            return;
        }

        // Everything past this point is treated as chat. The target id is both the cache key and
        // the source of the notification id.
        String conversationId = msg.getTargetId();
        MessageContent messageContent = msg.getContent();
        ConversationModel.Conversation conversation = conversationMap.get(conversationId);

        // The network path runs when the conversation is not cached or the sender's name is not
        // cached yet. So a new sender in a known group still triggers a lookup. Otherwise the
        // cached branches below build the text with no request.
        if (conversation == null || TextUtils.isEmpty(sendUserNameMap.get(msg.getSenderUserId()))) {
            ABSHttpCallback netCallback = new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (data == null) {
                        return;
                    }

                    // The cast relies on getConversationInfo delivering a ConversationInfoModel on
                    // success.
                    ConversationInfoModel conversationInfoModel = (ConversationInfoModel) data;
                    if (conversationInfoModel.getInfo() == null) {
                        return;
                    }

                    if (!PreferenceController.getPreference(Context.MODE_PRIVATE, "isLogin", false)) {
                        return;
                    }

                    // Only remind status "1" leads to caching and a notification. Any other value
                    // returns before caching, so the next message from this conversation fetches
                    // again.
                    if (!Util.objectTostring(conversationInfoModel.getInfo().getRemind()).equals("1")) {
                        return;
                    }

                    // The object goes into the map before its fields are set. The map stores the
                    // reference, so the setters that follow still reach the cached copy.
                    ConversationModel.Conversation conversation = new ConversationModel.Conversation();
                    conversationMap.put(conversationId, conversation);
                    conversation.setTargetId(conversationId);
                    conversation.setConversationId(conversationInfoModel.getInfo().getId().toString());
                    conversation.setConversationTitle(conversationInfoModel.getInfo().getTitle());
                    conversation.setConversationType(conversationInfoModel.getInfo().getType());
                    conversation.setIsTop(conversationInfoModel.getInfo().getTop());
                    conversation.setNotificationStatus(conversationInfoModel.getInfo().getRemind());

                    // Order-operate messages always use the order-group ticker, whatever the
                    // conversation type. The body is the quoted operator name followed by the
                    // action, or the bracketed fallback label when the JSON does not parse.
                    if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_ORDER_OPERATE.getTypeName())) {
                        String newMessage = "[订单操作通知]";
                        if (msg.getContent() instanceof OrderOperateMessage) {
                            OrderOperateMessageContent orderOperateMessageContent = JsonUtils.fromJson(((OrderOperateMessage) msg.getContent()).getContent(), OrderOperateMessageContent.class);
                            if (orderOperateMessageContent != null) {
                                newMessage = "\"" + orderOperateMessageContent.getOperateName() + "\"" + orderOperateMessageContent.getAction();
                            }
                        }
                        NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), newMessage, "您有一条订单群聊消息，请点击查看");
                    } else {
                        // Only types "1", "2" and "3" are notified. Other types are cached but
                        // show nothing.
                        if (conversationInfoModel.getInfo().getType().equals("1") || conversationInfoModel.getInfo().getType().equals("2") || conversationInfoModel.getInfo().getType().equals("3")) {
                            String content = "[视频]";
                            if (isRecall) {
                                String selfYhId = "" + PreferenceController.getPreferenceYHID();
                                String sendUserId = msg.getSenderUserId();
                                // A sender id may start with one non-digit character, which is
                                // stripped before comparing with the user's own id. For example,
                                // sender "u1024" with own id 1024 compares "1024" to "1024" and
                                // yields the self-recall text.
                                if (selfYhId.equals(!TextUtils.isDigitsOnly(sendUserId) ? sendUserId.substring(1) : sendUserId)) {
                                    content = "[我撤回了一条消息]";
                                } else if (msg.getConversationType() == Conversation.ConversationType.PRIVATE) {
                                    content = "[对方撤回了一条消息]";
                                } else {
                                    // This group recall text has no opening part yet. The sender
                                    // prefix is added further down: a quote and the member's name
                                    // when the sender is found in the member list, or the raw
                                    // sender id when not.
                                    content = "撤回了一条消息]";
                                }
                            } else if (messageContent instanceof GroupNoticeMessage) {
                                // The group notice body is JSON. notifyType "0" is a rename, "1"
                                // an invitation, "2" a removal or a departure, and anything else
                                // or an unparsable payload gives the generic group-notice label.
                                GroupNoticeMessageContent groupNoticeMessageContent = JsonUtils.fromJson(((GroupNoticeMessage) msg.getContent()).getContent(), GroupNoticeMessageContent.class);
                                if (groupNoticeMessageContent != null) {
                                    String selfYhId = "" + PreferenceController.getPreferenceYHID();
                                    if (Util.objectTostring(groupNoticeMessageContent.getNotifyType()).equals("0")) {
                                        String sendUserId = Util.objectTostring(groupNoticeMessageContent.getNotifyUserId());
                                        // When the user's own id is the notifier, the text leaves
                                        // out the notifier's name and starts with the action.
                                        if (selfYhId.equals(!TextUtils.isDigitsOnly(sendUserId) ? sendUserId.substring(1) : sendUserId)) {
                                            content = String.format("修改群名为\"%s\"", Util.objectTostring(groupNoticeMessageContent.getNewConversationName()));
                                        } else {
                                            content = String.format("\"%s\"修改群名为\"%s\"", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()), Util.objectTostring(groupNoticeMessageContent.getNewConversationName()));
                                        }
                                    } else if (Util.objectTostring(groupNoticeMessageContent.getNotifyType()).equals("1")) {
                                        // Only the first invited name is shown, with ", ..." added
                                        // when there are more. For example, ["A","B","C"] becomes
                                        // "A, ...", and an empty or null list gives the generic
                                        // label.
                                        if (groupNoticeMessageContent.getGetNotifyUserName() != null && groupNoticeMessageContent.getGetNotifyUserName().size() > 0) {
                                            String userName = groupNoticeMessageContent.getGetNotifyUserName().get(0);
                                            if (groupNoticeMessageContent.getGetNotifyUserName().size() > 1) {
                                                userName = userName + ", ...";
                                            }

                                            String sendUserId = Util.objectTostring(groupNoticeMessageContent.getNotifyUserId());
                                            if (selfYhId.equals(!TextUtils.isDigitsOnly(sendUserId) ? sendUserId.substring(1) : sendUserId)) {
                                                content = String.format("邀请\"%s\"加入了群聊", userName);
                                            } else {
                                                content = String.format("\"%s\"邀请\"%s\"加入了群聊", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()), userName);
                                            }
                                        } else {
                                            content = "[群组通知]";
                                        }
                                    } else if (Util.objectTostring(groupNoticeMessageContent.getNotifyType()).equals("2")) {
                                        // For type "2" the notifier id is stripped once here and
                                        // reused in both cases below. With no affected names
                                        // listed, the notice is read as the notifier leaving
                                        // rather than removing someone.
                                        String sendUserId = Util.objectTostring(groupNoticeMessageContent.getNotifyUserId());
                                        if (!TextUtils.isDigitsOnly(sendUserId)) {
                                            sendUserId = sendUserId.substring(1);
                                        }
                                        if (groupNoticeMessageContent.getGetNotifyUserName() != null && groupNoticeMessageContent.getGetNotifyUserName().size() > 0) {
                                            String userName = groupNoticeMessageContent.getGetNotifyUserName().get(0);
                                            if (groupNoticeMessageContent.getGetNotifyUserName().size() > 1) {
                                                userName = userName + ", ...";
                                            }
                                            if (selfYhId.equals(sendUserId)) {
                                                content = String.format("\"%s\"被踢出了群聊", userName);
                                            } else {
                                                content = String.format("\"%s\"将\"%s\"踢出了群聊", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()), userName);
                                            }
                                        } else {
                                            if (!selfYhId.equals(sendUserId)) {
                                                content = String.format("\"%s\"退出了群聊", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()));
                                            } else {
                                                content = "退出了群聊";
                                            }
                                        }
                                    } else {
                                        content = "[群组通知]";
                                    }
                                } else {
                                    content = "[群组通知]";
                                }
                            } else if (messageContent instanceof OrderOperateMessage) {
                                String newMessage = "[订单操作通知]";
                                OrderOperateMessageContent orderOperateMessageContent = JsonUtils.fromJson(((OrderOperateMessage) messageContent).getContent(), OrderOperateMessageContent.class);
                                if (orderOperateMessageContent != null) {
                                    newMessage = "\"" + orderOperateMessageContent.getOperateName() + "\"" + orderOperateMessageContent.getAction();
                                }
                                content = newMessage;
                            } else if (messageContent instanceof TextMessage) {
                                content = ((TextMessage) messageContent).getContent();
                            } else if (messageContent instanceof VoiceMessage) {
                                content = "[语音]";
                            } else if (messageContent instanceof ImageMessage) {
                                content = "[图片]";
                            } else if (messageContent instanceof SightMessage) {
                                content = "[视频]";
                            } else if (messageContent instanceof FileMessage) {
                                // The file type is uppercased and matched by suffix against a list
                                // of media extensions. For example, "mp4" becomes "MP4" and shows
                                // as video, and "wav" also shows as video, while "pdf" shows as a
                                // file.
                                String format = ((FileMessage) messageContent).getType().toUpperCase();
                                if (format.endsWith("MOV") || format.endsWith("MP4") || format.endsWith("MPEG4")
                                        || format.endsWith("MPG4") || format.endsWith("AVI") || format.endsWith("WMV") || format.endsWith("WAV")
                                        || format.endsWith("ASF") || format.endsWith("RAM")
                                        || format.endsWith("RA") || format.endsWith("RM") || format.endsWith("RMVB")) {
                                    content = "[视频]";
                                } else {
                                    content = "[文件]";
                                }
                            } else if (messageContent instanceof RichContentMessage) {
                                content = ((RichContentMessage) messageContent).getContent();
                            } else if (messageContent instanceof LocationMessage) {
                                content = "[位置]";
                            } else if (messageContent instanceof CommandMessage) {
                                content = "[命令]";
                            } else {
                                content = "[未知消息]";
                            }

                            // For type "1" the conversation title becomes the first member's user
                            // name, and that name is cached for the sender. With no members,
                            // nothing is posted.
                            if (conversationInfoModel.getInfo().getType().equals("1")) {
                                if (conversationInfoModel.getMemberList() != null && conversationInfoModel.getMemberList().size() > 0) {
                                    ConversationInfoModel.MemberListBean bean = conversationInfoModel.getMemberList().get(0);
                                    conversation.setSenderPortraitUri(bean.getPortrait());
                                    conversation.setConversationTitle(bean.getUserName());
                                    sendUserNameMap.put(msg.getSenderUserId(), bean.getUserName());

                                    if (Util.objectTostring(conversation.getNotificationStatus()).equals("0")) {
                                        return;
                                    }

                                    NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), content, "\"" + bean.getUserName() + "\"发来一条消息，请点击查看");
                                }
                            } else if (conversationInfoModel.getInfo().getType().equals("2") || conversationInfoModel.getInfo().getType().equals("3")) {
                                if (conversationInfoModel.getMemberList() != null && conversationInfoModel.getMemberList().size() > 0) {
                                    ConversationInfoModel.MemberListBean bean = null;
                                    // The sender is found by an exact user-id match among the
                                    // members. If there is no match, the generic ticker is used
                                    // and only recalls get a prefix, built from the raw sender id.
                                    for (ConversationInfoModel.MemberListBean memberListBean : conversationInfoModel.getMemberList()) {
                                        if (memberListBean.getUserId().equals(msg.getSenderUserId())) {
                                            bean = memberListBean;
                                            break;
                                        }
                                    }

                                    if (Util.objectTostring(conversation.getNotificationStatus()).equals("0")) {
                                        return;
                                    }

                                    if (bean != null) {
                                        sendUserNameMap.put(msg.getSenderUserId(), bean.getUserName());

                                        // Prefix rules: a recall gets an opening bracket, the
                                        // quoted name and then the recall text. Group notices and
                                        // order operations already name the actor, so they get no
                                        // prefix. Everything else becomes "name: body".
                                        if (isRecall) {
                                            content = "[\"" + bean.getUserName() + "\"" + content;
                                        } else if (!(messageContent instanceof GroupNoticeMessage) && !(messageContent instanceof OrderOperateMessage)) {
                                            content = bean.getUserName() + ": " + content;
                                        }
                                        // Type "2" uses the plain title. Type "3" puts the
                                        // order-group label in front of the title.
                                        if (conversationInfoModel.getInfo().getType().equals("2")) {
                                            NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), content, "\"" + bean.getUserName() + "\"发来一条普通群聊消息，请点击查看");
                                        } else {
                                            NotificationHelper.showChartNotification(conversation, "订单群聊" + conversation.getConversationTitle(), content, "\"" + bean.getUserName() + "\"发来一条订单群聊消息，请点击查看");
                                        }
                                    } else {

                                        if (isRecall) {
                                            content = "[\"" + msg.getSenderUserId() + "\"" + content;
                                        }

                                        if (conversationInfoModel.getInfo().getType().equals("2")) {
                                            NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), content, "您有一条普通群聊消息，请点击查看");
                                        } else {
                                            NotificationHelper.showChartNotification(conversation, "订单群聊" + conversation.getConversationTitle(), content, "您有一条订单群聊消息，请点击查看");
                                        }
                                    }
                                } else {
                                    if (Util.objectTostring(conversation.getNotificationStatus()).equals("0")) {
                                        return;
                                    }

                                    if (conversationInfoModel.getInfo().getType().equals("2")) {
                                        NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), content, "您有一条普通群聊消息，请点击查看");
                                    } else {
                                        NotificationHelper.showChartNotification(conversation, "订单群聊" + conversation.getConversationTitle(), content, "您有一条订单群聊消息，请点击查看");
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                }
            };

            // Private conversations pass the target id as the second argument, all others as the
            // first; the unused slot gets an empty string.
            if (msg.getConversationType() == Conversation.ConversationType.PRIVATE) {
                IMNet.getConversationInfo("", msg.getTargetId(), netCallback);
            } else {
                IMNet.getConversationInfo(msg.getTargetId(), "", netCallback);
            }
        } else if (Util.objectTostring(conversation.getNotificationStatus()).equals("0")) {
            return;
        } else if (!PreferenceController.getPreference(Context.MODE_PRIVATE, "isLogin", false)) {
            return;
        } else if (msg.getObjectName().equals(BaseMessageEvent.ObjectNameType.MSG_ORDER_OPERATE.getTypeName())) {
            String newMessage = "[订单操作通知]";
            if (messageContent instanceof OrderOperateMessage) {
                OrderOperateMessageContent orderOperateMessageContent = JsonUtils.fromJson(((OrderOperateMessage) messageContent).getContent(), OrderOperateMessageContent.class);
                if (orderOperateMessageContent != null) {
                    newMessage = "\"" + orderOperateMessageContent.getOperateName() + "\"" + orderOperateMessageContent.getAction();
                }
            }
            String name = conversation.getConversationTitle();
            if (conversation.getConversationType().equals(ConversationType.ORDER_CHAT.getTypeString())) {
                name = "订单群聊" + name;
            }
            NotificationHelper.showChartNotification(conversation, name, newMessage, "您有一条订单群聊消息，请点击查看");
        } else if (conversation.getConversationType().equals(ConversationType.SINGLE_CHAT.getTypeString())
                || conversation.getConversationType().equals(ConversationType.GROUP_CHAT.getTypeString())
                || conversation.getConversationType().equals(ConversationType.ORDER_CHAT.getTypeString())) {
            String content = "[视频]";
            // Senders without a cached name were sent to the network lookup above, so a name is
            // normally present here.
            String sendUserName = sendUserNameMap.get(msg.getSenderUserId());
            if (isRecall) {
                String selfYhId = "" + PreferenceController.getPreferenceYHID();
                String sendUserId = msg.getSenderUserId();
                if (selfYhId.equals(!TextUtils.isDigitsOnly(sendUserId) ? sendUserId.substring(1) : sendUserId)) {
                    content = "[我撤回了一条消息]";
                } else {
                    // In type "1" a recall by someone else reads as the other party recalling.
                    // Other types name the sender, or use the raw id when the name is empty.
                    if (conversation.getConversationType().equals("1")) {
                        content = "[对方撤回了一条消息]";
                    } else {
                        if (TextUtils.isEmpty(sendUserName)) {
                            content = "[\"" + msg.getSenderUserId() + "\"撤回了一条消息]";
                        } else {
                            content = "[\"" + sendUserName + "\"撤回了一条消息]";
                        }
                    }
                }
            } else if (messageContent instanceof GroupNoticeMessage) {
                // Unlike the network path, cached group notices show only the generic label.
                content = "[群组通知]";
            } else if (messageContent instanceof OrderDeleteOperateMessage) {
                // File names are joined with commas and the trailing comma is dropped. For
                // example, ["a.doc","b.png"] gives "a.doc,b.png,", then "a.doc,b.png", so the body
                // reads: quoted operator, deleted, a.doc,b.png. An empty list leaves the name part
                // empty.
                String newMessage = "[订单消息删除通知]";
                MessageContent mc = msg.getContent();
                if (mc instanceof OrderDeleteOperateMessage) {
                    OrderDeleteOperateMessageContent contentMessage = JsonUtils.fromJson(((OrderDeleteOperateMessage) mc).getContent(), OrderDeleteOperateMessageContent.class);
                    if (contentMessage != null) {
                        String messageContentStr = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String name : contentMessage.getFileNames()) {
                            stringBuilder.append(name);
                            stringBuilder.append(",");
                        }
                        if (stringBuilder.toString().endsWith(",")) {
                            messageContentStr = stringBuilder.toString().substring(0, stringBuilder.toString().lastIndexOf(","));
                        }
                        newMessage = "\"" + contentMessage.getOperateName() + "\"删除了" + messageContentStr;
                    }
                }

                content = newMessage;
            } else if (messageContent instanceof OrderOperateMessage) {
                String newMessage = "[订单操作通知]";
                OrderOperateMessageContent orderOperateMessageContent = JsonUtils.fromJson(((OrderOperateMessage) messageContent).getContent(), OrderOperateMessageContent.class);
                if (orderOperateMessageContent != null) {
                    newMessage = "\"" + orderOperateMessageContent.getOperateName() + "\"" + orderOperateMessageContent.getAction();
                }
                content = newMessage;
            } else if (messageContent instanceof TextMessage) {
                content = ((TextMessage) messageContent).getContent();
                // Every type other than "1" gets the cached sender name as a "name: " prefix. The
                // same rule repeats in each branch below.
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof VoiceMessage) {
                content = "[语音]";
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof ImageMessage) {
                content = "[图片]";
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof SightMessage) {
                content = "[视频]";
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof FileMessage) {
                String format = ((FileMessage) messageContent).getType().toUpperCase();
                if (format.endsWith("MOV") || format.endsWith("MP4") || format.endsWith("MPEG4")
                        || format.endsWith("MPG4") || format.endsWith("AVI") || format.endsWith("WMV") || format.endsWith("WAV")
                        || format.endsWith("ASF") || format.endsWith("RAM")
                        || format.endsWith("RA") || format.endsWith("RM") || format.endsWith("RMVB")) {
                    content = "[视频]";
                } else {
                    content = "[文件]";
                }
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof RichContentMessage) {
                content = ((RichContentMessage) messageContent).getContent();
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof LocationMessage) {
                content = "[位置]";
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else if (messageContent instanceof CommandMessage) {
                content = "[命令]";
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            } else {
                content = "[未知消息]";
                if (!conversation.getConversationType().equals("1")) {
                    content = sendUserName + ": " + content;
                }
            }


            // The ticker depends on type. Single chats name the conversation title as sender,
            // group chats use the group ticker, and order chats use the order-group title prefix
            // and ticker.
            if (conversation.getConversationType().equals(ConversationType.SINGLE_CHAT.getTypeString())) {
                NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), content, "\"" + conversation.getConversationTitle() + "\"发来一条消息，请点击查看");
            } else if (conversation.getConversationType().equals(ConversationType.GROUP_CHAT.getTypeString())) {
                NotificationHelper.showChartNotification(conversation, conversation.getConversationTitle(), content, "您有一条普通群聊消息，请点击查看");
            } else {
                NotificationHelper.showChartNotification(conversation, "订单群聊" + conversation.getConversationTitle(), content, "您有一条订单群聊消息，请点击查看");
            }
        }
    }

    /**
     * Posts one chat notification. On O and later the shared channel is created at high importance
     * with lights and vibration, but re-creating an existing channel ID leaves its light,
     * vibration and badge settings as first created.
     */
    public static void showChartNotification(ConversationModel.Conversation conversation, String title, String content, String newMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    CHANEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            //指示灯颜色
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            ((NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
        }

        // 去掉非数字前缀，剩余数字作为通知 ID
        String conversationId = conversation.getTargetId();
        if (!TextUtils.isDigitsOnly(conversationId)) {
            conversationId = conversationId.substring(1);
        }
        // One leading non-digit character is removed and the rest is read as a number. For
        // example, "g1024" becomes "1024" and code 1024. intValue keeps only the low 32 bits, so
        // "4294967297" would give 1.
        int notifyCode = new BigInteger(conversationId).intValue();
        Intent i;
        // When the app is not truly in the foreground, a tap starts WelcomeActivity in a new task.
        // Otherwise it opens ConversationActivity with this conversation under the "Conversation"
        // extra, and SINGLE_TOP reuses an instance already on top.
        if (!ContextUtil.isRealForeground) {
            i = new Intent(Constants.mContext, WelcomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            i = new Intent(Constants.mContext, ConversationActivity.class);
            i.putExtra("Conversation", conversation);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // A different request code for each call keeps PendingIntents that differ only in extras
        // from being matched to an earlier one that carries another conversation.
        PendingIntent pendingIntent = PendingIntent.getActivity(Constants.mContext, (int) SystemClock.uptimeMillis(), i, 0);
        Notification notification = null;
        // O and later need the channel ID in the builder. Older versions use NotificationCompat
        // without one, with the same content, icons, color, auto-cancel on tap and default sound,
        // vibration and lights.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(Constants.mContext, CHANNEL_ID).setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_x64)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(Constants.mContext.getResources(), R.mipmap.ic_launcher_x96))
                    .setTicker(newMessage)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setShowWhen(true);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Constants.mContext)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_x64)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(Constants.mContext.getResources(), R.mipmap.ic_launcher_x96))
                    .setTicker(newMessage)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setShowWhen(true);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        NotificationManager notificationManager = (NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE);
        // The stripped id is the tag and its numeric value the id. A later message for the same
        // conversation replaces this notification, and the two-argument clearNotification cancels
        // the same pair.
        notificationManager.notify(conversationId, notifyCode, notification);

        // After posting, the device is asked to vibrate with 500 and the screen is woken.
        VibrateUtil.vibrate(Constants.mContext, 500);
        wakeUp();
    }

    /**
     * Same posting steps as showChartNotification, but the caller supplies the id, for example
     * "10011", and the tap target is chosen by message kind. No conversation extra is attached.
     */
    public static void showOtherNotification(String conversationId, String title, String content, String newMessage, BaseMessageEvent.ObjectNameType objectNameType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    CHANEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            //指示灯颜色
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            ((NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
        }

        String notificationId = conversationId;
        if (!TextUtils.isDigitsOnly(conversationId)) {
            notificationId = conversationId.substring(1);
        }
        // Digit-only ids pass through unchanged. For example, "10011" gives tag "10011" and code
        // 10011, so each platform kind keeps its own slot.
        int notifyCode = new BigInteger(notificationId).intValue();
        Intent i;
        // The WelcomeActivity fallback covers two cases: the app not truly in the foreground, or a
        // kind with no screen of its own. Each known kind opens its own message list with
        // SINGLE_TOP.
        if (!ContextUtil.isRealForeground) {
            i = new Intent(Constants.mContext, WelcomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (objectNameType == BaseMessageEvent.ObjectNameType.MSG_SYSTEM_SERVICE) {
            i = new Intent(Constants.mContext, ServiceMessageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (objectNameType == BaseMessageEvent.ObjectNameType.MSG_SYSTEM) {
            i = new Intent(Constants.mContext, PlatformMessageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (objectNameType == BaseMessageEvent.ObjectNameType.MSG_BUSINESS) {
            i = new Intent(Constants.mContext, BusinessMessageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (objectNameType == BaseMessageEvent.ObjectNameType.MSG_PLATFORM_MARKETING) {
            i = new Intent(Constants.mContext, PlatformMarketingMessageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            i = new Intent(Constants.mContext, WelcomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(Constants.mContext, (int) SystemClock.uptimeMillis(), i, 0);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(Constants.mContext, CHANNEL_ID).setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_x64)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(Constants.mContext.getResources(), R.mipmap.ic_launcher_x96))
                    .setTicker(newMessage)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setShowWhen(true);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(Constants.mContext)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_x64)
                    .setColor(Color.parseColor("#FEDA26"))
                    .setLargeIcon(BitmapFactory.decodeResource(Constants.mContext.getResources(), R.mipmap.ic_launcher_x96))
                    .setTicker(newMessage)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setShowWhen(true);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
        }

        NotificationManager notificationManager = (NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notifyCode, notification);

        VibrateUtil.vibrate(Constants.mContext, 500);
        wakeUp();
    }

    /**
     * 唤醒手机屏幕
     */
    private static void wakeUp() {
        // A dim screen wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. Acquiring it with
        // a 30000 ms timeout releases it by itself after 30 seconds, so no explicit release
        // follows.
        PowerManager pm = (PowerManager) Constants.mContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");
        wl.acquire(30000);
    }

    /**
     * Removes every notification this app posted and empties both caches, so the next chat message
     * for any conversation goes through the network lookup again.
     */
    public static void clear() {
        ((NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE)).cancelAll();

        conversationMap.clear();
        sendUserNameMap.clear();
    }

    /**
     * Derives the numeric code the same way the posting methods do and cancels by that code alone,
     * with no tag.
     */
    public static void clearNotification(String conversationId) {
        if (!TextUtils.isDigitsOnly(conversationId)) {
            conversationId = conversationId.substring(1);
        }

        int notifyCode = new BigInteger(conversationId).intValue();
        ((NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE)).cancel(notifyCode);
    }

    /**
     * Rebuilds both the tag and the code from the id, matching the pair that showChartNotification
     * and showOtherNotification post under.
     */
    public static void clearNotification(String conversationType, String conversationId) {
        if (!TextUtils.isDigitsOnly(conversationId)) {
            conversationId = conversationId.substring(1);
        }
        int notifyCode = new BigInteger(conversationId).intValue();
        ((NotificationManager) Constants.mContext.getSystemService(Constants.mContext.NOTIFICATION_SERVICE)).cancel(conversationId, notifyCode);
    }

    /**
     * Looks up the process whose name equals the app package. Any importance other than
     * IMPORTANCE_BACKGROUND counts as foreground, and when no such process is listed the result is
     * false. This is computed separately from the ContextUtil flags that show reads.
     */
    public static boolean isForeground() {
        boolean foreground = false;
        ActivityManager.RunningAppProcessInfo appProcess;
        ActivityManager am = (ActivityManager) Constants.mContext.getSystemService(Constants.mContext.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator(); iterator.hasNext(); ) {
            appProcess = iterator.next();
            if (appProcess.processName.equals(Constants.mContext.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    foreground = true;
                } else {
                    foreground = false;
                }
                break;
            }
        }

        return foreground;
    }
}
