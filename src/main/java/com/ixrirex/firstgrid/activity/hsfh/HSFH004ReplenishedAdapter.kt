/*
 * Binds each AppendsBean into an hsfh004_item_replenished row. The code, SPPH value and
 * specification each get a localized label prefix, and the name is shown as is. It also shows the
 * recycle, append and over quantities as text. Unlike the two commodity adapters, this row shows
 * SPPH but no template quantity.
 */
package com.ixrirex.firstgrid.activity.hsfh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Constants
import com.ixrirex.firstgrid.model.CRKModel034.AutoAppendDetailsBean.AppendsBean

class HSFH004ReplenishedAdapter(data: List<AppendsBean>) : BaseQuickAdapter<AppendsBean, BaseViewHolder>(R.layout.hsfh004_item_replenished, data) {

    override fun convert(helper: BaseViewHolder, item: AppendsBean?) {
        // Keeping the holder out of recycling means each row's views belong to that row alone.
        helper.setIsRecyclable(false)
        // A null item skips all binding, leaving the inflated layout untouched.
        if (item != null) {
            helper.setText(com.ixrirex.firstgrid_android.R.id.tv_SPBH, Constants.mContext.getString(R.string.GoodsCodeNum) + item.getSPBH())
            helper.setText(com.ixrirex.firstgrid_android.R.id.tv_SPPH, Constants.mContext.getString(R.string.phwz) + item.getSPPH())
            helper.setText(R.id.tv_SPMC, item.getSPMC())
            helper.setText(R.id.tv_SPMS, Constants.mContext.getString(R.string.specification_model) + item.getSPMS())
            helper.setText(R.id.tv_qualified_goods_count, "" + item.getRecycle_qty())
            helper.setText(R.id.tv_replenished_goods_count, "" + item.getAppend_qty())
            helper.setText(R.id.tv_remainder_goods_count, "" + item.getOver_qty())
        }
    }
}
