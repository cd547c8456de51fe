package com.bravavio.ac18pro.api;

/**
 * Web pages of the app's portal (cloud-storage and data-plan purchase, the engineer page, cloud
 * introduction) and the flavor name that names the album folder.
 */
public class NetAPI {
    public static final String CLOUD_BUY = "https://portal.example/h5mall/cloud/buy";
    public static final String FLOW_BUY = "https://portal.example/h5mall/flow/buy";
    public static final String ENGINEER = "https://portal.example/h5mall/engineer";
    public static final String CLOUD_INTRODUCE = "https://portal.example/h5mall/cloud/introduce";
    public static final String FLAVOR_flavor_customized = "flavor_customized";
}
