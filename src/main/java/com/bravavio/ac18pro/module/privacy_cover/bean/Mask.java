/*
 * Maps an XML mask element onto Java fields through Jackson XML annotations: a MainStream and a
 * SubStream child element, each read into a Stream object whose attributes describe up to four
 * rectangles by position, width and height. The XML names come from localName, so Java field names
 * can change freely, but the localName strings must match the XML exactly. An absent child element
 * leaves its field null, and an absent attribute leaves its int at 0.
 */
package com.bravavio.ac18pro.module.privacy_cover.bean;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class Mask {
    @JacksonXmlProperty(localName = "MainStream")
    public Stream mainStream;

    @JacksonXmlProperty(localName = "SubStream")
    public Stream subStream;

    /**
     * Each area is four ints in a fixed attribute pattern, AreaNPosX, AreaNPosY, AreaNWidth and
     * AreaNHeight for N from 1 to 4, so a fifth area would need four more fields here.
     */
    public static class Stream {
        @JacksonXmlProperty(isAttribute = true, localName = "Area1PosX")
        public int area1PosX;

        @JacksonXmlProperty(isAttribute = true, localName = "Area1PosY")
        public int area1PosY;

        @JacksonXmlProperty(isAttribute = true, localName = "Area1Width")
        public int area1Width;

        @JacksonXmlProperty(isAttribute = true, localName = "Area1Height")
        public int area1Height;

        @JacksonXmlProperty(isAttribute = true, localName = "Area2PosX")
        public int area2PosX;

        @JacksonXmlProperty(isAttribute = true, localName = "Area2PosY")
        public int area2PosY;

        @JacksonXmlProperty(isAttribute = true, localName = "Area2Width")
        public int area2Width;

        @JacksonXmlProperty(isAttribute = true, localName = "Area2Height")
        public int area2Height;

        @JacksonXmlProperty(isAttribute = true, localName = "Area3PosX")
        public int area3PosX;

        @JacksonXmlProperty(isAttribute = true, localName = "Area3PosY")
        public int area3PosY;

        @JacksonXmlProperty(isAttribute = true, localName = "Area3Width")
        public int area3Width;

        @JacksonXmlProperty(isAttribute = true, localName = "Area3Height")
        public int area3Height;

        @JacksonXmlProperty(isAttribute = true, localName = "Area4PosX")
        public int area4PosX;

        @JacksonXmlProperty(isAttribute = true, localName = "Area4PosY")
        public int area4PosY;

        @JacksonXmlProperty(isAttribute = true, localName = "Area4Width")
        public int area4Width;

        @JacksonXmlProperty(isAttribute = true, localName = "Area4Height")
        public int area4Height;
    }
}
