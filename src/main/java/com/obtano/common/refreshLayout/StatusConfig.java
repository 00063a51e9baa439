/*
 * Status view settings passed on by RefreshContainer; it declares no members.
 */
package com.obtano.common.refreshLayout;

public class StatusConfig {

}
