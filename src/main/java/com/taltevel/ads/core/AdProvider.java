package com.taltevel.ads.core;

import android.os.Bundle;

import com.taltevel.ads.internal.admob.AdFormatLoader;

/**
 * An extra ad network registered with ExtensionRegistry under its ad source code: p gives its
 * loader, q the parameters its loads need (or null).
 */
public interface AdProvider {
    AdFormatLoader p();

    Bundle q();
}
