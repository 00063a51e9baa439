/*
 * Screen for writing a report text, whose length is shown against 200, and for picking up to nine
 * pictures in a four-column grid. selectedPictureList backs the adapter and always ends with a
 * disabled placeholder tile; tapping that tile opens the picker, and the picked pictures are
 * merged back in before it. Submitting checks that the text is non-empty, shows progress and posts
 * message 1001 to eventHandler with a five-second delay, and eventHandler then runs doCommit. A
 * successful request closes the screen, while a failure allows another try.
 */
package com.ixrirex.firstgrid.im.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.YHNet
import com.ixrirex.firstgrid.commontools.MatisseHelper
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter
import com.ixrirex.firstgrid.ui.recycler.GridItemDecoration

import java.util.ArrayList
import java.util.HashMap

class ComplaintAndReportActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback,
    View.OnClickListener {

    private var adapter: ComplaintAndReportAdapter? = null

    /**
     * Holds the picture tiles plus the trailing placeholder, so the number of chosen pictures is
     * always size - 1.
     */
    private val selectedPictureList = ArrayList<ComplaintAndReportAdapter.ItemBean>()

    /**
     * Guards against repeated submits: it is set in commit and cleared only on request failure, so
     * it stays set during the five-second wait and the request.
     */
    private var isCommit = false

    override fun beforeSetContentView() {
        super.beforeSetContentView()

        StatusBarUtils.setStatusBarColor(this.window, this.resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(this.window, true)
        // The placeholder is added here, before afterSetContentView builds the adapter, so the
        // list is never empty when tiles are bound or clicked.
        val itemBean = ComplaintAndReportAdapter.ItemBean()
        itemBean.isEnable = false
        selectedPictureList.add(itemBean)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()

        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(this)

        // Four columns, with transparent 8dp gaps between tiles and no divider after the last one.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridItemDecoration.Builder(this)
            .color(R.color.transparent)
            .size(DensityUtil.dip2px(this, 8f))
            .showLastDivider(false)
            .build())

        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()

        adapter = ComplaintAndReportAdapter(this, selectedPictureList)

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        adapter?.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                Log.e("ComplaintReportActivity", "onItemClick: " + position + ", " + selectedPictureList[position].isEnable)

                hideSoftInputWindow()

                // The last, disabled item is the "add picture" entry
                if (!selectedPictureList[position].isEnable) {
                    // Size counts the placeholder, so a size of 10 means nine pictures are already
                    // chosen.
                    if (selectedPictureList.size > 9) {
                        ToastUtil.showToast("最多可选择9张图片")
                        return
                    }

                    // Passes the remaining slots: with 3 pictures the size is 4, so the picker may
                    // return 9 - 3 = 6 more.
                    MatisseHelper.toMatisse(this@ComplaintAndReportActivity, 9 - (selectedPictureList.size - 1))
                }
            }
        })

        findViewById<FGEditText>(R.id.et_complaint).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length over 200; the watcher only reports the count.
                findViewById<FGTextView>(R.id.tv_edit_count).text = findViewById<FGEditText>(R.id.et_complaint).text.length.toString() + "/200"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        findViewById<FGTextView>(R.id.btn_commit).setOnClickListener(this)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops a pending delayed submit, so doCommit cannot fire after the screen is gone.
        eventHandler.removeMessages(1001)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint_report
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun onBackClick() {
        hideSoftInputWindow()
        finish()
    }

    override fun onRightClick() {
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.ixrirex.firstgrid_android.R.id.btn_commit -> {
                hideSoftInputWindow()

                // Empty text stops here with a toast, so pictures alone are not enough to submit.
                if (TextUtils.isEmpty(findViewById<FGEditText>(R.id.et_complaint).text.toString())) {
                    ToastUtil.showToast("请输入举报内容")
                    return
                }

                commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with REQUEST_CODE_CHOOSE are picture picks. Other codes go to the base class.
        if (requestCode == MatisseHelper.REQUEST_CODE_CHOOSE) {
            MatisseHelper.getMatisseOriginalState(requestCode, resultCode, data)

            val lst = MatisseHelper.getMatissePathList(requestCode, resultCode, data)

            // A null or empty pick leaves the list and the counter unchanged.
            if (lst != null && lst.size > 0) {

                // The placeholder is kept aside, then re-appended last. Earlier pictures are
                // kept and the new pick is added after them.
                val lastItem = selectedPictureList[selectedPictureList.size - 1]

                selectedPictureList.removeAt(selectedPictureList.size - 1)

                // Blank paths are skipped, so the grid only gains tiles that have a file path.
                lst.forEach { item ->
                    if (TextUtils.isEmpty(item)) {
                        return@forEach
                    }

                    val itemBean = ComplaintAndReportAdapter.ItemBean()
                    itemBean.isEnable = true
                    itemBean.pictureFilePath = item

                    selectedPictureList.add(itemBean)
                }

                selectedPictureList.add(lastItem)

                adapter?.notifyDataSetChanged()

                // The picture count excludes the placeholder; for example, a size of 5 shows 4/9.
                findViewById<FGTextView>(R.id.tv_picture_count).text = "" + (selectedPictureList.size - 1) + "/9"
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Built at construction without an explicit Looper, so it runs on the looper of the
     * constructing thread; it reacts only to what == 1001.
     */
    private val eventHandler = object : Handler() {
        override fun dispatchMessage(msg: Message?) {
            super.dispatchMessage(msg)

            if (msg?.what == 1001) {
                doCommit()
            }
        }
    }

    private fun commit() {
        if (isCommit) return

        isCommit = true

        setProgressBar("", false)

        // The request is not sent now but after 5000 ms, when eventHandler receives 1001.
        eventHandler.sendEmptyMessageDelayed(1001, 5000L)
    }

    private fun doCommit() {
        val params = HashMap<String, Any?>()
        // Sends one parameter, the stored preference ID under the key "ID".
        params["ID"] = PreferenceController.getPreferenceYHID()

        YHNet.yongHuChaXunWithParams(null, params, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)

                closeProgress()
                // Success leaves isCommit set, since the screen is finishing.
                finish()
            }

            override fun onFailure(state: Long, msg: String?) {
                super.onFailure(state, msg)

                closeProgress()
                // Clearing the flag lets the user tap submit again.
                isCommit = false
            }
        })
    }
}
