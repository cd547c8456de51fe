/*
 * Converts between an XML network-settings document and a tree of objects with public String
 * fields, one object per section: LAN, Wi-Fi client, Wi-Fi access point, alarm server, ADSL, DDNS,
 * UPnP, G3, PPTP and P2P. fromXml parses the text with the JAXP DOM parser and finds the
 * NetworkConfig root element. For each recognised child it creates a section object and copies the
 * attributes it knows, leaving the rest at their empty-string defaults; sections not present stay
 * null. toXMLString walks the same fields in a fixed order to rebuild the document, and toString
 * gives a readable dump. The two directions share nothing but the public fields, so a caller can
 * parse, edit fields and write back once every section is filled.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class NetworkConfig {
    /**
     * Null until fromXml meets a LANConfig element; the same holds for each of the other nine
     * section fields below, which are set only by their matching branch in fromXml or by a caller.
     */
    public LANConfig lanConfig;
    public WIFIConfig wifiConfig;
    public WIFIApConfig wifiApConfig;
    public AlarmServerConfig alarmServerConfig;
    public ADSLConfig adslConfig;
    public DDNSConfig ddnsConfig;
    public UPNPConfig upnpConfig;
    public G3Config g3Config;
    public PPTPConfig pptpConfig;
    public P2PConfig p2PConfig;

/**
 * 从xml字符串创建NetworkConfig对象
 * @param xmlString xml字符串
 * @return NetworkConfig对象
 */
