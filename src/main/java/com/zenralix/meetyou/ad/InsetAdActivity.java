/*
 * Screen that shows one already-cached native ad and reports its life to an AdCallback. start()
 * parks the callback in ListenerRegistry, and onCreate picks it up, takes the first cached ad for
 * the page and sizes the card, cover images and media view from the screen width. It then binds
 * them through a VNativeAdView. For ads without a ready video, a Glide bitmap request fills three
 * stacked covers: a copy of the image, a mirrored version and the original under a colour layer.
 * finish() raises onAdClosed, and onDestroy destroys the ad, releases the placement and recycles
 * the bitmaps it made.
 */
package com.zenralix.meetyou.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.NativeAdEventListener;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.VMediaView;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.formats.VShimmerLayout;
import com.taltevel.ads.internal.utils.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.toolbox.ImageLoader;

public class InsetAdActivity extends AppCompatActivity implements View.OnClickListener, NativeAdEventListener {

    private AdPlacement nativeAdPlacement;
    private AdPlacement.Builder adBuilder;
    private int pageId;
    /**
     * The cached ad taken in onCreate; onDestroy destroys it.
     */
    private AdContent nativeAd;
    /**
     * Stays null when nothing of type AdCallback is registered; every callback call checks for
     * that.
     */
    private AdCallback adListener;
    private LinearLayout enterPageView;
    private FrameLayout adContainer;
    private LinearLayout rootView;

    /**
     * Copy of the loaded cover shown in cover1; reversedBitmap holds the mirrored image for
     * cover2. onDestroy recycles both.
     */
    Bitmap adImageBitmap;
    Bitmap reversedBitmap;

