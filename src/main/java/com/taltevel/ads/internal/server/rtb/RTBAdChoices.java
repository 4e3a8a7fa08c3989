/*
 * Small clickable layout that shows an ad-choices icon for an RTBAd. It loads an image from the
 * ad's getClientInfoSdkVersion value into a 16 dp square ImageView and, on tap, opens the
 * getClientInfoClientId value as a URI. When either value is empty, the layout stays empty and
 * gets no click handler. Everything is built once in the constructor, so a later change to the
 * ad's offer does not update the image.
 */
package com.taltevel.ads.internal.server.rtb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;

public class RTBAdChoices extends RelativeLayout {
    private RTBAd mRTBAd;

    public RTBAdChoices(Context context,RTBAd rtbAd) {
        super(context);
        this.mRTBAd = rtbAd;
        initView();
    }

    private void initView() {
        if(TextUtils.isEmpty(this.mRTBAd.getClientInfoSdkVersion()) || TextUtils.isEmpty(this.mRTBAd.getClientInfoClientId())){
            return;
        }
        ImageView adChoicesIv = getImageView();
        adChoicesIv.setTag(this.mRTBAd.getClientInfoSdkVersion());
        // Passing 0 for both resource ids means Volley sets no placeholder and no error image, so
        // the icon stays blank until the image arrives.
        android.arch.lifecycle.a_2.a_3.m().get(this.mRTBAd.getClientInfoSdkVersion().toString(), ImageLoader.getImageListener(adChoicesIv, 0, 0));
        addView(adChoicesIv);
        setClick();
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams adChoicesLp = new LayoutParams(dip2pxInt(getContext(), 16),dip2pxInt(getContext(), 16));
        imageView.setLayoutParams(adChoicesLp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * The listener is on the whole layout, not just the image, and it reads the URI at tap time.
     */
    private void setClick(){
        RTBAdChoices adChoices = RTBAdChoices.this;
        adChoices.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String adChoicesUri = adChoices.mRTBAd.getClientInfoClientId();
                try {
                    if (!TextUtils.isEmpty(adChoicesUri)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData((Uri.parse(adChoicesUri)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adChoices.getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values. At density
     * 1.5, 16 dp gives 16 × 1.5 + 0.5 = 24.5, which becomes 24 px.
     */
    private static int dip2pxInt(Context context, int dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
