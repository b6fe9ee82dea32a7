package com.jalnovel.appNYB2.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * Parses json into a cls object with Gson. Returns null when json does not fit cls.
     */
    public static <T> T getSingleBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The same conversion as getSingleBean.
     */
    public static <T> T getSingleBeans(String json, Class<T> cls) {
        return getSingleBean(json, cls);
    }
}
