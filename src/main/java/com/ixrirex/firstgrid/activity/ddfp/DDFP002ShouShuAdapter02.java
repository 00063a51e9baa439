/*
 * Drives a sectioned list for one dispatched order. Section 0 shows operation info, section 1
 * shows staff info, section 2 has one goods row per DDYFPModel, and section 3 holds the redispatch
 * and cancel buttons. Each goods row's count field gets an EditNumTextWatcher that calls
 * notifyItemEditNumChanged. That method validates the text, writes DJSL into the model and keeps
 * changedList in step with the rows whose count differs from the value bindData first showed. The
 * click listeners cast context to DDFP002 and Activity, so the adapter must be built with that
 * activity. Redispatch is allowed only when changedList is non-empty, and cancel is wired only
 * while isCanCancelOrder is still false.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.MarqueFGTextView;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDFP002ShouShuAdapter02 extends SectionAdapter{
    private Context context;
    private DDB ddb;
    private List<String> mData;
    /**
     * When false (set by setNoOperation before the first bind), the three count fields and their
     * block in section 0 are hidden as the row is inflated.
     */
    private boolean isShousu = true;
    private List<DDYFPModel> ddyfpModelList;

    private TextView tv_back;
    private TextView tv_through;
    private FGTextView tv_sssjbs;
    private FGTextView tv_brcwhbs;
    private FGTextView tv_zyhbs;
    private View shoushustction;
    private boolean isShow;

    /**
     * Starts false and is only ever set to true, by a goods row whose JHSL is above 0.
     * showCancelState reads it when a button row is built, so it reflects only the goods rows
     * bound before that moment.
     */
    private boolean isCanCancelOrder = false;

    /**
     * Keyed by model index (sectionPosition minus 2), holding each goods model whose count differs
     * from FPSL minus JHSL; being non-empty is what lets redispatch through.
     */
    private HashMap<Integer, DDYFPModel> changedList = new HashMap<>(16);

    /**
     * The one warehouse label currently scrolling as a marquee, or null when none is.
     */
    private MarqueFGTextView marqueFGTextView = null;

    /**
     * Section headers open SideMenu with the three section titles for request code 1; taps are
     * ignored while the host reports isSendingAction.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((DDFP002)context).isSendingAction){
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);

            intent.putExtra("isFromPag","HSFH003");
            Bundle b = new Bundle();
            // The cast holds because the constructor always fills mData with an ArrayList.
            ArrayList<String> array = (ArrayList<String>) mData;
            b.putSerializable("values", array);
            intent.putExtras(b);
            ((Activity) context).startActivityForResult(intent, 1);
            ((Activity) context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tag 4 is the redispatch button and tag 5 the cancel button, both set in the button
            // row and pinned header; taps on any other tag do nothing.
            switch ((Integer) v.getTag()) {
                case 5:
                    // When the host's isFWSDD() is true, both buttons only show a toast and no
                    // listener call is made.
                    if (!((DDFP002) context).isFWSDD()) {
                        if (ddfp002ClickListener != null) {
                            ddfp002ClickListener.deleteDispatchedOrder();
                        }
                    } else {
                        ToastUtil.showToast(context.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
                case 4:
                    if (!((DDFP002) context).isFWSDD()) {
                        // An empty changedList means every count still equals its original FPSL
                        // minus JHSL, so there is nothing to resubmit.
                        if (!changedList.isEmpty()) {
                            if (ddfp002ClickListener != null) {
                                ddfp002ClickListener.editDispatchedOrder();
                            }
                        } else {
                            ToastUtil.showToast(context.getString(R.string.doNotChangeAnyNum));
                        }
                    } else {
                        ToastUtil.showToast(context.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
            }
        }
    };

    private DDFP002ClickListener ddfp002ClickListener = null;
    private List<String> listSection = new ArrayList<>();

    /**
     * headerMap goes straight to SectionAdapter; the titles are put into both listSection, which
     * getSectionView indexes by section, and mData, which is handed to SideMenu.
     */
    public DDFP002ShouShuAdapter02(Map<Integer, Integer> headerMap, Context context, DDB ddb, List<DDYFPModel> ddyfpModelList) {
        super(headerMap);
        listSection.add(context.getString(R.string.operationInfo));//0
        listSection.add(context.getString(R.string.staffInfo));//1
        listSection.add(context.getString(R.string.goodsList));//2

        this.ddb = ddb;
        this.context = context;
        this.ddyfpModelList = ddyfpModelList;
        mData = new ArrayList<>();
        mData.add(context.getString(R.string.operationInfo));
        mData.add(context.getString(R.string.staffInfo));
        mData.add(context.getString(R.string.goodsList));
    }

    @Override
    public Object getItem(int sectionPosition) {
        // Rows are built from ddb and ddyfpModelList directly, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int sectionPosition) {
        return sectionPosition;
    }

    @Override
    protected View getView(int section, int sectionPosition, View convertView, ViewGroup parent) {
        switch (section){
            case 0:
                SSPH002SsxxViewHolder ssxxViewHolder;
                if (convertView == null) {
                    // The count views are looked up only when a new view is inflated, so isShousu
                    // must be set before the first bind to take effect.
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);
                    tv_sssjbs = (FGTextView) convertView.findViewById(R.id.tv_sssjbs);
                    tv_brcwhbs = (FGTextView) convertView.findViewById(R.id.tv_brcwhbs);
                    tv_zyhbs = (FGTextView) convertView.findViewById(R.id.tv_zyhbs);
                    shoushustction = convertView.findViewById(R.id.shoushustction);
                    if (!this.isShousu) {
                        tv_sssjbs.setVisibility(View.GONE);
                        tv_brcwhbs.setVisibility(View.GONE);
                        tv_zyhbs.setVisibility(View.GONE);
                        shoushustction.setVisibility(View.GONE);
                    }

                    ssxxViewHolder = new SSPH002SsxxViewHolder(convertView);
                    ssxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(ssxxViewHolder);
                } else {
                    ssxxViewHolder = (SSPH002SsxxViewHolder) convertView.getTag();
                }

                // isShow chooses the three-argument setData; otherwise the two-argument form is
                // used.
                if (this.isShow) {
                    ssxxViewHolder.setData(ddb, sectionVisible(sectionPosition), true);
                } else {
                    ssxxViewHolder.setData(ddb, sectionVisible(sectionPosition));
                }
                break;
            case 1:
                SSPH002RyxxViewHolder ryxxViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
                    ryxxViewHolder = new SSPH002RyxxViewHolder(convertView);
                    ryxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertView.setTag(ryxxViewHolder);
                } else {
                    ryxxViewHolder = (SSPH002RyxxViewHolder) convertView.getTag();
                }
                ryxxViewHolder.setData(ddb, sectionVisible(sectionPosition));
                break;
            case 2:
                DDFP002YFPSPViewHolder yfpspViewHolder;
                //商品清单item
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddfp_yfp_spqd_item, null);
                    yfpspViewHolder = new DDFP002YFPSPViewHolder(convertView);

                    convertView.setTag(yfpspViewHolder);
                } else {
                    yfpspViewHolder = (DDFP002YFPSPViewHolder) convertView.getTag();
                }

                // Goods positions are offset by 2 from model indices: position 5 reads model 3,
                // with model 2 as prev and model 4 as next, or null past the list's end.
                int actualSectionPos = sectionPosition - 2;

                DDYFPModel prevData = actualSectionPos == 0 ? null : ddyfpModelList.get(actualSectionPos - 1);
                DDYFPModel curentData = ddyfpModelList.get(actualSectionPos);
                DDYFPModel nextData = actualSectionPos + 1 < ddyfpModelList.size() ? ddyfpModelList.get(actualSectionPos + 1) : null;

                // Only the first goods row shows the section title block.
                convertView.findViewById(R.id.shoushustction).setVisibility(actualSectionPos == 0 ? View.VISIBLE : View.GONE);

                if (curentData.getFpdmxb().getJHSL() > 0 && !isCanCancelOrder) {
                    isCanCancelOrder = true;
                }

                // bindData detaches the old watcher and fills the count field before the new
                // watcher is added below. Setting the initial text therefore never reaches
                // notifyItemEditNumChanged, and a recycled view never writes into the model it
                // showed before.
                yfpspViewHolder.bindData(prevData, curentData, nextData);

                // A fresh tag is built on every bind so the watcher points at this row's model
                // index and this row's edit field.
                ItemEditNumTag itemEditNumTag = new ItemEditNumTag();
                itemEditNumTag.setSection(2);
                itemEditNumTag.setSectionPosition(actualSectionPos);
                itemEditNumTag.setEditText(yfpspViewHolder.getTvDjs());

                EditNumTextWatcher textWatcher = new EditNumTextWatcher(itemEditNumTag);

                // The watcher is stored as the field's tag so the next bindData on this recycled
                // view can find and remove it.
                yfpspViewHolder.getTvDjs().setTag(textWatcher);
                yfpspViewHolder.getTvDjs().addTextChangedListener(textWatcher);

                //发货仓库展开关闭
                yfpspViewHolder.getTvFhck().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps at most one label scrolling. Tapping a label starts its marquee,
                        // tapping it again restores the END ellipsis, and tapping another label
                        // resets the previous one if it is still attached, then starts the new
                        // one.
                        if (null == marqueFGTextView) {
                            marqueFGTextView = (MarqueFGTextView) v;
                            marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
                        } else {
                            if (marqueFGTextView == v) {
                                marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                marqueFGTextView = null;
                            } else {
                                if (marqueFGTextView.isAttachedToWindow()) {
                                    marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                }
                                marqueFGTextView = (MarqueFGTextView) v;
                                marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
                            }

                        }
                    }
                });

                break;
            case 3:
                // Buttons are built only on inflation; a recycled button row is returned as is,
                // keeping the cancel state it was given then.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
                    tv_through = (TextView) convertView.findViewById(R.id.tv_through);
                    tv_back = (TextView) convertView.findViewById(R.id.tv_back);
                    tv_through.setText(context.getString(R.string.redispatch));
                    tv_through.setTag(Integer.valueOf(4));
                    tv_through.setOnClickListener(clickListener);

                    tv_back.setText(context.getString(R.string.chexiao));
                    showCancelState();

                }
                break;
        }

        return convertView;

    }

    /**
     * Called on every text change of a goods count. Empty text sets DJSL to 0. Non-numeric text or
     * a count over the limit is rejected with a toast, and the field is reset to the model's
     * current DJSL. Text equal to the current DJSL ends the call without touching changedList or
     * the field. Because setText fires the watcher again with the value the model already holds,
     * the second call takes that last branch and the cycle ends there.
     */
    private void notifyItemEditNumChanged(ItemEditNumTag itemEditNumTag, String chars) {
        int sectPos = itemEditNumTag.getSectionPosition();
        DDYFPModel ddyfpModel = ddyfpModelList.get(sectPos);

        boolean isLegal = true;
        boolean isNeedSetTextAgain = true;

        if (TextUtils.isEmpty(chars)) {
            ddyfpModel.setDJSL(0);
        } else {
            if (!StringUtils.isNumeric(chars)) {
                isLegal = false;
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
            } else {
                // Only reached after isNumeric accepts the text, so the BigInteger parse is not
                // expected to throw here.
                final long char2long = new BigInteger(chars).longValue();
                //chars 是否与原值相同
                if (chars.equals(String.valueOf(ddyfpModel.getDJSL()))) {
                    isNeedSetTextAgain = false;
                    isLegal = false;
                } else {
                    //订货数量不得大于所属大类订货数量－本次调整（订货订单中所属大类非本商品的下单）
                    long t = 0;
                    // Sums DJSL over the models from getStartIndex to getEndIndx, skipping this
                    // row, so the limit covers the whole group. For example, with SL 10, JHSL 2
                    // and the others summing to 5, entering 4 gives 9 > 8, which is rejected and
                    // the text resets to the old DJSL.
                    for (int m = ddyfpModel.getStartIndex(); m <= ddyfpModel.getEndIndx(); m++) {
                        if (m != sectPos) {
                            t += ddyfpModelList.get(m).getDJSL();
                        }
                    }

                    if (t + char2long > ddyfpModel.getSL() - ddyfpModel.getFpdmxb().getJHSL()) {
                        //超出所续数量
                        isLegal = false;
                        ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                    } else {
                        ddyfpModel.setDJSL(char2long);
                    }
                }
            }
        }

        if (isLegal) {

            DDYFPModel ddyfpModel1 = changedList.get(sectPos);
            // FPSL minus JHSL is the count bindData first displayed; changedList holds a row only
            // while its DJSL differs from that value. With FPSL 8 and JHSL 3, typing 6 adds the
            // row and typing 5 again removes it.
            long fpslSubjhsl = ddyfpModel.getFpdmxb().getFPSL() - ddyfpModel.getFpdmxb().getJHSL();

            if (ddyfpModel.getDJSL() != fpslSubjhsl) {

                // The stored entry is the same model object, so the put is skipped when an equal
                // model is already stored.
                if (ddyfpModel1 == null || !ddyfpModel1.equals(ddyfpModel)) {
                    changedList.put(sectPos, ddyfpModel);
                }
            } else {
                if (ddyfpModel1 != null && ddyfpModel1.equals(ddyfpModel)) {
                    changedList.remove(sectPos);
                }

            }
        }

        if (isNeedSetTextAgain) {
            String t = String.valueOf(ddyfpModel.getDJSL());
            // This setText re-enters this method with the value the model now holds, which ends in
            // the unchanged branch; setSelection then puts the cursor after the last digit.
            itemEditNumTag.getEditText().setText(t);
            itemEditNumTag.getEditText().setSelection(t.length());
        }

    }

    /**
     * Must be called before the first row is inflated, since getView reads isShousu only when it
     * creates section 0's view.
     */
    public void setNoOperation() {
        isShousu = false;
    }

    @Override
    public View getSectionView(int section) {
        // Pinned header for the button section; cancel follows the same rule as the list row.
        if (section == 3) {
            // Each call inflates new buttons and points tv_through and tv_back at them, so
            // showCancelState and later calls act on the newest pair.
            View convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
            tv_through = (TextView) convertView.findViewById(R.id.tv_through);
            tv_back = (TextView) convertView.findViewById(R.id.tv_back);
            tv_through.setText(context.getString(R.string.redispatch));
            tv_through.setTag(Integer.valueOf(4));
            tv_through.setOnClickListener(clickListener);
            tv_back.setText(context.getString(R.string.chexiao));
            showCancelState();

            return convertView;
        } else {
            View convertView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
            FGTextView sctionTextView  = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
            // listSection has three entries, so this branch expects section 0, 1 or 2.
            sctionTextView.setText(listSection.get(section));
            convertView.setOnClickListener(gotoAnchorPointActivity);
            return convertView;
        }

    }

    /**
     * Read in getView for section 0 on every bind, so a change shows up the next time that row is
     * drawn.
     */
    public void isShowReturnReason(boolean isShow) {
        this.isShow = isShow;
    }

    public void setDdfp002ClickListener(DDFP002ClickListener ddfp002ClickListener) {
        this.ddfp002ClickListener = ddfp002ClickListener;
    }

    class EditNumTextWatcher implements TextWatcher{
        private ItemEditNumTag editNumTag;

        public EditNumTextWatcher(ItemEditNumTag editNumTag) {
            this.editNumTag = editNumTag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged acts; the text is trimmed before validation, so surrounding
            // spaces never reach the numeric check.
            DDFP002ShouShuAdapter02.this.notifyItemEditNumChanged(editNumTag, s.toString().trim());
        }
    }

    /**
     * Carries a goods row's model index (not its list position) and its edit field to the watcher;
     * section is always set to 2 in this adapter.
     */
    class ItemEditNumTag {
        private int section;
        private int sectionPosition;
        private FGEditText editText;

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public int getSectionPosition() {
            return sectionPosition;
        }

        public void setSectionPosition(int sectionPosition) {
            this.sectionPosition = sectionPosition;
        }

        public FGEditText getEditText() {
            return editText;
        }

        public void setEditText(FGEditText editText) {
            this.editText = editText;
        }
    }

    /**
     * Colours and wires the cancel button by isCanCancelOrder, in the goods row and the pinned header alike.
     */
    private void showCancelState() {
        if (!isCanCancelOrder) {
            tv_back.setBackground(context.getDrawable(R.drawable.bg_round_fourside_red));
            // Tag 5 sends the tap to the delete branch of clickListener.
            tv_back.setTag(Integer.valueOf(5));
            tv_back.setOnClickListener(clickListener);
        } else {
            tv_back.setBackground(context.getDrawable(R.drawable.bg_round_fourside_gray));
            tv_back.setOnClickListener(null);
        }
    }
}
