/*
 * Lets the user browse a hierarchy of warehouses for one order and pick one. Each load asks
 * DDSHNet for the children of the current warehouse id, keeps only rows whose status flag is "E",
 * and shows them through the inner adapter. Tapping a row's name drills into it, tapping its check
 * icon selects it, and tapping its extra icon opens DDSH004. A list of visited ids serves as the
 * path for the back icon and key. Closing returns the selected row as the result under "data".
 */
package com.ixrirex.firstgrid.activity.tbsh;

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

/**
 * 选择仓库
 */
public class TBSH003 extends BaseActivity {

    // 保存请求到的数据 然后展示出来
    private com.ixrirex.firstgrid.activity.tbsh.TBSH003.TBSHOO3Adaper tbshoo3Adaper;

    // 当前位置 设置图片标志使用
    private int currentClickItem = -1;
    /**
     * Id whose children are listed. A check-icon tap also overwrites it with the selected row's id
     * without reloading.
     */
    private String cangKuID = "0";
    private String ddid;
    /**
     * Last row tapped by any of the three row listeners; finishData returns it, so it is null if
     * nothing was tapped.
     */
    private XNCKB xnckb;
    /**
     * Path of visited ids; its last entry is treated as the current level, and back removes it to
     * reach the parent.
     */
    private List<String> cangKuIDList = new ArrayList<>();

    private Context context;
    /**
     * True when the next successful load should push cangKuID onto the path; returnBack clears it
     * so going back does not re-add an id.
     */
    private boolean isAdd;

