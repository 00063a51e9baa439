/*
 * Collects one credential photo per labelled button during user registration, then uploads the
 * photos and submits them for verification. The MultipleOrSingle extra selects a two-photo or a
 * four-photo layout. Tapping a label either reopens ZCDL006 with the stored file, when that label
 * already has one, or shows a popup offering the album or ZCDL006. Each result returns through
 * onActivityResult and is recorded in mapCredentialsImages as label → file path; btnSelectNow
 * links the tap to its result. Once the map holds the required count, the identification button
 * shows an overlay, creates the organisation, uploads each file one after another, submits the
 * collected records and opens ZCDL007; any failure removes the overlay.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.WJFWNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.WJFWModel001;
import com.ixrirex.firstgrid.model.ZZJGModel001;
import com.ixrirex.firstgrid.model.tablemodel.WDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.TakePhotoPopupWindow;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *         作用：用户注册上传认证图片
 */

public class ZCDL005 extends BaseActivity {
    /**
     * Kept so the anonymous listeners below can reach the activity, since inside them `this` is
     * the listener.
     */
    private Context context = this;
    private FGButton btnMultiLeft, btnMultiRight, btnSingLeleftTop, btnSingleLeftBottom, btnSingleRightTop, btnSingleRightBottom, btnIdentification, btnSelectNow;
    private RelativeLayout lyMulti, lySingle, lyMain;
    private TakePhotoPopupWindow takePhotoPopWin;
    /**
     * True selects the two-photo layout and count; false, the default, selects four.
     */
    private boolean isMultipleOrSingle;
    private FGTextView txtExplain;
    /**
     * Key is a button's text with line breaks stripped, value is an absolute file path. One entry
     * per label, so a retake or re-pick replaces the earlier entry instead of adding one.
     */
    private Map<String, String> mapCredentialsImages;
    /**
     * Filled with one record per successful upload; its size is what ends the upload chain in
     * upLoadImage.
     */
    private List<WDB> listWDB;
    /**
     * listImageName and listImagePath are parallel queues built from the map; upLoadImage always
     * works on index 0 and removes it after a success.
     */
    List<String> listImageName;
    List<String> listImagePath;
    /**
     * Set once in initViewLoad from the mode, and compared with both the map size and listWDB's
     * size.
     */
    private int sumUploadImagesCount;
    private RelativeLayout lyWaitBackgroundView;
    private FGImageView imgViewWait;

