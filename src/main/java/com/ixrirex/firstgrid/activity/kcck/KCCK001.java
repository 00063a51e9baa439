/*
 * Runs a stock query screen: a text box, three drop-down panels of filters and a cascading
 * category picker all feed one request whose result rows fill listView. Filter state lives in
 * fields (the four nullable flags in wq, the intBz/intXq pair, and the selected items of the
 * business-line, brand and three class lists), and dataDidLoad turns that state into the parameter
 * map sent through CKNet. Which header panel is open is tracked in controlId and which class level
 * is expanded in sdlControlId. Each header or level opens or closes as a toggle: the same id twice
 * closes it, and the arrow rotations run only while the matching id is still stored. No query runs
 * in onCreate itself; the list is filled only after a confirm, reset, clear, or the text box
 * losing focus. Tapping a result row opens a detail layer built from the row's tag.
 */
package com.ixrirex.firstgrid.activity.kcck;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.CKModel013;
import com.ixrirex.firstgrid.model.SQModel001;
import com.ixrirex.firstgrid.model.SQModel002;
import com.ixrirex.firstgrid.model.SQModel008;
import com.ixrirex.firstgrid.model.tablemodel.KCXX;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.model.tablemodel.WQ;
import com.ixrirex.firstgrid.model.tablemodel.brands;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import com.ixrirex.firstgrid.model.tablemodel.spclass;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 列表筛选界面 */
public class KCCK001 extends Activity implements View.OnClickListener{
    /**
     * Same object as this, kept so anonymous listeners can reach resources without naming the
     * outer class.
     */
    private Context mContext;
    /**
     * Holds the view id of the header whose panel is open (rl_wq, rl_bz or rl_spfl), or 0 when
     * none is; hideControl reads it to rotate the right arrow back, so it must still hold the old
     * id when hideControl runs.
     */
    private int controlId;//弹层控制
    //style
    private View viewAlpha1;
    /**
     * Container around the three panels; it is shown together with exactly one of kcck001Wuquan,
     * kcck001Baozhuang or kcck001Spfl and hidden with all of them in hideControl.
     */
    private LinearLayout llTanChu;//弹层
    private RelativeLayout rlWq,rlBz,rlSpfl;
    /**
     * The three panels, at most one visible at a time, each opened by its header in onClick.
     */
    private View kcck001Wuquan,kcck001Baozhuang, kcck001Spfl;
    /**
     * Reset and confirm buttons use the double-tap-guarded listener and clickEvent rather than
     * onClick, so a second quick tap cannot send a second query.
     */
    private FGButton btWqcz,btWqqd,btBzcz,btBzqd,btSpflqd,btSpflcz;
    //data
    private WQ wq;
    /**
     * Selected value 0 to 7; 0 means nothing chosen, 1 and 7 send an empty inner map, 2 to 6 send
     * a time range. It only counts when intBz is 1 and is kept when intBz changes.
     */
    private int intXq;//有效期
    /**
     * Selected value 0, 1 or 2; 0 adds no BZ key, 1 builds BZ from intXq, 2 sends an empty BZ map.
     */
    private int intBz;//包装
    //kcck001
    private ClearEditText etWlh;
    private FGImageView ivWq,ivBz,ivSpfl;
    private FGTextView tvWq,tvBz,tvSpfl;
    //kcck001_wuquan
    private RelativeLayout rlWdkc,rlPcqdsp,rlPjldsp,rlGxsp;
    private FGImageView ivWdkc,ivPcqdsp,ivPjldsp,ivGxsp;
    private FGTextView tvWdkc,tvPcqdsp,tvPjldsp,tvGxsp;
    //kcck_baozhuang
    private RelativeLayout rlQb,rlXdbz,rlFxdbz,rlQbxq,rl3gyyn,rl6gyyn,rl9gyyn,rl1nyn,rl1nys,rlygq;
    private LinearLayout llXq;
    private FGImageView ivQb,ivXdbz,ivFxdbz,ivQbxq,iv3gyyn,iv6gyyn,iv9gyyn,iv1nyn,iv1nys,ivygq;
    private FGTextView tvQb,tvXdbz,tvFxdbz,tvQbxq,tv3gyyn,tv6gyyn,tv9gyyn,tv1nyn,tv1nys,tvygq;
    //kcck001_spfl
    private LinearLayout llSpflnr,llSflcz,llSflnr;
    private FGTextView tvYwx,tvPp,tvSfl;
    private ListView listSpfl;
    private RelativeLayout rlFl1,rlFl2,rlFl3;
    private FGTextView tvFl1,tvFl2,tvFl3;
    private FGImageView ivFl1,ivFl2,ivFl3;
    /**
     * View id of the class-level header (rl_fl1, rl_fl2 or rl_fl3) whose list is expanded, or 0;
     * it decides which arrow sflHideControl rotates back and which list clickSfl reopens.
     */
    private int sdlControlId;
    //kcck001_wzkwxx
    private FGTextView tvKcl,tvKw;
    /**
     * Close control of the row detail layer; its listener is attached each time a row is tapped.
     */
    private FGImageView btGb;
    /**
     * Area inside the detail layer given this as its listener; onClick has no case for it, so a
     * tap there runs no action but is consumed by rlTs itself.
     */
    private RelativeLayout rlTs;
    /**
     * Detail layer shown by kuWeikuan and hidden by gbkcxx.
     */
    private View kcck001Wzkwxx;
    //data
    private Map<String,String> pageParams;
    //data
    private View viewAlpha2;
    /**
     * Handed to every new result adapter so the adapter can attach it to the row views; it reads a
     * KCXX from the tapped view's tag.
     */
    private NoDoubleClickListener kuWeikuan;
    /**
     * Result list; a new adapter replaces the old one on every successful query.
     */
    private ListView listView;
    //点击事件
    private View.OnClickListener clickYwx,clickPp,clickSfl, clickfl1, clickfl2, clickfl3, gbkcxx;
    //动画定义
    private AnimationSet rotate180,rotate0,rotate360,rotate90;
    /**
     * Order in onCreate matters: views must be found before listeners are set, and the sub-tab
     * listeners must exist before btnClickEvent hands them to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.kcck001);
        mContext=this;

        //分页参数 所有筛选条件添加完事儿之后添加分页数据
        pageParams = new HashMap<String, String>();
        // Page 1 with a page size of 50000 is sent with every query and never changes, so each
        // query asks for that single large page.
        pageParams.put("Page", "1");//请求第一页
        pageParams.put("PageSize", "50000");//每页数据条数
        pageParams.put("SortBy", "default");//字段排序
        pageParams.put("SortOrder", "desc");//降序(desc)/升序(asc)

        // Binds all view fields first; every later step dereferences them.
        viewDidLoad();
        // Creates clickYwx, clickPp, clickSfl, clickfl1..3, kuWeikuan and gbkcxx; btnClickEvent
        // passes these fields to setOnClickListener, so calling it first would register null
        // listeners.
        initClickListener();
        btnClickEvent();
        initView();

        // The animation sets are only started from click handlers, so building them after the
        // listeners are attached is enough.
        didAnimation();
        // Starts with all four flags null, so no WQ key is sent until the user turns one on.
        wq=new WQ();
        // Attached last so the focus listener, which calls dataDidLoad, finds wq already set.
        etChange();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);

    }

    /**
     * Builds four reusable rotation sets: 0 to 180 and 180 to 360 for the three header arrows, 0
     * to 90 and 90 to 0 for the three class-level arrows. Each turns about the view's centre in
     * 250 ms with an accelerating curve.
     */
    private void didAnimation() {
        RotateAnimation rotate180Anim;
        RotateAnimation rotate360Anim;
        RotateAnimation rotate90Anim;
        RotateAnimation rotate0Anim;

        //180动画
        rotate180 = new AnimationSet(true);
        // The two 0.5f values with RELATIVE_TO_SELF put the pivot at the centre of the arrow view.
        rotate180Anim = new RotateAnimation(0,180,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);//第几个0 想转多少度
        rotate180Anim.setDuration(250);
        // Fill-after keeps the arrow at its end angle once the 250 ms run ends; without it the
        // arrow would snap back to 0.
        rotate180.setFillAfter(true);//填充
        rotate180.setInterpolator(new AccelerateInterpolator());//转速由慢到快
        rotate180.addAnimation(rotate180Anim);//添加一个动画设置
        //360动画
        rotate360 = new AnimationSet(true);
        // Going 180 to 360 ends at the same look as 0, so a header arrow returns to its rest state
        // without spinning backwards.
        rotate360Anim = new RotateAnimation(180,360,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);//第几个0 想转多少度
        rotate360Anim.setDuration(250);
        rotate360.setFillAfter(true);//填充
        rotate360.setInterpolator(new AccelerateInterpolator());//转速由慢到快
        rotate360.addAnimation(rotate360Anim);//添加一个动画设置
        //90动画
        rotate90 = new AnimationSet(true);
        // Quarter turn used when a class level is expanded.
        rotate90Anim = new RotateAnimation(0,90,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);//第几个0 想转多少度
        rotate90Anim.setDuration(250);
        rotate90.setFillAfter(true);//填充
        rotate90.setInterpolator(new AccelerateInterpolator());//转速由慢到快
        rotate90.addAnimation(rotate90Anim);//添加一个动画设置
        //0动画
        rotate0 = new AnimationSet(true);
        // Reverse quarter turn, started from sflHideControl for the level that was expanded.
        rotate0Anim = new RotateAnimation(90,0,RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);//第几个0 想转多少度
        rotate0Anim.setDuration(250);
        rotate0.setFillAfter(true);//填充
        rotate0.setInterpolator(new AccelerateInterpolator());//转速由慢到快
        rotate0.addAnimation(rotate0Anim);//添加一个动画设置


    }

