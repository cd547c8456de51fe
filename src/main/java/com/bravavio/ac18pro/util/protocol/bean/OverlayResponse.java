/*
 * Holds an overlay settings message that Gson builds from JSON, and turns those settings back into
 * an XML fragment. The JSON nests as XML_TOPSEE, then MESSAGE_HEADER and MESSAGE_BODY, then
 * Overlay, which holds scalar display options plus a TimeOverlay and a TitleOverlay block. Each
 * level is a static nested class whose @SerializedName keys must match the JSON keys exactly.
 * getOverlayString reads one OverlayDTO through its getters and writes an Overlay element with
 * TimeOverlay and TitleOverlay children. Only the three text attributes go through
 * escapeAttribute, while int values are written as decimal text.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the parsed message; its single field is filled from the XML_TOPSEE key and stays null
 * when that key is missing from the JSON.
 */
public class OverlayResponse {

    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO XMLTOPSEE;

    public XMLTOPSEEDTO getXMLTOPSEE() {
        return XMLTOPSEE;
    }

    public void setXMLTOPSEE(XMLTOPSEEDTO XMLTOPSEE) {
        this.XMLTOPSEE = XMLTOPSEE;
    }

    /**
     * Splits the message into a header holding two int codes and a type string, and a body holding
     * the overlay data; either one stays null when its key is absent.
     */
    public static class XMLTOPSEEDTO {
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO MESSAGEBODY;
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO MESSAGEHEADER;

        public MESSAGEBODYDTO getMESSAGEBODY() {
            return MESSAGEBODY;
        }

        public MESSAGEHEADERDTO getMESSAGEHEADER() {
            return MESSAGEHEADER;
        }

        public void setMESSAGEBODY(MESSAGEBODYDTO MESSAGEBODY) {
            this.MESSAGEBODY = MESSAGEBODY;
        }

        public void setMESSAGEHEADER(MESSAGEHEADERDTO MESSAGEHEADER) {
            this.MESSAGEHEADER = MESSAGEHEADER;
        }

        /**
         * Values come from Msg_code, Msg_flag and Msg_type; an absent key leaves the int fields at
         * 0 and MsgType at null.
         */
        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_code")
            private int MsgCode;
            @SerializedName("Msg_flag")
            private int MsgFlag;
            @SerializedName("Msg_type")
            private String MsgType;

            public int getMsgCode() {
                return MsgCode;
            }

            public int getMsgFlag() {
                return MsgFlag;
            }

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgCode(int MsgCode) {
                this.MsgCode = MsgCode;
            }

            public void setMsgFlag(int MsgFlag) {
                this.MsgFlag = MsgFlag;
            }

            public void setMsgType(String MsgType) {
                this.MsgType = MsgType;
            }
        }

        /**
         * Wrapper whose only content is the Overlay object; getOverlayString takes that
         * OverlayDTO, not the body itself.
         */
        public static class MESSAGEBODYDTO {
            @SerializedName("Overlay")
            private OverlayDTO Overlay;

            public OverlayDTO getOverlay() {
                return Overlay;
            }

            public void setOverlay(OverlayDTO Overlay) {
                this.Overlay = Overlay;
            }

            /**
             * Scalar overlay settings plus two nested position blocks. The scalars are ints kept
             * exactly as sent, with no range checks here, so any value the JSON carries is written
             * to the XML unchanged.
             */
            public static class OverlayDTO {
                @SerializedName("Enable")
                private int Enable;
                @SerializedName("Fontsize")
                private int Fontsize;
                @SerializedName("RealTransparency")
                private int RealTransparency;
                @SerializedName("Style")
                private int Style;
                /**
                 * Stays null when the JSON has no TimeOverlay key, and getOverlayString then
                 * throws NullPointerException on its first access to it.
                 */
                @SerializedName("TimeOverlay")
                private TimeOverlayDTO TimeOverlay;
                @SerializedName("TitleOverlay")
                private TitleOverlayDTO TitleOverlay;
                @SerializedName("Transparency")
                private int Transparency;
                @SerializedName("Week")
                private int Week;

                /**
                 * Position and format of the time text; Format is the only string here and the
                 * only TimeOverlay value that passes through escapeAttribute.
                 */
                public static class TimeOverlayDTO {
                    @SerializedName("Format")
                    private String Format;
                    @SerializedName("PosType")
                    private int PosType;
                    @SerializedName("PosX")
                    private int PosX;
                    @SerializedName("PosY")
                    private int PosY;

