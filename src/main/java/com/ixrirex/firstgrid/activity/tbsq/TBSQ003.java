/*
 * Lets the user walk down a warehouse tree for order DDID, pick one warehouse and hand it back to
 * the caller as the activity result. Each fetch of child warehouses (chaZhaoZiChuangKu) replaces
 * warehouseList with the entries whose ZTBS is E and refreshes the adapter. cangKuIDList keeps the
 * path of visited warehouse IDs, so the back arrow and the back key can step up one level. Tapping
 * a row's radio image only selects it, tapping its name drills into it, and tapping its window
 * image opens DDSH004. The close button returns the last touched warehouse with RESULT_OK.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddsh.DDSH004;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.DDSHModel001;
import com.ixrirex.firstgrid.model.tablemodel.XNCKB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class TBSQ003 extends BaseActivity {
    TextView btnClose;
    FGImageView ivBack;
    FGTextView tvPagTitle;
    RelativeLayout topView;
    ListView listView;

    private Context context;
    /**
     * 是否将当前仓库ID记入返回列表，返回上一层时为false
     */
    private boolean isAdd;
    /**
     * Row position drawn as selected, where -1 means none. The adapter's setter writes it, and it
     * is reset to -1 whenever a new level is loaded.
     */
    private int currentClickItem = -1;
    /**
     * Warehouse last touched by any of the three row listeners. finishData returns it, and it
     * stays null until one is touched.
     */
    private XNCKB xnckb;
    private String ddid;
    /**
     * ID whose children the next fetch asks for, kept as a string. It is set from the intent, from
     * a row click, or from the path on going back.
     */
    private String cangKuID = "0";
    /**
     * Path of warehouse IDs visited, where the last entry is the level on screen.
     */
    private List<String> cangKuIDList = new ArrayList<>();
    private List<XNCKB> warehouseList = new ArrayList<>();
    private TBSHOO3Adaper tbshoo3Adaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh003);
        ButterKnife.bind(this);
        context = this;
        // initData must run before the first fetch so that cangKuID and ddid are set. initView
        // must also run before it so the adapter exists when results arrive.
        initData();
        initView();
        chaZhaoZiChuangKu();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        isAdd = true;
        // 仓库ID，如果没有则为0
        cangKuID = String.valueOf(getIntent().getIntExtra("cangKuID", 0));
        ddid = getIntent().getStringExtra("DDID");
    }

    private void initView() {
        tbshoo3Adaper = new TBSHOO3Adaper(context);
        listView.setAdapter(tbshoo3Adaper);
        btnClose.setOnClickListener(finishClickListener);
        ivBack.setOnClickListener(backClickListener);
    }

    /**
     * 查找子仓库
     */
    private void chaZhaoZiChuangKu() {
        DDSHNet.ddshCheckCangkuBackRepeal(null, ddid, cangKuID, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                DDSHModel001 model001 = (DDSHModel001) result;
                // On a null or empty list only a toast is shown. The previous rows, the path and
                // isAdd are all left as they were.
                if (model001.getXNCKB() == null || model001.getXNCKB().size() == 0) {
                    ToastUtil.showToast(getString(R.string.noSubWarehouse));
                } else {
                    warehouseList.clear();
                    for (XNCKB xnckb : model001.getXNCKB()) {
                        // Keeps only warehouses whose ZTBS is E, in either letter case.
                        if (!Util.objectTostring(xnckb.getZTBS()).toUpperCase().equals("E"))
                            continue;
                        warehouseList.add(xnckb);
                    }
                    tbshoo3Adaper.notifyDataSetChanged();
                    // Pushes cangKuID onto the path unless this fetch came from going back.
                    // Example: the path is [0] and the name of warehouse 5 is clicked, so cangKuID
                    // is "5". "0" differs from "5", so the path becomes [0, 5]. The loop adds at
                    // most once, and one differing entry is enough.
                    if (isAdd) {
                        if (cangKuIDList.size() == 0) {
                            cangKuIDList.add(cangKuID);
                        } else {
                            // 列表中有与当前仓库ID不同的项时记入当前仓库ID
                            for (String id : cangKuIDList) {
                                if (!id.equals(cangKuID)) {
                                    cangKuIDList.add(cangKuID);
                                    break;
                                }
                            }
                        }
                    }
                    // Restores the default, so the next fetch records its ID unless returnBack
                    // started it.
                    isAdd = true;
                }
            }
        });
    }

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishData();
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            returnBack();
        }
    };

    private void finishData() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        //传递对象
        bundle.putSerializable("data", xnckb);
        // Uses the same "data" key as the extra sent to DDSH004.
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 返回上一层
     */
    private void returnBack() {
        // Stops the coming fetch from pushing the parent ID again.
        isAdd = false;
        // 为1表示在仓库页面，返回则关闭该页面，返回上一级，如果list中有两个或以上，则cangKuID = 上一个，查询上一个
        if (cangKuIDList.size() <= 1) {
            finish();
        } else {
            // Removes by value, which drops the first entry equal to the top ID. With path [0, 5]
            // this leaves [0], and cangKuID becomes "0".
            cangKuIDList.remove(cangKuIDList.get(cangKuIDList.size() - 1));
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            currentClickItem = -1;
            chaZhaoZiChuangKu();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBack();
            // Consuming the back key keeps the activity open while there is a parent level to
            // return to.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter over warehouseList. It reads the outer currentClickItem and context and keeps no
     * state of its own.
     */
    private class TBSHOO3Adaper extends BaseAdapter {
        private LayoutInflater mInflater;

        public TBSHOO3Adaper(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * 当前选择的项
         *
         * @param currentClickItems int table项目
         */
        public void setCurrentClickItem(int currentClickItems) {
            currentClickItem = currentClickItems;
        }

        @Override
        public int getCount() {
            return warehouseList.size();
        }

        @Override
        public Object getItem(int position) {
            return warehouseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused, so every view property below is set on each call, in both
                // branches.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ddsh003_item, null);
            }
            FGImageView rdoBtnXuanZe = convertView
                    .findViewById(R.id.imV);
            FGTextView tvName = convertView
                    .findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGImageView windowImageView = convertView
                    .findViewById(R.id.xiandexiahuanxia);

            // 单选按钮
            ImageObject imV = new ImageObject();
            imV.setPosition(postion);
            imV.setImV(rdoBtnXuanZe);
            rdoBtnXuanZe.setTag(imV);
            rdoBtnXuanZe.setOnClickListener(imgClickListener);
            if (postion == currentClickItem) {
                rdoBtnXuanZe.setImageResource(R.drawable.btn_dlzc_ygx);
            } else {
                rdoBtnXuanZe.setImageResource(R.drawable.btn_dlzc_wgx);
            }
            //名称
            TextObject textV = new TextObject();
            textV.setPosition(postion);
            textV.setTv_name(tvName);
            tvName.setTag(textV);
            tvName.setText(warehouseList.get(postion).getCKMC());
            tvName.setOnClickListener(textClickListener);
            //窗口
            ImageObject windowImgV = new ImageObject();
            windowImgV.setPosition(postion);
            windowImgV.setImV(windowImageView);
            windowImageView.setTag(windowImgV);
            windowImageView.setOnClickListener(windowClickListener);
            // 库存总数
            int kcz = Integer.parseInt(String.valueOf(warehouseList.get(postion).getKCZS()));
            // 商品总数大于库存总数时显示窗口按钮
            if (Integer.parseInt(String.valueOf(warehouseList.get(postion).getSPZS())) > kcz) {
                // Example: SPZS 10 with KCZS 8 shows the window image, while 8 with 8 hides it.
                windowImageView.setVisibility(View.VISIBLE);
            } else {
                windowImageView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private View.OnClickListener imgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageObject imV = (ImageObject) v.getTag();
            // Marks the row and redraws so the checked image moves to it. It does not load any
            // children.
            tbshoo3Adaper.setCurrentClickItem(imV.getPosition());
            tbshoo3Adaper.notifyDataSetChanged();
            xnckb = warehouseList.get(imV.getPosition());
            cangKuID = String.valueOf(xnckb.getCKID()); // 当前单击选择的仓库ID
        }
    };
    /**
     * 点击仓库名称,修改仓库id，查找子仓库
     */
    private View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextObject textV = (TextObject) v.getTag();
            // Drills into the clicked warehouse: it becomes cangKuID, and the selection is cleared
            // before its children are fetched.
            xnckb = warehouseList.get(textV.getPosition());
            cangKuID = String.valueOf(xnckb.getCKID()); // 当前单击选择的仓库ID
            currentClickItem = -1;
            chaZhaoZiChuangKu(); // 查找子仓库
        }
    };
    /**
     * 点击窗口按钮 需要跳转到ddsh004
     */
    private View.OnClickListener windowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageObject imV = (ImageObject) v.getTag();
            // Opens DDSH004 with this warehouse and the order ID, and this screen stays open.
            xnckb = warehouseList.get(imV.getPosition()); // 当前单击选择的仓库
            Intent intent = new Intent(context, DDSH004.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", xnckb);
            intent.putExtra("DDID", ddid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Tag holder that pairs a name view with its row position.
     */
    public class TextObject {
        private FGTextView tv_name;
        private int position;

        public FGTextView getTv_name() {
            return tv_name;
        }

        public void setTv_name(FGTextView tv_name) {
            this.tv_name = tv_name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Tag holder that pairs an image view with its row position. Both the radio image and the
     * window image use it.
     */
    public class ImageObject {
        private FGImageView imV;
        private int position;

        public FGImageView getImV() {
            return imV;
        }

        public void setImV(FGImageView imV) {
            this.imV = imV;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
