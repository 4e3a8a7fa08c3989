/*
 * Builds an SSLSocketFactory whose trust manager is set up from a KeyStore holding one X.509
 * certificate under the alias ca. The constructor first tries a certificate file from the app's
 * assets. Only if that yields no KeyStore does it parse the Base64 text it was also given. The
 * chosen KeyStore is kept for createSocketFactory, which throws when both sources gave nothing.
 */
package com.taltevel.ads.internal.network;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTP请求的加密连接工具
 */
public final class SslSocketProvider {

    private KeyStore keyStore;

    /**
     * Any exception, such as input that is not valid Base64, is swallowed and null is returned.
     * The load that uses the stream then ends in its own catch and returns null too.
     */
    private static InputStream decodeBase64Stream(String base64Data) {
        InputStream result = null;
        byte[] decoded = null;
        try {
            decoded = Base64.decode(base64Data, Base64.DEFAULT);
            result = new ByteArrayInputStream(decoded);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Either source may fail without a trace. When both do, keyStore stays null, and the failure
     * shows up only later as the RuntimeException in createSocketFactory.
     */
    public SslSocketProvider(Context context, String assetName, String alternateBase64) {
        this.keyStore = loadKeyStoreFromAssets(context, assetName);
        if (this.keyStore == null) {
            this.keyStore = loadKeyStoreFromBase64(alternateBase64);
        }
    }

    private static KeyStore loadKeyStoreFromBase64(String base64) {
        KeyStore result = null;
        try {
            // A failure while reading or parsing the certificate leaves result null, which is what
            // tells the constructor to fall back.
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final InputStream caInput = decodeBase64Stream(base64);
            final Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            result = KeyStore.getInstance(keyStoreType);
            // load(null, null) initialises an empty in-memory store. Without it,
            // setCertificateEntry throws KeyStoreException.
            result.load(null, null);
            result.setCertificateEntry("ca", ca);
        } catch (Exception ex) {
        }
        return result;
    }

    private static KeyStore loadKeyStoreFromAssets(Context appContext, String assetName) {
        KeyStore result = null;
        try {
            final CertificateFactory cf = CertificateFactory
                    .getInstance("X.509");
            final InputStream caInput = new BufferedInputStream(
                    appContext.getAssets().open(assetName));
            final Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                // Closing in finally releases the asset stream even when the file does not hold a
                // valid certificate.
                caInput.close();
            }
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            result = KeyStore.getInstance(keyStoreType);
            result.load(null, null);
            result.setCertificateEntry("ca", ca);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Builds a new SSLContext on each call from the stored KeyStore. The null SecureRandom lets
     * the provider use its default source of randomness.
     */
    public final SSLSocketFactory createSocketFactory()
            throws NoSuchAlgorithmException, KeyStoreException,
            KeyManagementException {
        SSLSocketFactory result = null;
        if (this.keyStore != null) {
            // Create a TrustManager that trusts the CAs in our KeyStore
            final String tmfAlgorithm = TrustManagerFactory
                    .getDefaultAlgorithm();
            final TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(tmfAlgorithm);
            // Initialising with this KeyStore makes the trust managers check server chains against
            // its single certificate instead of the platform's default set.
            tmf.init(this.keyStore);
            // Create an SSLContext that uses our TrustManager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            result = sslContext.getSocketFactory();
        } else {
            throw new RuntimeException("No KeyStore");
        }
        return result;
    }
}
