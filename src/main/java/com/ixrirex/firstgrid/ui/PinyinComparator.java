/*
 * Orders GTYW007SortModel items by sort letter, with "@" first and "#" last; other letters compare
 * with case-sensitive String.compareTo.
 */
package com.ixrirex.firstgrid.ui;

import com.ixrirex.firstgrid.activity.gtyw.GTYW007SortModel;

import java.util.Comparator;

/**
 * 字母排序
 */
public class PinyinComparator implements Comparator<GTYW007SortModel> {

    @Override
    public int compare(GTYW007SortModel o1, GTYW007SortModel o2) {
        // Two equal "@" or "#" letters tie. For example, "@" against "#" returns -1 here and "#"
        // against "A" returns 1.
        if (("@".equals(o1.getSortLetters()) || "#".equals(o1.getSortLetters()))
                && o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if ("@".equals(o1.getSortLetters())
                || "#".equals(o2.getSortLetters())) {
            return -1;
        } else if ("#".equals(o1.getSortLetters())
                || "@".equals(o2.getSortLetters())) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
