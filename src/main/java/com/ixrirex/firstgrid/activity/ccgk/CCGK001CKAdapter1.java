/*
 * Shows a list of CKB records as RecyclerView rows, each with a title, a use-status toggle, tag
 * labels and an edit button. onCreateViewHolder inflates the ccgk001_item1 row, and the ViewHolder
 * binds its views and reads ZZJGID from preferences. onBindViewHolder fills the row from the list
 * entry and sends clicks on the edit button, the toggle and the whole row to a single
 * OnItemViewClickListener by position. The list is stored as passed, so the caller must notify the
 * adapter after changing it.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class CCGK001CKAdapter1 extends RecyclerView.Adapter<CCGK001CKAdapter1.ViewHolder> {

    private LayoutInflater layoutInflater;

    private List<CKB> objects;

    private boolean haveForceControl;

    /**
     * Stays null until setOnItemViewClickListener is called; each click handler checks for null,
     * so taps before then are ignored.
     */
    private OnItemViewClickListener onItemViewClickListener = null;

    private Context context;

    public CCGK001CKAdapter1(Context context, List<CKB> objects, boolean haveForceControl) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.haveForceControl = haveForceControl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ccgk001_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder != null) {
            viewHolder.onBindData(objects.get(position));
            viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onEditClick(position);
                    }
                }
            });
            viewHolder.checkboxUseStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        // The requested state is the inverse of the toggle's current selected
                        // state. The toggle itself is not flipped here; it changes only when the
                        // data changes and the row is bound again through onBindData.
                        onItemViewClickListener.onUseEnable(position, !v.isSelected());
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return objects == null ? 0 : objects.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Each position is the adapter position captured when the row was last bound; onUseEnable also
     * gets the state the user asked for.
     */
    public interface OnItemViewClickListener {
        void onEditClick(int position);

        void onItemClick(int position);

        void onUseEnable(int position, boolean check);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        FGTextView tvTitle;
        TextView   tagGx;
        TextView   tagFws;
        TextView   tagPc;
        FontIconView tagWarning;
        RelativeLayout    layoutTag;
        ImageView  checkboxUseStatus;
        FGTextView tvUseStatus;
        FrameLayout    btnEdit;

        /**
         * Read once when the holder is created and used by onBindData to decide whether tagGx
         * shows; a later change in preferences does not reach holders that already exist.
         */
        private long ZZJGID;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ZZJGID = PreferenceController.getPreferenceZZJGID();
        }

        public void onBindData(CKB itemData) {
            tvTitle.setMaxLines(2);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setText(Util.objectTostring(itemData.getCKMC()));
            // A ZTBS of "D" in either letter case marks the item off: the toggle is deselected and
            // the off text and color are used. Every other value counts as on.
            if (Util.objectTostring(itemData.getZTBS()).toUpperCase().equals("D")) {
                checkboxUseStatus.setSelected(false);
                tvUseStatus.setText(Constants.mContext.getString(R.string.UsedOff));
                tvUseStatus.setTextColor(Constants.mContext.getResources().getColor(R.color.colorWenzi4));
            } else {
                checkboxUseStatus.setSelected(true);
                tvUseStatus.setText(Constants.mContext.getString(R.string.UsedOn));
                tvUseStatus.setTextColor(Constants.mContext.getResources().getColor(R.color.colorJianhuoQTKW));
            }
            // The status text and color are set and then the view is hidden, so on screen only the
            // toggle's selected state shows the status.
            tvUseStatus.setVisibility(View.GONE);
            // ZZJGID is wrapped in a BigInteger before the equals check, so tagGx shows unless
            // JXSID is an equal BigInteger. For example, ZZJGID 5 with a JXSID of BigInteger 5
            // hides the tag, and any other JXSID value shows it.
            tagGx.setVisibility(!java.math.BigInteger.valueOf(ZZJGID).equals(itemData.getJXSID()) ? View.VISIBLE : View.GONE);
            tagFws.setVisibility(itemData.isService() ? View.VISIBLE : View.GONE);
            // tagPc shows only when CKZT turns into exactly the string "0"; any other value hides
            // it.
            tagPc.setVisibility(!Util.objectTostring(itemData.getCKZT()).equals("0") ? View.GONE : View.VISIBLE);
            // Keep the tag row's height when no tag is shown
            if (tagGx.getVisibility()!=View.VISIBLE && tagFws.getVisibility()!=View.VISIBLE && tagPc.getVisibility()!=View.VISIBLE){
                tagGx.setVisibility(View.INVISIBLE);
            }
            // The warning icon always ends up INVISIBLE, so it keeps its layout space but is never
            // shown by this method.
            tagWarning.setVisibility(View.INVISIBLE);
        }
    }
}
