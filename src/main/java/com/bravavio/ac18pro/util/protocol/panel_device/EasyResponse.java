/*
 * Callback reporting, for one CommonDevice, a success flag and an untyped response.
 */
package com.bravavio.ac18pro.util.protocol.panel_device;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public interface EasyResponse {
    void onResp(CommonDevice dev, boolean success, Object response);
}
