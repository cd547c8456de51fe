package glnk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helper of the SDK: appends dumps, and reads one file in consecutive chunks.
 */
public class FileOperater {
    private FileInputStream mInput;

    public int getFileLen(String path) {
        File f = new File(path);
        return f.isFile() ? (int) f.length() : 0;
    }

    /**
     * Reads the next chunk of path into buf, opening the file on the first call. Returns the
     * number of bytes read, or -1 at the end of the file or on an error.
     */
    public int readData(String path, byte[] buf) {
        try {
            if (mInput == null) {
                mInput = new FileInputStream(path);
            }
            return mInput.read(buf);
        } catch (IOException e) {
            LogMgr.printf_E("FileOperater", "read " + path + ": " + e);
            return -1;
        }
    }

    /** Appends data to path; failures are only logged. */
    public void writeData(byte[] data, String path) {
        try (FileOutputStream out = new FileOutputStream(path, true)) {
            out.write(data);
        } catch (IOException e) {
            LogMgr.printf_E("FileOperater", "write " + path + ": " + e);
        }
    }

    public void close() {
        try {
            if (mInput != null) {
                mInput.close();
            }
        } catch (IOException ignored) {
        }
        mInput = null;
    }
}
