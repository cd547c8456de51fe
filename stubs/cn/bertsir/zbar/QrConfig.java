// Stand-in for the ZBar scanner's QrConfig (cn.bertsir.zbar; no registry serves it): the scan
// page settings. The stand-in scan page (QRActivity, zxing-lite's capture page) reads the title.
package cn.bertsir.zbar;

import android.os.Bundle;

/**
 * Collects scan-page settings through a chained Builder into a Bundle, which create() wraps and
 * the scan page reads back through values.
 */
public class QrConfig {
    final Bundle values;

    private QrConfig(Bundle values) {
        this.values = values;
    }

    public static class Builder {
        private final Bundle values = new Bundle();

        private Builder put(String key, Object value) {
            // Each setting is kept only as a string in a Bundle. In this stub only titleText is
            // read, by QRActivity, so the other settings change nothing, while the library's own
            // scan page acts on them.
            values.putString(key, String.valueOf(value));
            return this;
        }

        public Builder setShowLight(boolean v) { return put("showLight", v); }
        public Builder setShowAlbum(boolean v) { return put("showAlbum", v); }
        public Builder setShowInput(boolean v) { return put("showInput", v); }
        public Builder setShowAdd(boolean v) { return put("showAdd", v); }
        public Builder setNeedCrop(boolean v) { return put("needCrop", v); }
        public Builder setAutoZoom(boolean v) { return put("autoZoom", v); }
        public Builder setCornerColor(int v) { return put("cornerColor", v); }
        public Builder setLineColor(int v) { return put("lineColor", v); }
        public Builder setLineSpeed(int v) { return put("lineSpeed", v); }
        public Builder setScanType(int v) { return put("scanType", v); }
        public Builder setScanViewType(int v) { return put("scanViewType", v); }
        public Builder setCustombarcodeformat(int v) { return put("barcodeFormat", v); }
        public Builder setPlaySound(boolean v) { return put("playSound", v); }
        public Builder setIsOnlyCenter(boolean v) { return put("onlyCenter", v); }
        public Builder setTitleBackgroudColor(int v) { return put("titleBackgroundColor", v); }
        public Builder setTitleTextColor(int v) { return put("titleTextColor", v); }
        public Builder setShowZoom(boolean v) { return put("showZoom", v); }
        public Builder setFingerZoom(boolean v) { return put("fingerZoom", v); }
        public Builder setDoubleEngine(boolean v) { return put("doubleEngine", v); }
        public Builder setScreenOrientation(int v) { return put("screenOrientation", v); }
        public Builder setOpenAlbumText(String v) { return put("albumText", v); }
        public Builder setLooperScan(boolean v) { return put("looperScan", v); }
        public Builder setLooperWaitTime(int v) { return put("looperWaitTime", v); }
        public Builder setScanLineStyle(int v) { return put("scanLineStyle", v); }
        public Builder setAutoLight(boolean v) { return put("autoLight", v); }
        public Builder setShowVibrator(boolean v) { return put("showVibrator", v); }
        public Builder setShowTitle(boolean v) { return put("showTitle", v); }
        public Builder setTitleText(String v) { return put("titleText", v); }
        public Builder setShowDes(boolean v) { return put("showDes", v); }
        public Builder setDesText(String v) { return put("desText", v); }

        public QrConfig create() {
            return new QrConfig(values);
        }
    }
}
