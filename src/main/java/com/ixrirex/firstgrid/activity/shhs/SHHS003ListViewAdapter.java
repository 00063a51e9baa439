/*
 * Binds a sectioned list for the SHHS003 screen, where getView's type picks one of four row
 * layouts: a type 0 form of fee and number fields, a type 1 receiver block, a type 2
 * mention-and-message block, and type 3 rows that each show one CRKMXB. The adapter is also the
 * TextWatcher for the form's EditTexts, so each edit runs afterTextChanged. That method totals the
 * four fee fields into bigDecimalZJE and tvZJE and writes the entries into saveEditData, the same
 * Map passed to the constructor, so values survive rebinding. Touching an editable field
 * suppresses the system keyboard, slides lyBottom up if the field would sit under the custom
 * keyboard, and opens KeyboardUtil's keyboard; touching any row slides it back. Clickable rows
 * start other activities for a result on the SHHS003 activity, which must be the context, and the
 * public getters let that activity read the bound fields.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.gtyw.GTYW005;
import com.ixrirex.firstgrid.activity.gtyw.GTYW006;
import com.ixrirex.firstgrid.activity.gtyw.GTYW007;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收货回收列表的分组适配器，同时监听各输入框的内容变化
 */
public class SHHS003ListViewAdapter extends SectionAdapter implements TextWatcher{

    /**
     * Key in saveEditData for the type 1 phone field; the type 1 bind reads it first and falls
     * back to the DDB value when it is absent.
     */
    public static final String SHOUHUORENPHONE = "ShouHuoRenPhone";//收货人手机号



    private Context context;
    private List<CRKMXB> dataMap;
    private String strWLGSMC;//物流公司名称
    private List<YHB> arrSelectData;
    private String strLiuYan;
    private DDB ddb;
    private List<YHB> arrSelectDataShouHuoRen;
    private ZZJGWLDZB zzjgwldzb;
    /**
     * Same object as saveEditData; the constructor assigns both from the one parameter, so the
     * isCheck read in getView sees what afterTextChanged wrote.
     */
    private Map map;

    /**
     * The view fields below are reassigned on every getView bind of their row type, so they always
     * point at the most recently bound row, and the getters return those views.
     */
    private FGButton imgSYS;
    private FGTextView tvSYS;
    private LinearLayout llWLGS;
    private FGTextView tvWLGS;//物流公司
    private Map saveEditData;//用来存储用户添加的数据
    private FGButton isDaoFu;//是否到付的按钮
    /**
     * Starts false and is reset from map.get("isCheck") on each type 0 bind; the pay-on-delivery
     * button toggles it, and it is written to the map only when afterTextChanged runs.
     */
    private Boolean isCheck;//是否是到付
    private FGEditText edSongHuoRenPhone;//送货人电话
    private FGEditText edWLDH;//物流单号
    private FGEditText edJJFY;
    private FGEditText edBXJE;//保险金额
    private FGEditText edBJJE;//保价金额
    private FGEditText edWLFY;//物流费用
    private FGTextView tvZJE;//总金额
    private FGTextView tvLiuYan;//留言
    /**
     * Starts at zero and is replaced on every afterTextChanged run with the sum of the four fee
     * fields.
     */
    private BigDecimal bigDecimalZJE;//bigDecimal计算后的总金额
    private FGEditText edShouHuoRenPhone;//收货人电话
    private LinearLayout llSongHuoRen;//送货人姓名
    /**
     * Bottom bar looked up in the activity, not in a row; its translationY is animated up to clear
     * the custom keyboard and back to 0 when a row is touched.
     */
    private RelativeLayout lyBottom;

    public FGEditText getEdWLDH() {
        return edWLDH;
    }
    public FGEditText getEdBJJE() {
        return edBJJE;
    }
    public FGEditText getEdBXJE() {
        return edBXJE;
    }
    public FGEditText getEdJJFY() {
        return edJJFY;
    }
    public FGEditText getEdWLFY() {
        return edWLFY;
    }
    public FGEditText getEdSongHuoRenPhone() {
        return edSongHuoRenPhone;
    }
    public FGTextView getTvZJE() {
        return tvZJE;
    }
    public Boolean getCheck() {
        return isCheck;
    }
    public FGEditText getEdShouHuoRenPhone() {
        return edShouHuoRenPhone;
    }

