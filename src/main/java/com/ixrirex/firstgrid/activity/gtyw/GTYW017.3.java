package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

public class GTYW017 extends BaseActivity implements SurfaceHolder.Callback {

    private BigInteger FPDID;
    private ArrayList<CRKMXB> arrChuKuDanHuiZongList;
    private ArrayList<CRKMXB> arrChuKuDanHuiZongListOrderPickingComplete;
    private ArrayList<CRKDB> arrChuKuDanList;
    private boolean bolInputModel;
    private CameraManager cameraManager;
    private DDB ddb;
    private boolean isCanScanCode;
    private View layout_KWTitle;
    private GTYW017Adapter otherAdapter;
    private GTYW017ShouShuAdapter shouShuAdapter;
    SurfaceView viewCameraArea;
    private int navigationViewHeight = 0;
    private int lyHandMovementHeight = 0;
    private int lyCameraHeight = 0;
    private boolean isUniqueCodeEnable = false;
    private boolean hasUniqueCode = false;
    private boolean haveMJPHQX = false;

    BaseNavigationViewNew navigationView;//导航Title

    LinearLayout layoutTitle;
    LinearLayout btnUniqueCodeScan;//唯一码开关按钮
    FontIconView fontUniqueCodeScan;//唯一码开关小三角
    FGTextView tvUniqueCodeScan;//唯一码开关文字

    RelativeLayout lyHandMovement;//手动输入UI
    FGEditText editCode;//手动输入条形码
    LinearLayout lyBottom;//整个条形码下面Layout
    FGButton btnChangeToHandMovement;//切换到手动输入模式按钮
    FGButton btnChangeToScanCode;//切换到扫码模式按钮

    private ArrayList<GTYW017ItemDetail> itemDetailList = null;
    private ArrayList<GTYW017ItemModel> pickedList = new ArrayList<>();//已经拣货的列表

    public boolean isSendingAction = false;//是否正在执行提交请求

