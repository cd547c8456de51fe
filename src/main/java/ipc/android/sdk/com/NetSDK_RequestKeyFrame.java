/*
 * Builds a fixed XML request for camera 0 and the given stream once, at construction.
 */
package ipc.android.sdk.com;

public class NetSDK_RequestKeyFrame
{
    String sendStr = null;

    public NetSDK_RequestKeyFrame(int stream) {
        sendStr = "<REQUEST_PARAM\nCamera=\"0\"\nStream=\""+stream+"\"\n/>";
    }

    public String toXmlString() {
        return sendStr;
    }
}
