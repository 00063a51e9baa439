/*
 * Holds the views of one delivery-information section and fills them from an order record, either
 * a DDB or a GJModel001.OrderBean. The constructor looks up every view once from the inflated
 * layout, so each fill method only writes text and visibility. The setData overloads and
 * setDataShhs share a core of SHLXR, address, DHRQ, SSRQ, BWMC or BW, RLMC or RL and SHLXRDH
 * fields. They differ in which extras they touch: the warehouse row, the remark text or its label,
 * the YQRQ day count, the sanitize times, or splitting the address into two lines. Callers can
 * also reach several views and rows through the getters to adjust them after filling.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel001;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;

public class SSPH002SsxxViewHolder {
    /**
     * tv_shck and tv_shdz are looked up by the same ids as tvShck and tvShdz. Each pair therefore
     * refers to one view, and a write through either name replaces the other's text.
     */
    private FGTextView tv_shck;
    private FGTextView tv_shdz;
    private TextView tv_cangku;
    private TextView tv_return_reason;
    private TextView tv_remark;
    private TextView tv_sanitizeBeginTime_value;
    private TextView tv_sanitizeEndTime_value;
    private RelativeLayout rl_remark;
    private RelativeLayout rl_return_reason;
    private RelativeLayout rl_warehouse;
    private RelativeLayout rl_sanitizeBeginTime;
    private TextView tv_remark_tag;
    private RelativeLayout rl_sanitizeEndTime;

    private FGTextView tvShr;
    private FGTextView tvShck;
    private FGTextView tvShdz;
    private FGTextView tvYqshsj;
    private FGTextView tvSssj;
    private FGTextView tvSsbw;
    private FGTextView tvRl;
    private FGTextView tvSjhm;
    private View sectionView;

    /**
     * Label and value for the day count derived from YQRQ and SSRQ. Before touching this group,
     * the fill methods test tv_sshstsbs and tv_hsyqbs for null, since findViewById gives null when
     * the layout has no such id.
     */
    private FGTextView tv_sshstsbs;
    private FGTextView tv_sshsts;

    private FGTextView tv_hsyqbs;
    private FGTextView tv_hsyq;

    /**
     * Each lookup expects the view with that id to be of the cast type, or a ClassCastException is
     * thrown here. An id absent from the layout leaves its field null.
     */
    public SSPH002SsxxViewHolder(View convertView) {
        tv_shck = (FGTextView) convertView.findViewById(R.id.tv_shck);
        tv_shdz = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tv_return_reason = (TextView) convertView.findViewById(R.id.tv_return_reason);
        tv_cangku = (TextView) convertView.findViewById(R.id.tv_cangku);
        rl_remark = (RelativeLayout) convertView.findViewById(R.id.rl_remark);
        rl_return_reason = (RelativeLayout) convertView.findViewById(R.id.rl_return_reason);
        rl_warehouse = (RelativeLayout) convertView.findViewById(R.id.rl_warehouse);
        rl_sanitizeBeginTime = (RelativeLayout) convertView.findViewById(R.id.rl_sanitizeBeginTime);
        rl_sanitizeEndTime = (RelativeLayout) convertView.findViewById(R.id.rl_sanitizeEndTime);
        tv_sanitizeBeginTime_value = (TextView)convertView.findViewById(R.id.tv_sanitizeBeginTime_value);
        tv_sanitizeEndTime_value = (TextView)convertView.findViewById(R.id.tv_sanitizeEndTime_value);
        tv_cangku = (TextView) convertView.findViewById(R.id.tv_cangku);
        tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
        tv_remark_tag = (TextView) convertView.findViewById(R.id.tv_remark_tag);
        tvShr = (FGTextView) convertView.findViewById(R.id.tv_shr);
        tvShck = (FGTextView) convertView.findViewById(R.id.tv_shck);
        tvShdz = (FGTextView) convertView.findViewById(R.id.tv_shdz);
        tvYqshsj = (FGTextView) convertView.findViewById(R.id.tv_yqshsj);
        tvSssj = (FGTextView) convertView.findViewById(R.id.tv_sssj);
        tvSsbw = (FGTextView) convertView.findViewById(R.id.tv_ssbw);
        tvRl = (FGTextView) convertView.findViewById(R.id.tv_rl);
        tvSjhm = (FGTextView) convertView.findViewById(R.id.tv_sjhm);
        sectionView = convertView.findViewById(R.id.shoushustction);
        tv_sshstsbs = (FGTextView) convertView.findViewById(R.id.tv_sshstsbs);
        tv_sshsts = (FGTextView) convertView.findViewById(R.id.tv_sshsts);
        tv_hsyqbs = (FGTextView) convertView.findViewById(R.id.tv_hsyqbs);
        tv_hsyq = (FGTextView) convertView.findViewById(R.id.tv_hsyq);
    }

    public RelativeLayout getRl_remark() {
        return rl_remark;
    }

    /**
     * The setters only swap the stored reference. Later fill calls write to the new view, while
     * the old one keeps its last state.
     */
    public void setRl_remark(RelativeLayout rl_remark) {
        this.rl_remark = rl_remark;
    }

    public RelativeLayout getRl_return_reason() {
        return rl_return_reason;
    }

    public void setRl_return_reason(RelativeLayout rl_return_reason) {
        this.rl_return_reason = rl_return_reason;
    }

    public TextView getTv_return_reason() {
        return tv_return_reason;
    }

    public void setTv_return_reason(TextView tv_return_reason) {
        this.tv_return_reason = tv_return_reason;
    }

    public RelativeLayout getRl_warehouse() {
        return rl_warehouse;
    }

    public void setRl_warehouse(RelativeLayout rl_warehouse) {
        this.rl_warehouse = rl_warehouse;
    }

    public TextView getTv_cangku() {
        return tv_cangku;
    }

    public void setTv_cangku(TextView tv_cangku) {
        this.tv_cangku = tv_cangku;
    }

    public TextView getTv_remark() {
        return tv_remark;
    }

    public void setTv_remark(TextView tv_remark) {
        this.tv_remark = tv_remark;
    }

    public FGTextView getTvShr() {
        return tvShr;
    }

    public FGTextView getTvShck() {
        return tvShck;
    }

    public FGTextView getTvShdz() {
        return tvShdz;
    }

    public FGTextView getTvYqshsj() {
        return tvYqshsj;
    }

    public FGTextView getTvSssj() {
        return tvSssj;
    }

    public FGTextView getTvSsbw() {
        return tvSsbw;
    }

    public FGTextView getTvRl() {
        return tvRl;
    }

    public FGTextView getTvSjhm() {
        return tvSjhm;
    }

    public View getSectionView() {
        return sectionView;
    }

    /**
     * Fills from a DDB, hides the warehouse row and finally splits SHDZ across tv_shck and
     * tv_shdz.
     */
    public void setData(DDB ddb, boolean isActivity, int tag) {

        tvShr.setText(ddb.getSHLXR());
        // CKDZMC and SHDZMC both derive text from the raw SHDZ string. The split at the end of
        // this method can then overwrite what they set, because tv_shck and tv_shdz are these same
        // views.
        tvShck.setText(ddb.CKDZMC(ddb.getSHDZ()));
        tvShdz.setText(ddb.SHDZMC(ddb.getSHDZ()));
        // DHRQ is shown with the time of day and SSRQ as a date only. Both are turned into strings
        // by Util.objectTostring before Util.dateStringWithFormat applies the pattern.
        tvYqshsj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        tvSssj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));

        // YQRQ 有效时显示该日期，SSRQ 也有效时再显示两者相差的天数减一
        if (tv_sshstsbs != null && tv_hsyqbs != null) {
            // A null YQRQ, or one not above zero, counts as absent. The GONE branches hide both
            // label and value, so a count from an earlier call does not stay visible.
            if (ddb.getYQRQ() != null &&  ddb.getYQRQ().compareTo(BigInteger.ZERO) > 0) {
                tv_hsyqbs.setVisibility(View.VISIBLE);
                tv_hsyq.setVisibility(View.VISIBLE);
                tv_hsyq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getYQRQ()), "yyyy/MM/dd"));

                if (ddb.getSSRQ() != null && ddb.getSSRQ().compareTo(BigInteger.ZERO) > 0) {
                    tv_sshstsbs.setVisibility(View.VISIBLE);
                    tv_sshsts.setVisibility(View.VISIBLE);
                    // Whole days come from integer division of the difference by 86400000, the
                    // milliseconds in a day, which truncates toward zero. A difference of
                    // 259200000 gives 3 and shows "2", and 129600000 (a day and a half) gives 1
                    // and shows "0". If SSRQ is after YQRQ the result is negative, so -86400000
                    // shows "-2".
                    long temp = ddb.getYQRQ().subtract(ddb.getSSRQ()).longValue();
                    temp = temp / 86400000L;
                    // Java evaluates temp - 1 before the string concatenation, so the text is the
                    // decremented number.
                    tv_sshsts.setText(temp - 1 + "" );
                } else {
                    tv_sshstsbs.setVisibility(View.GONE);
                    tv_sshsts.setVisibility(View.GONE);
                }
            } else {
                tv_sshstsbs.setVisibility(View.GONE);
                tv_sshsts.setVisibility(View.GONE);
                tv_hsyqbs.setVisibility(View.GONE);
                tv_hsyq.setVisibility(View.GONE);
            }
        }

        tvSsbw.setText(ddb.getBWMC());
        tvRl.setText(ddb.getRLMC());
        tvSjhm.setText(ddb.getSHLXRDH());
        // This variant always hides the row. The two-argument setData never changes rl_warehouse
        // visibility, so the row stays hidden if this holder is filled again that way.
        rl_warehouse.setVisibility(View.GONE);

        // DDMS is written only when not empty. Otherwise the view keeps the text from the layout
        // or from a previous call.
        if (!StringUtils.isEmpty(ddb.getDDMS())) {
            tv_remark.setText(ddb.getDDMS());
        }

        // The section with id shoushustction is shown only when isActivity is true.
        if (isActivity) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }

        int index = -1;
        if (!StringUtils.isEmpty(ddb.getSHDZ())) {
            String[] temp = ddb.getSHDZ().split("\n");
            for (String s : temp) {
                index++;
                if (index == 0) {
                tv_shck.setText(s);
                } else if (index == 1) {
                    tv_shdz.setText(s);
                }
            }

        }
    }

    /**
     * Fills the same core fields and YQRQ day count as setData, without the warehouse, remark or
     * address split. tvShck and tvShdz therefore keep the CKDZMC and SHDZMC texts.
     */
    public void setDataShhs(DDB ddb, boolean isActivity) {

        tvShr.setText(ddb.getSHLXR());
        tvShck.setText(ddb.CKDZMC(ddb.getSHDZ()));
        tvShdz.setText(ddb.SHDZMC(ddb.getSHDZ()));
        tvYqshsj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        tvSssj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));

        if (tv_sshstsbs != null && tv_hsyqbs != null) {
            if (ddb.getYQRQ() != null &&  ddb.getYQRQ().compareTo(BigInteger.ZERO) > 0) {
                tv_hsyqbs.setVisibility(View.VISIBLE);
                tv_hsyq.setVisibility(View.VISIBLE);
                tv_hsyq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getYQRQ()), "yyyy/MM/dd"));

                if (ddb.getSSRQ() != null && ddb.getSSRQ().compareTo(BigInteger.ZERO) > 0) {
                    tv_sshstsbs.setVisibility(View.VISIBLE);
                    tv_sshsts.setVisibility(View.VISIBLE);
                    long temp = ddb.getYQRQ().subtract(ddb.getSSRQ()).longValue();
                    temp = temp / 86400000L;
                    tv_sshsts.setText(temp - 1 + "" );
                } else {
                    tv_sshstsbs.setVisibility(View.GONE);
                    tv_sshsts.setVisibility(View.GONE);
                }
            } else {
                tv_sshstsbs.setVisibility(View.GONE);
                tv_sshsts.setVisibility(View.GONE);
                tv_hsyqbs.setVisibility(View.GONE);
                tv_hsyq.setVisibility(View.GONE);
            }
        }

        tvSsbw.setText(ddb.getBWMC());
        tvRl.setText(ddb.getRLMC());
        tvSjhm.setText(ddb.getSHLXRDH());

        if (isActivity) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Also writes the warehouse name from CKCKMC and the remark from DDMS, each only when not
     * empty. No address split is done here, and rl_warehouse visibility is left as it was.
     */
    public void setData(DDB ddb, boolean isActivity) {
        tvShr.setText(ddb.getSHLXR());
        tvShck.setText(ddb.CKDZMC(ddb.getSHDZ()));
        tvShdz.setText(ddb.SHDZMC(ddb.getSHDZ()));
        tvYqshsj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        tvSssj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));

        if (tv_sshstsbs != null && tv_hsyqbs != null) {
            if (ddb.getYQRQ() != null &&  ddb.getYQRQ().compareTo(BigInteger.ZERO) > 0) {
                tv_hsyqbs.setVisibility(View.VISIBLE);
                tv_hsyq.setVisibility(View.VISIBLE);
                tv_hsyq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getYQRQ()), "yyyy/MM/dd"));

                if (ddb.getSSRQ() != null && ddb.getSSRQ().compareTo(BigInteger.ZERO) > 0) {
                    tv_sshstsbs.setVisibility(View.VISIBLE);
                    tv_sshsts.setVisibility(View.VISIBLE);
                    long temp = ddb.getYQRQ().subtract(ddb.getSSRQ()).longValue();
                    temp = temp / 86400000L;
                    tv_sshsts.setText(temp - 1 + "" );
                } else {
                    tv_sshstsbs.setVisibility(View.GONE);
                    tv_sshsts.setVisibility(View.GONE);
                }
            } else {
                tv_sshstsbs.setVisibility(View.GONE);
                tv_sshsts.setVisibility(View.GONE);
                tv_hsyqbs.setVisibility(View.GONE);
                tv_hsyq.setVisibility(View.GONE);
            }
        }

        tvSsbw.setText(ddb.getBWMC());
        tvRl.setText(ddb.getRLMC());
        tvSjhm.setText(ddb.getSHLXRDH());

        if (!StringUtils.isEmpty(ddb.getCKCKMC())) {
            tv_cangku.setText(ddb.getCKCKMC());
        }

        if (!StringUtils.isEmpty(ddb.getDDMS())) {
            tv_remark.setText(ddb.getDDMS());
        }

        if (isActivity) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the YQRQ day count and reuses the remark row. The row gets the returnGoodsReason label
     * and is filled from SHYJ instead of DDMS.
     */
    public void setData(DDB ddb, boolean isActivity, boolean isShow) {

        tvShr.setText(ddb.getSHLXR());
        tvShck.setText(ddb.CKDZMC(ddb.getSHDZ()));
        tvShdz.setText(ddb.SHDZMC(ddb.getSHDZ()));
        tvYqshsj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        tvSssj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));
        tvSsbw.setText(ddb.getBWMC());
        tvRl.setText(ddb.getRLMC());
        tvSjhm.setText(ddb.getSHLXRDH());

        if (!StringUtils.isEmpty(ddb.getCKCKMC())) {
            tv_cangku.setText(ddb.getCKCKMC());
        }

        if (isActivity) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }

        // No other method in this class sets tv_remark_tag. A holder filled this way keeps this
        // label through later fill calls.
        tv_remark_tag.setText(Constants.mContext.getString(R.string.returnGoodsReason));
        if (!StringUtils.isEmpty(ddb.getSHYJ())) {
            tv_remark.setText(ddb.getSHYJ());
        }
    }

    public TextView getTv_remark_tag() {
        return tv_remark_tag;
    }

    public void setTv_remark_tag(TextView tv_remark_tag) {
        this.tv_remark_tag = tv_remark_tag;
    }

    /**
     * Fills from an OrderBean. BW and RL are set as text directly, and SHDZ is shown raw rather
     * than through CKDZMC and SHDZMC.
     */
    public void setData(GJModel001.OrderBean ddb, boolean isActivity, int tag) {
        // Only this method makes the sanitize rows visible, and nothing in this class hides them
        // again.
        rl_sanitizeBeginTime.setVisibility(View.VISIBLE);
        rl_sanitizeEndTime.setVisibility(View.VISIBLE);
        // XDKSSJ and XDJSSJ are both formatted with the time of day.
        tv_sanitizeBeginTime_value.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getXDKSSJ()),
                "yyyy/MM/dd HH:mm"));
        tv_sanitizeEndTime_value.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getXDJSSJ()),
                "yyyy/MM/dd HH:mm"));
        tvShr.setText(ddb.getSHLXR());
        // The raw SHDZ goes into tvShdz first. If SHDZ has a second line, the split below replaces
        // this text with it, since tv_shdz is the same view.
        tvShdz.setText(ddb.getSHDZ());
        tvYqshsj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        tvSssj.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getSSRQ()), "yyyy/MM/dd"));
        tvSsbw.setText(ddb.getBW());
        tvRl.setText(ddb.getRL());
        tvSjhm.setText(ddb.getSHLXRDH());
        rl_warehouse.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(ddb.getDDMS())) {
            tv_remark.setText(ddb.getDDMS());
        }

        if (isActivity) {
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }

        // Same split as the DDB variant: first line to tv_shck, second to tv_shdz, and any further
        // lines dropped.
        int index = -1;
        if (!StringUtils.isEmpty(ddb.getSHDZ())) {
            String[] temp = ddb.getSHDZ().split("\n");
            for (String s : temp) {
                index++;
                if (index == 0) {
                    tv_shck.setText(s);
                } else if (index == 1) {
                    tv_shdz.setText(s);
                }
            }

        }
    }
}
