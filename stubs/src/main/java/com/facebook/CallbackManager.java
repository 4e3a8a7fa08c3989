// Stand-in for the Facebook sign-in SDK (a sign-in service): see the README's facebook.account setting.
package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager (see login.LoginManager). */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
