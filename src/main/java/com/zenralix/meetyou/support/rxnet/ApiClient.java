/*
 * Resolves an API name to a URL through a control-center response, then chains the caller's
 * request onto that URL. getApiUrlByName reuses the stored response when it is under twelve hours
 * old, and otherwise posts app and device info to the control center. Either way the content is
 * checked against its RSA signature using the certificate bundled in assets before being parsed
 * into key-value groups. A fetched response is stored only after these checks pass. Failures
 * surface as GetApiFailedException with a numeric code.
 */
package com.zenralix.meetyou.support.rxnet;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.protocol.AppInfo;
import com.zenralix.meetyou.protocol.InfoBundle;
import com.zenralix.meetyou.protocol.KeyValue;
import com.zenralix.meetyou.protocol.KeyValueGroup;
import com.zenralix.meetyou.protocol.KeyValueGroupList;
import com.zenralix.meetyou.protocol.ProfileInfo;
import com.zenralix.meetyou.protocol.ProtocolMessage;
import com.zenralix.meetyou.support.CacheStore;
import com.taltevel.ads.internal.utils.ClientInfoHelper;
import com.taltevel.ads.internal.utils.DeviceInfoHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 负责把api名称转换为对应的URL
 */
public class ApiClient
{

    /**
     * 43,200,000 ms; a stored control-center response older than this is ignored and refetched.
     */
    public static final long CACHE_PERIOD = TimeUnit.HOURS.toMillis(12);

    /**
     * Key for the stored raw bytes of the last accepted control-center response and for reading
     * their age.
     */
    public static final String CONTROL_CENTER_RESPONSE = "control_center_response";
    public static final String API_UPLOAD_PHOTOS = "upload_photos";
    public static final String API_REGISTER = "register";
    public static final String API_LOGIN = "login";
    public static final String API_LOGOUT = "logout";
    public static final String API_RESET_PASSWORD = "reset_password";
    public static final String API_DESTROY = "destroy";
    public static final String API_USER_INFO = "user_info";
    public static final String API_UPDATE_USER_INFO = "update_user_info";
    public static final String API_CHECK_USERNAME = "check_user_name";
    public static final String API_CHECK_SOCIAL_ACCOUNT = "check_social_account";
    public static final String API_USER_LIST = "user_list";
    public static final String API_MESSAGES = "messages";
    public static final String API_TAGS = "tags";
    public static final String API_GOODS_INFO = "goods_info";
    public static final String API_BUY = "buy";
    public static final String API_LIKE = "like";
    public static final String API_REPORT = "report";

    public static final String API_NAME_AMPLITUDE_EVENTS = "events";

    /**
     * Every URL lookup subscribes on this one background thread, so the cache reads and
     * control-center fetches of different lookups do not run at the same time.
     */
    private static Scheduler sGetApiScheduler;

    static
    {
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        sGetApiScheduler = Schedulers.from(executorService);
    }

    /**
     * 请求指定的api，先根据名字获取api地址
     *
     * @param dataFlatMap 将String url变成Observable<T>的
     */
    public static <T> Observable<T> requestApi(final String apiName, final Func1<String, Observable<T>> dataFlatMap)
    {
        // The name is resolved first and dataFlatMap then turns the URL into the request, so a
        // failed lookup ends the chain before any request is built.
        return getApiUrlByName(apiName).flatMap(dataFlatMap);
    }

    /**
     * The resolved URL is ignored; the given observable is subscribed only after the name
     * resolves, so this acts as a gate rather than a source of the URL.
     */
    public static <T> Observable<T> requestApis(String apiName, final Observable<T> observable)
    {
        return getApiUrlByName(apiName).flatMap(new Func1<String, Observable<T>>()
        {
            @Override
            public Observable<T> call(String s)
            {
                return observable;
            }
        });
    }

