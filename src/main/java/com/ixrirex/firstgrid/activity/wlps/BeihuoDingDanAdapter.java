/*
 * Builds the sectioned list for one order's detail screen: a receiver block, an optional delivery
 * block, the goods lines and, for orders in the Waiting_Dispatch or Dispatching status, a bar of
 * action buttons. The constructor fixes the DDB record, the CRKMXB list, the DDStatus, the
 * optional ZYWLPSDB record and a fallback cph, and no setter changes them later. getView and
 * getSectionView both branch on that status and on whether the ZYWLPSDB record exists to choose a
 * layout for each section index. Rows are filled by three helpers that write into a BeiHuoHolder
 * kept as the row's tag. Button and remark taps go through one shared listener to the
 * WLPS002AdapterViewClickListener, while the attachment row opens WLPS003 through the WLPS002
 * context.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.wlps.WLPS002.DDStatus;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.ZYWLPSDB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;
import java.util.Map;

/**
 * Section numbering depends on two inputs. With a ZYWLPSDB record the sections run 0 receiver, 1
 * delivery, 2 goods, then buttons. Without one they run 0 receiver, 1 goods, then buttons. In any
 * status other than Waiting_Dispatch and Dispatching there is no button section, so every index
 * after the delivery block maps to goods.
 */
public class BeihuoDingDanAdapter extends SectionAdapter
{
    /**
     * Used for inflating layouts and reading strings, and cast to WLPS002 in peiSongXinXi, so it
     * must be that activity whenever a delivery row is bound.
     */
    private Context                       context;
    private DDB                           ddb                   = null;
    /**
     * Goods lines for the goods section; when null, every goods row is blanked instead of filled.
     */
    private List<CRKMXB>                  crkmxbList;
    /**
     * Receives the pick, confirm-arrival and remark callbacks. It is null until
     * setAdapterViewClickListener is called, and every call site checks for null, so taps made
     * before then do nothing.
     */
    private WLPS002AdapterViewClickListener
                                          adapterViewClickListener      = null;
    /**
     * Fixed at construction. It decides which layout each section gets, which button style
     * appears, and what the gray button does when tapped.
     */
    private WLPS002.DDStatus              status;
    /**
     * When null, the delivery section is left out and the goods index offset drops from 2 to 1.
     */
    private ZYWLPSDB                      zywlpsdb              = null;
    private Map<Integer, Integer>         msectionPositionMap;
    /**
     * Plate value shown in the delivery section only when the ZYWLPSDB record's own CPH is empty.
     */
    private String                        cph                           = "";

    /**
     * One listener serves the remark row and all the colored buttons, branching on the id of the
     * clicked view.
     */
    private NoDoubleClickListener         onViewClickListener        = new NoDoubleClickListener()
    {
        @Override
        protected void onNoDoubleClick(View v)
        {
            int id = v.getId();
            if (id == R.id.rl_PSBZ) // 配送备注
            {
                if (adapterViewClickListener != null)
                {
                    // The remark is read from the clicked row's own child view, so the callback
                    // gets whatever text the row shows at that moment. If the child or its text is
                    // missing, an empty string is passed.
                    FGTextView textView = v.findViewById(R.id.tv_PSBZ_Value);
                    String remark = "";
                    if (textView != null)
                    {
                        if (textView.getText() != null)
                        {
                            remark = textView.getText().toString();
                        }
                    }
                    adapterViewClickListener.onModifyRemark(remark);
                }
            }
            else if (id == R.id.tv_blue)// 蓝色按钮 - 接单
            {
                if (adapterViewClickListener != null)
                {
                    adapterViewClickListener.onPickOrder();
                }
            }
            else if (id == R.id.tv_green)// 绿色按钮 - 确认到货
            {
                if (adapterViewClickListener != null)
                {
                    adapterViewClickListener.onConfirmArrive();
                }
            }
            else if (id == R.id.tv_gray)// 灰色按钮 - 接单或确认到货
            {
                // The gray button stands in for either action when the user's HTDW flag is off, so
                // its meaning comes from the status: pick in Waiting_Dispatch, confirm arrival in
                // Dispatching, and nothing in any other status.
                if (status == DDStatus.Waiting_Dispatch)//待派送
                {
                    if (adapterViewClickListener != null)
                    {
                        adapterViewClickListener.onPickOrder();
                    }
                }
                else if (status == DDStatus.Dispatching)//派送中
                {
                    if (adapterViewClickListener != null)
                    {
                        adapterViewClickListener.onConfirmArrive();
                    }
                }
            }
        }
    };

