// Stand-in for the ZBar scanner's QrManager (cn.bertsir.zbar; no registry serves it): starts the
// scan page and hands its result to the callback.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig config;
    private OnScanResultCallback callback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public QrConfig getConfig() {
        return config;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.callback = callback;
        activity.startActivity(new Intent(activity, QRActivity.class));
    }

    /** Called by the scan page with what it read; the callback is used once. */
    void deliver(String content) {
        OnScanResultCallback current = callback;
        callback = null;
        if (current != null) current.onScanSuccess(new ScanResult(content));
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);

        /** The scan page's "enter by hand" button; this page has none, so it is never called. */
        void onOpenInputDialog(androidx.appcompat.app.AppCompatActivity activity);
    }
}
