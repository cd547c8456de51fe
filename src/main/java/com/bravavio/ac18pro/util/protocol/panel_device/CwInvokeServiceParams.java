/*
 * Assembles the JSON text for a service call with Gson. The root object holds an args object, a
 * callType that starts as sync, and an optional identifier and iotId set by their setters. The
 * addArg overloads write into the args object in place. setArgs swaps in a tree built from a bean,
 * which detaches that object, so addArg values given before setArgs are dropped and those given
 * after never reach the output. toJsonString renders the root as it stands.
 */
package com.bravavio.ac18pro.util.protocol.panel_device;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CwInvokeServiceParams {
    private static final String CALL_TYPE = "callType";
    private static final String IDENTIFIER = "identifier";
    private static final String ARGS = "args";
    public static final String CALL_TYPE_ASYNC = "async";
    public static final String CALL_TYPE_SYNC = "sync";
    private String callType = CALL_TYPE_SYNC;
    private JsonObject rootObject = new JsonObject();
    /**
     * Shared with rootObject only until setArgs replaces the args member.
     */
    private JsonObject argsObject = new JsonObject();

    public CwInvokeServiceParams() {
        rootObject.add(ARGS, argsObject);
        rootObject.addProperty(CALL_TYPE, callType);
    }


    public void addArg(@NonNull String key, short value) {
        argsObject.addProperty(key, value);
    }

    public String getCallType() {
        return callType;
    }


    public <T> void setArgs(@NonNull T args, @NonNull Class<?> clazz) {
        if (rootObject.has(ARGS)) {
            rootObject.remove(ARGS);
        }
        if (args != null) {
            JsonElement jsonElement = new Gson().toJsonTree(args, clazz);
            rootObject.add(ARGS, jsonElement);
        } else {
            // Gson stores a null member as JsonNull, so the output shows args as null.
            rootObject.add(ARGS, null);
        }

    }

    public void setCallType(@NonNull String callType) {
        this.callType = callType;
        // Removing first and then adding puts callType last in the output's key order.
        rootObject.remove(CALL_TYPE);
        rootObject.addProperty(CALL_TYPE, callType);
    }

    public void setIdentifier(@NonNull String key) {
        rootObject.addProperty(IDENTIFIER, key);
    }

    public void setIotId(@NonNull String iotId) {
        rootObject.addProperty("iotId", iotId);
    }

    public String toJsonString() {
        return rootObject.toString();
    }


    public void addArg(@NonNull String key, int value) {
        argsObject.addProperty(key, value);
    }

    public void addArg(@NonNull String key, long value) {
        argsObject.addProperty(key, value);
    }

    public void addArg(@NonNull String key, float value) {
        argsObject.addProperty(key, value);
    }

    public void addArg(@NonNull String key, double value) {
        argsObject.addProperty(key, value);
    }

    public void addArg(@NonNull String key, boolean value) {
        argsObject.addProperty(key, value);
    }

    public void addArg(@NonNull String key, String value) {
        argsObject.addProperty(key, value);
    }

    /**
     * Gson stores a char as a one-character string.
     */
    public void addArg(@NonNull String key, char value) {
        argsObject.addProperty(key, value);
    }
}