    TextView btnClose;
    FGImageView ivBack;
    FGTextView tvPagTitle;
    RelativeLayout topView;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh003);
        // ButterKnife.bind uses TBSH003_ViewBinding to fill listView, btnClose and the other view
        // fields, so it must follow setContentView and precede initView.
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
        chaZhaoZiChuangKu();
    }


    private void initData() {
        isAdd = true;
        // getIntExtra yields 0 when the extra is missing, so the first load asks for id "0".
        cangKuID = String.valueOf(getIntent().getIntExtra("cangKuID", 0));
        ddid = getIntent().getStringExtra("DDID");
    }

    private void initView() {
        tbshoo3Adaper = new TBSHOO3Adaper(context);
        listView.setAdapter(tbshoo3Adaper);

        btnClose.setOnClickListener(finishClickListener);
        ivBack.setOnClickListener(backClickListener);
    }

    // 项目数据列表
    private List<XNCKB> XNCKB = new ArrayList();

    private void chaZhaoZiChuangKu() {
        // The list only changes in onSuccess, so a request that does not succeed leaves the
        // previous rows on screen.
        DDSHNet.ddshCheckCangkuBackRepeal(null, ddid, cangKuID, null, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                DDSHModel001 dDSHModel001 = (DDSHModel001) data;
                // An empty or missing result leaves the rows, the path and isAdd untouched and
                // only shows a toast.
                if (dDSHModel001.getXNCKB() == null || dDSHModel001.getXNCKB().size() == 0) {
                    ToastUtil.showToast(TBSH003.this.getString(R.string.noSubWarehouse));
                } else {
                    XNCKB.clear();
                    for (com.ixrirex.firstgrid.model.tablemodel.XNCKB xnckb : dDSHModel001.getXNCKB()) {
                        // Rows are compared after uppercasing, so a status of "e" also passes.
                        if (Util.objectTostring(xnckb.getZTBS()).toUpperCase().equals("E")) {
                            XNCKB.add(xnckb);
                        }
                    }
                    tbshoo3Adaper.notifyDataSetChanged();

                    if (isAdd) {
                        // An empty path takes the id as its root. Otherwise, e.g. path ["0"] with
                        // cangKuID "5" becomes ["0","5"], because "0" differs from "5".
                        if (cangKuIDList.size() == 0) {
                            cangKuIDList.add(cangKuID);
                        } else {
                            // 列表中存在与当前仓库不同的ID时才添加
                            boolean bool = false;
                            for (String s : cangKuIDList) {
                                if (!s.equals(cangKuID)) {
                                    bool = true;
                                    break;
                                }
                            }
                            if (bool) {
                                cangKuIDList.add(cangKuID);
                            }
                        }
                    }
                    // Reset after every successful load, so only a back navigation, which clears
                    // it just before reloading, skips the push.
                    isAdd = true;
                }
            }
        });
    }

    /**
     * Tag objects carry a row position so the shared click listeners can tell which row was
     * tapped.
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

    private View.OnClickListener imgClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ImageObject imageObject = (ImageObject) v.getTag();

            // Marks this row as selected and redraws, so only it shows the checked image. The row
            // is recorded but its children are not loaded.
            tbshoo3Adaper.setCurrentClickItem(imageObject.getPosition());
            tbshoo3Adaper.notifyDataSetChanged();
            xnckb = XNCKB.get(imageObject.getPosition());
            cangKuID = String.valueOf(xnckb.getCKID());

        }
    };

    private View.OnClickListener textClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            TextObject textObject = (TextObject) v.getTag();
            // Drills into the tapped warehouse: clears the selection and reloads, and a successful
            // load pushes the new id onto the path.
            xnckb = XNCKB.get(textObject.getPosition());
            cangKuID = String.valueOf(xnckb.getCKID());
            currentClickItem = -1;
            isAdd = true;
            chaZhaoZiChuangKu();
        }
    };

    private View.OnClickListener windowClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ImageObject imageObject = (ImageObject) v.getTag();

            xnckb = XNCKB.get(imageObject.getPosition());

            // Opens DDSH004 with this row as "data" and the order id as "DDID"; this screen stays
            // open underneath.
            Intent intent = new Intent(context, DDSH004.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", xnckb);
            intent.putExtra("DDID", ddid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


    private class TBSHOO3Adaper extends BaseAdapter {
        private LayoutInflater mInflater;

        public void setCurrentClickItem(int currentClickItems) {
            // Writes the activity's field, which getView compares against each position; -1
            // matches no row.
            currentClickItem = currentClickItems;
        }

        public TBSHOO3Adaper(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return XNCKB.size();
        }

        public Object getItem(int position) {
            return XNCKB.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int postion, View convertView, ViewGroup parent) {
            // A recycled row is reused, and the tags and listeners below are set again on every
            // call so they hold the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ddsh003_item, null);
            }

            FGImageView imV = (FGImageView) convertView.findViewById(R.id.imV);

            FGTextView tv_name = (FGTextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGImageView xiandexiahuanxia = (FGImageView) convertView.findViewById(R.id.xiandexiahuanxia);
            ImageObject imageObject = new ImageObject();
            imageObject.setPosition(postion);
            imageObject.setImV(imV);
            imV.setTag(imageObject);

            imV.setOnClickListener(imgClickListener);
            if (postion == currentClickItem) {
                imV.setImageResource(R.drawable.btn_dlzc_ygx);
            } else {
                imV.setImageResource(R.drawable.btn_dlzc_wgx);
            }

            TextObject textObject = new TextObject();
            textObject.setPosition(postion);
            textObject.setTv_name(tv_name);
            tv_name.setTag(textObject);

            tv_name.setText(XNCKB.get(postion).getCKMC());
            tv_name.setOnClickListener(textClickListener);


            ImageObject imageObject2 = new ImageObject();
            imageObject2.setPosition(postion);
            imageObject2.setImV(xiandexiahuanxia);
            xiandexiahuanxia.setTag(imageObject2);
            xiandexiahuanxia.setOnClickListener(windowClickListener);
            // Both counts pass through String.valueOf, so each must print as a whole number or
            // parseInt throws. For example, KCZS 3 with SPZS 5 shows the icon, while 5 with 5
            // hides it.
            int KCZS = Integer.parseInt(String.valueOf(XNCKB.get(postion).getKCZS()));
            int SPZS = Integer.parseInt(String.valueOf(XNCKB.get(postion).getSPZS()));
            if (SPZS > KCZS) {
                xiandexiahuanxia.setVisibility(View.VISIBLE);
            } else {
                xiandexiahuanxia.setVisibility(View.GONE);
            }

            return convertView;
        }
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
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns RESULT_OK with the last tapped row, which is null if the user closed before
        // tapping any.
        bundle.putSerializable("data", xnckb);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void returnBack() {
        // Cleared before the reload so that returning to a level does not push its id again.
        isAdd = false;
        if (cangKuIDList.size() > 1) {
            // remove(Object) drops the first entry equal to the last one. For example, ["0","5"]
            // becomes ["0"] and the children of "0" are reloaded.
            cangKuIDList.remove(cangKuIDList.get(cangKuIDList.size() - 1));
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            currentClickItem = -1;
            chaZhaoZiChuangKu();
        } else {
            // At the root level back simply closes and sets no result.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and takes the same route as the back icon, so it steps up one
        // level before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
