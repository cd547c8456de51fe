/*
 * Turns raw certificate resources into an in-memory trust store. loadCustomCerts parses each
 * resource id as an X.509 certificate and skips any that fail. buildKeyStore then puts the parsed
 * list into a fresh keystore of the default type as trusted-certificate entries.
 */
package com.framework.common_lib.net.cer;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @description 功能描述 证书管理者
 */
public class CertManager {

    private static final String TAG = "CertManager";

    /**
     * 根据证书列表，生成包含这些证书的 KeyStore
     * @param certificates X509证书
     * @return KeyStore
     */
    public static KeyStore buildKeyStore(List<X509Certificate> certificates) throws Exception {
        // 1. 创建空的 KeyStore，类型使用设备默认类型
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // 初始化 KeyStore（密码为 null，表示默认无密码）
        keyStore.load(null, null);

        // Aliases follow list position: three certificates become custom_cert_0, custom_cert_1 and
        // custom_cert_2. The index counts the parsed list, not the resource array, so skipped
        // resources leave no gap.
        for(int i = 0; i < certificates.size(); i++){
            X509Certificate x509Certificate = certificates.get(i);
            keyStore.setCertificateEntry("custom_cert_" + i,x509Certificate);
        }
        return keyStore;
    }

    /**
     * 批量加载 res/raw 目录下的证书文件
     * @param context Application 上下文
     * @param certFileName 证书资源 ID 列表
     * @return 证书列表，若加载失败或列表为空则返回空列表
     */
    public static List<X509Certificate> loadCustomCerts(Context context,int[] certFileName) {
        // Callers always get a list, never null; a null or empty id array, or no X.509 factory,
        // yields an empty one.
        List<X509Certificate> certificates = new ArrayList<>();
        if(certFileName == null || certFileName.length == 0){
            return certificates;
        }
        // 步骤 1：创建 X.509 证书工厂
        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X.509");
        } catch (Exception e) {
            return certificates;
        }
        // 步骤 2：批量读取并解析证书
        for (int resId : certFileName) {
            InputStream inputStream = null;
            try {
                // 读取单个证书文件的输入流
                inputStream = context.getResources().openRawResource(resId);
                Certificate certificate = certificateFactory.generateCertificate(inputStream);
                // Only X509Certificate instances are added to the result.
                if (certificate instanceof X509Certificate) {
                    certificates.add((X509Certificate) certificate);
                    Objects.toString(((X509Certificate) certificate).getSubjectDN());
                }
            } catch (Exception e) {
                // 单个证书加载失败时跳过
            } finally {
                // Closed whether parsing succeeded or not; close errors are ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return certificates;
    }
}
