/*
 * Holds a Gson-mapped object with a numeric code, a message and a PushOn string. The PushOn key is
 * capitalised unlike the others, so the annotation must keep that exact spelling.
 */
package com.bravavio.ac18pro.util.getui.bean;

import com.google.gson.annotations.SerializedName;

public class ZlPushResp {
   @SerializedName("code")
   private Integer code;
   @SerializedName("msg")
   private String msg;
   @SerializedName("PushOn")
   private String pushOn;

   public Integer getCode() {
      return code;
   }

   public String getMsg() {
      return msg;
   }

   public String getPushOn() {
      return pushOn;
   }

   public void setCode(Integer code) {
      this.code = code;
   }

   public void setMsg(String msg) {
      this.msg = msg;
   }

   public void setPushOn(String pushOn) {
      this.pushOn = pushOn;
   }
}
