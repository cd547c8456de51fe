package glnk.cloud;

/**
 * Length, data and end of a file downloaded by GlnkCloudDownLoadFile.
 */
public interface GlnkCloudDownFileListener {
    void onFileLen(int len);

    void onFileData(byte[] data);

    void onEnds(int result);
}
