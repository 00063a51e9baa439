package com.ixrirex.firstgrid.im.event;

/**
 * A recalled IM message (RxBus code 24).
 */
public class RecallMessageEvent extends BaseMessageEvent {
}
