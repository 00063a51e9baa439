/*
 * Builds the views for a sectioned recycle-request form shown inside HSSQ002. Its six sections
 * are: people to notify with a message and a remark, time and place, an intact-or-damaged choice,
 * the marked bad pieces, the logistics tools, and a submit button. Taps are passed to the host
 * activity, or they start other screens for a result under request codes 1000 to 1004.
 * sectionPositionMap is shared with the base constructor and holds the row count of section 3,
 * which this adapter rewrites whenever the bad-piece list changes before calling
 * notifyDataSetChanged. The host sends results back through the update methods, which store the
 * value and refresh any bound views. Nearly every handler casts the context, so it must be an
 * HSSQ002 activity.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel003;
import com.ixrirex.firstgrid.model.GJModel004;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.DialogAreaSelectWheel;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Row views are handed out by section and position; most state lives in fields so that freshly
 * bound rows and section headers show the same values.
 */
public class HSSQ002Adapter01 extends SectionAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Same map given to the base class; key 3 is read as the number of bad-piece rows, and it is
     * set to 0 when that list is cleared.
     */
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Null whenever nothing is marked as damaged; otherwise it is the list last passed to
     * updateSignList.
     */
    private ArrayList<SignBadModel> signedBadList;
    private ArrayList<GJModel003.DetailsEntity> logisticToolsList;
    /**
     * Checkbox images from the most recently bound section-2 row, toggled by
     * checkTypeClickListener.
     */
    private ImageView allSentAndIntact;
    private ImageView damagedOrMissingSend;
    // 侧边导航菜单项
    private List<String> anchorList;
    /**
     * Views from the most recently bound section-0 row; the matching "1" fields hold the same
     * views from the section-0 header.
     */
    private TextView tv_who;
    private TextView tv_leave_msg;
    private TextView tv_remark;
    /**
     * People chosen on the GTYW002 screen; null means nobody is selected, which shows an empty "@"
     * line.
     */
    private ArrayList<YHB> arrSelectData = null;
    private String leaveMsg;
    private String remark;

    /**
     * True means "all intact": tool rows show their non-swipe layout, the batch-mark button is
     * hidden, and section 3 is left empty.
     */
    private boolean isAll = true;
    /**
     * Batch-mark button taken from the first tool row, kept so a change of check type can show or
     * hide it without a rebind.
     */
    private FGTextView tvPlbj;

    /**
     * The map and tool list are held by reference, not copied, so later changes to them by the
     * caller show up here.
     */
    public HSSQ002Adapter01(Context context, Map<Integer, Integer> sectionPositionMap, ArrayList<GJModel003.DetailsEntity> logisticToolsList) {
        super(sectionPositionMap);
        this.signedBadList = null;
        this.arrSelectData = null;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.sectionPositionMap = sectionPositionMap;
        this.logisticToolsList = logisticToolsList;

        // Titles for the side menu when damaged mode is on; anchorClickListener drops the
        // bad-piece entry in all-intact mode.
        anchorList = new ArrayList<>();
        anchorList.add(context.getString(R.string.recycleApply));
        anchorList.add(context.getString(R.string.ToolBrokeSection));
        anchorList.add(context.getString(R.string.BadPieceList));
        anchorList.add(context.getString(R.string.ToolList));
    }

    /**
     * Time picking is left entirely to the host activity.
     */
    private View.OnClickListener timeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((HSSQ002)context).chooseReycleTime();
        }
    };

    /**
     * Created lazily on the first place tap and then reused, so its data lists are set only once.
     */
    private DialogAreaSelectWheel dialogThreeWheel = null;
    private View.OnClickListener placeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLocationChoose();
        }
    };

    /**
     * Returns early while the host is still loading regions, and starts a new load when none has
     * been fetched yet; the dialog opens only once region data exists.
     */
    private void showLocationChoose() {
        if (((HSSQ002)context).getLoadingArea()){ // 在加载地域
            return;
        }
        if (!((HSSQ002)context).getLoadingArea() && ((HSSQ002)context).getQhbList() == null){
            ((HSSQ002)context).loadArea(); // 重新加载
            return;
        }

        // The host supplies the province names, the city map, the area name map and the result
        // listener.
        if (dialogThreeWheel == null){
            dialogThreeWheel = new DialogAreaSelectWheel(context);
            dialogThreeWheel.setData(((HSSQ002)context).getProveNameList(), ((HSSQ002)context).getCityMap(), ((HSSQ002)context).getAreaNameMap());
            dialogThreeWheel.setOnDialogClickListener(((HSSQ002)context).getOnDialogClickListener());
        }

        // 设置默认选中项
        String str = tvPlace.getText().toString();
        if (str != null) {
            if (str.indexOf("-") >= 0) { // 包含有省-市或者省-城区地域信息
                String[] strArr = str.split("-");
                String provin = null;
                String cityOrQu1 = null;
                String cityOrQu2 = null;
                // Splits the text into parts and scans them: the first part that is a key in the
                // city map becomes the province, and the next such key becomes the city. After
                // that, a part found in the city's own list becomes the district. For example,
                // "P-C-D", where P and C are keys and the list for C contains D, gives
                // setSelected(P, C, D).
                for (int i = 0; i < strArr.length; i++) {
                    if (provin == null && ((HSSQ002) context).getCityMap().get(strArr[i]) != null) { // 找到省级
                        provin = strArr[i];
                    } else if (cityOrQu1 == null && ((HSSQ002) context).getCityMap().get(strArr[i]) != null) { // 找到市级
                        cityOrQu1 = strArr[i];
                    } else if (cityOrQu2 == null && cityOrQu1 != null && ((HSSQ002) context).getCityMap().get(cityOrQu1) != null) { // 查找城区
                        List<String> cityList = ((HSSQ002) context).getCityMap().get(cityOrQu1);
                        for (String strCity : cityList) {
                            if (strCity.equals(strArr[i])) { // 找到城区
                                cityOrQu2 = strCity;
                                break;
                            }
                        }

                        // The district is the last level, so the scan ends once it is found.
                        if (cityOrQu2 != null){ // 已经找到城区，终止寻找
                            break;
                        }
                    }
                }
                dialogThreeWheel.setSelected(provin, cityOrQu1, cityOrQu2);
            }
        }else {
            dialogThreeWheel.setSelected(0, 0, 0);
        }
        dialogThreeWheel.show();
    }

    private TextView tvTime;
    private TextView tvPlace;
    private EditText etDetailPlace;

    /**
     * The host reads the detailed address typed into the field from the latest section-1 row; it
     * is null before that row is first bound.
     */
    public EditText returnDetailEditText() {
        return etDetailPlace;
    }

    private String area;
    /**
     * The area and time are only stored here; they are shown the next time section 1 is bound.
     */
    public void setArea(String area){
        this.area = area;
    }

    public String getArea(){
        return this.area;
    }

    private String detailTime;
    public void setDetailTime(String detailTime){
        this.detailTime = detailTime;
    }

    /**
     * Tapping a tool row's front area closes any open swipe rows.
     */
    private View.OnClickListener closeAllSwipeLayout = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            closeAllSwipeLayout();
        }
    };
    /**
     * Handles the three section-0 rows. Each one is ignored while a submit is running, and
     * otherwise starts a screen for a result with its own request code.
     */
    private View.OnClickListener topThreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int rId = view.getId();

            if (rId == R.id.rl_at_who){
                if (((HSSQ002)context).isSubmitDoing()){
                    return;
                }
                // An empty list is sent rather than null, so the picker always receives a
                // selection list.
                ArrayList<YHB> selResult= arrSelectData;
                if (selResult == null){
                    selResult = new ArrayList<>();
                }
                Intent intent = new Intent().setClass(context, GTYW002.class);
                intent.putExtra("isOnlyBengongsi", true);// 只显示本公司员工
                intent.putExtra("isOneSelect", false);// 是否单选
                intent.putExtra("arrSelectData", selResult);
                intent.putExtra("strJigou",context.getResources().getString(R.string.salerOrg));
                intent.putExtra("strTitleValue", context.getResources().getString(R.string.chooseAtSelect));
                // Restricts the picker to the organisation id saved in preferences.
                intent.putExtra("numJingxiaoshangID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                ((HSSQ002)context).startActivityForResult(intent,1001);
            }else if (rId == R.id.rl_leave_msg){ // 用户留言
                if (((HSSQ002)context).isSubmitDoing()){
                    return;
                }

                // Passes the current message text so the editor opens with it.
                Intent intent1 = new Intent().setClass(context, GTYW003.class);
                intent1.putExtra("dataLiuYan",tv_leave_msg.getText().toString());
                ((HSSQ002) context).startActivityForResult(intent1, 1002);
            }else if (rId == R.id.rl_remark){ // 备注
                if (((HSSQ002)context).isSubmitDoing()){
                    return;
                }

                // Reuses the message editor with a remark title and hint; the result comes back
                // under 1003 instead of 1002.
                Intent intent1 = new Intent().setClass(context, GTYW003.class);
                intent1.putExtra("titleStr", context.getString(R.string.orderRemark));
                intent1.putExtra("hint", context.getString(R.string.pleseInputRemarkContent));
                intent1.putExtra("dataLiuYan", tv_remark.getText().toString());
                ((HSSQ002) context).startActivityForResult(intent1, 1003);
            }
        }
    };
    /**
     * Switches between all-intact and damaged mode; both branches do nothing while a submit is in
     * progress.
     */
    private View.OnClickListener checkTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int rId = view.getId();
            if (rId == R.id.rl_AllSentAndIntact) {
                if (((HSSQ002)context).isSubmitDoing()){
                    return;
                }

                isAll = true;
                allSentAndIntact.setSelected(isAll);
                damagedOrMissingSend.setSelected(!isAll);
                if (tvPlbj != null) tvPlbj.setVisibility(View.GONE);
                // Going back to all-intact drops every marked bad piece and sets the section-3
                // count to 0, so the refresh removes those rows.
                signedBadList = null;
                sectionPositionMap.put(3, 0);
                // Closes any open swipe rows, because tool rows lose their swipe layout in this
                // mode.
                closeAllSwipeLayout();
                notifyDataSetChanged();
            } else if (rId == R.id.rl_DamagedOrMissingSend) {
                if (((HSSQ002)context).isSubmitDoing()){
                    return;
                }

                // Switching to damaged mode keeps the bad-piece list as it is; rows appear only
                // after updateSignList supplies marks.
                isAll = false;
                allSentAndIntact.setSelected(isAll);
                damagedOrMissingSend.setSelected(!isAll);
                if (tvPlbj != null) tvPlbj.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        }
    };
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((HSSQ002)context).doSubmit();
        }
    };
    /**
     * Opens the side menu for jumping to a section, sliding it in with custom animations; ignored
     * while a submit is running.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (((HSSQ002) context).isSubmitDoing()) {
                return;
            }

            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            intent.putExtra("isFromPag", "HSFH003");
            Bundle bundleValue = new Bundle();
            // In all-intact mode the bad-piece section has no rows, so its entry is left out of
            // the three titles sent.
            if (isAll) {
                List<String> anchorValues = new ArrayList<>();
                anchorValues.add(context.getString(R.string.recycleApply));
                anchorValues.add(context.getString(R.string.ToolBrokeSection));
                anchorValues.add(context.getString(R.string.ToolList));
                bundleValue.putSerializable("values", (ArrayList<String>)anchorValues);
            } else {
                // The cast depends on anchorList having been created as an ArrayList in the
                // constructor.
                bundleValue.putSerializable("values", (ArrayList<String>)anchorList);
            }
            intent.putExtras(bundleValue);
            Activity activity = (Activity)context;
            activity.startActivityForResult(intent, 1000);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    /**
     * getView reads its rows straight from the adapter's lists, not through item objects.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
    	switch (section) {
            case 0:
            {
                if (convertView == null) {
                    // Section 0 uses the same layout as its header; the footer is made visible
                    // only in the row form.
                    convertView = layoutInflater.inflate(R.layout.shys002_who_word_remark, null);
                }

                convertView.findViewById(R.id.layout_footer).setVisibility(View.VISIBLE);

                // These fields are reassigned on every bind, so the update methods always reach
                // the newest row.
                tv_who = (TextView)convertView.findViewById(R.id.tv_who);
                tv_leave_msg = (TextView) convertView.findViewById(R.id.tv_leave_msg);
                tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);

                // Re-applies the stored values, because a recycled or new view does not keep the
                // earlier text.
                updateAtWho(arrSelectData);
                updateLeaveMsg(leaveMsg);
                updateRemark(remark);

                convertView.findViewById(R.id.rl_at_who).setOnClickListener(topThreeClickListener);// 名字
                convertView.findViewById(R.id.rl_leave_msg).setOnClickListener(topThreeClickListener);// 留言
                convertView.findViewById(R.id.rl_remark).setOnClickListener(topThreeClickListener);// 备注
            }
            break;
    		case 1: // 回收申请
    			if (convertView == null) {
    				convertView = layoutInflater.inflate(R.layout.hssq_time_place, null);
    			}
    			
    			convertView.findViewById(R.id.layout_foot).setVisibility(View.VISIBLE);

    			// Tapping the row's title area opens the side menu, just like the section header.
    			convertView.findViewById(R.id.layout_section).setOnClickListener(anchorClickListener);
    			FGTextView section1Title0 = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
    			section1Title0.setText(context.getString(R.string.recycleApply));

                RelativeLayout rl_choose_time = (RelativeLayout)convertView.findViewById(R.id.rl_choose_time);
                rl_choose_time.setOnClickListener(timeListener);

                RelativeLayout rl_choose_place = (RelativeLayout)convertView.findViewById(R.id.rl_choose_place);
                rl_choose_place.setOnClickListener(placeListener);

                tvTime = (TextView)convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_time);
                // Restores the stored time and area, so rebinding does not wipe out a choice that
                // was already made.
                tvTime.setText(Util.objectTostring(detailTime));

                tvPlace = (TextView)convertView.findViewById(R.id.tv_address);
                tvPlace.setText(Util.objectTostring(area)); // 设置地域信息，如果包含地域的话

                // The field keeps whatever text the view holds; the adapter does not refill it on
                // rebind.
                etDetailPlace = (EditText)convertView.findViewById(R.id.et_detail_address);
    			break;
			case 2:// 损坏分类模块
			{
				if (convertView == null) {
					convertView = layoutInflater.inflate(R.layout.shys002_ysjg, null);
				}

				convertView.findViewById(R.id.layout_foot).setVisibility(View.VISIBLE);

				convertView.findViewById(R.id.layout_section).setOnClickListener(anchorClickListener);
				FGTextView section2Title0 = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
				FGTextView section2Title1 = (FGTextView) convertView.findViewById(R.id.tv_AllSentAndIntact);
				FGTextView section2Title2 = (FGTextView) convertView.findViewById(R.id.tv_DamagedOrMissingSend);
				section2Title0.setText(context.getString(R.string.ToolBrokeSection));
				section2Title1.setText(context.getString(R.string.allWell));
				section2Title2.setText(context.getString(R.string.tobeDoubleBroken));

				allSentAndIntact = (ImageView)convertView.findViewById(R.id.checkbox_AllSentAndIntact);
				damagedOrMissingSend = (ImageView)convertView.findViewById(R.id.checkbox_DamagedOrMissingSend);
				// Restores the checkbox state from isAll, because these rows can be rebuilt after
				// a mode switch.
				allSentAndIntact.setSelected(isAll);
				damagedOrMissingSend.setSelected(!isAll);

				convertView.findViewById(R.id.rl_AllSentAndIntact).setOnClickListener(checkTypeClickListener);// 全部安好
				convertView.findViewById(R.id.rl_DamagedOrMissingSend).setOnClickListener(checkTypeClickListener);// 有损坏或缺失
				break;
			}
			case 3: // 破损标记表(SignBadList)
			{
				// The holder is stored in the view's tag, so a recycled view skips the
				// findViewById calls.
				BadListViewHolder bvh = null;
				if (convertView  == null ) {
					convertView  = layoutInflater.inflate(R.layout.shys002_hjqd, null);
					bvh = new BadListViewHolder(convertView );
					convertView .setTag(bvh);
				}else{
					bvh = (BadListViewHolder)convertView.getTag();
				}

				bvh.getLayoutSection().setOnClickListener(anchorClickListener);
				// 当前破损项
                int tempIndex = position - 3;
				SignBadModel bgm = signedBadList.get(tempIndex);
				// 判断是否即是第一个也是最后一个，都是头对就不用分隔尾了
				bvh.getLayoutSection().setVisibility(tempIndex == 0 ? View.VISIBLE : View.GONE);
				bvh.getLayoutFooter().setVisibility(tempIndex == signedBadList.size() - 1 ? View.GONE : View.VISIBLE);
				bvh.getLayoutBottom().setVisibility(tempIndex == signedBadList.size() - 1 ? View.VISIBLE : View.GONE);

				bvh.getTvGJBHValue().setText(Util.objectTostring(bgm.getTool().getGJBH()));
				bvh.getTvSPMC().setText(Util.objectTostring(bgm.getTool().getGJMC()));
				bvh.getTvQJSLValue().setText(Util.objectTostring(bgm.getQJSL()));
				bvh.getTvSHSLValue().setText(Util.objectTostring(bgm.getSHSL()));
				// 损坏原因
				if (bgm.getReasons() != null && bgm.getReasons().size() > 0){
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < bgm.getReasons().size(); i++){
						sb.append(((GJModel004.ReasonsEntity) bgm.getReasons().get(i)).getBHGYY());
						if (i < bgm.getReasons().size() - 1){
							sb.append(", ");
						}
					}
					bvh.getTvSHYYValue().setText(sb.toString());
				}else {
					bvh.getTvSHYYValue().setText("");
				}
				break;
			}
			case 4:// 物流工具
			{
				ToolListViewHolder tvh = null;
				if (convertView  == null ) {
					convertView  = layoutInflater.inflate(R.layout.shys002_gjqd, null);
					tvh = new ToolListViewHolder(convertView ); 
					convertView .setTag(tvh);
				}else{
					tvh = (ToolListViewHolder)convertView.getTag();
				}

                tvh.getLayoutSection().setOnClickListener(anchorClickListener);
                // Skips sections 0 to 2 and the current bad-piece rows; with two marked pieces,
                // position 5 gives tool index 0.
                int tempIndex = position - 3 - sectionPositionMap.get(3);
				final GJModel003.DetailsEntity glt = logisticToolsList.get(tempIndex);
				// 判断是否即是第一个也是最后一个，都是头对就不用分隔尾了
				if (tempIndex == 0){
                    tvPlbj = tvh.getTvPlbj();
					tvPlbj.setVisibility(isAll ? View.GONE : View.VISIBLE);
					tvPlbj.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
                            if (((HSSQ002)context).isSubmitDoing()){
                                return;
                            }

							Intent intent = new Intent(context, HSSQ003.class);
							intent.putExtra("SignedBadList", signedBadList);
							intent.putExtra("ToolsList", logisticToolsList);
							((HSSQ002)context).startActivityForResult(intent, 1004);
						}
					});
				}else{
					// Clears any listener left over when a recycled first-row view is reused at
					// another index.
					tvh.getTvPlbj().setOnClickListener(null); // 取消点击事件
				}

				tvh.getLayoutSection().setVisibility(tempIndex == 0 ? View.VISIBLE : View.GONE);
				tvh.getLayoutFooter().setVisibility(tempIndex == logisticToolsList.size() - 1 ? View.GONE : View.VISIBLE);
				// 加入关闭所有的swipe view
                tvh.getLayoutSwipe().setSwipeListener(mSwipeListener);
				// In all-intact mode the swipe layout is hidden and the plain layout is shown, so
				// damaged pieces cannot be marked.
				tvh.getLayoutSwipe().setVisibility(isAll ? View.GONE : View.VISIBLE);
				tvh.getLayoutNotSwipe().setVisibility(isAll ? View.VISIBLE : View.GONE);
				tvh.getFrontLayoutLeft().setOnClickListener(closeAllSwipeLayout);

				// The tool is stored in the button's tag, so the listener reads the tool of the
				// row as it is bound now, even after the view is reused.
				tvh.getBtnSignDamagedPiece().setTag(glt);
				tvh.getBtnSignDamagedPiece().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
                        if (((HSSQ002)context).isSubmitDoing()){
                            return;
                        }

						GJModel003.DetailsEntity curGlt = (GJModel003.DetailsEntity)view.getTag();
                        // Sends only this one tool, together with all current marks, under the
                        // same request code 1004 as the batch button.
                        ArrayList<GJModel003.DetailsEntity> curList = new ArrayList<>();
                        curList.add(curGlt);
                        Intent intent = new Intent(context, HSSQ003.class);
						intent.putExtra("SignedBadList", signedBadList);
						intent.putExtra("ToolsList", curList);
						((HSSQ002)context).startActivityForResult(intent, 1004);
					}
				});

				// The same values are written to both the plain and the swipe layouts, since isAll
				// decides which one is visible.
				tvh.getTvGJBHValue0().setText(Util.objectTostring(glt.getGJBH()));
				tvh.getTvSPMC0().setText(Util.objectTostring(glt.getGJMC()));
				tvh.getTvSL0().setText("X " + Util.objectTostring(glt.getDHSL()));
				tvh.getTvGJBHValue().setText(Util.objectTostring(glt.getGJBH()));
				tvh.getTvSPMC().setText(Util.objectTostring(glt.getGJMC()));
				tvh.getTvSL().setText("X " + Util.objectTostring(glt.getDHSL()));
			}
				break;
			case 5: // 完成
				// The submit row is set up only when it is first inflated; its content never
				// changes, so a reused view is returned unchanged.
				if (convertView == null) {
					convertView = layoutInflater.inflate(R.layout.ddsh_decide_through, null);
					TextView tv_finished = (TextView)convertView.findViewById(R.id.tv_through);
					TextView tv_back = (TextView)convertView.findViewById(R.id.tv_back);
					tv_finished.setText(context.getString(R.string.submit));
					// The tag 4 on the submit view is not read by submitClickListener.
					tv_finished.setTag(4);
					tv_finished.setOnClickListener(submitClickListener);
					tv_back.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
		}
		return convertView;
	}

    /**
     * Keeps mUnClosedLayouts in step with the swipe rows that are open.
     */
    SwipeRelativeLayout.SwipeListener mSwipeListener = new SwipeRelativeLayout.SwipeListener() {

        @Override
        public void onStartOpen(SwipeRelativeLayout swipeLayout) {
            // Opening a row first closes every other tracked row, so at most one is open at a
            // time.
            closeAllSwipeLayout();
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onStartClose(SwipeRelativeLayout swipeLayout) {
        }

        @Override
        public void onOpen(SwipeRelativeLayout swipeLayout) {
            // Adding the row again is harmless, because the set ignores duplicates.
            mUnClosedLayouts.add(swipeLayout);
        }

        @Override
        public void onClose(SwipeRelativeLayout swipeLayout) {
            mUnClosedLayouts.remove(swipeLayout);
        }
    };
    /**
     * Holds the swipe rows currently open or opening; it is emptied by closeAllSwipeLayout.
     */
    private HashSet<SwipeRelativeLayout> mUnClosedLayouts = new HashSet<SwipeRelativeLayout>();
    // 当前所有打开着的swipe view数量
    public int getUnClosedCount() {
        return mUnClosedLayouts.size();
    }
    // 关闭所有swipe view
    public void closeAllSwipeLayout() {
        if (mUnClosedLayouts.size() == 0)
            return;

        for (SwipeRelativeLayout layout : mUnClosedLayouts) {
            layout.close(true, false);
        }
        mUnClosedLayouts.clear();
    }

	// 头菜单
    @Override
	public View getSectionView(int sectionPosition) {
		View view = null;
		switch (sectionPosition) {
            case 0:
            {
                view = layoutInflater.inflate(R.layout.shys002_who_word_remark, null);

                // Header views are kept in the "1" fields, so the update methods refresh both the
                // header and the row.
                tv_who1 = (TextView)view.findViewById(R.id.tv_who);
                tv_leave_msg1 = (TextView) view.findViewById(R.id.tv_leave_msg);
                tv_remark1 = (TextView) view.findViewById(R.id.tv_remark);

                updateAtWho(arrSelectData);
                updateLeaveMsg(leaveMsg);
                updateRemark(remark);

                view.findViewById(R.id.rl_at_who).setOnClickListener(topThreeClickListener);// 名字
                view.findViewById(R.id.rl_leave_msg).setOnClickListener(topThreeClickListener);// 留言
                view.findViewById(R.id.rl_remark).setOnClickListener(topThreeClickListener);// 备注
            }
            break;
			case 1:
				view = layoutInflater.inflate(R.layout.shoushustction_two, null);
				FGTextView sectionTitle01 = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
				sectionTitle01.setText(context.getString(R.string.recycleApply));
				view.setOnClickListener(anchorClickListener);
				break;
			case 2:
				view = layoutInflater.inflate(R.layout.shoushustction_two, null);
				FGTextView sectionTitle0 = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
				sectionTitle0.setText(context.getString(R.string.ToolBrokeSection));
				view.setOnClickListener(anchorClickListener);
			break;
			// The headers for sections 3 and 4 use fixed layouts with no title set here; tapping
			// them opens the side menu.
			case 3:
				view = layoutInflater.inflate(R.layout.shys002_hjqd_section, null);
				view.setOnClickListener(anchorClickListener);
			break;
			case 4:
				view = layoutInflater.inflate(R.layout.shys002_gjqd_section, null);
				view.setOnClickListener(anchorClickListener);
			break;
			case 5:
				view = layoutInflater.inflate(R.layout.ddsh_decide_through, null);
				TextView tv_finished = (TextView)view.findViewById(R.id.tv_through);
				TextView tv_back = (TextView)view.findViewById(R.id.tv_back);
				tv_finished.setText(context.getString(R.string.submit));
				tv_finished.setTag(4);
				tv_finished.setOnClickListener(submitClickListener);
				tv_back.setVisibility(View.INVISIBLE);
			break;
		}
		return view;
	}

    private TextView tv_who1;
    private TextView tv_leave_msg1;
    private TextView tv_remark1;
    // 更新AtWho和同步更新弹出菜单中相应更改
    public void updateAtWho(ArrayList<YHB> arrSelect) {
        this.arrSelectData = arrSelect;
        if (arrSelect == null) { // 数据被清了
            if (tv_who != null) {
                tv_who.setText("");
            }
            if (tv_who1 != null) {
                tv_who1.setText("");
            }
            return;
        }

        StringBuffer sbName = new StringBuffer();
        for (YHB y : arrSelectData){
            sbName.append("@" + y.getYHXM());
        }

        if (tv_who != null) {
            tv_who.setText(sbName.toString());
        }
        if (tv_who1 != null) {
            tv_who1.setText(sbName.toString());
        }
    }

    public ArrayList<YHB> getAtWho(){
        return this.arrSelectData;
    }

    /**
     * Stores the message and writes it into both the row and the header views, if they exist yet.
     */
    public void updateLeaveMsg(String remind_shipping) {
        this.leaveMsg = remind_shipping;
        if (tv_leave_msg != null) {
            tv_leave_msg.setText(Util.objectTostring(this.leaveMsg));
        }
        if (tv_leave_msg1 != null) {
            tv_leave_msg1.setText(Util.objectTostring(this.leaveMsg));
        }
    }

    /**
     * Returns the text produced by Util.objectTostring, the same conversion used to display the
     * message.
     */
    public String getLeaveMsg() {
        return Util.objectTostring(this.leaveMsg);
    }

    /**
     * Works like updateLeaveMsg, but for the remark.
     */
    public void updateRemark(String remark) {
        this.remark = remark;
        if (tv_remark != null) {
            tv_remark.setText(Util.objectTostring(this.remark));
        }
        if (tv_remark1 != null) {
            tv_remark1.setText(Util.objectTostring(this.remark));
        }
    }

    public String getRemark(){
        return Util.objectTostring(remark);
    }

    /**
     * A null or empty result clears the marks and refreshes only if rows were showing. A non-empty
     * result sets the section-3 count to its size, so tool positions shift down by that many.
     */
    public void updateSignList(ArrayList<SignBadModel> result){
        if (result == null || result.size() == 0){
            signedBadList = null;
            if (sectionPositionMap.get(3) > 0){
                sectionPositionMap.put(3, 0);
                notifyDataSetChanged();// 刷新列表
            }
        }else {
            signedBadList = result;
            sectionPositionMap.put(3, signedBadList.size());
            notifyDataSetChanged();// 刷新列表
        }
    }

    /**
     * Returns the list held by the adapter, or null when nothing is marked.
     */
    public ArrayList<SignBadModel> getSignList(){
        return signedBadList;
    }
}
