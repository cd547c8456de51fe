package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Properties of an NVR (gateway) device: its ChannelList, one entry per channel camera. The JSON
 * keys are capitalized, as in ParseChannelListRsp.
 */
public class NvrMainPropertyBean {

    public static class DataDTO {

        public static class ChannelListDTO {
            private List<ValueDTO> value;

            public List<ValueDTO> getValue() {
                return value;
            }

            public static class ValueDTO {
                @SerializedName("ChannelNumber")
                private Integer channelNumber;
                // 0 no camera, 1 online, 2 offline
                @SerializedName("ChannelState")
                private Integer channelState;
                @SerializedName("DeviceName")
                private String deviceName;
                @SerializedName("ProductKey")
                private String productKey;
                // "WTD" and "ACP" are the private protocols the app talks to
                @SerializedName("Protocol")
                private String protocol;

                public Integer getChannelNumber() {
                    return channelNumber;
                }

                public Integer getChannelState() {
                    return channelState;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public String getProductKey() {
                    return productKey;
                }

                public String getProtocol() {
                    return protocol;
                }
            }
        }
    }
}
