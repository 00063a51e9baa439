package com.ixrirex.firstgrid.activity.bhxs;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixrirex.firstgrid.activity.bhcg.BHCG004;
import com.ixrirex.firstgrid.model.BHCGheadMode001;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;

/**
 * 备货销售订单详情: the same order head and goods as the stock-up purchase detail, read-only.
 * Extras: "DDID" (order GUID as text) and "Title" (the list tab it was opened from, shown as the
 * title).
 */
public class BHXS003 extends BHCG004 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("Title");
        if (!TextUtils.isEmpty(title)) {
            ((BaseTitleBarView) findViewById(com.ixrirex.firstgrid.R.id.uinavigationView)).setTitleText(title);
        }
    }

    @Override
    protected boolean isCancelable(BHCGheadMode001.DDB ddb) {
        return false;
    }
}
