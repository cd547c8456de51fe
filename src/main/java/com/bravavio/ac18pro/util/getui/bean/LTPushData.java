/*
 * Holds process-wide mutable static push state: an upload flag, a client id and two identifier
 * strings.
 */
package com.bravavio.ac18pro.util.getui.bean;

public class LTPushData {

   public static boolean isUploadPushCi = false;

   public static String CLIENT_ID = "";


   public static String LOG_SYS_ID = "jkgj_cn";

   public static String PUSH_CLIENT_ID_SUFFIX = "_push_clientId";


}
