/*
 * Converts JSON text to and from Java objects through one shared Gson instance; stringToList maps
 * each element of a JSON array to the given class, keeping array order.
 */
package com.landalix.panda.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static Gson mGson=new Gson();

    public static <T> T stringToObject(String strJson, Class<T> cls) {
        return mGson.fromJson(strJson, cls);
    }

    public static <T> String objectToString(T entity) {
        return mGson.toJson(entity);
    }

    public static <T> List<T> stringToList(String strJson, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // getAsJsonArray throws unless the top-level value is an array, so "[]" gives an empty
        // list while "{}" fails.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement elem : array) {
            list.add(mGson.fromJson(elem, cls));
        }
        return list;
    }

}
