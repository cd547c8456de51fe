package com.jaldezo.ltfbapush.util;

/**
 * Body codec of the push server (pda_more_api.php): RC4 with the device-push key, then Base64.
 * The app's LT push calls post to the same server, so both use the app's codec.
 */
public class RC4_Base64_encode_decode {

    public static String encoderJson(String json) {
        return com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode.encodeDevPush(json);
    }

    public static String decoderJson(String body) {
        return com.bravavio.ac18pro.util.jaldezo.RC4_Base64_encode_decode.decodeDevPush(body);
    }
}
