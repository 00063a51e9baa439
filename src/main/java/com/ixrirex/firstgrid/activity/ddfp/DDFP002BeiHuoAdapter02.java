/*
 * Drives a three-section list for one dispatched order: section 0 shows the order summary, section
 * 1 shows one editable row per DDYFPModel, and section 2 is the bar holding the redispatch and
 * cancel buttons. Typing in a row's quantity box runs EditNumTextWatcher, which calls
 * notifyItemEditNumChanged to check the number against the row's group quota, store it in the
 * model and track rows whose quantity differs from their maximum in changedList. Redispatch
 * reaches the DDFP002ClickListener only when changedList is non-empty. Cancel is greyed if a row
 * with JHSL above zero was bound before the button bar was built. Both click listeners cast the
 * context to DDFP002, so the adapter must be created with that activity.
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

/**
 * 订单分配
 */
public class DDFP002BeiHuoAdapter02 extends SectionAdapter {
    /**
     * Both getView section 2 and getSectionView overwrite these two fields, so showCancelState
     * always styles whichever button bar was inflated most recently.
     */
    private TextView tv_through;
    private TextView tv_back;
    private View shoushustction;
    private DDB ddb;
    private Context context;
    /**
     * While false, the section 0 row hides its three count fields and the shoushustction view, but
     * only at first inflation; recycled rows keep whatever visibility they already had.
     */
    private boolean isShousu = false;
    //进货数量有大于等于1的就不能出现撤销指派
    private boolean isCanCancelOrder = false;

    /**
     * Picks the three-argument setData overload for the section 0 holder when true.
     */
    private boolean isShow;//是否显示拒绝
    private List<DDYFPModel> ddyfpModelList;
    /**
     * Keyed by list index, the same value as realPosition in getView, and holds the rows whose
     * DJSL no longer equals FPSL minus JHSL; an empty map makes redispatch show a toast instead of
     * calling the listener.
     */
    private HashMap<Integer, DDYFPModel> changedList = new HashMap<Integer, DDYFPModel>(16);
    /**
     * Section titles indexed by section number; only indices 0 and 1 exist, which matches
     * getSectionView reading it for sections other than 2.
     */
    private List<String> listSection = new ArrayList<>();
    /**
     * Same two titles again, passed to the side menu as its list of anchor points.
     */
    private List<String> mData;

