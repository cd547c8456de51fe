/*
 * Serializes a user table, a count plus an array of account records, to and from XML through
 * XStream. A custom converter writes each account as an Account element carrying Username,
 * Password, Group and Status attributes. toXMLString and fromXML each register that converter and
 * the UserConfig alias on the inherited mXStream before use, so either can be called first.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;

/**
 * @ClassName: NetSDK_UserConfig 
 * @Description: 用户表结构
 */
public class NetSDK_UserConfig extends AbstractDataSerialBase{
	
	/**
	 * Number of entries in accounts that marshalling and toString walk, so it must not exceed
	 * accounts.length.
	 */
	private int count;	/**用户个数**/
	/**
	 * 用户数组
	 */
	private NetSDK_UserAccount[] accounts;
	
	@Override
	public String toXMLString() {
		if( mXStream == null ) {
			return null;
		}
		
		// The converter and alias have to be in place before toXML runs, or XStream would not
		// produce the Account element layout.
		mXStream.registerConverter(new UserConfigConverter());
		mXStream.alias("UserConfig", NetSDK_UserConfig.class);
		String xm = mXStream.toXML(this);
		// The default header is added only when mIsAddHead is set and haveHead reports none, so
		// output that already has a header is left as it is.
		if(xm != null && mIsAddHead && !haveHead(xm))
			xm = mDefaultHead + xm;
		
		return xm;
	}
	
	/**
	 * @ClassName: UserConfigConverter 
	 * @Description: 用户表结构转换器
	 */
	public class UserConfigConverter implements Converter {

		@Override
		@SuppressWarnings("rawtypes")
		public boolean canConvert(Class obj) {
			return obj.equals(NetSDK_UserConfig.class);
		}

		@Override
		public void marshal(Object obj, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_UserConfig config = (NetSDK_UserConfig)obj;
			// count here is the field of the NetSDK_UserConfig that created this converter.
			// toXMLString creates the converter from the same object it marshals, so the count and
			// the accounts come from one object there.
			for(int i=0;i<count;i++){
				writer.startNode("Account");
				writer.addAttribute("Username", config.getAccounts()[i].getUserName());
				writer.addAttribute("Password", config.getAccounts()[i].getPassword());
				writer.addAttribute("Group", config.getAccounts()[i].getGroup());
				writer.addAttribute("Status", config.getAccounts()[i].getStatus());
				writer.endNode();
			}
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			
			// A root element with any name other than UserConfig gives null instead of an object.
			if (!reader.getNodeName().equals("UserConfig")){
				return null;
			}
			
			NetSDK_UserConfig result = new NetSDK_UserConfig();
			
			ArrayList<Object> tempList = new ArrayList<Object>();
			while(reader.hasMoreChildren()){
				reader.moveDown();
				// Only Account children become records, and other children are entered and left
				// without effect. For example, two Account children and one other child give a
				// count of 2.
				if(reader.getNodeName().equals("Account")){
					NetSDK_UserAccount at = new NetSDK_UserAccount();
					at.setUserName(reader.getAttribute("Username"));
					at.setPassword(reader.getAttribute("Password"));
					at.setGroup(reader.getAttribute("Group"));
					at.setStatus(reader.getAttribute("Status"));
					tempList.add(at);
				} else {
					String nodeName =reader.getNodeName(); 
				}
				
				// Each moveDown needs a matching moveUp so the reader is back on the root for the
				// next hasMoreChildren check.
				reader.moveUp();
			}
			
			NetSDK_UserAccount[] tempAccount = new NetSDK_UserAccount[tempList.size()];
			for(int i=0;i<tempList.size();i++){
				tempAccount[i] = (NetSDK_UserAccount)tempList.get(i);
			}
			
			// count is set from the list size, so after parsing it always equals the array length.
			result.setCount(tempList.size());
			result.setAccounts(tempAccount);
			
			return result;
		}
		
	}

	public Object fromXML(String xmlStr) {
		if( mXStream == null || xmlStr == null ){
			return null;
		}
		
		mXStream.registerConverter(new UserConfigConverter());
		mXStream.alias("UserConfig", NetSDK_UserConfig.class);
		return mXStream.fromXML(xmlStr);
	}

	public NetSDK_UserAccount[] getAccounts() {
		return accounts;
	}

	public int getCount() {
		return count;
	}

	public void setAccounts(NetSDK_UserAccount[] accounts) {
		this.accounts = accounts;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	@Override
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("{NetSDK_UserConfig:");
		buff.append("[count=");
		buff.append(count);
		buff.append(",");
		// accounts must hold at least count non-null entries, because each one is dereferenced
		// here.
		for(int i=0;i<count;i++){
			buff.append(accounts[i].toString());
		}
		buff.append("]");
		buff.append("}");
		
		return buff.toString();
	}

}
