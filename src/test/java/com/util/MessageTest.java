/*
 * Checks the fastjson output of Message. Both addDatas overloads, chained in either order, append
 * to datas in call order, and the JSON lists datas, msg and success in that order for both success
 * and fail.
 */
package com.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

class MessageTest {

    @Test
    void writesMsgAndDatasInOrder() {
        Message ok = Message.success("ok").addDatas("k", "v").addDatas(List.of(new MessageData("a", "b")));
        assertEquals("{\"datas\":[{\"key\":\"k\",\"value\":\"v\"},{\"key\":\"a\",\"value\":\"b\"}],\"msg\":\"ok\",\"success\":true}",
                JSON.toJSONString(ok));
        Message fail = Message.fail("no").addDatas(List.of(new MessageData("c", "d"))).addDatas("e", "f");
        assertEquals("{\"datas\":[{\"key\":\"c\",\"value\":\"d\"},{\"key\":\"e\",\"value\":\"f\"}],\"msg\":\"no\",\"success\":false}",
                JSON.toJSONString(fail));
    }

}
