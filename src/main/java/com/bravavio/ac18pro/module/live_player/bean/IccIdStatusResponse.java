package com.bravavio.ac18pro.module.live_player.bean;

/**
 * ICCID status answer (older form of G4DeviceResponse).
 */
public class IccIdStatusResponse {
    private Integer code;
    private boolean success;
}
