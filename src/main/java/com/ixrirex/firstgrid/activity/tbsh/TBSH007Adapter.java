/*
 * Shows an editable list of stock rows, each with a total quantity, a selected quantity and an
 * available quantity, and keeps those numbers consistent with shared per-goods and per-batch stock
 * counters. The add and delete buttons move one unit at a time, and the text field sets the
 * selected amount directly, through the text watcher or the keyboard's done/go action. Each change
 * shifts the difference between the row's selected and available values, adjusts the matching
 * CommodityStock and BatNumberStock objects held in the maps given to the constructor, and then
 * recomputes the available value of every other row listed under the same warehouse-plus-goods or
 * warehouse-plus-batch key. A registered OnItemChangedListener is told the position after every
 * accepted change.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows come from the list passed in and are changed in place, so the caller sees every quantity
 * update in its own model objects.
 */
public class TBSH007Adapter extends RecyclerView.Adapter<TBSH007Adapter.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<TBSH007Model> objects;
    /**
     * Unit step for the add and delete buttons, and the lower bound that a typed value must keep
     * the available amount at or above.
     */
    private BigInteger one = new BigInteger("1");
    private BigInteger zero = new BigInteger("0");

    /**
     * Keyed by the warehouse id's string followed by the goods id's string; the stock objects are
     * mutated here, so every row sharing a key sees one running count.
     */
    private HashMap<String, CommodityStock> commodityStockHashMap;
    /**
     * Maps the same warehouse-plus-goods key to the list positions of every row for that goods,
     * used to refresh sibling rows after a change.
     */
    private Map<String, List<Integer>> sameSPIDItemMap;
    /**
     * Keyed by warehouse id followed by batch id; rows with a null batch id never look anything up
     * here.
     */
    private HashMap<String, BatNumberStock> batNumberStockHashMap;
    /**
     * Maps a warehouse-plus-batch key to the positions of every row sharing that batch.
     */
    private Map<String, List<Integer>> sameSPPHIDItemMap;

    /**
     * The context must be a TBSH007 activity, because a row click casts it to TBSH007 to hide the
     * keyboard.
     */
    public TBSH007Adapter(Context context, List<TBSH007Model> objects,
                          HashMap<String, CommodityStock> commodityStockHashMap,
                          Map<String, List<Integer>> sameSPIDItemMap,
                          HashMap<String, BatNumberStock> batNumberStockHashMap,
                          Map<String, List<Integer>> sameSPPHIDItemMap){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.commodityStockHashMap = commodityStockHashMap;
        this.sameSPIDItemMap = sameSPIDItemMap;
        this.batNumberStockHashMap = batNumberStockHashMap;
        this.sameSPPHIDItemMap = sameSPPHIDItemMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = layoutInflater.inflate(R.layout.tbsh007_item, parent, false);
       return new ViewHolder(view);
    }

    /**
     * Binds one row and wires up fresh listeners that capture this position and this holder's
     * views, so a recycled holder never acts on the row it showed before.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TBSH007Model model = objects.get(position);


        // The previous row's watcher is detached before the text is set below; otherwise setting
        // this row's quantity would fire that watcher and apply the value to the old position.
        if(holder.tvXZS.getTag() != null && holder.tvXZS.getTag() instanceof TextWatcher){
            holder.tvXZS.removeTextChangedListener((TextWatcher) holder.tvXZS.getTag());
        }
        holder.tvXZS.removeTextChangedListener(null);
        holder.tvXZS.setOnEditorActionListener(null);


        holder.tvSPBH.setText(context.getString(R.string.GoodsCodeNum)+model.getSPCCB().getSPBH());
        holder.tvPPMC.setText(context.getString(R.string.ppwz)+model.getSPCCB().getSPPPMC());
        holder.tvSPMC.setText(model.getSPCCB().getSPMC());
        holder.tvSPMS.setText(model.getSPCCB().getSPMS());
        holder.tvSPPH.setText(context.getString(R.string.phwz)+model.getSPCCB().getSPPH());
        // ZSL is the total, XZSL the selected amount and KXSL the amount still available, and each
        // is shown as plain text.
        holder.tvZS.setText(Util.objectTostring(model.getZSL()));
        holder.tvXZS.setText(Util.objectTostring(model.getXZSL()));
        holder.tvKCZS.setText(Util.objectTostring(model.getKXSL()));

        // One tag is shared by both buttons and both listeners, so each of them can update this
        // row's available and selected views in place.
        ItemChangeTag tag = new ItemChangeTag();
        tag.setPosition(position);
        tag.setTvKCZS(holder.tvKCZS);
        tag.setTvXZS(holder.tvXZS);

        OnBtnClickListener listener = new OnBtnClickListener(position);
        holder.btnDelete.setTag(tag);
        holder.btnDelete.setOnClickListener(listener);

        holder.btnAdd.setTag(tag);
        holder.btnAdd.setOnClickListener(listener);

        // The watcher is stored in the field's tag so the next bind of this holder can find it and
        // remove it.
        NumTextWatcher watcher = new NumTextWatcher(tag);
        holder.tvXZS.setTag(watcher);
        holder.tvXZS.addTextChangedListener(watcher);

        // Tapping the field moves the cursor to the end of the current number.
        holder.tvXZS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText tv = (EditText)v;
                tv.setSelection(tv.getText().toString().length());
            }
        });

        // Applies the typed value when the keyboard's done or go action is pressed, as well as on
        // every text change.
        NumEditActionListener listener1 = new NumEditActionListener(tag);
        holder.tvXZS.setOnEditorActionListener(listener1);

        // Tapping anywhere on the row hides the soft keyboard through the hosting activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TBSH007) context).hideSoftInputWindow();
            }
        });

    }

    /**
     * Handles both buttons of one row by view id; the position is fixed when the row is bound.
     */
    private class  OnBtnClickListener extends NoDoubleClickListener{

        private int position = 0;
        public OnBtnClickListener(int position){
            this.position = position;
        }

        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();
            if(id == R.id.btn_delete){
                TBSH007Model model = objects.get(position);
                // Delete only acts while something is selected: XZSL 3 and KXSL 2 become XZSL 2
                // and KXSL 3, and the shared goods and batch counters each go up by one.
                if(model.getXZSL().compareTo(BigInteger.ZERO) > 0){
                    Log.e("DDD","SUB "+position+" : "+model.getKXSL().toString()+" >>> "+ model.getKXSL().add(one).toString());
                    model.setXZSL(model.getXZSL().subtract(one));
                    model.setKXSL(model.getKXSL().add(one));

                    // The key is built the same way as the map keys, warehouse id string then
                    // goods id string; a missing entry simply skips the counter update.
                    String SPIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPID().toString();
                    CommodityStock commodityStock = commodityStockHashMap.get(SPIDString);
                    if(commodityStock != null){
                        Log.e("DDD","SUB "+position+" : SPID <"+SPIDString+">");
                        Log.e("DDD","SUB "+position+" : SPID "+"KCSL "+commodityStock.getKCSL()+" >>> "+(commodityStock.getKCSL() + 1));
                        commodityStock.setKCSL(commodityStock.getKCSL() + 1);
                    }

                    BatNumberStock batNumberStock = null;
                    String SPPHIDString = null;
                    // A row without a batch id leaves the batch counter alone.
                    if(model.getSPCCB().getSPPHID() != null){
                        SPPHIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPPHID().toString();
                        batNumberStock = batNumberStockHashMap.get(SPPHIDString);
                    }
                    if(batNumberStock != null){
                        Log.e("DDD","SUB "+position+" : SPPHID <"+SPPHIDString+">");
                        Log.e("DDD","SUB "+position+" : SPPHID "+"KCSL "+batNumberStock.getKCSL()+" >>> "+(batNumberStock.getKCSL() + 1));
                        batNumberStock.setKCSL(batNumberStock.getKCSL() + 1);
                    }
                    // Runs after both counters have changed, so sibling rows are capped against
                    // the new counts.
                    notifyOtherItemChanged(commodityStock, batNumberStock, position);

                    // Updates this row's views directly and falls back to a full rebind only when
                    // the tag is missing. The setText on the field fires the watcher with the
                    // value the model already holds, so that pass changes nothing.
                    if(v.getTag() != null && v.getTag() instanceof ItemChangeTag){
                        ItemChangeTag tag = (ItemChangeTag)v.getTag();
                        tag.getTvKCZS().setText(Util.objectTostring(model.getKXSL()));
                        tag.getTvXZS().setText(model.getXZSL().toString());
                        tag.getTvXZS().setSelection(model.getXZSL().toString().length());
                    }else {
                        notifyItemChanged(position);
                    }

                    // Called after the model and counters are updated, so the listener reads the
                    // final values.
                    if(onItemChangedListener != null){
                        onItemChangedListener.onItemChanged(position);
                    }
                }
            }else if(id == com.ixrirex.firstgrid_android.R.id.btn_add){
                TBSH007Model model = objects.get(position);
                // Add only acts while something is available: KXSL 2 and XZSL 3 become KXSL 1 and
                // XZSL 4, and the goods and batch counters each drop by one.
                if(model.getKXSL().compareTo(BigInteger.ZERO) > 0){
                    Log.e("DDD","ADD "+position+" : "+model.getKXSL().toString()+" >>> "+(model.getKXSL().subtract(one)).toString());
                    model.setXZSL(model.getXZSL().add(one));
                    model.setKXSL(model.getKXSL().subtract(one));

                    String SPIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPID().toString();
                    CommodityStock commodityStock = commodityStockHashMap.get(SPIDString);
                    if(commodityStock != null){
                        Log.e("DDD","ADD "+position+" : SPID <"+SPIDString+">");
                        Log.e("DDD","ADD "+position+" : SPID "+"KCSL "+commodityStock.getKCSL()+" >>> "+(commodityStock.getKCSL() - 1));
                        commodityStock.setKCSL(commodityStock.getKCSL() - 1);
                    }

                    BatNumberStock batNumberStock = null;
                    String SPPHIDString = null;
                    if(model.getSPCCB().getSPPHID() != null){
                        SPPHIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPPHID().toString();
                        batNumberStock = batNumberStockHashMap.get(SPPHIDString);
                    }
                    if(batNumberStock != null){
                        Log.e("DDD","ADD "+position+" : SPPHID <"+SPPHIDString+">");
                        Log.e("DDD","ADD "+position+" : SPPHID "+"KCSL "+batNumberStock.getKCSL()+" >>> "+(batNumberStock.getKCSL() - 1));
                        batNumberStock.setKCSL(batNumberStock.getKCSL() - 1);
                    }
                    // Same sibling refresh as for delete, now with the lowered counters.
                    notifyOtherItemChanged(commodityStock, batNumberStock, position);

                    // In-place view update as in the delete branch.
                    if(v.getTag() != null && v.getTag() instanceof ItemChangeTag){
                        ItemChangeTag tag = (ItemChangeTag)v.getTag();
                        tag.getTvKCZS().setText(Util.objectTostring(model.getKXSL()));
                        tag.getTvXZS().setText(model.getXZSL().toString());
                        tag.getTvXZS().setSelection(model.getXZSL().toString().length());
                    }else {
                        notifyItemChanged(position);
                    }

                    if(onItemChangedListener != null){
                        onItemChangedListener.onItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Every edit of the quantity field goes through notifyEditTextChanged with the full current
     * text.
     */
    private class NumTextWatcher implements TextWatcher{

        private ItemChangeTag itemTag;
        public NumTextWatcher(ItemChangeTag itemTag){
            this.itemTag = itemTag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyEditTextChanged(s.toString(), itemTag);
        }
    }

    /**
     * Applies the field's current text again when the keyboard's done or go action fires.
     */
    private class NumEditActionListener implements TextView.OnEditorActionListener{

        private ItemChangeTag itemTag;
        public NumEditActionListener(ItemChangeTag itemTag){
            this.itemTag = itemTag;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO){
                String number = itemTag.getTvXZS().getText().toString();
                notifyEditTextChanged(number, itemTag);
            }

            // Returning false lets the system carry on with its own handling of the action.
            return false;
        }
    }

    /**
     * Applies a typed selected amount to the row at the tag's position, rejecting values that are
     * not numeric or that would push the available amount below zero. Rejected or empty input
     * rewrites the field, which fires the watcher again; that second pass finds the model already
     * matching and does nothing.
     */
    private void notifyEditTextChanged(String s, ItemChangeTag tag){
        int position = tag.getPosition();
        TBSH007Model model = objects.get(position);
        // An empty field means zero. Any current selection goes back to available and to both
        // counters, so XZSL 2 with KXSL 4 becomes XZSL 0 with KXSL 6, and the counters rise by 2.
        if(TextUtils.isEmpty(s)){
            if(model.getXZSL().compareTo(BigInteger.ZERO) > 0){
                Log.e("DDD","EditTextChanged "+position+" : "+model.getKXSL().toString()+" >>> 0");
                // The old selection is kept because the counters must be raised by it after the
                // model is reset.
                BigInteger xzsl = model.getXZSL();
                model.setKXSL(model.getKXSL().add(xzsl));
                model.setXZSL(new BigInteger("0"));

                String SPIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPID().toString();
                CommodityStock commodityStock = commodityStockHashMap.get(SPIDString);
                if(commodityStock != null){
                    Log.e("DDD","EditTextChanged "+position+" : SPID "+"KCSL "+commodityStock.getKCSL()+" >>> "+(commodityStock.getKCSL() + xzsl.longValue()));
                    commodityStock.setKCSL(commodityStock.getKCSL() + xzsl.longValue());
                }

                BatNumberStock batNumberStock = null;
                String SPPHIDString = null;
                if(model.getSPCCB().getSPPHID() != null){
                    SPPHIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPPHID().toString();
                    batNumberStock = batNumberStockHashMap.get(SPPHIDString);
                }
                if(batNumberStock != null){
                    Log.e("DDD","EditTextChanged "+position+" : SPPHID "+"KCSL "+batNumberStock.getKCSL()+" >>> "+(batNumberStock.getKCSL() + xzsl.longValue()));
                    batNumberStock.setKCSL(batNumberStock.getKCSL() + xzsl.longValue());
                }
                notifyOtherItemChanged(commodityStock, batNumberStock, position);
                tag.getTvKCZS().setText(Util.objectTostring(model.getKXSL()));
                if(onItemChangedListener != null){
                    onItemChangedListener.onItemChanged(position);
                }
            }
            // Runs even when nothing was selected, so an empty field always shows 0. The re-fired
            // watcher then sees "0", which equals the model.
            tag.getTvXZS().setText("0");
            tag.getTvXZS().setSelection(1);
        }else {
            // Non-numeric text shows a message and restores the model's current selected value.
            if(!StringUtils.isNumeric(s)){
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
                tag.getTvXZS().setText(model.getXZSL().toString());
                tag.getTvXZS().setSelection(model.getXZSL().toString().length());
            }else {
                // Checks the new value against the row's whole pool, available plus selected. With
                // KXSL 4 and XZSL 2, typing 5 gives 4 + 2 - 5 = 1 and is accepted, while typing 7
                // gives -1 and is rejected.
                BigInteger value = new BigInteger(s);
                BigInteger newKXSL = model.getKXSL().add(model.getXZSL()).subtract(value);
                if(newKXSL.compareTo(zero) < 0){
                    ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                    tag.getTvXZS().setText(model.getXZSL().toString());
                    tag.getTvXZS().setSelection(model.getXZSL().toString().length());
                }else {
                    // An unchanged value is skipped; this is what ends the re-entrant watcher call
                    // after any setText on the field.
                    if(model.getXZSL().compareTo(value) != 0){
                        Log.e("DDD","EditTextChanged "+position+" : "+model.getKXSL().toString()+" >>> "+newKXSL.toString());
                        BigInteger xzsl = model.getXZSL();
                        model.setKXSL(newKXSL);
                        model.setXZSL(value);

                        String SPIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPID().toString();
                        CommodityStock commodityStock = commodityStockHashMap.get(SPIDString);
                        if(commodityStock != null){
                            Log.e("DDD","EditTextChanged "+position+" : SPID "+"KCSL "+commodityStock.getKCSL()+" >>> "+(commodityStock.getKCSL() + xzsl.longValue() - value.longValue()));
                            // The counters move by the old value minus the new one: with KCSL 10,
                            // old 2 and new 5, the result is 10 + 2 - 5 = 7.
                            commodityStock.setKCSL(commodityStock.getKCSL() + xzsl.longValue() - value.longValue());
                        }

                        BatNumberStock batNumberStock = null;
                        String SPPHIDString = null;
                        if(model.getSPCCB().getSPPHID() != null){
                            SPPHIDString = model.getSPCCB().getCKID().toString()+model.getSPCCB().getSPPHID().toString();
                            batNumberStock = batNumberStockHashMap.get(SPPHIDString);
                        }
                        if(batNumberStock != null){
                            Log.e("DDD","EditTextChanged "+position+" : SPPHID "+"KCSL "+batNumberStock.getKCSL()+" >>> "+(batNumberStock.getKCSL() + xzsl.longValue() - value.longValue()));
                            batNumberStock.setKCSL(batNumberStock.getKCSL() + xzsl.longValue() - value.longValue());
                        }
                        // Refreshes sibling rows before this row's own available view and the
                        // listener, so the listener sees the siblings already updated.
                        notifyOtherItemChanged(commodityStock, batNumberStock, position);
                        tag.getTvKCZS().setText(Util.objectTostring(model.getKXSL()));
                        if(onItemChangedListener != null){
                            onItemChangedListener.onItemChanged(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes the available amount of every other row sharing the changed goods key or batch
     * key, skipping the row at position. Each sibling gets its total minus its selection, capped
     * by its goods counter and its batch counter, and is then rebound.
     */
    private void notifyOtherItemChanged(CommodityStock commodityStock, BatNumberStock batNumberStock, int position){
        if(commodityStock != null){
            // The key is rebuilt from the stock object's own fields, so it must match the format
            // used when the lookup maps were filled.
            String SPIDString = commodityStock.getCKID().toString() + commodityStock.getSPID().toString();
            List<Integer> sameSpidList = sameSPIDItemMap.get(SPIDString);
            if (sameSpidList != null && sameSpidList.size() > 0) {
                for (int k = 0; k < sameSpidList.size(); k++) {
                    // Positions outside the current list, and the row that caused the change, are
                    // skipped.
                    if (sameSpidList.get(k) >= 0 && sameSpidList.get(k) < objects.size() &&
                            sameSpidList.get(k) != position) {
                        TBSH007Model newModel = objects.get(sameSpidList.get(k));

                        BatNumberStock newBatNumberStock = null;
                        if (newModel.getSPCCB().getSPPHID() != null) {
                            String SPPHIDString = newModel.getSPCCB().getCKID().toString() + newModel.getSPCCB().getSPPHID().toString();
                            newBatNumberStock = batNumberStockHashMap.get(SPPHIDString);
                        }

                        // Example: a sibling with ZSL 8 and XZSL 1 starts at 7; a goods counter of
                        // 5 caps it at 5, and its own batch counter of 3 then caps it at 3.
                        BigInteger kxslBigInteger = newModel.getZSL().subtract(newModel.getXZSL());
                        // The null check always passes here, since this block only runs for a
                        // non-null commodity stock.
                        if (commodityStock != null && kxslBigInteger.longValue() > commodityStock.getKCSL()) {
                            kxslBigInteger = new BigInteger(String.valueOf(commodityStock.getKCSL()));
                        }
                        if (newBatNumberStock != null && kxslBigInteger.longValue() > newBatNumberStock.getKCSL()) {
                            kxslBigInteger = new BigInteger(String.valueOf(newBatNumberStock.getKCSL()));
                        }
                        Log.e("DDD", SPIDString + "> SPID NOTIFY " + sameSpidList.get(k) + " : " + newModel.getKXSL().toString() + " >>> " + kxslBigInteger.toString());
                        // The sibling's KXSL is overwritten, not adjusted, so it always reflects
                        // the current counters.
                        newModel.setKXSL(kxslBigInteger);
                        notifyItemChanged(sameSpidList.get(k));
                    }
                }
            }
        }

        // Same refresh for rows sharing the changed batch. Each sibling is capped by its own goods
        // counter and by the changed batch counter.
        if(batNumberStock != null){
            String SPPHIDString = batNumberStock.getCKID().toString() + batNumberStock.getSPPHID().toString();
            List<Integer> sameSpphidList = sameSPPHIDItemMap.get(SPPHIDString);
            if (sameSpphidList != null && sameSpphidList.size() > 0) {
                for (int k = 0; k < sameSpphidList.size(); k++) {
                    if (sameSpphidList.get(k) >= 0 && sameSpphidList.get(k) < objects.size() &&
                            sameSpphidList.get(k) != position) {
                        TBSH007Model newModel = objects.get(sameSpphidList.get(k));

                        // The sibling's own goods counter is looked up, because rows in one batch
                        // are not required here to share one goods key.
                        String SPIDString = newModel.getSPCCB().getCKID().toString() + newModel.getSPCCB().getSPID().toString();
                        CommodityStock newCommodityStock = commodityStockHashMap.get(SPIDString);

                        BigInteger kxslBigInteger = newModel.getZSL().subtract(newModel.getXZSL());
                        if (newCommodityStock != null && kxslBigInteger.longValue() > newCommodityStock.getKCSL()) {
                            kxslBigInteger = new BigInteger(String.valueOf(newCommodityStock.getKCSL()));
                        }
                        if (batNumberStock != null && kxslBigInteger.longValue() > batNumberStock.getKCSL()) {
                            kxslBigInteger = new BigInteger(String.valueOf(batNumberStock.getKCSL()));
                        }
                        Log.e("DDD", SPPHIDString + "> SPPHID NOTIFY " + sameSpphidList.get(k) + " : " + newModel.getKXSL().toString() + " >>> " + kxslBigInteger.toString());
                        newModel.setKXSL(kxslBigInteger);
                        notifyItemChanged(sameSpphidList.get(k));
                    }
                }
            }
        }
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    /**
     * Holds this row's views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        FGTextView tvSPBH;
        FGTextView tvPPMC;
        FGTextView tvSPMC;
        FGTextView tvSPMS;
        FGTextView tvSPPH;
        FGTextView tvZS;
        FGTextView tvKCZS;
        FGTextView btnDelete;
        EditText tvXZS;
        FGTextView btnAdd;

        ViewHolder(View itemView) {
            super(itemView);

            tvSPBH = (FGTextView) itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPBH);
            tvPPMC = (FGTextView) itemView.findViewById(R.id.tv_PPMC);
            tvSPMC = (FGTextView) itemView.findViewById(R.id.tv_SPMC);
            tvSPMS = (FGTextView) itemView.findViewById(R.id.tv_SPMS);
            tvSPPH = (FGTextView) itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_SPPH);
            tvZS = (FGTextView) itemView.findViewById(R.id.tv_ZS);
            tvKCZS = (FGTextView) itemView.findViewById(R.id.tv_KCZS);
            btnDelete = (FGTextView) itemView.findViewById(R.id.btn_delete);
            tvXZS = (EditText) itemView.findViewById(R.id.tv_XZS);
            btnAdd = (FGTextView) itemView.findViewById(com.ixrirex.firstgrid_android.R.id.btn_add);
        }

        public FGTextView getTvSPBH() {
            return tvSPBH;
        }

        public FGTextView getTvPPMC() {
            return tvPPMC;
        }

        public void setTvPPMC(FGTextView tvPPMC) {
            this.tvPPMC = tvPPMC;
        }

        public FGTextView getTvSPMC() {
            return tvSPMC;
        }

        public FGTextView getTvSPMS() {
            return tvSPMS;
        }

        public FGTextView getTvSPPH() {
            return tvSPPH;
        }

        public FGTextView getTvZS() {
            return tvZS;
        }

        public FGTextView getTvKCZS() {
            return tvKCZS;
        }

        public FGTextView getBtnDelete() {
            return btnDelete;
        }

        public EditText getTvXZS() {
            return tvXZS;
        }

        public FGTextView getBtnAdd() {
            return btnAdd;
        }
    }


    /**
     * Carries the bound position and this row's available and selected views to the button,
     * watcher and editor-action handlers.
     */
    static class ItemChangeTag{
        private int position;
        private FGTextView tvKCZS;
        private EditText tvXZS;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public FGTextView getTvKCZS() {
            return tvKCZS;
        }

        public void setTvKCZS(FGTextView tvKCZS) {
            this.tvKCZS = tvKCZS;
        }

        public EditText getTvXZS() {
            return tvXZS;
        }

        public void setTvXZS(EditText tvXZS) {
            this.tvXZS = tvXZS;
        }
    }

    /**
     * Receives the position of a row whose quantities were just changed by a button or by typing.
     */
    public interface OnItemChangedListener{
        void onItemChanged(int position);
    }

    /**
     * Null until set; every change path checks it before calling.
     */
    private TBSH007Adapter.OnItemChangedListener onItemChangedListener = null;

    public void setOnItemChangedListener(OnItemChangedListener itemChangedListener){
        this.onItemChangedListener = itemChangedListener;
    }

    /**
     * The item id is the list position itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
