/*
 * Computes the pixel height of a home-screen grid item once, from the screen width and dimension
 * resources, and returns the cached value afterwards. A value of -1 marks a size that has not been
 * computed yet.
 */
package com.zenralix.meetyou.support;

import android.content.res.Resources;

import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;

public class ItemSizeUtil {
    private static ItemSizeUtil instance;
    private static int itemHeight;
    private static int itemWidth;

    static {
        ItemSizeUtil.itemWidth = -1;
        ItemSizeUtil.itemHeight = -1;
    }

    /**
     * The instance holds no state; getItemHeight is static and works without it.
     */
    public static ItemSizeUtil getInstance() {
        if (ItemSizeUtil.instance == null) {
            synchronized (ItemSizeUtil.class) {
                if (ItemSizeUtil.instance == null) {
                    ItemSizeUtil.instance = new ItemSizeUtil();
                }
            }
        }
        return ItemSizeUtil.instance;
    }

    public static int getItemHeight() {
        if (ItemSizeUtil.itemHeight < 0) {
            if (ItemSizeUtil.itemWidth < 0) {
                final Resources resources = App.getInstance().getResources();
                // Three items per row, minus both paddings and dividers.
                ItemSizeUtil.itemWidth = (resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.home_content_padding) << 1) - (resources.getDimensionPixelSize(R.dimen.home_item_divide_height) << 1)) / 3;
            }
            // Example: a 1080 px screen with 24 px padding and a 6 px divider gives (1080 - 48 -
            // 12) / 3 = 340 px of width and a height of 408 px.
            ItemSizeUtil.itemHeight = (int)(ItemSizeUtil.itemWidth * 1.2f);
        }
        return ItemSizeUtil.itemHeight;
    }
}
