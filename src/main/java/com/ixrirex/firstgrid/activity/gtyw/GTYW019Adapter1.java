/*
 * Shows an editable list of SterilizationNumber rows, each with a batch text field, a quantity
 * field with minus and plus buttons, and a delete button revealed by swiping. onBindViewHolder
 * fills a row through ViewHolder.bindViewHolder, then attaches click handlers and two TextWatchers
 * that write edits straight back into the shared objects list at the bound position. Every
 * quantity increase, by button or by typing, is checked so the sum of all rows' quantities stays
 * within maxSL. The swipe listener records open rows in notClosedLayouts, and opening a row or
 * tapping any row button closes the recorded ones first.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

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

public class GTYW019Adapter1 extends BaseAdapter<GTYW019Adapter1.ViewHolder, SterilizationNumber> {

    /**
     * Rows whose swipe layout is open or opening; filled and emptied only by swipeListener and
     * closeAllSwipeLayout.
     */
    private HashSet<SwipeRelativeLayout> notClosedLayouts = new HashSet<>();
    /**
     * Upper bound for the sum of getQty over all rows; the plus button and the quantity watcher
     * both refuse a change that would exceed it.
     */
    private long maxSL;

    public GTYW019Adapter1(Context context, List<SterilizationNumber> objects, long maxSL) {
        super(context, objects);
        this.maxSL = maxSL;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding first removes the previous watchers and sets the text, and only afterwards are
        // the new watchers added below, so the initial setText calls do not write back into any
        // item.
        holder.bindViewHolder(objects.get(position));
        holder.swipeLayout.setSwipeListener(swipeListener);
        // position is captured at bind time; removing a row and calling notifyDataSetChanged
        // rebinds every row, so the remaining handlers get their new positions.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllSwipeLayout();
                objects.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.fontPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)context).hideSoftInputWindow();
                closeAllSwipeLayout();
                // No quantity change is allowed until the row has a batch number; a toast asks for
                // it.
                if (TextUtils.isEmpty(objects.get(position).getNumber())){
                    ToastUtil.showToast("请输入灭菌批号");
                    return;
                }
                //校验SL
                long SL = 0;
                for(SterilizationNumber g: objects){
                    SL += g.getQty();
                }
                if (SL + 1 > maxSL){
                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交");
                    return;
                }
                objects.get(position).setQty(objects.get(position).getQty() + 1);
                holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
            }
        });
        holder.fontMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)context).hideSoftInputWindow();
                closeAllSwipeLayout();
                if (TextUtils.isEmpty(objects.get(position).getNumber())){
                    ToastUtil.showToast("请输入灭菌批号");
                    return;
                }
                // The quantity stops at zero; a tap at 0 does nothing, and no maxSL check is
                // needed because the total only shrinks.
                if (objects.get(position).getQty() > 0) {
                    objects.get(position).setQty(objects.get(position).getQty() - 1);
                    holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                }
            }
        });
        // 设置TextWatcher
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                // The batch text is stored as typed, without trimming, on every change.
                objects.get(position).setNumber(s.toString());
            }
        };
        holder.etMJPH.setTag(tw);
        holder.etMJPH.addTextChangedListener(tw);
        TextWatcher tw1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                String value = s.toString().trim();
                // Invalid input is undone by writing the stored quantity back; that setText fires
                // this watcher again with a valid number, which just stores the same value. The
                // selection call puts the cursor at the end of the restored text.
                if (!StringUtils.isNumeric(value)){
                    ToastUtil.showToast(context.getString(R.string.countMustNumber));
                    holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                    holder.etCount.setSelection(String.valueOf(objects.get(position).getQty()).length());
                    return;
                }
                BigInteger bi = new BigInteger(value);
                if (bi.compareTo(BigInteger.ZERO) < 0){
                    ToastUtil.showToast(context.getString(R.string.countMustNumber));
                    holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                    holder.etCount.setSelection(String.valueOf(objects.get(position).getQty()).length());
                    return;
                }
                // Only increases are checked against maxSL; a smaller or equal value is stored
                // directly.
                if (bi.compareTo(BigInteger.valueOf(objects.get(position).getQty())) > 0){
                    //试试不会超过maxSL
                    BigInteger delta = bi.subtract(BigInteger.valueOf(objects.get(position).getQty()));
                    long SL = 0;
                    for(SterilizationNumber g: objects){
                        SL += g.getQty();
                    }
                    // A bitLength above 31 means the value does not fit in an int, so it is
                    // refused before intValue below could wrap it.
                    if (bi.bitLength() > 31 || BigInteger.valueOf(SL).add(delta).compareTo(BigInteger.valueOf(maxSL)) > 0){
                        ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交");
                        holder.etCount.setText(String.valueOf(objects.get(position).getQty()));
                        holder.etCount.setSelection(String.valueOf(objects.get(position).getQty()).length());
                        return;
                    }
                }
                objects.get(position).setQty(bi.intValue());
            }
        };
        holder.etCount.setTag(tw1);
        holder.etCount.addTextChangedListener(tw1);
        // The header spacer shows only above the first row; the footer spacer is shown on every
        // row.
        if (position == 0){
            holder.vHeader.setVisibility(View.VISIBLE);
        }else{
            holder.vHeader.setVisibility(View.GONE);
        }
        holder.vFooter.setVisibility(View.VISIBLE);
    }

    static class ViewHolder extends BaseViewHolder<SterilizationNumber> {
        View vHeader;
        FGEditText etMJPH;
        RelativeLayout layoutMJPH;
        FontIconView fontMinus;
        FGEditText etCount;
        FontIconView fontPlus;
        FrontLinearLayout frontLayout;
        FGTextView btnDelete;
        SwipeRelativeLayout swipeLayout;
        View vFooter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void bindViewHolder(SterilizationNumber item) {
            // Watchers from an earlier binding are kept in each field's tag; removing them first
            // stops the setText calls below from writing this item's text into whatever item the
            // old watcher's position points to.
            if (etMJPH.getTag() != null && etMJPH.getTag() instanceof TextWatcher) {
                etMJPH.removeTextChangedListener((TextWatcher) etMJPH.getTag());
            }
            if (etCount.getTag() != null && etCount.getTag() instanceof TextWatcher) {
                etCount.removeTextChangedListener((TextWatcher) etCount.getTag());
            }
            etMJPH.setText(Util.objectTostring(item.getNumber()));
            etCount.setText(String.valueOf(item.getQty()));
        }
    }

    /**
     * A count above zero means at least one row is still recorded as swiped open.
     */
    public int getNotClosedCount() {
        return notClosedLayouts.size();
    }

    /**
     * Closes every recorded layout and then empties the set; with nothing recorded it returns at
     * once.
     */
    public void closeAllSwipeLayout() {
        if (notClosedLayouts.size() == 0) {
            return;
        }
        for (SwipeRelativeLayout layout : notClosedLayouts) {
            layout.close(true, false);
        }
        notClosedLayouts.clear();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.gtyw019_item1;
    }

    /**
     * onStartOpen closes the rows already open before recording the new one, so the opening row
     * ends up as the only one recorded; onOpen adds it again, which the set ignores as a
     * duplicate, and onClose removes it.
     */
    SwipeRelativeLayout.SwipeListener swipeListener = new SwipeRelativeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            notClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            ((BaseActivity)context).hideSoftInputWindow();
            closeAllSwipeLayout();
            notClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {

        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            notClosedLayouts.remove(swipeLayout);
        }
    };
}