    /**
     * 根据名字获取URL
     */
    public static Observable<String> getApiUrlByName(final String apiName)
    {

        //默认没有cache
        final AtomicBoolean cached = new AtomicBoolean(false);

        // Each call gets its own cached flag, shared by the steps below; it is set when the
        // message came from storage so that it is not written back.
        return Observable.just(CONTROL_CENTER_RESPONSE)
                .flatMap(new Func1<String, Observable<ProtocolMessage>>()
                {
                    @Override
                    public Observable<ProtocolMessage> call(String api)
                    {
                        final CacheStore store = CacheStore.getInstance();
                        boolean isValid = false;

                        //缓存有效期限，12个小时
                        long timeStamp = store.lastModified(api);
                        // A timestamp of zero or less counts as no entry. Example: an entry
                        // written 13 hours ago has an age of 46,800,000 ms, which is not below
                        // CACHE_PERIOD, so it is skipped.
                        if (timeStamp > 0)
                        {
                            long expire = System.currentTimeMillis() - timeStamp;
                            if (expire < CACHE_PERIOD)
                            {
                                isValid = true;
                            }
                        }
                        ProtocolMessage message = null;
                        if (isValid)
                        {
                            // A read or parse failure is printed and swallowed, leaving message
                            // null so the network fetch below is used instead.
                            try
                            {
                                final byte[] bytes = store.read(api);
                                message = ProtocolMessage.parseFrom(bytes);
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        if (message != null)
                        {
                            cached.set(true);
                            return Observable.just(message);
                        }
                        // The entry is missing, stale or unreadable, so a fresh request body is
                        // posted to the control center.
                        return ControlCenterRepository.getControlCenterAPI().getAPIs(ApiClient.buildGetApisRequest());
                    }
                })
                .map(new Func1<ProtocolMessage, KeyValueGroup>()
                {
                    @Override
                    public KeyValueGroup call(ProtocolMessage message)
                    {

                        // Type 1 is the only accepted status; any other value fails with code 1,
                        // for stored and fetched messages alike.
                        if (message.type != 1)
                        {
                            throw new GetApiFailedException("server status code:" + message.type, 1);
                        }

                        // Signature check and parsing run on every call, even for a stored
                        // message.
                        final KeyValueGroupList groups = parseApiGrouplistFromResponse(message);
                        if (groups != null && groups.groups.length > 0)
                        {
                            // Storing happens only after verification, parsing and the non-empty
                            // check have all passed.
                            if (!cached.get())
                            {
                                CacheStore.getInstance().put(CONTROL_CENTER_RESPONSE, MessageNano.toByteArray(message));
                            }
                            // Only the first group is searched; any further groups are ignored.
                            return groups.groups[0];
                        } else
                        {
                            throw new GetApiFailedException("api group not found", 4);
                        }
                    }
                })
                .map(new Func1<KeyValueGroup, String>()
                {
                    @Override
                    public String call(KeyValueGroup group)
                    {
                        // Names are compared with the null-safe TextUtils.equals, and the first
                        // matching pair wins if a key appears twice.
                        final List<KeyValue> apis = Arrays.asList(group.pairs);
                        for (final KeyValue api : apis)
                        {
                            if (TextUtils.equals(apiName, api.key))
                            {
                                new StringBuilder().append("getApiUrlByName()-->url:").append(api.value).append(
                                        " cached:").append(cached.get()).append("  ").append(
                                        "Thread:" + Thread.currentThread().getName() + " ID:" + Thread.currentThread().getId());

                                return api.value;
                            }
                        }
                        // Code 5: the group has no pair keyed by this name.
                        throw new GetApiFailedException("apiName:" + apiName + " not found in ApiGroup", 5);
                    }
                })
                .subscribeOn(sGetApiScheduler);
    }

    /**
     * Checks a SHA1withRSA signature (encryptedData) over data. The key is first rebuilt from its
     * X.509 encoding through an RSA KeyFactory, so a non-RSA key throws. A mismatch returns false.
     */
    public static boolean verify(final byte[] data, PublicKey publicKey, final byte[] encryptedData) throws Exception
    {

        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        publicKey = keyFactory.generatePublic(bobPubKeySpec);

        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(publicKey);
        signature.update(data);

        return signature.verify(encryptedData);
    }

    /**
     * Parses one X.509 certificate; the finally block closes the stream whether parsing succeeds
     * or throws.
     */
    public static X509Certificate readPublicKey(final InputStream inputStream) throws IOException, GeneralSecurityException
    {
        try
        {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
        } finally
        {
            inputStream.close();
        }
    }

    /**
     * 从ControlCenter的响应数据中校验并解析Api分组列表
     */
    public static KeyValueGroupList parseApiGrouplistFromResponse(final ProtocolMessage message) throws GetApiFailedException
    {

        // Reads the certificate from assets on each call and verifies attachment as the signature
        // over content. Codes: 3 for a bad signature, 2 for unparsable bytes, 0 for any other
        // failure, such as a missing asset.
        KeyValueGroupList groups = null;
        try
        {
            X509Certificate cx = readPublicKey(App.getInstance().getAssets().open("meetyou.pem"));
            byte[] data = message.content;
            final boolean verifySuccess = verify(data, cx.getPublicKey(), message.attachment);
            if (verifySuccess)
            {
                groups = KeyValueGroupList.parseFrom(data);
            } else
            {
                throw new GetApiFailedException("verify server data failed:", 3);
            }
        } catch (GetApiFailedException ge)
        {
            // Rethrown first so the generic handler below does not rewrap the code-3 failure as
            // code 0.
            throw ge;
        } catch (InvalidProtocolBufferNanoException pe)
        {
            pe.printStackTrace();
            throw new GetApiFailedException("parse proto buffer failed:" + pe.getMessage(), 2);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new GetApiFailedException("unknown exception:" + e.getMessage(), 0);
        }
        return groups;
    }

    /**
     * Copies device identity, locale, screen and network details into the profile part of the
     * control-center request.
     */
    public static ProfileInfo buildDeviceInfo()
    {
        final DeviceInfoHelper deviceUtils = DeviceInfoHelper.getInstance();
        final ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.deviceId = deviceUtils.getDeviceId();
        profileInfo.androidId = deviceUtils.getAndroidId();
        profileInfo.model = deviceUtils.getModel();
        profileInfo.manufacturer = deviceUtils.getManufacturer();
        profileInfo.brand = deviceUtils.getBrand();
        profileInfo.language = deviceUtils.getLanguage();
        profileInfo.country = deviceUtils.getCountry();
        profileInfo.timeZone = deviceUtils.getTimeZone();
        profileInfo.resolution = deviceUtils.getResolution();
        profileInfo.networkType = deviceUtils.getNetworkType();
        profileInfo.carrier = deviceUtils.getCarrier();
        return profileInfo;
    }

    /**
     * Copies channel, OS and radio versions, package name and app version into the app-info part.
     */
    public static AppInfo buildClientInfo()
    {
        final ClientInfoHelper clientUtils = ClientInfoHelper.getInstance();
        final AppInfo info = new AppInfo();
        info.channel = clientUtils.getChannel();
        info.osVersion = clientUtils.getOsVersion();
        info.radioVersion = clientUtils.getRadioVersion();
        info.appId = clientUtils.getPackageName();
        info.versionCode = clientUtils.getVersionCode();
        info.versionName = clientUtils.getVersionName();
        return info;
    }

    /**
     * Built afresh each time the control center is queried, so it reflects the current device and
     * app state.
     */
    public static InfoBundle buildGetApisRequest()
    {
        InfoBundle bundle = new InfoBundle();
        bundle.appInfo = buildClientInfo();
        bundle.profile = buildDeviceInfo();
        return bundle;
    }
}
