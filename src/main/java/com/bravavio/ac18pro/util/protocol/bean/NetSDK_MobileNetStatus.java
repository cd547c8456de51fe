/*
 * Holds a mobile-network status record and moves it to and from an XML element named
 * Network4GStatus through the base class's XStream instance. Both toXMLString and fromXML register
 * InnerConverter and the alias before each call, so the converter, not XStream's field reflection,
 * decides the format: all data travels as attributes of that one element. Reading goes through
 * unmarshal, which builds a fresh instance, keeps its field defaults for absent numbers and turns
 * missing text attributes into empty strings. Both entry points return null when the base class
 * has no XStream instance.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import android.text.TextUtils;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import ipc.android.sdk.com.AbstractDataSerialBase;

public class NetSDK_MobileNetStatus extends AbstractDataSerialBase {

    /**
     * Codes for nDialStatus. nSvrStatus and nSimStatus use the two groups below, and each of the
     * three fields starts at the zero code of its group.
     */
    public static final int G4_DIAL_NO = 0;
    public static final int G4_DIALED = 1;

    public static final int G4_SERVICE_NO = 0;
    public static final int G4_SERVICE_LIMITED = 1;
    public static final int G4_SERVICE_AVAILABLE = 2;
    public static final int G4_SERVICE_LIMITED_REGIONAL = 3;
    public static final int G4_SERVICE_POWER_SAVE = 4;

    public static final int G4_SIM_UNAVILABLE = 0;
    public static final int G4_SIM_AVILABLE = 1;

    public String Manufacturer = "";
    public String Model = "";
    public String ICCID = "";
    public String IMEI = "";
    public String IMSI = "";
    public String WorkMode = "";
    public String Operator = "";
    public int nSvrStatus = G4_SERVICE_NO;
    public int nDialStatus = G4_DIAL_NO;
    public int nSimStatus = G4_SIM_UNAVILABLE;
    /**
     * Starting signal level. unmarshal keeps this value when the nSignalLevel attribute is missing
     * or is not a number.
     */
    public int nSignalLevel = 80;
    public String IccidList = "";
    public String ImsiList = "";
    /**
     * -1 stays in Manual and CurOperator unless the XML supplies a non-empty value for them.
     */
    public int Manual = -1;
    public int CurOperator = -1;


    @Override
    public String toXMLString() {
        if (mXStream == null)
            return null;

        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("Network4GStatus", NetSDK_MobileNetStatus.class);

        String result = mXStream.toXML(this);
        // The default head is prepended only when mIsAddHead is set and haveHead finds no head
        // already in the XStream output.
        if (result != null && mIsAddHead && !haveHead(result))
            return mDefaultHead + result;
        return result;
    }

    /**
     * Parses a Network4GStatus XML packet.
     */
    public Object fromXML(String strXml) {
        if (mXStream == null || strXml == null)
            return null;

        mXStream.registerConverter(new InnerConverter());
        mXStream.alias("Network4GStatus", NetSDK_MobileNetStatus.class);

        return mXStream.fromXML(strXml);
    }

    public class InnerConverter implements Converter {
        public boolean canConvert(Class type) {
            if (type.equals(NetSDK_MobileNetStatus.class))
                return true;
            return false;
        }

        /**
         * Writes the seven text fields and the four int status fields as attributes on the current
         * element. IccidList, ImsiList, Manual and CurOperator are read by unmarshal but are not
         * written here.
         */
        public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
            NetSDK_MobileNetStatus status = (NetSDK_MobileNetStatus) source;

            writer.addAttribute("Manufacturer", status.Manufacturer);
            writer.addAttribute("Model", status.Model);
            writer.addAttribute("ICCID", status.ICCID);
            writer.addAttribute("IMEI", status.IMEI);
            writer.addAttribute("IMSI", status.IMSI);
            writer.addAttribute("WorkMode", status.WorkMode);
            writer.addAttribute("Operator", status.Operator);
            writer.addAttribute("nSvrStatus", String.valueOf(status.nSvrStatus));
            writer.addAttribute("nDialStatus", String.valueOf(status.nDialStatus));
            writer.addAttribute("nSimStatus", String.valueOf(status.nSimStatus));
            writer.addAttribute("nSignalLevel", String.valueOf(status.nSignalLevel));
        }

        /**
         * getAttribute yields null for an absent attribute, and Integer.valueOf then throws, just
         * as it does for text such as "abc". Both cases land in the catch, which prints the trace
         * and returns defValue.
         */
        private int parseIntAttribute(HierarchicalStreamReader reader, String name, int defValue) {
            try {
                return Integer.valueOf(reader.getAttribute(name));
            } catch (Exception e) {
                e.printStackTrace();
                return defValue;
            }
        }

        public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
            NetSDK_MobileNetStatus status = new NetSDK_MobileNetStatus();

            // These reads replace the constructor's empty strings with null whenever an attribute
            // is absent; the checks further down restore them.
            status.Manufacturer = reader.getAttribute("Manufacturer");
            status.Model = reader.getAttribute("Model");
            status.ICCID = reader.getAttribute("ICCID");
            status.IMEI = reader.getAttribute("IMEI");
            status.IMSI = reader.getAttribute("IMSI");

            status.WorkMode = reader.getAttribute("WorkMode");
            status.Operator = reader.getAttribute("Operator");

            // The list and selection fields are overwritten only by non-empty values. An absent
            // IccidList therefore leaves "", and an absent Manual leaves -1.
            String iccidList = reader.getAttribute("IccidList");
            if (!TextUtils.isEmpty(iccidList)) {
                status.IccidList = iccidList;
            } 
            String imsiList = reader.getAttribute("ImsiList");
            if (!TextUtils.isEmpty(imsiList)) {
                status.ImsiList = imsiList;
            }
            String manual = reader.getAttribute("Manual");
            if (!TextUtils.isEmpty(manual)) {
                status.Manual = Integer.valueOf(manual);
            } 
            String currOperator = reader.getAttribute("CurOperator");
            if (!TextUtils.isEmpty(currOperator)) {
                status.CurOperator = Integer.valueOf(currOperator);
            }
            
            // TextUtils.isEmpty is true for null as well as for "", so after these checks none of
            // the seven text fields is null.
            if (TextUtils.isEmpty(status.Manufacturer)) {
                status.Manufacturer = "";

            }
            if (TextUtils.isEmpty(status.Model)) {
                status.Model = "";

            }
            if (TextUtils.isEmpty(status.ICCID)) {
                status.ICCID = "";

            }
            if (TextUtils.isEmpty(status.IMEI)) {
                status.IMEI = "";

            }
            if (TextUtils.isEmpty(status.IMSI)) {
                status.IMSI = "";

            }
            if (TextUtils.isEmpty(status.WorkMode)) {
                status.WorkMode = "";

            }
            if (TextUtils.isEmpty(status.Operator)) {
                status.Operator = "";
            }
            // A missing or non-numeric value keeps only that field's default.
            status.nSvrStatus = parseIntAttribute(reader, "nSvrStatus", status.nSvrStatus);
            status.nDialStatus = parseIntAttribute(reader, "nDialStatus", status.nDialStatus);
            status.nSimStatus = parseIntAttribute(reader, "nSimStatus", status.nSimStatus);
            status.nSignalLevel = parseIntAttribute(reader, "nSignalLevel", status.nSignalLevel);
            return status;
        }
    }

}
