/*
 * Splits one product batch's quantity across sterilization batch numbers on two tabs and returns
 * that split to the caller. Intent extras supply the identifiers, each tab's required total, each
 * tab's starting rows and an optional list of chosen batches with their quantities.
 * onActivityCreate builds one GTYW021Fragment per tab, and currentPosition, updated by
 * onPageSelected, tells the add button, showMJPHDialog and enableMJPHAbs which tab is acting.
 * chooseForShowList is rebuilt from chooseList and both tabs' rows and feeds the shared picker
 * dialog. Submitting checks both tabs' totals and returns the non-empty rows with RESULT_OK.
 */
package com.ixrirex.firstgrid.activity.gtyw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View

import com.flyco.tablayout.SlidingTabLayout
import com.obtano.mark.common.utils.DensityUtil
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

class GTYW021 : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Index of the selected tab, 0 or 1. The add button, the picker result and enableMJPHAbs all
     * read it to reach the visible tab.
     */
    var currentPosition: Int = 0
    /**
     * Index 0 is the tab checked against BCHSSL and index 1 the tab checked against BCSYSL.
     * Several methods index these positions directly, so the order built in onActivityCreate must
     * stay.
     */
    val fragments = ArrayList<GTYW021Fragment>()
    private var DDLX: String? = null
    private var SPID: String? = null
    private var SPBH: String? = null
    private var SPPHID: String? = null
    private var SPPH: String? = null
    /**
     * Required total for the first tab, 0 when the extra is absent. Submission fails unless the
     * first tab's valid rows add up to exactly this.
     */
    private var BCHSSL: Int = 0
    /**
     * Chosen batches with the quantity each may supply across both tabs. The same instance is
     * passed to both fragments, and when it is empty enableMJPHAbs puts no limit on quantities.
     */
    private val chooseList =
            ArrayList<SterilizationNumber>()
    /**
     * Starting rows for the first tab, copied from the intent.
     */
    private val bchsList =
            ArrayList<SterilizationNumber>()
    /**
     * Starting rows for the second tab, copied from the intent.
     */
    private val bcsyList =
            ArrayList<SterilizationNumber>()
    /**
     * Required total for the second tab, matched the same way as BCHSSL.
     */
    private var BCSYSL: Int = 0

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.white), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
        // Missing string extras leave these fields null, and the two quantities default to 0.
        DDLX = intent.getStringExtra("DDLX")
        SPID = intent.getStringExtra("SPID")
        SPBH = intent.getStringExtra("SPBH")
        SPPHID = intent.getStringExtra("SPPHID")
        SPPH = intent.getStringExtra("SPPH")
        BCHSSL = intent.getIntExtra("BCHSSL", 0)

        // This local shadows the field, which is why the copy below needs this.; a missing extra
        // leaves the field's list empty.
        val bchsList =
                intent.getSerializableExtra("sterilization_bchs") as ArrayList<SterilizationNumber>?
        if (bchsList != null) {
            this.bchsList.addAll(bchsList)
        }

        BCSYSL = intent.getIntExtra("BCSYSL", 0)

        val bcsyList =
                intent.getSerializableExtra("sterilization_bcsy") as ArrayList<SterilizationNumber>?
        if (bcsyList != null) {
            this.bcsyList.addAll(bcsyList)
        }

        // chooseForShowList is created only when this extra is present. Without it the dialog gets
        // a null item list, and refreshShownMJPHS and enableMJPHAbs skip their rebuilds.
        val chooseListForRestore =
                intent.getSerializableExtra("sterilization_choose") as ArrayList<SterilizationNumber>?
        if (chooseListForRestore != null) {
            chooseList.addAll(chooseListForRestore)
            // Until the first rebuild every chosen batch is offered, even if the starting rows
            // already use part of its quantity.
            chooseForShowList = ArrayList()
            chooseForShowList!!.addAll(chooseList)
        }
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                // Rows with no batch number, or with a quantity of zero or less, count toward
                // neither the sum nor the returned list. Example: rows (A,3), ('',5) and (B,0)
                // give a sum of 3 and one returned row.
                val validBCHSList = ArrayList<SterilizationNumber>()
                var bchsSum = 0
                fragments[0].objects.forEach { item ->
                    if (!TextUtils.isEmpty(item.number) && item.qty > 0) {
                        validBCHSList.add(item)
                        bchsSum += item.qty
                    }
                }

                // Submission is blocked unless the total equals the required quantity.
                if (bchsSum != BCHSSL) {
                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交")
                    return
                }

                // The second tab is checked the same way against BCSYSL, and only after the first
                // tab has passed.
                val validBCSYList = ArrayList<SterilizationNumber>()
                var bcsySum = 0
                fragments[1].objects.forEach { item ->
                    if (!TextUtils.isEmpty(item.number) && item.qty > 0) {
                        validBCSYList.add(item)
                        bcsySum += item.qty
                    }
                }

                // This shows the same toast as the first tab's check, so the message does not say
                // which tab is off.
                if (bcsySum != BCSYSL) {
                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交")
                    return
                }

                // SPID and SPPHID are sent back with the filtered lists, under the same extra keys
                // the lists arrived with.
                val intent = Intent()
                intent.putExtra("SPID", SPID)
                intent.putExtra("SPPHID", SPPHID)
                intent.putExtra("sterilization_bchs", validBCHSList)
                intent.putExtra("sterilization_bcsy", validBCSYList)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        findViewById<FGTextView>(R.id.tv_SPBH).text = getString(R.string.GoodsCodeNum) + SPBH
        findViewById<FGTextView>(R.id.tv_SPPH).text = getString(R.string.phwz) + SPPH

        // Clearing first keeps fragments at exactly two entries if this method runs again on the
        // same instance.
        fragments.clear()
        // Both fragments receive the same chooseList instance, each with its own required total
        // and starting rows.
        fragments.add(GTYW021Fragment.getInstance(
                DDLX,
                SPPHID,
                BCHSSL,
                bchsList, chooseList))
        fragments.add(GTYW021Fragment.getInstance(
                DDLX,
                SPPHID,
                BCSYSL,
                bcsyList, chooseList))

        // A limit of 2 keeps both pages attached while either one is shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Only positions 0 and 1 have titles; any other position gets an empty string.
            override fun getPageTitle(position: Int): CharSequence? {
                if (position == 0) {
                    return getString(R.string.shhsbencihuishou)
                }
                if (position == 1) {
                    return getString(R.string.shhsbencishiyong)
                }
                return ""
            }
        }

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        // The screen metrics are read to size the tabs below.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14f)
        // The tab width in dp is the screen width minus 16dp of margin on each side, shared evenly
        // across the tabs. For example, a 360dp-wide screen gives (360 - 32) / 2 = 164dp per tab.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
                .setTabWidth(((DensityUtil.px2dip(this, dm.widthPixels)) - 16f * 2f) / fragments.size.toFloat())
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(20f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorHeight(3f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorCornerRadius(1.5f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorMargin(0f, 0f, 0f, 4f)
        // This opens the tab saved in currentPosition, which is 0 on a fresh instance.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentPosition
        findViewById<FGTextView>(R.id.btn_add_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The new row goes into whichever tab is selected at the moment of the click.
                fragments[currentPosition].addNewEmpty()
            }
        })
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Later row actions, the picker result and enableMJPHAbs target the newly visible tab
        // through this value.
        currentPosition = position
        hideSoftInputWindow()
    }

    /**
     * Created on the first call to showMJPHDialog and reused after that, so the completion
     * listener attached at creation stays in place.
     */
    private var dialog: MJPHDialog? = null

    /**
     * Opens the batch picker for the row at position in the current tab. The first call builds the
     * dialog with chooseForShowList as its items. Later calls only retarget current and position,
     * and rely on reloadData from the rebuild methods to refresh what is offered.
     */
    fun showMJPHDialog(position: Int, current: SterilizationNumber) {
        if (dialog == null) {
            dialog = MJPHDialog(this, DDLX, SPPHID)
            dialog!!.initItemList = chooseForShowList
            dialog!!.current = current
            dialog!!.position = position
            dialog!!.setOnDialogDoneListener(object : BaseBottomChooseCommonDialog.OnDialogDoneListener<SterilizationNumber> {
                override fun onComplete(result: MutableList<BaseBottomChooseCommonDialog.ItemModel<SterilizationNumber>>?) {
                    // A null or empty result changes nothing, and only the first picked item is
                    // used.
                    if (result != null && result.size > 0) {
                        val item = result[0].dataBean
                        // Picking the batch the row already has is rejected as a duplicate.
                        if (dialog!!.current != null && item!!.number == dialog!!.current!!.number) {
                            ToastUtil.showToast("该灭菌批号已存在")
                            return
                        }
                        // A pick is also blocked if any row in the current tab already has that
                        // number. Rows in the other tab are not checked, so one batch can appear
                        // once in each tab.
                        if (
                        fragments[currentPosition].objects.firstOrNull { item!!.number == it.number } != null
                        ) {
                            ToastUtil.showToast("该灭菌批号已存在")
                            return
                        }
                        // Changing the batch resets the row's quantity to 0, so the row is left
                        // out at submit until a quantity is entered again.
                        if (dialog!!.current != null) {
                            dialog!!.current!!.number = item!!.number
                            dialog!!.current!!.qty = 0
                        }
                        // Redraws only the edited row, at the position saved when the dialog was
                        // last shown.
                        fragments[currentPosition].adapter.notifyItemChanged(dialog!!.position)
                    }

                }
            })
            dialog!!.show()
        } else {
            dialog!!.current = current
            dialog!!.position = position
            dialog!!.show()
        }
    }

    /**
     * Chosen batches that still have quantity left after both tabs' rows. It stays null unless a
     * chosen list arrived in the intent.
     */
    private var chooseForShowList: ArrayList<SterilizationNumber>? = null

    /**
     * Rebuilds the list of chosen batches whose quantity is not yet used up by both tabs.
     */
    fun refreshShownMJPHS() {
        // Nothing is rebuilt when no batches were chosen or the shown list was never created.
        if (chooseList.size > 0 && chooseForShowList != null) {
            chooseForShowList!!.clear()
            chooseList.forEach {
                // Each loop breaks on its first match, so only the first row carrying this number
                // in each tab counts. Example: batch A chosen with qty 10, first tab A qty 4 and
                // second tab A qty 6 give a count of 10. A then drops out, while with 5 in the
                // second tab the count is 9 and A stays offered.
                var count = 0
                for (itemB in fragments[0].objects) {
                    if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                        count += itemB.qty
                        break
                    }
                }

                for (itemB in fragments[1].objects) {
                    if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                        count += itemB.qty
                        break
                    }
                }

                // The test is strictly greater, so a batch whose quantity is used up exactly is no
                // longer offered.
                if (it.qty > count) {
                    chooseForShowList!!.add(it)
                }
            }

            dialog?.reloadData()
        }
    }

    /**
     * Checks whether changing the quantity of the item at [position] in the current tab by [abs]
     * stays within the chosen batch quantity, and refreshes the batches still available.
     */
    fun enableMJPHAbs(position: Int, abs: Int): Boolean {
        // With no chosen batches every change is allowed and the shown list is left alone.
        if (chooseList.size > 0) {
            // A decrease is always allowed. The shown list is still rebuilt as if the change were
            // applied, so quantity that is freed can put a batch back into the picker.
            if (abs < 0) {
                if (chooseForShowList != null) {
                    chooseForShowList!!.clear()
                    chooseList.forEach {
                        var count = 0

                        for (itemB in fragments[0].objects) {
                            if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                // In the current tab, the row whose number matches the edited row
                                // counts as qty + abs, so its stored qty is taken as the value
                                // before the change. Rows in the other tab count as stored.
                                count += (if (currentPosition == 0)
                                    if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                        itemB.qty + abs
                                    else itemB.qty
                                else itemB.qty)
                                break
                            }
                        }
                        for (itemB in fragments[1].objects) {
                            if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                count += (if (currentPosition == 1)
                                    if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                        itemB.qty + abs
                                    else itemB.qty
                                else itemB.qty)
                                break
                            }
                        }

                        if (it.qty > count) {
                            chooseForShowList!!.add(it)
                        }
                    }

                    dialog?.reloadData()
                }
                return true
            } else {
                // For an increase, only the chosen batch that matches the edited row's number is
                // checked. The return inside this inline forEach exits enableMJPHAbs itself.
                chooseList.forEach {
                    if (Util.objectTostring(it.number) == Util.objectTostring(fragments[currentPosition].objects[position].number)) {
                        var count = 0

                        for (itemB in fragments[0].objects) {
                            if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                count += (if (currentPosition == 0)
                                    if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                        itemB.qty + abs
                                    else itemB.qty
                                else itemB.qty)
                                break
                            }
                        }
                        for (itemB in fragments[1].objects) {
                            if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                count += (if (currentPosition == 1)
                                    if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                        itemB.qty + abs
                                    else itemB.qty
                                else itemB.qty)
                                break
                            }
                        }

                        // Rejected when the new total exceeds the chosen quantity. Example: batch
                        // A chosen with qty 10, first tab A qty 4 and second tab A qty 5; raising
                        // the second tab's A row by 2 gives 4 + 7 = 11, so false. With abs 1 the
                        // count is 10, the change passes, and A leaves the shown list.
                        return if (it.qty < count) {
                            false
                        } else {
                            if (chooseForShowList != null) {
                                chooseForShowList!!.clear()
                                chooseList.forEach {
                                    var count = 0

                                    for (itemB in fragments[0].objects) {
                                        if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                            count += (if (currentPosition == 0)
                                                if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                                    itemB.qty + abs
                                                else itemB.qty
                                            else itemB.qty)
                                            break
                                        }
                                    }
                                    for (itemB in fragments[1].objects) {
                                        if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                            count += (if (currentPosition == 1)
                                                if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                                    itemB.qty + abs
                                                else itemB.qty
                                            else itemB.qty)
                                            break
                                        }
                                    }

                                    if (it.qty > count) {
                                        chooseForShowList!!.add(it)
                                    }
                                }

                                dialog?.reloadData()
                            }
                            true
                        }
                    }
                }

                // Reached only when the edited row's number matches no chosen batch, so its
                // quantity is not limited. The shown list is still rebuilt and the result is true.
                if (chooseForShowList != null) {
                    chooseForShowList!!.clear()
                    chooseList.forEach {
                        var count = 0

                        for (itemB in fragments[0].objects) {
                            if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                count += (if (currentPosition == 0)
                                    if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                        itemB.qty + abs
                                    else itemB.qty
                                else itemB.qty)
                                break
                            }
                        }
                        for (itemB in fragments[1].objects) {
                            if (Util.objectTostring(it.number) == Util.objectTostring(itemB.number)) {
                                count += (if (currentPosition == 1)
                                    if (Util.objectTostring(itemB.number) == Util.objectTostring(fragments[currentPosition].objects[position].number))
                                        itemB.qty + abs
                                    else itemB.qty
                                else itemB.qty)
                                break
                            }
                        }

                        if (it.qty > count) {
                            chooseForShowList!!.add(it)
                        }
                    }

                    dialog?.reloadData()
                }
                return true
            }
        } else {
            return true
        }
    }

    override fun getLayoutId(): Int {
        // Supplies the layout resource for this screen.
        return R.layout.gtyw021
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

}
