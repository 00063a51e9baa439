/*
 * Backs a sectioned list screen for checking a tool list. Its five sections are: the @-recipients,
 * message and remark row; the choice between all sent intact and damaged or missing; the
 * damaged-piece rows; the tool rows; and a submit button. The isAll flag, signedBadList and the
 * section-2 row count in sectionPositionMap must move together, since getView computes row indexes
 * from that count. Clicks launch other screens through startActivityForResult on the host SHYS002
 * activity with request codes 1000 to 1004, and the public update methods take values back in.
 * Swipeable tool rows are tracked so that at most one stays open.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SHYS002Adapter01 extends SectionAdapter {
    /**
     * Must be an SHYS002 activity: every click handler casts it to SHYS002 to check isSubmitDoing
     * and to start screens for a result.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Hold the views last bound in section 0, so the update methods can write text into the
     * visible row; they stay null until that row has been rendered once.
     */
    private TextView tv_at_who, tv_leave_msg, tv_remark;
    private TextView tv_at_who1, tv_leave_msg1, tv_remark1;
    /**
     * Assigned when the section-1 row is bound and read by checkTypeClickListener, so that row
     * must be rendered before the listener can run.
     */
    private ImageView allSentAndIntact;
    private ImageView damagedOrMissingSend;
    /**
     * Batch-mark label from the first tool row; it is shown only in damaged mode and stays null
     * until tool row 0 has been bound.
     */
    private FGTextView tvPlbj;
    /**
     * Same map object that is passed to the superclass constructor, so writes to key 2 here change
     * the row count the superclass holds.
     */
    private Map<Integer, Integer> sectionPositionMap;
    // data
    private ArrayList<GJModel003.DetailsEntity> logisticToolsList = null;
    /**
     * Null whenever section 2 has no rows; updateSignList and the all-intact handler keep it in
     * step with key 2 of sectionPositionMap.
     */
    private ArrayList<SignBadModel> signedBadList = null;
    private List<String> anchorList = null;
    private ArrayList<YHB> arrSelectData = null;
    private String leaveMsg, remark;
    /**
     * True for "all sent and intact", false for "damaged or missing"; it decides which tool layout
     * is shown and which anchor titles the side menu gets.
     */
    private boolean isAll = true;
    // 保存所有打开的layout对象
    private HashSet<SwipeRelativeLayout> mUnClosedLayouts = new HashSet<SwipeRelativeLayout>();
    SwipeRelativeLayout.SwipeListener mSwipeListener = new SwipeRelativeLayout.SwipeListener() {

        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            // Closes every other open row before this one starts opening, so only one swipe row
            // stays open at a time.
            closeAllSwipeLayout();
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {

        }

        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            // Drops the row once it reports closed, so getUnClosedCount counts only rows still
            // open.
            mUnClosedLayouts.remove(swipeLayout);
        }
    };

    /**
     * Given to the left front area of each tool row, so tapping a row closes any open swipe rows.
     */
    private View.OnClickListener closeAllSwipeLayout = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closeAllSwipeLayout();
        }
    };

    private View.OnClickListener anchorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 提交中不响应
            if (((SHYS002) context).isSubmitDoing()) {
                // Ignores taps while a submit is running, like every click handler here.
                return;
            }

            // Opens SideMenu with the list of section titles to jump to; the host gets the choice
            // back under request code 1000.
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundle = new Bundle();
            // In all-intact mode section 2 is empty, so its title is left out and only two entries
            // are sent; otherwise all three anchorList titles are sent.
            if (isAll) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(context.getString(R.string.CheckAcceptResult));
                list.add(context.getString(R.string.ToolList));
                bundle.putSerializable("values", list);
            } else {
                bundle.putSerializable("values", (ArrayList<String>) anchorList);
            }
            intent.putExtras(bundle);
            Activity act = (Activity) context;
            act.startActivityForResult(intent, 1000);
            act.overridePendingTransition(R.anim.sidemenuin,
                    R.anim.sidemenuout);
        }
    };

    private View.OnClickListener topThreeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_at_who:
                    if (((SHYS002) context).isSubmitDoing()) {
                        return;
                    }

                    // An empty list stands in for no selection, so GTYW002 always receives a list;
                    // the result returns under code 1001.
                    ArrayList<YHB> tempList = arrSelectData;
                    if (tempList == null) {
                        tempList = new ArrayList<YHB>();
                    }
                    Intent atWho = new Intent().setClass(context, GTYW002.class);
                    atWho.putExtra("isOnlyBengongsi", true);
                    atWho.putExtra("isOneSelect", false);
                    atWho.putExtra("arrSelectData", tempList);
                    atWho.putExtra("strJigou", context.getResources().getString(R.string.salerOrg));
                    atWho.putExtra("strTitleValue", context.getResources().getString(R.string.chooseAtSelect));
                    atWho.putExtra("numJingxiaoshangID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                    ((SHYS002) context).startActivityForResult(atWho,
                            1001);
                    break;
                case R.id.rl_leave_msg:
                    if (((SHYS002) context).isSubmitDoing()) {
                        return;
                    }

                    // Seeds the input screen with the current message text; the result returns
                    // under code 1002.
                    Intent liuyan = new Intent().setClass(context, GTYW003.class);
                    liuyan.putExtra("dataLiuYan", tv_leave_msg.getText().toString());
                    ((SHYS002) context).startActivityForResult(liuyan,
                            1002);
                    break;
                case R.id.rl_remark:
                    if (((SHYS002) context).isSubmitDoing()) {
                        return;
                    }

                    // Reuses the GTYW003 input screen with a remark title and hint, seeded with
                    // the current remark; the result returns under code 1003.
                    Intent temp = new Intent().setClass(context,
                            GTYW003.class);
                    temp.putExtra("titleStr", context.getString(R.string.remark2));
                    temp.putExtra("hint",
                            context.getString(R.string.pleseInputRemarkContent));
                    temp.putExtra("dataLiuYan", tv_remark.getText().toString());
                    ((SHYS002) context).startActivityForResult(temp,
                            1003);
                    break;
            }
        }
    };

    private View.OnClickListener checkTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_AllSentAndIntact:
                    if (((SHYS002) context).isSubmitDoing()) {
                        return;
                    }

                    // Switching to all intact discards any marked pieces, empties section 2 and
                    // closes open swipe rows before the list redraws.
                    isAll = true;
                    allSentAndIntact.setSelected(isAll);
                    damagedOrMissingSend.setSelected(!isAll);
                    if (tvPlbj != null) tvPlbj.setVisibility(View.GONE);
                    signedBadList = null;
                    // Sets section 2 to zero rows, matching the nulled list, so getView never
                    // indexes into signedBadList while it is null.
                    sectionPositionMap.put(2, 0);
                    closeAllSwipeLayout();
                    notifyDataSetChanged();
                    break;
                case R.id.rl_DamagedOrMissingSend:
                    if (((SHYS002) context).isSubmitDoing()) {
                        return;
                    }

                    // Switching to damaged keeps the current signedBadList and only changes which
                    // tool layout and labels show; rows appear in section 2 once updateSignList
                    // receives data.
                    isAll = false;
                    allSentAndIntact.setSelected(isAll);
                    damagedOrMissingSend.setSelected(!isAll);
                    if (tvPlbj != null) tvPlbj.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    break;
            }

        }
    };

    /**
     * Submit is handed entirely to the host activity.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ((SHYS002) context).doSubmit();
        }

    };

    /**
     * Seeds anchorList with all three section titles; the anchor listener uses it for the side
     * menu in damaged mode.
     */
    public SHYS002Adapter01(Context context,
                            Map<Integer, Integer> sectionPositionMap,
                            ArrayList<GJModel003.DetailsEntity> data) {
        super(sectionPositionMap);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.logisticToolsList = data;

        anchorList = new ArrayList<String>();
        anchorList.add(context.getString(R.string.CheckAcceptResult));
        anchorList.add(context.getString(R.string.BadPieceList));
        anchorList.add(context.getString(R.string.ToolList));
    }

    /**
     * Rows are built from the section lists inside getView, so getItem and getItemId return fixed
     * placeholders.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Treats position as a flat row index across sections. The offsets below assume sections 0 and
     * 1 each contribute one row before the damaged-piece list.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View getView(int section, int position, View convertView,
                           ViewGroup parent) {
        switch (section) {
            case 0:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(
                            R.layout.shys002_who_word_remark, null);
                }
                convertView.findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);
                // Rebinds the text fields to this row each time, then reapplies the stored values,
                // so the text survives view recycling.
                tv_at_who = (TextView) convertView.findViewById(R.id.tv_who);
                tv_leave_msg = (TextView) convertView.findViewById(R.id.tv_leave_msg);
                tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
                updateAtWho(arrSelectData);
                updateLeaveMsg(leaveMsg);
                updateRemark(remark);
                convertView.findViewById(R.id.rl_at_who).setOnClickListener(topThreeClickListener);
                convertView.findViewById(R.id.rl_leave_msg).setOnClickListener(topThreeClickListener);
                convertView.findViewById(R.id.rl_remark).setOnClickListener(topThreeClickListener);
                break;
            case 1:
                if (convertView == null) {
                    convertView = layoutInflater.inflate(
                            R.layout.shys002_ysjg, null);
                }
                // set value
                View layoutFoot = convertView.findViewById(R.id.layout_foot);
                layoutFoot.setVisibility(View.VISIBLE);
                View layoutSection = convertView.findViewById(R.id.layout_section);
                layoutSection.setOnClickListener(anchorClickListener);
                FGTextView ssddssxx = (FGTextView) layoutSection.findViewById(R.id.ssdd_ssxx);
                ssddssxx.setText(context.getString(R.string.CheckAcceptResult));
                // init sending item selector
                allSentAndIntact = (ImageView) convertView.findViewById(R.id.checkbox_AllSentAndIntact);
                // Both check images are refreshed from isAll on every bind, so the selection
                // survives recycling.
                damagedOrMissingSend = (ImageView) convertView.findViewById(R.id.checkbox_DamagedOrMissingSend);
                allSentAndIntact.setSelected(isAll);
                damagedOrMissingSend.setSelected(!isAll);
                convertView.findViewById(R.id.rl_AllSentAndIntact).setOnClickListener(checkTypeClickListener);
                convertView.findViewById(R.id.rl_DamagedOrMissingSend).setOnClickListener(checkTypeClickListener);
                break;
            case 2:
                // The holder is cached in the view tag so a recycled row skips the findViewById
                // lookups.
                BadListViewHolder badListViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_hjqd, null);
                    badListViewHolder = new BadListViewHolder(convertView);
                    convertView.setTag(badListViewHolder);
                } else {
                    badListViewHolder = (BadListViewHolder) convertView.getTag();
                }
                badListViewHolder.getLayoutSection().setOnClickListener(anchorClickListener);
                // Example: position 2 is the first damaged piece, pos 0; with three pieces,
                // positions 2 to 4 map to 0 to 2.
                int pos = position - 2;
                SignBadModel badModel = signedBadList.get(pos);
                // Only the first row shows the in-row section header. On the last row the divider
                // footer is hidden and the bottom block is shown.
                badListViewHolder.getLayoutSection().setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
                badListViewHolder.getLayoutFooter().setVisibility(pos == signedBadList.size() - 1 ? View.GONE : View.VISIBLE);
                badListViewHolder.getLayoutBottom().setVisibility(pos == signedBadList.size() - 1 ? View.VISIBLE : View.GONE);
                badListViewHolder.getTvGJBHValue().setText(Util.objectTostring(badModel.getTool().getGJBH()));
                badListViewHolder.getTvSPMC().setText(Util.objectTostring(badModel.getTool().getGJMC()));
                badListViewHolder.getTvQJSLValue().setText(Util.objectTostring(badModel.getQJSL()));
                badListViewHolder.getTvSHSLValue().setText(Util.objectTostring(badModel.getSHSL()));
                // Joins the reason texts with ", ", so reasons A and B display as "A, B"; a null
                // or empty reason list shows an empty string.
                if (badModel.getReasons() != null && badModel.getReasons().size() > 0) {
                    StringBuffer badReason = new StringBuffer();
                    for (int i = 0; i < badModel.getReasons().size(); i++) {
                        badReason.append(((GJModel004.ReasonsEntity) badModel.getReasons().get(i)).getBHGYY());
                        if (i < badModel.getReasons().size() - 1) {
                            badReason.append(", ");
                        }
                    }
                    badListViewHolder.getTvSHYYValue().setText(badReason.toString());
                } else {
                    badListViewHolder.getTvSHYYValue().setText("");
                }
                break;
            case 3:
                ToolListViewHolder toolListViewHolder;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.shys002_gjqd, null);
                    toolListViewHolder = new ToolListViewHolder(convertView);
                    convertView.setTag(toolListViewHolder);
                } else {
                    toolListViewHolder = (ToolListViewHolder) convertView.getTag();
                }
                toolListViewHolder.getLayoutSection().setOnClickListener(anchorClickListener);
                // Example: with three marked pieces, the first tool is at position 5, so 5 - 2 - 3
                // = 0.
                int pos2 = position - 2 - sectionPositionMap.get(2);
                GJModel003.DetailsEntity tool = logisticToolsList.get(pos2);
                // The first tool row carries the batch-mark label, which is saved in tvPlbj so the
                // check-type handler can show or hide it.
                if (pos2 == 0) {
                    tvPlbj = toolListViewHolder.getTvPlbj();
                    // When the holder has no label, a fresh tool row is inflated and the label is
                    // taken from it.
                    if (tvPlbj == null) {
                        convertView = layoutInflater.inflate(R.layout.shys002_gjqd, null);
                        toolListViewHolder = new ToolListViewHolder(convertView);
                        tvPlbj = toolListViewHolder.getTvPlbj();
                    }
                    // The batch action opens SHYS003 with the whole tool list and the current
                    // marked list; the result returns under code 1004.
                    tvPlbj.setVisibility(isAll ? View.GONE : View.VISIBLE);
                    tvPlbj.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (((SHYS002) context).isSubmitDoing()) {
                                return;
                            }
                            Intent badIntent = new Intent(context, SHYS003.class);
                            badIntent.putExtra("SignedBadList", signedBadList);
                            badIntent.putExtra("ToolsList", logisticToolsList);
                            ((SHYS002) context).startActivityForResult(badIntent, 1004);
                        }
                    });
                } else {
                    // Recycled rows other than the first may still carry the batch handler, so it
                    // is cleared here.
                    toolListViewHolder.getTvPlbj().setOnClickListener(null);
                }
                toolListViewHolder.getLayoutSection().setVisibility(pos2 == 0 ? View.VISIBLE : View.GONE);
                toolListViewHolder.getLayoutFooter().setVisibility(pos2 == logisticToolsList.size() - 1 ? View.GONE : View.VISIBLE);
                toolListViewHolder.getLayoutSwipe().setSwipeListener(mSwipeListener);
                // The swipe layout with the mark-damaged button is shown only in damaged mode;
                // all-intact mode shows the plain layout.
                toolListViewHolder.getLayoutSwipe().setVisibility(isAll ? View.GONE : View.VISIBLE);
                toolListViewHolder.getLayoutNotSwipe().setVisibility(isAll ? View.VISIBLE : View.GONE);
                toolListViewHolder.getFrontLayoutLeft().setOnClickListener(closeAllSwipeLayout);
                // The tool is stored on the button so the shared handler reads the tool of the row
                // as last bound, not the one captured when a recycled view was first made.
                toolListViewHolder.getBtnSignDamagedPiece().setTag(tool);
                toolListViewHolder.getBtnSignDamagedPiece().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (((SHYS002) context).isSubmitDoing()) {
                            return;
                        }
                        // Sends only this one tool, with the current marked list, to SHYS003; the
                        // result returns under code 1004 like the batch action.
                        GJModel003.DetailsEntity tempEntity = (GJModel003.DetailsEntity) v.getTag();
                        ArrayList<GJModel003.DetailsEntity> tempLog = new ArrayList<GJModel003.DetailsEntity>();
                        tempLog.add(tempEntity);
                        Intent badIntent = new Intent(context, SHYS003.class);
                        badIntent.putExtra("SignedBadList", signedBadList);
                        badIntent.putExtra("ToolsList", tempLog);
                        ((SHYS002) context).startActivityForResult(badIntent, 1004);
                    }
                });
                // Both the swipe and plain layouts are filled, so switching mode needs no rebind
                // of values; the quantity reads like "X 3".
                toolListViewHolder.getTvGJBHValue0().setText(Util.objectTostring(tool.getGJBH()));
                toolListViewHolder.getTvSPMC0().setText(Util.objectTostring(tool.getGJMC()));
                toolListViewHolder.getTvSL0().setText("X " + Util.objectTostring(tool.getDHSL()));
                toolListViewHolder.getTvGJBHValue().setText(Util.objectTostring(tool.getGJBH()));
                toolListViewHolder.getTvSPMC().setText(Util.objectTostring(tool.getGJMC()));
                toolListViewHolder.getTvSL().setText("X " + Util.objectTostring(tool.getDHSL()));
                break;
            case 4:
                // The submit row is set up only when inflated; a recycled view keeps its text and
                // listener.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(
                            R.layout.ddsh_decide_through, null);
                    TextView tv_through = (TextView) convertView
                            .findViewById(R.id.tv_through);
                    TextView tv_back = (TextView) convertView
                            .findViewById(R.id.tv_back);
                    // set value
                    tv_through.setText(context.getString(R.string.submit));
                    tv_through.setTag(4);
                    tv_through.setOnClickListener(submitClickListener);
                    tv_back.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return convertView;
    }

    /**
     * Section headers reuse the anchor listener, so tapping any of the headers for sections 1 to 3
     * opens the side menu.
     */
    @Override
    public View getSectionView(int section) {
        View sectionView = null;
        switch (section) {
            case 0:
                // Section 0 has no visible header, so an empty LinearLayout is returned in its
                // place.
                sectionView = new LinearLayout(context);
                break;
            case 1:
                sectionView = layoutInflater.inflate(R.layout.shoushustction_two, null);
                FGTextView ssddssxx = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                ssddssxx.setText(context.getString(R.string.CheckAcceptResult));
                sectionView.setOnClickListener(anchorClickListener);
                break;
            case 2:
                sectionView = layoutInflater.inflate(R.layout.shys002_hjqd_section, null);
                sectionView.setOnClickListener(anchorClickListener);
                break;
            case 3:
                sectionView = layoutInflater.inflate(R.layout.shys002_gjqd_section, null);
                sectionView.setOnClickListener(anchorClickListener);
                break;
            // The section-4 header is the same submit layout with the same handler as its row.
            case 4:
                sectionView = layoutInflater.inflate(
                        R.layout.ddsh_decide_through, null);
                TextView tv_through = (TextView) sectionView
                        .findViewById(R.id.tv_through);
                TextView tv_back = (TextView) sectionView
                        .findViewById(R.id.tv_back);
                // set value
                tv_through.setText(context.getString(R.string.submit));
                tv_through.setTag(4);
                tv_through.setOnClickListener(submitClickListener);
                tv_back.setVisibility(View.INVISIBLE);
                break;
        }
        return sectionView;
    }

    /**
     * Number of swipe rows currently tracked as open, or as starting to open.
     */
    public int getUnClosedCount() {
        return mUnClosedLayouts.size();
    }

    /**
     * The early return skips iteration when no row is open.
     */
    public void closeAllSwipeLayout() {
        if (mUnClosedLayouts.size() == 0)
            return;
        for (SwipeRelativeLayout swipeLayout : mUnClosedLayouts) {
            swipeLayout.close(true, false);
        }
        // The set is cleared after the loop instead of relying on each onClose callback to remove
        // its entry.
        mUnClosedLayouts.clear();
    }

    /**
     * 更新@后的内容
     *
     * @param arrSelect
     */
    public void updateAtWho(ArrayList<YHB> arrSelect) {
        // Stored before the null check, so getAtWho returns null after a null update.
        arrSelectData = arrSelect;
        // A null list clears the displayed text in both at-who fields.
        if (null == arrSelect) {
            if (null != tv_at_who) {
                tv_at_who.setText("");
            }
            if (null != tv_at_who1) {
                tv_at_who1.setText("");
            }
            return;
        }

        // Names are joined with no separator, so users A and B display as "@A@B".
        StringBuffer words = new StringBuffer();
        for (YHB yhb : arrSelectData) {
            words.append("@");
            words.append(yhb.getYHXM());
        }

        if (null != tv_at_who) {
            tv_at_who.setText(words.toString());
        }

        if (null != tv_at_who1) {
            tv_at_who1.setText(words.toString());
        }
    }

    public ArrayList<YHB> getAtWho() {
        return arrSelectData;
    }

    /**
     * 留言
     *
     * @param content
     */
    public void updateLeaveMsg(String content) {
        // Stored even when no view is bound yet, so the next bind of section 0 shows it.
        leaveMsg = content;
        if (null != tv_leave_msg) {
            tv_leave_msg.setText(Util.objectTostring(content));
        }
        if (null != tv_leave_msg1) {
            tv_leave_msg1.setText(Util.objectTostring(leaveMsg));
        }
    }

    /**
     * Returns the stored text passed through Util.objectTostring, the same conversion used for
     * display.
     */
    public String getLeaveMsg() {
        return Util.objectTostring(leaveMsg);
    }

    /**
     * 备注内容
     *
     * @param remark2
     */
    public void updateRemark(String remark2) {
        // Stored for the next bind of section 0, then written to any bound remark views.
        remark = remark2;
        if (null != tv_remark) {
            tv_remark.setText(Util.objectTostring(remark));
        }

        if (null != tv_remark1) {
            tv_remark1.setText(Util.objectTostring(remark));
        }
    }

    public String getRemark() {
        return Util.objectTostring(remark);
    }

    /**
     * Keeps signedBadList and the section-2 row count in step. For example, three items set key 2
     * to 3 and shift every tool row down by three.
     */
    public void updateSignList(ArrayList<SignBadModel> data) {
        if (data == null || data.size() == 0) {
            signedBadList = null;
            // Redraws only when rows are actually removed; an already empty section needs no
            // refresh.
            if (sectionPositionMap.get(2) > 0) {
                sectionPositionMap.put(2, 0);
                notifyDataSetChanged();
            }
        } else {
            // The list is kept by reference, so later changes to it by the caller show up on the
            // next redraw.
            signedBadList = data;
            sectionPositionMap.put(2, signedBadList.size());
            notifyDataSetChanged();
        }
    }

    /**
     * Null when no pieces are marked, never an empty list.
     */
    public ArrayList<SignBadModel> getSignList() {
        return signedBadList;
    }
}
