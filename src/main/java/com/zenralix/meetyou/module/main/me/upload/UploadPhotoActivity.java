/*
 * Hosts the photo upload screen. start launches it with no extras, and initViews places a new
 * UploadPhotoFragment into the shared activity_fragment layout.
 */
package com.zenralix.meetyou.module.main.me.upload;

import android.content.Context;
import android.content.Intent;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.MeetYouActivity;

/**
 * 上传头像.
 */

public class UploadPhotoActivity extends MeetYouActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, UploadPhotoActivity.class);
        context.startActivity(starter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initViews() {
        replaceFragment(UploadPhotoFragment.newInstance());
    }
}
