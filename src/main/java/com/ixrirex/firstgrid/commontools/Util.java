/*
 * Static helpers for an Android app: request signing, JSON and map conversion, date and number
 * formatting, bitmap decoding, runtime permission requests and version comparison. The request
 * path starts at getApiCommonParams, which builds a fresh map of common fields including a seconds
 * timestamp. One of the combine methods then signs that timestamp, together with the body when
 * there is one, using md5, adds Signature and Token to the same map and renders it as a query
 * string. Several helpers read the shared static Constants.mContext, so that context must be set
 * before dp2px, sp2px, getResource or getPermission run. Most methods are independent and hold no
 * state.
 */
package com.ixrirex.firstgrid.commontools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.google.gson.Gson;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Only static members and a private constructor, so it is used without instances.
 */
public class Util {

    /**
     * Charset for the text hashed by md5.
     */
    private static final String ENCODE = "UTF-8";

    /**
     * Private so that no instance can be created.
     */
    private Util() {

    }

    /**
     * MD5方法
     *
     * @param text 明文
     * @return 密文
     */
    public static String md5(String text) {
        //加密后的16进制字符串
        String result = "";
        // Starts empty so that a failed digest still reaches the hex loop and yields "" rather
        // than null.
        byte[] digest = new byte[0];
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            digest = md5.digest(text.getBytes(ENCODE));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The failure is only reported; the method goes on and returns the hex of whatever
            // digest holds, which is "" on failure.
            ExceptionInfoUtil.getInstance().showException(e);
        }

        //按这个基数 转换一个  md加密之后的字节数组，不够长度自动前面补0
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Masks to 0 to 255 so that negative bytes do not become eight-character hex from sign
            // extension; a byte of -1 gives 255 and "ff".
            int i = b & 0xff;
            // Integer.toHexString drops leading zeros, so a byte of 0x0a would give "a" without
            // this pad. Every byte becomes exactly two characters, which gives 32 for an MD5
            // digest.
            if (i < 0x10) {
                //小于16前面补零
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        result = sb.toString();

        return result;
    }

    /**
     * Each call builds a new mutable map, and the combine methods later add Signature and Token to
     * it.
     */
    public static Map<String, String> getApiCommonParams() {
        Map<String, String> map = new HashMap<>();

        map.put("ApplicationID", "10002");
        map.put("ClientID", UserInfoManager.getInstance().clientid());
        map.put("DeviceToken", UserInfoManager.getInstance().deviceToken());
        map.put("SignatureVersion", "1.0");
        map.put("ClientVersion", Constants.CLIENT_VERSION);
        map.put("Format", "JSON");
        // Seconds, not milliseconds. The combine methods sign this same value, so it must stay in
        // the map under the Timestamp key.
        map.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Offset of the device zone in minutes with its sign flipped, so UTC+8 is sent as "-480".
        map.put("Timezone", getGmtTimeZoneMinute(true));

        return map;
    }

