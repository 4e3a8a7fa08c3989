/*
 * Timer task that plays out a fling on a wheel view by moving its scroll offset a tenth of the
 * remaining distance on each tick. Each tick posts message 1000 to redraw. When the distance is
 * used up, or a non-looping wheel would pass its first or last item, it cancels the scheduled
 * future and posts 3000 to report the selection.
 */
package com.zenralix.meetyou.support.kit.wheel;

import java.util.TimerTask;

final class FlingTask extends TimerTask
{
	private int initialVelocity;
	private int remainingDistance;
	private WheelView wheelView;
	private int step;
	
	FlingTask(WheelView wheelView, int initialVelocity)
	{
		this.wheelView = wheelView;
		this.initialVelocity = initialVelocity;
		remainingDistance = Integer.MAX_VALUE;
		step = 0;
	}
	
	@Override
	public final void run()
	{
		// Integer.MAX_VALUE marks the first run, when the distance is seeded from the starting
		// velocity.
		if (remainingDistance == Integer.MAX_VALUE)
		{
			remainingDistance = initialVelocity;
		}
		// Example: 25 remaining gives a step of 2; anything under 10 truncates to 0 and is bumped
		// to 1 or -1, so the offset keeps moving.
		step = (int) (remainingDistance * 0.1F);
		if (step == 0)
		{
			if (remainingDistance < 0)
				step = -1;
			else
				step = 1;
		}
		// 移动到制定位置
		if (Math.abs(remainingDistance) <= 1)
		{
			wheelView.cancelFuture();
			wheelView.handler.sendEmptyMessage(3000);
		}
		else
		{
			wheelView.totalScrollY = wheelView.totalScrollY + step;
			if (!wheelView.isLoop)
			{
				float itemHeight = wheelView.itemHeight;
				float top = -wheelView.initPosition * itemHeight;
				float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
				if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom)
				{
					// Undo the step so the offset stays within the item range before stopping.
					wheelView.totalScrollY = wheelView.totalScrollY - step;
					wheelView.cancelFuture();
					wheelView.handler.sendEmptyMessage(3000);
					return;
				}
			}
			wheelView.handler.sendEmptyMessage(1000);
			remainingDistance = remainingDistance - step;
		}
	}
}
