package ipc.android.sdk.audio;

/**
 * Hex dump of audio packets for the sender's debug output.
 */
class Helper {
    static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
