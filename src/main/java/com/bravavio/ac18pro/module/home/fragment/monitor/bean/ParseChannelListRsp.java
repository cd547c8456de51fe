/*
 * Model that fastjson fills from a JSON object whose ChannelList array describes channels. Each
 * channel has a ChannelNumber, a ChannelState and a Protocol string.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ParseChannelListRsp {

    /**
     * The capitalized ChannelList key must match the JSON exactly as written in JSONField. If the
     * key is missing, the list stays null.
     */
    @JSONField(name = "ChannelList")
    private List<ChannelListDTO> channelList;

    public List<ChannelListDTO> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListDTO> channelList) {
        this.channelList = channelList;
    }

    /**
     * Static so the deserializer can create each element with its default constructor, one per
     * array entry.
     */
    public static class ChannelListDTO {
        @JSONField(name = "ChannelNumber")
        private Integer channelNumber;
        /**
         * Number and state are boxed Integers, so absent values arrive as null rather than 0;
         * check them before unboxing.
         */
        @JSONField(name = "ChannelState")
        private Integer channelState;
        @JSONField(name = "Protocol")
        private String protocol;

        public Integer getChannelNumber() {
            return channelNumber;
        }

        public Integer getChannelState() {
            return channelState;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setChannelNumber(Integer channelNumber) {
            this.channelNumber = channelNumber;
        }

        public void setChannelState(Integer channelState) {
            this.channelState = channelState;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }
    }
}