    public RelativeLayout getLyBottom() {
        return lyBottom;
    }

    public BigDecimal getBigDecimalZJE() {
        return bigDecimalZJE;
    }

    /**
     * Keeps the passed lists, DDB, ZZJGWLDZB and map by reference; ccontext must be an SHHS003
     * activity, because lyBottom is found through that cast here and later casts rely on it too.
     */
    public SHHS003ListViewAdapter(Map<Integer, Integer> sectionPositionMap,Context ccontext, List<CRKMXB> dataMap,String strWLGSMC, List<YHB> arrSelectData,
                                  String strLiuYan,DDB ddb,List<YHB> arrSelectDataShouHuoRen, ZZJGWLDZB zzjgwldzb,Map map) {

        super(sectionPositionMap);
        this.context = ccontext;
        this.dataMap = dataMap;
        this.strWLGSMC = strWLGSMC;
        this.arrSelectData = arrSelectData;
        this.strLiuYan = strLiuYan;
        this.ddb = ddb;
        this.arrSelectDataShouHuoRen = arrSelectDataShouHuoRen;
        this.zzjgwldzb = zzjgwldzb;
        this.map = map;
        saveEditData = map;
        isCheck = false;
        bigDecimalZJE = new BigDecimal("0");
        // Fails with a ClassCastException if the context is any other activity type.
        lyBottom = ((SHHS003) context).findViewById(R.id.ly_bottom);
    }

