package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixrirex.firstgrid.activity.ywpt.YWPT00101Adapter;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;

/**
 * Module grid of the older work platform screens (YWPT001, YWPT002), over a YWPT00101Adapter.
 * A tap opens the module; a long press holds the tile and shows its delete/add icon; a tap on the
 * held tile then removes it through the adapter (which saves the new order to the server).
 * Measures itself at full height, like YWPT003DragGrid.
 */
public class DragGrid extends GridView {

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                YWPT00101Adapter adapter = (YWPT00101Adapter) getAdapter();
                if (adapter.getHoldPosition() == position) {
                    adapter.setHoldPosition(-1);
                    adapter.setShowDropItem(false);
                    adapter.remove(position);
                } else if (adapter.getHoldPosition() != -1) {
                    adapter.setHoldPosition(-1);
                    adapter.setShowDropItem(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setToActivities(position);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                YWPT00101Adapter adapter = (YWPT00101Adapter) getAdapter();
                adapter.setHoldPosition(position);
                adapter.setShowDropItem(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
