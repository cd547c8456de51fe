/*
 * Builds a JSON body with Gson: a root object holding an items object and an optional iotId. The
 * addItem overloads put one entry per identifier into items, as a primitive, a ready JsonElement
 * or a bean serialized by Gson, while setItems swaps the whole items node. For example,
 * addItem("mode", 2) then setIotId("a1") renders {"items":{"mode":2},"iotId":"a1"}.
 */
package com.bravavio.ac18pro.bean.tsl;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SetPropertyParams {
    private static final String ITEMS = "items";

    private JsonObject rootObject = new JsonObject();
    private JsonObject itemsObject = new JsonObject();

    public SetPropertyParams() {
        rootObject.add(ITEMS, itemsObject);
    }

    public void addItem(@NonNull String identifier, @NonNull JsonObject itemParam) {
        itemsObject.add(identifier, itemParam);
    }

    /**
     * Counts the entries in the original items object, so a repeated identifier counts once and
     * entries placed by setItems are not counted.
     */
    public int getParamsSize() {
        return itemsObject == null ? 0 : itemsObject.size();
    }
    public void setIotId(@NonNull String iotId) {
        rootObject.addProperty("iotId", iotId);
    }
    /**
     * Replaces the items node with value serialized as cls, or with JSON null when value is null;
     * later addItem calls write to the detached itemsObject and no longer reach toJsonString.
     */
    public <T> void setItems(@NonNull T value, @NonNull Class<?> cls) {
        if (rootObject.has(ITEMS))
            rootObject.remove(ITEMS);
        if (value != null) {
            JsonElement argsObject = new Gson().toJsonTree(value, cls);
            rootObject.add(ITEMS, argsObject);
        } else {
            rootObject.add(ITEMS, null);
        }
    }
    public String toJsonString() {
        return rootObject.toString();
    }
    /**
     * 针对数组/数据类型 参数，通过gson的toJsonTree将bean对象转成JsonElement
     * @param identifier 属性ID
     * @param value 参数值
     * @param cls 参数值对应bean的class
     * @param <T> bean的类型
     */
    public <T> void addItem(@NonNull String identifier, @NonNull T value, @NonNull Class<?> cls) {
        // A null value writes JSON null for this identifier instead of skipping it.
        if (value != null) {
            JsonElement valueObject = new Gson().toJsonTree(value, cls);
            itemsObject.add(identifier, valueObject);
        } else {
            itemsObject.add(identifier, null);
        }
    }
    public void addItem(@NonNull String identifier, JsonElement value) {
        itemsObject.add(identifier, value);
    }

    public void addItem(@NonNull String identifier, short shortValue) {
        itemsObject.addProperty(identifier, shortValue);
    }

    /**
     * int 参数 模式数值范围，最小为-2147483648，最大为2147483647
     */
    public void addItem(@NonNull String identifier, int value) {
        itemsObject.addProperty(identifier, value);
    }

    public void addItem(@NonNull String identifier, long value) {
        itemsObject.addProperty(identifier, value);
    }

    /**
     * float 参数 数值范围：-3.4E38～-1.17E-38、0和1.17E-38~3.4E38
     */
    public void addItem(@NonNull String identifier, float value) {
        itemsObject.addProperty(identifier, value);
    }

    public void addItem(@NonNull String identifier, double value) {
        itemsObject.addProperty(identifier, value);
    }

    /**
     * char 参数 单字符
     */
    public void addItem(@NonNull String identifier, char value) {
        itemsObject.addProperty(identifier, value);
    }

    public void addItem(@NonNull String identifier, boolean value) {
        itemsObject.addProperty(identifier, value);
    }

    /**
     * A null string is also stored as JSON null; as with every addItem, a repeated identifier
     * replaces the earlier entry.
     */
    public void addItem(@NonNull String identifier, String value) {
        itemsObject.addProperty(identifier, value);
    }
}
