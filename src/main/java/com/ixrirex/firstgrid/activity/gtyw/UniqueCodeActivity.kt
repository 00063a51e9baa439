/*
 * Shows a list of UniqueCodeRecord objects from the starting intent in an expandable list, grouped
 * by their SPID and SPPHID pair, and lets the user delete single records. onCreate reads the
 * intent extras and closes the screen at once if the record list extra is missing. It then builds
 * the adapter over recordList, and loadData groups the records on a pool thread and hands them to
 * recordList on the UI thread. isLoading is set while that work runs, and both back paths are
 * ignored during it. Once any record has been deleted, leaving the screen returns RESULT_OK with
 * the remaining records flattened into the "result" extra.
 */
package com.ixrirex.firstgrid.activity.gtyw

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView

import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ThreadPoolManager
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.ui.BaseActivity

class UniqueCodeActivity : BaseActivity() {

    private var isHasItemBeDeleted = false // 列表中是否有数据被删除过
    /**
     * Group list shared with the adapter. It is only changed in place (addAll, removeAt), so the
     * adapter built in initUI always sees the current groups.
     */
    private var recordList = arrayListOf<UniqueCodeAdapter.UniqueCodeItemModel>()
    /**
     * True from the start of loadData until the UI-thread callback that ends the load. Both back
     * handlers ignore back while it is set.
     */
    private var isLoading = false
    private var adapter : UniqueCodeAdapter? = null

