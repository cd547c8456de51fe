/*
 * Turns a reply whose RESPONSE_PARAM element text holds a JpgFile= entry into an object carrying
 * that path. fromXML registers InnerConverter and maps RESPONSE_PARAM to this class on the
 * base-class mXStream, then lets XStream call unmarshal. Output is not supported: toXMLString
 * returns an empty string and marshal writes nothing.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_SnapJPG extends AbstractDataSerialBase implements Cloneable {
    public String jpgPath = "";

    public NetSDK_SnapJPG () {
    }

    // 解析接口，将XML字符串解析成数据对象
    @TargetApi(9)
    public Object fromXML(String xmlStr) {
        // Returns null when the base-class XStream instance or the input is missing.
        if(mXStream != null && xmlStr != null) {
            mXStream.registerConverter(new InnerConverter());
            mXStream.alias("RESPONSE_PARAM", NetSDK_SnapJPG.class);
            return mXStream.fromXML(xmlStr);
        } else {
            return null;
        }
    }

    @Override
    public String toXMLString() {
        return "";
    }

    public class InnerConverter implements Converter {
        @Override
        public boolean canConvert(Class type) {
            return type.equals(NetSDK_SnapJPG.class);
        }

        @Override
        public void marshal(Object source, HierarchicalStreamWriter writer,
                            MarshallingContext context) {

        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            NetSDK_SnapJPG snap=new NetSDK_SnapJPG();

            if(reader.getNodeName().equals("RESPONSE_PARAM")) {
                try {
                    // Trims the element's text, then removes the JpgFile= label and every double
                    // quote, so JpgFile="/a/b.jpg" becomes /a/b.jpg.
                    snap.jpgPath = reader.getValue().trim().replace("JpgFile=", "").replace("\"", "");
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else{
                // Any other root element yields null rather than an empty object.
                snap = null;
            }

            return snap;
        }

    }
}