                    public String getFormat() {
                        return Format;
                    }

                    public int getPosType() {
                        return PosType;
                    }

                    public int getPosX() {
                        return PosX;
                    }

                    public int getPosY() {
                        return PosY;
                    }

                    public void setFormat(String Format) {
                        this.Format = Format;
                    }

                    public void setPosType(int PosType) {
                        this.PosType = PosType;
                    }

                    public void setPosX(int PosX) {
                        this.PosX = PosX;
                    }

                    public void setPosY(int PosY) {
                        this.PosY = PosY;
                    }
                }

                /**
                 * Position, type and text of the title; Title and TitleUtf8 are separate strings,
                 * and getOverlayString writes both, TitleUtf8 first, each escaped on its own.
                 */
                public static class TitleOverlayDTO {
                    @SerializedName("PosType")
                    private int PosType;
                    @SerializedName("PosX")
                    private int PosX;
                    @SerializedName("PosY")
                    private int PosY;
                    @SerializedName("Title")
                    private String Title;
                    @SerializedName("TitleType")
                    private int TitleType;
                    @SerializedName("TitleUtf8")
                    private String TitleUtf8;

                    public int getPosType() {
                        return PosType;
                    }

                    public int getPosX() {
                        return PosX;
                    }

                    public int getPosY() {
                        return PosY;
                    }

                    public String getTitle() {
                        return Title;
                    }

                    public int getTitleType() {
                        return TitleType;
                    }

                    public String getTitleUtf8() {
                        return TitleUtf8;
                    }

                    public void setPosType(int PosType) {
                        this.PosType = PosType;
                    }

                    public void setPosX(int PosX) {
                        this.PosX = PosX;
                    }

                    public void setPosY(int PosY) {
                        this.PosY = PosY;
                    }

                    public void setTitle(String Title) {
                        this.Title = Title;
                    }

                    public void setTitleType(int TitleType) {
                        this.TitleType = TitleType;
                    }

                    public void setTitleUtf8(String TitleUtf8) {
                        this.TitleUtf8 = TitleUtf8;
                    }
                }

                public int getEnable() {
                    return Enable;
                }

                public int getFontsize() {
                    return Fontsize;
                }

                public int getRealTransparency() {
                    return RealTransparency;
                }

                public int getStyle() {
                    return Style;
                }

                public TimeOverlayDTO getTimeOverlay() {
                    return TimeOverlay;
                }

                public TitleOverlayDTO getTitleOverlay() {
                    return TitleOverlay;
                }

                public int getTransparency() {
                    return Transparency;
                }

                public int getWeek() {
                    return Week;
                }

                public void setEnable(int Enable) {
                    this.Enable = Enable;
                }

                public void setFontsize(int Fontsize) {
                    this.Fontsize = Fontsize;
                }

                public void setRealTransparency(int RealTransparency) {
                    this.RealTransparency = RealTransparency;
                }

                public void setStyle(int Style) {
                    this.Style = Style;
                }

                public void setTimeOverlay(TimeOverlayDTO TimeOverlay) {
                    this.TimeOverlay = TimeOverlay;
                }

                public void setTitleOverlay(TitleOverlayDTO TitleOverlay) {
                    this.TitleOverlay = TitleOverlay;
                }

                public void setTransparency(int Transparency) {
                    this.Transparency = Transparency;
                }

                public void setWeek(int Week) {
                    this.Week = Week;
                }

                /**
                 * Bound by Gson through its annotation even though it is declared after the
                 * accessors; the JSON key and the XML attribute share the lowercase spelling
                 * ovlayfps.
                 */
                @SerializedName("ovlayfps")
                private int ovlayfps;

                public int getOvlayfps() {
                    return ovlayfps;
                }

                public void setOvlayfps(int ovlayfps) {
                    this.ovlayfps = ovlayfps;
                }

                /**
                 * Read from the key time24or12; getOverlayString writes it right after
                 * RealTransparency, so XML attribute order does not follow field order.
                 */
                @SerializedName("time24or12")
                private int time24or12;

                public int getTime24or12() {
                    return time24or12;
                }