    /**
     * Request code for the album result, whose Intent carries the picked content Uri.
     */
    private final static int PICKPTHOH_REQUESTCODE = 0;//打开相册
    /**
     * Request code for ZCDL006; it is also passed to the storage permission request in
     * initViewLoad.
     */
    private final static int TAKETHOH_REQUESTCODE =1;//打开相机
    private final static int DUOZHENGHEYI =2;//多证合一需要上传的图片数
    private final static int NOT_DUOZHENGHEYI =4;//非多证合一需要上传的图片数
    /**
     * Extra keys used both when sending to ZCDL006 and when reading its result.
     */
    private final static String FILE_PATH = "FilePath";
    private final static String FILE_NAME = "FileName";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zcdl005);
        initViewLoad();
    }

    /**
     * 作用：初始化加载视图
     */
    private void initViewLoad() {
        // Asks for storage access up front; compressImage checks the permission again before it
        // writes.
        Util.checkStoragePermission(this,TAKETHOH_REQUESTCODE); // 获取sd卡读写权限
        getIntentValues();
        getViewById();
        // Must run after getViewById, which hides both layouts; only the layout for the chosen
        // mode is shown again here.
        if (isMultipleOrSingle) {
            sumUploadImagesCount = DUOZHENGHEYI;
            txtExplain.setText(getString(R.string.zcdl005explainmulti));
            lyMulti.setVisibility(View.VISIBLE);
        } else {
            sumUploadImagesCount = NOT_DUOZHENGHEYI;
            txtExplain.setText(getString(R.string.zcdl005explainsingle));
            lySingle.setVisibility(View.VISIBLE);
        }
        setOnClickListens();
        mapCredentialsImages = new HashMap<>();
    }

    /**
     * 作用：获取传递过来的值
     */
    private void getIntentValues() {
        // When the extra is missing, the screen stays in four-photo mode.
        isMultipleOrSingle = false;
        if (getIntent().hasExtra("MultipleOrSingle")) {
            isMultipleOrSingle = getIntent().getBooleanExtra("MultipleOrSingle", false);
        }
    }

    /**
     * 作用：获取视图
     */
    private void getViewById() {
        txtExplain = (FGTextView) findViewById(R.id.txt_explain);
        txtExplain.setAutoPPP(ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP);
        lyMain = (RelativeLayout) findViewById(R.id.ly_main);
        lyMulti = (RelativeLayout) findViewById(R.id.ly_multi);
        lyMulti.setVisibility(View.GONE);
        lySingle = (RelativeLayout) findViewById(R.id.ly_single);
        lySingle.setVisibility(View.GONE);
        btnMultiLeft = (FGButton) findViewById(R.id.btn_multileft);
        btnMultiRight = (FGButton) findViewById(R.id.btn_multiright);
        btnSingLeleftTop = (FGButton) findViewById(R.id.btn_singlelefttop);
        btnSingleLeftBottom = (FGButton) findViewById(R.id.btn_singleleftbottom);
        btnSingleRightTop = (FGButton) findViewById(R.id.btn_singlerighttop);
        btnSingleRightBottom = (FGButton) findViewById(R.id.btn_singlerightbottom);
        btnIdentification = (FGButton) findViewById(R.id.btn_identification);
        // Starts disabled and greyed out; getPicFromPhotoAlbumOrCamera enables it only when the
        // map reaches the required count.
        btnIdentification.setEnabled(false);
        btnIdentification.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWenzi4));
        btnIdentification.setTextColor(ContextCompat.getColor(this, R.color.colorWenzi3));
    }

    /**
     * 作用：设置控件的点击监听事件
     */
    private void setOnClickListens() {
        btnMultiLeft.setOnClickListener(takePhotoOnClickListener); // 拍摄或者上传多证合一
        btnMultiRight.setOnClickListener(takePhotoOnClickListener);
        btnSingLeleftTop.setOnClickListener(takePhotoOnClickListener); // 拍摄或者上传单证合一
        btnSingleLeftBottom.setOnClickListener(takePhotoOnClickListener);
        btnSingleRightTop.setOnClickListener(takePhotoOnClickListener);
        btnSingleRightBottom.setOnClickListener(takePhotoOnClickListener);
        btnIdentification.setOnClickListener(upLoadPhotoForIdentificationOnClickListener); // 认证上传证照
    }

    /**
     * 按钮点击监听器
     */
    View.OnClickListener takePhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Remembered so the later activity result can be tied to this label; it is cleared
            // after each handled result.
            btnSelectNow = (FGButton) v;
            // Labels can wrap, so line breaks are removed to form the map key, e.g. text "A\nB"
            // gives key "AB". openCamera and getPicFromPhotoAlbumOrCamera use the same
            // normalisation, so keys match.
            String nowSelectPic = Util.objectTostring(btnSelectNow.getText()).replace("\n", "");
            boolean isTakePic = false;
            // A key lookup: a label that already has a file goes straight to a retake, and any
            // other label gets the choice popup.
            for (String key : mapCredentialsImages.keySet()) { // 这里是确认是否已经存在这张证照的照片，若存在就直接调打开相机并把路径给相机，否则弹框选择相机和相册
                if (key.equals(nowSelectPic)) {
                    isTakePic = true;
                    break;
                }
            }
            if (isTakePic) {
                openCamera(btnSelectNow, true);
            } else {
                showPopFormBottom();
            }
        }
    };

    /**
     * 显示底部弹框
     */
    public void showPopFormBottom() {
        // A new popup is built on every tap and kept in the field so its listener can dismiss it.
        takePhotoPopWin = new TakePhotoPopupWindow(this, onClickListener);
        //显示窗口
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ly_main), Gravity.CENTER, 0, 0);
    }

    /**
     * 作用：弹框点击监听事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_pickfromphotoalbum:// 从相册选择照片
                    // 打开手机中的相册
                    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // 打开系统自带的图库app的类
                    innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    innerIntent.setType("image/*");
                    startActivityForResult(innerIntent, PICKPTHOH_REQUESTCODE);
                    break;
                case R.id.btn_takephotobycamera:// 相机摄取
                    openCamera(btnSelectNow,false); // 调用打开相机并获取图片等操作
                    break;
                default:
                    break;
            }
            // Runs for every popup click, including unknown ids.
            takePhotoPopWin.dismiss(); // 隐藏弹框
        }
    };

    /**
     * 作用：打开拍照页面，重拍时把已有的图片路径一并传过去
     */
    private void openCamera(FGButton nowSelectBtn,boolean isReShoot) {
        // Uses the same label normalisation as the click listener. On a retake, the label and its
        // stored path are sent; if no entry matches, nothing is started.
        String nowSelectPic = Util.objectTostring(nowSelectBtn.getText()).replace("\n", "");
        if (isReShoot) {
            for (Map.Entry<String, String> entry : mapCredentialsImages.entrySet()) {
                if (entry.getKey().equals(nowSelectPic)) {
                    Intent intent = new Intent(ZCDL005.this, ZCDL006.class);
                    intent.putExtra(FILE_NAME, nowSelectPic);
                    intent.putExtra(FILE_PATH, entry.getValue());
                    startActivityForResult(intent, TAKETHOH_REQUESTCODE);
                    break;
                }
            }
        } else {
            // A first shot sends only the label; the returned FILE_PATH extra supplies the path.
            Intent intent = new Intent(ZCDL005.this, ZCDL006.class);
            intent.putExtra(FILE_NAME, nowSelectPic);
            startActivityForResult(intent, TAKETHOH_REQUESTCODE);
        }
    }

    /**
     * 作用：活动跳转返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, and btnSelectNow stays set in that case.
        if (resultCode == RESULT_OK && data != null) {
            getPicFromPhotoAlbumOrCamera(data, requestCode);
        }
    }

    /**
     * 作用：获取相册或者相机中获取图片并显示
     */
    private void getPicFromPhotoAlbumOrCamera(Intent intentData, int requestCode) {
        Bitmap bitmap;
        // Without a pending button, the result cannot be assigned to a label.
        if (btnSelectNow == null) {
            return;
        }
        String nowSelectPic = Util.objectTostring(btnSelectNow.getText()).replace("\n", "");
        if (requestCode == PICKPTHOH_REQUESTCODE) { // 从相册返回的数据
            bitmap = Util.getBitmapFormUri(this, intentData.getData());
            if (bitmap != null) {
                String filePathFromMap = mapCredentialsImages.get(nowSelectPic);
                // Reusing the stored file's name makes a re-pick overwrite the same file. A first
                // pick gets label + millis + ".webp", e.g. label "X" at 1700000000000 gives
                // "X1700000000000.webp".
                String fileName = filePathFromMap == null ? nowSelectPic + System.currentTimeMillis() + ".webp" : new File(filePathFromMap).getName();
                // compressImage writes the file and adds the map entry itself. If permission is
                // missing or writing fails, the map is unchanged and the button below stays
                // unmarked.
                compressImage(null, fileName, nowSelectPic, bitmap);
            } else {
                ToastUtil.showToast(getString(R.string.zcdl005zhaopianhuoqushibai));
            }
        } else if (requestCode == TAKETHOH_REQUESTCODE) { // 拍照返回
            // A camera result counts only if ZCDL006 returned a path.
            if (intentData.hasExtra(FILE_PATH)) {
                String pathName = intentData.getStringExtra(FILE_PATH);
                mapCredentialsImages.put(nowSelectPic, pathName);
            }
        }
        // The button is marked as uploaded only when its label really has a file.
        if (mapCredentialsImages.containsKey(nowSelectPic)) {
            btnSelectNow.setBackgroundResource(R.drawable.btn_dlzc_ysc);
            btnSelectNow.setTextColor(Color.WHITE);
        }
        btnSelectNow = null;
        // The required count is checked after every result. Nothing in this class disables the
        // button again once it has been enabled.
        boolean isArriveMaxCount = isMultipleOrSingle ? mapCredentialsImages.size() == DUOZHENGHEYI : mapCredentialsImages.size() == NOT_DUOZHENGHEYI;
        if (isArriveMaxCount) {
            btnIdentification.setBackgroundColor(ContextCompat.getColor(ZCDL005.this, R.color.colorWenziGaoliang));
            btnIdentification.setTextColor(Color.WHITE);
            btnIdentification.setEnabled(true);
        }
    }

    /**
     * 认证拍摄或者上传图片
     */
    View.OnClickListener upLoadPhotoForIdentificationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The overlay goes up before the request so that the form cannot be touched while the
            // chain runs.
            addWaitAnim();
            createZzjg();
        }

        /**
         * 作用：添加等待动画
         */
        private void addWaitAnim() {
            // The image starts just below the screen (topMargin = screen height) and slides up by
            // height minus 68dp in 600 ms. At 1920 px high and 68dp = 204 px, it moves by -1716
            // and ends 204 px from the top.
            imgViewWait = new FGImageView(context);
            imgViewWait.setBackgroundResource(R.drawable.uploadwaitanim);
            RelativeLayout.LayoutParams layoutParamsZrs = new RelativeLayout.LayoutParams(Util.dp2px(80), Util.dp2px(96));
            // Centers the 80dp-wide image: at 1080 px wide with 80dp = 240 px, each side margin is
            // (1080 - 240) / 2 = 420.
            layoutParamsZrs.leftMargin = (context.getResources().getDisplayMetrics().widthPixels - Util.dp2px(80)) / 2;
            layoutParamsZrs.topMargin = context.getResources().getDisplayMetrics().heightPixels;
            layoutParamsZrs.rightMargin = (context.getResources().getDisplayMetrics().widthPixels - Util.dp2px(80)) / 2;
            layoutParamsZrs.bottomMargin = 0;
            imgViewWait.setLayoutParams(layoutParamsZrs);
            Animation animation = new TranslateAnimation(0, 0, 0, -(context.getResources().getDisplayMetrics().heightPixels - Util.dp2px(68)));
            animation.setDuration(600);
            animation.setRepeatCount(0);
            imgViewWait.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (imgViewWait == null) {
                        return; // an answer within the 600 ms already removed the wait
                    }
                    // A TranslateAnimation moves only the drawing, not the layout. After clearing
                    // it, the view is laid out again at 68dp so it stays where the slide ended.
                    imgViewWait.clearAnimation();
                    // The cast relies on R.drawable.uploadwaitanim being a frame animation; its
                    // frames start once the slide is over.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) imgViewWait.getBackground();
                    animationDrawable.start();
                    RelativeLayout.LayoutParams layoutParamsZrs = new RelativeLayout.LayoutParams(Util.dp2px(80), Util.dp2px(96));
                    layoutParamsZrs.leftMargin = (context.getResources().getDisplayMetrics().widthPixels - Util.dp2px(80)) / 2;
                    layoutParamsZrs.topMargin = Util.dp2px(68);
                    layoutParamsZrs.rightMargin = (context.getResources().getDisplayMetrics().widthPixels - Util.dp2px(80)) / 2;
                    layoutParamsZrs.bottomMargin = 0;
                    imgViewWait.setLayoutParams(layoutParamsZrs);
                }
            });
            // A clickable full-screen layer with a translucent black fill swallows touches meant
            // for the form. -1, -1 are MATCH_PARENT for both sizes.
            lyWaitBackgroundView = new RelativeLayout(context);
            lyWaitBackgroundView.setClickable(true);
            lyWaitBackgroundView.setBackgroundColor(0x5F000000);
            lyWaitBackgroundView.addView(imgViewWait);
            lyMain.addView(lyWaitBackgroundView, -1, -1);
        }

        /**
         * 作用：创建组织机构，成功后依次上传证照图片
         */
        private void createZzjg() {
            ZZJGNet.jiGouChuangJianWithParams(new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // 本地化组织机构id
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "ZZJGID",((ZZJGModel001) data).getZZJGB().getGUID());
                    // The lists are rebuilt on every press, so a retry after a failure starts the
                    // uploads from scratch. The map is a HashMap, so upload order is not defined.
                    listWDB = new ArrayList<>();
                    listImageName = new ArrayList<>();
                    listImagePath = new ArrayList<>();
                    Iterator iterator = mapCredentialsImages.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        listImageName.add((String) entry.getKey());
                        listImagePath.add((String) entry.getValue());
                    }
                    upLoadImage();
                }
                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    removeWaitAnim();
                }
            });
        }
    };

    /**
     * 作用：图片认证上传
     */
    private void upLoadImage() {
        // Each success removes the head and calls this method again. With four photos, listWDB
        // grows 0→1→2→3→4 and then the else branch submits.
        if (listWDB.size() != sumUploadImagesCount) { // 还没有上传完图片
            WDB wdb = new WDB();
            // The request names the record after the label, but the stored copy is renamed to the
            // file name in onSuccess.
            wdb.setWDMC(listImageName.get(0));
            wdb.setSSJXSID(Util.objectTostring(UserInfoManager.getInstance().zzjgId()));
            wdb.setCJR(UserInfoManager.getInstance().yhid());
            final Map wdbHashMap = new HashMap<>();
            wdbHashMap.put("WDB", wdb);
            // The uploaded file is sent under the last segment of its path, e.g.
            // "/…/temp/X170….webp" gives "X170….webp".
            final String strFileName = new File(listImagePath.get(0)).getName();
            WJFWNet.wenJianShangChuanWithParams(wdbHashMap, listImagePath.get(0), strFileName, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    WDB wdb = ((WJFWModel001) data).getWDB();
                    wdb.setWDMC(strFileName);
                    listWDB.add(wdb);
                    listImageName.remove(0);
                    listImagePath.remove(0);
                    upLoadImage();
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // A failed upload stops the chain here. The identification button stays
                    // enabled, so pressing it again creates the organisation again.
                    removeWaitAnim();
                }
            });
        } else {
            // All records collected in listWDB are converted to a dictionary and submitted in one
            // call.
            ZZJGNet.jiGouRenZhengWithParams(Util.modelToDictionaryWithModelName(listWDB, true), new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // On success the next screen opens; the overlay is not removed on this path.
                    Intent intent = new Intent(ZCDL005.this, ZCDL007.class);
                    startActivity(intent);
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    removeWaitAnim();
                }
            });
        }
    }

    /**
     * @param inputFile     ：输出图片文件，第一次为null
     * @param strfileName   ：输出图片文件名
     * @param nowSelectName ：当前选择的是显示在哪个按钮上的
     * @param inputBitmap   ：输入图片
     *                      作用：压缩图片
     */
    private void compressImage(File inputFile, String strfileName, final String nowSelectName, Bitmap inputBitmap) {
        // Without write permission on Android 6.0 or later, nothing is written and the label gets
        // no file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 获取sd卡在6.0权限的读写权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getString(R.string.zcdl005sdwuquanxian));
                return;
            }
        }
        try {
            // If the folder cannot be created, only a toast is shown; creating the file below then
            // throws and ends in the catch.
            File folder = new File(getFilesDir().toString() + "/" + "temp");
            if (!folder.exists() && !folder.mkdirs()) {
                ToastUtil.showToast(context.getResources().getString(R.string.failedToCreatePath));
            }
            // Only the first pass creates the file. createNewFile returns false when a reused name
            // already exists, and that file is overwritten below.
            if (inputFile == null) {
                inputFile = new File(getFilesDir().toString() + "/temp", strfileName);
                if (!inputFile.createNewFile()) {
                    ToastUtil.showToast(context.getResources().getString(R.string.failedToCreateNewDocument));
                }
            }
            int intCompressQuality;
            //大于大约500K要处理压缩
            if (inputFile.length() > 512000) {
                intCompressQuality = 75;
            } else {
                intCompressQuality = 100;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(inputFile);
            inputBitmap.compress(Bitmap.CompressFormat.WEBP, intCompressQuality, fileOutputStream); // 对原始图片压质量并输出
            fileOutputStream.flush();
            fileOutputStream.close();
            // Frees the bitmap once it is written; on the second pass, this is the bitmap decoded
            // from the first pass's file.
            if (!inputBitmap.isRecycled()) {
                inputBitmap.recycle();// 释放图片
            }

            if (inputFile.length() > 512000 && intCompressQuality == 100) {
                // A second pass decodes the file just written and rewrites it once at quality 75.
                compressImage(inputFile, strfileName, nowSelectName, BitmapFactory.decodeFile(inputFile.getPath()));
            } else {
                // The image is recorded for its label after its last pass.
                mapCredentialsImages.put(nowSelectName, inputFile.getAbsolutePath());
            }
        } catch (IOException e) {
            // On an IO failure the map is not updated, so the label stays without a file.
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    /**
     * 作用：移除等待的动画view
     */
    private void removeWaitAnim() {
        // The null check makes repeated calls harmless. Clearing imgViewWait is what the
        // animation-end handler checks for.
        if (lyWaitBackgroundView != null) {
            lyMain.removeView(lyWaitBackgroundView);
            imgViewWait = null;
            lyWaitBackgroundView = null;
        }
    }
}
