/*
 * Builds the rows of a sectioned order-detail list whose layout depends on the order's DDStatus
 * and on whether a ZYWLPSDB delivery record was supplied. getView and getSectionView share one
 * mapping from row type or section index to layout. Index 0 is the order block filled from the
 * DDB, and index 1 is the delivery block when a ZYWLPSDB exists. The next index holds goods rows
 * from the CRKMXB list, and only in Waiting_Dispatch or Dispatching does a last index carry the
 * action buttons. Button and remark taps go through one shared click listener that forwards them
 * to the host's WLPS002AdapterViewClickListener, while the attachment row starts WLPS003 from the
 * context, which must be a WLPS002.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.wlps.WLPS002.DDStatus;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.ZYWLPSDB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;
import java.util.Map;

/**
 * All row content comes from the constructor arguments, and this class has no setter for any of
 * them except the click listener, so a different status or data set needs a new adapter.
 */
public class ShouShuDingDanAdapter  extends SectionAdapter  {
    /**
     * Must be a WLPS002 activity: peiSongXinXi casts it to read activity state and to start
     * WLPS003 for a result.
     */
    private Context context;
    /**
     * The order shown in the order block; its GUID is also sent to WLPS003 as orderId, so it must
     * not be null.
     */
    private DDB ddb;
    /**
     * Goods rows, indexed by row position minus the rows above the goods; may be null, in which
     * case goods rows render blank.
     */
    private List<CRKMXB> crkmxbList;
    private Map<Integer, Integer> msectionPositionMap;
    /**
     * Optional delivery record; whether it is null changes how many row types and sections exist
     * and the offset used to index the goods list.
     */
    private ZYWLPSDB zywlpsdb;
    /**
     * Drives the layout mapping, the button labels and which parts of the delivery block can be
     * tapped; Waiting_Dispatch and Dispatching are the only values that add a button row.
     */
    private DDStatus status ;
    /**
     * Fallback plate value shown in the delivery block when the ZYWLPSDB record's own CPH is
     * empty.
     */
    private String cph;
    /**
     * Receives remark, pick and arrive actions; it stays null until the host calls the setter, and
     * every forwarding path checks for null, so taps before that are dropped.
     */
    private WLPS002AdapterViewClickListener adapterViewClickListener = null;

    /**
     * Can be called after the adapter is attached, because the shared click listener reads this
     * field at tap time rather than at bind time.
     */
    public void setAdapterViewClickListener(WLPS002AdapterViewClickListener adapterViewClickListener)
    {
        this.adapterViewClickListener = adapterViewClickListener;
    }