    //control viewDidLoad
    private void viewDidLoad() {
        // Looks up every view by id; each cast assumes the layout declares that view with the
        // matching type, otherwise a ClassCastException is thrown here.
        viewAlpha1 = findViewById(R.id.view_alpha1);
        llTanChu = (LinearLayout) findViewById(R.id.ll_tanChu);
        rlWq = (RelativeLayout) findViewById(R.id.rl_wq);
        kcck001Wuquan = findViewById(R.id.kcck001_wuquan);
        rlBz = (RelativeLayout) findViewById(R.id.rl_bz);
        kcck001Baozhuang = findViewById(R.id.kcck001_baozhuang);
        kcck001Spfl = findViewById(R.id.kcck001_spfl);
        // This id is taken from a different R class than the other lookups.
        etWlh = (ClearEditText) findViewById(com.ixrirex.firstgrid_android.R.id.et_wlh);
        // Tapping the clear control in the text box reruns the query and closes any open panel.
        etWlh.setClickCallback(new ClearEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                dataDidLoad();
                hideControl();
            }
        });
        rlSpfl = (RelativeLayout) findViewById(R.id.rl_spfl);
        ivWq = (FGImageView) findViewById(R.id.iv_wq);
        ivBz = (FGImageView) findViewById(R.id.iv_bz);
        ivSpfl = (FGImageView) findViewById(R.id.iv_spfl);
        tvWq = (FGTextView) findViewById(R.id.tv_wq);
        tvBz = (FGTextView) findViewById(R.id.tv_bz);
        tvSpfl = (FGTextView) findViewById(R.id.tv_spfl);
        listView = (ListView) findViewById(R.id.list);
        kcck001Wzkwxx = findViewById(R.id.kcck001_wzkwxx);
        tvKcl = (FGTextView) findViewById(R.id.tv_kcl);
        tvKw = (FGTextView) findViewById(R.id.tv_kw);
        btGb = (FGImageView) findViewById(R.id.bt_gb);
        rlTs = (RelativeLayout) findViewById(R.id.rl_ts);
        rlWdkc = (RelativeLayout) findViewById(R.id.rl_wdkc);
        rlPcqdsp = (RelativeLayout) findViewById(R.id.rl_pcqdsp);
        rlPjldsp = (RelativeLayout) findViewById(R.id.rl_pjldsp);
        rlGxsp = (RelativeLayout) findViewById(R.id.rl_gxsp);
        ivWdkc = (FGImageView) findViewById(R.id.iv_wdkc);
        ivPcqdsp = (FGImageView) findViewById(R.id.iv_pcqdsp);
        ivPjldsp = (FGImageView) findViewById(R.id.iv_pjldsp);
        ivGxsp = (FGImageView) findViewById(R.id.iv_gxsp);
        btWqcz = (FGButton) findViewById(R.id.bt_wqcz);
        btWqqd = (FGButton) findViewById(R.id.bt_wqqd);
        tvWdkc = (FGTextView) findViewById(R.id.tv_wdkc);
        tvPcqdsp = (FGTextView) findViewById(R.id.tv_pcqdsp);
        tvPjldsp = (FGTextView) findViewById(R.id.tv_pjldsp);
        tvGxsp = (FGTextView) findViewById(R.id.tv_gxsp);
        btBzcz = (FGButton) findViewById(R.id.bt_bzcz);
        btBzqd = (FGButton) findViewById(R.id.bt_bzqd);
        rlQb = (RelativeLayout) findViewById(R.id.rl_qb);
        rlXdbz = (RelativeLayout) findViewById(R.id.rl_xdbz);
        rlFxdbz = (RelativeLayout) findViewById(R.id.rl_fxdbz);
        rlQbxq = (RelativeLayout) findViewById(R.id.rl_qbxq);
        rl3gyyn = (RelativeLayout) findViewById(R.id.rl_3gyyn);
        rl6gyyn = (RelativeLayout) findViewById(R.id.rl_6gyyn);
        rl9gyyn = (RelativeLayout) findViewById(R.id.rl_9gyyn);
        rl1nyn = (RelativeLayout) findViewById(R.id.rl_1nyn);
        rl1nys = (RelativeLayout) findViewById(R.id.rl_1nys);
        rlygq = (RelativeLayout) findViewById(R.id.rl_ygq);
        ivQb = (FGImageView) findViewById(R.id.iv_qb);
        ivXdbz = (FGImageView) findViewById(R.id.iv_xdbz);
        ivFxdbz = (FGImageView) findViewById(R.id.iv_fxdbz);
        ivQbxq = (FGImageView) findViewById(R.id.iv_qbxq);
        iv3gyyn = (FGImageView) findViewById(R.id.iv_3gyyn);
        iv6gyyn = (FGImageView) findViewById(R.id.iv_6gyyn);
        iv9gyyn = (FGImageView) findViewById(R.id.iv_9gyyn);
        iv1nyn = (FGImageView) findViewById(R.id.iv_1nyn);
        iv1nys = (FGImageView) findViewById(R.id.iv_1nys);
        ivygq = (FGImageView) findViewById(R.id.iv_ygq);
        tvQb = (FGTextView) findViewById(R.id.tv_qb);
        tvXdbz = (FGTextView) findViewById(R.id.tv_xdbz);
        tvFxdbz = (FGTextView) findViewById(R.id.tv_fxdbz);
        tvQbxq = (FGTextView) findViewById(R.id.tv_qbxq);
        tv3gyyn = (FGTextView) findViewById(R.id.tv_3gyyn);
        tv6gyyn = (FGTextView) findViewById(R.id.tv_6gyyn);
        tv9gyyn = (FGTextView) findViewById(R.id.tv_9gyyn);
        tv1nyn = (FGTextView) findViewById(R.id.tv_1nyn);
        tv1nys = (FGTextView) findViewById(R.id.tv_1nys);
        tvygq = (FGTextView) findViewById(R.id.tv_ygq);
        llXq = (LinearLayout) findViewById(R.id.ll_xq);
        llSpflnr = (LinearLayout) findViewById(R.id.ll_spflnr);
        tvYwx = (FGTextView) findViewById(R.id.tv_ywx);
        tvPp = (FGTextView) findViewById(R.id.tv_pp);
        tvSfl = (FGTextView) findViewById(R.id.tv_sfl);
        llSflcz = (LinearLayout) findViewById(R.id.ll_sflcz);
        llSflnr = (LinearLayout) findViewById(R.id.ll_sflnr);
        listSpfl = (ListView) findViewById(R.id.list_spfl);
        rlFl1 = (RelativeLayout) findViewById(R.id.rl_fl1);
        rlFl2 = (RelativeLayout) findViewById(R.id.rl_fl2);
        rlFl3 = (RelativeLayout) findViewById(R.id.rl_fl3);
        tvFl1 = (FGTextView) findViewById(R.id.tv_fl1);
        tvFl2 = (FGTextView) findViewById(R.id.tv_fl2);
        tvFl3 = (FGTextView) findViewById(R.id.tv_fl3);
        ivFl1 = (FGImageView) findViewById(R.id.iv_fl1);
        ivFl2 = (FGImageView) findViewById(R.id.iv_fl2);
        ivFl3 = (FGImageView) findViewById(R.id.iv_fl3);
        btSpflcz = (FGButton) findViewById(R.id.bt_spflcz);
        btSpflqd = (FGButton) findViewById(R.id.bt_spflqd);
        viewAlpha2 = findViewById(R.id.view_alpha2);
        // Captures the layout height given to llSpflnr before any code changes it; the hide
        // methods restore this value after the level-3 list has shrunk the view.
        llHeight = ((LinearLayout.LayoutParams) llSpflnr.getLayoutParams()).height;
    }
    /**
     * Declared after viewDidLoad, but as a field it exists before onCreate runs.
     */
    private int llHeight;
    /**
     * Splits the clicks between two listeners: row, header and backdrop taps go to onClick, while
     * the six reset and confirm buttons go through the double-tap guard into clickEvent.
     */
    private void btnClickEvent() {
        // One shared guarded listener; all six buttons it serves are told apart by id in
        // clickEvent.
        NoDoubleClickListener system=new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                clickEvent(v);
            }
        };
        // The three headers toggle their panels in onClick.
        rlWq.setOnClickListener(this);
        rlBz.setOnClickListener(this);
        rlSpfl.setOnClickListener(this);
        viewAlpha1.setOnClickListener(this);
        rlWdkc.setOnClickListener(this);
        rlPcqdsp.setOnClickListener(this);
        rlPjldsp.setOnClickListener(this);
        rlGxsp.setOnClickListener(this);
        // Reset and confirm buttons of the first panel.
        btWqcz.setOnClickListener(system);
        btWqqd.setOnClickListener(system);
        btBzcz.setOnClickListener(system);
        btBzqd.setOnClickListener(system);
        rlQb.setOnClickListener(this);
        rlXdbz.setOnClickListener(this);
        rlFxdbz.setOnClickListener(this);
        rlQbxq.setOnClickListener(this);
        rl3gyyn.setOnClickListener(this);
        rl6gyyn.setOnClickListener(this);
        rl9gyyn.setOnClickListener(this);
        rl1nyn.setOnClickListener(this);
        rl1nys.setOnClickListener(this);
        rlygq.setOnClickListener(this);
        // These three fields were filled by initClickListener, which onCreate calls before this
        // method.
        tvYwx.setOnClickListener(clickYwx);
        tvPp.setOnClickListener(clickPp);
        tvSfl.setOnClickListener(clickSfl);
        // Both backdrop views close any open panel through onClick.
        viewAlpha2.setOnClickListener(this);
        rlFl1.setOnClickListener(clickfl1);
        rlFl2.setOnClickListener(clickfl2);
        rlFl3.setOnClickListener(clickfl3);
        btSpflcz.setOnClickListener(system);
        btSpflqd.setOnClickListener(system);
    }

    /**
     * Back closes the screen; the right-side button has no action.
     */
    private void initView() {
        BaseNavigationView uiNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        uiNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            // Intentionally empty; the navigation view requires both callbacks.
            @Override
            public void onRightClick() {

            }
        });
    }
    //etchange
    private void etChange() {
        // Gaining focus only closes panels; losing focus also runs the query with the text as
        // typed. Losing focus happens, among other ways, through dispatchTouchEvent clearing it on
        // a tap outside the box.
        etWlh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Closing panels when typing starts keeps a panel from staying open over the
                // keyboard.
                if (hasFocus) {
                    hideControl();
                } else {
                    dataDidLoad();
                    hideControl();
                }
            }
        });
    }

    //data
    private void dataDidLoad() {
        // Builds the request from the current field state, adding a key only when its filter is
        // set, except SL which is always 1.
        Map<String,Object> params=new HashMap<String,Object>();
        // Only the level-3 class counts; a level-1 or level-2 choice alone adds no SPFLID, and
        // selectClassId returns "" when listspfl3 is null or has no selected item.
        if (!Util.isNullAndEmptyWithString(selectClassId(listspfl3))) {
            params.put("SPFLID",selectClassId(listspfl3));
        }
        // Text from the box is sent as SPBH only when non-empty after Util.objectTostring.
        if (!Util.isNullAndEmptyWithString(Util.objectTostring(etWlh.getText()))) {
            params.put("SPBH",Util.objectTostring(etWlh.getText()));
        }
        // A BigInteger 1 rather than an int, matching how the WQ flags are filled.
        params.put("SL",new BigInteger("1"));

        // wq is sent whole when any of its four flags is on; with all four null the key is left
        // out.
        if (wq.getWDKC()!=null||wq.getPCQDH()!=null||wq.getPJLDH()!=null||wq.getGXSP()!=null) {
            params.put("WQ",wq);
        }
        // Value 2 sends BZ as an empty map; value 0 falls through every branch and sends no BZ
        // key.
        if (intBz==2) {
            Map<String,Object> fxdYXQ=new HashMap<>();
            params.put("BZ",fxdYXQ);
        }else if (intBz==1){
            // intXq 1 and 7 both send BZ with an empty YXQZ map; 7 also adds SFGQ = 1 at the top
            // level.
            if (intXq==1){
                Map<String,Object> qbYXQ=new HashMap<>();
                Map<String,Object> qbBZ=new HashMap<>();
                qbBZ.put("YXQZ",qbYXQ);
                params.put("BZ",qbBZ);
            }else if (intXq==7){
                Map<String,Object> ygqBZ=new HashMap<>();
                Map<String,Object> ygqYXQ=new HashMap<>();
                ygqBZ.put("YXQZ",ygqYXQ);
                params.put("BZ",ygqBZ);

                // Integer 1 here, not BigInteger, unlike SL and the WQ flags.
                params.put("SFGQ",1);
            }else {
                // Cases 0 and 2 to 6 send YXQZ with QSSJ set to the current time in milliseconds
                // since the epoch.
                Date date=new Date(System.currentTimeMillis());//当前系统日期
                Map<String,Object> xdYXQ=new HashMap<>();
                xdYXQ.put("QSSJ",date.getTime());
                // Case 6 sends only QSSJ with no JZSJ, leaving the range open at the end.
                if (intXq !=6) {
                    Calendar calendar=new GregorianCalendar();//当前系统日期
                    calendar.setTime(date);
                    // Month and year offsets go through Calendar, which keeps the day of month and
                    // clamps it to the last day of a shorter target month. Example: intXq 3 adds 6
                    // to the month, so JZSJ lands six calendar months after QSSJ.
                    if (intXq==2) {
                        calendar.add(Calendar.MONTH,3);
                    }else if (intXq==3) {
                        calendar.add(Calendar.MONTH,6);
                    }
                    else if (intXq==4) {
                        calendar.add(Calendar.MONTH,9);
                    }
                    else if (intXq==5) {
                        calendar.add(Calendar.YEAR,1);
                    }
                    // When intXq is 0 none of the add branches run, so JZSJ equals QSSJ and the
                    // range is a single instant.
                    xdYXQ.put("JZSJ",calendar.getTime().getTime());
                }
                Map<String,Object> xdBZ=new HashMap<>();
                xdBZ.put("YXQZ",xdYXQ);
                params.put("BZ",xdBZ);
            }

        }

        // Runs the query with the built params and the fixed pageParams; only onSuccess is
        // overridden, so failures are left to the base callback.
        CKNet.genJuShaiXuanTiaoJianChaXunShangPinDeCunChuXinXi(params, null, pageParams, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
               // Assumes the success model is a CKModel013; any other type throws
               // ClassCastException here.
               List<SPCCB> spccb= ((CKModel013) model).getSPCCB();
                // A fresh adapter on every success replaces the old rows completely; kuWeikuan
                // travels with it for row taps.
                KCCK001ListViewAdapter kcck001ListViewAdapter=new KCCK001ListViewAdapter(KCCK001.this,spccb,kuWeikuan);
                listView.setAdapter(kcck001ListViewAdapter);
            }
        });
    }

    /**
     * Handles the six guarded buttons. Confirm only queries; reset first clears its own filter
     * state, redraws the panel, then queries. Every case calls hideControl before setting
     * controlId to 0, because hideControl needs the old id to rotate the open arrow back.
     */
    public void clickEvent(View view) {
        switch (view.getId()) {
            // All three confirm buttons do the same thing: the filter state was already changed by
            // the row taps, so only the query and closing remain.
            case R.id.bt_wqqd:
            case R.id.bt_bzqd:
            case R.id.bt_spflqd:
                dataDidLoad();
                hideControl();
                // Clearing after hideControl; in the other order no arrow would rotate back.
                controlId=0;
                break;
            // Resets the first panel by replacing wq with a new object whose flags are all null.
            case R.id.bt_wqcz:
                // selectWq redraws the rows from the new empty wq before the query reads it.
                wq=new WQ();
                selectWq();
                dataDidLoad();
                hideControl();
                controlId=0;
                break;
            // Resets both values to 0, so no BZ key is sent and no option under llXq stays marked.
            case R.id.bt_bzcz:
                intBz=0;intXq=0;
                selectBz();
                dataDidLoad();
                hideControl();
                controlId=0;
                break;
            // Resets the category picker: dropping the cached lists forces fresh loads, and
            // allSflHideControl clears the three class levels and sdlControlId.
            case R.id.bt_spflcz:
                // Only the references are dropped; the row labels are reset in allSflHideControl.
                listBusinessLines=null;
                listBrands=null;
                allSflHideControl();
                dataDidLoad();
                hideControl();
                controlId=0;
                break;
        }
    }

    /**
     * Header taps toggle panels, row taps in the first two panels change filter state and redraw,
     * and backdrop taps close everything; none of these run a query by themselves.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wq:
                // Closes whatever is open first, using the still-stored controlId to rotate that
                // arrow back.
                hideControl();
                // Toggle rule: a second tap on the open header leaves it closed and clears
                // controlId. Example: controlId is rl_wq, tap rl_wq, hideControl rotates ivWq back
                // and controlId becomes 0; tap rl_bz instead and the first panel closes while the
                // second opens.
                if (controlId!=view.getId()) {
                    llTanChu.setVisibility(View.VISIBLE);
                    kcck001Wuquan.setVisibility(View.VISIBLE);
                    selectWq();
                    controlId=view.getId();
                    ivWq.startAnimation(rotate180);
                    tvWq.setTextColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
                }else {
                    // Same header tapped twice, so the panel stays closed after the hideControl
                    // above.
                    controlId=0;
                }

                break;
            case R.id.rl_bz:
                hideControl();
                if (controlId!=view.getId()) {
                    llTanChu.setVisibility(View.VISIBLE);
                    kcck001Baozhuang.setVisibility(View.VISIBLE);
                    selectBz();
                    controlId=view.getId();
                    ivBz.startAnimation(rotate180);
                    tvBz.setTextColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
                }else {
                    controlId=0;
                }

                break;
            case R.id.rl_spfl:
                hideControl();
                if (controlId!=view.getId()) {
                    llTanChu.setVisibility(View.VISIBLE);
                    kcck001Spfl.setVisibility(View.VISIBLE);
                    controlId=view.getId();
                    // Every time this panel opens, its sub-tabs start collapsed and uncoloured;
                    // the chosen items themselves are kept.
                    spflHideControl();
                    ivSpfl.startAnimation(rotate180);
                    tvSpfl.setTextColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
                }else {
                    controlId=0;
                }
                break;

            // Backdrop tap closes without querying.
            case R.id.view_alpha1:
                hideControl();
                controlId=0;
                break;

            // Each of these four rows toggles one flag in wq between null and BigInteger 1, then
            // redraws all four rows from wq.
            case R.id.rl_wdkc:
                if (wq.getWDKC()==null) {
                    wq.setWDKC(new BigInteger("1"));
                }else {
                    wq.setWDKC(null);
                }
                selectWq();
                break;
            case R.id.rl_pcqdsp:
                if (wq.getPCQDH()==null) {
                    wq.setPCQDH(new BigInteger("1"));
                }else {
                    wq.setPCQDH(null);
                }
                selectWq();
                break;
            case R.id.rl_pjldsp:
                if (wq.getPJLDH()==null) {
                    wq.setPJLDH(new BigInteger("1"));
                }else {
                    wq.setPJLDH(null);
                }
                selectWq();
                break;
            case R.id.rl_gxsp:
                if (wq.getGXSP()==null) {
                    wq.setGXSP(new BigInteger("1"));
                }else {
                    wq.setGXSP(null);
                }
                selectWq();
                break;
            // These three rows set intBz; intXq is left as it was, so returning to value 1 shows
            // the earlier choice again.
            case R.id.rl_qb:
                intBz=0;
                selectBz();
                break;
            // Value 1 also makes llXq visible through selectBz.
            case R.id.rl_xdbz:
                intBz=1;
                selectBz();
                break;
            case R.id.rl_fxdbz:
                intBz=2;
                selectBz();
                break;
            // These seven rows set intXq to 1..7; the mapping to request fields is in dataDidLoad.
            case R.id.rl_qbxq:
                intXq=1;
                selectBz();
                break;
            case R.id.rl_3gyyn:
                intXq=2;
                selectBz();
                break;
            case R.id.rl_6gyyn:
                intXq=3;
                selectBz();
                break;
            case R.id.rl_9gyyn:
                intXq=4;
                selectBz();
                break;
            case R.id.rl_1nyn:
                intXq=5;
                selectBz();
                break;
            case R.id.rl_1nys:
                // Value 6 is the case that sends no JZSJ.
                intXq=6;
                selectBz();
                break;
            case R.id.rl_ygq:
                intXq=7;
                selectBz();
                break;
            // Second backdrop, same effect as the first.
            case R.id.view_alpha2:
                hideControl();
                controlId=0;
                break;
        }
    }

    /**
     * Draws each of the four rows as on when its flag in wq is non-null.
     */
    private void selectWq() {
        hideImgControl(ivWdkc,tvWdkc,wq.getWDKC()!=null);
        hideImgControl(ivPcqdsp,tvPcqdsp,wq.getPCQDH()!=null);
        hideImgControl(ivPjldsp,tvPjldsp,wq.getPJLDH()!=null);
        hideImgControl(ivGxsp,tvGxsp,wq.getGXSP()!=null);
    }

    /**
     * Redraws all ten option rows from intBz and intXq; the final marks come from the second group
     * of calls, where exactly one of the first three rows and at most one of the other seven is
     * on.
     */
    private void selectBz() {
        hideImgControl(ivQb,tvQb,false);
        hideImgControl(ivXdbz,tvXdbz,false);
        hideImgControl(ivFxdbz,tvFxdbz,false);
        hideImgControl(ivQbxq,tvQbxq,false);
        hideImgControl(iv3gyyn,tv3gyyn,false);
        hideImgControl(iv6gyyn,tv6gyyn,false);
        hideImgControl(iv9gyyn,tv9gyyn,false);
        hideImgControl(iv1nyn,tv1nyn,false);
        hideImgControl(iv1nys,tv1nys,false);
        hideImgControl(ivygq,tvygq,false);
        // The intXq options are shown only when intBz is 1, but their marks are still set while
        // hidden.
        if (intBz==1) {
            llXq.setVisibility(View.VISIBLE);
        }else {
            llXq.setVisibility(View.GONE);
        }
        // Value 0 marks the first row, so a fresh or reset screen shows it as chosen.
        hideImgControl(ivQb,tvQb,intBz==0);
        hideImgControl(ivXdbz,tvXdbz,intBz==1);
        hideImgControl(ivFxdbz,tvFxdbz,intBz==2);
        hideImgControl(ivQbxq,tvQbxq,intXq==1);
        hideImgControl(iv3gyyn,tv3gyyn,intXq==2);
        hideImgControl(iv6gyyn,tv6gyyn,intXq==3);
        hideImgControl(iv9gyyn,tv9gyyn,intXq==4);
        hideImgControl(iv1nyn,tv1nyn,intXq==5);
        hideImgControl(iv1nys,tv1nys,intXq==6);
        hideImgControl(ivygq,tvygq,intXq==7);
    }

    //select
    private void hideImgControl(View iv, TextView tv,boolean isHide) {
        // Despite the parameter name, true shows the view and uses the highlight text colour;
        // false removes the view from layout and uses the normal colour.
        if (isHide) {
            iv.setVisibility(View.VISIBLE);
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
        }else {
            iv.setVisibility(View.GONE);
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi1));
        }
    }

    /**
     * Builds the listeners for the category picker and result rows. The picker is a cascade:
     * business line, then brand, then class levels 1 to 3, each fetch sending the ids chosen above
     * it. Every list shares listSpfl, and its tag tells noDoubleItemClickListener which list is
     * showing.
     */
    private void initClickListener() {
        // Shows the business-line list, fetching it only when listBusinessLines is null and
        // reusing the cached list otherwise.
        clickYwx = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spflHideControl();
                tvYwx.setBackgroundColor(ContextCompat.getColor(KCCK001.this, R.color.colorBaise));
                tvYwx.setTextColor(ContextCompat.getColor(KCCK001.this, R.color.colorWenziGaoliang));
                // null means never loaded or cleared by the category reset button.
                if (listBusinessLines == null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(
                            API_PARAM_KEY_AUTHORIZED_ORGANIZATION_ID,
                            Util.objectTostring(PreferenceController.getPreferenceZZJGID())
                    );

                    // Only the organisation id from preferences is sent for this first level.
                    SQNet.jinXiaoShangNengXuanZheYeWuXianWithParams(params, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object model) {
                            super.onSuccess(model);
                            listBusinessLines = ((SQModel001) model).getBusiness_lines();
                            llSpflnr.setVisibility(View.VISIBLE);
                            kcck001YwxAdapter = new KCCK001YwxAdapter(KCCK001.this, listBusinessLines);
                            listSpfl.setDivider(new ColorDrawable(ContextCompat.getColor(KCCK001.this, R.color.colorFenGeXian)));
                            listSpfl.setDividerHeight(1);
                            listSpfl.setAdapter(kcck001YwxAdapter);
                            // The same item listener serves every list, so the tag set just below
                            // is what routes the tap.
                            listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                            // Tag "ywx" routes item taps to the business-line branch.
                            listSpfl.setTag("ywx");
                        }
                    });
                } else {
                    // Cached path: rebuilds the adapter over the same list objects, so earlier
                    // selections show again.
                    llSpflnr.setVisibility(View.VISIBLE);
                    kcck001YwxAdapter = new KCCK001YwxAdapter(KCCK001.this, listBusinessLines);
                    listSpfl.setDivider(new ColorDrawable(ContextCompat.getColor(KCCK001.this, R.color.colorFenGeXian)));
                    listSpfl.setDividerHeight(1);
                    listSpfl.setAdapter(kcck001YwxAdapter);
                    listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                    listSpfl.setTag("ywx");
                }
            }
        };
        // Shows the brand list; it requires a selected business line and shows a toast instead
        // when none is.
        clickPp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spflHideControl();
                // selectBusinessLineId returns "" when no line is selected or the list was never
                // loaded.
                if (Util.isNullAndEmptyWithString(selectBusinessLineId())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
                } else {
                    tvPp.setBackgroundColor(ContextCompat.getColor(KCCK001.this, R.color.colorBaise));
                    tvPp.setTextColor(ContextCompat.getColor(KCCK001.this, R.color.colorWenziGaoliang));
                    // listBrands is set to null whenever a business-line row is tapped, so a new
                    // line forces a new fetch.
                    if (listBrands == null) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(
                                API_PARAM_KEY_AUTHORIZED_ORGANIZATION_ID,
                                Util.objectTostring(PreferenceController.getPreferenceZZJGID())
                        );
                        params.put(
                                API_PARAM_KEY_BUSINESS_LINE_ID,
                                selectBusinessLineId()
                        );

                        // Sends the organisation id and the selected business-line id.
                        SQNet.jinXiaoShangNengXuanZheYePinPaiWithParams(params, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object model) {
                                super.onSuccess(model);
                                listBrands = ((SQModel002) model).getBrands();
                                llSpflnr.setVisibility(View.VISIBLE);
                                kcck001PpAdapter = new KCCK001PpAdapter(KCCK001.this, listBrands);
                                listSpfl.setDivider(new ColorDrawable(ContextCompat.getColor(KCCK001.this, R.color.colorFenGeXian)));
                                listSpfl.setDividerHeight(1);
                                listSpfl.setAdapter(kcck001PpAdapter);
                                listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                                listSpfl.setTag("pp");
                            }
                        });
                    } else {
                        llSpflnr.setVisibility(View.VISIBLE);
                        kcck001PpAdapter = new KCCK001PpAdapter(KCCK001.this, listBrands);
                        listSpfl.setDivider(new ColorDrawable(ContextCompat.getColor(KCCK001.this, R.color.colorFenGeXian)));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001PpAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("pp");
                    }
                }
            }
        };
        // Opens the class area; it requires a selected brand. Once open it reshows the list of
        // whichever level header was last expanded, or only the level headers when sdlControlId is
        // 0.
        clickSfl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spflHideControl();
                if (Util.isNullAndEmptyWithString(selectBrandId())) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.PleaseChooseBrand));
                } else {
                    // llSflnr holds the three level headers; spflHideControl hides it again.
                    llSflnr.setVisibility(View.VISIBLE);
                    tvSfl.setBackgroundColor(ContextCompat.getColor(KCCK001.this, R.color.colorBaise));
                    tvSfl.setTextColor(ContextCompat.getColor(KCCK001.this, R.color.colorWenziGaoliang));
                    // Reuses the cached lists without fetching; a level whose list is null here
                    // gets an adapter over null.
                    if (sdlControlId == R.id.rl_fl1) {
                        llSpflnr.setVisibility(View.VISIBLE);
                        kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl1);
                        listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001SflAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("fl1");
                    }
                    if (sdlControlId == R.id.rl_fl2) {
                        llSpflnr.setVisibility(View.VISIBLE);
                        kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl2);
                        listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001SflAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("fl2");
                    }
                    // Level 3 also shows llSflcz and may shrink the list box to fit its rows.
                    if (sdlControlId == R.id.rl_fl3) {
                        llSpflnr.setVisibility(View.VISIBLE);
                        // llSflcz is shown only together with the level-3 list.
                        llSflcz.setVisibility(View.VISIBLE);
                        kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl3);
                        listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001SflAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("fl3");

                        // With fewer than 5 rows the list shrinks to fit, for example 3 rows of 40
                        // px and 2 dividers give 122 px. An empty list is skipped because getView(0) needs a row.
                        // With 5 or more rows the height stays llHeight.
                        if (listspfl3.size()<5&&!listspfl3.isEmpty()) {
                            // The LayoutParams object is changed in place and set again so the new
                            // height is applied; the hide methods later write llHeight back.
                            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)llSpflnr.getLayoutParams();
                            View listItem = kcck001SflAdapter.getView(0, null, listSpfl);
                            listItem.measure(0, 0); // 计算子项View 的宽高,或者，先执行kcck001SflAdapter.notifyDataSetChanged()，然后再执行下就估算listview的高度
                            // Rows times one measured row height, plus one pixel for each gap
                            // between rows, matching the divider height of 1 set above.
                            params.height =listItem.getMeasuredHeight()* listspfl3.size()+listspfl3.size()-1;
                            llSpflnr.setLayoutParams(params);
                        }
                    }
                }
            }
        };
        // Expands or collapses the level-1 list. sflHideControl first collapses any open level;
        // then a tap on a different level expands this one, while a second tap on the same one
        // only clears sdlControlId.
        clickfl1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses first so the previous level's arrow rotates back while sdlControlId
                // still names it.
                sflHideControl();
                // Toggle on sdlControlId, the same rule the headers use with controlId.
                if (sdlControlId != v.getId()) {
                    sdlControlId = v.getId();
                    // Quarter turn marks this level as expanded; sflHideControl turns it back.
                    ivFl1.startAnimation(rotate90);
                    // Cached after the first load; listspfl1 is cleared by a business-line or
                    // brand change and by the category reset.
                    if (listspfl1 == null) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(
                                API_PARAM_KEY_AUTHORIZED_ORGANIZATION_ID,
                                Util.objectTostring(PreferenceController.getPreferenceZZJGID())
                        );
                        params.put(
                                API_PARAM_KEY_BUSINESS_LINE_ID,
                                selectBusinessLineId()
                        );
                        params.put(
                                API_PARAM_KEY_BRAND_ID,
                                selectBrandId()
                        );

                        // Level 1 is fetched with organisation, business-line and brand ids.
                        SQNet.jinXiaoShangNengXuanZeYiJiFenLeiWithParams(params, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object model) {
                                super.onSuccess(model);
                                listspfl1 = ((SQModel008) model).getSpclass();
                                llSpflnr.setVisibility(View.VISIBLE);
                                kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl1);
                                listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                                listSpfl.setDividerHeight(1);
                                listSpfl.setAdapter(kcck001SflAdapter);
                                listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                                listSpfl.setTag("fl1");
                            }
                        });
                    } else {
                        llSpflnr.setVisibility(View.VISIBLE);
                        kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl1);
                        listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001SflAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("fl1");
                    }
                } else {
                    // Same level tapped twice: it stays collapsed.
                    sdlControlId = 0;
                }
            }
        };
        // Same toggle and cache pattern as level 1, for level 2.
        clickfl2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sflHideControl();
                if (sdlControlId != v.getId()) {
                    sdlControlId = v.getId();
                    ivFl2.startAnimation(rotate90);
                    if (listspfl2 == null) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(
                                API_PARAM_KEY_AUTHORIZED_ORGANIZATION_ID,
                                Util.objectTostring(PreferenceController.getPreferenceZZJGID())
                        );
                        params.put(
                                API_PARAM_KEY_BUSINESS_LINE_ID,
                                selectBusinessLineId()
                        );
                        params.put(
                                API_PARAM_KEY_BRAND_ID,
                                selectBrandId()
                        );
                        // The level-1 choice is added as the parent; selectClassId gives "" when
                        // nothing at level 1 is selected.
                        params.put(
                                API_PARAM_KEY_FIRST_CLASS_ID,
                                selectClassId(listspfl1)
                        );

                        SQNet.jinXiaoShangNengXuanZeErJiFenLeiWithParams(params, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object model) {
                                super.onSuccess(model);
                                listspfl2 = ((SQModel008) model).getSpclass();
                                llSpflnr.setVisibility(View.VISIBLE);
                                kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl2);
                                listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                                listSpfl.setDividerHeight(1);
                                listSpfl.setAdapter(kcck001SflAdapter);
                                listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                                listSpfl.setTag("fl2");
                            }
                        });
                    } else {
                        llSpflnr.setVisibility(View.VISIBLE);
                        kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl2);
                        listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001SflAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("fl2");
                    }
                } else {
                    sdlControlId = 0;
                }
            }
        };
        // Same toggle and cache pattern, for level 3, which is also the only level sent in the
        // stock query.
        clickfl3 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sflHideControl();
                if (sdlControlId != v.getId()) {
                    sdlControlId = v.getId();
                    ivFl3.startAnimation(rotate90);
                    if (listspfl3 == null) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(
                                API_PARAM_KEY_AUTHORIZED_ORGANIZATION_ID,
                                Util.objectTostring(PreferenceController.getPreferenceZZJGID())
                        );
                        params.put(
                                API_PARAM_KEY_BUSINESS_LINE_ID,
                                selectBusinessLineId()
                        );
                        params.put(
                                API_PARAM_KEY_BRAND_ID,
                                selectBrandId()
                        );
                        params.put(
                                API_PARAM_KEY_FIRST_CLASS_ID,
                                selectClassId(listspfl1)
                        );
                        // Level 3 needs both parent choices, level 1 and level 2.
                        params.put(
                                API_PARAM_KEY_SECOND_CLASS_ID,
                                selectClassId(listspfl2)
                        );

                        SQNet.jinXiaoShangNengXuanZeSanJiFenLeiWithParams(params, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object model) {
                                super.onSuccess(model);
                                listspfl3 = ((SQModel008) model).getSpclass();
                                llSpflnr.setVisibility(View.VISIBLE);
                                // Shown only for level 3, matching the cached path below and
                                // clickSfl.
                                llSflcz.setVisibility(View.VISIBLE);
                                kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl3);
                                listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                                listSpfl.setDividerHeight(1);
                                listSpfl.setAdapter(kcck001SflAdapter);
                                listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                                listSpfl.setTag("fl3");

                                // Same fit-to-rows shrink as in clickSfl; skipped for an empty
                                // list because getView(0) would have no row to build.
                                if (listspfl3.size()<5&&!listspfl3.isEmpty()) {
                                    LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)llSpflnr.getLayoutParams();
                                    View listItem = kcck001SflAdapter.getView(0, null, listSpfl);
                                    listItem.measure(0, 0); // 计算子项View 的宽高,或者，先执行kcck001SflAdapter.notifyDataSetChanged()，然后再执行下就估算listview的高度
                                    params.height =listItem.getMeasuredHeight()* listspfl3.size()+listspfl3.size()-1;
                                    llSpflnr.setLayoutParams(params);
                                }
                            }
                        });
                    } else {
                        llSpflnr.setVisibility(View.VISIBLE);
                        llSflcz.setVisibility(View.VISIBLE);
                        kcck001SflAdapter = new KCCK001SflAdapter(KCCK001.this, listspfl3);
                        listSpfl.setDivider(new ColorDrawable(Color.WHITE));
                        listSpfl.setDividerHeight(1);
                        listSpfl.setAdapter(kcck001SflAdapter);
                        listSpfl.setOnItemClickListener(noDoubleItemClickListener);
                        listSpfl.setTag("fl3");

                        if (listspfl3.size()<5&&!listspfl3.isEmpty()) {
                            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)llSpflnr.getLayoutParams();
                            View listItem = kcck001SflAdapter.getView(0, null, listSpfl);
                            listItem.measure(0, 0); // 计算子项View 的宽高,或者，先执行kcck001SflAdapter.notifyDataSetChanged()，然后再执行下就估算listview的高度
                            params.height =listItem.getMeasuredHeight()* listspfl3.size()+listspfl3.size()-1;
                            llSpflnr.setLayoutParams(params);
                        }
                    }
                } else {
                    sdlControlId = 0;
                }
            }
        };
        //kcck001_ListView
        kuWeikuan = new NoDoubleClickListener() {
            // Opens the detail layer for a tapped result row.
            @Override
            public void onNoDoubleClick(View v) {
                // Expects the tapped view's tag to be a KCXX; a tag of another type throws
                // ClassCastException, and a null tag throws NullPointerException on the next use.
                KCXX kcxx=(KCXX)v.getTag();
                // Shown before the text is filled; both happen in the same UI pass.
                kcck001Wzkwxx.setVisibility(View.VISIBLE);
                tvKcl.setText(Util.objectTostring(kcxx.getSL()));
                tvKw.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
                tvKw.setText(kcxx.getKWLJ());
                // Both the close control and the layer itself close it; rlTs is given a listener
                // too so taps on it do not fall through to the layer.
                btGb.setOnClickListener(gbkcxx);
                kcck001Wzkwxx.setOnClickListener(gbkcxx);
                // Routes to onClick, where rl_ts has no case, so the tap is consumed and the layer
                // stays open.
                rlTs.setOnClickListener(KCCK001.this);
            }
        };
        // Only hides the layer; the texts stay until the next row tap overwrites them.
        gbkcxx = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                kcck001Wzkwxx.setVisibility(View.GONE);
            }
        };

    }

    /**
     * Parameter names for the category fetches.
     */
    private static final String API_PARAM_KEY_AUTHORIZED_ORGANIZATION_ID = "authorized_organization_id";
    private static final String API_PARAM_KEY_BUSINESS_LINE_ID = "business_line_id";
    private static final String API_PARAM_KEY_BRAND_ID = "brand_id";
    private static final String API_PARAM_KEY_CONTRACT_TYPE = "contract_type";
    private static final String API_PARAM_KEY_FIRST_CLASS_ID = "first_class_id";
    private static final String API_PARAM_KEY_SECOND_CLASS_ID = "second_class_id";
    /**
     * Business lines from the last fetch, or null to force a new one; each item carries its own
     * selected flag.
     */
    private List<business_lines> listBusinessLines;
    private KCCK001YwxAdapter kcck001YwxAdapter;
    /**
     * Brands for the currently selected business line, or null when not loaded or invalidated by a
     * new business-line choice.
     */
    private List<brands> listBrands;
    private KCCK001PpAdapter kcck001PpAdapter;
    /**
     * Class lists for levels 1 to 3; a change at a level nulls every list below it so the next
     * expand refetches with the new parent.
     */
    private List<spclass> listspfl1,listspfl2,listspfl3;
    /**
     * Adapter over whichever class level is showing; item taps call notifyDataSetChanged on it, so
     * it must be the adapter currently set on listSpfl.
     */
    private KCCK001SflAdapter kcck001SflAdapter;
    //筛选列表条目点击
    private NoDoubleItemClickListener noDoubleItemClickListener =new NoDoubleItemClickListener() {
        // The guard filters out a second quick tap before the tag dispatch below.
        @Override
        protected void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            itemClickEvent(parent, view, position, id);
        }

        // Routes by the list's tag and keeps single selection in each list: the tapped item flips,
        // every other item is cleared. Example: items A, B, C with B selected; tap A and A is on,
        // B off; tap A again and none is selected, so the select methods return "".
        private void itemClickEvent(AdapterView<?> parent, View view, int position, long id) {
            // String equals on the tag, so a list with no tag matches no branch and the tap does
            // nothing.
            if ("ywx".equals(parent.getTag())) {
                //选择业务线
                for (int i = 0; i < listBusinessLines.size(); i++) {
                    // Only the tapped position flips; the rest are forced off, so at most one item
                    // stays selected.
                    if (i == position) {
                        listBusinessLines.get(position).setSelect(!listBusinessLines.get(position).getisSelect());
                    } else {
                        listBusinessLines.get(i).setSelect(false);
                    }
                }
                // Brands depend on the business line, so the cached brands are dropped and every
                // class level is cleared.
                listBrands = null;
                // Clears the class levels and their labels; the brand tab is not redrawn here.
                allSflHideControl();
                kcck001YwxAdapter.notifyDataSetChanged();
            } else if ("pp".equals(parent.getTag())) {
                //选择品牌
                for (int i = 0; i < listBrands.size(); i++) {
                    if (i == position) {
                        listBrands.get(position).setSelect(!listBrands.get(position).getisSelect());
                    } else {
                        listBrands.get(i).setSelect(false);
                    }
                }
                // A brand change clears the class levels but keeps the brand list, since it still
                // belongs to the same business line.
                allSflHideControl();
                kcck001PpAdapter.notifyDataSetChanged();
            } else if ("fl1".equals(parent.getTag())) {
                //分类
                String tv = mContext.getResources().getString(R.string.xzflwz);
                // The label falls back to the default text unless the tapped item ends up
                // selected.
                for (int i = 0; i < listspfl1.size(); i++) {
                    if (i == position) {
                        listspfl1.get(position).setSelect(!listspfl1.get(position).getisSelect());
                        // Selecting a level-1 item shows the level-2 header with default text and
                        // hides level 3; deselecting hides both lower headers.
                        if (listspfl1.get(position).getisSelect()) {
                            tv = listspfl1.get(position).getClass_name();
                            rlFl2.setVisibility(View.VISIBLE);
                            rlFl3.setVisibility(View.GONE);
                            tvFl2.setText(mContext.getResources().getString(R.string.xzflwz));
                            tvFl3.setText(mContext.getResources().getString(R.string.xzflwz));
                        } else {
                            rlFl2.setVisibility(View.GONE);
                            rlFl3.setVisibility(View.GONE);
                        }
                    } else {
                        listspfl1.get(i).setSelect(false);
                    }
                }
                // Children of the old choice are dropped so the next expand fetches them for the
                // new parent.
                listspfl2 = null;
                listspfl3 = null;
                tvFl1.setText(tv);
                kcck001SflAdapter.notifyDataSetChanged();
            } else if ("fl2".equals(parent.getTag())) {
                //分类
                String tv = mContext.getResources().getString(R.string.xzflwz);
                // Same as level 1, one step down: selecting shows the level-3 header, deselecting
                // hides it.
                for (int i = 0; i < listspfl2.size(); i++) {
                    if (i == position) {
                        listspfl2.get(position).setSelect(!listspfl2.get(position).getisSelect());
                        if (listspfl2.get(position).getisSelect()) {
                            tv = listspfl2.get(position).getClass_name();
                            rlFl3.setVisibility(View.VISIBLE);
                            tvFl3.setText(mContext.getResources().getString(R.string.xzflwz));
                        } else {
                            rlFl3.setVisibility(View.GONE);
                        }
                    } else {
                        listspfl2.get(i).setSelect(false);
                    }
                }
                // Only level 3 is below level 2, so only it is dropped.
                listspfl3 = null;
                tvFl2.setText(tv);
                kcck001SflAdapter.notifyDataSetChanged();
            } else if ("fl3".equals(parent.getTag())) {
                //分类
                String tv = mContext.getResources().getString(R.string.xzflwz);
                // Level 3 has no children, so only its label changes; its selection feeds SPFLID
                // on the next query.
                for (int i = 0; i < listspfl3.size(); i++) {
                    if (i == position) {
                        listspfl3.get(position).setSelect(!listspfl3.get(position).getisSelect());
                        if (listspfl3.get(position).getisSelect()) {
                            tv = listspfl3.get(position).getClass_name();
                        }
                    } else {
                        listspfl3.get(i).setSelect(false);
                    }
                }
                // The level-3 choice is only sent once a confirm button or another query trigger
                // runs dataDidLoad.
                tvFl3.setText(tv);
                kcck001SflAdapter.notifyDataSetChanged();
            }
        }


    };
    //业务线
    private String selectBusinessLineId() {
        // Returns the id of the first selected business line, or "" when the list is null or
        // nothing is selected; with single selection the first is the only one.
        String str = "";
        if (listBusinessLines != null) {
            for (int i = 0; i < listBusinessLines.size(); i++) {
                if (listBusinessLines.get(i).getisSelect()) {
                    str = Util.objectTostring(listBusinessLines.get(i).getBusiness_line_id());
                    break;
                }
            }
        }
        return str;
    }

    //品牌
    private String selectBrandId() {
        // Same rule for brands: first selected id, or "".
        String s = "";
        if (listBrands != null) {
            for (int i = 0; i < listBrands.size(); i++) {
                if (listBrands.get(i).getisSelect()) {
                    s = Util.objectTostring(listBrands.get(i).getBrand_id());
                    break;
                }
            }
        }
        return s;
    }

    //分类
    private String selectClassId(List<spclass> listspfl) {
        // Same rule for any class level; callers pass listspfl1, 2 or 3, and a null list gives "".
        String s = "";
        if (listspfl != null) {
            for (int i = 0; i < listspfl.size(); i++) {
                if (listspfl.get(i).getisSelect()) {
                    s = Util.objectTostring(listspfl.get(i).getClass_id());
                    break;
                }
            }
        }
        return s;
    }
    /**
     * Collapses the expanded class level: restores the list box height, rotates back only the
     * arrow named by sdlControlId, and hides the list and llSflcz. It leaves sdlControlId
     * unchanged so the caller's toggle test can still compare against it.
     */
    private void sflHideControl() {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)llSpflnr.getLayoutParams();
        params.height=llHeight;
        llSpflnr.setLayoutParams(params);
        // At most one of these matches, since sdlControlId holds a single id.
        if (sdlControlId == R.id.rl_fl1)ivFl1.startAnimation(rotate0);
        if (sdlControlId == R.id.rl_fl2)ivFl2.startAnimation(rotate0);
        if (sdlControlId == R.id.rl_fl3)ivFl3.startAnimation(rotate0);
        // Hiding after the height reset means the next show starts at the full height.
        llSpflnr.setVisibility(View.GONE);
        llSflcz.setVisibility(View.GONE);
    }
    /**
     * Clears every class level: no level expanded, arrows reset by image, cached lists dropped,
     * labels back to default, and only the level-1 header left visible.
     */
    private void allSflHideControl() {
        sdlControlId = 0;
        //外观改变
        ivFl1.setImageResource(R.drawable.shape_black_right);
        // Setting the image again is how the arrows are reset here, rather than through rotate0.
        ivFl2.setImageResource(R.drawable.shape_black_right);
        ivFl3.setImageResource(R.drawable.shape_black_right);
        // Nulling all three forces each level to refetch with the new parent ids.
        listspfl1 = null;
        listspfl2 = null;
        listspfl3 = null;
        tvFl1.setText(mContext.getResources().getString(R.string.xzflwz));
        tvFl2.setText(mContext.getResources().getString(R.string.xzflwz));
        tvFl3.setText(mContext.getResources().getString(R.string.xzflwz));
        // Lower headers appear again only after a choice at the level above.
        rlFl2.setVisibility(View.GONE);
        rlFl3.setVisibility(View.GONE);
    }
    //分类
    private void spflHideControl() {
        // Resets the category panel to its closed look: full list height, list, llSflcz and level
        // headers hidden, and all three tabs back to the unselected colours; selected items are
        // kept.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)llSpflnr.getLayoutParams();
        params.height=llHeight;
        llSpflnr.setLayoutParams(params);

        llSpflnr.setVisibility(View.GONE);
        llSflcz.setVisibility(View.GONE);
        llSflnr.setVisibility(View.GONE);
        //背景颜色
        tvYwx.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFense));
        // Each tab handler calls this first and then colours only its own tab, so exactly one tab
        // looks active.
        tvPp.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFense));
        tvSfl.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFense));
        //字体颜色
        tvYwx.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        tvPp.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi3));
        tvSfl.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi3));
    }

    /**
     * Hides the container and all three panels, rotates back the arrow of the panel named by
     * controlId, and resets all header text colours; it leaves controlId unchanged so callers
     * decide whether it becomes 0 or a new id.
     */
    private void hideControl() {
        llTanChu.setVisibility(View.GONE);
        kcck001Wuquan.setVisibility(View.GONE);
        kcck001Baozhuang.setVisibility(View.GONE);
        kcck001Spfl.setVisibility(View.GONE);
        // Only the open header's arrow turns back; rotating a closed arrow from 180 would make it
        // jump.
        if (R.id.rl_wq==controlId) {
            ivWq.startAnimation(rotate360);
        }
        if (R.id.rl_bz==controlId) {
            ivBz.startAnimation(rotate360);
        }
        if (R.id.rl_spfl==controlId) {
            ivSpfl.startAnimation(rotate360);
        }
        // All three are reset, since only one could be highlighted.
        tvWq.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi1));
        tvBz.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi1));
        tvSpfl.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi1));
    }

    /**
     * On each press, a touch outside the focused text box clears its focus and hides the keyboard;
     * clearing focus fires etChange's listener, which runs the query. Other events go straight to
     * the window and then onTouchEvent, matching the Activity default without onUserInteraction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // May be null when nothing has focus; isShouldHideInput returns false for null, so v
            // is not dereferenced then.
            View v = getCurrentFocus();
            // Only the press is checked, so a drag that starts inside the box and ends outside
            // does not clear focus.
            if (isShouldHideInput(v, ev)) {
                // Clears etWlh itself, and the focus listener then queries and closes panels.
                etWlh.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The press is still passed on, so the tapped view gets it after the focus change.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            // Handled by some view in the window.
            return true;
        }
        // Nothing in the window took it, so the Activity's own handler gets it.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * rectangle; anything else, including null, returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Filled by getLocationInWindow with the left and top of v in window coordinates, the
            // same frame the event coordinates use at this level.
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict bounds: a box at left 20, top 100, 300 wide and 50 high keeps taps with 20 <
            // x < 320 and 100 < y < 150. A tap at (200, 160) is below it and returns true, and a
            // tap exactly at x 20 also counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // Focus on a non-EditText view, or none at all, never hides the keyboard here.
        return false;
    }
}
