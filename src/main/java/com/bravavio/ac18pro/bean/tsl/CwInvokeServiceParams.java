/*
 * Builds a service-call JSON body with Gson: a root object holding an args object, a callType that
 * starts as sync, and optional identifier and iotId keys. addArg writes into args, setArgs swaps
 * the whole args node for a serialized bean, and toJsonString renders the root as it stands. A
 * fresh instance renders as {"args":{},"callType":"sync"}.
 */
package com.bravavio.ac18pro.bean.tsl;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CwInvokeServiceParams {
    private static final String ARGS = "args";
    private static final String CALL_TYPE = "callType";
    private static final String IDENTIFIER = "identifier";

    public final static String CALL_TYPE_ASYNC = "async";
    public final static String CALL_TYPE_SYNC = "sync";

    private String callType = CALL_TYPE_SYNC;
    private JsonObject rootObject = new JsonObject();
    /**
     * argsObject stays attached to rootObject only until setArgs replaces the args node; addArg
     * calls made after that go into this detached object and do not appear in toJsonString.
     */
    private JsonObject argsObject = new JsonObject();

    public CwInvokeServiceParams() {
        rootObject.add(ARGS, argsObject);
        rootObject.addProperty(CALL_TYPE, callType);
    }

    /**
     * Each addArg overload stores one entry under identifier; reusing an identifier replaces the
     * earlier value.
     */
    public void addArg(@NonNull String identifier, short shortValue) {
        argsObject.addProperty(identifier, shortValue);
    }

    /**
     * int 参数 模式数值范围，最小为-2147483648，最大为2147483647
     */
    public void addArg(@NonNull String identifier, int value) {
        argsObject.addProperty(identifier, value);
    }

    public void addArg(@NonNull String identifier, long value) {
        argsObject.addProperty(identifier, value);
    }

    /**
     * float 参数 数值范围：-3.4E38～-1.17E-38、0和1.17E-38~3.4E38
     */
    public void addArg(@NonNull String identifier, float value) {
        argsObject.addProperty(identifier, value);
    }

    public void addArg(@NonNull String identifier, double value) {
        argsObject.addProperty(identifier, value);
    }

    /**
     * char 参数 单字符
     */
    public void addArg(@NonNull String identifier, char value) {
        // Stored as a one-character JSON string, not a number.
        argsObject.addProperty(identifier, value);
    }

    public void addArg(@NonNull String identifier, boolean value) {
        argsObject.addProperty(identifier, value);
    }

    public void addArg(@NonNull String identifier, String value) {
        argsObject.addProperty(identifier, value);
    }

    public String getCallType() {
        return callType;
    }

    /**
     * Serializes value with Gson as the given class and puts the result under args, dropping
     * anything addArg wrote; a null value writes args as JSON null.
     */
    public <T> void setArgs(@NonNull T value, @NonNull Class<?> cls) {
        if (rootObject.has(ARGS))
            rootObject.remove(ARGS);
        if (value != null) {
            JsonElement argsObject = new Gson().toJsonTree(value, cls);
            rootObject.add(ARGS, argsObject);
        } else {
            rootObject.add(ARGS, null);
        }
    }

    /**
     * Keeps the field and the JSON key in step; removing and re-adding moves callType to the end
     * of the rendered object.
     */
    public void setCallType(@NonNull String callType) {
        this.callType = callType;
        rootObject.remove(CALL_TYPE);
        rootObject.addProperty(CALL_TYPE, callType);
    }

    public void setIdentifier(@NonNull String identifier) {
        rootObject.addProperty(IDENTIFIER, identifier);
    }

    public void setIotId(@NonNull String iotId) {
        rootObject.addProperty("iotId", iotId);
    }

    public String toJsonString() {
        return rootObject.toString();
    }
}