    /**
     * Precondition: param already holds Timestamp, usually from getApiCommonParams. The map is
     * changed in place, so the caller's map afterwards carries Signature and Token too.
     */
    public static String combineApiCommonParamsWithCommonParam(Map param, String commitParam) {

        // The signed text is "Body=" plus the body, then "&Timestamp=" plus the seconds value,
        // followed by a fixed suffix. With body {"a":1} and timestamp 1700000000 this is
        // Body={"a":1}&Timestamp=1700000000 plus the suffix.
        String sign = String.format("Body=%s&Timestamp=%s", commitParam, param.get("Timestamp")) + "<SIGNATURE_SALT>";
        String MD5Sign = md5(sign);
        param.put("Signature", MD5Sign);
        param.put("Token", UserInfoManager.getInstance().userToken());

        StringBuilder urlString = new StringBuilder("?");
        // Keys come in HashMap order, which is not fixed, so the parameter order in the URL can
        // vary. Values are appended as they are, without URL encoding.
        for (Object key : param.keySet()) {
            urlString.append(String.valueOf(key)).append("=").append(param.get(String.valueOf(key))).append("&");
        }

        String result = urlString.toString();

        // Cuts the trailing '&'. The map always holds at least Signature and Token at this point,
        // so there is always one to cut.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Same as combineApiCommonParamsWithCommonParam, except that the body is signed under the key
     * "payload" instead of "Body".
     */
    public static String combineApiCommonParamsWithCommonParamBFF(Map param, String commitParam) {

        String sign = String.format("payload=%s&Timestamp=%s", commitParam, param.get("Timestamp")) + "<SIGNATURE_SALT>";
        String MD5Sign = md5(sign);
        param.put("Signature", MD5Sign);
        param.put("Token", UserInfoManager.getInstance().userToken());

        StringBuilder urlString = new StringBuilder("?");
        for (Object key : param.keySet()) {
            urlString.append(String.valueOf(key)).append("=").append(param.get(String.valueOf(key))).append("&");
        }

        String result = urlString.toString();

        return result.substring(0, result.length() - 1);
    }

    /**
     * Signs only the timestamp, for requests without a body. Like the other combine methods, it
     * adds Signature and Token to the caller's map.
     */
    public static String combineApiCommonParamsWithCommonParamNoBody(Map param) {

        String sign = String.format("Timestamp=%s", param.get("Timestamp")) + "<SIGNATURE_SALT>";
        String MD5Sign = md5(sign);
        param.put("Signature", MD5Sign);
        param.put("Token", UserInfoManager.getInstance().userToken());

        StringBuilder urlString = new StringBuilder("?");
        for (Object key : param.keySet()) {
            urlString.append(String.valueOf(key)).append("=").append(param.get(String.valueOf(key))).append("&");
        }

        String result = urlString.toString();

        return result.substring(0, result.length() - 1);
    }


    public static String toJsonString(Object obj) {

        // A null object gives "" rather than Gson's "null".
        if (obj == null) {
            return "";
        }

        Gson gson = new Gson();

        return gson.toJson(obj);
    }

    /**
     * Serializes with fastjson instead of Gson so that a filter can rewrite decimal values as they
     * are written.
     */
    public static String toJsonStringWithoutPoint(Object obj) {
        if (obj == null) {
            return "";
        }

        return JSON.toJSONString(obj, new ValueFilter() {
            @Override
            public Object process(Object object, String name, Object value) {
                // Only BigDecimal, Double and Float values are rewritten. Integers, strings and
                // other values pass through unchanged.
                if (value instanceof BigDecimal
                        || value instanceof Double
                        || value instanceof Float) {
                    // "#.##" keeps at most two decimal places and drops trailing zeros, and US
                    // symbols force '.' as the separator whatever the device locale. 3.14159
                    // becomes 3.14 and 2.0 becomes 2; the result is emitted as a JSON number.
                    return new BigDecimal(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
                }
                return value;
            }
        });
    }

    /**
     * Produces a map from a model or a list of models. isWithModelName must not be null, because
     * it is unboxed for a model that is not a list.
     */
    public static Map modelToDictionaryWithModelName(Object obj, Boolean isWithModelName) {
        // A list becomes one entry whose key is the simple class name of the first element and
        // whose value is the list of element maps. Elements are converted without their own names,
        // and an empty list gives the key "".
        if (obj instanceof List) {
            List arr = new ArrayList();
            String modelName = "";
            List list = (List) obj;
            for (Object model : list) {
                if ("".equals(modelName)) {
                    modelName = model.getClass().getSimpleName();
                }
                arr.add(modelToDictionaryWithModelName(model, false));
            }
            Map result = new HashMap();
            result.put(modelName, arr);
            return result;
        }

        // Round-trips through Gson and fastjson to get a map of field names to values; nested
        // objects stay as fastjson structures.
        String sourceParams = new Gson().toJson(obj);
        Map oldMap = JSON.parseObject(sourceParams);
        Map newMap = new HashMap();
        for (Object keyOfMap : oldMap.entrySet()) {
            String key = (String) ((Map.Entry) keyOfMap).getKey();
            // Removes every "param_" in the key, so "param_userId" becomes "userId". If two keys
            // become equal after removal, the later entry in iteration wins.
            if (key.contains("param_")) {
                key = key.replace("param_", "");
            }
            Object value = ((Map.Entry) keyOfMap).getValue();

            newMap.put(key, value);
        }

        // Wraps the map as {SimpleClassName: map} when asked.
        if (isWithModelName) {
            Map oldResult = new HashMap();
            oldResult.put(obj.getClass().getSimpleName(), newMap);
            newMap = oldResult;
        }

        return newMap;
    }

    /**
     * 将毫秒时间戳字符串按格式转换为时间字符串
     */
    public static String dateStringWithFormat(String date, String formatString) {

        // "" and "0" mean no date and give "". Any other text must be a millisecond count, or
        // Long.valueOf throws NumberFormatException.
        if ("".equals(date) || "0".equals(date)) {
            return "";
        }

        Date dateTime = new Date(Long.valueOf(date));
        // Uses the default locale and time zone of the device.
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.format(dateTime);
    }

    /**
     * Builds the file URL from Constants.FILE_DOMAIN and "/WDB/" plus the id. It appends a query
     * signed with the payload scheme over an empty payload and a new timestamp on each call.
     */
    public static String imageUrlWithWDID(String wdid) {
        String url = Constants.FILE_DOMAIN + String.format("/WDB/%s", wdid);
        Map param = getApiCommonParams();
        String paraString = combineApiCommonParamsWithCommonParamBFF(param, "");
        return url + paraString;
    }

    /**
     * 判断是否为空
     */
    public static boolean isNullAndEmptyWithString(String ctt) {
        // Only null or "" count as empty; whitespace such as " " counts as not empty.
        if (ctt == null || "".equals(ctt)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为空
     */
    public static boolean isNullWithBigDecimal(BigDecimal ctt) {
        if (ctt == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为空
     */
    public static boolean isNullWithBigInteger(BigInteger ctt) {
        if (ctt == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否为空
     */
    public static boolean isNullWithLon(Long ctt) {
        if (ctt == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 转为字符串，为空时返回空串
     */
    public static String objectTostring(Object ctt) {
        if (ctt == null || ctt == "") {
            return "";
        } else {
            return ctt.toString();
        }
    }


    /**
     * 序列化
     */
    public static String serialize(Object inObject) throws IOException {
        // Standard Java serialization, so inObject and everything it refers to must be
        // Serializable or writeObject throws.
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(buf);
        out.writeObject(inObject);
        // ISO-8859-1 maps each byte to one char and back without loss, so the binary stream
        // survives as text. URL encoding then makes it a single printable string.
        String text = URLEncoder.encode(buf.toString("ISO-8859-1"),"UTF-8");
        out.close();
        buf.close();
        return text;
    }

    /**
     * Reverses serialize: URL-decode, turn chars back into bytes with ISO-8859-1, then read the
     * object. A null input gives null.
     */
    public static Object deSerialization(String str) throws IOException,ClassNotFoundException {
        if (str == null) {
            return null;
        }
        String redStr = java.net.URLDecoder.decode(str,
                "UTF-8");
        ByteArrayInputStream bis = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bis);
        Object object = ois.readObject();
        ois.close();
        bis.close();

        return object;
    }

    public static String getJson(Context context, int id) {
        String result = "";

        // openRawResource throws Resources.NotFoundException for an unknown id, so the null check
        // does not cover that case.
        InputStream inputStream = context.getResources().openRawResource(id);

        if (inputStream != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Adds "\n" after every line, so the result always ends with a newline even
                    // when the file does not.
                    sb.append(line).append("\n");
                }

                inputStream.close();
                // Assigned only after the whole read succeeds, so an IOException leaves the result
                // as "".
                result = sb.toString();
            } catch (IOException e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }

        }

        return result;
    }

    public static int getResource(String imageName) {
        // Looks up a drawable by its file name in the app package. getIdentifier returns 0 when
        // there is no such drawable.
        return Constants.mContext.getResources().getIdentifier(imageName, "drawable", Constants.mContext.getPackageName());
    }

    /**
     * Below API 23 permissions are granted at install time, so nothing is requested. Otherwise the
     * request goes to the last activity in Constants.mainChain with request code 123, so that list
     * must not be empty.
     */
    public static void getPermission(String permissionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Constants.mContext, permissionName) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Constants.mainChain.get(Constants.mainChain.size() - 1),
                        new String[]{permissionName}, 123);
            }
        }
    }

    public static boolean isSubmitPhoneNumber(String phoneNumber) {
        // Pattern.matches needs the whole string to match: exactly 11 digits beginning with 1.
        // "13800000000" passes, while "+8613800000000" and a 10-digit string fail.
        return Pattern.matches("[1][0-9]{10}", phoneNumber);
    }

    public static String getSex(String sex) {
        String tempSex = "";
        // "B" and "G" map to the two fixed characters; any other value, including null, gives "".
        if("B".equals(sex)) {
            tempSex = "男";
        } else {
            if("G".equals(sex)) {
                tempSex = "女";
            }
        }
        return tempSex;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        final float scale = Constants.mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Unlike dp2px and sp2px, this takes its context as a parameter instead of
        // Constants.mContext.
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so the same sp value can give more
        // pixels than dp2px would.
        final float fontScale = Constants.mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String decimalString(BigDecimal data) {
        // Groups by three and keeps at most two decimals, dropping trailing zeros. 1234567.891
        // gives "1,234,567.89" and 5.10 gives "5.1". Separators follow the default locale.
        DecimalFormat df = new DecimalFormat("#,###.##");
        return df.format(data);
    }

    public static void checkCamearPermission(Context context, int PermissionId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // The context must be an Activity, or the cast throws ClassCastException. The result
            // arrives in that activity's permission callback under PermissionId.
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.CAMERA}, PermissionId);
        }
    }

    public static void checkStoragePermission(Context context, int PermissionId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionId);
        }
    }

    public static String decimalStringtwo(BigDecimal data) {
        // DecimalFormat takes the grouping size from the last group, which is also three here, so
        // the output matches decimalString.
        DecimalFormat df = new DecimalFormat("#,###,###,###.##");
        return df.format(data);
    }

    /**
     * Null gives 0. Otherwise intValue keeps only the low 32 bits, so values beyond the int range
     * wrap.
     */
    public static int longTozero(Long data) {
        if (data == null) {
            return 0;
        }
        return data.intValue();
    }

    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) {
        Bitmap bitmap = null;
        try {
            InputStream input = ac.getContentResolver().openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            // The first pass only reads the image size; no pixels are decoded. The stream is then
            // closed and opened again for the second pass.
            onlyBoundsOptions.inJustDecodeBounds = true;
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
            input.close();

            int originalWidth = onlyBoundsOptions.outWidth;
            int originalHeight = onlyBoundsOptions.outHeight;
            // A size of -1 means the content could not be decoded as an image, so null is
            // returned.
            if ((originalWidth == -1) || (originalHeight == -1)) {
                return null;
            }
            float hh = 960f;
            float ww = 1280f;
            int be = 1;
            // Scales by the long edge against 1280 for landscape or 960 for portrait. A 4000x3000
            // image gives be = (int)(4000/1280) = 3, and an image already inside the bounds keeps
            // 1.
            if (originalWidth >= originalHeight && originalWidth > ww) {
                be = (int) (originalWidth / ww);
            } else if (originalWidth < originalHeight && originalHeight > hh) {
                be = (int) (originalHeight / hh);
            }
            // Keeps the sample size at least 1 so that the bitmap is never enlarged.
            if (be <= 0) {
                be = 1;
            }

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = be;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
            input = ac.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
            input.close();
            return bitmap;
        } catch (IOException e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }

        return null;
    }

    public static Bitmap getBitmapFormPath (String pathName,  int w, int h) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // With inJustDecodeBounds the call returns null and only fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        int originalWidth = opts.outWidth;
        int originalHeight = opts.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1)) {
            return null;
        }
        // Uses the bounds just read into opts, so this must come after the first decode.
        int inSample = calculateInSampleSize(opts, w, h);
        //重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = inSample;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            bitmap = BitmapFactory.decodeFile(pathName,opts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Reads outWidth and outHeight, so options must already hold a bounds decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽度和高度
        int inSampleSize = 1;
        final int inheight = options.outHeight;
        final int inwidth = options.outWidth;
        //计算出实际宽高和目标宽高的比率
        if( inheight > reqHeight || inwidth > reqWidth){
            // Math.round rounds to the nearest whole ratio. For 3000x2000 with a 1000x1000 target,
            // widthRatio is 3 and heightRatio is 2, so 2 is chosen.
            final int heightRatio = Math.round((float)inheight / (float)reqHeight);
            final int widthRatio = Math.round((float) inwidth / (float) reqWidth);
            //选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            //一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Compares dotted versions part by part as integers and returns 1 when remote is newer, -1
     * when it is older, 0 when equal. "1.2.10" against "1.2.9" gives 1 because 10 > 9 numerically.
     * A part that is not a number throws NumberFormatException.
     */
    public static int versionComparison (String remote, String local) {
        String[] remoteArray = remote.split("\\.");
        String[] localArray = local.split("\\.");

        // With the same number of parts, the first differing part decides. The last index returns
        // 0 only if every part matched.
        if (remoteArray.length == localArray.length) {
            for (int i = 0; i < remoteArray.length; i++) {
                if(Integer.parseInt(remoteArray[i]) == Integer.parseInt(localArray[i])) {
                    if (i + 1 == remoteArray.length) {
                        return 0;
                    }
                } else {
                    if (Integer.parseInt(remoteArray[i]) > Integer.parseInt(localArray[i])) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
        } else {
            // With a different number of parts, missing parts count as 0, so "1.2" equals "1.2.0".
            // An empty remote part also counts as 0, but an empty local part would throw.
            for (int i = 0; i < Math.max(remoteArray.length, localArray.length); i++) {
                int r = i < remoteArray.length && !remoteArray[i].isEmpty() ? Integer.parseInt(remoteArray[i]) : 0;
                int l = i < localArray.length ? Integer.parseInt(localArray[i]) : 0;
                if (r != l) {
                    return r > l ? 1 : -1;
                }
            }
            return 0;
        }
        // Reached only when both splits give no parts at all, for example for the string ".".
        return -1;
    }



    /**
     * Writes the number and its unit into tv. Values of 10000 or more are divided by 10000 and get
     * the wangyuan string resource, and smaller ones get the yuan resource. Text that does not
     * parse is shown as it is.
     */
    public static void getNumWithUnit(TextView tv, String number, Context context) {

        double numbers = 0;
        String unit = "";
        try {
            numbers = Double.parseDouble(number);
            if (numbers >= 10000) {
                // 数字大于万
                numbers = numbers / 10000;
                // 123456 becomes 12.3456, removeLast leaves it as is, and the %.2f format shows
                // "12.35". Formatting follows the default locale.
                numbers = Double.parseDouble(removeLast(String.valueOf(numbers)));
                if (tv != null) {
                    unit = context.getResources().getString(R.string.wangyuan);
                    tv.setText(String.format("%.2f", numbers) + unit);
                }

            } else if (numbers >= 0) {
                // 数字小于万
                numbers = Double.parseDouble(removeLast(number));
                if (tv != null) {
                    unit = context.getResources().getString(R.string.yuan);
                    tv.setText(String.format("%.2f", numbers) + unit);
                }

            } else {
                // 负数
                numbers = 0 - numbers;
                if (numbers >= 10000) {
                    numbers = numbers / 10000;
                    numbers = Double.parseDouble(removeLast(String.valueOf(numbers)));
                    if (tv != null) {
                        unit = context.getResources().getString(R.string.wangyuan);
                        tv.setText("-" + String.format("%.2f", numbers) + unit);
                    }

                } else {
                    numbers = Double.parseDouble(removeLast(String.valueOf(numbers)));
                    if (tv != null) {
                        unit = context.getResources().getString(R.string.yuan);
                        tv.setText("-" + String.format("%.2f", numbers) + unit);
                    }
                }
            }
        } catch (Exception e) {
            if (tv != null) {
                tv.setText(number);
            }
        }

    }

    /**
     * Splits the value like getNumWithUnit. The unit goes into tv and the formatted number is
     * returned; unparseable input is returned as it is.
     */
    public static String getNum(TextView tv, String numbers, Context context) {
        double number = 0;
        String unit = "";
        try {
            number = Double.parseDouble(numbers);
            if (number >= 10000) {
                // 数字大于万
                number = number / 10000;
                number = Double.parseDouble(removeLast(String.valueOf(number)));
                if (tv != null) {
                    unit = context.getResources().getString(R.string.wangyuan);
                    tv.setText(unit);
                }
                return String.format("%.2f", number);

            } else if (number >= 0) {
                // 数字小于万
                number = Double.parseDouble(removeLast(numbers));
                if (tv != null) {
                    unit = context.getResources().getString(R.string.yuan);
                    tv.setText(unit);
                }
                return String.format("%.2f", number);

            } else {
                // 负数
                number = 0 - number;
                if (number >= 10000) {
                    number = number / 10000;
                    number = Double.parseDouble(removeLast(String.valueOf(number)));
                    if (tv != null) {
                        unit = context.getResources().getString(R.string.wangyuan);
                        tv.setText(unit);
                    }
                    return "-" + String.format("%.2f", number);


                } else {
                    number = Double.parseDouble(removeLast(String.valueOf(number)));
                    if (tv != null) {
                        unit = context.getResources().getString(R.string.yuan);
                        tv.setText(unit);
                    }
                    return "-" + String.format("%.2f", number);

                }
            }
        } catch (Exception e) {
            return numbers;
        }

    }

    /**
     * Trims trailing zeros after a decimal point, then a dangling point. "12.500" gives "12.5" and
     * "3.000" gives "3". Text without '.' is returned unchanged, and null or "" gives "0".
     */
    public static String removeLast(String val) {
        if (val == null || 0 == val.length()) {
            return "0";
        }
        try {
            if (val.contains(".")) {
                // 1.00
                while ('0' == val.charAt(val.length() - 1)) {
                    val = val.substring(0, val.length() - 1);

                }
                if ('.' == val.charAt(val.length() - 1)) {
                    val = val.substring(0, val.length() - 1);
                }
            }

        } catch (Exception e) {
            // Any exception while trimming gives "".
            return "";
        }
        return val;
    }

    /**
     * 数字转字符串的时候 过滤掉小数点后面的零
     */
    public static String fmtMicrometer(String text) {
        DecimalFormat df = null;
        // indexOf must be above 0, so text starting with '.' such as ".5" takes the integer
        // pattern.
        if (text.indexOf('.') > 0) {
            if (text.length() - text.indexOf('.') - 1 == 0) {
                df = new DecimalFormat("###,##0");
            } else if (text.length() - text.indexOf('.') - 1 == 1) {
                if (text.substring(text.indexOf('.') + 1, text.length()).equals("0")) {
                    df = new DecimalFormat("###,##0");
                } else {
                    df = new DecimalFormat("###,##0.0");
                }
            } else {
                String afterZero = text.substring(text.indexOf('.') + 1, text.length());
                // Despite its name, isNumeric checks that every decimal digit is '0'. "1.000"
                // formats without decimals, while "1.05" keeps two.
                if (isNumeric(afterZero)) {
                    df = new DecimalFormat("###,##0");
                } else {
                    df = new DecimalFormat("###,##0.00");
                }
            }
        } else {
            df = new DecimalFormat("###,##0");
        }
        double number = 0.0;
        try {
            // Text that does not parse leaves number at 0.0, so the result is "0".
            number = Double.parseDouble(text);
        } catch (Exception e) {
        }
        return df.format(number);
    }

    /**
     * 判断字符串是否全部由 0 组成
     */
    public static boolean isNumeric(String afterZero) {

        // Returns false at the first character that is not '0'. An empty string returns true.
        for (int i = 0; i < afterZero.length(); i++) {
            System.out.println(afterZero.charAt(i));
            if (afterZero.charAt(i) == '0' == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将时间转换为时间戳
     */
    public static long dateToTimestamp(String date, Locale locale) throws ParseException {
        // A null locale falls back to the default locale. Parsing uses the default time zone, and
        // text that does not match "yyyy-MM-dd HH:mm:ss" throws ParseException.
        SimpleDateFormat simpleDateFormat = null;
        if (locale == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        }
        return simpleDateFormat.parse(date).getTime();
    }

    /**
     * Same as the other overload, but with a caller-given pattern.
     */
    public static long dateToTimestamp(String pattern, String date, Locale locale) throws ParseException {
        SimpleDateFormat simpleDateFormat = null;
        if (locale == null) {
            simpleDateFormat = new SimpleDateFormat(pattern);
        } else {
            simpleDateFormat = new SimpleDateFormat(pattern, locale);
        }
        return simpleDateFormat.parse(date).getTime();
    }

    /**
     * 将时间戳转换为时间
     */
    public static String timestampToDate(String pattern, long timestamp, Locale locale) {

        // Formats in the default time zone. The locale only changes month and day names, with null
        // meaning the default locale.
        SimpleDateFormat simpleDateFormat = null;

        if (locale == null) {
            simpleDateFormat = new SimpleDateFormat(pattern);

        } else {
            simpleDateFormat = new SimpleDateFormat(pattern, locale);
        }

        return simpleDateFormat.format(new Date(timestamp));
    }

    public static String timestampToDate(long timestamp, Locale locale) {
        SimpleDateFormat simpleDateFormat = null;

        if (locale == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        }

        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * 时区 小时
     *
     * @param isInterve 是否取反
     * @return 时区 小时
     */
    public static String getGmtTimeZoneHour(boolean isInterve) {
        TimeZone tz = TimeZone.getDefault();

        // getOffset includes daylight saving in effect now. Integer division truncates, so
        // UTC+5:30 (19800000 ms) gives 5, or "-5" when inverted.
        int hour = tz.getOffset(System.currentTimeMillis()) / 3600000;

        if (isInterve) {
            hour = -hour;
        }

        return String.valueOf(hour);
    }

    /**
     * 时区 分钟
     *
     * @param isInterve 是否取反
     * @return 时区 分钟
     */
    public static String getGmtTimeZoneMinute(boolean isInterve) {
        TimeZone tz = TimeZone.getDefault();

        // Minute precision keeps half-hour zones exact: UTC+5:30 gives 330, and "-330" when
        // inverted as getApiCommonParams requests. The variable name says hour, but the value is
        // minutes.
        int hour = tz.getOffset(System.currentTimeMillis()) / 60000;

        if (isInterve) {
            hour = -hour;
        }

        return String.valueOf(hour);
    }
}
