// Stand-in for the Aliyun IoT AEP SDK's request scheme enum.
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP, HTTPS
}
