/*
 * Holds a parsed JSON reply whose code, message and body keys Gson maps onto the outer fields
 * through their @SerializedName keys, with body read into the nested ThirdCardInfo. ThirdCardInfo
 * keeps card and package details as flat fields of three kinds: Integer, Double and String. No
 * method computes or checks anything: each getter returns what Gson or the matching setter last
 * stored, and each setter overwrites its field without validation. All fields are boxed or String,
 * so any key missing from the JSON, or sent as null, leaves its field null.
 */
package com.bravavio.ac18pro.module.live_player.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances with the implicit no-argument constructor and writes the fields directly
 * by reflection, so setters are not called during parsing and any check added to a setter would
 * not run for parsed data.
 */
public class CardInfoFastResponse {
    /**
     * Null when the reply has no body key or sends it as null, so callers must check it before
     * reading any card field.
     */
    @SerializedName("body")
    private ThirdCardInfo body;
    /**
     * Boxed so an absent code stays null; comparing two Integer objects with == compares
     * references, which can fail outside the small cached range (by default -128 to 127), so use
     * equals or unbox after a null check.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Kept exactly as sent; nothing in this class reads or formats it.
     */
    @SerializedName("message")
    private String message;

    /**
     * Returns the same ThirdCardInfo instance on each call, not a copy, so changes made through it
     * change this response.
     */
    public ThirdCardInfo getBody() {
        return body;
    }

    /**
     * Stores the given reference without copying, so later edits to that object show through
     * getBody.
     */
    public void setBody(ThirdCardInfo body) {
        this.body = body;
    }

    /**
     * Auto-unboxing the result into an int throws NullPointerException when the reply lacked the
     * key, for example for the reply {"message":"x"}.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Accepts null; nothing checks the value against any known set of codes.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so Gson can create it without an enclosing CardInfoFastResponse. Integer
     * fields accept whole JSON numbers, Double fields accept any JSON number, and String fields
     * keep text as sent; a value of the wrong kind makes Gson throw JsonSyntaxException for the
     * whole reply, not just this field.
     */
    public static class ThirdCardInfo {

