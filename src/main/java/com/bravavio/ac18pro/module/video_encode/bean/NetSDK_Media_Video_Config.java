/*
 * Holds a camera's video settings (image capture, encoder streams, on-screen overlays and stream
 * masks) as string fields, and converts them to and from XML through XStream. Each section is a
 * non-static inner class, so every section object and every converter belongs to an outer config
 * instance. The serialization methods take the inherited XStream instance, register one inner
 * converter and an element alias, write the XML, and optionally prepend a default header. fromXML
 * parses a whole "Video" document through MediaVideoConfigConverter, whose unmarshal walks the
 * child elements in order and fills a fresh config. clone copies each of the four sections so that
 * the copy shares no list or sub-object with the original.
 */
package com.bravavio.ac18pro.module.video_encode.bean;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import ipc.android.sdk.Util.BytesHexStrTranslate;
import ipc.android.sdk.com.AbstractDataSerialBase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Setting values are kept as strings exactly as they appear in the XML attributes. Only LightMode
 * is converted to a number, and only titles are hex-decoded, so no range checks happen here.
 */
public class NetSDK_Media_Video_Config extends AbstractDataSerialBase implements Cloneable {
    /* Base Info */
    public Capture  capture = new Capture(); //图象采集配置
    /**
     * Holds one EncodeConfig per EncodeConfig child element, in document order.
     */
    public Encode   encode = new Encode();   //视频编码压缩配置
    public Overlay  overlay = new Overlay(); //在视频上叠加信息
    public Mask     mask = new Mask();       //视频区域屏蔽

    /* Sub Class Def */

    public class Capture implements Cloneable {
        /**
         * Codes for the IrcutMode attribute string. This class stores IrcutMode as it arrives and
         * never checks it against these values.
         */
        public static final int  IRCUT_Mode_Active           = 0;
        public static final int  IRCUT_Mode_DayNight         = 1;
        public static final int  IRCUT_Mode_Passive          = 2;
        public static final int  IRCUT_Mode_Manual           = 3;
        public static final int  IRCUT_Mode_ReversePassive   = 4;

        /**
         * Capture fields start as empty strings, so a config built in code writes every attribute.
         * After parsing, any attribute missing from the XML is null instead.
         */
        public String   Brightness  = "";             //亮度
        public String   Contrast    = "";             //对比度
        public String   Saturation  = "";             //饱和度
        public String   Sharpness   = "";             //清晰度
        public String   HFlip       = "";             //图像水平翻转
        public String   VFlip       = "";             //图像垂直翻转
        public String   ForctAntiflicker    = "";
        public String   IrcutMode = "";             //IRCUT模式
        public String   IrcutKeepColor = "";         //IRCUT误判时保存的颜色
        public String   IrcutSensitivity = "";       //IRCUT灵敏度
        public String   IrcutOpenLedDelay = "";      //IRCUT开灯延时,指定IRCUT曝光多少秒后开灯
        public String   led_brightness_mode = "";
        public String   led_brightness_value = "";
        public String   led_brightness_alarm = "";
        public String   IrcutNightStartTime = "";    //IRCUT模式为自动时，夜间开始时间
        public String   IrcutNightEndTime = "";      //IRCUT模式为自动时，夜间结束时间
        /**
         * The Capture led_mode attribute sets this only when that attribute is present. A
         * LightConfig element stores one of the LED_PURE_* or LED_*_THEN_* codes here as a decimal
         * string.
         */
        public String   led_mode = "";
        public String   ispadvmode = "";

        public static final int LED_IMAGE_NORMAL                        = 0;
        public static final int LED_IMAGE_FACE_EXPOSURE_PREVENTION      = 1;
        public static final int LED_IMAGE_CHEPAI_MODE                   = 2;
        public static final int LED_IMAGE_INTELLIGENT_FACE_EXPOSURE_PREVENTION    = 3;
        public static final int LED_IMAGE_CHEPAI_MODE_2                 = 4;
        public static final int LED_IMAGE_CHEPAI_MODE_3                 = 5;
        public static final int LED_IMAGE_CHEPAI_MODE_4                 = 6;
        public static final int LED_IMAGE_CHEPAI_MODE_5                 = 7;
        public static final int LED_IMAGE_CHEPAI_MODE_6                 = 8;


        /**
         * Light codes that unmarshal writes into led_mode as decimal strings when it reads
         * LightConfig. For example, LightMode 0 is stored as "2" (LED_INFRAED_THEN_WHITE).
         */
        public static final int LED_PURE_INFRAED                        = 0;
        public static final int LED_PURE_WHITE                          = 1;
        public static final int LED_INFRAED_THEN_WHITE                  = 2;
        public static final int LED_WHITE_THEN_INFRAED                  = 3;

