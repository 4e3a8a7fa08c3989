/*
 * Hook that RatingDialog.confirm runs before logging the OK click and closing.
 */
package com.zenralix.meetyou.module.dialog.rating;

public interface RatingCallback {
    void onConfirmed();
}
