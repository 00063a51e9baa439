/*
 * Lets the user walk down a tree of warehouses for one order, pick one, and submit it. Each query
 * asks the server for the children of cangKuID and replaces the rows shown. cangKuIDList records
 * the warehouses visited, so the back button and the back key can climb one level and query again.
 * Tapping a row's check image only selects that row, tapping its name drills into it, and tapping
 * its arrow opens DDSH004 with that row. Completing sends the current cangKuID and returns the
 * chosen row to the caller.
 */
package com.ixrirex.firstgrid.activity.ddsh;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.model.DDSHModel001;
import com.ixrirex.firstgrid.model.tablemodel.XNCKB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class DDSH003  extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh003);
        ButterKnife.bind(this);
        context =this;
        // The order matters: views must be bound before initView uses listView, btnClose and
        // ivBack, and the adapter must exist before the first query's callback calls
        // notifyDataSetChanged.
        initData();
        initView();
        chaZhaoZiChuangKu();
    }
    @BindView(R.id.ivBack)
    FGImageView ivBack ;
    @BindView(R.id.tvPagTitle)
    FGTextView tvPagTitle;
    @BindView(R.id.btnClose)
    TextView btnClose ;
    @BindView(R.id.topView)
    RelativeLayout topView;
    @BindView(R.id.listView)
    ListView listView ;
    private Context context;
    /**
     * Decides whether a successful query pushes cangKuID onto cangKuIDList. returnBack clears it
     * so that reloading a parent does not push that parent again.
     */
    private boolean isAdd;
    private String ddid;
    /**
     * Row index whose check image shows the selected state; -1 means no row is selected.
     */
    private int currentClickItem=-1;
    /**
     * Kept as a string. The intent extra is read as an int, 0 when absent, and row IDs are
     * converted with String.valueOf.
     */
    private String cangKuID ="0";
    private DDSHOO3Adaper ddshoo3Adaper;
    private List<String> cangKuIDList=new ArrayList<>();
    private XNCKB xnckb;
    /**
     * The adapter reads this field directly, so replacing the list and calling
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<XNCKB> XNCKB=new ArrayList<>();
    private void initData() {
        isAdd= true;
        cangKuID=String.valueOf(getIntent().getIntExtra("cangKuID",0));
        ddid=getIntent().getStringExtra("DDID");

    }
    private void initView() {
        ddshoo3Adaper=new DDSHOO3Adaper(context);
        listView.setAdapter(ddshoo3Adaper);
        btnClose.setOnClickListener(finishClickListener);
        ivBack.setOnClickListener(backClickListener);
    }
    private void chaZhaoZiChuangKu() {
        DDSHNet.ddshCheckCangkuBackRepeal(null, ddid,
                cangKuID, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        DDSHModel001 ddshModel001=(DDSHModel001)t;
                        // A missing or empty result leaves the previous rows on screen and
                        // cangKuIDList unchanged. isAdd also keeps its value, since it is reset
                        // only in the branch below.
                        if(ddshModel001.getXNCKB()==null || ddshModel001.getXNCKB().size()==0){
                            ToastUtil.showToast(getString(R.string.noSubWarehouse));
                        }else{
                            XNCKB=ddshModel001.getXNCKB();
                            ddshoo3Adaper.notifyDataSetChanged();
                            if(isAdd){
                                if (cangKuIDList.size()==0) {
                                    cangKuIDList.add(cangKuID);
                                }else {
                                    // Adds cangKuID as soon as one entry differs from it, so it is
                                    // skipped only when every entry equals it. For example, ["0"]
                                    // with cangKuID "5" becomes ["0","5"]. The break is needed
                                    // because adding while iterating would make the iterator's
                                    // next step throw ConcurrentModificationException.
                                    for(String id:cangKuIDList){
                                        if(!id.equals(cangKuID)){
                                            cangKuIDList.add(cangKuID);
                                            break;
                                        }
                                    }
                                }

                            }
                            isAdd = true;
                        }
                    }
                });
    }
   // 完成事件处理逻辑
    private View.OnClickListener finishClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishData();
        }
    } ;
    /**
     *返回按钮处理逻辑
     */
    private View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            returnBack();
        }
    } ;
    /**
     * 返回事件
     *
     */
    private void returnBack(){
        // Clearing isAdd stops the reload below from pushing the parent again.
        isAdd = false;
        // With one visited warehouse or none, there is no parent to return to, so the screen
        // closes.
        if(cangKuIDList.size()<=1){
            finish();
        }else{
            // remove(Object) drops the first entry equal to the last entry's value. For example,
            // ["0","5"] becomes ["0"], cangKuID becomes "0", and the list reloads with that
            // warehouse's children.
            cangKuIDList.remove(cangKuIDList.get(cangKuIDList.size()-1));
            cangKuID=cangKuIDList.get(cangKuIDList.size()-1);
            currentClickItem=-1;
            xnckb=null;
            chaZhaoZiChuangKu();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through the same one-level-up logic and consumes the event,
        // so the key closes the screen only at the top level.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Submits cangKuID, which is the last warehouse selected or drilled into. On success the
     * caller gets RESULT_OK with xnckb under "data". xnckb is null if no row was tapped since the
     * screen opened or the last step back. On
     * failure the server's message is shown and the screen stays open.
     */
    private void finishData() {
        DDSHNet.ddshFinshBackRepeal(null, ddid,
                cangKuID, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", xnckb);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        super.onSuccess(t);
                    }
                    @Override
                    public void onFailure(long errorCode, String errorString) {
                        ToastUtil.showToast(errorString);
                        super.onFailure(errorCode, errorString);
                    }
                });
    }
    /**
     * Holds no list of its own. Count, items and rows all read the activity's XNCKB, and the
     * selection lives in the activity's currentClickItem.
     */
    private class DDSHOO3Adaper extends BaseAdapter {
        private LayoutInflater mInflater;
        public void setCurrentClickItem(int currentClickItems) {
            currentClickItem = currentClickItems;
        }
        public DDSHOO3Adaper(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return XNCKB.size();
        }
        @Override
        public Object getItem(int position) {
            return XNCKB.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            View view=convertView;
            if(view==null){
                // Inflates a row only when no recycled view is given. The tags and listeners below
                // are set on every call, so a recycled row always carries its current position.
                view= LayoutInflater.from(context).inflate(R.layout.ddsh003_item,null);
            }
            FGImageView tv_ddtwo_complete=(FGImageView)view.findViewById(R.id.imV);
            FGTextView tv_ckmc=(FGTextView)view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGImageView iv_state=(FGImageView)view.findViewById(R.id.xiandexiahuanxia);
            //data下标
            ImageObject imageObject=new ImageObject();
            imageObject.setPosition(postion);
            imageObject.setImV(tv_ddtwo_complete);
            // The tag tells the shared click listener which row index was tapped.
            tv_ddtwo_complete.setTag(imageObject);
            tv_ddtwo_complete.setOnClickListener(imgClickListener);

            // Only the row equal to currentClickItem gets the checked image. Every other row is
            // set back to the unchecked image, because a recycled row may still show the checked
            // one.
            if (postion == currentClickItem) {
                tv_ddtwo_complete
                        .setImageResource(R.drawable.btn_dlzc_ygx);
            } else {
                tv_ddtwo_complete
                        .setImageResource(R.drawable.btn_dlzc_wgx);
            }
            TextObject textObject=new TextObject();
            textObject.setPosition(postion);
            textObject.setTv_name(tv_ckmc);
            tv_ckmc.setTag(textObject);
            tv_ckmc.setText(XNCKB.get(postion).getCKMC());
            tv_ckmc.setOnClickListener(textClickListener);

            ImageObject stateImageObject=new ImageObject();
            stateImageObject.setPosition(postion);
            stateImageObject.setImV(iv_state);
            iv_state.setTag(stateImageObject);
            iv_state.setOnClickListener(windowClickListener);
            // The arrow shows only when KCZS is less than SPZS: KCZS 3 with SPZS 5 shows it, while
            // 5 with 5 hides it. Each value goes through String.valueOf and Integer.parseInt, so a
            // value that is not an integer string throws NumberFormatException.
            if(Integer.parseInt(String.valueOf(XNCKB.get(postion).getKCZS()))<
                    Integer.parseInt(String.valueOf(XNCKB.get(postion).getSPZS()))){
                iv_state.setVisibility(View.VISIBLE);
            }else{
                iv_state.setVisibility(View.GONE);
            }
            return view;
        }
    }
    /**
     * 选中仓库处理逻辑
     */
    private View.OnClickListener imgClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageObject imgopj=(ImageObject)v.getTag();
            // Selecting sets the row and the chosen warehouse without querying, so a following
            // finish submits this row's CKID.
            ddshoo3Adaper.setCurrentClickItem(imgopj.getPosition());
            ddshoo3Adaper.notifyDataSetChanged();
            xnckb=XNCKB.get(imgopj.getPosition());
            cangKuID=String.valueOf(xnckb.getCKID());
        }
    };
    /**
     * 进入子仓库处理逻辑
     */
    private View.OnClickListener textClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextObject txtobj=(TextObject) v.getTag();
            // Drilling in clears the selection and queries the tapped warehouse. The query's
            // success pushes the new cangKuID when isAdd is set.
            xnckb=XNCKB.get(txtobj.getPosition());
            cangKuID=String.valueOf(xnckb.getCKID());
            currentClickItem=-1;
            chaZhaoZiChuangKu();
        }
    };
    /**
     * 向下箭头处理逻辑
     */
    private View.OnClickListener windowClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageObject iobj=(ImageObject) v.getTag();
            xnckb=XNCKB.get(iobj.getPosition());
            // Opens DDSH004 with the row under "data" and the order ID under "DDID". It is started
            // without a request code, so no result comes back to this screen.
            Intent  intent=new Intent(context,DDSH004.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",xnckb);
            intent.putExtra("DDID",ddid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * 处理图片Tag对象
     *
     */
    public class ImageObject {
        private int position;
        private FGImageView imV;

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
    /**
     * 处理文本Tag对象
     *
     */
    public class TextObject {
        private int position;
        private FGTextView tv_name;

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
}
