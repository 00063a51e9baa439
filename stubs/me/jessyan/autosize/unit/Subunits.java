// Stand-in for AndroidAutoSize (not served): the subunits a layout may be sized in.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
