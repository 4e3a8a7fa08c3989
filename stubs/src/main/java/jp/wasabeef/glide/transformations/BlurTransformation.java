// Stand-in for glide-transformations (not served for Glide 3): a small working version.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stand-in for glide-transformations' BlurTransformation (not served for Glide 3): blurs an image
 * by scaling it down and back up with filtering.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int SAMPLING = 16;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / SAMPLING),
                Math.max(1, source.getHeight() / SAMPLING), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    @Override
    public String getId() {
        return "BlurTransformation()";
    }
}