    public void updateSectionTitle(int paramInt){
        // Highlighting needs an Integer tag on layoutTitle. A null tag or any other type leaves
        // the colour unchanged.
        if (layoutTitle.getTag() == null) {
            return;
        }
        if ((layoutTitle.getTag() instanceof Integer)) {
            // The title is highlighted only when the tag equals paramInt. Any other section resets
            // it to the normal text colour.
            if (((Integer)layoutTitle.getTag()).intValue() != paramInt)
            {
                this.layout_KWTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWenzi4));
            }
            else
            {
                this.layout_KWTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWenziGaoliang));
            }
        }
    }

    public void onBtnRightClicked(View paramView) {
        super.onBtnRightClicked(paramView);
        gotoOrderDetail();
    }

    private void setClickListener() {
        this.navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            public void onBackClick() {
                // Back does not close the screen directly. It goes through sendOrderOperateAction
                // first.
                sendOrderOperateAction();
            }

            public void onRightClick() {
                // Ignores taps while a submit request is in flight, so the order cannot be sent
                // twice.
                if (isSendingAction) {
                    return;
                }
                // Modules 10013 and 10193 keep their picked data in otherAdapter and all other
                // modules in shouShuAdapter. This split must match initDataForIntent and the
                // scan-mode title code.
                if (("10013".equals(UserInfoManager.getInstance().yWMKID()))
                        || ("10193".equals(UserInfoManager.getInstance().yWMKID()))) {
                    if (GTYW017.this.otherAdapter != null) {
                        // An empty picked list, or an adapter that is not yet created, only shows
                        // a toast and never opens the detail screen.
                        if (GTYW017.this.otherAdapter.getPickedList().size() != 0) {
                            boolean isAllZero = true;
                            for (GTYW017ItemDetail detail : itemDetailList) {
                                for (GTYW017ItemModel model : detail.getDetail()) {
                                    // When haveMJPHQX is set, a sterilized item (Is_sterilization
                                    // "1") may pass only if its ZDPH and WZDPH sterilization
                                    // quantities add up exactly to YJSL. The first mismatch stops
                                    // the whole submit.
                                    if (haveMJPHQX && Util.objectTostring(model.getJHTJDB().getIs_sterilization()).equals("1")) {
                                        long yjhsl = model.getYJSL();
                                        long sterilzationSL = 0;
                                        if (model.getJHTJDB().getSterilization_number_zdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_zdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (model.getJHTJDB().getSterilization_number_wzdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_wzdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (sterilzationSL != yjhsl) {
                                            ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch));
                                            return;
                                        }
                                    }
                                    // kyhSL is the smaller of KJSL and WJSL. The scan stops at the
                                    // first item where it is non-zero, so items after that one
                                    // never reach the sterilization check.
                                    long kyhSL = model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL();
                                    if (0 != kyhSL) {
                                        isAllZero = false;
                                        break;
                                    }
                                }
                                if (!isAllZero) {
                                    break;
                                }
                            }

                            // If any item still has a non-zero pickable quantity, the user must
                            // confirm through the "warning" dialog first. If every item is zero,
                            // the flow goes straight to the detail screen.
                            if (!isAllZero) {

                                BasicDialogFragment dialog = getDialog();
                                dialog.setMessage(Util.objectTostring(getString(R.string.shifoushengchengchukudan)));
                                dialog.setBtnLeftAttr(Util.objectTostring(getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                                dialog.setBtnRightAttr(Util.objectTostring(getString(R.string.sure)), View.VISIBLE, ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
                                showDialog(dialog,"warning");
                                return;
                            }
                            gotoOrderDetail();
                        } else {
                            ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                            return;
                        }
                    } else {
                        ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                        return;
                    }
                } else {
                    // This branch repeats the validation above against shouShuAdapter's picked
                    // list.
                    if (GTYW017.this.shouShuAdapter != null) {
                        if (GTYW017.this.shouShuAdapter.getPickedList().size() != 0) {
                            boolean isAllZero = true;
                            for (GTYW017ItemDetail detail : itemDetailList) {
                                for (GTYW017ItemModel model : detail.getDetail()) {
                                    if (haveMJPHQX && Util.objectTostring(model.getJHTJDB().getIs_sterilization()).equals("1")) {
                                        long yjhsl = model.getYJSL();
                                        long sterilzationSL = 0;
                                        if (model.getJHTJDB().getSterilization_number_zdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_zdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (model.getJHTJDB().getSterilization_number_wzdph() != null) {
                                            for (SterilizationNumber sn : model.getJHTJDB().getSterilization_number_wzdph()) {
                                                sterilzationSL = sterilzationSL + sn.getQty();
                                            }
                                        }
                                        if (sterilzationSL != yjhsl) {
                                            ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch));
                                            return;
                                        }
                                    }
                                    long kyhSL = model.getKJSL() > model.getWJSL() ? model.getWJSL() : model.getKJSL();
                                    if (0 != kyhSL) {
                                        isAllZero = false;
                                        break;
                                    }
                                }
                                if (!isAllZero) {
                                    break;
                                }
                            }

                            if (!isAllZero) {

                                BasicDialogFragment dialog = getDialog();
                                dialog.setMessage(Util.objectTostring(getString(R.string.shifoushengchengchukudan)));
                                dialog.setBtnLeftAttr(Util.objectTostring(getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                                dialog.setBtnRightAttr(Util.objectTostring(getString(R.string.sure)), View.VISIBLE,  ContextCompat.getColor(GTYW017.this, R.color.colorWenziGaoliang));
                                showDialog(dialog,"warning");
                                return;
                            }
                            gotoOrderDetail();
                        } else {
                            ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                            return;
                        }
                    } else {
                        ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
                        return;
                    }
                }
            }
        });

        this.btnChangeToHandMovement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bolInputModel)
                {
                    navigationView.setStrTitle(Util.objectTostring(getString(R.string.shoudongrulujianhuo)));

                    // The manual-input layer slides down by the navigation and input heights, and
                    // the bottom area shifts by the input height minus the camera height.
                    // setFillAfter keeps both views at their end positions.
                    Animation animationHandMoveLayer = new TranslateAnimation(0, 0, 0, navigationViewHeight + lyHandMovementHeight);
                    animationHandMoveLayer.setDuration(500);
                    animationHandMoveLayer.setRepeatCount(0);
                    animationHandMoveLayer.setFillAfter(true);
                    lyHandMovement.startAnimation(animationHandMoveLayer);

                    Animation animationBottom = new TranslateAnimation(0, 0, 0, lyHandMovementHeight - lyCameraHeight);
                    animationBottom.setDuration(500);
                    animationBottom.setRepeatCount(0);
                    animationBottom.setFillAfter(true);
                    lyBottom.startAnimation(animationBottom);
                    // The mode switch is completed by modelChanegAnimationListener when the bottom
                    // animation finishes. Scanning is turned off at once, though, so no code is
                    // read during the slide.
                    animationBottom.setAnimationListener(modelChanegAnimationListener);

                    isCanScanCode = false;
                }
            }
        });

        this.btnChangeToScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bolInputModel)
                {
                    if (("10013".equals(UserInfoManager.getInstance().yWMKID()))
                            || ("10193".equals(UserInfoManager.getInstance().yWMKID()))) {
                        if (GTYW017.this.otherAdapter != null) {
                            GTYW017Adapter.SelectKWItemTag kwTag = otherAdapter.getSelectKWItem();
                            // The title uses the first detail of the selected location for the
                            // warehouse and location names, so every GTYW017ItemDetail must hold
                            // at least one item.
                            String strKWName = itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();

                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), strKWName));
                        }
                    } else {
                        if (GTYW017.this.shouShuAdapter != null) {
                            GTYW017Adapter.SelectKWItemTag kwTag = shouShuAdapter.getSelectKWItem();
                            String strKWName = itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getCKMC() + " " + itemDetailList.get(kwTag.getPosition()).getDetail().get(0).getJHTJDB().getKWMC();

                            navigationView.setStrTitle(String.format(Util.objectTostring(getString(R.string.zhengzaiduiXXXjianhuo)), strKWName));
                        }
                    }

                    // These offsets are the exact negatives of those in the manual-input switch,
                    // which moves both views back to where they started.
                    Animation animationHandMoveLayer = new TranslateAnimation(0, 0, 0, -lyHandMovementHeight - navigationViewHeight);
                    animationHandMoveLayer.setDuration(500);
                    animationHandMoveLayer.setRepeatCount(0);
                    animationHandMoveLayer.setFillAfter(true);
                    lyHandMovement.startAnimation(animationHandMoveLayer);

                    Animation animationBottom = new TranslateAnimation(0, 0, 0, lyCameraHeight - lyHandMovementHeight);
                    animationBottom.setDuration(500);
                    animationBottom.setRepeatCount(0);
                    animationBottom.setFillAfter(true);
                    lyBottom.startAnimation(animationBottom);
                    animationBottom.setAnimationListener(modelChanegAnimationListener);

                    //收起输入法
                    hideSoftInputWindow();
                }
            }
        });

        editCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    handled = true;
                    hideSoftInputWindow();
                    if (editCode.getText().toString().isEmpty())
                    {
                        ToastUtil.showToast(R.string.tiaomashuzhibunengweikong);
                    } else {
                        // The field is disabled before the lookup, so a second Done cannot resend
                        // the same code. Empty input never reaches scanCodeForAPI.
                        editCode.setEnabled(false);
                        scanCodeForAPI(editCode.getText().toString());
                    }
                }
                // Returning true consumes only the Done action. Other IME actions fall through to
                // the default handling.
                return handled;
            }
        });

        View.OnClickListener uniqueCodeScanListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles unique-code scanning. The indicator is pale (#F8F8F8) when off and uses
                // the highlight colour when on.
                if (isUniqueCodeEnable) {
                    //关闭唯一码扫描
                    isUniqueCodeEnable = false;
                    fontUniqueCodeScan.setTextColor(Color.parseColor("#F8F8F8"));
                    tvUniqueCodeScan.setTextColor(Color.parseColor("#F8F8F8"));
                } else {
                    //打开唯一码扫描
                    isUniqueCodeEnable = true;
                    fontUniqueCodeScan.setTextColor(GTYW017.this.getResources().getColor(R.color.colorWenziGaoliang));
                    tvUniqueCodeScan.setTextColor(GTYW017.this.getResources().getColor(R.color.colorWenziGaoliang));
                }
            }
        };

        this.btnUniqueCodeScan.setOnClickListener(uniqueCodeScanListener);

        //相机聚焦功能
        viewCameraArea.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tapping the preview triggers autofocus, but only once the camera manager exists.
                if (cameraManager != null)
                {
                    cameraManager.doAutoFocus();
                }
            }
        });
    }
    
    private void gotoOrderDetail()
    {
        // This must run before the bundle is filled, because it rebuilds
        // arrChuKuDanHuiZongListOrderPickingComplete, which goes into the bundle below.
        ArrayList<GTYW017ItemModel> pickedList = initDataForIntent();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable("ChuKuDanList", this.arrChuKuDanList);
        bundle.putSerializable("ChuKuDanHuiZongList", this.arrChuKuDanHuiZongListOrderPickingComplete);
        bundle.putSerializable("arrPickedJHTJDB", pickedList);
        bundle.putSerializable("arrAllJHTJDB", itemDetailList);

        // Module IDs other than 10013, 10193 and 10016 leave this intent without a target class.
        // FPDID must be non-null by the time toString is called.
        Intent intent = new Intent();

        if ("10013".equals(UserInfoManager.getInstance().yWMKID()))
        {
            intent = new Intent(GTYW017.this, BHCK002.class);
        }
        else if ("10193".equals(UserInfoManager.getInstance().yWMKID()))
        {
            intent = new Intent(GTYW017.this, TBCK002.class);
        }
        else if ("10016".equals(UserInfoManager.getInstance().yWMKID()))
        {
            intent = new Intent(GTYW017.this, SSPH002.class);
        }
        intent.putExtras(bundle);
        intent.putExtra("FPFPDID", FPDID.toString());
        intent.putExtra("hasUniqueCode", hasUniqueCode);

        startActivity(intent);
    }

    private ArrayList<GTYW017ItemModel> initDataForIntent()
    {
        ArrayList<GTYW017ItemModel> pickedList;
        //取出已拣货列表，按商品和批号汇总拣货数量
        if (!"10013".equals(UserInfoManager.getInstance().yWMKID())
                && !"10193".equals(UserInfoManager.getInstance().yWMKID())) {
            pickedList = GTYW017.this.shouShuAdapter.getPickedList();
        } else {
            pickedList = GTYW017.this.otherAdapter.getPickedList();
        }

        // The summary list is rebuilt from scratch on every call, so earlier results never
        // accumulate. Callers must run this before reading
        // arrChuKuDanHuiZongListOrderPickingComplete.
        arrChuKuDanHuiZongListOrderPickingComplete = new ArrayList<>();

        for (int i = 0; i < pickedList.size(); i++){
            CRKMXB crkmxb = new CRKMXB();
            crkmxb.setSPBH(pickedList.get(i).getJHTJDB().getSPBH());
            crkmxb.setSPID(pickedList.get(i).getJHTJDB().getSPID());
            if (pickedList.get(i).isZDPH())
            {
                crkmxb.setSPPHID(pickedList.get(i).getJHTJDB().getSPPHID());
            }
            crkmxb.setYJHSL(pickedList.get(i).getYJSL());
            crkmxb.setSPLX(pickedList.get(i).getJHTJDB().getSPLX());
            crkmxb.setPPMC(pickedList.get(i).getJHTJDB().getPPMC());

            boolean bolNeedAdd = true;
            for (CRKMXB crkmxbIn : arrChuKuDanHuiZongListOrderPickingComplete){
                // Picked rows are merged by SPID plus SPPHID. SPPHID is filled only for ZDPH rows,
                // so every non-ZDPH pick of one SPID lands in a single row. For example, picks of
                // 3 and 2 for the same SPID with no batch give one row with YJHSL 5.
                if (Util.objectTostring(crkmxbIn.getSPID()).equals(Util.objectTostring(crkmxb.getSPID())) &&
                        ((crkmxbIn.getSPPHID() == null && crkmxb.getSPPHID() == null) || (Util.objectTostring(crkmxbIn.getSPPHID()).equals(Util.objectTostring(crkmxb.getSPPHID()))))){
                    crkmxbIn.setYJHSL(crkmxbIn.getYJHSL() + crkmxb.getYJHSL().intValue());
                    bolNeedAdd = false;
                    break;
                }
            }

            if (bolNeedAdd)
            {
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }

        //计算出需要发放的数量
        for (CRKMXB crkmxb : arrChuKuDanHuiZongList) {
            boolean bolIsExist = false;
            Iterator<CRKMXB> crkmxbIterator = arrChuKuDanHuiZongListOrderPickingComplete.iterator();
            while (crkmxbIterator.hasNext()) {
                CRKMXB crkmxbIn = crkmxbIterator.next();
                // Pairs each order summary row with the picked row that has the same SPID and the
                // same SPPHID, where two null SPPHIDs also count as equal. On a match, YJHSL
                // becomes the order's earlier picked quantity plus the quantity picked now, and
                // WPHSL is what remains. For example, FPSL 10, earlier YJHSL 4 and picked now 5
                // give YJHSL 9 and WPHSL 1.
                if ((crkmxb.getSPID().equals(crkmxbIn.getSPID()))
                        && ((crkmxb.getSPPHID() == null && crkmxbIn.getSPPHID() == null) || Util.objectTostring(crkmxb.getSPPHID()).equals(Util.objectTostring(crkmxbIn.getSPPHID())))) {
                    bolIsExist = true;

                    crkmxbIn.setSPMS(crkmxb.getSPMS());
                    crkmxbIn.setSPMC(crkmxb.getSPMC());
                    crkmxbIn.setDFHSL(crkmxb.getDFHSL());
                    crkmxbIn.setYJHSL(new Long(Util.longTozero(crkmxb.getYJHSL()) + Util.longTozero(crkmxbIn.getYJHSL())));
                    if(crkmxb.getFPSL() != null)
                    {
                        crkmxbIn.setFPSL(crkmxb.getFPSL());
                        crkmxbIn.setWPHSL(crkmxbIn.getFPSL().longValue() - crkmxbIn.getYJHSL().longValue());
                    }
                    else
                    {
                        // When FPSL is null, DGSL stands in for both FPSL and the remainder base.
                        // With DGSL 8 and YJHSL 9, WPHSL comes out as -1, because nothing here
                        // clamps it at zero.
                        crkmxbIn.setFPSL(new BigInteger(String.valueOf(crkmxb.getDGSL())));
                        crkmxbIn.setWPHSL(crkmxb.getDGSL() - crkmxbIn.getYJHSL().longValue());
                    }

                    crkmxbIn.setYFHSL(crkmxb.getYFHSL());
                    break;
                }
            }
            // Order rows with nothing picked in this session are appended unchanged, so the next
            // screen receives the whole order, not only the picked rows.
            if (!bolIsExist) {
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }
        return pickedList;
    }
}
