package com.ixrirex.firstgrid.ui;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * Chinese characters to pinyin for the letter-sorted lists: getSelling spells a text out without
 * tones; characters that are not Chinese stay as they are.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getSelling(String chs) {
        if (TextUtils.isEmpty(chs)) {
            return "";
        }
        try {
            return PinyinHelper.convertToPinyinString(chs, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            return chs;
        }
    }
}
