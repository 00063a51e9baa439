package com.ixrirex.firstgrid.im.message;

import java.util.List;

/**
 * JSON content of an OrderDeleteOperateMessage: who (operateName) deleted which files of the order.
 */
public class OrderDeleteOperateMessageContent {
    private String operateName;
    private List<String> fileNames;

    public String getOperateName() {
        return operateName;
    }

    public List<String> getFileNames() {
        return fileNames;
    }
}
