package glnk.client;

/**
 * Result of a feature-code check made by GlnkFeatureAuth.
 */
public interface GlnkFeatureAuthListener {
    void onFeatureAuthResult(int errCode, int subErrCode, String attributeBuffer, String reserve);
}
