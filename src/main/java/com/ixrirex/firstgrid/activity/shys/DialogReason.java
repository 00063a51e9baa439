/*
 * Shows a full-width dialog at the bottom of the screen that lets the user tick any number of
 * reasons from a list, then reports the ticked ones to a listener. setReasonsList loads the
 * choices and wraps each one in a ReasonModel that starts unticked. show(position, preselected)
 * ticks the choices whose GUID matches a preselected entity, remembers the position and opens the
 * dialog. The right button passes that position and the ticked entities to onDone; the left button
 * calls onCancel; both then dismiss, which resets the position to -1.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 不合格原因
 */
public class DialogReason extends Dialog {

    private FGTextView tvTitle;
    private FGTextView btnLeft;
    private FGTextView btnRight;

    private RecyclerView recyclerView;
    private ReasonsAdapter adapter;

    /**
     * A copy of the entities passed to setReasonsList, kept so the caller's own list is never
     * modified here.
     */
    private List<GJModel004.ReasonsEntity> reasonsList = new ArrayList<>();
    /**
     * This same list instance is handed to the adapter in init, so it must be cleared and refilled
     * in place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<ReasonModel> reasonsSelectList = new ArrayList<>();

    /**
     * -1 while no show call is in effect; show stores the caller's position and dismiss puts -1
     * back.
     */
    private int outsidePosition = -1;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogReason.this.clickEvent(v);
        }
    };

    public DialogReason(Context context) {
        super(context, R.style.BaseBottomDialog2);
        init();
    }

    private void init() {
        // These window settings make the dialog span the screen width, size to its content, sit at
        // the bottom and draw no background of its own.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.shys003_shyy_dialog);

        tvTitle = (FGTextView) findViewById(R.id.tv_title);
        // The button ids come from the firstgrid_android R class, and clickEvent compares against
        // those same ids, so both places must keep using that class.
        btnLeft = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        btnRight = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts over the still-empty selection list and sees later entries because
        // setReasonsList fills that same instance.
        adapter = new ReasonsAdapter(getContext(), reasonsSelectList);
        recyclerView.setAdapter(adapter);

        btnLeft.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(Util.objectTostring(title));
    }

    public void setBtnLeft(String left) {
        btnLeft.setText(Util.objectTostring(left));
    }

    public void setBtnRight(String right) {
        btnRight.setText(Util.objectTostring(right));
    }

    /**
     * Passing null gives an empty list of choices. Every rebuilt choice starts unticked until show
     * marks the preselected ones.
     */
    public void setReasonsList(List<GJModel004.ReasonsEntity> reasonsList) {
        this.reasonsList.clear();
        this.reasonsSelectList.clear();
        if (reasonsList != null) {
            this.reasonsList.addAll(reasonsList);
            for (GJModel004.ReasonsEntity reasonsEntity : this.reasonsList) {
                ReasonModel entity = new ReasonModel();
                entity.setSelected(false);
                entity.setReasonsEntity(reasonsEntity);
                reasonsSelectList.add(entity);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each choice is ticked only if some preselected entity has an equal GUID. With choices A, B,
     * C and preselected [C], only C shows ticked. A null or empty preselection unticks all of
     * them.
     */
    public void show(int outsidePosition, List<GJModel004.ReasonsEntity> reasonsEntityList) {
        this.outsidePosition = outsidePosition;

        for (ReasonModel reasonModel : reasonsSelectList) {
            boolean isSelect = false;
            if (reasonsEntityList != null && reasonsEntityList.size() > 0) {
                for (GJModel004.ReasonsEntity reasonsEntity : reasonsEntityList) {
                    if (reasonModel.getReasonsEntity().getGUID().equals(reasonsEntity.getGUID())) {
                        isSelect = true;
                        break;
                    }
                }
            }

            reasonModel.setSelected(isSelect);
        }
        adapter.notifyDataSetChanged();

        // The rows are refreshed before the dialog opens, so the marks computed above are visible
        // immediately.
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing by touching outside or pressing back also goes through here, which resets the
        // position without calling onDone or onCancel.
        outsidePosition = -1;
        super.dismiss();
    }

    private void clickEvent(View v) {
        int id = v.getId();
        if (id == com.ixrirex.firstgrid_android.R.id.btn_left) {

            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel();
            }
            dismiss();

        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_right) {

            // 回调
            if (onDialogClickListener != null) {
                List<GJModel004.ReasonsEntity> reasonsEntitiesList = new ArrayList<>();
                for (ReasonModel reasonModel : reasonsSelectList) {
                    if (reasonModel.isSelected()){
                        reasonsEntitiesList.add(reasonModel.getReasonsEntity());
                    }
                }

                // A selection with nothing ticked is reported as null rather than an empty list.
                // outsidePosition is read here before dismiss resets it to -1.
                onDialogClickListener.onDone(outsidePosition, reasonsEntitiesList.size() == 0 ? null : reasonsEntitiesList);
            }
            dismiss();
        }
    }


    public interface OnDialogClickListener {
        void onDone(int outsidePosition, List<GJModel004.ReasonsEntity> reasonsEntityList);
        void onCancel();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Stays null until set; both buttons still dismiss the dialog without a listener.
     */
    private OnDialogClickListener onDialogClickListener = null;
}
