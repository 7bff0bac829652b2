/*
 * Turns HTTP response bodies into Jackson trees, and trees into typed objects, through one shared
 * ObjectMapper. Each method logs an IOException and returns null instead of throwing. toObject
 * also takes a null node and returns null, so readJsonResult can feed it directly and a body that
 * fails to parse comes out as null.
 */
package com.lorlatra.cred.utils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 响应JSON与Java对象之间的转换
 */
public class JsonUtil {
    private static final Logger log = LoggerFactory.getLogger(JsonUtil.class);

    /**
     * Unknown JSON properties are skipped, so a body with extra keys, such as age for User, still
     * maps.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * 将响应体解析为JsonNode, 失败时返回null
     */
    public static JsonNode readJsonResult(HttpResponse resp) {
        try {
            return mapper.readTree(resp.getEntity().getContent());
        } catch (IOException e) {
            log.error(e.getMessage());
            return null;
        }
    }

    /**
     * 将JsonNode映射为clazz对象, 忽略clazz没有的字段, 失败时返回null
     */
    public static <T> T toObject(JsonNode node, Class<T> clazz) {
        if (node == null) {
            return null;
        }
        try {
            return mapper.readValue(node, clazz);
        } catch (IOException e) {
            log.error(e.getMessage());
            return null;
        }
    }
}
