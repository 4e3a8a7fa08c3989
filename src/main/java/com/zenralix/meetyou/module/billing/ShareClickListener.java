/*
 * Handles a tap on one of the share dialog's app buttons. The button's tag picks a package and a
 * display name from two parallel string arrays, and a package that is not installed gets a
 * message. Otherwise an Rx chain combines the user's avatar with the share_pic drawable, writes
 * the result to the external cache dir and hands the file to ShareImageConsumer for that package.
 * Errors go to EmptyShareCallback, so a failed build ends silently.
 */
package com.zenralix.meetyou.module.billing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class ShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View view) {
        String[] stringArray = view.getResources().getStringArray(R.array.share_apps);
        String[] appNames = view.getResources().getStringArray(R.array.share_app_names);
        // The view tag must be a decimal index that is valid for both share_apps and
        // share_app_names, which are read as parallel arrays. A non-numeric tag makes parseInt
        // throw.
        int index = Integer.parseInt((String) view.getTag());
        final String str = stringArray[index];
        String appName = appNames[index];
        if (!this.dialog.isAppInstalled(str)) {
            Toast.makeText(this.dialog.context, this.dialog.context.getString(R.string.share_app_not_found, new Object[]{appName}), 0).show();
            return;
        }
        // fromCallable loads the drawable on the clicking thread. observeOn(io) then moves the map
        // step to an io thread, so the blocking Glide get() and the file write run off the main
        // thread.
        Observable.fromCallable(new Callable() {
            @Override
            public final Object call() throws Exception {
                return ShareClickListener.this.dialog.context.getResources().getDrawable(R.drawable.share_pic);
            }
        }).observeOn(Schedulers.io()).map(new Func1() {
            // Draws the user's avatar beneath the share picture and saves the result to the cache dir
            @Override
            public final Object call(Object obj) {
                File file;
                Drawable drawable = (Drawable) obj;
                try {
                    Bitmap bitmap;
                    try {
                        MeetYouProto$UserInfo userInfo = UserSession.getInstance().getUserInfo();
                        // With a first tag, the avatar is fetched at its original size from a_3.a
                        // of the avatar url and that tag. Without tags, the ic_boy_nor drawable
                        // scaled to 130 by 130 is used instead.
                        if (userInfo.tags.length > 0) {
                            bitmap = (Bitmap) Glide.with(ShareClickListener.this.dialog.context).load(android.arch.lifecycle.a_2.a_3.a(userInfo.avatarUrl, userInfo.tags[0])).asBitmap().centerCrop().into(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).get();
                        } else {
                            bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ShareClickListener.this.dialog.context.getResources().getDrawable(R.drawable.ic_boy_nor)).getBitmap(), 130, 130, true);
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                        // A failed avatar load emits null, which ShareImageConsumer treats as
                        // nothing to share.
                        return null;
                    }
                    Bitmap sharePicBitmap = ((BitmapDrawable) drawable).getBitmap();
                    // The output has the share picture's size, so the part of the avatar drawn at
                    // 184,64 that falls past those bounds is clipped.
                    Bitmap createBitmap = Bitmap.createBitmap(sharePicBitmap.getWidth(), sharePicBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    canvas.drawBitmap(bitmap, 184.0f, 64.0f, null);
                    // The share picture is drawn second, so it covers the avatar and the avatar
                    // shows only where the picture is transparent.
                    canvas.drawBitmap(sharePicBitmap, 0.0f, 0.0f, null);
                    // Every share writes the same share_img.png, replacing the previous image.
                    file = new File(ShareClickListener.this.dialog.context.getExternalCacheDir(), "share_img.png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        // close in finally runs even if compress or flush throws. An IOException
                        // from these steps leads to a null file.
                        fileOutputStream.close();
                    }
                } catch (IOException ex) {
                    file = null;
                }
                return file;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareImageConsumer(this, str), new EmptyShareCallback(), rx.functions.Actions.empty());
    }
}
