/*
 * Holds the four attributes of the message header element, each mapped by its protocol attribute
 * name to a string field.
 */
package com.bravavio.ac18pro.util.protocol.jackson;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class MessageHeader {
    @JacksonXmlProperty(isAttribute = true, localName = "Msg_type")
    public String msgType;
    @JacksonXmlProperty(isAttribute = true, localName = "Msg_code")
    public String msgCode;
    @JacksonXmlProperty(isAttribute = true, localName = "Msg_flag")
    public String msgFlag;
    @JacksonXmlProperty(isAttribute = true, localName = "Msg_channel")
    public String msgChannel;
}
