/*
 * XPath expressions for any StreetLamp element and its mode attribute.
 */
package com.bravavio.ac18pro.util.protocol.dom4j;

public interface TopseeXPath {
    /**路灯节点*/
    String STREET_LAMP = "//StreetLamp";
    /**路灯模式属性*/
    String STREET_MODE = STREET_LAMP + "/@mode";
}
