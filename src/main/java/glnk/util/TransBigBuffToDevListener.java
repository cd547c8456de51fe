package glnk.util;

/**
 * Device answers to a big-buffer transfer (begin, chunk, end), from DataChannel.
 */
public class TransBigBuffToDevListener {
    public void onSendBigDataRsp(int flow, int result, int buffIndex, int recvLen) {
    }
}