    /**
     * maps is handed to SectionAdapter and also kept here. The click listener is not part of the
     * constructor and must be set separately.
     */
    public BeihuoDingDanAdapter(Map<Integer, Integer> maps, Context context,
                                DDB ddb, List<CRKMXB> crkmxbList,
                                DDStatus status, ZYWLPSDB zywlpsdb, String cph)
    {
        super(maps);
        this.msectionPositionMap  = maps;
        this.context              = context;
        this.ddb                  = ddb;
        this.crkmxbList           = crkmxbList;
        this.status               = status;
        this.zywlpsdb             = zywlpsdb;
        this.cph                  = cph;
    }

    /**
     * Can be called at any time after construction. The shared click listener reads this field
     * when a tap happens, so rows already bound use the new listener on their next tap.
     */
    public void setAdapterViewClickListener(
            WLPS002AdapterViewClickListener listener)
    {
        this.adapterViewClickListener = listener;
    }

    /**
     * Works in two passes. First, when no recycled view is given, a layout is inflated for the
     * section and a new BeiHuoHolder is stored as its tag. Then the same section tests run again
     * to fill the view. Both passes must agree on which section gets which layout, because the
     * fill pass looks up ids that exist only in that layout.
     */
    @Override
    public View getView(int section, int position, View contentView,
                        ViewGroup parent)
    {
        // Starts null and is set either by a fresh inflate or to the recycled contentView.
        View convertView = null;
        BeiHuoHolder holder;
        // The active statuses get an extra button section after the goods.
        if (status == DDStatus.Waiting_Dispatch || status == DDStatus.Dispatching)
        {
            if (contentView == null)
            {
                if (section == 0)
                {
                    // Inflated without a parent, so the list does not apply the layout root's
                    // params at this point.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.bhck_lvdz, null);
                }
                else if (this.zywlpsdb != null)
                {
                    if (1 == section)
                    {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.wlps_psxx, null);
                    }
                    else if (2 == section)
                    {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.tbsh002_spxq, null);
                    }
                    else
                    {
                        // Any index past 2 gets the button bar here, for example section 3.
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.gtyw_more_color_button, null);

                    }
                }
                else
                {
                    if (1 == section)
                    {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.tbsh002_spxq, null);
                    }
                    else
                    {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.gtyw_more_color_button, null);
                    }
                }
                // The holder caches the child views and is kept as the tag, so a recycled view can
                // be refilled without new lookups.
                holder = new BeiHuoHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                convertView = contentView;
                // A recycled view is used as is, together with its tagged holder, so it must have
                // been inflated for the same section index.
                holder = (BeiHuoHolder)contentView.getTag();
            }
            if (section == 0) // 收货信息
            {
                // shouHuoXinXi writes through the holder before the in-row header's visibility is
                // set.
                shouHuoXinXi(holder, position);
                View bhck_LvDz_Section = convertView
                        .findViewById(R.id.bhck_lvdz_section);
                // Each row layout carries its own copy of the section header, and the inherited
                // sectionVisible(position) decides whether that copy is shown for this position.
                if (sectionVisible(position))
                {
                    bhck_LvDz_Section.setVisibility(View.VISIBLE);
                }
                else
                {
                    bhck_LvDz_Section.setVisibility(View.GONE);
                }
            }
            else  if (this.zywlpsdb != null)
            {
                if (1 == section)
                {
                    View wlps_psxx_section = convertView
                            .findViewById(R.id.wlps_psxx_section);
                    View bhckxqFoot = convertView.findViewById(R.id.bhck_jhjl_foot);
                    if (sectionVisible(position))
                    {
                        wlps_psxx_section.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        wlps_psxx_section.setVisibility(View.GONE);
                    }
                    // peiSongXinXi writes only when the ZYWLPSDB record exists, which this branch
                    // already guarantees.
                    peiSongXinXi(holder, position);
                }
                else if (2 == section)
                {
                    View tbsh002_spxq_section = convertView
                            .findViewById(R.id.tbsh002_spxq_section);
                    TextView tv_Title_Section = tbsh002_spxq_section
                            .findViewById(R.id.headTitle);
                    // The title is set again on every bind, so a reused row always shows the
                    // goods-list title.
                    tv_Title_Section
                            .setText(context.getString(R.string.goodsList));
                    peiHuoShangPingXinXi(holder, position);
                    if (sectionVisible(position))
                    {
                        tbsh002_spxq_section.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tbsh002_spxq_section.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Each of the four buttons is looked up by id and null-checked, so a layout
                    // that lacks one of them still binds.
                    TextView tv_Gray = convertView.findViewById(R.id.tv_gray);
                    TextView tv_Blue = convertView.findViewById(R.id.tv_blue);
                    TextView tv_Green = convertView.findViewById(R.id.tv_green);
                    TextView tv_Red = convertView.findViewById(R.id.tv_red);

                    // 按当前用户的HTDW设置选择按钮样式
                    String s_YHID = ""+PreferenceController.getPreferenceYHID();
                    // The HTDW preference is read for the current user id on every bind. When
                    // true, the colored button shows (blue to pick, green to confirm). When false,
                    // the gray button shows the same text instead.
                    boolean b_HTDW = PreferenceController.getPreferenceHTDW(s_YHID);
                    // This block runs only for Waiting_Dispatch and Dispatching, so the else
                    // branch below covers Dispatching alone and shows confirm arrival.
                    if (status == DDStatus.Waiting_Dispatch)
                    {
                        if(b_HTDW)
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.VISIBLE);
                                tv_Blue.setText(context.getString(R.string.pickOrder));
                                tv_Blue.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.pickOrder));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.GONE);
                            }
                        }
                        // Green is hidden under both styles, so only one action button is visible
                        // at a time.
                        if (tv_Green != null)
                        {
                            tv_Green.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if(b_HTDW)
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.VISIBLE);
                                tv_Green.setText(context.getString(R.string.confirmSendArrive));
                                tv_Green.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.confirmSendArrive));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.GONE);
                            }
                        }
                        // Blue is used only for picking, so it is hidden while confirm arrival is
                        // offered.
                        if (tv_Blue != null)
                        {
                            tv_Blue.setVisibility(View.GONE);
                        }
                    }
                    // The red button is hidden in every status this adapter handles.
                    if (tv_Red != null)
                    {
                        tv_Red.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // Without a ZYWLPSDB record the goods move up to section 1, and every later
                // section is the button bar.
                if (1 == section)
                {
                    View tbsh002_spxq_section = convertView
                            .findViewById(R.id.tbsh002_spxq_section);
                    TextView tv_Title_Section = tbsh002_spxq_section
                            .findViewById(R.id.headTitle);
                    tv_Title_Section
                            .setText(context.getString(R.string.goodsList));
                    peiHuoShangPingXinXi(holder, position);
                    if (sectionVisible(position))
                    {
                        tbsh002_spxq_section.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tbsh002_spxq_section.setVisibility(View.GONE);
                    }
                }
                else
                {
                    TextView tv_Gray = convertView.findViewById(R.id.tv_gray);
                    TextView tv_Blue = convertView.findViewById(R.id.tv_blue);
                    TextView tv_Green = convertView.findViewById(R.id.tv_green);
                    TextView tv_Red = convertView.findViewById(R.id.tv_red);

                    // 按当前用户的HTDW设置选择按钮样式
                    String s_YHID = ""+PreferenceController.getPreferenceYHID();
                    boolean b_HTDW = PreferenceController.getPreferenceHTDW(s_YHID);
                    // Same button choice as in the delivery branch above and in getSectionView;
                    // all three copies must be kept in step when the button rules change.
                    if (status == DDStatus.Waiting_Dispatch)
                    {
                        if(b_HTDW)
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.VISIBLE);
                                tv_Blue.setText(context.getString(R.string.pickOrder));
                                tv_Blue.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.pickOrder));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.GONE);
                            }
                        }
                        if (tv_Green != null)
                        {
                            tv_Green.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if(b_HTDW)
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.VISIBLE);
                                tv_Green.setText(context.getString(R.string.confirmSendArrive));
                                tv_Green.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.confirmSendArrive));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.GONE);
                            }
                        }
                        if (tv_Blue != null)
                        {
                            tv_Blue.setVisibility(View.GONE);
                        }
                    }
                    if (tv_Red != null)
                    {
                        tv_Red.setVisibility(View.GONE);
                    }
                }
            }
        }
        else
        {
            // In the other statuses there is no button bar. Section 0 is the receiver, section 1
            // is delivery when a ZYWLPSDB record exists, and every other section is goods.
            if (contentView == null)
            {
                if (section == 0)
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.bhck_lvdz, null);
                }
                else if(this.zywlpsdb != null)
                {
                    if (1 == section)
                    {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.wlps_psxx, null);
                    }
                    else
                    {
                        convertView = LayoutInflater.from(context).inflate(
                                R.layout.tbsh002_spxq, null);
                    }
                }
                else
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.tbsh002_spxq, null);
                }
                holder = new BeiHuoHolder(convertView);
                convertView.setTag(holder);
            }
            else
            {
                // The holder and view come from the recycled view, as in the active branch.
                holder = (BeiHuoHolder)contentView.getTag();
                convertView = contentView;
            }
            if (section == 0) // 收货信息
            {
                shouHuoXinXi(holder, position);
                View bhck_LvDz_Section = convertView
                        .findViewById(R.id.bhck_lvdz_section);
                if (sectionVisible(position))
                {
                    bhck_LvDz_Section.setVisibility(View.VISIBLE);
                }
                else
                {
                    bhck_LvDz_Section.setVisibility(View.GONE);
                }
            }
            else if (this.zywlpsdb != null)
            {
                if (1 == section)
                {
                    View wlps_psxx_section = convertView
                            .findViewById(R.id.wlps_psxx_section);
                    View bhckxqFoot = convertView.findViewById(R.id.bhck_jhjl_foot);
                    if (sectionVisible(position))
                    {
                        wlps_psxx_section.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        wlps_psxx_section.setVisibility(View.GONE);
                    }
                    // In the Dispathched status peiSongXinXi hides the jump icon and switches the
                    // attachment title to view wording.
                    peiSongXinXi(holder, position);
                }
                else
                {
                    View tbsh002_spxq_section = convertView
                            .findViewById(R.id.tbsh002_spxq_section);
                    TextView tv_Title_Section = tbsh002_spxq_section
                            .findViewById(R.id.headTitle);
                    tv_Title_Section
                            .setText(context.getString(R.string.goodsList));
                    peiHuoShangPingXinXi(holder, position);
                    if (sectionVisible(position))
                    {
                        tbsh002_spxq_section.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tbsh002_spxq_section.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // Without a ZYWLPSDB record every non-zero section is a goods row, so position 1
                // maps to the first CRKMXB entry.
                View tbsh002_spxq_section = convertView
                        .findViewById(R.id.tbsh002_spxq_section);
                TextView tv_Title_Section = tbsh002_spxq_section
                        .findViewById(R.id.headTitle);
                tv_Title_Section
                        .setText(context.getString(R.string.goodsList));
                peiHuoShangPingXinXi(holder, position);
                if (sectionVisible(position))
                {
                    tbsh002_spxq_section.setVisibility(View.VISIBLE);
                }
                else
                {
                    tbsh002_spxq_section.setVisibility(View.GONE);
                }
            }
        }
        // Always the recycled view or a freshly inflated one, since every section index in every
        // status reaches an inflate call.
        return convertView;
    }

    /**
     * Builds the standalone header for a section and inflates a new view on every call, with no
     * reuse. In the active statuses the last section's header is the button bar itself, wired with
     * the same listener and HTDW rules as the row copy in getView.
     */
    @Override
    public View getSectionView(int section)
    {
        View convertView = null;
        if (status == DDStatus.Waiting_Dispatch || status == DDStatus.Dispatching)
        {
            if (section == 0)
            {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.bhck_lvdz_section, null);
            }
            else if (this.zywlpsdb != null)
            {
                if (section == 1)
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.wlps_psxx_section, null);
                }
                else if (section == 2)
                {
                    // The goods title is set once right after inflating, since this view is built
                    // fresh on each call.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.tbsh002_spxq_section, null);
                    TextView tv_Title_Section = convertView
                            .findViewById(R.id.headTitle);
                    tv_Title_Section
                            .setText(context.getString(R.string.goodsList));
                }
                else
                {
                    // For index 3 and up with a ZYWLPSDB record, the header is the button bar
                    // rather than a title strip.
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.gtyw_more_color_button, null);

                    // 按当前用户的HTDW设置选择按钮样式
                    String s_YHID = ""+PreferenceController.getPreferenceYHID();
                    boolean b_HTDW = PreferenceController.getPreferenceHTDW(s_YHID);

                    TextView tv_Gray = convertView.findViewById(R.id.tv_gray);
                    TextView tv_Blue = convertView.findViewById(R.id.tv_blue);
                    TextView tv_Green = convertView.findViewById(R.id.tv_green);
                    TextView tv_Red = convertView.findViewById(R.id.tv_red);
                    // Waiting_Dispatch offers pick, and the else branch is Dispatching, which
                    // offers confirm arrival; red is hidden in both.
                    if (status == DDStatus.Waiting_Dispatch)
                    {
                        if(b_HTDW)
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.VISIBLE);
                                tv_Blue.setText(context.getString(R.string.pickOrder));
                                tv_Blue.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.pickOrder));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.GONE);
                            }
                        }
                        if (tv_Green != null)
                        {
                            tv_Green.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if(b_HTDW)
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.VISIBLE);
                                tv_Green.setText(context.getString(R.string.confirmSendArrive));
                                tv_Green.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.confirmSendArrive));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.GONE);
                            }
                        }
                        if (tv_Blue != null)
                        {
                            tv_Blue.setVisibility(View.GONE);
                        }
                    }
                    if (tv_Red != null)
                    {
                        tv_Red.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                // Without a ZYWLPSDB record, section 1 is the goods header and any higher index is
                // the button bar.
                if (section == 1)
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.tbsh002_spxq_section, null);
                    TextView tv_Title_Section = convertView
                            .findViewById(R.id.headTitle);
                    tv_Title_Section
                            .setText(context.getString(R.string.goodsList));
                }
                else
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.gtyw_more_color_button, null);
                    // 按当前用户的HTDW设置选择按钮样式
                    String s_YHID = ""+PreferenceController.getPreferenceYHID();
                    boolean b_HTDW = PreferenceController.getPreferenceHTDW(s_YHID);

                    TextView tv_Gray = convertView.findViewById(R.id.tv_gray);
                    TextView tv_Blue = convertView.findViewById(R.id.tv_blue);
                    TextView tv_Green = convertView.findViewById(R.id.tv_green);
                    TextView tv_Red = convertView.findViewById(R.id.tv_red);
                    if (status == DDStatus.Waiting_Dispatch)
                    {
                        if(b_HTDW)
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.VISIBLE);
                                tv_Blue.setText(context.getString(R.string.pickOrder));
                                tv_Blue.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if(tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.pickOrder));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if(tv_Blue != null)
                            {
                                tv_Blue.setVisibility(View.GONE);
                            }
                        }
                        if (tv_Green != null)
                        {
                            tv_Green.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if(b_HTDW)
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.GONE);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.VISIBLE);
                                tv_Green.setText(context.getString(R.string.confirmSendArrive));
                                tv_Green.setOnClickListener(onViewClickListener);
                            }
                        }
                        else
                        {
                            if (tv_Gray != null)
                            {
                                tv_Gray.setVisibility(View.VISIBLE);
                                tv_Gray.setText(context.getString(R.string.confirmSendArrive));
                                tv_Gray.setOnClickListener(onViewClickListener);
                            }
                            if (tv_Green != null)
                            {
                                tv_Green.setVisibility(View.GONE);
                            }
                        }
                        if (tv_Blue != null)
                        {
                            tv_Blue.setVisibility(View.GONE);
                        }
                    }
                    if (tv_Red != null)
                    {
                        tv_Red.setVisibility(View.GONE);
                    }
                }
            }
        }
        else
        {
            // There is no button bar in these statuses; index 0 is the receiver header.
            if (section == 0)
            {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.bhck_lvdz_section, null);
            }
            else  if (this.zywlpsdb != null)
            {
                // With a ZYWLPSDB record, index 1 is the delivery header and any higher index is
                // the goods header.
                if (section == 1)
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.wlps_psxx_section, null);
                }
                else
                {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.tbsh002_spxq_section, null);
                    TextView tv_Title_Section = convertView
                            .findViewById(R.id.headTitle);
                    tv_Title_Section
                            .setText(context.getString(R.string.goodsList));
                }
            }
            else
            {
                // With no ZYWLPSDB record, every non-zero section gets the goods header.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.tbsh002_spxq_section, null);
                TextView tv_Title_Section = convertView
                        .findViewById(R.id.headTitle);
                tv_Title_Section
                        .setText(context.getString(R.string.goodsList));
            }
        }
        return convertView;
    }

    /**
     * 收货信息
     */
    private void shouHuoXinXi(final BeiHuoHolder holder, final int position)
    {
        // Fills the receiver block from the DDB record alone, so every row in section 0 shows the
        // same contact, phone, addresses and date.
        DDB shouHuoDDB = ddb;
        holder.getTvName().setText(shouHuoDDB.getSHLXR());
        holder.getTvPhoneNum().setText(shouHuoDDB.getSHLXRDH());
        // Both address lines come from the same SHDZ value, passed through two different DDB
        // lookups, CKDZMC and SHDZMC.
        holder.getTvSHDZ().setText(shouHuoDDB.CKDZMC(shouHuoDDB.getSHDZ()));
        holder.getTvSHDZXX().setText(shouHuoDDB.SHDZMC(shouHuoDDB.getSHDZ()));
        // DHRQ is first turned into a string, then reformatted to the yyyy-MM-dd pattern.
        holder.getTvSHSJ()
                .setText(Util.dateStringWithFormat(
                        Util.objectTostring(shouHuoDDB.getDHRQ()), "yyyy-MM-dd"));
    }

    /**
     * 配送信息
     */
    private void peiSongXinXi(final BeiHuoHolder holder, final int position)
    {
        // Does nothing without a ZYWLPSDB record, so the delivery views keep whatever they held
        // before.
        if (zywlpsdb != null)
        {

            holder.getTvSJMCValue().setText(
                    Util.objectTostring(zywlpsdb.getPSYXM()));
            // The record's own CPH is shown when present; the constructor's cph is used only when
            // CPH is null or empty, as TextUtils.isEmpty treats both alike.
            if (TextUtils.isEmpty(zywlpsdb.getCPH()))
            {
                holder.getTvCPValue().setText(
                        Util.objectTostring(cph));
            }
            else
            {
                holder.getTvCPValue().setText(
                        Util.objectTostring(zywlpsdb.getCPH()));
            }
            holder.getTvPSBZValue().setText(
                    Util.objectTostring(zywlpsdb.getBZ()));

            // In every status except Dispathched the jump icon is shown and the remark row becomes
            // clickable for editing. In Dispathched the icon is made INVISIBLE, so it keeps its
            // space in the layout.
            if (status != DDStatus.Dispathched)
            {
                holder.getIvJump().setVisibility(View.VISIBLE);
                // The shared listener's rl_PSBZ branch passes the row's current remark text to
                // onModifyRemark.
                holder.getRlPSBZ().setOnClickListener(onViewClickListener);
            }
            else
            {
                holder.getIvJump().setVisibility(View.INVISIBLE);
            }

            // The attachment row appears in every status except Waiting_Dispatch. It uses the
            // upload wording until the order is Dispathched and the view wording after that.
            if (status != DDStatus.Waiting_Dispatch)
            {
                holder.rlFJXX.setVisibility(View.VISIBLE);
                if (status != DDStatus.Dispathched)
                {
                    holder.tvFJXXTitle.setText(context
                            .getString(R.string.upload_pictures));
                }
                else
                {
                    holder.tvFJXXTitle
                            .setText(context
                                    .getString(R.string.view_pictures));
                }

                // When WLPS002's isUploadAppendImage() is true, the tag icon replaces the plain
                // icon; otherwise the plain icon shows and the tag is hidden.
                if (((WLPS002) context).isUploadAppendImage())
                {
                    holder.ivFJXX.setVisibility(View.GONE);
                    holder.iv_FJXX_Tag.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.ivFJXX.setVisibility(View.VISIBLE);
                    holder.iv_FJXX_Tag.setVisibility(View.GONE);
                }
                // A new listener is set on each bind. It reads status, zywlpsdb and ddb at tap
                // time.
                holder.rlFJXX.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String targetID = "";
                        // The conversation may be null, in which case an empty target id is sent.
                        ConversationModel.Conversation conversation = ((WLPS002)context).getConversation();
                        if (conversation != null)
                        {
                            targetID = conversation.getTargetId();
                        }
                        // WLPS003 is started for a result with request code 1024 through the
                        // WLPS002 context, so the result comes back to that activity.
                        Intent intent = new Intent(context, WLPS003.class);
                        // Upload is set true only in Dispatching; any other status that reaches
                        // this row, such as Dispathched, sends false.
                        intent.putExtra("isUpload",
                                status == DDStatus.Dispatching ? true : false);
                        intent.putExtra("GUID", zywlpsdb.getGUID().toString());
                        intent.putExtra("orderId", ddb.getGUID().toString());
                        intent.putExtra("targetId",targetID);
                        ((WLPS002) context).startActivityForResult(intent,
                                1024);
                    }
                });
            }
            else
            {
                // In Waiting_Dispatch the attachment row is hidden and its click listener is
                // removed.
                holder.rlFJXX.setVisibility(View.GONE);
                holder.rlFJXX.setOnClickListener(null);
            }

        }
    }

    /**
     * 配货商品信息
     */
    private void peiHuoShangPingXinXi(final BeiHuoHolder holder,
                                      final int position)
    {
        // The list index is the position minus 2 when a ZYWLPSDB record exists and minus 1 without
        // one. For example, with a record, position 2 reads crkmxbList.get(0).
        if (zywlpsdb != null)
        {
            // When the list is null, or when position - 2 reaches the list size, the row falls to
            // the blanking branch below.
            if (crkmxbList != null && crkmxbList.size() > (position - 2))
            {
                holder.getTvSPBHValue().setText(
                        Util.objectTostring(crkmxbList.get(position - 2)
                                .getSPBH()));
                holder.getTvSPPPValue().setText(
                        Util.objectTostring(crkmxbList.get(position - 2)
                                .getPPMC()));
                // The name cell joins SPMC and SPMS with a single space.
                holder.getTvSPMC()
                        .setText(Util.objectTostring(crkmxbList.get(position - 2)
                                .getSPMC()) + " " + Util.objectTostring(crkmxbList.get(position - 2).getSPMS()));
                // The quantity title is set only on filled rows; the blanking branch leaves the
                // title the view already had.
                holder.getTvTBSLTitle().setText(
                        context.getString(R.string.shuliang2));
                holder.getTvTBSLValue().setText(
                        Util.objectTostring(crkmxbList.get(position - 2)
                                .getSL()));

                // The bottom divider is hidden only on the last entry. With 4 entries, position 5
                // gives index 3, which equals 4 - 1, so that row has no line.
                if (crkmxbList.size() - 1 == position - 2)
                {
                    holder.getvLineBottom().setVisibility(View.GONE);
                }
                else
                {
                    holder.getvLineBottom().setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Every value is cleared and the divider hidden, and the name cell is limited to
                // two lines with an end ellipsis.
                holder.getTvSPBHValue().setText("");
                holder.getTvSPPPValue().setText("");
                holder.getTvSPMC().setMaxLines(2);
                holder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                holder.getTvSPMC().setText("");
                holder.getTvTBSLValue().setText("");
                holder.getvLineBottom().setVisibility(View.GONE);
            }
        }
        else
        {
            // Same filling with an offset of one. Position 1 reads crkmxbList.get(0).
            if (crkmxbList != null && crkmxbList.size() > (position - 1))
            {
                holder.getTvSPBHValue().setText(
                        Util.objectTostring(crkmxbList.get(position - 1)
                                .getSPBH()));
                holder.getTvSPPPValue().setText(
                        Util.objectTostring(crkmxbList.get(position - 1)
                                .getPPMC()));
                holder.getTvSPMC()
                        .setText(Util.objectTostring(crkmxbList.get(position - 1)
                                .getSPMC()) + " " + Util.objectTostring(crkmxbList.get(position - 1).getSPMS()));
                holder.getTvTBSLTitle().setText(
                        context.getString(R.string.shuliang2));
                holder.getTvTBSLValue().setText(
                        Util.objectTostring(crkmxbList.get(position - 1)
                                .getSL()));

                // With 3 entries, position 3 gives index 2, which equals 3 - 1, so the last
                // entry's divider is hidden.
                if (crkmxbList.size() - 1 == position - 1)
                {
                    holder.getvLineBottom().setVisibility(View.GONE);
                }
                else
                {
                    holder.getvLineBottom().setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Same blanking as the record branch, used when the list is null or position - 1
                // reaches its size.
                holder.getTvSPBHValue().setText("");
                holder.getTvSPPPValue().setText("");
                holder.getTvSPMC().setMaxLines(2);
                holder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                holder.getTvSPMC().setText("");
                holder.getTvTBSLValue().setText("");
                holder.getvLineBottom().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always returns null. Rows are filled from the adapter's fields, not from items looked up
     * here.
     */
    @Override
    public Object getItem(int splitItemPosition)
    {
        return null;
    }

    /**
     * The id is the position that was passed in, unchanged.
     */
    @Override
    public long getItemId(int splitItemPosition)
    {
        return splitItemPosition;
    }
}
