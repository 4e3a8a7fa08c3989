/*
 * Turns the position of a filter option chosen in the settings into the integer code the server
 * expects. Each method reads the string resource at the given position in its array and compares
 * that text with the known options to pick a code. The result therefore depends on the resource
 * text, not directly on the position.
 */
package com.zenralix.meetyou.module.account;

import android.text.TextUtils;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;

/**
 * Maps the filter options picked in the settings to the codes sent to the server.
 */
public final class FilterCodes {

    /**
     * Position order used by lookingForCode; the "looking_for" preference holds an index into this
     * array. Positions 7 and 8 are the guys-who-like-guys and guys-who-like-girls entries, which
     * map to codes 9 and 8.
     */
    public static int[] lookingForIds = new int[]{
            R.string.every_one, R.string.every_one_like_girls, R.string.every_one_like_guys,
            R.string.all_girls, R.string.girls_who_like_girls, R.string.girls_who_like_guys,
            R.string.all_guys, R.string.Guys_who_like_guys, R.string.Guys_who_like_girls
    };

    /**
     * Index 0 is the all-accounts option, so position 0 maps to code 5, and positions 1, 2 and 3
     * map to codes 1, 2 and 4.
     */
    public static int[] socialAccountIds = new int[]{
            R.string.all_accounts,
            R.string.instagram, R.string.snapchat, R.string.kik
    };

    /**
     * An index outside 0 to 8 throws ArrayIndexOutOfBoundsException. If two options share the same
     * text, the first matching branch wins; text that matches nothing falls back to code 1.
     */
    public static int lookingForCode(int id) {
        String type = App.getInstance().getString(lookingForIds[id]);
        if (TextUtils.equals(type, App.getInstance().getString(R.string.every_one))) {
            return 1;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.every_one_like_girls))) {
            return 2;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.every_one_like_guys))) {
            return 3;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.all_girls))) {
            return 4;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.girls_who_like_girls))) {
            return 5;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.girls_who_like_guys))) {
            return 6;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.all_guys))) {
            return 7;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.Guys_who_like_girls))) {
            return 8;
        } else if (TextUtils.equals(type, App.getInstance().getString(R.string.Guys_who_like_guys))) {
            return 9;
        } else {
            return 1;
        }
    }

    /**
     * Works the same way as lookingForCode; text that matches no branch falls back to code 1, the
     * Instagram code.
     */
    public static int socialAccountCode(int id) {
        String code = App.getInstance().getString(socialAccountIds[id]);
        if (TextUtils.equals(code, App.getInstance().getString(R.string.instagram))) {
            return 1;
        } else if (TextUtils.equals(code, App.getInstance().getString(R.string.snapchat))) {
            return 2;
        } else if (TextUtils.equals(code, App.getInstance().getString(R.string.facebook))) {
            return 3;
        } else if (TextUtils.equals(code, App.getInstance().getString(R.string.kik))) {
            return 4;
        } else if (TextUtils.equals(code, App.getInstance().getString(R.string.all_accounts))) {
            return 5;
        } else {
            return 1;
        }
    }
}
