/*
 * Binds each CommoditiesBean into an hsfh004_item_need_replenish row. It shows the labelled code
 * and specification and the plain name. It also shows four quantities as text: recycle, append,
 * stock and template. Label strings are read through Constants.mContext.
 */
package com.ixrirex.firstgrid.activity.hsfh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Constants
import com.ixrirex.firstgrid.model.CRKModel034.AutoAppendDetailsBean.CommoditiesBean

////////////////////////////////////////////////////////////////////////
////////////////////////需要补货的商品明细////////////////////////////////
////////////////////////////////////////////////////////////////////////
class HSFH004NeedReplenishAdapter(data: List<CommoditiesBean>) : BaseQuickAdapter<CommoditiesBean, BaseViewHolder>(R.layout.hsfh004_item_need_replenish, data) {

    override fun convert(helper: BaseViewHolder, item: CommoditiesBean?) {
        // The holder is kept out of recycling so a bound row's views are never handed to another
        // item.
        helper.setIsRecyclable(false)
        // A null item leaves the row unbound.
        if (item != null) {
            helper.setText(com.ixrirex.firstgrid_android.R.id.tv_SPBH, Constants.mContext.getString(R.string.GoodsCodeNum) + item.getSPBH())
            helper.setText(R.id.tv_SPMC, item.getSPMC())
            helper.setText(R.id.tv_SPMS, Constants.mContext.getString(R.string.specification_model) + item.getSPMS())
            helper.setText(R.id.tv_qualified_goods_count, "" + item.getRecycle_qty())
            // The append, stock and template counts use the same empty-string concatenation to
            // become text.
            helper.setText(R.id.tv_replenish_goods_count, "" + item.getAppend_qty())
            helper.setText(R.id.tv_goods_count, "" + item.getStock_qty())
            helper.setText(R.id.tv_model_count, "" + item.getTemplate_qty())
        }
    }
}
