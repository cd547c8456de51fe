/*
 * Computes the uppercase hex SHA-1 digest of the app's first signing certificate and caches it in
 * a static field, so later calls skip the package manager lookup.
 */
package com.fenveto.secure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

public class SignUtils {
    private static String KEYSTORE_SHA1;

    public static String getSHA1(Context context){
        // Only a non-empty cached value short-circuits, so a call that failed earlier is retried
        // next time.
        if (KEYSTORE_SHA1 != null && !KEYSTORE_SHA1.isEmpty()){
            return KEYSTORE_SHA1;
        }
        try {
            // API 28 and later read signers through signingInfo, while older versions use the
            // signatures array; in both cases only the first certificate is hashed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] sigs = packageInfo.signingInfo.getApkContentsSigners();
                KEYSTORE_SHA1 = sha1(sigs[0].toByteArray());
            }else {
                @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                KEYSTORE_SHA1 = sha1(packageInfo.signatures[0].toByteArray());
            }
        } catch (Exception e) {
            // Any failure, such as a lookup error or an empty signer array, returns an empty
            // string without assigning the cache.
            return "";
        }
        return KEYSTORE_SHA1;
    }

    private static String sha1(byte[] cert) throws Exception {
        StringBuilder hexString = new StringBuilder();
        byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert);
        for (byte b : publicKey) {
            // %02X pads each byte to two uppercase hex digits, so 0x0A becomes "0A" and the
            // 20-byte digest always gives 40 characters.
            String appendString = String.format("%02X", b);
            hexString.append(appendString);
        }
        return hexString.toString();
    }
}
