/*
 * Element names for the root, header and body of each XML message.
 */
package com.bravavio.ac18pro.util.protocol.dom4j;

public interface TopseeProtocolConst {
    /**根节点*/
    String ROOT = "XML_TOPSEE";
    /**头节点*/
    String HEADER = "MESSAGE_HEADER";
    /**体节点*/
    String BODY = "MESSAGE_BODY";
}
