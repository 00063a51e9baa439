/*
 * Handles taps on the buttons inside each row of the host's goods list: minus and plus change a
 * row's count, one button opens GTYW019 for that row, and a text view opens a bottom sheet for
 * picking unique codes. The state lives on host. spbhHKSLMap holds one BigInteger count per spid
 * string, and totalBackLibrary holds the sum across rows. unique_code_map and
 * unique_code_remain_map are keyed by spphid string. Each count-changing path updates the row's
 * hksl, the map entry and the total together, then calls notifyDataSetChanged so the list redraws
 * from the changed beans.
 */
package com.ixrirex.firstgrid.activity.sphk

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.gtyw.GTYW019
import com.ixrirex.firstgrid.model.FSHModel001
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.dialog.UniqueCodeBottomChooseDialog
import java.math.BigInteger
import java.util.ArrayList

/** 商品回库适配器内子控件点击监听类 */
class ChildClickListener(val host: SPHK001) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        // Every branch works on this bean. The cast throws if the row at i is not a GoodsBean.
        val goodsBean = host.adapterData[i] as FSHModel001.GoodsBean
        when (view.id) {
            R.id.iv_back_library_num_sub//减号
            -> {
                // Only the row's own hksl is checked against zero. The map entry and
                // totalBackLibrary are lowered without their own lower bound.
                if ((host.adapterData[i] as FSHModel001.GoodsBean).hksl==0){
                    return
                }
                // Rows with the same spid share this one map entry. A missing entry is skipped,
                // but the row and the total are still decremented.
                val hksl = host.spbhHKSLMap[goodsBean.spid.toString()]
                if (hksl != null) {
                    host.spbhHKSLMap[goodsBean.spid.toString()] = hksl - BigInteger.ONE
                }
                goodsBean.hksl -= 1
                host.totalBackLibrary -= 1
                adapter.notifyDataSetChanged()
            }
            R.id.iv_back_library_num_add//加号
            -> {
                val hksl = host.spbhHKSLMap[goodsBean.spid.toString()]
                // The count goes up only if three things hold: a map entry exists, the count
                // across the whole spid is below djsl, and this row's hksl is below sl. For
                // example, with djsl 5 and a map value of 5, nothing changes even when this row is
                // under its sl.
                if(hksl != null && hksl.toInt() < goodsBean.djsl && goodsBean.hksl<goodsBean.sl){
                    host.spbhHKSLMap[goodsBean.spid.toString()] = hksl + BigInteger.ONE
                    goodsBean.hksl = goodsBean.hksl + 1
                    host.totalBackLibrary += 1
                    adapter.notifyDataSetChanged()
                }
            }
            R.id.btn_MJ -> {
                // Opening GTYW019 needs a nonzero count on the row.
                if (goodsBean.hksl==0) {
                    ToastUtil.showToast("请先对该商品回库")
                    return
                }
                val intentMJ = Intent(host, GTYW019::class.java)
                // Records the tapped row index on host before the launch.
                host.forMJPosition = i
                intentMJ.putExtra("CKID", goodsBean.ckid.toString())
                intentMJ.putExtra("KWID", goodsBean.kwid.toString())
                intentMJ.putExtra("SPID", goodsBean.spid.toString())
                intentMJ.putExtra("SPBH", goodsBean.spbh)
                intentMJ.putExtra("SPPHID", goodsBean.spphid.toString())
                intentMJ.putExtra("SPPH", goodsBean.spph)
                // Sent as a Long, taken from the row's current hksl.
                intentMJ.putExtra("YJSL", goodsBean.hksl.toLong())
                // Each sterilization list is attached only when it is non-null, so GTYW019 may
                // receive either one, both or neither.
                goodsBean.sterilization_number_save?.let {
                    val sterilizationNumberList: ArrayList<SterilizationNumber> =
                        goodsBean.sterilization_number_save!!
                    intentMJ.putExtra("sterilization", sterilizationNumberList)
                }
                goodsBean.sterilization_number?.let {
                    val sterilizationNumberList: ArrayList<SterilizationNumber> =
                        goodsBean.sterilization_number!!
                    intentMJ.putExtra("sterilization_choose", sterilizationNumberList)
                }
                // Starts GTYW019 with request code 1024 through host.
                host.startActivityForResult(intentMJ, 1024)
            }
            R.id.tv_only_code -> {
                //判断该商品是否需要唯一码
                if (host.unique_code_map[goodsBean.spphid.toString()]!=null){
                    val spbh = goodsBean.spid.toString()
                    // The count is read here when the dialog opens, and onComplete later computes
                    // from this captured value.
                    var hksl = host.spbhHKSLMap[spbh]
                    var remain_unique_code: ArrayList<FSHModel001.GoodsBean.UniqueCodesBean>? =
                        host.unique_code_remain_map[goodsBean.spphid.toString()] //未选择的
                    if (hksl != null && remain_unique_code != null) {
                        // Works on a copy, so the map's list stays unchanged until onComplete
                        // stores the edited copy.
                        remain_unique_code = ArrayList(remain_unique_code)
                        val uniqueCodeBottomSelectDialog = UniqueCodeBottomChooseDialog(host)
                        uniqueCodeBottomSelectDialog.setOnDialogDoneListener(object :
                            UniqueCodeBottomChooseDialog.OnDialogDoneListener {
                            override fun onComplete(uniqueCodeSelectedList: ArrayList<FSHModel001.GoodsBean.UniqueCodesBean>?) {
                                // Once codes have been saved, the new count is the captured count
                                // minus the saved size plus the selected size.
                                if(goodsBean.saveUniqueCodeList!=null){//已经选择过了
                                    if (uniqueCodeSelectedList==null||uniqueCodeSelectedList.size==0){
                                        // Clearing every code takes back all saved codes. For
                                        // example, a count of 5 with 2 saved becomes 3.
                                        host.spbhHKSLMap[spbh] = hksl!!.minus(BigInteger(""+goodsBean.saveUniqueCodeList!!.size))
                                        host.totalBackLibrary = host.totalBackLibrary - goodsBean.saveUniqueCodeList!!.size
                                        //保存修改后的未选择列表
                                        host.unique_code_remain_map[goodsBean.spphid.toString()] = remain_unique_code!!
                                    }else{
                                        // This difference can be negative: with 3 saved and 1 now
                                        // selected, minus is -2, so a count of 5 becomes 3 and the
                                        // total drops by 2.
                                        val minus = uniqueCodeSelectedList.size - goodsBean.saveUniqueCodeList!!.size
                                        host.spbhHKSLMap[spbh] = hksl!!.add(BigInteger(""+minus))
                                        host.totalBackLibrary += minus
                                        // For each selected code, the first remaining entry with
                                        // an equal codeId is removed; the break stops after one
                                        // removal.
                                        for (uniqueCodesBean:FSHModel001.GoodsBean.UniqueCodesBean in uniqueCodeSelectedList){
                                            for (uniqueCodesBean2:FSHModel001.GoodsBean.UniqueCodesBean in remain_unique_code!!){
                                                if (uniqueCodesBean2.codeId!!.equals(uniqueCodesBean.codeId)){
                                                    remain_unique_code.remove(uniqueCodesBean2)
                                                    break
                                                }
                                            }
                                        }
                                        //保存修改后的未选择列表
                                        host.unique_code_remain_map[goodsBean.spphid.toString()] = remain_unique_code!!
                                    }

                                }else{  //未选择过
                                    // On a first selection that is null or empty, the count, the
                                    // total and the remaining list are all left unchanged.
                                    if (uniqueCodeSelectedList!=null&&uniqueCodeSelectedList.size>0){
                                        val selectedCount = uniqueCodeSelectedList.size
                                        host.spbhHKSLMap[spbh] = hksl!!.add(BigInteger("" + selectedCount))
                                        host.totalBackLibrary += selectedCount
                                        //从未选择列表中移除已选择的
                                        for (uniqueCodesBean:FSHModel001.GoodsBean.UniqueCodesBean in uniqueCodeSelectedList){
                                            for (uniqueCodesBean2:FSHModel001.GoodsBean.UniqueCodesBean in remain_unique_code!!){
                                                if (uniqueCodesBean2.codeId!!.equals(uniqueCodesBean.codeId)){
                                                    remain_unique_code.remove(uniqueCodesBean2)
                                                    break
                                                }
                                            }
                                        }
                                        //保存修改后的未选择列表
                                        host.unique_code_remain_map[goodsBean.spphid.toString()] = remain_unique_code!!
                                    }
                                }
                                //保存已选择列表
                                goodsBean.saveUniqueCodeList = uniqueCodeSelectedList
                                // The row's hksl is set to the number of selected codes, and null
                                // counts as 0.
                                goodsBean.hksl = uniqueCodeSelectedList?.size ?: 0
                                adapter.notifyDataSetChanged()
                            }
                        })
                        //组合剩余列表和回显列表用于展示
                        goodsBean.saveUniqueCodeList?.let {
                            // Saved codes are merged into the copy so the dialog can show them as
                            // chosen. Because onComplete holds this same list, any saved codes
                            // left unselected go back into the remaining pool when it is stored.
                            remain_unique_code.addAll(it)
                        }
                        val canSelectSize:Int
                        // canSelectSize is the smaller of the list size and sl. For example, 8
                        // codes with sl 5 give 5.
                        if(remain_unique_code.size>goodsBean.sl){
                            canSelectSize = goodsBean.sl
                        }else{
                            canSelectSize = remain_unique_code.size
                        }
                        val saveSize = if(goodsBean.saveUniqueCodeList==null) 0 else goodsBean.saveUniqueCodeList!!.size
                        //可选上限取剩余可回库数量与可选数量中的较小值
                        val realSize  = goodsBean.djsl - (hksl!!.toInt()-saveSize)
                        val maxSize = if (realSize<canSelectSize) realSize else canSelectSize
                        uniqueCodeBottomSelectDialog.refresh(goodsBean,remain_unique_code,goodsBean.saveUniqueCodeList,maxSize)
                    }
                }

            }
        }
    }
}
