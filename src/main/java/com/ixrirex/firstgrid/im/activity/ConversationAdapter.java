/*
 * Renders a conversation's message history in a RecyclerView through BaseQuickAdapter. Each
 * message gets a right-hand, left-hand or system layout, chosen from its type string and from
 * whether its creator matches the signed-in user. Binding runs in two passes. onBindViewHolder
 * adds the time separator and the multi-select button, and convert sends each row to one binder
 * for the avatar and name and one for content, send status and the long-press menu. Avatars and
 * names come from myselfInfo and targetUserInfoMap, which asynchronous user lookups fill in place,
 * and every callback first checks conversationHelper.isActivityAlive(). Resend, retract and
 * multi-select actions are passed to the hosting ConversationActivity by casting mContext, while
 * voice playback is coordinated through the shared AudioPlayerManager by a per-message md5 tag.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtano.common.imageViewer.ImageShowActivity;
import com.obtano.mark.common.utils.DateUtils;
import com.obtano.mark.common.utils.DensityUtil;
import com.elnora.media_player.audio.AudioPlayerManager;
import com.elnora.media_player.audio.MediaPlayerManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.main.image.CustomImageShowActivity;
import com.ixrirex.firstgrid.activity.main.image.SessionImageShowDetailActivity;
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.audio.AudioRecorderButton;
import com.ixrirex.firstgrid.im.message.GroupNoticeMessageContent;
import com.ixrirex.firstgrid.im.message.OrderDeleteOperateMessageContent;
import com.ixrirex.firstgrid.im.message.OrderOperateMessageContent;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.firstgrid.im.utils.ImageUtils;
import com.ixrirex.firstgrid.im.utils.ThumbImageCache;
import com.ixrirex.firstgrid.im.utils.TimeUtils;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseDialog.OnDialogClickListener;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.image.GlideGifRoundTransform;
import com.ixrirex.firstgrid.ui.image.GlideRoundTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;

import java.io.File;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The int ids 1 to 19 below are RecyclerView view types. The delegate installed in the constructor
 * chooses among them and registers a layout for each, and convert switches on the same ids to pick
 * the binders, so a new message kind needs an id, a getItemType branch, a layout registration and
 * a convert case.
 */
public class ConversationAdapter extends BaseQuickAdapter<HistoryMessageModel.Message, BaseViewHolder> {

    /**
     * View type for the signed-in user's own text messages. Every MYSELF id is registered to a
     * right-hand layout and every OTHER id to a left-hand layout, and convert pairs them with
     * bindMyselfUserInfo and bindOtherUserInfo respectively.
     */
    private static final int MESSAGE_TYPE_TEXT_MYSELF = 1;
    private static final int MESSAGE_TYPE_VOICE_MYSELF = 2;
    private static final int MESSAGE_TYPE_IMAGE_MYSELF = 3;
    private static final int MESSAGE_TYPE_VIDEO_MYSELF = 4;
    private static final int MESSAGE_TYPE_FILE_MYSELF = 5;
    /**
     * The rich ids, and the location ids below, reuse the plain text bubble layouts, and convert
     * binds them with bindUndefineHolder, so these rows show the unsupported-message placeholder
     * rather than their content.
     */
    private static final int MESSAGE_TYPE_RICH_MYSELF = 6;
    private static final int MESSAGE_TYPE_LOCATION_MYSELF = 7;
    private static final int MESSAGE_TYPE_TEXT_OTHER = 8;
    private static final int MESSAGE_TYPE_VOICE_OTHER = 9;
    private static final int MESSAGE_TYPE_IMAGE_OTHER = 10;
    private static final int MESSAGE_TYPE_VIDEO_OTHER = 11;
    private static final int MESSAGE_TYPE_FILE_OTHER = 12;
    private static final int MESSAGE_TYPE_RICH_OTHER = 13;
    private static final int MESSAGE_TYPE_LOCATION_OTHER = 14;
    /**
     * Shared by the withdraw, group-operate, order-operate and order-delete types.
     * bindSystemHolder re-reads the type string afterwards to choose the wording, because the view
     * type alone no longer tells them apart.
     */
    private static final int MESSAGE_TYPE_SYSTEM = 15;
    private static final int MESSAGE_TYPE_COMMAND = 16;
    /**
     * Fallback ids for types getItemType does not recognise: split by sender when the creator is
     * known, and sent to the system layout when the creator is empty or normalises to "-1".
     */
    private static final int MESSAGE_TYPE_UNDEFINE_MYSELF = 17;
    private static final int MESSAGE_TYPE_UNDEFINE_OTHER = 18;
    private static final int MESSAGE_TYPE_UNDEFINE_SYSTEM = 19;

    /**
     * When true, every long-press handler returns at once with the event consumed, so no copy,
     * forward, multi-select or retract popup ever appears. The four-argument constructor leaves it
     * false.
     */
    private boolean justShowMsg = false;

    /**
     * The signed-in user. Its id decides left or right placement in getItemType and first-person
     * wording in system notices. bindMyselfUserInfo fills in name and headIconUrl from a network
     * lookup while headIconUrl is still null.
     */
    private UserInfo myselfInfo;
    /**
     * Cache of other senders, keyed by the create_user string. Lookups in bindOtherUserInfo and
     * bindSystemHolder add entries and overwrite name and headIconUrl in place. Because the map
     * object comes from the caller, the caller sees those additions too.
     */
    private HashMap<String, UserInfo> targetUserInfoMap;
    /**
     * Supplies the current conversation, used for playback tags, forwarding and resend. It also
     * supplies isActivityAlive(), which every network callback checks before it touches a captured
     * view.
     */
    private ReplayMessageSendDialog.IConversationHelper conversationHelper;

    /**
     * Pixel sizes measured lazily on the first convert call, because the constructor receives no
     * Context. A screenWidth of 0 means the three values have not been computed yet.
     */
    private int screenWidth = 0;
    private int maxVoiceWidth = 0;
    private int minVoiceWidth = 0;

    /**
     * Only controls whether the sender name above other users' bubbles is visible. setGroup does
     * not refresh rows, so the change shows on the next bind.
     */
    private boolean isGroup = false;

    /**
     * Multi-select mode. While it is on, each row's btn_select toggles that message's membership
     * of selectedMessageList.
     */
    private boolean isMultipleSelection = false;

    /**
     * Messages ticked in multi-select mode, in the order they were ticked. The list is emptied
     * every time setMultipleSelection runs, whichever way the mode changes.
     */
    private ArrayList<HistoryMessageModel.Message> selectedMessageList = new ArrayList<>();

    /**
     * Retract window for own messages: 24 × 3600 × 1000 = 86,400,000 ms. Long-press menus on
     * messages older than this omit the retract entry and use a narrower popup.
     */
    private long widrawTime = 24 * 3600 * 1000;