    @Override
    public Object getItem(int i) {
        // Indexes dataMap directly by i, while getView's type 3 branch reads dataMap at position
        // minus 3.
        return dataMap.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


        @Override
        public View getView(final int type, final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                if (type == 0) {
                    view = LayoutInflater.from(context).inflate(R.layout.shhs003_list_item, null);
                } else if (1 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.wlfh_shhs_shrxx_list_item, null);
                } else if (2 == type) {
                    view = LayoutInflater.from(context).inflate(R.layout.ckfh_bhrk_wlfh_at_list_item, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.shhs_txfhxx_list_item, null);
                }
            }else{
                view = convertView;
            }
            // A touch anywhere on the row hides both the system and the custom keyboard and
            // animates lyBottom's translationY to 0 over 400 ms. The listener returns false, so
            // the touch still reaches the row's children.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftInputFromWindow();
                    KeyboardUtil.getInstance().hideKeyboard();
                    // Both ends are 0, so each update sets translationY to 0 and the bar returns
                    // to its resting place from any offset.
                    ValueAnimator hideAnimator = ValueAnimator.ofFloat(0, 0);
                    hideAnimator.setTarget(lyBottom);
                    hideAnimator.setDuration(400).start();
                    hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            lyBottom.setTranslationY((float) animation.getAnimatedValue());
                        }
                    });
                    return false;
                }
            });


            if (type == 0) {
                tvWLGS = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tvWLGS_value);
                edWLDH = (FGEditText) view.findViewById(com.ixrirex.firstgrid_android.R.id.ed_wldh);
                edSongHuoRenPhone = (FGEditText) view.findViewById(com.ixrirex.firstgrid_android.R.id.edSongHuoRenPhone_value);
                llSongHuoRen = (LinearLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.SHRLL);
                llWLGS = (LinearLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.ll_wlgs);
                imgSYS = (FGButton) view.findViewById(com.ixrirex.firstgrid_android.R.id.imgBtn_SYS);
                tvSYS = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tvSYS_value);
                isDaoFu = (FGButton) view.findViewById(com.ixrirex.firstgrid_android.R.id.imgbtn_DaoFu);
                edBJJE = (FGEditText) view.findViewById(com.ixrirex.firstgrid_android.R.id.ed_bjje);
                edBXJE = (FGEditText) view.findViewById(com.ixrirex.firstgrid_android.R.id.ed_bxje);
                edJJFY = (FGEditText) view.findViewById(com.ixrirex.firstgrid_android.R.id.ed_jjje);
                edWLFY = (FGEditText) view.findViewById(com.ixrirex.firstgrid_android.R.id.ed_wlfy);
                tvZJE = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_zje);
                FGTextView tvSongHR = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tvSongHR_value);
                FGTextView tvFGX = (FGTextView) view.findViewById(R.id.tvFGX);
                RelativeLayout rlWLDH = view.findViewById(R.id.rl_wldh);
                LinearLayout llJE = view.findViewById(R.id.JELL);
                LinearLayout llSHDZ = view.findViewById(R.id.SHDZLL);

                // Restores the form from saveEditData so text typed earlier reappears after the
                // row is recycled or rebound; a missing key is passed through Util.objectTostring.
                edWLDH.setText(Util.objectTostring(saveEditData.get("WLDH")));// 物流单号
                edWLFY.setText(Util.objectTostring(saveEditData.get("WLFY")));// 物流费用 (元)
                edBJJE.setText(Util.objectTostring(saveEditData.get("BJJE")));// 保价金额
                edBXJE.setText(Util.objectTostring(saveEditData.get("BXJE")));// 保险金额
                edJJFY.setText(Util.objectTostring(saveEditData.get("JJFY")));
                tvZJE.setText(Util.objectTostring(saveEditData.get("ZJE")));//总金额

                // The flag is compared as the string "true" because afterTextChanged stores it as
                // a Boolean, and objectTostring turns either form into text.
                if ("true".equals(Util.objectTostring(map.get("isCheck")))){
                    isCheck = true;
                    isDaoFu.setBackgroundResource(R.drawable.btn_wlfh_ygx);
                }else {
                    isCheck = false;
                    isDaoFu.setBackgroundResource(R.drawable.btn_wlfh_wgx);
                }




                // The watcher is added before the setText below, so that setText already runs
                // afterTextChanged and recomputes the total from the fee fields restored above.
                edSongHuoRenPhone.addTextChangedListener(this);
                // Each pass overwrites tvSongHR, so the last entry's YHXM is what shows; an empty
                // list leaves the text as it was.
                for (int i = 0; i < arrSelectDataShouHuoRen.size(); i++) {

                    tvSongHR.setText(arrSelectDataShouHuoRen.get(i).getYHXM());
                }

                edSongHuoRenPhone.setText(Util.objectTostring(saveEditData.get("SongHuoRenPhone")));

                // Listener setup must follow the view lookups above, because btnOnClick,
                // editTextFocus and checkDaoFu all use the freshly bound fields.
                btnOnClick();
                editTextFocus();
                checkDaoFu();
                tvWLGS.setText(strWLGSMC);

                // Three layouts: when strWLGSMC equals the ziyouwuliu string, the rlWLDH and
                // amount blocks hide while the address, sender and SYS views show. When it is
                // null, the rlWLDH and amount blocks show and the rest hide. For any other name it
                // is the same as null, except the SYS button and text stay visible and edWLDH's
                // visibility is not changed.
                if (context.getResources().getString(R.string.ziyouwuliu).equals(strWLGSMC)) {
                    rlWLDH.setVisibility(View.GONE);
                    llJE.setVisibility(View.GONE);
                    llSHDZ.setVisibility(View.VISIBLE);
                    llSongHuoRen.setVisibility(View.VISIBLE);
                    imgSYS.setVisibility(View.VISIBLE);
                    tvSYS.setVisibility(View.VISIBLE);
                    tvFGX.setVisibility(View.VISIBLE);
                    edWLDH.setVisibility(View.VISIBLE);
                } else if (strWLGSMC == null){
                    rlWLDH.setVisibility(View.VISIBLE);
                    llJE.setVisibility(View.VISIBLE);
                    llSHDZ.setVisibility(View.GONE);
                    llSongHuoRen.setVisibility(View.GONE);
                    imgSYS.setVisibility(View.GONE);
                    tvSYS.setVisibility(View.GONE);
                    tvFGX.setVisibility(View.GONE);
                    edWLDH.setVisibility(View.GONE);
                }else {
                    rlWLDH.setVisibility(View.VISIBLE);
                    llJE.setVisibility(View.VISIBLE);
                    llSHDZ.setVisibility(View.GONE);
                    llSongHuoRen.setVisibility(View.GONE);
                    imgSYS.setVisibility(View.VISIBLE);
                    tvSYS.setVisibility(View.VISIBLE);
                    tvFGX.setVisibility(View.GONE);
                }
            }
            else if (1 == type) {
                edShouHuoRenPhone = (FGEditText) view.findViewById(R.id.edShouHuoRenPhone_value);
                FGTextView tvShouHuoRen = (FGTextView) view.findViewById(R.id.tvShouHuoRen_value);
                FGTextView tvShouHuoDiZhi = (FGTextView) view.findViewById(R.id.tvShouHuoDiZhi_value);
                FGTextView tvShouHuoCangKuDiZhi = (FGTextView) view.findViewById(R.id.tvShouHuoCangKuDiZhi_value);
                LinearLayout llShouHuoDiZhi = (LinearLayout) view.findViewById(R.id.ll_shouhuodizhi);

                tvShouHuoRen.setText(ddb.getSHLXR());
                edShouHuoRenPhone.addTextChangedListener(this);//由本适配器监听输入变化
                // A phone saved by this field's touch listener takes priority over the order's
                // contact phone from ddb.getSHLXRDH().
                if (null == saveEditData.get(SHOUHUORENPHONE)){
                    edShouHuoRenPhone.setText(ddb.getSHLXRDH());
                }else{
                    edShouHuoRenPhone.setText(Util.objectTostring(saveEditData.get(SHOUHUORENPHONE)));
                }
                // With no ZZJGWLDZB, both the address and the warehouse text come from DDB lookups
                // keyed by getSHDZ(); otherwise that object's CKMC and DZ are shown.
                if (zzjgwldzb == null) {
                    tvShouHuoDiZhi.setText(ddb.SHDZMC(ddb.getSHDZ()));
                    tvShouHuoCangKuDiZhi.setText(ddb.CKDZMC(ddb.getSHDZ()));
                } else {
                    tvShouHuoCangKuDiZhi.setText(zzjgwldzb.getCKMC());
                    tvShouHuoDiZhi.setText(zzjgwldzb.getDZ());
                }

                // Suppresses the system keyboard for this field, clears its focus and tags it with
                // the row position before adding the touch handler.
                editShouHuoRenPhone(position);

                llShouHuoDiZhi.setOnClickListener(noDoubleClickListener);

            } else if (2 == type) {
                tvLiuYan = (FGTextView) view.findViewById(R.id.tvLiuYan_value);
                FGTextView tvWho = (FGTextView) view.findViewById(R.id.tvWho_value);
                LinearLayout llWho = (LinearLayout) view.findViewById(R.id.ll_who);
                LinearLayout llLiuYan = (LinearLayout) view.findViewById(R.id.ll_liuyan);

                llWho.setOnClickListener(noDoubleClickListener);
                llLiuYan.setOnClickListener(noDoubleClickListener);

                // Builds "@name" followed by two spaces for each selected user with a non-empty
                // YHXM; for example, names A and B give "@A  @B  ". tvWho is set inside the loop,
                // so an empty list leaves it unchanged.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < arrSelectData.size(); i++) {

                    YHB yhb = arrSelectData.get(i);
                    if (!"".equals(yhb.getYHXM())) {
                        sb.append("@").append(yhb.getYHXM()).append("  ");
                    }

                    tvWho.setText(sb.toString());
                }

                String liuYan = strLiuYan;
                tvLiuYan.setText(liuYan);
            } else {
                View sectionView = view.findViewById(R.id.shhs_txfhxx_list_section);
                // Product rows start at position 3, so position 3 shows dataMap.get(0); a position
                // past dataMap.size() + 2 throws IndexOutOfBoundsException.
                CRKMXB crkmxb = dataMap.get(position - 3);
                FGTextView txt_spbh = (FGTextView) view.findViewById(R.id.txt_spbh);
                FGTextView txt_spmc = (FGTextView) view.findViewById(R.id.txt_spmc);
                FGTextView txt_spms = (FGTextView) view.findViewById(R.id.txt_spms);
                FGTextView txt_spph = (FGTextView) view.findViewById(R.id.txt_spph);
                FGTextView txt_dgzs = (FGTextView) view.findViewById(R.id.txt_dgzs);
                FGTextView txt_lchs = (FGTextView) view.findViewById(R.id.txt_lchs);
                FGTextView txt_lcsy = (FGTextView) view.findViewById(R.id.txt_lcsy);
                FGTextView txt_bchs = (FGTextView) view.findViewById(R.id.txt_bchs);
                FGTextView txt_bcsy = (FGTextView) view.findViewById(R.id.txt_bcsy);
                FGTextView txt_zmqs = (FGTextView) view.findViewById(R.id.txt_zmqs);
                FGTextView txt_whssl = (FGTextView) view.findViewById(R.id.txt_whssl);

                txt_spbh.setText(crkmxb.getSPBH());
                txt_spmc.setText(Util.objectTostring(crkmxb.getSPMC()));
                txt_spms.setText(Util.objectTostring(crkmxb.getSPMS()));
                txt_spph.setText(Util.objectTostring(crkmxb.getSPPH()));
                txt_dgzs.setText(String.valueOf(crkmxb.getSL()));
                txt_lchs.setText(Util.objectTostring(crkmxb.getLCHS()));
                txt_lcsy.setText(Util.objectTostring(crkmxb.getLCSY()));
                // Blank counts for BCHSSL and BCSYSL are shown as "0" rather than as empty text.
                if ("".equals(Util.objectTostring(crkmxb.getBCHSSL()))) {
                    txt_bchs.setText("0");
                } else {
                    txt_bchs.setText(Util.objectTostring(crkmxb.getBCHSSL()));
                }
                if ("".equals(Util.objectTostring(crkmxb.getBCSYSL()))) {
                    txt_bcsy.setText("0");
                } else {
                    txt_bcsy.setText(Util.objectTostring(crkmxb.getBCSYSL()));
                }

                // Sums the four counts, with blank text counted as 0 by parseCount; for example,
                // LCHS 3, LCSY 1, a blank BCHSSL and BCSYSL 2 give 6.
                Long zmqs = parseCount(crkmxb.getLCHS())
                        + parseCount(crkmxb.getLCSY())
                        + parseCount(crkmxb.getBCHSSL())
                        + parseCount(crkmxb.getBCSYSL());

                txt_zmqs.setText(String.valueOf(zmqs));
                // Remaining count is SL minus that sum, so SL 10 with the example above shows 4.
                // SL is parsed without a blank check, so its text must be an integer, and the
                // result goes negative when the sum exceeds SL.
                Long whssl = Long.parseLong(Util.objectTostring(crkmxb.getSL())) - zmqs;
                txt_whssl.setText(String.valueOf(whssl));

                // The section header inside the item layout is shown only when the base class's
                // sectionVisible reports a header at this position.
                if (sectionVisible(position)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }
            }

            return view;

        }

    @Override
    public View getSectionView(int section) {
        // Section 3 gets the CRKMXB header layout; every other section index gets the shared bhck
        // layout.
        if (3 == section) {
            return LayoutInflater.from(context).inflate(R.layout.shhs_txfhxx_list_section, null);
        }
        return LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
    }


    /**
     * Routes the type 0 row's clickable views to noDoubleClickListener and registers the adapter
     * as the watcher for WLDH and the four fee fields, so editing any one of them recomputes the
     * whole total.
     */
    private void btnOnClick() {


        imgSYS.setOnClickListener(noDoubleClickListener);
        tvSYS.setOnClickListener(noDoubleClickListener);
        llWLGS.setOnClickListener(noDoubleClickListener);
        llSongHuoRen.setOnClickListener(noDoubleClickListener);
        edWLDH.addTextChangedListener(this);
        edJJFY.addTextChangedListener(this);
        edBJJE.addTextChangedListener(this);
        edBXJE.addTextChangedListener(this);
        edWLFY.addTextChangedListener(this);
    }

    /**
     * EditText输入改变后将值存入map中
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Recomputes from all four fee fields on every change, whichever watched field fired; the
        // phone fields trigger it too. Empty or blank fields count as "0".
        String strJJFY, strBXJE, strBJJE, strWLFY;
        if (edJJFY.getText().toString().trim().equals("") || edJJFY.getText().toString().trim().isEmpty()) {
            strJJFY = "0";
        } else {
            strJJFY = edJJFY.getText().toString().trim();
        }
        if (edBXJE.getText().toString().trim().equals("") || edBXJE.getText().toString().trim().isEmpty()) {
            strBXJE = "0";
        } else {
            strBXJE = edBXJE.getText().toString().trim();
        }
        if (edBJJE.getText().toString().trim().equals("") || edBJJE.getText().toString().trim().isEmpty()) {
            strBJJE = "0";
        } else {
            strBJJE = edBJJE.getText().toString().trim();
        }
        if (edWLFY.getText().toString().trim().isEmpty() || edWLFY.getText().toString().trim().equals("")) {
            strWLFY = "0";
        } else {
            strWLFY = edWLFY.getText().toString().trim();
        }
        //BigDecimal计算后总金额

        BigDecimal bigDecimalJJFY = new BigDecimal(strJJFY);
        BigDecimal bigDecimalBXJE = new BigDecimal(strBXJE);
        BigDecimal bigDecimalBJJE = new BigDecimal(strBJJE);
        BigDecimal bigDecimalWLFY = new BigDecimal(strWLFY);

        // Example: JJFY empty, BXJE "2.5", BJJE empty and WLFY "10" give 12.5. Text that
        // BigDecimal cannot parse, such as a lone ".", throws NumberFormatException above.
        bigDecimalZJE = bigDecimalBJJE.add(bigDecimalBXJE).add(bigDecimalJJFY).add(bigDecimalWLFY);

        // A total of zero leaves tvZJE empty instead of showing 0.
        if (bigDecimalZJE.compareTo(new BigDecimal(0)) == 0) {
            tvZJE.setText("");
        } else {
            tvZJE.setText(Util.decimalString(bigDecimalZJE));
        }

        // WLDH is always stored, even when empty, while each fee below is stored only when its
        // text is not exactly "0" and is removed otherwise. With the example above, the map keeps
        // BXJE and WLFY and loses JJFY and BJJE.
        saveEditData.put("WLDH", String.valueOf(edWLDH.getText()));
        if (!"0".equals(strJJFY)) {
            saveEditData.put("JJFY", strJJFY);
        } else {
            saveEditData.remove("JJFY");
        }
        if (!"0".equals(strBXJE)) {
            saveEditData.put("BXJE", strBXJE);
        } else {
            saveEditData.remove("BXJE");
        }
        if (!"0".equals(strBJJE)) {
            saveEditData.put("BJJE", strBJJE);
        } else {
            saveEditData.remove("BJJE");
        }
        if (!"0".equals(strWLFY)) {
            saveEditData.put("WLFY", strWLFY);
        } else {
            saveEditData.remove("WLFY");
        }

        // ZJE is stored even when the total is zero, and isCheck is stored as a Boolean; this is
        // the only place the pay-on-delivery flag reaches the map.
        saveEditData.put("ZJE", String.valueOf(Util.decimalString(bigDecimalZJE)));
        saveEditData.put("isCheck", getCheck());
    }

    /**
     * Shared by every clickable view in the rows and hands each click to clickEvent, which picks
     * the action by view id.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            clickEvent(v);
        }
    };

    /**
     * Starts a picker activity on the SHHS003 activity according to the clicked view's id.
     * Requests from the sender row, the mention row and the message row use code 2, the SYS views
     * use 0, and the company and address rows both use 1, so the request code alone does not tell
     * those two results apart.
     */
    public void clickEvent(View view) {
        switch (view.getId()) {
            // Single-choice user picker for the sender, seeded with the current sender list. The
            // cast requires that list to be an ArrayList, or a ClassCastException is thrown.
            case com.ixrirex.firstgrid_android.R.id.SHRLL: {

                Intent ii = new Intent().setClass(context, GTYW002.class);
                ii.putExtra("isOnlyBengongsi", true);
                ii.putExtra("isOneSelect", true);
                ii.putExtra("strGongyingShang", "");
                ii.putExtra("strTitleValue", context.getResources().getString(R.string.chooseSendPerson));
                ii.putExtra("arrSelectData", (ArrayList) arrSelectDataShouHuoRen);
                ii.putExtra("strJigou", context.getResources().getString(R.string.gyswz));
                ((SHHS003) context).startActivityForResult(ii, 2);

                break;
            }
            case R.id.ll_who: {

                // Multi-choice user picker for mentions, seeded with arrSelectData, which must
                // also be an ArrayList for the cast.
                Intent ii = new Intent().setClass(context, GTYW002.class);
                ii.putExtra("isOnlyBengongsi", false);
                ii.putExtra("isOneSelect", false);
                ii.putExtra("strGongyingShang", "");
                ii.putExtra("strJigou", context.getResources().getString(R.string.gyswz));
                ii.putExtra("arrSelectData", (ArrayList) arrSelectData);
                ii.putExtra("strTitleValue", context.getString(R.string.datashei));
                ((SHHS003) context).startActivityForResult(ii, 2);


                break;
            }
            case R.id.ll_liuyan: {
                Intent ii = new Intent().setClass(context, GTYW003.class);
                // Passes the message currently shown so the editor opens with it.
                ii.putExtra("dataLiuYan", tvLiuYan.getText().toString());
                ((SHHS003) context).startActivityForResult(ii, 2);
                break;
            }
            case com.ixrirex.firstgrid_android.R.id.imgBtn_SYS:
            case com.ixrirex.firstgrid_android.R.id.tvSYS_value: {
                Intent ii = new Intent().setClass(context, GTYW006.class);
                ((SHHS003) context).startActivityForResult(ii, 0);
                break;
            }
            case com.ixrirex.firstgrid_android.R.id.ll_wlgs: {

                Intent ii = new Intent().setClass(context, GTYW007.class);
                ii.putExtra("fromWho", "SHHS003");
                // Sends the displayed company name, so the picker receives whatever the type 0 row
                // last showed.
                ii.putExtra("wlgsName", tvWLGS.getText());
                ((SHHS003) context).startActivityForResult(ii, 1);
                break;
            }
            case R.id.ll_shouhuodizhi: {
                Intent ii = new Intent().setClass(context, GTYW005.class);
                ((SHHS003) context).startActivityForResult(ii, 1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Left empty because every update happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //第一次执行的方法
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //第二次执行的方法
    }



    /**
     * 是否到付布局的切换
     */
    private void checkDaoFu() {

        // Each tap flips isCheck and swaps the button background between the checked and unchecked
        // drawables. The map is not updated here, so the new value reaches saveEditData only on
        // the next text change, though getCheck() reflects it at once.
        isDaoFu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isCheck) {
                    isDaoFu.setBackgroundResource(R.drawable.btn_wlfh_ygx);
                    isCheck = true;
                } else {
                    isDaoFu.setBackgroundResource(R.drawable.btn_wlfh_wgx);
                    isCheck = false;
                }
            }
        });

    }

    /**
     * EditText的聚焦与软键盘
     */
    private void editTextFocus() {
        // Every touch listener below returns false, so the EditText still handles the touch, for
        // example to place the cursor, after the custom keyboard is requested.
        KeyboardUtil.getInstance().hideKeyboard(); //隐藏自定义的键盘
        edWLDH.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edWLDH.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The true argument asks for the keyboard with a decimal point, as for the four
                // fee fields; the two phone fields pass false and get the keyboard without one.
                showEditTextKeyBoardAnimation(edWLDH, true, v);
                return false;

            }
        });
        edBJJE.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edBJJE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 首先强制关闭输入法
                showEditTextKeyBoardAnimation(edBJJE, true, v);
                return false;
            }
        });

        edBXJE.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edBXJE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 首先强制关闭输入法
                showEditTextKeyBoardAnimation(edBXJE, true, v);
                return false;
            }
        });
        edJJFY.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edJJFY.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 首先强制关闭输入法
                showEditTextKeyBoardAnimation(edJJFY, true, v);
                return false;
            }
        });
        edWLFY.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edWLFY.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 首先强制关闭输入法
                showEditTextKeyBoardAnimation(edWLFY, true, v);
                return false;
            }
        });
        edSongHuoRenPhone.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edSongHuoRenPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 首先强制关闭输入法
                showEditTextKeyBoardAnimation(edSongHuoRenPhone, false, v);
                // The sender phone is saved here in the touch listener, not in afterTextChanged,
                // and the value is read back on the next type 0 bind.
                saveEditData.put("SongHuoRenPhone",edSongHuoRenPhone.getText());

                return false;
            }
        });
    }

    private void editShouHuoRenPhone(final int position) {
        edShouHuoRenPhone.setShowSoftInputOnFocus(false); // 阻止系统键盘弹出
        edShouHuoRenPhone.clearFocus();
        // Stores the row position on the field as its tag.
        edShouHuoRenPhone.setTag(position);
        edShouHuoRenPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showEditTextKeyBoardAnimation(edShouHuoRenPhone, false, v);

                // Saved under SHOUHUORENPHONE, which the type 1 bind checks before falling back to
                // the DDB phone.
                saveEditData.put(SHOUHUORENPHONE,edShouHuoRenPhone.getText());
                return false;
            }
        });
    }

    /**
     * 底部移动动画显示键盘
     */
    private void showEditTextKeyBoardAnimation(EditText ed, final boolean b, final View v) {
        // Hides any system keyboard first, then measures how far the field's bottom plus the
        // keyboard height, the dp2px(240) term, reach past the screen bottom.
        hideSoftInputFromWindow();
        final int[] locations = new int[2];
        ed.getLocationOnScreen(locations);
        int screenY = locations[1];//编辑框在整体屏幕Y的位置
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Example: screen height 1920, field top at 1500, field height 100 and a dp2px term of 720
        // give 1920 − 1500 − 100 − 720 = −400, so lyBottom slides up 400 px.
        int translationY = screenHeight - screenY - ed.getHeight() - Util.dp2px(240.0F);
        // When the field would be covered, the bar animates over 400 ms and the keyboard opens
        // after a matching 400 ms delay; otherwise the keyboard opens at once with no movement.
        if (translationY < 0) {
            ValueAnimator hideAnimator = ValueAnimator.ofFloat(0, translationY);
            hideAnimator.setTarget(lyBottom);
            hideAnimator.setDuration(400).start();
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lyBottom.setTranslationY((float) animation.getAnimatedValue());
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (b) {
                        new KeyboardUtil(context).showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.HASPOINT);
                    } else {
                        new KeyboardUtil(context).showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                    }
                }
            }, 400);
        } else {
            if (b) {
                new KeyboardUtil(context).showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.HASPOINT);
            } else {
                new KeyboardUtil(context).showKeyboard((FGEditText) v, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
            }
        }
        // Focusability is set only after the keyboard has been requested.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);

    }

    /**
     * 隐藏系统键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Guards against an inactive input manager, no focused view or a focused view without a
        // window token before hiding the system keyboard from that view's window.
        if (im.isActive() && ((SHHS003) context).getCurrentFocus() != null) {
            if (((SHHS003) context).getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(((SHHS003) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Blank text from Util.objectTostring counts as 0; any other text must be a whole number, or
     * Long.parseLong throws NumberFormatException.
     */
    private long parseCount(Object value) {
        String text = Util.objectTostring(value);
        return "".equals(text) ? 0L : Long.parseLong(text);
    }

}
