/*
 * Fills one order row of a shared list layout from a DDB record and picks which block of the row
 * to show from the order's type text. Surgery orders get the operation block with hospital,
 * doctor, dates and an overdue icon. Transfer orders get either the company line or a warehouse
 * block, depending on the module controller. Every other type gets the company line. The
 * controller given at construction supplies module-wide switches and, per item, the company name,
 * status text and status colour.
 */
package com.ixrirex.firstgrid.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;

import java.math.BigInteger;
import java.util.List;

/**
 * Row binder for the tablemodel DDB record; unlike Common001AdapterDDB it never shows the extra
 * top line and never touches the sibling or box tags.
 */
public class Common001AdapterChildDDB extends BaseCommon001AdapterImp<DDB> {

    /**
     * Passes the list and controller straight to the base class; bindViewHolder later reads
     * context and moduleController from there.
     */
    public Common001AdapterChildDDB(Context context, List<DDB> Objects, BaseCommon001AdapterImp.ModuleController<DDB> moduleController) {
        super(context, Objects, moduleController);
    }

    /**
     * Each branch sets all three layout blocks, so whatever state the holder had before, exactly
     * one block is visible once the branch has run.
     */
    @Override
    protected void bindViewHolder(DDB item, ViewHolder holder) {
        holder.tvExtraTopInfo.setVisibility(View.GONE);
        holder.tvOrderId.setText(Util.objectTostring(item.getGUID()));
        // The branch is chosen by comparing this display text with localized string resources, so
        // a type code reaches a branch only through the text DDLXText returns; text matching
        // neither R.string.ss nor R.string.tb falls to the last branch.
        String DDLX = DDZX001.DDLXText(item.getDDLX());
        holder.tvOrderType.setText(DDLX);
        if (DDLX.equals(context.getResources().getString(R.string.ss))) {//手术
            holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.operation_red));
            holder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_red_yellow);
            //逾期订单展示对应的图标
            if (Util.objectTostring(item.getYQZT()).equals("1")) {
                holder.iconOverdue.setVisibility(View.VISIBLE);
            } else {
                holder.iconOverdue.setVisibility(View.GONE);
            }
            holder.layoutOperation.setVisibility(View.VISIBLE);
            holder.layoutNormal.setVisibility(View.GONE);
            holder.layoutAllocation.setVisibility(View.GONE);
            // The buyer line appears only when the creating dealer ID differs from the hospital
            // ID, both compared as strings; when they match, the text is also cleared.
            if (!Util.objectTostring(item.getCJJXSID()).equals(Util.objectTostring(item.getYYID()))) {
                holder.tvBuyer.setVisibility(View.VISIBLE);
                holder.tvBuyer.setText(context.getString(R.string.purchaser2) + Util.objectTostring(item.getCJJXSMC()));
            } else {
                holder.tvBuyer.setVisibility(View.GONE);
                holder.tvBuyer.setText("");
            }
            holder.tvHospitalName.setText(context.getString(R.string.hospitalName2) + Util.objectTostring(Util.objectTostring(item.getYYMC())));
            holder.tvDoctorName.setText(context.getString(R.string.operationDoctor2) + Util.objectTostring(Util.objectTostring(item.getYSXM())));
            holder.tvOperationDate.setText(context.getString(R.string.OperationDateWithColon) + Util.dateStringWithFormat(Util.objectTostring(item.getSSRQ()), "yyyy/MM/dd"));
            // DHRQ is a BigInteger time value and only a positive one is formatted, to the minute;
            // null or 0 shows the label followed by a dash.
            holder.tvNeedArriveTimeOperation.setText(item.getDHRQ() != null && item.getDHRQ().compareTo(BigInteger.ZERO) > 0 ?
                    context.getString(R.string.requireSendArriveDate3) + Util.dateStringWithFormat(Util.objectTostring(item.getDHRQ()), "yyyy/MM/dd HH:mm") :
                    context.getString(R.string.requireSendArriveDate3) + "-");
            holder.tvOperationName.setText(context.getString(R.string.ckfh_ssmc) + Util.objectTostring(Util.objectTostring(item.getSSMC())));
            holder.tvProductType.setText(context.getString(R.string.productionType3) + Util.objectTostring(Util.objectTostring(item.getSSLXMC())));
        } else if (DDLX.equals(context.getResources().getString(R.string.tb))) {//调拨(有经销商调拨/调拨单，院内调拨)
            holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.commit_blue));
            holder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_service_blue);
            // isDBModule separates the two transfer views: false shows the company line as a sales
            // order would, true shows the warehouse block.
            if (!moduleController.isDBModule()) {//经销商调拨订单
                holder.layoutNormal.setVisibility(View.VISIBLE);
                holder.layoutAllocation.setVisibility(View.GONE);
                holder.layoutOperation.setVisibility(View.GONE);
                holder.tvCompanyName.setText(Util.objectTostring(moduleController.getCompanyName(item)));
            } else {//院内调拨订单
                holder.layoutNormal.setVisibility(View.GONE);
                holder.layoutOperation.setVisibility(View.GONE);
                holder.layoutAllocation.setVisibility(View.VISIBLE);
                // IN shows only RKCKMC, OUT shows only CKCKMC, and any other value shows both; an
                // empty name is shown as a dash.
                if (moduleController.getDBInfoType() == DBInfoType.IN) {
                    holder.layoutAlloctIn.setVisibility(View.VISIBLE);
                    holder.layoutAlloctOut.setVisibility(View.GONE);
                    holder.tvAlloctIn.setText(TextUtils.isEmpty(item.getRKCKMC()) ? "-" : item.getRKCKMC());
                } else if (moduleController.getDBInfoType() == DBInfoType.OUT) {
                    holder.layoutAlloctIn.setVisibility(View.GONE);
                    holder.layoutAlloctOut.setVisibility(View.VISIBLE);
                    holder.tvAlloctOut.setText(TextUtils.isEmpty(item.getCKCKMC()) ? "-" : item.getCKCKMC());
                } else {
                    holder.layoutAlloctIn.setVisibility(View.VISIBLE);
                    holder.layoutAlloctOut.setVisibility(View.VISIBLE);
                    holder.tvAlloctIn.setText(TextUtils.isEmpty(item.getRKCKMC()) ? "-" : item.getRKCKMC());
                    holder.tvAlloctOut.setText(TextUtils.isEmpty(item.getCKCKMC()) ? "-" : item.getCKCKMC());
                }
                // Same positive-only rule as the surgery branch, written to the warehouse block's
                // own arrival view.
                holder.tvNeedArriveTimeAllocation.setText(item.getDHRQ() != null && item.getDHRQ().compareTo(BigInteger.ZERO) > 0 ?
                        context.getString(R.string.requireSendArriveDate3) + Util.dateStringWithFormat(Util.objectTostring(item.getDHRQ()), "yyyy/MM/dd HH:mm") :
                        context.getString(R.string.requireSendArriveDate3) + "-");
            }
        } else {//销售，购销，退货订单
            // Return orders get the grey style; every other type that reaches this branch gets the
            // orange-yellow style.
            if (DDLX.equals(context.getResources().getString(R.string.return_good))) {//退货
                holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.return_color));
                holder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_return_gray);
            } else {//购销
                holder.tvOrderType.setTextColor(context.getResources().getColor(R.color.orange_yellow_word));
                holder.tvOrderType.setBackgroundResource(R.drawable.bg_main_fourside_orange_yellow);
            }
            holder.layoutNormal.setVisibility(View.VISIBLE);
            holder.layoutAllocation.setVisibility(View.GONE);
            holder.layoutOperation.setVisibility(View.GONE);
            holder.tvCompanyName.setText(Util.objectTostring(moduleController.getCompanyName(item)));
        }

        // FWHTID is concatenated with an empty string before the emptiness check, so the tag
        // follows the text form of the value.
        if (!StringUtils.isEmpty(item.getFWHTID() + "")) {//服务合同标签
            holder.tvServiceTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvServiceTag.setVisibility(View.GONE);
        }
        // isTransform takes no item, so the tag is the same for every row bound under the same
        // controller state.
        if (moduleController.isTransform()) {
            holder.tvTransformTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTransformTag.setVisibility(View.GONE);
        }
        // Creation time is shown to the day only, while arrival times include hours and minutes.
        holder.tvCreateTime.setText(Util.dateStringWithFormat(Util.objectTostring(item.getCJSJ()), "yyyy/MM/dd"));
        // Status text and colour both come from the controller per item; when status display is
        // off, the view is only hidden.
        if (moduleController.isShowStatus()) {
            holder.tvStatus.setText(moduleController.getStatus(item));
            holder.tvStatus.setTextColor(moduleController.getStatusColor(item));
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
    }
}
