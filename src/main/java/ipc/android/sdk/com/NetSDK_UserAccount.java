/*
 * Represents one device user account (name, password, group, status) in two encodings: a fixed
 * 120-byte binary record of 40, 40, 32 and 8-byte text slots, and XML Account elements whose
 * attributes the inner UserAccountConverter writes and reads. fromXML and both toXMLString
 * overloads register that converter and the aliases on the inherited mXStream before each use. A
 * list root element maps to java.util.List, so a whole user list can be read or written as one
 * document.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class NetSDK_UserAccount extends AbstractDataSerialBase {

    public static final int SIZE = 120;
    // 用户登录名
    private String userName;
    // 用户登录密码
    private String password;
    // 用户所属组
    private String group;
    // 当前状态
    private String status;

    public static Object createObjectByByteBuffer(ByteBuffer buffer) {
        return new NetSDK_UserAccount().byteBufferToObject(buffer);
    }

    @Override
    public Object byteBufferToObject(ByteBuffer buffer) {
        // Slots are read in the fixed order name, password, group, status, consuming exactly SIZE
        // bytes. Each slot is decoded with the platform default charset and trimmed, which strips
        // NUL padding and spaces at both ends, so a 5-byte name in a 40-byte slot comes back as 5
        // characters.
        byte[] bytes = new byte[40];
        buffer.get(bytes);
        this.userName = new String(bytes).trim();

        bytes = new byte[40];
        buffer.get(bytes);
        this.password = new String(bytes).trim();

        bytes = new byte[32];
        buffer.get(bytes);
        this.group = new String(bytes).trim();

        bytes = new byte[8];
        buffer.get(bytes);
        this.status = new String(bytes).trim();

        return this;
    }

    @TargetApi(9)
    @Override
    public Object fromXML(byte[] databuffer) {
        if ((null != mXStream) && (null != databuffer)) {
            // Decoded with mDefaultCharset; a UserConfig root produces a List of accounts, and an
            // Account root produces a single NetSDK_UserAccount.
            String strContent = new String(databuffer, mDefaultCharset);

            mXStream.registerConverter(new UserAccountConverter());
            mXStream.alias("UserConfig", java.util.List.class);
            mXStream.alias("Account", NetSDK_UserAccount.class);
            return mXStream.fromXML(strContent);
        } else {
            return null;
        }
    }


    public String getGroup() {
        return group;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder endianness) {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(endianness);

        // Each field goes to getBufByLen with the slot width it has in byteBufferToObject. All
        // four fields must be non-null here, because getBytes is called on each, and getBytes
        // encodes with the platform default charset.
        buffer.put(getBufByLen(userName.getBytes(), 40));
        buffer.put(getBufByLen(password.getBytes(), 40));
        buffer.put(getBufByLen(group.getBytes(), 32));
        buffer.put(getBufByLen(status.getBytes(), 8));

        buffer.rewind();
        return buffer;
    }



    public void setGroup(String group) {
        this.group = group;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{NetSDK_UserAccount:[");
        buffer.append("userName=").append(userName).append(",");
        buffer.append("password=").append(password).append(",");
        buffer.append("group=").append(group).append(",");
        buffer.append("status=").append(status).append("]}");
        return buffer.toString();
    }
    @Override
    public String toXMLString() {
        if (null == mXStream) {
            return null;
        }
        mXStream.registerConverter(new UserAccountConverter());
        mXStream.alias("UserConfig", java.util.List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);
        String strXML = mXStream.toXML(this);
        if(null != strXML)
        {
            if ((mIsAddHead) && (!haveHead(strXML)))
                strXML = mDefaultHead + strXML;
        }
        return strXML;
    }

    @Override
    public String toXMLString(List<AbstractDataSerialBase> object,
                              String root_elem_name) {
        if (null == mXStream) {
            return null;
        }
        mXStream.registerConverter(new UserAccountConverter());
        // The caller chooses the list's root element name, while each entry is still written as an
        // Account element.
        mXStream.alias(root_elem_name, java.util.List.class);
        mXStream.alias("Account", NetSDK_UserAccount.class);
        String strXML = mXStream.toXML(object);
        if(null != strXML)
        {
            if ((mIsAddHead) && (!haveHead(strXML)))
                strXML = mDefaultHead + strXML;
        }
        return strXML;
    }
    @Override
    public int sizeOf() {
        return SIZE;
    }


    /**
     * Reads and writes an account purely as four attributes of its element, with no child content.
     */
    public class UserAccountConverter implements Converter{

        @Override
        public boolean canConvert(Class clazz) {
            return clazz.equals(NetSDK_UserAccount.class);
        }

        @Override
        public void marshal(Object obj, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            NetSDK_UserAccount bean=(NetSDK_UserAccount)obj;
            // Attribute names are capitalized as Username, Password, Group and Status, and
            // unmarshal reads the same spelling.
            writer.addAttribute("Username", bean.getUserName());
            writer.addAttribute("Password", bean.getPassword());
            writer.addAttribute("Group", bean.getGroup());
            writer.addAttribute("Status", bean.getStatus());
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {

            // A missing attribute leaves the corresponding field null.
            NetSDK_UserAccount result = new NetSDK_UserAccount();
            result.setUserName(reader.getAttribute("Username"));
            result.setPassword(reader.getAttribute("Password"));
            result.setGroup(reader.getAttribute("Group"));
            result.setStatus(reader.getAttribute("Status"));

            return result;
        }

    }



}
