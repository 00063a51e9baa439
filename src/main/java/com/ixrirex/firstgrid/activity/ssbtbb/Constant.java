/*
 * Two shared string constants, each holding a fixed key text.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

public final class Constant {
	public static final String BOOK_NAME = "book_name";
	
	public static final String FIGURE_NAME = "figure_name";
	
}
