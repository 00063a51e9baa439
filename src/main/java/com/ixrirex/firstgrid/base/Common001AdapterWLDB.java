/*
 * Binds one WLDB record to a recycled list-row view holder, taking texts, colours and visibility
 * from both the record and the ModuleController settings. The order-type text returned by
 * DDZX001.DDLXText drives two things: the badge style and which row layout is shown. For the tb
 * type inside a DB module, the allocation layout shows warehouse names; in every other case the
 * normal layout shows the company name. The operation layout is hidden in every branch. The
 * controller also decides the extra top line, the transform tag and the status text and colour.
 */
package com.ixrirex.firstgrid.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;

import java.util.List;

public class Common001AdapterWLDB extends BaseCommon001AdapterImp<WLDB> {
    public Common001AdapterWLDB(Context context, List<WLDB> objects, ModuleController<WLDB> moduleController) {
        super(context, objects, moduleController);
    }

    @Override
    protected void bindViewHolder(WLDB itemObject, ViewHolder viewHolder) {
        // Each branch sets visibility explicitly because a recycled holder keeps whatever state
        // the previous row left on it.
        if (moduleController.isNeedExtraTopInfo()) {
            viewHolder.tvExtraTopInfo.setVisibility(View.VISIBLE);
            // Only the WLDH info type produces text. Any other type hides the view, even when the
            // controller asks for top info.
            if (moduleController.getExtraTopInfoType()==ExtraTopInfoType.WLDH) {
                viewHolder.tvExtraTopInfo.setText(context.getString(R.string.wldh) + Util.objectTostring(itemObject.getWLDH()));
            }else {
                viewHolder.tvExtraTopInfo.setVisibility(View.GONE);
            }
        }else {
            viewHolder.tvExtraTopInfo.setVisibility(View.GONE);
        }

        viewHolder.tvOrderId.setText(Util.objectTostring(itemObject.getGUID()));
        // Styling is chosen by comparing this display text with string resources, so DDLXText must
        // return exactly the resource text for a type to be matched.
        String ddlxStr = DDZX001.DDLXText(itemObject.getDDLX());
        viewHolder.tvOrderType.setText(ddlxStr);
        // Badge colours: ss is red, tb is blue, return_good is gray, and any other text falls
        // through to orange-yellow.
        if (ddlxStr.equals(context.getResources().getString(R.string.ss))) {
            viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.operation_red));
            viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_red_yellow);
        }else if (ddlxStr.equals(context.getResources().getString(R.string.tb))) {
            viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.commit_blue));
            viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_service_blue);
        }else if (ddlxStr.equals(context.getResources().getString(R.string.return_good))) {
            viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.return_color));
            viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_return_gray);
        }else {
            viewHolder.tvOrderType.setTextColor(context.getResources().getColor(R.color.orange_yellow_word));
            viewHolder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_orange_yellow);
        }

        // The tb check is repeated here to pick the layout. Only a tb order viewed inside a DB
        // module switches to the allocation layout.
        if (ddlxStr.equals(context.getResources().getString(R.string.tb))) {
            if (!moduleController.isDBModule()) {
                viewHolder.layoutNormal.setVisibility(View.VISIBLE);
                viewHolder.layoutAllocation.setVisibility(View.GONE);
                viewHolder.layoutOperation.setVisibility(View.GONE);
                viewHolder.tvCompanyName.setText(Util.objectTostring(moduleController.getCompanyName(itemObject)));
            }else {
                viewHolder.layoutNormal.setVisibility(View.GONE);
                viewHolder.layoutOperation.setVisibility(View.GONE);
                viewHolder.layoutAllocation.setVisibility(View.VISIBLE);
                // IN shows only the RKCKMC name and OUT shows only the CKCKMC name. Any other info
                // type shows both. A null or empty name is displayed as "-".
                if (moduleController.getDBInfoType()==DBInfoType.IN) {
                    viewHolder.layoutAlloctIn.setVisibility(View.VISIBLE);
                    viewHolder.layoutAlloctOut.setVisibility(View.GONE);
                    viewHolder.tvAlloctIn.setText(TextUtils.isEmpty(itemObject.getRKCKMC()) ? "-" : itemObject.getRKCKMC());
                }else if (moduleController.getDBInfoType()==DBInfoType.OUT){
                    viewHolder.layoutAlloctIn.setVisibility(View.GONE);
                    viewHolder.layoutAlloctOut.setVisibility(View.VISIBLE);
                    viewHolder.tvAlloctOut.setText(TextUtils.isEmpty(itemObject.getCKCKMC()) ? "-" : itemObject.getCKCKMC());
                }else {
                    viewHolder.layoutAlloctIn.setVisibility(View.VISIBLE);
                    viewHolder.layoutAlloctOut.setVisibility(View.VISIBLE);
                    viewHolder.tvAlloctIn.setText(TextUtils.isEmpty(itemObject.getRKCKMC()) ? "-" : itemObject.getRKCKMC());
                    viewHolder.tvAlloctOut.setText(TextUtils.isEmpty(itemObject.getCKCKMC()) ? "-" : itemObject.getCKCKMC());
                }
                // The arrival-time field is hidden in the allocation layout in all three info-type
                // cases.
                viewHolder.tvNeedArriveTimeAllocation.setVisibility(View.GONE);
            }
        }else {
            viewHolder.layoutNormal.setVisibility(View.VISIBLE);
            viewHolder.layoutAllocation.setVisibility(View.GONE);
            viewHolder.layoutOperation.setVisibility(View.GONE);
            viewHolder.tvCompanyName.setText(Util.objectTostring(moduleController.getCompanyName(itemObject)));
        }

        // The id is turned into a string before the emptiness test, and the service tag is shown
        // whenever that string is non-empty.
        if (!StringUtils.isEmpty(itemObject.getFWHTID() + "")) {
            viewHolder.tvServiceTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvServiceTag.setVisibility(View.GONE);
        }

        if (moduleController.isTransform()) {
            viewHolder.tvTransformTag.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvTransformTag.setVisibility(View.GONE);
        }
        // The creation time is rendered as text and then reformatted to the yyyy/MM/dd pattern.
        viewHolder.tvCreateTime.setText(Util.dateStringWithFormat(Util.objectTostring(itemObject.getCJSJ()), "yyyy/MM/dd"));
        // Status text and colour are computed per item by the controller. When status is off, only
        // the visibility is changed.
        if (moduleController.isShowStatus()) {
            viewHolder.tvStatus.setText(moduleController.getStatus(itemObject));
            viewHolder.tvStatus.setTextColor(moduleController.getStatusColor(itemObject));
        }else {
            viewHolder.tvStatus.setVisibility(View.GONE);
        }
    }
}
