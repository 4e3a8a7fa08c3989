package com.zenralix.meetyou.support.glide;

import android.content.Context;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.h;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.f;
import com.bumptech.glide.load.engine.b.e;
import com.bumptech.glide.load.engine.b.g;
import com.bumptech.glide.load.engine.b.i;

public class ConfigModule implements a_2 {
    @Override
    public final void a(final Context context, final h builder) {
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory.
        builder.a(DecodeFormat.PREFER_RGB_565);
        e diskCacheFactory = new e(context);
        i calculator = new i(context);
        int defaultMap = calculator.a();
        int defaultBitmap = calculator.b();
        // Use 80% of the calculated default sizes
        int customMap = (int) (0.8f * defaultMap);
        // The cast truncates, so a default of 1000 becomes 800.
        int customBitmap = (int) (0.8f * defaultBitmap);
        f bitmapPool = new f(customBitmap);
        g memoryCache = new g(customMap);
        builder.a(bitmapPool);
        builder.a(memoryCache);
        builder.a(diskCacheFactory);
    }
}
