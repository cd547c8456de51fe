/*
 * Builds an XML request at construction holding the play_sound, led_on and time values as
 * attributes; toXmlString returns that text unchanged.
 */
package ipc.android.sdk.com;

public class NetSDK_ScareOff {
    String sendStr = null;

    public NetSDK_ScareOff( int play_sound , int	led_on, int time) {
        sendStr = "<REQUEST_PARAM\nplay_sound=\""+play_sound+"\"\nled_on=\""+led_on
				+"\"\ntime=\""+time+"\"\n/>";
    }

    public String toXmlString() {
        return sendStr;
    }
}