    /**
     * sectionPositions is handed to SectionAdapter unchanged, and the caller keeps ownership of
     * ddyfpModelList, whose elements notifyItemEditNumChanged edits in place.
     */
    public DDFP002BeiHuoAdapter02(Map<Integer, Integer> sectionPositions, Context context, DDB ddb, List<DDYFPModel> ddyfpModelList) {
        super(sectionPositions);
        this.listSection.add(context.getString(R.string.orderInfo));
        this.listSection.add(context.getString(R.string.goodsList));
        this.ddb = ddb;
        this.context = context;
        this.ddyfpModelList = ddyfpModelList;
        this.mData = new ArrayList<>();
        this.mData.add(context.getString(R.string.orderInfo));
        this.mData.add(context.getString(R.string.goodsList));
        this.isCanCancelOrder = false;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected View getView(int section, int position, View convertview,
                           ViewGroup parent) {
        switch (section) {
            case 0:
                SSPH002SsxxViewHolder viewHolderSssx = null;
                if (null == convertview) {
                    convertview = LayoutInflater.from(context).inflate(
                            R.layout.ddsh_ddxq_list_item_two, null);
                    tv_sssjbs = convertview.findViewById(R.id.tv_sssjbs);
                    tv_brcwhbs = convertview.findViewById(R.id.tv_brcwhbs);
                    tv_zyhbs = convertview.findViewById(R.id.tv_zyhbs);
                    shoushustction = convertview
                            .findViewById(R.id.shoushustction);
                    // This visibility is decided only when the view is first inflated.
                    if (!isShousu) {
                        tv_sssjbs.setVisibility(View.GONE);
                        tv_brcwhbs.setVisibility(View.GONE);
                        tv_zyhbs.setVisibility(View.GONE);
                        shoushustction.setVisibility(View.GONE);
                    }
                    viewHolderSssx = new SSPH002SsxxViewHolder(convertview);
                    // Tapping the summary header opens the side menu through the same listener
                    // used by the section headers.
                    viewHolderSssx.getSectionView().setOnClickListener(gotoAnchorPointActivity);
                    convertview.setTag(viewHolderSssx);
                } else {
                    viewHolderSssx = (SSPH002SsxxViewHolder) convertview
                            .getTag();
                }
                if (isShow) {
                    viewHolderSssx.setData(ddb, sectionVisible(position), true);
                } else {
                    viewHolderSssx.setData(ddb, sectionVisible(position));
                }

                break;
            case 1:
                // Section 1 positions are shifted by one against the list, so position 3 reads
                // ddyfpModelList index 2.
                int realPosition = position - 1;
                DDFP002YFPSPViewHolder viewHolder = null;
                if (null == convertview) {
                    convertview = LayoutInflater.from(context).inflate(
                            R.layout.ddfp_yfp_spqd_item, null);
                    viewHolder = new DDFP002YFPSPViewHolder(convertview);
                    convertview.setTag(viewHolder);
                } else {
                    viewHolder = (DDFP002YFPSPViewHolder) convertview.getTag();
                }

                // The previous and next models let the holder compare neighbours; they are null at
                // the first and last rows.
                DDYFPModel preDdyfpModel = realPosition == 0 ? null : ddyfpModelList.get(realPosition - 1);
                DDYFPModel ddyfpModel = ddyfpModelList.get(realPosition);
                DDYFPModel nextDdyfpModel = realPosition + 1 < ddyfpModelList.size() ? ddyfpModelList.get(realPosition + 1) : null;
                View tempView = convertview.findViewById(R.id.shoushustction);
                // Only the first goods row shows its section-title strip.
                tempView.setVisibility(realPosition == 0 ? View.VISIBLE : View.GONE);
                // The flag goes from false to true here and is never cleared afterwards, and it
                // affects the cancel button only when showCancelState next runs.
                if (ddyfpModel.getFpdmxb().getJHSL() > 0 && !this.isCanCancelOrder) {
                    this.isCanCancelOrder = true;
                }
                viewHolder.bindData(preDdyfpModel, ddyfpModel, nextDdyfpModel);
                //个数输入框监听
                ItemEditNumTag itemEditNumTag = new ItemEditNumTag();
                itemEditNumTag.setSection(1);
                itemEditNumTag.setSectionPosition(realPosition);
                itemEditNumTag.setEditText(viewHolder.getTvDjs());
                EditNumTextWatcher editNumTextWatcher = new EditNumTextWatcher(itemEditNumTag);
                // The watcher is also kept as the box's tag, so code holding the view can reach
                // it.
                viewHolder.getTvDjs().setTag(editNumTextWatcher);
                viewHolder.getTvDjs().addTextChangedListener(editNumTextWatcher);
                // Tapping a location field toggles marquee scrolling, and at most one field
                // scrolls at a time through marqueFGTextView.
                viewHolder.getTvFhck().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (marqueFGTextView == null) {
                            marqueFGTextView = (MarqueFGTextView) v;
                            marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
                        } else if (marqueFGTextView == v) {
                            marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                            marqueFGTextView = null;
                        } else {
                            // A field that has scrolled off screen is not restyled; the newly
                            // tapped field takes over.
                            if (marqueFGTextView.isAttachedToWindow()) {
                                marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                            }
                            marqueFGTextView = (MarqueFGTextView) v;
                            marqueFGTextView.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
                        }
                    }
                });
                break;
            // The button bar is built only when there is no convertview, so a recycled bar keeps
            // its old cancel state.
            case 2:
                if (null == convertview) {
                    convertview = LayoutInflater.from(context).inflate(
                            R.layout.ddsh_decide_through, null);
                    tv_through = convertview.findViewById(R.id.tv_through);
                    tv_back = convertview.findViewById(R.id.tv_back);
                    tv_through.setText(context.getString(R.string.redispatch));
                    // Tag 4 sends clickListener to its redispatch branch.
                    tv_through.setTag(4);
                    tv_through.setOnClickListener(clickListener);
                    tv_back.setText(context.getString(R.string.chexiao));
                    showCancelState();
                }
                break;
        }

        return convertview;
    }

    /**
     * 列表里面的情况,即实收和数量手动改变事件
     */
    class EditNumTextWatcher implements TextWatcher {

        private ItemEditNumTag editNumTag;

        public EditNumTextWatcher(ItemEditNumTag editNumTag) {
            this.editNumTag = editNumTag;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        /**
         * The text is trimmed before validation, so "  5 " is handled as "5".
         */
        public void afterTextChanged(Editable s) {
            String value = s.toString().trim();
            notifyItemEditNumChanged(editNumTag, value);
        }
    }

    /**
     * The shown code always sets section to 1; notifyItemEditNumChanged reads only sectionPosition
     * and the edit box.
     */
    class ItemEditNumTag {
        private int section;//当前属于哪个group
        private int sectionPosition;//当前子项属于section中的哪一个
        private FGEditText editText;

        public ItemEditNumTag() {
        }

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
     * 子项中的个数在外部(监听中)手动输入的事件处理
     *
     * @param itemEditNumTag 输入框对应的标记
     * @param editNum        输入的个数
     */
    private void notifyItemEditNumChanged(ItemEditNumTag itemEditNumTag, String editNum) {
        int index = itemEditNumTag.getSectionPosition();
        boolean isNeedUpdateEditNum = true;
        boolean isNeedSyncBtnState = false;
        DDYFPModel ddyfpModel = ddyfpModelList.get(index);
        // Clearing the box sets the quantity to 0, and the box is then rewritten to show "0".
        if (TextUtils.isEmpty(editNum)) {
            ddyfpModel.setDJSL(0);
            isNeedSyncBtnState = true;
        } else {
            // Non-numeric input leaves the model unchanged, but isNeedUpdateEditNum stays true, so
            // the box is reset to the stored quantity.
            if (!StringUtils.isNumeric(editNum)) {//如果输入的字符串中不全是数字，则进行提示
                ToastUtil.showToast(context.getString(R.string.countMustNumber));
            } else if (editNum.equals(String.valueOf(ddyfpModel.getDJSL()))) {//与之前相同，不做处理
                isNeedUpdateEditNum = false;
            } else {
                // BigInteger accepts digit strings of any length, and longValue then keeps only
                // the low 64 bits.
                long inputNum = (new BigInteger(editNum)).longValue();
                long checkNum = 0;//同组其他项已经输入的总数
                // Rows from startIndex to endIndx inclusive form one group that shares a quota,
                // and the edited row is left out of the sum.
                for (int i = ddyfpModel.getStartIndex(); i <= ddyfpModel.getEndIndx(); i++) {
                    if (i != index) {
                        checkNum += ddyfpModelList.get(i).getDJSL();
                    }
                }
                // Example: SL 10 and JHSL 2 give a quota of 8; with 5 already entered in the other
                // rows, 3 is accepted but 4 makes 9, which is rejected, and the box reverts.
                if ((checkNum + inputNum) > (ddyfpModel.getSL() - ddyfpModel.getFpdmxb().getJHSL())) {
                    //如果之前的相加之后超过了所允许的数量,直接提示,不做处理
                    ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                } else {
                    ddyfpModel.setDJSL(inputNum);
                    isNeedSyncBtnState = true;
                }
            }
        }
        if (isNeedSyncBtnState) {//同步数量变化列表
            DDYFPModel changedDdyfpModel = changedList.get(index);
            // The maximum here uses FPSL rather than SL: FPSL 8 and JHSL 2 give 6, so DJSL 6
            // leaves the row untracked while DJSL 4 records it.
            long canChangeTotalNum = ddyfpModel.getFpdmxb().getFPSL() - ddyfpModel.getFpdmxb().getJHSL();
            if (ddyfpModel.getDJSL() != canChangeTotalNum) {//数量不等于最大值--记为已修改
                if (changedDdyfpModel == null) {//之前没有加入map中时
                    changedList.put(index, ddyfpModel);//放入新的动态变化列表中
                } else {
                    // The entry is replaced only when the stored model is not equal to the current
                    // one.
                    if (!changedDdyfpModel.equals(ddyfpModel)) {
                        changedList.put(index, ddyfpModel);//替换值
                    }
                }
            } else {//数量等于最大值--从变化列表中移除
                // Removal happens only if the stored entry equals the current model, so a row
                // returned to its maximum drops out of changedList.
                if (changedDdyfpModel != null && changedDdyfpModel.equals(ddyfpModel)) {
                    changedList.remove(index);
                }
            }
        }
        if (isNeedUpdateEditNum) {//用当前个数刷新输入框
            String displayNum = String.valueOf(ddyfpModel.getDJSL());
            itemEditNumTag.getEditText().setText(displayNum);
            // The cursor is placed at the end so typing continues after the rewritten number.
            itemEditNumTag.getEditText().setSelection(displayNum.length());//将光标定位到该字符末尾
        }
    }


    public void setNoOperation() {
        this.isShousu = false;
    }

    /**
     * 获取各组的标题视图,最后一组为按钮区域
     */
    @Override
    public View getSectionView(int section) {
        // Sections 0 and 1 get a tappable title header, and section 2 gets the button bar instead.
        if (section != 2) {
            View v = LayoutInflater.from(context).inflate(
                    R.layout.shoushustction_two, null);
            FGTextView ssdd_ssxx = v
                    .findViewById(R.id.ssdd_ssxx);
            ssdd_ssxx.setText(this.listSection.get(section));
            v.setOnClickListener(gotoAnchorPointActivity);
            return v;
        } else {//单独处理最后一组的按钮区域
            // Section 2's header is the button bar. Here the cancel button is disabled when
            // isCanCancelOrder is set.
            View v = LayoutInflater.from(context).inflate(
                    R.layout.ddsh_decide_through, null);
            tv_through = v
                    .findViewById(R.id.tv_through);
            tv_back = v
                    .findViewById(R.id.tv_back);
            tv_through.setText(context.getString(R.string.redispatch));
            tv_through.setTag(4);
            tv_through.setOnClickListener(clickListener);
            tv_back.setText(context.getString(R.string.chexiao));
            showCancelState();
            return v;
        }
    }

    // 按钮点击事件
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag is unboxed to int, so only views tagged 4 or 5 should use this listener.
            switch ((int) view.getTag()) {
                case 4://再次指派
                    // Service-provider orders block both actions with the same toast.
                    if (!(((DDFP002) context).isFWSDD())) {//判断是否是服务商订单
                        if (!changedList.isEmpty()) {//数量有修改时才重新指派，否则进行提示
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
                case 5://撤销指派
                    // Cancelling needs no edited quantities, unlike redispatch.
                    if (!(((DDFP002) context).isFWSDD())) {//判断是否是服务商订单
                        if (ddfp002ClickListener != null) {
                            ddfp002ClickListener.deleteDispatchedOrder();
                        }
                    } else {
                        ToastUtil.showToast(context.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    }
                    break;
            }

        }

    };


    // 打开侧边目录的点击监听
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No menu is opened while the DDFP002 activity has a request in flight.
            if (((DDFP002) context).isSendingAction) {//避免多次加载
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            // The activity receives the side-menu result under request code 1.
            bundle.putSerializable("values", (ArrayList) mData);
            intent.putExtras(bundle);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sidemenuin,
                    R.anim.sidemenuout);
        }

    };

    /**
     * Filled in section 0 at first inflation and used only to hide those fields when isShousu is
     * false.
     */
    private FGTextView tv_sssjbs;
    private FGTextView tv_brcwhbs;
    private FGTextView tv_zyhbs;


    /**
     * 是否显示拒绝原因
     *
     * @param isShow 是否显示
     */
    public void isShowReturnReason(boolean isShow) {
        this.isShow = isShow;
    }

    private MarqueFGTextView marqueFGTextView = null;//当前处于滚动状态的文本框,同一时间只有一个


    /**
     * May stay null; both click branches check it before calling.
     */
    private DDFP002ClickListener ddfp002ClickListener = null;

    public void setDdfp002ClickListener(DDFP002ClickListener ddfp002ClickListener) {
        this.ddfp002ClickListener = ddfp002ClickListener;
    }

    /**
     * The cancel button is gray and inert while isCanCancelOrder is set, else red and clickable.
     */
    private void showCancelState() {
        // Tag 5 is set only in the red branch, so a bar that was always grey never carries that
        // tag.
        if (this.isCanCancelOrder) {
            tv_back.setBackground(context.getDrawable(R.drawable.bg_round_fourside_gray));
            tv_back.setOnClickListener(null);
        } else {
            tv_back.setBackground(context.getDrawable(R.drawable.bg_round_fourside_red));
            tv_back.setTag(5);
            tv_back.setOnClickListener(clickListener);
        }
    }
}
