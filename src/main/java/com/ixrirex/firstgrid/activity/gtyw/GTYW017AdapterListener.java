/*
 * Two row callbacks, each given the clicked position; onOtherKWClick adds an isAll flag.
 */
package com.ixrirex.firstgrid.activity.gtyw;

public interface GTYW017AdapterListener {
    void onOtherPHClick(int position);

    void onOtherKWClick(int position, boolean isAll);
}
