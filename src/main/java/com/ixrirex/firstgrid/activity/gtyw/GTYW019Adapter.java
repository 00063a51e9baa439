/*
 * Shows a list of sterilization batch entries, each with a count that can be changed with plus and
 * minus buttons or by typing. Every increase is checked so that the sum of all counts never goes
 * above maxSL, and it may be vetoed by an optional listener. Each row can be swiped open to show a
 * delete button. The adapter keeps a set of open rows so that any other action closes them first.
 * Each bind replaces the count field's text watcher: the old one is removed before the field is
 * filled, and the new one is attached after that.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;
import com.ixrirex.firstgrid.ui.swipe.FrontLinearLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;

public class GTYW019Adapter extends BaseAdapter<GTYW019Adapter.ViewHolder, SterilizationNumber> {

    /**
     * Rows that are open or starting to open. It is filled and emptied by swipeListener and
     * emptied by closeAllSwipeLayout.
     */
    private HashSet<SwipeRelativeLayout> notClosedLayouts = new HashSet<>();

    private GTYW019Adapter.OnMJPHClickListener onMJPHClickListener = null;
    private GTYW019Adapter.OnMJPHCountChangedListener onMJPHCountChangedListener = null;
    /**
     * Upper limit on the sum of every entry's qty. The plus button and typed increases are both
     * checked against it.
     */
    private long maxSL;

    public GTYW019Adapter(Context context, List<SterilizationNumber> objects,long maxSL) {
        super(context, objects);
        this.maxSL=maxSL;
    }

    public void setOnMJPHClickListener(GTYW019Adapter.OnMJPHClickListener onMJPHClickListener) {
        this.onMJPHClickListener = onMJPHClickListener;
    }

    public void setOnMJPHCountChangedListener(GTYW019Adapter.OnMJPHCountChangedListener onMJPHCountChangedListener) {
        this.onMJPHCountChangedListener = onMJPHCountChangedListener;
    }

    public GTYW019Adapter.ViewHolder getViewHolder(int viewType, View view) {
        return new GTYW019Adapter.ViewHolder(view);
    }

    public void onBindViewHolder(final GTYW019Adapter.ViewHolder holder, final int position) {
        // Filling the row first removes the previous watcher kept in the tag, so the setText below
        // does not reach a watcher from an earlier bind.
        holder.bindViewHolder(objects.get(position));
        holder.swipeLayout.setSwipeListener(swipeListener);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();
                if (GTYW019Adapter.this.onMJPHClickListener != null) {
                    // The listener is told before the entry is removed, so it can still read the
                    // entry at this position.
                    GTYW019Adapter.this.onMJPHClickListener.onDelete(position);
                }
                objects.remove(position);
                // A full refresh rebinds every row, so each row's listeners and header visibility
                // are built again for the shifted positions.
                GTYW019Adapter.this.notifyDataSetChanged();
            }
        });
        holder.fontPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();

                // Entries with no batch number cannot be counted. A toast is shown and the count
                // stays as it is.
                if(TextUtils.isEmpty(objects.get(position).getNumber())){
                    ToastUtil.showToast(context.getString(R.string.please_choose_sterilization_batch));
                    return;
                }
                //计算当前已经输入数量+1，是否超过最大灭菌数量
                long qtySum = 0;
                for (SterilizationNumber item : objects) {
                    qtySum+=item.getQty();
                }
                // Example: with counts 3 and 4 and maxSL 8, the sum is 7 and 7+1=8 is allowed. The
                // next press gives 8+1=9, which is over 8 and is refused with a toast.
                if(qtySum+1>maxSL){
                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交");
                    return;

                }

                // A null listener allows every change. Otherwise the listener gets the position
                // and a delta of +1 and may refuse it.
                if (GTYW019Adapter.this.onMJPHCountChangedListener == null || GTYW019Adapter.this.onMJPHCountChangedListener.enable(position, 1)) {
                    objects.get(position).setQty(objects.get(position).getQty() + 1);
                    // This setText also runs the row's watcher. It reads back the value just
                    // stored, so nothing changes a second time.
                    holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                }
            }
        });
        holder.fontMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();

                if(TextUtils.isEmpty(objects.get(position).getNumber())){
                    ToastUtil.showToast(context.getString(R.string.please_choose_sterilization_batch));
                    return;
                }
                // The count never goes below zero through the minus button. At zero the press does
                // nothing.
                if (objects.get(position).getQty() > 0) {
                    if (GTYW019Adapter.this.onMJPHCountChangedListener == null || GTYW019Adapter.this.onMJPHCountChangedListener.enable(position, -1)) {
                        objects.get(position).setQty(objects.get(position).getQty() - 1);
                        holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                    }
                }
            }
        });
        holder.layoutMJPH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();
                if (GTYW019Adapter.this.onMJPHClickListener != null) {
                    GTYW019Adapter.this.onMJPHClickListener.onClick(position);
                }
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String v = s.toString().trim();
                // A cleared field counts as zero. A positive count is first offered to the
                // listener as a negative delta of the whole count. If the listener refuses, the
                // field is left empty and qty is kept.
                if (TextUtils.isEmpty(v)) {
                    if(objects.get(position).getQty() > 0){
                        if (GTYW019Adapter.this.onMJPHCountChangedListener == null || GTYW019Adapter.this.onMJPHCountChangedListener.enable(position, -objects.get(position).getQty())) {
                            objects.get(position).setQty(0);
                        }else{
                            return;
                        }
                    }
                    // Writing "0" calls this watcher again. That call parses 0, which is not above
                    // the stored 0, so it only stores 0. The cursor is then placed after the
                    // single digit.
                    holder.etCount.setText("0");
                    holder.etCount.setSelection(1);
                } else {
                    if(StringUtils.isNumeric(v)){
                        BigInteger integer = new BigInteger(v);
                        // Negative values and values beyond the int range are refused and the
                        // stored count is shown again.
                        if(integer.compareTo(BigInteger.ZERO) >= 0 && integer.bitLength() < 32) {
                            // Only an increase is checked against maxSL and offered to the
                            // listener. A value equal to or lower than the stored count is stored
                            // directly.
                            if(integer.intValue() > objects.get(position).getQty()){

                                int qty = (integer.intValue() - objects.get(position).getQty());

                                // 计算加上新增数量后是否超过最大灭菌数量
                                long qtySum = 0;
                                for (SterilizationNumber item : objects) {
                                    qtySum+=item.getQty();
                                }
                                // Example: the row holds 2, the sum is 5 and maxSL is 8. Typing 6
                                // gives qty 4 and 5+4=9, so the field goes back to 2 with the
                                // cursor at its end.
                                if(qtySum+qty>maxSL){
                                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交");
                                    holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                                    holder.etCount.setSelection((String.valueOf(objects.get(position).getQty())).length());
                                    return;
                                }


                                // A refusal returns with the typed text still showing while qty
                                // keeps its old value.
                                if (GTYW019Adapter.this.onMJPHCountChangedListener != null && !GTYW019Adapter.this.onMJPHCountChangedListener.enable(position, qty)) {
                                    return;
                                }
                            }
                            objects.get(position).setQty(integer.intValue());
                        }else{
                            ToastUtil.showToast(context.getString(R.string.countMustNumber));
                            holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                            holder.etCount.setSelection((String.valueOf(objects.get(position).getQty())).length());
                            return;
                        }
                    }else{
                        ToastUtil.showToast(context.getString(R.string.countMustNumber));
                        holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                        holder.etCount.setSelection((String.valueOf(objects.get(position).getQty())).length());
                        return;
                    }
                }
            }
        };
        // The tag holds this watcher so the next bindViewHolder can remove it before writing new
        // text.
        holder.etCount.setTag(textWatcher);
        holder.etCount.addTextChangedListener(textWatcher);
         // Only the first row shows the header view. The footer is shown on every row.
         if (position == 0) {
            holder.vHeader.setVisibility(View.VISIBLE);
        } else {
            holder.vHeader.setVisibility(View.GONE);
        }
        holder.vFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Number of rows tracked as open or opening. It can be used to decide whether a touch should
     * close them first.
     */
    public int getNotClosedCount() {
        return notClosedLayouts.size();
    }

    public void closeAllSwipeLayout() {
        if (notClosedLayouts.size() == 0) {
            return;
        }
        for (SwipeRelativeLayout layout : notClosedLayouts) {
            layout.close(true, false);
        }
        // The set is emptied after the loop, so it ends up empty whatever the close calls report.
        notClosedLayouts.clear();
    }

    SwipeRelativeLayout.SwipeListener swipeListener = new SwipeRelativeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            notClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            notClosedLayouts.remove(swipeLayout);
        }

        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            ((BaseActivity) context).hideSoftInputWindow();
            // Other open rows are closed before this one is added, so only the row now opening
            // stays in the set.
            closeAllSwipeLayout();
            notClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {}
    };

    @Override
    public int getLayout(int viewType) {
        return R.layout.gtyw019_item;
    }

    public interface OnMJPHClickListener {
        void onDelete(int position);
        void onClick(int position);
    }

    public interface OnMJPHCountChangedListener {
        /**
         * Returns whether the count at the position may change by qtyChanged, which is positive
         * for increases and negative for decreases. Returning false leaves qty unchanged.
         */
        boolean enable(int position, int qtyChanged);
    }

    static class ViewHolder extends BaseViewHolder<SterilizationNumber> {
        @BindView(R.id.v_header)
        View vHeader;
        @BindView(R.id.tv_MJPH)
        FGTextView tvMJPH;
        @BindView(R.id.font_down)
        FontIconView fontDown;
        @BindView(R.id.layout_MJPH)
        RelativeLayout layoutMJPH;
        @BindView(R.id.font_minus)
        FontIconView fontMinus;
        @BindView(R.id.et_count)
        FGEditText etCount;
        @BindView(R.id.font_plus)
        FontIconView fontPlus;
        @BindView(R.id.frontLayout)
        FrontLinearLayout frontLayout;
        @BindView(R.id.btn_delete)
        FGTextView btnDelete;
        @BindView(R.id.swipeLayout)
        SwipeRelativeLayout swipeLayout;
        @BindView(R.id.v_footer)
        View vFooter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindViewHolder(SterilizationNumber data) {
            // The watcher in the tag belongs to an earlier bind, perhaps for another position. If
            // it stayed attached, setting the count below would write into the wrong entry.
            if (etCount.getTag() != null && (etCount.getTag() instanceof TextWatcher)) {
                etCount.removeTextChangedListener((TextWatcher) etCount.getTag());
            }
            tvMJPH.setText(Util.objectTostring(data.getNumber()));
            etCount.setText(String.valueOf(data.getQty()));
        }
    }
}
