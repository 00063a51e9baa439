/*
 * Lets the user rename a group conversation and sends the new name through IMNet. The id and the
 * current title come from the launching intent, and a missing id ends the activity before its
 * content is set. The right navigation button submits the name. The clear button empties the field
 * and is shown only while it holds text. On success the new name goes back as the "title" extra
 * with RESULT_OK and the activity closes.
 */
package com.ixrirex.firstgrid.im.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import kotlinx.android.synthetic.main.activity_modify_group_name.*

class ModifyGroupNameActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback, TextWatcher, View.OnClickListener {
    // Cleared in onDestroy, so network callbacks that arrive later do nothing.
    private var isActivityAlive: Boolean = false
    // True while a rename request is in flight; it blocks a second submit and the back button.
    private var isModify: Boolean = false
    private var conversationId = ""
    private var title = ""

    override fun getLayoutId(): Int = R.layout.activity_modify_group_name
    override fun useGetLayoutId(): Boolean = true

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(this.window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(this.window, true)
        conversationId = intent.getStringExtra("conversationId")
        title = intent.getStringExtra("title")
        if (TextUtils.isEmpty(conversationId)) {
            finish()
            return
        }
        isActivityAlive = true
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        navigationView.setClickCallback(this)
        et_group_name.setText(Util.objectTostring(title))
        // Puts the cursor at the end of the current title.
        et_group_name.setSelection(Util.objectTostring(title).length)
        et_group_name.addTextChangedListener(this)
        btn_clear.setOnClickListener(this)
    }

    override fun onDestroy() {
        isActivityAlive = false
        super.onDestroy()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onBackClick() {
        if (isModify) return
        finish()
    }

    override fun onRightClick() {
        val name = et_group_name.text.toString()
        // An empty name is refused with a toast before the in-flight check, so the toast shows
        // even during a request.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.InputInfoCanNotBeEmpty))
            return
        }
        if (isModify) return
        isModify = true
        setProgressBar("")
        // Only the id and the new name are filled in; the other fields are sent as empty strings.
        IMNet.updateConversationInfo(conversationId,"","","",name,"",object : ABSHttpCallback(){
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) return
                val intent = Intent()
                intent.putExtra("title", name)
                setResult(Activity.RESULT_OK, intent)
                // finish only schedules the close, so closeProgress and the flag reset below still
                // run.
                finish()
                closeProgress()
                isModify = false
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                if (!isActivityAlive) return
                // On failure the activity stays open and keeps the typed name, so the user can
                // submit again.
                closeProgress()
                isModify = false
            }

        })
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            // Visibility follows the text after every edit, including the setText in onClick; the
            // initial setText in onActivityCreate runs before the listener is added.
            if (s.isEmpty()) {
                btn_clear.visibility = View.GONE
            } else {
                btn_clear.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == com.ixrirex.firstgrid_android.R.id.btn_clear) {
            // Emptying the field also hides this button through afterTextChanged.
            et_group_name.setText("")
        }
    }
}
