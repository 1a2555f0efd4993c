/*
 * Result object with a success flag, a text message and a list of key/value MessageData entries,
 * serialized by fastjson with message under the key "msg". fail and success build it with text,
 * datas starts as an empty list, and the datas methods return this so calls can be chained.
 */
package com.util;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class Message {

    private boolean success;

    @JSONField(name = "msg")
    private String message;
    private List<MessageData> datas = new ArrayList<>();

    public Message(boolean success) {
        this.success = success;
    }

    public static Message fail(String message) {
        return new Message(false, message);
    }

    public static Message success(String message) {
        return new Message(true, message);
    }

    public Message(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MessageData> getDatas() {
        return datas;
    }

    /**
     * Replaces the list, so later addDatas calls change the list the caller passed in.
     */
    public Message setDatas(List<MessageData> datas) {
        this.datas = datas;
        return this;
    }

    public Message addDatas(List<MessageData> datas) {
        this.datas.addAll(datas);
        return this;
    }

    public Message addDatas(String key, String value) {
        this.datas.add(new MessageData(key, value));
        return this;
    }

}
