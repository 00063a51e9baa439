/*
 * Lets the user pick tool entries and set an SL value on each, then returns the chosen entries to
 * the caller. Entries come from GJDDNet.GetToolsOrderToolGoods, filtered by up to three cascading
 * class levels fetched with GJDDNet.GetToolsOrderClass and by a text match on GJBH. allList holds
 * every entry of the current fetch, and showList is the filtered subset given to the adapter.
 * selectList keeps every entry with a positive SL across fetches, matched by GUID, and is sent
 * back as "result". The isLoading and isLoadingClass flags keep only one request of each kind in
 * flight, and isActivityAlive stops callbacks that arrive after onDestroy from touching views.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.model.GJModel009;
import com.ixrirex.firstgrid.model.GJModel010;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.SpinerWindow;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBDD005 extends BaseActivity {

    @BindView(R.id.navigation_view)
    BaseNavigationView navigationView;
    @BindView(R.id.et_clearSearchEditText)
    ClearWithOutSearchEditText etClearSearchEditText;
    @BindView(R.id.tv_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.layout_spfl)
    LinearLayout layoutSpfl;
    @BindView(R.id.rl_spfl1)
    RelativeLayout rlSpfl1;
    @BindView(R.id.tv_spfl1)
    FGTextView tvSpfl1;
    @BindView(R.id.iv_spfl1)
    FGImageView ivSpfl1;
    @BindView(R.id.rl_spfl2)
    RelativeLayout rlSpfl2;
    @BindView(R.id.tv_spfl2)
    FGTextView tvSpfl2;
    @BindView(R.id.iv_spfl2)
    FGImageView ivSpfl2;
    @BindView(R.id.rl_spfl3)
    RelativeLayout rlSpfl3;
    @BindView(R.id.tv_spfl3)
    FGTextView tvSpfl3;
    @BindView(R.id.iv_spfl3)
    FGImageView ivSpfl3;

    @BindView(R.id.layout_remind)
    LinearLayout layoutRemind;

    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_rl_bottom)
    ImageView ivRlBottom;
    @BindView(R.id.btn_add_good)
    FGButton btnAddGood;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    /**
     * One dropdown is shared by all three class headers; each path that opens one first dismisses
     * the previous window, and the item listeners dismiss it again when an item is chosen.
     */
    private SpinerWindow<String> mSpinerWindow;
    /**
     * Rotates a header arrow from 0 to 90 degrees when its dropdown opens. upRotateDown90 turns it
     * back when an item is picked. Both sets are built in didAnimation, which must run before any
     * header click uses them.
     */
    private AnimationSet downRotateDown90;
    private AnimationSet upRotateDown90;

    /**
     * Set true in onCreate and false in onDestroy; every network callback checks it first and
     * returns, so a late response does not update views of a finished activity.
     */
    private boolean isActivityAlive = false;

    private ZBDD005Adapter adapter;
    /**
     * Both ids come from the intent, are required by onCreate and are sent with every request.
     */
    private String YWXID = null;
    private String PPID = null;
    /**
     * GUID of the class chosen at each level; null means no filter at that level, so loadData
     * leaves the matching parameter out. Choosing a level resets every deeper id to null.
     */
    private BigInteger classID1 = null;

    private BigInteger classID2 = null;
    private BigInteger classID3 = null;

    /**
     * Cached class lists per level; null or empty makes the next click on that header fetch the
     * level first and open the dropdown from the callback.
     */
    private List<GJModel010.ClassesEntity> firstClassList = null;
    private List<GJModel010.ClassesEntity> secondClassList = null;
    private List<GJModel010.ClassesEntity> thirdClassList = null;
    /**
     * Raw entries from the last non-empty loadData response, turned into ToolSelectModel rows by
     * refreshList.
     */
    private List<GJModel009.ToolsEntity> toolsList = null;
    /**
     * The list handed to the adapter at construction; the code only clears and refills it in
     * place, then calls notifyDataSetChanged.
     */
    private ArrayList<ToolSelectModel> showList = new ArrayList<>();
    private ArrayList<ToolSelectModel> allList = new ArrayList<>();
    /**
     * Entries whose SL is above zero. refreshList and onItemChanged keep at most one entry per
     * GUID, so a choice made under one class filter survives switching to another.
     */
    private ArrayList<ToolSelectModel> selectList = null;
    /**
     * Copy of showList taken when the selected-only view opens, restored by btn_hide_clear.
     */
    private ArrayList<ToolSelectModel> showBakList = new ArrayList<>();

    /**
     * True while a loadData request is running; most click cases return early while it is set.
     */
    private boolean isLoading = false;
    /**
     * Shared by all three class levels, so only one class request runs at a time regardless of
     * level.
     */
    private boolean isLoadingClass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbdd005);
        ButterKnife.bind(this);
        this.isActivityAlive = true;
        // initValues must run first because the check below reads the ids it sets.
        initValues(getIntent());
        if (TextUtils.isEmpty(this.YWXID) || TextUtils.isEmpty(this.PPID)) {
            // Without either id no UI is built and no request is sent.
            finish();
        } else {
            initUI();
            // Prefetches the first level without opening a dropdown, then loads entries; the class
            // ids are all null here, so the first fetch has no class filter.
            loadFirstClass(false);
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so callbacks still in flight return without touching
        // views.
        this.isActivityAlive = false;
        releaseInputMethodManager();
        super.onDestroy();
    }

    private void initValues(Intent intent) {
        this.YWXID = intent.getStringExtra("YWXID");
        this.PPID = intent.getStringExtra("PPID");
        // getSerializableExtra returns null when the extra is absent; that case is replaced by an
        // empty list below, so later loops need no null check.
        this.selectList = (ArrayList<ToolSelectModel>) intent.getSerializableExtra("ToolList");
        if (this.selectList == null) {
            this.selectList = new ArrayList<ToolSelectModel>();
        }
        // Keeps only entries with SL above zero, refilling the same list instance; for example
        // incoming [A with SL 2, B with SL 0] becomes [A].
        if (this.selectList.size() > 0) {
            ArrayList<ToolSelectModel> tempList = new ArrayList<ToolSelectModel>();
            for (ToolSelectModel model : this.selectList) {
                if (model.getSL().compareTo(BigInteger.ZERO) > 0) {
                    tempList.add(model);
                }
            }
            this.selectList.clear();
            this.selectList.addAll(tempList);
        }
    }

    private void initUI() {
        this.navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                ZBDD005.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        this.navigationView.getTvTitle().setGravity(Gravity.CENTER_HORIZONTAL);
        this.navigationView.getBtnRight().setVisibility(View.VISIBLE);
        // Clearing the search text reruns the filter so showList shows all of allList again, once
        // any data has been loaded.
        this.etClearSearchEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                if (ZBDD005.this.allList != null && ZBDD005.this.allList.size() > 0) {
                    ZBDD005.this.showSearchItem();
                }
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new ZBDD005Adapter(this, this.showList);
        // When a row changes, any entry with the same GUID is removed from selectList, and the
        // row's model is added back only if its SL is positive. Setting a row from 3 to 0
        // therefore drops it, and the total kind count falls by one. The break after remove ends
        // the loop, so the list is not iterated after being changed.
        this.adapter.setOnItemChangedListener(new ZBDD005Adapter.OnItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                ToolSelectModel model = ZBDD005.this.showList.get(position);
                for (ToolSelectModel selectModel : ZBDD005.this.selectList) {
                    if (model.getToolsEntity().getGUID().equals(selectModel.getToolsEntity().getGUID())) {
                        ZBDD005.this.selectList.remove(selectModel);
                        break;
                    }
                }
                if (model.getSL().compareTo(BigInteger.ZERO) > 0) {
                    ZBDD005.this.selectList.add(model);
                }
                ZBDD005.this.showTotalSelect();
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        // Builds the arrow animations before any header can be clicked, then paints the totals for
        // selections passed in through the intent.
        didAnimation();
        showTotalSelect();
    }

    @OnClick({R.id.tv_search, R.id.rl_spfl1, R.id.rl_spfl2, R.id.rl_spfl3, R.id.btn_clear, R.id.btn_show_clear, R.id.btn_hide_clear, R.id.btn_add_good})
    public void onViewClicked(View view) {
        // Hides the keyboard for every button before the case logic runs.
        hideSoftInputWindow();
        switch (view.getId()) {
            case R.id.tv_search:
                if (ZBDD005.this.isLoading) return;
                // Filtering needs fetched data; before the first load succeeds the click does
                // nothing.
                if (this.allList != null && this.allList.size() > 0) {
                    showSearchItem();
                }
                break;
            case R.id.rl_spfl1:
                if (ZBDD005.this.isLoading) return;
                if (this.isLoadingClass) return;
                // With no cached first level, the fetch is made with isShowPopWindow true, and the
                // success callback opens the dropdown itself.
                if (this.firstClassList == null || this.firstClassList.size() == 0) {
                    loadFirstClass(true);
                    return;
                }
                ivSpfl1.startAnimation(downRotateDown90);
                if (this.mSpinerWindow != null) {
                    this.mSpinerWindow.dismiss();
                }
                // nameList keeps the order of firstClassList, so the position the dropdown reports
                // indexes firstClassList directly in firstItemClickListener.
                List<String> nameList = new ArrayList<>();
                for (GJModel010.ClassesEntity classesEntity : this.firstClassList) {
                    nameList.add(classesEntity.getFLMC());
                }
                this.mSpinerWindow = new SpinerWindow<>(this, nameList, this.firstItemClickListener, this.onClickListener);
                this.mSpinerWindow.showAsDropDown(this.layoutSpfl);
                break;
            case R.id.rl_spfl2:
                if (ZBDD005.this.isLoading) return;
                if (this.isLoadingClass) return;
                // loadSecondClass reads classID1, which firstItemClickListener sets when it makes
                // this header visible.
                if (this.secondClassList == null || this.secondClassList.size() == 0) {
                    loadSecondClass(true);
                    return;
                }
                ivSpfl2.startAnimation(downRotateDown90);
                if (this.mSpinerWindow != null) {
                    this.mSpinerWindow.dismiss();
                }
                List<String> nameList2 = new ArrayList<>();
                for (GJModel010.ClassesEntity classesEntity : this.secondClassList) {
                    nameList2.add(classesEntity.getFLMC());
                }
                this.mSpinerWindow = new SpinerWindow<>(this, nameList2, this.secondItemClickListener, this.onClickListener);
                this.mSpinerWindow.showAsDropDown(this.rlSpfl2);
                break;
            case R.id.rl_spfl3:
                if (ZBDD005.this.isLoading) return;
                if (this.isLoadingClass) return;
                // loadThirdClass reads classID2, which secondItemClickListener sets when it makes
                // this header visible.
                if (this.thirdClassList == null || this.thirdClassList.size() == 0) {
                    loadThirdClass(true);
                    return;
                }
                ivSpfl3.startAnimation(downRotateDown90);
                if (this.mSpinerWindow != null) {
                    this.mSpinerWindow.dismiss();
                }
                List<String> nameList3 = new ArrayList<>();
                for (GJModel010.ClassesEntity classesEntity : this.thirdClassList) {
                    nameList3.add(classesEntity.getFLMC());
                }
                this.mSpinerWindow = new SpinerWindow<>(this, nameList3, this.thirdItemClickListener, this.onClickListener);
                this.mSpinerWindow.showAsDropDown(this.rlSpfl3);
                break;
            case R.id.btn_clear:
                if (ZBDD005.this.isLoading) return;
                // SL is zeroed on each selected object before the lists are emptied. refreshList
                // puts the same objects in allList, so the zeroes also show if those rows are
                // displayed again.
                for (ToolSelectModel model : this.selectList) {
                    model.setSL(new BigInteger("0"));
                }
                this.showList.clear();
                this.selectList.clear();
                this.adapter.notifyDataSetChanged();
                showTotalSelect();
                break;
            case R.id.btn_show_clear:
                if (ZBDD005.this.isLoading) return;
                // Switches to a view of only the selected entries: header and bottom bar hidden,
                // the current rows backed up, and showList filled with selectList's own objects,
                // so edits here reach onItemChanged as usual.
                this.layoutHeader.setVisibility(View.GONE);
                this.layoutBottom.setVisibility(View.GONE);
                this.layoutClear.setVisibility(View.VISIBLE);
                this.showBakList.clear();
                if (this.showList != null && this.showList.size() > 0) {
                    this.showBakList.addAll(this.showList);
                }
                this.showList.clear();
                this.showList.addAll(this.selectList);
                this.adapter.notifyDataSetChanged();
                this.layoutRemind.setVisibility(View.GONE);
                break;
            case R.id.btn_hide_clear:
                if (ZBDD005.this.isLoading) return;
                // Leaves the selected-only view and restores the backed-up rows; the remind panel
                // shows only when nothing is left to display.
                this.layoutClear.setVisibility(View.GONE);
                this.layoutHeader.setVisibility(View.VISIBLE);
                this.layoutBottom.setVisibility(View.VISIBLE);
                this.showList.clear();
                if (this.showBakList != null) {
                    this.showList.addAll(this.showBakList);
                }
                this.adapter.notifyDataSetChanged();
                this.layoutRemind.setVisibility(this.showList.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_add_good:
                if (ZBDD005.this.isLoading) return;
                // The caller receives selectList under "result" with RESULT_OK; it only holds
                // entries with SL above zero.
                Intent intent = new Intent();
                intent.putExtra("result", this.selectList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Passed as the click listener to every SpinerWindow; it only dismisses the current window.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZBDD005.this.mSpinerWindow.dismiss();
        }
    };

    /**
     * Choosing a first-level class resets the cascade. The second header shows placeholder text
     * and becomes visible, the third is hidden, and deeper ids and cached lists are cleared so
     * they are fetched again. The rows are emptied with the remind panel shown until loadData
     * returns.
     */
    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            ZBDD005.this.mSpinerWindow.dismiss();
            ivSpfl1.startAnimation(upRotateDown90);
            tvSpfl1.setText(firstClassList.get(position).getFLMC());
            tvSpfl2.setText(getString(R.string.selectionClassification));
            ivSpfl2.setImageResource(R.drawable.shape_black_right);
            rlSpfl2.setVisibility(View.VISIBLE);
            rlSpfl3.setVisibility(View.INVISIBLE);
            classID1 = firstClassList.get(position).getGUID();
            secondClassList = null;
            thirdClassList = null;
            classID2 = null;
            classID3 = null;
            showList.clear();
            allList.clear();
            adapter.notifyDataSetChanged();
            layoutRemind.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    /**
     * Same reset one level down: the first-level choice stays, the third header becomes visible
     * with placeholder text, and the third level is cleared before reloading.
     */
    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            ZBDD005.this.mSpinerWindow.dismiss();
            ivSpfl2.startAnimation(upRotateDown90);
            tvSpfl2.setText(secondClassList.get(position).getFLMC());
            tvSpfl3.setText(getString(R.string.selectionClassification));
            ivSpfl3.setImageResource(R.drawable.shape_black_right);
            rlSpfl3.setVisibility(View.VISIBLE);
            classID2 = secondClassList.get(position).getGUID();
            thirdClassList = null;
            classID3 = null;
            showList.clear();
            allList.clear();
            adapter.notifyDataSetChanged();
            layoutRemind.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    /**
     * The deepest level has nothing below it to reset; it records the id and reloads entries with
     * all three filters.
     */
    private NoDoubleItemClickListener thirdItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            ZBDD005.this.mSpinerWindow.dismiss();
            ivSpfl3.startAnimation(upRotateDown90);
            tvSpfl3.setText(thirdClassList.get(position).getFLMC());
            classID3 = thirdClassList.get(position).getGUID();
            showList.clear();
            allList.clear();
            adapter.notifyDataSetChanged();
            layoutRemind.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    private void didAnimation() {
        this.downRotateDown90 = new AnimationSet(true);
        // Pivot values of 0.5 relative to the view itself rotate the arrow around its own center
        // over 300 ms.
        RotateAnimation animation = new RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // fillAfter on the set keeps the arrow at its end angle after the animation instead of
        // snapping back.
        this.downRotateDown90.setFillAfter(true);
        this.downRotateDown90.setInterpolator(new AccelerateInterpolator());
        this.downRotateDown90.addAnimation(animation);

        this.upRotateDown90 = new AnimationSet(true);
        RotateAnimation uanimation = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        uanimation.setDuration(300);
        this.upRotateDown90.setFillAfter(true);
        this.upRotateDown90.setInterpolator(new AccelerateInterpolator());
        this.upRotateDown90.addAnimation(uanimation);
    }

    private void loadData() {
        // A second call while one request is running is dropped, not queued.
        if (ZBDD005.this.isLoading) return;
        ZBDD005.this.isLoading = true;
        setProgressBar("");
        Map<String, String> param = new HashMap<>();
        // SFHXJ is always sent as "0"; class parameters are added only for non-null ids. After
        // picking first and second levels, for example, the map has first_class_id and
        // second_class_id but no third_class_id.
        param.put("SFHXJ", "0");
        param.put("YWXID", this.YWXID);
        param.put("PPID", this.PPID);
        if (this.classID1 != null) {
            param.put("first_class_id", this.classID1.toString());
        }
        if (this.classID2 != null) {
            param.put("second_class_id", this.classID2.toString());
        }
        if (this.classID3 != null) {
            param.put("third_class_id", this.classID3.toString());
        }
        GJDDNet.GetToolsOrderToolGoods(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!ZBDD005.this.isActivityAlive) return;
                GJModel009 model = (GJModel009) data;
                // An empty or missing response is treated like a failure: all rows are cleared and
                // the remind panel shown, but selectList is left untouched, so earlier choices
                // stay counted.
                if (model == null || model.getTools() == null || model.getTools().size() == 0) {
                    ZBDD005.this.toolsList = null;
                    ZBDD005.this.showList.clear();
                    ZBDD005.this.allList.clear();
                    ZBDD005.this.adapter.notifyDataSetChanged();
                    ZBDD005.this.layoutRemind.setVisibility(View.VISIBLE);
                    ZBDD005.this.closeProgress();
                    ZBDD005.this.isLoading = false;
                    return;
                }
                ZBDD005.this.toolsList = model.getTools();
                ZBDD005.this.refreshList();
                ZBDD005.this.closeProgress();
                // isLoading is reset only at the end of each callback branch, after the views are
                // updated.
                ZBDD005.this.isLoading = false;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!ZBDD005.this.isActivityAlive) return;
                // A failed request leaves the same empty state as an empty response and unblocks
                // further loads.
                ZBDD005.this.toolsList = null;
                ZBDD005.this.showList.clear();
                ZBDD005.this.allList.clear();
                ZBDD005.this.adapter.notifyDataSetChanged();
                ZBDD005.this.layoutRemind.setVisibility(View.VISIBLE);
                ZBDD005.this.closeProgress();
                ZBDD005.this.isLoading = false;
            }
        });
    }

    /**
     * Wraps each fetched tool in a new model with SL 0, copies SL from a selectList entry with the
     * same GUID, and swaps that entry for the new model when SL is positive. With selectList [X
     * with 2, Y with 1] and a fetch of [X, Z], allList becomes [X' with 2, Z with 0] and
     * selectList becomes [Y, X'], so rows and selections share objects.
     */
    private void refreshList() {
        if (this.toolsList == null) return;
        ArrayList<ToolSelectModel> tempList = new ArrayList<ToolSelectModel>();
        for (int i = 0; i < this.toolsList.size(); i++) {
            ToolSelectModel model = new ToolSelectModel();
            model.setSL(new BigInteger("0"));
            model.setToolsEntity(this.toolsList.get(i));
            tempList.add(model);
            for (int j = 0; j < this.selectList.size(); j++) {
                if (model.getToolsEntity().getGUID().equals(this.selectList.get(j).getToolsEntity().getGUID())) {
                    model.setSL(this.selectList.get(j).getSL());
                    // Removing the old entry before possibly re-adding the new one keeps one entry
                    // per GUID; break stops the scan after the list is changed.
                    this.selectList.remove(this.selectList.get(j));
                    break;
                }
            }
            if (model.getSL().compareTo(BigInteger.ZERO) > 0) {
                this.selectList.add(model);
            }
        }
        // allList is replaced only after the loop, and the current search text and totals are then
        // reapplied to the new rows.
        this.allList.clear();
        this.allList.addAll(tempList);
        showSearchItem();
        showTotalSelect();
    }

    private void showSearchItem() {
        this.showList.clear();
        String key = this.etClearSearchEditText.getText().toString();
        // Matching is a case-sensitive substring test on GJBH; for example key "12" keeps GJBH
        // "A123" and drops "A213". An empty key shows every row.
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < this.allList.size(); i++) {
                if (this.allList.get(i).getToolsEntity().getGJBH().indexOf(key) > -1) {
                    this.showList.add(this.allList.get(i));
                }
            }
        } else {
            this.showList.addAll(this.allList);
        }
        this.adapter.notifyDataSetChanged();
        // The remind panel is visible exactly when no row is shown.
        this.layoutRemind.setVisibility(this.showList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showTotalSelect() {
        BigInteger totalNumber = new BigInteger("0");
        BigInteger totalPrice = new BigInteger("0");
        // The first total counts the entries in selectList and the second sums their SL; entries
        // with SL 2 and 3 give 2 and 5.
        for (ToolSelectModel selectModel : this.selectList) {
            totalNumber = totalNumber.add(BigInteger.ONE);
            totalPrice = totalPrice.add(selectModel.getSL());
        }
        this.tvTotal.setText(totalNumber.toString() + getString(R.string.kindOfGood) + totalPrice.toString() + getString(R.string.piece));
        // Any selected entry switches the cart images and the add button to their active
        // backgrounds.
        boolean hasGood = totalNumber.compareTo(BigInteger.ZERO) > 0;
        this.ivRlBottom.setBackgroundResource(hasGood ? R.drawable.has_shoping_car : R.drawable.shoping_car);
        this.btnAddGood.setBackgroundResource(hasGood ? R.drawable.bg_round_fourside_blue : R.drawable.bg_round_fourside_gray);
        this.ivClear.setBackgroundResource(!hasGood ? R.drawable.shoping_car : R.drawable.has_shoping_car);
    }

    /**
     * FJFL "0" asks for top-level classes. isShowPopWindow is true only when a header click
     * started the fetch, so the startup prefetch just caches the list and shows no toast.
     */
    private void loadFirstClass(final boolean isShowPopWindow) {
        if (this.isLoadingClass) return;
        this.isLoadingClass = true;
        Map<String, String> param = new HashMap<>();
        param.put("FJFL", "0");
        param.put("YWXID", this.YWXID);
        param.put("PPID", this.PPID);
        GJDDNet.GetToolsOrderClass(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!ZBDD005.this.isActivityAlive) return;
                GJModel010 model = (GJModel010) data;
                // An empty result stores null so the next header click fetches again.
                if (model == null || model.getClasses() == null || model.getClasses().size() == 0) {
                    ZBDD005.this.firstClassList = null;
                    if (isShowPopWindow) {
                        ToastUtil.showToast(ZBDD005.this.getString(R.string.No_classification));
                    }
                    ZBDD005.this.isLoadingClass = false;
                    return;
                }
                ZBDD005.this.firstClassList = model.getClasses();
                if (isShowPopWindow) {
                    ivSpfl1.startAnimation(downRotateDown90);
                    if (ZBDD005.this.mSpinerWindow != null) {
                        ZBDD005.this.mSpinerWindow.dismiss();
                    }
                    List<String> nameList = new ArrayList<>();
                    for (GJModel010.ClassesEntity classesEntity : firstClassList) {
                        nameList.add(classesEntity.getFLMC());
                    }
                    ZBDD005.this.mSpinerWindow = new SpinerWindow<>(ZBDD005.this, nameList, ZBDD005.this.firstItemClickListener, ZBDD005.this.onClickListener);
                    ZBDD005.this.mSpinerWindow.showAsDropDown(ZBDD005.this.layoutSpfl);
                }
                ZBDD005.this.isLoadingClass = false;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!ZBDD005.this.isActivityAlive) return;
                // On failure only the flag is released; the cached list keeps its previous value,
                // so an empty cache is fetched again on the next click.
                ZBDD005.this.isLoadingClass = false;
            }
        });
    }

    private void loadSecondClass(final boolean isShowPopWindow) {
        if (this.isLoadingClass) return;
        this.isLoadingClass = true;
        Map<String, String> param = new HashMap<>();
        // Asks for the children of the chosen first-level class by passing its GUID as FJFL.
        param.put("FJFL", this.classID1.toString());
        param.put("YWXID", this.YWXID);
        param.put("PPID", this.PPID);
        GJDDNet.GetToolsOrderClass(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!ZBDD005.this.isActivityAlive) return;
                GJModel010 model = (GJModel010) data;
                // An empty result stores null so the next click on the second header fetches
                // again, and a toast appears only for a user-started fetch.
                if (model == null || model.getClasses() == null || model.getClasses().size() == 0) {
                    ZBDD005.this.secondClassList = null;
                    if (isShowPopWindow) {
                        ToastUtil.showToast(ZBDD005.this.getString(R.string.No_classification));
                    }
                    ZBDD005.this.isLoadingClass = false;
                    return;
                }
                ZBDD005.this.secondClassList = model.getClasses();
                if (isShowPopWindow) {
                    ivSpfl2.startAnimation(downRotateDown90);
                    if (ZBDD005.this.mSpinerWindow != null) {
                        ZBDD005.this.mSpinerWindow.dismiss();
                    }
                    List<String> nameList = new ArrayList<>();
                    for (GJModel010.ClassesEntity classesEntity : secondClassList) {
                        nameList.add(classesEntity.getFLMC());
                    }
                    ZBDD005.this.mSpinerWindow = new SpinerWindow<>(ZBDD005.this, nameList, ZBDD005.this.secondItemClickListener, ZBDD005.this.onClickListener);
                    ZBDD005.this.mSpinerWindow.showAsDropDown(ZBDD005.this.rlSpfl2);
                }
                ZBDD005.this.isLoadingClass = false;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!ZBDD005.this.isActivityAlive) return;
                // Releasing the flag lets the next header click retry.
                ZBDD005.this.isLoadingClass = false;
            }
        });
    }

    private void loadThirdClass(final boolean isShowPopWindow) {
        if (this.isLoadingClass) return;
        this.isLoadingClass = true;
        Map<String, String> param = new HashMap<>();
        // Asks for the children of the chosen second-level class by passing its GUID as FJFL.
        param.put("FJFL", this.classID2.toString());
        param.put("YWXID", this.YWXID);
        param.put("PPID", this.PPID);
        GJDDNet.GetToolsOrderClass(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!ZBDD005.this.isActivityAlive) return;
                GJModel010 model = (GJModel010) data;
                // An empty result stores null so the next click on the third header fetches again,
                // and a toast appears only for a user-started fetch.
                if (model == null || model.getClasses() == null || model.getClasses().size() == 0) {
                    ZBDD005.this.thirdClassList = null;
                    if (isShowPopWindow) {
                        ToastUtil.showToast(ZBDD005.this.getString(R.string.No_classification));
                    }
                    ZBDD005.this.isLoadingClass = false;
                    return;
                }
                ZBDD005.this.thirdClassList = model.getClasses();
                if (isShowPopWindow) {
                    ivSpfl3.startAnimation(downRotateDown90);
                    if (ZBDD005.this.mSpinerWindow != null) {
                        ZBDD005.this.mSpinerWindow.dismiss();
                    }
                    List<String> nameList = new ArrayList<>();
                    for (GJModel010.ClassesEntity classesEntity : thirdClassList) {
                        nameList.add(classesEntity.getFLMC());
                    }
                    ZBDD005.this.mSpinerWindow = new SpinerWindow<>(ZBDD005.this, nameList, ZBDD005.this.thirdItemClickListener, ZBDD005.this.onClickListener);
                    ZBDD005.this.mSpinerWindow.showAsDropDown(ZBDD005.this.rlSpfl3);
                }
                ZBDD005.this.isLoadingClass = false;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!ZBDD005.this.isActivityAlive) return;
                // Releasing the flag lets the next header click retry.
                ZBDD005.this.isLoadingClass = false;
            }
        });
    }
}