    /**
     * Builds or rebinds a row for the given view type. A recycled convertView is reused only
     * through its ShouShuHolder tag, so it must have been inflated by this method. The
     * type-to-layout choice in the inflate step must match the binding branch further down, or the
     * section lookups there come back null.
     */
    @Override
    public View getView(int type, int position, View convertView, ViewGroup parent) {
        ShouShuHolder shouShuHolder;

        // The two active statuses use four row types (three without a delivery record) because
        // they add the action button row; every other status stops at the goods rows.
        if (status == WLPS002.DDStatus.Waiting_Dispatch || status == WLPS002.DDStatus.Dispatching) {

            if (convertView == null) {
                if (type == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item, null);
                } else {
                    // With a delivery record, type 1 is the delivery block and type 2 the goods;
                    // without it everything shifts down by one, so type 1 is the goods and type 2
                    // the buttons.
                    if (zywlpsdb != null) {
                        if (1 == type) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.wlps_psxx, null);
                        } else if (2 == type) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq, null);
                        } else {
                            convertView = LayoutInflater.from(context).inflate(R.layout.gtyw_more_color_button, null);
                        }
                    } else {
                        if (1 == type) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq, null);
                        } else {
                            convertView = LayoutInflater.from(context).inflate(R.layout.gtyw_more_color_button, null);
                        }
                    }
                }
                // The holder is created once per inflated view and stored as the tag, which is how
                // the reuse branch recovers it without new lookups.
                shouShuHolder = new ShouShuHolder(convertView);
                convertView.setTag(shouShuHolder);
            } else {
                shouShuHolder = (ShouShuHolder) convertView.getTag();
            }

            // Each row carries its own copy of its section header, shown or hidden per row
            // according to sectionVisible(position) from SectionAdapter.
            if (type == 0) {
                shouHuoXinXi(shouShuHolder, position);
                View section = convertView.findViewById(R.id.shoushustction);
                FGTextView shoushulbl = (FGTextView) section.findViewById(R.id.ssdd_ssxx);
                shoushulbl.setText(context.getString(R.string.operationInfo));
                if (sectionVisible(position)) {
                    section.setVisibility(View.VISIBLE);
                } else {
                    section.setVisibility(View.GONE);
                }
                // The same icon is hidden in getSectionView's version of this header, so both
                // copies of the order header look alike.
                section.findViewById(R.id.imageView8).setVisibility(View.GONE);
            } else {
                if (zywlpsdb != null) {
                    if (1 == type) {
                        View section = convertView.findViewById(R.id.wlps_psxx_section);
                        View sectionFoot = convertView.findViewById(R.id.bhck_jhjl_foot);
                        if (sectionVisible(position)) {
                            section.setVisibility(View.VISIBLE);
                        } else {
                            section.setVisibility(View.GONE);
                        }
                        // The holder for this row type holds the delivery views that peiSongXinXi
                        // fills and wires for taps.
                        peiSongXinXi(shouShuHolder, position);
                    } else if (2 == type) {
                        View section = convertView.findViewById(R.id.tbsh002_spxq_section);
                        TextView shoushulbl = (TextView) section.findViewById(R.id.headTitle);
                        shoushulbl.setText(context.getString(R.string.goodsList));
                        // peiHuoShangPingXinXi subtracts two from the position here, because this
                        // branch has both the order and the delivery block in front of the goods.
                        peiHuoShangPingXinXi(shouShuHolder, position);
                        if (sectionVisible(position)) {
                            section.setVisibility(View.VISIBLE);
                        } else {
                            section.setVisibility(View.GONE);
                        }
                    } else {
                        // The button row's four colored buttons are resolved by id rather than
                        // through the holder, so each is null-checked before use.
                        TextView gray = (TextView) convertView.findViewById(R.id.tv_gray);
                        TextView blue = (TextView) convertView.findViewById(R.id.tv_blue);
                        TextView green = (TextView) convertView.findViewById(R.id.tv_green);
                        TextView red = (TextView) convertView.findViewById(R.id.tv_red);

                        // A boolean preference keyed by the current user's YHID picks the styling:
                        // true shows the colored action button, false shows the same action on the
                        // gray button.
                        boolean users_role = PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID() + "");

                        // Waiting_Dispatch offers pickOrder; the else-branch can only be
                        // Dispatching, because the enclosing check admits just these two statuses,
                        // and it offers confirmSendArrive.
                        if (status == DDStatus.Waiting_Dispatch) {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (blue != null) {
                                    blue.setVisibility(View.VISIBLE);
                                    blue.setText(context.getString(R.string.pickOrder));
                                    // Only the visible button gets the shared listener, which
                                    // routes the tap by view id.
                                    blue.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.pickOrder));
                                    // Gray carries no fixed action: the listener chooses pick or
                                    // arrive from status at tap time, which matches the label set
                                    // here.
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (blue != null) {
                                    blue.setVisibility(View.GONE);
                                }
                            }
                            if (green != null)
                            {
                                green.setVisibility(View.GONE);
                            }
                        } else {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (green != null) {
                                    green.setVisibility(View.VISIBLE);
                                    green.setText(context.getString(R.string.confirmSendArrive));
                                    green.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.confirmSendArrive));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (green != null) {
                                    green.setVisibility(View.GONE);
                                }
                            }
                            if (blue != null) {
                                blue.setVisibility(View.GONE);
                            }
                        }
                        // Red is hidden in every case on this screen.
                        if (red != null) {
                            red.setVisibility(View.GONE);

                        }
                    }
                } else {
                    // Without a delivery record, type 1 is the goods and any other non-zero type
                    // is the button row, set up with the same status and role rules as the branch
                    // above.
                    if (1 == type) {
                        View section = convertView.findViewById(R.id.tbsh002_spxq_section);
                        TextView shoushulbl = (TextView) section.findViewById(R.id.headTitle);
                        shoushulbl.setText(context.getString(R.string.goodsList));
                        peiHuoShangPingXinXi(shouShuHolder, position);
                        if (sectionVisible(position)) {
                            section.setVisibility(View.VISIBLE);
                        } else {
                            section.setVisibility(View.GONE);
                        }
                    } else {
                        // The actions do not depend on the delivery record, so this button row
                        // must stay in step with the one in the delivery branch.
                        TextView gray = (TextView) convertView.findViewById(R.id.tv_gray);
                        TextView blue = (TextView) convertView.findViewById(R.id.tv_blue);
                        TextView green = (TextView) convertView.findViewById(R.id.tv_green);
                        TextView red = (TextView) convertView.findViewById(R.id.tv_red);

                        boolean users_role = PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID() + "");

                        if (status == DDStatus.Waiting_Dispatch) {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (blue != null) {
                                    blue.setVisibility(View.VISIBLE);
                                    blue.setText(context.getString(R.string.pickOrder));
                                    blue.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.pickOrder));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (blue != null) {
                                    blue.setVisibility(View.GONE);
                                }
                            }
                            if (green != null)
                            {
                                green.setVisibility(View.GONE);
                            }
                        } else {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (green != null) {
                                    green.setVisibility(View.VISIBLE);
                                    green.setText(context.getString(R.string.confirmSendArrive));
                                    green.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.confirmSendArrive));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (green != null) {
                                    green.setVisibility(View.GONE);
                                }
                            }
                            if (blue != null) {
                                blue.setVisibility(View.GONE);
                            }
                        }
                        if (red != null) {
                            red.setVisibility(View.GONE);

                        }
                    }
                }
            }
        } else {
            // Outside the two active statuses there is no button row, so any type past the order
            // block is either the delivery block (type 1 with a record) or goods.
            if (convertView == null) {
                if (type == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.ssph_ddxq_list_item, null);
                } else {
                    if (zywlpsdb != null) {
                        if (1 == type) {
                            convertView = LayoutInflater.from(context).inflate(R.layout.wlps_psxx, null);
                        } else {
                            convertView = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq, null);
                        }
                    } else {
                        convertView = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq, null);
                    }
                }
                shouShuHolder = new ShouShuHolder(convertView);
                convertView.setTag(shouShuHolder);
            } else {
                shouShuHolder = (ShouShuHolder) convertView.getTag();
            }

            if (type == 0) {
                shouHuoXinXi(shouShuHolder, position);
                View section = convertView.findViewById(R.id.shoushustction);
                FGTextView shoushulbl = (FGTextView) section.findViewById(R.id.ssdd_ssxx);
                shoushulbl.setText(context.getString(R.string.operationInfo));
                if (sectionVisible(position)) {
                    section.setVisibility(View.VISIBLE);
                } else {
                    section.setVisibility(View.GONE);
                }
                section.findViewById(R.id.imageView8).setVisibility(View.GONE);
            } else {
                if (zywlpsdb != null) {
                    if (1 == type) {
                        View section = convertView.findViewById(R.id.wlps_psxx_section);
                        View sectionFoot = convertView.findViewById(R.id.bhck_jhjl_foot);
                        if (sectionVisible(position)) {
                            section.setVisibility(View.VISIBLE);
                        } else {
                            section.setVisibility(View.GONE);
                        }
                        peiSongXinXi(shouShuHolder, position);
                    } else {
                        View section = convertView.findViewById(R.id.tbsh002_spxq_section);
                        TextView shoushulbl = (TextView) section.findViewById(R.id.headTitle);
                        shoushulbl.setText(context.getString(R.string.goodsList));
                        peiHuoShangPingXinXi(shouShuHolder, position);
                        if (sectionVisible(position)) {
                            section.setVisibility(View.VISIBLE);
                        } else {
                            section.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without a delivery record every non-zero type is a goods row, indexed with
                    // an offset of one.
                    View section = convertView.findViewById(R.id.tbsh002_spxq_section);
                    TextView shoushulbl = (TextView) section.findViewById(R.id.headTitle);
                    shoushulbl.setText(context.getString(R.string.goodsList));
                    peiHuoShangPingXinXi(shouShuHolder, position);
                    if (sectionVisible(position)) {
                        section.setVisibility(View.VISIBLE);
                    } else {
                        section.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Every branch above inflates before binding, so the returned view is never null.
        return convertView;

    }

    /**
     * Returns null for every position; binding reads the fields directly, so callers of getItem
     * get no row data.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One listener instance shared by the button row and the delivery remark row; it routes by
     * view id, so any new clickable view wired to it needs a matching branch here.
     */
    private NoDoubleClickListener onViewClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();

            // Tapping the remark row reads the text currently shown in its tv_PSBZ_Value child and
            // passes it on, or an empty string if that view or its text is missing.
            if(id == R.id.rl_PSBZ)
            {
                if(adapterViewClickListener!= null)
                {
                    String psbz = "";
                    FGTextView fgTextView = (FGTextView) v.findViewById(R.id.tv_PSBZ_Value);
                    if(fgTextView!= null && fgTextView.getText() != null)
                    {
                        psbz = fgTextView.getText().toString();
                    }
                    adapterViewClickListener.onModifyRemark(psbz);
                }
            }
            else if(id == R.id.tv_blue)
            {
                if(adapterViewClickListener!= null)
                {
                    adapterViewClickListener.onPickOrder();
                }
            }
            else if(id == R.id.tv_green)
            {
                if(adapterViewClickListener!= null)
                {
                    adapterViewClickListener.onConfirmArrive();
                }
            }
            else if(id == R.id.tv_gray)
            {
                // Gray performs whichever action its label was given for the current status; in
                // any status other than these two a gray tap does nothing.
                if(status == DDStatus.Waiting_Dispatch)
                {
                    if(adapterViewClickListener!= null)
                    {
                        adapterViewClickListener.onPickOrder();
                    }
                }
                else if(status == DDStatus.Dispatching)
                {
                    if(adapterViewClickListener!= null)
                    {
                        adapterViewClickListener.onConfirmArrive();
                    }
                }
            }
        }
    };

    /**
     * sectionPositionMap is passed to SectionAdapter and also kept in a field; the other arguments
     * are stored as given and read on every bind. zywlpsdb and crkmxbList may be null, but ddb may
     * not, since the order block and the attachment intent dereference it.
     */
    public ShouShuDingDanAdapter(Map<Integer, Integer> sectionPositionMap, Context context, DDB ddb,List<CRKMXB> crkmxbList,DDStatus status,ZYWLPSDB zywlpsdb,String cph) {
        super(sectionPositionMap);
        msectionPositionMap = sectionPositionMap;
        this.context = context;
        this.ddb = ddb;
        this.crkmxbList = crkmxbList;
        this.status = status;
        this.zywlpsdb = zywlpsdb;
        this.cph = cph;
    }

    /**
     * Fills the order block from ddb alone, so every order-row position shows the same data; both
     * address labels come from the same SHDZ value through two different DDB lookups.
     */
    private void shouHuoXinXi(ShouShuHolder shouShuHolder, int position) {

        shouShuHolder.getTvShr().setText(ddb.getSHLXR());
        shouShuHolder.getTvShck().setText(ddb.CKDZMC(ddb.getSHDZ()));
        shouShuHolder.getTvShdz().setText(ddb.SHDZMC(ddb.getSHDZ()));
        // DHRQ is passed through Util.objectTostring and formatted down to minutes, while SSRQ is
        // formatted to the day only.
        shouShuHolder.getTvYqshsj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()),"yyyy/MM/dd HH:mm"));
        shouShuHolder.getTvSssj().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()),"yyyy/MM/dd"));
        shouShuHolder.getTvSsbw().setText(ddb.getBWMC());
        shouShuHolder.getTvRl().setText(ddb.getRLMC());
        shouShuHolder.getTvSjhm().setText(ddb.getSHLXRDH());
        shouShuHolder.getRlOrderRemark().setVisibility(View.VISIBLE);
        shouShuHolder.getTvOrderRemarkValue().setText(ddb.getDDMS());
    }

    /**
     * Fills the delivery block and sets what can be tapped by status: Waiting_Dispatch allows
     * remark edits and hides attachments, Dispatching allows remark edits and attachment upload,
     * and Dispathched shows no jump icon, attaches no remark listener and titles the attachment
     * row for viewing. Does nothing when no delivery record exists.
     */
    private void peiSongXinXi(ShouShuHolder shouShuHolder, int position) {
        if(zywlpsdb != null)
        {
            shouShuHolder.getTvSJMCValue().setText(Util.objectTostring(zywlpsdb.getPSYXM()));
            // An empty or null CPH on the record falls back to the plate passed to the
            // constructor; TextUtils.isEmpty treats both null and an empty string as empty.
            if(TextUtils.isEmpty(zywlpsdb.getCPH()))
            {
                shouShuHolder.getTvCPValue().setText(Util.objectTostring(cph));
            }
            else
            {
                shouShuHolder.getTvCPValue().setText(Util.objectTostring(zywlpsdb.getCPH()));
            }
            shouShuHolder.getTvPSBZValue().setText(Util.objectTostring(zywlpsdb.getBZ()));

            if(status != WLPS002.DDStatus.Dispathched)
            {
                shouShuHolder.getIvJump().setVisibility(View.VISIBLE);
                shouShuHolder.getRlPSBZ().setOnClickListener(onViewClickListener);
            }
            else
            {
                // INVISIBLE keeps the icon's space, so the row layout does not shift between
                // statuses.
                shouShuHolder.getIvJump().setVisibility(View.INVISIBLE);
            }

            // The attachment row is shown for every status except Waiting_Dispatch and is titled
            // for upload unless the status is Dispathched.
            if(status != WLPS002.DDStatus.Waiting_Dispatch)
            {
                shouShuHolder.rlFJXX.setVisibility(View.VISIBLE);
                if(status != WLPS002.DDStatus.Dispathched)
                {
                    shouShuHolder.tvFJXXTitle.setText(context.getString(R.string.upload_pictures));
                }
                else
                {
                    shouShuHolder.tvFJXXTitle.setText(context.getString(R.string.view_pictures));
                }

                // The cast throws ClassCastException unless the adapter was built with a WLPS002
                // context; isUploadAppendImage picks the tag icon over the default icon.
                if(((WLPS002)context).isUploadAppendImage())
                {
                    shouShuHolder.ivFJXX.setVisibility(View.GONE);
                    shouShuHolder.iv_FJXX_Tag.setVisibility(View.VISIBLE);
                }
                else
                {
                    shouShuHolder.ivFJXX.setVisibility(View.VISIBLE);
                    shouShuHolder.iv_FJXX_Tag.setVisibility(View.GONE);
                }

                // A new listener is created on each bind; it reads status, zywlpsdb and ddb only
                // when the row is tapped.
                shouShuHolder.rlFJXX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConversationModel.Conversation conversation = ((WLPS002)context).getConversation();
                        // targetId stays empty when WLPS002 has no conversation, so WLPS003
                        // receives the extra in either case.
                        String targetId = "";
                        if(conversation != null)
                        {
                            targetId = conversation.getTargetId();
                        }

                        Intent intent = new Intent(context,WLPS003.class);
                        // isUpload is true only in Dispatching, matching the upload_pictures
                        // title; both GUIDs are sent as strings, so neither record's GUID may be
                        // null here.
                        intent.putExtra("isUpload",status == WLPS002.DDStatus.Dispatching);
                        intent.putExtra("GUID",zywlpsdb.getGUID().toString());
                        intent.putExtra("orderId",ddb.getGUID().toString());
                        // WLPS003 is started through the WLPS002 activity, so its result returns
                        // to that activity under request code 1024, not to this adapter.
                        intent.putExtra("targetId",targetId);
                        ((WLPS002)context).startActivityForResult(intent,1024);
                    }
                });
            }
            else
            {
                // Hiding the row also removes its listener, so a recycled view bound earlier in
                // another status cannot open WLPS003 while waiting for dispatch.
                shouShuHolder.rlFJXX.setVisibility(View.GONE);
                shouShuHolder.rlFJXX.setOnClickListener(null);
            }
        }
    }

    /**
     * Maps a row position to an index in crkmxbList by subtracting the rows in front of the goods:
     * two when a delivery record exists, one otherwise. For example, with a delivery record and
     * three items, position 2 shows index 0 and position 4 shows index 2, the last one, whose
     * bottom divider is hidden. Positions past the list, or a null list, clear the fields so a
     * recycled row shows no stale goods.
     */
    private void peiHuoShangPingXinXi(ShouShuHolder shouShuHolder, int position) {
        if(zywlpsdb != null)
        {
            if(crkmxbList != null) {
                if(crkmxbList.size() > position-2) {
                    shouShuHolder.getTvSPBHValue().setText(Util.objectTostring(crkmxbList.get(position-2).getSPBH()));
                    shouShuHolder.getTvSPPPValue().setText(Util.objectTostring(crkmxbList.get(position-2).getPPMC()));
                    // Name and description are joined with a single space after each goes through
                    // Util.objectTostring.
                    shouShuHolder.getTvSPMC().setText(Util.objectTostring(crkmxbList.get(position-2).getSPMC()) + " " + Util.objectTostring(crkmxbList.get(position-2).getSPMS()));
                    shouShuHolder.getTvTBSLTitle().setText(context.getString(R.string.shuliang2));
                    shouShuHolder.getTvTBSLValue().setText(Util.objectTostring(crkmxbList.get(position-2).getSL()));
                    // Only the last item hides the divider, so the goods list ends without a
                    // trailing line.
                    if(crkmxbList.size()-1 == position-2) {
                        shouShuHolder.getvLineBottom().setVisibility(View.GONE);
                    }else {
                        shouShuHolder.getvLineBottom().setVisibility(View.VISIBLE);
                    }
                }else {
                    // The blank state clears every bound field, limits the name to two lines with
                    // an end ellipsis and hides the divider.
                    shouShuHolder.getTvSPBHValue().setText("");
                    shouShuHolder.getTvSPPPValue().setText("");
                    shouShuHolder.getTvSPMC().setMaxLines(2);
                    shouShuHolder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                    shouShuHolder.getTvSPMC().setText("");
                    shouShuHolder.getTvTBSLValue().setText("");
                    shouShuHolder.getvLineBottom().setVisibility(View.GONE);
                }
            }else {
                shouShuHolder.getTvSPBHValue().setText("");
                shouShuHolder.getTvSPPPValue().setText("");
                shouShuHolder.getTvSPMC().setMaxLines(2);
                shouShuHolder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                shouShuHolder.getTvSPMC().setText("");
                shouShuHolder.getTvTBSLValue().setText("");
                shouShuHolder.getvLineBottom().setVisibility(View.GONE);
            }
        }
        else
        {
            // Without a delivery record only the order block precedes the goods, so the offset is
            // one: position 1 shows index 0, and with two items position 2 is the last and hides
            // its divider.
            if(crkmxbList != null) {
                if(crkmxbList.size() > position-1) {
                    shouShuHolder.getTvSPBHValue().setText(Util.objectTostring(crkmxbList.get(position-1).getSPBH()));
                    shouShuHolder.getTvSPPPValue().setText(Util.objectTostring(crkmxbList.get(position-1).getPPMC()));
                    shouShuHolder.getTvSPMC().setText(Util.objectTostring(crkmxbList.get(position-1).getSPMC()) + " " + Util.objectTostring(crkmxbList.get(position-1).getSPMS()));
                    shouShuHolder.getTvTBSLTitle().setText(context.getString(R.string.shuliang2));
                    shouShuHolder.getTvTBSLValue().setText(Util.objectTostring(crkmxbList.get(position-1).getSL()));
                    if(crkmxbList.size()-1 == position-1) {
                        shouShuHolder.getvLineBottom().setVisibility(View.GONE);
                    }else {
                        shouShuHolder.getvLineBottom().setVisibility(View.VISIBLE);
                    }
                }else {
                    shouShuHolder.getTvSPBHValue().setText("");
                    shouShuHolder.getTvSPPPValue().setText("");
                    shouShuHolder.getTvSPMC().setMaxLines(2);
                    shouShuHolder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                    shouShuHolder.getTvSPMC().setText("");
                    shouShuHolder.getTvTBSLValue().setText("");
                    shouShuHolder.getvLineBottom().setVisibility(View.GONE);
                }
            }else {
                shouShuHolder.getTvSPBHValue().setText("");
                shouShuHolder.getTvSPPPValue().setText("");
                shouShuHolder.getTvSPMC().setMaxLines(2);
                shouShuHolder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                shouShuHolder.getTvSPMC().setText("");
                shouShuHolder.getTvTBSLValue().setText("");
                shouShuHolder.getvLineBottom().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds a fresh header view for a section index with the same index mapping as getView's row
     * types, and inflates on every call because nothing is cached. For the last section in the
     * active statuses the header is the button row itself, configured like that row in getView so
     * both show the same action.
     */
    @Override
    public View getSectionView(int section) {
        if (status == WLPS002.DDStatus.Waiting_Dispatch || status == WLPS002.DDStatus.Dispatching) {
            if (section == 0) {
                // The order header gets the same label and hidden icon as the inline copy bound in
                // getView.
                View sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView shoushulbl = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                shoushulbl.setText(context.getString(R.string.operationInfo));
                sectionView.findViewById(R.id.imageView8).setVisibility(View.GONE);
                return sectionView;
            } else {
                if(zywlpsdb != null)
                {
                    if (section == 1) {
                        View section_1 = LayoutInflater.from(context).inflate(R.layout.wlps_psxx_section, null);
                        return section_1;
                    } else if(section == 2){
                        View section_2 = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq_section, null);
                        TextView tv_header = (TextView) section_2.findViewById(R.id.headTitle);
                        tv_header.setText(context.getString(R.string.goodsList));
                        return section_2;
                    }else{
                        View section_foot_subView = LayoutInflater.from(context).inflate(R.layout.gtyw_more_color_button, null);
                        TextView gray = (TextView) section_foot_subView.findViewById(R.id.tv_gray);
                        TextView blue = (TextView) section_foot_subView.findViewById(R.id.tv_blue);
                        TextView green = (TextView) section_foot_subView.findViewById(R.id.tv_green);
                        TextView red = (TextView) section_foot_subView.findViewById(R.id.tv_red);

                        // Same role preference and status rules as getView's button row; keep the
                        // two in step when changing either.
                        boolean users_role = PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID() + "");

                        if (status == DDStatus.Waiting_Dispatch) {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (blue != null) {
                                    blue.setVisibility(View.VISIBLE);
                                    blue.setText(context.getString(R.string.pickOrder));
                                    blue.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.pickOrder));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (blue != null) {
                                    blue.setVisibility(View.GONE);
                                }
                            }
                            if (green != null)
                            {
                                green.setVisibility(View.GONE);
                            }
                        } else {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (green != null) {
                                    green.setVisibility(View.VISIBLE);
                                    green.setText(context.getString(R.string.confirmSendArrive));
                                    green.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.confirmSendArrive));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (green != null) {
                                    green.setVisibility(View.GONE);
                                }
                            }
                            if (blue != null) {
                                blue.setVisibility(View.GONE);
                            }
                        }
                        if (red != null) {
                            red.setVisibility(View.GONE);

                        }
                        return section_foot_subView;
                    }
                }
                else
                {
                    // Without a delivery record, section 1 is the goods header and any later
                    // section is the button row.
                    if (section == 1) {
                        View section_2 = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq_section, null);
                        TextView tv_header = (TextView) section_2.findViewById(R.id.headTitle);
                        tv_header.setText(context.getString(R.string.goodsList));
                        return section_2;
                    } else{
                        View section_foot_subView = LayoutInflater.from(context).inflate(R.layout.gtyw_more_color_button, null);
                        TextView gray = (TextView) section_foot_subView.findViewById(R.id.tv_gray);
                        TextView blue = (TextView) section_foot_subView.findViewById(R.id.tv_blue);
                        TextView green = (TextView) section_foot_subView.findViewById(R.id.tv_green);
                        TextView red = (TextView) section_foot_subView.findViewById(R.id.tv_red);

                        // Button labels and listeners here follow the same rules as the delivery
                        // branch above, since neither depends on the delivery record.
                        boolean users_role = PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID() + "");

                        if (status == DDStatus.Waiting_Dispatch) {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (blue != null) {
                                    blue.setVisibility(View.VISIBLE);
                                    blue.setText(context.getString(R.string.pickOrder));
                                    blue.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.pickOrder));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (blue != null) {
                                    blue.setVisibility(View.GONE);
                                }
                            }
                            if (green != null)
                            {
                                green.setVisibility(View.GONE);
                            }
                        } else {
                            if(users_role)
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.GONE);
                                }

                                if (green != null) {
                                    green.setVisibility(View.VISIBLE);
                                    green.setText(context.getString(R.string.confirmSendArrive));
                                    green.setOnClickListener(onViewClickListener);
                                }
                            }
                            else
                            {
                                if (gray != null) {
                                    gray.setVisibility(View.VISIBLE);
                                    gray.setText(context.getString(R.string.confirmSendArrive));
                                    gray.setOnClickListener(onViewClickListener);
                                }
                                if (green != null) {
                                    green.setVisibility(View.GONE);
                                }
                            }
                            if (blue != null) {
                                blue.setVisibility(View.GONE);
                            }
                        }
                        if (red != null) {
                            red.setVisibility(View.GONE);

                        }
                        return section_foot_subView;
                    }
                }
            }
        } else {
            // Inactive statuses have no button section; any section past 0 is the delivery header
            // (section 1 with a record) or the goods header.
            if (section == 0) {
                View sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
                FGTextView shoushulbl = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
                shoushulbl.setText(context.getString(R.string.operationInfo));
                sectionView.findViewById(R.id.imageView8).setVisibility(View.GONE);
                return sectionView;
            } else {
                if(zywlpsdb != null)
                {
                    if (section == 1) {
                        View section_1 = LayoutInflater.from(context).inflate(R.layout.wlps_psxx_section, null);
                        return section_1;
                    } else {
                        View section_2 = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq_section, null);
                        TextView tv_header = (TextView) section_2.findViewById(R.id.headTitle);
                        tv_header.setText(context.getString(R.string.goodsList));
                        return section_2;
                    }
                }
                else
                {
                    // Without a delivery record every section past 0 gets the goods header.
                    View section_2 = LayoutInflater.from(context).inflate(R.layout.tbsh002_spxq_section, null);
                    TextView tv_header = (TextView) section_2.findViewById(R.id.headTitle);
                    tv_header.setText(context.getString(R.string.goodsList));
                    return section_2;
                }
            }

        }
    }
}