    /**
     * Read from the intent. The group whose SPID and SPPHID, as text, equal these values is moved
     * to the top of the list in loadData.
     */
    private var SPID : String? = null
    private var SPPHID : String? = null
    private var uniqueCodeRecordList : ArrayList<UniqueCodeRecord>? = null // 系统传递过来的包含UniqueCodeRecord的列表


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unique_code)

        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.white), false);
        StatusBarUtils.setStatusBarLightMode(window, true);
        var intent = getIntent()
        // A missing record list extra ends the screen before any view is wired up or any loading
        // starts.
        if(!initIntentValues(intent)) {
            finish()
            return
        }

        initUI()
        loadData()
    }

    private fun initIntentValues(intent: Intent):Boolean {
        SPID = intent.getStringExtra("SPID")
        SPPHID = intent.getStringExtra("SPPHID")
        var obj = intent.getSerializableExtra("unique_code_record")
        if(obj != null) {
            uniqueCodeRecordList = obj as ArrayList<UniqueCodeRecord>
        }
        // An empty list still passes this check, and loadData then shows the no-data tip.
        if(uniqueCodeRecordList == null) {
            return false
        }
        return true
    }

    private fun initUI() {
        findViewById<FrameLayout>(R.id.btn_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(isLoading) {
                    return
                }
                // Without a deletion no result is set, so the caller gets the default cancelled
                // result.
                if(isHasItemBeDeleted) {
                    var intent = Intent()
                    // If every record was deleted, the intent still goes back as RESULT_OK but
                    // carries no "result" extra. For example, groups of 2 and 1 records with one
                    // record deleted return a 2-element list, while deleting all 3 returns no
                    // list.
                    if(recordList != null && recordList.size > 0) {
                        var list = ArrayList<UniqueCodeRecord>()
                        for(model in recordList) {
                            list.addAll(model.getUniqueCodeList())
                        }
                        intent.putExtra("result", list)
                    }
                    setResult(RESULT_OK, intent)
                }
                finish()
            }

        })

        findViewById<ExpandableListView>(R.id.expandableListView).setGroupIndicator(null); // 去除默认指示器

        adapter = UniqueCodeAdapter(this, recordList)
        adapter?.setOnItemDeleteClickListener(object: UniqueCodeAdapter.OnItemDeleteClickListener{
            override fun onItemDeleteClick(groupPosition: Int, childPosition: Int) {
                isHasItemBeDeleted = true
                // The child is removed first. A group left with no records is then dropped so no
                // empty header stays, which shifts every later group index down by one before the
                // refresh.
                recordList.get(groupPosition).getUniqueCodeList().removeAt(childPosition)
                if(recordList.get(groupPosition).getUniqueCodeList().size == 0) {
                    recordList.removeAt(groupPosition)
                }
                adapter?.notifyDataSetChanged()
                // The tip is only shown here and never hidden again, because nothing adds groups
                // after the single load.
                if(recordList.size == 0) {
                    var no_data_tip = findViewById<TextView>(R.id.tv_no_data)
                    no_data_tip.visibility = View.VISIBLE
                }
            }
        })

        findViewById<ExpandableListView>(R.id.expandableListView).setAdapter(adapter)

        findViewById<ExpandableListView>(R.id.expandableListView).setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener{
            override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
                return false // 默认返回的是false 即不禁止点击
            }

        })
        findViewById<ExpandableListView>(R.id.expandableListView).setOnChildClickListener(object : ExpandableListView.OnChildClickListener{
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                return true // true的时候，可以禁止点击，默认返回的是false 即不禁止点击
            }
        })
    }

    /**
     * Keeps the same result logic as the on-screen back button. While loading, it returns false
     * without calling super, so the default back handling in Activity.onKeyDown is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isLoading) {
                return false
            }
            // This path returns the remaining records in the same way as the on-screen back button.
            if(isHasItemBeDeleted) {
                var intent = Intent()
                if(recordList.size > 0) {
                    var list = ArrayList<UniqueCodeRecord>()
                    for(model in recordList) {
                        list.addAll(model.getUniqueCodeList())
                    }
                    intent.putExtra("result", list)
                }
                setResult(RESULT_OK, intent)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun loadData() {
        // Set before the work is queued. It is cleared, together with closeProgress, in whichever
        // UI-thread callback ends the load.
        isLoading = true
        setProgressBar("")

        ThreadPoolManager.getInstance().execute(object : Runnable {
            override fun run() {

                // This runs on a pool thread, so every view change below is posted with
                // runOnUiThread.
                if(uniqueCodeRecordList == null || uniqueCodeRecordList!!.size == 0 ) {
                    runOnUiThread(object : Runnable{
                        override fun run() {
                            var no_data_tip = findViewById<TextView>(R.id.tv_no_data)
                            no_data_tip.visibility = View.VISIBLE
                            closeProgress()
                            isLoading = false
                        }
                    })
                    return
                }

                var groupList = arrayListOf<UniqueCodeAdapter.UniqueCodeItemModel>()
                // Groups the records by their SPID and SPPHID pair, using a linear scan over the
                // groups found so far, and keeps first-seen order. SPBH and SPPH come from the
                // first record of each group. Example: records (A,1), (B,2), (A,1) give group A/1
                // with two records and group B/2 with one.
                for ( record in uniqueCodeRecordList!!) {
                    var unique_code_item_model : UniqueCodeAdapter.UniqueCodeItemModel? = null
                    for (temp_model in groupList) {
                        if(temp_model.getSPID().equals(record.SPID) && temp_model.getSPPHID().equals(record.SPPHID)) {
                            unique_code_item_model = temp_model
                            break
                        }
                    }
                    if(unique_code_item_model != null) {
                        unique_code_item_model.getUniqueCodeList().add(record)
                    } else {
                        unique_code_item_model = UniqueCodeAdapter.UniqueCodeItemModel()
                        unique_code_item_model.setSPID(record.SPID)
                        unique_code_item_model.setSPBH(record.SPBH)
                        unique_code_item_model.setSPPHID(record.SPPHID)
                        unique_code_item_model.setSPPH(record.SPPH)
                        unique_code_item_model.setUniqueCodeList(arrayListOf<UniqueCodeRecord>())
                        unique_code_item_model.getUniqueCodeList().add(record)
                        groupList.add(unique_code_item_model)
                    }
                }

                for (i in 0 until groupList.size) {
                    var unique_code_item_model = groupList.get(i)
                    // Util.objectTostring turns the group ids into text to compare with the string
                    // extras. With SPID B and SPPHID 2, the example list becomes B/2 then A/1.
                    // Only the first match moves, and the loop breaks right after changing the
                    // list, so no shifted index is visited.
                    if (Util.objectTostring(unique_code_item_model.getSPID()).equals(SPID) &&
                        Util.objectTostring(unique_code_item_model.getSPPHID()).equals(SPPHID)
                    ) {
                        groupList.removeAt(i)
                        groupList.add(0, unique_code_item_model)
                        break
                    }
                }

                if(groupList.size == 0) {
                    runOnUiThread(object : Runnable{
                        override fun run() {
                            var no_data_tip = findViewById<TextView>(R.id.tv_no_data)
                            no_data_tip.visibility = View.VISIBLE
                            closeProgress()
                            isLoading = false
                        }
                    })
                    return
                }

                // The adapter holds recordList, so the groups are copied into it and notified on
                // the UI thread.
                runOnUiThread(object : Runnable{
                    override fun run() {
                        // groupList is built off the UI thread and only joined to recordList here,
                        // so the adapter never sees a half-built list.
                        recordList.addAll(groupList)
                        adapter?.notifyDataSetChanged()

                        // Every group starts expanded.
                        for (i in 0 until recordList.size) {
                            findViewById<ExpandableListView>(R.id.expandableListView).expandGroup(i)
                        }

                        var no_data_tip = findViewById<TextView>(R.id.tv_no_data)
                        no_data_tip.visibility = View.GONE
                        closeProgress()
                        isLoading = false
                    }
                })
            }
        })
    }
}
