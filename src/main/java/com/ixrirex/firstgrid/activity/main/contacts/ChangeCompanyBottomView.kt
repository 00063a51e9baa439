/*
 * Bottom popup that lists the given companies through ChangeCompanyAdapter. The confirm tap posts
 * the chosen CompanyBean on RxBus under EVENT_CHANGE_COMPANY, then closes the popup.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import com.ixrirex.firstgrid.commontools.event.EVENT_CHANGE_COMPANY
import com.lxj.xpopup.core.BottomPopupView
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.ixrirex.firstgrid.R
import kotlinx.android.synthetic.main.bottom_view_change_company.view.*

/**
 * 类ChangeCompanyBottomView的实现描述：选择企业底部弹窗
 */
class ChangeCompanyBottomView(context: Context, val list:MutableList<CompanyBean>) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.bottom_view_change_company
    }

    override fun onCreate() {
        super.onCreate()
        val adapter = ChangeCompanyAdapter(context, list)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
        tv_confirm.rxClick {
            // Posts only for an index inside the list other than 0. At the starting index 0, a tap
            // does nothing and the popup stays open.
            if (adapter.selectedItem != -1 && adapter.selectedItem != 0 && adapter.selectedItem < list.size ){
                RxBus.getInstance().post(BaseEvent(EVENT_CHANGE_COMPANY,list[adapter.selectedItem]))
                dismiss()
            }
        }
    }
}
