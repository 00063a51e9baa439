/*
 * Holds three display strings for an operation record.
 */
package com.ixrirex.firstgrid.activity.cwddsh

data class OperationInfo(val operationInfo1: String, val operationInfo2: String, val personInfo: String)
