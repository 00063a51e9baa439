/*
 * Plain getter/setter bean for one service-message payload; every field is a String that starts
 * null and is stored and returned as given.
 */
package com.ixrirex.firstgrid.im.model;

/**
 * Content of a service message: a login authorisation request (who asks, the application number,
 * the authorised period in milliseconds) that the user confirms or rejects.
 */
public class ServiceMsgModel {
    private String id;
    /**
     * Kept as free text; no value is checked or restricted here.
     */
    private String operation;
    private String application_number;
    private String create_user_name;
    /**
     * The period bounds stay text here, so a caller must parse them before comparing or doing
     * arithmetic; nothing in this class checks that start_time comes before end_time.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getApplication_number() {
        return application_number;
    }

    public void setApplication_number(String application_number) {
        this.application_number = application_number;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
