/*
 * Reads a label name and its three color strings from data.
 */
package com.ixrirex.firstgrid.ui.label;

public interface ILabelInfo<T> {
    String getLabelName(T data);

    String getTextColor(T data);

    String getStrokeColor(T data);

    String getBackgroundColor(T data);
}
