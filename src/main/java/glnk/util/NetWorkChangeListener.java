package glnk.util;

/**
 * Told by NetWorkChange when the connectivity changes.
 */
public class NetWorkChangeListener {
    public void onNetWorkChanged() {
    }
}
