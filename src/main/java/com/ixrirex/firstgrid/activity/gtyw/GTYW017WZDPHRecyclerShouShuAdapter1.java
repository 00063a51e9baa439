/*
 * Lists GTYW017ItemModel rows in a RecyclerView, where each row's YJSL can be typed into txtYJ
 * while KJSL, WJSL and the JHTJDB SL follow the change. Binding a row fills its views and hooks up
 * an EditNumTextWatcher, and every finished text change goes to notifyEditTextChanged with the row
 * position fixed at bind time. Accepted values shift the old-minus-new difference into the other
 * counts. A ThreadPoolManager task then resets the notify flag on the GTYW017ShouShuAdapter1 given
 * to the constructor and calls OnItemDataChangedListener. Edits made while that flag is up are put
 * back to the stored YJSL.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.List;

public class GTYW017WZDPHRecyclerShouShuAdapter1 extends RecyclerView.Adapter<GTYW017WZDPHRecyclerShouShuAdapter1.ViewHolder> {

    /**
     * The caller's list itself is kept, so edits made here change it directly.
     */
    private List<GTYW017ItemModel> objects = null;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Index of this list inside the outer list; every listener call passes it first.
     */
    private int parentPosition;

    private OnItemDataChangedListener onItemDataChangedListener = null;
    /**
     * Holds the notify flag that makes new edits wait until the last change has been reported.
     */
    private GTYW017ShouShuAdapter1 shouShuAdapter;

    /**
     * selectSL equals old YJSL minus new YJSL: positive when the count goes down, negative when it
     * goes up.
     */
    public interface OnItemDataChangedListener{
        abstract void notifyItemChanged(int parentPosition, int childPosition, GTYW017ItemModel itemModel, long selectSL);
    }

    public GTYW017WZDPHRecyclerShouShuAdapter1(Context context, List<GTYW017ItemModel> objects, int parentPosition, GTYW017ShouShuAdapter1 shouShuAdapter) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.objects = objects;
        this.parentPosition = parentPosition;
        this.shouShuAdapter = shouShuAdapter;
    }

    /**
     * Hands out the live backing list rather than a copy.
     */
    public List getItemObjects(){
        return this.objects;
    }

    @Override
    public int getItemCount() {
        return this.objects == null ? 0 : this.objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // With no parent given, the XML root's layout parameters are lost, so explicit ones are
        // applied below.
        View v = this.layoutInflater.inflate(R.layout.gtyw017_item_wzdph_ph_ss, null);

        // Width is seven tenths of the screen width, e.g. 720 px gives 504 px; height is 41 dp
        // turned into pixels.
        int mItemWidth = (int) (DensityUtil.getScreenW(Constants.mContext) * 7 / 10.0f);
        int mItemHeight = (int) DensityUtil.dip2px(Constants.mContext, 41f);
        v.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, mItemHeight));
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    class EditNumTextWatcher implements TextWatcher {
        private EditNumTextTag editNumTextTag;
        public EditNumTextWatcher(EditNumTextTag editNumTextTag) {
            this.editNumTextTag = editNumTextTag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyEditTextChanged(s.toString(), editNumTextTag);
        }
    }

    /**
     * An empty field gives the full YJSL back and displays 0; text that is not numeric or exceeds
     * the bound is refused with a toast and the stored YJSL is restored; an equal value is
     * ignored.
     */
    private void notifyEditTextChanged(String editText, EditNumTextTag tag){

        final int position = tag.getPosition();
        // Skips positions from an earlier bind that are outside the current list.
        if (position >= 0 && position < objects.size()) {
            final GTYW017ItemModel itemModel = objects.get(position);

            // Edits on ZDPH rows are ignored and the field keeps what was typed.
            if (itemModel.isZDPH()) {
                return;
            }

            if (TextUtils.isEmpty(editText)) {
                // A YJSL of 0 has nothing to return, so only the field is reset to 0 below.
                if (itemModel.getYJSL() > 0) {
                    // An earlier change has not been reported yet, so the stored YJSL is put back
                    // into the field instead.
                    if (shouShuAdapter.isNotify()) {
                        tag.getHolder().txtYJ.setText(itemModel.getYJSL() + "");
                        tag.getHolder().txtYJ.setSelection((itemModel.getYJSL() + "").length());
                        return;
                    }
                    // Raised before any count changes and lowered only in the queued task, so
                    // edits made meanwhile are undone.
                    shouShuAdapter.setNotify(true);
                    Log.e("RecyclerView", "EditTextChanged " + position + " : " + itemModel.getYJSL() + " >>> 0");
                    // All of YJSL is released: YJSL 3, KJSL 1, WJSL 5 and SL 8 become 0, 4, 8 and
                    // 11.
                    final long selectSL = itemModel.getYJSL();
                    itemModel.setYJSL(0);
                    itemModel.setKJSL(itemModel.getKJSL() + selectSL);
                    itemModel.setWJSL(itemModel.getWJSL() + selectSL);
                    // The long is turned into a decimal string to build the BigInteger added to
                    // SL.
                    itemModel.getJHTJDB().setSL(itemModel.getJHTJDB().getSL().add(new BigInteger(String.valueOf(selectSL))));

                    tag.getHolder().txtKJ.setText(String.valueOf(itemModel.getKJSL()));
                    tag.getHolder().txtKC.setText(String.valueOf(itemModel.getJHTJDB().getSL()));

                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            shouShuAdapter.setNotify(false);
                            notifyOtherItemChanged(position, itemModel, selectSL);
                        }
                    });
                }

                // Setting "0" runs the watcher again; with YJSL at 0 the value is unchanged and
                // nothing further happens.
                tag.getHolder().txtYJ.setText("0");
                tag.getHolder().txtYJ.setSelection(1);
            } else {
                if (!StringUtils.isNumeric(editText)) {
                    ToastUtil.showToast(context.getString(R.string.countMustNumber));
                    String value = String.valueOf(itemModel.getYJSL());
                    tag.getHolder().txtYJ.setText(value);
                    tag.getHolder().txtYJ.setSelection(value.length());
                } else {
                    BigInteger edit = new BigInteger(editText);
                    // Limit is the smaller of KJSL and WJSL plus the current YJSL, so neither
                    // count ends below zero: KJSL 4, WJSL 6, YJSL 1 allows at most 5.
                    long maxQualifielSL = itemModel.getKJSL() > itemModel.getWJSL() ? itemModel.getWJSL() : itemModel.getKJSL();
                    maxQualifielSL += itemModel.getYJSL();
                    // The BigInteger comparison refuses digit strings beyond the long range before
                    // longValue is used.
                    if (BigInteger.valueOf(maxQualifielSL).compareTo(edit) < 0) {
                        ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                        String value = String.valueOf(itemModel.getYJSL());
                        tag.getHolder().txtYJ.setText(value);
                        tag.getHolder().txtYJ.setSelection(value.length());
                    } else {
                        // Equal values stop here, which also absorbs the watcher calls caused by
                        // this method's own setText.
                        if (edit.longValue() != itemModel.getYJSL()) {
                            if (shouShuAdapter.isNotify()) {
                                tag.getHolder().txtYJ.setText(itemModel.getYJSL() + "");
                                tag.getHolder().txtYJ.setSelection((itemModel.getYJSL() + "").length());
                                return;
                            }
                            shouShuAdapter.setNotify(true);
                            Log.e("RecyclerView", "EditTextChanged " + position + " : " + itemModel.getYJSL() + " >>> edit.longValue()");
                            // Lowering YJSL from 5 to 1 gives selectSL 4, so KJSL, WJSL and SL
                            // each grow by 4.
                            final long selectSL = itemModel.getYJSL() - edit.longValue();
                            itemModel.setYJSL(edit.longValue());
                            itemModel.setKJSL(itemModel.getKJSL() + selectSL);
                            itemModel.setWJSL(itemModel.getWJSL() + selectSL);
                            itemModel.getJHTJDB().setSL(itemModel.getJHTJDB().getSL().add(new BigInteger(String.valueOf(selectSL))));
                            String value = String.valueOf(itemModel.getYJSL());
                            // Rewrites the field only when its text is not the plain number, e.g.
                            // "007" shown as "7".
                            if (!value.equals(editText)) {
                                tag.getHolder().txtYJ.setText(value);
                                tag.getHolder().txtYJ.setSelection(value.length());
                            }

                            tag.getHolder().txtKJ.setText(String.valueOf(itemModel.getKJSL()));
                            tag.getHolder().txtKC.setText(String.valueOf(itemModel.getJHTJDB().getSL()));

                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    shouShuAdapter.setNotify(false);
                                    notifyOtherItemChanged(position, itemModel, selectSL);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void notifyOtherItemChanged(final int position, GTYW017ItemModel itemModel, long selectSL){
        if (onItemDataChangedListener != null) {
            onItemDataChangedListener.notifyItemChanged(parentPosition, position, itemModel, selectSL);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FGTextView txtSPPH;
        FGTextView txtSCRQ;
        FGTextView txtKC;
        FGTextView txtKJ;
        FGEditText txtYJ;
        View vBottomSpace;

        ViewHolder(View itemView) {
            super(itemView);
            txtSPPH = itemView.findViewById(R.id.txt_SPPH);
            txtSCRQ = itemView.findViewById(R.id.txt_SCRQ);
            txtKC = itemView.findViewById(R.id.txt_KC);
            txtKJ = itemView.findViewById(R.id.txt_KJ);
            txtYJ = itemView.findViewById(R.id.txt_YJ);
            vBottomSpace = itemView.findViewById(R.id.v_bottom_space);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Removes the watcher from the last binding before any setText, so a recycled row's refill
        // does not edit the item it used to show.
        if (holder.txtYJ.getTag() != null && holder.txtYJ.getTag() instanceof TextWatcher) {
            holder.txtYJ.removeTextChangedListener((TextWatcher) holder.txtYJ.getTag());
        }
        holder.txtYJ.removeTextChangedListener(null);
        holder.txtYJ.setOnEditorActionListener(null);

        GTYW017ItemModel itemModel = this.objects.get(position);
        holder.txtSPPH.setText(Util.objectTostring(itemModel.getJHTJDB().getSPPH()));
        holder.txtSCRQ.setText(Util.dateStringWithFormat(Util.objectTostring(itemModel.getJHTJDB().getSCRQ()), "y.M.d"));
        holder.txtKC.setText(Util.objectTostring(itemModel.getJHTJDB().getSL()));
        holder.txtKJ.setText(String.valueOf(itemModel.getKJSL()));
        // Set while none of this adapter's watchers is attached, so binding is never taken as an
        // edit.
        holder.txtYJ.setText(String.valueOf(itemModel.getYJSL()));

        // The bottom spacer is hidden on the final row only.
        holder.vBottomSpace.setVisibility(position == this.objects.size() - 1 ? View.GONE : View.VISIBLE);

        // Each bind creates a fresh watcher for this position and keeps it in the tag for removal
        // on the next bind.
        EditNumTextTag tag = new EditNumTextTag();
        tag.setPosition(position);
        tag.setHolder(holder);
        EditNumTextWatcher textWatcher = new EditNumTextWatcher(tag);
        holder.txtYJ.setTag(textWatcher);
        holder.txtYJ.addTextChangedListener(textWatcher);
    }

    static class EditNumTextTag {
        private int position;
        private ViewHolder holder;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ViewHolder getHolder() {
            return holder;
        }

        public void setHolder(ViewHolder holder) {
            this.holder = holder;
        }
    }

    /**
     * With no listener set, edits still change the row and the flag is still reset, but no one
     * else is told.
     */
    public void setOnItemDataChangedListener(OnItemDataChangedListener onItemDataChangedListener) {
        this.onItemDataChangedListener = onItemDataChangedListener;
    }
}
