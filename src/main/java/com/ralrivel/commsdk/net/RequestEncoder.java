/*
 * Turns request objects into JSON through one shared Gson instance that writes only fields marked
 * @Expose.
 */
package com.ralrivel.commsdk.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * RequestEncoder.java
 * 
 * @description    请求转json串
 */
public final class RequestEncoder {

    protected static final GsonBuilder gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();

    protected static final Gson gson = gsonBuilder.create();

    public static String toJson(Object src) {
        // Serializes by the runtime class of src, so the fields of its actual subclass are
        // written.
        return gson.toJson(src, src.getClass());
    }
}
