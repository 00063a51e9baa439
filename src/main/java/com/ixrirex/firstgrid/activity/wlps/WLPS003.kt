/*
 * Shows the images attached to one record in a three-column grid and, when the intent allows it,
 * lets the user add photos and save them back. loadData fills itemList and a snapshot loadList
 * with the same model objects. The right button moves step from 0 to 1, marks every model as
 * editable and inserts an add tile at index 0; the back button in step 1 restores the snapshot.
 * New photos arrive through onActivityResult, and saving runs commit, then uploadFile, which
 * uploads each new local file and calls commitData once every upload has answered. commitData
 * either builds annex maps directly or, when a targetId is present, sends each image as a group
 * message first, and finalUploadAttachFile posts the annexes and closes the screen.
 */
package com.ixrirex.firstgrid.activity.wlps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.obtano.common.imageViewer.ImageShowActivity
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ToastUtils
import com.elnora.media_player.audio.AudioPlayerManager
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.image.CustomImageShowActivity
import com.ixrirex.firstgrid.commontools.MatisseHelper
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.model.UploadFileResultModel
import com.ixrirex.firstgrid.im.utils.ImageUtils
import com.ixrirex.firstgrid.model.tablemodel.WDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseDialog2
import com.ixrirex.firstgrid.ui.recycler.GridItemDecoration

import io.rong.common.FileUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import java.io.File

import kotlinx.android.synthetic.main.activity_wlps003.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own navigation click callback, so onBackClick and onRightClick drive the switch
 * between viewing and editing.
 */
class WLPS003 : BaseActivity(), BaseNavigationViewNew.ClickCallback {

    /**
     * Set in onCreate and cleared in onDestroy; network callbacks check it and return early, so
     * they do not touch views or finish after the screen is gone.
     */
    private var isActivityAlive = false
    private var adapter: WLPS003Adapter? = null

    /**
     * Created on the first tap of the add tile and reused afterwards, so its item listener is
     * attached only once.
     */
    internal var dialog: BottomChooseDialog? = null // 图片来源选择

    /**
     * Read from the intent extra of the same name; when false the edit label is blank,
     * onRightClick and commit return at once, and picked items are marked not editable.
     */
    private var isUpload: Boolean = false
    /**
     * 0 while viewing and 1 while editing; onRightClick moves 0 to 1 and onBackClick moves 1 back
     * to 0.
     */
    private var step: Int = 0
    /**
     * Sent as dataId when loading and converted with toInt when posting annexes, so it must hold
     * decimal text.
     */
    private var GUID = ""
    /**
     * Snapshot of the loaded items, used to restore itemList when editing is cancelled; it holds
     * the same model objects as itemList, so a flag changed on one shows in the other.
     */
    private var loadList = ArrayList<WLPS003AdapterItemModel>()
    /**
     * Backing list for the grid; in step 1 its first entry is the add tile, and picked photos are
     * appended at the end.
     */
    internal var itemList = ArrayList<WLPS003AdapterItemModel>()
    /**
     * Sent with the history request and again with the annex upload.
     */
    private val orderId: String? by lazy {
        intent.getStringExtra("orderId")
    }

