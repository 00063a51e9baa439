package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxUtils
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.FileUtils
import com.obtano.mark.common.utils.JsonUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.BaseMessageEvent
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.im.utils.TimeUtils
import com.ixrirex.firstgrid.network.ABSHttpCallback

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_platform_message.*

import java.io.File

/**
 * Shows the platform chat history in pages of 15, newest at the bottom, with older pages loaded on
 * pull-to-refresh.
 */
class PlatformMessageActivity : WhiteStatusBaseActivity() {
    var conversationId: Int = 0
    var list: MutableList<PlatformBean> = ArrayList()
    /**
     * Stays 0 until the conversation is found. Page 1 is the newest; higher pages are older and go
     * above what is already shown.
     */
    var currentPage: Int = 0

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = PlatformMessageAdapter(this, list)

        swipe_refresh_layout.setOnRefreshListener {
            // Incremented before the request, so each pull asks for the next older page.
            currentPage++
            refreshHistoryMessage(currentPage)
        }

        IMNet.getConversation(null, listOf(ConversationType.PLATFORM_CHAT.typeInt.toString()), null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                data ?: return

                data as ConversationModel
                // Only the first returned conversation is used. With an empty list, conversationId
                // stays 0 and nothing is loaded.
                if (data.list.isNotEmpty()) {
                    conversationId = data.list[0].conversationId.toInt()
                    // 刷新最新消息
                    swipe_refresh_layout.isRefreshing = true
                    // Page 1 replaces the whole list rather than prepending to it.
                    currentPage = 1
                    refreshHistoryMessage(currentPage)

                    // 清除未读消息数、通知栏通知
                    IMHelper.clearUnreadMessageCount(
                            conversationId.toString(),
                            ConversationType.PLATFORM_CHAT.typeInt.toString()
                    )
                    NotificationHelper.clearNotification(
                            data.list[0].conversationId,
                            "10012"
                    )
                }
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_message
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        // 13: a new message was received
        if (eventCode == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            // For code 13, the event data is cast straight to AllNewMessageEvent, so any other
            // type here throws.
            val event = baseEvent.data as AllNewMessageEvent
            if (event.objectName == BaseMessageEvent.ObjectNameType.MSG_SYSTEM.typeName) {
                // Only system messages trigger a reload, and the reload resets to page 1, dropping
                // any older pages already loaded.
                currentPage = 1
                refreshHistoryMessage(currentPage)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads the newest page and discards older pages, as in the event path.
        currentPage = 1
        refreshHistoryMessage(currentPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared again on exit, covering messages that arrived while the screen was open.
        IMHelper.clearUnreadMessageCount(
                conversationId.toString(),
                ConversationType.PLATFORM_CHAT.typeInt.toString()
        )
    }

    fun downloadFile(item: PlatformBean) {
        showProgress(true)
        val disposable: Disposable = Observable.create<File> { emitter ->
            try {
                val file = FileUtils.downloadFile(this@PlatformMessageActivity, item.attachment?.url, item.attachment?.fileName)
                if (file != null && file.exists()) {
                    emitter.onNext(file)
                } else {
                    // A missing file and a thrown exception both surface as the same toast text.
                    emitter.onError(Exception("download failed"))
                }
            } catch (e: Exception) {
                emitter.onError(Exception("download failed"))
            }

            emitter.onComplete()
        }
                .compose(RxUtils.applySchedulers())
                .subscribe(
                        {
                            val intent = Intent(mContext, PlatformFileShowActivity::class.java)
                            intent.putExtra(ExtraCode.FILE_PATH, it.absolutePath)
                            mContext.startActivity(intent)
                        },
                        {
                            ToastUtils.showShort(this, it.message)
                        },
                        {
                            hideProgress()
                        }
                )

        addDisposable(disposable)
    }

    private fun refreshHistoryMessage(page: Int) {
        // 刷新最新消息
        IMNet.getHistoryMessage(
                "",
                conversationId.toString(),
                null,
                page,
                15,
                null,
                object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)

                        // The list is cleared before data is checked, so a null page-1 response
                        // leaves the list empty.
                        if (page == 1) {
                            list.clear()
                            recycler_view.adapter?.notifyDataSetChanged()
                        }

                        if (data == null) {
                            swipe_refresh_layout.isRefreshing = false
                            return
                        }

                        data as HistoryMessageModel
                        val historyList = data.dataList
                        val temp = historyList.map {
                            val date = TimeUtils.timestampToOnlyMonthDay(it.create_time.toLong())
                            val time = DateUtils.formatDataOnlyHourMinute(it.create_time.toLong())
                            try {
                                val contentBean = JsonUtils.fromJson(it.content, ContentBean::class.java)
                                PlatformBean(
                                        date,
                                        contentBean.title,
                                        time,
                                        contentBean.content,
                                        false,
                                        contentBean.attachment ?: AttachmentBean(),
                                        it.create_time.toString()
                                )
                            } catch (e: Exception) {
                                // Unparseable content gets a placeholder whose originTime "0"
                                // makes the adapter always show its date.
                                PlatformBean(date, "None", time, "", false, AttachmentBean(), "0")
                            }

                        }.toMutableList()
                        // Reversing the page and then prepending at index 0 keeps each page in its
                        // reversed order and every older page above the newer ones.
                        temp.reverse()

                        // Example: with 15 items shown, page 2 of 15 takes positions 0–14 and the
                        // earlier items shift to 15–29.
                        list.addAll(0, temp)
                        if (page == 1) {
                            // 刷新聊天列表
                            recycler_view.adapter?.notifyDataSetChanged()
                            // 刷新完成滑到底部
                            recycler_view.scrollToPosition(list.size - 1)
                        } else {
                            // Older pages insert at the top without the full redraw used for page
                            // 1.
                            recycler_view.adapter?.notifyItemRangeInserted(0, temp.size)
                        }

                        swipe_refresh_layout.isRefreshing = false
                    }

                    override fun onFailure(code: Long, msg: String) {
                        super.onFailure(code, msg)
                        swipe_refresh_layout.isRefreshing = false
                    }
                }
        )
    }

    companion object {
        val ATTACHMENT_OBJ = "attachment_obj"
    }
}
