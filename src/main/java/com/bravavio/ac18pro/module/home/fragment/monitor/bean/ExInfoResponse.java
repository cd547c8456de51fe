/*
 * Response model that fastjson fills from a JSON reply, matching keys by the JSONField names. The
 * top level has a code, a message, a success flag and a data object. Data holds a list of devices,
 * each with a deviceId, one CsInfoDTO and a list of IccidsDTO records, and each record may nest a
 * ThirdDataDTO. Readers walk getData, then getDevices, then getCsInfo or getIccids on each device.
 * Any level is null when the reply omits it, so every step needs a null check.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ExInfoResponse {

    /**
     * Boxed Integer rather than int, so a reply with no code key gives null instead of 0.
     */
    @JSONField(name = "code")
    private Integer code;
    /**
     * Null when the reply has no data key or sends null for it; check before calling getDevices.
     */
    @JSONField(name = "data")
    private DataDTO data;
    @JSONField(name = "message")
    private String message;
    /**
     * Nullable Boolean, so test it as Boolean.TRUE.equals(getSuccess()). Assigning a null Boolean
     * to a boolean throws a NullPointerException.
     */
    @JSONField(name = "success")
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Declared static so it can be built with its default constructor and no outer ExInfoResponse
     * instance, as JSON deserialization requires.
     */
    public static class DataDTO {
        /**
         * Follows the order of the JSON array. An empty array gives an empty list, while a missing
         * key gives null.
         */
        @JSONField(name = "devices")
        private List<DevicesDTO> devices;

        public List<DevicesDTO> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesDTO> devices) {
            this.devices = devices;
        }

        /**
         * One entry per element of the devices array. Here deviceId is the only identifier; the
         * iotId sits one level down inside csInfo.
         */
        public static class DevicesDTO {
            /**
             * A single object, not a list, so each device carries at most one csInfo; null when
             * the key is absent.
             */
            @JSONField(name = "csInfo")
            private CsInfoDTO csInfo;
            @JSONField(name = "deviceId")
            private String deviceId;
            /**
             * Zero or more records for this device. A reader that loops over it should treat null
             * the same as an empty list.
             */
            @JSONField(name = "iccids")
            private List<IccidsDTO> iccids;

            public CsInfoDTO getCsInfo() {
                return csInfo;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public List<IccidsDTO> getIccids() {
                return iccids;
            }

            public void setCsInfo(CsInfoDTO csInfo) {
                this.csInfo = csInfo;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setIccids(List<IccidsDTO> iccids) {
                this.iccids = iccids;
            }

            /**
             * Flat fields copied from the csInfo object. csKind and csType are free strings, not
             * enums, so any value in the reply is accepted as is.
             */
            public static class CsInfoDTO {
                @JSONField(name = "csKind")
                private String csKind;
                @JSONField(name = "csType")
                private String csType;
                @JSONField(name = "iotId")
                private String iotId;
                /**
                 * The counts are boxed Integers, so an absent count reads as null. For example,
                 * int n = getPackageCount() throws when packageCount was missing, so check for
                 * null first.
                 */
                @JSONField(name = "packageCount")
                private Integer packageCount;
                /**
                 * The Boolean status stays null when the key is missing; unbox it only after a
                 * null check.
                 */
                @JSONField(name = "status")
                private Boolean status;
                @JSONField(name = "trialCount")
                private Integer trialCount;

                public String getCsKind() {
                    return csKind;
                }

                public String getCsType() {
                    return csType;
                }

                public String getIotId() {
                    return iotId;
                }

                public Integer getPackageCount() {
                    return packageCount;
                }

                public Boolean getStatus() {
                    return status;
                }

                public Integer getTrialCount() {
                    return trialCount;
                }

                public void setCsKind(String csKind) {
                    this.csKind = csKind;
                }

                public void setCsType(String csType) {
                    this.csType = csType;
                }

                public void setIotId(String iotId) {
                    this.iotId = iotId;
                }

                public void setPackageCount(Integer packageCount) {
                    this.packageCount = packageCount;
                }

                public void setStatus(Boolean status) {
                    this.status = status;
                }

                public void setTrialCount(Integer trialCount) {
                    this.trialCount = trialCount;
                }
            }

            /**
             * One record under a device's iccids array. Besides its own iccid it holds a mainIccid
             * string, and the class keeps the two as independent fields without comparing or
             * linking them.
             */
            public static class IccidsDTO {
                /**
                 * almostExpired, expiryDateVisible, surplusVisible and unusedPackage are Integers,
                 * not Booleans. A JSON number such as 0 or 1 is stored unchanged, and deciding
                 * what each value means is left to the code that reads it.
                 */
                @JSONField(name = "almostExpired")
                private Integer almostExpired;
                /**
                 * A single string rather than a list, so splitting out several kinds, if the reply
                 * packs them together, is up to the reader.
                 */
                @JSONField(name = "clientKinds")
                private String clientKinds;
                @JSONField(name = "expiryDateVisible")
                private Integer expiryDateVisible;
                @JSONField(name = "iccid")
                private String iccid;
                /**
                 * Nullable Boolean held apart from thirdData. The bean does not tie the two
                 * together, so a reader must check each one on its own.
                 */
                @JSONField(name = "isThird")
                private Boolean isThird;
                @JSONField(name = "mainIccid")
                private String mainIccid;
                /**
                 * Stored exactly as the number arrives; this class fixes no unit for it and does
                 * no conversion.
                 */
                @JSONField(name = "onlineMonitoringTime")
                private Integer onlineMonitoringTime;
                @JSONField(name = "operator")
                private String operator;
                @JSONField(name = "provider")
                private String provider;
                @JSONField(name = "surplusVisible")
                private Integer surplusVisible;
                /**
                 * Nested object that is null when the record has no thirdData key, so guard before
                 * reading path or type.
                 */
                @JSONField(name = "thirdData")
                private ThirdDataDTO thirdData;
                @JSONField(name = "unusedPackage")
                private Integer unusedPackage;

                public Integer getAlmostExpired() {
                    return almostExpired;
                }

                public String getClientKinds() {
                    return clientKinds;
                }

                public Integer getExpiryDateVisible() {
                    return expiryDateVisible;
                }

                public String getIccid() {
                    return iccid;
                }

                public Boolean getIsThird() {
                    return isThird;
                }

                public String getMainIccid() {
                    return mainIccid;
                }

                public Integer getOnlineMonitoringTime() {
                    return onlineMonitoringTime;
                }

                public String getOperator() {
                    return operator;
                }

                public String getProvider() {
                    return provider;
                }

                public Integer getSurplusVisible() {
                    return surplusVisible;
                }

                public ThirdDataDTO getThirdData() {
                    return thirdData;
                }

                public Integer getUnusedPackage() {
                    return unusedPackage;
                }

                public void setAlmostExpired(Integer almostExpired) {
                    this.almostExpired = almostExpired;
                }

                public void setClientKinds(String clientKinds) {
                    this.clientKinds = clientKinds;
                }

                public void setExpiryDateVisible(Integer expiryDateVisible) {
                    this.expiryDateVisible = expiryDateVisible;
                }

                public void setIccid(String iccid) {
                    this.iccid = iccid;
                }

                public void setIsThird(Boolean isThird) {
                    this.isThird = isThird;
                }

                public void setMainIccid(String mainIccid) {
                    this.mainIccid = mainIccid;
                }

                public void setOnlineMonitoringTime(Integer onlineMonitoringTime) {
                    this.onlineMonitoringTime = onlineMonitoringTime;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                }

                public void setProvider(String provider) {
                    this.provider = provider;
                }

                public void setSurplusVisible(Integer surplusVisible) {
                    this.surplusVisible = surplusVisible;
                }

                public void setThirdData(ThirdDataDTO thirdData) {
                    this.thirdData = thirdData;
                }

                public void setUnusedPackage(Integer unusedPackage) {
                    this.unusedPackage = unusedPackage;
                }

                /**
                 * Four strings copied as is from the thirdData object. path, redirectPath and
                 * payDomain stay separate, and nothing here joins them into one address.
                 */
                public static class ThirdDataDTO {
                    @JSONField(name = "path")
                    private String path;
                    @JSONField(name = "payDomain")
                    private String payDomain;
                    @JSONField(name = "redirectPath")
                    private String redirectPath;
                    /**
                     * A free string, not an enum, so any value the reply sends is accepted without
                     * checking.
                     */
                    @JSONField(name = "type")
                    private String type;

                    public String getPath() {
                        return path;
                    }

                    public String getPayDomain() {
                        return payDomain;
                    }

                    public String getRedirectPath() {
                        return redirectPath;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public void setPayDomain(String payDomain) {
                        this.payDomain = payDomain;
                    }

                    public void setRedirectPath(String redirectPath) {
                        this.redirectPath = redirectPath;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
