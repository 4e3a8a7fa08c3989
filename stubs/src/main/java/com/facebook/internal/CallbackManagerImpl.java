// Stand-in for the Facebook sign-in SDK (a sign-in service): see the README's facebook.account setting.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

/** Stand-in for the Facebook SDK's CallbackManagerImpl (see login.LoginManager): no result is ever its own. */
public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
