/*
 * A paged list fragment: onCreate requests page 1 and loads the YWPTB table, onCreateView builds a
 * ListView with pull-to-refresh and load-more, and every response replaces or extends dataAPIList,
 * which MyAdapter renders. mTitle decides which of two TZNet queries getAPIData calls. Tapping a
 * row whose YDSJ is null or "0" first sends an update for that row's GUID and opens the GTYW013
 * detail page only on success; other rows open it at once. A footer whose text equals the
 * all-loaded string blocks further load-more until a refresh clears it.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW013;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.TZModel003;
import com.ixrirex.firstgrid.model.YWPTModel001;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XXZX001Fragment01 extends Fragment implements Serializable {
    private static final long serialVersionUID = -6470574927973900325L;
    private ListView lv;
    private FGTextView tv;
    /**
     * Holds the text of R.string.All_load_has_been_completed once onCreate has run. The footer
     * showing exactly this text is the only signal checkCanDoLoadMore uses to stop paging.
     */
    public String YIQUANBU_JIAZAI_WANBI;
    private String mTitle;
    /**
     * Incremented by one before each load-more request and reset to 1 on pull-to-refresh. Page 1
     * is what tells the callbacks to start a fresh list.
     */
    private int page;// 起始页码
    private PtrFrameLayout ptrFrame;
    private Context mContext;
    /**
     * The YWPTB entries that passed the IsHidden filter. getView uses them to turn each row's
     * MKYWID into a title and an icon name.
     */
    private List<YWPTB> ywptModel;
    /**
     * Replaced by a new list when page 1 arrives and appended to on later pages. getCount and both
     * click paths index into it by row position.
     */
    private List<TZMXB> dataAPIList = new ArrayList<>();/** 数据源 */
    private MyAdapter mAdapter;
    /**
     * The row clicked last. Both click paths share it, and the update callback reads it to open
     * that row's detail page.
     */
    private TZMXB tzmxb;

    public XXZX001Fragment01() {
        super();
    }

    /**
     * The title is stored in a field and in the arguments, so a fragment recreated through the
     * no-arg constructor restores mTitle in onCreate.
     */
    public static XXZX001Fragment01 getInstance(String title) {
        // mTitle is set directly on the new instance and also put in the arguments Bundle.
        XXZX001Fragment01 sf = new XXZX001Fragment01();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context for resource lookups in this fragment.
        this.mContext = getActivity();
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        YIQUANBU_JIAZAI_WANBI = mContext.getResources().getString(R.string.All_load_has_been_completed);

        // The first request is sent here, with page 1, so its callback starts a new list rather
        // than appending.
        page = 1;
        getAPIData(page);
        ywptModel = getYw();

        //隐藏加载进度条
        Constants.mainChain.get(Constants.mainChain.size() - 1).setProgressBarBeHide();
    }

    /**
     * Parses the bundled R.raw.ywptb JSON with Gson into YWPTModel001 and keeps only the entries
     * that pass the IsHidden check. Example: for entries with IsHidden "0", "1" and null, the last
     * two are kept, because only the exact string "0" is dropped.
     */
    private List<YWPTB> getYw() {
        String json = Util.getJson(Constants.mContext, R.raw.ywptb);
        List<YWPTB> ywptList = new Gson().fromJson(json, YWPTModel001.class).getYWPTB();
        //只保留 IsHidden 不为 "0" 的业务
        List<YWPTB> ywptModel = new ArrayList<>();
        for (int i = 0; i < ywptList.size(); i++) {
            YWPTB ywptb = ywptList.get(i);
            if (!"0".equals(ywptb.getIsHidden())) {
                ywptModel.add(ywptb);
            }
        }
        return ywptModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no container layout params are applied to
        // the root view.
        final View view = inflater.inflate(R.layout.xxzx001_listview, null);
        lv = (ListView) view.findViewById(R.id.list);

        //加载到底部的提示
        tv = new FGTextView(getActivity());
        // The footer is built in code and added to the list only when a page comes back empty, so
        // it appears only after the data has run out.
        tv.setHeight(100);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tv.setTextSize(16);

        // 释放刷新
        ptrFrame = (PtrFrameLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
        // Both callbacks wait 1800 ms, close the spinner and then send a request; the real data
        // arrives later through the TZNet callback.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        // page is raised before the call, so after the first load the next request
                        // asks for page 2.
                        page += 1;
                        getAPIData(page);
                    }
                }, 1800);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        // Resetting to page 1, clearing the footer text and removing the footer
                        // together let checkCanDoLoadMore allow paging again.
                        page = 1;
                        getAPIData(page);
                        tv.setText("");
                        lv.removeFooterView(tv);
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // tv starts out with no text, so load-more stays allowed until an empty page has
                // set the all-loaded string.
                if (YIQUANBU_JIAZAI_WANBI.equals(tv.getText())) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        mAdapter = new MyAdapter(getActivity());

        lv.setAdapter(mAdapter);

        //listview
        AdapterView.OnItemClickListener onItemClickListener = new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as a direct index into dataAPIList. No header views are added,
                // and the footer is added as not selectable.
                tzmxb = dataAPIList.get(position);
                // A null YDSJ, or one whose string form is "0", takes the update path. The request
                // body holds only BTZR and a one-element Param_GUID list; for example, GUID 42 is
                // sent as [42].
                if (tzmxb.getYDSJ() == null || "0".equals(Util.objectTostring(tzmxb.getYDSJ()))) {
                    TZMXB tzmxb001 = new TZMXB();
                    tzmxb001.setBTZR(tzmxb.getBTZR());

                    Long[] longGUID = {tzmxb.getGUID()};
                    ArrayList<Long> GUIDList = new ArrayList<Long>(Arrays.asList(longGUID));
                    tzmxb001.setParam_GUID(GUIDList);

                    Map<String, Object> mapBodyEntity = new HashMap<>();
                    mapBodyEntity.put("TZMXB", tzmxb001);

                    // The same map is passed as both of the first two arguments. The detail page
                    // opens only on success; a failure just shows the error text in a toast.
                    TZNet.tongZhiMingXiXiuGaiWithParams(mapBodyEntity, mapBodyEntity, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);

                            GTYW013.toDetailPage(tzmxb, getActivity());
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(long code, String error) {
                            super.onFailure(code, error);
                            ToastUtil.showToast(error);
                        }

                    });
                } else {
                    // Rows whose YDSJ is already set open the detail page without a server call.
                    GTYW013.toDetailPage(tzmxb, getActivity());
                }

            }
        };
        lv.setOnItemClickListener(onItemClickListener);


        return view;
    }

    /**
     * Each request asks for 15 rows with SortBy "default" and SortOrder "desc", and sends the user
     * ID from preferences as the body ID. page is final because the callbacks below read it when
     * deciding whether to replace the list.
     */
    private void getAPIData(final int page) {
        Map<String, Object> mapBodyEntity = new HashMap<>();
        String pageStr = String.valueOf(page);

        Map<String, String> mapPagin = new HashMap<>();
        mapPagin.put("PageSize", "15");
        mapPagin.put("Page", pageStr);
        mapPagin.put("SortBy", "default");
        mapPagin.put("SortOrder", "desc");
        mapBodyEntity.put("ID", PreferenceController.getPreferenceYHID());


        // A title equal to the Agent string selects duoGeTongZhiMingXiChaXunWithParams. Any other
        // title, including null, uses the BTZR query in the else branch.
        if (mContext.getResources().getString(R.string.Agent).equals(mTitle)) {


            TZNet.duoGeTongZhiMingXiChaXunWithParams(mapBodyEntity, mapBodyEntity, mapPagin, true, new ABSHttpCallback() {

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    TZModel003 tzModel003 = (TZModel003) data;
                    List<TZMXB> tzmxbList = tzModel003.getTZMXB();

                    // A null list from the response is handled the same way as an empty one.
                    if (tzmxbList == null) {
                        tzmxbList = new ArrayList<>();
                    }

                    // An empty page shows the all-loaded footer. When it is page 1 the list is
                    // also cleared, so a refresh that returns nothing shows no rows.
                    if (tzmxbList.isEmpty()) {
                        tv.setText(YIQUANBU_JIAZAI_WANBI);
                        tv.getGravity();
                        lv.addFooterView(tv, null, false);
                        if (page == 1) {
                            dataAPIList = new ArrayList<>();
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // A new page 1 replaces the old data. While the list is empty, the
                        // returned list itself becomes the data source; after that, rows are
                        // appended. Example: page 1 with 15 rows, then page 2 with 5, gives 20
                        // rows.
                        if (page == 1) {
                            dataAPIList = new ArrayList<>();
                        }

                        if (dataAPIList.isEmpty()) {
                            dataAPIList = tzmxbList;
                        } else {
                            dataAPIList.addAll(tzmxbList);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {

            // Only the query differs from the Agent branch; the response is handled the same way.
            TZNet.genJuBTZRChaXunTongZhiMingXiWithParams(mapBodyEntity, mapBodyEntity, mapPagin, true, new ABSHttpCallback() {

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    TZModel003 tzModel003 = (TZModel003) data;
                    List<TZMXB> tzmxbList = tzModel003.getTZMXB();

                    if (tzmxbList == null) {
                        tzmxbList = new ArrayList<>();
                    }
                    if (tzmxbList.isEmpty()) {
                        tv.setText(YIQUANBU_JIAZAI_WANBI);
                        tv.getGravity();
                        lv.addFooterView(tv, null, false);
                        if (page == 1) {
                            dataAPIList = new ArrayList<>();
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (page == 1) {
                            dataAPIList = new ArrayList<>();
                        }

                        if (dataAPIList.isEmpty()) {
                            dataAPIList = tzmxbList;
                        } else {
                            dataAPIList.addAll(tzmxbList);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        }


    }

    /**
     * Holds one cell's views on the tag of convertView, so a recycled row can skip findViewById.
     * getView reads the fields directly rather than through the accessors.
     */
    public final class ViewHolder {
        private FGImageView ivIcon;
        private FGTextView tvBt;
        private FGTextView tvSj;
        private FGTextView tvNr;
        private View viewHeader;

        public FGImageView getIvIcon() {
            return ivIcon;
        }

        public void setIvIcon(FGImageView ivIcon) {
            this.ivIcon = ivIcon;
        }

        public FGTextView getTvBt() {
            return tvBt;
        }

        public void setTvBt(FGTextView tvBt) {
            this.tvBt = tvBt;
        }

        public FGTextView getTvSj() {
            return tvSj;
        }

        public void setTvSj(FGTextView tvSj) {
            this.tvSj = tvSj;
        }

        public FGTextView getTvNr() {
            return tvNr;
        }

        public void setTvNr(FGTextView tvNr) {
            this.tvNr = tvNr;
        }

        public View getViewHeader() {
            return viewHeader;
        }

        public void setViewHeader(View viewHeader) {
            this.viewHeader = viewHeader;
        }
    }


    /**
     * Renders dataAPIList row by row. getItem and getItemId return fixed values (null and 0), so
     * the click handlers work from the position instead.
     */
    private class MyAdapter extends BaseAdapter implements Serializable {
        private LayoutInflater mInflater;
        /**
         * -1 means no row is in marquee style. Otherwise it holds the one position whose content
         * text scrolls, and a long-press toggles it.
         */
        private int positionMARQUEE = -1;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataAPIList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.xxzx001cell, null);
                holder = new ViewHolder();

                holder.tvBt = (FGTextView) convertView.findViewById(R.id.tv_bt);
                holder.tvSj = (FGTextView) convertView.findViewById(R.id.tv_sj);
                holder.tvNr = (FGTextView) convertView.findViewById(R.id.tv_nr);

                holder.ivIcon = (FGImageView) convertView.findViewById(R.id.iv_icon);
                holder.viewHeader = convertView.findViewById(R.id.view_header);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Only the first row shows view_header. Both branches are needed because a recycled
            // view keeps the visibility it was given last.
            if (position == 0) {
                holder.viewHeader.setVisibility(View.VISIBLE);
            } else {
                holder.viewHeader.setVisibility(View.GONE);
            }


            final TZMXB tzmxbLocal = dataAPIList.get(position);

            String sj = Util.dateStringWithFormat(Util.objectTostring(tzmxbLocal.getCJSJ()), "yyyy/MM/dd HH:mm");

            String ivImageUrl = "";
            String btStr = "";
            // Linear search for the YWPTB whose Code equals the row's MKYWID as a string. When
            // nothing matches, the title and image name stay empty strings, and the empty name is
            // still passed to Util.getResource.
            for (YWPTB ywptb : ywptModel) {
                if (ywptb.getCode().equals(Util.objectTostring(tzmxbLocal.getMKYWID()))) {
                    btStr = ywptb.getName();
                    ivImageUrl = ywptb.getImageDown();
                    break;
                }
            }

            holder.tvBt.setText(btStr);
            holder.ivIcon.setImageResource(Util.getResource(ivImageUrl));
            holder.tvSj.setText(sj);
            holder.tvNr.setText(tzmxbLocal.getTZNR());
            // Only the toggled row gets the marquee style and focus. Every other row is set back
            // to DEFAULT, because a recycled view may still carry the marquee style.
            if (positionMARQUEE == position) {
                holder.tvNr.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);//跑马灯
                holder.tvNr.requestFocus();

            } else {
                holder.tvNr.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
            }
            //长按响应事件
            holder.tvNr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // A long-press on the marquee row turns it off, and one on any other row moves
                    // the marquee there. Returning false means the long-press is not reported as
                    // consumed.
                    if (positionMARQUEE == position) {
                        positionMARQUEE = -1;
                    } else {
                        positionMARQUEE = position;
                    }
                    notifyDataSetChanged();

                    return false;
                }
            });


            // The listener sits on the row view itself and repeats the mark-then-open flow of the
            // list's item listener.
            convertView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(final View v) {
                    tzmxb = dataAPIList.get(position);
                    if (tzmxb.getYDSJ() == null || "0".equals(Util.objectTostring(tzmxb.getYDSJ()))) {
                        TZMXB tzmxb001 = new TZMXB();
                        tzmxb001.setBTZR(tzmxb.getBTZR());

                        Long[] longGUID = {tzmxb.getGUID()};
                        ArrayList<Long> GUIDList = new ArrayList<Long>(Arrays.asList(longGUID));
                        tzmxb001.setParam_GUID(GUIDList);

                        Map<String, Object> mapBodyEntity = new HashMap<>();
                        mapBodyEntity.put("TZMXB", tzmxb001);
                        TZNet.tongZhiMingXiXiuGaiWithParams(mapBodyEntity, mapBodyEntity, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                super.onSuccess(o);

                                GTYW013.toDetailPage(tzmxb, getActivity());
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(long code, String error) {
                                super.onFailure(code, error);

                                ToastUtil.showToast(error);
                            }

                        });
                    } else {
                        GTYW013.toDetailPage(tzmxb, getActivity());
                    }
                }
            });

            // The same view object is returned whether it was inflated here or recycled.
            return convertView;
        }

    }
}
