package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.util.UUID;

/**
 * Codes the bodies of the SDK's encoded requests as Base64 text, and keeps this install's ad id.
 */
public final class PayloadCodec {
    private Context context;

    public PayloadCodec() {
    }

    public static PayloadCodec getInstance(Context context) {
        PayloadCodec codec = new PayloadCodec();
        codec.context = context.getApplicationContext();
        return codec;
    }

    public byte[] encrypt(byte[] data) throws IOException {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public byte[] decrypt(byte[] data) throws IOException {
        try {
            return Base64.decode(data, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    /** A random id made once per install. */
    public String getAdId() {
        synchronized (PayloadCodec.class) {
            SharedPrefs prefs = SharedPrefs.getInstance(context);
            String id = prefs.getString("ad_id", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                prefs.putString("ad_id", id);
            }
            return id;
        }
    }
}
