package com.obtano.mark.common.rxBus;

/**
 * An event on the {@link RxBus}: an int code that says what happened, and optional data.
 */
public class BaseEvent<T> {
    private final int eventCode;
    private T data;

    public BaseEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    public BaseEvent(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
