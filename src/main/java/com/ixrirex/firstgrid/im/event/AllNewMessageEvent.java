package com.ixrirex.firstgrid.im.event;

import io.rong.imlib.model.Message;

/**
 * A received IM message (RxBus code 13); obj is the message itself.
 */
public class AllNewMessageEvent extends BaseMessageEvent {
    private Message obj;

    public Message getObj() {
        return obj;
    }

    public void setObj(Message obj) {
        this.obj = obj;
    }
}
