/*
 * Builds one lazily created KeyStore that holds a single CA certificate read from the app's
 * assets, and hands out SSLSocketFactory objects whose trust managers are built from that store
 * alone. The constructor loads the file. If anything fails, it prints the stack trace and leaves
 * the key store null. getSSLSocketFactory then throws rather than falling back to the default
 * trust store.
 */
package com.zenralix.meetyou.support.rxnet.protocol;

import android.content.Context;

import com.zenralix.meetyou.App;

import java.io.BufferedInputStream;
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

public class CAKeyStoreSingleton {
    private static final String LBE_BACKEND_CA_CERT_FILE = "ca.crt.der";

    private KeyStore keyStore;

    private static CAKeyStoreSingleton _instance = null;
    public static CAKeyStoreSingleton getInstance() {
        // The instance is created on the first call using the context from App, so the asset file
        // must be readable by that time.
        if (_instance == null)
            _instance = new CAKeyStoreSingleton(App.getContext());
        return _instance;
    }

    private CAKeyStoreSingleton(Context ctx) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(ctx.getAssets().open(LBE_BACKEND_CA_CERT_FILE));
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty in-memory store, and the CA
            // is then added to it under the alias "ca".
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
        } catch (Exception e) {
            e.printStackTrace();
            keyStore = null;
        }
    }

    private KeyStore getKeyStore() {
        return keyStore;
    }

    public SSLSocketFactory getSSLSocketFactory()
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        if (keyStore == null)
            throw new RuntimeException("No KeyStore");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(getKeyStore());

        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, tmf.getTrustManagers(), null);

        return ctx.getSocketFactory();
    }
}