    /** 聊天对象的id */
    internal val targetId: String? by lazy {
        intent.getStringExtra("targetId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wlps003)

        StatusBarUtils.setStatusBarColor(
            window,
            resources.getColor(R.color.color_main_title), false
        )

        StatusBarUtils.setStatusBarLightMode(window, true)

        isActivityAlive = true

        isUpload = intent.getBooleanExtra("isUpload", false)
        GUID = intent.getStringExtra("GUID")


        // initUI runs first so the adapter and views exist when the load callback updates them.
        initUI()

        loadData()
    }

    override fun onDestroy() {
        // Cleared before super, so callbacks that arrive later see the screen as gone.
        isActivityAlive = false
        super.onDestroy()
    }

    private fun initUI() {
        navigationView.setStrTitle(getString(R.string.view_pictures))

        // Only screens opened with isUpload show an edit label; the others get a blank one.
        if (isUpload) {
            navigationView.setStrBtnRight(getString(R.string.edit))
        } else {
            navigationView.setStrBtnRight("")
        }
        navigationView.setClickCallback(this)

        // Three columns with a transparent 6 dp gap drawn between cells, including after the last
        // row.
        recycler_view.layoutManager = GridLayoutManager(this, 3)
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view
            .addItemDecoration(
                GridItemDecoration.Builder(this)
                    .color(R.color.transparent)
                    .size(DensityUtil.dip2px(this, 6f))
                    .showLastDivider(true)
                    .build()
            )

        adapter = WLPS003Adapter(this, itemList)

        adapter?.setOnItemClickListener(object :
            WLPS003Adapter.OnItemClickListener {
            override fun onItemClicked(position: Int) {

                // The position indexes itemList directly, which in edit mode includes the add tile
                // at 0.
                val resourceInfoModel = itemList[position]

                if (resourceInfoModel.isUpload) {
                    // In edit mode the add tile is the entry with no fileId and no local path; any
                    // other entry opens the viewer.
                    if (resourceInfoModel.fileId == null && TextUtils.isEmpty(resourceInfoModel.localFilePath)) {
                        // 添加模块单项点击事件
                        if (itemList.size > 9) {
                            ToastUtils.showShort("最多可上传9张图片")
                        } else {
                            if (dialog == null) {
                                dialog = BottomChooseDialog(this@WLPS003)
                                dialog?.setItemClickListener(object :
                                    BaseBottomChooseDialog2.OnItemClickListener<String> {
                                    override fun onItemClick(position: Int, reuslt: String?) {
                                        // Positions 0 and 1 match the first two rows built in
                                        // BottomChooseDialog.loadData; position 2, cancel, does
                                        // nothing here.
                                        if (position == 0) {
                                            // 拍照
                                            if (!checkCameraPermissions()) {
                                                return
                                            }
                                            MatisseHelper.takePhoto(this@WLPS003)
                                        } else if (position == 1) {
                                            // 从相册中选择
                                            val maxSelectable =
                                                10 - itemList.size
                                            MatisseHelper.toMatisse(
                                                this@WLPS003,
                                                maxSelectable,
                                                false,
                                                false
                                            )
                                        }
                                    }
                                })
                            }

                            dialog?.show()
                        }
                    } else {
                        // The viewer lists skip the add tile; each kept entry adds its URL, or its
                        // local path while it has no URL yet, plus a matching ImageBean.
                        val imageBeanList = ArrayList<ImageShowActivity.ImageBean>()
                        var urlList = ArrayList<String>()


                        var isContainAdd = false
                        for (menuBean in itemList) {

                            if (!menuBean.add) {
                                if (menuBean.url != null) {
                                    urlList.add(menuBean.url)
                                } else {
                                    urlList.add(menuBean.localFilePath)
                                }

                                val imageBean = ImageShowActivity.ImageBean()
                                // Every bean gets the same fixed geometry: left edge, top at the
                                // screen height, zero width and height.
                                imageBean.left = 0
                                imageBean.top = DensityUtil.getScreenH(mContext)
                                imageBean.width = 0
                                imageBean.height = 0

                                imageBeanList.add(imageBean)
                            } else {
                                isContainAdd = true
                            }

                        }

                        // With the add tile at index 0 every later entry sits one place lower in
                        // the viewer list; e.g. tapping position 2 in [add, A, B] opens B at
                        // viewer index 1.
                        CustomImageShowActivity.startImageActivity(
                            this@WLPS003, imageBeanList,
                            urlList, if (isContainAdd) position - 1 else position
                        )
                    }
                } else {
                    // Outside edit mode the same skip-and-shift logic builds the viewer lists.
                    val imageBeanList = ArrayList<ImageShowActivity.ImageBean>()
                    var urlList = ArrayList<String>()


                    var isContainAdd = false
                    for (menuBean in itemList) {

                        if (!menuBean.add) {
                            if (menuBean.url != null) {
                                urlList.add(menuBean.url)
                            } else {
                                urlList.add(menuBean.localFilePath)
                            }

                            val imageBean = ImageShowActivity.ImageBean()
                            imageBean.left = 0
                            imageBean.top = DensityUtil.getScreenH(mContext)
                            imageBean.width = 0
                            imageBean.height = 0

                            imageBeanList.add(imageBean)
                        } else {
                            isContainAdd = true
                        }

                    }

                    CustomImageShowActivity.startImageActivity(
                        this@WLPS003, imageBeanList,
                        urlList, if (isContainAdd) position - 1 else position
                    )
                }


            }
        })

        recycler_view.adapter = adapter
    }

    /**
     * In step 1 this cancels editing: the loaded snapshot replaces itemList, which drops the add
     * tile and any photos picked but not saved; in step 0 it leaves the screen.
     */
    override fun onBackClick() {
        if (step == 1) {
            setProgressBar("")
            navigationView.setStrTitle(getString(R.string.view_pictures))

            navigationView.setStrBtnRight(getString(R.string.edit))


            step = 0

            itemList.clear()
            itemList.addAll(loadList);

            // These objects are shared with loadList, so clearing the flag here also undoes the
            // change made in onRightClick.
            for (model in itemList) {
                model.isUpload = false
            }

            adapter?.notifyDataSetChanged()

            // The empty message returns only when nothing was loaded from the server.
            if (loadList.size == 0) {
                tv_no_data.visibility = View.VISIBLE
            }

            closeProgress()
        } else {
            finish()
        }
    }

    /**
     * In step 0 it opens edit mode; in step 1 the same button saves.
     */
    override fun onRightClick() {
        if (!isUpload) return

        if (step == 0) {
            setProgressBar("")

            navigationView.setStrTitle(getString(R.string.upload_pictures))

            navigationView.setStrBtnRight(getString(R.string.done))

            step = 1

            // Marking each model editable lets the click handler and adapter treat them as
            // editable entries.
            for (model in itemList) {
                model.isUpload = true
            }


            val itemBeanNew = WLPS003AdapterItemModel()
            itemBeanNew.add = true
            itemBeanNew.isUpload = true

            // The add tile goes first, which is why taps and the viewer index shift by one in edit
            // mode.
            itemList.add(0, itemBeanNew)

            adapter?.notifyDataSetChanged()

            closeProgress()

            // After the insert the list holds at least the add tile, so the empty message is
            // hidden whenever editing starts.
            if (itemList.size > 0) {
                tv_no_data.visibility = View.INVISIBLE
            }
        } else {
            commit()
        }


    }


    /**
     * Returns true below API 23 or when storage write and camera are both granted; otherwise it
     * requests only the missing ones under request code 1102 and returns false.
     */
    internal fun checkCameraPermissions(): Boolean {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            val permissionList = ArrayList<String>()

            if (ContextCompat.checkSelfPermission(
                    this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (ContextCompat.checkSelfPermission(
                    this
                    , Manifest.permission.CAMERA
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(Manifest.permission.CAMERA)
            }

            if (permissionList.isNotEmpty())  //有未授予的权限时申请
            {
                ActivityCompat.requestPermissions(
                    this
                    , permissionList.toTypedArray()
                    , 1102
                )
                return false
            }
            return true

        } else {
            return true
        }
    }


    /**
     * Camera and album results from Matisse are read here; each path ending in png, jpg, jpeg,
     * webp or gif, lower or upper case, becomes a new item at the end of itemList.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        MatisseHelper.getMatisseOriginalState(requestCode, resultCode, data)
        // Set on the first rejected path, so the warning toast shows once per result rather than
        // once per file.
        var attentionPhotosAndVideo = false
        var paths = MatisseHelper.getMatissePathList(requestCode, resultCode, data)
        if (paths != null && paths.size > 0) {
            for (path in paths) {
                if ((!TextUtils.isEmpty(path)) && (path.endsWith(".png")
                            || path.endsWith(".PNG") || path.endsWith(".jpg")
                            || path.endsWith(".JPG")
                            || path.endsWith(".jpeg")
                            || path.endsWith(".JPEG")
                            || path.endsWith(".webp")
                            || path.endsWith(".WEBP")
                            || path.endsWith(".gif")
                            || path.endsWith(".GIF"))
                ) {
                    val resourceInfoModel = WLPS003AdapterItemModel()
                    // Takes the screen's isUpload flag, not the current step.
                    resourceInfoModel.isUpload = isUpload
                    // The item has a local path and no URL, which is what uploadFile looks for.
                    resourceInfoModel.localFilePath = path

                    itemList.add(resourceInfoModel)
                } else if (!attentionPhotosAndVideo) {
                    attentionPhotosAndVideo = true
                }
            }

            // The list is refreshed once after all accepted paths are appended.
            adapter?.notifyDataSetChanged()

            if (attentionPhotosAndVideo) {
                // 注意：视频/非 （png、jpg、webp、gif）照片
                ToastUtils.showShort("目前不支持视频和非（png、jpg、webp、gif）照片")
            }
        }
    }

    /**
     * 上传图片文件至文件服务
     */
    fun uploadImageFile(
        currentConversation: ConversationModel.Conversation?,
        historyMessage: HistoryMessageModel.Message?,
        position: Int?
    ) {
        // Returns early when the message has no upload path or the file is gone; otherwise it
        // clears the failed flag and describes the file in a WDB with its name, the organisation
        // id and creator id from preferences, before calling IMNet.uploadFile.
        val imagePath = historyMessage?.uploadFilePath
        val file_name = historyMessage?.file_name

        if(TextUtils.isEmpty(imagePath)){
            return
        }

        val file = File(imagePath)
        if (!file.exists()) {
            return
        }

        historyMessage?.setUploadFileFailed(false)

        /** 文件对象 */
        val wdb = WDB()
        wdb.setWDMC(file_name)

        wdb.setSSJXSID(Util.objectTostring(PreferenceController.getPreferenceSSJG()))
        wdb.setCJR(PreferenceController.getPreferenceYHID())

        IMNet.uploadFile(
            imagePath,
            file_name,
            wdb,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)


                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)


                }
            })
    }

    private fun loadData() {
        // The progress bar is closed by each outcome of the request below.
        setProgressBar("")

        val params = HashMap<String, String>()
        // The same business id 10176 is sent again by finalUploadAttachFile.
        params.put("businessId", "10176")
        params.put("dataId", GUID)

        IMNet.getHistoryMessageWithConversationFirst(
            orderId,
            "",
            arrayOf("1"),
            "1",
            1,
            15,
            params,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)

                    // Responses after onDestroy are dropped.
                    if (!isActivityAlive) return

                    if (data == null) {
                        tv_no_data.visibility = View.VISIBLE
                        closeProgress()
                        return
                    }

                    // Both lists are emptied before refilling, so a repeated load replaces rather
                    // than appends.
                    loadList!!.clear()
                    itemList!!.clear()

                    // The callback's data must be a HistoryMessageModel; the cast fails otherwise.
                    val historyMessageModel = data as HistoryMessageModel


                    if (historyMessageModel.dataList == null || historyMessageModel.dataList.size == 0) {

                        tv_no_data.visibility = View.VISIBLE
                        adapter?.notifyDataSetChanged()
                        closeProgress()
                        return
                    }


                    // Each message becomes a read-only item whose fileId is the message id as text
                    // and whose url is the file URL; these ids later feed annexId.
                    for (message in historyMessageModel.dataList) {
                        val model = WLPS003AdapterItemModel()
                        model.isUpload = false
                        model.fileId = message.id.toString()
                        model.url = message.file_url
                        itemList.add(model)
                    }

                    // The snapshot takes the same objects, not copies.
                    loadList.addAll(itemList)

                    adapter?.notifyDataSetChanged()


                    tv_no_data.visibility = View.GONE

                    closeProgress()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    if (!isActivityAlive) return

                    closeProgress()
                }
            })
    }

    private fun commit() {

        // Checked again, so saving cannot start on a view-only screen.
        if (!isUpload) return

        setProgressBar("", false)

        uploadFile()
    }

    /**
     * Collects new local files, uploads each one and hands over to commitData once every upload
     * has answered.
     */
    private fun uploadFile() {
        val needUpload = ArrayList<WLPS003AdapterItemModel>()
        var uploadedCount = 0
        for (model in itemList) {
            // Entries with a URL are already on the server; the add tile has no URL and no path,
            // so it is not collected either.
            if (model.url != null) {
                continue
            }

            if (!TextUtils.isEmpty(model.localFilePath) && File(model.localFilePath).exists()) {
                needUpload.add(model)
            }
        }

        // Uploads start together; uploadedCount counts answers of either kind, and the answer that
        // brings it to needUpload.size calls commitData, so commitData waits for the slowest
        // upload.
        if (needUpload.size > 0) {
            for (item in needUpload) {
                if (!File(item.localFilePath).exists()) {
                    continue
                }
                val wdb = WDB()
                if (item.localFilePath.endsWith(".png")
                    || item.localFilePath.endsWith(".PNG")
                    || item.localFilePath.endsWith(".jpg")
                    || item.localFilePath.endsWith(".JPG")
                    || item.localFilePath.endsWith(".jpeg")
                    || item.localFilePath.endsWith(".JPEG")
                    || item.localFilePath.endsWith(".webp")
                    || item.localFilePath.endsWith(".WEBP")
                    || item.localFilePath.endsWith(".gif")
                    || item.localFilePath.endsWith(".GIF")
                ) {
                    wdb.setWDMC(item.fileName)
                } else {
                    wdb.setWDMC(item.fileName)
                }


                wdb.setSSJXSID(Util.objectTostring(PreferenceController.getPreferenceSSJG()))
                wdb.setCJR(PreferenceController.getPreferenceYHID())


                val fileJsonString = HashMap<String, WDB>()
                fileJsonString.put("WDB", wdb)

                IMNet.uploadFile(
                    File(item.localFilePath).absolutePath, item.fileName,
                    wdb,
                    object :
                        ABSHttpCallback() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)

                            // Counted before any check, so empty responses still let commitData
                            // run.
                            uploadedCount++
                            if (data == null) {
                                if (uploadedCount == needUpload.size) {
                                    commitData()
                                }
                                return
                            }


                            var fileUrl = (data as UploadFileResultModel).url

                            if (TextUtils.isEmpty(fileUrl)) {
                                if (uploadedCount == needUpload.size) {
                                    commitData()
                                }
                                return
                            }

                            //文件路径
                            val start = fileUrl.lastIndexOf("/")
                            val end = fileUrl.lastIndexOf(".")

                            //文件名称
                            if (start != -1 && end != -1) {
                                fileUrl = fileUrl.substring(start + 1, end)
                                item.fileId = fileUrl
                                // data.url is the full URL, while fileUrl now holds only the
                                // trimmed name.
                                item.url = data.url
                            }

                            if (uploadedCount == needUpload.size) {
                                commitData()
                            }
                        }

                        // A failed item keeps a null url, so commitData skips it, but the counter
                        // still advances.
                        override fun onFailure(code: Long, msg: String?) {
                            super.onFailure(code, msg)


                            uploadedCount++
                            if (uploadedCount == needUpload.size) {
                                commitData()
                            }
                        }
                    })
            }
        } else {
            // Nothing new to upload, so the save goes straight to commitData.
            commitData()
        }
    }


    /**
     * Appends one annex map for an uploaded item: type 1, its name and URL, the message uId (empty
     * when there is no chat target), and a JPEG data URI preview under content.
     */
    fun getNewAnnexs(
        item: WLPS003AdapterItemModel,
        newAnnexs: ArrayList<HashMap<String, String>>,
        uId: String
    ) {
        val map = HashMap<String, String>()
        map.put("type", "1")
        map.put("file_name", item.fileName)
        map.put("file_url", item.url)
        map.put("rongcloud_message_id", uId)

        var content = ""
        val options = ImageUtils.getImageInfo(item.localFilePath)
        if (options != null) {
            // Images larger than 240 px on either side are decoded bounded by 240 x 240; e.g. 1000
            // x 500 takes this branch while 200 x 100 is decoded at full size.
            if (options.width > 240 || options.height > 240) {
                val bitmap = ImageUtils.getBitmapFromFile(item.localFilePath, 240, 240)
                if (bitmap != null) {
                    content =
                        "data:image/jpeg;base64," + ImageUtils.bitmapToBase64(
                            bitmap,
                            Bitmap.CompressFormat.JPEG
                        )
                }
            } else {
                val bitmap = ImageUtils.getBitmapFromFile(item.localFilePath)
                if (bitmap != null) {
                    content =
                        "data:image/jpeg;base64," + ImageUtils.bitmapToBase64(
                            bitmap,
                            Bitmap.CompressFormat.JPEG
                        )
                }
            }
        } else {
            // When the size cannot be read, the bounded decode is tried anyway.
            val bitmap = ImageUtils.getBitmapFromFile(item.localFilePath, 240, 240)
            if (bitmap != null) {
                content =
                    "data:image/jpeg;base64," + ImageUtils.bitmapToBase64(
                        bitmap,
                        Bitmap.CompressFormat.JPEG
                    )
            }
        }
        // content stays empty when no bitmap could be decoded.
        map.put("content", content)

        newAnnexs.add(map)
    }

    /**
     * Turns the items uploaded in this session into annex maps, sending each as a group image
     * message first when targetId is set, and decides when finalUploadAttachFile runs.
     */
    private fun commitData() {


        /** 需要上传的文件 */
        val newAnnexs = ArrayList<HashMap<String, String>>()
        val rongcloudMessageIdsMap = HashMap<String, String>()   // 通过融云发送的图片消息---<附件名称,uid>

        val rongcloudList = ArrayList<WLPS003AdapterItemModel>()
        run {
            for (item in itemList) {
                // Selects items uploaded in this session: they have a URL, are in edit mode, are
                // not the add tile and carry a local path.
                if (item.url != null && item.isUpload && !item.add && item.localFilePath != null) {
                    rongcloudList.add(item)
                }
            }
        }

        // tempCount is the number of group messages expected; the send callbacks compare their
        // success count with it.
        val tempCount = rongcloudList.size
        Log.e("CountCountCount", "" + tempCount)

        var countDown = 0
        // The same filter runs again, and index is the item's position in itemList, add tile
        // included.
        for ((index, item) in itemList.withIndex()) {
            if (item.url == null || !item.isUpload || item.add || item.localFilePath == null) {
                continue
            }

            // Without a chat target no message is sent and the annex gets an empty uId.
            if (TextUtils.isEmpty(targetId)) {
                val id = ""
                getNewAnnexs(item, newAnnexs, id)
            } else {
                val count = tempCount

                // Each send runs in its own coroutine started 500 ms times the item's itemList
                // position later; e.g. the item at index 3 waits 1500 ms, which spaces the sends
                // apart.
                GlobalScope.launch {
                    delay(500 * index.toLong())
                    Log.e("RSendImageMessage", "time: " + index)

                    // Images are copied into FirstGrid/image under external storage, which is
                    // created when absent.
                    val file = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "FirstGrid/image/")

                    if (!file.exists()) {
                        file.mkdirs()
                    }

                    // The copy is named by AudioPlayerManager's md5 of the path from its last
                    // slash on, slash included.
                    val index = item.localFilePath.lastIndexOf("/");
                    val url =
                        AudioPlayerManager.getInstance().md5(item.localFilePath.substring(index));

                    ImageUtils.getBitmapFromFile(item.localFilePath);


                    FileUtils.copyFile(
                        File(item.localFilePath), Environment.getExternalStorageDirectory().absolutePath + File.separator + "FirstGrid/image/",
                        url
                    );
                    // The item switches to the copy only when the copy exists; otherwise the
                    // original path is sent.
                    if (File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "FirstGrid/image/" + url).exists()) {
                        item.localFilePath =
                            File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "FirstGrid/image/" + url).absolutePath


                        Log.e("RSendImageMessage", "item.localFilePath: " + item.localFilePath)

                    }


                    // The same file Uri is passed for both image arguments, and the target is a
                    // GROUP conversation.
                    RongClientManager.getInstance().sendImageMessage(
                        Conversation.ConversationType.GROUP,
                        targetId,
                        Uri.fromFile(File(item.localFilePath)),
                        Uri.fromFile(File(item.localFilePath)),
                        true
                        , "", ""
                        , "",
                        object : RongIMClient.SendImageMessageCallback() {
                            override fun onAttached(message: Message?) {

                            }

                            override fun onSuccess(message: Message?) {
                                if (message != null) {
                                    // The map is keyed by file name and holds the message uId.
                                    rongcloudMessageIdsMap.put(item.fileName, message.uId)

                                    getNewAnnexs(item, newAnnexs, message.uId)

                                    countDown++
                                    Log.e("RongCOunt", "count" + count + "  countDown: " + countDown)
                                    // Only the success that brings countDown to count posts the
                                    // annexes, after every expected message has gone out.
                                    if (count == countDown) {
                                        finalUploadAttachFile(newAnnexs)
                                    }
                                }

                            }

                            override fun onProgress(message: Message?, progress: Int) {
                            }

                            override fun onError(
                                message: Message?,
                                errorCode: RongIMClient.ErrorCode?
                            ) {
                                // A failed send closes progress and finishes the screen.
                                Log.e("RSendImageMessage", "onError: " + errorCode?.name)

                                closeProgress()
                                finish()
                            }
                        })
                }
            }
        }


        // Without a chat target the annexes were built synchronously above and are posted now;
        // with one, posting waits for the send callbacks unless there is nothing to send.
        if (TextUtils.isEmpty(targetId)) {
            finalUploadAttachFile(newAnnexs)
        } else {
            // Only fileIds in the adapter's list that are numeric text are taken as annex ids.
            val annexId: MutableList<Int> =
                adapter?.wlps003List?.mapNotNull { it.fileId?.toIntOrNull() }?.toMutableList() ?: ArrayList()

            // With no new images the save only needs to post when numeric annex ids remain; with
            // none at all the screen just closes.
            if (tempCount == 0) {
                if (annexId.size == 0) {
                    //说明没有从相册中选择图片，且没有操作执行
                    closeProgress()

                    finish()
                } else {
                    //网络调上传接口
                    finalUploadAttachFile(newAnnexs)
                }
            }


        }


    }


    /**
     * 上传附件
     */
    internal fun finalUploadAttachFile(newAnnexs: ArrayList<HashMap<String, String>>) {

        // annexId lists the kept server files as every numeric fileId in the adapter's list, so
        // loaded items count by message id while names from uploadFile count only when numeric.
        val annexId: MutableList<Int> =
            adapter?.wlps003List?.mapNotNull { it.fileId?.toIntOrNull() }?.toMutableList() ?: ArrayList()


        // Nothing new and nothing kept means there is nothing to post.
        if (newAnnexs.size == 0 && annexId.size == 0) {
            //说明没有从相册中选择图片，且没有操作执行
            closeProgress()

            finish()
            return
        }

        // Posts with business id 10176 and GUID as the data id, both converted to Int, so GUID
        // must be decimal text or toInt throws.
        IMNet.uploadAttachFile(
            orderId
            , "10176".toInt(),
            GUID.toInt(),
            annexId,
            newAnnexs,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)

                    if (!isActivityAlive) return

                    closeProgress()
                    // RESULT_OK is set only on success, so the caller can tell a saved change from
                    // a failed one.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    if (!isActivityAlive) return

                    closeProgress()
                    finish()
                }
            })
    }

    /**
     * Fills the chooser with three rows in fixed order, take photo, choose from album, cancel; the
     * click handler in initUI depends on that order. modelsAll holds the labels and objectsAll the
     * matching styled rows, the last one in the return colour.
     */
    class BottomChooseDialog(context: Activity) : BaseBottomChooseDialog2<String>(context) {

        override fun loadData() {
            isLoading = true
            // Both lists are cleared first, so a reload does not add the rows twice.
            modelsAll!!.clear()
            modelsAll!!.add("拍照")
            modelsAll!!.add("从手机相册中选择")
            modelsAll!!.add("取消")

            objectsAll.clear()


            var model: BaseBottomChooseDialog2.ItemModel = BaseBottomChooseDialog2.ItemModel()
            model.setContent("拍照")
            model.setColor(context.resources.getColor(R.color.colorWenzi1))
            objectsAll.add(model)

            model = BaseBottomChooseDialog2.ItemModel()
            model.setContent("从手机相册中选择")
            model.setColor(context.resources.getColor(R.color.colorWenzi1))
            objectsAll.add(model)

            model = BaseBottomChooseDialog2.ItemModel()
            model.setContent("取消")
            model.setColor(context.resources.getColor(R.color.return_color))
            objectsAll.add(model)
            adapter?.notifyDataSetChanged()
        }
    }

}
