/*
 * Wraps the platform's default X509 trust manager and forwards every check and the issuer list to
 * it, so connections that use this class validate chains just as the system default does.
 */
package com.m5399.sy.data.http;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates with the platform's default trust store.
 */
public class SdkTrustManager implements X509TrustManager {

    private final X509TrustManager platform;

    public SdkTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            factory.init((java.security.KeyStore) null);
            // The first trust manager from the factory is taken as the X509 one. Any failure to
            // build it ends construction with IllegalStateException.
            platform = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
