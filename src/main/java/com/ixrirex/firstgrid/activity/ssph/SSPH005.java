/*
 * Shows a list of SSPH005ItemModel entries passed in by the launching intent, lets the user delete
 * entries and edit per-goods sterilization number lists, and hands the changes back to the caller
 * as an activity result. onCreate reads the "selectedList" and "haveMJPHQX" extras, then loadData
 * regroups the list on a pool thread so entries with the same YPTMBMC sit next to each other
 * before SSPH005Adapter is attached. The adapter shares selectedList and deletedList with this
 * activity and changes them in place, moving deleted entries into deletedList. onActivityResult
 * stores sterilization lists returned under request code 1024 into matching goods, and the back
 * paths return deletedList, plus validated goods when haveMJPHQX is set.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品批号维护
 */

public class SSPH005 extends BaseActivity {

    /**
     * Header bar whose back button runs the validation and result logic in onBackClick.
     */
    BaseNavigationViewNew navigationView;
    RecyclerView recyclerView;
    TextView noData;

    private SSPH005Adapter adapter;
    /**
     * Set true in onCreate and false on destroy or when leaving; the grouping task checks it on
     * the pool thread and again on the UI thread so it does not touch views after the activity is
     * gone.
     */
    private boolean isActivityAlive = false;

    /**
     * List received from the caller; loadData reorders it in place and the adapter holds the same
     * instance, so removals made in the adapter are seen here.
     */
    private ArrayList<SSPH005ItemModel> selectedList = null;
    /**
     * Entries removed through the adapter's delete button; shared by reference with SSPH005Adapter
     * and returned as the "result" extra.
     */
    private ArrayList<SSPH005ItemModel> deletedList = new ArrayList<>();

    private boolean haveMJPHQX = false; //是否在灭菌批号相关页面进来的(有灭菌相关权限)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ssph005);
        ButterKnife.bind(this);

