/*
 * Shows a value fetched through ZZJGNet both as text and as a QR code, and lets the user refetch
 * it with a spinning button. onCreate puts the stored ZZJGID into urlDict and fetches at once.
 * Each button tap starts the spin and posts runnable, which repeats the fetch with the same map
 * after 800 ms. A successful response sets the text, renders the QR image to a file on a
 * background thread, then displays it on the UI thread.
 */
package com.ixrirex.firstgrid.activity.grzx;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.ZZJGModel002;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGYQMB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.zxing.QRCodeUtil;

import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class GRZX005 extends BaseActivity{

    //企业号
    private FGTextView tvqiyeHAO;

    //二维码图片
    private FGImageView imV;
    //生成二维码
    private ImageButton imvdianJI;
    private ZZJGYQMB zzjjgyqmb;
    /**
     * Request parameters: holds only "ID" once onCreate finds a stored ZZJGID; otherwise it stays
     * empty and refetches send an empty map.
     */
    private Map<String,BigInteger> urlDict = new HashMap<>();
    private Handler mHander = new Handler();
    private String qiyeha;


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refleshYZMCWithDictionary(urlDict);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grzx005);
        viewDidLoad();
        initView();
        Long preferenceZZJGID = PreferenceController.getPreferenceZZJGID();
        if(preferenceZZJGID !=null){
            // The Long passes through its decimal string, e.g. 42L becomes "42" and then
            // BigInteger 42.
            BigInteger id =new BigInteger(preferenceZZJGID.toString());
            urlDict.put("ID", id);
            refleshYZMCWithDictionary(urlDict);
        }

        imvdianJI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation animation = AnimationUtils.loadAnimation(GRZX005.this, R.anim.rotate_center_image);//加载动画资源文件
                if (animation != null) {
                    imvdianJI.startAnimation(animation);  //给按钮加上动画
                } else {
                    imvdianJI.setAnimation(animation);
                    imvdianJI.startAnimation(animation);
                }
                // Each tap queues another run 800 ms later, so several quick taps issue several
                // requests.
                mHander.postDelayed(runnable, 800);
            }
        });
    }

    private  void refleshYZMCWithDictionary (Map<String,BigInteger> urlDict) {
        ZZJGNet.huoQuYaoQinMaWithParams(null,urlDict, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is cast to ZZJGModel002, and its ZZJGYQMB's YZMC becomes both the
                // displayed text and the QR content.
                ZZJGModel002 zzjgModel002 = (ZZJGModel002)responseObj;
                zzjjgyqmb = zzjgModel002.getZZJGYQMB();
                qiyeha = zzjjgyqmb.getYZMC();
                tvqiyeHAO.setText(qiyeha);
                // The currentTimeMillis part gives each fetch a new file name rather than
                // overwriting the previous image.
                final String filePath = getFileRoot( GRZX005.this) + File.separator
                        + "qr_" + System.currentTimeMillis() + ".jpg";
                //二维码图片较大时，生成图片、保存文件的时间可能较长，因此放在新线程中
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The QR size follows imV's current width and height, and the image is
                        // shown only when createQRImage reports success.
                        boolean success = QRCodeUtil.createQRImage(qiyeha, imV.getWidth(),
                                imV.getHeight(), null, filePath);
                        if (success) {
                            //需要在主线程中刷新UI
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //显示二维码到imageVIew上面
                                    imV.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                }
                            });
                        }
                    }
                }).start();

                // Runs right after the thread starts, so the spin stops before the QR image
                // appears.
                imvdianJI.clearAnimation();
            }
            /**
             * 获取二维码图片的存储路径，要生成二维码图片，必须提供图片存储路径
             */
            private String getFileRoot(Context context) {
                // Uses the app's external files directory when storage is mounted and that
                // directory exists; otherwise it falls back to internal storage, so a path is
                // always returned.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File external = context.getExternalFilesDir(null);
                    if (external != null) {
                        return external.getAbsolutePath();
                    }
                }
                return context.getFilesDir().getAbsolutePath();
            }
        });
    }
    private void  viewDidLoad(){
        tvqiyeHAO = (FGTextView)findViewById(R.id.tvqiyehao);
        imV = (FGImageView)findViewById(R.id.imV);
        imvdianJI = (ImageButton)findViewById(R.id.imvButton);

    }

    protected void initView(){
        BaseNavigationView n = (BaseNavigationView)findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        n.setStrTitle(getString(R.string.companyAccount));
        n.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });
    }
}
