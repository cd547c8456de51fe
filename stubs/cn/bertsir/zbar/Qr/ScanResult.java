// Stand-in for the ZBar scanner's ScanResult (cn.bertsir.zbar; no registry serves it).
package cn.bertsir.zbar.Qr;

public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
