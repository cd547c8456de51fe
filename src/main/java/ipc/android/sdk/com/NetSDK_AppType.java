/*
 * Builds a one-line REQUEST_PARAM request carrying the given number as its appType attribute.
 */
package ipc.android.sdk.com;

/**
*@note
*APP类型
 */

public class NetSDK_AppType {
	String sendStr;

	public NetSDK_AppType(int type){
		String head = "<REQUEST_PARAM appType=\"";
		String tail = "\" />";
		sendStr =  head + type + tail;
	}

	public String toXmlString(){
		return sendStr;
	}
}
