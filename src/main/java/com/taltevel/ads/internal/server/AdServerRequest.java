/*
 * Fetches ad offers on a TaskExecutor task. The task builds a ServerAdRequest, posts it as an
 * OctetStreamJsonRequest to the subclass's getUrl(), and filters the parsed offers. Subclasses
 * supply the URL and both callbacks. Offers that survive filtering go to onAdsReceived; a null
 * response, a missing or empty offer list, or a list that filters down to nothing goes to
 * onError(null). Network failures go to onError with the VolleyError.
 */
package com.taltevel.ads.internal.server;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.server.model.OfferInfo;
import com.taltevel.ads.internal.server.model.ServerAdRequest;
import com.taltevel.ads.internal.server.model.ServerAdsInfo;
import com.taltevel.ads.internal.utils.AdUtils;
import com.taltevel.ads.internal.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Base Ad Server Request fetch data from server
 */
public abstract class  AdServerRequest {
    /**
     * Only the application context derived from this is used to build the request body. The
     * original context is still passed to AdUtils.isAppInstalled.
     */
    Context context;

    public AdServerRequest(Context context) {
        this.context = context;
    }

    public final void start() {
        TaskExecutor.getInstance().execute(new Runnable() {
            // Nothing here changes attempts, so every request asks for an ad count of 1.
            private int attempts = 1;

            @Override
            public void run() {
                try {
                    Context applicationContext = context.getApplicationContext();
                    int adCount = attempts;
                    ServerAdRequest adRequest = new ServerAdRequest();
                    adRequest.setClientInfo(android.arch.lifecycle.a_2.a_3.c(applicationContext, AdsSdk.getChannel()));
                    adRequest.setDeviceInfo(android.arch.lifecycle.a_2.a_3.g(applicationContext));
                    adRequest.setAdCount(adCount);
                    // The JSON built here is the superclass body that
                    // OctetStreamJsonRequest.getBody further processes before sending.
                    JSONObject adRequestJson = adRequest.toJson();
                    OctetStreamJsonRequest request = new OctetStreamJsonRequest(getUrl(), adRequestJson, new Response.Listener<JSONObject>() {
                        @Override public void onResponse(JSONObject response) {
                            if(response != null) {
                                ServerAdsInfo ads = android.arch.lifecycle.a_2.a_3.a(response);
                                List<OfferInfo> adsInfos = new ArrayList<>();
                                if (ads != null && ads.getOffers() != null) {
                                    new StringBuilder("ad Sever : ").append(ads.getOffers().size());
                                    android.arch.lifecycle.a_2.a_3.n("server");
                                    if (ads.getOffers().size() > 0) {
                                        for (int k = 0; k < ads.getOffers().size(); k++) {
                                            OfferInfo adData = ads.getOffers().get(k);
                                            // Offers that are null or have an empty title are
                                            // dropped.
                                            if (adData == null || TextUtils.isEmpty(adData.getTitle())) {
                                                continue;
                                            }
                                            // An offer with a package name is kept only if that
                                            // app is not installed, while one without a package
                                            // name is always kept. For example, given offers
                                            // (titled, installed package), (untitled) and (titled,
                                            // no package), only the third reaches onAdsReceived.
                                            if(!TextUtils.isEmpty(adData.getPkgName())) {
                                                if(!AdUtils.isAppInstalled(context, adData.getPkgName())) {
                                                    adsInfos.add(adData);
                                                }
                                            } else {
                                                adsInfos.add(adData);
                                            }
                                        }
                                        if (adsInfos.size() > 0) {
                                            onAdsReceived(adsInfos);
                                            // Returning here keeps the shared onError(null) below
                                            // from also firing after a successful delivery.
                                            return;
                                        }
                                    }
                                }
                                // Reached when parsing gives null, the offer list is null or
                                // empty, or every offer was filtered out.
                                onError(null);
                            } else {
                                onError(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override public void onErrorResponse(VolleyError error) {
                            onError(error);
                        }
                    });

                    // The first attempt gets an 8000 ms timeout. There is one retry, and the 1.0
                    // backoff multiplier grows its timeout to 8000 + 8000 × 1.0 = 16000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0F));
                    request.setShouldCache(true);
                    android.support.constraint.solver.widgets.c.a(context, "ca.virgo.der", "MIIDsjCCApqgAwIBAgICEAAwDQYJKoZIhvcNAQEFBQAwXTELMAkGA1UEBhMCQ04xEDAOBgNVBAgM\nB0JlaWppbmcxDDAKBgNVBAoMA0xCRTEQMA4GA1UECwwHQmFja2VuZDEcMBoGA1UEAwwTTEJFIEJh\nY2tlbmQgUm9vdCBDQTAeFw0xNDAzMjgwNTUzNDZaFw0yNDAzMjcwNTUzNDZaMF0xCzAJBgNVBAYT\nAkNOMRAwDgYDVQQIDAdCZWlqaW5nMQwwCgYDVQQKDANMQkUxEDAOBgNVBAsMB0JhY2tlbmQxHDAa\nBgNVBAMME0xCRSBCYWNrZW5kIFJvb3QgQ0EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIB\nAQDEm4ybOSzaVRTJbx0a61XG/ZMG4sykltPE0P+Vd7yqEst4ByTNRIQyzvFD6ln+98e5VoTajKTi\ntjyzGMLQt2CNXsDltMd+WCib4EJeNuicGLxxMt9BMMopkpaEi5Pj/PLFE+RwkGz7oAqwNni01INF\n54J7AiINs5qYGrGG7leZl4/XEY2oYx+Oap5KwrtwuouXVX7RH3ecXzjubsYKqdfrML/xznVw+YYI\nkKOp94BXBdL/IyZfLkXpqYfnBCcs4T4Ymvn44bSIpBOYLbakMVxVJDnZnzRoiuJLMJlqaH+GtGq+\nlfb2pMJP916USwZPZe402fnMAe0VvVXsbvdrOurtAgMBAAGjfDB6MBIGA1UdEwEB/wQIMAYBAf8C\nAQQwEQYJYIZIAYb4QgEBBAQDAgIEMAsGA1UdDwQEAwIBBjAdBgNVHSUEFjAUBggrBgEFBQcDAQYI\nKwYBBQUHAwIwJQYJYIZIAYb4QgENBBgWFk9wZW5TU0wgQ0EgQ2VydGlmaWNhdGUwDQYJKoZIhvcN\nAQEFBQADggEBAHQOCxnWWIDgJ93zcCF1tfECRlYCrC88lPP5Ci8pO/kD/yzI+YpTfZgIoWzWvMZg\ndzW+u/383/G/2Nw/qXjyd+M8pyu0XB4lgOyeg6Yto+yUigvaGCtQf9VYNJ1M1sYgy7BJ2PxJD4ER\npC/NKZWCA4BtbnBBBqQ1pveWQhLGoOuGVILEnzAyC8avMkW9JOKrVPGXJHY8uGpROtU4xmcgmFHM\nnM8DEZ8hBC9axPP/VLDPQNS3BG3FaaIIO9z0DsOBRzlcaGhgzzKtciGO567IENfI4fxpO5KrNiiD\nyzNV+/75TeCIhpR/HzbMBRPuY9tRw4+L2k3GqcKXaRQLv9NP2p8=");
                    android.support.constraint.solver.widgets.c.b().add(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract String getUrl();

    /**
     * Called with null when a response arrived but yielded no usable offers, and with the Volley
     * error on a network failure.
     */
    public abstract void onError(VolleyError error);

    /**
     * Receives a non-empty list in which each offer has a title.
     */
    protected abstract void onAdsReceived(List<OfferInfo> offerInfoList);
}
