/*
 * Jackson model of a whole message: a XML_TOPSEE root whose MESSAGE_HEADER and MESSAGE_BODY
 * children bind to the header and body beans.
 */
package com.bravavio.ac18pro.util.protocol.jackson;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

@JacksonXmlRootElement(localName = "XML_TOPSEE")
public class TopseeMessage {
    @JacksonXmlProperty(localName = "MESSAGE_HEADER")
    public MessageHeader header;
    @JacksonXmlProperty(localName = "MESSAGE_BODY")
    public MessageBody body;
}
