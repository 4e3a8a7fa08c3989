package com.taltevel.ads.formats;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevel.ads.internal.server.loader.ServerAdManager;
import com.taltevel.ads.internal.server.rtb.RTBAd;
import com.taltevel.ads.internal.server.rtb.RTBAdChoices;
import com.taltevel.ads.internal.server.rtb.RTBUrlRequest;

import java.util.List;

/**
 * Shows a native ad in the views the caller lays out: texts and images are filled from the ad,
 * clicks go to the ad, and the impression is recorded once the view is on screen.
 */
public class VNativeAdView extends FrameLayout {
    private ViewGroup container;
    private TextView titleView;
    private TextView subTitleView;
    private TextView bodyView;
    private TextView ctaView;
    private ImageView iconView;
    private ImageView imageView;
    private VMediaView mediaView;
    private VShimmerLayout shimmerLayout;
    private AdContent ad;
    private RTBAdChoices adChoices;

    public VNativeAdView(Context context) {
        super(context);
    }

    public VNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public VNativeAdView withContainerView(ViewGroup container) {
        this.container = container;
        return this;
    }

    public VNativeAdView withTitleView(TextView view) {
        titleView = view;
        return this;
    }

    public VNativeAdView withSubTitleView(TextView view) {
        subTitleView = view;
        return this;
    }

    public VNativeAdView withBodyView(TextView view) {
        bodyView = view;
        return this;
    }

    public VNativeAdView withCtaView(TextView view) {
        ctaView = view;
        return this;
    }

    public VNativeAdView withIconView(ImageView view) {
        iconView = view;
        return this;
    }

    public VNativeAdView withImageView(ImageView view) {
        imageView = view;
        return this;
    }

    public VNativeAdView withMediaView(VMediaView view) {
        mediaView = view;
        return this;
    }

    public VNativeAdView withShimmerLayout(VShimmerLayout view) {
        shimmerLayout = view;
        return this;
    }

    public void setNativeAd(final AdContent ad) {
        this.ad = ad;
        if (container != null && container.getParent() == null) {
            addView(container);
        }
        setText(titleView, ad.getTitle());
        setText(subTitleView, ad.getAdTag());
        setText(bodyView, ad.getBody());
        setText(ctaView, ad.getCtaText());
        setImage(iconView, ad.getIconUri());
        setImage(imageView, ad.getCoverUri());
        setImage(mediaView, ad.getCoverUri());
        OnClickListener click = new OnClickListener() {
            @Override public void onClick(View v) {
                ad.recordClick();
                if (ad.getNativeAd() instanceof RTBAd) {
                    // an RTB ad reports its track URLs and opens its click URL
                    ((RTBAd) ad.getNativeAd()).click();
                } else if (ad.getNativeAd() instanceof ServerAdManager) {
                    // an own-server ad requests its click URLs and opens its app's page in the store
                    ServerAdManager offer = (ServerAdManager) ad.getNativeAd();
                    request(offer.getClickUrls(true));
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + offer.getPkgName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        // no store on the device
                    }
                }
            }
        };
        if (ctaView != null) {
            ctaView.setOnClickListener(click);
        }
        // The policy's onlyCtaActivates leaves the rest of the ad unclickable.
        if (container != null && !ad.isMuted()) {
            container.setOnClickListener(click);
        }
        if (adChoices != null) {
            removeView(adChoices);
            adChoices = null;
        }
        if (ad.getNativeAd() instanceof RTBAd) {
            adChoices = new RTBAdChoices(getContext(), (RTBAd) ad.getNativeAd());
            addView(adChoices);
        }
        // The policy's isCtaFlashing, ctaFlashInterval and ctaFlashDuration.
        if (shimmerLayout != null && ad.isAutoPlay()) {
            shimmerLayout.flash(ad.getPriority(), ad.getCacheTime());
        }
        checkImpression();
    }

    /**
     * Records the impression when the ad is on screen; an own-server ad requests its impression
     * URLs, an RTB ad its track URLs a second later.
     */
    public void checkImpression() {
        if (ad != null && !ad.isImpressed() && isAttachedToWindow() && isShown()) {
            ad.recordImpression();
            if (ad.getNativeAd() instanceof ServerAdManager) {
                request(((ServerAdManager) ad.getNativeAd()).getImpressionUrls());
            } else if (ad.getNativeAd() instanceof RTBAd) {
                ((RTBAd) ad.getNativeAd()).reportPsUrlsDelayed();
            }
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkImpression();
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setImage(ImageView view, Uri uri) {
        if (view != null && uri != null) {
            com.bumptech.glide.Glide.with(view.getContext()).load(uri).into(view);
        }
    }

    /** Requests each URL, as an RTB ad's track URLs are requested. */
    private static void request(List<String> urls) {
        for (String url : urls) {
            if (!android.text.TextUtils.isEmpty(url)) {
                android.arch.lifecycle.a_2.a_3.l().add(new RTBUrlRequest(url, null, null));
            }
        }
    }
}
