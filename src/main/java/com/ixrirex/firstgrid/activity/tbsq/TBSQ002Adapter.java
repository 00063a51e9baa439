/*
 * Fills a sectioned list for one DDB record: section 0 is a header built from the DDB, section 1
 * has one row per DDSPGLB entry, and section 2 is a row with the tv_through and tv_back buttons.
 * getView picks the layout by section, reuses a recycled view through the holder kept in its tag,
 * then binds data, while getSectionView supplies the header view for each section. Clicks on the
 * layoutTBCK row and on the two buttons go to the OnAdapterViewClickListener, if one is set. The
 * TCCK text view of the last bound header row is kept so that setCKCK can rewrite it later.
 */
package com.ixrirex.firstgrid.activity.tbsq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKCK;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;

import java.util.List;
import java.util.Map;

public class TBSQ002Adapter extends SectionAdapter {

    private LayoutInflater layoutInflater;
    private DDB ddb;
    /**
     * Item rows read this list at index position - 1; when it is null every item row is blanked.
     */
    private List<DDSPGLB> DDSPGLBList;
    private Map<Integer,Integer> sectionPositionMap;
    private Context context;
    /**
     * Compared against string resources in getView to decide which header controls to hide; it
     * must be non-null because equals is called on it.
     */
    private String type;

    /**
     * Null until setOnAdapterViewClickListener is called; each click handler reads it at click
     * time, so a listener set after the views exist still gets clicks.
     */
    private OnAdapterViewClickListener onAdapterViewClickListener = null;

    public TBSQ002Adapter(Context context, DDB ddb, List<DDSPGLB> DDSPGLBList, Map<Integer,Integer> sectionPositionMap,String type) {
        super(sectionPositionMap);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.ddb = ddb;
        this.DDSPGLBList = DDSPGLBList;
        this.sectionPositionMap = sectionPositionMap;
        this.type=type;
    }

