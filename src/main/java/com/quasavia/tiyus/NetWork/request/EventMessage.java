/*
 * A single string posted through EventBus; the receiver reads it back with getMsg.
 */
package com.quasavia.tiyus.NetWork.request;

/**
 * The message that EventBus carries between pages, e.g. a filter code from Home to Publication.
 */
public class EventMessage {
    private String msg;

    public EventMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
