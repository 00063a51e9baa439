/*
 * Shows the goods list of the SPHK001 screen in three layouts: head rows, rows with an editable
 * return quantity (hksl), and rows whose return is driven by unique codes. Each edit of a quantity
 * changes the row's hksl and two totals kept on SPHK001: spbhHKSLMap, keyed by spid, and
 * totalBackLibrary. Both must move by the same amount as hksl. The adapter's context is cast to
 * SPHK001 with no check, so it must be that screen. Head rows hide their location header when the
 * row before them has the same kwid.
 */
package com.ixrirex.firstgrid.activity.sphk

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.StringUtils
import com.ixrirex.firstgrid.commontools.TextWatcherImp
import com.ixrirex.firstgrid.model.FSHModel001
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.math.BigInteger

class SPHKAdapter(data: List<FSHModel001.GoodsBean>) :
    BaseQuickAdapter<FSHModel001.GoodsBean, BaseViewHolder>(data) {
    /**
     * The three type ids (0, 1, 2) must stay distinct and match the registerItemType calls below.
     */
    var layoutTypeHead: Int = 0
        private set
    val layoutTypeNormal: Int = 1
    val layoutTypeOnlyCode: Int = 2

    init {
        this.setMultiTypeDelegate(object : MultiTypeDelegate<FSHModel001.GoodsBean>() {
            override fun getItemType(entity: FSHModel001.GoodsBean): Int {
                // Head rows always use the head layout. Any other row uses the unique-code layout
                // only when unique_code_map returns a non-null value for its spphid as a string.
                if (entity.isHead) {
                    return layoutTypeHead
                } else {
                    val have = (mContext as SPHK001).unique_code_map[entity.spphid.toString()]
                    if (have != null) {
                        return layoutTypeOnlyCode
                    } else {
                        return layoutTypeNormal
                    }
                }
            }
        })
        // Links each id the delegate can return to its layout resource.
        multiTypeDelegate
            .registerItemType(layoutTypeHead, R.layout.item_sphk001_head)
            .registerItemType(layoutTypeNormal, R.layout.item_sphk001_normal)
            .registerItemType(layoutTypeOnlyCode, R.layout.item_sphk001_only_code)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Shows the location line only when this head row's kwid differs from the row just before
        // it, whatever type that row is. For example, if rows 3 and 4 share a kwid, row 4 hides
        // layout_kw. The previous row's kwid must not be null, because of the !!.
        if (mData[position].isHead) {
            val notFirst = position != 0 // 不是第一个
            var has = false// 比前面一个的库位一样
            if (notFirst) {
                val id = mData[position - 1].kwid!!
                if (id == mData[position].kwid) {
                    has = true
                }
            }
            if (!has) {
                holder.setText(R.id.tv_kw, mData[position].kwlj)
                holder.setVisible(R.id.layout_kw, true)
            } else {
                holder.setText(R.id.tv_kw, "")
                holder.itemView.findViewById<LinearLayout>(R.id.layout_kw).visibility = View.GONE
            }
        }

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Same location-header logic as the two-argument overload, so partial rebinds with
        // payloads also refresh it.
        if (mData[position].isHead) {
            val notFirst = position != 0 // 不是第一个
            var has = false// 比前面一个的库位一样
            if (notFirst) {
                val id = mData[position - 1].kwid!!
                if (id == mData[position].kwid) {
                    has = true
                }
            }
            if (!has) {
                holder.setText(R.id.tv_kw, mData[position].kwlj)
                holder.setVisible(R.id.layout_kw, true)
            } else {
                holder.setText(R.id.tv_kw, "")
                holder.itemView.findViewById<LinearLayout>(R.id.layout_kw).visibility = View.GONE
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: FSHModel001.GoodsBean) {
        // The holder is marked not recyclable, so RecyclerView does not hand this view, with the
        // TextWatcher added below, to another item from its pool.
        helper.setIsRecyclable(false)
        when (helper.itemViewType) {
            layoutTypeHead -> {
                helper.setText(R.id.tv_goods_num, mContext.getString(R.string.GoodsCodeNum)+item.spbh)

                helper.setText(R.id.tv_brand_name, mContext.getString(R.string.ppwz) + item.ppmc)
                helper.setText(R.id.tv_order_num, mContext.getString(R.string.dgs) + item.dgsl)
                val id = item.spid.toString()
                // The remaining quantity is djsl minus the amount already returned for this spid.
                // For example, djsl 10 with 3 in the map shows 7. The label is left unchanged when
                // the map has no entry.
                val spbhHKSL =
                    (mContext as SPHK001).spbhHKSLMap[id]// 已回库的数量
                if (spbhHKSL != null) {
                    helper.setText(
                        R.id.tv_excess_pick_num,
                        mContext.getString(R.string.djs) + (item.djsl - spbhHKSL.toInt())
                    )
                }
            }
            layoutTypeNormal -> {
                helper.setText(R.id.tv_goods_num, item.spph)
                helper.setText(R.id.tv_already_pick_num, item.sl.toString() + "")
                helper.setText(R.id.et_back_library_num, item.hksl.toString() + "")

                val etBackLibraryNum = helper.getView<EditText>(R.id.et_back_library_num)
                // Every setText call below starts this watcher again. Each branch either returns
                // or writes back a value equal to hksl, and the next pass then falls into the
                // equal branch and stops.
                etBackLibraryNum.addTextChangedListener(object : TextWatcherImp() {
                    override fun afterTextChanged(editable: Editable?) {
                        // This is the length before trimming. It is compared later with the
                        // trimmed length to find surrounding spaces.
                        val length = editable.toString().length
                        val old = editable.toString()
                        val num = "" + old.trim()
                        // Clearing the field takes the old hksl out of both totals and resets it
                        // to 0. For example, hksl 4 and a map value of 9 give 5, and
                        // totalBackLibrary drops by 4.
                        if (num.isEmpty()) {
                            if (item.hksl > 0) {
                                val id = item.spid.toString()
                                val spbhHKSL =
                                    (mContext as SPHK001).spbhHKSLMap[id]// 已回库的数量
                                if (spbhHKSL != null) {
                                    (mContext as SPHK001)  .spbhHKSLMap[id] =
                                        spbhHKSL.subtract(BigInteger("" + item.hksl))
                                }
                                (mContext as SPHK001).totalBackLibrary -= item.hksl

                            }
                            item.hksl = 0
                            etBackLibraryNum.setText(item.hksl.toString() + "")
                            etBackLibraryNum.setSelection(etBackLibraryNum.length())
                            notifyDataSetChanged()
                            return
                        }

                        // Text that StringUtils.isNumeric rejects is replaced by the last accepted
                        // hksl.
                        if (!StringUtils.isNumeric(num)) {
                            etBackLibraryNum.setText(item.hksl.toString() + "")
                            etBackLibraryNum.setSelection(etBackLibraryNum.length())
                            ToastUtil.showToast(
                                mContext.getString(R.string.countMustNumber)
                            )
                            return
                        }

                        // One leading zero is removed per pass. For example, "05" becomes "5", and
                        // the next pass handles "5" as a new value.
                        if (num.length > 1 && num.startsWith("0")) {
                            etBackLibraryNum.setText(num.substring(1, num.length))
                            etBackLibraryNum.setSelection(etBackLibraryNum.length())
                            return
                        }

                        val parseInt = num.toIntOrNull()
                        // Digits that do not fit in an Int fail toIntOrNull. The old value is
                        // restored and the "exceeds required quantity" message is shown.
                        if (parseInt == null) {
                            etBackLibraryNum.setText(item.hksl.toString() + "")
                            etBackLibraryNum.setSelection(etBackLibraryNum.length())
                            ToastUtil.showToast(
                                mContext.getString(R.string.chaochusuoxushuliang)
                            )
                            return
                        }

                        if (parseInt < 0) {
                            item.hksl = 0
                            etBackLibraryNum.setText(item.hksl.toString() + "")
                            etBackLibraryNum.setSelection(etBackLibraryNum.length())
                            return
                        }

                        if (parseInt == item.hksl) {
                            // When the value is unchanged, the text is rewritten only if trimming
                            // altered it. For example, " 3" with hksl 3 becomes "3".
                            if (length != num.length)  {
                                etBackLibraryNum.setText(item.hksl.toString() + "")
                                etBackLibraryNum.setSelection(etBackLibraryNum.length())
                            }
                        } else {
                            if (parseInt < item.hksl) {// 小于之前输入的
                                // A decrease removes the difference from both totals. For example,
                                // going from 5 to 2 gives diff 3: the map goes from 8 to 5, and
                                // the total drops by 3.
                                val diff = item.hksl - parseInt

                                val id = item.spid.toString()
                                val spbhHKSL =
                                    (mContext as SPHK001).spbhHKSLMap[id]// 已回库的数量
                                if (spbhHKSL != null) {
                                    (mContext as SPHK001)  .spbhHKSLMap[id] =
                                        spbhHKSL.subtract(BigInteger("" + diff))
                                }

                                (mContext as SPHK001).totalBackLibrary -= diff

                                item.hksl = parseInt
                                etBackLibraryNum.setText(item.hksl.toString() + "")
                                etBackLibraryNum.setSelection(etBackLibraryNum.length())
                                notifyDataSetChanged()
                            } else {

                                val id = item.spid.toString()
                                val spbhHKSL =
                                    (mContext as SPHK001)  .spbhHKSLMap[id]// 已回库的数量
                                if (spbhHKSL != null) {
                                    val hk = spbhHKSL.toInt()
                                    // An increase is accepted only if the added amount fits in
                                    // what is still needed (djsl minus the returned total) and the
                                    // new value does not exceed the picked quantity sl. For
                                    // example, with djsl 10, map 6, hksl 2 and sl 5: typing 5 adds
                                    // 3, which is within 4, and 5 is not above 5, so it is
                                    // accepted. Typing 7 is rejected.
                                    if (parseInt - item.hksl > item.djsl - hk || parseInt > item.sl) {
                                        etBackLibraryNum.setText(item.hksl.toString() + "")
                                        etBackLibraryNum.setSelection(etBackLibraryNum.length())
                                        ToastUtil.showToast(
                                            mContext.getString(R.string.chaochusuoxushuliang)
                                        )
                                    } else {// 未超出所需数量
                                        val parseInt1 = parseInt - item.hksl
                                        (mContext as SPHK001).spbhHKSLMap[id] =
                                            spbhHKSL.add(BigInteger("" + parseInt1))

                                        (mContext as SPHK001).totalBackLibrary += parseInt1

                                        // The field already shows the typed value, so only the
                                        // model and the totals change. The refresh then updates
                                        // the remaining counts on the head rows.
                                        item.hksl = parseInt
                                        notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }
                })
                // The watcher is already attached, so this initial fill runs through it and ends
                // in the equal branch.
                etBackLibraryNum.setText(item.hksl.toString() + "")
                // Taps on the minus and plus icons go to the adapter's item-child click listener,
                // not to this class.
                helper.addOnClickListener(R.id.iv_back_library_num_sub)
                helper.addOnClickListener(R.id.iv_back_library_num_add)
                //判断是否有对应的消毒权限
                var btn_MJ = helper.getView<FGTextView>(R.id.btn_MJ)
                if (btn_MJ != null) {
                    // The sterilization button shows only when SPHK001 has haveMJPHQX and the item
                    // has sterilization numbers. It turns green when the saved quantities add up
                    // to hksl, for example 2 + 3 with hksl 5, and red otherwise.
                    if ((mContext as SPHK001).haveMJPHQX && item.sterilization_number != null && item.sterilization_number!!.size > 0) {
                        btn_MJ.visibility = View.VISIBLE
                        //回库数量和灭菌的数量需要一致
                        var muiltiNum = 0
                        if (item.sterilization_number_save != null)
                            item.sterilization_number_save!!.forEach {
                                muiltiNum += it.qty
                            }
                        if (muiltiNum == item.hksl)
                            btn_MJ.setBackgroundResource(R.drawable.bg_green_gradient_corner_10dp)
                        else
                            btn_MJ.setBackgroundResource(R.drawable.bg_red_gradient_corner_10dp)
                        helper.addOnClickListener(R.id.btn_MJ)
                    } else {
                        btn_MJ.visibility = View.GONE
                    }
                }
            }
            // In this layout the return quantity is read-only. The code label shows the first
            // saved unique code followed by " > ", or just ">" when no code is saved.
            layoutTypeOnlyCode -> {
                helper.setText(R.id.tv_goods_num, item.spph)
                helper.setText(R.id.tv_already_pick_num, item.sl.toString() + "")
                helper.setText(R.id.tv_back_library_num, item.hksl.toString() + "")
                if (item.saveUniqueCodeList != null && item.saveUniqueCodeList!!.size > 0) {
                    helper.setText(
                        R.id.tv_only_code,
                        item.saveUniqueCodeList!![0].code + " > "
                    )
                } else {
                    helper.setText(R.id.tv_only_code, ">")
                }
                helper.addOnClickListener(R.id.tv_only_code)

                //判断是否有对应的消毒权限
                var btn_MJ = helper.getView<FGTextView>(R.id.btn_MJ)
                if (btn_MJ != null) {
                    // Same button rule as for normal rows: visible only with haveMJPHQX and
                    // sterilization numbers, and green only when the saved quantities add up to
                    // hksl.
                    if ((mContext as SPHK001).haveMJPHQX && item.sterilization_number != null && item.sterilization_number!!.size > 0) {
                        btn_MJ.visibility = View.VISIBLE
                        var muiltiNum = 0
                        if (item.sterilization_number_save != null)
                            item.sterilization_number_save!!.forEach {
                                muiltiNum += it.qty
                            }
                        if (muiltiNum == item.hksl)
                            btn_MJ.setBackgroundResource(R.drawable.bg_green_gradient_corner_10dp)
                        else
                            btn_MJ.setBackgroundResource(R.drawable.bg_red_gradient_corner_10dp)
                        helper.addOnClickListener(R.id.btn_MJ)
                    } else {
                        btn_MJ.visibility = View.GONE
                    }
                }
            }
        }
    }
}
