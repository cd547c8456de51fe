/*
 * Builds a REQUEST_PARAM request whose cloud_storage attribute is the given number; for example, 1
 * gives cloud_storage="1".
 */
package ipc.android.sdk.com;

public class NetSDK_CloudStorage {

	String sendStr;
	
	public NetSDK_CloudStorage(int cloudStorage){
		String head = "<REQUEST_PARAM\ncloud_storage=\"";
		String tail = "\"\n/>";
		sendStr = head + cloudStorage + tail;
	}
	
	public String toXmlString(){
		return sendStr;
	}
}
