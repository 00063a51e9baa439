/*
 * Fills a row of the shared layout from a SiblingOrderDDB, always styled as a surgery order with
 * no type branching. The operation block and the company line are both shown. The operation date
 * view is hidden while the arrival-time view carries the surgery date, and the footer shows an
 * update time instead of a creation time. Status text comes from the record, while its colour and
 * the transform flag come from the module controller.
 */
package com.ixrirex.firstgrid.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.SiblingOrderDDB;

import java.util.List;

public class Common001AdapterSiblingDDB extends BaseCommon001AdapterImp<SiblingOrderDDB> {

    public Common001AdapterSiblingDDB(Context context, List<SiblingOrderDDB> Objects, BaseCommon001AdapterImp.ModuleController<SiblingOrderDDB> moduleController) {
        super(context, Objects, moduleController);
    }

    @Override
    protected void bindViewHolder(SiblingOrderDDB item, ViewHolder holder) {
        holder.tvExtraTopInfo.setVisibility(View.GONE);
        holder.tvOrderId.setText(Util.objectTostring(item.getDDID()));
        // The type text is fixed to the surgery string rather than read from the record, so every
        // row gets the red surgery style.
        String DDLX = context.getResources().getString(R.string.ss);
        holder.tvOrderType.setText(DDLX);
        holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.operation_red));
        holder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_red_yellow);
        holder.iconOverdue.setVisibility(View.GONE);
        holder.layoutOperation.setVisibility(View.VISIBLE);
        // Unlike the other order adapters, this one shows both the operation block and the company
        // block.
        holder.layoutNormal.setVisibility(View.VISIBLE);
        holder.layoutAllocation.setVisibility(View.GONE);
        holder.tvBuyer.setVisibility(View.GONE);
        holder.tvBuyer.setText("");
        holder.tvHospitalName.setText(context.getString(R.string.hospitalName2) + Util.objectTostring(Util.objectTostring(item.getYYMC())));
        holder.tvDoctorName.setText(context.getString(R.string.operationDoctor2) + Util.objectTostring(Util.objectTostring(item.getYHXM())));
        // INVISIBLE keeps the view's space in the layout; the surgery date goes into the
        // arrival-time view on the next line instead.
        holder.tvOperationDate.setVisibility(View.INVISIBLE);
        holder.tvNeedArriveTimeOperation.setText(context.getString(R.string.OperationDateWithColon) + Util.dateStringWithFormat(Util.objectTostring(item.getSSRQ()), "yyyy/MM/dd"));
        holder.tvOperationName.setText(context.getString(R.string.ckfh_ssmc) + Util.objectTostring(Util.objectTostring(item.getSSMC())));
        holder.tvProductType.setText(context.getString(R.string.productionType3) + Util.objectTostring(Util.objectTostring(item.getSSLXMC())));
        holder.tvCompanyName.setText(Util.objectTostring(item.getXJXSMC()));
        holder.tvServiceTag.setVisibility(View.GONE);
        if (moduleController.isTransform()) {
            holder.tvTransformTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTransformTag.setVisibility(View.GONE);
        }
        // A null GXSJ gives a dash; otherwise its long value is passed to timestampToDate with a
        // null second argument.
        String timeText = item.getGXSJ() != null ? Util.timestampToDate(item.getGXSJ().longValue(), null) : "-";
        holder.tvCreateTime.setText(context.getString(R.string.update_time) + timeText);
        if (moduleController.isShowStatus()) {
            // Status text comes from the record's own CLJDstate mapping of CLJD, not from the
            // controller; an empty result shows a dash.
            String temp = item.CLJDstate(item.getCLJD());
            holder.tvStatus.setText(TextUtils.isEmpty(temp) ? "-" : temp);
            holder.tvStatus.setTextColor(moduleController.getStatusColor(item));
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        // Every sibling row shows the sibling tag.
        holder.tvSiblingTag.setVisibility(View.VISIBLE);
    }
}
