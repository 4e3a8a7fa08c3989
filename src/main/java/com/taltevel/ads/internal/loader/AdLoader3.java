/*
 * Loads ads for one placement by trying its ad units one after another until one returns content.
 * loadAds filters the placement's units through getEligiblePolicies, using the show time and show
 * count from AdShowLimiter. createAdapters then turns each unit into an AdLoadTask whose adapter
 * and extras depend on the unit type. Each task is posted to a handler on the LoaderThread looper
 * while the caller blocks on an AdLoadFuture for up to the task's wait delay. The first non-empty
 * result is returned; otherwise the collected failures go to reportFailures and an AdException is
 * thrown.
 */
package com.taltevel.ads.internal.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.core.AdProvider;
import com.taltevel.ads.core.ExtensionRegistry;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.AdShowLimiter;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.admob.AdFormatLoader;
import com.taltevel.ads.internal.admob.AdMobRewardedLoader;
import com.taltevel.ads.internal.admob.BannerAdAdapter;
import com.taltevel.ads.internal.admob.FacebookInterstitialLoader;
import com.taltevel.ads.internal.admob.FacebookNativeLoader;
import com.taltevel.ads.internal.admob.FacebookRewardedLoader;
import com.taltevel.ads.internal.admob.InterstitialAdapter;
import com.taltevel.ads.internal.admob.MobileAdsInitializer;
import com.taltevel.ads.internal.admob.NativeAdAdapter;
import com.taltevel.ads.internal.admob.NativeExpressAdapter;
import com.taltevel.ads.internal.admob.RtbLoader;
import com.taltevel.ads.internal.admob.ServerNativeLoader;
import com.taltevel.ads.internal.config.AdSettings2;
import com.taltevel.ads.internal.config.AdSettings2.AdUnit;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.utils.AdUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class AdLoader3 {

	private static String TAG = "ad_sdk";
	private WeakReference<Context> contextRef;
	private int adType;
	private AdSettings2 placementPolicy;
	/**
	 * Tasks run on the LoaderThread looper while loadAds blocks the caller, so calling loadAds on
	 * that looper's own thread would hold each posted task until its wait ended.
	 */
	private Handler handler = new Handler(LoaderThread.getInstance().getLooper());
	
	public AdLoader3(Context context,int adType,AdSettings2 policy){
		this.contextRef = new WeakReference<Context>(context);
		this.adType = adType;
		this.placementPolicy = policy;
	}
	
	public final List<AdContent> loadAds( int expectedCount,IntPair size,IntPair baConfig) throws AdException{
		// Gathers one exception per failed task plus the final one, all passed to reportFailures.
		List<AdException> ads = new ArrayList<AdException>();
		// Monotonic clock used only for durations; the per-task future is given
		// System.currentTimeMillis because AdLoadFuture compares against that clock.
		long startTime = SystemClock.elapsedRealtime();
		(new StringBuilder()).append("loadAds.pageId:")
				.append(placementPolicy !=null?placementPolicy.getPriority():0).append(" expectedWidth:")
				.append(size.getFirst()).append(" expectedHeight:")
				.append(size.getSecond()).append(" bannerWidth:").append(baConfig.getFirst()).append(" bannerHeight:")
				.append(baConfig.getSecond()).append(" expectedCount:").append(expectedCount);
		android.arch.lifecycle.a_2.a_3.n(TAG);
		 
		try {
			List<AdUnit> units = getEligiblePolicies(expectedCount);
			List<AdLoadTask> tasks = createAdapters(units,size,baConfig);
			if(tasks.isEmpty()){
				throw new AdException("none supported adapter.");
			}
			(new StringBuilder()).append("串行队列开始请求.队列大小：").append(tasks.size());
			android.arch.lifecycle.a_2.a_3.n(TAG);
			
			Iterator<AdLoadTask> iterator = tasks.iterator();
			
			while(iterator.hasNext()){
				AdLoadTask task = iterator.next();
				long currentTime = System.currentTimeMillis();
				// A fresh future per task, with its start time taken just before posting, so each
				// task gets its own full wait window.
				AdLoadFuture future = new AdLoadFuture(expectedCount, currentTime);
				task.setCallback(future);
				handler.post(task);
				List<AdContent> results;
				try{
					// Any failure here, a timeout or a task error included, is recorded, and the
					// loop moves on to the next unit instead of aborting.
					results = future.getResult(task.getWaitDelay(), TimeUnit.MILLISECONDS);
				}catch (Exception e) {
					e.getMessage();
					android.arch.lifecycle.a_2.a_3.n(TAG);
					ads.add(new AdException(e));
					results = null;
				}
				// Null or empty results mean this unit gave nothing; a non-empty result returns at
				// once, so later units are not posted.
				if	(results != null&&results.size() > 0){
					android.arch.lifecycle.a_2.a_3.n(TAG);
					boolean loadFromCache = task.isFromCache();
					long loadTime = SystemClock.elapsedRealtime() - startTime;
					(new StringBuilder()).append("logLoadResult. pageId")
							.append(placementPolicy.getPriority()).append(" loadTime:")
							.append(loadTime).append(" count:")
							.append(results.size()).append(" loadFromCache:")
							.append(loadFromCache);
					android.arch.lifecycle.a_2.a_3.n(TAG);
					// placementPolicy is non-null here because getEligiblePolicies throws when it
					// is null.
					android.arch.lifecycle.a_2.a_3.a(results, adType, placementPolicy.getPriority(), loadTime, loadFromCache);
					return results;
				}
				android.arch.lifecycle.a_2.a_3.o();
			}
			android.arch.lifecycle.a_2.a_3.n(TAG);
			// Reached when every task failed or returned no ads; this exception is caught just
			// below like the earlier ones.
			throw new AdException("no fill");
		}catch(AdException adException){
			adException.getMessage();
			android.arch.lifecycle.a_2.a_3.n(TAG);
			// Codes 10000 and 20000 come from the network and placement-policy checks in
			// getEligiblePolicies and skip the extra call below; 30000 and the others go through
			// it.
			if((adException.code != 20000) &&(adException.code != 10000)){
				long requestDuration = SystemClock.elapsedRealtime() - startTime;
				android.arch.lifecycle.a_2.a_3.a(placementPolicy != null ? placementPolicy.getPriority() : 0, requestDuration, adException.getMessage());
			}
			ads.add(adException);
			// Every failure path ends here and rethrows the same exception after reporting.
			reportFailures(ads, startTime);
			throw adException;
		}
	}
	
	/**
	 * Checks run in a fixed order and the first that fails throws: expectedCount of zero or less
	 * (30000), no network (10000), then a null, disabled or unit-less policy (20000). Surviving
	 * units are then filtered by time since last show and by show count.
	 */
	private final List<AdUnit> getEligiblePolicies(int expectedCount)throws AdException{
		if(expectedCount <= 0){
			android.arch.lifecycle.a_2.a_3.n(TAG);
			throw new AdException((new StringBuilder()).append("expectedCount is 0.").toString(), 30000); 
		}else if(!AdUtils.isNetworkAvailable(getContext())){
			android.arch.lifecycle.a_2.a_3.n(TAG);
			throw new AdException((new StringBuilder()).append("network err").toString(), 10000); 
		}else if(placementPolicy == null){
			android.arch.lifecycle.a_2.a_3.n(TAG);
			throw new AdException((new StringBuilder()).append("placement policy null").toString(), 20000); 
		}if(!placementPolicy.isEnabled()){
			android.arch.lifecycle.a_2.a_3.n(TAG);
			throw new AdException((new StringBuilder()).append("placement policy disable").toString(), 20000); 
		}
		List<AdUnit> adUnitList = placementPolicy.getAdUnits();
		if(adUnitList == null||adUnitList.isEmpty()){
			android.arch.lifecycle.a_2.a_3.n(TAG);
			throw new AdException((new StringBuilder()).append("placement policy null").toString(), 20000); 
		}
		
		List<AdUnit> queue = new ArrayList<AdUnit>();
		Iterator<AdUnit> it = adUnitList.iterator();
		while(it.hasNext()){
			AdUnit adUnit = it.next();
			// Absolute difference from the last show time, so a last show time ahead of the clock
			// still yields a positive gap.
			long timeInterval = Math.abs(System.currentTimeMillis() - getRewardInterval(adUnit.getUnitType(),adUnit.getPlacementId()));
			long refreshInterval = TimeUnit.SECONDS.toMillis(adUnit.getRefreshInterval());
			// A unit stays only if the gap exceeds its refresh interval, given in seconds, and its
			// retry limit is above the show count. Example: a refresh interval of 30 gives 30000
			// ms, so a unit shown 20000 ms ago is dropped; a retry limit of 5 with 5 shows is
			// dropped too.
			if(timeInterval > refreshInterval && adUnit.getRetryLimit() > getRewardCount(adUnit.getUnitType(),adUnit.getPlacementId())){
				queue.add(adUnit);
				continue;
			}
			(new StringBuilder()).append("不符合串行队列条件，抛弃。"
					+ " adSource :").append(adUnit.getUnitType()).append("  placementId : ")
					.append(adUnit.getPlacementId()).append("  rewardInterval : ")
					.append(String.valueOf(Math.abs(System.currentTimeMillis() - getRewardInterval(adUnit.getUnitType(),adUnit.getPlacementId())))).append("  rewardDailyMaxCount : ")
					.append(adUnit.getRetryLimit()).append("  currentCount : ")
					.append(getRewardCount(adUnit.getUnitType(),adUnit.getPlacementId()));
			android.arch.lifecycle.a_2.a_3.n(TAG);
		}
		if(queue.isEmpty()){
			android.arch.lifecycle.a_2.a_3.n(TAG);
			// A fully filtered-out list is reported with the same 20000 code as a missing policy.
			throw new AdException("串行队列为空", 20000);
		}
		return queue;
	}

	/**
	 * Returns the stored last show time, not an interval; the caller subtracts it from the current
	 * time.
	 */
	private final long getRewardInterval(int unitType,String placementId){
		AdShowLimiter limiter = AdShowLimiter.getInstance(getContext());
		return limiter.getLastShowTime(unitType, placementId);
	}
	
	private final int getRewardCount(int unitType,String placementId){
		AdShowLimiter limiter = AdShowLimiter.getInstance(getContext());
		int count = limiter.getShowCount(unitType, placementId);
		return count;
	}
	
	@SuppressWarnings("static-access")
	private final List<AdLoadTask> createAdapters(List<AdUnit> units,IntPair size,IntPair baConfig){
		List<AdLoadTask> tasks = new ArrayList<AdLoadTask>();
		for(int i = 0; i < units.size();i++){
			AdUnit adUnit = units.get(i);
			int realCount = units.size();
			// The weight is the index in the filtered list and becomes the task position; because
			// it is set before the switch, skipped units leave gaps in the positions.
			adUnit.setWeight(i);
			AdSettings2 policy = placementPolicy;
			Bundle extraBundle = new Bundle();
			AdLoadTask.Builder loadTaskBuilder = new AdLoadTask.Builder(getContext(),policy.getPriority(),adUnit.getUnitType(),adUnit.getStartTime(),adUnit.getTimeout(),PolicyManager.getInstance(getContext()).getAdSlotWeight(adUnit.getUnitType()));
			loadTaskBuilder.setPosition(adUnit.getWeight());
			AdLoadTask loadTask = null;
			switch(adUnit.getUnitType()){
				case 15:
					AdMobRewardedLoader adFormatLoader = new AdMobRewardedLoader(getContext(),PolicyManager.getInstance(getContext()).getAdmobAppId());
					extraBundle.putString(MobileAdsInitializer.unitIdKey, adUnit.getPlacementId());
					loadTaskBuilder.setAdapter(adFormatLoader);
					break;
				case 11:
					InterstitialAdapter interAdapter = new InterstitialAdapter(getContext(),PolicyManager.getInstance(getContext()).getAdmobAppId());
					extraBundle.putString(MobileAdsInitializer.unitIdKey, adUnit.getPlacementId());
					loadTaskBuilder.setAdapter(interAdapter);
					break;
				case 4:
					NativeAdAdapter nativeAdAdapter = new NativeAdAdapter(getContext(),PolicyManager.getInstance(getContext()).getAdmobAppId(),adUnit.isVisible());
		            extraBundle.putString(MobileAdsInitializer.unitIdKey, adUnit.getPlacementId());
		            loadTaskBuilder.setAdapter(nativeAdAdapter);
					break;
				case 10:
					NativeExpressAdapter nativeExpressAdapter = new NativeExpressAdapter(getContext(),PolicyManager.getInstance(getContext()).getAdmobAppId());
					// Width is held within networkId and slot, and height within format and
					// loadTimeout, through clamp.
					int realWidth = clamp(size.getFirst(), adUnit.getNetworkId(), adUnit.getSlot());
		            int realHeight = clamp(size.getSecond(), adUnit.getFormat(), adUnit.getLoadTimeout());
		        	extraBundle.putString(MobileAdsInitializer.unitIdKey, adUnit.getPlacementId());
		        	extraBundle.putInt(MobileAdsInitializer.widthKey, realWidth);
                	extraBundle.putInt(MobileAdsInitializer.heightKey, realHeight);
                	loadTaskBuilder.setAdapter(nativeExpressAdapter);
					break;
				case 12:
					BannerAdAdapter bannerAdapter = new BannerAdAdapter(getContext(),PolicyManager.getInstance(getContext()).getAdmobAppId());
					extraBundle.putString(MobileAdsInitializer.unitIdKey, adUnit.getPlacementId());
                    int realBannerWidth = baConfig.getFirst();
                    int realBannerHeight = baConfig.getSecond();
                    // If either dimension from the caller is 0, both fall back to the unit's
                    // batchSize and pageSize, so a half-given banner size is ignored.
                    if (realBannerWidth == 0 || realBannerHeight == 0) {
                        realBannerWidth = adUnit.getBatchSize();
                        realBannerHeight = adUnit.getPageSize();
                    }
                    extraBundle.putInt(MobileAdsInitializer.widthKey, realBannerWidth);
                    extraBundle.putInt(MobileAdsInitializer.heightKey, realBannerHeight);
                    loadTaskBuilder.setAdapter(bannerAdapter);
					break;
				case 3:
					// These Facebook types are skipped unless isAdmobConfigIncomplete returns
					// true; this check uses the SDK app context rather than getContext.
					if(!PolicyManager.getInstance(AdsSdk.getAppContext()).isAdmobConfigIncomplete()){
						continue;
					}
					FacebookNativeLoader fbNativeApdater = new FacebookNativeLoader(adUnit.isVisible());
					extraBundle.putString(FacebookNativeLoader.facebookPlacementKey, adUnit.getPlacementId());
					loadTaskBuilder.setAdapter(fbNativeApdater);
					break;
				case 25:
					if(!PolicyManager.getInstance(AdsSdk.getAppContext()).isAdmobConfigIncomplete()){
						continue;
					}
					FacebookInterstitialLoader fbInterApdater = new FacebookInterstitialLoader();
					extraBundle.putString(FacebookInterstitialLoader.interstitialPlacementKey, adUnit.getPlacementId());
					loadTaskBuilder.setAdapter(fbInterApdater );
					break;
				case 26:
					if(!PolicyManager.getInstance(AdsSdk.getAppContext()).isAdmobConfigIncomplete()){
						continue;
					}
					FacebookRewardedLoader fbRewardedApdater = new FacebookRewardedLoader();
					extraBundle.putString("fb_placement_id", adUnit.getPlacementId());
					loadTaskBuilder.setAdapter(fbRewardedApdater );
					break;
				// Cases 7 and 23 leave the extras bundle empty and receive only the placement id
				// set after the switch.
				case 7:
					ServerNativeLoader serverNativeLoader = new ServerNativeLoader();
					loadTaskBuilder.setAdapter(serverNativeLoader);
					break;
				case 23:
					RtbLoader rtbLoader = new RtbLoader();
					loadTaskBuilder.setAdapter(rtbLoader);
					break;
				default:
					// Unit types not handled above come from registered extensions.
					AdProvider adProvider = ExtensionRegistry.INSTANCE.getProvider(adUnit.getUnitType());
					// A unit is skipped when no provider is registered for its type or the
					// provider yields no loader; a non-null bundle from it is merged into the
					// extras.
					if(adProvider == null){
						continue;
					}
					AdFormatLoader providerLoader = adProvider.p();
					if(providerLoader == null){
						continue;
					}
					loadTaskBuilder.setAdapter(providerLoader);
					Bundle bundle = adProvider.q();
					if(bundle != null)
						extraBundle.putAll(bundle);
					break;
		    }
			
			loadTaskBuilder.enableCache();
			loadTaskBuilder.setPlacementId(adUnit.getPlacementId());
			loadTaskBuilder.setExtras(extraBundle);
			loadTaskBuilder.setCallback(null);
			// build may return null, in which case the unit is dropped.
			loadTask = loadTaskBuilder.build();
			if(loadTask != null)
				tasks.add(loadTask);
		}
		return tasks;
	}
	
	/**
	 * Collects the messages of non-null exceptions and stops after four, since the loop condition
	 * is checked after each put. Example: six failures give the first four messages.
	 */
	private final void reportFailures(List<AdException> adExceptions,long startTime){
		JSONArray jsonarray = new JSONArray();
		Iterator<AdException> iterator = adExceptions.iterator();
		do{
			if(!iterator.hasNext())
				break;
			AdException adExcetions = iterator.next();
			if(adExcetions != null){
				jsonarray.put(adExcetions.getMessage());
			}
		}while(jsonarray.length() <= 3);
		// Measured on the same elapsedRealtime clock as the startTime from loadAds.
		long requestDuration = SystemClock.elapsedRealtime() - startTime;
		android.arch.lifecycle.a_2.a_3.n(TAG);
		android.arch.lifecycle.a_2.a_3.a(adType, requestDuration, placementPolicy != null ? placementPolicy.getPriority() : 0, jsonarray.toString());
	}
	
	/**
	 * Returns min when value is below min, max when it is above max, otherwise value. Example:
	 * clamp(400, 320, 360) gives 360 and clamp(300, 320, 360) gives 320. If min exceeds max, any
	 * value at or above min yields max.
	 */
	private static int clamp(int value, int min, int max)
    {
        if(value >= min)
        {
            if(value > max)
            {
                min = max;
            } else
            {
                min = value;
            }
        }
        return min;
    }
	
	/**
	 * Falls back to the SDK app context once the weak reference has been cleared.
	 */
	private Context getContext(){
		return contextRef.get() != null?contextRef.get():AdsSdk.getAppContext();
	}
	
}
