/*
 * Builds a fixed REQUEST_PARAM XML request that carries the given x and y as attribute values.
 */
package ipc.android.sdk.com;

public class NetSDK_positioning_3d {
	String sendStr;
	
	public NetSDK_positioning_3d( int x,int y) {
		super();
		
		sendStr = "<REQUEST_PARAM\n"+
		 "ptz_ctnrol_x=\""+ x+"\"\n" +
		 "ptz_ctnrol_y=\""+ y+"\"\n"+
		 "/>";
		
	}
	public String toXmlString(){
		return sendStr;
	}
	

}