    /**
     * Set by finish() and onDestroy(); the Glide callback checks it so an image that arrives after
     * closing is not put into the views.
     */
    boolean finished = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. The callback travels
     * through ListenerRegistry under "listener" rather than the Intent, and onDestroy removes it once
     * the screen finishes.
     */
    public static void start(Context context, AdCallback adCallback) {
        Intent intent = new Intent(context, InsetAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (adCallback != null) {
            ListenerRegistry.getInstance().put("listener", adCallback);
        }
        intent.putExtra("pageId", 3);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding the ad, and reports the close
        // to the callback that the destroyed instance left registered.
        if (savedInstanceState != null) {
            adListener = (AdCallback) ListenerRegistry.getInstance().get("listener");
            finish();
            return;
        }

        // Defaults to 0 when the extra is absent; start() always puts 3.
        pageId = getIntent().getIntExtra("pageId", 0);
        Object listener = ListenerRegistry.getInstance().get("listener");
        //检查登记的监听器是否是AdCallback类型
        if (listener != null && listener instanceof AdCallback) {
            adListener = (AdCallback) listener;
        }

        setContentView(R.layout.activity_inset_ad);
        rootView = findViewById(R.id.root_view);
        adContainer = findViewById(R.id.middle_ad_content);
        enterPageView = findViewById(R.id.middle_enter_page);
        // Tapping this view closes the screen; back presses are ignored, so the only exits are
        // this view, an ad click and the remove-ads link.
        enterPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built without a load listener and never loaded here: the screen only shows what the
        // placement already has cached.
        adBuilder = new AdPlacement.Builder(AdsSdk.getAppContext(), pageId);
        nativeAdPlacement = adBuilder.build();

        // No cached ad means nothing to show, so the else branch finishes at once, which still
        // reports onAdClosed.
        List<AdContent> preLoads = nativeAdPlacement.getCachedAds();
        try {
            if (preLoads != null && preLoads.size() > 0) {
                nativeAd = preLoads.get(0);
                AdContent adContent = nativeAd;

                // Heights follow a 0.56 ratio of width, truncated to int: a 1080 px wide screen
                // gives adHeight = (int) 604.8 = 604.
                int adWidth = AdsSdk.getAppContext().getResources().getDisplayMetrics().widthPixels;
                int adHeight = (int) (adWidth * 0.56f);

                View view = LayoutInflater.from(AdsSdk.getAppContext()).inflate(R.layout.middle_ware_ad_layout, null);
                TextView adTitle = view.findViewById(R.id.middle_ad_name);
                TextView adDesc = view.findViewById(R.id.middle_ad_desc);

                VShimmerLayout adCta = view.findViewById(R.id.sf_cta);
                TextView adAction = view.findViewById(R.id.middle_ad_action);
                ImageView adSign = view.findViewById(R.id.ad_sign);
                CardView middleAdCard = view.findViewById(R.id.middle_ad_card);
                ImageView middleAdCover1 = view.findViewById(R.id.middle_ad_cover_1);
                ImageView middleAdCover2 = view.findViewById(R.id.middle_ad_cover_2);
                ImageView middleAdCover3 = view.findViewById(R.id.middle_ad_cover_3);
                VMediaView mv = view.findViewById(R.id.mv);

                ViewGroup.LayoutParams cardParams = middleAdCard.getLayoutParams();
                // The card keeps the full-width adHeight but is narrowed by the value a_3.d gives
                // for 24; the covers below keep the 0.56 ratio of their own narrowed widths.
                int cardWidth = adWidth - android.arch.lifecycle.a_2.a_3.d(AdsSdk.getAppContext(), 24);
                cardParams.width = cardWidth;
                cardParams.height = adHeight;
                middleAdCard.setLayoutParams(cardParams);

                ViewGroup.LayoutParams cover2Params = middleAdCover2.getLayoutParams();
                int cover2Width = adWidth - android.arch.lifecycle.a_2.a_3.d(AdsSdk.getAppContext(), 52);
                cover2Params.width = cover2Width;
                cover2Params.height = (int) (cover2Width * 0.56f);
                middleAdCover2.setLayoutParams(cover2Params);

                ViewGroup.LayoutParams cover3Params = middleAdCover3.getLayoutParams();
                int cover3Width = adWidth - android.arch.lifecycle.a_2.a_3.d(AdsSdk.getAppContext(), 68);
                cover3Params.width = cover3Width;
                cover3Params.height = (int) (cover3Width * 0.56f);
                middleAdCover3.setLayoutParams(cover3Params);

                ViewGroup.LayoutParams mvParams = mv.getLayoutParams();
                mvParams.width = adWidth;
                mvParams.height = adHeight;
                mv.setLayoutParams(mvParams);

                // Registers this activity so the ad's impressions and clicks reach
                // onVNativeAdImpression and onVNativeAdClick.
                adContent.setListener(this);
                // For source 3 with its video ready, the stacked covers and card are hidden and
                // only the media view shows; an exception here is logged and leaves the image
                // layout in place.
                try {
                    if (adContent.getSource() == 3
                            && adContent.isNativeAdReady()) {
                        middleAdCover1.setVisibility(View.GONE);
                        middleAdCover2.setVisibility(View.GONE);
                        middleAdCover3.setVisibility(View.GONE);
                        middleAdCard.setVisibility(View.GONE);
                        mv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (adContent.getSource() == 23) {
                    adSign.setVisibility(View.GONE);
                }

                // Binds the ad's fields into the inflated layout; the shimmer layout wraps the CTA
                // so it animates around the action text.
                VNativeAdView nativeAdView = new VNativeAdView(AdsSdk.getAppContext());
                nativeAdView.withContainerView((ViewGroup) view)
                        .withTitleView(adTitle) // 标题
                        .withImageView(middleAdCover1) // 图片
                        .withBodyView(adDesc) // 描述
                        .withMediaView(mv) // 视频播放
                        .withShimmerLayout(adCta) // 闪动的CTA按钮
                        .withCtaView(adAction); // CTA按钮

                nativeAdView.setNativeAd(adContent);

                // Covers are loaded only for ads without a ready video and with a non-empty cover
                // URI; otherwise the cover views keep what the layout gives them.
                if (!adContent.isNativeAdReady()) {  // 非video generateCover
                    if (adContent.getCoverUri() != null
                            && !TextUtils.isEmpty(adContent.getCoverUri().toString())) {
                        com.bumptech.glide.request.target.SimpleTarget coverTarget = new com.bumptech.glide.request.target.SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                                Bitmap bitmap = (Bitmap) resource;
                                if (bitmap != null) {
                                    // The copy goes into cover1 and is the bitmap onDestroy
                                    // recycles, while the bitmap Glide delivered is only wrapped
                                    // in drawables for cover3 and mirrored for cover2.
                                    adImageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                                    if (!finished && adImageBitmap != null
                                            && !adImageBitmap.isRecycled()) {
                                        middleAdCover1.setImageBitmap(adImageBitmap);

                                        Drawable[] layers = new Drawable[2];
                                        Drawable ad1 = new BitmapDrawable(bitmap);
                                        layers[0] = ad1;
                                        Drawable ad2 = new ColorDrawable(Color.parseColor("#33000000"));
                                        layers[1] = ad2;
                                        LayerDrawable layerDrawable1 = new LayerDrawable(layers);
                                        middleAdCover3.setImageDrawable(layerDrawable1);

                                        // cover2 gets a left-right mirror of the image under its
                                        // own colour layer; if mirroring fails, reverseBitmap
                                        // hands back the same bitmap.
                                        reversedBitmap = reverseBitmap(bitmap);
                                        Drawable[] layers2 = new Drawable[2];
                                        Drawable ad3 = new BitmapDrawable(reversedBitmap);
                                        layers2[0] = ad3;
                                        Drawable ad4 = new ColorDrawable(Color.parseColor("#1A000000"));
                                        layers2[1] = ad4;
                                        LayerDrawable layerDrawable2 = new LayerDrawable(layers2);
                                        middleAdCover2.setImageDrawable(layerDrawable2);
                                    }
                                }
                            }
                        };
                        // DiskCacheStrategy.RESULT keeps the decoded, transformed result on disk
                        // rather than the source data.
                        BitmapTypeRequest<String> stringBuilder = Glide.with(this).load(adContent.getCoverUri().toString()).asBitmap();
                        stringBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
                        stringBuilder.into(coverTarget);
                    }
                }

                adContainer.addView(nativeAdView);
                // The remove-ads row is shown only after an ad has been laid out, so it never
                // appears on an empty screen.
                rootView.findViewById(R.id.ll_remove_ads).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.remove_ads).setOnClickListener(this);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<ImageLoader.ImageContainer> pendingRequests = new ArrayList<>();

    /**
     * Reports onAdHidden first and then, through finish(), onAdClosed.
     */
    @Override
    public void onVNativeAdClick(AdContent ad) {
        if (this.adListener != null) {
            this.adListener.onAdHidden();
        }
        this.finish();
    }

    /**
     * Each impression the ad reports is forwarded as onAdShown.
     */
    @Override
    public void onVNativeAdImpression(AdContent ad) {
        if (this.adListener != null) {
            this.adListener.onAdShown();
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Flips the image left to right: the matrix scales x by -1 and leaves y and translation alone,
     * and createBitmap with filtering builds the new bitmap. Null or recycled input gives null;
     * any Throwable from creation returns the input bitmap itself.
     */
    public static Bitmap reverseBitmap(Bitmap bmp) {
        Bitmap ret = null;
        if (bmp != null && !bmp.isRecycled()) {
            ret = bmp;
            try {
                Matrix m = new Matrix();
                float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
                m.setValues(mirrorY);
                new StringBuilder("reverseBitmap bmp : ").append(bmp);
                ret = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            } catch (Throwable t) {
            }
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each call reports onAdClosed again; finished is set after super.finish() so the Glide
     * callback stops touching the views from then on.
     */
    @Override
    public void finish() {
        super.finish();
        finished = true;
        //回调广告监听器中相应的关闭方法
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    protected void onDestroy() {
        // finished is set here too, for destruction without finish. The registry entry is removed
        // once the screen finishes, so the callback is no longer held after it; a recreated
        // instance still reads it.
        super.onDestroy();
        finished = true;
        if (isFinishing()) {
            ListenerRegistry.getInstance().remove("listener");
        }
        if (pendingRequests.size() > 0) {
            for (ImageLoader.ImageContainer pending : pendingRequests) {
                pending.cancelRequest();
            }
            pendingRequests.clear();
        }
        // The ad and its placement are torn down here together, after finished is set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (nativeAdPlacement != null) {
            nativeAdPlacement.release();
        }
        if (reversedBitmap != null) {
            reversedBitmap.recycle();
            reversedBitmap = null;
        }
        if (adImageBitmap != null) {
            adImageBitmap.recycle();
            adImageBitmap = null;
        }
    }

    /**
     * finish() runs first, so the callback hears onAdClosed before the next screen starts;
     * logged-out users get LoginSelectorActivity instead of VipActivity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remove_ads) {
            finish();
            if (!UserSession.getInstance().isLoggedIn()) {
                startActivity(LoginSelectorActivity.createIntent(getApplicationContext()));
            } else {
                Intent intent = new Intent(InsetAdActivity.this, VipActivity.class);
                startActivity(intent);
            }
        }
    }
}
