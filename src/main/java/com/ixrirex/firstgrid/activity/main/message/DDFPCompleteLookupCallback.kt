package com.ixrirex.firstgrid.activity.main.message

/**
 * The dispatch step NestedDDFPCompleteCallback answers; it reaches the screen through the
 * order-center lookup it came from.
 */
class DDFPCompleteLookupCallback(val outer: DDFPCompleteOrderCenterCallback)
