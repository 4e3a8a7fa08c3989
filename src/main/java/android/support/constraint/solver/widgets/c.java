package android.support.constraint.solver.widgets;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.network.SslSocketProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;

/**
 * Own class that the shrinker moved into this package: the ad SDK's Volley request queue and the
 * TLS trust of its servers. Without a(context, ...) the queue trusts the platform's CAs.
 */
public final class c {
    private static c instance;
    private static RequestQueue queue;
    private SslSocketProvider sslProvider;

    /** Trusts the CA from the asset, or from the given Base64 certificate when the asset is absent. */
    public static synchronized void a(Context context, String certAsset, String certBase64) {
        if (instance == null) {
            instance = new c();
            instance.sslProvider = new SslSocketProvider(context.getApplicationContext(), certAsset, certBase64);
        }
    }

    public static synchronized RequestQueue b() {
        if (queue == null) {
            SSLSocketFactory factory = instance != null ? instance.a() : null;
            queue = Volley.newRequestQueue(AdsSdk.getAppContext(), new HurlStack(null, factory));
        }
        return queue;
    }

    public static synchronized c c() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** The socket factory that trusts the SDK's CA, or null for the platform's default. */
    public final SSLSocketFactory a() {
        try {
            return sslProvider != null ? sslProvider.createSocketFactory() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] a(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
