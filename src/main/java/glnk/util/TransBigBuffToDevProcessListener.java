package glnk.util;

/**
 * Progress of a file sent with TransBigBuffToDev.
 */
public interface TransBigBuffToDevProcessListener {
    void startTrans();

    void onProcess(int percent);

    void onTransEnds(int result);
}
