/*
 * Holds a camera's video settings as strings and converts them to and from XML with XStream. The
 * settings cover image capture, per-stream encoding, on-screen overlays and privacy mask areas.
 * fromXML and toXMLString register MediaVideoConfigConverter on the inherited mXStream under the
 * root alias Video, and that converter walks the child elements by name. The three get…XMLString
 * methods instead serialize one part on its own through a smaller converter, and each method
 * registers its converter and alias again on every call. Titles travel as hex strings of GBK bytes
 * through decodeTitle and encodeTitle, and clone copies every nested part so a copy can be edited
 * on its own.
 */
package ipc.android.sdk.com;


import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import ipc.android.sdk.Util.BytesHexStrTranslate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Root settings object; its four parts are created with it, so unmarshal can fill a new instance's
 * fields in place.
 */
public class NetSDK_Media_Video_Config extends AbstractDataSerialBase implements Cloneable {
   
    public Capture capture = new Capture();
    public Encode encode = new Encode();
    public Overlay overlay = new Overlay();

    public Mask mask = new Mask();

    /**
     * Converts a whole Video element. It is an inner class, so it needs an enclosing instance to
     * be created, and canConvert uses equals, so it matches exactly this class and not a subclass.
     */
    public class MediaVideoConfigConverter implements Converter {
        @Override
        public boolean canConvert(Class type) {
            return type.equals(NetSDK_Media_Video_Config.class);
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            // The parsed values go into a fresh object, and the instance that registered this
            // converter is not written to here.
            NetSDK_Media_Video_Config object = new NetSDK_Media_Video_Config();
            
            // Returns null when the reader is not on an element named Video, and that null becomes
            // the result of mXStream.fromXML.
            if (!reader.getNodeName().equals("Video")) {
                return null;
            } else {
                // Each child is entered with moveDown and left by the moveUp at the end of this
                // loop. Every nested loop below pairs its own moveDown and moveUp, so the reader
                // is back on this child when the outer moveUp runs.
                while (reader.hasMoreChildren()) {
                    reader.moveDown();
                    if (reader.getNodeName().equals("Capture")) {
                        // XStream's getAttribute returns null for an absent attribute, so a
                        // missing Capture attribute replaces its empty-string default with null.
                        // marshal later skips the null ones only from IrcutOpenLedDelay onward.
                        object.capture.Brightness = reader.getAttribute("Brightness");
                        object.capture.Contrast = reader.getAttribute("Contrast");
                        object.capture.Saturation = reader.getAttribute("Saturation");
                        object.capture.Sharpness = reader.getAttribute("Sharpness");
                        object.capture.HFlip = reader.getAttribute("HFlip");
                        object.capture.VFlip = reader.getAttribute("VFlip");
                        // The XML name forct_antiflicker differs from the field name, and marshal
                        // writes the same XML name back.
                        object.capture.ForctAntiflicker = reader.getAttribute("forct_antiflicker");
                        object.capture.IrcutMode = reader.getAttribute("IrcutMode");
                        object.capture.IrcutKeepColor = reader.getAttribute("IrcutKeepColor");
                        object.capture.IrcutSensitivity = reader.getAttribute("IrcutSensitivity");

                        object.capture.IrcutOpenLedDelay = reader.getAttribute("IrcutOpenLedDelay");

                        object.capture.IrcutNightStartTime = reader.getAttribute("IrcutNightStartTime");
                        object.capture.IrcutNightEndTime = reader.getAttribute("IrcutNightEndTime");

                        // Only led_mode is guarded. An absent attribute keeps its current value,
                        // which is the empty default or a value already set by a LightConfig
                        // element read earlier, instead of turning it into null.
                        if (reader.getAttribute("led_mode") != null) {
                            object.capture.led_mode = reader.getAttribute("led_mode");
                        }

                        object.capture.ispadvmode = reader.getAttribute("ispadvmode");
                        object.capture.led_brightness_mode = reader.getAttribute("led_brightness_mode");
                        object.capture.led_brightness_value = reader.getAttribute("led_brightness_value");
                        object.capture.led_brightness_alarm = reader.getAttribute("led_brightness_alarm");
                        object.capture.light_off_sensitivity = reader.getAttribute("light_off_sensitivity");

                        for (int i = 0; i < reader.getAttributeCount(); ++i) {
                            String name = reader.getAttributeName(i);
                            String val = reader.getAttribute(i);
                        }
                    } else if (reader.getNodeName().equals("LightConfig")) { //LightConfig节点的LightMode转换为led_mode
                        try {
                            // Mapping: LightMode 0 gives led_mode "2" (LED_INFRAED_THEN_WHITE), 1
                            // gives "0" (LED_PURE_INFRAED), and any other number, e.g. 5, gives
                            // "1" (LED_PURE_WHITE). A missing or non-numeric LightMode makes
                            // parseInt throw NumberFormatException.
                            int nLightStat = Integer.parseInt(reader.getAttribute("LightMode"));
                            if (0 == nLightStat) {
                                object.capture.led_mode = String.valueOf(Capture.LED_INFRAED_THEN_WHITE);
                            } else if (1 == nLightStat) {
                                object.capture.led_mode = String.valueOf(Capture.LED_PURE_INFRAED);
                            } else {
                                object.capture.led_mode = String.valueOf(Capture.LED_PURE_WHITE);
                            }
                        } catch (Exception e) {
                            // The exception is only logged, so led_mode keeps whatever value it
                            // had and parsing continues with the next child.
                            e.printStackTrace();
                        }
                    }
                    
                    // These are separate ifs rather than part of the chain above, but the names
                    // they test all differ, so at most one branch acts on any one child.
                    if (reader.getNodeName().equals("Encode")) {
                        while (reader.hasMoreChildren()) {
                            reader.moveDown();
                            // Only EncodeConfig children are read. Any other child is entered and
                            // left with no effect.
                            if ("EncodeConfig".equals(reader.getNodeName())) {
                                EncodeConfig encode = new EncodeConfig();
                                encode.Stream = reader.getAttribute("Stream");
                                encode.Resolution = reader.getAttribute("Resolution");
                                encode.EncodeFormat = reader.getAttribute("EncodeFormat");
                                encode.BitRateControl = reader.getAttribute("BitRateControl");
                                encode.Initquant = reader.getAttribute("Initquant");
                                encode.BitRate = reader.getAttribute("BitRate");
                                encode.BitRateQuality = reader.getAttribute("BitRateQuality");

                                // A missing BitRateQuality becomes "-1" instead of null, so unlike
                                // its sibling fields it is never null after parsing.
                                if (encode.BitRateQuality == null) {
                                    encode.BitRateQuality = "-1";
                                }

                                encode.FrameRate = reader.getAttribute("FrameRate");

                                // Each element appends a new entry, so the list keeps the XML
                                // order. Parsing into a fresh object means the list starts empty
                                // and is not merged with earlier values.
                                object.encode.EncodeList.add(encode);
                            }
                            reader.moveUp();
                        }
                    }
                    // Enable and Transparency sit on the Overlay element itself. Its TimeOverlay
                    // and TitleOverlay children fill the nested objects, and a repeated child
                    // overwrites the earlier one.
                    if (reader.getNodeName().equals("Overlay")) {
                        object.overlay.Enable = reader.getAttribute("Enable");
                        object.overlay.Transparency = reader.getAttribute("Transparency");
                        while (reader.hasMoreChildren()) {
                            reader.moveDown();
                            if ("TimeOverlay".equals(reader.getNodeName())) {
                                object.overlay.timeOverlay.PosX = reader.getAttribute("PosX");
                                object.overlay.timeOverlay.PosY = reader.getAttribute("PosY");
                                object.overlay.timeOverlay.Format = reader.getAttribute("Format");
                            } else if ("TitleOverlay".equals(reader.getNodeName())) {
                                object.overlay.titleOverlay.PosX = reader.getAttribute("PosX");
                                object.overlay.titleOverlay.PosY = reader.getAttribute("PosY");

                                // Title carries GBK bytes written as hex; for example, decodeTitle
                                // turns "4142" into "AB".
                                String title = decodeTitle(reader.getAttribute("Title"));
                                object.overlay.titleOverlay.Title = title;
                                // The TitleUtf8 attribute goes through
                                // BytesHexStrTranslate.toBytes, and the bytes are decoded with the
                                // platform default charset. This mirrors marshal, which encodes
                                // the field with bytesToHexFun1 over getBytes().
                                object.overlay.titleOverlay.TitleUtf8 =  new String(BytesHexStrTranslate.toBytes(reader.getAttribute("TitleUtf8")));
                            }
                            reader.moveUp();
                        }
                    }
                    // Mask holds a MainStream and a SubStream child, each with four areas given as
                    // X, Y, width and height. Any attribute left out becomes null.
                    if ("Mask".equals(reader.getNodeName())) {
                        while (reader.hasMoreChildren()) {
                            reader.moveDown();

                            if ("MainStream".equals(reader.getNodeName())) {
                                object.mask.mainStream.Area1PosX = reader.getAttribute("Area1PosX");
                                object.mask.mainStream.Area1PosY = reader.getAttribute("Area1PosY");
                                object.mask.mainStream.Area1Width = reader.getAttribute("Area1Width");
                                object.mask.mainStream.Area1Height = reader.getAttribute("Area1Height");

                                object.mask.mainStream.Area2PosX = reader.getAttribute("Area2PosX");
                                object.mask.mainStream.Area2PosY = reader.getAttribute("Area2PosY");
                                object.mask.mainStream.Area2Width = reader.getAttribute("Area2Width");
                                object.mask.mainStream.Area2Height = reader.getAttribute("Area2Height");

                                object.mask.mainStream.Area3PosX = reader.getAttribute("Area3PosX");
                                object.mask.mainStream.Area3PosY = reader.getAttribute("Area3PosY");
                                object.mask.mainStream.Area3Width = reader.getAttribute("Area3Width");
                                object.mask.mainStream.Area3Height = reader.getAttribute("Area3Height");

                                object.mask.mainStream.Area4PosX = reader.getAttribute("Area4PosX");
                                object.mask.mainStream.Area4PosY = reader.getAttribute("Area4PosY");
                                object.mask.mainStream.Area4Width = reader.getAttribute("Area4Width");
                                object.mask.mainStream.Area4Height = reader.getAttribute("Area4Height");
                            } else if ("SubStream".equals(reader.getNodeName())) {
                                object.mask.subStream.Area1PosX = reader.getAttribute("Area1PosX");
                                object.mask.subStream.Area1PosY = reader.getAttribute("Area1PosY");
                                object.mask.subStream.Area1Width = reader.getAttribute("Area1Width");
                                object.mask.subStream.Area1Height = reader.getAttribute("Area1Height");

                                object.mask.subStream.Area2PosX = reader.getAttribute("Area2PosX");
                                object.mask.subStream.Area2PosY = reader.getAttribute("Area2PosY");
                                object.mask.subStream.Area2Width = reader.getAttribute("Area2Width");
                                object.mask.subStream.Area2Height = reader.getAttribute("Area2Height");

                                object.mask.subStream.Area3PosX = reader.getAttribute("Area3PosX");
                                object.mask.subStream.Area3PosY = reader.getAttribute("Area3PosY");
                                object.mask.subStream.Area3Width = reader.getAttribute("Area3Width");
                                object.mask.subStream.Area3Height = reader.getAttribute("Area3Height");

                                object.mask.subStream.Area4PosX = reader.getAttribute("Area4PosX");
                                object.mask.subStream.Area4PosY = reader.getAttribute("Area4PosY");
                                object.mask.subStream.Area4Width = reader.getAttribute("Area4Width");
                                object.mask.subStream.Area4Height = reader.getAttribute("Area4Height");
                            }
                            reader.moveUp();
                        }
                    }
                    // Leaves the current child so that hasMoreChildren looks at the next sibling
                    // under Video.
                    reader.moveUp();
                }
            }
            return object;
        }


        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            // XStream has already opened the Video element from the alias, so this writes only the
            // children Capture, Encode and Overlay, in that order. The cast throws
            // ClassCastException for any other source type.
            NetSDK_Media_Video_Config object = (NetSDK_Media_Video_Config)source;

