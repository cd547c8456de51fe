package com.bravavio.ac18pro.module.playback_player.bean;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The days of a month that have recordings, answered to a SearchMode="10" request, one page at
 * a time: {@code <RESPONSE_PARAM SearchMode="10" Page="0" PageTotal="2">} holding
 * {@code <DATE UtcTime="1767571200" DateStr="2026-01-05"/>} items (UTC in seconds), the form
 * that NetSDK_RecordList reads.
 */
public class RecordDateResponse {

    public int page;
    public int pageTotal;
    public ArrayList<RecordDate> dateList = new ArrayList<>();

    public static class RecordDate {
        public String dateStr;
        public long utcTime;
    }

    /** Returns null when the text is no XML. */
    public static RecordDateResponse fromXml(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            RecordDateResponse response = new RecordDateResponse();
            response.page = toInt(root.getAttribute("Page"));
            response.pageTotal = toInt(root.getAttribute("PageTotal"));
            NodeList items = root.getElementsByTagName("DATE");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                RecordDate date = new RecordDate();
                date.dateStr = item.getAttribute("DateStr");
                date.utcTime = Long.parseLong(item.getAttribute("UtcTime").trim());
                response.dateList.add(date);
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    private static int toInt(String value) {
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }
}
