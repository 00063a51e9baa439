package com.ixrirex.firstgrid.model;

/**
 * Reply of the surgery-order goods query. No caller reads its fields, so it declares none.
 */
public class SSDDGoodMode001 extends BaseModel<SSDDGoodMode001> {
}
