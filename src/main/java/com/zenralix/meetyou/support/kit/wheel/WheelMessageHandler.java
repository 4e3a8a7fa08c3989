/*
 * Handler that runs wheel view work on its looper: 1000 redraws, 2000 starts a fling-type smooth
 * scroll and 3000 reports the selected item; other codes are ignored.
 */
package com.zenralix.meetyou.support.kit.wheel;

import android.os.Handler;
import android.os.Message;

final class WheelMessageHandler extends Handler
{
	
	private WheelView wheelView;
	
	WheelMessageHandler(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}
	
	@Override
	public final void handleMessage(Message paramMsg)
	{
		switch (paramMsg.what)
		{
		case 1000:
			wheelView.invalidate();
			break;
		case 2000:
			wheelView.smoothScroll(WheelView.ACTION.FLING);
			break;
		case 3000:
			wheelView.onItemSelected();
			break;
		}

	}
}
