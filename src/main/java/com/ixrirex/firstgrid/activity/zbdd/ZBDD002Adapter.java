/*
 * Feeds a sectioned list for one order. Section 0 shows the delivery contact, address, date and
 * remark. Section 1 has one row per standard-list template and section 2 one row per tool. Row
 * indexes come from a running position, so templates follow a single order row and tools follow
 * the templates. An empty list still gets one blank placeholder row. Section headers and the group
 * strip of each list open a side menu whose entries are the anchor names gathered in the
 * constructor.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.GJModel002;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZBDD002Adapter extends SectionAdapter {

    /**
     * Used for inflating, for string lookup and, in the click listener, cast to Activity to start
     * the side menu, so taps work only when it is an Activity.
     */
    private Context context;
    // 标准清单数据集合
    private List<GJModel002.TemplatesEntity> templatesList;
    // 工具清单数据集合
    private List<GJModel002.ToolsEntity> toolsList;
    private LayoutInflater layoutInflater;
    /**
     * Source for every row of section 0; its getters are called directly, so it must be non-null
     * whenever that section is drawn.
     */
    private GJModel001.OrderBean order;
    /**
     * Names offered in the side menu, in this order: the standard-list label only when templates
     * exist, then the tool label only when tools exist. It can hold zero, one or two entries.
     */
    private ArrayList<String> anchorList = new ArrayList<String>();
    /**
     * sectionPositionMap goes straight to SectionAdapter; both lists are kept by reference, so
     * later changes to them show up on the next redraw.
     */
    public ZBDD002Adapter(Map<Integer, Integer> sectionPositionMap, Context context, GJModel001.OrderBean order, List<GJModel002.TemplatesEntity> templatesList, List<GJModel002.ToolsEntity> toolsList) {
        super(sectionPositionMap);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.order = order;
        this.templatesList = templatesList;
        this.toolsList = toolsList;
        if (templatesList != null && templatesList.size() >0)   {
            anchorList.add(context.getString(R.string.StandardList));
        }
        if (toolsList != null && toolsList.size() >0) {
            anchorList.add(context.getString(R.string.ToolList));
        }
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        View result;
        // Each section has its own layout and view holder, stored in the row view's tag so a
        // recycled view skips inflating and lookups.
        switch (section) {
            case 0:
                DDXXViewHolder holder_0;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.zbdd002_ddxx, null);
                    holder_0 = new DDXXViewHolder(convertView);
                    convertView.setTag(holder_0);
                } else {
                    holder_0 = (DDXXViewHolder) convertView.getTag();
                }

                holder_0.getTv_name().setText(order.getSHLXR());
                holder_0.getTv_phone().setText(order.getSHLXRDH());
                if (!StringUtils.isEmpty(order.getSHDZ()))   {
                    // Only the first two newline-separated lines are shown, in the upper and lower
                    // address views; "A\nB\nC" shows A and B and drops C. When the address is
                    // empty, neither view is written.
                    String[] addresses = order.getSHDZ().split("\n");
                    int index = -1;
                    for (String address : addresses) {
                        index++;
                        if (index == 0) {
                            holder_0.getTv_address().setText(address);
                        }  else if (index==1) {
                            holder_0.getTv_address_below().setText(address);
                        }
                    }
                }
                // The delivery date is turned into a string first, then reformatted as yyyy-MM-dd.
                holder_0.getTv_deliver_time().setText(Util.dateStringWithFormat(Util.objectTostring(order.getDHRQ()),"yyyy-MM-dd"));
                holder_0.getTv_remark_msg().setText(Util.objectTostring((order.getDDMS())));
                holder_0.getLayout_footer().setVisibility(View.VISIBLE);

                result = convertView;
                break;
            case 1:
                BZQDViewHolder holder_1;
                result = convertView;
                if (convertView == null) {
                    result = layoutInflater.inflate(R.layout.zbdd002_bzqd, null);
                    holder_1 = new BZQDViewHolder(result);
                    result.setTag(holder_1);
                } else {
                    holder_1 = (BZQDViewHolder) result.getTag();
                }
                if (this.templatesList != null && this.templatesList.size() > 0) {
                    // Position 0 is the order row, so the first template sits at position 1;
                    // position 3 maps to templatesList index 2.
                    int i = position -1;
                    GJModel002.TemplatesEntity template = this.templatesList.get(i);
                    // The group strip shows only above the first template, and the divider footer
                    // is hidden on the last; with 3 templates, index 0 shows the strip and index 2
                    // has no footer.
                    holder_1.getLayout_section().setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    holder_1.getLayout_footer().setVisibility(i == this.templatesList.size()-1 ? View.GONE:View.VISIBLE);
                    holder_1.getTv_BZQDBH_Value().setText(Util.objectTostring(template.getMBBH())); //模板编号
                    holder_1.getTv_BZQDMC().setText(Util.objectTostring(template.getMBMC())); //模板名称
                    // A missing total shows as "0" rather than blank.
                    if (template.getZJ()==null) {
                        holder_1.getTv_ZJJE_Value().setText("0");
                    } else {
                        // "#.##" keeps at most two decimals and drops trailing zeros: 12.5 shows
                        // as 12.5, 3.0 as 3, 1.234 as 1.23.
                        DecimalFormat decimalFormat=new DecimalFormat("#.##");
                        holder_1.getTv_ZJJE_Value().setText(decimalFormat.format(template.getZJ()));
                    }
                    holder_1.getTv_SL().setText(Util.objectTostring(template.getSL())); //数量
                } else {
                    // With no templates, one placeholder row keeps the strip and footer visible
                    // and clears every text, so recycled views show nothing stale.
                    holder_1.getLayout_section().setVisibility(View.VISIBLE);
                    holder_1.getLayout_footer().setVisibility(View.VISIBLE);
                    holder_1.getTv_BZQDBH_Value().setText(""); //模板编号
                    holder_1.getTv_BZQDMC().setText(""); //模板名称
                    holder_1.getTv_ZJJE_Value().setText(""); //总计金额
                    holder_1.getTv_SL().setText(""); //数量
                }
                // Tag 0 matches the first anchor slot, set on every bind because the holder's
                // views are reused.
                holder_1.getLayout_section().setTag(0);
                holder_1.getLayout_section().setOnClickListener(anchorClickListener);
                break;
            case 2:
                GJQDViewHolder holder_2;
                result = convertView;
                if (convertView == null) {
                    result = layoutInflater.inflate(R.layout.zbdd002_gjqd, null);
                    holder_2 = new GJQDViewHolder(result);
                    result.setTag(holder_2);
                } else {
                    holder_2 = (GJQDViewHolder) result.getTag();
                }
                if (this.toolsList != null && this.toolsList.size() > 0) {
                    // 工具行排在标准清单行之后
                    int templateSize = this.templatesList==null?0:this.templatesList.size();
                    // Tools come after the order row and all templates; with 2 templates, position
                    // 3 gives i = 0, the first tool, which shows the strip.
                    int i = position - 1 - templateSize;
                    GJModel002.ToolsEntity tool = this.toolsList.get(i);
                    holder_2.getLayout_section().setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    holder_2.getLayout_footer().setVisibility(i == this.toolsList.size()-1 ? View.GONE:View.VISIBLE);
                    holder_2.getTv_GJBH_Value().setText(Util.objectTostring(tool.getGJBH())); //工具编号
                    holder_2.getTv_GJMC().setText(Util.objectTostring(tool.getGJMC())); //工具名称
                    holder_2.getTv_GJMS().setText(Util.objectTostring(tool.getXHGG())); //工具描述
                    holder_2.getTv_SL().setText(Util.objectTostring(tool.getSL())); //数量
                } else {
                    // Same placeholder handling as the template section when there are no tools.
                    holder_2.getLayout_section().setVisibility(View.VISIBLE);
                    holder_2.getLayout_footer().setVisibility(View.VISIBLE);
                    holder_2.getTv_GJBH_Value().setText(""); //工具编号
                    holder_2.getTv_GJMC().setText(""); //工具名称
                    holder_2.getTv_GJMS().setText(""); //工具描述
                    holder_2.getTv_SL().setText(""); //数量
                }
                // Tag 1 matches the tool anchor slot.
                holder_2.getLayout_section().setTag(1);
                holder_2.getLayout_section().setOnClickListener(anchorClickListener);
                break;
            // Any other section number returns convertView unchanged, which may be null.
            default:
                result = convertView;
                break;
        }
        return result;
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
    public View getSectionView(int section) {
        // Builds a fresh header view on each call. Headers for sections 1 and 2 carry the same
        // tags and click listener as their group strips; section 0 and any unknown section share
        // one plain layout.
        View view = null;
        switch (section) {
            case 0:
                view = layoutInflater.inflate(R.layout.bhck_lvdz_section, null);
                break;
            case 1:
                view = layoutInflater.inflate(R.layout.zbdd002_bzqd_section, null);
                view.setTag(0);
                view.setOnClickListener(anchorClickListener);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.shys002_gjqd_section, null);
                view.setTag(1);
                view.setOnClickListener(anchorClickListener);
                break;
            default:
                view = layoutInflater.inflate(R.layout.bhck_lvdz_section, null);
                break;
        }
        return view;
    }

    /**
     * Opens SideMenu with the anchor names under "values" and the "isFromPag" marker, as a request
     * with code 1, then plays the slide-in and slide-out animations.
     */
    private View.OnClickListener anchorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent();
            i.setClass(context, SideMenu.class);
            i.putExtra("isFromPag", "HSFH003");

            Bundle bundle=new Bundle();
            bundle.putSerializable("values", anchorList);
            i.putExtras(bundle);

            // Throws ClassCastException if the adapter was built with a context that is not an
            // Activity.
            Activity activity = (Activity) context;
            activity.startActivityForResult(i, 1);
            activity.overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);

        }
    };

}
