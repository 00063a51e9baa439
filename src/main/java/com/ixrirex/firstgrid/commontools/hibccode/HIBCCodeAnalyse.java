/*
 * Sorts one scanned or typed barcode segment into the slots of a HIBCObject and reports whether
 * enough segments are held to parse the whole code. Each call classifies the input in one of three
 * ways: a "/" before its last character, a "$" at index 1, or "$$" at indices 1 to 2. It then
 * writes the input to the matching slot. The same HIBCObject must be passed across successive
 * calls, because completeness depends on what earlier calls stored.
 */
package com.ixrirex.firstgrid.commontools.hibccode;

import android.content.Context;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.ToastUtil;

public class HIBCCodeAnalyse
{
    public static final String CODE_TYPE_1 = "$";
    public static final String CODE_TYPE_2 = "$$";
    public static final String CODE_TYPE_3 = "/";

    private Context mContext;
    /*分析主码和子码*/
    public boolean analyseWithCode(String strCode, HIBCObject hibcObject, boolean bolInputModel, Context mContext)
    {
        // Inputs shorter than three characters are rejected before the substring(1, 3) call below,
        // which would otherwise throw.
        if (strCode.length() < 3)
        {
            ToastUtil.showToast(mContext.getResources()
                    .getString(R.string.pleaseScanningOrInputStandardBarCode));
            return false;
        }
        this.mContext = mContext;

        // The last character is dropped before the slash test, so "A/B" is stored whole while
        // "AB/" is not.
        String laterString = strCode.substring(0, strCode.length() - 1);
        boolean con = laterString.contains(CODE_TYPE_3);
        if (!con)
        {
            if (CODE_TYPE_1.equals(strCode.substring(1, 2)))
            {
                if (CODE_TYPE_2.equals(strCode.substring(1, 3)))
                {
                    hibcObject.setSecondCode(strCode);
                }
                else
                {
                    hibcObject.setFirstCode(strCode);
                }
            }
            else
            {

                // Main segments fill F first. A repeat of F is ignored, and any different segment
                // is written to S, replacing an earlier S.
                if (hibcObject.getMainCodeF() == null)
                {
                    hibcObject.setMainCodeF(strCode);
                }
                else if (!hibcObject.getMainCodeF()
                        .equals(strCode))
                {
                    hibcObject.setMainCodeS(strCode);
                }

            }
            // The set is complete with two distinct main segments, or one main segment plus a "$"
            // segment. A "$$" segment alone never completes it.
            if (((hibcObject.getMainCodeF() != null) && (hibcObject.getMainCodeS() != null))
                    || (((hibcObject.getMainCodeF() != null) || (hibcObject.getMainCodeS() != null))
                    && (hibcObject.getFirstCode() != null)))
            {
                /*可以解析条码*/
                return true;
            }
            else
            {
                // Otherwise a toast names what to supply next: a main segment, the remaining
                // segments in scanning or typing wording, or a second main segment or subcode.
                if ((hibcObject.getMainCodeF() == null) && (hibcObject.getMainCodeS() == null))
                {
                    if ((hibcObject.getFirstCode() != null))
                    {
                        ToastUtil.showToast(mContext.getResources()
                                .getString(R.string.pleaseInputMainCode));
                    }
                    else
                    {
                        if (bolInputModel)
                        {
                            ToastUtil.showToast(mContext.getResources()
                                    .getString(R.string.pleaseKeepScanningGoodRestBarCode));
                        }
                        else
                        {
                            ToastUtil.showToast(mContext.getResources()
                                    .getString(R.string.pleaseKeepInputingGoodRestBarCodeValue));
                        }
                    }
                }
                else
                {
                    ToastUtil.showToast(mContext.getResources()
                            .getString(R.string.pleaseInputSecondMainCodeOrSubcode));
                }
                return false;
            }
        }
        else
        {
            // A code with an inner slash is accepted at once and leaves the split slots untouched.
            hibcObject.setMainCode(strCode);
            return true;
        }
    }
}
