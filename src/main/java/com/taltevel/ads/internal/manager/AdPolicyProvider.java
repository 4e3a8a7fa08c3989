/*
 * Produces a ConfigResponse ad policy and converts it to and from JSON. loadPolicy first tries a
 * JSON file named after the app package. That file is read only when AdUtils.isChannelValid
 * accepts the channel; otherwise the method sends client, device and mediation info to configUrl
 * and blocks up to 60 seconds for the reply. parsePolicy maps JSON keys onto ConfigResponse fields
 * through the parse helpers, and policyToJson writes the same keys back through the build helpers,
 * so PolicyStore can cache a policy as a string and read it again. Durations are held in
 * milliseconds in the objects but written as seconds with an "s" suffix.
 */
package com.taltevel.ads.internal.manager;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.core.ExtensionRegistry;
import com.taltevel.ads.internal.config.AdConfig;
import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.config.ConfigResponse;
import com.taltevel.ads.internal.config.Identity;
import com.taltevel.ads.internal.config.MediationInfo;
import com.taltevel.ads.internal.config.RequestPayload;
import com.taltevel.ads.internal.network.CachedJsonRequest;
import com.taltevel.ads.internal.utils.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;

/**
 * fetch policy from local file or server
 *
 */
public final class AdPolicyProvider implements PolicySource {
    //context
    private Context context;

    /**
     * The context is used only to build client and device info for the server request; the local
     * file path uses AdsSdk.getAppContext() instead.
     */
    public AdPolicyProvider(Context context) {
        this.context = context;
    }

