// Stand-in for the ZBar scanner's scan page (cn.bertsir.zbar; no registry serves it): zxing-lite's
// camera capture page, titled from the QrConfig, which hands the first code read to QrManager.
package cn.bertsir.zbar;

import android.os.Bundle;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;

public class QRActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrConfig config = QrManager.getInstance().getConfig();
        if (config != null && config.values.getString("titleText") != null) {
            setTitle(config.values.getString("titleText"));
        }
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        QrManager.getInstance().deliver(result.getText());
        finish();
        return true;
    }
}
