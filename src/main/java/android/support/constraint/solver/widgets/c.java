package android.support.constraint.solver.widgets;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.network.SslSocketProvider;
import com.taltevel.ads.internal.utils.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.net.ssl.SSLSocketFactory;

/**
 * The ad SDK's Volley request queue and the TLS trust of its servers. Without a(context, ...) the queue trusts the platform's CAs. Replies
 * are delivered on the SDK's worker threads, where its requests are awaited.
 */
public final class c {
    private static c instance;
    private static RequestQueue queue;
    private SslSocketProvider sslProvider;

    /** Trusts the CA from the asset, or from the given Base64 certificate when the asset is absent. */
    public static synchronized void a(Context context, String certAsset, String certBase64) {
        if (instance == null) {
            instance = new c();
        }
        if (instance.sslProvider == null) {
            instance.sslProvider = new SslSocketProvider(context.getApplicationContext(), certAsset, certBase64);
            queue = null;
        }
    }

    public static synchronized RequestQueue b() {
        if (queue == null) {
            SSLSocketFactory factory = instance != null ? instance.a() : null;
            queue = new RequestQueue(new DiskBasedCache(new File(AdsSdk.getAppContext().getCacheDir(), "ads_volley")),
                    new BasicNetwork(new HurlStack(null, factory)), 4, new ExecutorDelivery(TaskExecutor.getExecutor()));
            queue.start();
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
            throw new IllegalStateException(e);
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