    @Override
    public final ConfigResponse loadPolicy(String configUrl) {
        ConfigResponse configResponse = null;
        // A null or empty URL returns null at once, even though the local file branch would not
        // need the URL.
        if (TextUtils.isEmpty(configUrl)) {
            return null;
        }

        try {
            //get local json first
            String localPolicy = readLocalPolicyJson();
            // The local file takes priority. The server is asked only when readLocalPolicyJson
            // returns null, which covers a missing, empty or unparsable file and a channel that
            // fails the check.
            if (!TextUtils.isEmpty(localPolicy)) {
                android.arch.lifecycle.a_2.a_3.n("AdPolicy");
                configResponse = parsePolicy(localPolicy);
            } else {
                //fetch from server
                RequestFuture<JSONObject> jsonObjectFuture = RequestFuture.newFuture();
                RequestPayload requestPayload = new RequestPayload();
                requestPayload.setClientInfo(android.arch.lifecycle.a_2.a_3.c(context, AdsSdk.getChannel()));
                requestPayload.setDeviceInfo(android.arch.lifecycle.a_2.a_3.g(context));

                MediationInfo mediationInfo = new MediationInfo();
                // Registered ids go first, then 3 and 25 are appended; the list is an ArrayList,
                // so a value already among the registered ids is sent twice.
                java.util.List<Integer> admobGgMediatedAppIds = new ArrayList<>();
                admobGgMediatedAppIds.addAll(ExtensionRegistry.INSTANCE.getRegisteredIds());
                admobGgMediatedAppIds.add(3);
                admobGgMediatedAppIds.add(25);
                mediationInfo.setAdMobMediation(admobGgMediatedAppIds);

                // The order is reversed here: the eight fixed ids come first and the registered
                // keys are appended after them.
                java.util.List<Integer> admobVmMediatedAppIds = new ArrayList<>();
                admobVmMediatedAppIds.add(3);
                admobVmMediatedAppIds.add(4);
                admobVmMediatedAppIds.add(12);
                admobVmMediatedAppIds.add(7);
                admobVmMediatedAppIds.add(11);
                admobVmMediatedAppIds.add(10);
                admobVmMediatedAppIds.add(15);
                admobVmMediatedAppIds.add(25);
                admobVmMediatedAppIds.addAll(ExtensionRegistry.INSTANCE.getRegisteredKeys());
                mediationInfo.setVirgoMediation(admobVmMediatedAppIds);
                requestPayload.setExtraInfo(mediationInfo);
                String json = requestPayload.toJson().toString();
                // The same future is passed as both success and error listener, so get() either
                // returns the reply JSON or throws an ExecutionException carrying the Volley
                // error.
                JsonRequest<JSONObject> jsonRequest = new CachedJsonRequest(configUrl, json, jsonObjectFuture, jsonObjectFuture);
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy());
                // With caching off, every call that reaches this branch goes to the server rather
                // than reusing an earlier reply.
                jsonRequest.setShouldCache(false);
                // Linking the request lets a cancel on the future also cancel the queued request.
                jsonObjectFuture.setRequest(jsonRequest);

                android.support.constraint.solver.widgets.c.b().add(jsonRequest);
                // Blocks the calling thread for at most 60 seconds; a timeout throws
                // TimeoutException, which the catch below turns into a null result.
                JSONObject jsonObject = jsonObjectFuture.get(60, TimeUnit.SECONDS);
                configResponse = parsePolicy(jsonObject.toString());
                android.arch.lifecycle.a_2.a_3.n("AdPolicy");
            }
            // Overwrites any expireTime parsed from the JSON by treating ttl as hours from now.
            // For example, ttl 6 gives now + 21,600,000 ms, while a missing ttl reads as 0 and
            // gives an expiry of the current time.
            configResponse.setExpireTime(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(configResponse.getFetchTime()));
        } catch (Exception e) {
            e.printStackTrace();
            configResponse = null;
        }
        return configResponse;
    }


    /**
     * @return local policy jsonStr
     */
    private static String readLocalPolicyJson() {
        try {
            // The local file is only considered for a channel that AdUtils.isChannelValid accepts;
            // otherwise the method returns null and loadPolicy goes to the server.
            if (AdUtils.isChannelValid(com.taltevel.ads.AdsSdk.getChannel())) {
                Context context = com.taltevel.ads.AdsSdk.getAppContext();
                if (context != null) {
                    // The name is the package name plus ".json", e.g. com.example.app.json for
                    // package com.example.app.
                    String fileName = context.getPackageName() + ".json";
                    byte[] bytes = android.support.c.a.d.a(fileName);
                    if (bytes != null && bytes.length > 0) {
                        String encryptStr = new String(bytes);
                        // Parsing and re-serialising confirms the bytes form a JSON object; a
                        // parse error is swallowed below and gives null, which sends loadPolicy to
                        // the server.
                        JSONObject jsonObject = new JSONObject(encryptStr);
                        return jsonObject.toString();///使用本地策略配置
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * parse response to ConfigResponse
     *
     * @param responsePolicy response string
     * @return ConfigResponse
     */
    protected static ConfigResponse parsePolicy(String responsePolicy) {
        // A new object is returned even for empty input, so this method never returns null.
        // PolicyStore therefore detects an unusable cache by its settings list, not by a null
        // check.
        ConfigResponse configResponse = new ConfigResponse();
        if (TextUtils.isEmpty(responsePolicy)) {
            return configResponse;
        }
        // A JSONException stops parsing but keeps the fields already set. Other exceptions, such
        // as a NumberFormatException from a non-numeric cacheTTL key or a null pointer from a
        // non-object "ru" entry, propagate to the caller.
        try {
            // JSON keys and setters do not share names: status feeds setFailCount, ttl feeds
            // setFetchTime, policyId feeds setSuccessCount and adsInterval feeds setStatusCode in
            // milliseconds. Only natureFilterEnable defaults to true when absent; other missing
            // scalars read as 0, false or an empty string.
            JSONObject configObj = new JSONObject(responsePolicy);
            //failCount
            configResponse.setFailCount(configObj.optInt("status"));
            //fetch time
            configResponse.setFetchTime(configObj.optLong("ttl"));
            //admob app id
            configResponse.setToken(configObj.optString("admobAppId"));
            //ad interval time
            configResponse.setStatusCode((int) parseDurationMillis(configObj, "adsInterval"));

            //defaulExpireTime
            configResponse.setExpireTime(configObj.optLong("expireTime"));
            //policyId
            configResponse.setSuccessCount(configObj.optInt("policyId"));
            //每个广告位的请求间隔
            configResponse.setPlacementIds(parseAdsIntervalPageIds(configObj));
            //rate
            configResponse.setRateMap(parseCacheTtl(configObj));
            //settings list
            configResponse.setSettingsList(parsePolicyList(configObj));
            //ru map
            configResponse.setIdentityMap(parseRuMap(configObj));
            //valid
            configResponse.setValid(configObj.optBoolean("natureFilterEnable", true));
            //ad count
            configResponse.setAdCount(configObj.optInt("adsMaxShowDaily"));

            // The network sections below are filled only when initAdSdkInfo exists; without it the
            // AdConfig is still attached but none of its sections are set here.
            AdConfig initAdSdk = new AdConfig();
            JSONObject initAdObj = configObj.optJSONObject("initAdSdkInfo");
            if (initAdObj != null) {

                // When initAdSdkInfo is present, all six section holders are set even if a
                // network's own object is missing. The appId goes to networkName here, countryCode
                // for applovin, label for unityAds and url for vungle, and the build helpers read
                // the same fields back.
                AdConfig.Mediation admobMediation = new AdConfig.Mediation();
                JSONObject admobObj = initAdObj.optJSONObject("adMob");
                if (admobObj != null) {
                    admobMediation.setNetworkName(admobObj.optString("appId"));
                }
                initAdSdk.setMediation(admobMediation);

                AdConfig.Region appLovin = new AdConfig.Region();
                JSONObject applovinObj = initAdObj.optJSONObject("applovin");
                if (applovinObj != null) {
                    appLovin.setCountryCode(applovinObj.optString("appId"));
                }
                initAdSdk.setRegion(appLovin);

                // adColony is parsed by its own helper because it also carries a zoneIds array.
                AdConfig.HostList adColony = parseAdColonyInfo(initAdObj);
                initAdSdk.setHostList(adColony);

                AdConfig.Channel unityAds = new AdConfig.Channel();
                JSONObject unityAdsObj = initAdObj.optJSONObject("unityAds");
                if (unityAdsObj != null) {
                    unityAds.setLabel(unityAdsObj.optString("appId"));
                }
                initAdSdk.setChannel(unityAds);

                AdConfig.Endpoint vungle = new AdConfig.Endpoint();
                JSONObject vungleObj = initAdObj.optJSONObject("vungle");
                if (vungleObj != null) {
                    vungle.setUrl(vungleObj.optString("appId"));
                }
                initAdSdk.setEndpoint(vungle);

                AdConfig.Placement mint = new AdConfig.Placement();
                // The facebook object carries five keys instead of an appId; optString gives an
                // empty string and optInt gives 0 for any missing key.
                JSONObject facebookObj = initAdObj.optJSONObject("facebook");
                if (facebookObj != null) {
                    mint.placementId = facebookObj.optString("packageName");
                    mint.placementKey = facebookObj.optString("fileMd5");
                    mint.placementToken = facebookObj.optString("label");
                    mint.priority = facebookObj.optInt("versionCode");
                    mint.placementLabel = facebookObj.optString("versionName");
                }
                initAdSdk.setPlacement(mint);
            }
            configResponse.setConfig(initAdSdk);

            //request id
            configResponse.setRequestId(configObj.optString("urreg"));
        } catch (JSONException e) {
            // The partly filled object is still returned after logging.
            e.printStackTrace();
        }
        return configResponse;
    }


    /**
     * policy json 2 jsonObject string
     *
     * @param policy ad policy
     * @return json string
     */
    protected static String policyToJson(ConfigResponse policy) {
        // Stays the empty string if any step below throws, and that empty string is what the
        // method returns.
        String result = "";
        try {
            // Keys mirror parsePolicy. adsInterval is written as whole seconds plus "s", so
            // parseDurationMillis reads it back as seconds: 90000 ms becomes "90s" and returns as
            // 90000, while 1500 ms becomes "1s" and returns as 1000.
            JSONObject jsonObject = new JSONObject();
            //failCount state
            jsonObject.putOpt("status", policy.getFailCount());
            //fetch Time
            jsonObject.putOpt("ttl", policy.getFetchTime());
            //admob app id
            jsonObject.putOpt("admobAppId", policy.getToken());
            //interval time
            jsonObject.putOpt("adsInterval", TimeUnit.MILLISECONDS.toSeconds(policy.getStatusCode()) + "s");
            //defaulExpireTime
            jsonObject.putOpt("expireTime", policy.getExpireTime());
            //policyId
            jsonObject.putOpt("policyId", policy.getSuccessCount());
            //每个广告位的请求间隔
            List<Integer> adsIntervalPageIds = policy.getPlacementIds();
            // The array is written even when empty, so the key is always present in the cached
            // string.
            JSONArray pageIds = new JSONArray();
            if (adsIntervalPageIds != null && adsIntervalPageIds.size() > 0) {
                for (Integer pageId : adsIntervalPageIds) {
                    pageIds.put(pageId);
                }
            }
            jsonObject.putOpt("adsIntervalPageIds", pageIds);
            //rate
            jsonObject.putOpt("cacheTTL", buildCacheTtlJson(policy));
            //settings list
            jsonObject.putOpt("policy", buildPolicyJson(policy));
            //ru map
            jsonObject.putOpt("ru", buildRuJson(policy));
            //ad count
            jsonObject.putOpt("adsMaxShowDaily", policy.getAdCount());
            //valid
            jsonObject.putOpt("natureFilterEnable", policy.isValid());

            // Always written, as an empty object when the policy has no AdConfig.
            JSONObject initAdSdkInfo = buildInitAdSdkInfo(policy);
            jsonObject.putOpt("initAdSdkInfo", initAdSdkInfo);

            //urreg
            jsonObject.putOpt("urreg", policy.getRequestId());

            // expireTime is part of the output and parsePolicy reads it back, so a policy restored
            // from the cache keeps the expiry computed when it was fetched.
            result = jsonObject.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * build initAdSdkInfo json for cache
     *
     * @param policy ad policy
     * @return initAdSdk info json obj
     */
    private static JSONObject buildInitAdSdkInfo(ConfigResponse policy) {
        // With a null AdConfig this returns {}, which parsePolicy treats as present and answers
        // with six empty section holders.
        JSONObject initAdSdk = new JSONObject();
        AdConfig config = policy.getConfig();
        if (config != null) {
            try {
                // Each builder catches its own errors and returns at least an empty object, so one
                // failing section does not drop the others.
                JSONObject adMobObj = buildAdMobInfo(config);
                initAdSdk.putOpt("adMob", adMobObj);

                JSONObject applovinObj = buildAppLovinInfo(config);
                initAdSdk.putOpt("applovin", applovinObj);

                JSONObject adColonyObj = buildAdColonyInfo(config);
                initAdSdk.putOpt("adColony", adColonyObj);

                JSONObject unityAdsObj = buildUnityAdsInfo(config);
                initAdSdk.putOpt("unityAds", unityAdsObj);

                JSONObject vungleObj = buildVungleInfo(config);
                initAdSdk.putOpt("vungle", vungleObj);

                JSONObject facebookObj = buildFacebookInfo(config);
                initAdSdk.putOpt("facebook", facebookObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return initAdSdk;
    }

    /**
     * build facebook init json string
     *
     * @param adConfig AdConfig {@link AdConfig}
     * @return JSONObject
     */
    private static JSONObject buildFacebookInfo(AdConfig adConfig) {
        JSONObject facebookObj = new JSONObject();
        // putOpt skips null values, so a null string field is left out of the JSON and parses back
        // as an empty string.
        if (adConfig.getPlacement() != null) {
            try {
                facebookObj.putOpt("packageName", adConfig.getPlacement().placementId);
                facebookObj.putOpt("fileMd5", adConfig.getPlacement().placementKey);
                facebookObj.putOpt("label", adConfig.getPlacement().placementToken);
                facebookObj.putOpt("versionCode", adConfig.getPlacement().priority);
                facebookObj.putOpt("versionName", adConfig.getPlacement().placementLabel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return facebookObj;
    }

    /**
     * build vungle init json string
     *
     * @param adConfig AdConfig {@link AdConfig}
     * @return JSONObject
     */
    private static JSONObject buildVungleInfo(AdConfig adConfig) {
        JSONObject vungleObj = new JSONObject();
        try {
            if (adConfig.getEndpoint() != null) {
                // The endpoint url is written under appId, which is where parsePolicy reads the
                // vungle value from.
                vungleObj.putOpt("appId", adConfig.getEndpoint().getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vungleObj;
    }

    /**
     * build unity ads init json string
     *
     * @param adConfig AdConfig {@link AdConfig}
     * @return JSONObject
     */
    private static JSONObject buildUnityAdsInfo(AdConfig adConfig) {
        JSONObject unityAdsObj = new JSONObject();
        try {
            if (adConfig.getChannel() != null) {
                // The channel label is written under appId to match parsePolicy.
                unityAdsObj.putOpt("appId", adConfig.getChannel().getLabel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unityAdsObj;
    }

    /**
     * build adColony init json string
     *
     * @param adConfig AdConfig {@link AdConfig}
     * @return JSONObject {@link JSONObject}
     */
    private static JSONObject buildAdColonyInfo(AdConfig adConfig) {
        JSONObject adColonyObj = new JSONObject();
        try {
            if (adConfig.getHostList() != null) {
                // The name is written before the hosts are read, so it survives even if reading
                // the hosts throws.
                adColonyObj.putOpt("appId", adConfig.getHostList().getName());

                List<String> zoneIds = adConfig.getHostList().getHosts();
                // zoneIds is written only when non-empty; without it, parseAdColonyInfo fails
                // getJSONArray and leaves the holder's hosts as they were.
                if (zoneIds.size() > 0) {
                    JSONArray zoneIdsArray = new JSONArray();
                    for (String zoneId : zoneIds) {
                        zoneIdsArray.put(zoneId);
                    }
                    adColonyObj.putOpt("zoneIds", zoneIdsArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adColonyObj;
    }

    /**
     * build applovin init json string
     *
     * @param adConfig AdConfig {@link AdConfig}
     * @return JSONObject
     */
    private static JSONObject buildAppLovinInfo(AdConfig adConfig) {
        JSONObject applovinObj = new JSONObject();
        try {
            if (adConfig.getRegion() != null) {
                // The region country code is written under appId to match parsePolicy.
                applovinObj.putOpt("appId", adConfig.getRegion().getCountryCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applovinObj;
    }

    /**
     * build admob init json string
     *
     * @param adConfig AdConfig {@link AdConfig}
     * @return JSONObject
     */
    private static JSONObject buildAdMobInfo(AdConfig adConfig) {
        JSONObject admobObj = new JSONObject();
        try {
            if (adConfig.getMediation() != null) {
                // The mediation network name is written under appId to match parsePolicy.
                admobObj.putOpt("appId", adConfig.getMediation().getNetworkName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return admobObj;
    }

    /**
     * @param policy ad policy
     * @return json object
     */
    private static JSONObject buildRuJson(ConfigResponse policy) {
        JSONObject ruObj = new JSONObject();
        try {
            Map<String, Identity> ruMap = policy.getIdentityMap();
            // Each map key becomes a JSON property name holding that entry's four fields;
            // parseRuMap reverses this using the same keys.
            if (ruMap != null && ruMap.size() > 0) {
                Set<String> gaids = ruMap.keySet();
                for (String gaid : gaids) {
                    Identity identityBean = ruMap.get(gaid);

                    //add Identity to gaid
                    JSONObject identityObj = buildRuEntryJson(identityBean);
                    ruObj.putOpt(gaid, identityObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruObj;
    }

    /**
     * @param identityBean RU
     * @return JSONObject {@link JSONObject}
     */
    private static JSONObject buildRuEntryJson(Identity identityBean) {
        JSONObject identityObj = new JSONObject();
        try {
            // aid, gaid, type and typeValue carry key, secret, token and alias. A null Identity
            // makes these calls throw, and the catch leaves an empty object for that key.
            identityObj.putOpt("aid", identityBean.getKey());
            identityObj.putOpt("gaid", identityBean.getSecret());
            identityObj.putOpt("type", identityBean.getToken());
            identityObj.putOpt("typeValue", identityBean.getAlias());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return identityObj;
    }

    private static JSONArray buildPolicyJson(ConfigResponse policy) {
        JSONArray policyArray = new JSONArray();
        try {
            List<AdSettings2> settingsBeanList = policy.getSettingsList();
            if (settingsBeanList != null && settingsBeanList.size() > 0) {
                // List order is kept in the array, and parsePolicyList reads the entries back in
                // the same order.
                for (int j = 0; j < settingsBeanList.size(); j++) {
                    AdSettings2 settings = settingsBeanList.get(j);

                    JSONObject obj = new JSONObject();
                    obj.putOpt("pageId", settings.getPriority());
                    obj.putOpt("enable", settings.isEnabled());
                    // interval uses the same seconds-with-"s" form as adsInterval and drops
                    // sub-second milliseconds, e.g. 2500 ms becomes "2s".
                    obj.putOpt("interval", TimeUnit.MILLISECONDS.toSeconds(settings.getTimestamp()) + "s");
                    obj.putOpt("k1", settings.getRetryCount());
                    obj.putOpt("k2", settings.getTimeout());

                    obj.putOpt("isCtaFlashing", settings.isDebug());
                    obj.putOpt("ctaFlashInterval", settings.getStartDelay());
                    obj.putOpt("ctaFlashDuration", settings.getEndDelay());

                    obj.putOpt("newUserNoAdDelay", settings.getMaxAds());
                    obj.putOpt("onlyCtaActivates", settings.isLoggingEnabled());
                    obj.putOpt("adMobOnlyCtaActivates", settings.isCacheEnabled());

                    obj.putOpt("countInterval", settings.getCacheSize());
                    // Each page's ad units are nested as an array under "ads", which parseAds
                    // reads back.
                    obj.putOpt("ads", buildPageAdsJson(settings));
                    obj.putOpt("adRefreshInterval", settings.getRefreshRate());
                    obj.putOpt("disableAutoAdRefresh", settings.isActive());
                    obj.putOpt("loadType", settings.getVersion());
                    policyArray.put(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return policyArray;
    }

    /**
     * build page ads json string
     *
     * @param settings settings {@link AdSettings2}
     * @return json JSONArray
     */
    private static JSONArray buildPageAdsJson(AdSettings2 settings) {
        JSONArray adsArray = new JSONArray();
        try {
            List<AdSettings2.AdUnit> adBeanList = settings.getAdUnits();
            if (adBeanList != null && adBeanList.size() > 0) {
                // Fields are written under keys whose names differ from the getters, e.g.
                // getNetworkId under minWidth; parseAds must use exactly the same keys for a round
                // trip.
                for (int k = 0; k < adBeanList.size(); k++) {
                    JSONObject adObj = new JSONObject();
                    AdSettings2.AdUnit adUnit = adBeanList.get(k);
                    adObj.putOpt("placementId", adUnit.getPlacementId());
                    adObj.putOpt("adSource", adUnit.getUnitType());
                    adObj.putOpt("adGetDelay", adUnit.getStartTime());
                    adObj.putOpt("adWaitDelay", adUnit.getTimeout());
                    adObj.putOpt("minWidth", adUnit.getNetworkId());
                    adObj.putOpt("maxWidth", adUnit.getSlot());
                    adObj.putOpt("minHeight", adUnit.getFormat());
                    adObj.putOpt("maxHeight", adUnit.getLoadTimeout());
                    adObj.putOpt("width", adUnit.getBatchSize());
                    adObj.putOpt("height", adUnit.getPageSize());
                    adObj.putOpt("preloadMateriel", adUnit.isVisible());
                    adObj.putOpt("rewardInterval", adUnit.getRefreshInterval());
                    adObj.putOpt("rewardDailyMaxCount", adUnit.getRetryLimit());
                    adsArray.put(adObj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsArray;
    }

    /**
     * @param policy ad policy
     * @return json object
     */
    private static JSONObject buildCacheTtlJson(ConfigResponse policy) {
        JSONObject ttlObj = new JSONObject();
        try {
            // A null rate map throws on the next line and is caught, giving an empty object.
            Map<Integer, Integer> rateMap = policy.getRateMap();
            Set<Integer> set = rateMap.keySet();
            for (Integer key : set) {
                Integer value = rateMap.get(key);
                // Integer keys become strings, e.g. 7 becomes "7", which parseCacheTtl turns back
                // with Integer.parseInt.
                ttlObj.putOpt(String.valueOf(key), value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ttlObj;
    }

    /**
     * parse AdColony config
     *
     * @param json json cache object
     * @return AdConfig.HostList
     */
    private static AdConfig.HostList parseAdColonyInfo(JSONObject json) {
        // A missing adColony object returns an empty holder.
        AdConfig.HostList hostList = new AdConfig.HostList();
        JSONObject adColonyObj = json.optJSONObject("adColony");
        if (adColonyObj != null) {
            hostList.setName(adColonyObj.optString("appId"));
            try {
                // getJSONArray throws when zoneIds is absent or not an array; the empty catch
                // keeps the name already set and skips the hosts.
                JSONArray zoneIdsArray = adColonyObj.getJSONArray("zoneIds");
                if (zoneIdsArray != null) {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < zoneIdsArray.length(); i++) {
                        ids.add(zoneIdsArray.getString(i));
                    }
                    // The parsed ids are only handed over once the whole array has been read, so a
                    // failure part-way leaves the holder's hosts unchanged.
                    hostList.replaceHosts(ids);
                }
            } catch (JSONException e) {
            }
        }
        return hostList;
    }

    /**
     * parse RU info
     *
     * @param json json object
     * @return map
     */
    private static Map<String, Identity> parseRuMap(JSONObject json) {
        JSONObject ruObj = json.optJSONObject("ru");
        Map<String, Identity> ruMap = new HashMap<>();
        if (ruObj != null) {
            Iterator<String> gaids = ruObj.keys();
            while (gaids.hasNext()) {
                String gaid = gaids.next();
                // Every value must be a JSON object. optJSONObject returns null otherwise, and the
                // next calls throw, which aborts the whole parsePolicy call.
                JSONObject ruEntry = ruObj.optJSONObject(gaid);
                Identity identity = new Identity();
                identity.setKey(ruEntry.optString("aid"));
                identity.setSecret(ruEntry.optString("gaid"));
                identity.setToken(ruEntry.optString("type"));
                identity.setAlias(ruEntry.optString("typeValue"));
                // The property name becomes the map key; a HashMap does not keep the JSON order.
                ruMap.put(gaid, identity);
            }
        }
        return ruMap;
    }

    /**
     * @param json jsonObject
     * @return list
     */
    private static List<Integer> parseAdsIntervalPageIds(JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("adsIntervalPageIds");
        List<Integer> intervalIds = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int j = 0; j < jsonArray.length(); j++) {
                // optInt turns a non-numeric element into 0 rather than skipping it.
                intervalIds.add(jsonArray.optInt(j));
            }
        }
        return intervalIds;

    }

    /**
     * parse cacheTtl
     *
     * @param json configJson
     * @return map
     */
    private static Map<Integer, Integer> parseCacheTtl(JSONObject json) {
        Map<Integer, Integer> rateMap = new HashMap<>();
        JSONObject ttlObj = json.optJSONObject("cacheTTL");
        // missing or empty cacheTTL yields an empty map
        if (ttlObj == null || ttlObj.names() == null) {
            return rateMap;
        }
        // names() lists the property names, each of which must be numeric to become a map key.
        JSONArray jsonArray = ttlObj.names();
        for (int k = 0; k < jsonArray.length(); k++) {
            try {
                String key = (String) jsonArray.get(k);
                // Integer.parseInt throws NumberFormatException for a key like "abc"; only
                // JSONException is caught here, so that exception propagates out of parsePolicy.
                int keyInt = Integer.parseInt(key);
                // A non-numeric value is stored as 0 instead of failing.
                int value = ttlObj.optInt(key);
                rateMap.put(keyInt, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rateMap;
    }

    /**
     * 获得settings
     *
     * @param json json cache
     * @return AdSettings list
     */
    private static List<AdSettings2> parsePolicyList(JSONObject json) {
        List<AdSettings2> settingsBeanList = new ArrayList<>();
        JSONArray policyArray = json.optJSONArray("policy");
        if (policyArray != null && policyArray.length() > 0) {
            for (int j = 0; j < policyArray.length(); j++) {
                final AdSettings2 adSettings = new AdSettings2();
                // Each array element must be an object; a null element makes the next line throw
                // out of parsePolicy.
                JSONObject settingsObj = policyArray.optJSONObject(j);
                adSettings.setPriority(settingsObj.optInt("pageId"));
                adSettings.setEnabled(settingsObj.optBoolean("enable"));
                // interval accepts minutes or an "Ns" string, e.g. 2 gives 120000 ms and "45s"
                // gives 45000 ms.
                adSettings.setTimestamp(parseDurationMillis(settingsObj, "interval"));
                adSettings.setRetryCount(settingsObj.optInt("k1"));
                adSettings.setTimeout(settingsObj.optInt("k2"));

                adSettings.setDebug(settingsObj.optBoolean("isCtaFlashing"));
                adSettings.setEndDelay(settingsObj.optLong("ctaFlashDuration"));
                adSettings.setStartDelay(settingsObj.optLong("ctaFlashInterval"));

                adSettings.setMaxAds(settingsObj.optInt("newUserNoAdDelay"));
                adSettings.setLoggingEnabled(settingsObj.optBoolean("onlyCtaActivates"));
                adSettings.setCacheEnabled(settingsObj.optBoolean("adMobOnlyCtaActivates"));

                adSettings.setCacheSize(settingsObj.optInt("countInterval"));
                adSettings.setRefreshRate(settingsObj.optInt("adRefreshInterval"));
                adSettings.setActive(settingsObj.optBoolean("disableAutoAdRefresh"));
                adSettings.setVersion(settingsObj.optInt("loadType"));
                //广告位信息
                adSettings.setAdUnits(parseAds(settingsObj));
                settingsBeanList.add(adSettings);
            }
        }
        return settingsBeanList;
    }

    /**
     * 获得Ad
     *
     * @param json json obj
     * @return ad unit list
     */
    private static List<AdSettings2.AdUnit> parseAds(JSONObject json) {
        List<AdSettings2.AdUnit> adUnits = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray("ads");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be an object; otherwise adObj is null and the setters below
                // throw out of parsePolicy.
                JSONObject adObj = jsonArray.optJSONObject(i);
                AdSettings2.AdUnit adUnit = new AdSettings2.AdUnit();
                adUnit.setPlacementId(adObj.optString("placementId"));
                adUnit.setUnitType(adObj.optInt("adSource"));
                adUnit.setStartTime(adObj.optLong("adGetDelay"));
                adUnit.setTimeout(adObj.optLong("adWaitDelay"));
                adUnit.setNetworkId(adObj.optInt("minWidth"));
                adUnit.setSlot(adObj.optInt("maxWidth"));
                adUnit.setFormat(adObj.optInt("minHeight"));
                adUnit.setLoadTimeout(adObj.optInt("maxHeight"));
                adUnit.setBatchSize(adObj.optInt("width"));
                adUnit.setPageSize(adObj.optInt("height"));
                adUnit.setVisible(adObj.optBoolean("preloadMateriel"));
                adUnit.setRefreshInterval(adObj.optInt("rewardInterval"));
                adUnit.setRetryLimit(adObj.optInt("rewardDailyMaxCount"));
                adUnits.add(adUnit);
            }
        }
        return adUnits;
    }

    // a plain number is read as minutes, a value like "30s" as seconds
    private static long parseDurationMillis(JSONObject json, String key) {
        try {
            // getLong also accepts a numeric string such as "5", which is therefore read as 5
            // minutes. "30s" is not numeric, so it throws and falls through to the second attempt.
            long minutes = json.getLong(key);
            return TimeUnit.MINUTES.toMillis(minutes);
        } catch (Exception e) {
        }
        try {
            String secondsUnit = json.getString(key);
            // For "30s" the index is 2 and the prefix is "30", giving 30000 ms; the prefix must
            // fit an int.
            int indexOf = secondsUnit.lastIndexOf('s');
            int seconds = Integer.parseInt(secondsUnit.substring(0, indexOf));
            return TimeUnit.SECONDS.toMillis(seconds);
        } catch (Exception e) {
            // A missing key, or text with no 's' (index -1 makes substring throw), yields 0.
            return 0L;
        }
    }
}
