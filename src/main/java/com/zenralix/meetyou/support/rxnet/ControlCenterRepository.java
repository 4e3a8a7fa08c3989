/*
 * Lazily builds one shared Retrofit proxy for ControlCenterAPI and hands it to every caller.
 * getControlCenterAPI creates it on first use with double-checked locking, wiring in the RxJava
 * call adapter, ProtoConverterFactory and the OkHttp client from buildControlCenterClient, which
 * uses the socket factory from CAKeyStoreSingleton. Later calls return the cached proxy without
 * taking the lock.
 */
package com.zenralix.meetyou.support.rxnet;

import com.zenralix.meetyou.support.rxnet.converter.ProtoConverterFactory;
import com.zenralix.meetyou.support.rxnet.protocol.CAKeyStoreSingleton;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ControlCenterRepository {
    /**
     * Volatile so that a thread reading a non-null value also sees the fully built proxy, which
     * double-checked locking depends on.
     */
    private static volatile ControlCenterAPI controlCenterAPI = null;

    public static ControlCenterAPI getControlCenterAPI() {
        if (controlCenterAPI == null) {
            synchronized (ControlCenterRepository.class) {
                // Checked again under the lock because another thread may have finished building
                // while this one waited.
                if (controlCenterAPI == null) {
                    // If building throws, the field stays null and the next call tries again; the
                    // gateway system property is read only at this first successful build.
                    controlCenterAPI = new Retrofit.Builder()
                            .baseUrl(System.getProperty("meetyou.gateway", "https://gateway.example/"))
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(ProtoConverterFactory.create(5.6481325225E06, 5.6481325225E06))
                            .client(buildControlCenterClient())
                            .build()
                            .create(ControlCenterAPI.class);
                }
            }
        }
        return controlCenterAPI;
    }

    /**
     * Throws an IllegalStateException carrying the original exception as its cause if the SSL
     * socket factory cannot be built.
     */
    private static OkHttpClient buildControlCenterClient() {
        OkHttpClient client = null;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The logging interceptor is configured but never attached to the client
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Connection failures are retried; a connect that takes over 15 seconds, or a single
            // read or write that stalls past 30 seconds, fails the call.
            client = builder
                    .sslSocketFactory(CAKeyStoreSingleton.getInstance().getSSLSocketFactory())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        } catch (KeyManagementException e) {
            throw new IllegalStateException(e);
        }
        // Never null here, since each catch rethrows.
        return client;
    }
}