        public static final int LED_BRIGHTNESS_MODE_AUTO         = 0;
        public static final int LED_BRIGHTNESS_MODE_MANUAL       = 1;

        public static final int LED_BRIGHTNESS_VALUE_AUTO        = 2;

        public String light_off_sensitivity = "";

        /**
         * Consecutive index codes from 0 to 17. This class does not translate them into
         * illumination values.
         */
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_01 = 0;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_05 = 1;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_08 = 2;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_10 = 3;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_20 = 4;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_30 = 5;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_40 = 6;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_50 = 7;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_60 = 8;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_70 = 9;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_80 = 10;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_0_90 = 11;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_00 = 12;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_10 = 13;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_20 = 14;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_30 = 15;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_40 = 16;
        public static final int IRCUT_OPENLED_ON_ILLUMINATION_1_50 = 17;

        /**
         * A shallow Object.clone is enough because every instance field is an immutable String.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return (Capture) super.clone();
        }
    }

    /**
     * Settings for one encoder stream. unmarshal creates one per EncodeConfig element and stores
     * "-1" in BitRateQuality when the element lacks it.
     */
    public class EncodeConfig implements Cloneable {
        public String   Stream          = "";
        public String   Resolution      = "";
        public String   EncodeFormat    = "";
        public String   BitRateControl  = "";
        public String   Initquant       = "";
        public String   BitRate         = "";
        public String   BitRateQuality  = "";
        public String   FrameRate       = "";
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    /**
     * These fields have no initializer, so unlike the other sections they start as null.
     */
    public class JpegConfig implements Cloneable {
        public String   Stream      ;
        public String   Quality     ;
        public String   Framerate   ;
        public String   Enable      ;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    public class TimeOverlay implements Cloneable {
        public String   PosX    = "";
        public String   PosY    = "";
        public String   Format  = "";

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    /**
     * In XML, Title travels as GBK hex and TitleUtf8 as hex of the default-charset bytes. Here
     * both are held already decoded, as plain text.
     */
    public class TitleOverlay implements Cloneable {
        public String   PosX    = "";
        public String   PosY    = "";
        public String   Title    = "";
        public String   TitleUtf8 = "";

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    /**
     * Four mask rectangles for one stream, each given as a position and a size in string form.
     * They are filled when a Mask/MainStream element is parsed.
     */
    public class MainStream implements Cloneable {
        public String Area1PosX = "";
        public String Area1PosY = "";
        public String Area1Width = "";
        public String Area1Height = "";
        public String Area2PosX = "";
        public String Area2PosY = "";
        public String Area2Width = "";
        public String Area2Height = "";
        public String Area3PosX = "";
        public String Area3PosY = "";
        public String Area3Width = "";
        public String Area3Height = "";
        public String Area4PosX = "";
        public String Area4PosY = "";
        public String Area4Width = "";
        public String Area4Height = "";

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    /**
     * Same sixteen-field layout as MainStream, filled from a Mask/SubStream element.
     */
    public class SubStream implements Cloneable {
        public String Area1PosX = "";
        public String Area1PosY = "";
        public String Area1Width = "";
        public String Area1Height = "";
        public String Area2PosX = "";
        public String Area2PosY = "";
        public String Area2Width = "";
        public String Area2Height = "";
        public String Area3PosX = "";
        public String Area3PosY = "";
        public String Area3Width = "";
        public String Area3Height = "";
        public String Area4PosX = "";
        public String Area4PosY = "";
        public String Area4Width = "";
        public String Area4Height = "";

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    public class AdvanceEncodeConfig implements Cloneable {
        public String   EncodeProfile       = "";
        public String   WDRMode=""             ;//WDR模式
        public String   WDRStartTime=""        ;//WDRStartTime和WDREndTime配置WDR的模式时间,用来达到时间段开启宽动态的目的
        public String   WDREndTime=""          ;
        public String   DisablePrivateData="" ;//帧尾是否携带私有数据

        @Override
        public Object clone() throws CloneNotSupportedException {
            // A shallow copy is enough; all five fields are Strings.
            return (AdvanceEncodeConfig)super.clone();
        }
    };

    public class Encode implements Cloneable {
        public List<EncodeConfig>   EncodeList  = new ArrayList<EncodeConfig>();
        /**
         * Has package access, unlike EncodeList, so code outside this package cannot reach it
         * directly.
         */
        AdvanceEncodeConfig advance = new AdvanceEncodeConfig();

        /**
         * Deep copy: super.clone would leave both objects pointing at the same list and
         * AdvanceEncodeConfig. Both are therefore rebuilt, so edits to the copy never reach the
         * original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            Encode encode = (Encode) super.clone();;
            // Without a fresh list, adding or removing entries on the clone would also change the
            // original's list.
            encode.EncodeList = new ArrayList<EncodeConfig>();
            for(EncodeConfig ec: EncodeList){
                encode.EncodeList.add((EncodeConfig)ec.clone());
            }
            encode.advance = (AdvanceEncodeConfig)advance.clone();
            return encode;
        }
    };

    public class Overlay implements Cloneable {
        public String   Enable              = "";
        public String   Transparency        = "";
        public TimeOverlay  timeOverlay     = new TimeOverlay();
        public TitleOverlay titleOverlay    = new TitleOverlay();

        /**
         * Copies both nested overlays so their positions and titles can be edited on the clone
         * alone. Enable and Transparency are immutable strings and can stay shared.
         */
        public Object clone() throws CloneNotSupportedException{
            Overlay overlay = (Overlay) super.clone();;
            overlay.timeOverlay = (TimeOverlay)timeOverlay.clone();
            overlay.titleOverlay = (TitleOverlay)titleOverlay.clone();
            return overlay;
        }
    };

    public class Mask implements Cloneable {
        MainStream mainStream = new MainStream();
        SubStream    subStream = new SubStream();

        /**
         * Copies both stream masks so the clone's rectangles are independent of the original's.
         */
        public Object clone() throws CloneNotSupportedException {
            Mask mask = (Mask) super.clone();
            mask.mainStream = (MainStream) mainStream.clone();
            mask.subStream = (SubStream) subStream.clone();
            return mask;
        }
    };

    /**
     * Turns a title into the lowercase hex of its GBK bytes, two digits per byte. For example, "A"
     * becomes "41", and a two-byte GBK character becomes four digits.
     */
    private static String encodeTitle(String title){
        //hex
        StringBuilder sb = new StringBuilder();
        // Starts empty so that if the GBK charset is unavailable the method returns "" instead of
        // throwing.
        byte[] titleBytes = new byte[0];
        try {
            titleBytes = title.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (byte b : titleBytes) {
            // b & 0xff widens the byte to 0..255 before formatting. For example, byte -60 becomes
            // 196 and prints as "c4".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Inverse of encodeTitle: reads hex digit pairs into bytes and decodes them as GBK. A null
     * input is returned unchanged.
     */
    private static String decodeTitle(String hexString){
        if(hexString == null)
            return null;

        try {
            // Integer division means odd-length input drops its last digit. "4142" gives two
            // bytes, 0x41 and 0x42, which decode to "AB".
            byte[] titleBytes = new byte[hexString.length()/2];

            for (int i = 0; i < titleBytes.length; i++) {
                int pos = i * 2;
                // parseInt with radix 16 throws NumberFormatException on any non-hex pair, which
                // sends control to the catch below.
                titleBytes[i] = (byte) (Integer.parseInt(hexString.substring(pos, pos + 2), 16));
            }

            return new String(titleBytes, "gbk");
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for non-hex input: the string's default-charset bytes are read again as
            // GBK, so a plain ASCII title comes through unchanged.
            try {
                return new String(hexString.getBytes(), "gbk");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Reached only when the hex decode and the plain-text fallback both fail.
        return "";
    }

    /**
     * Converts the whole config under the root element "Video", an alias the callers set up.
     * marshal writes the Capture, Encode and Overlay children. unmarshal reads the Capture,
     * LightConfig, Encode, Overlay and Mask children.
     */
    public class MediaVideoConfigConverter implements Converter {
        @Override
        public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
            // Exact class match, so subclasses of this config are left to other converters.
            return type.equals(NetSDK_Media_Video_Config.class);
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_Media_Video_Config config = (NetSDK_Media_Video_Config)source;

            /*capture*/
            writer.startNode("Capture");
            // These first seven attributes sit outside the try, so an exception here propagates to
            // XStream. One from the later attributes is logged instead, the rest of Capture is
            // skipped, and the node is still closed.
            writer.addAttribute("Brightness", config.capture.Brightness);
            writer.addAttribute("Contrast", config.capture.Contrast);
            writer.addAttribute("Saturation", config.capture.Saturation);
            writer.addAttribute("Sharpness", config.capture.Sharpness);
            writer.addAttribute("HFlip", config.capture.HFlip);
            writer.addAttribute("VFlip", config.capture.VFlip);
            writer.addAttribute("forct_antiflicker", config.capture.ForctAntiflicker);
            try {
                writer.addAttribute("IrcutMode", config.capture.IrcutMode);
                writer.addAttribute("IrcutKeepColor", config.capture.IrcutKeepColor);
                writer.addAttribute("IrcutSensitivity", config.capture.IrcutSensitivity);
                // Optional attributes are left out when null, which is what parsing leaves for
                // attributes the device did not send. Writing the config back therefore does not
                // add them.
                if (config.capture.IrcutOpenLedDelay != null) {
                    writer.addAttribute("IrcutOpenLedDelay", config.capture.IrcutOpenLedDelay);
                }
                if (config.capture.IrcutNightStartTime != null) {
                    writer.addAttribute("IrcutNightStartTime", config.capture.IrcutNightStartTime);
                }
                if (config.capture.IrcutNightEndTime != null) {
                    writer.addAttribute("IrcutNightEndTime", config.capture.IrcutNightEndTime);
                }
                if (config.capture.led_mode != null) {
                    writer.addAttribute("led_mode", config.capture.led_mode);
                }
                if (config.capture.ispadvmode != null) {
                    writer.addAttribute("ispadvmode", config.capture.ispadvmode);
                }
                if (config.capture.led_brightness_mode != null) {
                    writer.addAttribute("led_brightness_mode", config.capture.led_brightness_mode);
                }
                if (config.capture.led_brightness_value != null) {
                    writer.addAttribute("led_brightness_value", config.capture.led_brightness_value);
                }
                if (config.capture.led_brightness_alarm != null) {
                    writer.addAttribute("led_brightness_alarm", config.capture.led_brightness_alarm);
                }
                if (config.capture.light_off_sensitivity != null) {
                    writer.addAttribute("light_off_sensitivity", config.capture.light_off_sensitivity);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            writer.endNode();

            /*encode*/
            writer.startNode("Encode");
            // Writes one EncodeConfig child per list entry, in list order. An empty list produces
            // an Encode element with no children.
            for(EncodeConfig e: NetSDK_Media_Video_Config.this.encode.EncodeList){
                writer.startNode("EncodeConfig");
                writer.addAttribute("Stream", e.Stream);
                writer.addAttribute("Resolution", e.Resolution);
                writer.addAttribute("EncodeFormat", e.EncodeFormat);
                writer.addAttribute("BitRateControl", e.BitRateControl);
                writer.addAttribute("Initquant", e.Initquant);
                writer.addAttribute("BitRate", e.BitRate);
                writer.addAttribute("BitRateQuality", e.BitRateQuality);
                writer.addAttribute("FrameRate", e.FrameRate);
                writer.endNode();
            }
            writer.endNode();

            /*overlay*/
            writer.startNode("Overlay");
            writer.addAttribute("Enable", NetSDK_Media_Video_Config.this.overlay.Enable);
            writer.addAttribute("Transparency", NetSDK_Media_Video_Config.this.overlay.Transparency);
            // TimeOverlay and TitleOverlay are nested inside Overlay, so the two endNode calls at
            // the end close TitleOverlay first and then Overlay.
            writer.startNode("TimeOverlay");
            writer.addAttribute("PosX", NetSDK_Media_Video_Config.this.overlay.timeOverlay.PosX);
            writer.addAttribute("PosY", NetSDK_Media_Video_Config.this.overlay.timeOverlay.PosY);
            writer.addAttribute("Format", NetSDK_Media_Video_Config.this.overlay.timeOverlay.Format);
            writer.endNode();
            writer.startNode("TitleOverlay");

            // encodeTitle and getBytes throw on a null title. The exception is logged, the
            // remaining attributes are skipped, and both nodes are still closed.
            try{
                writer.addAttribute("PosX", NetSDK_Media_Video_Config.this.overlay.titleOverlay.PosX);
                writer.addAttribute("PosY", NetSDK_Media_Video_Config.this.overlay.titleOverlay.PosY);

                // Title goes out as GBK hex and TitleUtf8 as the hex of its default-charset bytes
                // (UTF-8 on Android). These match decodeTitle and BytesHexStrTranslate.toBytes in
                // unmarshal.
                writer.addAttribute("Title", encodeTitle(NetSDK_Media_Video_Config.this.overlay.titleOverlay.Title));
                writer.addAttribute("TitleUtf8", BytesHexStrTranslate.bytesToHexFun1(NetSDK_Media_Video_Config.this.overlay.titleOverlay.TitleUtf8.getBytes()));
            }catch(Exception e){
                e.printStackTrace();
            }

            writer.endNode();
            writer.endNode();
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            // Always fills a new config; the outer instance this converter belongs to is left as
            // it was.
            NetSDK_Media_Video_Config config = new NetSDK_Media_Video_Config();
            // Any root other than Video returns null, and fromXML passes that null straight to its
            // caller.
            if(!reader.getNodeName().equals("Video")){
            	return null;
            }
            // Each pass moves down into one child of Video, and the final moveUp returns to Video.
            // The nested loops keep that balance by pairing every inner moveDown with a moveUp.
            while(reader.hasMoreChildren()) {
                reader.moveDown();
                if(reader.getNodeName().equals("Capture")) {
                    // getAttribute returns null for an absent attribute, so these fields become
                    // null instead of keeping their "" defaults.
                    config.capture.Brightness = reader.getAttribute("Brightness");
                    config.capture.Contrast = reader.getAttribute("Contrast");
                    config.capture.Saturation = reader.getAttribute("Saturation");
                    config.capture.Sharpness = reader.getAttribute("Sharpness");
                    config.capture.HFlip = reader.getAttribute("HFlip");
                    config.capture.VFlip = reader.getAttribute("VFlip");
                    config.capture.ForctAntiflicker = reader.getAttribute("forct_antiflicker");
                    config.capture.IrcutMode = reader.getAttribute("IrcutMode");
                    config.capture.IrcutKeepColor = reader.getAttribute("IrcutKeepColor");
                    config.capture.IrcutSensitivity = reader.getAttribute("IrcutSensitivity");
                    config.capture.IrcutOpenLedDelay = reader.getAttribute("IrcutOpenLedDelay");
                    config.capture.IrcutNightStartTime = reader.getAttribute("IrcutNightStartTime");
                    config.capture.IrcutNightEndTime = reader.getAttribute("IrcutNightEndTime");
                    // Only led_mode keeps its earlier value when the attribute is absent. A
                    // LightConfig read before this is not wiped, and when both elements set it,
                    // the one appearing later wins.
                    if(reader.getAttribute("led_mode") != null){
                        config.capture.led_mode = reader.getAttribute("led_mode");
                    }
                    config.capture.ispadvmode = reader.getAttribute("ispadvmode");
                    config.capture.led_brightness_mode =  reader.getAttribute("led_brightness_mode");
                    config.capture.led_brightness_value =  reader.getAttribute("led_brightness_value");
                    config.capture.led_brightness_alarm =  reader.getAttribute("led_brightness_alarm");
                    config.capture.light_off_sensitivity =  reader.getAttribute("light_off_sensitivity");
                    // Steps through every attribute name and value without storing anything.
                    for (int i = 0; i < reader.getAttributeCount(); i++) {
                        String key = reader.getAttributeName(i);
                        String value = reader.getAttribute(i);
                    }
                }
                else if(reader.getNodeName().equals("LightConfig")){
                    try{
                        // parseInt throws on a missing or non-numeric LightMode. The catch then
                        // logs and leaves led_mode unchanged.
                        int config_light_mode = Integer.parseInt(reader.getAttribute("LightMode"));
                        // Maps the device light mode to a LED code: 0 stores "2", 1 stores "0",
                        // and any other number, such as 5, stores "1".
                        if(config_light_mode == 0){
                            config.capture.led_mode = String.valueOf(Capture.LED_INFRAED_THEN_WHITE);
                        }else if(config_light_mode == 1){
                            config.capture.led_mode = String.valueOf(Capture.LED_PURE_INFRAED);
                        }else{
                            config.capture.led_mode = String.valueOf(Capture.LED_PURE_WHITE);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                else if(reader.getNodeName().equals("Encode")) {
                    while(reader.hasMoreChildren()) {
                        reader.moveDown();
                        // Children other than EncodeConfig are entered and left without being
                        // read.
                        if("EncodeConfig".equals(reader.getNodeName())) {
                            EncodeConfig econf = NetSDK_Media_Video_Config.this.new EncodeConfig();
                            econf.Stream = reader.getAttribute("Stream");
                            econf.Resolution = reader.getAttribute("Resolution");
                            econf.EncodeFormat = reader.getAttribute("EncodeFormat");
                            econf.BitRateControl = reader.getAttribute("BitRateControl");
                            econf.Initquant = reader.getAttribute("Initquant");
                            econf.BitRate = reader.getAttribute("BitRate");
                            econf.BitRateQuality = reader.getAttribute("BitRateQuality");
                            // A missing BitRateQuality becomes "-1", so this field is never null
                            // after parsing, unlike the others.
                            if (econf.BitRateQuality == null)
                                econf.BitRateQuality = "-1";
                            econf.FrameRate = reader.getAttribute("FrameRate");
                            config.encode.EncodeList.add(econf);
                        }
                        reader.moveUp();
                    }
                }
                // Unlike the earlier branches, this and the Mask test are plain ifs. Each compares
                // the same node name, so at most one section handler runs per child.
                if(reader.getNodeName().equals("Overlay")) {
                    config.overlay.Enable = reader.getAttribute("Enable");
                    config.overlay.Transparency = reader.getAttribute("Transparency");
                    while(reader.hasMoreChildren()) {
                        reader.moveDown();
                        if("TimeOverlay".equals(reader.getNodeName())) {
                            config.overlay.timeOverlay.PosX = reader.getAttribute("PosX");
                            config.overlay.timeOverlay.PosY = reader.getAttribute("PosY");
                            config.overlay.timeOverlay.Format = reader.getAttribute("Format");
                        }
                        else if("TitleOverlay".equals(reader.getNodeName())) {
                            config.overlay.titleOverlay.PosX = reader.getAttribute("PosX");
                            config.overlay.titleOverlay.PosY = reader.getAttribute("PosY");
                            // Title arrives as GBK hex. decodeTitle falls back to plain text when
                            // the value is not valid hex.
                            config.overlay.titleOverlay.Title = decodeTitle(reader.getAttribute("Title"));

                            // The hex is turned back into bytes and rebuilt with the default
                            // charset, mirroring how marshal produced it.
                            config.overlay.titleOverlay.TitleUtf8 = new String(BytesHexStrTranslate.toBytes(reader.getAttribute("TitleUtf8")));

                        }
                        reader.moveUp();
                    }
                }
                // Each stream element fills sixteen attributes: four rectangles, each with PosX,
                // PosY, Width and Height.
                if("Mask".equals(reader.getNodeName())) {
                    while(reader.hasMoreChildren()) {
                        reader.moveDown();
                        if("MainStream".equals(reader.getNodeName())) {
                            config.mask.mainStream.Area1PosX = reader.getAttribute("Area1PosX");
                            config.mask.mainStream.Area1PosY = reader.getAttribute("Area1PosY");
                            config.mask.mainStream.Area1Width = reader.getAttribute("Area1Width");
                            config.mask.mainStream.Area1Height = reader.getAttribute("Area1Height");
                            config.mask.mainStream.Area2PosX = reader.getAttribute("Area2PosX");
                            config.mask.mainStream.Area2PosY = reader.getAttribute("Area2PosY");
                            config.mask.mainStream.Area2Width = reader.getAttribute("Area2Width");
                            config.mask.mainStream.Area2Height = reader.getAttribute("Area2Height");
                            config.mask.mainStream.Area3PosX = reader.getAttribute("Area3PosX");
                            config.mask.mainStream.Area3PosY = reader.getAttribute("Area3PosY");
                            config.mask.mainStream.Area3Width = reader.getAttribute("Area3Width");
                            config.mask.mainStream.Area3Height = reader.getAttribute("Area3Height");
                            config.mask.mainStream.Area4PosX = reader.getAttribute("Area4PosX");
                            config.mask.mainStream.Area4PosY = reader.getAttribute("Area4PosY");
                            config.mask.mainStream.Area4Width = reader.getAttribute("Area4Width");
                            config.mask.mainStream.Area4Height = reader.getAttribute("Area4Height");
                        }
                        else if("SubStream".equals(reader.getNodeName())) {
                            config.mask.subStream.Area1PosX = reader.getAttribute("Area1PosX");
                            config.mask.subStream.Area1PosY = reader.getAttribute("Area1PosY");
                            config.mask.subStream.Area1Width = reader.getAttribute("Area1Width");
                            config.mask.subStream.Area1Height = reader.getAttribute("Area1Height");
                            config.mask.subStream.Area2PosX = reader.getAttribute("Area2PosX");
                            config.mask.subStream.Area2PosY = reader.getAttribute("Area2PosY");
                            config.mask.subStream.Area2Width = reader.getAttribute("Area2Width");
                            config.mask.subStream.Area2Height = reader.getAttribute("Area2Height");
                            config.mask.subStream.Area3PosX = reader.getAttribute("Area3PosX");
                            config.mask.subStream.Area3PosY = reader.getAttribute("Area3PosY");
                            config.mask.subStream.Area3Width = reader.getAttribute("Area3Width");
                            config.mask.subStream.Area3Height = reader.getAttribute("Area3Height");
                            config.mask.subStream.Area4PosX = reader.getAttribute("Area4PosX");
                            config.mask.subStream.Area4PosY = reader.getAttribute("Area4PosY");
                            config.mask.subStream.Area4Width = reader.getAttribute("Area4Width");
                            config.mask.subStream.Area4Height = reader.getAttribute("Area4Height");
                        }
                        reader.moveUp();
                    }
                }
                // Returns from the current child to Video before hasMoreChildren checks for the
                // next section.
                reader.moveUp();
            }
            return config;
        }
    }
    /**
     * Writes attributes only. XStream has already opened the element under the "Capture" alias
     * that getCaptureXMLString registers.
     */
    public class CaptureConverter implements Converter {
        @Override
        public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
            return type.equals(Capture.class);
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            Capture capture = (Capture) source;

            /*capture*/
            writer.addAttribute("Brightness", capture.Brightness);
            writer.addAttribute("Contrast", capture.Contrast);
            writer.addAttribute("Saturation", capture.Saturation);
            writer.addAttribute("Sharpness", capture.Sharpness);
            writer.addAttribute("HFlip", capture.HFlip);
            writer.addAttribute("VFlip", capture.VFlip);
            writer.addAttribute("forct_antiflicker", capture.ForctAntiflicker);
            try {
                writer.addAttribute("IrcutMode", capture.IrcutMode);
                writer.addAttribute("IrcutKeepColor", capture.IrcutKeepColor);
                writer.addAttribute("IrcutSensitivity", capture.IrcutSensitivity);
                if (capture.IrcutOpenLedDelay != null) {
                    writer.addAttribute("IrcutOpenLedDelay", capture.IrcutOpenLedDelay);
                }
                if (capture.IrcutNightStartTime != null) {
                    writer.addAttribute("IrcutNightStartTime", capture.IrcutNightStartTime);
                }
                if (capture.IrcutNightEndTime != null) {
                    writer.addAttribute("IrcutNightEndTime", capture.IrcutNightEndTime);
                }
                if (capture.led_mode != null) {
                    writer.addAttribute("led_mode", capture.led_mode);
                }
                if (capture.ispadvmode != null) {
                    writer.addAttribute("ispadvmode", capture.ispadvmode);
                }
                if (capture.led_brightness_mode != null) {
                    writer.addAttribute("led_brightness_mode", capture.led_brightness_mode);
                }
                if (capture.led_brightness_value != null) {
                    writer.addAttribute("led_brightness_value", capture.led_brightness_value);
                }
                if (capture.led_brightness_alarm != null) {
                    writer.addAttribute("led_brightness_alarm", capture.led_brightness_alarm);
                }
                if (capture.light_off_sensitivity != null) {
                    writer.addAttribute("light_off_sensitivity", capture.light_off_sensitivity);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            // Returns null. fromXML registers only MediaVideoConfigConverter, so parsing always
            // goes through whole Video documents.
            return null;
        }
    }

    /**
     * Writes one EncodeConfig child per list entry under the "Encode" root that getEncodeXMLString
     * aliases.
     */
    public class EncodeConverter implements Converter {
        @Override
        public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
            return type.equals(Encode.class);
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            Encode encode = (Encode) source;

            /*encode*/
            for(EncodeConfig e: encode.EncodeList){
                writer.startNode("EncodeConfig");
                writer.addAttribute("Stream", e.Stream);
                writer.addAttribute("Resolution", e.Resolution);
                writer.addAttribute("EncodeFormat", e.EncodeFormat);
                writer.addAttribute("BitRateControl", e.BitRateControl);
                writer.addAttribute("Initquant", e.Initquant);
                writer.addAttribute("BitRate", e.BitRate);
                // Here FrameRate comes before BitRateQuality; the full Video output writes them in
                // the reverse order.
                writer.addAttribute("FrameRate", e.FrameRate);
                writer.addAttribute("BitRateQuality", e.BitRateQuality);
                writer.endNode();
            }

        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            return null;
        }
    }

    /**
     * Writes the Overlay attributes plus nested TimeOverlay and TitleOverlay children under the
     * "Overlay" root alias.
     */
    public class OverlayConverter implements Converter {
        @Override
        public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
            return type.equals(Overlay.class);
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            Overlay o = (Overlay) source;
            writer.addAttribute("Enable", o.Enable);
            writer.addAttribute("Transparency", o.Transparency);
            writer.startNode("TimeOverlay");
            writer.addAttribute("PosX", o.timeOverlay.PosX);
            writer.addAttribute("PosY", o.timeOverlay.PosY);
            writer.addAttribute("Format", o.timeOverlay.Format);
            writer.endNode();
            writer.startNode("TitleOverlay");
            writer.addAttribute("PosX", o.titleOverlay.PosX);
            writer.addAttribute("PosY", o.titleOverlay.PosY);
            // There is no try here, so a null title makes encodeTitle throw, and the exception
            // propagates out of toXML.
            writer.addAttribute("Title", encodeTitle(o.titleOverlay.Title));

            writer.addAttribute("TitleUtf8", BytesHexStrTranslate.bytesToHexFun1(o.titleOverlay.TitleUtf8.getBytes()));

            writer.endNode();
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            return null;
        }
    }

    /**
     * Returns null when no XStream instance is available. The header is prepended only when
     * mIsAddHead is set and haveHead does not find one already in the output.
     */
    public String getCaptureXMLString(){
        XStream xstream = mXStream;
        if(xstream == null)
            return null;

        // The converter and alias must be registered before toXML. Otherwise XStream would pick
        // its default reflection output and root name for Capture.
        xstream.registerConverter(new CaptureConverter());
        xstream.alias("Capture", Capture.class);
        // CaptureConverter is chosen because its canConvert matches the Capture class exactly.
        String buf = xstream.toXML(capture);
        if(buf != null && mIsAddHead) {
            if(!haveHead(buf))
                return  mDefaultHead + buf;
        }
        return buf;
    }

    public String getEncodeXMLString(){
        XStream xstream = mXStream;
        if(xstream == null)
            return null;

        // Registered on each call before serializing, just like the Capture variant. The output
        // root is "Encode", and its children are EncodeConfig elements.
        xstream.registerConverter(new EncodeConverter());
        xstream.alias("Encode", Encode.class);
        String buf = xstream.toXML(encode);
        if(buf != null && mIsAddHead) {
            if(!haveHead(buf))
                return  mDefaultHead + buf;
        }
        return buf;
    }

    public String getOverlayXMLString(){
        XStream xstream = mXStream;
        if(xstream == null)
            return null;
        // Same pattern: the OverlayConverter output is wrapped in an "Overlay" root element, with
        // the header rule applied afterwards.
        xstream.registerConverter(new OverlayConverter());
        xstream.alias("Overlay", Overlay.class);
        String buf = xstream.toXML(overlay);
        if(buf != null && mIsAddHead) {
            if(!haveHead(buf))
                return  mDefaultHead + buf;
        }
        return buf;
    }

    /**
     * Serializes the whole config. The null and header handling match the per-section methods.
     */
    public String toXMLString(){
        XStream xstream = mXStream;
        if(xstream == null)
            return null;

        xstream.registerConverter(new MediaVideoConfigConverter());
        // The alias makes the root element "Video", the only root name that unmarshal accepts.
        xstream.alias("Video", NetSDK_Media_Video_Config.class);
        String buf = xstream.toXML(this);
        if(buf != null && mIsAddHead) {
            if(!haveHead(buf))
                return  mDefaultHead + buf;
        }
        return buf;
    }

    /**
     * Returns null for null input or a missing XStream instance. Otherwise it returns what
     * unmarshal produces: a new NetSDK_Media_Video_Config, or null when the root is not Video.
     * Callers must cast the result.
     */
    @TargetApi(9)
    public Object fromXML(String xmlString){
        XStream xs = mXStream;
        if(xs == null || xmlString == null)
            return null;

        xs.registerConverter(new MediaVideoConfigConverter());
        xs.alias("Video", NetSDK_Media_Video_Config.class);
        // NoTypePermission.NONE clears XStream's type permissions, and allowTypes then admits this
        // class alone. Swapping the two calls would clear that allowance again.
        xs.addPermission(NoTypePermission.NONE);
        xs.allowTypes(new Class[]{NetSDK_Media_Video_Config.class});

        return xs.fromXML(xmlString);
    }

    /**
     * Returns null when CloneNotSupportedException occurs, so callers must handle a null copy.
     */
    @Override
    public Object clone() {
        try {
            // super.clone copies the four section references. The lines that follow replace each
            // with its own copy, so the two configs never share a section.
            NetSDK_Media_Video_Config o = (NetSDK_Media_Video_Config)super.clone();
            o.capture = (Capture)capture.clone();
            o.encode = (Encode)encode.clone();
            o.overlay = (Overlay)overlay.clone();
            o.mask = (Mask)mask.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
