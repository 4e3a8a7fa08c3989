package com.taltevel.ads.internal.loader;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs on the handler until `remaining` tasks have delivered a non-null ad or no task is left. It
 * then cancels every task and opens the latch.
 */
final class TaskScheduler implements AdLoadTask.Callback,Runnable{

	private long  startTime;
	private List<AdLoadTask> tasks = new ArrayList<AdLoadTask>();
	private Handler handler;
	private int remaining = 0;
	private CountDownLatch doneLatch = new CountDownLatch(1);
	
	TaskScheduler(Handler handler, long startTime, int remaining) {
		super();
		this.startTime = startTime;
		this.remaining = remaining;
		this.handler = handler;
	}
	
	final void addTasks(List<AdLoadTask> tasks){
		this.tasks.addAll(tasks);
	}
	
	/**
	 * Blocks for at most 20000 ms or until the run finishes. An interrupt prints the trace and
	 * restores the thread's interrupt flag.
	 */
	final void hasResult(){
		try {
			doneLatch.await(20000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public final void run() {
		long now = SystemClock.elapsedRealtime();
		long elapsedTime = now - startTime;
		boolean isDone = false;
		android.arch.lifecycle.a_2.a_3.n("ad_sdk");
		// Finishes once enough ads arrived or no task is left; otherwise runs again when the next wait window ends.
		for (Iterator<AdLoadTask> iter = tasks.iterator();iter.hasNext();) {
			AdLoadTask task = iter.next();
			if(task.hasResult()){
				// A finished task without an ad is dropped and does not count toward `remaining`.
				if(task.getAd() != null && --remaining <= 0){
					isDone = true;
					break;
				}
				iter.remove();
				continue;
			}else if(!task.isStarted()){
				// Removing first keeps the task from being queued twice.
				handler.removeCallbacks(task);
				handler.post(task);
			}
			// End of this task's wait window, measured from `startTime`. Example: start offset
			// 500, `waitDelay` 3000 and `delay` 1000 give 2500.
			long timeout = task.getStartTime() - startTime + (task.getWaitDelay() - task.getDelay());
			if(elapsedTime >= timeout ){
				continue;
			}else{
				long delay = timeout - elapsedTime;
				// Only the first window still open re-arms the run; later tasks are checked on
				// that next run.
				schedule(this, delay);
				break;
			}
		}
		isDone = tasks.isEmpty()||isDone;
		if(isDone){
			android.arch.lifecycle.a_2.a_3.n("ad_sdk");
			handler.removeCallbacks(this);
			android.arch.lifecycle.a_2.a_3.n("ad_sdk");
			for(AdLoadTask task : tasks){
				handler.removeCallbacks(task);
				task.cancel();
			}
			doneLatch.countDown();
		}
	}
	
	@Override
	public final void onComplete(AdLoadTask task) {
		schedule(this, 0);
	}

	/**
	 * Removing pending runs first leaves at most one queued, so completions and timeouts don't
	 * stack.
	 */
	private void schedule(TaskScheduler scheduler,long delay){
		android.arch.lifecycle.a_2.a_3.n("ad_sdk");
		handler.removeCallbacks(scheduler);
		if(delay > 0){
			handler.postDelayed(scheduler, delay);
		}else{
			handler.post(scheduler);
		}
	}
	
	
}
