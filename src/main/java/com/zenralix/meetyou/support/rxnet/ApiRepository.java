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
     * Shared by all callers after the first getApi call.
     */
    private static MeetYouApi meetYouAPI;

    /**
     * Used as the Accept header value for the API client.
     */
    public static final String CONTENT_TYPE = "application/octet-stream";

    public static MeetYouApi getApi()
    {

        // Checked again under the lock so that two first callers do not both build a client.
        if (meetYouAPI == null)
        {
            synchronized (ApiRepository.class)
            {
                if (meetYouAPI == null)
                {
                    // Retrofit requires the base URL to end in '/'.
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
     * Returns null when the SSL socket factory cannot be set up, because those three exceptions
     * are only logged.
     */
    public static OkHttpClient buildApiClient(final String acceptHeader)
    {

        OkHttpClient.Builder builder;
        OkHttpClient client = null;

        try
        {
            builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.a(logging);
            client = builder.a(new HttpHeaderInterceptor(acceptHeader))
                    .sslSocketFactory(CAKeyStoreSingleton.getInstance().getSSLSocketFactory())
                    .a()
                    .a(30, TimeUnit.SECONDS)
                    .a(TimeUnit.SECONDS)
                    .b(TimeUnit.SECONDS)
                    .b();
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        } catch (KeyStoreException e)
        {
            e.printStackTrace();
        } catch (KeyManagementException e)
        {
            e.printStackTrace();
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
            Request request = chain.a();

            Response originalResponse = chain.proceed(request);
            // The response is rebuilt only when its "Cache-Control" value is empty; otherwise it
            // is returned as is.
            if (TextUtils.isEmpty(originalResponse.a("Cache-Control")))
            {
                final String cacheControl = request.f().toString();
                return originalResponse.h()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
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
            Request request = chain.a();
            // The request is changed only when the device has no network; with a connection it
            // goes out untouched.
            if (!DeviceUtils.isNetworkConnected(App.getInstance()))
            {
                Request.Builder builder = request.e();
                final String cacheControl = CacheControl.a.toString();
                request = (cacheControl.isEmpty() ? builder.a("Cache-Control") : builder.a("Cache-Control", cacheControl)).a();
            }
            return chain.proceed(request);
        }
    }

    /**
     * acceptHeader differs per client, while Content-Type and User-Agent below are the same for
     * every request.
     */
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
            Request request = chain.a();

            Request.Builder builder = request.e();
            builder.a("Accept", acceptHeader);
            //contentType:“application/octet-stream”
            builder.a("Content-Type", "application/octet-stream");
            // 使用浏览器的User-Agent
            builder.a("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36");
            return chain.proceed(builder.a());
        }
    }
}