        @SerializedName("apnQuantity")
        private Integer apnQuantity;
        /**
         * A String, so leading zeros and digit runs longer than a long can hold survive parsing
         * unchanged; the same holds for iccid, deviceNo and sn.
         */
        @SerializedName("cardNumber")
        private String cardNumber;
        @SerializedName("cardPackageId")
        private Integer cardPackageId;
        @SerializedName("cardStatus")
        private Integer cardStatus;
        @SerializedName("carrierOperator")
        private Integer carrierOperator;
        /**
         * Gson reads a JSON string or number into this field, but a JSON object or array under
         * this key fails parsing because the field is a String.
         */
        @SerializedName("controlInfo")
        private String controlInfo;
        /**
         * Times here, in packageActiveTime and in packageEndTime stay raw strings; no parsing,
         * format check or time zone handling happens in this class, so callers must parse them
         * themselves.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("deviceNo")
        private String deviceNo;
        @SerializedName("disableAction")
        private Integer disableAction;
        @SerializedName("displayPackageName")
        private String displayPackageName;
        @SerializedName("iccid")
        private String iccid;
        /**
         * Integer ids are limited to the int range; a JSON value above 2147483647 makes Gson throw
         * rather than wrap around.
         */
        @SerializedName("lastOrgId")
        private Integer lastOrgId;
        @SerializedName("masterOrgId")
        private Integer masterOrgId;
        /**
         * The numeric value and networkGradeStr arrive as separate keys and nothing here derives
         * one from the other, so setting one leaves the other unchanged; packageType,
         * settlementMode and status pair with their Str fields the same way.
         */
        @SerializedName("networkGrade")
        private Integer networkGrade;
        @SerializedName("networkGradeStr")
        private String networkGradeStr;
        @SerializedName("packageActiveTime")
        private String packageActiveTime;
        @SerializedName("packageDesc")
        private String packageDesc;
        @SerializedName("packageEndTime")
        private String packageEndTime;
        @SerializedName("packageGroupId")
        private Integer packageGroupId;
        @SerializedName("packageId")
        private Integer packageId;
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("packageNo")
        private String packageNo;
        /**
         * Gson reads a JSON number of any form into this Double: 1024 becomes 1024.0 and 0.5 keeps
         * its fraction; no unit conversion happens here, whatever trafficUnit holds.
         */
        @SerializedName("packageTraffic")
        private Double packageTraffic;
        @SerializedName("packageTrafficExt")
        private Double packageTrafficExt;
        @SerializedName("packageTrafficOut")
        private Double packageTrafficOut;
        @SerializedName("packageTrafficReal")
        private Double packageTrafficReal;
        @SerializedName("packageType")
        private Integer packageType;
        @SerializedName("packageTypeStr")
        private String packageTypeStr;
        @SerializedName("packageVoice")
        private Double packageVoice;
        @SerializedName("packageVoiceExt")
        private Double packageVoiceExt;
        @SerializedName("packageVoiceHas")
        private Double packageVoiceHas;
        @SerializedName("packageVoiceOut")
        private Double packageVoiceOut;
        @SerializedName("packageVoiceReal")
        private Double packageVoiceReal;
        @SerializedName("presentOne")
        private Integer presentOne;
        @SerializedName("presentOneTimes")
        private Integer presentOneTimes;
        @SerializedName("prioritys")
        private Integer prioritys;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("riskRuleGroupId")
        private Integer riskRuleGroupId;
        @SerializedName("segmentNum")
        private Integer segmentNum;
        @SerializedName("settlementMode")
        private Integer settlementMode;
        @SerializedName("settlementModeStr")
        private String settlementModeStr;
        @SerializedName("showTotalFlow")
        private Integer showTotalFlow;
        @SerializedName("sn")
        private String sn;
        @SerializedName("speedRuleGroupId")
        private Integer speedRuleGroupId;
        @SerializedName("status")
        private Integer status;
        @SerializedName("statusStr")
        private String statusStr;
        @SerializedName("supplierPackageId")
        private Integer supplierPackageId;
        @SerializedName("trafficSpeed")
        private Double trafficSpeed;
        /**
         * Stored as given; no field in this class is scaled or converted according to it.
         */
        @SerializedName("trafficUnit")
        private Integer trafficUnit;
        /**
         * Like every Integer field here, a JSON true or false under this key makes Gson throw
         * instead of mapping it to 1 or 0.
         */
        @SerializedName("trialPackage")
        private Integer trialPackage;
        @SerializedName("upgradeFlag")
        private Integer upgradeFlag;
        /**
         * Nothing here sums or compares useTraffic with useTrafficHis, useTrafficFirst or the
         * package amounts; any totals are left to callers.
         */
        @SerializedName("useTraffic")
        private Double useTraffic;
        @SerializedName("useTrafficF")
        private Double useTrafficF;
        @SerializedName("useTrafficFirst")
        private Double useTrafficFirst;
        @SerializedName("useTrafficHis")
        private Double useTrafficHis;
        @SerializedName("useTrafficHisF")
        private Double useTrafficHisF;
        /**
         * An Integer, unlike useVoiceHis: Gson accepts 2 or 2.0 here as 2, but 2.5 makes it throw,
         * failing the whole reply.
         */
        @SerializedName("useVoice")
        private Integer useVoice;
        /**
         * A Double, so 2.5 parses here without loss.
         */
        @SerializedName("useVoiceHis")
        private Double useVoiceHis;
        @SerializedName("validityDuration")
        private Integer validityDuration;
        @SerializedName("voiceSpeed")
        private Double voiceSpeed;

        public Integer getApnQuantity() {
            return apnQuantity;
        }

