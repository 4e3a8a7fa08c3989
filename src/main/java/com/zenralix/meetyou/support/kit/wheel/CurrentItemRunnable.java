/*
 * Runnable that calls getCurrentItem on the wheel view given at construction and discards the
 * result.
 */
package com.zenralix.meetyou.support.kit.wheel;

final class CurrentItemRunnable implements Runnable
{

	private WheelView wheelView;
	
	CurrentItemRunnable(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}
	
	@Override
	public final void run()
	{
		wheelView.getCurrentItem();
	}
}
