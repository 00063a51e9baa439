/*
 * Shows two lists in one RecyclerView, template rows first and tool rows after them, each row with
 * an editable count and plus and minus buttons. A row's adapter position picks its list: positions
 * below the template count index templateList, and the rest index toolList after that count is
 * subtracted. Typing, plus and minus all write the count back into the model lists the caller
 * passed in, and minus removes an entry from those same list objects once its count runs out.
 * After each change the optional OnItemChangedListener is told.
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

public class ZBDD003Adapter extends RecyclerView.Adapter<ZBDD003Adapter.BaseViewHolder> {

    private Context context;
    /**
     * Either list may be null; the count and view-type code treat null as empty, and the template
     * count is recomputed on every use, so removals shift tool positions at once.
     */
    private List<TemplateSelectModel> templateList;
    private List<ToolSelectModel> toolList;
    private LayoutInflater layoutInflater;
    /**
     * Optional; every change path checks it for null before calling it.
     */
    private OnItemChangedListener onItemChangedListener = null;

    public ZBDD003Adapter(Context context, List<TemplateSelectModel> templateList, List<ToolSelectModel> toolList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.toolList = toolList;
        this.templateList = templateList;
    }

    @Override
    public int getItemCount() {
        // Example: 2 templates and 3 tools give 5 rows, at positions 0 to 4.
        int templateCount = templateList == null ? 0 : templateList.size();
        int toolCount = toolList == null ? 0 : toolList.size();
        return templateCount + toolCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a template row and 1 a tool row; with 2 templates, positions 0 and 1 return 0
        // and positions 2 to 4 return 1. A null templateList makes every row a tool row.
        if (templateList == null || position >= templateList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than 1 gets the template layout. Each holder's constructor binds its
        // views, and both holders extend BaseViewHolder, so the cast holds.
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.zbdd003_gjqd_item, parent, false);
            viewHolder = new ToolViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.zbdd003_bzqd_item, parent, false);
            viewHolder = new TemplateViewHolder(view);
        }

        return (BaseViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolderTag, int position) {
        if (viewHolderTag instanceof ToolViewHolder) {
            ToolViewHolder viewHolder = (ToolViewHolder) viewHolderTag;
            // Tool rows follow the templates, so with 2 templates the row at position 4 shows
            // toolList item 2.
            int headerCount = templateList == null ? 0 : templateList.size();
            int toolPosition = position - headerCount;
            viewHolder.onBindData(toolList.get(toolPosition));
            // These lines run after onBindData, which always hides the header. The header then
            // shows only on the first tool row, and the bottom line is hidden only on the last
            // one.
            viewHolder.layoutSection.setVisibility(toolPosition == 0 ? View.VISIBLE : View.GONE);
            viewHolder.vLineBottom.setVisibility(toolPosition == toolList.size() - 1 ? View.GONE : View.VISIBLE);
            // The watcher is attached only after onBindData has set the text, so filling the field
            // does not fire it; the tag lets the next bind find it and remove it.
            NumberTextWatcher numberTextWatcher = new NumberTextWatcher(viewHolder.etNumble, position);
            viewHolder.etNumble.addTextChangedListener(numberTextWatcher);
            viewHolder.etNumble.setTag(numberTextWatcher);
            // The listener keeps the adapter position, not the tool index; onClick maps it back to
            // a list.
            OnPlusOrMinusClickListener onPlusOrMinusClickListener = new OnPlusOrMinusClickListener(viewHolder.etNumble, position);
            viewHolder.btnMinus.setOnClickListener(onPlusOrMinusClickListener);
            viewHolder.btnPlus.setOnClickListener(onPlusOrMinusClickListener);

            // Tapping the row outside the field closes the keyboard. The cast means the context
            // given to the constructor must be a ZBDD003.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ZBDD003) context).hideSoftInputWindow();
                }
            });
        } else {
            TemplateViewHolder viewHolder = (TemplateViewHolder) viewHolderTag;
            viewHolder.onBindData(templateList.get(position));
            viewHolder.layoutSection.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewHolder.vLineBottom.setVisibility(position == templateList.size() - 1 ? View.GONE : View.VISIBLE);
            // The footer appears only under the last template row, just as the section header
            // appears only above the first.
            viewHolder.layoutFooter.setVisibility(position == templateList.size() - 1 ? View.VISIBLE : View.GONE);
            NumberTextWatcher numberTextWatcher = new NumberTextWatcher(viewHolder.etNumble, position);
            viewHolder.etNumble.addTextChangedListener(numberTextWatcher);
            viewHolder.etNumble.setTag(numberTextWatcher);
            OnPlusOrMinusClickListener onPlusOrMinusClickListener = new OnPlusOrMinusClickListener(viewHolder.etNumble, position);
            viewHolder.btnMinus.setOnClickListener(onPlusOrMinusClickListener);
            viewHolder.btnPlus.setOnClickListener(onPlusOrMinusClickListener);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ZBDD003) context).hideSoftInputWindow();
                }
            });
        }

    }

    /**
     * Pass null to stop notifications; the listener is called after typed, plus and minus changes.
     */
    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public interface OnItemChangedListener {
        void onItemChanged();
    }


    /**
     * A common base lets one adapter type hold both kinds of row; onBindViewHolder tells them
     * apart with instanceof.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class TemplateViewHolder extends BaseViewHolder {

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

        TemplateViewHolder(View view) {
            super(view);
            // Fills the fields below through the matching binder; every id it looks up must be in
            // zbdd003_bzqd_item.
            ButterKnife.bind(this, view);
        }

        public void onBindData(TemplateSelectModel item) {
            layoutSection.setVisibility(View.GONE);
            tvBZQDBHValue.setText(Util.objectTostring(item.getTemplatesEntity().getMBBH()));
            tvBZQDMC.setText(Util.objectTostring(item.getTemplatesEntity().getMBMC()));
            // A null ZJ shows 0. Otherwise at most two decimals are kept and trailing zeros are
            // dropped, so 3.456 shows 3.46 and 7.00 shows 7.
            if (item.getTemplatesEntity().getZJ() == null) {
                tvZJJEValue.setText("0");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                tvZJJEValue.setText(decimalFormat.format(item.getTemplatesEntity().getZJ()));
            }

            // The watcher left from the row this holder showed before is removed first, so the
            // setText below does not write this value into that row's model.
            if (etNumble.getTag() != null && etNumble.getTag() instanceof TextWatcher) {
                etNumble.removeTextChangedListener((TextWatcher) etNumble.getTag());
            }

            etNumble.setText(Util.objectTostring(item.getSL()));
        }
    }

    static class ToolViewHolder extends BaseViewHolder {

        View layoutSection;
        RelativeLayout btnMinus;
        EditText etNumble;
        TextView btnPlus;
        LinearLayout llTagPlusMinus;
        FGTextView tvGJBHTitle;
        FGTextView tvGJBHValue;
        FGTextView tvGJMC;
        FGTextView tvGJMS;
        View vLineBottom;
        View layoutFooter;

        ToolViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBindData(ToolSelectModel item) {
            layoutSection.setVisibility(View.GONE);
            tvGJBHValue.setText(Util.objectTostring(item.getToolsEntity().getGJBH()));
            tvGJMC.setText(Util.objectTostring(item.getToolsEntity().getGJMC()));
            tvGJMS.setText(Util.objectTostring(item.getToolsEntity().getGJMS()));

            // Same detach-before-setText order as the template row, for the same reason.
            if (etNumble.getTag() != null && etNumble.getTag() instanceof TextWatcher) {
                etNumble.removeTextChangedListener((TextWatcher) etNumble.getTag());
            }

            etNumble.setText(Util.objectTostring(item.getSL()));
        }

    }

    //监听数字改变
    class NumberTextWatcher implements TextWatcher {

        /**
         * The adapter position captured at bind time; it is mapped to a list on each change.
         */
        private EditText editText;
        private int position;

        public NumberTextWatcher(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        /**
         * There are three outcomes: empty text stores 0 and writes "0" into the field, non-numeric
         * text is rejected and the stored value is written back, and numeric text is stored as a
         * BigInteger. Each setText here re-enters this method with the new text.
         */
        public void afterTextChanged(Editable s) {
            if (s == null)
                return;
            String text = s.toString();
            // Recomputed here rather than captured, so it matches templateList's current size.
            int headerCount = templateList == null ? 0 : templateList.size();
            if (TextUtils.isEmpty(text)) {
                if (position >= headerCount) {//工具数据在下面
                    toolList.get(position - headerCount).setSL(new BigInteger("0"));
                } else {
                    templateList.get(position).setSL(new BigInteger("0"));
                }
                editText.setText("0");
                // Puts the cursor after the single 0 so that typing continues behind it.
                editText.setSelection(1);
                if (onItemChangedListener != null) {
                    onItemChangedListener.onItemChanged();
                }
            } else if (!StringUtils.isNumeric(text)) {
                // The model keeps its previous value, and that value's text replaces what was
                // typed.
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                String cacheText;
                if (position >= headerCount) {//工具数据在下面
                    cacheText = toolList.get(position - headerCount).getSL().toString();
                } else {
                    cacheText = templateList.get(position).getSL().toString();
                }
                editText.setText(cacheText);
                // The cursor goes to the end of the restored text; for 120 that is after the third
                // character.
                editText.setSelection(cacheText.length());
            } else {
                if (position >= headerCount) {//工具数据在下面
                    toolList.get(position - headerCount).setSL(new BigInteger(text));
                } else {
                    templateList.get(position).setSL(new BigInteger(text));
                }
                if (onItemChangedListener != null) {
                    onItemChangedListener.onItemChanged();
                }
            }
        }

    }

    class OnPlusOrMinusClickListener implements View.OnClickListener {

        private EditText editText;
        private int position;

        public OnPlusOrMinusClickListener(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // One instance serves both buttons and tells them apart by view id. The position is
            // the one captured at bind time; a removal binds every row again, so it stays current.
            switch (v.getId()) {
                // For a count above 1, minus decrements it and refreshes the row. At exactly 1 it
                // stores 0 and then removes the entry, and at 0 or below it removes the entry
                // directly. Example with 2 templates: a tool at position 4 with count 1 is removed
                // from toolList index 2, and the row count drops from 5 to 4.
                case R.id.btn_minus: {
                    int headerCount = templateList != null ? templateList.size() : 0;
                    if (position >= headerCount) {//工具数据在下面
                        int toolPosition = position - headerCount;
                        BigInteger count = toolList.get(toolPosition).getSL();
                        if (count.compareTo(BigInteger.ZERO) > 0) {//大于零
                            toolList.get(toolPosition).setSL(count.subtract(BigInteger.ONE));
                            if (count.compareTo(BigInteger.ONE) > 0) {//大于1
                                notifyItemChanged(position);
                            } else {
                                toolList.remove(toolPosition);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, getItemCount());
                            }
                        } else {//等于0
                            toolList.remove(toolPosition);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(0, getItemCount());
                        }
                    } else {//模板数据在上面
                        BigInteger count = templateList.get(position).getSL();
                        if (count.compareTo(BigInteger.ZERO) > 0) {//大于零
                            templateList.get(position).setSL(count.subtract(BigInteger.ONE));
                            if (count.compareTo(BigInteger.ONE) > 0) {//大于1
                                notifyItemChanged(position);
                            } else {
                                templateList.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, getItemCount());
                            }
                        } else {//等于0
                            templateList.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(0, getItemCount());
                        }
                    }
                    // Runs after every branch above, including the removals.
                    if (onItemChangedListener != null) {
                        onItemChangedListener.onItemChanged();
                    }
                }
                break;
                // Plus has no upper limit: with a count of 2 it stores 3, and notifyItemChanged
                // rebinds the row so the field shows the new value.
                case R.id.btn_plus: {
                    int headerCount = templateList != null ? templateList.size() : 0;
                    if (position >= headerCount) {//工具数据在下面
                        int toolPosition = position - headerCount;
                        BigInteger count = toolList.get(toolPosition).getSL();
                        toolList.get(toolPosition).setSL(count.add(BigInteger.ONE));
                    } else {
                        BigInteger count = templateList.get(position).getSL();
                        templateList.get(position).setSL(count.add(BigInteger.ONE));
                    }
                    notifyItemChanged(position);
                    if (onItemChangedListener != null) {
                        onItemChangedListener.onItemChanged();
                    }
                }
                break;
            }

        }
    }


}
