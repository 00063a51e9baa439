/*
 * Feeds a sectioned list for one order. Section 0 shows DDB fields plus tappable TBCK, at-who and
 * leave-word rows, section 1 has one row per DDSPGLB, and section 2 holds the tvThrough and tvBack
 * buttons. sectionPositionMap goes to the SectionAdapter superclass, and this class supplies the
 * row and header views. Taps either go to the OnAdapterViewClickListener or cast context to
 * TBSH002 to start GTYW002 or GTYW003 for result. Text from those screens comes back through
 * setCKCK, setAtWho and setLeaveWord.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.List;
import java.util.Map;

public class TBSH002Adapter extends SectionAdapter {
    /**
     * Must be a TBSH002 activity, because the at-who and leave-word rows cast it to read
     * isSendingAction and to start activities for result.
     */
    private Context context;
    private LayoutInflater layoutInflater;

    private List<DDSPGLB> DDSPGLBList;

    private DDB ddb;

    /**
     * A non-empty value locks the section 2 buttons: they turn gray and only show a toast.
     */
    private String FWHTID;

    private Map<Integer, Integer> sectionPositionMap;

    /**
     * Both start as empty strings, so section 0 can draw before anything is chosen. Their setters
     * only store the new value, and the text changes when getView next binds section 0.
     */
    private String atWho = "";
    private String leaveWord = "";

    /**
     * Holds the value view from the latest section 0 bind, so setCKCK can write to it later. It
     * stays null until section 0 has been bound once.
     */
    private TextView TCCKValue;

    private OnAdapterViewClickListener onAdapterViewClickListener = null;

    public TBSH002Adapter(Context context, DDB ddb, List<DDSPGLB> DDSPGLBList, Map<Integer, Integer> sectionPositionMap, String FWHTID) {
        super(sectionPositionMap);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.ddb = ddb;
        this.FWHTID = FWHTID;
        this.DDSPGLBList = DDSPGLBList;
        this.sectionPositionMap = sectionPositionMap;
    }

    @Override
    protected View getView(int section, int position, View view, ViewGroup parent) {
        switch (section) {
            case 0: {
                // 订单信息-Section
                TBSH002DDXXHolder2 holder;
                // A new row stores its holder in the view tag and a reused row gets it back. In
                // both cases every text and listener below is set again.
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.tbsh002_xxtb2, null);
                    holder = new TBSH002DDXXHolder2(view);
                    view.setTag(holder);
                } else {
                    holder = (TBSH002DDXXHolder2) view.getTag();
                }
                holder.getTvSQRValue().setText(Util.objectTostring(ddb.getCGLXRXM()));
                holder.getTvYQSDRQValue().setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd"));
                holder.getTvRemarkValue().setText(Util.objectTostring(ddb.getDDMS()));
                TCCKValue = holder.getTvTCCKValue();
                holder.getLayoutTBCK().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (onAdapterViewClickListener != null) {
                            onAdapterViewClickListener.onFlittingOutWareHouseClick();
                        }
                    }
                });
                holder.getTvAtWhoValue().setText(Util.objectTostring(atWho));
                holder.getLayoutAtWho().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing while isSendingAction is true. Otherwise it opens GTYW002
                        // with request code 30, the current getArrSelectData selection, the order
                        // GUID and the activity's group flags.
                        if (((TBSH002) context).isSendingAction) return;
                        Intent intent = new Intent(context, GTYW002.class);
                        intent.putExtra("isOnlyBengongsi", false);
                        intent.putExtra("isOneSelect", false);
                        intent.putExtra("strTitleValue", context.getString(R.string.chooseAtSelect));
                        intent.putExtra("arrSelectData", ((TBSH002) context).getArrSelectData());
                        intent.putExtra("ChartGroup", true);
                        intent.putExtra("OrderId", ddb.getGUID().toString());
                        intent.putExtra("isCreateChartGroup", ((TBSH002) context).isCreateChartGroup());
                        intent.putExtra("isAddMembersToGroup", ((TBSH002) context).isAddMembersToGroup());
                        ((TBSH002) context).startActivityForResult(intent, 30);
                    }
                });
                holder.getTvLeaveWordValue().setText(Util.objectTostring(leaveWord));
                holder.getLayoutLeaveWord().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((TBSH002) context).isSendingAction) return;
                        Intent intent = new Intent(context, GTYW003.class);
                        // The current leaveWord is sent as dataLiuYan, and the result comes back
                        // under request code 40.
                        intent.putExtra("dataLiuYan", Util.objectTostring(leaveWord));
                        ((TBSH002) context).startActivityForResult(intent, 40);
                    }
                });
                break;
            }
            case 1: {
                // 商品汇总-Section
                TBSH002SPHZHolder holder;
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.tbsh002_spxq, null);
                    holder = new TBSH002SPHZHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (TBSH002SPHZHolder) view.getTag();
                }

                View vLine = view.findViewById(R.id.tbsh002_spxq_section);
                if (sectionVisible(position)) {
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    vLine.setVisibility(View.GONE);
                }

                // Goods rows are offset by one, so position p shows DDSPGLBList[p - 1]. With three
                // items, positions 1 to 3 show items 0 to 2, and position 3 hides the bottom
                // divider because it is the last item. Position 4 or more gets blank text and no
                // divider.
                if (DDSPGLBList != null && DDSPGLBList.size() > position - 1) {
                    holder.getTvSPBHValue().setText(Util.objectTostring(DDSPGLBList.get(position - 1).getSPBH()));
                    holder.getTvSPPPValue().setText(Util.objectTostring(DDSPGLBList.get(position - 1).getPPMC()));
                    holder.getTvSPMC().setText(Util.objectTostring(DDSPGLBList.get(position - 1).getSPMC()) + " " + Util.objectTostring(DDSPGLBList.get(position - 1).getSPMS()));
                    holder.getTvTBSLValue().setText(Util.objectTostring(DDSPGLBList.get(position - 1).getSL()));
                    if (DDSPGLBList.size() - 1 == position - 1) {
                        holder.getvLineBottom().setVisibility(View.GONE);
                    } else {
                        holder.getvLineBottom().setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getTvSPBHValue().setText("");
                    holder.getTvSPPPValue().setText("");
                    // Only this blank branch sets two-line end-ellipsizing on the name view. A
                    // recycled view keeps that setting when it later shows an item.
                    holder.getTvSPMC().setMaxLines(2);
                    holder.getTvSPMC().setEllipsize(TextUtils.TruncateAt.END);
                    holder.getTvSPMC().setText("");
                    holder.getTvTBSLValue().setText("");
                    holder.getvLineBottom().setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                // 审核通过/退回-Section
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.tbsh002_decide_through, null);
                    final TextView tvThrough = view.findViewById(R.id.tv_through);
                    final TextView tvBack = view.findViewById(R.id.tv_back);

                    // FWHTID 不为空时，通过和退回按钮置灰，点击只提示不能操作
                    if (!StringUtils.isEmpty(FWHTID)) {
                        tvThrough.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tvThrough.setTextColor(context.getResources().getColor(R.color.white));
                        tvBack.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        tvBack.setTextColor(context.getResources().getColor(R.color.white));
                        tvThrough.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                ToastUtil.showToast(context.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                            }
                        });
                        tvBack.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                ToastUtil.showToast(context.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
                            }
                        });
                    } else {
                        // Clicks go to the registered listener. With none registered, taps on
                        // either button do nothing.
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
                }
                break;
            }

            default:
                // Any section index other than 0 to 2 gets no row view.
                view = null;
                break;
        }
        return view;
    }

    @Override
    public View getSectionView(int section) {
        View view = null;
        if (section == 0) {
            view = layoutInflater.inflate(R.layout.tbsh002_xxtb_section, null);
        } else if (section == 2) {
            view = layoutInflater.inflate(R.layout.tbsh002_decide_through, null);
        } else {
            view = layoutInflater.inflate(R.layout.tbsh002_spxq_section, null);
        }
        return view;
    }

    /**
     * Writes straight into the view kept from the last section 0 bind, and getView never sets that
     * text itself. Calling this before section 0 has been bound throws NullPointerException,
     * because TCCKValue is still null.
     */
    public void setCKCK(String ckmc_list) {
        TCCKValue.setText(ckmc_list);
    }

    public void setAtWho(String atWho) {
        this.atWho = atWho;
    }

    public void setLeaveWord(String leaveWord) {
        this.leaveWord = leaveWord;
    }

    /**
     * No item objects are exposed: getView draws every row from ddb and DDSPGLBList, and item ids
     * are just positions.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnAdapterViewClickListener(OnAdapterViewClickListener onAdapterViewClickListener) {
        this.onAdapterViewClickListener = onAdapterViewClickListener;
    }

    /**
     * Callbacks for the taps the adapter passes on: the TBCK row in section 0, and the two section
     * 2 buttons when FWHTID is empty.
     */
    public interface OnAdapterViewClickListener {
        public void onFlittingOutWareHouseClick();

        public void onRecheckPassClick();

        public void onRecheckRefuseClick();
    }
}
