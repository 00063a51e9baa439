package com.ixrirex.firstgrid.im.model;

import java.math.BigInteger;

/**
 * Answer of IMNet.createConversation: the id of the conversation made (or found).
 */
public class CreateConversationResultModel {
    private BigInteger id;

    public BigInteger getId() {
        return id;
    }

    public void setId(BigInteger id) {
        this.id = id;
    }
}
