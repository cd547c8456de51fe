package com.bravavio.ac18pro.module.live_player.bean;

import com.google.gson.JsonObject;

/**
 * ICCID status of a 4G device; data is read as JSON (isThird, thirdData, mainIccid ...).
 */
public class G4DeviceResponse {
    private Integer code;
    private boolean success;
    private JsonObject data;

    public Integer getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public JsonObject getData() {
        return data;
    }
}
