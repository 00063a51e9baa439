/*
 * Shows a list of TBSH007Model rows with minus and plus buttons and an editable count, and keeps
 * shared selection totals in step as that count changes. Every change to a row's XZSL, whether
 * from a button or from the edit box, also adjusts its KXSL and SYSL. The same amount is added to
 * or taken from the row's total in stockHashMap, keyed by CKID+SPID, and from its total in
 * batchHashMap, keyed by CKID+SPPHID. Other rows under the same keys are found through
 * sameSPIDItemMap and sameSPPHIDItemMap, get a new KXSL computed from those totals, and are
 * redrawn. The outside listener then hears the row and the size of the change.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

public class TBSH004SPAdapter extends RecyclerView.Adapter<TBSH004SPAdapter.ViewHolder>
{
    private LayoutInflater layoutInflater;
    private List<TBSH007Model> objects;
    /**
     * one and zero are the fixed BigInteger steps and bounds used by the buttons and the edit
     * checks.
     */
    private BigInteger one = new BigInteger("1");
    /**
     * stockHashMap and batchHashMap hold running XZSL totals per key. sameSPIDItemMap and
     * sameSPPHIDItemMap list the adapter positions that share each key.
     */
    private Map<String, BigInteger> stockHashMap;
    private Map<String, List<Integer>> sameSPIDItemMap;
    private Map<String, BigInteger> batchHashMap;
    private Map<String, List<Integer>> sameSPPHIDItemMap;
    private BigInteger zero = new BigInteger("0");

    private Context context;

    /**
     * The four maps are stored as given, not copied, so every put made here changes the caller's
     * own maps. The position lists in them must match indexes in objects.
     */
    public TBSH004SPAdapter(Context context, List<TBSH007Model> objects, Map<String, BigInteger> stockHashMap, Map<String, List<Integer>> sameSPIDItemMap, Map<String, BigInteger> batchHashMap, Map<String, List<Integer>> sameSPPHIDItemMap)
    {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.stockHashMap = stockHashMap;
        this.sameSPIDItemMap = sameSPIDItemMap;
        this.batchHashMap = batchHashMap;
        this.sameSPPHIDItemMap = sameSPPHIDItemMap;
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = layoutInflater.inflate(R.layout.tbsh004_sp_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        holder.bindViewHolder(objects.get(position));
        // The bottom divider is hidden only on the last row.
        holder.vLineBottom.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);
        // One listener serves both buttons and keeps the position from this bind. The string tag
        // set on each button decides whether it decrements or increments.
        OnChangeClickListener clickListener = new OnChangeClickListener(position);
        holder.btnMinus.setTag("delete");
        holder.btnMinus.setOnClickListener(clickListener);
        holder.btnPlus.setTag("add");
        holder.btnPlus.setOnClickListener(clickListener);
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onItemChangedListener != null)
                {
                    onItemChangedListener.onItemClick(position);
                }
            }
        });

        // EditNumTag carries this bind's position and holder to the text watcher and the
        // editor-action listener, so both edit paths handle the same row.
        EditNumTag editNumTag = new EditNumTag();
        editNumTag.setPosition(position);
        editNumTag.setHolder(holder);
        EditNumTextWatcher watcher = new EditNumTextWatcher(editNumTag);
        // The watcher is also kept as the EditText's tag, so the next bindViewHolder on this
        // holder can find it and remove it before a new one is added.
        holder.etNumble.setTag(watcher);
        holder.etNumble.addTextChangedListener(watcher);
        EditActionListener editActionListener = new EditActionListener(editNumTag);
        holder.etNumble.setOnEditorActionListener(editActionListener);
    }

    /**
     * 当编辑框发生变化时
     *
     * @param editStr
     * @param editNumTag
     */
    private void notifyEditNumChanged(String editStr, EditNumTag editNumTag)
    {
        int position = editNumTag.getPosition();
        // A position that no longer fits the list is ignored, so a watcher on a recycled or
        // shrunken list does nothing.
        if (position >= 0 && position < objects.size())
        {
            TBSH007Model model = objects.get(position);
            if (TextUtils.isEmpty(editStr))
            {
                /**编辑框内容为空时*/
                if (model.getXZSL().compareTo(new BigInteger("0")) > 0)
                {
                    /**当选中数量大于0时*/
                    boolean IsAdd = false;
                    // The old XZSL is copied before it is reset, because it is the amount to give
                    // back to KXSL and to take from both shared totals.
                    BigInteger changeNum = new BigInteger(model.getXZSL().toString());
                    // Clearing the count returns all selected units. For example, KXSL 3 and XZSL
                    // 2 become KXSL 5 and XZSL 0, and SYSL goes back to ZSL.
                    model.setKXSL(model.getKXSL().add(model.getXZSL()));
                    model.setXZSL(new BigInteger("0"));
                    model.setSYSL(model.getZSL());

                    /**该位置商品库存变化后，需要更改该仓库该商品id的选中数量*/
                    String cangKuSPIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPID().toString();
                    BigInteger cckcid_xzsl = stockHashMap.get(cangKuSPIDKey);
                    if (cckcid_xzsl != null)
                    {
                        /**仓库下该商品库存id减少*/
                        cckcid_xzsl = cckcid_xzsl.subtract(changeNum);
                        stockHashMap.put(cangKuSPIDKey, cckcid_xzsl);
                    }

                    /**该商品批号id对应的选中数量也需要同步更改，以防等会修改其他仓商品的批号的选中数量的时候，有部分选中数量的参照出错*/
                    String cangKuSPPHIDKey = null;
                    BigInteger cckcid_spphid_xzsl = null;
                    if (model.getSPCCB().getSPPHID() != null)
                    {
                        cangKuSPPHIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPPHID().toString();
                        cckcid_spphid_xzsl = batchHashMap.get(cangKuSPPHIDKey);
                    }
                    if (cckcid_spphid_xzsl != null)
                    {
                        /**减少库存*/
                        cckcid_spphid_xzsl = cckcid_spphid_xzsl.subtract(changeNum);
                        batchHashMap.put(cangKuSPPHIDKey, cckcid_spphid_xzsl);
                    }

                    /***
                     * 该仓库的该商品id对应的库存变了，影响到该商品下的别的商品批号能选的数量
                     * 改变其他资产价格可选数量时，是以该仓库下的该资产库存变化来的，
                     * 所以怎么计算此时可选数量都是用的该仓库的该商品id对应选中总数量来计算
                     * */
                    if (cckcid_xzsl != null)
                    {
                        notifyItemChangedOtherSPID(cangKuSPIDKey, cckcid_xzsl, position);
                    }
                    /**因为该商品批号对应的仓下的可选数量改变了，所以如果这个仓下的该商品批号别的地方也有，也需要一并更改数量*/
                    if (cckcid_spphid_xzsl != null)
                    {
                        notifyItemChangedOtherSPPHID(cangKuSPPHIDKey, cckcid_spphid_xzsl, position);
                    }
                    if (onItemChangedListener != null)
                    {
                        onItemChangedListener.onItemChange(position, IsAdd, changeNum);
                    }
                }
                // Writing "0" fires this method again. By then XZSL is 0, so the second pass finds
                // no difference and only leaves the text as "0".
                editNumTag.getHolder().etNumble.setText("0");
                editNumTag.getHolder().etNumble.setSelection(1);
            }
            else if (StringUtils.isNumeric(editStr) == false)
            {
                /**输入的不合法格式*/
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                // Putting back the stored XZSL restores the last valid value. The re-entry this
                // causes matches XZSL and changes nothing.
                editNumTag.getHolder().etNumble.setText(model.getXZSL().toString());
                editNumTag.getHolder().etNumble.setSelection(model.getXZSL().toString().length());
            }
            else
            {

                // maxChoiceNum is everything this row can hold: what is still free plus what it
                // already has. With KXSL 5 and XZSL 2 the limit is 7, so "9" is refused and "4" is
                // accepted.
                BigInteger num = new BigInteger(editStr);
                BigInteger maxChoiceNum = model.getKXSL().add(model.getXZSL());


                // Above the limit the text is reset to XZSL and the method returns, so no model
                // field or total changes.
                if (maxChoiceNum.subtract(num).compareTo(zero) < 0)
                {
                    /**超出库存数量*/
                    ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                    editNumTag.getHolder().etNumble.setText(model.getXZSL().toString());
                    editNumTag.getHolder().etNumble.setSelection(model.getXZSL().toString().length());
                    return;
                }


                // An equal value, such as one written back by the code above, skips all updates
                // and callbacks.
                if (model.getXZSL().compareTo(num) != 0)
                {
                    /**该商品的选均数量不等于编辑框中填写的数量*/

                    BigInteger difference;
                    BigInteger kucun;
                    boolean IsAdd = false;
                    // Increasing from XZSL 2 to 4 gives difference 2, KXSL 5 becomes 3 and SYSL
                    // becomes ZSL-4. Decreasing does the reverse, and difference is always
                    // positive.
                    if (model.getXZSL().compareTo(num) < 0)
                    {
                        /**增大选中数量*/
                        IsAdd = true;
                        difference = num.subtract(model.getXZSL());
                        model.setXZSL(num);
                        kucun = model.getKXSL().subtract(difference);
                        model.setKXSL(kucun);
                        model.setSYSL(model.getZSL().subtract(num));
                    }
                    else
                    {
                        /**减小选中数量*/
                        difference = model.getXZSL().subtract(num);
                        model.setXZSL(num);
                        kucun = model.getKXSL().add(difference);
                        model.setKXSL(kucun);
                        model.setSYSL(model.getZSL().subtract(num));
                    }


                    /**该位置商品库存变化后，需要更改该仓库该商品id的选中数量*/
                    String cangKuSPIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPID().toString();
                    BigInteger cckcid_xzsl = stockHashMap.get(cangKuSPIDKey);
                    if (cckcid_xzsl != null)
                    {
                        /**仓库下该商品库存id增加或减少*/
                        if (IsAdd)
                        {
                            // The total moves in the same direction as this row's XZSL, so it
                            // stays the sum of the selections under this key.
                            cckcid_xzsl = cckcid_xzsl.add(difference);
                        }
                        else
                        {
                            cckcid_xzsl = cckcid_xzsl.subtract(difference);
                        }
                        stockHashMap.put(cangKuSPIDKey, cckcid_xzsl);
                    }

                    /**该商品批号id对应的选中数量也需要同步更改，以防等会修改其他仓商品的批号的选中数量的时候，有部分选中数量的参照出错*/
                    String cangKuSPPHIDKey = null;
                    BigInteger cckcid_spphid_xzsl = null;
                    if (model.getSPCCB().getSPPHID() != null)
                    {
                        cangKuSPPHIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPPHID().toString();
                        cckcid_spphid_xzsl = batchHashMap.get(cangKuSPPHIDKey);
                    }
                    if (cckcid_spphid_xzsl != null)
                    {
                        /**增加或减少库存*/
                        if (IsAdd)
                        {
                            cckcid_spphid_xzsl = cckcid_spphid_xzsl.add(difference);
                        }
                        else
                        {
                            cckcid_spphid_xzsl = cckcid_spphid_xzsl.subtract(difference);
                        }
                        batchHashMap.put(cangKuSPPHIDKey, cckcid_spphid_xzsl);
                    }

                    /***
                     * 该仓库的该商品id对应的库存变了，影响到该商品下的别的商品批号能选的数量
                     * 改变其他资产价格可选数量时，是以该仓库下的该资产库存变化来的，
                     * 所以怎么计算此时可选数量都是用的该仓库的该商品id对应选中总数量来计算
                     * */
                    if (cckcid_xzsl != null)
                    {
                        notifyItemChangedOtherSPID(cangKuSPIDKey, cckcid_xzsl, position);
                    }

                    /**因为该商品批号对应的仓下的可选数量改变了，所以如果这个仓下的该商品批号别的地方也有，也需要一并更改数量*/
                    if (cckcid_spphid_xzsl != null)
                    {
                        notifyItemChangedOtherSPPHID(cangKuSPPHIDKey, cckcid_spphid_xzsl, position);
                    }
                    if (onItemChangedListener != null)
                    {
                        // The three-argument callback reports the direction and the positive
                        // difference, unlike the buttons, which always move by one.
                        onItemChangedListener.onItemChange(position, IsAdd, difference);
                    }
                }
            }
        }
    }

    /**
     * 刷新其他相同商品id的item
     *
     * @param keySPID
     * @param spidXZSL   该商品id下的选中总数量
     * @param fromIndex
     */
    private void notifyItemChangedOtherSPID(String keySPID, BigInteger spidXZSL, int fromIndex)
    {
        if (spidXZSL != null)
        {
            List<Integer> indexList = sameSPIDItemMap.get(keySPID);
            if (indexList != null && indexList.size() > 0)
            {
                for (int i = 0; i < indexList.size(); i++)
                {
                    // Indexes outside the list and the row that caused the change are skipped.
                    // That row's KXSL was already set directly by its caller.
                    if (indexList.get(i) >= 0 && indexList.get(i) < objects.size() && !indexList.get(i).equals(fromIndex))
                    {
                        TBSH007Model model = objects.get(indexList.get(i));
                        BigInteger spphid_xzsl = null;
                        if (model.getSPCCB().getSPPHID() != null)
                        {
                            String spPHIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPPHID().toString();
                            // The batch total is looked up per row with that row's own CKID+SPPHID
                            // key. Without an SPPHID or an entry, the raw KCSL_SPPHID is used as
                            // the batch cap.
                            spphid_xzsl = batchHashMap.get(spPHIDKey);
                        }
                        BigInteger kucun = model.getZSL().subtract(model.getXZSL());
                        BigInteger meiyong = model.getKCSL_SPID();
                        if (spidXZSL != null)
                        {
                            // A total larger than KCSL_SPID floors the cap at zero instead of
                            // letting it go negative.
                            if (meiyong.compareTo(spidXZSL) < 0)
                            {
                                meiyong = new BigInteger("0");
                            }
                            else
                            {
                                meiyong = meiyong.subtract(spidXZSL);
                            }
                        }
                        // The caps are compared as long values, so they must fit in a long.
                        if (kucun.longValue() > meiyong.longValue())
                        {
                            kucun = meiyong;
                        }
                        BigInteger meiyongSPPhid = model.getKCSL_SPPHID();
                        if (spphid_xzsl != null)
                        {
                            if (meiyongSPPhid.compareTo(spphid_xzsl) < 0)
                            {
                                meiyongSPPhid = new BigInteger("0");
                            }
                            else
                            {
                                meiyongSPPhid = meiyongSPPhid.subtract(spphid_xzsl);
                            }
                        }
                        if (kucun.longValue() > meiyongSPPhid.longValue())
                        {
                            kucun = meiyongSPPhid;
                        }
                        model.setKXSL(kucun);
                        // Only the changed row is redrawn, so its count and labels are rebound
                        // from the updated model.
                        notifyItemChanged(indexList.get(i));
                    }
                }
            }
        }
    }


    /**
     * 刷新其他相同商品批号id的item
     *
     * @param keySPPHID
     * @param spphidXZSL 该批号下的选中总数量
     * @param fromIndex
     */
    private void notifyItemChangedOtherSPPHID(String keySPPHID, BigInteger spphidXZSL, int fromIndex)
    {
        if (spphidXZSL != null)
        {
            List<Integer> indexList = sameSPPHIDItemMap.get(keySPPHID);
            if (indexList != null && indexList.size() > 0)
            {
                for (int i = 0; i < indexList.size(); i++)
                {
                    if (indexList.get(i) >= 0 && indexList.get(i) < objects.size() && !indexList.get(i).equals(fromIndex))
                    {
                        TBSH007Model model = objects.get(indexList.get(i));
                        String cankuid_SPID = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPID().toString();
                        // A row with no stock entry keeps KCSL_SPID as its stock cap, without
                        // subtracting anything.
                        BigInteger spid_xzsl = stockHashMap.get(cankuid_SPID);
                        BigInteger kucun = model.getZSL().subtract(model.getXZSL());
                        BigInteger meiyong = model.getKCSL_SPID();
                        if (spid_xzsl != null)
                        {
                            if (meiyong.compareTo(spid_xzsl) < 0)
                            {
                                meiyong = new BigInteger("0");
                            }
                            else
                            {
                                meiyong = meiyong.subtract(spid_xzsl);
                            }
                        }
                        if (kucun.longValue() > meiyong.longValue())
                        {
                            kucun = meiyong;
                        }
                        BigInteger meiyongSPPhid = model.getKCSL_SPPHID();
                        if (spphidXZSL != null)
                        {
                            if (meiyongSPPhid.compareTo(spphidXZSL) < 0)
                            {
                                meiyongSPPhid = new BigInteger("0");
                            }
                            else
                            {
                                meiyongSPPhid = meiyongSPPhid.subtract(spphidXZSL);
                            }
                        }
                        if (kucun.longValue() > meiyongSPPhid.longValue())
                        {
                            kucun = meiyongSPPhid;
                        }
                        model.setKXSL(kucun);
                        notifyItemChanged(indexList.get(i));
                    }
                }
            }
        }
    }

    /**
     * The listener is optional. Every call below checks it for null, so the adapter works without
     * one.
     */
    private OnItemChangedListener onItemChangedListener = null;

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener)
    {
        this.onItemChangedListener = onItemChangedListener;
    }

    /**
     * The two-argument onItemChange is called by the buttons, with a change of one. The
     * three-argument one is called by edits and carries the difference. onItemClick is called on a
     * tap on the row.
     */
    public interface OnItemChangedListener
    {
        void onItemChange(int position, boolean isAdd);

        void onItemChange(int position, boolean IsAdd, BigInteger difference);

        void onItemClick(int position);
    }

    /**
     * The fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor. After that they hold the views of this row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvTitle;
        TextView tvUp;
        TextView tvBrand;
        TextView tvMiddle0;
        TextView tvMiddle1;
        TextView tvBottom;
        TextView tvWqjxs;
        RelativeLayout btnMinus;
        EditText etNumble;
        TextView btnPlus;
        View vLineBottom;
        LinearLayout mRootView;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindViewHolder(TBSH007Model item)
        {
            // The old watcher is removed before setText below, or writing this item's XZSL would
            // run the watcher of the item this holder showed before and change that item's counts.
            Object tag = etNumble.getTag();
            if (tag != null && tag instanceof TextWatcher)
            {
                etNumble.removeTextChangedListener((TextWatcher) tag);
            }
            // The editor-action listener is cleared for the same reason. onBindViewHolder sets
            // fresh ones after this method returns.
            etNumble.setOnEditorActionListener(null);
            tvTitle.setText(Util.objectTostring(item.getKWMC()));
            tvUp.setText(itemView.getContext().getString(R.string.GoodsCodeNum) + Util.objectTostring(item.getSPCCB().getSPBH()));
            tvBrand.setText(itemView.getContext().getString(R.string.ppwz) + Util.objectTostring(item.getSPCCB().getSPPPMC()));
            tvMiddle0.setText(Util.objectTostring(item.getSPCCB().getSPMC()));
            tvMiddle1.setText(Util.objectTostring(item.getSPCCB().getSPMS()));
            tvBottom.setText(Constants.mContext.getString(R.string.phwz) + Util.objectTostring(item.getSPCCB().getSPPH()));
            tvWqjxs.setText(Constants.mContext.getString(R.string.wqjxs_tag) + Util.objectTostring(item.getSPCCB().getWQJXSMC()));
            // This setText runs with no watcher attached, so binding never counts as a user edit.
            etNumble.setText(Util.objectTostring(item.getXZSL()));
        }
    }

    /**
     * Button handler for one row position. It reacts through onNoDoubleClick, the callback of
     * NoDoubleClickListener.
     */
    private class OnChangeClickListener extends NoDoubleClickListener
    {
        private int position = 0;

        public OnChangeClickListener(int position)
        {
            this.position = position;
        }

        @Override
        protected void onNoDoubleClick(View view)
        {
            // Only the "delete" and "add" string tags set in onBindViewHolder lead to an action.
            // Any other tag is ignored.
            if (view.getTag() != null && view.getTag() instanceof String)
            {
                if ("delete".equals(view.getTag()))
                {
                    TBSH007Model model = objects.get(position);
                    // Minus works only while XZSL is above zero, so the count never drops below 0.
                    if (model.getXZSL().compareTo(zero) > 0)
                    {
                        // One unit moves from selected back to free: XZSL -1, SYSL +1, KXSL +1.
                        // Both shared totals then drop by one.
                        model.setXZSL(model.getXZSL().subtract(one));
                        model.setSYSL(model.getSYSL().add(one));
                        model.setKXSL(model.getKXSL().add(one));

                        /**该位置商品库存变化后，需要更改该仓库该商品id的选中数量*/
                        String cangKuSPIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPID().toString();
                        BigInteger cckcid_xzsl = stockHashMap.get(cangKuSPIDKey);
                        if (cckcid_xzsl != null)
                        {
                            /**仓库下该商品库存id减少*/
                            cckcid_xzsl = cckcid_xzsl.subtract(one);
                            stockHashMap.put(cangKuSPIDKey, cckcid_xzsl);
                        }

                        /**该商品批号id对应的选中数量也需要同步更改，以防等会修改其他仓商品的批号的选中数量的时候，有部分选中数量的参照出错*/
                        String cangKuSPPHIDKey = null;
                        BigInteger cckcid_spphid_xzsl = null;
                        if (model.getSPCCB().getSPPHID() != null)
                        {
                            cangKuSPPHIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPPHID().toString();
                            cckcid_spphid_xzsl = batchHashMap.get(cangKuSPPHIDKey);
                        }
                        if (cckcid_spphid_xzsl != null)
                        {
                            cckcid_spphid_xzsl = cckcid_spphid_xzsl.subtract(one);
                            batchHashMap.put(cangKuSPPHIDKey, cckcid_spphid_xzsl);
                        }

                        /***
                         * 该仓库的该商品id对应的库存变了，影响到该商品下的别的商品批号能选的数量
                         * 改变其他资产价格可选数量时，是以该仓库下的该资产库存变化来的，
                         * 所以怎么计算此时可选数量都是用的该仓库的该商品id对应选中总数量来计算
                         * */
                        if (cckcid_xzsl != null)
                        {
                            notifyItemChangedOtherSPID(cangKuSPIDKey, cckcid_xzsl, position);
                        }
                        /**因为该商品批号对应的仓下的可选数量改变了，所以如果这个仓下的该商品批号别的地方也有，也需要一并更改数量*/
                        if (cckcid_spphid_xzsl != null)
                        {
                            notifyItemChangedOtherSPPHID(cangKuSPPHIDKey, cckcid_spphid_xzsl, position);
                        }
                        // The row is rebound so the edit box shows the new XZSL. Its watcher was
                        // removed during the bind, so this does not go through
                        // notifyEditNumChanged.
                        notifyItemChanged(position);
                        if (onItemChangedListener != null)
                        {
                            // The two-argument callback carries only the direction. The size of
                            // the change is always one here.
                            onItemChangedListener.onItemChange(position, false);
                        }
                    }
                }
                else if ("add".equals(view.getTag()))
                {
                    TBSH007Model model = objects.get(position);
                    // Plus is bounded by ZSL and by the free quantity KXSL.
                    if (model.getXZSL().compareTo(model.getZSL()) < 0 && model.getKXSL().compareTo(zero) > 0)
                    {
                        // The mirror of minus: XZSL +1, SYSL -1, KXSL -1, and both shared totals
                        // rise by one.
                        model.setXZSL(model.getXZSL().add(one));
                        model.setSYSL(model.getSYSL().subtract(one));
                        model.setKXSL(model.getKXSL().subtract(one));
                        /**该位置商品库存变化后，需要更改该仓库该商品id的选中数量*/
                        String cangKuSPIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPID().toString();
                        BigInteger cckcid_xzsl = stockHashMap.get(cangKuSPIDKey);
                        if (cckcid_xzsl != null)
                        {
                            /**仓库下该商品库存id增加*/
                            cckcid_xzsl = cckcid_xzsl.add(one);
                            stockHashMap.put(cangKuSPIDKey, cckcid_xzsl);
                        }

                        /**该商品批号id对应的选中数量也需要同步更改，以防等会修改其他仓商品的批号的选中数量的时候，有部分选中数量的参照出错*/
                        String cangKuSPPHIDKey = null;
                        BigInteger cckcid_spphid_xzsl = null;
                        if (model.getSPCCB().getSPPHID() != null)
                        {
                            cangKuSPPHIDKey = model.getSPCCB().getCKID().toString() + model.getSPCCB().getSPPHID().toString();
                            cckcid_spphid_xzsl = batchHashMap.get(cangKuSPPHIDKey);
                        }
                        if (cckcid_spphid_xzsl != null)
                        {
                            cckcid_spphid_xzsl = cckcid_spphid_xzsl.add(one);
                            batchHashMap.put(cangKuSPPHIDKey, cckcid_spphid_xzsl);
                        }

                        /***
                         * 该仓库的该商品id对应的库存变了，影响到该商品下的别的商品批号能选的数量
                         * 改变其他资产价格可选数量时，是以该仓库下的该资产库存变化来的，
                         * 所以怎么计算此时可选数量都是用的该仓库的该商品id对应选中总数量来计算
                         * */
                        if (cckcid_xzsl != null)
                        {
                            notifyItemChangedOtherSPID(cangKuSPIDKey, cckcid_xzsl, position);
                        }
                        /**因为该商品批号对应的仓下的可选数量改变了，所以如果这个仓下的该商品批号别的地方也有，也需要一并更改数量*/
                        if (cckcid_spphid_xzsl != null)
                        {
                            notifyItemChangedOtherSPPHID(cangKuSPPHIDKey, cckcid_spphid_xzsl, position);
                        }
                        notifyItemChanged(position);
                        if (onItemChangedListener != null)
                        {
                            // true marks an increase of one unit.
                            onItemChangedListener.onItemChange(position, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 编辑框数字监听
     */
    private class EditNumTextWatcher implements TextWatcher
    {
        /**
         * The tag is fixed at bind time, so a watcher always acts on the position it was made for.
         */
        private EditNumTag editNumTag;

        public EditNumTextWatcher(EditNumTag editNumTag)
        {
            this.editNumTag = editNumTag;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // afterTextChanged runs on every change, including setText called from
            // notifyEditNumChanged itself. That method ends such re-entry by finding XZSL already
            // equal to the text.
            notifyEditNumChanged(editable.toString(), editNumTag);
        }
    }

    /**
     * 编辑框确定监听
     */
    private class EditActionListener implements TextView.OnEditorActionListener
    {
        private EditNumTag editNumTag;

        public EditActionListener(EditNumTag editNumTag)
        {
            this.editNumTag = editNumTag;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
        {
            // Only the Done and Go actions re-check the current text. It goes through the same
            // checks as typing, which matters for text still held in the box.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO)
            {
                String s = editNumTag.getHolder().etNumble.getText().toString();
                notifyEditNumChanged(s, editNumTag);
            }
            // Returning false leaves the action unconsumed, so the default IME handling for Done
            // or Go still runs.
            return false;
        }
    }

    /**
     * 编辑框tag
     */
    private static class EditNumTag
    {
        /**
         * The position is the adapter index from onBindViewHolder, and the holder is the one whose
         * etNumble is read and rewritten.
         */
        private int position;
        private ViewHolder holder;


        public int getPosition()
        {
            return position;
        }

        public void setPosition(int position)
        {
            this.position = position;
        }

        public ViewHolder getHolder()
        {
            return holder;
        }

        public void setHolder(ViewHolder holder)
        {
            this.holder = holder;
        }
    }
}
