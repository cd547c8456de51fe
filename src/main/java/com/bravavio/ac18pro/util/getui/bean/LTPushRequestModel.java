/*
 * Describes a JSON object for Gson, where each field is mapped to a wire key through
 * @SerializedName, so Java names can differ from the keys. The top level carries account and phone
 * values and an AppTokenListDTO that groups one token record under each of the keys ali, fcm and
 * getui. It also carries a list of DevListDTO entries. Every type is a plain mutable bean whose
 * getters and setters return and store field references without checks or copies. Callers fill an
 * instance and hand it to Gson.
 */
package com.bravavio.ac18pro.util.getui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fields are Integer rather than int, so a value can stay null; with Gson's default settings,
 * null fields are left out of the serialized JSON instead of being written as null.
 */
public class LTPushRequestModel {

   @SerializedName("account")
   private String account;
   @SerializedName("act_type")
   private Integer actType;
   @SerializedName("app_token_list")
   private AppTokenListDTO appTokenList;
   @SerializedName("dev_list")
   private List<DevListDTO> devList;
   @SerializedName("log_sys_id")
   private String logSysId;
   @SerializedName("parse_type")
   private Integer parseType;
   @SerializedName("phone_imei")
   private String phoneImei;
   @SerializedName("phone_lang")
   private Integer phoneLang;
   @SerializedName("phone_type")
   private Integer phoneType;
   /**
    * This key is camelCase, unlike the snake_case keys around it, and changing the annotation
    * string changes the wire name.
    */
   @SerializedName("popupActivity")
   private String popupActivity;
   @SerializedName("push_mode")
   private Integer pushMode;
   /**
    * The field keeps an underscore name while its accessors are getSwitchState and setSwitchState.
    * Gson reads the field and its annotation, not the accessors, so renaming the field leaves the
    * JSON unchanged, while editing the annotation does not.
    */
   @SerializedName("switch_state")
   private Integer switch_state;

   public String getAccount() {
      return account;
   }

   public Integer getActType() {
      return actType;
   }

   public AppTokenListDTO getAppTokenList() {
      return appTokenList;
   }

   /**
    * Returns the stored list itself, so changes made through it alter this request.
    */
   public List<DevListDTO> getDevList() {
      return devList;
   }

   public String getLogSysId() {
      return logSysId;
   }

   public Integer getParseType() {
      return parseType;
   }

   public String getPhoneImei() {
      return phoneImei;
   }

   public Integer getPhoneLang() {
      return phoneLang;
   }

   public Integer getPhoneType() {
      return phoneType;
   }

   public String getPopupActivity() {
      return popupActivity;
   }

   public Integer getPushMode() {
      return pushMode;
   }

   public Integer getSwitchState() {
      return switch_state;
   }

   public void setAccount(String account) {
      this.account = account;
   }

   public void setActType(Integer actType) {
      this.actType = actType;
   }

   public void setAppTokenList(AppTokenListDTO appTokenList) {
      this.appTokenList = appTokenList;
   }

   /**
    * Stores the caller's list reference without copying it; a null here drops dev_list from
    * default Gson output.
    */
   public void setDevList(List<DevListDTO> devList) {
      this.devList = devList;
   }

   public void setLogSysId(String logSysId) {
      this.logSysId = logSysId;
   }

   public void setParseType(Integer parseType) {
      this.parseType = parseType;
   }

   public void setPhoneImei(String phoneImei) {
      this.phoneImei = phoneImei;
   }

   public void setPhoneLang(Integer phoneLang) {
      this.phoneLang = phoneLang;
   }

   public void setPhoneType(Integer phoneType) {
      this.phoneType = phoneType;
   }

   public void setPopupActivity(String popupActivity) {
      this.popupActivity = popupActivity;
   }

   public void setPushMode(Integer pushMode) {
      this.pushMode = pushMode;
   }

   public void setSwitchState(Integer switch_state) {
      this.switch_state = switch_state;
   }

   /**
    * Any of the three records may be null, and a null one is omitted under default Gson settings.
    */
   public static class AppTokenListDTO {
      @SerializedName("ali")
      private AliDTO ali;
      @SerializedName("fcm")
      private FcmDTO fcm;
      @SerializedName("getui")
      private GetuiDTO getui;

      public AliDTO getAli() {
         return ali;
      }

      public FcmDTO getFcm() {
         return fcm;
      }

      public GetuiDTO getGetui() {
         return getui;
      }

      public void setAli(AliDTO ali) {
         this.ali = ali;
      }

      public void setFcm(FcmDTO fcm) {
         this.fcm = fcm;
      }

      public void setGetui(GetuiDTO getui) {
         this.getui = getui;
      }

      /**
       * Each field starts at an empty string or 0, so a freshly constructed instance serializes
       * all four keys even if no setter runs. Gson deserialization through the implicit
       * no-argument constructor also keeps these defaults for keys that are absent from the JSON.
       */
      public static class AliDTO {
         @SerializedName("app_key")
         private String appKey = "";
         @SerializedName("app_token")
         private String appToken = "";
         @SerializedName("push_mode")
         private Integer pushMode = 0;
         @SerializedName("push_platform")
         private Integer pushPlatform = 0;

         public String getAppKey() {
            return appKey;
         }

         public String getAppToken() {
            return appToken;
         }

         public Integer getPushMode() {
            return pushMode;
         }