        public void setApnQuantity(Integer apnQuantity) {
            this.apnQuantity = apnQuantity;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public Integer getCardPackageId() {
            return cardPackageId;
        }

        public void setCardPackageId(Integer cardPackageId) {
            this.cardPackageId = cardPackageId;
        }

        public Integer getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(Integer cardStatus) {
            this.cardStatus = cardStatus;
        }

        /**
         * Returns the raw Integer; no mapping to a name happens in this class.
         */
        public Integer getCarrierOperator() {
            return carrierOperator;
        }

        public void setCarrierOperator(Integer carrierOperator) {
            this.carrierOperator = carrierOperator;
        }

        public String getControlInfo() {
            return controlInfo;
        }

        public void setControlInfo(String controlInfo) {
            this.controlInfo = controlInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public Integer getDisableAction() {
            return disableAction;
        }

        public void setDisableAction(Integer disableAction) {
            this.disableAction = disableAction;
        }

        public String getDisplayPackageName() {
            return displayPackageName;
        }

        public void setDisplayPackageName(String displayPackageName) {
            this.displayPackageName = displayPackageName;
        }

        /**
         * Returns the text as sent, with no trimming or format check.
         */
        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public Integer getLastOrgId() {
            return lastOrgId;
        }

        public void setLastOrgId(Integer lastOrgId) {
            this.lastOrgId = lastOrgId;
        }

        public Integer getMasterOrgId() {
            return masterOrgId;
        }

        public void setMasterOrgId(Integer masterOrgId) {
            this.masterOrgId = masterOrgId;
        }

        public Integer getNetworkGrade() {
            return networkGrade;
        }

        public void setNetworkGrade(Integer networkGrade) {
            this.networkGrade = networkGrade;
        }

        public String getNetworkGradeStr() {
            return networkGradeStr;
        }

        public void setNetworkGradeStr(String networkGradeStr) {
            this.networkGradeStr = networkGradeStr;
        }

        public String getPackageActiveTime() {
            return packageActiveTime;
        }

        /**
         * Accepts any string, including one that is not a valid time; no check runs here.
         */
        public void setPackageActiveTime(String packageActiveTime) {
            this.packageActiveTime = packageActiveTime;
        }

        public String getPackageDesc() {
            return packageDesc;
        }

        public void setPackageDesc(String packageDesc) {
            this.packageDesc = packageDesc;
        }

        public String getPackageEndTime() {
            return packageEndTime;
        }

        public void setPackageEndTime(String packageEndTime) {
            this.packageEndTime = packageEndTime;
        }

        public Integer getPackageGroupId() {
            return packageGroupId;
        }

        public void setPackageGroupId(Integer packageGroupId) {
            this.packageGroupId = packageGroupId;
        }

        public Integer getPackageId() {
            return packageId;
        }

        public void setPackageId(Integer packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageNo() {
            return packageNo;
        }

        public void setPackageNo(String packageNo) {
            this.packageNo = packageNo;
        }

        /**
         * Returns the boxed Double; compare with equals or unbox after a null check, and note that
         * Double.equals treats 0.0 and -0.0 as different.
         */
        public Double getPackageTraffic() {
            return packageTraffic;
        }

        public void setPackageTraffic(Double packageTraffic) {
            this.packageTraffic = packageTraffic;
        }

        public Double getPackageTrafficExt() {
            return packageTrafficExt;
        }

        public void setPackageTrafficExt(Double packageTrafficExt) {
            this.packageTrafficExt = packageTrafficExt;
        }

        public Double getPackageTrafficOut() {
            return packageTrafficOut;
        }

        public void setPackageTrafficOut(Double packageTrafficOut) {
            this.packageTrafficOut = packageTrafficOut;
        }

        public Double getPackageTrafficReal() {
            return packageTrafficReal;
        }

        public void setPackageTrafficReal(Double packageTrafficReal) {
            this.packageTrafficReal = packageTrafficReal;
        }

        public Integer getPackageType() {
            return packageType;
        }

        public void setPackageType(Integer packageType) {
            this.packageType = packageType;
        }

        public String getPackageTypeStr() {
            return packageTypeStr;
        }

        public void setPackageTypeStr(String packageTypeStr) {
            this.packageTypeStr = packageTypeStr;
        }

        public Double getPackageVoice() {
            return packageVoice;
        }

        public void setPackageVoice(Double packageVoice) {
            this.packageVoice = packageVoice;
        }

        public Double getPackageVoiceExt() {
            return packageVoiceExt;
        }

        public void setPackageVoiceExt(Double packageVoiceExt) {
            this.packageVoiceExt = packageVoiceExt;
        }

        public Double getPackageVoiceHas() {
            return packageVoiceHas;
        }

        public void setPackageVoiceHas(Double packageVoiceHas) {
            this.packageVoiceHas = packageVoiceHas;
        }

        public Double getPackageVoiceOut() {
            return packageVoiceOut;
        }

        public void setPackageVoiceOut(Double packageVoiceOut) {
            this.packageVoiceOut = packageVoiceOut;
        }

        public Double getPackageVoiceReal() {
            return packageVoiceReal;
        }

        public void setPackageVoiceReal(Double packageVoiceReal) {
            this.packageVoiceReal = packageVoiceReal;
        }

        public Integer getPresentOne() {
            return presentOne;
        }

        public void setPresentOne(Integer presentOne) {
            this.presentOne = presentOne;
        }

        public Integer getPresentOneTimes() {
            return presentOneTimes;
        }

        public void setPresentOneTimes(Integer presentOneTimes) {
            this.presentOneTimes = presentOneTimes;
        }

        public Integer getPrioritys() {
            return prioritys;
        }

        public void setPrioritys(Integer prioritys) {
            this.prioritys = prioritys;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Integer getRiskRuleGroupId() {
            return riskRuleGroupId;
        }

        public void setRiskRuleGroupId(Integer riskRuleGroupId) {
            this.riskRuleGroupId = riskRuleGroupId;
        }

        public Integer getSegmentNum() {
            return segmentNum;
        }

        public void setSegmentNum(Integer segmentNum) {
            this.segmentNum = segmentNum;
        }

        public Integer getSettlementMode() {
            return settlementMode;
        }

        public void setSettlementMode(Integer settlementMode) {
            this.settlementMode = settlementMode;
        }

        public String getSettlementModeStr() {
            return settlementModeStr;
        }

        public void setSettlementModeStr(String settlementModeStr) {
            this.settlementModeStr = settlementModeStr;
        }

        public Integer getShowTotalFlow() {
            return showTotalFlow;
        }

        public void setShowTotalFlow(Integer showTotalFlow) {
            this.showTotalFlow = showTotalFlow;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public Integer getSpeedRuleGroupId() {
            return speedRuleGroupId;
        }

        public void setSpeedRuleGroupId(Integer speedRuleGroupId) {
            this.speedRuleGroupId = speedRuleGroupId;
        }

        /**
         * May be null; a switch on this Integer unboxes it and throws NullPointerException when
         * the key was absent.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Returned as sent; it is not recomputed when setStatus changes the number.
         */
        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public Integer getSupplierPackageId() {
            return supplierPackageId;
        }

        public void setSupplierPackageId(Integer supplierPackageId) {
            this.supplierPackageId = supplierPackageId;
        }

        public Double getTrafficSpeed() {
            return trafficSpeed;
        }

        public void setTrafficSpeed(Double trafficSpeed) {
            this.trafficSpeed = trafficSpeed;
        }

        public Integer getTrafficUnit() {
            return trafficUnit;
        }

        public void setTrafficUnit(Integer trafficUnit) {
            this.trafficUnit = trafficUnit;
        }

        public Integer getTrialPackage() {
            return trialPackage;
        }

        /**
         * Accepts any Integer or null; nothing restricts the range.
         */
        public void setTrialPackage(Integer trialPackage) {
            this.trialPackage = trialPackage;
        }

        public Integer getUpgradeFlag() {
            return upgradeFlag;
        }

        public void setUpgradeFlag(Integer upgradeFlag) {
            this.upgradeFlag = upgradeFlag;
        }

        /**
         * Returns null rather than 0.0 when the key was absent, so an expression such as
         * getPackageTraffic() - getUseTraffic() throws NullPointerException unless both values are
         * checked first.
         */
        public Double getUseTraffic() {
            return useTraffic;
        }

        public void setUseTraffic(Double useTraffic) {
            this.useTraffic = useTraffic;
        }

        public Double getUseTrafficF() {
            return useTrafficF;
        }

        public void setUseTrafficF(Double useTrafficF) {
            this.useTrafficF = useTrafficF;
        }

        public Double getUseTrafficFirst() {
            return useTrafficFirst;
        }

        public void setUseTrafficFirst(Double useTrafficFirst) {
            this.useTrafficFirst = useTrafficFirst;
        }

        public Double getUseTrafficHis() {
            return useTrafficHis;
        }

        public void setUseTrafficHis(Double useTrafficHis) {
            this.useTrafficHis = useTrafficHis;
        }

        public Double getUseTrafficHisF() {
            return useTrafficHisF;
        }

        public void setUseTrafficHisF(Double useTrafficHisF) {
            this.useTrafficHisF = useTrafficHisF;
        }

        public Integer getUseVoice() {
            return useVoice;
        }

        public void setUseVoice(Integer useVoice) {
            this.useVoice = useVoice;
        }

        /**
         * Returns a Double while getUseVoice returns an Integer, so adding them needs both unboxed
         * and a null check on each.
         */
        public Double getUseVoiceHis() {
            return useVoiceHis;
        }

        public void setUseVoiceHis(Double useVoiceHis) {
            this.useVoiceHis = useVoiceHis;
        }

        /**
         * Returned as received; nothing here converts it to a date or adds it to
         * packageActiveTime.
         */
        public Integer getValidityDuration() {
            return validityDuration;
        }

        public void setValidityDuration(Integer validityDuration) {
            this.validityDuration = validityDuration;
        }

        public Double getVoiceSpeed() {
            return voiceSpeed;
        }

        /**
         * Passing null clears the value; with Gson's default settings a null field is left out
         * when this object is serialized back to JSON.
         */
        public void setVoiceSpeed(Double voiceSpeed) {
            this.voiceSpeed = voiceSpeed;
        }
    }
}
