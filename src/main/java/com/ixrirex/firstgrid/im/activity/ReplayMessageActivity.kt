/*
 * Lets the user forward a list of chat messages, passed in through the intent, to conversations,
 * groups and people picked on two tabbed pages, then sends each copy and records it on the server.
 * The selections live in the two page fragments. updateSelectedInfo reads their counts to label
 * and enable the confirm button, and the two dialogs read and write those same selections. Sending
 * starts in sendMessage, which hands the work to a background task and then waits on
 * sendMessageCount: every send, save or early-exit path lowers it under lock, and reaching zero
 * calls sendComplete. sendComplete may post a conversation event and then closes the screen. While
 * a batch runs, isSending blocks back, search and a second send.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ThreadPoolManager
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.model.SaveMessageModel
import com.ixrirex.firstgrid.im.utils.FileDownLoadHelper
import com.ixrirex.firstgrid.model.ZZJGYHBModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.FontIconView
import com.ixrirex.firstgrid.ui.SearchBarView
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import java.math.BigInteger
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class ReplayMessageActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback, View.OnClickListener {

  //reply
  internal var messageList: ArrayList<HistoryMessageModel.Message>? = null
  /**
   * Conversation the messages are forwarded from; sendTextMessage compares targets against it, and
   * sendComplete uses it as the fallback event source.
   */
  internal var currentConversation: ConversationModel.Conversation? = null

  private var titleList: ArrayList<String> = ArrayList()
  /**
   * Index 0 must hold ReplayMessageRecentlyFragment and index 1 ReplayMessageChartBookFragment,
   * because every cast in this class relies on that order.
   */
  internal var fragmentList: ArrayList<Fragment> = ArrayList()

  /**
   * Set by sendMessage for the whole batch; back, search and a second send all return early while
   * it is true.
   */
  var isSending = false
  /**
   * sendMessage resets it to false; sendComplete posts a conversation event only when it is true.
   */
  var isHaveCurrentConversation = false
  /**
   * Last message that the RongCloud success callback sent to the same type and id as
   * currentConversation; sendComplete builds its event from it.
   */
  var lastMessage: Message? = null

  override fun beforeSetContentView() {
    super.beforeSetContentView()

    StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
    StatusBarUtils.setStatusBarLightMode(window, true)

    // Both extras are required, and a null or empty list ends the activity. Example: a non-null
    // conversation with an empty SendMessageList still reaches finish().
    currentConversation = intent.getSerializableExtra("Conversation") as ConversationModel.Conversation?
    messageList = intent.getSerializableExtra("SendMessageList") as ArrayList<HistoryMessageModel.Message>?

    if (currentConversation == null || messageList == null || messageList?.size == 0) {
      // finish() does not stop this method or the lifecycle callbacks that follow; it only
      // schedules the close.
      finish()
    }
  }

  override fun afterSetContentView() {
    super.afterSetContentView()

    findViewById<SearchBarView>(R.id.search_bar_view).setInputType(InputType.TYPE_CLASS_TEXT)

    val selectCountView = findViewById<FGTextView>(R.id.tv_select_count)
    val str = getString(R.string.selected_target_count0) + 0
    selectCountView.text = str

    titleList.add(getString(R.string.recently_chart))
    // Tab titles and fragments are added in pairs, so titleList[i] always labels fragmentList[i].
    fragmentList.add(ReplayMessageRecentlyFragment())
    titleList.add(getString(R.string.addressbook))
    fragmentList.add(ReplayMessageChartBookFragment())

    findViewById<ViewPager>(R.id.view_pager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
      override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
      }

      override fun getItem(position: Int): Fragment {
        return fragmentList[position]
      }

      // After a restore, the fragment manager can return an existing fragment instead of the one
      // in the list. Writing it back keeps the casts elsewhere pointing at the live instance that
      // holds the real selections.
      override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentList[position] = fragment
        return fragment
      }

      override fun getCount(): Int {
        return fragmentList.size
      }
    }

    // With two pages, a limit of 2 keeps both fragments alive, so search and selection reads reach
    // both tabs even when one is off-screen.
    findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
    findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById(R.id.view_pager))
    findViewById<ViewPager>(R.id.view_pager).currentItem = 0
    // Switching tabs only hides the keyboard; the search key and the selections stay as they are.
    findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
      override fun onTabSelect(position: Int) {
        findViewById<SearchBarView>(R.id.search_bar_view).hideSoftInputWindow()
      }

      override fun onTabReselect(position: Int) {
      }
    })
  }

  override fun onActivityCreate(savedInstanceState: Bundle?) {
    super.onActivityCreate(savedInstanceState)

    // The root view has no branch in onClick, so tapping it only hides the soft keyboard.
    findViewById<RelativeLayout>(R.id.rootView).setOnClickListener(this)

    findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(this)

    findViewById<SearchBarView>(R.id.search_bar_view).getEditTextAfterChanged { search(it) }

    findViewById<FGTextView>(R.id.btn_sure).setOnClickListener(this)
    // The confirm button, the count label and the detail icon start disabled; updateSelectedInfo
    // enables them once anything is selected.
    findViewById<FGTextView>(R.id.btn_sure).isClickable = false

    findViewById<FGTextView>(R.id.tv_select_count).setOnClickListener(this)
    findViewById<FGTextView>(R.id.tv_select_count).isClickable = false

    findViewById<FontIconView>(R.id.font_detail).setOnClickListener(this)
    findViewById<FontIconView>(R.id.font_detail).isClickable = false

  }

  override fun onBackClick() {
    // Back is ignored during sending, so the screen cannot close before sendComplete runs.
    if (isSending) return

    findViewById<SearchBarView>(R.id.search_bar_view).hideSoftInputWindow()
    finish()
  }

  override fun onRightClick() {

  }

  /**
   * Every click hides the keyboard first, and only then dispatches by view id.
   */
  override fun onClick(v: View?) {
    findViewById<SearchBarView>(R.id.search_bar_view).hideSoftInputWindow()
    v?.let {
      when (it.id) {
        com.ixrirex.firstgrid_android.R.id.btn_sure -> {
          if (isSending) return
          val dialog = ReplayMessageSendDialog(this)
          // The send dialog gets the message list and all three selection lists: recent
          // conversations, address-book groups and address-book members.
          dialog.setData(messageList,
              (fragmentList[0] as ReplayMessageRecentlyFragment).selectedConversationList,
              (fragmentList[1] as ReplayMessageChartBookFragment).selectedGroupList,
              (fragmentList[1] as ReplayMessageChartBookFragment).getSelectedYHBList())
          dialog.setOnDialogClickListener(object : ReplayMessageSendDialog.OnDialogClickListener {
            override fun onSendClick() {
              // Only the dialog's send action starts the batch; dismissing the dialog leaves
              // everything unchanged.
              sendMessage()
            }
          })
          dialog.setCurrentConversation(currentConversation)
          dialog.show()
        }

        // The count label and the detail icon open the same review dialog over the current
        // selections.
        com.ixrirex.firstgrid_android.R.id.tv_select_count, com.ixrirex.firstgrid_android.R.id.font_detail -> {
          val dialog = ReplayMessageSelectedDialog(this)
          dialog.setData((fragmentList[0] as ReplayMessageRecentlyFragment).selectedConversationList,
              (fragmentList[1] as ReplayMessageChartBookFragment).selectedGroupList,
              (fragmentList[1] as ReplayMessageChartBookFragment).getSelectedYHBList())
          dialog.setOnDialogClickListener(object : ReplayMessageSelectedDialog.OnDialogClickListener {
            // The edited lists go back to both fragments before the counts are recomputed, so the
            // label matches what the dialog left selected.
            override fun onDoneClick(recentlyChartList: MutableList<ConversationModel.Conversation>,
                                     groupChartList: MutableList<ConversationModel.Conversation>,
                                     yhbList: MutableList<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>>) {
              (fragmentList[0] as ReplayMessageRecentlyFragment).updateSelected(recentlyChartList)
              (fragmentList[1] as ReplayMessageChartBookFragment).updateSelected(groupChartList, yhbList)
              updateSelectedInfo()
            }
          })
          dialog.show()
        }
      }
    }
  }

  fun updateSelectedInfo() {
    findViewById<SearchBarView>(R.id.search_bar_view).hideSoftInputWindow()
    // A person target is either a private chat picked on the recent tab or a member picked in the
    // address book. A group target is a group chat on the recent tab or a group in the address
    // book.
    val friendCount = 0 + (fragmentList[0] as ReplayMessageRecentlyFragment).selectedPrivateChartCount +
        (fragmentList[1] as ReplayMessageChartBookFragment).getSelectedYHBList().size
    val groupCount = 0 + (fragmentList[0] as ReplayMessageRecentlyFragment).selectedGroupChartCount +
        (fragmentList[1] as ReplayMessageChartBookFragment).selectedGroupList.size

    // Example: 2 private chats plus 1 member gives friendCount 3, and 1 selected group gives
    // groupCount 1. The first branch then formats count3 with (3, 1). With both counts at 0, the
    // else branch disables the controls and hides the detail icon.
    when {
      friendCount > 0 && groupCount > 0 -> {
        val str = String.format(getString(R.string.selected_target_count3), friendCount, groupCount)
        findViewById<FGTextView>(R.id.tv_select_count).text = str
        findViewById<FGTextView>(R.id.btn_sure).isClickable = true
        findViewById<FGTextView>(R.id.btn_sure).isSelected = true
        findViewById<FGTextView>(R.id.tv_select_count).isClickable = true
        findViewById<FontIconView>(R.id.font_detail).isClickable = true
        findViewById<FontIconView>(R.id.font_detail).visibility = View.VISIBLE
      }

      friendCount > 0 -> {
        val str = String.format(getString(R.string.selected_target_count1), friendCount)
        findViewById<FGTextView>(R.id.tv_select_count).text = str
        findViewById<FGTextView>(R.id.btn_sure).isClickable = true
        findViewById<FGTextView>(R.id.btn_sure).isSelected = true
        findViewById<FGTextView>(R.id.tv_select_count).isClickable = true
        findViewById<FontIconView>(R.id.font_detail).isClickable = true
        findViewById<FontIconView>(R.id.font_detail).visibility = View.VISIBLE
      }
      groupCount > 0 -> {
        val str = String.format(getString(R.string.selected_target_count2), groupCount)
        findViewById<FGTextView>(R.id.tv_select_count).text = str
        findViewById<FGTextView>(R.id.btn_sure).isClickable = true
        findViewById<FGTextView>(R.id.btn_sure).isSelected = true
        findViewById<FGTextView>(R.id.tv_select_count).isClickable = true
        findViewById<FontIconView>(R.id.font_detail).isClickable = true
        findViewById<FontIconView>(R.id.font_detail).visibility = View.VISIBLE
      }
      else -> {
        // The empty state appends the literal 0 to the count0 text, the same value
        // afterSetContentView shows at start.
        findViewById<FGTextView>(R.id.tv_select_count).text = getString(R.string.selected_target_count0) + 0
        findViewById<FGTextView>(R.id.btn_sure).isClickable = false
        findViewById<FGTextView>(R.id.btn_sure).isSelected = false
        findViewById<FGTextView>(R.id.tv_select_count).isClickable = false
        findViewById<FontIconView>(R.id.font_detail).isClickable = false
        findViewById<FontIconView>(R.id.font_detail).visibility = View.GONE
      }
    }


  }

  /**
   * The same key filters both tabs at once, and nothing is filtered while sending.
   */
  private fun search(key: String) {
    if (isSending) return
    (fragmentList[0] as ReplayMessageRecentlyFragment).search(key)
    (fragmentList[1] as ReplayMessageChartBookFragment).search(key)
  }

  /**
   * Reads the current text from the search bar, with no filtering applied.
   */
  fun getSearchKey(): String? {
    val v = findViewById<SearchBarView>(R.id.search_bar_view)
    return v?.getKey()
  }

  /**
   * Number of send units still pending in the current batch. The check-then-set updates on it are
   * two separate calls, so each one runs inside synchronized(lock) to keep two callbacks from
   * reading the same value.
   */
  internal var sendMessageCount = AtomicInteger(0)
  internal var lock = "lock"

  /**
   * A second call while a batch is running returns at once, because isSending is only set here.
   */
  fun sendMessage() {
    if (isSending) return
    isSending = true
    setProgressBar("", false)
    // The batch counts from zero; sendComplete fires when a decrement path finds the counter at
    // zero.
    sendMessageCount.set(0)
    isHaveCurrentConversation = false
    // The batch runs on a pool thread, so the send methods below can be entered off the main
    // thread; sendComplete switches back with runOnUiThread.
    ThreadPoolManager.getInstance().execute(SendMessageTask(this))
  }

  /**
   * 发送文本消息
   * @param content
   * @param conversation
   */
  internal fun sendTextMessage(content: String?, conversation: ConversationModel.Conversation?) {
    // Empty text or a missing target counts as a finished unit. If the counter is already 0, the
    // decrement is skipped and sendComplete still runs.
    if (TextUtils.isEmpty(content) || conversation == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    val mCreate_user = "${PreferenceController.getPreferenceYHID()}"
    val mCreate_user_name = "${PreferenceController.getPreferenceYHXM()}"
    val mCreate_time = System.currentTimeMillis()

    // A local record of the outgoing text; rongcloud_message_id starts as "0" and is replaced in
    // onSuccess before the record is saved.
    val m = HistoryMessageModel.Message()
    m.id = BigInteger("0")
    m.rongcloud_message_id = "0"
    m.create_user = mCreate_user
    m.create_user_name = mCreate_user_name
    m.create_time = BigInteger("" + mCreate_time)
    m.type = "0"
    m.content = content
    m.is_read = "1"
    m.mark = "1"
    m.recall = "0"

    // Conversation type "2" or "3" is sent as GROUP, and anything else, including null, as
    // PRIVATE. Example: "1" becomes PRIVATE.
    val mConversationType = if (Util.objectTostring(conversation!!.conversationType).equals("2") ||
        Util.objectTostring(conversation!!.conversationType).equals("3"))
      Conversation.ConversationType.GROUP
    else
      Conversation.ConversationType.PRIVATE

    RongClientManager.getInstance().sendTextMessage(mConversationType, conversation!!.targetId,
        m.content, "",
        null, "", "",
        object : IRongCallback.ISendMessageCallback {
          override fun onSuccess(message: Message?) {
            // Only a copy sent to the conversation the messages came from is kept as lastMessage.
            // When several match, the last callback to arrive wins.
            if (conversation.conversationType.equals(currentConversation!!.conversationType)
                && conversation.conversationId.equals(currentConversation!!.conversationId)) {
              lastMessage = message
            }
            // The server record takes the RongCloud uId and sender id returned for the sent
            // message, replacing the placeholders.
            m.rongcloud_message_id = message?.uId
            m.create_user = message?.senderUserId
            // A successful send does not lower the counter here; saveTextMessage lowers it after
            // the server answers, so each text unit is counted down exactly once.
            saveTextMessage(conversation, m)
          }

          override fun onAttached(message: Message?) {

          }

          // A failed send is not saved to the server, but it still counts down, so the batch can
          // still finish.
          override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
            Log.e("RSendTextMessage", "onError: ${errorCode?.name}")
            synchronized(lock) {
              if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
              if (sendMessageCount.get() == 0) {
                sendComplete()
              }
            }
          }
        })
  }

  /**
   * Saves only the type "0", the RongCloud id and the content; the counter drops on success and on
   * failure alike.
   */
  private fun saveTextMessage(conversation: ConversationModel.Conversation?, m: HistoryMessageModel.Message?) {
    val msg = SaveMessageModel.Message()
    msg.type = "0"
    msg.rongcloud_message_id = m?.rongcloud_message_id
    msg.content = m?.content

    val model = SaveMessageModel()
    // conversationId must be a decimal integer string, or BigInteger throws before the request is
    // made.
    model.conversationId = BigInteger(conversation!!.conversationId)
    model.message = msg

    IMNet.saveMessage(model, object : ABSHttpCallback() {
      override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }

      override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }
    })
  }

  /**
   * Voice copies take their file fields from the original message with type "2", then go through a
   * download before anything is sent.
   */
  internal fun sendVoiceMessage(oldMessage: HistoryMessageModel.Message?, conversation: ConversationModel.Conversation?) {
    if (oldMessage == null || conversation == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    val mCreate_user = "${PreferenceController.getPreferenceYHID()}"
    val mCreate_user_name = "${PreferenceController.getPreferenceYHXM()}"
    val mCreate_time = System.currentTimeMillis()

    val m = HistoryMessageModel.Message()
    m.id = BigInteger("0")
    m.rongcloud_message_id = "0"
    m.create_user = mCreate_user
    m.create_user_name = mCreate_user_name
    m.create_time = BigInteger("" + mCreate_time)
    m.is_read = "1"
    m.recall = "0"
    m.mark = "1"
    m.type = "2"
    // oldMessage was null-checked above, so these !! calls cannot throw here.
    m.file_url = oldMessage!!.file_url
    m.file_duration = oldMessage!!.file_duration
    m.file_name = oldMessage!!.file_name
    m.file_type = oldMessage!!.file_type
    m.file_size = oldMessage!!.file_size

    // 下载文件
    downloadVoiceFile(conversation, m)
  }


  /**
   * A missing conversation or message counts the unit down instead of downloading.
   */
  private fun downloadVoiceFile(conversation: ConversationModel.Conversation?, historyMessageModel: HistoryMessageModel.Message?) {
    if (conversation == null || historyMessageModel == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    // What happens after the download is left to DownloadVoiceTaskCallback, which gets this
    // activity, the target and the prepared record.
    FileDownLoadHelper.getInstance().download(this, historyMessageModel.file_url, true, DownloadVoiceTaskCallback(this, conversation, historyMessageModel))
  }

  /**
   * Builds the type "2" save request from the prepared record. m must be non-null, or the
   * file_duration read throws.
   */
  internal fun saveVoiceMessage(conversation: ConversationModel.Conversation?, m: HistoryMessageModel.Message?) {
    val msg = SaveMessageModel.Message()
    msg.type = "2"
    // rongcloud_message_id is whatever the record holds at this point; this method does not set
    // it.
    msg.rongcloud_message_id = m?.rongcloud_message_id
    msg.file_url = m?.file_url
    msg.file_duration = m!!.file_duration
    msg.file_name = m!!.file_name
    msg.file_type = m!!.file_type
    msg.file_size = m!!.file_size

    val model = SaveMessageModel()
    model.conversationId = BigInteger(conversation!!.conversationId)
    model.message = msg

    IMNet.saveMessage(model, object : ABSHttpCallback() {
      override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }

      override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }
    })
  }

  /**
   * Image copies use type "1" and also carry content, width and height from the original.
   */
  internal fun sendImageMessage(oldMessage: HistoryMessageModel.Message?, conversation: ConversationModel.Conversation?) {
    if (oldMessage == null || conversation == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    val mCreate_user = "${PreferenceController.getPreferenceYHID()}"
    val mCreate_user_name = "${PreferenceController.getPreferenceYHXM()}"
    val mCreate_time = System.currentTimeMillis()

    val m = HistoryMessageModel.Message()
    m.id = BigInteger("0")
    m.rongcloud_message_id = "0"
    m.create_user = mCreate_user
    m.create_user_name = mCreate_user_name
    m.create_time = BigInteger("" + mCreate_time)
    m.is_read = "1"
    m.recall = "0"
    m.mark = "1"
    m.type = "1"
    m.content = oldMessage!!.content
    m.file_url = oldMessage!!.file_url
    m.file_name = oldMessage!!.file_name
    m.file_type = oldMessage!!.file_type
    m.file_size = oldMessage!!.file_size
    m.width = oldMessage!!.width
    m.height = oldMessage!!.height

    // 下载文件
    downloadImageFile(conversation, m)
  }


  /**
   * Same guard as the voice path; on success the download is handed to DownloadImageTaskCallback.
   */
  private fun downloadImageFile(conversation: ConversationModel.Conversation?, historyMessageModel: HistoryMessageModel.Message?) {
    if (conversation == null || historyMessageModel == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    FileDownLoadHelper.getInstance().download(this, historyMessageModel.file_url, true, DownloadImageTaskCallback(this, conversation, historyMessageModel))
  }

  /**
   * Saves type "1" with the image size fields; both server outcomes count down under lock.
   */
  internal fun saveImageMessage(conversation: ConversationModel.Conversation?, m: HistoryMessageModel.Message?) {
    val msg = SaveMessageModel.Message()
    msg.type = "1"
    msg.rongcloud_message_id = m?.rongcloud_message_id
    msg.content = m?.content
    msg.file_url = m?.file_url
    msg.file_name = m?.file_name
    msg.file_type = m?.file_type
    msg.file_size = m!!.file_size
    msg.width = m!!.width
    msg.height = m!!.height

    val model = SaveMessageModel()
    model.conversationId = BigInteger(conversation!!.conversationId)
    model.message = msg

    IMNet.saveMessage(model, object : ABSHttpCallback() {
      override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }

      override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }
    })
  }

  /**
   * Video copies use type "3" and carry duration, size and dimensions from the original.
   */
  internal fun sendVideoMessage(oldMessage: HistoryMessageModel.Message?, conversation: ConversationModel.Conversation?) {
    if (oldMessage == null || conversation == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    val mCreate_user = "${PreferenceController.getPreferenceYHID()}"
    val mCreate_user_name = "${PreferenceController.getPreferenceYHXM()}"
    val mCreate_time = System.currentTimeMillis()

    val m = HistoryMessageModel.Message()
    m.id = BigInteger("0")
    m.rongcloud_message_id = "0"
    m.create_user = mCreate_user
    m.create_user_name = mCreate_user_name
    m.create_time = BigInteger("" + mCreate_time)
    m.is_read = "1"
    m.mark = "1"
    m.recall = "0"
    m.type = "3"
    m.content = oldMessage!!.content
    m.file_url = oldMessage!!.file_url
    m.file_name = oldMessage!!.file_name
    m.file_duration = oldMessage!!.file_duration
    m.file_type = oldMessage!!.file_type
    m.file_size = oldMessage!!.file_size
    m.width = oldMessage!!.width
    m.height = oldMessage!!.height

    // 下载文件
    downloadVideoFile(conversation, m)
  }


  private fun downloadVideoFile(conversation: ConversationModel.Conversation?, historyMessageModel: HistoryMessageModel.Message?) {
    if (conversation == null || historyMessageModel == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    // DownloadVideoTaskCallback takes the record before the conversation, the reverse of the voice
    // and image callbacks.
    FileDownLoadHelper.getInstance().download(this, historyMessageModel.file_url, true, DownloadVideoTaskCallback(this, historyMessageModel, conversation))
  }

  /**
   * Saves type "3"; m and conversation must be non-null because of the !! reads.
   */
  internal fun saveVideoMessage(conversation: ConversationModel.Conversation?, m: HistoryMessageModel.Message?) {
    val msg = SaveMessageModel.Message()
    msg.type = "3"
    msg.rongcloud_message_id = m?.rongcloud_message_id
    msg.content = m?.content
    msg.file_url = m?.file_url
    msg.file_name = m?.file_name
    msg.file_type = m?.file_type
    msg.file_size = m!!.file_size
    msg.file_duration = m!!.file_duration
    msg.width = m!!.width
    msg.height = m!!.height

    val model = SaveMessageModel()
    model.conversationId = BigInteger(conversation!!.conversationId)
    model.message = msg

    IMNet.saveMessage(model, object : ABSHttpCallback() {
      override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }

      override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }
    })
  }

  /**
   * File copies use type "5" and carry only the file fields, with no content or dimensions.
   */
  internal fun sendFileMessage(oldMessage: HistoryMessageModel.Message?, conversation: ConversationModel.Conversation?) {
    if (oldMessage == null || conversation == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    val mCreate_user = "${PreferenceController.getPreferenceYHID()}"
    val mCreate_user_name = "${PreferenceController.getPreferenceYHXM()}"
    val mCreate_time = System.currentTimeMillis()

    val m = HistoryMessageModel.Message()
    m.id = BigInteger("0")
    m.rongcloud_message_id = "0"
    m.create_user = mCreate_user
    m.create_user_name = mCreate_user_name
    m.create_time = BigInteger("" + mCreate_time)
    m.is_read = "1"
    m.mark = "1"
    m.recall = "0"
    m.type = "5"
    m.file_url = oldMessage!!.file_url
    m.file_name = oldMessage!!.file_name
    m.file_type = oldMessage!!.file_type
    m.file_size = oldMessage!!.file_size

    // 下载文件
    downloadFileFile(conversation, m)
  }


  /**
   * Same guard and hand-off as the other downloads, through DownloadFileTaskCallback with the
   * record first.
   */
  private fun downloadFileFile(conversation: ConversationModel.Conversation?, historyMessageModel: HistoryMessageModel.Message?) {
    if (conversation == null || historyMessageModel == null) {
      synchronized(lock) {
        if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
        if (sendMessageCount.get() == 0) {
          sendComplete()
        }
      }
      return
    }
    FileDownLoadHelper.getInstance().download(this, historyMessageModel.file_url, true, DownloadFileTaskCallback(this, historyMessageModel, conversation))
  }

  /**
   * Saves type "5"; unlike the other save methods, it falls back to currentConversation when no
   * target is given.
   */
  internal fun saveFileMessage(conversation: ConversationModel.Conversation?, m: HistoryMessageModel.Message?) {
    val msg = SaveMessageModel.Message()
    msg.type = "5"
    msg.rongcloud_message_id = m?.rongcloud_message_id
    msg.file_url = m?.file_url
    msg.file_name = m?.file_name
    msg.file_type = m?.file_type
    msg.file_size = m!!.file_size

    val model = SaveMessageModel()
    // Example: with conversation null and currentConversation id "42", the record is saved under
    // 42.
    model.conversationId = BigInteger((conversation ?: currentConversation)!!.conversationId)
    model.message = msg

    IMNet.saveMessage(model, object : ABSHttpCallback() {
      override fun onSuccess(data: Any?) {
        super.onSuccess(data)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }

      override fun onFailure(code: Long, msg: String?) {
        super.onFailure(code, msg)
        synchronized(lock) {
          if (sendMessageCount.get() > 0) sendMessageCount.set(sendMessageCount.get() - 1)
          if (sendMessageCount.get() == 0) {
            sendComplete()
          }
        }
      }
    })
  }

  /**
   * Can be called from network, download or pool threads, so all of its work is posted to the UI
   * thread.
   */
  internal fun sendComplete() {
    this@ReplayMessageActivity.runOnUiThread {
      // When isHaveCurrentConversation is false, no event is posted and the screen just closes.
      if (isHaveCurrentConversation) {
        // A known last message gives the full event: its type, target, message id and object name.
        if (lastMessage != null) {
          val event = AllNewMessageEvent()
          event.conversationType = lastMessage!!.conversationType
          event.targetId = "${lastMessage!!.targetId}"
          event.messageId = "${lastMessage!!.messageId}"
          event.objectName = lastMessage!!.objectName

          RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CENTER_PUSH_INFO, event))
        }
        // Without a last message, the event is built from currentConversation, using the same
        // "2"/"3" rule for GROUP, and carries no message id.
        if (lastMessage == null && currentConversation != null) {
          val event = AllNewMessageEvent()
          event.conversationType = if (currentConversation!!.conversationType.equals("2") ||
              currentConversation!!.conversationType.equals("3"))
            Conversation.ConversationType.GROUP
          else
            Conversation.ConversationType.PRIVATE
          event.targetId = "${currentConversation!!.targetId}"

          RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CENTER_PUSH_INFO, event))
        }
      }
      // The activity is finished before the progress indicator is closed, in both the event and
      // no-event cases.
      finish()
      closeProgress()
    }
  }

  override fun useGetLayoutId(): Boolean {
    return true
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_replay_message
  }

}