    /**
     * Stores the collaborators, then installs the multi-type delegate before registering layouts,
     * because getMultiTypeDelegate() returns the delegate set here and would have nothing to
     * register on otherwise.
     */
    public ConversationAdapter(UserInfo myselfInfo, HashMap<String, UserInfo> targetUserInfoMap, List<HistoryMessageModel.Message> data, ReplayMessageSendDialog.IConversationHelper conversationHelper, boolean justShowMsg) {
        super(data);
        this.conversationHelper = conversationHelper;
        this.justShowMsg = justShowMsg;
        this.myselfInfo = myselfInfo;
        this.targetUserInfoMap = targetUserInfoMap;
        // getItemType assigns each message one view type. Each of the six media types splits into
        // MYSELF or OTHER by comparing creator and own id. The four system-style types go to
        // MESSAGE_TYPE_SYSTEM, and any other type is sorted by creator. The chain after this call
        // registers one layout per id, with both system ids sharing item_message_system.
        setMultiTypeDelegate(new MultiTypeDelegate<HistoryMessageModel.Message>() {
            @Override
            protected int getItemType(HistoryMessageModel.Message item) {
                // The type is trimmed before every comparison, so a stored type padded with spaces
                // still matches its enum value.
                String type = Util.objectTostring(item.getType()).trim();
                if (type.equals(ConversationModel.MessageType.TEXT.getType())) {
                    String create_user = Util.objectTostring(item.getCreate_user());
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    // When exactly one of the two ids is all digits, the other loses its first
                    // character before comparing. For example, creator "x42" against own id "42"
                    // becomes "42" equals "42", giving the MYSELF type. Ids that are both
                    // digit-only, or both non-digit, are compared unchanged. Each branch below
                    // repeats this normalisation.
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_TEXT_MYSELF;
                    } else {
                        return MESSAGE_TYPE_TEXT_OTHER;
                    }
                } else if (type.equals(ConversationModel.MessageType.PICTURE.getType())) {
                    String create_user = Util.objectTostring(item.getCreate_user());
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_IMAGE_MYSELF;
                    } else {
                        return MESSAGE_TYPE_IMAGE_OTHER;
                    }
                } else if (type.equals(ConversationModel.MessageType.VOICE.getType())) {
                    String create_user = Util.objectTostring(item.getCreate_user());
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_VOICE_MYSELF;
                    } else {
                        return MESSAGE_TYPE_VOICE_OTHER;
                    }
                } else if (type.equals(ConversationModel.MessageType.VIDEO.getType())) {
                    String create_user = Util.objectTostring(item.getCreate_user());
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_VIDEO_MYSELF;
                    } else {
                        return MESSAGE_TYPE_VIDEO_OTHER;
                    }
                } else if (type.equals(ConversationModel.MessageType.LOCATION.getType())) {
                    String create_user = Util.objectTostring(item.getCreate_user());
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_LOCATION_MYSELF;
                    } else {
                        return MESSAGE_TYPE_LOCATION_OTHER;
                    }
                } else if (type.equals(ConversationModel.MessageType.FILE.getType())) {
                    String create_user = Util.objectTostring(item.getCreate_user());
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_FILE_MYSELF;
                    } else {
                        return MESSAGE_TYPE_FILE_OTHER;
                    }
                } else if (type.equals(ConversationModel.MessageType.WITHDRAW_MESSAGE.getType())) {
                    return MESSAGE_TYPE_SYSTEM;
                } else if (type.toUpperCase().equals(ConversationModel.MessageType.GROUP_OPERATE_MESSAGE.getType())) {
                    return MESSAGE_TYPE_SYSTEM;
                } else if (type.equals(ConversationModel.MessageType.ORDER_OPERATE_MESSAGE.getType())) {
                    return MESSAGE_TYPE_SYSTEM;
                } else if (type.equals(ConversationModel.MessageType.ORDER_GROUP_DELETE_OPERATE_MESSAGE.getType())) {
                    return MESSAGE_TYPE_SYSTEM;
                } else {
                    // Unknown types: an empty creator marks a system row with no sender. This
                    // check runs before normalisation, so substring is never called on an empty
                    // creator id.
                    String create_user = Util.objectTostring(item.getCreate_user());
                    if (TextUtils.isEmpty(create_user)) {
                        return MESSAGE_TYPE_UNDEFINE_SYSTEM;
                    }
                    String myselUserId = ConversationAdapter.this.myselfInfo.id;
                    if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                        create_user = create_user.substring(1);
                    } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                        myselUserId = myselUserId.substring(1);
                    }
                    if (create_user.equals(myselUserId)) {
                        return MESSAGE_TYPE_UNDEFINE_MYSELF;
                    } else if (create_user.equals("-1")) {
                        return MESSAGE_TYPE_UNDEFINE_SYSTEM;
                    } else {
                        return MESSAGE_TYPE_UNDEFINE_OTHER;
                    }
                }
            }
        });
        // 绑定 layout 对应的 type
        getMultiTypeDelegate()
                .registerItemType(MESSAGE_TYPE_TEXT_MYSELF, R.layout.item_message_text_right)
                .registerItemType(MESSAGE_TYPE_TEXT_OTHER, R.layout.item_message_text_left)
                .registerItemType(MESSAGE_TYPE_VOICE_MYSELF, R.layout.item_message_voice_right)
                .registerItemType(MESSAGE_TYPE_VOICE_OTHER, R.layout.item_message_voice_left)
                .registerItemType(MESSAGE_TYPE_IMAGE_MYSELF, R.layout.item_message_image_right)
                .registerItemType(MESSAGE_TYPE_IMAGE_OTHER, R.layout.item_message_image_left)
                .registerItemType(MESSAGE_TYPE_VIDEO_MYSELF, R.layout.item_message_video_right)
                .registerItemType(MESSAGE_TYPE_VIDEO_OTHER, R.layout.item_message_video_left)
                .registerItemType(MESSAGE_TYPE_FILE_MYSELF, R.layout.item_message_file_right)
                .registerItemType(MESSAGE_TYPE_FILE_OTHER, R.layout.item_message_file_left)
                .registerItemType(MESSAGE_TYPE_RICH_MYSELF, R.layout.item_message_text_right)
                .registerItemType(MESSAGE_TYPE_RICH_OTHER, R.layout.item_message_text_left)
                .registerItemType(MESSAGE_TYPE_LOCATION_MYSELF, R.layout.item_message_text_right)
                .registerItemType(MESSAGE_TYPE_LOCATION_OTHER, R.layout.item_message_text_left)
                .registerItemType(MESSAGE_TYPE_UNDEFINE_MYSELF, R.layout.item_message_text_right)
                .registerItemType(MESSAGE_TYPE_UNDEFINE_OTHER, R.layout.item_message_text_left)
                .registerItemType(MESSAGE_TYPE_UNDEFINE_SYSTEM, R.layout.item_message_system)
                .registerItemType(MESSAGE_TYPE_SYSTEM, R.layout.item_message_system);
    }

    /**
     * Convenience constructor with justShowMsg false, so long-press menus are enabled.
     */
    public ConversationAdapter(UserInfo myselfInfo, HashMap<String, UserInfo> targetUserInfoMap, List<HistoryMessageModel.Message> data, ReplayMessageSendDialog.IConversationHelper conversationHelper) {
        this(myselfInfo, targetUserInfoMap, data, conversationHelper, false);
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * Switching the mode either way empties the selection and rebinds every row. Checkboxes
     * therefore appear or disappear together, and always start unticked.
     */
    public void setMultipleSelection(boolean multipleSelection) {
        isMultipleSelection = multipleSelection;
        selectedMessageList.clear();
        notifyDataSetChanged();
    }

    public boolean isMultipleSelection() {
        return isMultipleSelection;
    }

    /**
     * Returns the live list, not a copy. A caller that edits it changes which checkboxes the next
     * bind shows as ticked.
     */
    public ArrayList<HistoryMessageModel.Message> getSelectedMessageList() {
        return selectedMessageList;
    }

    /**
     * A message counts as selected if the same object is in the list, or if an entry matches it on
     * all four of id, cloud message id, creator and create time, each compared as a string. A
     * reloaded copy of a ticked message therefore still shows ticked after rebinding.
     */
    public boolean isMessageSelected(HistoryMessageModel.Message message) {
        for (HistoryMessageModel.Message msg : selectedMessageList) {
            if (msg == message) {
                return true;
            }
            if (Util.objectTostring(msg.getId()).equals(Util.objectTostring(message.getId()))
                    && Util.objectTostring(msg.getRongcloud_message_id()).equals(Util.objectTostring(message.getRongcloud_message_id()))
                    && Util.objectTostring(msg.getCreate_user()).equals(Util.objectTostring(message.getCreate_user()))
                    && Util.objectTostring(msg.getCreate_time()).equals(Util.objectTostring(message.getCreate_time()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the library bind first, which ends in convert, then overlays the parts that depend on
     * neighbouring items or on the mode: the time separator and the selection button. Adapter
     * positions include header rows, so the data index is position minus getHeaderLayoutCount().
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        //通过position获取消息实体类
        final HistoryMessageModel.Message message = getItem(position - getHeaderLayoutCount());

        TextView tv_timestamp = holder.itemView.findViewById(R.id.tv_timestamp);
        // A message with no create_time never shows a separator.
        if (message.getCreate_time() != null) {
            // The first row is compared with the current time rather than with a neighbour. Its
            // separator appears only when isOutOfMaxInterval reports a gap beyond 3 × 60 × 1000 =
            // 180,000 ms.
            if (position == 0) {
                long currentTimestamp = System.currentTimeMillis();
                //这里定义每间隔3分钟显示时长
                if (TimeUtils.isOutOfMaxInterval(message.getCreate_time(), currentTimestamp, 3 * 60 * 1000)) {
                    tv_timestamp.setVisibility(View.VISIBLE);
                    // If formatting throws, the separator is hidden rather than left showing text
                    // from an earlier state.
                    try {
                        tv_timestamp.setText(TimeUtils.timestampToChartDate(message.getCreate_time(), null, false));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tv_timestamp.setVisibility(View.GONE);
                    }
                } else {
                    tv_timestamp.setVisibility(View.GONE);
                }
            } else {
                // Later rows compare with the previous item's create_time. For example, create
                // times of 1,000,000 and 1,240,000 differ by 240,000 ms, which is over the 180,000
                // ms limit, so the second row gets a timestamp. The previous item's create_time
                // must be non-null for longValue() to succeed.
                long lastTimestamp = getItem(position - getHeaderLayoutCount() - 1).getCreate_time().longValue();
                long currentTimestamp = message.getCreate_time().longValue();
                //这里定义每间隔3分钟显示时长
                if (TimeUtils.isOutOfMaxInterval(lastTimestamp, currentTimestamp, 3 * 60 * 1000)) {
                    tv_timestamp.setVisibility(View.VISIBLE);
                    try {
                        tv_timestamp.setText(TimeUtils.timestampToChartDate(message.getCreate_time(), null, false));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tv_timestamp.setVisibility(View.GONE);
                    }
                } else {
                    tv_timestamp.setVisibility(View.GONE);
                }
            }
        } else {
            tv_timestamp.setVisibility(View.GONE);
        }

        // btn_select only exists in some layouts, hence the null check. It is reset to unticked
        // before anything else, so a row bound while the mode is off never keeps a tick.
        ImageView btn_select = holder.itemView.findViewById(R.id.btn_select);
        if (btn_select != null) {
            btn_select.setSelected(false);
            if (isMultipleSelection) {
                btn_select.setSelected(isMessageSelected(message));
                btn_select.setVisibility(View.VISIBLE);
                btn_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String create_user = Util.objectTostring(message.getCreate_user());
                        String myselUserId = myselfInfo.id;
                        if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                            create_user = create_user.substring(1);
                        } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                            myselUserId = myselUserId.substring(1);
                        }
                        if (create_user.equals(myselUserId)) {
                            if (message.isSending()) {
                                ToastUtil.showToast("消息发送中，无法转发");
                                return;
                            }
                        }


                        // The button's own selected state decides the action: ticked means remove,
                        // unticked means add, and the state then flips to match the list.
                        if (btn_select.isSelected()) {
                            selectedMessageList.remove(message);
                        } else {
                            selectedMessageList.add(message);
                        }
                        btn_select.setSelected(!btn_select.isSelected());
                    }
                });
            } else {
                btn_select.setVisibility(View.GONE);
                btn_select.setOnClickListener(null);
            }
        }
    }

    /**
     * Payload updates are treated as full rebinds, so notifyItemChanged with a payload still
     * redraws the timestamp, checkbox and content.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /**
     * Sends each row to a user-info binder and then a content binder. The two system types skip
     * the user-info step, because their layout has no avatar or name.
     */
    @Override
    protected void convert(BaseViewHolder helper, HistoryMessageModel.Message item) {
        // Voice bubble bounds: maxVoiceWidth is the screen width minus 190dp, and minVoiceWidth is
        // 80dp. On a 1080 px screen where dip2px gives 570 for 190 and 240 for 80, bubbles range
        // from 240 to 510 px.
        if (screenWidth == 0) {
            screenWidth = DensityUtil.getScreenW(mContext);
            maxVoiceWidth = screenWidth - DensityUtil.dip2px(mContext, 190);
            minVoiceWidth = DensityUtil.dip2px(mContext, 80);
        }

        // Marks the holder non-recyclable. The views captured by the avatar lookups, audio
        // listeners and resend dialogs set up below then stay with this message and are never
        // rebound to a different row.
        helper.setIsRecyclable(false);
        //根据ViewType的不同,进行数据显示
        switch (helper.getItemViewType()) {
            case MESSAGE_TYPE_TEXT_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindTextHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_TEXT_OTHER:
                bindOtherUserInfo(helper, item);
                bindTextHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_VOICE_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindVoiceHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_VOICE_OTHER:
                bindOtherUserInfo(helper, item);
                bindVoiceHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_IMAGE_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindImageHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_IMAGE_OTHER:
                bindOtherUserInfo(helper, item);
                bindImageHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_VIDEO_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindVideoHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_VIDEO_OTHER:
                bindOtherUserInfo(helper, item);
                bindVideoHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_FILE_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindFileHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_FILE_OTHER:
                bindOtherUserInfo(helper, item);
                bindFileHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_RICH_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindUndefineHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_RICH_OTHER:
                bindOtherUserInfo(helper, item);
                bindUndefineHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_LOCATION_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindUndefineHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_LOCATION_OTHER:
                bindOtherUserInfo(helper, item);
                bindUndefineHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_SYSTEM:
                bindSystemHolder(helper, item);
                break;
            case MESSAGE_TYPE_UNDEFINE_MYSELF:
                bindMyselfUserInfo(helper, item);
                bindUndefineHolder(helper, item, true);
                break;
            case MESSAGE_TYPE_UNDEFINE_OTHER:
                bindOtherUserInfo(helper, item);
                bindUndefineHolder(helper, item, false);
                break;
            case MESSAGE_TYPE_UNDEFINE_SYSTEM:
                bindSystemUndefineHolder(helper, item);
                break;
        }
    }

    /**
     * Calls the base method and then a full convert, so payload-driven updates always redraw the
     * entire row content.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, HistoryMessageModel.Message item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        convert(helper, item);
    }

    /**
     * Fills the own avatar from myselfInfo.headIconUrl, which has three states. A non-empty URL is
     * loaded as a circle. Null means unknown and triggers a lookup by id. An empty string means a
     * lookup found no avatar, so the initials placeholder is shown without another request.
     */
    private void bindMyselfUserInfo(final BaseViewHolder helper, final HistoryMessageModel.Message message) {
        final ImageView iv_head_icon = ((ImageView) helper.getView(R.id.iv_head_icon));
        final TextView tv_head_icon = ((TextView) helper.getView(R.id.tv_head_icon));
        if (!TextUtils.isEmpty(ConversationAdapter.this.myselfInfo.headIconUrl)) {
            Glide.with(mContext).load(ConversationAdapter.this.myselfInfo.headIconUrl)
                    .transform(
                            new GlideCircleTransform(mContext)
                    )
                    .placeholder(R.drawable.shape_blue_circle)
                    .error(R.drawable.shape_blue_circle)
                    .into(iv_head_icon);
            // The initials overlay is hidden and cleared whenever a real image is loaded, so
            // initials never show on top of a photo.
            tv_head_icon.setVisibility(View.GONE);
            tv_head_icon.setText("");
        } else if (myselfInfo.headIconUrl == null) {
            iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
            String name = Util.objectTostring(myselfInfo.name);
            // Initials are the last two characters of the name, or the whole name if it is
            // shorter: "abcde" shows "de" and "ab" shows "ab". An empty name shows nothing on the
            // blue circle.
            tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            tv_head_icon.setVisibility(View.VISIBLE);

            final HashMap<String, Object> paramsMap = new HashMap<>();
            // 这里设置用户id
            String id = Util.objectTostring(myselfInfo.id);
            // An all-digit id is sent as is; otherwise its first character is dropped. The
            // remainder must parse as a BigInteger, or the constructor throws
            // NumberFormatException before any request is made.
            if (TextUtils.isDigitsOnly(id)) {
                paramsMap.put("ID", new BigInteger(id));
            } else {
                paramsMap.put("ID", new BigInteger(id.substring(1)));
            }
            YHNet.yongHuChaXunWithParams(null,
                    paramsMap,
                    new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            // A null response leaves the placeholder and myselfInfo unchanged.
                            // headIconUrl stays null, so the next bind of an own message sends the
                            // lookup again.
                            if (data == null) {
                                return;
                            }
                            // Nothing is updated once the screen is gone, because the captured
                            // views belong to an activity that is no longer alive.
                            if (!conversationHelper.isActivityAlive()) {
                            } else {
                                YHB yhb = ((YHModel003) data).getYHB();
                                if (yhb == null) {
                                    return;
                                }
                                // The looked-up name replaces myselfInfo.name, which every later
                                // own row uses for its initials.
                                myselfInfo.name = yhb.getYHXM();
                                // With no avatar id, headIconUrl becomes the empty string. Later
                                // binds then take the initials-only branch and send no further
                                // lookups for the signed-in user.
                                if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID()))) {
                                    myselfInfo.headIconUrl = "";
                                    iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                    String name = Util.objectTostring(myselfInfo.name);
                                    tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                    tv_head_icon.setVisibility(View.VISIBLE);
                                } else {
                                    // Otherwise the avatar URL is built with Util.imageUrlWithWDID
                                    // and cached in myselfInfo. Every later own row takes the
                                    // first branch and loads it directly.
                                    String avatarUrl = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                                    myselfInfo.headIconUrl = avatarUrl;

                                    Glide.with(mContext).load(avatarUrl)
                                            .transform(
                                                    new GlideCircleTransform(mContext)
                                            )
                                            .placeholder(R.drawable.shape_blue_circle)
                                            .error(R.drawable.shape_blue_circle)
                                            .into(iv_head_icon);
                                    tv_head_icon.setVisibility(View.GONE);
                                    tv_head_icon.setText("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(long code, String msg) {
                            // On failure only initials are shown. headIconUrl stays null, so a
                            // later bind retries the lookup.
                            if (!conversationHelper.isActivityAlive()) {
                            } else {
                                iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                String name = Util.objectTostring(myselfInfo.name);
                                tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                tv_head_icon.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
            String name = Util.objectTostring(myselfInfo.name);
            tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            tv_head_icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gets a sender's display name and avatar from targetUserInfoMap, falling back to the
     * message's create_user_name. When the map has no entry, or the entry's headIconUrl is null,
     * the method shows initials and queries the server. The answer is cached in the map and reused
     * by every later row from that sender.
     */
    private void bindOtherUserInfo(final BaseViewHolder helper, final HistoryMessageModel.Message message) {
        final ImageView iv_head_icon = ((ImageView) helper.getView(R.id.iv_head_icon));
        final TextView tv_head_icon = ((TextView) helper.getView(R.id.tv_head_icon));
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
        if (targetUserInfo != null) {
            helper.setText(R.id.tv_name, Util.objectTostring(targetUserInfo.name));
        } else {
            helper.setText(R.id.tv_name, Util.objectTostring(message.getCreate_user_name()));
        }

        // The name label is visible only after setGroup(true); otherwise it is filled in but kept
        // hidden.
        if (isGroup) {
            tv_name.setVisibility(View.VISIBLE);
        } else {
            tv_name.setVisibility(View.GONE);
        }
        // An entry whose URL is non-null needs no request. A non-empty URL loads the image; an
        // empty one, stored when the server had no avatar or after a -600 failure, shows initials.
        if (targetUserInfo != null && targetUserInfo.headIconUrl != null) {
            if (!TextUtils.isEmpty(targetUserInfo.headIconUrl)) {
                Glide.with(mContext).load(targetUserInfo.headIconUrl)
                        .transform(
                                new GlideCircleTransform(mContext)
                        )
                        .placeholder(R.drawable.shape_blue_circle)
                        .error(R.drawable.shape_blue_circle)
                        .into(iv_head_icon);
                tv_head_icon.setVisibility(View.GONE);
                tv_head_icon.setText("");
            } else {
                // Glide.clear cancels any load still pending on this ImageView, so a late result
                // from an earlier bind cannot replace the placeholder set here.
                Glide.with(mContext).clear(iv_head_icon);
                iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                String name = Util.objectTostring(targetUserInfo.getName());
                tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                tv_head_icon.setVisibility(View.VISIBLE);
            }
        } else {
            Glide.with(mContext).clear(iv_head_icon);
            iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
            if (targetUserInfo != null) {
                String name = Util.objectTostring(targetUserInfo.name);
                tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            } else {
                String name = Util.objectTostring(message.getCreate_user_name());
                tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            }
            tv_head_icon.setVisibility(View.VISIBLE);
            final HashMap<String, Object> paramsMap = new HashMap<>();
            // 这里设置用户id
            String id = Util.objectTostring(message.getCreate_user());
            // Same id rule as the own lookup: one leading character is dropped when the id is not
            // all digits, and the rest must parse as a BigInteger.
            if (TextUtils.isDigitsOnly(id)) {
                paramsMap.put("ID", new BigInteger(id));
            } else {
                paramsMap.put("ID", new BigInteger(id.substring(1)));
            }
            YHNet.yongHuChaXunWithParams(null, paramsMap, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (!conversationHelper.isActivityAlive()) {
                    } else {
                        // A null response leaves the map as it is. The row is refreshed from any
                        // entry another row's lookup may have stored in the meantime, or else from
                        // create_user_name.
                        if (data == null) {
                            UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                            if (!conversationHelper.isActivityAlive()) {

                            } else {
                                if (targetUserInfo != null) {
                                    helper.setText(R.id.tv_name, targetUserInfo.name);

                                    if (!TextUtils.isEmpty(targetUserInfo.headIconUrl)) {
                                        Glide.with(mContext).load(targetUserInfo.headIconUrl)
                                                .transform(
                                                        new GlideCircleTransform(mContext)
                                                )
                                                .placeholder(R.drawable.shape_blue_circle)
                                                .error(R.drawable.shape_blue_circle)
                                                .into(iv_head_icon);
                                        tv_head_icon.setVisibility(View.GONE);
                                        tv_head_icon.setText("");
                                    } else {
                                        iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                        String name = Util.objectTostring(targetUserInfo.getName());
                                        tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                        tv_head_icon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    iv_head_icon.setImageResource(R.drawable.shape_blue_circle);

                                    String name = Util.objectTostring(message.getCreate_user_name());
                                    tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                    tv_head_icon.setVisibility(View.VISIBLE);
                                }
                            }
                            return;
                        }
                        // A response without a user record is handled exactly like a null
                        // response.
                        YHB yhb = ((YHModel003) data).getYHB();
                        if (yhb == null) {
                            UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                            if (!conversationHelper.isActivityAlive()) {

                            } else {
                                if (targetUserInfo != null) {
                                    helper.setText(R.id.tv_name, targetUserInfo.name);
                                    if (!TextUtils.isEmpty(targetUserInfo.headIconUrl)) {
                                        Glide.with(mContext).load(targetUserInfo.headIconUrl)
                                                .transform(
                                                        new GlideCircleTransform(mContext)
                                                )
                                                .placeholder(R.drawable.shape_blue_circle)
                                                .error(R.drawable.shape_blue_circle)
                                                .into(iv_head_icon);
                                        tv_head_icon.setVisibility(View.GONE);
                                        tv_head_icon.setText("");
                                    } else {
                                        iv_head_icon.setImageResource(R.drawable.shape_blue_circle);
                                        String name = Util.objectTostring(targetUserInfo.getName());
                                        tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                        tv_head_icon.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    iv_head_icon.setImageResource(R.drawable.shape_blue_circle);

                                    String name = Util.objectTostring(message.getCreate_user_name());
                                    tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                    tv_head_icon.setVisibility(View.VISIBLE);
                                }
                            }
                            return;
                        }
                        // The entry is created if it is missing, and its name is always
                        // overwritten. Rows by this sender that are bound later read the server's
                        // name from the map without a new request.
                        UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                        if (targetUserInfo == null) {
                            targetUserInfo = new UserInfo();
                            targetUserInfo.id = Util.objectTostring(message.getCreate_user());
                            targetUserInfo.name = yhb.getYHXM();
                            targetUserInfoMap.put(Util.objectTostring(message.getCreate_user()), targetUserInfo);
                        }
                        targetUserInfo.name = yhb.getYHXM();
                        if (!conversationHelper.isActivityAlive()) {

                        } else {
                            helper.setText(R.id.tv_name, targetUserInfo.name);
                            // An absent avatar id stores the empty string, which later binds read
                            // as "known, no avatar"; they show initials and send no query.
                            if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID()))) {
                                targetUserInfo.headIconUrl = "";
                                iv_head_icon.setImageResource(R.drawable.shape_blue_circle);

                                String name = Util.objectTostring(targetUserInfo.name);
                                tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                                tv_head_icon.setVisibility(View.VISIBLE);
                            } else {
                                String avatarUrl = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                                targetUserInfo.headIconUrl = avatarUrl;

                                // The background of the avatar view is cleared before the photo
                                // loads, so only the circular image and its placeholder show.
                                iv_head_icon.setBackground(null);
                                Glide.with(mContext).load(avatarUrl)
                                        .transform(
                                                new GlideCircleTransform(mContext)
                                        )
                                        .placeholder(R.drawable.shape_blue_circle)
                                        .error(R.drawable.shape_blue_circle)
                                        .into(iv_head_icon);
                                tv_head_icon.setVisibility(View.GONE);
                                tv_head_icon.setText("");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(long code, String msg) {
                    if (!conversationHelper.isActivityAlive()) {

                    } else {
                        UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                        // On failure, an entry that another lookup may have cached since the
                        // request started is still used when it has an avatar URL.
                        if (targetUserInfo != null && !TextUtils.isEmpty(targetUserInfo.headIconUrl)) {
                            helper.setText(R.id.tv_name, targetUserInfo.name);
                            Glide.with(mContext).load(targetUserInfo.headIconUrl)
                                    .transform(
                                            new GlideCircleTransform(mContext)
                                    )
                                    .placeholder(R.drawable.shape_blue_circle)
                                    .error(R.drawable.shape_blue_circle)
                                    .into(iv_head_icon);
                            tv_head_icon.setVisibility(View.GONE);
                            tv_head_icon.setText("");
                        } else {
                            // For failure code -600, a stub entry is cached with the user id as
                            // its name and an empty avatar URL. Its non-null URL stops later binds
                            // from repeating the request.
                            if (code == -600) {
                                UserInfo newUserInfo = new UserInfo();
                                newUserInfo.id = Util.objectTostring(message.getCreate_user());
                                newUserInfo.name = Util.objectTostring(message.getCreate_user());
                                newUserInfo.headIconUrl = "";
                                targetUserInfoMap.put(Util.objectTostring(message.getCreate_user()), newUserInfo);
                            }

                            iv_head_icon.setImageResource(R.drawable.shape_blue_circle);

                            // This path always takes initials from create_user_name, even when a
                            // stub entry was just cached.
                            String name = Util.objectTostring(message.getCreate_user_name());
                            tv_head_icon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                            tv_head_icon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the text, the sending or failed indicator for own messages, and a long-press menu
     * whose entries depend on the sender and the message's age.
     */
    private void bindTextHolder(final BaseViewHolder helper, final HistoryMessageModel.Message message, final boolean isMyself) {
        helper.setText(R.id.tv_message, Util.objectTostring(message.getContent()));
        RelativeLayout layout_notice = (RelativeLayout) helper.getView(R.id.layout_notice);
        final ProgressBar progress_bar_sending = (ProgressBar) helper.getView(R.id.progress_bar_sending);
        final ImageView iv_failed = (ImageView) helper.getView(R.id.iv_failed);
        // The notice area is shown only for own messages flagged as sending: a spinner while no
        // step has failed, otherwise the failed icon that offers a resend.
        if (isMyself && message.isSending()) {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.VISIBLE);
            }
            // Text messages have two steps that can fail, the cloud send and the save. Either
            // failure flag switches the spinner to the failed icon.
            if (!message.isSendRongYunFailed() && !message.isSaveMessageFailed()) {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.VISIBLE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.GONE);
                    iv_failed.setOnClickListener(null);
                }
            } else {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.GONE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.VISIBLE);
                    iv_failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConversationModel.Conversation conversation = conversationHelper.getConversation();

                            BaseDialog dialog = new BaseDialog(mContext);
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.setMessage(mContext.getString(R.string.confirm_resend_message_or_not));
                            dialog.getTvMessage().setGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setLeftText(mContext.getString(R.string.cancel));
                            dialog.setRightText(mContext.getString(R.string.sure));
                            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onButtonRightClick() {
                                    // Confirming the resend puts the spinner back and removes the
                                    // failed icon's listener immediately, before the activity
                                    // starts the retry, so a second tap cannot queue another
                                    // resend.
                                    if (progress_bar_sending != null) {
                                        progress_bar_sending.setVisibility(View.VISIBLE);
                                    }
                                    if (iv_failed != null) {
                                        iv_failed.setVisibility(View.GONE);
                                        iv_failed.setOnClickListener(null);
                                    }

                                    // The resend starts again from the step that failed. A failed
                                    // cloud send is retried with sendRongTextMessage; otherwise
                                    // only saveTextMessage runs. Both calls need the adapter
                                    // hosted in ConversationActivity, because mContext is cast to
                                    // it.
                                    if (message.isSendRongYunFailed()) {
                                        ((ConversationActivity) mContext).sendRongTextMessage(conversation, message, -1);
                                    } else {
                                        ((ConversationActivity) mContext).saveTextMessage(conversation, message, -1);
                                    }
                                }

                                @Override
                                public void onButtonLeftClick() {

                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        } else {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.GONE);
            }
            if (progress_bar_sending != null) {
                progress_bar_sending.setVisibility(View.GONE);
            }
            if (iv_failed != null) {
                iv_failed.setVisibility(View.GONE);
                iv_failed.setOnClickListener(null);
            }
        }

        helper.getView(R.id.tv_message).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In display-only mode the long press is consumed and no menu opens.
                if (isJustShowContent()) {
                    return true;
                }
                if (isMyself) {
                    ConversationMessagePopupWindow popupWindow = null;
                    long currentMicroSec = System.currentTimeMillis();
                    // A missing create_time is treated as five minutes ago. That is inside the
                    // retract window, so such messages still offer retract.
                    long sendTimeMicroSec = message.getCreate_time() != null ? message.getCreate_time().longValue() : currentMicroSec - 5 * 60 * 1000;
                    // Inside the 86,400,000 ms window the menu has four entries, including
                    // retract, and is 212dp wide. A message sent 25 hours ago (90,000,000 ms)
                    // instead gets the three-entry 160dp menu.
                    if (currentMicroSec < sendTimeMicroSec + widrawTime) {
                        // For bubbles no wider than the popup, bgXoff165 works out as popup width
                        // minus half the bubble width minus 8dp. If dip2px gives 636 for 212 and
                        // 24 for 8, a 300 px bubble yields 150 + 336 − 24 = 462. Wider bubbles use
                        // a fixed half of 198dp.
                        int bgXoff165 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 212)) {
                            bgXoff165 = DensityUtil.dip2px(mContext, 198) / 2;
                        } else {
                            bgXoff165 += DensityUtil.dip2px(mContext, 212) - v.getWidth();
                            bgXoff165 -= DensityUtil.dip2px(mContext, 8);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 212), DensityUtil.dip2px(mContext, 50), bgXoff165, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.copy), mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection), mContext.getString(R.string.retract)));
                    } else {
                        int bgXoff = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                            bgXoff = DensityUtil.dip2px(mContext, 147) / 2;
                        } else {
                            bgXoff += DensityUtil.dip2px(mContext, 160) - v.getWidth();
                            bgXoff -= DensityUtil.dip2px(mContext, 8);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.copy), mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    }
                    // The y offset lifts the popup by the bubble's height plus 48dp, so it opens
                    // above the bubble rather than under it. It is right-aligned for own messages.
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.RIGHT);
                    final ConversationMessagePopupWindow finalPopupWindow = popupWindow;
                    finalPopupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Entry indices follow the order of the list given to
                            // updatePopupWindow: 0 copy, 1 forward, 2 multi-select, and 3 retract,
                            // which exists only inside the retract window.
                            if (position == 0) {
                                //取得剪贴板管理器
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The raw content string is copied to the clipboard.
                                clipboard.setText(message.getContent());
                            } else if (position == 1) {
                                // Forwarding an own message that is still sending is refused with
                                // a toast.
                                if (isMyself && message.isSending()) {
                                    ToastUtil.showToast("消息发送中，无法转发");
                                    return;
                                }

                                // Forwarding always goes through ReplayMessageActivity, with the
                                // conversation and a one-item message list under the
                                // "Conversation" and "SendMessageList" keys.
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 2) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                // The activity switches its own UI into multi-select first.
                                // setMultipleSelection then clears any old selection and redraws
                                // all rows with checkboxes.
                                setMultipleSelection(true);
                            } else if (position == 3) {
                                // Retract asks for confirmation, then calls retractMessage on the
                                // activity with the activity's current conversation.
                                BaseDialog dialog = new BaseDialog(mContext);
                                dialog.getTvTitle().setVisibility(View.GONE);
                                dialog.getTopLine().setVisibility(View.GONE);
                                dialog.getTvMessage().setGravity(Gravity.CENTER);
                                dialog.setMessage(mContext.getString(R.string.confirm_retract_message_or_not));
                                dialog.setLeftText(mContext.getString(R.string.cancel));
                                dialog.setRightText(mContext.getString(R.string.sure));
                                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        ((ConversationActivity) mContext).retractMessage(((ConversationActivity) mContext).getConversation(), message, -1);
                                    }
                                });
                                dialog.show();
                            }
                            // The popup is dismissed after every entry except a refused forward of
                            // a sending message, which returns before reaching this line.
                            finalPopupWindow.dismissPopupWindow();
                        }
                    });
                } else {
                    // For other users' bubbles the offset is half the bubble width minus 7dp, or
                    // half of 147dp once the bubble is wider than 160dp. The popup then opens
                    // left-aligned to the bubble.
                    int bgXoff = v.getWidth() / 2;
                    if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                        bgXoff = DensityUtil.dip2px(mContext, 147) / 2;
                    } else {
                        bgXoff -= DensityUtil.dip2px(mContext, 7);
                    }
                    final ConversationMessagePopupWindow popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff, 0);
                    popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.copy), mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.LEFT);
                    popupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                //取得剪贴板管理器
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(message.getContent());
                            } else if (position == 1) {
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 2) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            }
                            popupWindow.dismissPopupWindow();
                        }
                    });
                }
                // Returns false, leaving the long press unconsumed, so the TextView's own
                // long-press handling can still run after the popup opens.
                return false;
            }
        });
    }

    private boolean isJustShowContent() {
        return justShowMsg;
    }

    /**
     * Sizes the voice bubble by duration and restores the playing animation when this message is
     * the one AudioPlayerManager is playing. It also sets up tap-to-play or stop, the send status
     * and the long-press menu.
     */
    private void bindVoiceHolder(final BaseViewHolder helper, final HistoryMessageModel.Message message, final boolean isMyself) {
        final LinearLayout layout_voice = helper.getView(R.id.layout_voice);
        ViewGroup.LayoutParams layoutParams = layout_voice.getLayoutParams();
        // Width grows linearly from minVoiceWidth at 0 s to maxVoiceWidth at
        // AudioRecorderButton.MAX_VOICE_TIME. With bounds of 240 and 510 px, a message lasting
        // half of MAX_VOICE_TIME gets 240 + 270 × 0.5 = 375 px.
        layoutParams.width = (int) (minVoiceWidth + message.getFile_duration() * (maxVoiceWidth - minVoiceWidth) * 1.0f / AudioRecorderButton.MAX_VOICE_TIME);
        layout_voice.setLayoutParams(layoutParams);
        // The duration is shown with two single quotes appended, so 12 shows as 12''.
        helper.setText(R.id.tv_voice_time, String.valueOf(message.getFile_duration()) + "''");
        String voiceUrl = Util.objectTostring(message.getFile_url());
        // The playback tag is the md5 of the conversation id, message id and source joined by
        // underscores. AudioPlayerManager's current GUID holds the tag of whatever is playing, so
        // comparing the two tells whether this row is the one playing.
        String voiceUrlTag =
                conversationHelper.getConversation().getConversationId()
                        + "_" + message.getId().toString() + "_" + voiceUrl;
        voiceUrlTag = AudioPlayerManager.getInstance().md5(voiceUrlTag);

        String currentGUID = AudioPlayerManager.getInstance().getCurrentGUID();

        // An own voice message may play from its uploaded URL or from the local recording, so two
        // tags are computed and either one counts as this row playing.
        if (isMyself) {
            // 播放本地文件
            String fileRealPath = Util.objectTostring(message.getUploadFilePath());
            String fileUrlTag =
                    conversationHelper.getConversation().getConversationId()
                            + "_" + message.getId().toString() + "_" + fileRealPath;
            fileUrlTag = AudioPlayerManager.getInstance().md5(fileUrlTag);

            if (Util.objectTostring(currentGUID).equals(voiceUrlTag)
                    || Util.objectTostring(currentGUID).equals(fileUrlTag)) {
                // Only a player in STARTED state counts. When this row is rebound while playing, a
                // new listener bound to this holder's icon is installed and the pulse restarted,
                // so completion or error clears the animation on the row currently on screen.
                final MediaPlayerManager.Status status = AudioPlayerManager.getInstance().getStatus();
                if (status == MediaPlayerManager.Status.STARTED) {
                    AudioPlayerManager.OnAudioPlayerListener currentListener = new AudioPlayerManager.OnAudioPlayerListener() {
                        @Override
                        public void onError(int what, int extra) {
                            ToastUtil.showToast("语音播放失败");
                            // 停止播放并清除
                            AudioPlayerManager.getInstance().stop();
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                            helper.getView(R.id.iv_voice).clearAnimation();
                        }

                        @Override
                        public void onCompleted() {
                            // 停止播放并清除
                            AudioPlayerManager.getInstance().stop();
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                            helper.getView(R.id.iv_voice).clearAnimation();
                        }

                        @Override
                        public void onBufferingUpdate(int bufferPosition) {
                        }

                        @Override
                        public void onPrepared() {
                        }
                    };
                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(currentListener);
                    AnimationSet animationSet = new AnimationSet(true);//设置为true,共享插值器
                    //缩放动画
                    ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // The pulse shrinks the icon from 100% to 70% around its centre over 500 ms
                    // and repeats until clearAnimation runs on stop, completion or error.
                    scaleAnim.setDuration(500);
                    scaleAnim.setRepeatCount(Animation.INFINITE);

                    animationSet.addAnimation(scaleAnim);
                    View drawableView = helper.getView(R.id.iv_voice);
                    drawableView.startAnimation(animationSet);
                }
            }

            layout_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any pulse on this row is cleared first; a new one starts below only if
                    // playback begins.
                    helper.getView(R.id.iv_voice).clearAnimation();
                    final String voiceUrl = Util.objectTostring(message.getFile_url());

                    final String fileRealPath = Util.objectTostring(message.getUploadFilePath());
                    String vUrlTag = conversationHelper.getConversation().getConversationId()
                            + "_" + message.getId().toString() + "_" + voiceUrl;
                    vUrlTag = AudioPlayerManager.getInstance().md5(vUrlTag);

                    String fUrlTag =
                            conversationHelper.getConversation().getConversationId()
                                    + "_" + message.getId().toString() + "_" + fileRealPath;
                    fUrlTag = AudioPlayerManager.getInstance().md5(fUrlTag);

                    String currentGUID = AudioPlayerManager.getInstance().getCurrentGUID();

                    // Tapping a row that is not playing first ends the current playback by calling
                    // its listener's onCompleted. That stops the player and clears the other row's
                    // animation before this row starts.
                    if (!Util.objectTostring(currentGUID).equals(vUrlTag)
                            && !Util.objectTostring(currentGUID).equals(fUrlTag)) {
                        // 结束当前正在播放的语音
                        AudioPlayerManager.OnAudioPlayerListener currentListener = AudioPlayerManager.getInstance().getOnAudioPlayerListener();
                        if (currentListener != null) {
                            currentListener.onCompleted();
                        }
                        // The remote URL is preferred. The local recording is used only when there
                        // is no URL and the file exists; with neither, the tap just stops the
                        // other playback.
                        if (!TextUtils.isEmpty(voiceUrl)) {
                            currentListener = new AudioPlayerManager.OnAudioPlayerListener() {
                                @Override
                                public void onError(int what, int extra) {
                                    ToastUtil.showToast("语音播放失败");
                                    // 停止播放并清除
                                    AudioPlayerManager.getInstance().stop();
                                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                    helper.getView(R.id.iv_voice).clearAnimation();
                                }

                                @Override
                                public void onCompleted() {
                                    // 停止播放并清除
                                    AudioPlayerManager.getInstance().stop();
                                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                    helper.getView(R.id.iv_voice).clearAnimation();
                                }

                                @Override
                                public void onBufferingUpdate(int bufferPosition) {
                                }

                                @Override
                                public void onPrepared() {
                                }
                            };
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(currentListener);
                            // The tag passed with the source becomes the manager's current GUID,
                            // which later binds and taps compare against.
                            AudioPlayerManager.getInstance().playUrlSource(mContext, voiceUrl, vUrlTag);
                            AnimationSet animationSet = new AnimationSet(true);//设置为true,共享插值器
                            //缩放动画
                            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnim.setDuration(500);
                            scaleAnim.setRepeatCount(Animation.INFINITE);

                            animationSet.addAnimation(scaleAnim);
                            View drawableView = helper.getView(R.id.iv_voice);
                            drawableView.startAnimation(animationSet);
                        } else if (!TextUtils.isEmpty(fileRealPath) && new File(fileRealPath).exists()) {
                            currentListener = new AudioPlayerManager.OnAudioPlayerListener() {
                                @Override
                                public void onError(int what, int extra) {
                                    ToastUtil.showToast("语音播放失败");
                                    // 停止播放并清除
                                    AudioPlayerManager.getInstance().stop();
                                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                    helper.getView(R.id.iv_voice).clearAnimation();
                                }

                                @Override
                                public void onCompleted() {
                                    // 停止播放并清除
                                    AudioPlayerManager.getInstance().stop();
                                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                    helper.getView(R.id.iv_voice).clearAnimation();
                                }

                                @Override
                                public void onBufferingUpdate(int bufferPosition) {
                                }

                                @Override
                                public void onPrepared() {
                                }
                            };
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(currentListener);
                            AudioPlayerManager.getInstance().playFilePathSource(mContext, fileRealPath, fUrlTag);
                            AnimationSet animationSet = new AnimationSet(true);//设置为true,共享插值器
                            //缩放动画
                            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnim.setDuration(500);
                            scaleAnim.setRepeatCount(Animation.INFINITE);

                            animationSet.addAnimation(scaleAnim);
                            View drawableView = helper.getView(R.id.iv_voice);
                            drawableView.startAnimation(animationSet);
                        }
                    } else {
                        // 停止播放并清除
                        AudioPlayerManager.getInstance().stop();
                        // Tapping the row that is playing stops it and detaches the listener, so
                        // the bubble works as a play/stop toggle.
                        AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                        helper.getView(R.id.iv_voice).clearAnimation();
                    }
                }
            });
        } else {

            // Other users' voice messages only ever play from the remote URL, so only that tag is
            // checked.
            if (Util.objectTostring(currentGUID).equals(voiceUrlTag)) {
                final MediaPlayerManager.Status status = AudioPlayerManager.getInstance().getStatus();
                if (status == MediaPlayerManager.Status.STARTED) {
                    AudioPlayerManager.OnAudioPlayerListener currentListener = new AudioPlayerManager.OnAudioPlayerListener() {
                        @Override
                        public void onError(int what, int extra) {
                            ToastUtil.showToast("语音播放失败");
                            // 停止播放并清除
                            AudioPlayerManager.getInstance().stop();
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                            helper.getView(R.id.iv_voice).clearAnimation();
                        }

                        @Override
                        public void onCompleted() {
                            // 停止播放并清除
                            AudioPlayerManager.getInstance().stop();
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                            helper.getView(R.id.iv_voice).clearAnimation();
                        }

                        @Override
                        public void onBufferingUpdate(int bufferPosition) {
                        }

                        @Override
                        public void onPrepared() {
                        }
                    };
                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(currentListener);
                    AnimationSet animationSet = new AnimationSet(true);//设置为true,共享插值器
                    //缩放动画
                    ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnim.setDuration(500);
                    scaleAnim.setRepeatCount(Animation.INFINITE);

                    animationSet.addAnimation(scaleAnim);
                    View drawableView = helper.getView(R.id.iv_voice);
                    drawableView.startAnimation(animationSet);
                }
            }

            layout_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.getView(R.id.iv_voice).clearAnimation();
                    final String voiceUrl = Util.objectTostring(message.getFile_url());
                    String vUrlTag =
                            conversationHelper.getConversation().getConversationId()
                                    + "_" + message.getId().toString() + "_" + voiceUrl;
                    vUrlTag = AudioPlayerManager.getInstance().md5(vUrlTag);

                    String currentGUID = AudioPlayerManager.getInstance().getCurrentGUID();

                    if (Util.objectTostring(currentGUID).equals(vUrlTag)) {
                        AudioPlayerManager.getInstance().stop();
                        AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                        helper.getView(R.id.iv_voice).clearAnimation();
                    } else {
                        // 结束当前正在播放的语音
                        AudioPlayerManager.OnAudioPlayerListener currentListener = AudioPlayerManager.getInstance().getOnAudioPlayerListener();
                        if (currentListener != null) {
                            currentListener.onCompleted();
                        }
                        if (!TextUtils.isEmpty(voiceUrl)) {
                            currentListener = new AudioPlayerManager.OnAudioPlayerListener() {
                                @Override
                                public void onError(int what, int extra) {
                                    ToastUtil.showToast("语音播放失败");
                                    // 停止播放并清除
                                    AudioPlayerManager.getInstance().stop();
                                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                    helper.getView(R.id.iv_voice).clearAnimation();
                                }

                                @Override
                                public void onCompleted() {
                                    // 停止播放并清除
                                    AudioPlayerManager.getInstance().stop();
                                    AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                    helper.getView(R.id.iv_voice).clearAnimation();
                                }

                                @Override
                                public void onBufferingUpdate(int bufferPosition) {
                                }

                                @Override
                                public void onPrepared() {
                                }
                            };
                            AudioPlayerManager.getInstance().setOnAudioPlayerListener(currentListener);
                            AudioPlayerManager.getInstance().playUrlSource(mContext, voiceUrl, vUrlTag);
                            AnimationSet animationSet = new AnimationSet(true);//设置为true,共享插值器
                            //缩放动画
                            ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnim.setDuration(500);
                            scaleAnim.setRepeatCount(Animation.INFINITE);

                            animationSet.addAnimation(scaleAnim);
                            View drawableView = helper.getView(R.id.iv_voice);
                            drawableView.startAnimation(animationSet);
                        }
                    }
                }
            });
        }

        RelativeLayout layout_notice = (RelativeLayout) helper.getView(R.id.layout_notice);
        final ProgressBar progress_bar_sending = (ProgressBar) helper.getView(R.id.progress_bar_sending);
        final ImageView iv_failed = (ImageView) helper.getView(R.id.iv_failed);
        if (isMyself && message.isSending()) {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.VISIBLE);
            }
            // Voice adds an upload step before the cloud send and the save. A failure in any of
            // the three shows the failed icon.
            if (!message.isUploadFileFailed() && !message.isSendRongYunFailed() && !message.isSaveMessageFailed()) {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.VISIBLE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.GONE);
                    iv_failed.setOnClickListener(null);
                }
            } else {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.GONE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.VISIBLE);
                    iv_failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConversationModel.Conversation conversation = conversationHelper.getConversation();

                            BaseDialog dialog = new BaseDialog(mContext);
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.setMessage(mContext.getString(R.string.confirm_resend_message_or_not));
                            dialog.getTvMessage().setGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setLeftText(mContext.getString(R.string.cancel));
                            dialog.setRightText(mContext.getString(R.string.sure));
                            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onButtonRightClick() {
                                    if (progress_bar_sending != null) {
                                        progress_bar_sending.setVisibility(View.VISIBLE);
                                    }
                                    if (iv_failed != null) {
                                        iv_failed.setVisibility(View.GONE);
                                        iv_failed.setOnClickListener(null);
                                    }

                                    // The resend resumes at the first failed step in pipeline
                                    // order: upload, then cloud send, then save.
                                    if (message.isUploadFileFailed()) {
                                        ((ConversationActivity) mContext).uploadVoiceFile(conversation, message, -1);
                                    } else if (message.isSendRongYunFailed()) {
                                        ((ConversationActivity) mContext).sendRongVoiceMessage(conversation, message, -1);
                                    } else {
                                        ((ConversationActivity) mContext).saveVoiceMessage(conversation, message, -1);
                                    }
                                }

                                @Override
                                public void onButtonLeftClick() {

                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        } else {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.GONE);
            }
            if (progress_bar_sending != null) {
                progress_bar_sending.setVisibility(View.GONE);
            }
            if (iv_failed != null) {
                iv_failed.setVisibility(View.GONE);
            }
        }

        // Voice menus have no copy entry, so indices shift down by one. Own messages get forward,
        // multi-select and, inside the window, retract; other users' messages get forward and
        // multi-select.
        layout_voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isJustShowContent()) {
                    return true;
                }
                if (isMyself) {
                    ConversationMessagePopupWindow popupWindow = null;
                    long currentMicroSec = System.currentTimeMillis();
                    long sendTimeMicroSec = message.getCreate_time() != null ? message.getCreate_time().longValue() : currentMicroSec - 5 * 60 * 1000;
                    if (currentMicroSec < sendTimeMicroSec + widrawTime) {
                        // Same offset rule as text, sized for the 160dp three-entry popup: popup
                        // width minus half the bubble minus 8dp, or half of 147dp for bubbles
                        // wider than 160dp.
                        int bgXoff160 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                            bgXoff160 = DensityUtil.dip2px(mContext, 147) / 2;
                        } else {
                            bgXoff160 += DensityUtil.dip2px(mContext, 160) - v.getWidth();
                            bgXoff160 -= DensityUtil.dip2px(mContext, 8);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff160, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection), mContext.getString(R.string.retract)));
                    } else {
                        // Without retract the popup narrows to 106dp and the correction becomes
                        // 7dp. Bubbles wider than 106dp use half of 93dp.
                        int bgXoff106 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                            bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                        } else {
                            bgXoff106 += DensityUtil.dip2px(mContext, 106) - v.getWidth();
                            bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    }
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.RIGHT);
                    final ConversationMessagePopupWindow finalPopupWindow = popupWindow;
                    finalPopupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                if (isMyself && message.isSending()) {
                                    ToastUtil.showToast("消息发送中，无法转发");
                                    return;
                                }
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            } else if (position == 2) {
                                BaseDialog dialog = new BaseDialog(mContext);
                                dialog.getTvTitle().setVisibility(View.GONE);
                                dialog.getTopLine().setVisibility(View.GONE);
                                dialog.getTvMessage().setGravity(Gravity.CENTER);
                                dialog.setMessage(mContext.getString(R.string.confirm_retract_message_or_not));
                                dialog.setLeftText(mContext.getString(R.string.cancel));
                                dialog.setRightText(mContext.getString(R.string.sure));
                                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        ((ConversationActivity) mContext).retractMessage(((ConversationActivity) mContext).getConversation(), message, -1);
                                    }
                                });
                                dialog.show();
                            }
                            finalPopupWindow.dismissPopupWindow();
                        }
                    });
                } else {
                    int bgXoff106 = v.getWidth() / 2;
                    if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                        bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                    } else {
                        bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                    }
                    final ConversationMessagePopupWindow popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                    popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.LEFT);
                    popupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            }
                            popupWindow.dismissPopupWindow();
                        }
                    });
                }
                // Returns true, consuming the long press, so the tap-to-play click does not also
                // fire when the finger lifts.
                return true;
            }
        });
    }

    /**
     * Chooses the image source for a picture message in order: an inline base64 JPEG thumbnail in
     * content, then the remote file URL, then, for own messages only, the local upload path. A tap
     * opens a viewer and a long press opens the menu.
     */
    private void bindImageHolder(final BaseViewHolder helper, final HistoryMessageModel.Message message, final boolean isMyself) {
        final ImageView iv_image = helper.getView(R.id.iv_image);
        String fileRemoteUrl = Util.objectTostring(message.getFile_url());
        if (isMyself) {
            String fileRealPath = Util.objectTostring(message.getUploadFilePath());
            // Only content starting with the jpg or jpeg data-URI prefix is treated as an inline
            // thumbnail; any other content falls through to URL or file loading.
            if (!TextUtils.isEmpty(message.getContent()) && (message.getContent().startsWith("data:image/jpg;base64,") || message.getContent().startsWith("data:image/jpeg;base64,"))) {
                Bitmap bitmap = null;
                // Decoded thumbnails are cached under the cloud message id. An empty id or "0"
                // skips the cache for both reading and writing, so such messages are decoded again
                // on every bind.
                if (!TextUtils.isEmpty(message.getRongcloud_message_id()) && !message.getRongcloud_message_id().equals("0")) {
                    bitmap = ThumbImageCache.getInstance(mContext).getBitmap(message.getRongcloud_message_id());
                }
                if (bitmap == null) {
                    if (message.getContent().startsWith("data:image/jpg;base64,")) {
                        // The prefix is stripped first, so ImageUtils.base64ToBitmap receives only
                        // the base64 payload.
                        bitmap = ImageUtils.base64ToBitmap(message.getContent().replace("data:image/jpg;base64,", ""));
                    } else {
                        bitmap = ImageUtils.base64ToBitmap(message.getContent().replace("data:image/jpeg;base64,", ""));
                    }
                    if (bitmap != null) {
                        // Redraws the decoded bitmap into an ARGB_8888 bitmap of the same size,
                        // clipped to a rectangle with a 4dp corner radius. The clamp shader fills
                        // the shape with the source, and the pixels outside the rounded corners
                        // stay transparent.
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        Paint paint = new Paint();
                        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        paint.setAntiAlias(true);
                        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        canvas.drawRoundRect(rectF, DensityUtil.dip2px(mContext, 4), DensityUtil.dip2px(mContext, 4), paint);
                        if (!TextUtils.isEmpty(message.getRongcloud_message_id()) && !message.getRongcloud_message_id().equals("0")) {
                            ThumbImageCache.getInstance(mContext).addImage(message.getRongcloud_message_id(), output);
                        }
                        bitmap = output;
                    }
                }
                // If the thumbnail cannot be decoded, the remote URL is loaded through Glide with
                // rounded corners instead.
                if (bitmap != null) {
                    iv_image.setImageBitmap(bitmap);
                } else {
                    Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                            .transform(
                                    new GlideRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                }
                // Tap target: a remote URL opens the conversation gallery. Without one, an
                // existing local file opens a single-image viewer through a file Uri. Otherwise
                // the gallery is opened with the empty URL.
                if (!TextUtils.isEmpty(fileRemoteUrl)) {
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toCustomImageShowActivity(mContext, (message.getFile_url()));
                        }
                    });
                } else if (!TextUtils.isEmpty(fileRealPath) && new File(fileRealPath).exists()) {
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toCustomImageShowActivity(mContext, Uri.fromFile(new File(Util.objectTostring(message.getUploadFilePath()))));
                        }
                    });
                } else {
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toCustomImageShowActivity(mContext, (message.getFile_url()));
                        }
                    });
                }
            } else if (!TextUtils.isEmpty(fileRemoteUrl)) {
                if (fileRemoteUrl.endsWith(".gif") || fileRemoteUrl.endsWith(".GIF")) {
                    // DiskCacheStrategy.DATA keeps the original bytes on disk, so the animated
                    // GIF is decoded from the source on each load.
                    Glide.with(mContext).asGif().load(fileRemoteUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(
                                    GifDrawable.class, new GlideGifRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                } else {
                    Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                            .transform(
                                    new GlideRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                }

                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCustomImageShowActivity(mContext, (message.getFile_url()));
                    }
                });
            } else if (!TextUtils.isEmpty(fileRealPath)) {
                // Local files ending in .gif or .GIF load as animated GIFs. Other names, including
                // mixed case such as .Gif, load as still bitmaps.
                if (fileRealPath.endsWith(".gif") || fileRealPath.endsWith(".GIF")) {
                    Glide.with(mContext).asGif().load(new File(fileRealPath))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(
                                    GifDrawable.class, new GlideGifRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                } else {
                    Glide.with(mContext).asBitmap().load(new File(fileRealPath))
                            .transform(
                                    new GlideRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                }
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCustomImageShowActivity(mContext, Uri.fromFile(new File(Util.objectTostring(message.getUploadFilePath()))));
                    }
                });
            } else {
                // Fallback when neither source is present: the remote URL string is handed to
                // Glide unchanged, with picture_load_failed as both placeholder and error image.
                Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.mipmap.picture_load_failed)
                        .error(R.mipmap.picture_load_failed)
                        .into(iv_image);
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCustomImageShowActivity(mContext, (message.getFile_url()));
                    }
                });
            }
        } else {
            // Other users' images use the same inline-thumbnail cache as own images. Without a
            // thumbnail only the remote URL is tried, never a local path.
            if (!TextUtils.isEmpty(message.getContent()) && (message.getContent().startsWith("data:image/jpg;base64,") || message.getContent().startsWith("data:image/jpeg;base64,"))) {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(message.getRongcloud_message_id()) && !message.getRongcloud_message_id().equals("0")) {
                    bitmap = ThumbImageCache.getInstance(mContext).getBitmap(message.getRongcloud_message_id());
                }
                if (bitmap == null) {
                    if (message.getContent().startsWith("data:image/jpg;base64,")) {
                        bitmap = ImageUtils.base64ToBitmap(message.getContent().replace("data:image/jpg;base64,", ""));
                    } else {
                        bitmap = ImageUtils.base64ToBitmap(message.getContent().replace("data:image/jpeg;base64,", ""));
                    }
                    if (bitmap != null) {
                        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(output);
                        Paint paint = new Paint();
                        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        paint.setAntiAlias(true);
                        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        canvas.drawRoundRect(rectF, DensityUtil.dip2px(mContext, 4), DensityUtil.dip2px(mContext, 4), paint);
                        if (!TextUtils.isEmpty(message.getRongcloud_message_id()) && !message.getRongcloud_message_id().equals("0")) {
                            ThumbImageCache.getInstance(mContext).addImage(message.getRongcloud_message_id(), output);
                        }
                        bitmap = output;
                    }
                }
                if (bitmap != null) {
                    iv_image.setImageBitmap(bitmap);
                } else {
                    if (fileRemoteUrl.endsWith(".gif") || fileRemoteUrl.endsWith(".GIF")) {
                        Glide.with(mContext).asGif().load(fileRemoteUrl)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(
                                        GifDrawable.class, new GlideGifRoundTransform(mContext, 16)
                                )
                                .placeholder(R.mipmap.picture_load_failed)
                                .error(R.mipmap.picture_load_failed)
                                .into(iv_image);
                    } else {
                        Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                                .transform(
                                        new GlideRoundTransform(mContext, 16)
                                )
                                .placeholder(R.mipmap.picture_load_failed)
                                .error(R.mipmap.picture_load_failed)
                                .into(iv_image);
                    }
                }
            } else {
                if (fileRemoteUrl.endsWith(".gif") || fileRemoteUrl.endsWith(".GIF")) {
                    Glide.with(mContext).asGif().load(fileRemoteUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .transform(
                                    GifDrawable.class, new GlideGifRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                } else {
                    Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                            .transform(
                                    new GlideRoundTransform(mContext, 16)
                            )
                            .placeholder(R.mipmap.picture_load_failed)
                            .error(R.mipmap.picture_load_failed)
                            .into(iv_image);
                }
            }
            // Every received image opens the gallery at its remote URL, whichever source the
            // thumbnail came from.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCustomImageShowActivity(mContext, (message.getFile_url()));
                }
            });
        }

        RelativeLayout layout_notice = (RelativeLayout) helper.getView(R.id.layout_notice);
        final ProgressBar progress_bar_sending = (ProgressBar) helper.getView(R.id.progress_bar_sending);
        final ImageView iv_failed = (ImageView) helper.getView(R.id.iv_failed);
        if (isMyself && message.isSending()) {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.VISIBLE);
            }
            // Image send status uses the same three failure flags as voice: upload, cloud send and
            // save.
            if (!message.isUploadFileFailed() && !message.isSendRongYunFailed() && !message.isSaveMessageFailed()) {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.VISIBLE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.GONE);
                    iv_failed.setOnClickListener(null);
                }
            } else {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.GONE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.VISIBLE);
                    iv_failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConversationModel.Conversation conversation = conversationHelper.getConversation();

                            BaseDialog dialog = new BaseDialog(mContext);
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.setMessage(mContext.getString(R.string.confirm_resend_message_or_not));
                            dialog.getTvMessage().setGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setLeftText(mContext.getString(R.string.cancel));
                            dialog.setRightText(mContext.getString(R.string.sure));
                            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onButtonRightClick() {
                                    if (progress_bar_sending != null) {
                                        progress_bar_sending.setVisibility(View.VISIBLE);
                                    }
                                    if (iv_failed != null) {
                                        iv_failed.setVisibility(View.GONE);
                                        iv_failed.setOnClickListener(null);
                                    }

                                    // The resend resumes at the first failed step: image upload,
                                    // then cloud send, then save.
                                    if (message.isUploadFileFailed()) {
                                        ((ConversationActivity) mContext).uploadImageFile(conversation, message, -1);
                                    } else if (message.isSendRongYunFailed()) {
                                        ((ConversationActivity) mContext).sendRongImageMessage(conversation, message, -1);
                                    } else {
                                        ((ConversationActivity) mContext).saveImageMessage(conversation, message, -1);
                                    }
                                }

                                @Override
                                public void onButtonLeftClick() {

                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        } else {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.GONE);
            }
            if (progress_bar_sending != null) {
                progress_bar_sending.setVisibility(View.GONE);
            }
            if (iv_failed != null) {
                iv_failed.setVisibility(View.GONE);
            }
        }

        // Same menus and popup offsets as voice bubbles, and retract again appears only inside the
        // 24-hour window.
        iv_image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isJustShowContent()) {
                    return true;
                }
                if (isMyself) {
                    ConversationMessagePopupWindow popupWindow = null;
                    long currentMicroSec = System.currentTimeMillis();
                    long sendTimeMicroSec = message.getCreate_time() != null ? message.getCreate_time().longValue() : currentMicroSec - 5 * 60 * 1000;
                    if (currentMicroSec < sendTimeMicroSec + widrawTime) {
                        int bgXoff160 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                            bgXoff160 = DensityUtil.dip2px(mContext, 147) / 2;
                        } else {
                            bgXoff160 += DensityUtil.dip2px(mContext, 160) - v.getWidth();
                            bgXoff160 -= DensityUtil.dip2px(mContext, 8);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff160, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection), mContext.getString(R.string.retract)));
                    } else {
                        int bgXoff106 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                            bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                        } else {
                            bgXoff106 += DensityUtil.dip2px(mContext, 106) - v.getWidth();
                            bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    }
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.RIGHT);
                    final ConversationMessagePopupWindow finalPopupWindow = popupWindow;
                    finalPopupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                if (isMyself && message.isSending()) {
                                    ToastUtil.showToast("消息发送中，无法转发");
                                    return;
                                }
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            } else if (position == 2) {
                                BaseDialog dialog = new BaseDialog(mContext);
                                dialog.getTvTitle().setVisibility(View.GONE);
                                dialog.getTopLine().setVisibility(View.GONE);
                                dialog.getTvMessage().setGravity(Gravity.CENTER);
                                dialog.setMessage(mContext.getString(R.string.confirm_retract_message_or_not));
                                dialog.setLeftText(mContext.getString(R.string.cancel));
                                dialog.setRightText(mContext.getString(R.string.sure));
                                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        ((ConversationActivity) mContext).retractMessage(((ConversationActivity) mContext).getConversation(), message, -1);
                                    }
                                });
                                dialog.show();
                            }
                            finalPopupWindow.dismissPopupWindow();
                        }
                    });
                } else {
                    int bgXoff106 = v.getWidth() / 2;
                    if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                        bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                    } else {
                        bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                    }
                    final ConversationMessagePopupWindow popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                    popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.LEFT);
                    popupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            }
                            popupWindow.dismissPopupWindow();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Builds a gallery over every picture message in the adapter, in list order, from parallel
     * lists of URLs, sender names and formatted times, and opens it at the tapped picture.
     */
    private void toCustomImageShowActivity(Context mContext, String fileRemoteUrl) {
        List<String> urls = new ArrayList<>();
        ArrayList<String> nicks = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        boolean reach = false;
        int position = 0;
        for (HistoryMessageModel.Message message : this.getData()) {
            if (TextUtils.equals(message.getType(), ConversationModel.MessageType.PICTURE.getType())) {
                // position counts the pictures before the first one whose URL equals the tapped
                // URL. For pictures A, B and C with B tapped, A raises it to 1 and B sets reach
                // without incrementing, so the gallery opens at index 1. If nothing matches,
                // position ends equal to the picture count.
                if (TextUtils.equals(message.getFile_url(), fileRemoteUrl)) {
                    reach = true;
                }
                urls.add(message.getFile_url());
                nicks.add(message.getCreate_user_name());
                // Every picture message needs a non-null create_time, because longValue() is
                // called on it for the caption time.
                times.add(DateUtils.formatDataTime(message.getCreate_time().longValue()));
                if (!reach) {
                    position++;
                }
            }
        }

        ArrayList<ImageShowActivity.ImageBean> list = new ArrayList<>();
        // One ImageBean per URL, each with zero left, width and height and top set to the screen
        // height, so the bean list and the URL list passed to the gallery have equal lengths.
        for (int i=0;i<urls.size();i++) {
            ImageShowActivity.ImageBean imageBean = new ImageShowActivity.ImageBean();
            imageBean.left = 0;
            imageBean.height = 0;
            imageBean.width = 0;
            imageBean.top = DensityUtil.getScreenH(mContext);
            list.add(imageBean);
        }

        SessionImageShowDetailActivity.startImageActivity(mContext,list,urls, position, nicks, times);
    }

    /**
     * Local files skip the gallery and open a single image through CustomImageShowActivity.
     */
    private void toCustomImageShowActivity(Context mContext, Uri fileRemoteUrl) {
        CustomImageShowActivity.startImageActivity(mContext, fileRemoteUrl);
    }

    /**
     * Shows a video thumbnail, the formatted duration and the send status. content holds the
     * thumbnail URL and file_url holds the video itself.
     */
    private void bindVideoHolder(final BaseViewHolder helper, final HistoryMessageModel.Message message, final boolean isMyself) {
        final ImageView iv_video = helper.getView(R.id.iv_video);
        TextView tv_duration = helper.getView(R.id.tv_duration);

        String fileRemoteUrl = Util.objectTostring(message.getContent());
        if (isMyself) {
            String fileRealPath = Util.objectTostring(message.getUploadThumbPath());
            // content serves as the thumbnail URL unless it is empty or a base64 jpg data URI. Own
            // messages then try the local thumbnail file, and after that an image requested from
            // the video URL with a fixed snapshot query string appended.
            if (!TextUtils.isEmpty(fileRemoteUrl) && !fileRemoteUrl.startsWith("data:image/jpg;base64,")) {
                Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            } else if (!TextUtils.isEmpty(fileRealPath)) {
                Glide.with(mContext).asBitmap().load(new File(fileRealPath))
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            } else if (!TextUtils.isEmpty(message.getFile_url())) {
                Glide.with(mContext).asBitmap().load(message.getFile_url() + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_800,h_600,m_fast,ar_auto")
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            } else {
                // As a last resort content is loaded as is, with a grey placeholder and
                // video_load_failed on error.
                Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            }

            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileRemoteUrl = Util.objectTostring(message.getFile_url());
                    String fileRealPath = Util.objectTostring(message.getUploadFilePath());
                    // Playback prefers the uploaded video URL and falls back to the local upload
                    // path; with neither, the tap does nothing. The intent carries title, size,
                    // duration, sender and send time, so create_time must be non-null.
                    if (!TextUtils.isEmpty(fileRemoteUrl)) {
                        Intent intent = new Intent(mContext, SmallVideoPlayActivity.class);
                        intent.putExtra("VideoUrl", fileRemoteUrl);
                        intent.putExtra("VideoTitle", message.getFile_name());
                        intent.putExtra("VideoSize", message.getFile_size());
                        intent.putExtra("VideoDuration", message.getFile_duration());
                        intent.putExtra("SenderName", message.getCreate_user_name());
                        intent.putExtra("SendTimestamp", message.getCreate_time().longValue());
                        mContext.startActivity(intent);
                    } else if (!TextUtils.isEmpty(fileRealPath)) {
                        Intent intent = new Intent(mContext, SmallVideoPlayActivity.class);
                        intent.putExtra("VideoUrl", fileRealPath);
                        intent.putExtra("VideoTitle", message.getFile_name());
                        intent.putExtra("VideoSize", message.getFile_size());
                        intent.putExtra("VideoDuration", message.getFile_duration());
                        intent.putExtra("SenderName", message.getCreate_user_name());
                        intent.putExtra("SendTimestamp", message.getCreate_time().longValue());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(fileRemoteUrl) && !fileRemoteUrl.startsWith("data:image/jpg;base64,")) {
                Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            } else if (!TextUtils.isEmpty(message.getFile_url())) {
                Glide.with(mContext).asBitmap().load(message.getFile_url() + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_800,h_600,m_fast,ar_auto")
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            } else {
                Glide.with(mContext).asBitmap().load(fileRemoteUrl)
                        .centerCrop()
                        .transform(
                                new GlideRoundTransform(mContext, 16)
                        )
                        .placeholder(R.drawable.bg_gray_4_corner_4dp)
                        .error(R.mipmap.video_load_failed)
                        .into(iv_video);
            }

            // Received videos always open with file_url.
            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SmallVideoPlayActivity.class);
                    intent.putExtra("VideoUrl", message.getFile_url());
                    intent.putExtra("VideoTitle", message.getFile_name());
                    intent.putExtra("VideoSize", message.getFile_size());
                    intent.putExtra("VideoDuration", message.getFile_duration());
                    intent.putExtra("SenderName", message.getCreate_user_name());
                    intent.putExtra("SendTimestamp", message.getCreate_time().longValue());
                    mContext.startActivity(intent);
                }
            });
        }

        // Seconds are formatted as HH:MM:SS with two-digit fields, and any fraction is dropped by
        // the cast. For example, 3725 gives 1 hour, 125 % 3600 / 60 = 2 minutes and 5 seconds,
        // shown as 01:02:05. 75 shows as 00:01:15 and 42 as 00:00:42.
        long duration = (long) message.getFile_duration();
        DecimalFormat decimalFormat = new DecimalFormat("00");
        if (duration >= 3600) {
            long hour = duration / 3600;
            long minute = duration % 3600 / 60;
            long sec = duration % 3600 % 60;
            tv_duration.setText(decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":" + decimalFormat.format(sec));
        } else if (duration >= 60) {
            long minute = duration % 3600 / 60;
            long sec = duration % 3600 % 60;
            tv_duration.setText("00:" + decimalFormat.format(minute) + ":" + decimalFormat.format(sec));
        } else {
            tv_duration.setText("00:00:" + decimalFormat.format(duration));
        }

        RelativeLayout layout_notice = (RelativeLayout) helper.getView(R.id.layout_notice);
        final ProgressBar progress_bar_sending = (ProgressBar) helper.getView(R.id.progress_bar_sending);
        final ImageView iv_failed = (ImageView) helper.getView(R.id.iv_failed);
        if (isMyself && message.isSending()) {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.VISIBLE);
            }
            // Video has four steps that can fail: thumbnail upload, file upload, cloud send and
            // save. Any flag set shows the failed icon.
            if (!message.isUploadThumbFailed() && !message.isUploadFileFailed() && !message.isSendRongYunFailed() && !message.isSaveMessageFailed()) {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.VISIBLE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.GONE);
                    iv_failed.setOnClickListener(null);
                }
            } else {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.GONE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.VISIBLE);
                    iv_failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConversationModel.Conversation conversation = conversationHelper.getConversation();

                            BaseDialog dialog = new BaseDialog(mContext);
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.setMessage(mContext.getString(R.string.confirm_resend_message_or_not));
                            dialog.getTvMessage().setGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setLeftText(mContext.getString(R.string.cancel));
                            dialog.setRightText(mContext.getString(R.string.sure));
                            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onButtonRightClick() {
                                    if (progress_bar_sending != null) {
                                        progress_bar_sending.setVisibility(View.VISIBLE);
                                    }
                                    if (iv_failed != null) {
                                        iv_failed.setVisibility(View.GONE);
                                        iv_failed.setOnClickListener(null);
                                    }

                                    // The resend resumes at the first failed step: thumbnail
                                    // upload, then video upload, then cloud send, then save.
                                    if (message.isUploadThumbFailed()) {
                                        ((ConversationActivity) mContext).uploadVideoThumbFile(conversation, message, -1);
                                    } else if (message.isUploadFileFailed()) {
                                        ((ConversationActivity) mContext).uploadVideoFile(conversation, message, -1);
                                    } else if (message.isSendRongYunFailed()) {
                                        ((ConversationActivity) mContext).sendRongVideoMessage(conversation, message, -1);
                                    } else {
                                        ((ConversationActivity) mContext).saveVideoMessage(conversation, message, -1);
                                    }
                                }

                                @Override
                                public void onButtonLeftClick() {

                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        } else {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.GONE);
            }
            if (progress_bar_sending != null) {
                progress_bar_sending.setVisibility(View.GONE);
            }
            if (iv_failed != null) {
                iv_failed.setVisibility(View.GONE);
            }
        }

        // The long-press menu matches voice and image bubbles: forward, multi-select and, for own
        // messages inside the window, retract.
        iv_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isJustShowContent()) {
                    return true;
                }
                if (isMyself) {
                    ConversationMessagePopupWindow popupWindow = null;
                    long currentMicroSec = System.currentTimeMillis();
                    long sendTimeMicroSec = message.getCreate_time() != null ? message.getCreate_time().longValue() : currentMicroSec - 5 * 60 * 1000;
                    if (currentMicroSec < sendTimeMicroSec + widrawTime) {
                        int bgXoff160 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                            bgXoff160 = DensityUtil.dip2px(mContext, 147) / 2;
                        } else {
                            bgXoff160 += DensityUtil.dip2px(mContext, 160) - v.getWidth();
                            bgXoff160 -= DensityUtil.dip2px(mContext, 8);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff160, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection), mContext.getString(R.string.retract)));
                    } else {
                        int bgXoff106 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                            bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                        } else {
                            bgXoff106 += DensityUtil.dip2px(mContext, 106) - v.getWidth();
                            bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    }
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.RIGHT);
                    final ConversationMessagePopupWindow finalPopupWindow = popupWindow;
                    finalPopupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                if (isMyself && message.isSending()) {
                                    ToastUtil.showToast("消息发送中，无法转发");
                                    return;
                                }
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            } else if (position == 2) {
                                BaseDialog dialog = new BaseDialog(mContext);
                                dialog.getTvTitle().setVisibility(View.GONE);
                                dialog.getTopLine().setVisibility(View.GONE);
                                dialog.getTvMessage().setGravity(Gravity.CENTER);
                                dialog.setMessage(mContext.getString(R.string.confirm_retract_message_or_not));
                                dialog.setLeftText(mContext.getString(R.string.cancel));
                                dialog.setRightText(mContext.getString(R.string.sure));
                                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        ((ConversationActivity) mContext).retractMessage(((ConversationActivity) mContext).getConversation(), message, -1);
                                    }
                                });
                                dialog.show();
                            }
                            finalPopupWindow.dismissPopupWindow();
                        }
                    });
                } else {
                    int bgXoff106 = v.getWidth() / 2;
                    if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                        bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                    } else {
                        bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                    }
                    final ConversationMessagePopupWindow popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                    popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.LEFT);
                    popupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            }
                            popupWindow.dismissPopupWindow();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Shows a file card with a type icon, name and human-readable size. A tap opens the file, and
     * the send indicator and long-press menu follow the same pattern as the other binders.
     */
    private void bindFileHolder(BaseViewHolder helper, final HistoryMessageModel.Message message, final boolean isMyself) {
        final ImageView iv_file_icon = helper.getView(R.id.iv_file_icon);

        TextView tv_file_name = helper.getView(R.id.tv_file_name);
        TextView tv_file_size = helper.getView(R.id.tv_file_size);

        final String fileName = Util.objectTostring(message.getFile_name());
        final String fileType = Util.objectTostring(message.getFile_type());
        final String fileRemoteUrl = Util.objectTostring(message.getFile_url());
        // The size is truncated to whole bytes before formatting.
        final long fileSize = (long) message.getFile_size();

        // 根据文件名后缀选择图标
        if (fileName.endsWith(".docx") || fileName.endsWith(".DOCX") || fileName.endsWith(".doc") || fileName.endsWith(".DOC")) {
            iv_file_icon.setImageResource(R.mipmap.word);
        } else if (fileName.endsWith(".xlsx") || fileName.endsWith(".XLSX") || fileName.endsWith(".xls") || fileName.endsWith(".XLS") || fileName.endsWith(".xl") || fileName.endsWith(".XL")) {
            iv_file_icon.setImageResource(R.mipmap.excel);
        } else if (fileName.endsWith(".pdf") || fileName.endsWith(".PDF")) {
            iv_file_icon.setImageResource(R.mipmap.pdf);
        } else if (fileName.endsWith(".pptx") || fileName.endsWith(".PPTX") || fileName.endsWith(".ppt") || fileName.endsWith(".PPT")) {
            iv_file_icon.setImageResource(R.mipmap.ppt);
        } else {
            // Suffix checks cover only all-lowercase and all-uppercase forms, so a name such as
            // "report.Pdf" gets the unknown-file icon.
            iv_file_icon.setImageResource(R.mipmap.icon_unknow_file);
        }

        tv_file_name.setText(fileName);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Sizes use 1024-based units with a strict greater-than test. 1,572,864 bytes shows 1.50M,
        // 2,048 shows 2.00KB, and exactly 1,048,576 stays in KB as 1024.00KB.
        if (fileSize > 1024L * 1024 * 1024) {
            tv_file_size.setText(decimalFormat.format(fileSize * 1.0 / (1024 * 1024 * 1024)) + "G");
        } else if (fileSize > 1024 * 1024) {
            tv_file_size.setText(decimalFormat.format(fileSize * 1.0 / (1024 * 1024)) + "M");
        } else {
            tv_file_size.setText(decimalFormat.format(fileSize * 1.0 / 1024) + "KB");
        }

        helper.getView(R.id.layout_file_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a remote URL the file cannot be opened, and a toast reports it missing.
                // Otherwise OpenFileActivity receives the URL, name, size and type.
                if (TextUtils.isEmpty(fileRemoteUrl)) {
                    ToastUtil.showToast("文件丢失");
                    return;
                }
                Intent intent = new Intent(mContext, OpenFileActivity.class);
                intent.putExtra("FileUrl", fileRemoteUrl);
                intent.putExtra("FileName", fileName);
                intent.putExtra("FileSize", fileSize);
                intent.putExtra("FileType", fileType);
                mContext.startActivity(intent);
            }
        });

        RelativeLayout layout_notice = helper.getView(R.id.layout_notice);
        final ProgressBar progress_bar_sending = helper.getView(R.id.progress_bar_sending);
        final ImageView iv_failed = helper.getView(R.id.iv_failed);
        if (isMyself && message.isSending()) {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.VISIBLE);
            }
            // File messages use the same three failure flags as voice and image: upload, cloud
            // send and save.
            if (!message.isUploadFileFailed() && !message.isSendRongYunFailed() && !message.isSaveMessageFailed()) {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.VISIBLE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.GONE);
                    iv_failed.setOnClickListener(null);
                }
            } else {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.GONE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.VISIBLE);
                    iv_failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ConversationModel.Conversation conversation = conversationHelper.getConversation();

                            BaseDialog dialog = new BaseDialog(mContext);
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.setMessage(mContext.getString(R.string.confirm_resend_message_or_not));
                            dialog.getTvMessage().setGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setLeftText(mContext.getString(R.string.cancel));
                            dialog.setRightText(mContext.getString(R.string.sure));
                            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onButtonRightClick() {
                                    if (progress_bar_sending != null) {
                                        progress_bar_sending.setVisibility(View.VISIBLE);
                                    }
                                    if (iv_failed != null) {
                                        iv_failed.setVisibility(View.GONE);
                                        iv_failed.setOnClickListener(null);
                                    }

                                    // The file retry follows the same order as voice: upload,
                                    // then cloud send, then save.
                                    if (message.isUploadFileFailed()) {
                                        ((ConversationActivity) mContext).uploadFileFile(conversation, message, -1);
                                    } else if (message.isSendRongYunFailed()) {
                                        ((ConversationActivity) mContext).sendRongFileMessage(conversation, message, -1);
                                    } else {
                                        ((ConversationActivity) mContext).saveFileMessage(conversation, message, -1);
                                    }
                                }

                                @Override
                                public void onButtonLeftClick() {

                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        } else {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.GONE);
            }
            if (progress_bar_sending != null) {
                progress_bar_sending.setVisibility(View.GONE);
            }
            if (iv_failed != null) {
                iv_failed.setVisibility(View.GONE);
            }
        }

        // Own messages get forward, multi-select and, inside the window, retract. Other users'
        // messages get a leading store entry that opens the file exactly as a tap does, followed
        // by forward and multi-select.
        helper.getView(R.id.layout_file_detail).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isJustShowContent()) {
                    return true;
                }
                if (isMyself) {
                    ConversationMessagePopupWindow popupWindow = null;
                    long currentMicroSec = System.currentTimeMillis();
                    long sendTimeMicroSec = message.getCreate_time() != null ? message.getCreate_time().longValue() : currentMicroSec - 5 * 60 * 1000;
                    if (currentMicroSec < sendTimeMicroSec + widrawTime) {
                        int bgXoff160 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                            bgXoff160 = DensityUtil.dip2px(mContext, 147) / 2;
                        } else {
                            bgXoff160 += DensityUtil.dip2px(mContext, 160) - v.getWidth();
                            bgXoff160 -= DensityUtil.dip2px(mContext, 8);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff160, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection), mContext.getString(R.string.retract)));
                    } else {
                        int bgXoff106 = v.getWidth() / 2;
                        if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                            bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                        } else {
                            bgXoff106 += DensityUtil.dip2px(mContext, 106) - v.getWidth();
                            bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                        }
                        popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                        popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    }
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.RIGHT);
                    final ConversationMessagePopupWindow finalPopupWindow = popupWindow;
                    finalPopupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            } else if (position == 2) {
                                BaseDialog dialog = new BaseDialog(mContext);
                                dialog.getTvTitle().setVisibility(View.GONE);
                                dialog.getTopLine().setVisibility(View.GONE);
                                dialog.getTvMessage().setGravity(Gravity.CENTER);
                                dialog.setMessage(mContext.getString(R.string.confirm_retract_message_or_not));
                                dialog.setLeftText(mContext.getString(R.string.cancel));
                                dialog.setRightText(mContext.getString(R.string.sure));
                                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        ((ConversationActivity) mContext).retractMessage(((ConversationActivity) mContext).getConversation(), message, -1);
                                    }
                                });
                                dialog.show();
                            }
                            finalPopupWindow.dismissPopupWindow();
                        }
                    });
                } else {
                    // For other senders the popup is 160dp wide with three entries, offset by half
                    // the bubble width minus 7dp, or half of 147dp for bubbles wider than 160dp.
                    int bgXoff160 = v.getWidth() / 2;
                    if (v.getWidth() > DensityUtil.dip2px(mContext, 160)) {
                        bgXoff160 = DensityUtil.dip2px(mContext, 147) / 2;
                    } else {
                        bgXoff160 -= DensityUtil.dip2px(mContext, 7);
                    }
                    final ConversationMessagePopupWindow popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 160), DensityUtil.dip2px(mContext, 50), bgXoff160, 0);
                    popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.store), mContext.getString(R.string.forward_to), mContext.getString(R.string.multiple_selection)));
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.LEFT);
                    popupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(mContext, OpenFileActivity.class);
                                intent.putExtra("FileUrl", fileRemoteUrl);
                                intent.putExtra("FileName", fileName);
                                intent.putExtra("FileSize", fileSize);
                                intent.putExtra("FileType", fileType);
                                mContext.startActivity(intent);
                            } else if (position == 1) {
                                ArrayList<HistoryMessageModel.Message> messageArrayList = new ArrayList<>();
                                messageArrayList.add(message);

                                Intent intent = new Intent(mContext, ReplayMessageActivity.class);
                                intent.putExtra("Conversation", conversationHelper.getConversation());
                                intent.putExtra("SendMessageList", messageArrayList);
                                mContext.startActivity(intent);
                            } else if (position == 2) {
                                ((ConversationActivity) mContext).enableMultipleSelection(true);
                                setMultipleSelection(true);
                            }
                            popupWindow.dismissPopupWindow();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Writes the centred notice text for the four system-style types. Withdraw notices may start a
     * user lookup; group and order notices are parsed from JSON in content.
     */
    private void bindSystemHolder(BaseViewHolder helper, final HistoryMessageModel.Message message) {
        TextView tv_content = helper.getView(R.id.tv_content);
        String type = Util.objectTostring(message.getType()).trim();
        if (type.equals(ConversationModel.MessageType.WITHDRAW_MESSAGE.getType())) {
            // Withdraw notices use the same one-prefix id normalisation as getItemType. A
            // retraction by the signed-in user reads in the first person.
            String create_user = Util.objectTostring(message.getCreate_user());
            String myselUserId = myselfInfo.id;
            if (!TextUtils.isDigitsOnly(create_user) && TextUtils.isDigitsOnly(myselUserId)) {
                create_user = create_user.substring(1);
            } else if (TextUtils.isDigitsOnly(create_user) && !TextUtils.isDigitsOnly(myselUserId)) {
                myselUserId = myselUserId.substring(1);
            }
            if (create_user.equals(myselUserId)) {
                tv_content.setText("我撤回了一条消息");
            } else if (Util.objectTostring(conversationHelper.getConversation().getConversationType()).trim().equals(ConversationType.SINGLE_CHAT.getTypeString())) {
                tv_content.setText("对方撤回了一条消息");
            } else if (Util.objectTostring(conversationHelper.getConversation().getConversationType()).trim().equals(ConversationType.GROUP_CHAT.getTypeString()) || Util.objectTostring(conversationHelper.getConversation().getConversationType()).trim().equals(ConversationType.ORDER_CHAT.getTypeString())) {
                // Group and order chats look the sender up in targetUserInfoMap. With no entry,
                // the raw user id is shown highlighted until a lookup replaces it with a name.
                UserInfo targetUserInfo = targetUserInfoMap.get(message.getCreate_user());
                if (targetUserInfo != null) {
                    // Names are wrapped in a font tag with a fixed colour and rendered through
                    // Html.fromHtml, so the name stands out from the rest of the notice.
                    String content = String.format("\"<font color='#15B3FD'>%s</font>\"撤回了一条消息", targetUserInfo.name);
                    tv_content.setText(Html.fromHtml(content));
                } else {
                    // 需要通过用户id去查找用户姓名
                    String content = String.format("\"<font color='#15B3FD'>%s</font>\"撤回了一条消息", message.getCreate_user());
                    tv_content.setText(Html.fromHtml(content));

                    final HashMap<String, Object> paramsMap = new HashMap<>();
                    // 这里设置用户id
                    String id = Util.objectTostring(message.getCreate_user());
                    if (TextUtils.isDigitsOnly(id)) {
                        paramsMap.put("ID", new BigInteger(id));
                    } else {
                        paramsMap.put("ID", new BigInteger(id.substring(1)));
                    }
                    YHNet.yongHuChaXunWithParams(null, paramsMap, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            if (!conversationHelper.isActivityAlive()) {
                            } else {
                                if (data == null) {
                                    UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                                    if (!conversationHelper.isActivityAlive()) {

                                    } else {
                                        if (targetUserInfo != null) {
                                            String content = String.format("\"<font color='#15B3FD'>%s</font>\"撤回了一条消息", targetUserInfo.name);
                                            tv_content.setText(Html.fromHtml(content));
                                        }
                                    }
                                    return;
                                }
                                YHB yhb = ((YHModel003) data).getYHB();
                                if (yhb == null) {
                                    UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                                    if (!conversationHelper.isActivityAlive()) {

                                    } else {
                                        if (targetUserInfo != null) {
                                            String content = String.format("\"<font color='#15B3FD'>%s</font>\"撤回了一条消息", targetUserInfo.name);
                                            tv_content.setText(Html.fromHtml(content));
                                        }
                                    }
                                    return;
                                }
                                // A successful lookup caches the name and avatar URL in the shared
                                // map, so other rows from this sender can use them on their next
                                // bind without a request.
                                UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                                if (targetUserInfo == null) {
                                    targetUserInfo = new UserInfo();
                                    targetUserInfo.id = Util.objectTostring(message.getCreate_user());
                                    targetUserInfo.name = yhb.getYHXM();
                                    targetUserInfoMap.put(Util.objectTostring(message.getCreate_user()), targetUserInfo);
                                }
                                targetUserInfo.name = yhb.getYHXM();
                                if (!conversationHelper.isActivityAlive()) {

                                } else {
                                    if (targetUserInfo != null) {
                                        String content = String.format("\"<font color='#15B3FD'>%s</font>\"撤回了一条消息", targetUserInfo.name);
                                        tv_content.setText(Html.fromHtml(content));
                                    }
                                    if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID()))) {
                                        targetUserInfo.headIconUrl = "";
                                    } else {
                                        String avatarUrl = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                                        targetUserInfo.headIconUrl = avatarUrl;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(long code, String msg) {
                            // On failure the text is replaced only when an entry with a non-empty
                            // avatar now exists; otherwise the raw id stays.
                            super.onFailure(code, msg);
                            if (!conversationHelper.isActivityAlive()) {

                            } else {
                                UserInfo targetUserInfo = targetUserInfoMap.get(Util.objectTostring(message.getCreate_user()));
                                if (targetUserInfo != null && !TextUtils.isEmpty(targetUserInfo.headIconUrl)) {
                                    String content = String.format("\"<font color='#15B3FD'>%s</font>\"撤回了一条消息", targetUserInfo.name);
                                    tv_content.setText(Html.fromHtml(content));
                                }
                            }
                        }
                    });
                }
            } else {
                tv_content.setText("撤回了一条消息");
            }
        } else if (type.toUpperCase().equals("A")) {
            GroupNoticeMessageContent groupNoticeMessageContent = new Gson().fromJson(Util.objectTostring(message.getContent()), new TypeToken<GroupNoticeMessageContent>() {
            }.getType());
            if (groupNoticeMessageContent != null) {
                if (Util.objectTostring(groupNoticeMessageContent.getNotifyType()).equals("0")) {
                    String notifyUserId = Util.objectTostring(groupNoticeMessageContent.getNotifyUserId());
                    // Only a non-digit notify user id is trimmed, by one leading character. The
                    // result is compared with myselfInfo.id unchanged, and a match makes the
                    // notice read as the signed-in user's own action.
                    if (!TextUtils.isDigitsOnly(notifyUserId)) {
                        notifyUserId = notifyUserId.substring(1);
                    }
                    if (myselfInfo.id.equals(notifyUserId)) {
                        String content = String.format("修改群名为\"<font color='#15B3FD'>%s</font>\"", Util.objectTostring(groupNoticeMessageContent.getNewConversationName()));
                        tv_content.setText(Html.fromHtml(content));
                    } else {
                        String content = String.format("\"<font color='#15B3FD'>%s</font>\"修改群名为\"<font color='#15B3FD'>%s</font>\"", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()), Util.objectTostring(groupNoticeMessageContent.getNewConversationName()));
                        tv_content.setText(Html.fromHtml(content));
                    }
                } else if (Util.objectTostring(groupNoticeMessageContent.getNotifyType()).equals("1")) {
                    // An invite with no names sets no text at all, leaving the TextView as it was.
                    if (groupNoticeMessageContent.getGetNotifyUserName() != null && groupNoticeMessageContent.getGetNotifyUserName().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // Each invited name is wrapped in the highlight colour, and names are
                        // joined by a comma and a space; two names give the first, ", ", then the
                        // second.
                        for (int index = 0; index < groupNoticeMessageContent.getGetNotifyUserName().size(); index++) {
                            if (index != 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(String.format("<font color='#15B3FD'>%s</font>", groupNoticeMessageContent.getGetNotifyUserName().get(index)));
                        }
                        String notifyUserId = Util.objectTostring(groupNoticeMessageContent.getNotifyUserId());
                        if (!TextUtils.isDigitsOnly(notifyUserId)) {
                            notifyUserId = notifyUserId.substring(1);
                        }
                        if (myselfInfo.id.equals(notifyUserId)) {
                            String content = String.format("邀请\"%s\"加入了群聊", stringBuffer.toString());
                            tv_content.setText(Html.fromHtml(content));
                        } else {
                            String content = String.format("\"<font color='#15B3FD'>%s</font>\"邀请\"%s\"加入了群聊", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()), stringBuffer.toString());
                            tv_content.setText(Html.fromHtml(content));
                        }
                    }
                } else if (Util.objectTostring(groupNoticeMessageContent.getNotifyType()).equals("2")) {
                    String notifyUserId = Util.objectTostring(groupNoticeMessageContent.getNotifyUserId());
                    if (!TextUtils.isDigitsOnly(notifyUserId)) {
                        notifyUserId = notifyUserId.substring(1);
                    }
                    // notifyType "2" with names is a removal, naming the remover when it was
                    // someone else. With no names it is a leave by the notify user.
                    if (groupNoticeMessageContent.getGetNotifyUserName() != null && groupNoticeMessageContent.getGetNotifyUserName().size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int index = 0; index < groupNoticeMessageContent.getGetNotifyUserName().size(); index++) {
                            if (index != 0) {
                                stringBuffer.append(", ");
                            }
                            stringBuffer.append(String.format("<font color='#15B3FD'>%s</font>", groupNoticeMessageContent.getGetNotifyUserName().get(index)));
                        }
                        if (myselfInfo.id.equals(notifyUserId)) {
                            String content = String.format("\"%s\"被踢出了群聊", stringBuffer.toString());
                            tv_content.setText(Html.fromHtml(content));
                        } else {
                            String content = String.format("\"<font color='#15B3FD'>%s</font>\"将\"%s\"踢出了群聊", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()), stringBuffer.toString());
                            tv_content.setText(Html.fromHtml(content));
                        }
                    } else {
                        if (!myselfInfo.id.equals(notifyUserId)) {
                            String content = String.format("\"<font color='#15B3FD'>%s</font>\"退出了群聊", Util.objectTostring(groupNoticeMessageContent.getNotifyUser()));
                            tv_content.setText(Html.fromHtml(content));
                        } else {
                            tv_content.setText("退出了群聊");
                        }
                    }
                } else {
                    tv_content.setText("");
                }
            } else {
                tv_content.setText("");
            }
        } else if (Util.objectTostring(message.getType()).trim().equals(ConversationModel.MessageType.ORDER_OPERATE_MESSAGE.getType())) {
            OrderOperateMessageContent orderOperateMessageContent = new Gson().fromJson(Util.objectTostring(message.getContent()), new TypeToken<OrderOperateMessageContent>() {
            }.getType());
            if (orderOperateMessageContent == null) {
                tv_content.setText("");
            } else {
                String operateUserId = Util.objectTostring(orderOperateMessageContent.getOperateUserId()).trim();
                // The trimmed operator id loses its first character when it is not all digits,
                // then is compared with myselfInfo.id. A match shows "you" followed by the action
                // text; otherwise the highlighted operator name comes first.
                if ((TextUtils.isDigitsOnly(operateUserId) ? operateUserId : operateUserId.substring(1)).equals(myselfInfo.id)) {
                    tv_content.setText("你" + Util.objectTostring(orderOperateMessageContent.getAction()));
                } else {
                    tv_content.setText(Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"%s", Util.objectTostring(orderOperateMessageContent.getOperateName()), Util.objectTostring(orderOperateMessageContent.getAction()))));
                }
            }
        } else if (Util.objectTostring(message.getType()).trim().equals(ConversationModel.MessageType.ORDER_GROUP_DELETE_OPERATE_MESSAGE.getType())) {
            OrderDeleteOperateMessageContent orderDeleteOperateMessageContent = new Gson().fromJson(Util.objectTostring(message.getContent()), new TypeToken<OrderDeleteOperateMessageContent>() {
            }.getType());
            if (orderDeleteOperateMessageContent == null) {
                tv_content.setText("");
            } else {
                // File names are joined with commas and the trailing comma removed, so "a.pdf" and
                // "b.doc" give "a.pdf,b.doc". An empty list yields an empty string, and a result
                // longer than 100 characters is cut to its first 100 followed by "..".
                StringBuilder builder = new StringBuilder();
                for (String fileName : orderDeleteOperateMessageContent.getFileNames()) {
                    builder.append(fileName).append(",");
                }
                String deletedFileList = "";
                if (builder.toString().endsWith(",")) {
                    deletedFileList = builder.toString().substring(0, builder.toString().lastIndexOf(","));
                }
                if (deletedFileList.length() > 100) {
                    deletedFileList = deletedFileList.substring(0, 100) + "..";
                }
                String string = "删除了" + deletedFileList;

                tv_content.setText(Html.fromHtml(String.format("\"<font color='#15B3FD'>%s</font>\"%s", Util.objectTostring(orderDeleteOperateMessageContent.getOperateName()), Util.objectTostring(string))));
            }
        } else {
            // Any other type reaching the system layout shows a fixed unsupported-message notice.
            tv_content.setText("当前版本暂不支持该消息");
        }
    }

    /**
     * Used for unknown, rich and location messages. It shows a fixed unsupported placeholder in
     * the text bubble and the usual sending indicator, and gives own messages a retract-only menu.
     */
    private void bindUndefineHolder(BaseViewHolder helper, final HistoryMessageModel.Message message, final boolean isMyself) {
        helper.setText(R.id.tv_message, "[当前版本暂不支持该消息]");
        RelativeLayout layout_notice = helper.getView(R.id.layout_notice);
        final ProgressBar progress_bar_sending = helper.getView(R.id.progress_bar_sending);
        final ImageView iv_failed = helper.getView(R.id.iv_failed);
        if (isMyself && message.isSending()) {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.VISIBLE);
            }
            if (!message.isSendRongYunFailed() && !message.isSaveMessageFailed()) {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.VISIBLE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.GONE);
                    iv_failed.setOnClickListener(null);
                }
            } else {
                if (progress_bar_sending != null) {
                    progress_bar_sending.setVisibility(View.GONE);
                }
                if (iv_failed != null) {
                    iv_failed.setVisibility(View.VISIBLE);
                    // The failed icon gets a click listener that does nothing, so unsupported
                    // messages cannot be resent from this row.
                    iv_failed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        } else {
            if (layout_notice != null) {
                layout_notice.setVisibility(View.GONE);
            }
            if (progress_bar_sending != null) {
                progress_bar_sending.setVisibility(View.GONE);
            }
            if (iv_failed != null) {
                iv_failed.setVisibility(View.GONE);
                iv_failed.setOnClickListener(null);
            }
        }

        helper.getView(R.id.tv_message).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isJustShowContent()) {
                    return true;
                }
                // The retract-only menu is offered for own messages at any age, with no 24-hour
                // check. Other users' unsupported messages get no menu at all.
                if (isMyself) {
                    // 只显示撤回
                    int bgXoff106 = v.getWidth() / 2;
                    if (v.getWidth() > DensityUtil.dip2px(mContext, 106)) {
                        bgXoff106 = DensityUtil.dip2px(mContext, 93) / 2;
                    } else {
                        bgXoff106 -= DensityUtil.dip2px(mContext, 7);
                    }
                    final ConversationMessagePopupWindow popupWindow = new ConversationMessagePopupWindow(mContext, DensityUtil.dip2px(mContext, 106), DensityUtil.dip2px(mContext, 50), bgXoff106, 0);
                    popupWindow.updatePopupWindow(Arrays.asList(mContext.getString(R.string.retract)));
                    popupWindow.showAsDropDown(v, 0, -(v.getHeight() + DensityUtil.dip2px(mContext, 48)), Gravity.LEFT);
                    popupWindow.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The single entry asks for confirmation and then retracts through the
                            // activity. The popup closes as soon as the dialog appears, whether or
                            // not the user confirms.
                            BaseDialog dialog = new BaseDialog(mContext);
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.getTvMessage().setGravity(Gravity.CENTER);
                            dialog.setMessage(mContext.getString(R.string.confirm_retract_message_or_not));
                            dialog.setLeftText(mContext.getString(R.string.cancel));
                            dialog.setRightText(mContext.getString(R.string.sure));
                            dialog.setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onButtonLeftClick() {
                                }

                                @Override
                                public void onButtonRightClick() {
                                    ((ConversationActivity) mContext).retractMessage(((ConversationActivity) mContext).getConversation(), message, -1);
                                }
                            });
                            dialog.show();
                            popupWindow.dismissPopupWindow();
                        }
                    });
                }
                // Returns false, leaving the long press unconsumed as in the text bubble.
                return false;
            }
        });
    }

    /**
     * Rows of the undefined-system type always show the fixed unsupported notice, whatever their
     * content.
     */
    private void bindSystemUndefineHolder(BaseViewHolder helper, final HistoryMessageModel.Message message) {
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText("当前版本暂不支持该消息");
    }

    /**
     * Mutable record shared by myselfInfo and the values of targetUserInfoMap. The adapter reads
     * and writes its private fields directly, which Java allows from the enclosing class. A null
     * headIconUrl means unknown and triggers a lookup; an empty one means the user is known to
     * have no avatar.
     */
    public static class UserInfo {
        private String id;
        private String name;
        private String headIconUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadIconUrl() {
            return headIconUrl;
        }

        public void setHeadIconUrl(String headIconUrl) {
            this.headIconUrl = headIconUrl;
        }
    }

}
