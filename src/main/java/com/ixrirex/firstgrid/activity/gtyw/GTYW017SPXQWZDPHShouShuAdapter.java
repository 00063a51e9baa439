/*
 * Shows a product's pick lines as rows and lets the user edit each row's picked quantity, keeping
 * the row's YJSL, KJSL, WJSL and JHTJDB SL counts in step. onBindViewHolder fills a row from its
 * GTYW017ItemModel and attaches a fresh EditNumTextWatcher to etYJSL. Every text change goes
 * through notifyEditTextChanged, which checks the input, moves the difference between the counts
 * and reports it through OnItemDataChangedListener. The notify flag on the GTYW017ShouShuAdapter
 * passed in is set when a change starts and is cleared only in the Runnable given to
 * ThreadPoolManager; edits that arrive in between are reverted. The sterilization button opens
 * GTYW019 with the row's ids and counts.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class GTYW017SPXQWZDPHShouShuAdapter extends RecyclerView.Adapter<GTYW017SPXQWZDPHShouShuAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held and returned by getItemObjects as is, so quantity edits made here change
     * the caller's GTYW017ItemModel objects directly.
     */
    private List<GTYW017ItemModel> objects = null;

    /**
     * Only its notify flag is used here. It is read with isNotify and written with setNotify to
     * keep quantity changes from overlapping.
     */
    private GTYW017ShouShuAdapter shouShuAdapter;
    private DDB ddb;
    /**
     * Together with an item's getIs_sterilization being "1", this decides whether the
     * sterilization button is shown.
     */
    private boolean haveMJPHQX;
    private int parentPosition; //父项位置

    /**
     * Null until setOnItemDataChangedListener is called. While it is null, edits still update this
     * row but are not reported further.
     */
    private OnItemDataChangedListener onItemDataChangedListener = null;

    public GTYW017SPXQWZDPHShouShuAdapter(Context context, List<GTYW017ItemModel> appLocations, int parentPosition, GTYW017ShouShuAdapter shouShuAdapter, DDB ddb, boolean haveMJPHQX) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = appLocations;
        this.parentPosition = parentPosition;
        this.shouShuAdapter = shouShuAdapter;
        this.ddb = ddb;
        this.haveMJPHQX = haveMJPHQX;
    }

    public List getItemObjects(){
        return this.objects;
    }

    @Override
    public int getItemCount() {
        return objects != null ? objects.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= layoutInflater.inflate(R.layout.gtyw017_item_spxq_item_wzdph_ss, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //***需要把前一条数据的事件清除
        if(holder.etYJSL.getTag()!=null && holder.etYJSL.getTag() instanceof TextWatcher){
            holder.etYJSL.removeTextChangedListener((TextWatcher) holder.etYJSL.getTag());
        }
        holder.etYJSL.removeTextChangedListener(null);
        holder.etYJSL.setOnEditorActionListener(null);
        //***

        final GTYW017ItemModel current = this.objects.get(position);
        // The product code header is shown only on the first row, so it appears once at the top of
        // the list.
        holder.layoutSPBH.setVisibility(position == 0?View.VISIBLE:View.GONE);
        holder.tvSPBH.setText(context.getString(R.string.GoodsCodeNum) + Util.objectTostring(current.getJHTJDB().getSPBH()));
        holder.tvWJSL.setText(context.getString(R.string.not_picked_count) + current.getWJSL());
        holder.tvSPPP.setText(context.getString(R.string.ppwz) + Util.objectTostring(current.getJHTJDB().getPPMC()));
        holder.tvSPPH.setText(context.getString(R.string.phwz) + Util.objectTostring(current.getJHTJDB().getSPPH()));
        holder.tvSCRQ.setText(context.getString(R.string.makeDate2) + Util.dateStringWithFormat(Util.objectTostring(current.getJHTJDB().getSCRQ()),"y.M.d"));
        holder.tvKCSL.setText(Util.objectTostring(current.getJHTJDB().getSL()));
        holder.tvKJSL.setText(String.valueOf(current.getKJSL()));
        // No watcher is attached at this point, so filling the field is not treated as an edit.
        holder.etYJSL.setText(String.valueOf(current.getYJSL()));

        if (current.getUniqueCodeList() != null && current.getUniqueCodeList().size() > 0) {
            holder.layoutUniqueCode.setVisibility(View.VISIBLE);
            // vBottomSpace1 and vBottomSpace2 are switched in opposite ways, so exactly one of
            // them is visible in each branch.
            holder.vBottomSpace1.setVisibility(View.GONE);
            holder.vBottomSpace2.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            // At most the first 20 codes are joined with ", ". For example, 25 codes show codes 0
            // to 19, and 3 codes show all three.
            for (int i = 0; i < 20 && i < current.getUniqueCodeList().size(); i++) {
                if (i != 0) stringBuffer.append(", ");
                stringBuffer.append(((KWSPGLB.UniqueCodeBean) current.getUniqueCodeList().get(i)).getCode());
            }
            holder.tvUniqueCode.setText(stringBuffer.toString());
            holder.tvUniqueCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.layoutUniqueCode.setVisibility(View.GONE);
            holder.vBottomSpace1.setVisibility(View.VISIBLE);
            holder.vBottomSpace2.setVisibility(View.GONE);
            // Text and click listener are reset so that a recycled holder keeps nothing from a row
            // that had codes.
            holder.tvUniqueCode.setText("");
            holder.tvUniqueCode.setOnClickListener(null);
        }

        // The divider line is hidden only on the last row.
        holder.vBottomLine.setVisibility(position != objects.size() - 1 ? View.VISIBLE : View.GONE);

        // The tag captures the position at bind time. The watcher later uses it to find the row in
        // objects, so notifyEditTextChanged has to check it against the current list size.
        EditNumTextTag itemTextTag = new EditNumTextTag();
        itemTextTag.setPosition(position);
        itemTextTag.setHolder(holder);
        EditNumTextWatcher watcher = new EditNumTextWatcher(itemTextTag);
        holder.etYJSL.setTag(watcher);
        holder.etYJSL.addTextChangedListener(watcher);

        if(haveMJPHQX && current.getJHTJDB().getIs_sterilization().equals("1")){ //有权限且该商品需要灭菌时，才显示灭菌按钮
            holder.btnMJ.setVisibility(View.VISIBLE);

            // Sum of getQty over the row's sterilization entries; it stays 0 when the list is null
            // or empty.
            long yjscysl = 0; //灭菌数量合计
            List<SterilizationNumber> snlist = current.getJHTJDB().getSterilization_number_wzdph();
            if(snlist!=null && snlist.size()>0){
                for (SterilizationNumber number :
                        snlist) {
                    yjscysl += number.getQty();
                }
            }

            // Example: YJSL 10 with entries of 4 and 6 gives a sum of 10 and a green button, while
            // a single entry of 4 gives red.
            boolean enoughISC = (yjscysl == current.getYJSL()); //判断已拣数量与灭菌数量合计是否一致
            holder.btnMJ.setBackgroundResource(enoughISC ? R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);
            holder.btnMJ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sterilization screen is never opened while nothing is picked on this
                    // row.
                    if(current.getYJSL() == 0){ //当已经拣货数量为0时，提示“请先对该商品拣货”
                        ToastUtil.showToast("请先对该商品拣货");
                        return;
                    }
                    // The Intent is started from the adapter's context cast to GTYW017, so this
                    // adapter must be created with a GTYW017 activity. The result goes back to
                    // that activity under request code 1024.
                    Intent intent=new Intent(GTYW017SPXQWZDPHShouShuAdapter.this.context,GTYW019.class);
                    intent.putExtra("DDLX",ddb.getDDLX());
                    intent.putExtra("CKID", current.getJHTJDB().getCKID().toString());
                    intent.putExtra("KWID", current.getJHTJDB().getKWID().toString());
                    intent.putExtra("SPID", current.getJHTJDB().getSPID().toString());
                    intent.putExtra("SPBH", current.getJHTJDB().getSPBH());
                    intent.putExtra("SPPHID", current.getJHTJDB().getSPPHID().toString());
                    intent.putExtra("SPPH", current.getJHTJDB().getSPPH());
                    intent.putExtra("ZDPH", false);
                    intent.putExtra("YJSL", current.getYJSL());
                    // The cast selects the Serializable overload of putExtra and requires the
                    // stored list to be an ArrayList.
                    intent.putExtra("sterilization", (ArrayList) current.getJHTJDB().getSterilization_number_wzdph());
                    ((GTYW017) context).startActivityForResult(intent, 1024);
                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            holder.btnMJ.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 当编辑框内容发生变化时触发
     */
    private void notifyEditTextChanged(String editStr, EditNumTextTag itemTag){
        // The position is the one captured when the row was bound, not the holder's current
        // adapter position.
        final int position = itemTag.getPosition();
        if(position<0 || position>=objects.size()){ //防止下标溢出的情况
            return;
        }
        final GTYW017ItemModel current = objects.get(position);
        // Rows with isZDPH set are not processed here, and their text is left as typed.
        if(current.isZDPH()) return;
        if(TextUtils.isEmpty(editStr)) {
            if(current.getYJSL()>0) {//原已拣货数量大于0时，将其退回可拣数量和未拣数量
                // If an earlier change is still pending, the field is put back to the current YJSL
                // instead of being cleared.
                if(shouShuAdapter.isNotify()){
                    itemTag.getHolder().etYJSL.setText("" + current.getYJSL());
                    itemTag.getHolder().etYJSL.setSelection(("" + current.getYJSL()).length());
                    return;
                }
                shouShuAdapter.setNotify(true);
                Log.e("RecyclerView", "EditTextChanged " + position +" : " + current.getYJSL() + " >>> 0");
                /*** 当前项逻辑 ***/
                final long change = current.getYJSL();
                current.setYJSL(0);
                current.setKJSL(current.getKJSL() + change); //当前可拣数量数加上修改的数量
                current.setWJSL(current.getWJSL() + change);
                current.getJHTJDB().setSL(current.getJHTJDB().getSL().add(new BigInteger(String.valueOf(change))));
                itemTag.getHolder().tvKJSL.setText(String.valueOf(current.getKJSL()));
                itemTag.getHolder().tvKCSL.setText(String.valueOf(current.getJHTJDB().getSL()));
                /*** 通知其他项刷新 ***/
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        shouShuAdapter.setNotify(false);
                        notifyOtherItemChanged(position, current, change);
                    }
                });
            }
            // Setting "0" runs this method again through the still-attached watcher. YJSL is 0 by
            // then, so that pass stops at the equality check below. When YJSL was already 0, only
            // this step runs.
            itemTag.getHolder().etYJSL.setText("0");
            itemTag.getHolder().etYJSL.setSelection(1);
            return;
        }
        // Putting the old value back also runs this method again, through the same watcher, with
        // that text.
        if(!StringUtils.isNumeric(editStr)){//当输入的文本不是数字时提示，并恢复原数量
            ToastUtil.showToast(context.getString(R.string.countMustNumber));
            String oldValue = String.valueOf(current.getYJSL());
            itemTag.getHolder().etYJSL.setText(oldValue);
            itemTag.getHolder().etYJSL.setSelection(oldValue.length());
            return;
        }
        // Parsing as BigInteger lets a digit string longer than a long reach the limit check.
        BigInteger edit = new BigInteger(editStr);
        long maxChaoGuService = current.getKJSL() > current.getWJSL() ? current.getWJSL():current.getKJSL(); //可拣数量与未拣数量中的较小值
        // Allowed maximum = min(KJSL, WJSL) + YJSL. With KJSL 5, WJSL 3 and YJSL 2 the maximum is
        // 5, so typing 6 is rejected and 5 is accepted.
        if(BigInteger.valueOf(maxChaoGuService + current.getYJSL()).compareTo(edit) < 0){ //当输入的数量超出还能拣货的数量时，提示“超出所需数量”
            ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
            String oldValue = String.valueOf(current.getYJSL());
            itemTag.getHolder().etYJSL.setText(oldValue);
            itemTag.getHolder().etYJSL.setSelection(oldValue.length());
            return;
        }
        
        if(edit.longValue() == current.getYJSL()){ //当输入的数量和原有已拣货数量一致时，不做操作
            return;
        }

        // Same guard as in the empty-text case: while the flag is set, the typed value is replaced
        // by the current YJSL.
        if(shouShuAdapter.isNotify()){
            itemTag.getHolder().etYJSL.setText("" + current.getYJSL());
            itemTag.getHolder().etYJSL.setSelection(("" + current.getYJSL()).length());
            return;
        }
        shouShuAdapter.setNotify(true);
        Log.e("RecyclerView", "EditTextChanged " + position +" : " + current.getYJSL() + " >>> edit.longValue()");

        /*** 当前项逻辑 ***/
        final long change = current.getYJSL() - edit.longValue(); //修改的变化量
        current.setYJSL(edit.longValue());
        current.setKJSL(current.getKJSL() + change);
        current.setWJSL(current.getWJSL() + change);
        current.getJHTJDB().setSL(current.getJHTJDB().getSL().add(new BigInteger(String.valueOf(change))));
        String oldValue = String.valueOf(current.getYJSL());
        // This rewrites input that parses to the same number but reads differently. For example,
        // "05" sets YJSL 5, the text becomes "5", and the pass that follows sees 5 == YJSL and
        // returns.
        if(!oldValue.equals(editStr)){
            itemTag.getHolder().etYJSL.setText(oldValue);
            itemTag.getHolder().etYJSL.setSelection(oldValue.length());
        }
        itemTag.getHolder().tvKJSL.setText(String.valueOf(current.getKJSL()));
        itemTag.getHolder().tvKCSL.setText(String.valueOf(current.getJHTJDB().getSL()));
        /*** 通知其他项刷新 ***/
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                shouShuAdapter.setNotify(false);
                notifyOtherItemChanged(position, current, change);
            }
        });
    }

    /**
     * Adds the parentPosition given to the constructor to the report. Nothing happens when no
     * listener is set.
     */
    private void notifyOtherItemChanged(int position, GTYW017ItemModel current, long change){
        if(onItemDataChangedListener != null){
            onItemDataChangedListener.notifyItemChanged(parentPosition, position, current,change);
        }
    }

    public void setOnItemDataChangedListener(OnItemDataChangedListener listener){
        this.onItemDataChangedListener = listener;
    }

    /**
     * change is YJSL before minus YJSL after, so a positive value means the picked quantity went
     * down.
     */
    public interface OnItemDataChangedListener{
        /**
         * 适配器内部数据变化了，应该通知适配器更新数据
         */
        void notifyItemChanged(int parentPosition, int position, GTYW017ItemModel current, long change );
    }

    /**
     * The fields are package-private so that the generated binding, run by ButterKnife.bind, can
     * assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        FGTextView tvSPBH;
        FGTextView tvWJSL;
        LinearLayout layoutSPBH;
        FGTextView tvSPPP;
        FGTextView tvSPPH;
        FGTextView tvSCRQ;
        FGTextView btnMJ;
        LinearLayout layoutSPPH;
        FGTextView tvKCSL;
        FGTextView tvKJSL;
        FGEditText etYJSL;
        LinearLayout layoutSL;
        FGTextView tvUniqueCode;
        LinearLayout layoutUniqueCode;
        View vBottomSpace1;
        View vBottomSpace2;
        View vBottomLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pairs a bind-time position with its holder. A new tag is made on every bind, so each watcher
     * keeps the position from its own bind.
     */
    static class EditNumTextTag{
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
     * An inner class, so afterTextChanged can call the adapter's notifyEditTextChanged. Only
     * afterTextChanged does work, and it passes the whole current text.
     */
    class EditNumTextWatcher implements TextWatcher{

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

}
