/*
 * Plain holder grouping one ImageView, one RelativeLayout row and one TextView.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ZCDLHolder {
    ImageView imageView;
    RelativeLayout rl_item;
    TextView textView;
}