public static NetworkConfig fromXml(String xmlString) {
    // A new factory is created on every call, so the feature settings made here apply to this
    // parse alone and no parser state carries over between calls.
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持时退而关闭实体展开
    try {
        // With this feature accepted, any input that carries a DOCTYPE declaration fails inside
        // parse with a SAXException, which the catch at the end turns into a null return.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    } catch (ParserConfigurationException e) {
        // Reached only when the parser implementation rejects that feature name, in which case
        // DOCTYPE declarations are accepted. Predefined entities such as &quot; are decoded in
        // either case, and the APN handling further down relies on that.
        factory.setExpandEntityReferences(false);
    }
    // Declared outside the try but assigned and used only inside it.
    DocumentBuilder documentBuilder = null;
    try {
        // newDocumentBuilder can throw ParserConfigurationException; it is caught with the other
        // parser exceptions at the end of the method and also yields null.
        documentBuilder = factory.newDocumentBuilder();
        // The string reaches the parser as characters, so no charset conversion takes place and
        // non-ASCII text such as an ESSID keeps its characters. A null xmlString throws
        // NullPointerException here, and none of the catch blocks below handles it.
        Document document = documentBuilder.parse(new InputSource(new StringReader(xmlString)));
        //文档根节点
        NodeList rootNode = document.getChildNodes();
        // The document's own children are the root element plus any top-level comments or
        // processing instructions, and the loop looks past those for the element named
        // NetworkConfig. If no child has that name, the loop ends and the method falls through to
        // return null.
        for (int i = 0; i < rootNode.getLength(); i++) {
            Node node = rootNode.item(i);
            // The comparison is exact and case-sensitive. The factory is left namespace-unaware,
            // so getNodeName returns the tag as written, and a prefixed root such as
            // cfg:NetworkConfig would not match.
            if (node.getNodeName().equals("NetworkConfig")) {
                // The new object starts with all ten section fields null, and each field is set
                // only when its element is met among the children below.
                NetworkConfig networkConfig = new NetworkConfig();
                NodeList NetworkConfigItemList = node.getChildNodes();
                // An empty NetworkConfig element gives an empty child list, so the loop runs zero
                // times and the object is returned with every section still null.
                if (NetworkConfigItemList != null) {
                    // Children are visited in document order. The whitespace text nodes between
                    // elements, like those in TEST_XML, are named #text and match no branch, so
                    // they are passed over, as are elements with unrecognised names. Attributes
                    // the branches do not name are dropped and so never reach toXMLString output.
                    for (int ii = 0; ii < NetworkConfigItemList.getLength(); ii++) {
                        Node nodeItem = NetworkConfigItemList.item(ii);
                        // When a section name appears more than once, each occurrence builds a new
                        // object and the later one replaces the earlier in networkConfig.
                        // Attributes are never merged across duplicates.
                        if (nodeItem.getNodeName().equals("LANConfig")) {
                            LANConfig lanConfig = new LANConfig();
                            // The Element cast is reached only after the name matched, which keeps
                            // text and comment nodes out of it. Every attribute uses the same
                            // pattern: hasAttribute guards the lookup, so getNamedItem returns a
                            // node here. An absent attribute leaves the field at "", and a present
                            // but empty one also gives "", so afterwards the two cases cannot be
                            // told apart.
                            if (((Element) nodeItem).hasAttribute("MacAddress")) {
                                // For an attribute node getTextContent returns the value with
                                // entities already decoded. For example, an attribute written as
                                // a&amp;b is stored as a&b.
                                lanConfig.MacAddress = nodeItem.getAttributes().getNamedItem("MacAddress").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("DHCP")) {
                                lanConfig.DHCP = nodeItem.getAttributes().getNamedItem("DHCP").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("dhcpOffTime")) {
                                lanConfig.dhcpOffTime = nodeItem.getAttributes().getNamedItem("dhcpOffTime").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("ALLNET")) {
                                lanConfig.ALLNET = nodeItem.getAttributes().getNamedItem("ALLNET").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("IPAddress")) {
                                lanConfig.IPAddress = nodeItem.getAttributes().getNamedItem("IPAddress").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Netmask")) {
                                lanConfig.Netmask = nodeItem.getAttributes().getNamedItem("Netmask").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Gateway")) {
                                lanConfig.Gateway = nodeItem.getAttributes().getNamedItem("Gateway").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("DNS1")) {
                                lanConfig.DNS1 = nodeItem.getAttributes().getNamedItem("DNS1").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("DNS2")) {
                                lanConfig.DNS2 = nodeItem.getAttributes().getNamedItem("DNS2").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("hostname")) {
                                lanConfig.hostname = nodeItem.getAttributes().getNamedItem("hostname").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("MTU")) {
                                // MTU stays text such as "1400". No numeric parsing or range check
                                // happens here, so a non-numeric value is kept unchanged and
                                // written back the same way.
                                lanConfig.MTU = nodeItem.getAttributes().getNamedItem("MTU").getTextContent();
                            }
                            // The assignment happens whether or not any attribute was present, so
                            // a bare LANConfig element still produces a non-null lanConfig with
                            // every field empty.
                            networkConfig.lanConfig = lanConfig;
                        } else if (nodeItem.getNodeName().equals("WIFIConfig")) {
                            // This branch reads fourteen attributes and then scans the element's
                            // own children for WirelessEncrypt and PingWatchConfig. Those two
                            // fields stay null on wifiConfig when their elements are absent.
                            WIFIConfig wifiConfig = new WIFIConfig();
                            if (((Element) nodeItem).hasAttribute("Version")) {
                                wifiConfig.Version = nodeItem.getAttributes().getNamedItem("Version").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                wifiConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("DHCP")) {
                                wifiConfig.DHCP = nodeItem.getAttributes().getNamedItem("DHCP").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("IPAddress")) {
                                wifiConfig.IPAddress = nodeItem.getAttributes().getNamedItem("IPAddress").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Netmask")) {
                                wifiConfig.Netmask = nodeItem.getAttributes().getNamedItem("Netmask").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Gateway")) {
                                wifiConfig.Gateway = nodeItem.getAttributes().getNamedItem("Gateway").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("OperationMode")) {
                                wifiConfig.OperationMode = nodeItem.getAttributes().getNamedItem("OperationMode").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("MacAddress")) {
                                wifiConfig.MacAddress = nodeItem.getAttributes().getNamedItem("MacAddress").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("ChannelNumber")) {
                                wifiConfig.ChannelNumber = nodeItem.getAttributes().getNamedItem("ChannelNumber").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Region")) {
                                wifiConfig.Region = nodeItem.getAttributes().getNamedItem("Region").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("ESSID")) {
                                wifiConfig.ESSID = nodeItem.getAttributes().getNamedItem("ESSID").getTextContent();
                            }
                            // ESSID and ESSID_UTF8 are read independently. Nothing here checks
                            // that they agree or derives one from the other.
                            if (((Element) nodeItem).hasAttribute("ESSID_UTF8")) {
                                wifiConfig.ESSID_UTF8 = nodeItem.getAttributes().getNamedItem("ESSID_UTF8").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("BitRate")) {
                                wifiConfig.BitRate = nodeItem.getAttributes().getNamedItem("BitRate").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("MacMode")) {
                                wifiConfig.MacMode = nodeItem.getAttributes().getNamedItem("MacMode").getTextContent();
                            }
                            // Only direct children of WIFIConfig are examined, so an encryption
                            // element nested deeper inside some other element is not found.
                            NodeList wirelessEncryptNodeList = nodeItem.getChildNodes();
                            if (wirelessEncryptNodeList != null) {
                                for (int j = 0; j < wirelessEncryptNodeList.getLength(); j++) {
                                    Node item = wirelessEncryptNodeList.item(j);
                                    // A second WirelessEncrypt child builds a fresh object that
                                    // replaces the first one, just as duplicate sections do.
                                    if (item.getNodeName().equals("WirelessEncrypt")) {
                                        WirelessEncrypt wirelessEncrypt = new WirelessEncrypt();
                                        if (((Element) item).hasAttribute("Enable")) {
                                            wirelessEncrypt.Enable = item.getAttributes().getNamedItem("Enable").getTextContent();
                                        }
                                        if (((Element) item).hasAttribute("EncryptType")) {
                                            wirelessEncrypt.EncryptType = item.getAttributes().getNamedItem("EncryptType").getTextContent();
                                        }
                                        // Both WEPEncrypt and WPAEncrypt may appear, and both are
                                        // kept. The outer EncryptType is stored beside them but
                                        // does not decide which child gets read: in TEST_XML the
                                        // outer type is wpa, yet the WEPEncrypt element is still
                                        // parsed.
                                        NodeList encryptNodeList = item.getChildNodes();
                                        if (encryptNodeList != null) {
                                            for (int k = 0; k < encryptNodeList.getLength(); k++) {
                                                Node encryptItem = encryptNodeList.item(k);
                                                if (encryptItem.getNodeName().equals("WEPEncrypt")) {
                                                    // WEPEncrypt carries its own EncryptType, separate
                                                    // from the one on the enclosing WirelessEncrypt, and
                                                    // both are stored as written.
                                                    WirelessEncrypt.WEPEncrypt wepEncrypt = new WirelessEncrypt.WEPEncrypt();
                                                    if (((Element) encryptItem).hasAttribute("AuthMode")) {
                                                        wepEncrypt.AuthMode = encryptItem.getAttributes().getNamedItem("AuthMode").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyIndex")) {
                                                        wepEncrypt.KeyIndex = encryptItem.getAttributes().getNamedItem("KeyIndex").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("EncryptType")) {
                                                        wepEncrypt.EncryptType = encryptItem.getAttributes().getNamedItem("EncryptType").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyMode")) {
                                                        wepEncrypt.KeyMode = encryptItem.getAttributes().getNamedItem("KeyMode").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyValue")) {
                                                        // The key text is kept exactly as the attribute held
                                                        // it. KeyMode is stored next to it, but the value is
                                                        // not checked against that mode here.
                                                        wepEncrypt.KeyValue = encryptItem.getAttributes().getNamedItem("KeyValue").getTextContent();
                                                    }
                                                    wirelessEncrypt.wepEncrypt = wepEncrypt;
                                                } else if (encryptItem.getNodeName().equals("WPAEncrypt")) {
                                                    // A WPAEncrypt element with none of the three
                                                    // attributes still yields an object whose fields are
                                                    // all empty strings.
                                                    WirelessEncrypt.WPAEncrypt wpaEncrypt = new WirelessEncrypt.WPAEncrypt();
                                                    if (((Element) encryptItem).hasAttribute("EncryptType")) {
                                                        wpaEncrypt.EncryptType = encryptItem.getAttributes().getNamedItem("EncryptType").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("AuthMode")) {
                                                        wpaEncrypt.AuthMode = encryptItem.getAttributes().getNamedItem("AuthMode").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyValue")) {
                                                        wpaEncrypt.KeyValue = encryptItem.getAttributes().getNamedItem("KeyValue").getTextContent();
                                                    }
                                                    wirelessEncrypt.wpaEncrypt = wpaEncrypt;
                                                }
                                            }
                                        }
                                        // Assigned after the inner scan finishes, so
                                        // wirelessEncrypt carries whichever WEP and WPA objects
                                        // were found, with null for any that was absent.
                                        wifiConfig.wirelessEncrypt = wirelessEncrypt;
                                    } else if (item.getNodeName().equals("PingWatchConfig")) {
                                        // PingWatchConfig is recognised only under WIFIConfig. The
                                        // access-point branch below has no such case and passes
                                        // that element over.
                                        WIFIConfig.PingWatchConfig pingWatchConfig = new WIFIConfig.PingWatchConfig();
                                        if (((Element) item).hasAttribute("Enable")) {
                                            pingWatchConfig.Enable = item.getAttributes().getNamedItem("Enable").getTextContent();
                                        }
                                        if (((Element) item).hasAttribute("PingAddress")) {
                                            pingWatchConfig.PingAddress = item.getAttributes().getNamedItem("PingAddress").getTextContent();
                                        }
                                        if (((Element) item).hasAttribute("Interval")) {
                                            // Interval and MaxFail stay as raw text, with no unit
                                            // or numeric conversion applied.
                                            pingWatchConfig.Interval = item.getAttributes().getNamedItem("Interval").getTextContent();
                                        }
                                        if (((Element) item).hasAttribute("MaxFail")) {
                                            pingWatchConfig.MaxFail = item.getAttributes().getNamedItem("MaxFail").getTextContent();
                                        }
                                        wifiConfig.pingWatchConfig = pingWatchConfig;
                                    }
                                }
                            }
                            // Attached only after both the attribute copies and the child scan are
                            // done.
                            networkConfig.wifiConfig = wifiConfig;
                        } else if (nodeItem.getNodeName().equals("WIFIApConfig")) {
                            // The access-point branch follows the client branch with fewer
                            // attributes. It reads no DHCP, Gateway, OperationMode or ESSID_UTF8,
                            // and among the children it looks only for WirelessEncrypt.
                            WIFIApConfig wifiApConfig = new WIFIApConfig();
                            if (((Element) nodeItem).hasAttribute("Version")) {
                                wifiApConfig.Version = nodeItem.getAttributes().getNamedItem("Version").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                wifiApConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("IPAddress")) {
                                wifiApConfig.IPAddress = nodeItem.getAttributes().getNamedItem("IPAddress").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Netmask")) {
                                wifiApConfig.Netmask = nodeItem.getAttributes().getNamedItem("Netmask").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("MacAddress")) {
                                wifiApConfig.MacAddress = nodeItem.getAttributes().getNamedItem("MacAddress").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("ChannelNumber")) {
                                wifiApConfig.ChannelNumber = nodeItem.getAttributes().getNamedItem("ChannelNumber").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Region")) {
                                wifiApConfig.Region = nodeItem.getAttributes().getNamedItem("Region").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("ESSID")) {
                                wifiApConfig.ESSID = nodeItem.getAttributes().getNamedItem("ESSID").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("BitRate")) {
                                wifiApConfig.BitRate = nodeItem.getAttributes().getNamedItem("BitRate").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("MacMode")) {
                                wifiApConfig.MacMode = nodeItem.getAttributes().getNamedItem("MacMode").getTextContent();
                            }
                            NodeList wirelessEncryptNodeList = nodeItem.getChildNodes();
                            if (wirelessEncryptNodeList != null) {
                                for (int j = 0; j < wirelessEncryptNodeList.getLength(); j++) {
                                    Node item = wirelessEncryptNodeList.item(j);
                                    // This encryption parsing repeats the WIFIConfig branch step
                                    // for step, so a change to either copy must be made in both to
                                    // keep the two sections parsed alike.
                                    if (item.getNodeName().equals("WirelessEncrypt")) {
                                        WirelessEncrypt wirelessEncrypt = new WirelessEncrypt();
                                        if (((Element) item).hasAttribute("Enable")) {
                                            wirelessEncrypt.Enable = item.getAttributes().getNamedItem("Enable").getTextContent();
                                        }
                                        if (((Element) item).hasAttribute("EncryptType")) {
                                            wirelessEncrypt.EncryptType = item.getAttributes().getNamedItem("EncryptType").getTextContent();
                                        }
                                        NodeList encryptNodeList = item.getChildNodes();
                                        if (encryptNodeList != null) {
                                            for (int k = 0; k < encryptNodeList.getLength(); k++) {
                                                Node encryptItem = encryptNodeList.item(k);
                                                if (encryptItem.getNodeName().equals("WEPEncrypt")) {
                                                    WirelessEncrypt.WEPEncrypt wepEncrypt = new WirelessEncrypt.WEPEncrypt();
                                                    if (((Element) encryptItem).hasAttribute("AuthMode")) {
                                                        wepEncrypt.AuthMode = encryptItem.getAttributes().getNamedItem("AuthMode").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyIndex")) {
                                                        wepEncrypt.KeyIndex = encryptItem.getAttributes().getNamedItem("KeyIndex").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("EncryptType")) {
                                                        wepEncrypt.EncryptType = encryptItem.getAttributes().getNamedItem("EncryptType").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyMode")) {
                                                        wepEncrypt.KeyMode = encryptItem.getAttributes().getNamedItem("KeyMode").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyValue")) {
                                                        wepEncrypt.KeyValue = encryptItem.getAttributes().getNamedItem("KeyValue").getTextContent();
                                                    }
                                                    wirelessEncrypt.wepEncrypt = wepEncrypt;
                                                } else if (encryptItem.getNodeName().equals("WPAEncrypt")) {
                                                    WirelessEncrypt.WPAEncrypt wpaEncrypt = new WirelessEncrypt.WPAEncrypt();
                                                    if (((Element) encryptItem).hasAttribute("EncryptType")) {
                                                        wpaEncrypt.EncryptType = encryptItem.getAttributes().getNamedItem("EncryptType").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("AuthMode")) {
                                                        wpaEncrypt.AuthMode = encryptItem.getAttributes().getNamedItem("AuthMode").getTextContent();
                                                    }
                                                    if (((Element) encryptItem).hasAttribute("KeyValue")) {
                                                        wpaEncrypt.KeyValue = encryptItem.getAttributes().getNamedItem("KeyValue").getTextContent();
                                                    }
                                                    wirelessEncrypt.wpaEncrypt = wpaEncrypt;
                                                }
                                            }
                                        }
                                        // This WirelessEncrypt instance is separate from the one
                                        // on wifiConfig, even when the two elements hold identical
                                        // values.
                                        wifiApConfig.wirelessEncrypt = wirelessEncrypt;
                                    }
                                }
                            }
                            networkConfig.wifiApConfig = wifiApConfig;
                        } else if (nodeItem.getNodeName().equals("AlarmServerConfig")) {
                            // The alarm-server section has plain attributes only, and any child
                            // elements of AlarmServerConfig are not examined.
                            AlarmServerConfig alarmServerConfig = new AlarmServerConfig();
                            if (((Element) nodeItem).hasAttribute("url")) {
                                alarmServerConfig.url = nodeItem.getAttributes().getNamedItem("url").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("withattachment")) {
                                alarmServerConfig.withattachment = nodeItem.getAttributes().getNamedItem("withattachment").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Username")) {
                                alarmServerConfig.Username = nodeItem.getAttributes().getNamedItem("Username").getTextContent();
                            }
                            // EncryptPwd is copied as text and is neither decrypted nor validated
                            // here. The same holds for the EncryptPwd attributes of the ADSL,
                            // DDNS, G3 and PPTP sections below.
                            if (((Element) nodeItem).hasAttribute("EncryptPwd")) {
                                alarmServerConfig.EncryptPwd = nodeItem.getAttributes().getNamedItem("EncryptPwd").getTextContent();
                            }
                            networkConfig.alarmServerConfig = alarmServerConfig;
                        } else if (nodeItem.getNodeName().equals("ADSLConfig")) {
                            // The ADSL section reads three attributes and has no nested elements.
                            ADSLConfig adslConfig = new ADSLConfig();
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                adslConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Username")) {
                                adslConfig.Username = nodeItem.getAttributes().getNamedItem("Username").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("EncryptPwd")) {
                                adslConfig.EncryptPwd = nodeItem.getAttributes().getNamedItem("EncryptPwd").getTextContent();
                            }
                            networkConfig.adslConfig = adslConfig;
                        } else if (nodeItem.getNodeName().equals("DDNSConfig")) {
                            // The DDNS section reads seven attributes and has no nested elements.
                            DDNSConfig ddnsConfig = new DDNSConfig();
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                ddnsConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Server")) {
                                ddnsConfig.Server = nodeItem.getAttributes().getNamedItem("Server").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Domain")) {
                                ddnsConfig.Domain = nodeItem.getAttributes().getNamedItem("Domain").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Username")) {
                                ddnsConfig.Username = nodeItem.getAttributes().getNamedItem("Username").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("EncryptPwd")) {
                                ddnsConfig.EncryptPwd = nodeItem.getAttributes().getNamedItem("EncryptPwd").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("FreshInterval")) {
                                ddnsConfig.FreshInterval = nodeItem.getAttributes().getNamedItem("FreshInterval").getTextContent();
                            }
                            // DdnsTypeList is kept as a single string. Its comma- and
                            // semicolon-separated entries, as seen in TEST_XML, are not split
                            // here.
                            if (((Element) nodeItem).hasAttribute("DdnsTypeList")) {
                                ddnsConfig.DdnsTypeList = nodeItem.getAttributes().getNamedItem("DdnsTypeList").getTextContent();
                            }
                            networkConfig.ddnsConfig = ddnsConfig;
                        } else if (nodeItem.getNodeName().equals("UPNPConfig")) {
                            // Only Enable is read for UPnP, so any other attribute on this element
                            // is lost on a parse and write-back round trip.
                            UPNPConfig upnpConfig = new UPNPConfig();
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                upnpConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            networkConfig.upnpConfig = upnpConfig;
                        } else if (nodeItem.getNodeName().equals("G3Config")) {
                            // The G3 section reads nine attributes. Only APN is transformed; the
                            // other eight are copied as written.
                            G3Config g3Config = new G3Config();
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                g3Config.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Type")) {
                                g3Config.Type = nodeItem.getAttributes().getNamedItem("Type").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("DialNumber")) {
                                g3Config.DialNumber = nodeItem.getAttributes().getNamedItem("DialNumber").getTextContent();
                            }
                            // Traced with TEST_XML: APN="&quot;UNINET&quot;" is decoded by the
                            // parser to "UNINET" with the quotes, and replace then removes every
                            // double quote, leaving UNINET. Quotes in the middle go as well, so
                            // a"b becomes ab. Because of this, the value passed on to toXMLString
                            // no longer has the quotes the input held.
                            if (((Element) nodeItem).hasAttribute("APN")) {
                                // 去除双引号
                                g3Config.APN = (nodeItem.getAttributes().getNamedItem("APN").getTextContent() + "").replace("\"", "");

                            }
                            if (((Element) nodeItem).hasAttribute("Username")) {
                                g3Config.Username = nodeItem.getAttributes().getNamedItem("Username").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("EncryptPwd")) {
                                g3Config.EncryptPwd = nodeItem.getAttributes().getNamedItem("EncryptPwd").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("DialOption")) {
                                g3Config.DialOption = nodeItem.getAttributes().getNamedItem("DialOption").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("CenterNumber")) {
                                g3Config.CenterNumber = nodeItem.getAttributes().getNamedItem("CenterNumber").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("SMSC")) {
                                g3Config.SMSC = nodeItem.getAttributes().getNamedItem("SMSC").getTextContent();
                            }
                            // Attached whether or not any of the nine attributes were present.
                            networkConfig.g3Config = g3Config;
                        } else if (nodeItem.getNodeName().equals("PPTPConfig")) {
                            // The PPTP section reads five attributes and has no nested elements.
                            PPTPConfig pptpConfig = new PPTPConfig();
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                pptpConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Server")) {
                                pptpConfig.Server = nodeItem.getAttributes().getNamedItem("Server").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Username")) {
                                pptpConfig.Username = nodeItem.getAttributes().getNamedItem("Username").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("EncryptPwd")) {
                                pptpConfig.EncryptPwd = nodeItem.getAttributes().getNamedItem("EncryptPwd").getTextContent();
                            }
                            // Like the LAN MTU, this stays text such as "1460" and is not checked
                            // as a number.
                            if (((Element) nodeItem).hasAttribute("MTU")) {
                                pptpConfig.MTU = nodeItem.getAttributes().getNamedItem("MTU").getTextContent();
                            }
                            networkConfig.pptpConfig = pptpConfig;
                        } else if (nodeItem.getNodeName().equals("P2PConfig")) {
                            // The P2P section reads three attributes and has no nested elements.
                            P2PConfig p2PConfig = new P2PConfig();
                            if (((Element) nodeItem).hasAttribute("Enable")) {
                                p2PConfig.Enable = nodeItem.getAttributes().getNamedItem("Enable").getTextContent();
                            }
                            if (((Element) nodeItem).hasAttribute("Type")) {
                                p2PConfig.Type = nodeItem.getAttributes().getNamedItem("Type").getTextContent();
                            }
                            // Authcode is stored as written; an empty attribute, as in TEST_XML,
                            // gives "".
                            if (((Element) nodeItem).hasAttribute("Authcode")) {
                                p2PConfig.Authcode = nodeItem.getAttributes().getNamedItem("Authcode").getTextContent();
                            }
                            networkConfig.p2PConfig = p2PConfig;
                        }
                    }
                }
                // Returns as soon as the NetworkConfig root has been processed. A well-formed
                // document has exactly one root element, so the outer loop can match at most once.
                return networkConfig;
            }
        }
    } catch (ParserConfigurationException e) {
        // Raised when no builder can be created with the requested settings. The trace is printed
        // and control falls through to return null.
        e.printStackTrace();
    } catch (IOException e) {
        // Reading from a StringReader stays in memory, but parse declares IOException, so it is
        // caught here and also ends in null.
        e.printStackTrace();
    } catch (SAXException e) {
        // Covers malformed or empty input, and also any DOCTYPE declaration when the feature above
        // was accepted. For example, fromXml("") or an unclosed tag lands here, and the caller
        // receives null.
        e.printStackTrace();
    }
    // Callers must check for null. It stands for either a parse failure or a document whose root
    // is not NetworkConfig, and the two are not distinguished.
    return null;
}

    /**
     * Manual check of the round trip. TEST_XML holds every section and nested element, so fromXml
     * returns a fully filled object and toXMLString meets no null field.
     */
    public static void main(String[] args) {
        NetworkConfig networkConfig = fromXml(TEST_XML);
        System.out.println(networkConfig.toString());
        // Comparing this output with TEST_XML shows what the round trip keeps. The element layout
        // matches, but the APN attribute comes back without the quotes fromXml removed.
        System.out.println(networkConfig.toXMLString());
    }

    /**
     * Sample document containing every section and nested element that toXMLString reads, so it
     * can be parsed and written back. Its element order and spacing match the template in
     * toXMLString. The APN attribute uses &quot; entities, giving the quoted form that fromXml
     * strips.
     */
    public static final String TEST_XML = "" +
            "<NetworkConfig> \n" +
            "  <LANConfig MacAddress=\"F0:00:00:ED:0F:06\" DHCP=\"0\" dhcpOffTime=\"255\" ALLNET=\"0\" IPAddress=\"192.168.4.206\" Netmask=\"255.255.255.0\" Gateway=\"192.168.4.1\" DNS1=\"202.96.134.133\" DNS2=\"202.96.134.133\" hostname=\"IPCAM-ED0F06-D36W_V0\" MTU=\"1400\"/>  \n" +
            "  <WIFIConfig Version=\"2.0\" Enable=\"1\" DHCP=\"1\" IPAddress=\"192.168.0.201\" Netmask=\"255.255.255.0\" Gateway=\"192.168.0.1\" OperationMode=\"managed\" MacAddress=\"\" ChannelNumber=\"0\" Region=\"CN\" ESSID=\"NET40\" ESSID_UTF8=\"4E45543430\" BitRate=\"33\" MacMode=\"9\"> \n" +
            "    <WirelessEncrypt Enable=\"1\" EncryptType=\"wpa\"> \n" +
            "      <WEPEncrypt AuthMode=\"WPA2PSK\" KeyIndex=\"1\" EncryptType=\"WEP64\" KeyMode=\"HEX\" KeyValue=\"88888888\"/>  \n" +
            "      <WPAEncrypt EncryptType=\"AES\" AuthMode=\"WPA2PSK\" KeyValue=\"YOUR_WPA_KEY\"/> \n" +
            "    </WirelessEncrypt>  \n" +
            "    <PingWatchConfig Enable=\"0\" PingAddress=\"\" Interval=\"0\" MaxFail=\"0\"/> \n" +
            "  </WIFIConfig>  \n" +
            "  <WIFIApConfig Version=\"2.0\" Enable=\"0\" IPAddress=\"\" Netmask=\"\" MacAddress=\"\" ChannelNumber=\"0\" Region=\"\" ESSID=\"AC18-00ED0F06\" BitRate=\"\" MacMode=\"\"> \n" +
            "    <WirelessEncrypt Enable=\"1\" EncryptType=\"wpa\"> \n" +
            "      <WEPEncrypt AuthMode=\"\" KeyIndex=\"0\" EncryptType=\"\" KeyMode=\"\" KeyValue=\"\"/>  \n" +
            "      <WPAEncrypt EncryptType=\"aes\" AuthMode=\"WPA2PSK\" KeyValue=\"88888888\"/> \n" +
            "    </WirelessEncrypt> \n" +
            "  </WIFIApConfig>  \n" +
            "  <AlarmServerConfig url=\"\" withattachment=\"0\" Username=\"\" EncryptPwd=\"69721a299df9f9733a1e745ab1678158\"/>  \n" +
            "  <ADSLConfig Enable=\"0\" Username=\"user@mail.example\" EncryptPwd=\"bb798ad555ccadf3de85c5a74697c589\"/>  \n" +
            "  <DDNSConfig Enable=\"0\" Server=\"3322.org\" Domain=\"test\" Username=\"test\" EncryptPwd=\"7fe2bcf40f6ca474fed7801194f9dbe1\" FreshInterval=\"600\" DdnsTypeList=\"ddns,0,http://ddns.example/,203.0.113.101;\"/>  \n" +
            "  <UPNPConfig Enable=\"0\"/>  \n" +
            "  <G3Config Enable=\"0\" Type=\"0\" DialNumber=\"*99***1#\" APN=\"&quot;UNINET&quot;\" Username=\"\" EncryptPwd=\"69721a299df9f9733a1e745ab1678158\" DialOption=\"0\" CenterNumber=\"\" SMSC=\"\"/>  \n" +
            "  <PPTPConfig Enable=\"0\" Server=\"\" Username=\"\" EncryptPwd=\"69721a299df9f9733a1e745ab1678158\" MTU=\"1460\"/>  \n" +
            "  <P2PConfig Enable=\"1\" Type=\"10\" Authcode=\"\"/> \n" +
            "</NetworkConfig>";

    @Override
    public String toString() {
        // Delegates to each section's toString through string concatenation. A section that
        // fromXml never met prints as null here rather than throwing, unlike toXMLString.
        return "NetworkConfig{" +
                "lanConfig=" + lanConfig +
                ", wifiConfig=" + wifiConfig +
                ", wifiApConfig=" + wifiApConfig +
                ", alarmServerConfig=" + alarmServerConfig +
                ", adslConfig=" + adslConfig +
                ", ddnsConfig=" + ddnsConfig +
                ", upnpConfig=" + upnpConfig +
                ", g3Config=" + g3Config +
                ", pptpConfig=" + pptpConfig +
                ", p2PConfig=" + p2PConfig +
                '}';
    }

    /**
     * 转成xml字符串
     *
     * @return xml字符串
     */
    public String toXMLString() {
        // Builds the XML by string concatenation in a fixed element and attribute order, whatever
        // order fromXml met them in. Every section field must be non-null, and so must every
        // nested object read here: wifiConfig.wirelessEncrypt with both wepEncrypt and wpaEncrypt,
        // wifiConfig.pingWatchConfig, and wifiApConfig.wirelessEncrypt with both of its children.
        // If fromXml was given input lacking any of these elements, this method throws
        // NullPointerException. Free-text values (host name, network names, keys, user names,
        // passwords, servers, domains, url, APN) are escaped with OverlayResponse.escapeAttribute,
        // so the &, " or < that fromXml decoded from an entity is written back as that entity.
        // The other values go into the attributes exactly as stored. A field left at its default
        // of "" is written as an empty attribute, and a field set to null is written as the text
        // null.
        return "<NetworkConfig> \n" +
                "  <LANConfig MacAddress=\"" + lanConfig.MacAddress + "\" DHCP=\"" + lanConfig.DHCP + "\" dhcpOffTime=\"" + lanConfig.dhcpOffTime + "\" ALLNET=\"" + lanConfig.ALLNET + "\" IPAddress=\"" + lanConfig.IPAddress + "\" Netmask=\"" + lanConfig.Netmask + "\" Gateway=\"" + lanConfig.Gateway + "\" DNS1=\"" + lanConfig.DNS1 + "\" DNS2=\"" + lanConfig.DNS2 + "\" hostname=\"" + OverlayResponse.escapeAttribute(lanConfig.hostname) + "\" MTU=\"" + lanConfig.MTU + "\"/>  \n" +
                "  <WIFIConfig Version=\"" + wifiConfig.Version + "\" Enable=\"" + wifiConfig.Enable + "\" DHCP=\"" + wifiConfig.DHCP + "\" IPAddress=\"" + wifiConfig.IPAddress + "\" Netmask=\"" + wifiConfig.Netmask + "\" Gateway=\"" + wifiConfig.Gateway + "\" OperationMode=\"" + wifiConfig.OperationMode + "\" MacAddress=\"" + wifiConfig.MacAddress + "\" ChannelNumber=\"" + wifiConfig.ChannelNumber + "\" Region=\"" + wifiConfig.Region + "\" ESSID=\"" + OverlayResponse.escapeAttribute(wifiConfig.ESSID) + "\" ESSID_UTF8=\"" + wifiConfig.ESSID_UTF8 + "\" BitRate=\"" + wifiConfig.BitRate + "\" MacMode=\"" + wifiConfig.MacMode + "\"> \n" +
                "    <WirelessEncrypt Enable=\"" + wifiConfig.wirelessEncrypt.Enable + "\" EncryptType=\"" + wifiConfig.wirelessEncrypt.EncryptType + "\"> \n" +
                "      <WEPEncrypt AuthMode=\"" + wifiConfig.wirelessEncrypt.wepEncrypt.AuthMode + "\" KeyIndex=\"" + wifiConfig.wirelessEncrypt.wepEncrypt.KeyIndex + "\" EncryptType=\"" + wifiConfig.wirelessEncrypt.wepEncrypt.EncryptType + "\" KeyMode=\"" + wifiConfig.wirelessEncrypt.wepEncrypt.KeyMode + "\" KeyValue=\"" + OverlayResponse.escapeAttribute(wifiConfig.wirelessEncrypt.wepEncrypt.KeyValue) + "\"/>  \n" +
                "      <WPAEncrypt EncryptType=\"" + wifiConfig.wirelessEncrypt.wpaEncrypt.EncryptType + "\" AuthMode=\"" + wifiConfig.wirelessEncrypt.wpaEncrypt.AuthMode + "\" KeyValue=\"" + OverlayResponse.escapeAttribute(wifiConfig.wirelessEncrypt.wpaEncrypt.KeyValue) + "\"/> \n" +
                "    </WirelessEncrypt>  \n" +
                "    <PingWatchConfig Enable=\"" + wifiConfig.pingWatchConfig.Enable + "\" PingAddress=\"" + wifiConfig.pingWatchConfig.PingAddress + "\" Interval=\"" + wifiConfig.pingWatchConfig.Interval + "\" MaxFail=\"" + wifiConfig.pingWatchConfig.MaxFail + "\"/> \n" +
                "  </WIFIConfig>  \n" +
                "  <WIFIApConfig Version=\"" + wifiApConfig.Version + "\" Enable=\"" + wifiApConfig.Enable + "\" IPAddress=\"" + wifiApConfig.IPAddress + "\" Netmask=\"" + wifiApConfig.Netmask + "\" MacAddress=\"" + wifiApConfig.MacAddress + "\" ChannelNumber=\"" + wifiApConfig.ChannelNumber + "\" Region=\"" + wifiApConfig.Region + "\" ESSID=\"" + OverlayResponse.escapeAttribute(wifiApConfig.ESSID) + "\" BitRate=\"" + wifiApConfig.BitRate + "\" MacMode=\"" + wifiApConfig.MacMode + "\"> \n" +
                "    <WirelessEncrypt Enable=\"" + wifiApConfig.wirelessEncrypt.Enable + "\" EncryptType=\"" + wifiApConfig.wirelessEncrypt.EncryptType + "\"> \n" +
                "      <WEPEncrypt AuthMode=\"" + wifiApConfig.wirelessEncrypt.wepEncrypt.AuthMode + "\" KeyIndex=\"" + wifiApConfig.wirelessEncrypt.wepEncrypt.KeyIndex + "\" EncryptType=\"" + wifiApConfig.wirelessEncrypt.wepEncrypt.EncryptType + "\" KeyMode=\"" + wifiApConfig.wirelessEncrypt.wepEncrypt.KeyMode + "\" KeyValue=\"" + OverlayResponse.escapeAttribute(wifiApConfig.wirelessEncrypt.wepEncrypt.KeyValue) + "\"/>  \n" +
                "      <WPAEncrypt EncryptType=\"" + wifiApConfig.wirelessEncrypt.wpaEncrypt.EncryptType + "\" AuthMode=\"" + wifiApConfig.wirelessEncrypt.wpaEncrypt.AuthMode + "\" KeyValue=\"" + OverlayResponse.escapeAttribute(wifiApConfig.wirelessEncrypt.wpaEncrypt.KeyValue) + "\"/> \n" +
                "    </WirelessEncrypt> \n" +
                "  </WIFIApConfig>  \n" +
                "  <AlarmServerConfig url=\"" + OverlayResponse.escapeAttribute(alarmServerConfig.url) + "\" withattachment=\"" + alarmServerConfig.withattachment + "\" Username=\"" + OverlayResponse.escapeAttribute(alarmServerConfig.Username) + "\" EncryptPwd=\"" + OverlayResponse.escapeAttribute(alarmServerConfig.EncryptPwd) + "\"/>  \n" +
                "  <ADSLConfig Enable=\"" + adslConfig.Enable + "\" Username=\"" + OverlayResponse.escapeAttribute(adslConfig.Username) + "\" EncryptPwd=\"" + OverlayResponse.escapeAttribute(adslConfig.EncryptPwd) + "\"/>  \n" +
                "  <DDNSConfig Enable=\"" + ddnsConfig.Enable + "\" Server=\"" + OverlayResponse.escapeAttribute(ddnsConfig.Server) + "\" Domain=\"" + OverlayResponse.escapeAttribute(ddnsConfig.Domain) + "\" Username=\"" + OverlayResponse.escapeAttribute(ddnsConfig.Username) + "\" EncryptPwd=\"" + OverlayResponse.escapeAttribute(ddnsConfig.EncryptPwd) + "\" FreshInterval=\"" + ddnsConfig.FreshInterval + "\" DdnsTypeList=\"" + OverlayResponse.escapeAttribute(ddnsConfig.DdnsTypeList) + "\"/>  \n" +
                "  <UPNPConfig Enable=\"" + upnpConfig.Enable + "\"/>  \n" +
                "  <G3Config Enable=\"" + g3Config.Enable + "\" Type=\"" + g3Config.Type + "\" DialNumber=\"" + g3Config.DialNumber + "\" APN=\"" + OverlayResponse.escapeAttribute(g3Config.APN) + "\" Username=\"" + OverlayResponse.escapeAttribute(g3Config.Username) + "\" EncryptPwd=\"" + OverlayResponse.escapeAttribute(g3Config.EncryptPwd) + "\" DialOption=\"" + g3Config.DialOption + "\" CenterNumber=\"" + g3Config.CenterNumber + "\" SMSC=\"" + g3Config.SMSC + "\"/>  \n" +
                "  <PPTPConfig Enable=\"" + pptpConfig.Enable + "\" Server=\"" + OverlayResponse.escapeAttribute(pptpConfig.Server) + "\" Username=\"" + OverlayResponse.escapeAttribute(pptpConfig.Username) + "\" EncryptPwd=\"" + OverlayResponse.escapeAttribute(pptpConfig.EncryptPwd) + "\" MTU=\"" + pptpConfig.MTU + "\"/>  \n" +
                "  <P2PConfig Enable=\"" + p2PConfig.Enable + "\" Type=\"" + p2PConfig.Type + "\" Authcode=\"" + p2PConfig.Authcode + "\"/> \n" +
                "</NetworkConfig>";
    }

    /**
     * Holds the eleven LANConfig attributes that fromXml copies. Each defaults to "", so a missing
     * attribute reads as an empty string rather than null.
     */
    public static class LANConfig {
        public String MacAddress = "";
        /**
         * Flags such as DHCP keep the raw attribute text, for example "0" in TEST_XML, rather than
         * a boolean, so any text the input held is kept as is.
         */
        public String DHCP = "";
        public String dhcpOffTime = "";
        public String ALLNET = "";
        public String IPAddress = "";
        public String Netmask = "";
        public String Gateway = "";
        public String DNS1 = "";
        public String DNS2 = "";
        public String hostname = "";
        public String MTU = "";

        /**
         * Wraps each value in single quotes, so an empty field prints as '' and a null one as
         * 'null'. The nested config classes below follow the same format.
         */
        @Override
        public String toString() {
            return "LANConfig{" +
                    "MacAddress='" + MacAddress + '\'' +
                    ", DHCP='" + DHCP + '\'' +
                    ", dhcpOffTime='" + dhcpOffTime + '\'' +
                    ", ALLNET='" + ALLNET + '\'' +
                    ", IPAddress='" + IPAddress + '\'' +
                    ", Netmask='" + Netmask + '\'' +
                    ", Gateway='" + Gateway + '\'' +
                    ", DNS1='" + DNS1 + '\'' +
                    ", DNS2='" + DNS2 + '\'' +
                    ", hostname='" + hostname + '\'' +
                    ", MTU='" + MTU + '\'' +
                    '}';
        }
    }

    /**
     * Holds fourteen attribute fields plus two nested objects, which stay null until fromXml meets
     * the matching child element.
     */
    public static class WIFIConfig {
        public String Version = "";
        public String Enable = "";
        public String DHCP = "";
        public String IPAddress = "";
        public String Netmask = "";
        public String Gateway = "";
        public String OperationMode = "";
        public String MacAddress = "";
        public String ChannelNumber = "";
        public String Region = "";
        public String ESSID = "";
        /**
         * Read and written back separately from ESSID, with no conversion between the two here.
         */
        public String ESSID_UTF8 = "";
        public String BitRate = "";
        public String MacMode = "";
        /**
         * On an object built with new rather than by fromXml, this is null until the caller
         * assigns it.
         */
        public WirelessEncrypt wirelessEncrypt;
        /**
         * Set only from a PingWatchConfig child of WIFIConfig, so a hand-built object starts with
         * null here.
         */
        public PingWatchConfig pingWatchConfig;

        @Override
        public String toString() {
            return "WIFIConfig{" +
                    "Version='" + Version + '\'' +
                    ", Enable='" + Enable + '\'' +
                    ", DHCP='" + DHCP + '\'' +
                    ", IPAddress='" + IPAddress + '\'' +
                    ", Netmask='" + Netmask + '\'' +
                    ", Gateway='" + Gateway + '\'' +
                    ", OperationMode='" + OperationMode + '\'' +
                    ", MacAddress='" + MacAddress + '\'' +
                    ", ChannelNumber='" + ChannelNumber + '\'' +
                    ", Region='" + Region + '\'' +
                    ", ESSID='" + ESSID + '\'' +
                    ", ESSID_UTF8='" + ESSID_UTF8 + '\'' +
                    ", BitRate='" + BitRate + '\'' +
                    ", MacMode='" + MacMode + '\'' +
                    ", wirelessEncrypt=" + wirelessEncrypt +
                    ", pingWatchConfig=" + pingWatchConfig +
                    '}';
        }

        /**
         * Holds the four attributes of the PingWatchConfig element, which fromXml reads only under
         * WIFIConfig.
         */
        public static class PingWatchConfig {
            public String Enable = "";
            public String PingAddress = "";
            public String Interval = "";
            public String MaxFail = "";

            @Override
            public String toString() {
                return "PingWatchConfig{" +
                        "Enable='" + Enable + '\'' +
                        ", PingAddress='" + PingAddress + '\'' +
                        ", Interval='" + Interval + '\'' +
                        ", MaxFail='" + MaxFail + '\'' +
                        '}';
            }
        }
    }

    /**
     * Holds ten attribute fields, a subset of the Wi-Fi client fields, plus one nested encryption
     * object.
     */
    public static class WIFIApConfig {
        public String Version = "";
        public String Enable = "";
        public String IPAddress = "";
        public String Netmask = "";
        public String MacAddress = "";
        public String ChannelNumber = "";
        public String Region = "";
        public String ESSID = "";
        public String BitRate = "";
        public String MacMode = "";
        /**
         * Null unless fromXml saw a WirelessEncrypt child under WIFIApConfig. It never shares an
         * instance with wifiConfig.
         */
        public WirelessEncrypt wirelessEncrypt;

        @Override
        public String toString() {
            return "WIFIApConfig{" +
                    "Version='" + Version + '\'' +
                    ", Enable='" + Enable + '\'' +
                    ", IPAddress='" + IPAddress + '\'' +
                    ", Netmask='" + Netmask + '\'' +
                    ", MacAddress='" + MacAddress + '\'' +
                    ", ChannelNumber='" + ChannelNumber + '\'' +
                    ", Region='" + Region + '\'' +
                    ", ESSID='" + ESSID + '\'' +
                    ", BitRate='" + BitRate + '\'' +
                    ", MacMode='" + MacMode + '\'' +
                    ", wirelessEncrypt=" + wirelessEncrypt +
                    '}';
        }
    }

    /**
     * Holds the four AlarmServerConfig attributes, each defaulting to "".
     */
    public static class AlarmServerConfig {
        public String url = "";
        public String withattachment = "";
        public String Username = "";
        /**
         * Holds the EncryptPwd text exactly as parsed.
         */
        public String EncryptPwd = "";

        @Override
        public String toString() {
            return "AlarmServerConfig{" +
                    "url='" + url + '\'' +
                    ", withattachment='" + withattachment + '\'' +
                    ", Username='" + Username + '\'' +
                    ", EncryptPwd='" + EncryptPwd + '\'' +
                    '}';
        }
    }

    /**
     * Holds the three ADSLConfig attributes.
     */
    public static class ADSLConfig {
        public String Enable = "";
        public String Username = "";
        public String EncryptPwd = "";

        @Override
        public String toString() {
            return "ADSLConfig{" +
                    "Enable='" + Enable + '\'' +
                    ", Username='" + Username + '\'' +
                    ", EncryptPwd='" + EncryptPwd + '\'' +
                    '}';
        }
    }

    /**
     * Holds the seven DDNSConfig attributes as raw text.
     */
    public static class DDNSConfig {
        public String Enable = "";
        public String Server = "";
        public String Domain = "";
        public String Username = "";
        public String EncryptPwd = "";
        /**
         * Text such as "600" in TEST_XML; no unit is applied or checked here.
         */
        public String FreshInterval = "";
        /**
         * One undivided string, whatever separators it contains.
         */
        public String DdnsTypeList = "";

        @Override
        public String toString() {
            return "DDNSConfig{" +
                    "Enable='" + Enable + '\'' +
                    ", Server='" + Server + '\'' +
                    ", Domain='" + Domain + '\'' +
                    ", Username='" + Username + '\'' +
                    ", EncryptPwd='" + EncryptPwd + '\'' +
                    ", FreshInterval='" + FreshInterval + '\'' +
                    ", DdnsTypeList='" + DdnsTypeList + '\'' +
                    '}';
        }
    }

    /**
     * Holds only Enable; fromXml reads no other UPNPConfig attribute.
     */
    public static class UPNPConfig {
        public String Enable = "";

        @Override
        public String toString() {
            return "UPNPConfig{" +
                    "Enable='" + Enable + '\'' +
                    '}';
        }
    }

    /**
     * Holds the nine G3Config attributes.
     */
    public static class G3Config {
        public String Enable = "";
        public String Type = "";
        public String DialNumber = "";
        /**
         * Holds the APN with every double quote already removed by fromXml.
         */
        public String APN = "";
        public String Username = "";
        public String EncryptPwd = "";
        public String DialOption = "";
        public String CenterNumber = "";
        public String SMSC = "";

        @Override
        public String toString() {
            return "G3Config{" +
                    "Enable='" + Enable + '\'' +
                    ", Type='" + Type + '\'' +
                    ", DialNumber='" + DialNumber + '\'' +
                    ", APN='" + APN + '\'' +
                    ", Username='" + Username + '\'' +
                    ", EncryptPwd='" + EncryptPwd + '\'' +
                    ", DialOption='" + DialOption + '\'' +
                    ", CenterNumber='" + CenterNumber + '\'' +
                    ", SMSC='" + SMSC + '\'' +
                    '}';
        }
    }

    /**
     * Holds the five PPTPConfig attributes, MTU included as text.
     */
    public static class PPTPConfig {
        public String Enable = "";
        public String Server = "";
        public String Username = "";
        public String EncryptPwd = "";
        public String MTU = "";

        @Override
        public String toString() {
            return "PPTPConfig{" +
                    "Enable='" + Enable + '\'' +
                    ", Server='" + Server + '\'' +
                    ", Username='" + Username + '\'' +
                    ", EncryptPwd='" + EncryptPwd + '\'' +
                    ", MTU='" + MTU + '\'' +
                    '}';
        }
    }

    /**
     * Holds the three P2PConfig attributes.
     */
    public static class P2PConfig {
        public String Enable = "";
        /**
         * Raw text, for example "10" in TEST_XML, not an enum or number.
         */
        public String Type = "";
        public String Authcode = "";

        @Override
        public String toString() {
            return "P2PConfig{" +
                    "Enable='" + Enable + '\'' +
                    ", Type='" + Type + '\'' +
                    ", Authcode='" + Authcode + '\'' +
                    '}';
        }
    }

    /**
     * Used by both the Wi-Fi client and access-point sections, each holding its own instance. The
     * outer EncryptType is stored independently of the nested objects.
     */
    public static class WirelessEncrypt {
        public String Enable = "";
        public String EncryptType = "";
        /**
         * Null unless a WEPEncrypt child was parsed. This field and wpaEncrypt can both be set at
         * once.
         */
        public WEPEncrypt wepEncrypt;
        /**
         * Null unless a WPAEncrypt child was parsed, and independent of wepEncrypt.
         */
        public WPAEncrypt wpaEncrypt;

        /**
         * Holds the five WEPEncrypt attributes, including its own EncryptType.
         */
        public static class WEPEncrypt {
            public String AuthMode = "";
            public String KeyIndex = "";
            public String EncryptType = "";
            public String KeyMode = "";
            public String KeyValue = "";

            /**
             * Prints all five fields, KeyValue included, exactly as stored.
             */
            @Override
            public String toString() {
                return "WEPEncrypt{" +
                        "AuthMode='" + AuthMode + '\'' +
                        ", KeyIndex='" + KeyIndex + '\'' +
                        ", EncryptType='" + EncryptType + '\'' +
                        ", KeyMode='" + KeyMode + '\'' +
                        ", KeyValue='" + KeyValue + '\'' +
                        '}';
            }
        }

        /**
         * Holds the three WPAEncrypt attributes.
         */
        public static class WPAEncrypt {
            public String EncryptType = "";
            public String AuthMode = "";
            public String KeyValue = "";

            /**
             * Prints KeyValue as stored, next to the type and auth mode.
             */
            @Override
            public String toString() {
                return "WPAEncrypt{" +
                        "EncryptType='" + EncryptType + '\'' +
                        ", AuthMode='" + AuthMode + '\'' +
                        ", KeyValue='" + KeyValue + '\'' +
                        '}';
            }
        }
    }
}
