/*
 * Callbacks for a channel connection outcome, either a status with channel index or a failure
 * result.
 */
package glnk.media;

public interface PreChannelListener {
	public void onConnected(int status, int channelIndex);
	public void onConnectFailed(int result);
}
