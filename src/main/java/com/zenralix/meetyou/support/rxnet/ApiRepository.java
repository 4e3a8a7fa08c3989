/*
 * Lazily creates the single Retrofit proxy for the data APIs. It is backed by an OkHttp client
 * that logs requests, overrides the Accept, Content-Type and User-Agent headers, uses the socket
 * factory from CAKeyStoreSingleton, and allows 30 seconds for each of connect, read and write. Two
 * cache interceptors are defined alongside it: one fills a missing response Cache-Control header
 * from the request, and the other forces cache use when the device is offline.
 */
package com.zenralix.meetyou.support.rxnet;

import android.text.TextUtils;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.support.DeviceUtils;
import com.zenralix.meetyou.support.rxnet.converter.ProtoConverterFactory;
import com.zenralix.meetyou.support.rxnet.protocol.CAKeyStoreSingleton;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * ApiRepository是所有的基础的请求数据的定义和构建
 */
public class ApiRepository
{
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built proxy.
     */
    private static volatile MeetYouApi meetYouAPI;

    public static final String CONTENT_TYPE = "application/octet-stream";

    /**
     * The first call builds the client and may throw IllegalStateException from the SSL setup;
     * later calls return the stored proxy without locking. The second null check inside the lock
     * stops a waiting thread from building another proxy.
     */
    public static MeetYouApi getApi()
    {

        if (meetYouAPI == null)
        {
            synchronized (ApiRepository.class)
            {
                if (meetYouAPI == null)
                {
                    meetYouAPI = new Retrofit.Builder()
                            .baseUrl("https://api.example/navi/")
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(ProtoConverterFactory.create(2.5447550137E06, 2.5447550137E06))
                            .client(buildApiClient(CONTENT_TYPE))
                            .build().create(MeetYouApi.class);
                }
            }
        }
        return meetYouAPI;
    }

    /**
     * Throws an IllegalStateException carrying the original exception as its cause if the SSL
     * socket factory cannot be set up.
     */
    public static OkHttpClient buildApiClient(final String acceptHeader)
    {

        OkHttpClient.Builder builder;
        OkHttpClient client = null;

        try
        {
            // Logging is added before the header interceptor, so it sees each request before the
            // header overrides are applied.
            builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(logging);
            client = builder.addInterceptor(new HttpHeaderInterceptor(acceptHeader))
                    .sslSocketFactory(CAKeyStoreSingleton.getInstance().getSSLSocketFactory())
                    .retryOnConnectionFailure(true)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        } catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        } catch (KeyStoreException e)
        {
            throw new IllegalStateException(e);
        } catch (KeyManagementException e)
        {
            throw new IllegalStateException(e);
        }

        return client;
    }

    static class RewriteCacheInterceptor implements Interceptor
    {
        private RewriteCacheInterceptor()
        {
        }

        @Override
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();

            Response originalResponse = chain.proceed(request);
            if (TextUtils.isEmpty(originalResponse.header("Cache-Control")))
            {
                final String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else
            {
                return originalResponse;
            }
        }
    }

    static class ForceCacheInterceptor implements Interceptor
    {
        private ForceCacheInterceptor()
        {
        }

        @Override
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();
            // When offline, Cache-Control is set to FORCE_CACHE (only-if-cached with an unbounded
            // max-stale), so OkHttp answers from its cache or returns 504 without using the
            // network.
            if (!DeviceUtils.isNetworkAvailable(App.getInstance()))
            {
                Request.Builder builder = request.newBuilder();
                final String cacheControl = CacheControl.FORCE_CACHE.toString();
                request = (cacheControl.isEmpty() ? builder.removeHeader("Cache-Control") : builder.header("Cache-Control", cacheControl)).build();
            }
            return chain.proceed(request);
        }
    }

    static class HttpHeaderInterceptor implements Interceptor
    {
        private String acceptHeader = null;

        public HttpHeaderInterceptor(final String acceptHeader)
        {
            this.acceptHeader = acceptHeader;
        }

        @Override
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();

            Request.Builder builder = request.newBuilder();
            // header() replaces any existing value, so these three headers override whatever the
            // Retrofit method set; getApi passes CONTENT_TYPE as acceptHeader.
            builder.header("Accept", acceptHeader);
            //contentType:“application/octet-stream”
            builder.header("Content-Type", "application/octet-stream");
            // 使用浏览器的User-Agent
            builder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
            return chain.proceed(builder.build());
        }
    }
}
