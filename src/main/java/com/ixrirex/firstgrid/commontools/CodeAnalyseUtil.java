/*
 * Classifies a scanned or typed barcode string and returns a Status with its CodeType and the code
 * strings to pass on. codeAnalyse normalises the text and tests it in a fixed order: the *, & and
 * % markers, the SMD substrings, a leading + for HIBC, a leading digit for UCC (GS1 application
 * identifiers, AIs), and otherwise KWBM. HIBC and UCC codes may be built from two scans, so
 * hibcObject and uccCode keep parts across calls, while uccObject, holding the parsed AI values,
 * is reset on each call. When parts are missing, a toast built from Constants.mContext names what
 * to scan or type, and the Status fails.
 */
package com.ixrirex.firstgrid.commontools;

import android.text.TextUtils;
import android.util.Log;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.hibccode.HIBCObject;
import com.ixrirex.firstgrid.commontools.ucccode.UCCCode;
import com.ixrirex.firstgrid.commontools.ucccode.UCCObject;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//解析条码util
public class CodeAnalyseUtil {

    /**
     * Normalises the text, then picks the first matching type in the order below; bolInputModel
     * only chooses between "input" and "scan" wording in the toasts shown by the HIBC and UCC
     * checks.
     */
    public Status codeAnalyse(String txtCode, boolean bolInputModel) {
        // Clears the values parsed on the previous call, so fields from an earlier scan cannot
        // make isUCCCanSend treat this code as a main or sub code.
        setUCCObjectNull(uccObject);
        if (TextUtils.isEmpty(txtCode)) {
            return new Status(false, CodeType.ERROR, null);
        } else {

            // Drops ASCII and full-width brackets, so a printed form such as (01)...(17)...
            // becomes the plain digit run the UCC parser expects.
            String strCode = txtCode.replace("(", "").replace(")", "").replace("（", "").replace("）", "");

            // Input made only of brackets is empty here and reported as ERROR.
            if (strCode.length() > 0) {
                // Strips one leading and one trailing asterisk, e.g. *ABC* becomes ABC; a lone *
                // is kept because of the length guard.
                if (strCode.length() > 1 && "*".equals(strCode.substring(0, 1))) strCode = strCode.substring(1);
                if (strCode.length() > 1 && "*".equals(strCode.substring(strCode.length() - 1, strCode.length())))
                    strCode = strCode.substring(0, strCode.length() - 1);
                // A 13- or 17-character code starting with 69 gets an AI prefix: 13 characters get
                // 010, so 6901234567892 becomes 0106901234567892 and later parses as AI 01 with
                // 06901234567892; 17 characters get 000, giving a 20-character AI 00 string.
                if (strCode != null && (strCode.length() == 13 || strCode.length() == 17) && strCode.startsWith("69")) {
                    if (strCode.length() == 13) {
                        strCode = "010" + strCode;
                    } else {
                        strCode = "000" + strCode;
                    }
                }
                // A code holding all three of *, & and % is TSBM and returned as is; this test
                // runs before the SMD one, so it wins when both would match.
                if (strCode.indexOf("*") != -1 && strCode.indexOf("&") != -1 && strCode.indexOf("%") != -1) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(strCode);
                    return new Status(true, CodeType.TSBM, result);
                } else if (isSMDCode(strCode)) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(strCode);
                    return new Status(true, CodeType.SMD, result);
                } else if ("+".equals(strCode.substring(0, 1))) {
                    if (analyseHIBCCode(strCode, hibcObject, bolInputModel)) {
                        ArrayList result = modelHIBCObjectToArr();
                        return new Status(true, CodeType.HIBC, result);
                    } else {
                        return new Status(false, CodeType.HIBC, null);
                    }
                } else if (isUCCCode(strCode)) {
                    String codeStr = handleSpecialUCC(strCode);
                    if (TextUtils.isEmpty(codeStr)) {
                        return new Status(false, CodeType.UCC, null);
                    }
                    // analyseUCCCode fills uccObject from codeStr; isUCCCanSend then files codeStr
                    // in uccCode as a full, main or sub part and decides whether the stored parts
                    // are complete.
                    analyseUCCCode(codeStr, uccObject);
                    if (isUCCCanSend(uccCode, uccObject, bolInputModel, codeStr)) {
                        ArrayList result = modelUCCCodeToArr();
                        return new Status(true, CodeType.UCC, result);
                    } else {
                        return new Status(false, CodeType.UCC, null);
                    }
                } else {
                    // Everything else, including 12-character codes and codes starting with a
                    // letter, is KWBM and passed through unchanged.
                    ArrayList<String> result = new ArrayList<>();
                    result.add(strCode);
                    return new Status(true, CodeType.KWBM, result);
                }
            } else {
                return new Status(false, CodeType.ERROR, null);
            }
        }
    }

    /**
     * Flags tested by analyseHIBCCode: $ at index 1 and $$ at indices 1-2 pick the first or second
     * code, and / anywhere before the last character makes the scan a whole main code.
     */
    private final static String CODE_TYPE_1 = "$";
    private final static String CODE_TYPE_2 = "$$";
    private final static String CODE_TYPE_3 = "/";
    private final static String CODE_TYPE_4 = "$$7";

    /**
     * Substrings that mark an SMD code; a shorter entry such as SPA01 already matches any code
     * containing its longer form SPA0102.
     */
    private final static String[] SMD = {"SPA0102", "SPA01", "SPB0102", "SPB01", "SPZ0102", "SPZ01", "SPB0103"};

    private boolean isSMDCode(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            for (String smd : SMD) {
                if (str.contains(smd)) {
                    return true;
                }
            }
            return false;
        }
    }

    //判断是否UCC码
    private boolean isUCCCode(String strCode) {
        // Rejects 12-character codes, so they end as KWBM; otherwise only the first character is
        // tested, and on one character the pattern matches exactly a digit.
        if (TextUtils.isEmpty(strCode))
            return false;
        if (strCode.length() == 12)
            return false;
        String srcZMB = strCode.substring(0, 1);
        return Pattern.matches("^[0-9]?", srcZMB);
    }

    /**
     * Result of codeAnalyse: every failure path sets isOk false and result null, with codeType
     * telling which parser rejected the code.
     */
    public static class Status {
        private boolean isOk;
        private CodeType codeType;
        private ArrayList<String> result;

        public Status() {
        }

        public Status(boolean isOk, CodeType codeType, ArrayList<String> result) {
            this.isOk = isOk;
            this.codeType = codeType;
            this.result = result;
        }

        public boolean isOk() {
            return isOk;
        }

        public void setOk(boolean ok) {
            isOk = ok;
        }

        public CodeType getCodeType() {
            return codeType;
        }

        public void setCodeType(CodeType codeType) {
            this.codeType = codeType;
        }

        public ArrayList<String> getResult() {
            return result;
        }

        public void setResult(ArrayList<String> result) {
            this.result = result;
        }
    }

    /**
     * ERROR is returned only for empty or bracket-only input.
     */
    public enum CodeType {
        TSBM, SMD, HIBC, UCC, KWBM, ERROR
    }

    /**
     * Unlike uccObject, hibcObject and uccCode are not reset by codeAnalyse: they hold parts from
     * earlier scans until setHIBCObjectNull or setUCCCodeNull is called.
     */
    private HIBCObject hibcObject = new HIBCObject();
    private UCCObject uccObject = new UCCObject();
    private UCCCode uccCode = new UCCCode();

    /**
     * @param strCode       带标头的码
     * @param hIBCObject
     * @param bolInputModel
     * @return
     */
    private boolean analyseHIBCCode(String strCode, HIBCObject hIBCObject, boolean bolInputModel) {
        // Stores strCode in one slot of hIBCObject and reports whether the stored parts now form a
        // full code, showing a toast for the missing part when they do not. Fewer than 3
        // characters is rejected here, which also keeps substring(1, 3) below in range.
        if (strCode.length() < 3) {
            ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanningOrInputStandardBarCode));
            return false;
        }
        // The last character is left out of the / search, so a / only in final position does not
        // count.
        String contentStr = strCode.substring(0, strCode.length() - 1);
        String secondCode;
        // A code containing / is taken as a complete main code and returns true at once.
        if (contentStr.contains(CODE_TYPE_3)) {
            hIBCObject.setMainCode(strCode);
        } else {
            String codeType = strCode.substring(1, 2);
            if (CODE_TYPE_1.equals(codeType)) {
                secondCode = strCode.substring(1, 3);
                if (CODE_TYPE_2.equals(secondCode)) {
                    hIBCObject.setSecondCode(strCode);
                } else {
                    hIBCObject.setFirstCode(strCode);
                }
            } else {
                // A non-$ code fills mainCodeF first and mainCodeS next; rescanning the same text
                // as mainCodeF changes nothing, and a further different code overwrites mainCodeS.
                if (hIBCObject.getMainCodeF() == null) {
                    hIBCObject.setMainCodeF(strCode);
                } else if (!hIBCObject.getMainCodeF().equals(strCode)) {
                    hIBCObject.setMainCodeS(strCode);
                }
            }
            // Complete when two different main codes are held, or one main code plus a first code;
            // a second code alone never completes. E.g. +ABC1 sets mainCodeF and gives a
            // main-or-subcode toast; a following +$XYZ sets firstCode and returns true.
            if (hIBCObject.getMainCodeF() != null && hIBCObject.getMainCodeS() != null) {
                return true;
            } else if ((hIBCObject.getMainCodeF() != null || hIBCObject.getMainCodeS() != null) && hIBCObject.getFirstCode() != null) {
                return true;
            } else if (hIBCObject.getMainCodeF() == null && hIBCObject.getMainCodeS() == null) {
                // No main code yet: the toast asks for the HIBC main code if a first code is held,
                // else for a standard barcode.
                if (hIBCObject.getFirstCode() != null) {
                    if (bolInputModel) {
                        ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseInputHIBCMainCode));
                    } else {
                        ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanHIBCMainCode));
                    }
                } else {
                    if (bolInputModel) {
                        ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseInputStandardBarCode));
                    } else {
                        ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanningStandardBarCode));
                    }
                }
            } else {
                if (bolInputModel) {
                    ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseInputMainCodeOrSubcode));
                } else {
                    ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanMainCodeOrSubcode));
                }
            }
            return false;
        }
        return true;
    }


    /**
     * AI prefixes that handleSpecialUCC accepts at the start of a code as they are: three-digit
     * ones in SUBB, two-digit ones in SUB.
     */
    private final static String[] SUBB = new String[]{"240", "241", "250", "251"};
    private final static String[] SUB = new String[]{"00", "01", "02", "10", "11", "13", "15", "17", "21", "30", "37"};

    /**
     * Weights digits by their index from the start, times 3 at even indices and times 1 at odd
     * ones, and returns the amount that lifts the sum to a multiple of 10. For 1234567890123 the
     * even-index digits sum to 29 (87 weighted), the odd ones to 22, total 109, remainder 9, check
     * digit 1. Expects digits only.
     */
    public int calculateUCCCheckDigit(String s) {
        int len = s.length();
        int sum = 0;

        for (int i = len - 1; i >= 0; i--) {
            int digit = Character.getNumericValue(s.charAt(i));

            if (i % 2 == 0) {
                sum += digit * 3;
            } else {
                sum += digit;
            }
        }

        int remainder = sum % 10;
        int checkDigit;

        // A remainder of 0 gives 0 rather than 10, keeping the result in 0-9.
        if (remainder == 0) {
            checkDigit = 0;
        } else {
            checkDigit = 10 - remainder;
        }

        return checkDigit;
    }

    /**
     * Returns strCode, possibly with a repaired AI 01 value, with 010 prepended when it does not
     * start with a known AI.
     */
    private String handleSpecialUCC(String strCode) {
        String tmpCode = strCode;
        if (strCode != null && strCode.length() > 26) {
            String tmpMainCode = strCode.substring(2, 16);
            System.out.println("tmpMainCode: " + tmpMainCode);
            // Handles a code longer than 26 characters whose AI 01 holds only 13 digits, seen as
            // 11 at indices 15-16 and 17 at indices 23-24. A computed check digit is inserted
            // after the 13 digits, so 01 1234567890123 11 250101 17 ... becomes 01 12345678901231
            // 11 250101 17 ..., the 14-digit form the parser reads.
            if (tmpMainCode.charAt(tmpMainCode.length() - 1) == '1') {
                String tmpYiYi = strCode.substring(15, 17);
                String tmpYiQi = strCode.substring(23, 25);
                // 重新计算主码校验位
                if (tmpYiYi.equals("11") && tmpYiQi.equals("17")) {
                    int i = calculateUCCCheckDigit(tmpMainCode.substring(0, 13));
                    tmpCode = strCode.replace(tmpMainCode,
                            tmpMainCode.substring(0, 13) + i + "1");
                }
            }
        }

        // A code not beginning with an AI from SUB or SUBB gets 010 in front, e.g. 4901234567894
        // becomes 0104901234567894.
        boolean satisfied = false;
        if (tmpCode.length() >= 2) {
            String tmp2 = tmpCode.substring(0, 2);
            for (String str : SUB) {
                if (str.equals(tmp2)) {
                    satisfied = true;
                    break;
                }
            }
        }
        if (!satisfied && tmpCode.length() >= 3) {
            String tmp3 = tmpCode.substring(0, 3);
            for (String str : SUBB) {
                if (str.equals(tmp3)) {
                    satisfied = true;
                    break;
                }
            }
        }

        if (!satisfied) {
            return "010" + tmpCode;
        }

        return tmpCode;
    }

    /**
     * Fills uccObject from the code: first tries two patterns where AI 01, 11 and 17 are followed
     * by 10 or 21 ending the string, and otherwise splits the code AI by AI.
     */
    private void analyseUCCCode(String strCode, UCCObject uccObject) {
        String contentStr = strCode;
        Log.e(CodeAnalyseUtil.class.getSimpleName(), "----contentStr:" + contentStr);
        // 创建正则表达式模式
        String pattern = "01(\\d{13,14})11(\\d{6})17(\\d{6})10(\\d{9,10})$";
        // Groups: 1 is the 13-14 digit AI 01 value, 2 and 3 the six-digit AI 11 and 17 values, 4
        // the 9-10 digit AI 10 value stored as yiLing; find() lets the match start after leading
        // text but it must reach the end.
        Pattern patternRegex = Pattern.compile(pattern);

        // 使用正则表达式进行匹配
        Matcher matcher = patternRegex.matcher(contentStr);

        // 检查输入是否符合给定的正则表达式
        if (matcher.find()) {
            // 输出捕获组
            System.out.println("Matched input1:");
            System.out.println("Group 1: " + matcher.group(1));
            System.out.println("Group 2: " + matcher.group(2));
            System.out.println("Group 3: " + matcher.group(3));
            System.out.println("Group 4: " + matcher.group(4));

            uccObject.setLingYi(matcher.group(1));
            uccObject.setYiYi(matcher.group(2));
            uccObject.setYiQi(matcher.group(3));
            uccObject.setYiLing(matcher.group(4));

        } else {
            // Same layout with AI 21 last, its value stored as erYi.
            pattern = "01(\\d{13,14})11(\\d{6})17(\\d{6})21(\\d{9,10})$";
            patternRegex = Pattern.compile(pattern);

            // 使用正则表达式进行匹配
            matcher = patternRegex.matcher(contentStr);
            // 检查输入是否符合给定的正则表达式
            if (matcher.find()) {
                // 输出捕获组
                System.out.println("Matched input2:");
                System.out.println("Group 1: " + matcher.group(1));
                System.out.println("Group 2: " + matcher.group(2));
                System.out.println("Group 3: " + matcher.group(3));
                System.out.println("Group 4: " + matcher.group(4));

                uccObject.setLingYi(matcher.group(1));
                uccObject.setYiYi(matcher.group(2));
                uccObject.setYiQi(matcher.group(3));
                uccObject.setErYi(matcher.group(4));
            } else {
                // Each call strips one AI from the front and returns what follows; the loop ends
                // when a branch returns an empty string, which happens for a variable-length AI, a
                // short tail or an unknown prefix.
                do {
                    contentStr = analyseUCCCodeWithType(contentStr, uccObject);
                    Log.e(CodeAnalyseUtil.class.getSimpleName(), "----while contentStr:" + contentStr);
                } while (!TextUtils.isEmpty(contentStr));
            }
        }

    }

    /**
     * Parses the AI at the front of contentStr into uccObject and returns the rest. Fixed lengths
     * are 18 digits for 00, 14 for 01 and 02, 6 for 11, 13, 15 and 17, and 2 for 20; when fewer
     * remain, the rest is taken and parsing stops. AIs 10, 21, 240, 241, 250 and 251 take the
     * whole rest. An unknown prefix returns an empty string, so text after it is dropped.
     */
    private String analyseUCCCodeWithType(String contentStr, UCCObject uccObject) {
        String subStr = contentStr;
        // Only the first three characters are matched, enough for the three-digit AIs.
        if (contentStr.length() > 2) {
            subStr = contentStr.substring(0, 3);
        }
        if (Pattern.matches("^" + "00" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 20) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setLingLing(contentStr.substring(2));
                }
                return "";
            } else {
                // E.g. 00 + 18 digits + 10ABC stores the 18 digits and leaves 10ABC for the next
                // round.
                uccObject.setLingLing(contentStr.substring(2, 20));
                return contentStr.substring(20);
            }
        } else if (Pattern.matches("^" + "01" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 16) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setLingYi(contentStr.substring(2));
                }
                return "";
            } else {
                uccObject.setLingYi(contentStr.substring(2, 16));
                return contentStr.substring(16);
            }
        } else if (Pattern.matches("^" + "02" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 16) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setLingEr(contentStr.substring(2));
                }
                return "";
            } else {
                uccObject.setLingEr(contentStr.substring(2, 16));
                return contentStr.substring(16);
            }
        } else if (Pattern.matches("^" + "10" + "[\\s\\S]*", subStr)) {
            uccObject.setYiLing(contentStr.substring(2));
            return "";
        } else if (Pattern.matches("^" + "11" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 8) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setYiYi(contentStr.substring(2));
                }
                return "";
            } else {
                uccObject.setYiYi(contentStr.substring(2, 8));
                return contentStr.substring(8);
            }
        } else if (Pattern.matches("^" + "13" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 8) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setYiSan(contentStr.substring(2));
                }
                return "";
            } else {
                uccObject.setYiSan(contentStr.substring(2, 8));
                return contentStr.substring(8);
            }
        } else if (Pattern.matches("^" + "15" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 8) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setYiWu(contentStr.substring(2));
                }
                return "";
            } else {
                uccObject.setYiWu(contentStr.substring(2, 8));
                return contentStr.substring(8);
            }
        } else if (Pattern.matches("^" + "20" + "[\\s\\S]*", subStr)) {
            // Takes two characters after AI 20, or whatever is left if fewer, and continues with
            // the rest.
            if (contentStr.length() < 4) {
                uccObject.setErLing(contentStr.substring(2));
                return "";
            }
            uccObject.setErLing(contentStr.substring(2, 4));
            return contentStr.substring(4);
        } else if (Pattern.matches("^" + "17" + "[\\s\\S]*", subStr)) {
            if (contentStr.length() < 8) {
                if (contentStr.length() == 0) {
                    setUCCObjectNull(uccObject);
                } else {
                    uccObject.setYiQi(contentStr.substring(2));
                }
                return "";
            } else {
                uccObject.setYiQi(contentStr.substring(2, 8));
                return contentStr.substring(8);
            }
        } else if (Pattern.matches("^" + "21" + "[\\s\\S]*", subStr)) {
            uccObject.setErYi(contentStr.substring(2));
            return "";
        } else if (Pattern.matches("^" + "30" + "\\d+$", subStr)) {
            // AI 30 is not split by length: parsing jumps to the first 10, or failing that the
            // first 21, and the AI 30 value is stored only when neither occurs. E.g. 3012102AB
            // resumes at 102AB. Both searches find an index of at least 2, so the loop always gets
            // a shorter string.
            int index = contentStr.indexOf("10");
            int index2;
            if (index != -1) {
                return contentStr.substring(index);
            } else {
                if ((index2 = contentStr.indexOf("21")) != -1) {
                    return contentStr.substring(index2);
                } else {
                    uccObject.setSanLing(contentStr.substring(2));
                }
            }
            return "";
        } else if (Pattern.matches("^" + "37" + "[\\s\\S]*", subStr)) {
            // Same jump as for AI 30, storing sanQi only when no 10 or 21 follows.
            int index = contentStr.indexOf("10");
            int index2;
            if (index != -1) {
                return contentStr.substring(index);
            } else {
                if ((index2 = contentStr.indexOf("21")) != -1) {
                    return contentStr.substring(index2);
                } else {
                    uccObject.setSanQi(contentStr.substring(2));
                }
            }
            return "";
        } else if (Pattern.matches("^" + "240" + "[\\s\\S]*", subStr)) {
            // Three-digit AIs keep everything after their prefix and end parsing.
            uccObject.setErSiLing(contentStr.substring(3));
            return "";
        } else if (Pattern.matches("^" + "241" + "[\\s\\S]*", subStr)) {
            uccObject.setErSiYi(contentStr.substring(3));
            return "";
        } else if (Pattern.matches("^" + "250" + "[\\s\\S]*", subStr)) {
            uccObject.setErWuLing(contentStr.substring(3));
            return "";
        } else if (Pattern.matches("^" + "251" + "[\\s\\S]*", subStr)) {
            uccObject.setErWuYi(contentStr.substring(3));
            return "";
        } else {
            return "";
        }
    }

    /**
     * Files strCode in uccCode by what was parsed: with an AI 00, 01 or 02 value but no 10 or 21
     * it is mainCodeF, with only 10 or 21 it is mainCodeS, with both it is mainCode, with neither
     * nothing is stored. Because uccCode keeps earlier parts, a primary scan followed by a
     * secondary one completes the pair, and a newer scan of the same kind overwrites the older.
     */
    private boolean isUCCCanSend(UCCCode uccCode, UCCObject uccObject, boolean bolInputModel,
                                 String strCode) {
        Log.e(CodeAnalyseUtil.class.getSimpleName(), "----getLingLing:" + uccObject.getLingLing() + " "
                + "getLingYi:" + uccObject.getLingYi() + " getLingEr:" + uccObject
                .getLingEr() + " getYiLing:" + uccObject.getYiLing() + " getErYi:" +
                uccObject.getErYi());
        if (uccObject.getLingLing() == null && uccObject.getLingYi() == null && uccObject.getLingEr() == null) {
            if (uccObject.getYiLing() != null || uccObject.getErYi() != null) {
                uccCode.setMainCodeS(strCode);
            }
        } else {
            if (uccObject.getYiLing() == null && uccObject.getErYi() == null) {
                uccCode.setMainCodeF(strCode);
            } else {
                uccCode.setMainCode(strCode);
            }
        }
        // True for a full code or a complete F/S pair; otherwise the toast names the missing part.
        if (uccCode.getMainCode() != null) {
            return true;
        } else if (uccCode.getMainCodeF() != null && uccCode.getMainCodeS() != null) {
            return true;
        } else if (uccCode.getMainCodeF() != null) {
            if (bolInputModel) {
                ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseInputUCCSubCode));
            } else {
                ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanUCCSubCode));
            }
        } else if (uccCode.getMainCodeS() != null) {
            if (bolInputModel) {
                ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseInputUCCMainCode));
            } else {
                ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanUCCMainCode));
            }
        } else {
            if (bolInputModel) {
                ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseInputStandardBarCode));
            } else {
                ToastUtil.showToast(Constants.mContext.getString(R.string.pleaseScanningStandardBarCode));
            }
        }
        return false;
    }

    /**
     * Lists the full main code alone, or else whichever of mainCodeF, mainCodeS, firstCode and
     * secondCode are set, in that order.
     */
    private ArrayList modelHIBCObjectToArr() {
        String mainCodeF;
        String mainCodeS;
        ArrayList result = new ArrayList();
        if (hibcObject.getMainCode() != null) {
            result.add(hibcObject.getMainCode());
        } else {
            if ((mainCodeF = hibcObject.getMainCodeF()) != null) {
                result.add(mainCodeF);
            }
            if ((mainCodeS = hibcObject.getMainCodeS()) != null) {
                result.add(mainCodeS);
            }
            if (hibcObject.getFirstCode() != null) result.add(hibcObject.getFirstCode());
            if (hibcObject.getSecondCode() != null) result.add(hibcObject.getSecondCode());
        }
        return result;
    }

    /**
     * Clears the collected HIBC parts; until this runs, later calls keep combining new scans with
     * them.
     */
    public void setHIBCObjectNull() {
        hibcObject.setMainCode(null);
        hibcObject.setMainCodeF(null);
        hibcObject.setMainCodeS(null);
        hibcObject.setFirstCode(null);
        hibcObject.setSecondCode(null);
    }

    /**
     * Reached only after isUCCCanSend returned true, so without mainCode both mainCodeF and
     * mainCodeS are set and the list holds two entries.
     */
    private ArrayList modelUCCCodeToArr() {
        ArrayList result = new ArrayList();
        if (uccCode.getMainCode() != null) {
            result.add(uccCode.getMainCode());
        } else {
            result.add(uccCode.getMainCodeF());
            result.add(uccCode.getMainCodeS());
        }
        return result;
    }

    /**
     * Clears every AI value the parser can set, so fields absent from the next code stay null.
     */
    private void setUCCObjectNull(UCCObject uccObject) {
        uccObject.setLingLing(null);
        uccObject.setLingYi(null);
        uccObject.setLingEr(null);
        uccObject.setYiLing(null);
        uccObject.setYiYi(null);
        uccObject.setYiSan(null);
        uccObject.setYiWu(null);
        uccObject.setYiQi(null);
        uccObject.setErLing(null);
        uccObject.setErYi(null);
        uccObject.setSanLing(null);
        uccObject.setSanQi(null);
        uccObject.setErSiLing(null);
        uccObject.setErSiYi(null);
        uccObject.setErWuLing(null);
        uccObject.setErWuYi(null);
    }

    /**
     * Starts a fresh UCC pairing by dropping the stored parts as well as the parsed values.
     */
    public void setUCCCodeNull() {
        uccCode.setMainCode(null);
        uccCode.setMainCodeF(null);
        uccCode.setMainCodeS(null);
        setUCCObjectNull(uccObject);
    }

}
