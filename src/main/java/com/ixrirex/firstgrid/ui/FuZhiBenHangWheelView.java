/*
 * Presents a wheel picker for choosing among the SPPH values of the JHTJDB list passed in the
 * launching Intent, with a resource string placed first. initViewLoad binds views, reads the
 * extras, fills the wheel and attaches listeners, in that order. The wheel listener keeps index
 * current. Complete either asks for confirmation when index is 0, or returns RESULT_OK with the
 * index and the three caller-supplied ints. Tapping the background or Cancel closes without this
 * class setting a result.
 */
package com.ixrirex.firstgrid.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 复制本行
 */
public class FuZhiBenHangWheelView extends BaseActivity {

    private RelativeLayout lyBackground;
    private FGButton btnCancel;
    private FGButton btnComplete;
    private WheelView wheelView;

    private static final String ACTIVITYSECTION = "ActivitySection";
    private static final String REALPOSITION = "RealPosition";
    private static final String TXTSPPHTAG = "txtSPPHTag";

    /**
     * Items shown after the leading entry. It stays an empty list when the Intent has no SPCCB
     * extra, so the wheel then shows only the leading entry.
     */
    private List<JHTJDB> listSPCCB;
    /**
     * These three ints are read from the Intent and put back unchanged into the result, so they
     * travel back with the chosen index. Each defaults to 0 when its extra is absent.
     */
    int intActivitySection;
    int intRealPosition;
    int intTxtSPPHTag;

    /**
     * Wheel index minus intOffset, as set by the listener. It starts at 0, so pressing Complete
     * without any selection event takes the confirmation path.
     */
    int index;
    /**
     * Passed to the wheel and subtracted from its reported index: a reported selectedIndex of 5
     * with offset 3 gives index 2.
     */
    int intOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuzhibenhangwheelview);
        initViewLoad();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so every exit (background, Cancel, Complete and
        // onBtnRightClicked) plays the same pair of animations.
        this.overridePendingTransition(R.anim.fuzhibenhangwheelviewin, R.anim.fuzhibenhangwheelviewout);
    }

    /**
     * 初始化布局
     */
    private void initViewLoad() {
        index = 0;
        intOffset = 3;
        getViewById();
        getIntentValues();
        // Needs listSPCCB from getIntentValues, so these two calls must stay in this order.
        setItemData();
        setOnClickListener();
    }

    /**
     * 通过ID获取控件
     */
    private void getViewById() {
        lyBackground = (RelativeLayout) findViewById(R.id.ly_background);
        btnCancel = (FGButton) findViewById(com.ixrirex.firstgrid_android.R.id.btn_cancel);
        btnComplete = (FGButton) findViewById(R.id.btn_complete);
        wheelView = (WheelView) findViewById(R.id.wheelView);
    }

    /**
     * 获取传过来的值
     */
    private void getIntentValues() {
        listSPCCB = new ArrayList<>();
        if(getIntent().hasExtra("SPCCB")) {
            // Unchecked cast of the Serializable extra, so the caller must put a List of JHTJDB
            // under SPCCB.
            listSPCCB = (List<JHTJDB>)getIntent().getExtras().getSerializable("SPCCB");
        }
        intActivitySection = 0;
        if(getIntent().hasExtra(ACTIVITYSECTION)) {
            intActivitySection = getIntent().getIntExtra(ACTIVITYSECTION, 0);
        }
        intRealPosition = 0;
        if(getIntent().hasExtra(REALPOSITION)) {
            intRealPosition = getIntent().getIntExtra(REALPOSITION, 0);
        }
        intTxtSPPHTag = 0;
        if(getIntent().hasExtra(TXTSPPHTAG)) {
            intTxtSPPHTag = getIntent().getIntExtra(TXTSPPHTAG, 0);
        }
    }

    /**
     * 填充滚轮数据
     */
    private void setItemData() {
        List<String> listSPCCBPH = new ArrayList<>();
        // Leading entry ahead of every SPPH value, so list position k+1 holds the SPPH of
        // listSPCCB.get(k).
        listSPCCBPH.add(Util.objectTostring(getText(R.string.qingchupihao)));
        for(JHTJDB jhtjdb : listSPCCB) {
            listSPCCBPH.add(jhtjdb.getSPPH());
        }
        wheelView.setOffset(intOffset);
        wheelView.setItems(listSPCCBPH);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only stored here; nothing is returned until Complete is pressed.
                index = selectedIndex - intOffset;
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void setOnClickListener() {
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        };
        lyBackground.setOnClickListener(noDoubleClickListener);
        btnCancel.setOnClickListener(noDoubleClickListener);
        btnComplete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Index 0 does not return at once. It shows a dialog with only the left cancel and
                // right confirm buttons visible, and the matching result is built in
                // onBtnRightClicked.
                if(index == 0) {
                    BasicDialogFragment dialog = getDialog();
                    dialog.setMessage(Util.objectTostring(getString(R.string.shifouyaoqingchugaipihaoshuju)));
                    dialog.setBtnLeftAttr(Util.objectTostring(getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                    dialog.setBtnMiddleAttr("", View.INVISIBLE);
                    dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialog.setBtnRightAttr(Util.objectTostring(getString(R.string.sure)), View.VISIBLE, Color.RED);
                    showDialog(dialog, "DelWarning");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(ACTIVITYSECTION, intActivitySection);
                    intent.putExtra(REALPOSITION, intRealPosition);
                    intent.putExtra("Index", index);
                    intent.putExtra(TXTSPPHTAG, intTxtSPPHTag);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        Intent intent = new Intent();
        intent.putExtra(ACTIVITYSECTION, intActivitySection);
        intent.putExtra(REALPOSITION, intRealPosition);
        intent.putExtra("Index", index);
        intent.putExtra(TXTSPPHTAG, intTxtSPPHTag);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
