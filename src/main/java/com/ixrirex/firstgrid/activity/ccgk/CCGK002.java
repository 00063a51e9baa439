/*
 * Lists the SPCCB records that CCGKNet.GetKWBSPCCB returns for the kwid passed in the launching
 * intent. onCreate reads the intent, builds the views and runs an unfiltered load. refreshFilter
 * later rebuilds the request from the two text fields plus the selections held by the
 * CCGK002Fragment in the right-hand drawer, and replaces the rows with the result. Both requests
 * share the isLoading flag, so a new request is dropped while one is in flight, and
 * isActivityAlive keeps callbacks from touching views after onDestroy. A horizontal breadcrumb row
 * lets the user close the screen, optionally returning which earlier level to jump to.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CCGKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel013;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.model.tablemodel.WQ;
import com.ixrirex.firstgrid.model.tablemodel.brands;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import com.ixrirex.firstgrid.model.tablemodel.spclass;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.recycler.DividerItemDecoration;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCGK002 extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null until
     * setContentView has run. Their ids come from both com.ixrirex.firstgrid.R and
     * com.ixrirex.firstgrid_android.R.
     */
    @BindView(com.ixrirex.firstgrid_android.R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.btn_filter_condition)
    FrameLayout btnFilterCondition;
    @BindView(R.id.iv_search_goods_number)
    ImageView ivSearchGoodsNumber;
    @BindView(R.id.et_goods_number)
    FGEditText etGoodsNumber;
    @BindView(R.id.iv_search_batch_number)
    ImageView ivSearchBatchNumber;
    @BindView(R.id.et_batch_number)
    FGEditText etBatchNumber;

    @BindView(com.ixrirex.firstgrid_android.R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(com.ixrirex.firstgrid_android.R.id.path_recycler_view)
    RecyclerView pathRecyclerView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.ixrirex.firstgrid_android.R.id.layout_right)
    FrameLayout layoutRight;

    @BindView(com.ixrirex.firstgrid_android.R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private CCGK001PathAdapter pathAdapter;
    /**
     * Breadcrumb labels are the caller's list with this screen's kwmc appended last. The path
     * adapter is given this same list object.
     */
    private List<String> sectionList = null;

    private String kwid;
    private String kwmc;

    /**
     * The drawer fragment holds the filter selections, and refreshFilter reads its getters on
     * every filtered request.
     */
    private CCGK002Fragment rightFragment;

    /**
     * The adapter is given this same list object, so the callbacks clear and refill it in place
     * and then call notifyDataSetChanged, never reassigning the field.
     */
    private List<SPCCB> spccbList = new ArrayList<>();
    private CCGK002Adapter adapter;

    /**
     * Set in onCreate and cleared in onDestroy. Network callbacks return at once when it is false,
     * so they never update a destroyed screen.
     */
    private boolean isActivityAlive = false;
    /**
     * Set before a request is sent and cleared when its callback handles the response, so loadData
     * and refreshFilter never overlap. It is exposed through isLoading().
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccgk002);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        isActivityAlive = true;

        // The order matters: initUI hands sectionList to the path adapter, and loadData sends
        // kwid, so both need the intent values first.
        getIntentValues(getIntent());
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void getIntentValues(Intent intent) {
        kwid = intent.getStringExtra("KuWeiID");
        kwmc = intent.getStringExtra("KuWeiMC");
        // Copying into a new ArrayList means appending kwmc below changes only this screen's list.
        sectionList = new ArrayList<>(intent.getStringArrayListExtra("sectionList"));
        // The current level becomes the last crumb at index size() - 1. For example, two passed-in
        // sections put kwmc at index 2.
        sectionList.add(kwmc);
    }

    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The Search, Done and Go keyboard actions each run a filtered reload. Other actions
        // return false, so the default editor handling still applies.
        etGoodsNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    hideSoftInputWindow();
                    refreshFilter();
                    return true;
                }

                return false;
            }
        });

        // Same handling as the goods-number field, so either field can start a search.
        etBatchNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO) {
                    hideSoftInputWindow();
                    refreshFilter();
                    return true;
                }

                return false;
            }
        });

        ViewGroup.LayoutParams lp = layoutRight.getLayoutParams();
        // The drawer is two thirds of the screen width, multiplied before dividing in integer
        // arithmetic; a 1080 px screen gives 720 px.
        lp.width = DensityUtil.getScreenW(this) * 2 / 3;
        layoutRight.setLayoutParams(lp);
        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });
        rightFragment = new CCGK002Fragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // commit schedules the replace rather than running it at once. The fragment's getters are
        // read later, only from refreshFilter.
        ft.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
        ft.commit();

        pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the last crumb, which is this screen, just closes, so the caller gets no
                // result data. Tapping an earlier crumb returns RESULT_OK with JumpPosition;
                // position 0 of three crumbs sends back 0.
                if (position == sectionList.size() - 1) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("JumpPosition", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);
        // Scrolls so the current level at the end of the row is visible.
        pathRecyclerView.scrollToPosition(sectionList.size() - 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // A transparent 10 dp divider only adds spacing between rows.
        decoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        decoration.setDividerSize(DensityUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CCGK002Adapter(this, spccbList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the unfiltered first request, with just SL = 1 and the kwid. A null or empty result
     * leaves the existing rows in place, unlike refreshFilter, which clears them.
     */
    private void loadData() {
        if (isLoading) {
            return;
        }

        isLoading = true;

        setProgressBar("");
        Map<String, Object> condition = new HashMap<>();
        int sl = 1;
        condition.put("SL", sl);
        Map<String, Object> kuweiID = new HashMap<>();
        kuweiID.put("ID", kwid);
        // Both requests use this endpoint; the second map carries only ID = kwid.
        CCGKNet.GetKWBSPCCB(condition, kuweiID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                // Skip all view updates once onDestroy has run.
                if (!isActivityAlive) return;

                CKModel013 data = (CKModel013) model;
                if (data == null || data.getSPCCB() == null || data.getSPCCB().size() == 0) {
                    isLoading = false;
                    closeProgress();
                    return;
                }

                // The list is refilled in place because the adapter reads this same object.
                spccbList.clear();
                spccbList.addAll(data.getSPCCB());
                adapter.notifyDataSetChanged();
                closeProgress();
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) return;

                // On failure the server message is shown as a toast, and the list keeps its
                // previous rows.
                closeProgress();
                isLoading = false;
                ToastUtil.showToast(Util.objectTostring(message));
            }
        });
    }

    /**
     * Reports whether a request is currently in flight.
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Builds the filtered request. A filter key is added only for inputs that are set, so an empty
     * form sends the same condition as loadData. The call is ignored while another request is
     * running.
     */
    public void refreshFilter() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        // Closes the drawer so the refreshed list is visible behind it.
        drawerLayout.closeDrawer(layoutRight);
        setProgressBar("");
        Map<String, Object> condition = new HashMap<>();
        int sl = 1;
        condition.put("SL", sl);

        // Text that is blank or only whitespace adds no key, so that field does not filter.
        String spbh = etGoodsNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(spbh))
            condition.put("SPBH", spbh);

        String spph = etBatchNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(spph))
            condition.put("SPPH", spph);

        // Each drawer selection adds its key only when it is non-null.
        business_lines line = rightFragment.getBusiness_line();
        if (line != null) {
            condition.put("YWXID", line.getBusiness_line_id());
        }

        brands brand = rightFragment.getBrand();
        if (brand != null) {
            condition.put("SPPPID", brand.getBrand_id());
        }

        spclass firstClass = rightFragment.getFirstClass();
        if(firstClass != null){
            // Class ids are sent as BigInteger values parsed from the id string, so a non-numeric
            // id throws NumberFormatException here.
            condition.put("YJFL", new BigInteger(firstClass.getClass_id()));
        }

        spclass secondClass = rightFragment.getSecondClass();
        if(secondClass != null){
            condition.put("EJFL", new BigInteger(secondClass.getClass_id()));
        }

        spclass thirdClass = rightFragment.getThirdClass();
        if(thirdClass != null){
            condition.put("SJFL", new BigInteger(thirdClass.getClass_id()));
        }

        // WQ is sent only when at least one of its four fields is set, so a WQ whose fields are
        // all null adds nothing.
        WQ wq = rightFragment.getWq();
        if (wq.getWDKC() != null || wq.getPCQDH() != null || wq.getPJLDH() != null || wq.getGXSP() != null) {
            condition.put("WQ", wq);
        }

        int bz = rightFragment.getIntBz();
        int xq = rightFragment.getIntXq();
        // A bz of 2 sends an empty BZ map. A bz of 1 builds BZ from xq. Any other bz value sends
        // no BZ key at all.
        if(bz == 2){
            condition.put("BZ", new HashMap<String, Object>());
        }else if(bz == 1){
            // An xq of 1 sends BZ with an empty YXQZ. An xq of 7 sends the same plus SFGQ = 1.
            if(xq == 1){
                Map<String, Object> BZ = new HashMap<>();
                Map<String, Object> YXQZ = new HashMap<>();
                BZ.put("YXQZ", YXQZ);
                condition.put("BZ", BZ);
            }else if(xq == 7){
                Map<String, Object> BZ = new HashMap<>();
                Map<String, Object> YXQZ = new HashMap<>();
                BZ.put("YXQZ", YXQZ);
                condition.put("BZ", BZ);
                condition.put("SFGQ", 1);
            }else{
                // In the remaining cases, YXQZ carries millisecond timestamps derived from the
                // current time.
                Date now = new Date(System.currentTimeMillis());
                Map<String, Object> BZ = new HashMap<>();
                Map<String, Object> YXQZ = new HashMap<>();
                // For xq values other than 6, the range is QSSJ = now to JZSJ = now shifted by 3,
                // 6 or 9 months or 1 year, for xq 2 to 5. Any other xq, such as 0, leaves the
                // calendar unshifted, so JZSJ equals QSSJ.
                if(xq != 6){
                    YXQZ.put("QSSJ", now.getTime());
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(now);
                    if(xq == 2){
                        calendar.add(Calendar.MONTH, 3);
                    }else if(xq == 3){
                        calendar.add(Calendar.MONTH, 6);
                    }else if(xq == 4){
                        calendar.add(Calendar.MONTH, 9);
                    }else if(xq == 5){
                        calendar.add(Calendar.YEAR, 1);
                    }
                    YXQZ.put("JZSJ", calendar.getTime().getTime());
                }else{
                    // An xq of 6 sends only QSSJ, set one year ahead of now, with no JZSJ.
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(now);
                    calendar.add(Calendar.YEAR, 1);
                    YXQZ.put("QSSJ", calendar.getTime().getTime());
                }
                BZ.put("YXQZ", YXQZ);
                condition.put("BZ", BZ);
            }
        }

        Map<String, Object> kuweiID = new HashMap<>();
        kuweiID.put("ID", kwid);
        CCGKNet.GetKWBSPCCB(condition, kuweiID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                if (!isActivityAlive) return;

                CKModel013 data = (CKModel013) model;
                // Unlike loadData, an empty result clears the rows, so a filter that matches
                // nothing shows an empty list.
                if (data == null || data.getSPCCB() == null || data.getSPCCB().size() == 0) {
                    spccbList.clear();
                    adapter.notifyDataSetChanged();
                    closeProgress();
                    isLoading = false;
                    return;
                }

                spccbList.clear();
                spccbList.addAll(data.getSPCCB());
                adapter.notifyDataSetChanged();
                closeProgress();
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) return;

                closeProgress();
                isLoading = false;
                ToastUtil.showToast(Util.objectTostring(message));
            }
        });
    }
}
