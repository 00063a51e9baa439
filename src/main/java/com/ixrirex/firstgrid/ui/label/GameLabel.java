/*
 * Plain data holder for a label's name and three color strings.
 */
package com.ixrirex.firstgrid.ui.label;

public class GameLabel {
    public String name;
    public String textColor;
    public String strokeColor;
    public String backgroudColor;
}
