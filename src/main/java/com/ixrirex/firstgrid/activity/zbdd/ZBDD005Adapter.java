/*
 * Shows a RecyclerView of tool rows, each with a count that can be typed or changed with plus and
 * minus buttons. Both input paths write the count as a BigInteger into the matching
 * ToolSelectModel in the shared list and then call OnItemChangedListener with the row position.
 * Each bind first removes the previous TextWatcher, stored as the EditText's tag, before setting
 * the text, and only then attaches a new watcher. The order matters: if setText ran with the old
 * watcher still attached, the count would be written into the model of the row the view showed
 * before.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.List;

public class ZBDD005Adapter extends RecyclerView.Adapter<ZBDD005Adapter.ViewHolder>{

    public interface OnItemChangedListener {
        void onItemChanged(int position);
    }

    private OnItemChangedListener onItemChangedListener = null;

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller. The watcher and buttons change SL counts in these models in place.
     */
    private List<ToolSelectModel> objects;


    public ZBDD005Adapter(Context context , List<ToolSelectModel> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ZBDD005Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.zbdd003_gjqd_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBindData(objects.get(position));
        // The bottom divider is hidden only on the last row.
        holder.vLineBottom.setVisibility(position != objects.size() - 1 ? View.VISIBLE : View.GONE);

        // The tag is how the next onBindData finds this watcher and removes it before that bind's
        // setText.
        NumberTextWatcher numberTextWatcher = new NumberTextWatcher(holder.etNumble,position);
        holder.etNumble.addTextChangedListener(numberTextWatcher);
        holder.etNumble.setTag(numberTextWatcher);

        OnPlusOrMinusClickListener opmlistener = new OnPlusOrMinusClickListener(holder.etNumble,position);
        holder.btnMinus.setOnClickListener(opmlistener);
        holder.btnPlus.setOnClickListener(opmlistener);

        // Tapping the row body calls hideSoftInputWindow on the context, so the adapter must be
        // built with a ZBDD005 context or the cast throws on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ZBDD005)context).hideSoftInputWindow();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_section)
        View layoutSection;
        @BindView(R.id.btn_minus)
        RelativeLayout btnMinus;
        @BindView(R.id.et_numble)
        EditText etNumble;
        @BindView(R.id.btn_plus)
        TextView btnPlus;
        @BindView(R.id.ll_tag_plus_minus)
        LinearLayout llTagPlusMinus;

        //工具
        @BindView(R.id.tv_GJBH_Title)
        FGTextView tvGJBHTitle;
        @BindView(R.id.tv_GJBH_Value)
        FGTextView tvGJBHValue;
        @BindView(R.id.tv_GJMC)
        FGTextView tvGJMC;
        @BindView(R.id.tv_GJMS)
        FGTextView tvGJMS;
        @BindView(R.id.v_line_bottom)
        View vLineBottom;
        @BindView(R.id.layout_footer)
        View layoutFooter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Always hides the section view. The text is set only after the old watcher is removed, so
         * binding never writes into any model.
         */
        public void onBindData(ToolSelectModel item) {
            layoutSection.setVisibility(View.GONE);

            tvGJBHValue.setText(Util.objectTostring(item.getToolsEntity().getGJBH()));
            tvGJMC.setText(Util.objectTostring(item.getToolsEntity().getGJMC()));
            tvGJMS.setText(Util.objectTostring(item.getToolsEntity().getGJMS()));

            if (etNumble.getTag() != null && etNumble.getTag() instanceof TextWatcher) {
                etNumble.removeTextChangedListener((TextWatcher) etNumble.getTag());
            }

            etNumble.setText(Util.objectTostring(item.getSL()));
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.onItemChangedListener = listener;
    }

    /**
     * Parses typed text into the model count of the position captured at bind time.
     */
    class NumberTextWatcher implements TextWatcher {
        private EditText editText;
        private int position;

        public NumberTextWatcher(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s == null) return;
            String new_sl = s.toString();

            // Empty input stores 0 and writes "0" back. That setText runs afterTextChanged again
            // with "0", which takes the numeric branch, stores 0 again and notifies again. The
            // selection of 1 puts the cursor after the zero.
            if(TextUtils.isEmpty(new_sl)) {
                objects.get(position).setSL(new BigInteger("0"));
                editText.setText("0");
                editText.setSelection(1);
                if(onItemChangedListener != null) {
                    onItemChangedListener.onItemChanged(position);
                }
            } else if(!StringUtils.isNumeric(new_sl)) {
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                String originSl = objects.get(position).getSL().toString();
                editText.setText(originSl);
                editText.setSelection(originSl.length());
            } else {
                // BigInteger takes any number of digits without overflow. Typing "0012" stores 12,
                // but the field keeps showing "0012" until the row is bound again.
                objects.get(position).setSL(new BigInteger(new_sl));

                if(onItemChangedListener != null) {
                    onItemChangedListener.onItemChanged(position);
                }
            }
        }
    }

    /**
     * Handles both the minus and the plus button of one row, choosing the action by the clicked
     * view's id.
     */
    class  OnPlusOrMinusClickListener implements View.OnClickListener {
        private EditText editText;
        private int position;

        public OnPlusOrMinusClickListener(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_minus: {
                    BigInteger sl = objects.get(position).getSL();
                    // Minus acts only above zero, so a count of 0 stays 0 and no change is
                    // reported.
                    if(sl.compareTo(BigInteger.ZERO) > 0) {
                        objects.get(position).setSL(sl.subtract(BigInteger.ONE));

                        // Rebinding the row shows the new count. That bind removes the old watcher
                        // before setText, so the update does not pass through afterTextChanged.
                        notifyItemChanged(position);
                        if(onItemChangedListener != null) {
                            onItemChangedListener.onItemChanged(position);
                        }
                    }
                } break;
                case R.id.btn_plus: {
                    BigInteger sl = objects.get(position).getSL();

                    // Plus has no upper limit. For example, a count of 4 becomes 5, and the row is
                    // rebound and reported the same way as after minus.
                    objects.get(position).setSL(sl.add(BigInteger.ONE));

                    notifyItemChanged(position);
                    if(onItemChangedListener != null) {
                        onItemChangedListener.onItemChanged(position);
                    }
                } break;
            }
        }
    }
}
