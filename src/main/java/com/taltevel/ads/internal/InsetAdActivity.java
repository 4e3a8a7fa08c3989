/*
 * Shows the first cached ad for a page id in a full-screen activity, filling an inflated layout
 * through a VNativeAdView. Callers open it with start(), which puts the page id in the intent, and
 * may leave an AdCallback in ListenerRegistry under "listener" for onCreate to pick up. finish
 * reports closing to that callback, and onDestroy removes the registry entry and asks the ad to
 * destroy itself.
 */
package com.taltevel.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdManager;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.utils.AdUtils;
import com.taltevel.ads.internal.utils.ListenerRegistry;

public class InsetAdActivity extends Activity {


    public static void start(Context context, int pageId) {
        Intent intent = new Intent(context, InsetAdActivity.class);
        intent.putExtra("PAGEID", pageId);
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            // A context that is not an Activity has no task to join, so the activity must be
            // started with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }

    private FrameLayout adRoot;

    private AdContent adContent;
    private AdCallback listener;
    private int pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inset_layout);
        // Without a page id the activity closes before reading the callback, so no onAdClosed is
        // sent.
        if (getIntent().hasExtra("PAGEID")) {
            Object tmpObj = ListenerRegistry.getInstance().get("listener");
            if (tmpObj != null) {
                if (tmpObj instanceof AdCallback) {
                    listener = (AdCallback) tmpObj;
                }
            }
        } else {
            finish();
            return;
        }

        pageId = getIntent().getIntExtra("PAGEID", 0);
        AdContent adContent = AdManager.getFirstAd(InsetAdActivity.this, pageId);
        // Closes when AdManager returns no ad or when AdPlacement.isDisplayable returns true; the
        // callback is already set, so the caller gets onAdClosed without onAdShown.
        if (adContent == null || AdPlacement.isDisplayable(adContent)) {
            finish();
            return;
        }else {
            this.adContent = adContent;
        }
        adRoot = (FrameLayout) findViewById(R.id.ad_root);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adRoot.getLayoutParams();
        // Moves the ad container 56 dp down from the top of the screen.
        lp.topMargin = AdUtils.dpToPx(this, 56);
        adRoot.setLayoutParams(lp);

        AppCompatImageView close = (AppCompatImageView) findViewById(R.id.btn_delete);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AdContent adContent1 = adContent;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        ViewGroup adView = (ViewGroup) LayoutInflater.from(InsetAdActivity.this).inflate(R.layout.inset_ad_layout, null);

        TextView title = (TextView) adView.findViewById(R.id.middle_ad_name);
        TextView body = (TextView) adView.findViewById(R.id.middle_ad_desc);
        TextView cta = (TextView) adView.findViewById(R.id.middle_ad_action);
        TextView skin = (TextView) adView.findViewById(R.id.skin_rec);
        ImageView cover = (ImageView) adView.findViewById(R.id.middle_ad_cover);
        View topLine = adView.findViewById(R.id.inset_top_line);

        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives a cover width of 1080 - 72 = 1008 px and a
        // height of 604 + 48 = 652 px.
        layoutParams.width = screenWidth - AdUtils.dpToPx(InsetAdActivity.this, 12 * 2);
        layoutParams.height = (int) (screenWidth * 0.56f) + AdUtils.dpToPx(InsetAdActivity.this, 8 * 2);
        cover.setLayoutParams(layoutParams);

        VNativeAdView nativeAdView = new VNativeAdView(InsetAdActivity.this);
        nativeAdView.withContainerView(adView);
        nativeAdView.withTitleView(title);
        nativeAdView.withSubTitleView(skin);
        nativeAdView.withBodyView(body);
        nativeAdView.withCtaView(cta);
        nativeAdView.withImageView(cover);
        nativeAdView.setNativeAd(adContent1);
        topLine.setVisibility(View.VISIBLE);
        adRoot.addView(nativeAdView);

        // Reported only after the ad view has been added to the screen.
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void finish() {
        // Every finish, including the early exits in onCreate, sends onAdClosed when a callback
        // was found.
        super.finish();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * The back key is ignored, so the close button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared entry so a later screen does not pick up this callback;
        // AdContent.destroy releases the ad only if it was clicked, impressed or expired.
        ListenerRegistry.getInstance().remove("listener");
        if (adContent != null) {
            adContent.destroy();
        }
        adContent = null;
    }

}
