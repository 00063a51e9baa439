package com.ixrirex.firstgrid.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server answer: {"Code":0,"Message":"...","Result":{...}}. Code 0 means
 * success; any other code comes with the server's message. Result holds the typed payload.
 */
public class JsonResult<T> {

    @SerializedName(value = "Code", alternate = {"code"})
    private long code;

    @SerializedName(value = "Message", alternate = {"message"})
    private String message;

    @SerializedName(value = "Result", alternate = {"result"})
    private T result;

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    // fastjson (CRKNet.fsh and the calls after it) fills the envelope through setters.
    public void setCode(long code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
