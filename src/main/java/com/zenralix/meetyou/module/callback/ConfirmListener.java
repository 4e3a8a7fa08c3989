/*
 * Callback pair for a confirmation, with separate accept and reject paths.
 */
package com.zenralix.meetyou.module.callback;

public interface ConfirmListener{

	void onAccept();

	void onReject();

}
