/*
 * Binds a sectioned list of recovered goods. Section 0 shows receipt header rows: stock-in number,
 * receive date, recycle person, then optional extra title/content pairs. Later sections show one
 * goods row per CKDXQ entry, paired with a CRKMXB detail from the parallel crkmx list. getView
 * picks a read-only or editable row layout by eidt_BHGSL. In edit mode, NumberTextWatcher and
 * ReasonTextWatcher write the unqualified quantity and reason straight into the CRKMXB model and
 * keep the caller's edit_crkmx list up to date. Batch buttons open GTYW020 to view sterilization
 * batches or GTYW019 to pick invalid ones, so context must be an SHHS005 activity.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW019;
import com.ixrirex.firstgrid.activity.gtyw.GTYW020;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 手术回收/入库列表数据适配器
 */
public class SHHS005ListViewAdapter extends SectionAdapter {
    /**
     * Must be an SHHS005 activity wherever rows call hideSoftInputWindow or
     * startActivityForResult, because those calls cast it.
     */
    private Context context;
    /**
     * Mixed-type source for every row: header values at indexes 0 to 2, CKDXQ goods entries at the
     * goods row positions, and possibly a WLDB at index 4 or 6.
     */
    private List<Object> dataMap;
    /**
     * Detail models parallel to the goods rows; entry i belongs to the row at position i plus the
     * row count of section 0.
     */
    private List<CRKMXB> crkmx;

    private WLDB wldb;

    /**
     * Read-only mode: when true, a goods row shows its stored unqualified quantity and reason, but
     * only if that quantity is above zero.
     */
    private boolean show_BHGSL = false;
    /**
     * Edit mode: decides which row layout is inflated and whether the unqualified quantity and
     * reason inputs get watchers.
     */
    private boolean eidt_BHGSL = false;

    /**
     * The caller's list, stored by reference and changed in place by NumberTextWatcher, so the
     * caller sees which models currently hold an accepted unqualified quantity.
     */
    private ArrayList<CRKMXB> edit_crkmx;

    /**
     * Titles for the header rows after row 2, read at index row - 3; must be at least as long as
     * the extra rows section 0 reports.
     */
    private List<String> extraTitleList = null;
    private List<String> extraContentList = null;

    /**
     * Turns on the invalid-sterilization-batch button in edit mode; the watcher uses the same flag
     * to keep that button in step as the user types.
     */
    private boolean haveMJPHQX = false;

    /**
     * Only its SHZT value is read; "2" hides the batch view buttons on every goods row.
     */
    private CRKDB crkdb;

    /**
     * Keeps references to all passed-in lists rather than copies, so later changes by the caller
     * show up on the next getView.
     */
    public SHHS005ListViewAdapter(Map<Integer, Integer> sectionPositionMap,
                                  List<Object> dataMap, Context context,
                                  List<CRKMXB> crkmx, WLDB wldb, boolean show_BHGSL, boolean eidt_BHGSL, ArrayList<CRKMXB> edit_crkmx,
                                  List<String> extraTitleList, List<String> extraContentList,
                                  boolean haveMJPHQX,
                                  CRKDB crkdb) {
        super(sectionPositionMap);
        this.dataMap = dataMap;
        this.context = context;
        this.crkmx = crkmx;
        this.wldb = wldb;
        this.show_BHGSL = show_BHGSL;
        this.eidt_BHGSL = eidt_BHGSL;
        this.edit_crkmx = edit_crkmx;

        this.extraTitleList = extraTitleList;
        this.extraContentList = extraContentList;

        this.haveMJPHQX = haveMJPHQX;
        this.crkdb = crkdb;
    }