            writer.startNode("Capture");
            writer.addAttribute("Brightness", object.capture.Brightness);
            writer.addAttribute("Contrast", object.capture.Contrast);
            writer.addAttribute("Saturation", object.capture.Saturation);
            writer.addAttribute("Sharpness", object.capture.Sharpness);
            writer.addAttribute("HFlip", object.capture.HFlip);
            writer.addAttribute("VFlip", object.capture.VFlip);
            writer.addAttribute("forct_antiflicker", object.capture.ForctAntiflicker);

            // The try keeps the Capture node balanced: an exception from any attribute below is
            // logged and the endNode after it still runs, though attributes after the failing one
            // are dropped. From IrcutOpenLedDelay on, an attribute is written only when its field
            // is not null.
            try {
                writer.addAttribute("IrcutMode", object.capture.IrcutMode);
                writer.addAttribute("IrcutKeepColor", object.capture.IrcutKeepColor);
                writer.addAttribute("IrcutSensitivity", object.capture.IrcutSensitivity);

                if (object.capture.IrcutOpenLedDelay != null) {
                    writer.addAttribute("IrcutOpenLedDelay", object.capture.IrcutOpenLedDelay);
                }

                if (object.capture.IrcutNightStartTime != null) {
                    writer.addAttribute("IrcutNightStartTime", object.capture.IrcutNightStartTime);
                }
                if (object.capture.IrcutNightEndTime != null) {
                    writer.addAttribute("IrcutNightEndTime", object.capture.IrcutNightEndTime);
                }
                if (object.capture.led_mode != null) {
                    writer.addAttribute("led_mode", object.capture.led_mode);
                }

                if (object.capture.ispadvmode != null) {
                    writer.addAttribute("ispadvmode", object.capture.ispadvmode);
                }
                if (object.capture.led_brightness_mode != null) {
                    writer.addAttribute("led_brightness_mode", object.capture.led_brightness_mode);
                }
                if (object.capture.led_brightness_value != null) {
                    writer.addAttribute("led_brightness_value", object.capture.led_brightness_value);
                }
                if (object.capture.led_brightness_alarm != null) {
                    writer.addAttribute("led_brightness_alarm", object.capture.led_brightness_alarm);
                }
                if (object.capture.light_off_sensitivity != null) {
                    writer.addAttribute("light_off_sensitivity", object.capture.light_off_sensitivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            writer.endNode();

            writer.startNode("Encode");
            // encode here, and overlay further down, are the enclosing instance's fields.
            // toXMLString registers this converter from the same object it passes to toXML, so on
            // that path they match source.
            Iterator iterator = encode.EncodeList.iterator();
            while (iterator.hasNext()) {
                // Each list entry becomes one EncodeConfig child, with BitRateQuality written
                // before FrameRate.
                EncodeConfig encode = (EncodeConfig) iterator.next();
                writer.startNode("EncodeConfig");
                writer.addAttribute("Stream", encode.Stream);
                writer.addAttribute("Resolution", encode.Resolution);
                writer.addAttribute("EncodeFormat", encode.EncodeFormat);
                writer.addAttribute("BitRateControl", encode.BitRateControl);
                writer.addAttribute("Initquant", encode.Initquant);
                writer.addAttribute("BitRate", encode.BitRate);
                writer.addAttribute("BitRateQuality", encode.BitRateQuality);
                writer.addAttribute("FrameRate", encode.FrameRate);

                writer.endNode();
            }
            writer.endNode();

            // Enable and Transparency go on the Overlay element itself, before its two children
            // are opened.
            writer.startNode("Overlay");
            writer.addAttribute("Enable", overlay.Enable);
            writer.addAttribute("Transparency", overlay.Transparency);

            writer.startNode("TimeOverlay");
            writer.addAttribute("PosX", overlay.timeOverlay.PosX);
            writer.addAttribute("PosY", overlay.timeOverlay.PosY);
            writer.addAttribute("Format", overlay.timeOverlay.Format);

            writer.endNode();

            // The TitleOverlay attributes sit in a try, so a failure in encodeTitle or on a null
            // TitleUtf8 is logged. Both endNode calls below still close TitleOverlay and Overlay.
            writer.startNode("TitleOverlay");

            try {
                writer.addAttribute("PosX", overlay.titleOverlay.PosX);
                writer.addAttribute("PosY", overlay.titleOverlay.PosY);
                // encodeTitle turns "AB" into "4142", the reverse of decodeTitle.
                writer.addAttribute("Title", encodeTitle(overlay.titleOverlay.Title));
                writer.addAttribute("TitleUtf8", BytesHexStrTranslate.bytesToHexFun1(overlay.titleOverlay.TitleUtf8.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            writer.endNode();

            writer.endNode();
        }

    }

    /**
     * Serializes a lone Capture as attributes on its root element, which getCaptureXMLString names
     * Capture. unmarshal returns null, so this converter is used only for writing.
     */
    public class CaptureConverter implements Converter {
        @Override
        public boolean canConvert(Class type) {
            return type.equals(Capture.class);
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            return null;
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            // Uses the same attributes and null rules as the Capture part of the full marshal,
            // including the try that logs a failure and skips the attributes after it. No child
            // nodes are written.
            Capture object = (Capture)source;
            writer.addAttribute("Brightness", object.Brightness);
            writer.addAttribute("Contrast", object.Contrast);
            writer.addAttribute("Saturation", object.Saturation);
            writer.addAttribute("Sharpness", object.Sharpness);
            writer.addAttribute("HFlip", object.HFlip);
            writer.addAttribute("VFlip", object.VFlip);
            writer.addAttribute("forct_antiflicker", object.ForctAntiflicker);

            try {
                writer.addAttribute("IrcutMode", object.IrcutMode);
                writer.addAttribute("IrcutKeepColor", object.IrcutKeepColor);
                writer.addAttribute("IrcutSensitivity", object.IrcutSensitivity);

                if (object.IrcutOpenLedDelay != null) {
                    writer.addAttribute("IrcutOpenLedDelay", object.IrcutOpenLedDelay);
                }

                if (object.IrcutNightStartTime != null) {
                    writer.addAttribute("IrcutNightStartTime", object.IrcutNightStartTime);
                }
                if (object.IrcutNightEndTime != null) {
                    writer.addAttribute("IrcutNightEndTime", object.IrcutNightEndTime);
                }
                if (object.led_mode != null) {
                    writer.addAttribute("led_mode", object.led_mode);
                }

                if (object.ispadvmode != null) {
                    writer.addAttribute("ispadvmode", object.ispadvmode);
                }
                if (object.led_brightness_mode != null) {
                    writer.addAttribute("led_brightness_mode", object.led_brightness_mode);
                }
                if (object.led_brightness_value != null) {
                    writer.addAttribute("led_brightness_value", object.led_brightness_value);
                }
                if (object.led_brightness_alarm != null) {
                    writer.addAttribute("led_brightness_alarm", object.led_brightness_alarm);
                }
                if (object.light_off_sensitivity != null) {
                    writer.addAttribute("light_off_sensitivity", object.light_off_sensitivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes a lone Encode for getEncodeXMLString: one EncodeConfig child per list entry under the
     * Encode root. unmarshal returns null.
     */
    public class EncodeConverter implements Converter {
        @Override
        public boolean canConvert(Class type) {
            return type.equals(Encode.class);
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            return null;
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            Encode object = (Encode)source;
            Iterator iterator = object.EncodeList.iterator();
            while (iterator.hasNext()) {
                EncodeConfig encode = (EncodeConfig) iterator.next();
                writer.startNode("EncodeConfig");
                writer.addAttribute("Stream", encode.Stream);
                writer.addAttribute("Resolution", encode.Resolution);
                writer.addAttribute("EncodeFormat", encode.EncodeFormat);
                writer.addAttribute("BitRateControl", encode.BitRateControl);
                writer.addAttribute("Initquant", encode.Initquant);
                writer.addAttribute("BitRate", encode.BitRate);
                // Here FrameRate comes before BitRateQuality; unmarshal reads attributes by name,
                // so their order does not affect parsing.
                writer.addAttribute("FrameRate", encode.FrameRate);
                writer.addAttribute("BitRateQuality", encode.BitRateQuality);
                writer.endNode();
            }
        }

    }
    
    /**
     * Writes a lone Overlay for getOverlayXMLString. There is no try here, so a null Title or
     * TitleUtf8 lets the NullPointerException from getBytes propagate out of toXML.
     */
    public class OverlayConverter implements Converter {
        @Override
        public boolean canConvert(Class type) {
            return type.equals(Overlay.class);
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            return null;
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            Overlay object = (Overlay)source;
            writer.addAttribute("Enable", object.Enable);
            writer.addAttribute("Transparency", object.Transparency);

            writer.startNode("TimeOverlay");
            writer.addAttribute("PosX", object.timeOverlay.PosX);
            writer.addAttribute("PosY", object.timeOverlay.PosY);
            writer.addAttribute("Format", object.timeOverlay.Format);
            writer.endNode();

            writer.startNode("TitleOverlay");
            writer.addAttribute("PosX", object.titleOverlay.PosX);
            writer.addAttribute("PosY", object.titleOverlay.PosY);
            writer.addAttribute("Title",  encodeTitle(object.titleOverlay.Title));
            writer.addAttribute("TitleUtf8", BytesHexStrTranslate.bytesToHexFun1(object.titleOverlay.TitleUtf8.getBytes()));
            writer.endNode();
        }

    }
    
    /**
     * Deep copy: super.clone copies the references, then each of the four parts is replaced by its
     * own clone, so changes to the copy do not reach the original. Returns null if
     * CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        NetSDK_Media_Video_Config config = null;
        try {
            config = (NetSDK_Media_Video_Config)super.clone();

            config.capture = (Capture)capture.clone();
            config.encode = (Encode)encode.clone();
            config.overlay = (Overlay)overlay.clone();
            config.mask = (Mask)mask.clone();
            return config;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a Video document into a new object, or returns null when the inherited mXStream or
     * xmlStr is null.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public Object fromXML(String xmlStr) {
        if (mXStream != null && xmlStr != null) {
            // Registered on every call, so a converter bound to this instance and the Video alias
            // are in place before parsing starts.
            mXStream.registerConverter(new MediaVideoConfigConverter());
            mXStream.alias("Video", NetSDK_Media_Video_Config.class);
            return mXStream.fromXML(xmlStr);
        } else {
            return null;
        }
    }

    /**
     * Serializes this object under the root Video, and returns null when mXStream is null.
     */
    @Override
    public String toXMLString() {
        if (mXStream == null) {
            return null;
        }
        
        mXStream.registerConverter(new MediaVideoConfigConverter());
        mXStream.alias("Video", NetSDK_Media_Video_Config.class);
        String buffer = mXStream.toXML(this);
        // When mIsAddHead is set and haveHead finds no header in the output, mDefaultHead is
        // prepended once; otherwise the XML is returned as XStream produced it.
        if (null != buffer && mIsAddHead && !haveHead(buffer)) {
            buffer = mDefaultHead + buffer;
        }
        
        return buffer;
    }
    
    /**
     * Serializes only capture under a Capture root, with the same null and header rules as
     * toXMLString.
     */
    public String getCaptureXMLString() {
        if (mXStream == null) {
            return null;
        }
        
        mXStream.registerConverter(new CaptureConverter());
        mXStream.alias("Capture", Capture.class);
        String buffer = mXStream.toXML(capture);
        if (null != buffer && mIsAddHead && !haveHead(buffer)) {
            buffer = mDefaultHead + buffer;
        }
        
        return buffer;
    }

    /**
     * Serializes only encode under an Encode root, with the same header rule as toXMLString.
     */
    public String getEncodeXMLString() {
        if (mXStream == null) {
            return null;
        }
        
        mXStream.registerConverter(new EncodeConverter());
        mXStream.alias("Encode", Encode.class);
        String buffer = mXStream.toXML(encode);
        if (null != buffer && mIsAddHead && !haveHead(buffer)) {
            buffer = mDefaultHead + buffer;
        }
        
        return buffer;
    }
    
    /**
     * Serializes only overlay under an Overlay root, with the same header rule as toXMLString.
     */
    public String getOverlayXMLString() {
        if (mXStream == null) {
            return null;
        }
       
        mXStream.registerConverter(new OverlayConverter());
        mXStream.alias("Overlay", Overlay.class);
        String buffer = mXStream.toXML(overlay);
        if (null != buffer && mIsAddHead && !haveHead(buffer)) {
            buffer = mDefaultHead + buffer;
        }
        
        return buffer;
    }
    
    /**
     * Image and lighting settings, all kept as strings. The LED constants below are stored into
     * led_mode as decimal strings; for example, String.valueOf(LED_PURE_WHITE) is "1".
     */
    public class Capture implements Cloneable {
        public String Brightness = "";
        public String Contrast = "";
        public String Saturation = "";
        public String Sharpness = "";
        public String HFlip = "";
        public String VFlip = "";
        public String ForctAntiflicker = "";
        public String IrcutMode = "";
        public String IrcutKeepColor = "";
        public String IrcutSensitivity= "";
        public String IrcutOpenLedDelay = "";
        public String IrcutNightStartTime = "";
        public String IrcutNightEndTime = "";
        public String led_mode = "";
        public String ispadvmode = "";
        public String led_brightness_mode = "";
        public String led_brightness_value = "";
        public String led_brightness_alarm = "";
        public String light_off_sensitivity = "";

        public static final int IRCUT_Mode_Active = 0;//主动模式
        public static final int IRCUT_Mode_DayNight = 1;//白天/夜间模式
        public static final int IRCUT_Mode_Passive = 2;//被动模式
        public static final int IRCUT_Mode_Manual = 3;//手动模式
        public static final int IRCUT_Mode_ReversePassive = 4;//反向被动模式

		public static final int IRCUT_Mode_OPEN = 6;//打开切换
		public static final int IRCUT_Mode_CLOSE = 7;//关闭切换

		/**
		 * Numbered in order from 0 to 17, following their names.
		 */
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_01 = 0;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_05 = 0 + 1;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_08 = 0 + 2;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_10 = 0 + 3;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_20 = 0 + 4;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_30 = 0 + 5;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_40 = 0 + 6;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_50 = 0 + 7;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_60 = 0 + 8;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_70 = 0 + 9;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_80 = 0 + 10;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_90 = 0 + 11;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_00 = 0 + 12;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_10 = 0 + 13;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_20 = 0 + 14;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_30 = 0 + 15;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_40 = 0 + 16;
		public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_50 = 0 + 17;

        public static final int LED_BRIGHTNESS_MODE_AUTO = 0;//自动模式
        public static final int LED_BRIGHTNESS_MODE_MANUAL = 1;//人工模式
        public static final int LED_BRIGHTNESS_VALUE_AUTO = 2;//自动值

        /**
         * led_mode values; unmarshal's LightConfig branch writes three of them.
         */
        public static final int LED_PURE_INFRAED = 0;//仅红外灯
        public static final int LED_PURE_WHITE = 1;//仅白光
        public static final int LED_INFRAED_THEN_WHITE = 2;//红外转白光
        public static final int LED_WHITE_THEN_INFRAED = 3;//白光转红外

        public static final int LED_IMAGE_NORMAL = 0;//正常模式
        public static final int LED_IMAGE_FACE_EXPOSURE_PREVENTION = 1; //人脸防曝光模式
        public static final int LED_IMAGE_CHEPAI_MODE = 2; //车牌模式
        public static final int LED_IMAGE_INTELLIGENT_FACE_EXPOSURE_PREVENTION = 3; //智能人脸防曝光模式
        public static final int LED_IMAGE_CHEPAI_MODE_2 = 4; //双车牌优化模式
        public static final int LED_IMAGE_CHEPAI_MODE_3 = 5; //长焦车牌模式
        public static final int LED_IMAGE_CHEPAI_MODE_4 = 6; //抓拍机
        public static final int LED_IMAGE_CHEPAI_MODE_5 = 7; //抓拍机2
        public static final int LED_IMAGE_CHEPAI_MODE_6 = 8; //抓拍机3

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    
    /**
     * One stream's encoding settings, one per EncodeConfig element. Fields default to empty
     * strings, but parsing can leave any of them except BitRateQuality null.
     */
    public class EncodeConfig  implements Cloneable {
        public String Stream = "";
        public String Resolution = "";
        public String EncodeFormat = "";
        public String BitRateControl = "";
        public String Initquant = "";
        public String BitRate = "";
        public String BitRateQuality = "";
        public String FrameRate = "";

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Extra encoding options held by Encode and copied by its clone.
     */
    public class AdvanceEncodeConfig implements Cloneable {
        public String EncodeProfile = "";
        public String WDRMode = "";
        public String WDRStartTime = "";
        public String WDREndTime = "";
        public String DisablePrivateData = "";

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    public class Encode implements Cloneable {
        /**
         * The entries keep XML order. advance is package-private, is copied by clone, and is
         * neither read nor written by the converters in this class.
         */
        public List<EncodeConfig> EncodeList = new ArrayList<EncodeConfig>();
        AdvanceEncodeConfig advance = new AdvanceEncodeConfig();

        @Override
        public Object clone() throws CloneNotSupportedException {
            // super.clone would share the list, so a new ArrayList of cloned entries is built.
            // Without it, adding to or editing the copy's list would change the original too.
            Encode encode = (Encode)super.clone();
            encode.EncodeList = new ArrayList<EncodeConfig>();
            for (EncodeConfig e : EncodeList) {
                encode.EncodeList.add((EncodeConfig)e.clone());
            }

            encode.advance = (AdvanceEncodeConfig)advance.clone();
            return encode;
        }
    }
    
    /**
     * These fields start as null, unlike the other part classes, whose defaults are empty strings.
     */
    public class JpegConfig  implements Cloneable{
        public String Stream;
        public String Framerate;
        public String Quality;
        public String Enable;
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    public class TimeOverlay implements Cloneable{
        public String PosX = "";
        public String PosY = "";
        public String Format = "";
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    /**
     * Title holds the decoded GBK text and TitleUtf8 the text from the TitleUtf8 attribute; both
     * are hex-converted only at the XML boundary.
     */
    public class TitleOverlay  implements Cloneable{
        public String PosX = "";
        public String PosY = "";
        public String Title = "";
        public String TitleUtf8 = "";
        

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
    
    public class Overlay implements Cloneable {
        public String Enable = "";
        public String Transparency = "";
        public TimeOverlay timeOverlay = new TimeOverlay();
        public TitleOverlay titleOverlay = new TitleOverlay();
        
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Clones both children so the copy's positions and title can change without touching
            // the original.
            Overlay overlay = (Overlay)super.clone();

            overlay.timeOverlay = (TimeOverlay)timeOverlay.clone();
            overlay.titleOverlay = (TitleOverlay)titleOverlay.clone();
            return overlay;
        }
    }

    /**
     * Four mask rectangles for the main stream, each given as X, Y, width and height strings;
     * SubStream has the same layout.
     */
    public class MainStream  implements Cloneable{
        public String Area1PosX = "";
        public String Area1PosY = "";
        public String Area1Width = "";
        public String Area1Height= "";

        public String Area2PosX = "";
        public String Area2PosY = "";
        public String Area2Width = "";
        public String Area2Height= "";

        public String Area3PosX = "";
        public String Area3PosY = "";
        public String Area3Width = "";
        public String Area3Height= "";

        public String Area4PosX = "";
        public String Area4PosY = "";
        public String Area4Width = "";
        public String Area4Height= "";


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    public class SubStream  implements Cloneable{
        public String Area1PosX = "";
        public String Area1PosY = "";
        public String Area1Width = "";
        public String Area1Height= "";

        public String Area2PosX = "";
        public String Area2PosY = "";
        public String Area2Width = "";
        public String Area2Height= "";

        public String Area3PosX = "";
        public String Area3PosY = "";
        public String Area3Width = "";
        public String Area3Height= "";

        public String Area4PosX = "";
        public String Area4PosY = "";
        public String Area4Width = "";
        public String Area4Height= "";


        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Both parts are package-private and are filled by unmarshal, and clone copies each of them.
     */
    public class Mask implements Cloneable{
        MainStream mainStream = new MainStream();
        SubStream subStream = new SubStream();

        @Override
        public Object clone() throws CloneNotSupportedException {
            Mask mask = (Mask)super.clone();

            mask.mainStream = (MainStream)mainStream.clone();
            mask.subStream = (SubStream)subStream.clone();
            return mask;
        }
    }


    //标题以GBK字节的十六进制字符串传输
    private static String decodeTitle(String title) {
        // A null title passes through as null.
        if (title == null) {
            return null;
        }

        try {
            // Each pair of hex digits becomes one byte: "4142" gives bytes 0x41 0x42, decoded as
            // GBK to "AB". strLen / 2 drops a trailing odd digit, so "414" also yields "A".
            int strLen = title.length();
            byte[] bytearray = new byte[strLen / 2];
            for (int i = 0; i < bytearray.length; i++) {
                // parseInt with radix 16 throws on a non-hex pair such as "zz". The cast keeps the
                // low eight bits, so "ff" (255) becomes byte -1, which is the raw byte the GBK
                // decoder needs.
                bytearray[i] = (byte) (Integer.parseInt(title.substring(2 * i, 2 * i + 2), 16));
            }

            return new String(bytearray, "gbk");
        } catch (Exception e) {
            // On a parse failure the raw string is tried instead: its bytes in the platform
            // default charset are read as GBK. Only if that also fails does the method fall
            // through to return the empty string.
            e.printStackTrace();
            try {
                return new String(title.getBytes(), "gbk");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Inverse of decodeTitle: each GBK byte becomes two lowercase hex digits, so "AB" gives
     * "4142". A null title throws NullPointerException from getBytes, which is not caught here,
     * while an unsupported charset leaves bytes empty.
     */
    private static String encodeTitle(String title) {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = new byte[0];
        try {
            bytes = title.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        for (byte b : bytes) {
            // The mask turns a negative byte such as -1 into 255, so %02x prints "ff" instead of
            // the sign-extended "ffffffff".
            sb.append (String.format ("%02x", b&0xff));
        }
        return sb.toString();
    }
}
