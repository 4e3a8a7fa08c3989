/*
 * Configures Glide at startup. Images decode as RGB_565, the disk cache lives in the app's
 * internal cache directory, and both the bitmap pool and the memory cache are sized to 80% of the
 * sizes that MemorySizeCalculator picks for this device.
 */
package com.zenralix.meetyou.support.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class ConfigModule implements GlideModule {
    @Override
    public final void applyOptions(final Context context, final GlideBuilder builder) {
        // RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory at
        // the cost of alpha and some color depth.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        InternalCacheDiskCacheFactory diskCacheFactory = new InternalCacheDiskCacheFactory(context);
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMap = calculator.getMemoryCacheSize();
        int defaultBitmap = calculator.getBitmapPoolSize();
        // Use 80% of the calculated default sizes
        int customMap = (int) (0.8f * defaultMap);
        // The cast truncates; for example, a 10,000,000-byte default becomes an 8,000,000-byte
        // pool.
        int customBitmap = (int) (0.8f * defaultBitmap);
        LruBitmapPool bitmapPool = new LruBitmapPool(customBitmap);
        LruResourceCache memoryCache = new LruResourceCache(customMap);
        builder.setBitmapPool(bitmapPool);
        builder.setMemoryCache(memoryCache);
        builder.setDiskCache(diskCacheFactory);
    }

    /**
     * No custom components are registered, so Glide keeps its defaults.
     */
    @Override
    public final void registerComponents(final Context context, final Glide glide) {
    }
}
