/*
 * Shows a list of TemplateSelectModel entries in a RecyclerView, each row with a code, a name, an
 * amount and an editable quantity with minus and plus buttons. Each bind gives the row a fresh
 * NumberTextWatcher and OnPlusOrMinusClickListener. Both capture the row position, write the
 * quantity (SL) straight back into the shared list, then report the position to the optional
 * OnItemChangedListener. Before setting the text, the holder removes the previous watcher, which
 * is kept in the EditText tag, so filling a recycled row does not write into the model it showed
 * last.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.List;

public class ZBDD006Adapter extends RecyclerView.Adapter<ZBDD006Adapter.ViewHolder> {

    private List<TemplateSelectModel> objects;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The list is kept by reference and not copied, so quantity edits change the caller's own
     * model objects.
     */
    public ZBDD006Adapter(Context context, List<TemplateSelectModel> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ZBDD006Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.zbdd003_bzqd_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ZBDD006Adapter.ViewHolder holder, int position) {
        holder.onBindData(objects.get(position));
        // The divider under a row is hidden only for the last row: with three entries, positions 0
        // and 1 show it and position 2 does not.
        holder.vLineBottom.setVisibility(position!=objects.size()-1?View.VISIBLE:View.GONE);
        // onBindData has already removed the old watcher and set the text, so this watcher is
        // attached after the fill and sees only later edits. Storing it in the tag lets the next
        // bind of this holder remove it.
        NumberTextWatcher numberTextWatcher=new NumberTextWatcher(holder.etNumble,position);
        holder.etNumble.addTextChangedListener(numberTextWatcher);
        holder.etNumble.setTag(numberTextWatcher);
        OnPlusOrMinusClickListener onPlusOrMinusClickListener=new OnPlusOrMinusClickListener(holder.etNumble,position);
        holder.btnMinus.setOnClickListener(onPlusOrMinusClickListener);
        holder.btnPlus.setOnClickListener(onPlusOrMinusClickListener);

        // Tapping anywhere on the row asks the hosting activity to hide the keyboard; the cast
        // requires the adapter's context to be a ZBDD006.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ZBDD006)context).hideSoftInputWindow();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutSection;
        RelativeLayout btnMinus;
        EditText etNumble;
        TextView btnPlus;
        LinearLayout llTagPlusMinus;
        FGTextView tvBZQDBHTitle;
        FGTextView tvBZQDBHValue;
        FGTextView tvBZQDMC;
        FGTextView tvZJJETitle;
        FGTextView tvZJJEValue;
        View vLineBottom;
        View layoutFooter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindData(TemplateSelectModel templateSelectModel) {
            // The section header in the row layout is hidden for every row of this list.
            layoutSection.setVisibility(View.GONE);
            tvBZQDBHValue.setText(Util.objectTostring(templateSelectModel.getTemplatesEntity().getMBBH()));
            tvBZQDMC.setText(Util.objectTostring(templateSelectModel.getTemplatesEntity().getMBMC()));
            // A missing amount shows as 0. Otherwise DecimalFormat "#.##" keeps at most two
            // fraction digits and drops trailing zeros, so 3.456 shows as 3.46 and 10.0 as 10.
            if (templateSelectModel.getTemplatesEntity().getZJ() == null) {
                tvZJJEValue.setText("0");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                tvZJJEValue.setText(decimalFormat.format(templateSelectModel.getTemplatesEntity().getZJ()));
            }
            // Removing the watcher before setText matters: otherwise the previous row's watcher
            // would fire on this text and write it into the model at its old position.
            if (etNumble.getTag() != null && etNumble.getTag() instanceof TextWatcher) {
                etNumble.removeTextChangedListener((TextWatcher) etNumble.getTag());
            }
            etNumble.setText(Util.objectTostring(templateSelectModel.getSL()));
        }
    }

    /**
     * Optional; every change path checks it for null, so the adapter works without one.
     */
    private OnItemChangedListener onItemChangedListener =null;

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    class NumberTextWatcher implements TextWatcher {

        private EditText editText;
        private int position;

        public NumberTextWatcher(EditText editText,int position) {
            this.editText = editText;
            this.position=position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            String value = s.toString();
            // An emptied field counts as 0: the model gets 0 and the text is reset to "0" with the
            // cursor after it. That setText re-enters this method with "0", which takes the
            // numeric branch below and reports the position a second time.
            if (TextUtils.isEmpty(value)) {//为空时显示0
                objects.get(position).setSL(new BigInteger("0"));
                editText.setText("0");
                editText.setSelection(1);
                if(onItemChangedListener!=null) {
                    onItemChangedListener.onItemChanged(position);
                }
            } else if (!StringUtils.isNumeric(value)) {
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                String countText =objects.get(position).getSL().toString();
                editText.setText(countText);
                editText.setSelection(countText.length());
            } else {
                // Accepted input is parsed as a BigInteger, so a long digit string does not
                // overflow as an int would.
                objects.get(position).setSL(new BigInteger(value));
                if(onItemChangedListener!=null) {
                    onItemChangedListener.onItemChanged(position);
                }
            }
        }
    }


    class OnPlusOrMinusClickListener implements View.OnClickListener {

        private EditText editText;
        private int position;

        public OnPlusOrMinusClickListener(EditText editText,int position) {
            this.editText = editText;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // Both buttons share one listener instance, and the clicked view's id picks the
            // action.
            switch (v.getId()) {
                case R.id.btn_minus:
                    BigInteger numberMinus = objects.get(position).getSL();
                    // The quantity never goes below zero through this button: at 1 a tap gives 0,
                    // and at 0 the tap does nothing and reports no change.
                    if (numberMinus.compareTo(BigInteger.ZERO) > 0) {
                        objects.get(position).setSL(numberMinus.subtract(BigInteger.ONE));
                        // notifyItemChanged leads to a rebind that sets the EditText to the new
                        // value with the watcher detached, so the change is reported only by the
                        // call below.
                        notifyItemChanged(position);
                        if(onItemChangedListener!=null){
                            onItemChangedListener.onItemChanged(position);
                        }
                    }
                    break;
                case R.id.btn_plus:
                    BigInteger numberPlus = objects.get(position).getSL();
                    // Plus has no upper limit; BigInteger grows without overflow.
                    objects.get(position).setSL(numberPlus.add(BigInteger.ONE));
                    notifyItemChanged(position);
                    if(onItemChangedListener!=null){
                        onItemChangedListener.onItemChanged(position);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the position whose quantity changed; the new value is read from the list the
     * adapter was given.
     */
    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }
}
