package com.util;

/**
 * One key-value pair of a Message's datas.
 */
public class MessageData {

    /**
     * fastjson writes these as the key and value fields, as MessageTest expects.
     */
    private String key;
    private String value;

    public MessageData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
