/*
 * Shows the goods passed in by the caller as one row each, lets the user change each quantity or
 * filter the rows by text, and hands the list back as the activity result. onCreate binds the
 * views and wires the listeners, then initData reads the intent and builds the rows through
 * addInflateLayout. When the isSYYWPZBind flag is set, each good is matched by id against a check
 * list and may get a read-only row with a notice instead of the editable one. Quantity edits, from
 * the plus and minus buttons or from typing, are written straight into the shared MixtureGood
 * objects, so the returned list carries them even for rows built from a search.
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.MixtureGood;
import com.ixrirex.firstgrid.model.SYPZYWJYModel001;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSDD008 extends BaseActivity {

    BaseNavigationView uinavigationView;
    ClearEditText etWlh;
    LinearLayout llContent;
    private Context mContext;
    /**
     * Holds the full list from the intent and is the list returned on confirm; its elements are
     * the objects every row edits.
     */
    private List<MixtureGood> mixtureGoodList = new ArrayList<>();
    /**
     * Holds the filter results, rebuilt on every keystroke; it references the same objects as
     * mixtureGoodList.
     */
    private List<MixtureGood> mixtureSearchGoodList = new ArrayList<>();

    /**
     * Read from the intent before any row is built; when it is false, every row is editable.
     */
    private boolean isSYYWPZBind = false;
    /**
     * Holds the per-good check results, matched to goods by SPID; stays null when the flag is off.
     */
    private List<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd008);
        // Binding must follow setContentView, because the generated binding searches the decor
        // view for the ids.
        ButterKnife.bind(this);
        mContext = this;
        // Listeners go on first, then initData fills the rows.
        initEvent();
        initData();
    }

    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Back finishes without setResult, so the caller receives RESULT_CANCELED.
                SSDD008.this.finish();
            }

            @Override
            public void onRightClick() {
                /**
                 * 提交本次选择的商品
                 */
                Intent itt = new Intent();
                Bundle b = new Bundle();
                // The whole list goes back, not the filtered one, carrying the counts as last
                // edited; the cast relies on the list read from the intent being serializable.
                b.putSerializable("data", (Serializable) mixtureGoodList);
                itt.putExtras(b);
                setResult(RESULT_OK, itt);
                SSDD008.this.finish();
            }
        });
        etWlh.setClickCallback(new ClearEditText.ClickCallback() {
            @Override
            public void onClearClick() {
            }
        });
        etWlh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = String.valueOf(charSequence);
                // Each change rebuilds the filter from scratch. The match is a case-sensitive
                // contains on number, name or description, so an empty input keeps every good; for
                // example, typing "A1" keeps each good whose number, name or description includes
                // "A1".
                mixtureSearchGoodList.clear();
                if (mixtureGoodList.size() != 0) {
                    for (MixtureGood item : mixtureGoodList) {
                        String wlbh = String.valueOf(item.getGood().getNo());
                        String name = String.valueOf(item.getGood().getName());
                        String spgg = String.valueOf(item.getGood().getDesc());
                        if (wlbh.contains(input) || name.contains(input) || spgg.contains(input)) {
                            mixtureSearchGoodList.add(item);
                        }
                    }
                }

                // All rows and separators are dropped and rebuilt for the matches, with positions
                // restarting at 0 in filter order and new listeners and watchers for each rebuilt
                // row.
                llContent.removeAllViews();
                if (mixtureSearchGoodList.size() != 0) {
                    int m = -1;
                    for (MixtureGood item : mixtureSearchGoodList) {
                        m++;
                        addInflateLayout(item, m);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {

        // The flag and the check list must be read before the rows are built, since
        // addInflateLayout consults both.
        isSYYWPZBind = getIntent().getBooleanExtra("isSYYWPZBind", false);
        if (isSYYWPZBind) {
            sypzywjyBeanList = (ArrayList<SYPZYWJYModel001.SYPZYWJYBean>) getIntent().getSerializableExtra("sypzywjyList");
        }

        // Rows are built in list order, with position equal to the index in this list.
        mixtureGoodList = (List<MixtureGood>) getIntent().getExtras().get("data");
        int m = -1;
        for (MixtureGood item : mixtureGoodList) {
            m++;
            addInflateLayout(item, m);
        }
    }

    /**
     * Appends one row for the good, plus a 5 dp separator, to llContent, choosing between the
     * editable layout and the read-only notice layout. Without the flag the row is always
     * editable. With the flag, the first check entry whose SPID equals the good's id decides by
     * its type. Type 2 gives the editable row. Types 0, 1 and 3 give the notice row, with the
     * not-registered, expired-licence and out-of-business-scope texts. With no matching entry or
     * any other type, the defaults stay and the not-registered notice shows.
     */
    private void addInflateLayout(final MixtureGood mixtureGood, final int position) {
        LayoutInflater inflater = (LayoutInflater) SSDD008.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // timeout: show the read-only notice row instead of the editable row
        boolean timeout = true;
        boolean isExpired = false;
        boolean isBussionLicense = false;
        if (isSYYWPZBind) {
            if (this.sypzywjyBeanList != null && sypzywjyBeanList.size() > 0) {
                for (SYPZYWJYModel001.SYPZYWJYBean item : sypzywjyBeanList) {
                    if (mixtureGood.getGood().getId().equals(item.getSPID())) {
                        if (Util.objectTostring(item.getType()).equals("0")) {
                            timeout = true;
                            isExpired = false;
                            isBussionLicense = false;
                        } else if (Util.objectTostring(item.getType()).equals("1")) {
                            //过期
                            timeout = true;
                            isExpired = true;
                            isBussionLicense = false;
                        } else if (Util.objectTostring(item.getType()).equals("2")) {
                            timeout = false;
                            isExpired = true;
                            isBussionLicense = false;
                        } else if (Util.objectTostring(item.getType()).equals("3")) {
                            //经营范围
                            timeout = true;
                            isExpired = true;
                            isBussionLicense = true;
                        }
                        // Only the first matching entry counts.
                        break;
                    }
                }
            }
        } else {
            //普通订单
            timeout = false;
            isExpired = false;
            isBussionLicense = false;
        }

        if (!timeout) {
            final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.ssdd_bhcg_bottom, null);
            llContent.addView(linearLayout);

            /**
             * 添加一个分割线
             */
            TextView tvFenge = new TextView(this.mContext);
            tvFenge.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 5)));
            tvFenge.setBackgroundColor(this.mContext.getResources().getColor(R.color.colorFenGeXian));
            llContent.addView(tvFenge);

            TextView tv_up = linearLayout.findViewById(R.id.tv_up);
            TextView tv_middle = linearLayout.findViewById(R.id.tv_middle);
            TextView tv_bottom = linearLayout.findViewById(R.id.tv_bottom);
            final EditText et_numble = linearLayout.findViewById(R.id.et_numble);
            RelativeLayout rl_minus_btn = linearLayout.findViewById(R.id.rl_minus);
            TextView tv_plus_btn = linearLayout.findViewById(R.id.tv_plus);

            tv_up.setText(getString(R.string.GoodsCodeNum) + mixtureGood.getGood().getNo());
            tv_middle.setText(mixtureGood.getGood().getName());
            tv_bottom.setText(mixtureGood.getGood().getDesc());
            // Filled before GoodTextWatcher is attached, so showing the stored count here does not
            // write back into the good.
            et_numble.setText(mixtureGood.getConut() + "");

            // Each button gets its own tag with the same good and field; only mark differs, 0 for
            // minus and 1 for plus, and the single shared listener branches on it.
            TagCount tag01 = new TagCount();
            tag01.setParent(linearLayout);
            tag01.setPosition(position);
            tag01.setMixtureGood(mixtureGood);
            tag01.setEditText(et_numble);

            tag01.setMark(0);
            rl_minus_btn.setTag(tag01);
            rl_minus_btn.setOnClickListener(minusOnclickListener);

            TagCount tag02 = new TagCount();
            tag02.setParent(linearLayout);
            tag02.setPosition(position);
            tag02.setMixtureGood(mixtureGood);
            tag02.setEditText(et_numble);

            tag02.setMark(1);
            tv_plus_btn.setTag(tag02);
            tv_plus_btn.setOnClickListener(minusOnclickListener);

            // Keeps the good's count in step with what the user types into this field.
            et_numble.addTextChangedListener(new GoodTextWatcher(mixtureGood));
        } else {
            final LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.bhcg_timeout_item, null);
            llContent.addView(linearLayout);

            /**
             * 添加一个分割线
             */
            TextView tvFenge = new TextView(this.mContext);
            tvFenge.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 5)));
            tvFenge.setBackgroundColor(this.mContext.getResources().getColor(R.color.colorFenGeXian));
            llContent.addView(tvFenge);

            RelativeLayout rl_content = linearLayout.findViewById(R.id.rl_content);
            FGTextView tv_wlbh = linearLayout.findViewById(R.id.tv_wlbh);
            FGTextView tv_name = linearLayout.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tv_type = linearLayout.findViewById(R.id.tv_type);
            FGTextView tv_notice = linearLayout.findViewById(R.id.tv_notice);

            tv_wlbh.setText(getString(R.string.GoodsCodeNum) + mixtureGood.getGood().getNo());
            tv_name.setText(mixtureGood.getGood().getName());
            tv_type.setText(mixtureGood.getGood().getDesc());

            if (isExpired) {
                if (isBussionLicense) {
                    tv_notice.setText(getString(R.string.BeyondTheScopeOfBusiness));
                } else {
                    tv_notice.setText(getString(R.string.ZhengZhaoGuoQi));
                }

            } else {
                tv_notice.setText(getString(R.string.ProductNotRegisteredOrNotApproved));
            }

            // Sets fixed colours for the notice row's background and texts.
            rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
    }

    /**
     * Handles both buttons of a row, reading the direction, good and field from the tag. Empty
     * text counts as 0. Minus on 0 shows a toast and leaves the count unchanged; otherwise, with
     * "3" in the field, minus writes "2" and plus writes "4". Plus has no upper limit.
     */
    private View.OnClickListener minusOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TagCount tagCount = (TagCount) v.getTag();
            int mark = tagCount.getMark();
            EditText et_numble = tagCount.getEditText();

            int countNum = 0;
            if (!StringUtils.isEmpty(et_numble.getText().toString())) {
                // Non-empty text must be a decimal integer in int range, or parseInt throws
                // NumberFormatException.
                countNum = Integer.parseInt(et_numble.getText().toString());
            }

            if (mark == 0) {
                if (countNum == 0) {
                    ToastUtil.showToast(getString(R.string.AmountBeZero));
                    return;
                } else {
                    countNum = countNum - 1;
                    et_numble.setText(String.valueOf(countNum));
                }
            } else {
                countNum = countNum + 1;
                et_numble.setText(String.valueOf(countNum));
            }
            // setText has already fired GoodTextWatcher, which stored the same value; this line
            // reads the text back and stores it again.
            tagCount.getMixtureGood().setConut(Integer.parseInt(et_numble.getText().toString().trim()));
        }
    };

    /**
     * Writes the typed quantity into the one good it was created for: an empty or blank field
     * stores 0, and any other text is parsed as an int.
     */
    class GoodTextWatcher implements TextWatcher {

        private MixtureGood mixtureGood;

        public GoodTextWatcher(MixtureGood keys) {
            this.mixtureGood = keys;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String input = editable.toString().trim();
            if (StringUtils.isEmpty(input)) {
                mixtureGood.setConut(0);
                return;
            } else {
                int count = Integer.parseInt(input);
                mixtureGood.setConut(count);
            }
        }
    }

    /**
     * Per-button context set as the view tag: the row, its position, the direction mark, the good
     * and its quantity field. The click listener reads the mark, the good and the field.
     */
    public class TagCount {
        private LinearLayout parent;
        private int position;
        /**
         * 0 means decrement, and any other value means increment.
         */
        private int mark;
        private MixtureGood mixtureGood;
        private EditText editText;

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public LinearLayout getParent() {
            return parent;
        }

        public void setParent(LinearLayout parent) {
            this.parent = parent;
        }

        public MixtureGood getMixtureGood() {
            return mixtureGood;
        }

        public void setMixtureGood(MixtureGood mixtureGood) {
            this.mixtureGood = mixtureGood;
        }
    }
}
