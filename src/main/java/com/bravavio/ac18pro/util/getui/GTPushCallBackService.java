package com.bravavio.ac18pro.util.getui;

import com.igexin.sdk.PushService;

/**
 * 第一步：在AndroidManifest.xml中配置PushService
 */
public class GTPushCallBackService extends PushService {

}
