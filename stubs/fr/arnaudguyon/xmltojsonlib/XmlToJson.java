// Stand-in for XmlToJson (fr.arnaudguyon.xmltojsonlib; no registry serves it): turns XML into
// JSON as the library does by default. An element becomes an object of its attributes and child
// elements (repeated children become an array) with its text under "content"; an element with
// text only becomes that text; values stay strings.
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /** The JSON text, or null when the XML could not be read. */
    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    private static Object readElement(XmlPullParser parser) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                put(object, name, readElement(parser));
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) return content;
        if (!content.isEmpty()) object.put("content", content);
        return object;
    }

    private static void put(JSONObject object, String name, Object value) throws JSONException {
        Object old = object.opt(name);
        if (old == null) {
            object.put(name, value);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).put(value);
        } else {
            object.put(name, new JSONArray().put(old).put(value));
        }
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                JSONObject root = new JSONObject();
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        put(root, parser.getName(), readElement(parser));
                    }
                }
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }
    }
}
