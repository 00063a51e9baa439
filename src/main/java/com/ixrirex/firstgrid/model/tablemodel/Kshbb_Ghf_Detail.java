package com.ixrirex.firstgrid.model.tablemodel;

import java.io.Serializable;

/**
 * Reply of the purchaser check of the report screens (GET /GHF). No caller reads its
 * fields, so it declares none.
 */
public class Kshbb_Ghf_Detail implements Serializable {
}
