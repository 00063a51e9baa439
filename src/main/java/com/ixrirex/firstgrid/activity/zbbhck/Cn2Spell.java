package com.ixrirex.firstgrid.activity.zbbhck;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Chinese to pinyin for the A-Z lists: getPinYin spells a text out (Chinese characters become
 * their pinyin without tones, anything else stays as it is), getLetter turns a spelling into its
 * index group: "A" to "Z", "0~9" for a digit, "#" for anything else.
 */
public class Cn2Spell {

    public static String getPinYin(String chinese) {
        if (TextUtils.isEmpty(chinese)) {
            return "";
        }
        try {
            return PinyinHelper.convertToPinyinString(chinese, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            return chinese;
        }
    }

    public static String getLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String letter = pinyin.substring(0, 1).toUpperCase();
        if (letter.matches("[0-9]")) {
            return "0~9";
        }
        if (letter.matches("[A-Z]")) {
            return letter;
        }
        return "#";
    }
}