    /**
     * @NOTE 返回每行数据
     */
    @Override
    protected View getView(final int section, final int row, View convertView, ViewGroup parent) {
        // Index 4 is checked after index 6, so when both hold a WLDB the one at index 4 is kept.
        if(dataMap.size()>6&&dataMap.get(6) instanceof WLDB){
            wldb = (WLDB)dataMap.get(6);
        }

        if (dataMap.size() > 4 && dataMap.get(4) instanceof WLDB) {
            wldb = (WLDB) dataMap.get(4);
        }
        // Header rows are inflated fresh on each call and never recycled, so convertView is
        // ignored in this branch.
        if (section == 0) {
            final View view = LayoutInflater.from(context).inflate(R.layout.shhs005_gt_item, null);
            final View footView = view.findViewById(R.id.bhck_jhjl_foot);

            if (0 == row) {
                FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_name);
                FGTextView tvValue = (FGTextView) view.findViewById(R.id.tv_value);

                tvName.setText(context.getResources().getString(R.string.stockInNum));
                tvValue.setText(Util.objectTostring(dataMap.get(row)));
                tvValue.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);

                footView.setVisibility(View.GONE);
            } else if (1 == row) {
                FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_name);
                FGTextView tvValue = (FGTextView) view.findViewById(R.id.tv_value);

