/*
 * Orders SortModels by their sort letters, with "@" before and "#" after all others.
 */
package com.obtano.common.letterSearch.comment;

import java.util.Comparator;

/**
 * 字母排序: "@" entries first, "#" entries last, the rest by their sort letters.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // The order of checks matters. Equal "@" or "#" pairs tie first. Then o1 "@" or o2 "#"
        // puts o1 first, so ("@","#") gives -1. Other entries compare as strings.
        if (("@".equals(o1.getSortLetters()) && "@".equals(o2.getSortLetters()))
                || ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters()))) {
            return 0;
        } else if ("@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters())) {
            return -1;
        } else if ("#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters())) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
