/*
 * Subclasses the push SDK's PushService without adding or overriding anything.
 */
package com.ixrirex.firstgrid.commontools;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {

}
