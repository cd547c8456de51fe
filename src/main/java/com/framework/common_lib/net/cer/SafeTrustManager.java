/*
 * Combines two X509 trust managers: one built from the platform default trust store, and one built
 * only from certificates loaded through CertManager. A server chain is accepted when the system
 * manager accepts it; otherwise the custom manager decides. Client checks go only to the system
 * manager. create builds both sides and swallows errors, so either or both may be null. The
 * accepted-issuer list joins the issuers of both.
 */
package com.framework.common_lib.net.cer;

import android.annotation.SuppressLint;
import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 先用系统信任库、再用自定义证书校验服务端证书的信任管理器
 */
@SuppressLint("CustomX509TrustManager")
public class SafeTrustManager implements X509TrustManager {

    private static final String TAG = "SafeTrustManager";

    /**
     * Null when the default factory could not be set up.
     */
    private final X509TrustManager systemTm; // 系统信任管理器
    /**
     * Null when no certificate loaded or the keystore or factory setup threw; server checks then
     * rely on the system side alone.
     */
    private final X509TrustManager customTm; // 自定义证书信任管理器

    // 私有构造 使用create创建实例
    private SafeTrustManager(X509TrustManager systemTm,X509TrustManager customTm){
        this.systemTm = systemTm;
        this.customTm = customTm;
    }

    /**
     * 从 KeyStore 构建 TrustManager
     * @param keyStore 包含证书的 KeyStore（为 null 时使用系统默认）
     * @return X509TrustManager 实例
     */
    private static X509TrustManager buildTrustManager(KeyStore keyStore) throws Exception {
        // 创建 TrustManagerFactory，使用默认算法
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // 初始化 Factory
        tmf.init(keyStore);
        // Built from a custom keystore, the manager trusts only that keystore's certificates as
        // anchors.
        return extractX509TrustManager(tmf);
    }

    /**
     * 创建安全的证书验证管理器
     * @param context 上下文
     * @param certFileNames 证书资源 ID 列表
     */
    public static SafeTrustManager create(Context context, int[] certFileNames) {
        // Both start null and stay null if their setup throws. create itself never throws, so it
        // can return a manager with neither side, which rejects every server chain.
        X509TrustManager systemTm = null;
        X509TrustManager customTm = null;

        // 系统默认异常不处理
        try {
            // 明确传入 null，强制使用系统默认信任链
            systemTm = getSystemTrustManager();
        } catch (Exception e) {
        }

        // 自定义默认异常不处理
        try {
            List<X509Certificate> certificateList = CertManager.loadCustomCerts(context, certFileNames);
            // An empty list skips the custom side entirely instead of building an empty keystore.
            if (!certificateList.isEmpty()) {
                KeyStore customKeyStore = CertManager.buildKeyStore(certificateList);
                customTm = buildTrustManager(customKeyStore);
                certificateList.size();
            }
        } catch (Exception e) {
        }

        // 返回只要有一个可用即可构建
        return new SafeTrustManager(systemTm, customTm);
    }

    /**
     * 从任意 TrustManagerFactory 中提取 X509TrustManager
     */
    private static X509TrustManager extractX509TrustManager(TrustManagerFactory tmf) throws Exception {
        // Returns the first X509 manager in the factory's array.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new Exception("No X509TrustManager found in factory");
    }

    /**
     * 获取系统默认的 TrustManager
     * 系统默认的是在Android系统内置的可信任证书里面的
     */
    private static X509TrustManager getSystemTrustManager() throws Exception {
        // 传入 null 时，使用系统默认信任库（Android 系统自带的信任证书）
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast selects the KeyStore overload of init, since the ManagerFactoryParameters
        // overload would also accept null.
        tmf.init((KeyStore) null);
        return extractX509TrustManager(tmf);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 客户端认证不做特殊处理，使用系统逻辑
        if (systemTm != null) {
            systemTm.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 1. 首先检查证书链不为空（防御空指针）
        if (chain == null || chain.length == 0) {
            throw new CertificateException("Certificate chain is empty");
        }

        // 2. 先尝试系统信任库验证（支持公开 CA）
        if (systemTm != null) {
            // A system rejection is not rethrown; control falls through to the custom check, and
            // the system exception is dropped.
            try {
                systemTm.checkServerTrusted(chain, authType);
                return; // 系统验证通过，直接返回（不再检查自定义）
            } catch (CertificateException systemException) {
                systemException.getMessage();
            }
        }

        // 3. 系统验证失败后，尝试自定义信任库验证
        if (customTm != null) {
            // Reached when the system side is missing or rejected the chain. A custom failure is
            // wrapped with the custom exception as its cause.
            try {
                customTm.checkServerTrusted(chain, authType);
                return; // 自定义验证通过，返回
            } catch (CertificateException customException) {
                customException.getMessage();
                // 4. 两种验证都失败，抛出最终异常
                throw new CertificateException(
                        "Certificate validation failed on both system and custom trust store",
                        customException
                );
            }
        }

        // Reached only when customTm is null and the system side was missing or rejected the
        // chain, for example a self-signed server with no custom certificates loaded.
        throw new CertificateException("No available TrustManager to validate certificate");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // 合并系统和自定义的受信任证书
        X509Certificate[] systemIssuers = (systemTm != null) ? systemTm.getAcceptedIssuers() : new X509Certificate[0];
        X509Certificate[] customIssuers = (customTm != null) ? customTm.getAcceptedIssuers() : new X509Certificate[0];
        // System issuers come first, then custom ones: 150 system and 2 custom give an array of
        // 152, with the custom issuers at indexes 150 and 151. Duplicates are kept.
        X509Certificate[] allIssuers = new X509Certificate[systemIssuers.length + customIssuers.length];
        System.arraycopy(systemIssuers, 0, allIssuers, 0, systemIssuers.length);
        System.arraycopy(customIssuers, 0, allIssuers, systemIssuers.length, customIssuers.length);
        return allIssuers;
    }
}
