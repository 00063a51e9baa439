/*
 * Bottom-sheet dialog that lists reasons with checkboxes and reports which ones the user picked.
 * setReasonsList loads the options, each wrapped in a ReasonModel with a selection flag.
 * show(outsidePosition, data) checks the options that match data by GUID and opens the dialog. The
 * right button passes the caller's position and the checked entities to onDone, the left button
 * calls onCancel, and both close the dialog.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel004.ReasonsEntity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class DialogReason extends Dialog {

    private FGTextView tvTitle;
    private FGTextView btnLeft;
    private FGTextView btnRight;
    private RecyclerView recyclerView;
    /**
     * reasonsList holds the entities as passed in. reasonsSelectList pairs each of them, in the
     * same order, with a selection flag and is what the adapter displays.
     */
    private List<ReasonsEntity> reasonsList = new ArrayList<>();
    private List<ReasonModel> reasonsSelectList = new ArrayList<>();
    /**
     * Position supplied by the caller in show and handed back in onDone; -1 while the dialog is
     * closed.
     */
    private int outsidePosition = -1;
    private ReasonsAdapter adapter;

    /**
     * One listener serves both buttons; clickEvent tells them apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clickEvent(view);
        }
    };

    public interface OnDialogClickListener {
        void onDone(int outsidePosition, List<ReasonsEntity> sel);

        void onCancel();
    }

    private OnDialogClickListener onDialogClickListener = null;

    public DialogReason(Context context) {
        super(context, R.style.BaseBottomDialog2);
        init();
    }

    private void init() {

        // Window settings come before setContentView: full width, height to fit the content,
        // pinned to the bottom, and a transparent background so the layout's own background shows.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.shys003_shyy_dialog);


        // Views are looked up only after setContentView; any earlier and findViewById would return
        // null.
        tvTitle = findViewById(R.id.tv_title);
        // The button ids come from the other R class, and clickEvent compares against those same
        // ids, so both places must stay in step.
        btnLeft = findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        btnRight = findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets reasonsSelectList, which this class only clears and refills and never
        // reassigns, so notifyDataSetChanged is enough to refresh it.
        adapter = new ReasonsAdapter(getContext(), reasonsSelectList);
        recyclerView.setAdapter(adapter);

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

    }

    public void setTvTitle(String title) {
        tvTitle.setText(Util.objectTostring(title));
    }

    public void setBtnLeft(String title) {
        btnLeft.setText(Util.objectTostring(title));
    }

    public void setBtnRight(String title) {
        btnRight.setText(Util.objectTostring(title));
    }

    /**
     * Replaces all options and sets each one unchecked; null data leaves no options. Call it
     * before show, because show only marks models that already exist.
     */
    public void setReasonsList(List<ReasonsEntity> data) {
        reasonsList.clear();
        reasonsSelectList.clear();
        if (data != null) {
            reasonsList.addAll(data);
            for (ReasonsEntity entity : reasonsList) {
                ReasonModel model = new ReasonModel();
                model.setSelected(false);
                model.setReasonsEntity(entity);
                reasonsSelectList.add(model);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Example: with options A, B and C and data [C], only C ends up checked. Matching is by GUID,
     * so the entities do not have to be the same objects. Null or empty data unchecks everything,
     * and entities in data that are not options are ignored.
     */
    public void show(int outsidePosition, List<ReasonsEntity> data) {
        this.outsidePosition = outsidePosition;
        for (ReasonModel model : reasonsSelectList) {
            boolean selected = false;
            if (data != null && data.size() > 0) {
                for (ReasonsEntity entity : data) {
                    if (model.getReasonsEntity().getGUID().equals(entity.getGUID())) {
                        selected = true;
                        break;
                    }
                }
            }
            model.setSelected(selected);
        }
        adapter.notifyDataSetChanged();
        super.show();
    }

    @Override
    public void dismiss() {
        // Reset on every close, including the back key or a tap outside, because Dialog.cancel
        // ends in dismiss; those paths do not call onDialogClickListener.
        outsidePosition = -1;
        super.dismiss();
    }

    /**
     * Left button: onCancel, then close. Right button: collects the checked entities in option
     * order and passes null instead of an empty list when none are checked.
     */
    private void clickEvent(View v) {
        int id = v.getId();
        if (id == com.ixrirex.firstgrid_android.R.id.btn_left) {
            if (onDialogClickListener != null) onDialogClickListener.onCancel();
            dismiss();
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_right) {
            if (onDialogClickListener != null) {
                List<ReasonsEntity> selectedSorts = new ArrayList<>();
                for (ReasonModel model : reasonsSelectList) {
                    if (model.isSelected()) {
                        selectedSorts.add(model.getReasonsEntity());
                    }
                }
                // outsidePosition is read here before dismiss resets it to -1, so this order must
                // stay.
                onDialogClickListener.onDone(outsidePosition, selectedSorts.size() == 0 ? null : selectedSorts);
            }
            dismiss();
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
