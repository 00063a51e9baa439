package com.ixrirex.firstgrid.im.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.Constants;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel;
import com.ixrirex.firstgrid.im.model.ConversationInfoModel;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.firstgrid.im.model.SaveMessageModel;
import com.ixrirex.firstgrid.im.model.TokenModel;
import com.ixrirex.firstgrid.im.model.UploadFileResultModel;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.tablemodel.WDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client of the IM endpoints of the BFF (im.Constants.BFF_DOMAIN + /mc/...). Queries go out as GET
 * with the parameters as JSON under "payload"; changes go out as POST with the parameters as the JSON
 * body. Every answer is a JsonResult: code 0 hands the typed result to onSuccess, any other code goes
 * to onFailure with the server's message, and transport errors go to onFailure as -21001.
 */
public class IMNet {

    private IMNet() {
    }

    /**
     * The IM token of the logged-in user (TokenModel).
     */
    public static void getToken(ABSHttpCallback httpCallback) {
        get(Constants.GET_TOKEN, new HashMap<>(), new TypeToken<JsonResult<TokenModel>>() {}.getType(), httpCallback);
    }

    /**
     * Sets up the user's standing conversations (business, platform, service, marketing) on the first
     * login.
     */
    public static void initUserConversation(ABSHttpCallback httpCallback) {
        post(Constants.INIT_USER_CONVERSATION, new HashMap<>(), new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * Makes a conversation (CreateConversationResultModel): a single chat with the one user in members
     * (isPrivate), an order chat for the order titleOrOrderId (isOrder), otherwise a group chat of
     * members titled titleOrOrderId. members holds user ids.
     */
    public static void createConversation(boolean isPrivate, boolean isOrder, List members, String titleOrOrderId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        if (isPrivate) {
            params.put("type", "1");
        } else if (isOrder) {
            params.put("type", "3");
            params.put("orderId", titleOrOrderId);
        } else {
            params.put("type", "2");
            params.put("title", titleOrOrderId);
        }
        params.put("members", members);
        post(Constants.CREATE_CONVERSATION, params, new TypeToken<JsonResult<CreateConversationResultModel>>() {}.getType(), httpCallback);
    }

    /**
     * Adds the users in members to the group conversation.
     */
    public static void addIntoGroupChat(String conversationId, String[] members, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("conversationId", conversationId);
        params.put("members", members == null ? null : Arrays.asList(members));
        post(Constants.CONVERSATION_ADD_GROUP_CHAT, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * Sends a business notice that @-mentions the model's toUsers.
     */
    public static void sendAtWhoMessage(AtWhoModel atWhoModel, ABSHttpCallback httpCallback) {
        post(Constants.SEND_AT_WHO_NOTIFICATION, Util.modelToDictionaryWithModelName(atWhoModel, false), new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * The user's conversations (ConversationModel), narrowed by whichever of orderId,
     * conversationTypes (ConversationType typeStrings) and conversationIds are given.
     */
    public static void getConversation(String orderId, List<String> conversationTypes, List<BigInteger> conversationIds, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (conversationTypes != null) {
            params.put("conversationType", conversationTypes);
        }
        if (conversationIds != null) {
            params.put("conversationId", conversationIds);
        }
        get(Constants.GET_CONVERSATIONS, params, new TypeToken<JsonResult<ConversationModel>>() {}.getType(), httpCallback);
    }

    /**
     * Chat settings and members of a conversation (im ConversationInfoModel): of the group or
     * conversation conversationId, or of the single chat with the IM user userId.
     */
    public static void getConversationInfo(String conversationId, String userId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(conversationId)) {
            params.put("conversationId", conversationId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        get(Constants.CONVERSATION_INFO, params, new TypeToken<JsonResult<ConversationInfoModel>>() {}.getType(), httpCallback);
    }

    /**
     * Changes chat settings; a null or empty value leaves that setting as it is. top and remind: "1"
     * or "0"; show "0" removes the conversation from the user's list; title renames a group; contacts
     * "1" keeps the group in the address book.
     */
    public static void updateConversationInfo(String conversationId, String top, String remind, String show, String title, String contacts, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("conversationId", conversationId);
        putIfSet(params, "top", top);
        putIfSet(params, "remind", remind);
        putIfSet(params, "show", show);
        putIfSet(params, "title", title);
        putIfSet(params, "contacts", contacts);
        post(Constants.CONVERSATION_UPDATE_INFO, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * Removes the users in members from the group; with the current user it leaves the group.
     */
    public static void leaveSession(String conversationId, List<String> members, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("conversationId", conversationId);
        params.put("members", members);
        post(Constants.CONVERSATION_LEAVE_SESSION, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * The group chats kept in the address book, as a JSONArray of {id, type, title, icon,
     * memberCount}.
     */
    public static void getConversationGroupList(final ABSHttpCallback httpCallback) {
        get(Constants.CONVERSATION_GROUP_CHAT_LIST, new HashMap<>(), new TypeToken<JsonResult<JsonElement>>() {}.getType(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    httpCallback.onSuccess(data == null ? null : new JSONArray(data.toString()));
                } catch (JSONException e) {
                    httpCallback.onFailure(-21001, e.getMessage());
                }
            }

            @Override
            public void onFailure(long code, String message) {
                httpCallback.onFailure(code, message);
            }
        });
    }

    /**
     * The order's group chat (model.ConversationInfoModel; its id is empty when there is none).
     */
    public static void getConversationIdByOrderId(String orderId, ABSHttpCallback httpCallback) {
        get(String.format(Constants.CONVERSATION_GET_CONVERSATION_INFO, orderId), new HashMap<>(), new TypeToken<JsonResult<com.ixrirex.firstgrid.model.ConversationInfoModel>>() {}.getType(), httpCallback);
    }

    /**
     * The order's group chat as a conversation (ConversationModel) for the order detail screens.
     */
    public static void getConversationForOrderDetail(String orderId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        get(Constants.GET_CONVERSATION_ONLY_FOR_ORDER_DETAIL, params, new TypeToken<JsonResult<ConversationModel>>() {}.getType(), httpCallback);
    }

    /**
     * The order chat with its unread count (ConversationModel). orderId is a String or a BigInteger.
     */
    public static void getUnreadMessageCountForOrderDetail(Object orderId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", Util.objectTostring(orderId));
        get(Constants.GET_UNREAD_MESSAGE_COUNT, params, new TypeToken<JsonResult<ConversationModel>>() {}.getType(), httpCallback);
    }

    /**
     * Sets the conversation's unread count on the server to 0.
     */
    public static void clearUnreadMessageCount(String conversationId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("conversationId", conversationId);
        post(Constants.CLEAR_UNREAD_MESSAGE_COUNT, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * One page (page from 1, pageSize messages) of a conversation's stored messages, newest first
     * (HistoryMessageModel). messageTypes keeps only those MessageType values; extra adds filters
     * such as isRead or mark.
     */
    public static void getHistoryMessage(String orderId, String conversationId, String[] messageTypes, int page, int pageSize, Map<String, String> extra, ABSHttpCallback httpCallback) {
        get(Constants.GET_HISTORY_MESSAGES, historyParams(orderId, conversationId, messageTypes, page, pageSize, extra), new TypeToken<JsonResult<HistoryMessageModel>>() {}.getType(), httpCallback);
    }

    /**
     * Like getHistoryMessage; conversationFirst "1" makes the server find the order's conversation
     * first, so orderId alone is enough.
     */
    public static void getHistoryMessageWithConversationFirst(String orderId, String conversationId, String[] messageTypes, String conversationFirst, int page, int pageSize, Map<String, String> extra, ABSHttpCallback httpCallback) {
        Map<String, Object> params = historyParams(orderId, conversationId, messageTypes, page, pageSize, extra);
        params.put("conversationFirst", conversationFirst);
        get(Constants.GET_HISTORY_MESSAGES, params, new TypeToken<JsonResult<HistoryMessageModel>>() {}.getType(), httpCallback);
    }

    private static Map<String, Object> historyParams(String orderId, String conversationId, String[] messageTypes, int page, int pageSize, Map<String, String> extra) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(conversationId)) {
            params.put("conversationId", conversationId);
        }
        if (messageTypes != null) {
            params.put("messageType", Arrays.asList(messageTypes));
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        if (extra != null) {
            params.putAll(extra);
        }
        return params;
    }

    /**
     * Stores a message this client sent through IM on the server.
     */
    public static void saveMessage(SaveMessageModel model, ABSHttpCallback httpCallback) {
        post(Constants.SAVE_MESSAGE, Util.modelToDictionaryWithModelName(model, false), new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * Marks a message of the conversation withdrawn on the server (by its server id and its IM uid).
     */
    public static void retractMessage(String conversationId, BigInteger messageId, String rongcloudMessageId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("conversationId", conversationId);
        params.put("messageId", messageId);
        params.put("rongcloud_message_id", rongcloudMessageId);
        post(Constants.RETRACT_MESSAGE, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * Deletes messages (ids) of an order's chat; type "1" is the order chat media.
     */
    public static void deleteMessage(String type, List<?> ids, String orderId, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("ids", ids);
        params.put("orderId", orderId);
        post(Constants.ORDER_DELETE_OPERATE_ACTION, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * One page of business notices (BusinessMessageFilterModel), filtered by statusMap (isRead, mark,
     * moduleId, startTime, endTime).
     */
    public static void businessMessageFilter(int page, int pageSize, Map<String, Object> statusMap, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        if (statusMap != null) {
            params.putAll(statusMap);
        }
        params.put("page", page);
        params.put("pageSize", pageSize);
        get(Constants.BUSINESS_MESSAGE_FILTER, params, new TypeToken<JsonResult<BusinessMessageFilterModel>>() {}.getType(), httpCallback);
    }

    /**
     * Answers a service message's authorisation request: result "1" agrees, "2" rejects.
     */
    public static void handlePlatServiceMsg(String messageId, String authorityId, String result, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("messageId", messageId);
        params.put("authorityId", authorityId);
        params.put("result", result);
        post(Constants.HANDLE_PLAT_SERVICE_MSG, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    /**
     * Uploads a local file with its file record (UploadFileResultModel holds where it can be fetched).
     */
    public static void uploadFile(String filePath, String fileName, WDB fileRecord, final ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("WDB", fileRecord);
        final Type type = new TypeToken<JsonResult<UploadFileResultModel>>() {}.getType();
        HttpsManager.getInstance().uploadFile(filePath, fileName, Constants.BFF_DOMAIN + Constants.UPLOAD_FILE_OSS, params, answer(type, httpCallback));
    }

    /**
     * Sets the attachments of an order record: annexId the attachments kept, newAnnex the ones added
     * (maps of their fields).
     */
    public static void uploadAttachFile(String orderId, int businessId, int dataId, List<Integer> annexId, List<? extends Map<String, String>> newAnnex, ABSHttpCallback httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("businessId", businessId);
        params.put("dataId", dataId);
        params.put("annexId", annexId);
        params.put("newAnnex", newAnnex);
        post(Constants.ORDER_UPLOAD_ATTACH, params, new TypeToken<JsonResult<Object>>() {}.getType(), httpCallback);
    }

    private static void putIfSet(Map<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static void get(String path, Map params, Type type, ABSHttpCallback httpCallback) {
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFF(HttpsManager.HTTPMethod.GET, Constants.BFF_DOMAIN + path, params, true, true, true, answer(type, httpCallback));
    }

    private static void post(String path, Map params, Type type, ABSHttpCallback httpCallback) {
        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsBFF(HttpsManager.HTTPMethod.POST, Constants.BFF_DOMAIN + path, params, false, true, false, answer(type, httpCallback));
    }

    /**
     * Reads the raw answer as a JsonResult of type and hands its result on.
     */
    private static ABSHttpCallback answer(final Type type, final ABSHttpCallback httpCallback) {
        return new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult<?> jsonResult = new Gson().fromJson((String) data, type);
                if (jsonResult.getCode() == 0) {
                    httpCallback.onSuccess(jsonResult.getResult());
                } else {
                    httpCallback.onFailure(jsonResult.getCode(), jsonResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                httpCallback.onFailure(-21001, msg);
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                httpCallback.onFailure(code, message);
            }
        };
    }
}
