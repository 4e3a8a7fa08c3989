/*
 * Callback for UnlockDialog: confirm calls onUnlock and cancel calls onCancel.
 */
package com.zenralix.meetyou.module.unlock;

public interface UnlockListener{
	void onCancel();

	void onUnlock();
}
