/*
 * Lets the user split a goods batch's expected quantity YJSL across sterilization batch rows held
 * in mjphList, then returns the filled rows to the caller. The launching intent supplies
 * identifiers, the existing rows and an optional list of selectable numbers with their quantities
 * (chooseList), all read in beforeSetContentView before afterSetContentView builds the list.
 * Outside edit mode, tapping a row opens one reused MJPHDialog fed from chooseForShowList. Every
 * delete or quantity change rebuilds that list so it keeps only choices with quantity left. The
 * right navigation button checks the total and finishes with RESULT_OK and the rows in the "data"
 * extra.
 */
package com.ixrirex.firstgrid.activity.gtyw

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog
import com.ixrirex.firstgrid.ui.dialog.MJPHDialog
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class GTYW019 : BaseActivity() {

    /**
     * These fields down to DDLX are copied from intent extras of the same names in
     * beforeSetContentView; DDLX and SPPHID are also handed to the dialog.
     */
    private var SPID: String? = null
    private var CKID: String? = null
    private var KWID: String? = null
    private var YPTMBID: String? = null
    /**
     * Expected total, also given to both adapters; it is 0 when the extra is missing, and with 0
     * onRightClick accepts any total.
     */
    private var YJSL: Long = 0
    private var SPBH: String? = null
    private var SPPH: String? = null
    private var SPPHID: String? = null
    private var DDLX: String? = null

    /**
     * chooseList holds the selectable numbers with their available qty and is not changed after
     * launch; mjphList holds the on-screen rows, and the dialog's current is set to one of its
     * elements, so onComplete edits that row in place.
     */
    var chooseList = ArrayList<SterilizationNumber>()
    var mjphList = ArrayList<SterilizationNumber>()
    /**
     * Stays null unless the "sterilization_choose" extra is present; it is rebuilt with clear()
     * and add() rather than reassigned, then dialog.reloadData() is called.
     */
    var chooseForShowList: ArrayList<SterilizationNumber>? = null

    private var adapter: GTYW019Adapter? = null
    private var adapter1: GTYW019Adapter1? = null

    /**
     * Created on the first row tap and reused afterwards; its done listener is attached only at
     * creation.
     */
    private var dialog: MJPHDialog? = null

    private var ZDPH = false

    /**
     * 标记是否编辑状态
     */
    private var isEdit = false
    override fun getLayoutId(): Int {
        return R.layout.gtyw019
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(this.window, this.resources.getColor(R.color.white), false)
        StatusBarUtils.setStatusBarLightMode(this.window, true)
        DDLX = intent.getStringExtra("DDLX")
        CKID = intent.getStringExtra("CKID")
        KWID = intent.getStringExtra("KWID")
        SPID = intent.getStringExtra("SPID")
        SPBH = intent.getStringExtra("SPBH")
        SPPHID = intent.getStringExtra("SPPHID")
        SPPH = intent.getStringExtra("SPPH")
        ZDPH = intent.getBooleanExtra("ZDPH", false)
        YJSL = intent.getLongExtra("YJSL", 0)
        YPTMBID = intent.getStringExtra("YPTMBID")

        // Both list extras are copied into the activity's own lists; a missing extra leaves the
        // list empty.
        val sterilization = intent.getSerializableExtra("sterilization")
        if (sterilization != null) {
            mjphList.addAll(sterilization as ArrayList<SterilizationNumber>)
        }

        val sterilization_choose = intent.getSerializableExtra("sterilization_choose")
        if (sterilization_choose != null) {
            chooseList.addAll(sterilization_choose as ArrayList<SterilizationNumber>)
            // Starts as a full copy of chooseList, so until a delete or count change the dialog
            // offers every choice, even numbers rows already use.
            chooseForShowList = ArrayList()
            if (chooseForShowList != null) {
                chooseForShowList!!.addAll(chooseList)
            }
        }
        isEdit = intent.getBooleanExtra("edit", false)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()

        findViewById<FGTextView>(R.id.tv_SPBH).text = this@GTYW019.getString(R.string.GoodsCodeNum)+SPBH
        findViewById<FGTextView>(R.id.tv_SPPH).text = this@GTYW019.getString(R.string.phwz)+SPPH

        // Edit mode uses GTYW019Adapter1 with no listeners, so the dialog, delete and count checks
        // below are set up only when isEdit is false.
        if (isEdit) {
            adapter1 = GTYW019Adapter1(this, mjphList, YJSL)
        } else {
            adapter = GTYW019Adapter(this, mjphList, YJSL)
            adapter?.setOnMJPHClickListener(object : GTYW019Adapter.OnMJPHClickListener {

                override fun onClick(position: Int) {
                    if (dialog == null) {
                        dialog = MJPHDialog(this@GTYW019, DDLX, SPPHID)
                        dialog?.apply {
                            initItemList = chooseForShowList
                            current = mjphList[position]
                            this.position = position
                            setOnDialogDoneListener(object :BaseBottomChooseCommonDialog.OnDialogDoneListener<SterilizationNumber> {
                                override fun onComplete(result: List<BaseBottomChooseCommonDialog.ItemModel<SterilizationNumber>>?) {
                                    // Only the first selected item is used. A number any row
                                    // already holds, the tapped row included, is refused with a
                                    // toast. Otherwise the tapped row takes the number and its qty
                                    // is reset to 0, so it is left out at submit until a quantity
                                    // is entered.
                                    if (result == null || result.size <= 0) return
                                    val number =  result[0].dataBean
                                    val current = this@apply.current
                                    if (current != null && number.number == current.number) {
                                        ToastUtil.showToast("该灭菌批号已存在")
                                        return
                                    }
                                    var same = false
                                    for (item in mjphList) {
                                        if (number.number == item.number) {
                                            same = true
                                            break
                                        }
                                    }
                                    if (same) {
                                        ToastUtil.showToast("该灭菌批号已存在")
                                    } else {
                                        this@apply.current?.number = number.number
                                        this@apply.current?.qty = 0
                                        this@GTYW019.adapter?.notifyItemChanged(this@apply.position)
                                    }
                                }
                            })
                            show()
                        }
                    } else {
                        dialog?.apply {
                            current = mjphList[position]
                            this.position = position
                            // getPosition is asked about the row's current number; a result other
                            // than -1 is passed to show(it), while -1 or null opens the dialog
                            // through plain show().
                            val p = getPosition(mjphList[position].number)
                            p?.let {
                                if (it != -1) show(it)
                                else show()
                            }
                            if (p == null) show()
                        }
                    }
                }

                // Nothing is rebuilt when chooseList is empty. Each choice is kept if no row uses
                // its number, or if its qty exceeds the first matching row's qty; e.g. a choice of
                // 5 stays while its row holds 3 and drops out when the row holds 5. Numbers are
                // compared as strings through Util.objectTostring.
                override fun onDelete(position: Int) {
                    if (chooseList.size > 0) {
                        chooseForShowList?.apply {
                            clear()
                            for (item in chooseList) {
                                var exist = false
                                for (item1 in mjphList) {
                                    if (Util.objectTostring(item.number) == Util.objectTostring(item1.number)) {
                                        exist = true
                                        if (item.qty > item1.qty) add(item)
                                        break
                                    }
                                }
                                if (!exist) add(item)
                            }
                            dialog?.reloadData()
                        }
                    }
                }
            })
            adapter?.setOnMJPHCountChangedListener(object :GTYW019Adapter.OnMJPHCountChangedListener{
                // Returns whether the row at position may change its qty by count; when chooseList
                // is empty every change is allowed.
                override fun enable(position: Int, count: Int): Boolean {
                    if (chooseList.size > 0) {
                        // A decrease is never refused; it only rebuilds the choices, counting the
                        // row at position as holding qty + count, e.g. choice 10, row 10, count -2
                        // gives 8, so the choice comes back.
                        if (count < 0) {
                            chooseForShowList?.apply {
                                clear()
                                for (item in chooseList) {
                                    var sameNum = false
                                    for (item1 in mjphList) {
                                        if (Util.objectTostring(item.number) == Util.objectTostring(
                                                item1.number
                                            )
                                        ) {
                                            sameNum = true
                                            if (Util.objectTostring(item1.number) == Util.objectTostring(
                                                    mjphList[position].number
                                                )
                                            ) {
                                                if (item.qty > item1.qty + count) {
                                                    add(item)
                                                }
                                            } else {
                                                if (item.qty > item1.qty) {
                                                    add(item)
                                                }
                                            }
                                            break
                                        }
                                    }
                                    if (!sameNum) add(item)
                                }
                                // Before the dialog exists there is nothing to reload, so the
                                // method returns true here.
                                dialog = dialog ?: return true
                                dialog?.reloadData()
                            }
                            return true
                        } else {
                            // Only the first choice with the row's number limits an increase; e.g.
                            // choice qty 10, row qty 8: count 2 is allowed, count 3 gives 11 and
                            // returns false. A row whose number is not in chooseList is not
                            // limited.
                            for (item in chooseList) {
                                if (Util.objectTostring(item.number) == Util.objectTostring(mjphList[position].number)) {
                                    if (mjphList[position].qty + count > item.qty) {
                                        return false
                                    }
                                    break
                                }
                            }

                            // Same rebuild as for a decrease, with the new qty counted; in the
                            // allowed case above 8 + 2 = 10 is not below 10, so the choice leaves
                            // the list.
                            chooseForShowList?.apply {
                                clear()
                                for (item in chooseList) {
                                    var sameNum = false
                                    for (item1 in mjphList) {
                                        if (Util.objectTostring(item.number) == Util.objectTostring(
                                                item1.number
                                            )
                                        ) {
                                            sameNum = true
                                            if (Util.objectTostring(item1.number) == Util.objectTostring(
                                                    mjphList[position].number
                                                )
                                            ) {
                                                if (item.qty > item1.qty + count) {
                                                    add(item)
                                                }
                                            } else {
                                                if (item.qty > item1.qty) {
                                                    add(item)
                                                }
                                            }
                                            break
                                        }
                                    }
                                    if (!sameNum) add(item)
                                }
                                dialog = dialog ?: return true
                                dialog?.reloadData()
                            }
                            return true
                        }
                    } else return true
                }
            })
        }

        // Vertical list; the adapter matches the mode chosen above.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()
        if (isEdit) {
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter1
        } else {
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        val navigationView: BaseNavigationViewNew = findViewById(R.id.navigationView)
        navigationView.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                // Finishing without setResult gives the caller RESULT_CANCELED and no rows.
                finish()
            }

            override fun onRightClick() {
                //灭菌批号提交之前规整
                val data = ArrayList<SterilizationNumber>()
                var tempsum = 0
                // Only rows with a number and a positive qty are summed and returned, so new blank
                // rows and rows reset by onComplete are dropped.
                for (item in mjphList) {
                    if (!TextUtils.isEmpty(item.number) && item.qty > 0) {
                        data.add(item)
                        tempsum += item.qty
                    }
                }

                // A total other than a positive YJSL is refused. E.g. YJSL 10
                // refuses 6 + 3 = 9 and 6 + 5 = 11.
                if (tempsum < YJSL || (YJSL > 0 && tempsum > YJSL)) {
                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交")
                    return
                }

                // CKID, KWID and YPTMBID are added only when non-null; SPID, SPPHID, ZDPH and the
                // filtered rows are always added, while DDLX and SPBH are not sent back.
                val intent = Intent()
                if (CKID != null) {
                    intent.putExtra("CKID", CKID)
                }
                if (KWID != null) {
                    intent.putExtra("KWID", KWID)
                }
                if (YPTMBID != null) {
                    intent.putExtra("YPTMBID", YPTMBID)
                }
                intent.putExtra("SPID", SPID)
                intent.putExtra("SPPHID", SPPHID)
                intent.putExtra("ZDPH", ZDPH)
                intent.putExtra("data", data)
                setResult(RESULT_OK, intent)

                finish()
            }
        })

        val btnAddNew: FGTextView = findViewById(R.id.btn_add_new)
        // Appends a blank row at the end; it is left out of the result until it has a number and a
        // positive qty.
        btnAddNew.setOnClickListener {
            mjphList.add(SterilizationNumber())
            if (isEdit) adapter1?.notifyDataSetChanged() else adapter?.notifyDataSetChanged()
        }
    }
}