                public void setTime24or12(int time24or12) {
                    this.time24or12 = time24or12;
                }
            }
        }
    }

    // Serializes the overlay settings as an <Overlay> XML element.
    public static String getOverlayString(XMLTOPSEEDTO.MESSAGEBODYDTO.OverlayDTO overlay) {
        // Both getTimeOverlay() and getTitleOverlay() must be non-null because they are
        // dereferenced without checks. With Enable 1, Transparency 0, RealTransparency 0,
        // time24or12 1, ovlayfps 0, Week 1, Fontsize 2 and Style 0, the first line reads <Overlay
        // Enable="1" Transparency="0" RealTransparency="0" time24or12="1" ovlayfps="0" Week="1"
        // Fontsize="2" Style="0"> followed by a space.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<Overlay ");
        // StringBuilder appends ints as decimal text, so a negative value keeps its minus sign and
        // needs no escaping.
        stringBuilder.append("Enable=\"").append(overlay.getEnable()).append("\" ");
        stringBuilder.append("Transparency=\"").append(overlay.getTransparency()).append("\" ");
        stringBuilder.append("RealTransparency=\"").append(overlay.getRealTransparency()).append("\" ");
        stringBuilder.append("time24or12=\"").append(overlay.getTime24or12()).append("\" ");
        stringBuilder.append("ovlayfps=\"").append(overlay.getOvlayfps()).append("\" ");
        stringBuilder.append("Week=\"").append(overlay.getWeek()).append("\" ");
        stringBuilder.append("Fontsize=\"").append(overlay.getFontsize()).append("\" ");
        // The quote and > close the opening tag; the trailing space and the newline that follows
        // are only whitespace between elements.
        stringBuilder.append("Style=\"").append(overlay.getStyle()).append("\"> ");
        stringBuilder.append("\n");
        // Children are indented by two spaces and self-closed with />, so they carry attributes
        // only.
        stringBuilder.append("  <TimeOverlay ");
        stringBuilder.append("PosX=\"").append(overlay.getTimeOverlay().getPosX()).append("\" ");
        stringBuilder.append("PosY=\"").append(overlay.getTimeOverlay().getPosY()).append("\" ");
        // A null Format is written as the text null, because escapeAttribute starts from
        // String.valueOf.
        stringBuilder.append("Format=\"").append(escapeAttribute(overlay.getTimeOverlay().getFormat())).append("\" ");
        stringBuilder.append("PosType=\"").append(overlay.getTimeOverlay().getPosType()).append("\"/> ");
        // An extra space before the newline; it changes only whitespace in the output.
        stringBuilder.append(" ");
        stringBuilder.append("\n");
        stringBuilder.append("  <TitleOverlay ");
        stringBuilder.append("PosX=\"").append(overlay.getTitleOverlay().getPosX()).append("\" ");
        stringBuilder.append("PosY=\"").append(overlay.getTitleOverlay().getPosY()).append("\" ");
        // PosType comes before TitleType here, whereas TimeOverlay writes PosType last.
        stringBuilder.append("PosType=\"").append(overlay.getTitleOverlay().getPosType()).append("\" ");
        stringBuilder.append("TitleType=\"").append(overlay.getTitleOverlay().getTitleType()).append("\" ");
        // Each text attribute is escaped separately, so a title containing & or a double quote
        // cannot end the attribute early.
        stringBuilder.append("TitleUtf8=\"").append(escapeAttribute(overlay.getTitleOverlay().getTitleUtf8())).append("\" ");
        stringBuilder.append("Title=\"").append(escapeAttribute(overlay.getTitleOverlay().getTitle())).append("\"/> ");
        stringBuilder.append("\n");
        // No newline follows the closing tag, so a caller embedding the fragment adds its own
        // separator.
        stringBuilder.append("</Overlay>");
        return stringBuilder.toString();
    }

    /**
     * Makes text usable inside a double-quoted XML attribute by replacing the five predefined XML
     * markup characters with entity references. For example, Tom & "Jerry" becomes Tom &amp;
     * &quot;Jerry&quot;.
     */
    static String escapeAttribute(String value) {
        // String.valueOf turns a null argument into the four-character text null, so this method
        // never returns null for null input.
        String text = String.valueOf(value);
        // Capacity starts at the input length, which is exact when nothing needs escaping; each
        // replaced character adds 3 to 5 more, and the builder grows as needed.
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each input character is examined once, so text that is already escaped is escaped
            // again ("&amp;" becomes "&amp;amp;"). Callers must pass raw text.
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                // Any other char, including non-ASCII and surrogate halves, is copied one at a
                // time, so surrogate pairs stay intact; for a<b the result is a&lt;b, six
                // characters from three.
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
