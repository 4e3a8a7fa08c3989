/*
 * Holder for banner rows. getBannerView returns the BannerView cached for a list position; on the
 * first request for a position it creates one, configures it and caches it, so later binds of that
 * position reuse the same ad view.
 */
package com.zenralix.meetyou.module.main.all.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.BannerCache;
import com.zenralix.meetyou.ad.BannerView;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;
import com.taltevel.ads.internal.IntPair;

public final class BannerHolder extends BaseViewHolder {

    /**
     * Overwritten on each cache miss, so these fields hold the views of the last banner this
     * holder created.
     */
    private ViewGroup containerView;
	private ImageView imageView;
	private TextView ctaView;
	private TextView titleView;
	private TextView descView;

    public BannerHolder(View v) {
        super(v);
		// banner view type
		setViewType(2);

    }

    public final View getBannerView(int position) {
        BannerView bannerView = BannerCache.getInstance().getBanner(position);
        if (bannerView == null) {
            bannerView =  new BannerView(App.getContext());
			// Inflated with a null root, so the layout stays unattached until BannerView takes it
			// as its container.
			containerView = (ViewGroup) LayoutInflater.from(App.getContext()).inflate(R.layout.ad_banner_layout, null);

			imageView = (ImageView) containerView.findViewById(R.id.image);
			ctaView = (TextView) containerView.findViewById(R.id.call_to_action);
			titleView = (TextView) containerView.findViewById(R.id.title);
			descView = (TextView) containerView.findViewById(R.id.desc);


			bannerView.setBannerAdSize(new IntPair(320,50));
			bannerView.setDestroyAdWhenDetached(false);
			bannerView.setRefreshWhenClick(false);
			bannerView.setRefreshWhenShow(false);

			bannerView.withContainerView(containerView);
			bannerView.withCtaView(ctaView);
			bannerView.withTitleView(titleView);
			bannerView.withSubTitleView(descView);
			bannerView.withImageView(imageView);

	        // For VIP users the banner is still created and cached but no ad is loaded. A later
	        // call for this position returns the cached view without loading.
	        if(UserSession.getInstance().isVip()) {
	        }else {
		        bannerView.loadAd(1, null);
	        }

	        BannerCache.getInstance().putBanner(position,bannerView);
        }

        return bannerView;
    }

}
