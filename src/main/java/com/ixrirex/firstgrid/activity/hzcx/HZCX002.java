/*
 * Shows a refreshable list of entries fetched for the ID passed in the launching intent under
 * "HZPZID". There is pull-to-refresh but no paging. onCreate binds the views, puts the ID into
 * urlParams, sets up the pull handler and adapter, then calls loadData. loadData and refreshData
 * both end in getData, whose callback refills ddList, shows or hides noData and notifies the
 * adapter. ddList is shared by reference with the adapter, and isActivityAlive stops callbacks
 * from touching views after onDestroy.
 */
package com.ixrirex.firstgrid.activity.hzcx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.HZCXNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.HZCXModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HZCX002 extends BaseActivity {

    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.no_data)
    FGTextView noData;

    /**
     * The same list instance is handed to Adapter in initUI, and getData clears and refills it in
     * place, so reassigning this field would leave the adapter showing the old list.
     */
    private List<HZCXModel002.DDEntity> ddList = new ArrayList<>();
    /**
     * Query parameters for every request; only "ID" is set, once in onCreate.
     */
    private Map<String, String> urlParams = new HashMap<>();

    private Adapter adapter;

    /**
     * Set only by refreshData and cleared in both callbacks; loadData does not set it, so a pull
     * during the first load is not blocked.
     */
    private boolean isLoadingData = false;

    /**
     * Checked first in both network callbacks so no view is touched once onDestroy has run.
     */
    private boolean isActivityAlive = false;

    private Handler handler = new Handler();
    private String HZPZID = "";

    FGTextView allLoadedFootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzcx002);
        ButterKnife.bind(this);

        isActivityAlive = true;

        // getStringExtra returns null when the extra is absent, and that null is then put into
        // urlParams as the ID.
        HZPZID = getIntent().getStringExtra("HZPZID");
        urlParams.put("ID", HZPZID);

        initUI();
        // Runs after initUI because getData's callback uses adapter, noData and
        // ptrClassicFrameLayout.
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        // Drops the delayed refreshComplete posted by refreshData so it cannot run on a destroyed
        // layout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initUI() {

        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // REFRESH mode allows only pull-down, and checkCanDoLoadMore also returns false, so
        // onLoadMoreBegin is never needed.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // If a request is already in flight, refreshData returns at once and the header is
                // closed by that request's callback instead.
                refreshData();
            }
        });

        adapter = new Adapter(this, ddList);
        listView.setAdapter(adapter);

        allLoadedFootView = new FGTextView(this);
        allLoadedFootView.setHeight(DensityUtil.dip2px(this, 30.0F));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14.0F);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));
    }

    private void loadData() {
        setProgressBar("");
        getData();
    }

    private void refreshData() {

        // Keeps repeated pulls from stacking requests; the flag is reset only in getData's
        // callbacks.
        if (isLoadingData) {
            return;
        }

        isLoadingData = true;

        setProgressBar("");
        getData();

        // Closes the pull header after 1500 ms even if no reply has come yet; a reply that arrives
        // first closes it sooner through the callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    private void getData() {
        // Sends urlParams with null as the first argument; the reply object in onSuccess is cast
        // to HZCXModel002.
        HZCXNet.QueryHuaiZhangPingZheng(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                if (!isActivityAlive) {
                    return;
                }

                // A null result and a null or empty DD list both lead to the empty-state branch
                // below.
                HZCXModel002 result = (HZCXModel002) object;
                List<HZCXModel002.DDEntity> objects = null;
                if (result != null) {
                    objects = result.getDD();
                }

                // Clearing on an empty reply stops rows from an earlier load from lingering: a
                // refresh returning zero entries after three leaves getCount at 0 and shows
                // noData.
                if (objects == null || objects.size() == 0) {
                    ddList.clear();
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                    ddList.clear();
                    ddList.addAll(objects);
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                closeProgress();

                isLoadingData = false;
            }

            @Override
            public void onFailure(long statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);

                if (!isActivityAlive) {
                    return;
                }

                // On failure ddList and noData are left unchanged, so the previous rows stay
                // visible; only the header, progress and flag are reset.
                ptrClassicFrameLayout.refreshComplete();
                closeProgress();

                isLoadingData = false;
            }
        });
    }

    /**
     * Reads the activity's ddList by reference, so getCount and getView show whatever getData last
     * put there once notifyDataSetChanged is called.
     */
    static class Adapter extends BaseAdapter {
        private Context context;
        private List<HZCXModel002.DDEntity> objects;

        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<HZCXModel002.DDEntity> objects) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
            return (objects == null) ? 0 : objects.size();
        }

        @Override
        public Object getItem(int position) {
            return (objects == null) ? null : objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not follow an entry across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates hzcx001_item only when no recycled row is offered; the ViewHolder stored as
            // the tag spares findViewById calls on reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.hzcx001_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            HZCXModel002.DDEntity ddEntity = objects.get(position);
            viewHolder.tvDDBHValue.setText(Util.objectTostring(ddEntity.getDDID()));
            viewHolder.tvCJRQValue.setText(Util.dateStringWithFormat(
                    Util.objectTostring(ddEntity.getCJSJ()), "yyyy-MM-dd"));
            // Label and colour come from the same code via DDLXMC and DDLXYS. For example, "6"
            // gets a label but the default black, and "4" gets an empty label and black.
            viewHolder.tvDDMC.setText(DDLXMC(Util.objectTostring(ddEntity.getDDLX())));
            viewHolder.tvDDMC.setTextColor(DDLXYS(Util.objectTostring(ddEntity.getDDLX())));
            // A missing HZJE shows "0" instead of an empty field.
            if (ddEntity.getHZJE() == null) {
                viewHolder.tvHZJEValue.setText("0");
            } else {
                // The pattern groups thousands and keeps at most two decimals without trailing
                // zeros, e.g. 1234.567 gives 1,234.57 and 1200 gives 1,200; the separators follow
                // the default locale.
                DecimalFormat df = new DecimalFormat(",###.##");
                String newStr = df.format(ddEntity.getHZJE());
                viewHolder.tvHZJEValue.setText(newStr);
            }

            return convertView;
        }

        private class ViewHolder {
            private FGTextView tvDDBHTitle, tvDDBHValue;
            private FGTextView tvCJRQTitle, tvCJRQValue;
            private FGTextView tvDDMC;
            private FGTextView tvHZJETitle, tvHZJEValue;

            /**
             * Each id must exist in hzcx001_item, because getView calls setText on these fields
             * without a null check.
             */
            public ViewHolder(View view) {
                tvDDBHTitle = (FGTextView) view.findViewById(R.id.tv_DDBH_Title);
                tvDDBHValue = (FGTextView) view.findViewById(R.id.tv_DDBH_Value);
                tvCJRQTitle = (FGTextView) view.findViewById(R.id.tv_CJRQ_Title);
                tvCJRQValue = (FGTextView) view.findViewById(R.id.tv_CJRQ_Value);
                tvDDMC = (FGTextView) view.findViewById(R.id.tv_DDMC);
                tvHZJETitle = (FGTextView) view.findViewById(R.id.tv_HZJE_Title);
                tvHZJEValue = (FGTextView) view.findViewById(R.id.tv_HZJE_Value);
            }
        }
    }

    /**
     * Resolves labels through the static Constants.mContext, which must be set before any row is
     * drawn. "7" and "8" share a label, and any other code, including null, yields an empty
     * string.
     */
    private static String DDLXMC(String ddlx) {
        if ("0".equals(ddlx)) {
            return Constants.mContext.getString(R.string.phdd);
        } else if ("1".equals(ddlx)) {
            return Constants.mContext.getString(R.string.ckfh_bhdd);
        } else if ("2".equals(ddlx)) {
            return Constants.mContext.getString(R.string.ckfh_ssdd);
        } else if ("3".equals(ddlx)) {
            return Constants.mContext.getString(R.string.thdd);
        } else if ("5".equals(ddlx)) {
            return Constants.mContext.getString(R.string.jsdd);
        } else if ("6".equals(ddlx)) {
            return Constants.mContext.getString(R.string.phxsdd);
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) {
            return Constants.mContext.getString(R.string.FlittingOrder);
        } else if ("B".equals(ddlx)) {
            return Constants.mContext.getString(R.string.returnOrder);
        } else {
            return "";
        }
    }

    /**
     * Each code is tested once, so the branch order does not change the result; null or unmatched
     * codes get opaque black.
     */
    private static ColorStateList DDLXYS(String ddlx) {
        if ("0".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#63A7FF"));
        } else if ("1".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#2BCE8F"));
        } else if ("2".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#D36062"));
        } else if ("3".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#A591E3"));
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#006EA1"));
        } else if ("5".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#f89e47"));
        } else if ("B".equals(ddlx)) {
            return ColorStateList.valueOf(Color.parseColor("#FFA44C"));
        } else {
            return ColorStateList.valueOf(Color.parseColor("#000000"));
        }
    }

    /**
     * Maps the same codes as DDLXYS to drawable ids; unmatched codes fall back to the drawable
     * used for "1".
     */
    private static int DDLXTB(String ddlx) {
        if ("0".equals(ddlx)) {
            return R.drawable.icon_wlfh_ph;
        } else if ("1".equals(ddlx)) {
            return R.drawable.icon_wlfh_bh;
        } else if ("2".equals(ddlx)) {
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(ddlx)) {
            return R.drawable.icon_wlfh_jh;
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) {
            return R.drawable.tbdd_icon;
        } else if ("5".equals(ddlx)) {
            return R.drawable.icon_jscg_dd;
        } else if ("B".equals(ddlx)) {
            return R.drawable.icon_tuihuo_ddlx;
        } else {
            return R.drawable.icon_wlfh_bh;
        }
    }
}
