/*
 * Binds the Day, Enable and Time attributes of the MaintainConfig body element, whose XML names
 * match the field names. A main method walks a parse, edit and re-serialise round trip through the
 * Jackson message model.
 */
package com.bravavio.ac18pro.util.protocol.jackson.bean;

import com.bravavio.ac18pro.util.protocol.jackson.TopseeMessage;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class MaintainConfig {
    @JacksonXmlProperty(isAttribute = true)
    public String Day;
    @JacksonXmlProperty(isAttribute = true)
    public String Enable;
    @JacksonXmlProperty(isAttribute = true)
    public String Time;

    public static void main(String[] args) {
        XmlMapper mapper = new XmlMapper();
        try {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<XML_TOPSEE>\n" +
                    "    <MESSAGE_HEADER Msg_type=\"SYSTEM_CONFIG_SET_MESSAGE\" Msg_code=\"228\" Msg_flag=\"0\" Msg_channel=\"0\"/>\n" +
                    "    <MESSAGE_BODY>\n" +
                    "        <MaintainConfig Enable=\"1\" Day=\"1\" Time=\"02:02:02\"/>\n" +
                    "    </MESSAGE_BODY>\n" +
                    "</XML_TOPSEE>";
            TopseeMessage topseeMessage = mapper.readValue(xml, TopseeMessage.class);
            // The body holds this element as a generic value; getNode converts it, giving null if
            // the body lacks it.
            MaintainConfig info = topseeMessage.body.getNode("MaintainConfig", MaintainConfig.class);
            String enable = info.Enable;
            info.Enable = "0";
            // Storing the edited bean under the same key replaces the parsed value, so the output
            // carries Enable="0".
            topseeMessage.body.addNode("MaintainConfig",info);
            mapper.writeValueAsString(topseeMessage);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
