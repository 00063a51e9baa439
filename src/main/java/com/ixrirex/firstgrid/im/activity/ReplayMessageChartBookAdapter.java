/*
 * Shows a list of strings with one of two row layouts: the value "1" uses the member layout and
 * any other value uses the department layout. convert binds nothing, so rows show only what their
 * layouts contain.
 */
package com.ixrirex.firstgrid.im.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixrirex.firstgrid.R;

import java.util.List;

public class ReplayMessageChartBookAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final static int DEPARTMENT = 0;
    private final static int MEMBER = 1;

    public ReplayMessageChartBookAdapter(List<String> data) {
        super(data);
        // The type delegate has to be installed before getMultiTypeDelegate can register the
        // layout for each type.
        setMultiTypeDelegate(new MultiTypeDelegate<String>() {
            @Override
            protected int getItemType(String s) {
                // equals is called on the item, so a null entry would throw here. Only the exact
                // string "1" selects MEMBER.
                if (s.equals("1"))
                    return MEMBER;
                return DEPARTMENT;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(DEPARTMENT, R.layout.item_replay_message_chart_book_department)
                .registerItemType(MEMBER, R.layout.item_replay_message_chart_book_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
