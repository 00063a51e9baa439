package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * The condition part of a WTFBFWFModel reply. No caller reads its fields, so it declares none.
 */
public class WTF_BFWF implements Serializable {
}
