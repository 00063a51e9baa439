/*
 * Enumerates two actions, FINANCE and DETAIL, with integer values 0 and 1.
 */
package com.ixrirex.firstgrid.activity.cwddsh

enum class Action(val value: Int) {
    FINANCE(0),
    DETAIL(1)//详情
}
