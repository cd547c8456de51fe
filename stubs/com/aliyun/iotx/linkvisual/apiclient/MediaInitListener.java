// Stand-in for the Aliyun LinkVisual media init listener that supplies auth info to APIHelper.
package com.aliyun.iotx.linkvisual.apiclient;

public interface MediaInitListener {
    String getAuthInfo();
}
