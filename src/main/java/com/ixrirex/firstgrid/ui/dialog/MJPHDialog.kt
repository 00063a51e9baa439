/*
 * Supplies the item list for a bottom choose dialog of sterilization numbers, taken either from a
 * list handed in through initItemList or from a network call keyed by the batch id and order type.
 * loadData wraps each SterilizationNumber in an ItemModel whose content is its number and
 * pre-selects the entry whose number equals current. It fills objectsAll, copies it into
 * objectsShow and refreshes the adapter, showing a progress bar while it works. getPosition then
 * marks a given number as selected and returns its index in objectsShow.
 */
package com.ixrirex.firstgrid.ui.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.model.SterilizationNumberResponse
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger

class MJPHDialog(
    activity: Activity,
    ddlx: String?,
    spphid: String?
) : BaseBottomChooseCommonDialog<SterilizationNumber>(activity, false, false, true) {
    var current //保存一个的目的是为了好判断 与指定的库存比较
            : SterilizationNumber? = null
    /**
     * Null constructor arguments leave these fields as empty strings.
     */
    private var DDLX = ""
    private var SPPHID = ""
    var initItemList //初始化
            : List<SterilizationNumber>? = null
    var position = 0

    init {
        if (ddlx != null) {
            DDLX = ddlx
        }
        if (spphid != null) {
            SPPHID = spphid
        }
    }


    /**
     * Sets the selected flag on the first entry in objectsAll and the first in objectsShow whose
     * content equals the argument, without clearing earlier selections, and returns the index in
     * objectsShow. For shown contents ["A", "B"] and the argument "B" it returns 1. An empty, null
     * or unmatched value gives -1.
     */
    fun getPosition(sterilization: String?): Int {

        if (TextUtils.isEmpty(sterilization)) {
            return -1
        }

        for (itemModel in objectsAll) {
            if (itemModel.getContent().equals(sterilization)) {
                itemModel.setSelected(true)
                break
            }
        }
        for (i in objectsShow!!.indices) {
            if (objectsShow!![i].getContent().equals(sterilization)) {
                objectsShow!![i].setSelected(true)
                return i
            }
        }

        return -1


    }

    override fun loadData() {
        progressBar.setVisibility(View.VISIBLE)
        // A preset list skips the network request entirely, and the method returns early.
        if (initItemList != null) {
            objectsAll.clear()
            objectsShow!!.clear()
            for (itemModel in initItemList!!) {
                itemModel.number = itemModel.number
                val model: ItemModel<SterilizationNumber> = ItemModel<SterilizationNumber>()
                model.setContent(itemModel.number)
                model.setDataBean(itemModel)
                model.setSelected(false)
                //保存一个的目的是为了好判断 与指定的库存比较
                if (current != null && !TextUtils.isEmpty(current!!.number)) {
                    if (current!!.number.equals(itemModel.number)) {
                        model.setSelected(true)
                    }
                }
                objectsAll.add(model)
            }
            objectsShow!!.addAll(objectsAll)
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
            progressBar.setVisibility(View.GONE)
            return
        }

        val params: MutableMap<String, Any> = HashMap()
        // SPPHID must hold a decimal integer, since the BigInteger constructor throws
        // NumberFormatException otherwise.
        params["batchNumberId"] = BigInteger(SPPHID)
        params["orderType"] = DDLX
        CRKNet.getSterilizationNumber(params, object : ABSHttpCallback() {
            // Both lists are cleared before refilling, so a null or empty response leaves the
            // dialog with no entries.
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                objectsAll.clear()
                objectsShow!!.clear()
                if (data != null) {
                    val model = data as SterilizationNumberResponse

                    if (model.sterilization_number != null && model.sterilization_number.size > 0) {
                        for (itemModel in model.sterilization_number) {
                            itemModel.number = itemModel.number
                            val model: ItemModel<SterilizationNumber> = ItemModel<SterilizationNumber>()
                            model.setContent(itemModel.number)
                            model.setDataBean(itemModel)
                            model.setSelected(false)
                            //保存一个的目的是为了好判断 与指定的库存比较
                            if (current != null && !TextUtils.isEmpty(current!!.number)) {
                                if (current!!.number.equals(itemModel.number)) {
                                    model.setSelected(true)
                                }
                            }
                            objectsAll.add(model)
                        }
                        objectsShow!!.addAll(objectsAll)

                    }

                }
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                progressBar.setVisibility(View.GONE)
            }

            // On failure the lists are emptied as well, so no stale entries from an earlier load
            // remain.
            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                objectsAll.clear()
                objectsShow!!.clear()
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                progressBar.setVisibility(View.GONE)
            }
        })
    }
}
