/*
 * Decodes a scanned string of prefixed segments into a UCCObject, then files the whole string into
 * a UCCCode. analyseWithCode checks the leading prefix. analyseCode walks the segments.
 * analyseCodeWithType stores each segment and reports its prefix length through typeLength.
 * upLoadToService picks the UCCCode slot. The context passed to analyseWithCode is kept in a field
 * for the failure toasts, so the private methods rely on that call having run first.
 */
package com.ixrirex.firstgrid.commontools.ucccode;

import android.content.Context;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.regex.Pattern;

/**
 * 标准UCC条形码解码类
 */
public class CodeAnalyse {

	//标准条形码码段类型
	private static final String[] STANDARD_ARRAY = {"00","01","02",
			"10","11","13","15","17","21","30","37","240","241","250","251"};
	private static final String[] FIRST_STANDARD_ARRAY = {"00","01","02"};

	//当前码段类型前缀的长度
	private int typeLength;

	private Context context;

	/**
	 * Returns false with no toast when the code is under 3 characters or starts with no
	 * STANDARD_ARRAY prefix. The length check keeps the 3-character substring in range.
	 */
	public  boolean analyseWithCode(String code,UCCCode uccCode,boolean bolInputModel,Context context) {
		this.context = context;
		//基本条形码规范校验
		boolean bolIsCode = false;
		if (code.length() >= 3) {
			for (String s : STANDARD_ARRAY) {
				if (code.substring(0, s.length()).equals(s)) {
					bolIsCode = true;
					break;
				}
			}
		}
		if (!bolIsCode) {
			return false;
		}
		//调用解码，并处理
		UCCObject uccObject = new UCCObject();
		//第一级校验，并解码
		boolean firstBol = false;
		// Both branches call analyseCode the same way, so the decode doesn't depend on the
		// first-group match.
		for (String s : FIRST_STANDARD_ARRAY) {
			if (code.substring(0, s.length()).equals(s)) {
				firstBol = true;
				analyseCode(code, uccObject);
				break;
			}
		}
		//第二级校验，并解码
		if (!firstBol) {
			analyseCode(code,uccObject);
		}
		return upLoadToService(uccCode,uccObject, bolInputModel, code);
	}