                tvName.setText(context.getResources().getString(R.string.receiveDate));
                // The raw date value is reformatted to year-month-day before display.
                tvValue.setText(Util.dateStringWithFormat(Util.objectTostring(dataMap.get(row)), "yyyy-MM-dd"));
                tvValue.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);

                footView.setVisibility(View.GONE);
            } else if (getCountForSection(section) > 3) {
                if (2 == row) {
                    View footView1 = view.findViewById(R.id.bhck_jhjl_foot);

                    FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_name);
                    FGTextView tvValue = (FGTextView) view.findViewById(R.id.tv_value);

                    tvName.setText(context.getResources().getString(R.string.ReclyclePeople));
                    tvValue.setText(Util.objectTostring(dataMap.get(row)));
                    tvValue.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);

                    footView1.setVisibility(View.GONE);
                } else {
                    View footView1 = view.findViewById(R.id.bhck_jhjl_foot);

                    FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_name);
                    FGTextView tvValue = (FGTextView) view.findViewById(R.id.tv_value);

                    // Extra rows start at row 3, so row 3 reads index 0 of both lists and row 4
                    // reads index 1.
                    tvName.setText(extraTitleList.get(row - 3));
                    tvValue.setText(extraContentList.get(row - 3));
                    tvValue.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
                    // Focus is requested so the marquee style can scroll long content.
                    tvValue.requestFocus();

                    // With 5 rows in section 0, only row 4 shows the footer and the earlier rows
                    // hide it.
                    if (row == getCountForSection(section) - 1) {
                        footView1.setVisibility(View.VISIBLE);
                    } else {
                        footView1.setVisibility(View.GONE);
                    }
                }
            } else {
                // With exactly three header rows, the recycle person row is the last, so it
                // carries the visible footer.
                if (2 == row) {
                    View footView1 = view.findViewById(R.id.bhck_jhjl_foot);

                    FGTextView tvName = (FGTextView) view.findViewById(R.id.tv_name);
                    FGTextView tvValue = (FGTextView) view.findViewById(R.id.tv_value);

                    tvName.setText(context.getResources().getString(R.string.ReclyclePeople));
                    tvValue.setText(Util.objectTostring(dataMap.get(row)));
                    tvValue.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);

                    footView1.setVisibility(View.VISIBLE);
                } else {
                    footView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 隐藏键盘
                            ((SHHS005) context).hideSoftInputWindow();
                        }
                    });
                }
            }
            return view;
        } else {
            // Standard holder reuse: the holder is built once per inflated view and kept in its
            // tag. A recycled view keeps the layout it was first inflated with, so both layouts
            // must offer the views the holder reads.
            SHHS005Holder holder;
            View convertViewT = null;
            if (convertView == null) {
                if(eidt_BHGSL){
                    convertViewT = LayoutInflater.from(context).inflate(R.layout.shhs005_sp_edit_item, null);
                }else{
                    convertViewT = LayoutInflater.from(context).inflate(R.layout.shhs005_sp_item, null);
                }

                holder = new SHHS005Holder(convertViewT);
                convertViewT.setTag(holder);
            }else{
                holder = (SHHS005Holder) convertView.getTag();
                convertViewT = convertView;
            }

            // Within this branch section is already above 0, so this test always passes here.
            if (section > 0) {
                View sectionView = convertViewT.findViewById(R.id.shhs005_sp_section);
                tvSectionTitle = (FGTextView) sectionView.findViewById(R.id.tv_sectionTitle);

                // row is used as a position in dataMap itself, not as an offset within the
                // section.
                final CKDXQ ckdxq = (CKDXQ) dataMap.get(row);

                tvSectionTitle.setText(ckdxq.getKWMC());
                // Resets the marquee toggle on rebind so a recycled title always starts in the
                // default style.
                tvSectionTitle.setTag(false);
                tvSectionTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐藏键盘
                        ((SHHS005) context).hideSoftInputWindow();
                        v.requestFocus();
                        // Each tap flips the tag, switching the title between marquee and default
                        // style; a missing tag counts as off.
                        if (v.getTag() == null || !(boolean)v.getTag()) {
                            v.setTag(true);
                            ((FGTextView) v).setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
                        } else {
                            v.setTag(false);
                            ((FGTextView) v).setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                        }
                    }
                });

                holder.getTvWLBH().setText(ckdxq.getSPBH());
                holder.getTvPPMC().setText(context.getString(R.string.ppwz) + ckdxq.getPPMC());
                holder.getTvSPMC().setText(ckdxq.getSPMC());
                holder.getTvSPMS().setText(ckdxq.getSPMS());
                holder.getTvPH().setText(ckdxq.getSPPH());

                // Section 0 rows sit in front of the goods rows in dataMap but not in crkmx. For
                // example, with 3 header rows, row 5 reads dataMap[5] and crkmx[2].
                CRKMXB model = crkmx.get(row - getCountForSection(0));

                holder.getCksl().setText(Util.objectTostring(model.getCKSL()));
                holder.getBcsy().setText(Util.objectTostring(model.getBCSY()));
                holder.getBchs().setText(Util.objectTostring(model.getBCHS()));

                // 是否显示section头视图
                if (sectionVisible(row)) {
                    sectionView.setVisibility(View.VISIBLE);
                } else {
                    sectionView.setVisibility(View.GONE);
                }

                LinearLayout layout = (LinearLayout) convertViewT.findViewById(R.id.six);
                //审核状态为2时不显示灭菌批号按钮
                if(!"2".equals(crkdb.getSHZT())){
                    // Batch buttons apply only to goods whose Is_sterilization reads as "1"; any
                    // other value, including null turned to text, hides them.
                    if(Util.objectTostring(ckdxq.getIs_sterilization()).equals("1")){
                        //判断本次回收数量和本次使用的数量是否有灭菌批号
                        if(ckdxq.getSterilization_number_bchs() != null && ckdxq.getSterilization_number_bchs().size() > 0){
                            holder.getBtn_BCHS_MJ().setVisibility(View.VISIBLE);
                            holder.getBtn_BCHS_MJ().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, GTYW020.class);
                                    intent.putExtra("SPBH",ckdxq.getSPBH());
                                    intent.putExtra("SPPH",ckdxq.getSPPH());
                                    // The cast picks the Serializable putExtra overload; the list
                                    // must really be an ArrayList or the cast throws.
                                    intent.putExtra("MJPH",(ArrayList)ckdxq.getSterilization_number_bchs());
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            holder.getBtn_BCHS_MJ().setVisibility(View.GONE);
                            // Recycled rows may still carry a previous row's visible button and
                            // listener, so every path that hides a button also clears its
                            // listener.
                            holder.getBtn_BCHS_MJ().setOnClickListener(null);
                        }

                        if(ckdxq.getSterilization_number_bcsy() != null && ckdxq.getSterilization_number_bcsy().size() > 0){
                            holder.getBtn_BCSY_MJ().setVisibility(View.VISIBLE);
                            holder.getBtn_BCSY_MJ().setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, GTYW020.class);
                                    intent.putExtra("SPBH",ckdxq.getSPBH());
                                    intent.putExtra("SPPH",ckdxq.getSPPH());
                                    intent.putExtra("MJPH",(ArrayList)ckdxq.getSterilization_number_bcsy());
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            holder.getBtn_BCSY_MJ().setVisibility(View.GONE);
                            holder.getBtn_BCSY_MJ().setOnClickListener(null);
                        }
                    }else{
                        holder.getBtn_BCHS_MJ().setVisibility(View.GONE);
                        holder.getBtn_BCSY_MJ().setVisibility(View.GONE);

                        holder.getBtn_BCHS_MJ().setOnClickListener(null);
                        holder.getBtn_BCSY_MJ().setOnClickListener(null);
                    }
                }else{
                    holder.getBtn_BCHS_MJ().setVisibility(View.GONE);
                    holder.getBtn_BCSY_MJ().setVisibility(View.GONE);

                    holder.getBtn_BCHS_MJ().setOnClickListener(null);
                    holder.getBtn_BCSY_MJ().setOnClickListener(null);
                }

                // Edit mode: the unqualified quantity and reason inputs are bound to this row's
                // model.
                if (eidt_BHGSL) {
                    layout.setVisibility(View.VISIBLE);

                    // The old watcher is taken off before setText. Otherwise, on a recycled view,
                    // the next setText would fire the previous row's watcher and write this row's
                    // text into the previous row's model.
                    if (null != holder.getEt_bhgsl().getTag() && holder.getEt_bhgsl().getTag() instanceof NumberTextWatcher) {
                        holder.getEt_bhgsl().removeTextChangedListener((NumberTextWatcher)holder.getEt_bhgsl().getTag());
                    }
                    
                    if (null != model.getBHGSL()) {
                        holder.getEt_bhgsl().setText(model.getBHGSL().toString());
                        // Puts the caret after the restored number so typing continues at the end.
                        holder.getEt_bhgsl().setSelection(model.getBHGSL().toString().length());
                    } else {
                        holder.getEt_bhgsl().setText("");
                    }

                    // A new watcher is built per bind so it captures this row's holder and model.
                    NumberTextWatcher watcher = new NumberTextWatcher(holder, holder.getEt_bhgsl(), model);
                    holder.getEt_bhgsl().addTextChangedListener(watcher);
                    // The tag keeps this watcher so the next bind of this view can remove it.
                    holder.getEt_bhgsl().setTag(watcher);

                    holder.getEt_bhgsl().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.requestFocus();
                        }
                    });

                    // Same detach-before-setText rule as the quantity field, so the reason text is
                    // never written into the wrong model.
                    if (null != holder.getEt_bhgyy().getTag() && holder.getEt_bhgyy().getTag() instanceof ReasonTextWatcher) {
                        holder.getEt_bhgyy().removeTextChangedListener((ReasonTextWatcher)holder.getEt_bhgyy().getTag());
                    }

                    if (null != model.getBHGYY()) {
                        holder.getEt_bhgyy().setText(model.getBHGYY());
                        holder.getEt_bhgyy().setSelection(model.getBHGYY().length());
                    } else {
                        holder.getEt_bhgyy().setText("");
                    }
                    ReasonTextWatcher reasonWatcher = new ReasonTextWatcher(holder.getEt_bhgyy(), model);
                    holder.getEt_bhgyy().addTextChangedListener(reasonWatcher);
                    holder.getEt_bhgyy().setTag(reasonWatcher);
                    holder.getEt_bhgyy().setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.requestFocus();
                        }
                    });


                    // 不合格灭菌批号
                    if(haveMJPHQX){
                        if(Util.objectTostring(ckdxq.getIs_sterilization()).equals("1")){
                            if(model.getSterilization_number() != null && model.getSterilization_number().size() > 0){
                                holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                                holder.getBtn_BHGSL_MJ().setTextColor(context.getResources().getColor(R.color.white));
                                // 判断灭菌批号是否符合要求
                                boolean isEqual = false;//不合格批号数量和不合格数量相等，则为true

                                // Adds up the quantities of the chosen invalid batches; a null or
                                // empty list counts as 0.
                                List<SterilizationNumber> sterilization_numbers = model.getInvalid_sterilization_number();
                                long qty = 0;
                                if(sterilization_numbers != null && sterilization_numbers.size() > 0){
                                    long qty1 = 0;
                                    for(SterilizationNumber sterilization_number : sterilization_numbers){
                                        qty1 = qty1 + sterilization_number.getQty();
                                    }
                                    qty = qty1;
                                }

                                // Compares the quantity sum with the unqualified quantity, taking
                                // null as 0. For example, BHGSL 5 with invalid batches of 2 and 3
                                // gives 5 == 5, so the button turns green; BHGSL 5 with none
                                // chosen gives 0, so it turns red.
                                if((model.getBHGSL() == null?0:model.getBHGSL().intValue()) == qty){
                                    isEqual = true;
                                }

                                holder.getBtn_BHGSL_MJ().setBackgroundResource(isEqual?R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);

                                holder.getBtn_BHGSL_MJ().setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Picking invalid batches needs an unqualified quantity
                                        // first; null or 0 shows a toast instead.
                                        if(model.getBHGSL() != null && model.getBHGSL().intValue() != 0){
                                            // 不合格灭菌批号 需要参考已选择的有效批号
                                            Intent intent = new Intent(context, GTYW019.class);
                                            intent.putExtra("DDLX", "2");
                                            intent.putExtra("KWID",model.getKWID().toString());//跳转页面需要所选的信息
                                            intent.putExtra("SPID",model.getSPID().toString());
                                            intent.putExtra("SPBH",model.getSPBH());
                                            intent.putExtra("SPPHID",model.getSPPHID().toString());
                                            intent.putExtra("SPPH",model.getSPPH());
                                            // YJSL carries the unqualified quantity as a long;
                                            // here it is never null because of the check above.
                                            intent.putExtra("YJSL",model.getBHGSL() == null?0:model.getBHGSL().longValue());
                                            // 所有的不合格灭菌批号
                                            intent.putExtra("sterilization",(ArrayList)model.getInvalid_sterilization_number());
                                            // 总的有效灭菌批号
                                            intent.putExtra("sterilization_choose",(ArrayList)model.getSterilization_number());
                                            ((SHHS005)context).startActivityForResult(intent, 1024);
                                        } else {
                                            // Toast text: enter the unqualified quantity first.
                                            ToastUtil.showToast("请先输入不合格数量");
                                        }

                                    }
                                });
                            } else {
                                holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                                holder.getBtn_BHGSL_MJ().setOnClickListener(null);
                            }
                        }else{
                            holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                            holder.getBtn_BHGSL_MJ().setOnClickListener(null);
                        }
                    } else {
                        holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                        holder.getBtn_BHGSL_MJ().setOnClickListener(null);
                    }
                } else {
                    // Read-only mode: no inputs, just the stored values plus a view-only
                    // invalid-batch button.
                    if (show_BHGSL) {
                        // The unqualified block appears only for a quantity above zero; null or 0
                        // hides it.
                        if (model.getBHGSL() != null && model.getBHGSL().compareTo(BigInteger.ZERO) > 0) {
                            layout.setVisibility(View.VISIBLE);
                            holder.getTv_bhgsl().setText(Util.objectTostring(model.getBHGSL()));
                            holder.getTv_bhgyy().setText(Util.objectTostring(model.getBHGYY()));
                        } else {
                            layout.setVisibility(View.GONE);
                        }

                        if(Util.objectTostring(ckdxq.getIs_sterilization()).equals("1")){
                            // 不合格灭菌批号
                            if(ckdxq.getSterilization_number_bhgs() != null && ckdxq.getSterilization_number_bhgs().size() > 0){
                                // Read-only styling differs from the green/red state colours used
                                // in edit mode, since no quantity match is checked here.
                                holder.getBtn_BHGSL_MJ().setBackgroundResource(R.drawable.bg_blue_light_half_circle_10dp);
                                holder.getBtn_BHGSL_MJ().setTextColor(Color.parseColor("#57A8E3"));
                                holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                                holder.getBtn_BHGSL_MJ().setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, GTYW020.class);
                                        intent.putExtra("SPBH",ckdxq.getSPBH());
                                        intent.putExtra("SPPH",ckdxq.getSPPH());
                                        intent.putExtra("MJPH",(ArrayList)ckdxq.getSterilization_number_bhgs());
                                        context.startActivity(intent);
                                    }
                                });
                            } else {
                                holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                                holder.getBtn_BHGSL_MJ().setOnClickListener(null);
                            }
                        }else{
                            holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                            holder.getBtn_BHGSL_MJ().setOnClickListener(null);
                        }
                    } else {
                        // With neither mode on, the unqualified block and its batch button are
                        // always hidden.
                        layout.setVisibility(View.GONE);
                        holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                        holder.getBtn_BHGSL_MJ().setOnClickListener(null);
                    }
                }
            }

            // Tapping anywhere on a goods row hides the soft keyboard.
            convertViewT.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 隐藏键盘
                    ((SHHS005) context).hideSoftInputWindow();
                }
            });

            return convertViewT;
        }
    }

    /**
     * Shared by getView and getSectionView; each call overwrites it, so it only points at the most
     * recently bound title.
     */
    private FGTextView tvSectionTitle;

    /**
     * 输入框监听事件
     */
        class NumberTextWatcher implements TextWatcher {
        private CRKMXB model;
        private FGEditText editText;
        /**
         * Holder of the row this watcher was bound to, used to update its invalid-batch button.
         */
        SHHS005Holder holder;

        public NumberTextWatcher(SHHS005Holder holder, FGEditText editText, CRKMXB model) {
            this.holder = holder;
            this.editText = editText;
            this.model = model;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String strInt = s.toString();
            // A watcher built without a model or field does nothing.
            if (model == null || editText == null) {
                return;
            }
            // Cleared input: the model leaves edit_crkmx and loses its quantity. The batch button
            // is then judged against 0, so it is green only when no invalid batch quantity is
            // chosen.
            if (TextUtils.isEmpty(strInt)) {
                edit_crkmx.remove(model);
                // 不合格数量为空
                model.setBHGSL(null);

                // Uses the detail model's own Is_sterilization, while getView checks the CKDXQ
                // entry; the two must agree for the button to behave the same in both places.
                if(haveMJPHQX&&Util.objectTostring(model.getIs_sterilization()).equals("1")&&model.getSterilization_number() != null&&model.getSterilization_number().size() > 0){
                    holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                    // 判断灭菌批号是否符合要求
                    boolean isEqual = false;//不合格批号数量和不合格数量相等，则为true

                    List<SterilizationNumber> sterilization_numbers = model.getInvalid_sterilization_number();
                    long qty = 0;
                    if(sterilization_numbers != null && sterilization_numbers.size() > 0){
                        long qty1 = 0;
                        for(SterilizationNumber sterilization_number : sterilization_numbers){
                            qty1 = qty1 + sterilization_number.getQty();
                        }
                        qty = qty1;
                    }

                    if((model.getBHGSL() == null?0:model.getBHGSL().intValue()) == qty){
                        isEqual = true;
                    }

                    holder.getBtn_BHGSL_MJ().setBackgroundResource(isEqual?R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);

                }else{
                    holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                }
                return;
            }
            // Whitespace-only input is treated as empty.
            if (TextUtils.isEmpty(strInt.trim())) {
                edit_crkmx.remove(model);
                // 不合格数量为空
                model.setBHGSL(null);
                // setText("") runs afterTextChanged again with empty text, so the branch above
                // runs once more.
                editText.setText("");

                if(haveMJPHQX&&Util.objectTostring(model.getIs_sterilization()).equals("1")&&model.getSterilization_number() != null&&model.getSterilization_number().size() > 0){
                    holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                    // 判断灭菌批号是否符合要求
                    boolean isEqual = false;//不合格批号数量和不合格数量相等，则为true

                    List<SterilizationNumber> sterilization_numbers = model.getInvalid_sterilization_number();
                    long qty = 0;
                    if(sterilization_numbers != null && sterilization_numbers.size() > 0){
                        long qty1 = 0;
                        for(SterilizationNumber sterilization_number : sterilization_numbers){
                            qty1 = qty1 + sterilization_number.getQty();
                        }
                        qty = qty1;
                    }

                    if((model.getBHGSL() == null?0:model.getBHGSL().intValue()) == qty){
                        isEqual = true;
                    }

                    holder.getBtn_BHGSL_MJ().setBackgroundResource(isEqual?R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);

                }else{
                    holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                }
                return;
            }
            // Text that StringUtils.isNumeric rejects is undone: the last accepted quantity is
            // restored, or the field is emptied if there was none.
            if (!StringUtils.isNumeric(strInt)) {
                if (null != model.getBHGSL()) {
                    // This setText calls the watcher again with the old number, which takes the
                    // numeric path and sets the same value again.
                    editText.setText(model.getBHGSL().toString());
                    editText.setSelection(model.getBHGSL().toString().length());
                } else {
                    edit_crkmx.remove(model);
                    // 不合格数量为空
                    model.setBHGSL(null);
                    editText.setText("");
                }

                if(haveMJPHQX&&Util.objectTostring(model.getIs_sterilization()).equals("1")&&model.getSterilization_number() != null&&model.getSterilization_number().size() > 0){
                    holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                    // 判断灭菌批号是否符合要求
                    boolean isEqual = false;//不合格批号数量和不合格数量相等，则为true

                    List<SterilizationNumber> sterilization_numbers = model.getInvalid_sterilization_number();
                    long qty = 0;
                    if(sterilization_numbers != null && sterilization_numbers.size() > 0){
                        long qty1 = 0;
                        for(SterilizationNumber sterilization_number : sterilization_numbers){
                            qty1 = qty1 + sterilization_number.getQty();
                        }
                        qty = qty1;
                    }

                    if((model.getBHGSL() == null?0:model.getBHGSL().intValue()) == qty){
                        isEqual = true;
                    }

                    holder.getBtn_BHGSL_MJ().setBackgroundResource(isEqual?R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);

                }else{
                    holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                }

                return;
            }

            // With no recycled quantity there is no upper limit to check against, so the model is
            // dropped from edit_crkmx and its stored quantity is left as it was.
            if(model.getBCHS() == null){
                edit_crkmx.remove(model);
                return;
            }

            BigInteger bigNumber = new BigInteger(strInt);
            // The unqualified quantity may not exceed the recycled quantity. With BCHS 4, typing 5
            // shows the toast and brings back the previous value.
            if (bigNumber.compareTo(model.getBCHS()) > 0) {
                ToastUtil.showToast(context.getString(R.string.chaochusuoxushuliang));
                if (null != model.getBHGSL()) {
                    editText.setText(model.getBHGSL().toString());
                    editText.setSelection(model.getBHGSL().toString().length());
                } else {
                    edit_crkmx.remove(model);
                    // 不合格数量为空
                    model.setBHGSL(null);
                    editText.setText("");
                }

                if(haveMJPHQX&&Util.objectTostring(model.getIs_sterilization()).equals("1")&&model.getSterilization_number() != null&&model.getSterilization_number().size() > 0){
                    holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                    // 判断灭菌批号是否符合要求
                    boolean isEqual = false;//不合格批号数量和不合格数量相等，则为true

                    List<SterilizationNumber> sterilization_numbers = model.getInvalid_sterilization_number();
                    long qty = 0;
                    if(sterilization_numbers != null && sterilization_numbers.size() > 0){
                        long qty1 = 0;
                        for(SterilizationNumber sterilization_number : sterilization_numbers){
                            qty1 = qty1 + sterilization_number.getQty();
                        }
                        qty = qty1;
                    }

                    if((model.getBHGSL() == null?0:model.getBHGSL().intValue()) == qty){
                        isEqual = true;
                    }

                    holder.getBtn_BHGSL_MJ().setBackgroundResource(isEqual?R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);

                }else{
                    holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
                }

                return;
            }

            // Accepted value: removing before adding stops the model from being listed twice in
            // edit_crkmx, and moves it to the end.
            model.setBHGSL(bigNumber);
            edit_crkmx.remove(model);
            edit_crkmx.add(model);

            // Refreshes the batch button from the newly stored quantity, so it turns green as soon
            // as the typed number matches the invalid batch total.
            if(haveMJPHQX&&Util.objectTostring(model.getIs_sterilization()).equals("1")&&model.getSterilization_number() != null&&model.getSterilization_number().size() > 0){
                holder.getBtn_BHGSL_MJ().setVisibility(View.VISIBLE);
                // 判断灭菌批号是否符合要求
                boolean isEqual = false;//不合格批号数量和不合格数量相等，则为true

                List<SterilizationNumber> sterilization_numbers = model.getInvalid_sterilization_number();
                long qty = 0;
                if(sterilization_numbers != null && sterilization_numbers.size() > 0){
                    long qty1 = 0;
                    for(SterilizationNumber sterilization_number : sterilization_numbers){
                        qty1 = qty1 + sterilization_number.getQty();
                    }
                    qty = qty1;
                }

                if((model.getBHGSL() == null?0:model.getBHGSL().intValue()) == qty){
                    isEqual = true;
                }

                holder.getBtn_BHGSL_MJ().setBackgroundResource(isEqual?R.drawable.bg_green_gradient_corner_10dp:R.drawable.bg_red_gradient_corner_10dp);

            }else{
                holder.getBtn_BHGSL_MJ().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 输入框监听事件
     */
    class ReasonTextWatcher implements TextWatcher {

        /**
         * Detail model that receives the unqualified reason text for one row.
         */
        private CRKMXB model;
        private FGEditText editText;

        public ReasonTextWatcher(FGEditText editText, CRKMXB model) {
            this.editText = editText;
            this.model = model;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String strInt = s.toString();
            if (model == null || editText == null) {
                return;
            }
            // Empty reason is stored as an empty string, and a toast warns when this row has a
            // nonzero unqualified quantity.
            if (TextUtils.isEmpty(strInt)) {
                model.setBHGYY("");
                // 不合格原因为空
                if (model.getBHGSL() != null && model.getBHGSL().compareTo(BigInteger.ZERO) != 0) {
                    ToastUtil.showToast(context.getString(R.string.unqualifiedReasonCanNotEmpty));
                }
                return;
            }
            // Whitespace-only reason is cleared; the setText call runs the watcher again with
            // empty text, so the toast check above also runs.
            if (TextUtils.isEmpty(strInt.trim())) {
                editText.setText("");
                model.setBHGYY("");
                return;
            }
            // Non-blank text is stored exactly as typed, including surrounding spaces.
            model.setBHGYY(strInt);
        }
    }

    /**
     * Section 0 gets a fixed header layout. Other sections take their title from the
     * storage-location name of the CKDXQ at the section's first position in dataMap.
     */
    @Override
    public View getSectionView(int section) {
        if (section == 0) {
            return LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.shhs005_sp_section, null);
            tvSectionTitle = (FGTextView) view.findViewById(R.id.tv_sectionTitle);

            final CKDXQ ckdxq = (CKDXQ) dataMap.get(getPositionForSection(section));

            tvSectionTitle.setText(ckdxq.getKWMC());
            tvSectionTitle.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
            return view;
        }
    }

    /**
     * Returns the raw dataMap entry at the position: a header value, a CKDXQ or a WLDB, depending
     * on the index.
     */
    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable if dataMap is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
