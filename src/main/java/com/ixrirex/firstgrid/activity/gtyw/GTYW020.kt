/*
 * Shows a screen with two header lines built from the string extras SPBH and SPPH, and a vertical
 * list of the SterilizationNumber entries passed in the MJPH extra. beforeSetContentView reads the
 * extras before onActivityCreate uses them to fill the labels and build the GTYW020Adapter.
 */
package com.ixrirex.firstgrid.activity.gtyw

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import kotlinx.android.synthetic.main.gtyw020.*

class GTYW020 : BaseActivity() {

    private var adapter: GTYW020Adapter? = null
    private var SPBH: String? = ""
    private var SPPH: String? = ""
    // Starts as an empty list and is replaced by the intent's list in beforeSetContentView, so
    // onActivityCreate always sees the passed list rather than this default.
    private var MJPH = ArrayList<SterilizationNumber>()

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.white),false)
        StatusBarUtils.setStatusBarLightMode (window, true)
        SPBH = intent.getStringExtra("SPBH")
        SPPH = intent.getStringExtra("SPPH")
        MJPH = intent.getSerializableExtra("MJPH") as ArrayList<SterilizationNumber>
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // Each label is a string resource prefix followed by the raw extra value.
        tv_SPBH.text = getString(R.string.GoodsCodeNum)+SPBH
        tv_SPPH.text =getString(R.string.phwz)+SPPH

        navigationView.setClickCallback(object :
            BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                
            }
        })
        // The adapter gets the same list instance that was read from the intent; the list is not
        // copied here.
        adapter = GTYW020Adapter(this,MJPH)
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.gtyw020
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }
}