	//根据解码结果记录主码并校验
	private boolean upLoadToService(UCCCode uccCode,UCCObject uccObject, boolean bolInputModel,String strCode) {
		// The first group is the 00, 01 and 02 fields, the second the 10, 11 and 17 fields; 13 and
		// 15 don't count. Both groups fill mainCode, only the second fills mainCodeS, only the
		// first fills mainCodeF, and neither fills nothing.
		if ((!(uccObject.getLingLing()==null && uccObject.getLingYi()==null && uccObject.getLingEr()==null))
				&& (!(uccObject.getYiLing()==null && uccObject.getYiYi()==null && uccObject.getYiQi()==null))) {
			uccCode.setMainCode(strCode);
		}else if (uccObject.getLingLing()==null && uccObject.getLingYi()==null && uccObject.getLingEr()==null) {
			if (!(uccObject.getYiLing()==null && uccObject.getYiYi()==null && uccObject.getYiQi()==null)) {
				uccCode.setMainCodeS(strCode);
			}
		}else {
			uccCode.setMainCodeF(strCode);
		}

		// These checks read the UCCCode itself, so a slot set by an earlier call on the same
		// instance still gives true. Any one non-null slot is enough.
		if (uccCode.getMainCode() != null) {
			return true;
		}else if (uccCode.getMainCodeF() != null && uccCode.getMainCodeS() != null) {
			return true;
		}else if (uccCode.getMainCodeF() != null || uccCode.getMainCodeS() != null) {
			return true;
		}else {
			if (bolInputModel) {
				ToastUtil.showToast(context.getResources().getString(R.string.pleaseKeepScanningGoodRestBarCode));
			}else {
				ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputRightGoodValue));
			}
			return false;
		}
	}

	//条形码解码处理
	private void analyseCode(String strCode,UCCObject uccObject) {
		//截取第一个码段，并解码
		String strReceiveCode = strCode.substring(0, 3);
		typeLength = 2;
		String strNextReceiveCode = analyseCodeWithType(strReceiveCode, strCode, uccObject);
		// nextGuideCode and nNextCode stay fixed, so decoding goes past the first segment only if
		// that segment leaves characters over. For example, "01" + 14 digits + "10ABC" has length
		// 21 and data at 2 of length 14, and 21 > 16.
		int nextGuideCode = strCode.indexOf(strNextReceiveCode, 0);
		int nNextCode = strNextReceiveCode.length();
		// 解析下一段条形码
		String strAgainCode = strCode;
		while ((strCode.length()) > (nextGuideCode + nNextCode)) {
			// Drops the last data plus its prefix. Continuing the example, substring(14 + 2)
			// leaves "10ABC" and segment 10 takes "ABC"; then substring(3 + 2) is empty and the
			// loop breaks.
			strAgainCode = strAgainCode.substring(strNextReceiveCode.length()
					+ typeLength);
			if (strAgainCode.isEmpty()) {// 解码正常结束
				break;
			}
			if (strAgainCode.length() >= 3) {
				strReceiveCode = strAgainCode.substring(0, 3);
			} else {
				strReceiveCode = strAgainCode;
			}

			strNextReceiveCode = analyseCodeWithType(strReceiveCode,strAgainCode, uccObject);
		}
	}

	//解码实现
	private String  analyseCodeWithType(String strRecCode,String strOriCode,UCCObject uccObject) {
		if (Pattern.matches("^00[\\s\\S]*", strRecCode)) {
			// 00 takes 18 characters, 01 and 02 take 14, and 11, 13, 15 and 17 take 6. A string
			// too short for its segment clears every field and returns the rest without setting
			// typeLength.
			if (strOriCode.length() >= 20) {
				uccObject.setLingLing(strOriCode.substring(2, 20));
				typeLength = 2;
				return strOriCode.substring(2, 20);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^01[\\s\\S]*", strRecCode)) {
			if (strOriCode.length() >= 16) {
				uccObject.setLingYi(strOriCode.substring(2, 16));
				typeLength = 2;
				return strOriCode.substring(2, 16);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^02[\\s\\S]*", strRecCode)) {
			if (strOriCode.length() >= 16) {
				uccObject.setLingEr(strOriCode.substring(2, 16));
				typeLength = 2;
				return strOriCode.substring(2, 16);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^10[\\s\\S]*", strRecCode)) {
			// Segments 10, 21, 30, 37, 240, 241, 250 and 251 take everything after their prefix,
			// so the next pass sees an empty remainder.
			uccObject.setYiLing(strOriCode.substring(2));
			typeLength = 2;
			return strOriCode.substring(2);
		} else if (Pattern.matches("^11[\\s\\S]*", strRecCode)) {
			if (strOriCode.length() >= 8) {
				uccObject.setYiYi(strOriCode.substring(2, 8));
				typeLength = 2;
				return strOriCode.substring(2, 8);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^13[\\s\\S]*", strRecCode)) {
			if (strOriCode.length() >= 8) {
				uccObject.setYiSan(strOriCode.substring(2, 8));
				typeLength = 2;
				return strOriCode.substring(2, 8);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^15[\\s\\S]*", strRecCode)) {
			if (strOriCode.length() >= 8) {
				uccObject.setYiWu(strOriCode.substring(2, 8));
				typeLength = 2;
				return strOriCode.substring(2, 8);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^17[\\s\\S]*", strRecCode)) {
			if (strOriCode.length() >= 8) {
				uccObject.setYiQi(strOriCode.substring(2, 8));
				typeLength = 2;
				return strOriCode.substring(2, 8);
			}else {
				setUCCObjectNull(uccObject);
				return strOriCode.substring(2);
			}
		} else if (Pattern.matches("^21[\\s\\S]*", strRecCode)) {
			uccObject.setErYi(strOriCode.substring(2));
			typeLength = 2;
			return strOriCode.substring(2);
		} else if (Pattern.matches("^30\\d+$", strRecCode)) {
			uccObject.setSanLing(strOriCode.substring(2));
			typeLength = 2;
			return strOriCode.substring(2);
		} else if (Pattern.matches("^37[\\s\\S]*", strRecCode)) {
			uccObject.setSanQi(strOriCode.substring(2));
			typeLength = 2;
			return strOriCode.substring(2);
		} else if (Pattern.matches("^240[\\s\\S]*", strRecCode)) {
			uccObject.setErSiLing(strOriCode.substring(3));
			typeLength = 3;
			return strOriCode.substring(3);
		} else if (Pattern.matches("^241[\\s\\S]*", strRecCode)) {
			uccObject.setErSiYi(strOriCode.substring(3));
			typeLength = 3;
			return strOriCode.substring(3);
		} else if (Pattern.matches("^250[\\s\\S]*", strRecCode)) {
			uccObject.setErWuLing(strOriCode.substring(3));
			typeLength = 3;
			return strOriCode.substring(3);
		} else if (Pattern.matches("^251[\\s\\S]*", strRecCode)) {
			uccObject.setErWuYi(strOriCode.substring(3));
			typeLength = 3;
			return strOriCode.substring(3);
		}else {
			// For an unknown prefix, typeLength spans the whole remainder and the data is empty,
			// so the caller's next substring is empty and decoding stops with nothing stored.
			typeLength = strOriCode.length();
			return "";
		}
	}

	private void setUCCObjectNull(UCCObject uccObject) {
		uccObject.setLingLing(null);
		uccObject.setLingYi(null);
		uccObject.setLingEr(null);
		uccObject.setYiLing(null);
		uccObject.setYiYi(null);
		uccObject.setYiSan(null);
		uccObject.setYiWu(null);
		uccObject.setYiQi(null);
		uccObject.setErYi(null);
		uccObject.setSanLing(null);
		uccObject.setSanQi(null);
		uccObject.setErSiLing(null);
		uccObject.setErSiYi(null);
		uccObject.setErWuLing(null);
		uccObject.setErWuYi(null);
	}
}
