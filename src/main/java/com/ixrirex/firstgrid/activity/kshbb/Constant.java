/*
 * Holds two string constants, BOOK_NAME and FIGURE_NAME, shared across this package.
 */
package com.ixrirex.firstgrid.activity.kshbb;

public final class Constant {
    //书名
    public static final String BOOK_NAME = "book_name";
    public static final String FIGURE_NAME = "figure_name";
}
