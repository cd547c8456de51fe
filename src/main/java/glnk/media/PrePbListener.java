/*
 * Callbacks that PreGlnkPlayer forwards from its data channel during connection and playback; it
 * never calls onUserCountRsp.
 */
package glnk.media;

/**
 * 预连接时的监听
 */
public interface PrePbListener {
    void onConnected(int result, String ip, int port);

    void onAuthorized(int result);

    void onDisconnected(int reason);

    void onPBPlayRsp(int code, int length);

    void onUserCountRsp(int result, int count);

    void onPBCtrlRsp(int ctrlCode, int result);

    void onPBEnds(int result);

    void onConnecting();

}