        //设置状态栏颜色为白色，并改变状态栏文字颜色
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.white),false);
        StatusBarUtils.setStatusBarLightMode(getWindow(),true);

        isActivityAlive = true;

        //获取数据
        Intent intent = getIntent();
        // Unchecked cast; a missing extra gives null, which leads to the no-data hint below.
        selectedList = (ArrayList<SSPH005ItemModel>) intent.getSerializableExtra("selectedList");
        haveMJPHQX = intent.getBooleanExtra("haveMJPHQX",false);

        navigationView.getLayNav().setBackgroundColor(getResources().getColor(R.color.white));
        //页面回退时的点击响应回调
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                //结束当前页面
                closeProgress();

                // Collects each goods entry marked for sterilization whose quantities balance; it
                // is returned as ResultMJPH.
                List<GTYW017ItemModel> goods = new ArrayList<>();
                // The quantity check only runs when the caller passed haveMJPHQX as true.
                if (haveMJPHQX && selectedList != null) {
                    //判断商品灭菌批号信息是否完善 如：数量合计与商品数量相等
                    for (SSPH005ItemModel sph005ItemModel : selectedList) {
                        if (sph005ItemModel.getGoods() != null) {
                            for (GTYW017ItemModel gtyw017ItemModel : sph005ItemModel.getGoods()) {
                                // Only goods whose is_sterilization value reads "1" after
                                // conversion to a string are checked; the rest are neither
                                // validated nor returned.
                                if (Util.objectTostring(gtyw017ItemModel.getJHTJDB().getIs_sterilization()).equals("1")) {
                                    long num=0;
                                    List<SterilizationNumber> lsResult = null;
                                    // Which of the two sterilization lists is summed depends on
                                    // isZDPH, the same flag onActivityResult uses when storing a
                                    // returned list.
                                    if (gtyw017ItemModel.isZDPH()) {
                                        //指定批号
                                        lsResult = gtyw017ItemModel.getJHTJDB().getSterilization_number_zdph();
                                    } else {
                                        //未指定批号
                                        lsResult = gtyw017ItemModel.getJHTJDB().getSterilization_number_wzdph();
                                    }
                                    if (lsResult != null) {
                                        for (SterilizationNumber item:lsResult) {
                                            // Example: lists with quantities 3 and 5 give num 8,
                                            // which must equal getYJSL() exactly; a null list
                                            // counts as 0.
                                            num += item.getQty();
                                        }
                                    }

                                    // A single mismatch shows a toast and returns before setResult
                                    // and finish, so the page stays open and nothing is returned.
                                    if (num != gtyw017ItemModel.getYJSL()) {
                                        ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后提交");
                                        return;
                                    }
                                    goods.add(gtyw017ItemModel);
                                }
                            }
                        }
                    }
                }
                // When something was deleted, the result carries deletedList and, if any
                // sterilization goods passed, the goods list as well.
                if (deletedList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", deletedList);
                    if (goods.size() > 0) {
                        intent.putExtra("ResultMJPH", (Serializable)goods);
                    }
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    // With nothing deleted, a result is set only when goods were collected, and it
                    // then carries an empty deletedList; otherwise no result is set and the caller
                    // receives the default canceled result.
                    if (goods.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("result", deletedList);
                        if (goods.size() > 0) {
                            intent.putExtra("ResultMJPH", (Serializable)goods);
                        }
                        setResult(Activity.RESULT_OK, intent);
                    }
                }
                // Cleared before finish so a grouping task still in flight skips its UI step.
                isActivityAlive = false;
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(SSPH005.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // An absent or empty list skips loading and only shows the empty hint.
        if (selectedList == null || selectedList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The progress indicator shown here is closed on the UI thread once the adapter is set.
        setProgressBar("");

        // Grouping runs on a pool thread; it rewrites selectedList before any adapter reads it,
        // since the adapter is only created afterwards.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //对数据进行分组
                SparseArray<List<SSPH005ItemModel>> array = new SparseArray<>();

                // Each entry is compared by YPTMBMC text with the first element of each group
                // found so far; groups keep the order in which their name first appears, and
                // entries keep their relative order inside a group.
                for (SSPH005ItemModel child : selectedList) {
                    boolean isFind = false;
                    for (int i = 0; i < array.size(); i++) {
                        List<SSPH005ItemModel> existList = array.get(i);
                        if (Util.objectTostring(existList.get(0).getYPTMBMC()).equals(Util.objectTostring(child.getYPTMBMC()))) {
                            existList.add(child);
                            isFind = true;
                            break;
                        }
                    }

                    if (!isFind) {
                        List<SSPH005ItemModel> list = new ArrayList<>();
                        list.add(child);

                        // Keys are appended as 0, 1, 2 and so on, so array.get(i) in the loops
                        // reads the group at index i.
                        array.append(array.size(), list);
                    }
                }

                // The list is refilled in place so the same instance is kept. Example: names A, B,
                // A become A, A, B.
                selectedList.clear();

                for (int i = 0; i < array.size(); i++) {
                    selectedList.addAll(array.get(i));
                }

                // Skips the UI step if the activity was finished during grouping.
                if (!isActivityAlive) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity can be destroyed between posting and
                        // running this task.
                        if (!isActivityAlive) {
                            return;
                        }

                        // The adapter gets these same list objects, so its deletions update
                        // selectedList and deletedList here.
                        adapter = new SSPH005Adapter(SSPH005.this, selectedList, deletedList, haveMJPHQX);
                        recyclerView.setAdapter(adapter);

                        closeProgress();
                    }
                });
            }
        });
    }

    /**
     * 数据为空时，显示提示
     */
    public void showEmpty() {
        // Called by the adapter after the last entry is removed.
        noData.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The hardware back key returns only deletedList; unlike onBackClick it runs no
            // quantity check and sets no ResultMJPH.
            if (deletedList.size() > 0) {
                //后退时，返回删除的列表
                isActivityAlive = false;

                closeProgress();

                Intent intent = new Intent();
                intent.putExtra("result", deletedList);
                setResult(Activity.RESULT_OK, intent);

                finish();
                return false;
            } else {
                closeProgress();
                // With nothing deleted, default back handling closes the page without setting a
                // result.
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only results for request code 1024 with RESULT_OK are handled here; everything else goes
        // to the superclass.
        if(requestCode== 1024&&resultCode ==RESULT_OK) {
            if (data != null) {
                //获取返回的ID、是否为指定批号、返回来的批号数据
                String strYPTMBID = data.getStringExtra("YPTMBID");
                String strCKID = data.getStringExtra("CKID");
                String strKWID = data.getStringExtra("KWID");
                String strSPID = data.getStringExtra("SPID");
                String strSPPHID = data.getStringExtra("SPPHID");
                boolean isZDPH = data.getBooleanExtra("ZDPH", false);
                // A missing extra gives null, which is stored as is and replaces the old list.
                ArrayList<SterilizationNumber> result = (ArrayList<SterilizationNumber>)data.getSerializableExtra("data");

                //把批号填入ITEM
                tag1: for(SSPH005ItemModel sph005ItemModel: selectedList){
                    // Looks for the first entry whose YPTMBID, CKID and KWID strings all match;
                    // the entry's ids are dereferenced with toString(), so they must be non-null.
                    if (Util.objectTostring(strYPTMBID).equals(sph005ItemModel.getYPTMBID().toString()) &&
                        Util.objectTostring(strCKID).equals(sph005ItemModel.getCKID().toString()) &&
                        Util.objectTostring(strKWID).equals(sph005ItemModel.getKWID().toString())) {
                        if (sph005ItemModel.getGoods() != null) {
                            for (GTYW017ItemModel gtyw017ItemModel : sph005ItemModel.getGoods()) {
                                // Inside that entry the goods must match SPID, SPPHID and the same
                                // ZDPH flag.
                                if (Util.objectTostring(strSPID).equals(gtyw017ItemModel.getJHTJDB().getSPID().toString()) &&
                                    Util.objectTostring(strSPPHID).equals(gtyw017ItemModel.getJHTJDB().getSPPHID().toString())  &&
                                    isZDPH == gtyw017ItemModel.isZDPH()) {
                                    if (isZDPH) {
                                        //指定批号
                                        gtyw017ItemModel.getJHTJDB().setSterilization_number_zdph(result);
                                    } else {
                                        //未指定批号
                                        gtyw017ItemModel.getJHTJDB().setSterilization_number_wzdph(result);
                                    }

                                    // Leaves both loops once the list is stored.
                                    break tag1;
                                }
                            }
                        }
                        // The outer loop also stops at the first matching entry even when none of
                        // its goods matched, so later entries with the same ids are not searched.
                        break tag1;
                    }
                }
                //给相同的批号数据赋值
                for(SSPH005ItemModel sph005ItemModel: selectedList){
                    // The second pass visits entries whose YPTMBID differs but whose CKID and KWID
                    // match, and assigns the same result to their matching goods.
                    if (!Util.objectTostring(strYPTMBID).equals(sph005ItemModel.getYPTMBID().toString()) &&
                        Util.objectTostring(strCKID).equals(sph005ItemModel.getCKID().toString()) &&
                        Util.objectTostring(strKWID).equals(sph005ItemModel.getKWID().toString())) {
                        if (sph005ItemModel.getGoods() != null) {
                            for (GTYW017ItemModel gtyw017ItemModel : sph005ItemModel.getGoods()) {
                                if (Util.objectTostring(strSPID).equals(gtyw017ItemModel.getJHTJDB().getSPID().toString()) &&
                                    Util.objectTostring(strSPPHID).equals(gtyw017ItemModel.getJHTJDB().getSPPHID().toString()) &&
                                    isZDPH == gtyw017ItemModel.isZDPH()) {
                                    if (isZDPH) {
                                        //指定批号
                                        gtyw017ItemModel.getJHTJDB().setSterilization_number_zdph(result);
                                    } else {
                                        //未指定批号
                                        gtyw017ItemModel.getJHTJDB().setSterilization_number_wzdph(result);
                                    }
                                    // Only the first matching goods in each entry is updated.
                                    break;
                                }
                            }
                        }
                    }
                }
                // Rebinds all rows so expanded child lists are rebuilt from the new data.
                adapter.notifyDataSetChanged();
            }
            return;
        } else {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }
}