         public Integer getPushPlatform() {
            return pushPlatform;
         }

         public void setAppKey(String appKey) {
            this.appKey = appKey;
         }

         public void setAppToken(String appToken) {
            this.appToken = appToken;
         }

         public void setPushMode(Integer pushMode) {
            this.pushMode = pushMode;
         }

         public void setPushPlatform(Integer pushPlatform) {
            this.pushPlatform = pushPlatform;
         }
      }

      /**
       * Has the same four keys and defaults as AliDTO but is a separate type, so editing a key in
       * one class leaves the others as they were.
       */
      public static class FcmDTO {
         @SerializedName("app_key")
         private String appKey = "";
         @SerializedName("app_token")
         private String appToken = "";
         @SerializedName("push_mode")
         private Integer pushMode = 0;
         @SerializedName("push_platform")
         private Integer pushPlatform = 0;

         public String getAppKey() {
            return appKey;
         }

         public String getAppToken() {
            return appToken;
         }

         public Integer getPushMode() {
            return pushMode;
         }

         public Integer getPushPlatform() {
            return pushPlatform;
         }

         public void setAppKey(String appKey) {
            this.appKey = appKey;
         }

         public void setAppToken(String appToken) {
            this.appToken = appToken;
         }

         public void setPushMode(Integer pushMode) {
            this.pushMode = pushMode;
         }

         public void setPushPlatform(Integer pushPlatform) {
            this.pushPlatform = pushPlatform;
         }
      }

      /**
       * Has the same four keys and defaults as AliDTO; unlike AliDTO and FcmDTO, it also overrides
       * toString.
       */
      public static class GetuiDTO {
         @SerializedName("app_key")
         private String appKey = "";
         @SerializedName("app_token")
         private String appToken = "";
         @SerializedName("push_mode")
         private Integer pushMode = 0;
         @SerializedName("push_platform")
         private Integer pushPlatform = 0;

         public String getAppKey() {
            return appKey;
         }

         public String getAppToken() {
            return appToken;
         }

         public Integer getPushMode() {
            return pushMode;
         }

         public Integer getPushPlatform() {
            return pushPlatform;
         }

         public void setAppKey(String appKey) {
            this.appKey = appKey;
         }

         public void setAppToken(String appToken) {
            this.appToken = appToken;
         }

         public void setPushMode(Integer pushMode) {
            this.pushMode = pushMode;
         }

         public void setPushPlatform(Integer pushPlatform) {
            this.pushPlatform = pushPlatform;
         }

         @Override
         public String toString() {
            // With the field defaults this yields GetuiDTO{appKey='', appToken='', pushMode=0,
            // pushPlatform=0}; concatenation prints a null field as null.
            return "GetuiDTO{" +
                    "appKey='" + appKey + '\'' +
                    ", appToken='" + appToken + '\'' +
                    ", pushMode=" + pushMode +
                    ", pushPlatform=" + pushPlatform +
                    '}';
         }
      }
   }

   /**
    * Unlike the token classes, these fields have no initializers, so unset values stay null and
    * are dropped from default Gson output.
    */
   public static class DevListDTO {
      @SerializedName("alarm_type")
      private Integer alarmType;
      @SerializedName("channel_no")
      private Integer channelNo;
      @SerializedName("channel_vir_no")
      private Integer channelVirNo;
      @SerializedName("company_id")
      private String companyId;
      @SerializedName("gid")
      private String gid;
      @SerializedName("gid_name")
      private String gidName;
      @SerializedName("push_mode")
      private Integer pushMode;
      @SerializedName("switch_state")
      private Integer switchState;

      public Integer getAlarmType() {
         return alarmType;
      }

      public Integer getChannelNo() {
         return channelNo;
      }

      public Integer getChannelVirNo() {
         return channelVirNo;
      }

      public String getCompanyId() {
         return companyId;
      }

      public String getGid() {
         return gid;
      }

      public String getGidName() {
         return gidName;
      }

      public Integer getPushMode() {
         return pushMode;
      }

      public Integer getSwitchState() {
         return switchState;
      }

      public void setAlarmType(Integer alarmType) {
         this.alarmType = alarmType;
      }

      public void setChannelNo(Integer channelNo) {
         this.channelNo = channelNo;
      }

      public void setChannelVirNo(Integer channelVirNo) {
         this.channelVirNo = channelVirNo;
      }

      public void setCompanyId(String companyId) {
         this.companyId = companyId;
      }

      public void setGid(String gid) {
         this.gid = gid;
      }

      public void setGidName(String gidName) {
         this.gidName = gidName;
      }

      public void setPushMode(Integer pushMode) {
         this.pushMode = pushMode;
      }

      public void setSwitchState(Integer switchState) {
         this.switchState = switchState;
      }

      @Override
      public String toString() {
         // An entry with only gid set to "a" renders as DevListDTO{alarmType=null, channelNo=null,
         // ..., gid='a', ...}, because concatenation writes null references as null.
         return "DevListDTO{" +
                 "alarmType=" + alarmType +
                 ", channelNo=" + channelNo +
                 ", channelVirNo=" + channelVirNo +
                 ", companyId='" + companyId + '\'' +
                 ", gid='" + gid + '\'' +
                 ", gidName='" + gidName + '\'' +
                 ", pushMode=" + pushMode +
                 ", switchState=" + switchState +
                 '}';
      }
   }
}
