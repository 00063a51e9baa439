/*
 * Fills a RecyclerView with CKCJModel rows, one per getXnckb() entry, showing its CKMC name plus
 * status tags and a selection checkbox. Selection state is not stored here: each bind asks the
 * DDSH006 context through isSelected. Every tap on a row, checkbox, edit button or warning icon is
 * forwarded to DDSH006 with the row's position. Because the code casts context to DDSH006 in both
 * places, the adapter only works when that activity is its context.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.system.VersionUtil;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

class DDSH006Adapter extends RecyclerView.Adapter<DDSH006Adapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<CKCJModel> objects;
    private Context context;
    /**
     * Read once at construction. In the normal flavor later binds compare against this cached
     * value, while other flavors reread the preference on every bind.
     */
    private final long ZZJGID;

    public DDSH006Adapter(Context context, List<CKCJModel> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        ZZJGID = PreferenceController.getPreferenceZZJGID();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ddsh006_item1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CKCJModel objBean = (CKCJModel) objects.get(position);

        // One listener is made per bind and shared by the row and its buttons. It holds the
        // position from this bind, and onClick tells the buttons apart by view id.
        OnItemViewClickListener onItemViewClickListener = new OnItemViewClickListener(position);

        holder.itemView.setOnClickListener(onItemViewClickListener);

        holder.tvTitle.setMaxLines(2);
        holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvTitle.setText(Util.objectTostring(objBean.getXnckb().getCKMC()));//仓库名称

        String jxsId;
        if (VersionUtil.isFlavorNormal())
            jxsId = Util.objectTostring(ZZJGID);
        else
            jxsId = Util.objectTostring(PreferenceController.getPreferenceZZJGID());
        // The tagGx label shows when the string form of JXSID differs from the id string. For
        // example, JXSID 12 against id 12 gives "12".equals("12"), so the label is hidden.
        if (!String.valueOf(objBean.getXnckb().getJXSID()).equals(jxsId))//分销商id
            holder.tagGx.setVisibility(View.VISIBLE);
        else
            holder.tagGx.setVisibility(View.GONE);

        // CKZT must be non-null here, since trim is called on it. A value of "0" shows the tagPc
        // label and disables selection: the checkbox is greyed, has no listener, is forced
        // unselected, and the edit button is hidden.
        if (objBean.getXnckb().getCKZT().trim().equals("0")) {//仓库状态
            holder.tagPc.setVisibility(View.VISIBLE);
            holder.btnSelect.setImageResource(R.drawable.shape_checkbox_gray_stroke_gray_content);
            holder.btnSelect.setOnClickListener(null);
            holder.btnSelect.setSelected(false);
            holder.btnEdit.setVisibility(View.INVISIBLE);
        } else {
            holder.tagPc.setVisibility(View.GONE);
            // The false argument is passed straight through to DDSH006. The result drives the
            // checkbox icon, its selected state and whether editing is offered.
            boolean isSelect = ((DDSH006) context).isSelected(objBean, false);
            holder.btnSelect.setImageResource(isSelect ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            holder.btnSelect.setSelected(isSelect);
            holder.btnSelect.setOnClickListener(onItemViewClickListener);
            holder.btnEdit.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        }

        holder.tagFws.setVisibility(objBean.getXnckb().isService() ? View.VISIBLE : View.GONE);
        // When none of the three labels is visible, tagGx becomes INVISIBLE instead of GONE, so it
        // still takes layout space while showing nothing.
        if (holder.tagGx.getVisibility() != View.VISIBLE && holder.tagFws.getVisibility() != View.VISIBLE && holder.tagPc.getVisibility() != View.VISIBLE)
            holder.tagGx.setVisibility(View.INVISIBLE);

        // A null total counts as 0. For example, SPZS 5 against KCZS 3 shows the warning icon,
        // while 3 against 5, or any SPZS with both null, keeps it invisible.
        int kczs = objBean.getXnckb().getKCZS() != null ? objBean.getXnckb().getKCZS().intValue() : 0;
        int spzs = objBean.getXnckb().getSPZS() != null ? objBean.getXnckb().getSPZS().intValue() : 0;
        if (spzs > kczs) {
            holder.tagWarning.setVisibility(View.VISIBLE);
        } else {
            holder.tagWarning.setVisibility(View.INVISIBLE);
        }

        boolean bIsDispatchMode = false;
        // Only a CKLX of exactly "K" shows tagBox. A null or any other value hides it.
        if (objBean.getXnckb().getCKLX() != null && objBean.getXnckb().getCKLX().equals("K")) {
            bIsDispatchMode = true;
        }
        if (bIsDispatchMode) {
            holder.tagBox.setVisibility(View.VISIBLE);
        } else {
            holder.tagBox.setVisibility(View.GONE);
        }

        // The warning icon is clickable even while it is invisible.
        holder.btnEdit.setOnClickListener(onItemViewClickListener);
        holder.tagWarning.setOnClickListener(onItemViewClickListener);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        FGTextView tvTitle;//仓库名称
        TextView tagGx;
        TextView tagFws;//服务商标签
        TextView tagPc;
        TextView tagBox;
        FontIconView tagWarning;//警告标签
        RelativeLayout layoutTag;
        ImageView btnSelect;
        FGTextView btnEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (FGTextView) itemView.findViewById(R.id.tv_title);
            tagGx = (TextView) itemView.findViewById(R.id.tag_gx);
            tagFws = (TextView) itemView.findViewById(R.id.tag_fws);
            tagPc = (TextView) itemView.findViewById(R.id.tag_pc);
            tagBox = (TextView) itemView.findViewById(R.id.tag_box);
            tagWarning = (FontIconView) itemView.findViewById(R.id.tag_warning);
            layoutTag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
            btnSelect = (ImageView) itemView.findViewById(R.id.btn_select);
            btnEdit = (FGTextView) itemView.findViewById(R.id.btn_edit);
        }
    }


    /**
     * Sends clicks to DDSH006 by view id. The checkbox, edit button and warning icon each have
     * their own handler, and any other view, including the row itself, counts as an item click.
     */
    class OnItemViewClickListener implements View.OnClickListener {

        /**
         * Fixed at bind time. If the list changes and the row is not rebound, DDSH006 receives the
         * old index.
         */
        int position;

        public OnItemViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_select:
                    ((DDSH006) context).onSelectClick(position);
                    break;
                case R.id.btn_edit:
                    ((DDSH006) context).onEditClicked(position);
                    break;
                case R.id.tag_warning:
                    ((DDSH006) context).onNoticeClicked(position);
                    break;
                default:
                    ((DDSH006) context).onItemClicked(position);
                    break;
            }
        }
    }
}
