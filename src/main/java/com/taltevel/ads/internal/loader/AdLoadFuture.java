/*
 * Collects the outcome of ad load tasks for a caller that blocks until an ad, an error or a
 * timeout arrives. Task callbacks enter through onComplete, which keeps an ad only if it arrived
 * within the task's wait delay of startTime. Otherwise it records the task's error or a timeout
 * error, and in every case it counts down the latch. The waiting side goes from get or getResult
 * to waitForResult, which checks for an error first, then for received ads, waits on the latch,
 * checks again and returns a copy of the collected list.
 */
package com.taltevel.ads.internal.loader;

import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdLoadFuture implements AdLoadTask.Callback, Future{

	/**
	 * Sized by expectedCount in the constructor, so await returns early only after that many
	 * onComplete calls.
	 */
	private final CountDownLatch latch;
	private List<AdContent> results = new ArrayList<AdContent>();
	/**
	 * A recorded error wins over any ads, because waitForResult checks it first and throws even if
	 * results is non-empty.
	 */
	private volatile AdException error;
	private volatile boolean resultReceived = false;
	private long startTime;

	public AdLoadFuture(int expectedCount, long startTime) {
		latch = new CountDownLatch(expectedCount);
		this.startTime = startTime;
	}

	@Override
	public final synchronized void onComplete(AdLoadTask task) {
		long delay = task.getWaitDelay();
		long currentTime = System.currentTimeMillis();
		AdContent ad = task.getAd();
		// `startTime` must come from `System.currentTimeMillis` to match this clock. Example:
		// start 1000, `waitDelay` 3000, callback at 4500 gives 3500 > 3000, so the ad is dropped
		// and a TimeOut error is recorded.
		if(currentTime - startTime <= delay){
			android.arch.lifecycle.a_2.a_3.n("ad_sdk");
			if(ad != null){
				android.arch.lifecycle.a_2.a_3.n("ad_sdk");
				resultReceived = true;
				results.add(ad);
			}else{
				android.arch.lifecycle.a_2.a_3.n("ad_sdk");
				error = task.getError();
			}
		}else{
			android.arch.lifecycle.a_2.a_3.n("ad_sdk");
			error =new AdException("TimeOut");
		}
		latch.countDown();
	}
	
	
	@Override
	public final Object get()
			throws InterruptedException, ExecutionException {
		// Waits without limit, and any failure, a timeout or an interrupt included, surfaces as an
		// AdException with message TimeOut.
		return hasResult();
	}
	
	@Override
	public final Object get(long timeout, TimeUnit unit)
			throws InterruptedException, ExecutionException, TimeoutException {
		return getResult(timeout,unit);
	}
	
	@Override
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return false;
	}

	@Override
	public final boolean isCancelled() {
		return false;
	}

	@Override
	public final boolean isDone() {
		return false;
	}
	
	private final List<AdContent> hasResult() throws InterruptedException,
	ExecutionException {
		try {
			return waitForResult(null);
		} catch (Exception exception) {
			throw new AdException("TimeOut");
		}
	}


	public final List<AdContent> getResult(long timeout,
			TimeUnit unit) throws InterruptedException,
			ExecutionException, TimeoutException {
		return waitForResult(Long.valueOf(TimeUnit.MILLISECONDS.convert(timeout,
				unit)));
	}
	
	private final List<AdContent> waitForResult(Long timeoutMillis)
			throws InterruptedException,
			TimeoutException, ExecutionException, AdException {
		if (error != null) {
			throw error;
		}
		if (resultReceived) {
			return snapshot();
		}
		if (timeoutMillis == null) {
			latch.await();
		} else if (timeoutMillis.longValue() > 0L) {
			latch.await(timeoutMillis.longValue(), TimeUnit.MILLISECONDS);
		}
		if (error != null) {
			(new StringBuilder()).append("adException : ")
					.append(error.getMessage());
			android.arch.lifecycle.a_2.a_3.n("ad_sdk");
			throw error;
		}
		(new StringBuilder()).append("mResultReceived : ")
				.append(resultReceived);
		android.arch.lifecycle.a_2.a_3.n("ad_sdk");
		if (!resultReceived) {
			(new StringBuilder()).append("timeout :").append(
					timeoutMillis).append(". 超时");
			android.arch.lifecycle.a_2.a_3.n("ad_sdk");
			throw new TimeoutException();
		}else{
			return snapshot();
		}
	}

	/**
	 * Copies under the same lock as onComplete, so the copy is never taken while an ad is being
	 * added, and the caller gets its own list.
	 */
	private synchronized List<AdContent> snapshot() {
		return new ArrayList<AdContent>(results);
	}
}
