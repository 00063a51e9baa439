/*
 * Holds the views of one goods row and fills them from three neighbouring models so that
 * consecutive rows with the same SPID read as one group. The product header shows only on the
 * first row of such a run, and the bottom spacer and footer only on its last. The count field
 * starts at FPSL minus JHSL. getTvDjs and getTvFhck let the adapter attach the count watcher and
 * the marquee toggle. Text is read through Constants.mContext, so that context must be set before
 * a holder is built.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.MarqueFGTextView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * 订单详情-已分配商品清单item
 */
public class DDFP002YFPSPViewHolder {
    FGTextView ssddSsxx;
    FGImageView imageView8;
    FGTextView tvSpbh;
    FGTextView tvPpmc;
    FGTextView tvSpmc;
    FGTextView tvSpms;
    LinearLayout llContent;
    LinearLayout layoutFpxq;
    LinearLayout flSection;
    FGTextView tvPhTitle;
    FGTextView tvFhckTitle;
    FGTextView tvYjsTitle;
    FGTextView tvDjsTitle;
    FGTextView tvPihao;
    MarqueFGTextView tvFhck;
    FGTextView tvYjs;
    FGEditText tvDjs;
    View vSpaceBottom;
    View sectionFoot;


    public DDFP002YFPSPViewHolder(View convertView) {
        ssddSsxx = (FGTextView) convertView.findViewById(R.id.ssdd_ssxx);
        imageView8 = (FGImageView) convertView.findViewById(R.id.imageView8);
        tvSpbh = (FGTextView) convertView.findViewById(R.id.tv_spbh);
        tvPpmc = (FGTextView) convertView.findViewById(R.id.tv_ppmc);
        tvSpmc = (FGTextView) convertView.findViewById(R.id.tv_spmc);
        tvSpms = (FGTextView) convertView.findViewById(R.id.tv_spms);
        llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
        layoutFpxq = (LinearLayout) convertView.findViewById(R.id.layout_fpxq);
        flSection = (LinearLayout) convertView.findViewById(R.id.fl_section);
        tvPhTitle = (FGTextView) convertView.findViewById(R.id.tv_ph_title);
        tvFhckTitle = (FGTextView) convertView.findViewById(R.id.tv_fhck_title);
        tvYjsTitle = (FGTextView) convertView.findViewById(R.id.tv_yjs_title);
        tvDjsTitle = (FGTextView) convertView.findViewById(R.id.tv_djs_title);
        tvPihao = (FGTextView) convertView.findViewById(R.id.tv_pihao);
        tvFhck = (MarqueFGTextView) convertView.findViewById(R.id.tv_fhck);
        tvYjs = (FGTextView) convertView.findViewById(R.id.tv_yjs);
        tvDjs = (FGEditText) convertView.findViewById(R.id.tv_djs);
        vSpaceBottom =  convertView.findViewById(R.id.v_space_bottom);
        sectionFoot = convertView.findViewById(R.id.section_foot);
        ssddSsxx.setText(Constants.mContext.getString(R.string.goodsList));
        // The warehouse label starts with the END ellipsis; the adapter's click toggle switches it
        // to MARQUEE and back.
        tvFhck.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
    }

    public MarqueFGTextView getTvFhck() {
        return tvFhck;
    }

    public FGEditText getTvDjs() {
        return tvDjs;
    }

    public void bindData(DDYFPModel prev, DDYFPModel curent, DDYFPModel next){
        // The adapter stores each row's watcher in the field's tag; removing it first stops the
        // setText below from firing a watcher bound to the model this recycled view showed before.
        if (tvDjs.getTag() != null && tvDjs.getTag() instanceof TextWatcher) {
            TextWatcher textWatcher = (TextWatcher) tvDjs.getTag();
            tvDjs.removeTextChangedListener(textWatcher);
        }
        tvDjs.removeTextChangedListener(null);
        // A null current model leaves the view as it was, with its watcher already removed.
        if(curent == null){
            return;
        }
        // With SPIDs A, A, B, row 0 shows the product header and row 1 hides it. Row 1's next is
        // B, so its spacer and footer show, while row 2 has no next, so its footer is hidden.
        if (prev != null && prev.getFpdmxb().getSPID().equals(curent.getFpdmxb().getSPID())) {
            llContent.setVisibility(View.GONE);
            flSection.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            tvSpbh.setText(Constants.mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(curent.getFpdmxb().getSPBH()));
            tvPpmc.setText(Constants.mContext.getString(R.string.ppwz) + Util.objectTostring(curent.getFpdmxb().getPPMC()));
            tvSpmc.setText(Util.objectTostring(curent.getFpdmxb().getSPMC()));
            tvSpms.setText(Util.objectTostring(curent.getFpdmxb().getSPMS()));
            flSection.setVisibility(View.VISIBLE);
        }

        // An empty batch number is shown as "__" rather than left blank.
        tvPihao.setText(TextUtils.isEmpty(curent.getFpdmxb().getSPPH())?"__":curent.getFpdmxb().getSPPH());
        tvFhck.setText(Util.objectTostring(curent.getFpdmxb().getCKMC()));
        tvYjs.setText(String.valueOf(curent.getFpdmxb().getJHSL()));
        // Shows the remaining count, e.g. FPSL 8 and JHSL 3 give "5", with the cursor placed after
        // the last digit.
        tvDjs.setText(String.valueOf(curent.getFpdmxb().getFPSL() - curent.getFpdmxb().getJHSL()));
        tvDjs.setSelection(String.valueOf(curent.getFpdmxb().getFPSL() - curent.getFpdmxb().getJHSL()).length());
        if (next != null && next.getFpdmxb().getSPID().equals(curent.getFpdmxb().getSPID())) {
            vSpaceBottom.setVisibility(View.GONE);
            sectionFoot.setVisibility(View.GONE);
        } else {
            vSpaceBottom.setVisibility(View.VISIBLE);
            if(next != null){
                sectionFoot.setVisibility(View.VISIBLE);
            }else{
                sectionFoot.setVisibility(View.GONE);
            }

        }
    }
}
