/*
 * Shows a list of GTYW017ItemModel rows in a RecyclerView and lets the user edit each row's YJSL
 * in txtYJ, keeping KJSL, WJSL and the JHTJDB SL of that row in step. onBindViewHolder fills the
 * row views and attaches an EditNumTextWatcher, whose afterTextChanged passes the text and bound
 * position to notifyEditTextChanged. That method checks the text, moves the difference between old
 * and new YJSL into the other counts, then submits a task to ThreadPoolManager. The task clears
 * the notify flag on the GTYW017ShouShuAdapter passed in and reports through
 * OnItemDataChangedListener. While that flag is set, further edits are reverted to the stored
 * YJSL.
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

public class GTYW017WZDPHRecyclerShouShuAdapter extends RecyclerView.Adapter<GTYW017WZDPHRecyclerShouShuAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemObjects and every edit act on the caller's own list.
     */
    private List<GTYW017ItemModel> objects = null;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Position of this list in the enclosing list, passed unchanged as the first argument of each
     * listener call.
     */
    private int parentPosition;

    private OnItemDataChangedListener onItemDataChangedListener = null;
    /**
     * Owner of the notify flag that blocks a new edit until the previous change has been reported.
     */
    private GTYW017ShouShuAdapter shouShuAdapter;

    /**
     * selectSL is old YJSL minus new YJSL, so it is positive when the count is lowered and
     * negative when it is raised.
     */
    public interface OnItemDataChangedListener{
        abstract void notifyItemChanged(int parentPosition, int childPosition, GTYW017ItemModel itemModel, long selectSL);
    }

    public GTYW017WZDPHRecyclerShouShuAdapter(Context context, List<GTYW017ItemModel> objects, int parentPosition, GTYW017ShouShuAdapter shouShuAdapter) {
        super();
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.objects = objects;
        this.parentPosition = parentPosition;
        this.shouShuAdapter = shouShuAdapter;
    }

    /**
     * Returns the backing list itself, not a copy.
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
        // Inflated without a parent, so the root's layout parameters from XML are dropped and
        // fixed ones are set below.
        View v = this.layoutInflater.inflate(R.layout.gtyw017_item_wzdph_ph_ss, null);

        // Row width is 70% of the screen width, e.g. 1080 px gives 756 px; height is a fixed 41 dp
        // converted to pixels.
        int mItemWidth = (int) (DensityUtil.getScreenW(Constants.mContext) * 7 / 10.0f);
        int mItemHeight = (int) DensityUtil.dip2px(Constants.mContext, 41f);
        v.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, mItemHeight));
        GTYW017WZDPHRecyclerShouShuAdapter.ViewHolder holder = new GTYW017WZDPHRecyclerShouShuAdapter.ViewHolder(v);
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
     * Empty text returns the whole YJSL to the other counts and shows 0; non-numeric or too large
     * text is refused with a toast and the stored YJSL is written back; an unchanged value does
     * nothing.
     */
    private void notifyEditTextChanged(String editText, EditNumTextTag tag){

        final int position = tag.getPosition();
        // Guards against a bind-time position that no longer fits the list.
        if (position >= 0 && position < objects.size()) {
            final GTYW017ItemModel itemModel = objects.get(position);

            // Rows flagged ZDPH ignore edits, and the typed text is left as it is.
            if (itemModel.isZDPH()) {
                return;
            }

            if (TextUtils.isEmpty(editText)) {
                // When YJSL is already 0 there is nothing to give back, and the field is only
                // reset to 0 below.
                if (itemModel.getYJSL() > 0) {
                    // A previous change is still being reported, so this edit is undone by writing
                    // back the stored YJSL.
                    if (shouShuAdapter.isNotify()) {
                        tag.getHolder().txtYJ.setText(itemModel.getYJSL() + "");
                        tag.getHolder().txtYJ.setSelection((itemModel.getYJSL() + "").length());
                        return;
                    }
                    // Set before the counts change and cleared only inside the submitted task, so
                    // edits arriving in between are reverted.
                    shouShuAdapter.setNotify(true);
                    Log.e("RecyclerView", "EditTextChanged " + position + " : " + itemModel.getYJSL() + " >>> 0");
                    // The whole YJSL goes back: YJSL 4, KJSL 6, WJSL 2 and SL 10 become 0, 10, 6
                    // and 14.
                    final long selectSL = itemModel.getYJSL();
                    itemModel.setYJSL(0);
                    itemModel.setKJSL(itemModel.getKJSL() + selectSL);
                    itemModel.setWJSL(itemModel.getWJSL() + selectSL);
                    // SL is a BigInteger, so the long is added through its decimal string.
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

                // This setText fires the watcher again with "0"; when YJSL is 0 that is an
                // unchanged value and nothing more happens.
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
                    // The bound keeps KJSL and WJSL from going below zero after the update: KJSL
                    // 5, WJSL 3, YJSL 2 allows up to 3 + 2 = 5.
                    long maxQualifielSL = itemModel.getKJSL() > itemModel.getWJSL() ? itemModel.getWJSL() : itemModel.getKJSL();
                    maxQualifielSL += itemModel.getYJSL();
                    // Compared as BigInteger, so digit strings too long for a long are refused
                    // here before longValue could cut them down.
                    if (BigInteger.valueOf(maxQualifielSL).compareTo(edit) < 0) {
                        ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                        String value = String.valueOf(itemModel.getYJSL());
                        tag.getHolder().txtYJ.setText(value);
                        tag.getHolder().txtYJ.setSelection(value.length());
                    } else {
                        // Unchanged values, including the echo of this method's own setText calls,
                        // stop here.
                        if (edit.longValue() != itemModel.getYJSL()) {
                            if (shouShuAdapter.isNotify()) {
                                tag.getHolder().txtYJ.setText(itemModel.getYJSL() + "");
                                tag.getHolder().txtYJ.setSelection((itemModel.getYJSL() + "").length());
                                return;
                            }
                            shouShuAdapter.setNotify(true);
                            Log.e("RecyclerView", "EditTextChanged " + position + " : " + itemModel.getYJSL() + " >>> edit.longValue()");
                            // Raising YJSL from 2 to 5 gives selectSL -3, so KJSL goes 5 to 2,
                            // WJSL 3 to 0 and SL drops by 3.
                            final long selectSL = itemModel.getYJSL() - edit.longValue();
                            itemModel.setYJSL(edit.longValue());
                            itemModel.setKJSL(itemModel.getKJSL() + selectSL);
                            itemModel.setWJSL(itemModel.getWJSL() + selectSL);
                            itemModel.getJHTJDB().setSL(itemModel.getJHTJDB().getSL().add(new BigInteger(String.valueOf(selectSL))));
                            String value = String.valueOf(itemModel.getYJSL());
                            // The field is rewritten only when the typed text differs from the
                            // plain number, e.g. "05" shown as "5".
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
        // Detaches the previous binding's watcher before the setText calls below, so refilling a
        // recycled row is not treated as an edit of the row it showed before.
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
        // No watcher of this adapter is attached at this point, so binding never counts as an
        // edit.
        holder.txtYJ.setText(String.valueOf(itemModel.getYJSL()));

        // Only the last row hides its bottom spacer.
        holder.vBottomSpace.setVisibility(position == this.objects.size() - 1 ? View.GONE : View.VISIBLE);

        // A new watcher carries this position and is stored as the tag so the next bind can detach
        // it.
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
     * Without a listener, accepted edits still update the row and the flag is still cleared, but
     * nothing else is told.
     */
    public void setOnItemDataChangedListener(OnItemDataChangedListener onItemDataChangedListener) {
        this.onItemDataChangedListener = onItemDataChangedListener;
    }
}
