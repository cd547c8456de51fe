/*
 * Callbacks that report connection progress: connecting, connected, failed with a code, and
 * disconnected.
 */
package glnk.media;

public interface GlnkPreConnConnectionListener {

	public abstract void onConnected(int ret, String msg, int flag);

	public abstract void onDisconnected(int flag);

	public abstract void onConnecting();

	public abstract void onConnectFailed(int ret);

}
