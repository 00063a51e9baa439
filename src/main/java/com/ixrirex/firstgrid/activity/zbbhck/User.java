/*
 * Builds a list entry from a name and derives an uppercase pinyin string and a section key from
 * it, using the string that Cn2Spell.getPinYin returns. The section key is "0~9" for a leading
 * digit, the letter for A–Z, and "#" for anything else. compareTo sorts entries by that section
 * and then by pinyin.
 */
package com.ixrirex.firstgrid.activity.zbbhck;

import android.text.TextUtils;

public class User implements Comparable<User> {
    private Long GUID;
    private String name;
    private String pinyin;
    private String firstLetter;

    private int position=0;

    public User() {
    }

    /**
     * Pinyin comes from the first character of the name only, so two names that share a first
     * character compare equal. A null name is stored as "" and is placed in the "#" section.
     */
    public User(String name) {
        this.name = name == null ? "" : name;
        if (TextUtils.isEmpty(name)) {
            this.firstLetter = "#";
            this.pinyin = "#";
        } else {
            this.pinyin = Cn2Spell.getPinYin(name.substring(0, 1)).toUpperCase();
            if (TextUtils.isEmpty(this.pinyin)) {
                this.firstLetter = "#";
                this.pinyin = "#";
            } else {
                this.firstLetter = this.pinyin.substring(0, 1);
                // Section rule: a pinyin of "ZHANG" gives "Z", a pinyin of "3M" gives "0~9", and a
                // first character outside A–Z or 0–9 gives "#".
                if (this.firstLetter.matches("[0-9]"))
                    this.firstLetter = "0~9";
                else if (!this.firstLetter.matches("[A-Z]"))
                    this.firstLetter = "#";
            }
        }
    }

    /**
     * Pinyin is built from the whole pinxi string, not from the name. The name is stored as given
     * and may be null.
     */
    public User(String name,String pinxi,int position) {
        this.name = name;
        if (TextUtils.isEmpty(pinxi)) {
            this.firstLetter = "#";
            this.pinyin = "#";
        } else {
            this.pinyin = Cn2Spell.getPinYin(pinxi).toUpperCase();
            if (TextUtils.isEmpty(this.pinyin)) {
                this.firstLetter = "#";
                this.pinyin = "#";
            } else {
                this.firstLetter = this.pinyin.substring(0, 1);
                if (this.firstLetter.matches("[0-9]"))
                    this.firstLetter = "0~9";
                else if (!this.firstLetter.matches("[A-Z]"))
                    this.firstLetter = "#";
                // position is assigned only on this branch, so an empty pinxi or an empty pinyin
                // leaves it at 0.
                this.position=position;
            }
        }
    }
    /**
     * GUID is set before the branching, so it holds on every path. position, as in the constructor
     * above, stays 0 when pinxi or the pinyin is empty.
     */
    public User(String name, String pinxi,int position,long GUID) {
        this.name = name;
        this.GUID=GUID;
        if (TextUtils.isEmpty(pinxi)) {
            this.firstLetter = "#";
            this.pinyin = "#";
        } else {
            this.pinyin = Cn2Spell.getPinYin(pinxi).toUpperCase();
            if (TextUtils.isEmpty(this.pinyin)) {
                this.firstLetter = "#";
                this.pinyin = "#";
            } else {
                this.firstLetter = this.pinyin.substring(0, 1);
                if (this.firstLetter.matches("[0-9]"))
                    this.firstLetter = "0~9";
                else if (!this.firstLetter.matches("[A-Z]"))
                    this.firstLetter = "#";
                this.position=position;
            }
        }
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return this.name;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public Long getGUID() {
        return GUID;
    }

    public void setGUID(Long GUID) {
        this.GUID = GUID;
    }

    /**
     * Sorts "0~9" first, then letter sections, with "#" last; entries in the same section are
     * ordered by pinyin, ignoring case. For example, "0~9" against "A" reaches the third test and
     * returns -1, and "#" against "0~9" returns 1 at the first test. Entries made by the
     * no-argument constructor have a null firstLetter and must not be compared.
     */
    @Override
    public int compareTo(User another) {
        if (this.firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
            return -1;
        } else if (this.firstLetter.equals("0~9") && !another.getFirstLetter().equals("0~9")) {
            return -1;
        } else if (!this.firstLetter.equals("0~9") && another.getFirstLetter().equals("0~9")) {
            return 1;
        } else {
            return this.pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }
}
