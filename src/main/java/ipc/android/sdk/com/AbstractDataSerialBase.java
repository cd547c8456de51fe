/*
 * Base class for device data objects that turns them into XML and back with XStream. It also has
 * hooks for fixed-size binary layouts. The constructor configures one XStream per instance: the
 * root alias, the name coder and the allowed types. toXMLString serializes the object, or a
 * caller-named list, and prepends an XML declaration unless addHead(false) was called. fromXML
 * decodes the bytes with the same charset and rebuilds the object. The binary hooks return null or
 * 0 here, and subclasses with a binary layout override them.
 */
package ipc.android.sdk.com;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 *##ABSTRACT
 *@note
 *  数据抽象基类
 *
 */
@TargetApi(9)
@XStreamAlias(value="AbstractDataSerialBase")
public abstract class AbstractDataSerialBase implements IDataSerialBase {
    /**
     * The charset and the header below are both built from this name during field initialization,
     * so this field must stay declared first.
     */
    @XStreamOmitField
    protected String mDefaultEncodeName = "GB2312";
    @XStreamOmitField
    protected Charset mDefaultCharset = Charset.forName(mDefaultEncodeName);
    @XStreamOmitField
    protected boolean mIsAddHead = true;
    /**
     * Exact text that haveHead searches for, so any change here also changes which serialized
     * strings count as already having a header.
     */
    @XStreamOmitField
    protected String mDefaultHead = "<?xml version=\"1.0\" encoding=\"" + mDefaultEncodeName + "\"?>\n";
    @XStreamOmitField
    protected XStream mXStream;

    public AbstractDataSerialBase() {
        // The root element uses the simple class name, for example "Device" instead of the full
        // package path. The name coder writes an underscore in a name as one underscore (not the
        // default two), so names come out as the device spells them and values are left alone.
        mXStream = new XStream(new DomDriver(mDefaultEncodeName, new XmlFriendlyNameCoder("_-", "_")));
        mXStream.alias(this.getClass().getSimpleName(), this.getClass());
        mXStream.autodetectAnnotations(true);
        // Permissions start from denying every type and then re-allow null, primitives, arrays,
        // String, this class's subclasses, collections and maps. A field of any other type makes
        // XStream reject the input during fromXML.
        mXStream.addPermission(NoTypePermission.NONE);
        mXStream.addPermission(NullPermission.NULL);
        mXStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        mXStream.addPermission(ArrayTypePermission.ARRAYS);
        mXStream.allowTypes(new Class[] {String.class});
        // Covers Device and every other subclass, which is what lets the list form of fromXML
        // build Device elements.
        mXStream.allowTypeHierarchy(AbstractDataSerialBase.class);
        mXStream.allowTypeHierarchy(Collection.class);
        mXStream.allowTypeHierarchy(Map.class);
        mXStream.allowTypeHierarchy(Map.Entry.class);
    }

    /**
     * Affects both toXMLString variants; the flag is read at serialization time, not stored in the
     * XML.
     */
    public void addHead(boolean flag) {
        this.mIsAddHead = flag;
    }

    @Override
    public Object fromXML(byte[] xmlBytes) {
        if (mXStream == null || xmlBytes == null) {
            return null;
        }
        // Always decodes as GB2312, whatever encoding the XML declaration inside the bytes names.
        String xml = new String(xmlBytes, mDefaultCharset);

        return mXStream.fromXML(xml);
    }

    /**
     * Copies bytes into a zero-filled buffer of len bytes and rewinds it. For example, 3 bytes
     * into len 256 give 3 data bytes followed by 253 zeros. Input longer than len throws
     * BufferOverflowException. The little-endian order has no effect on put(byte[]).
     */
    public ByteBuffer getBufByLen(byte[] bytes,int len) {
        ByteBuffer bb = ByteBuffer.allocate(len);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(bytes);
        bb.rewind();
        return bb;
    }

    @Override
    public Object byteBufferToObject(ByteBuffer bb) {return null;}

    @Override
    public int sizeOf() {return 0;}

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {return null;}

    /**
     * Finds the header anywhere in the string, but only as an exact match, so a declaration with
     * other spacing or another encoding is not seen and a second one gets prepended.
     */
    public boolean haveHead(String xml) {
        int index = -1;
        if (xml != null) {
            index = xml.indexOf(mDefaultHead);
        }
        return index >= 0;
    }

    @Override
    public byte[] toXML() {
        String xml = toXMLString();
        // String.getBytes with a Charset replaces characters GB2312 cannot encode instead of
        // throwing.
        return xml == null ? null : xml.getBytes(mDefaultCharset);
    }

    public String toXMLString() {
        if (mXStream == null) {
            return null;
        }
        // Fields marked XStreamOmitField, including every m-prefixed field of this class, are left
        // out of the output.
        String xml = mXStream.toXML(this);
        if (xml != null) {
            System.out.getClass();
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }

    @Override
    public byte[] toXML(List<AbstractDataSerialBase> objects, String userList) {
        String xml = toXMLString(objects, userList);
        return xml == null ? null : xml.getBytes(mDefaultCharset);
    }

    @SuppressLint("NewApi")
	@Override
    public Object fromXML(byte[] xmlBytes, String userList) {
        if (mXStream == null || xmlBytes == null) {
            return null;
        }
        String xml = new String(xmlBytes, mDefaultCharset);

        // The aliases stay registered on this instance's XStream for all later calls. userList
        // must match the root name used when the list was written.
        mXStream.alias(userList, List.class);
        mXStream.alias("Device", Device.class);

        return mXStream.fromXML(xml);
    }

    public String toXMLString(List<AbstractDataSerialBase> objects, String userList) {
        if (mXStream == null) {
            return null;
        }
        // The list becomes the root element under the caller's name, and each element is written
        // under its own class alias.
        mXStream.alias(userList, List.class);
        String xml = mXStream.toXML(objects);
        if (xml != null) {
            System.out.getClass();
            if (mIsAddHead && !haveHead(xml)) {
                xml = mDefaultHead + xml;
            }
        }
        return xml;
    }
}
