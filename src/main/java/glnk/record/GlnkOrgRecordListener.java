package glnk.record;

/**
 * Listener of a GlnkOrgRecord; the player only passes it on.
 */
public class GlnkOrgRecordListener {
}