    /**
     * Always null; rows are bound from ddb and DDSPGLBList directly, not through this method.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected View getView(int section, int position, View convertView, ViewGroup parent) {
        switch (section) {
            case 0:
                // Section 0 is the header: on first use the layout is inflated and a holder is
                // cached in the tag, otherwise the recycled view's holder is reused.
                TBSQ002DDXXHolder sectionHolder = null;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.tbsq002_xxtb, null);
                    sectionHolder = new TBSQ002DDXXHolder(convertView);
                    convertView.setTag(sectionHolder);
                } else {
                    sectionHolder = (TBSQ002DDXXHolder) convertView.getTag();
                }

                sectionHolder.getTvSQRValue().setText(Util.objectTostring(ddb.getCGLXRXM()));
                // Both dates pass through objectTostring and are then formatted with the pattern
                // yyyy-MM-dd.
                sectionHolder.getTvYQSDRQValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()),"yyyy-MM-dd"));
                sectionHolder.getTvSHRQValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()),"yyyy-MM-dd"));
                sectionHolder.getTvRemarkValue().setText(Util.objectTostring(ddb.getDDMS()));
                sectionHolder.getTvTCCKValue().setText(ddb.getCKCKMC());

                // The listener is replaced on every bind, so a recycled header view never keeps an
                // earlier handler.
                sectionHolder.getLayoutTBCK().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (onAdapterViewClickListener != null) {
                            onAdapterViewClickListener.onFlittingOutWareHouseClick();
                        }
                    }
                });

                // Keeps the TCCK view of the last bound header so setCKCK can update it without a
                // rebind; it is set only here, so setCKCK needs a header row to have been bound
                // first.
                TCCKValue = sectionHolder.getTvTCCKValue();
                // The orderOutCheck_daishenghe string hides both layoutTBCK and RL_check, the
                // returned string hides only layoutTBCK, and the other two matched strings or any
                // unmatched value change nothing here.
                if (type.equals(context.getResources().getString(R.string.orderOutCheck_daishenghe))) {
                    sectionHolder.getLayoutTBCK().setVisibility(View.GONE);
                    sectionHolder.getRL_check().setVisibility(View.GONE);
                } else {
                     if (type.equals(context.getResources().getString(R.string.orderOutCheck_yishenghe))) {
                    } else {
                        if (type.equals(context.getResources().getString(R.string.returned))) {
                            sectionHolder.getLayoutTBCK().setVisibility(View.GONE);
                        } else {
                            if (type.equals(context.getResources().getString(R.string.allDone))) {
                            }
                        }
                    }
                }
                break;
            case 1:
                TBSQ002SPHZHolder itemHolder = null;
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.tbsh002_spxq, null);
                    itemHolder = new TBSQ002SPHZHolder(convertView);
                    convertView.setTag(itemHolder);
                } else {
                    itemHolder = (TBSQ002SPHZHolder) convertView.getTag();
                }
                // The section strip inside the item layout is shown or hidden by
                // SectionAdapter.sectionVisible for this position.
                View sectionView = convertView.findViewById(R.id.tbsh002_spxq_section);
                boolean isSectionVisible = sectionVisible(position);
                if(isSectionVisible) sectionView.setVisibility(View.VISIBLE);
                else sectionView.setVisibility(View.GONE);

                // Item positions map to list index position - 1, so position 1 shows the first
                // entry; a position past the end, such as position 4 with 3 entries, takes the
                // else branch and shows empty fields.
                if(DDSPGLBList != null && DDSPGLBList.size()>position-1){
                    itemHolder.getTvSPBHValue().setText(Util.objectTostring(DDSPGLBList.get(position-1).getSPBH()));
                    itemHolder.getTvSPPPValue().setText(Util.objectTostring(DDSPGLBList.get(position-1).getPPMC()));
                    // The name and description are each converted, then joined with one space.
                    itemHolder.getTvSPMC().setText(Util.objectTostring(DDSPGLBList.get(position-1).getSPMC()) + " " + Util.objectTostring(DDSPGLBList.get(position-1).getSPMS()));
                    itemHolder.getTvTBSLValue().setText(Util.objectTostring(DDSPGLBList.get(position-1).getSL()));
                    // The bottom divider is hidden on the last entry: with 3 entries, position 3
                    // gives index 2, which equals size - 1.
                    if(DDSPGLBList.size()-1 == position -1){
                        itemHolder.getvLineBottom().setVisibility(View.GONE);
                    } else {
                        itemHolder.getvLineBottom().setVisibility(View.VISIBLE);
                    }

                    // Lot and charge views are shown or hidden together, and only the lot view
                    // gets text, taken from SPPH.
                    if(StringUtils.isEmpty(DDSPGLBList.get(position-1).getSPPH())){
                        itemHolder.getLotNumber().setVisibility(View.GONE);
                        itemHolder.getChargeNumber().setVisibility(View.GONE);
                    }else{
                        itemHolder.getLotNumber().setVisibility(View.VISIBLE);
                        itemHolder.getChargeNumber().setVisibility(View.VISIBLE);
                        itemHolder.getLotNumber().setText(DDSPGLBList.get(position-1).getSPPH());
                    }
                }else{
                    // A blank row clears all four text fields and hides the divider.
                    itemHolder.getTvSPBHValue().setText("");
                    itemHolder.getTvSPPPValue().setText("");
                    itemHolder.getTvSPMC().setText("");
                    itemHolder.getTvTBSLValue().setText("");
                    itemHolder.getvLineBottom().setVisibility(View.GONE);
                }
                break;
            case 2:
                // This row has no holder; its click handlers are attached only when the view is
                // first inflated and a recycled view keeps them, which works because each handler
                // reads onAdapterViewClickListener when clicked.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.tbsh002_decide_through, null);
                    TextView tvThrough = (TextView)convertView.findViewById(R.id.tv_through);
                    TextView tvBack = (TextView)convertView.findViewById(R.id.tv_back);
                    tvThrough.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (onAdapterViewClickListener != null) {
                                onAdapterViewClickListener.onRecheckPassClick();
                            }
                        }
                    });
                    tvBack.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (onAdapterViewClickListener != null) {
                                onAdapterViewClickListener.onRecheckRefuseClick();
                            }
                        }
                    });
                }
                break;
            // Any other section gets a null view.
            default:
                convertView = null;
                break;
        }

        return convertView;
    }

    /**
     * Null until the first section-0 row is bound in getView.
     */
    private TextView TCCKValue;

    /**
     * Each call inflates a new view with no parent; section 2 reuses the action-row layout, and
     * every section other than 0 and 2 gets the item-section header.
     */
    @Override
    public View getSectionView(int section) {
        if (section == 0) {
            return layoutInflater.inflate(R.layout.tbsh002_xxtb_section,null);
        } else if (section == 2) {
            return layoutInflater.inflate(R.layout.tbsh002_decide_through, null);
        } else {
            return layoutInflater.inflate(R.layout.tbsh002_spxq_section,null);
        }
    }

    /**
     * Passing null turns every click callback into a no-op.
     */
    public void setOnAdapterViewClickListener(TBSQ002Adapter.OnAdapterViewClickListener listener) {
        this.onAdapterViewClickListener = listener;
    }

    /**
     * Receives the three clicks wired in getView: the layoutTBCK row in the header, and tv_through
     * and tv_back in section 2.
     */
    public interface OnAdapterViewClickListener {

        void onFlittingOutWareHouseClick();
        void onRecheckPassClick();
        void onRecheckRefuseClick();
    }

    /**
     * Shows the CKCK's CKMC in the kept header view, or clears it when ckck is null; throws
     * NullPointerException if no header row has been bound yet.
     */
    public void setCKCK(CKCK ckck) {
        if (ckck == null) {
            TCCKValue.setText("");
        } else {
            TCCKValue.setText(ckck.getCKMC());
        }
    }
}
