/*
 * Shows one native ad picked by AdManager.getFirstAd and reports its life to an AdCallback found
 * in ListenerRegistry under the key "listener", the same key InsetAdActivity uses. initViews wires
 * the close and remove-ads links, sizes the image and media views from the screen width, binds
 * them through a VNativeAdView and attaches an impression and click listener. finish() reports
 * onAdClosed, and onDestroy destroys the ad and removes the registry entry.
 */
package com.zenralix.meetyou.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityInterstitialadBinding;
import com.zenralix.meetyou.module.base.MeetYouActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdManager;
import com.taltevel.ads.NativeAdEventListener;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.VMediaView;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.utils.ListenerRegistry;

public class InterstitialAdActivity extends MeetYouActivity implements View.OnClickListener {
    private ActivityInterstitialadBinding binding;
    private AdContent nativeAd;
    AdCallback adListener;
    private static String listenerKey = "listener";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_interstitialad;
    }

    /**
     * Unlike InsetAdActivity.start, this registers no callback; one must already sit in
     * ListenerRegistry under listenerKey for events to be reported.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InterstitialAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected final void initViews() {
        // getBinding() must return this layout's binding type, or the cast throws
        // ClassCastException.
        binding = (ActivityInterstitialadBinding) getBinding();
        binding.adClose.setOnClickListener(this);
        binding.adRemove.setOnClickListener(this);
        binding.adRemove.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.adRemove.getPaint().setAntiAlias(true);//抗锯齿

        Object listener = ListenerRegistry.getInstance().get(InterstitialAdActivity.listenerKey);
        //检查登记的监听器是否是AdCallback类型
        if (listener != null && listener instanceof AdCallback) {
            adListener = (AdCallback) listener;
        }

        // With no ad the screen closes at once, which still reports onAdClosed if a callback is
        // registered.
        nativeAd = AdManager.getFirstAd(getApplicationContext(), 7);
        if (nativeAd == null) {
            finish();
            return;
        }

        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_ad_interstitial, null);

        try {
            TextView tvTitle = view.findViewById(R.id.ad_title);
            TextView tvBody = view.findViewById(R.id.ad_body);
            ImageView adIcon = view.findViewById(R.id.ad_icon);
            TextView tvCta = view.findViewById(R.id.ad_cta);
            ImageView adImage = view.findViewById(R.id.ad_image);
            ViewGroup adContainer = view.findViewById(R.id.ad_container);
            VMediaView mediaview = view.findViewById(R.id.ad_media);
            int padding = android.arch.lifecycle.a_2.a_3.d(getApplicationContext(), 19);

            ViewGroup.LayoutParams imageViewLayoutParams = adImage.getLayoutParams();
            // Both views share width = screen width − 2 × padding and a 16:9 height in integer
            // math: a width of 1004 gives 1004 × 9 / 16 = 564.
            imageViewLayoutParams.width = getApplicationContext().getResources().getDisplayMetrics().widthPixels - padding * 2;
            imageViewLayoutParams.height = imageViewLayoutParams.width * 9 / 16;
            adImage.setLayoutParams(imageViewLayoutParams);

            FrameLayout.LayoutParams mediaViewLayoutParams = (FrameLayout.LayoutParams) mediaview.getLayoutParams();
            mediaViewLayoutParams.width = getApplicationContext().getResources().getDisplayMetrics().widthPixels - padding * 2;
            mediaViewLayoutParams.height = mediaViewLayoutParams.width * 9 / 16;
            mediaview.setLayoutParams(mediaViewLayoutParams);

            VNativeAdView nativeAdView = new VNativeAdView(getApplicationContext());
            nativeAdView.withContainerView(adContainer);
            nativeAdView.withTitleView(tvTitle);
            nativeAdView.withBodyView(tvBody);
            nativeAdView.withIconView(adIcon);
            nativeAdView.withCtaView(tvCta);
            nativeAdView.withImageView(adImage);
            nativeAdView.withMediaView(mediaview);
            nativeAdView.setNativeAd(nativeAd);

            // A ready video shows the media view; otherwise the static image is shown in its
            // place.
            if (nativeAd.isNativeAdReady()) {
                mediaview.setVisibility(View.VISIBLE);
                adImage.setVisibility(View.GONE);
            } else {
                mediaview.setVisibility(View.GONE);
                adImage.setVisibility(View.VISIBLE);
            }

            nativeAd.setListener(new NativeAdEventListener() {
                @Override
                public void onVNativeAdImpression(AdContent enhanceNativeAd) {
                    // a_3.b runs before the callback hears onAdShown.
                    android.arch.lifecycle.a_2.a_3.b(getApplicationContext(), 7);

                    if (adListener != null) {
                        adListener.onAdShown();
                    }
                }

                @Override
                public void onVNativeAdClick(AdContent enhanceNativeAd) {
                    // Here finish() comes first, so the callback gets onAdClosed before
                    // onAdHidden, the reverse of InsetAdActivity's order.
                    finish();
                    if (adListener != null) {
                        adListener.onAdHidden();
                    }
                }
            });
            binding.adContainer.addView(nativeAdView);
        } catch (Exception e) {
            // Any failure while building the ad closes the screen, which reports onAdClosed.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.adClose) {
            finish();
        } else if (v == binding.adRemove) {
            Intent intent = new Intent(InterstitialAdActivity.this, VipActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
        //回调广告监听器中相应的关闭方法
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Removed on every destroy, finishing or not, unlike InsetAdActivity, which keeps the
        // entry while the activity is only being recreated.
        ListenerRegistry.getInstance().remove(listenerKey);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
