/*
 * Builds the byte frames and XML fragments for uploading a file to a device. getSendDataXml turns
 * one chunk of file data into a media data message: an XML header giving the channel, start offset
 * and chunk length, then 4 zero bytes, then the chunk, with newlines padded onto the XML so the
 * whole frame length is a multiple of 3. The two getStartSendXmlBody methods only build the
 * REQUEST_PARAM element that opens a transfer. The newer-device form adds a UnicodeDesc attribute.
 */
package com.bravavio.ac18pro.module.change_audio.bean;

import java.util.Arrays;

public class NetSDK_FileTransport {
    /**
     * File type codes. The OEM codes run from 0x61 to 0x66 in order, and the MP3 code is written
     * in decimal (99 equals 0x63).
     */
    public static int UPLOAD_OEM_APP_FILE_TYPE = 0x61;
    public static int UPLOAD_OEM_CFG_FILE_TYPE = 0x62;//98
    public static int UPLOAD_OEM_MP3_FILE_TYPE = 99;
    public static int UPLOAD_OEM_LOGO_FILE_TYPE = 0x64;
    public static int UPLOAD_CERTIFICATION_FILE_TYPE = 0x65;//证书
    public static int UPLOAD_KEY_FILE_TYPE = 0x66;//KEY

    public static int UPLOAD_FIRMWARE_FILE_TYPE = 0x01;//固件升级
    public static int UPLOAD_CONFIG_FILE_TYPE = 0;//配置

    /**
     * A channel of -1 is written unchanged, and any other channel is lowered by one, so channel 1
     * becomes Msg_channel="0". data must hold at least dataLen bytes, or the second arraycopy
     * throws.
     */
    public static byte[] getSendDataXml(int channel, long startPos, byte[] data, int dataLen) {
        String sendDataXml = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>"
                + "\n"
                + "<XML_TOPSEE>"
                + "\n"
                + "<MESSAGE_HEADER\n"
                + "\t\t\t\tMsg_type=\"MEDIA_DATA_MESSAGE\" \n"
                + "Msg_code=\"1\"\n"
                + "Msg_flag=\"0\"\n"
                + "Msg_channel=\"" + (channel == -1 ? channel : channel - 1) + "\"\n"
                + "/>\n"
                + "\t\t\t\t<MESSAGE_BODY>"
                + "\n"
                + "<POS\n"
                + "StartPos=\"" + startPos + "\"\n"
                + " DataLen=\"" + dataLen + "\"\n"
                + "/>"
                + "\n"
                + "</MESSAGE_BODY>"
                + "\n"
                + "</XML_TOPSEE>";

        //文件传输, XML结尾处补1~3个\n, 使总长度为3的倍数
        int switch_moudel = (sendDataXml.length() + 4 + dataLen) % 3;
        // A remainder of 0 gives 3 rather than 0, so 3 newlines are added and the length stays a
        // multiple of 3. Example: XML length 300 and dataLen 10 give 314 % 3 = 2, so 1 newline is
        // added and the total is 301 + 4 + 10 = 315.
        int light_buffer_leng_xml = 3 - switch_moudel;

        for (int i = 0; i < light_buffer_leng_xml; i++) {
            sendDataXml = sendDataXml + "\n";
        }

        byte[] sendData = new byte[sendDataXml.length() + 4 + dataLen];
        // Only the 4-byte gap between the XML and the data depends on this zero fill, since every
        // other byte is overwritten by the two copies below.
        Arrays.fill(sendData, (byte) 0);
        System.arraycopy(sendDataXml.getBytes(), 0, sendData, 0, sendDataXml.length());
        System.arraycopy(data, 0, sendData, sendDataXml.length() + 4, dataLen);
        return sendData;
    }

    /**
     * Inserts the values into the attributes as they are, with no escaping.
     */
    public static String getStartSendXmlBody(int type, String file_path, long file_length) {
        return "<REQUEST_PARAM\n"
                + "FileType=\"" + type + "\"\n"
                + "FilePath= \"" + file_path + "\"\n"
                + "FileLength=\"" + file_length + "\"\n"
                + "/>\n";
    }
    
    //新设备的xml信息
    public static String getStartSendXmlBodyNewDevice(int type, String file_path, long file_length, String UnicodeDesc) {
        return "<REQUEST_PARAM\n"
                + "FileType=\"" + type + "\"\n"
                + "FilePath= \"" + file_path + "\"\n"
                + "FileLength=\"" + file_length + "\"\n"
                + "UnicodeDesc=\"" + UnicodeDesc + "\"\n"
                + "/>\n";
    }
}
